package jc;

import java.awt.Polygon;

/*
	jc PolygonEx: a Polygon that can be moved by an offset.
*/
public class PolygonEx extends Polygon
{
	public PolygonEx()
	{
		super();
	}

	public PolygonEx(int[] xpoints, int[] ypoints, int npoints)
	{
		super(xpoints, ypoints, npoints);
	}

	// move every point by dx, dy
	public void offset(int dx, int dy)
	{
		translate(dx, dy);
	}
}
