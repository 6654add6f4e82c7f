package com.ibm.ivm.tools.composer;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Segment with cached axis-aligned bounds, used for hit tests against rectangles.
 */
public class Line
{
	private static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	protected Point m_start = null;
	protected Point m_end = null;

	protected int xBoundsLow = 0;
	protected int xBoundsHigh = 0;
	protected int yBoundsLow = 0;
	protected int yBoundsHigh = 0;

	public Line(Point start, Point end)
	{
		m_start = start;
		m_end = end;

		if (m_start.x < m_end.x)
		{
			xBoundsLow = m_start.x;
			xBoundsHigh = m_end.x;
		}
		else
		{
			xBoundsLow = m_end.x;
			xBoundsHigh = m_start.x;
		}

		if (m_start.y < m_end.y)
		{
			yBoundsLow = m_start.y;
			yBoundsHigh = m_end.y;
		}
		else
		{
			yBoundsLow = m_end.y;
			yBoundsHigh = m_start.y;
		}
	}

	public Point getEnd()
	{
		return m_end;
	}

	/**
	 * A vertical segment, including a zero-length one, reports positive infinity.
	 */
	public Double getSlope()
	{
		if (m_end.x == m_start.x)
		{
			return new Double(Double.POSITIVE_INFINITY);
		}
		else
		{
			double slope = (double)(m_end.y - m_start.y) / (double)(m_end.x - m_start.x); 
			return new Double(slope);	
		}
	}

	public Point getStart()
	{
		return m_start;
	}

	/**
	 * Tests only whether the segment crosses an edge line of the rectangle, so a segment lying
	 * wholly inside returns false; use isInside for that case.
	 */
	public boolean intersects(Rectangle rect)
	{
		int top = rect.y;
		int bottom = rect.y + rect.height;
		int left = rect.x;
		int right = rect.x + rect.width;

		// there are 4 things to consider here
		//
		// is the point where the line crosses the top of the rectangle within the bounds of the line
		// is the point where the line crosses the bottom of the rectangle within the bounds of the line
		// is the point where the line crosses the left side of the rectangle within the bounds of the line
		// is the point where the line crosses the right of the rectangle within the bounds of the line
		//

		if (getSlope().isInfinite())
		{
			// vertical line - check for intersections with top or bottom
			if (yBoundsLow <= top && yBoundsHigh >= top
				&& ((xBoundsLow >= left && xBoundsLow <= right)))
			{
				return true;
			}
			else if (
				(yBoundsLow <= bottom && yBoundsHigh >= bottom
					&& (xBoundsLow >= left && xBoundsLow <= right)))
			{
				return true;
			}
		}
		else if (getSlope().doubleValue() == 0)
		{
			// horizontal line - check for intersections with left or right
			if ((xBoundsLow <= left && xBoundsHigh >= left
				&& yBoundsLow >= top && yBoundsLow <= bottom))
			{
				return true;
			}

			else if (
				(xBoundsLow <= right && xBoundsHigh >= right
					&& yBoundsLow >= top && yBoundsLow <= bottom))
			{
				return true;
			}
		}
		else
		{
			double slope = getSlope();
			// sloping line
			double intercept = m_start.x - (m_start.y / slope);

			// top
			double x = (top / slope ) + intercept;
			if (x >= left && x <= right && x >= xBoundsLow && x <= xBoundsHigh )
			{
				return true;
			}

			// bottom
			x = (bottom / slope ) + intercept;
			if (x >= left && x <= right && x >= xBoundsLow && x <= xBoundsHigh )
			{
				return true;
			}
			
			// left
			double y = (slope * (left - intercept));
			if (y >= top && y <= bottom && y >= yBoundsLow && y <= yBoundsHigh )
			{
				return true;
			}

			// right
			y = (slope * (right - intercept));
			if (y >= top && y <= bottom && y >= yBoundsLow && y <= yBoundsHigh )
			{
				return true;
			}
			
		}

		return false;
	}

	/**
	 * Both ends lie within the rectangle, edges included.
	 */
	public boolean isInside(Rectangle rect)
	{
		if (xBoundsLow >= rect.x
			&& xBoundsHigh <= rect.x + rect.width
			&& yBoundsLow >= rect.y
			&& yBoundsHigh <= rect.y + rect.height)
		{
			return true;
		}

		return false;
	}
}
