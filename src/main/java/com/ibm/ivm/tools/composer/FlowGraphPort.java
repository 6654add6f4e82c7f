package com.ibm.ivm.tools.composer;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.jgraph.GraphicObject;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

import org.w3c.dom.Element;

/**
 * FlowGraphPort is the graphical representation of the MQSI Port element.
 */
public class FlowGraphPort extends GraphicObject {

	private static final String copyright =
		"Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	private Element m_portElement = null;
	private Point m_position = new Point(0, 0);
	private IBaseModel m_model = null;
	private FlowGraphCanvas m_graph = null;
	private ImageSelectorComponent m_component = null;
	private Dimension m_size = new Dimension(6, 8);
	private boolean m_isHidden = false;
	private String m_anchorLocation = null;
	private String m_direction = null;
	private FlowGraphNode m_parentNode = null;

	/**
	 * Together these index the per-direction, per-size icon files. For example, a prefix "x", i=2
	 * and j=1 gives "x_E10.gif".
	 */
	private static final String[] rotationString = { "N", "S", "E", "W" };
	private static final String[] sizeString = { "16", "10", "8", "6" };
	/**
	 * Shared unscaled base size of 6 by 8, returned by getInitialSize.
	 */
	private static Dimension m_initialSize = new Dimension(6, 8);

	private double m_currentSFactor = 1.0;

