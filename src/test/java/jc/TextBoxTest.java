/*
 * Tests TextBox wrapping and scrolling by calling wrapText() directly and sending mouse presses,
 * without showing the box.
 */
package jc;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import org.junit.Test;

public class TextBoxTest
{
	static final String TEXT = "<b>Short title</b>: a description long enough to need several lines in a narrow box";

	static void press(TextBox tb, int x, int y)
	{
		// TextBox enables mouse events itself, so processMouseEvent runs for a dispatched press
		// with no listener attached.
		tb.dispatchEvent(new MouseEvent(tb, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
	}

	@Test
	public void wrapsToTheWidthWithoutShowingTheBoldMarks()
	{
		TextBox tb = new TextBox(TEXT);
		tb.setSize(120, 400);
		tb.wrapText();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < tb.pieces.size(); i++)
		{
			TextBox.Piece p = (TextBox.Piece)tb.pieces.elementAt(i);
			assertTrue(p.x + tb.getFontMetrics(p.bold ? tb.boldfont : tb.getFont()).stringWidth(p.text) <= 120 - TextBox.MARGIN);
			assertEquals(p.text.equals("Short") || p.text.equals("title"), p.bold);
			shown.append(p.text).append(' ');
		}
		assertTrue(tb.numlines > 3);
		// The "</b>" mark ends the run inside "title:", so ":" is a separate plain piece of the
		// same word, joined here with a space.
		assertEquals("Short title : a description", shown.substring(0, 27));
		assertEquals(TEXT, tb.getText());
	}

	@Test
	public void scrollRegionsOnlyWhenOnAndOverflowingAndStartlineStaysInTheText()
	{
		TextBox tb = new TextBox(TEXT);
		tb.setSize(400, 400);
		tb.wrapText();
		assertFalse(tb.scrolling);		// fits

		tb.setSize(120, 40);
		tb.wrapText();
		assertTrue(tb.scrolling);
		int last = tb.numlines - tb.visibleLines() + 1;
		for (int i = 0; i < tb.numlines + 2; i++)
			press(tb, 115, 35);
		assertEquals(last, tb.startline);
		press(tb, 115, 5);
		assertEquals(last - 1, tb.startline);
		for (int i = 0; i < tb.numlines + 2; i++)
			press(tb, 115, 5);
		assertEquals(1, tb.startline);

		tb.enableScrollRegions(false);
		tb.wrapText();
		assertFalse(tb.scrolling);
		press(tb, 115, 35);
		assertEquals(1, tb.startline);
	}
}
