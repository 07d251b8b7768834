package jc;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Vector;

/*
	jc TextBox: text word-wrapped to the box's width, on its background colour.
	Text marked <b>...</b> is drawn bold; the marks are not shown.
	startline is the first line shown (1 is the top). With scroll regions enabled and
	more lines than fit, an up and a down region at the right move it a line a click.
*/
public class TextBox extends Canvas
{
	static final int MARGIN = 3;		// px around the text
	static final int SCROLLW = 12;		// width of the scroll regions

	public int startline = 1;
	public Color scrollbuttonbg = Color.lightGray;

	String text;
	boolean scrollregions = true;		// regions allowed
	boolean scrolling = false;			// regions shown: allowed and the text overflows
	Font boldfont;
	Vector pieces;						// runs of text of one weight, placed by wrap()
	int numlines;

	// a run of text of one weight, at x on a line
	static class Piece
	{
		String text;
		boolean bold;
		int x, line;

		Piece(String text, boolean bold, int x)
		{
			this.text = text;
			this.bold = bold;
			this.x = x;
		}
	}

	public TextBox(String text)
	{
		this.text = text;
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void setText(String text)
	{
		this.text = text;
		repaint();
	}

	public String getText()
	{
		return text;
	}

	public void enableScrollRegions(boolean on)
	{
		scrollregions = on;
		repaint();
	}

	// small, so that GridBag shares the room among the boxes; the weights give them the rest
	public Dimension getPreferredSize()
	{
		return new Dimension(160, 3 * getFontMetrics(getFont()).getHeight() + 2 * MARGIN);
	}

	// whole lines that fit in the box
	int visibleLines()
	{
		return Math.max(1, (getSize().height - 2 * MARGIN) / getFontMetrics(getFont()).getHeight());
	}

	// wrap to the box's width, less the scroll regions where they are shown, and keep startline within the text
	void wrapText()
	{
		int width = getSize().width;
		wrap(width);
		scrolling = scrollregions && numlines > visibleLines();
		if (scrolling)
			wrap(width - SCROLLW);
		startline = Math.max(1, Math.min(startline, numlines - visibleLines() + 1));
	}

	// place the text's pieces word by word on lines of the given width
	void wrap(int width)
	{
		Font font = getFont();
		boldfont = new Font(font.getName(), Font.BOLD, font.getSize());
		FontMetrics fm = getFontMetrics(font), bfm = getFontMetrics(boldfont);
		Vector word = new Vector();			// pieces of the word being read
		StringBuffer run = new StringBuffer();
		boolean bold = false;
		int x = MARGIN, wordwidth = 0;

		pieces = new Vector();
		numlines = 1;
		for (int i = 0; i <= text.length(); i++)
		{
			boolean end = (i == text.length());
			boolean tag = text.startsWith("<b>", i) || text.startsWith("</b>", i);
			if (!end && !tag && text.charAt(i) != ' ')
			{
				run.append(text.charAt(i));
				continue;
			}
			if (run.length() > 0)			// a run of one weight ends
			{
				word.addElement(new Piece(run.toString(), bold, wordwidth));
				wordwidth += (bold ? bfm : fm).stringWidth(run.toString());
				run.setLength(0);
			}
			if (tag)
			{
				bold = (text.charAt(i + 1) == 'b');
				i += bold ? 2 : 3;			// skip the rest of the mark
			}
			else if (word.size() > 0)		// a word ends: on this line if it fits, else on the next
			{
				if (x > MARGIN && x + wordwidth > width - MARGIN)
				{
					numlines++;
					x = MARGIN;
				}
				for (int j = 0; j < word.size(); j++)
				{
					Piece p = (Piece)word.elementAt(j);
					p.x += x;
					p.line = numlines;
					pieces.addElement(p);
				}
				x += wordwidth + fm.charWidth(' ');
				word.removeAllElements();
				wordwidth = 0;
			}
		}
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		FontMetrics fm = getFontMetrics(getFont());
		int lines;

		wrapText();
		lines = visibleLines();
		g.setColor(getForeground());
		for (int i = 0; i < pieces.size(); i++)
		{
			Piece p = (Piece)pieces.elementAt(i);
			int row = p.line - startline;
			if (row >= 0 && row < lines)
			{
				g.setFont(p.bold ? boldfont : getFont());
				g.drawString(p.text, p.x, MARGIN + row * fm.getHeight() + fm.getAscent());
			}
		}
		if (scrolling)		// up region above, down region below, each with its arrow
		{
			int x = d.width - SCROLLW, cx = x + SCROLLW / 2, up = d.height / 4, down = d.height * 3 / 4;
			g.setColor(scrollbuttonbg);
			g.fill3DRect(x, 0, SCROLLW, d.height / 2, true);
			g.fill3DRect(x, d.height / 2, SCROLLW, d.height - d.height / 2, true);
			g.setColor(getForeground());
			g.fillPolygon(new int[] {cx - 4, cx, cx + 4}, new int[] {up + 2, up - 2, up + 2}, 3);
			g.fillPolygon(new int[] {cx - 4, cx, cx + 4}, new int[] {down - 2, down + 2, down - 2}, 3);
		}
	}

	// a press in a scroll region moves the text a line, never past its ends
	protected void processMouseEvent(MouseEvent e)
	{
		if (e.getID() == MouseEvent.MOUSE_PRESSED && scrolling && e.getX() >= getSize().width - SCROLLW)
		{
			startline += (e.getY() < getSize().height / 2) ? -1 : 1;
			wrapText();
			repaint();
		}
		super.processMouseEvent(e);
	}
}