	public FlowGraphPort(
		Element portElement,
		IBaseModel model,
		FlowGraphCanvas graph,
		FlowGraphNode parent) {
		m_portElement = portElement;
		m_model = model;
		m_graph = graph;
		m_parentNode = parent;
		// load image from the portIcon attribute to use as the port's icon
		String imageFileName = m_model.getAttribute(m_portElement, "portIcon");
		if (imageFileName == null || imageFileName.equals("")) {
			// no icon found use the default based on direction

			String portDirection = getDirection();
			String imgStr;
			if (portDirection.equals("in"))
				imgStr = "com/ibm/ivm/tools/common/images/InPort.gif";
			else if (portDirection.equals("out"))
				imgStr = "com/ibm/ivm/tools/common/images/OutPort.gif";
			else
				imgStr = "com/ibm/ivm/tools/common/images/InOutPort.gif";
			ImageIcon icon = new ImageIcon(imgStr);
			Image image = icon.getImage();
			m_component = new ImageSelectorComponent(image);
		} else {
			ImageIcon icon = new ImageIcon(imageFileName);
			// The prefix strips the last ".gif" without regard to case, so "Port.GIF" gives
			// "Port"; a name without ".gif" is used as it is.
			String filePrefix = imageFileName;
			int gifIndex = imageFileName.toLowerCase().lastIndexOf(".gif");
			if (gifIndex >= 0)
				filePrefix = imageFileName.substring(0, gifIndex);
			// 4 rotations by 4 sizes. A missing file falls back to the same rotation at the
			// previous size, or to the base icon at the first size.
			Image[][] imageArray = new java.awt.Image[4][4];
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 4; j++) {
					try {
						URL file =
							ClassLoader.getSystemResource(
								filePrefix
									+ "_"
									+ rotationString[i]
									+ sizeString[j]
									+ ".gif");
						java.awt.Toolkit kit = java.awt.Toolkit.getDefaultToolkit();
						java.awt.Image img = kit.getImage(file);
						javax.swing.ImageIcon imgIcon = new javax.swing.ImageIcon(img);
						imageArray[i][j] = imgIcon.getImage();
					} catch (Exception e) {
						if (j == 0)
							imageArray[i][j] = icon.getImage();
						else
							imageArray[i][j] = imageArray[i][j - 1];
					}
				}
			}
			m_component = new ImageSelectorComponent(imageArray);
		}
	}
	/**
	 * takes the click point and return true if contains
	 */
	public boolean contains(Point modelLocation) {
		// m_currentSFactor is the one stored by the last paint, so hit tests match what was last
		// drawn.
		if (m_isHidden)
			// port is not visible so it can't be selected by a click
			return false;
		// North and south ports are tall (6 by 12), and east and west ports are wide (12 by 6),
		// both centred on the position. For example, position (100,50) at factor 2 tests x=194,
		// y=88, w=12, h=24.
		if (getAnchorLocation() == 0 || getAnchorLocation() == 1) {
			Rectangle rect =
				(new Rectangle(
					(int) ((m_position.x - 3) * m_currentSFactor),
					(int) ((m_position.y - 6) * m_currentSFactor),
					(int) (6.0 * m_currentSFactor),
					(int) (12.0 * m_currentSFactor)));
			return rect.contains(modelLocation);
		} else {
			Rectangle rect =
				(new Rectangle(
					(int) ((m_position.x - 6) * m_currentSFactor),
					(int) ((m_position.y - 3) * m_currentSFactor),
					(int) (12.0 * m_currentSFactor),
					(int) (6.0 * m_currentSFactor)));
			return rect.contains(modelLocation);
		}
	}
	public void drawMe(Graphics g) {
	}
	/**
	 * extract the location attribute and return the appropriate int value,
	 * rotated by the parent node's orientation (8, 9 or 10).
	 *
	 * For a node with normal orientation:
	 *   north = 0, south = 1, east = 2, west = 3, center = 4 (port hidden)
	 *
	 * Default = 1 (South)
	 */
	public int getAnchorLocation() {
		// The attribute is read once and cached. Later changes to the element's location are not
		// seen.
		if (m_anchorLocation == null)
			m_anchorLocation = m_model.getAttribute(m_portElement, "location");
		String attrOrient = m_anchorLocation;
		// Orientations 8, 9 and 10 remap the side. For example, "north" becomes south (1) under 8,
		// west (3) under 9 and east (2) under 10.
		int parentOrient = m_parentNode.getOrientation();

		if (attrOrient != null) { // 'location'

			// 'location' = North
			if (attrOrient.equals("north")) {
				if (parentOrient == 8)
					return 1;
				else if (parentOrient == 9)
					return 3;
				else if (parentOrient == 10)
					return 2;
				else
					return 0;

				// 'location' = South
			} else if (attrOrient.equals("south")) {
				if (parentOrient == 8)
					return 0;
				else if (parentOrient == 9)
					return 2;
				else if (parentOrient == 10)
					return 3;
				else
					return 1;

				// 'location' = East
			} else if (attrOrient.equals("east")) {
				if (parentOrient == 8)
					return 3;
				else if (parentOrient == 9)
					return 0;
				else if (parentOrient == 10)
					return 1;
				else
					return 2;

				// 'location' = West
			} else if (attrOrient.equals("west")) {
				if (parentOrient == 8)
					return 2;
				else if (parentOrient == 9)
					return 1;
				else if (parentOrient == 10)
					return 0;
				else
					return 3;
			} else if (attrOrient.equals("center")) {
				// Side effect: a centred port becomes hidden, so after this it is neither painted
				// nor hit by contains.
				m_isHidden = true;
				return 4;
			} else
				return 1;
		} else { // 'location' = null
			return 1;
		}
	}
	/**
	 * extract the direction attribute and return it,
	 * or an empty string if it is not set
	 */
	public String getDirection() {
		// Cached on first call, the same way as the location.
		if (m_direction == null)
			m_direction = m_model.getAttribute(m_portElement, "direction");
		if (m_direction != null)
			return m_direction;
		return "";
	}
	public static java.awt.Dimension getInitialSize() {

		// maintain a small size because there will be so many on the screen
		// the size may change as the graph is zoomed
		// (there is a relationship beteen ZOOM and size)
		return m_initialSize;
	}
	public Point getLocation() {
		return m_position;
	}
	/**
	 * Return a copy of the model position scaled by the current factor
	 */
	public java.awt.Point getModelCenterLocation() {
		// A copy is returned, so callers cannot move the port through it.
		Point loc = new Point(m_position);
		loc.x = (int) (m_currentSFactor * m_position.x);
		loc.y = (int) (m_currentSFactor * m_position.y);
		return loc;
	}
	/**
	 * return the parent node of this port
	 */
	public FlowGraphNode getParentNode() {
		return m_parentNode;
	}
	public String getPortId() {
		String id = m_portElement.getAttribute("xmi.label");
		if (id != null)
			return id;
		else
			return "";
	}
	public java.awt.Point getPosition() {
		return m_position;
	}
	/**
	 * return the tooltip localized message
	 */
	public String getToolTipText() {
		String pType = m_portElement.getTagName();

		String localizedText = ToolsModelUtil.getTranslatedString(pType, m_portElement.getAttribute("xmi.label"));

		return localizedText;
	}
	/**
	 * return the port element of this port
	 */
	public Object getUserObject() {
		return m_portElement;
	}
	/**
	 * paint the port icon rotated for its anchor location at the given scale
	 */
	public void paint(Graphics g, double fGOExpansion) {
		if (m_isHidden) {
			return;
		}
		int orientation = getAnchorLocation();
		// Stored so that contains uses the same scale as this paint.
		m_currentSFactor = fGOExpansion;

		getDirection();
		Point dPoint =
			new Point((int) (m_position.x * fGOExpansion), (int) (m_position.y * fGOExpansion));
		boolean useFixedSize = false;
		Dimension imageSize = new Dimension();
		// At these four zoom factors, fixed pixel sizes are used instead of scaling the 6 by 8
		// base.
		if (fGOExpansion == 2.47) {
			useFixedSize = true;
			imageSize.width = 16;
			imageSize.height = 19;
		} else if (fGOExpansion == 1.7) {
			useFixedSize = true;
			imageSize.width = 10;
			imageSize.height = 13;
		} else if (fGOExpansion == 1.235) {
			useFixedSize = true;
			imageSize.width = 8;
			imageSize.height = 9;
		} else if (fGOExpansion == .88) {
			useFixedSize = true;
			imageSize.width = 7;
			imageSize.height = 6;
		}
		if (orientation == 0) {
			if (useFixedSize) {
				m_component.setSize(imageSize.width, imageSize.height);
			} else {
				m_component.setSize(
					(int) (m_size.width * fGOExpansion),
					(int) (m_size.height * fGOExpansion));
			}
			m_component.setRotation(0);
			// Centres the icon on the position. For example, 6 by 8 at factor 2 shifts it by
			// (6,8).
			dPoint.x -= (int) (m_size.width * fGOExpansion / 2);
			dPoint.y -= (int) (m_size.height * fGOExpansion / 2);
		} else if (orientation == 3) {
			if (useFixedSize) {
				// East and west icons are rotated 90 degrees, so width and height are swapped for
				// both size and offset.
				m_component.setSize(imageSize.height, imageSize.width); // reverse for roatate 90
			} else {
				m_component.setSize(
					(int) (m_size.height * fGOExpansion),
					(int) (m_size.width * fGOExpansion));
			}
			m_component.setRotation(3);
			dPoint.x -= (int) (m_size.height * fGOExpansion / 2);
			dPoint.y -= (int) (m_size.width * fGOExpansion / 2);
		} else if (orientation == 1) {
			if (useFixedSize) {
				m_component.setSize(imageSize.width, imageSize.height);
			} else {
				m_component.setSize(
					(int) (m_size.width * fGOExpansion),
					(int) (m_size.height * fGOExpansion));
			}
			m_component.setRotation(1);
			dPoint.x -= (int) (m_size.width * fGOExpansion / 2);
			dPoint.y -= (int) (m_size.height * fGOExpansion / 2);
		} else {
			if (useFixedSize) {
				m_component.setSize(imageSize.height, imageSize.width); // reverse for roatate 90
			} else {
				m_component.setSize(
					(int) (m_size.height * fGOExpansion),
					(int) (m_size.width * fGOExpansion));
			}
			m_component.setRotation(2);
			dPoint.x -= (int) (m_size.height * fGOExpansion / 2);
			dPoint.y -= (int) (m_size.width * fGOExpansion / 2);
		}
		// The translation is undone afterwards so that the caller's Graphics origin is left
		// unchanged.
		g.translate(dPoint.x, dPoint.y);
		m_component.paint(g);
		g.translate((-1) * dPoint.x, (-1) * dPoint.y);
	}
	public void setLocation(Point p) {
		m_position = p;
	}
	public void setPosition(Point p) {
		m_position = p;
	}
}
