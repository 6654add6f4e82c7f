package com.ibm.ivm.tools.composer;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.jgraph.LinkDecorationObject;
import com.ibm.jgraph.LinkObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.w3c.dom.Element;

/**
 * A connection of the flow composer drawn between the ports of two nodes. Its user object is the
 * connection element: "source" and "target" name the ends as "nodeUuid.port", and "bendPoints"
 * holds the bend points as "x1,y1,x2,y2,..." in unzoomed units. Editing the bend points writes
 * that attribute back.
 */
public class FlowGraphLink extends LinkObject {

	protected IBaseModel m_model;
	protected Object m_userData;
	/** Bend points in unzoomed units. */
	protected Vector m_bendPoints = new Vector();
	/** The segments of the last drawMe, in view units, for hit tests. */
	protected Vector lastLines = new Vector();
	/** The ends of the last straight drawing, in view units. */
	protected Point startPoint = new Point();
	protected Point endPoint = new Point();
	protected double m_currentSFactor;
	protected Color m_color = Color.black;
	protected Color m_selectedColor = Color.blue;
	/** 7 down, 8 up, 9 right, 10 left. */
	protected int m_layoutStyle = 7;
	protected boolean m_isHidden = false;
	protected boolean m_isManhattanStyle = false;
	/** Drawn on the link when one of its ports is missing. */
	protected Component m_errorComponent;

	public FlowGraphLink(FlowGraphNode source, FlowGraphNode target, IBaseModel model, double scaleFactor) {
		super(source, target);
		m_model = model;
		m_currentSFactor = scaleFactor;
		ImageIcon errorIcon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");
		m_errorComponent = new ImageComponent(errorIcon.getImage());
		m_errorComponent.setSize(14, 14);
	}

	// ------------------------------------------------------------------
	// Ends
	// ------------------------------------------------------------------

	public FlowGraphNode getSourceNode() {
		return (FlowGraphNode) super.getSourceNode();
	}

	public FlowGraphNode getTargetNode() {
		return (FlowGraphNode) super.getTargetNode();
	}

	public String getSourceTerminalId() {
		return ToolsModelUtil.getPortFromConnectionData(m_model.getAttribute((Element) m_userData, "source"));
	}

	public String getTargetTerminalId() {
		return ToolsModelUtil.getPortFromConnectionData(m_model.getAttribute((Element) m_userData, "target"));
	}

	// ------------------------------------------------------------------
	// State
	// ------------------------------------------------------------------

	public Object getUserObject() {
		return m_userData;
	}

	/**
	 * Sets the connection element; the end decorations come from its type and the bend points
	 * from its "bendPoints" attribute.
	 */
	public void setUserObject(Object userData) {
		m_userData = userData;
		Element type = m_model.getType((Element) userData);
		if (type != null) {
			setSourceDecoration(convertDecoration(type.getAttribute("sourceDecoration"), type.getAttribute("sourceDecorationFill")));
			setTargetDecoration(convertDecoration(type.getAttribute("targetDecoration"), type.getAttribute("targetDecorationFill")));
		}
		m_bendPoints = getBendPointsFromElement();
	}

	public boolean getSelected() {
		return m_isSelected;
	}

	public void selectObject(boolean selected) {
		m_isSelected = selected;
	}

	public boolean isHidden() {
		return m_isHidden;
	}

	public void setHidden(boolean hidden) {
		m_isHidden = hidden;
	}

	public boolean isManhattanStyle() {
		return m_isManhattanStyle;
	}

	public void setManhattanStyle(boolean manhattanStyle) {
		m_isManhattanStyle = manhattanStyle;
	}

	public void setLayoutStyle(int layoutStyle) {
		m_layoutStyle = layoutStyle;
	}

	public void setBackgroundColor(Color color) {
		setBackground(color);
	}

	/**
	 * True when the type of the connection can no longer be found.
	 */
	public boolean isStale() {
		Element typeRef = m_model.getTypeReference((Element) m_userData);
		// A connection with no type reference is never stale.
		return typeRef != null && m_model.isReferenceStale(typeRef);
	}

	// ------------------------------------------------------------------
	// Hit tests, in view units
	// ------------------------------------------------------------------

	public boolean contains(int x, int y) {
		return contains(new Point(x, y));
	}

	/**
	 * True when p is within 3 pixels of a segment drawn last.
	 */
	public boolean contains(Point p) {
		// The 7 by 7 square centred on p covers p plus or minus 3 on each axis.
		Rectangle r = new Rectangle(p.x - 3, p.y - 3, 7, 7);
		for (int i = 0; i < lastLines.size(); i++)
			if (((Line) lastLines.elementAt(i)).intersects(r))
				return true;
		return false;
	}

	/**
	 * True when p is one of the bend points (as isMouseOverBendPoint gives them).
	 */
	public boolean containsBendPoint(Point p) {
		return m_bendPoints.contains(p);
	}

