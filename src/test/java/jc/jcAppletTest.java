/*
 * Tests jcApplet's typed getParameter overloads through a frame opened by plugin.Browser.
 */
package jc;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;

import org.junit.Test;

public class jcAppletTest
{
	@Test
	public void parametersFallBackToTheirDefaults() throws Exception
	{
		jcApplet a = (jcApplet)plugin.Browser.open(new String[] {"jc.jcApplet", "width=50", "height=50",
			"n=12", "bad=x", "c1=#F0F0F0", "c2=00ff00", "c3=zz", "b1=false", "b2=maybe"});
		// The string form returns any value as given; the others also fall back on a bad value:
		// "x" is no number, "zz" no hex, "maybe" neither true nor false, and c2 reads without '#'.
		assertEquals("x", a.getParameter("bad", "d"));
		assertEquals("d", a.getParameter("missing", "d"));
		assertEquals(12, a.getParameter("n", 9));
		assertEquals(9, a.getParameter("bad", 9));
		assertEquals(9, a.getParameter("missing", 9));
		assertEquals(new Color(0xF0F0F0), a.getParameter("c1", Color.red));
		assertEquals(Color.green, a.getParameter("c2", Color.red));
		assertEquals(Color.red, a.getParameter("c3", Color.red));
		assertEquals(Color.red, a.getParameter("missing", Color.red));
		assertFalse(a.getParameter("b1", true));
		assertTrue(a.getParameter("b2", true));
		assertTrue(a.getParameter("missing", true));
		((Window)a.getParent()).dispose();
	}
}
