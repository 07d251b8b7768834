package jc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/*
	jc FramedPanel: a Panel with a frame in a given colour, flat or 3D (raised or
	sunken); its insets keep the children clear of the frame.
*/
public class FramedPanel extends Panel
{
	Color frameColour;
	boolean draw3d, raised;

	public FramedPanel(Color frameColour, boolean draw3d, boolean raised)
	{
		this.frameColour = frameColour;
		this.draw3d = draw3d;
		this.raised = raised;
	}

	public Insets getInsets()
	{
		return new Insets(3, 3, 3, 3);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(frameColour);
		if (draw3d)
		{
			g.draw3DRect(0, 0, d.width - 1, d.height - 1, raised);
			g.draw3DRect(1, 1, d.width - 3, d.height - 3, raised);
		}
		else
			g.drawRect(0, 0, d.width - 1, d.height - 1);
		super.paint(g);
	}
}
