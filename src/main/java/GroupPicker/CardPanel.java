package GroupPicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

import jc.PolygonEx;

/*
	GroupPicker CardPanel: A panel for displaying cards - adds
	thin mounting border (cardstack panel), and a thick cardstack look
	drawn around the contained card.
	Crude thickness implemented by fake shadows.
*/
class CardPanel extends java.awt.Panel
{
	static int MAXINSET = 4;		// max depth in px
	int inset = 0;
	int borderinset = 3;
	int sw = 2;				// thick shade width in px
	boolean select = false;

	CardPanel()
	{
		// top level cardstack - minimalist cardstack panel with basic mounting border
		setLayout(new BorderLayout());
		// GroupPicker_2.applet must be assigned before any CardPanel is built; otherwise no mouse
		// listener is registered.
		addMouseListener(GroupPicker_2.applet);           
	}

	void setInset(int depth) // set border thickness to 0..MAXINSET
	{
		inset = depth;
		repaint();
	}

	// override GUI scaling methods
	public Insets insets()
	{
		// Right and bottom reserve MAXINSET + borderinset + 2 = 9 px, so the contained card leaves
		// room for the shadow layers painted there.
		return new Insets(borderinset, borderinset, MAXINSET + borderinset + 2, MAXINSET + borderinset + 2);
	}
   
	public Dimension preferredSize()
	{
		return new Dimension(170, 130);
	}
   
	// override Panel.paint
	public void paint(Graphics g)
	{
		int i;
		int width  = size().width - MAXINSET - borderinset;
		int height = size().height - MAXINSET - borderinset;
		int right = width;
		int bottom = height;
		int top = sw;
		// L-shaped strip sw px wide along the right and bottom edges of the card face. Each layer
		// is this strip shifted sw px down and right.
		PolygonEx p1 = new PolygonEx();
		p1.addPoint(sw,bottom);
		p1.addPoint(sw,bottom+sw);
		p1.addPoint(right + sw,bottom+sw);
		p1.addPoint(right + sw,top);
		p1.addPoint(right,top);
		p1.addPoint(right,bottom);
		// Both passes shift their polygon as they go, so the fill works on a copy and the outline
		// pass starts again unshifted.
		PolygonEx p2 = new PolygonEx(p1.xpoints,p1.ypoints,p1.npoints);
		g.setColor(Pile.CARDCOLOUR);
		// shade depth based on value of inset 0..MAXINSET

		for(i=0; i < inset; i++)
		{
		g.fillPolygon(p2);
		p2.offset(sw,sw);
		}

		g.setColor(Color.black);

		// Outlines come after all fills, so no fill covers an earlier layer's edge.
		for(i=0; i < inset; i++)
		{
			g.drawPolygon(p1);
			p1.offset(sw,sw);                 
		}
		g.setColor(Color.black);
		g.drawRect(0, 0, width, height);
		g.setColor(Pile.CARDCOLOUR);    
		// Two inner rings in card colour, or in gray when selected, form a 2 px highlight inside
		// the black edge.
		if(select == true)
		g.setColor(Color.gray);
		g.drawRect(1, 1, width-2, height-2);
		g.drawRect(2, 2, width-4, height-4);
   }
}
