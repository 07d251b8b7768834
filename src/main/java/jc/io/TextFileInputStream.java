package jc.io;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/*
	jc TextFileInputStream: reads a UTF-8 text stream line by line.
	readln() gives the next line without its \n or \r\n; EOF turns true when
	readln() meets the end of the stream with nothing read, or a read error.
*/
public class TextFileInputStream extends FilterInputStream
{
	public boolean EOF = false;

	public TextFileInputStream(InputStream in)
	{
		super(in);
	}

	public String readln()
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		try
		{
			while ((c = read()) != -1 && c != '\n')
				line.write(c);
		}
		catch (IOException e)
		{
			System.err.println("Read error: " + e.getMessage());
			EOF = true;
			return null;
		}
		if (c == -1 && line.size() == 0)		// end of stream, nothing read
		{
			EOF = true;
			return null;
		}
		String s = new String(line.toByteArray(), StandardCharsets.UTF_8);
		return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
	}
}
