package jc;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.ServiceLoader;

import netscape.javascript.JSObject;

/*
	jcApplet: an Applet with parameters read with defaults, keyboard focus taken back
	by a click on any part that registers it as MouseListener, and LiveConnect to the
	page's window. Its key handlers do nothing; subclasses override them.
*/
public class jcApplet extends Applet implements MouseListener, KeyListener
{
	JSObject window = null;		// the page's window, for LiveConnect

	public void init()
	{
		addMouseListener(this);
	}

	// the parameter, or def where it is missing
	public String getParameter(String name, String def)
	{
		String s = getParameter(name);
		return (s == null) ? def : s;
	}

	// the parameter as a whole number, or def where it is missing or bad
	public int getParameter(String name, int def)
	{
		try
		{
			return Integer.parseInt(getParameter(name));
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	// the parameter as a hex colour, with or without '#' ("F0F0F0"), or def where it is missing or bad
	public Color getParameter(String name, Color def)
	{
		String s = getParameter(name, "");
		if (s.startsWith("#"))
			s = s.substring(1);
		try
		{
			return new Color(Integer.parseInt(s, 16));
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}

	// the parameter as true or false, or def where it is missing or neither
	public boolean getParameter(String name, boolean def)
	{
		String s = getParameter(name, "");
		if (s.equalsIgnoreCase("true"))
			return true;
		if (s.equalsIgnoreCase("false"))
			return false;
		return def;
	}

	// find the page's window: the first JSObject served to this applet
	public void useLiveConnect()
	{
		Iterator it = ServiceLoader.load(JSObject.class).iterator();
		window = it.hasNext() ? (JSObject)it.next() : null;
	}

	// run a script in the page's window; without a window, nothing
	public void liveConnect(String script)
	{
		if (window != null)
			window.eval(script);
	}

	// a click on any part gives the applet the keys again
	public void mouseReleased(MouseEvent e)
	{
		requestFocus();
	}

	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
}
