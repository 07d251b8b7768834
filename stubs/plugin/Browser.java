package plugin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/*
	Stand-in for a web browser with its Java Plug-in, which can't run here. It opens an
	applet in a Frame, gives it the name=value parameters of its applet tag (width and
	height size it), calls init() and start(), and stop() and destroy() when the window
	is closed. Document and code base: the current folder.
		java plugin.Browser AppletClass name=value ...
*/
public class Browser extends WindowAdapter implements AppletStub
{
	Hashtable params = new Hashtable();
	Applet applet;
	Frame frame;
	boolean active = false;

	public static void main(String[] args) throws Exception
	{
		open(args);
	}

	// open the applet args[0] with the parameters args[1..] and start it
	public static Applet open(String[] args) throws Exception
	{
		Browser b = new Browser();
		for (int i = 1; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			b.params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
		}
		b.applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		b.applet.setStub(b);
		b.frame = new Frame(args[0]);
		b.frame.add("Center", b.applet);
		b.frame.addWindowListener(b);
		b.appletResize(Integer.parseInt(b.getParameter("width")), Integer.parseInt(b.getParameter("height")));
		b.applet.init();
		b.frame.validate();
		b.frame.setVisible(true);
		b.applet.start();
		b.active = true;
		return b.applet;
	}

	public void windowClosing(WindowEvent e)
	{
		active = false;
		applet.stop();
		applet.destroy();
		frame.dispose();
	}

	public String getParameter(String name)
	{
		return (String)params.get(name.toLowerCase());
	}

	public void appletResize(int width, int height)
	{
		applet.setPreferredSize(new Dimension(width, height));
		frame.pack();
	}

	public boolean isActive()
	{
		return active;
	}

	public URL getDocumentBase()
	{
		try
		{
			return new File("").getAbsoluteFile().toURI().toURL();
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}

	public URL getCodeBase()
	{
		return getDocumentBase();
	}

	public AppletContext getAppletContext()
	{
		return null;		// no page services beyond LiveConnect (PageWindow)
	}
}
