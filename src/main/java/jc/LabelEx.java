package jc;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/*
	jc LabelEx: one line of text, aligned left/centre/right and top/centre/bottom,
	with margins either side and an optional raised or sunken 3D border.
*/
public class LabelEx extends Canvas
{
	// alignments: halign LEFT, CENTRE, RIGHT; valign TOP, CENTRE, BOTTOM
	public static final int LEFT = 0, TOP = 0, CENTRE = 1, RIGHT = 2, BOTTOM = 2;

	public int leftMargin = 2, rightMargin = 2;	// px kept clear at each side
	public boolean draw3d;
	public boolean raised = true;

	String text;
	int halign, valign;

	public LabelEx(String text, int halign, int valign, boolean draw3d, Font font)
	{
		this.text = text;
		this.halign = halign;
		this.valign = valign;
		this.draw3d = draw3d;
		setFont(font);
	}

	public void setText(String text)
	{
		this.text = text;
		repaint();
	}

	public void setTextFont(Font font)
	{
		setFont(font);
		repaint();
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		return new Dimension(leftMargin + fm.stringWidth(text) + rightMargin + 4, fm.getHeight() + 4);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		if (draw3d)
		{
			g.setColor(getBackground());
			g.draw3DRect(0, 0, d.width - 1, d.height - 1, raised);
		}
		paintText(g);
	}

	void paintText(Graphics g)
	{
		Dimension d = getSize();
		FontMetrics fm = g.getFontMetrics(getFont());
		// the spare room is shared out by the alignment: none, half or all of it before the text
		int x = leftMargin + (d.width - leftMargin - rightMargin - fm.stringWidth(text)) * halign / 2;
		int y = 2 + (d.height - 4 - fm.getHeight()) * valign / 2 + fm.getAscent();
		g.setFont(getFont());
		g.setColor(getForeground());
		g.drawString(text, x, y);
	}
}