	/**
	 * The bend point drawn within 4 pixels of the mouse, or null.
	 */
	public Point isMouseOverBendPoint(Point mouse) {
		for (int i = 0; i < m_bendPoints.size(); i++) {
			Point b = (Point) m_bendPoints.elementAt(i);
			Point v = convertBendPointToViewCoords(b);
			// The distance is measured in view units, so the 4 pixel tolerance is the same at
			// every zoom; the unzoomed point itself is returned.
			if (Math.abs(v.x - mouse.x) <= 4 && Math.abs(v.y - mouse.y) <= 4)
				return b;
		}
		return null;
	}

	// ------------------------------------------------------------------
	// Bend point editing; each change is written to the connection element
	// ------------------------------------------------------------------

	/**
	 * Inserts a bend point at the mouse on the segment under it.
	 */
	public void addBendPointAtMouseLoc(Point mouse) {
		Rectangle r = new Rectangle(mouse.x - 3, mouse.y - 3, 7, 7);
		for (int i = 0; i < lastLines.size(); i++) {
			if (((Line) lastLines.elementAt(i)).intersects(r)) {
				// The new point goes after the bend points that end the segments before segment i.
				int index = 0;
				// Counting segment ends that match bend points turns segment i into a bend point
				// index, and Manhattan corners add segments that match none. For example, with
				// start, b0, b1 and end, a click on the last segment passes the ends b0 and b1, so
				// the new point goes in at index 2.
				for (int j = 0; j < i && index < m_bendPoints.size(); j++)
					if (((Line) lastLines.elementAt(j)).getEnd().equals(convertBendPointToViewCoords((Point) m_bendPoints.elementAt(index))))
						index++;
				m_bendPoints.insertElementAt(convertBendPointFromViewCoords(mouse), index);
				updateBendPointsInElement();
				return;
			}
		}
	}

	/**
	 * Appends a bend point, given in view units, after the others.
	 */
	public void appendBendPointAtMouseLocation(Point mouse) {
		m_bendPoints.addElement(convertBendPointFromViewCoords(mouse));
		updateBendPointsInElement();
	}

	public void removeBendPoint(Point bendPoint) {
		// Removal matches by coordinates and takes out only the first equal point.
		m_bendPoints.removeElement(bendPoint);
		updateBendPointsInElement();
	}

	public void removeAllBendPoints() {
		m_bendPoints.removeAllElements();
		updateBendPointsInElement();
	}

	/**
	 * Moves bendPoint to the view point newViewPoint.
	 */
	public void setBendPointFromViewCoord(Point newViewPoint, Point bendPoint) {
		// bendPoint is changed in place, so it must be the very Point held in m_bendPoints, such
		// as the one isMouseOverBendPoint returns. A copy with equal coordinates leaves the link
		// as it was, and the attribute is still rewritten.
		Point p = convertBendPointFromViewCoords(newViewPoint);
		bendPoint.x = p.x;
		bendPoint.y = p.y;
		updateBendPointsInElement();
	}

	protected Point convertBendPointToViewCoords(Point p) {
		// Both conversions truncate toward zero, so a round trip can lose a unit. At scale 1.5 the
		// view point (16,16) becomes (10,10), which draws at (15,15).
		return new Point((int) (p.x * m_currentSFactor), (int) (p.y * m_currentSFactor));
	}

	protected Point convertBendPointFromViewCoords(Point p) {
		return new Point((int) (p.x / m_currentSFactor), (int) (p.y / m_currentSFactor));
	}

