/*
 * Tests readln() on bytes held in memory.
 */
package jc.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class TextFileInputStreamTest
{
	static TextFileInputStream of(String s) throws Exception
	{
		return new TextFileInputStream(new ByteArrayInputStream(s.getBytes("UTF-8")));
	}

	@Test
	public void readlnSplitsLinesAndSetsEOFOnlyAtTheEnd() throws Exception
	{
		// Both \r\n and \n end a line, the empty middle line reads as "", and EOF stays false
		// until a read finds nothing.
		TextFileInputStream tis = of("1. «a»\r\n\n2. b");
		assertEquals("1. «a»", tis.readln());
		assertEquals("", tis.readln());
		assertEquals("2. b", tis.readln());		// a last line without its end still counts
		assertFalse(tis.EOF);
		tis.readln();
		assertTrue(tis.EOF);

		// An empty stream sets EOF on its first read.
		tis = of("");
		tis.readln();
		assertTrue(tis.EOF);
	}
}
