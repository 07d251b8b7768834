/*
 * Tests GroupPicker.GroupPicker_2 running in a frame opened by plugin.Browser on
 * stubs/sample-deck.txt, driven through its buttons and keyReleased. Each test gets a fresh applet
 * from open(), and close() disposes its frame; tests that need other parameters call close() and
 * start() themselves. Placed cards are read back from placedNo, results and the pile. Scripts
 * handed to the page are caught from System.out, where plugin.PageWindow prints them.
 */
package GroupPicker;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jc.LabelEx;
import jc.TextBox;

// The applet as the stand-in browser starts it on the sample deck, used through its own buttons and keys.
public class GroupPicker_2Test
{
	GroupPicker_2 g;

	@Before
	public void open() throws Exception
	{
		g = start("dataurl=file:stubs/sample-deck.txt");
	}

	@After
	public void close()
	{
		((Window)g.getParent()).dispose();
	}

	static GroupPicker_2 start(String... params) throws Exception
	{
		// Browser takes the applet class first, then name=value parameters; width and height size
		// the frame, and the caller's parameters follow as given.
		String[] args = new String[params.length + 3];
		args[0] = "GroupPicker.GroupPicker_2";
		args[1] = "width=960";
		args[2] = "height=620";
		System.arraycopy(params, 0, args, 3, params.length);
		return (GroupPicker_2)plugin.Browser.open(args);
	}

	int visible()
	{
		return Integer.parseInt(g.pile1.getVisibleCardIndex());
	}

	String placed(int group)
	{
		return g.placedNo[group - 1].getText();
	}