	/**
	 * The bend points of the connection element's "bendPoints" attribute.
	 */
	protected Vector getBendPointsFromElement() {
		Vector points = new Vector();
		if (!(m_userData instanceof Element))
			return points;
		// Commas and spaces both separate tokens, and pairs are read only while two tokens remain,
		// so "10,20,30" yields just (10,20). A token that is not an integer throws
		// NumberFormatException.
		StringTokenizer st = new StringTokenizer(((Element) m_userData).getAttribute("bendPoints"), ", ");
		while (st.countTokens() >= 2)
			points.addElement(new Point(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken())));
		return points;
	}

	private void updateBendPointsInElement() {
		if (!(m_userData instanceof Element))
			return;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < m_bendPoints.size(); i++) {
			Point p = (Point) m_bendPoints.elementAt(i);
			if (i > 0)
				sb.append(',');
			sb.append(p.x).append(',').append(p.y);
		}
		// With no points left the attribute is removed rather than left empty. Two points (10,20)
		// and (30,40) are written as "10,20,30,40".
		if (sb.length() > 0)
			((Element) m_userData).setAttribute("bendPoints", sb.toString());
		else
			((Element) m_userData).removeAttribute("bendPoints");
	}

	// ------------------------------------------------------------------
	// Looks
	// ------------------------------------------------------------------

	/**
	 * The colour of a java.awt.Color constant name such as "red" or "darkGray"; black for any
	 * other name.
	 */
	protected Color convertColor(String name) {
		if (name != null) {
			try {
				// The lookup goes by public static field of Color, so it is case-sensitive. A
				// missing field or any reflection failure falls through to black.
				Object c = Color.class.getField(name).get(null);
				if (c instanceof Color)
					return (Color) c;
			}
			catch (Exception e) {
			}
		}
		return Color.black;
	}

	/**
	 * The decoration "arrow", "diamond" or "circle", filled when fill is "true"; null for none.
	 */
	protected LinkDecorationObject convertDecoration(String decoration, String fill) {
		int shape;
		if ("arrow".equalsIgnoreCase(decoration))
			shape = LinkDecorationObject.ARROW;
		else if ("diamond".equalsIgnoreCase(decoration))
			shape = LinkDecorationObject.DIAMOND;
		else if ("circle".equalsIgnoreCase(decoration))
			shape = LinkDecorationObject.CIRCLE;
		else
			return null;
		return new LinkDecorationObject(shape, "true".equalsIgnoreCase(fill));
	}

	/**
	 * Draws the link from its source port through its bend points to its target port (with
	 * right-angled corners in Manhattan style), its decorations, and the error marker when a port
	 * is missing. All ends are taken in unzoomed units and scaled by sFactor.
	 */
	public void drawMe(Graphics g, double sFactor, FontMetrics fontMetrics) {
		if (m_isHidden)
			return;
		// The scale of this drawing is kept so that later hit tests and bend point edits convert
		// with the zoom shown on screen.
		m_currentSFactor = sFactor;
		g.setColor(m_isSelected ? m_selectedColor : m_color);

		FlowGraphPort sourcePort = getSourceNode().getPort(getSourceTerminalId());
		FlowGraphPort targetPort = getTargetNode().getPort(getTargetTerminalId());
		// Port positions are taken as unzoomed. A missing port falls back to the node center,
		// which unscaled treats as view units and converts back, so every point is scaled exactly
		// once below.
		Point start = sourcePort != null ? new Point(sourcePort.getPosition()) : unscaled(getSourceNode().getCenter());
		Point end = targetPort != null ? new Point(targetPort.getPosition()) : unscaled(getTargetNode().getCenter());

		Vector points = new Vector();
		points.addElement(start);
		for (int i = 0; i < m_bendPoints.size(); i++)
			points.addElement(m_bendPoints.elementAt(i));
		points.addElement(end);
		if (m_isManhattanStyle)
			points = manhattan(points);

		// lastLines is rebuilt on every drawing, so contains and addBendPointAtMouseLoc see only
		// what was painted last. A hidden link returns above and keeps its previous segments.
		lastLines.removeAllElements();
		Point prev = convertBendPointToViewCoords(start);
		startPoint = new Point(prev);
		for (int i = 1; i < points.size(); i++) {
			Point next = convertBendPointToViewCoords((Point) points.elementAt(i));
			g.drawLine(prev.x, prev.y, next.x, next.y);
			// Only bend points get a handle; the ends and Manhattan corners get none unless one
			// equals a bend point.
			if (m_isSelected && i < points.size() - 1 && m_bendPoints.contains(points.elementAt(i)))
				g.fillOval(next.x - 2, next.y - 2, 6, 6);
			lastLines.addElement(new Line(prev, next));
			prev = next;
		}
		endPoint = new Point(prev);

		LinkDecorationObject s = getSourceDecoration();
		// points always holds at least the two ends, so index 1 and size - 2 exist. Each
		// decoration is aimed along the segment next to its end, in unzoomed units, with sFactor
		// passed on.
		if (s != null)
			drawDecoration(g, sFactor, s, (Point) points.elementAt(1), start);
		LinkDecorationObject t = getTargetDecoration();
		if (t != null)
			drawDecoration(g, sFactor, t, (Point) points.elementAt(points.size() - 2), end);

		if (sourcePort == null || targetPort == null) {
			// The marker sits in the middle of the last segment.
			Line last = (Line) lastLines.lastElement();
			int h = fontMetrics.getHeight();
			int x = (last.getStart().x + last.getEnd().x) / 2 - h / 2;
			int y = (last.getStart().y + last.getEnd().y) / 2 - h / 2;
			// The marker's side is the font height, which replaces the 14 by 14 size set in the
			// constructor.
			m_errorComponent.setSize(new Dimension(h, h));
			g.translate(x, y);
			m_errorComponent.paint(g);
			g.translate(-x, -y);
		}
	}

	private Point unscaled(Point viewPoint) {
		return convertBendPointFromViewCoords(viewPoint);
	}

	/**
	 * The points with a corner between each two that are not in line: along the layout direction
	 * first (down or up for styles 7 and 8, across for 9 and 10).
	 */
	private Vector manhattan(Vector points) {
		Vector result = new Vector();
		Point prev = (Point) points.elementAt(0);
		result.addElement(prev);
		// Any style other than 7 or 8 takes the horizontal leg first. From (0,0) to (10,20), a
		// vertical style adds the corner (0,20) and a horizontal one adds (10,0).
		boolean vertical = m_layoutStyle == 7 || m_layoutStyle == 8;
		for (int i = 1; i < points.size(); i++) {
			Point next = (Point) points.elementAt(i);
			if (prev.x != next.x && prev.y != next.y)
				result.addElement(vertical ? new Point(prev.x, next.y) : new Point(next.x, prev.y));
			result.addElement(next);
			prev = next;
		}
		return result;
	}
}
