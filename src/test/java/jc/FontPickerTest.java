/*
 * Tests jc.FontPicker against an owner Canvas whose old-style action() records the event id and
 * the picker's font, as FontPickerExample's owner does.
 */
package jc;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import org.junit.Test;

public class FontPickerTest
{
	int told = -1;
	Font got;

	Component owner = new Canvas()
	{
		public boolean action(Event evt, Object arg)
		{
			told = evt.id;
			got = ((FontPicker)arg).font;
			return true;
		}
	};

	static void press(java.awt.Button b)
	{
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	@Test
	public void okHandsTheChosenFontAndCancelSaysCancelled()
	{
		FontPicker fp = new FontPicker(owner);
		fp.showWithFont(new Font("SansSerif", Font.PLAIN, 12));
		fp.sizeChoice.select("18");
		fp.bold.setState(true);
		// setState alone fires no ItemEvent, so the test sends one for the picker to see the
		// change.
		fp.bold.dispatchEvent(new ItemEvent(fp.bold, ItemEvent.ITEM_STATE_CHANGED, "Bold", ItemEvent.SELECTED));
		press(fp.okButton);
		assertEquals(FontPicker.FONT_PICKED, told);
		assertEquals(new Font("SansSerif", Font.BOLD, 18), got);
		assertFalse(fp.isVisible());

		// Shown again on the font just picked, Cancel must report CANCELLED.
		fp.showWithFont(got);
		press(fp.cancelButton);
		assertEquals(FontPicker.CANCELLED, told);
		fp.dispose();
	}

	@Test
	public void pickFontKeepsTheFontForAnUnknownNameAndShowsBigSizesAs24()
	{
		FontPicker fp = new FontPicker(owner);
		Font before = fp.font;
		// An unknown family leaves the current Font object in place; a 30-point font keeps size 30
		// while the size list shows 24.
		fp.pickFont(new Font("No Such Font Here", Font.BOLD, 10));
		assertSame(before, fp.font);
		fp.pickFont(new Font("Serif", Font.ITALIC, 30));
		assertEquals(30, fp.font.getSize());
		assertEquals("24", fp.sizeChoice.getSelectedItem());
		assertTrue(fp.italic.getState());
		fp.dispose();
	}
}
