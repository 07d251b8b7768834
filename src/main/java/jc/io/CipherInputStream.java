package jc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
	jc CipherInputStream: stands in front of enciphered card decks (.enc).
	The cipher is not reproduced here (the owner's rule), so it refuses to read:
	an enciphered deck leaves the pile empty, with the reason on System.err.
*/
public class CipherInputStream extends FilterInputStream
{
	public CipherInputStream(InputStream in)
	{
		super(in);
	}

	public int read() throws IOException
	{
		throw new IOException("enciphered decks (.enc) can't be read here: the cipher is not reproduced");
	}

	public int read(byte[] b, int off, int len) throws IOException
	{
		return read();
	}
}
