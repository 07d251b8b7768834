package jc.io;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/*
	jc RemoteFileInputStream: reads what a URL holds (http:, file: and whatever else
	java.net.URL opens). A URL that can't be opened is reported on System.err and
	reads as an empty stream.
*/
public class RemoteFileInputStream extends FilterInputStream
{
	public RemoteFileInputStream(String url)
	{
		super(open(url));
	}

	static InputStream open(String url)
	{
		try
		{
			return new URL(url).openStream();
		}
		catch (IOException e)
		{
			System.err.println("Can't read " + url + ": " + e);
			return new ByteArrayInputStream(new byte[0]);
		}
	}
}