	void key(int code, int modifiers)
	{
		// Calls the handler directly, so keys reach the applet whatever holds the focus; the focus
		// test uses real keys instead.
		g.keyReleased(new KeyEvent(g, KeyEvent.KEY_RELEASED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
	}

	static void click(Button b)
	{
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	static String shown(LabelEx label) throws Exception
	{
		// LabelEx has no getter for its text, so the field is read by reflection.
		Field text = LabelEx.class.getDeclaredField("text");
		text.setAccessible(true);
		return (String)text.get(label);
	}

	// what the page stand-in prints while r runs
	static String pageGets(Runnable r)
	{
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(page, true));
		try
		{
			r.run();
		}
		finally
		{
			// Restored in finally so that a failing action does not leave System.out captured.
			System.setOut(out);
		}
		return page.toString();
	}

	String scriptsFor(String[] lists)
	{
		StringBuilder s = new StringBuilder();
		// Expected page output is one setPileValue per group, e.g. lists[0] = "3,7" gives
		// setPileValue(1, "3,7");, then the count of piles and the submit.
		for (int i = 0; i < 9; i++)
			s.append("setPileValue(" + (i + 1) + ", \"" + lists[i] + "\");\n");
		return s.append("pileForm.numpiles.value = '9';\nsubmitPileForm();\n").toString();
	}

	@Test
	public void startsWithItsParametersAndTheWholeDeck() throws Exception
	{
		close();
		g = start("title=Sort them", "dataurl=file:stubs/sample-deck.txt", "panelcolour=#FFE0E0");
		assertSame(g, g.titlebar.getParent());
		assertEquals(new Color(0xFFE0E0), g.control.getBackground());
		assertEquals("9 ->", g.btn[8].getLabel());
		assertEquals(45, g.pile1.cards.size());
		assertEquals("45", shown(g.pile1.cardcounter));
		String top = (String)g.pile1.cards.elementAt(0);
		// The text panel shows the top card without its leading number, the part up to the first
		// space.
		assertEquals(top.substring(top.indexOf(' ') + 1), g.pile1.cardtext.getText());
		for (int i = 0; i < 45; i++)
			assertFalse(((String)g.pile1.cards.elementAt(i)).matches(".*[\u00AB\u00BB\u2039\u203A].*"));
		assertTrue(g.pile1.cards.contains("5. Says \"no\" to most of mother's requests, then does as asked."));
	}

	@Test
	public void aDeckThatCantBeReadLeavesNoCards() throws Exception
	{
		close();
		g = start("dataurl=file:stubs/no-such-deck.txt");
		assertEquals("[ No Cards ]", g.pile1.cardtext.getText());
		close();
		g = start("dataurl=file:stubs/sample-deck.txt#.enc");		// a readable deck, but named as enciphered
		assertEquals(0, g.numcards);
		assertEquals(-1, g.pile1.visibleindex);
	}

	@Test
	public void flippingWrapsAtBothEnds()
	{
		// Back from the first card wraps to the last, index 44 of 45, and forward from there goes
		// to 0.
		click(g.pile1.prevbutton);
		assertEquals(44, g.pile1.visibleindex);
		String last = (String)g.pile1.cards.elementAt(44);
		assertEquals(last.substring(last.indexOf(' ') + 1), g.pile1.cardtext.getText());
		click(g.pile1.nextbutton);
		assertEquals(0, g.pile1.visibleindex);
	}

	@Test
	public void placingByButtonAndKeyAndRefusingAFullGroup() throws Exception
	{
		int first = visible();
		click(g.btn[0]);
		int second = visible();
		key(KeyEvent.VK_1, 0);
		assertEquals("2", placed(1));
		assertEquals(first + "," + second, g.results[0]);
		assertEquals("43", shown(g.pile1.cardcounter));
		assertTrue(g.pile1.cardstack.inset < CardPanel.MAXINSET);

		// Group 1 takes four cards here; the fifth is refused, leaving the results, the top card
		// and the pile as they were, with a message on the status bar.
		key(KeyEvent.VK_1, 0);
		key(KeyEvent.VK_1, 0);
		String full = g.results[0];
		int top = visible();
		key(KeyEvent.VK_1, 0);
		assertEquals("4", placed(1));
		assertEquals(full, g.results[0]);
		assertEquals(top, visible());
		assertEquals(41, g.pile1.cards.size());
		assertEquals("Group 1 is full!", shown(g.control.statusBar));
	}

	@Test
	public void undoByButtonEscAndCtrlZThenReset()
	{
		int a = visible();
		key(KeyEvent.VK_3, 0);
		int b = visible();
		click(g.btn[4]);
		int c = visible();
		key(KeyEvent.VK_5, 0);
		// Three placements: a to group 3, then b and c to group 5. Undo, Esc and Ctrl+Z each take
		// back the latest, in reverse order, until the undo button turns disabled.
		click(g.control.undobutton);
		assertEquals(c, visible());
		assertEquals(b + "", g.results[4]);
		key(KeyEvent.VK_ESCAPE, 0);
		assertEquals(b, visible());
		assertEquals("", g.results[4]);
		assertEquals("0", placed(5));
		key(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
		assertEquals(a, visible());
		assertEquals("", g.results[2]);
		assertEquals(45, g.pile1.cards.size());
		assertFalse(g.control.undobutton.isEnabled());

		key(KeyEvent.VK_7, 0);
		key(KeyEvent.VK_9, 0);
		// Reset returns every placed card, so the first card is on top again and both buttons turn
		// disabled.
		click(g.control.resetbutton);
		assertEquals(a, visible());
		assertEquals("0", placed(7));
		assertEquals("", g.results[8]);
		assertEquals(45, g.pile1.cards.size());
		assertFalse(g.control.undobutton.isEnabled() || g.control.resetbutton.isEnabled());
	}

	@Test
	public void nextHandsTheGroupsToThePageOnceThePileIsEmpty()
	{
		String[] lists = {"", "", "", "", "", "", "", "", ""};
		// Fills each group to exactly its itemNo size; Next must stay disabled until the last card
		// is placed.
		for (int group = 1; group <= 9; group++)
			for (int n = 0; n < g.itemNo[group - 1]; n++)
			{
				assertFalse(g.control.nextbutton.isEnabled());
				lists[group - 1] += (n > 0 ? "," : "") + visible();
				key(KeyEvent.VK_0 + group, 0);
			}
		assertTrue(g.control.nextbutton.isEnabled());
		assertEquals(scriptsFor(lists), pageGets(() -> click(g.control.nextbutton)));
	}

	@Test
	public void bossKeyFillsEveryGroupAndHandsThemOver() throws Exception
	{
		key(KeyEvent.VK_2, 0);
		String page = pageGets(() -> key(KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK));
		for (int group = 1; group <= 9; group++)
			assertEquals(g.itemNo[group - 1] + "", placed(group));
		assertEquals(-1, g.pile1.visibleindex);
		// Only the end of the output is compared, so anything printed before the group scripts
		// does not matter.
		assertTrue(page.endsWith(scriptsFor(g.results)));

		// a deck smaller than the 45 places: the key places all it has and still hands them over
		close();
		Path deck = Files.createTempFile("deck", ".txt");
		Files.write(deck, "1. One\n2. Two\n3. Three\n".getBytes());
		g = start("dataurl=" + deck.toUri());
		page = pageGets(() -> key(KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK));
		assertEquals("3", placed(1));
		assertTrue(page.endsWith(scriptsFor(g.results)));
		Files.delete(deck);
	}

	@Test
	public void aClickOnAnyPartGivesTheAppletTheKeys() throws Exception
	{
		Robot robot = new Robot();
		robot.setAutoDelay(40);
		robot.waitForIdle();
		Thread.sleep(300);
		// A click on a button places a card in group 1 and gives the applet focus, so the typed 2
		// lands in group 2; a click on a text box must give focus too.
		clickOn(robot, g.btn[0]);
		typeKey(robot, KeyEvent.VK_2);
		assertEquals("1", placed(1));
		assertEquals("1", placed(2));
		Component description = null;
		// The description is the first TextBox among the button's siblings.
		for (Component c : g.btn[0].getParent().getComponents())
			if (c instanceof TextBox && description == null)
				description = c;
		clickOn(robot, description);
		typeKey(robot, KeyEvent.VK_3);
		assertEquals("1", placed(3));
	}

	static void clickOn(Robot robot, Component c)
	{
		Point p = c.getLocationOnScreen();
		// A third of the way across stays clear of a TextBox's scroll regions at its right edge.
		robot.mouseMove(p.x + c.getWidth() / 3, p.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	static void typeKey(Robot robot, int code)
	{
		robot.keyPress(code);
		robot.keyRelease(code);
		robot.waitForIdle();
	}

	@Test
	public void diffCountsSecondsWrappingPastMidnight()
	{
		// Ten seconds past midnight against ten seconds before it gives 20; 10:01:30 against
		// 10:00:00 gives 90.
		assertEquals(20, g.diff(new Date(126, 0, 2, 0, 0, 10), new Date(126, 0, 1, 23, 59, 50)));
		assertEquals(90, g.diff(new Date(126, 0, 1, 10, 1, 30), new Date(126, 0, 1, 10, 0, 0)));
	}
}
