import java.awt.Canvas;
import java.awt.Event;
import java.awt.Font;

import jc.FontPicker;

/*
	Example of the library dialog jc.FontPicker: opens the picker on a 14-point
	SansSerif font; its owner prints the font chosen with OK, or that the picker was
	cancelled, and the program ends.
		java FontPickerExample
*/
public class FontPickerExample extends Canvas
{
	public static void main(String[] args)
	{
		new FontPicker(new FontPickerExample()).showWithFont(new Font("SansSerif", Font.PLAIN, 14));
	}

	public boolean action(Event evt, Object arg)
	{
		if (evt.id == FontPicker.FONT_PICKED)
		{
			Font f = ((FontPicker)arg).font;
			System.out.println("FONT_PICKED " + f.getName() + " style " + f.getStyle() + " size " + f.getSize());
		}
		else
			System.out.println("CANCELLED");
		System.exit(0);
		return true;
	}
}
