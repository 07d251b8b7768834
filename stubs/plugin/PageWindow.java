package plugin;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/*
	Stand-in for the window of the web page that holds the applet, as LiveConnect hands
	it to Java: eval prints each script the applet hands the page, one a line. Found by
	jc.jcApplet.useLiveConnect() through META-INF/services. Nothing else of a page is
	played here.
*/
public class PageWindow extends JSObject
{
	public Object eval(String script)
	{
		System.out.println(script);
		return null;
	}

	public Object call(String name, Object... args)
	{
		throw notPlayed();
	}

	public Object getMember(String name)
	{
		throw notPlayed();
	}

	public void setMember(String name, Object value)
	{
		throw notPlayed();
	}

	public void removeMember(String name)
	{
		throw notPlayed();
	}

	public Object getSlot(int index)
	{
		throw notPlayed();
	}

	public void setSlot(int index, Object value)
	{
		throw notPlayed();
	}

	JSException notPlayed()
	{
		return new JSException("the page stand-in only plays eval");
	}
}
