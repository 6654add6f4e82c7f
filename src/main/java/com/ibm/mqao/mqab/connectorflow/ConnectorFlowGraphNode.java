package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphPort;
import com.ibm.ivm.tools.composer.ImageComponent;
import com.ibm.ivm.tools.model.XLink;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Flow graph node for connector flows, drawing maps, classes and their terminal ports.
 */
public class ConnectorFlowGraphNode extends FlowGraphNode {
  private final static String copyright = "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private Vector m_centerFGPs;
  private Vector m_northFGPs;
  private Vector m_southFGPs;
  private Vector m_eastFGPs;
  private Vector m_westFGPs;

  private int[] m_terminalRowLength = new int[4];
  // [0 = #terminals on north row, 1 = #terminals on south row, 2 = #terminals
  // on east row, 3 = #terminals on west row]

  private int m_terminalBarWidth = 6;
  private int m_terminalBarLength = 26;
  private int m_curlyBarWidth = 5;

  /**
   * FlowGraphNode constructor
   * 
   * @param modelElement
   *          org.w3c.dom.Element
   */
  public ConnectorFlowGraphNode(Element modelElement, Tool tool) {
    super(modelElement, tool);

    m_centerFGPs = new Vector();
    m_northFGPs = new Vector();
    m_southFGPs = new Vector();
    m_eastFGPs = new Vector();
    m_westFGPs = new Vector();

  }

  /**
   * Calculate the preferred size for the node. This method returns the size needed to show the image and the label
   */
  public void calculateSize(FontMetrics fm, double scaleFactor) {
    m_currentSFactor = scaleFactor;

    Node de = (Element) getUserObject();
    if ((de != null) && (de.getNodeName().equals("MapFC"))) // if it's a map
    {

      // Exact matches on the preset zoom factors pick fixed pixel sizes; any other factor falls
      // back to scaling a base size of 10, with the fraction truncated.
      if (scaleFactor == 2.47) {
        m_imageSize.height = 16;
        m_imageSize.width = 16;
        m_centerSize.height = 16;
        m_centerSize.width = 16;
      } else if (scaleFactor == 1.7) {
        m_imageSize.height = 12;
        m_imageSize.width = 12;
        m_centerSize.height = 12;
        m_centerSize.width = 12;
      } else if (scaleFactor == 1.235) {
        m_imageSize.height = 10;
        m_imageSize.width = 10;
        m_centerSize.height = 10;
        m_centerSize.width = 10;
      } else if (scaleFactor == 0.88) {
        m_imageSize.height = 8;
        m_imageSize.width = 8;
        m_centerSize.height = 8;
        m_centerSize.width = 8;
      } else {
        m_imageSize.width = (int) (10.0 * scaleFactor);
        m_imageSize.height = (int) (10.0 * scaleFactor);

        m_centerSize.width = (int) (10.0 * scaleFactor);
        m_centerSize.height = (int) (10.0 * scaleFactor);

      }

      m_size.width = m_imageSize.width;
      m_size.height = m_imageSize.height;

      setSize(m_size);
      setModelWidth((int) (m_size.width / scaleFactor));
      setModelHeight((int) (m_size.height / scaleFactor));

      // Ports are positioned only after the size is set, since their anchor points depend on the
      // node's current bounds.
      positionPorts(fm, scaleFactor);
      boundingRect.setLocation((int) (getBaseLocation().x * scaleFactor),
          (int) (getBaseLocation().y * scaleFactor));
      boundingRect.setSize(m_size);

    } else // if it's a class
    {

      // Class nodes use the same preset zoom factors with larger sizes; other factors scale a base
      // of 34, e.g. 2.0 gives 68.
      if (scaleFactor == 2.47) {
        m_imageSize.height = 84;
        m_imageSize.width = 84;

        m_centerSize.height = 84;
        m_centerSize.width = 84;
      } else if (scaleFactor == 1.7) {
        m_imageSize.height = 58;
        m_imageSize.width = 58;

        m_centerSize.height = 58;
        m_centerSize.width = 58;
      } else if (scaleFactor == 1.235) {
        m_imageSize.height = 42;
        m_imageSize.width = 42;

        m_centerSize.height = 42;
        m_centerSize.width = 42;
      } else if (scaleFactor == 0.88) {
        m_imageSize.height = 30;
        m_imageSize.width = 30;

        m_centerSize.height = 30;
        m_centerSize.width = 30;
      } else {
        m_imageSize.width = (int) (34.0 * scaleFactor);
        m_imageSize.height = (int) (34.0 * scaleFactor);

        m_centerSize.width = (int) (34.0 * scaleFactor);
        m_centerSize.height = (int) (34.0 * scaleFactor);
      }

      // get the label size
      Dimension labelSize = null;
      String l = getLabel();
      if (l != null) {
        // The label adds 10 pixels of width and 6 of height of padding; a null label still
        // reserves one line of height.
        labelSize = new Dimension(fm.stringWidth(l) + 10, fm.getHeight() + 6);
      } else {
        labelSize = new Dimension(10, fm.getHeight() + 6);
      }

      // The node is as wide as the wider of image and label, and as tall as both stacked.
      m_size.width = m_imageSize.width >= labelSize.width ? m_imageSize.width : labelSize.width;

      m_size.height = m_imageSize.height + labelSize.height;

      setSize(m_size);
      setModelWidth((int) (m_size.width / scaleFactor));
      setModelHeight((int) (m_size.height / scaleFactor));

      positionPorts(fm, scaleFactor);
      boundingRect.setLocation((int) (getBaseLocation().x * scaleFactor),
          (int) (getBaseLocation().y * scaleFactor));
      boundingRect.setSize(m_size);
    }
  }

  /**
   * Returns whether the point lies on the node image or on one of its ports.
   */
  public boolean contains(Point p) {
    int x = getWest().x;
    int y = getNorth().y;

    Rectangle r = new Rectangle(x, y, m_imageSize.width, m_imageSize.height);
    if (r.contains(p)) {
      return true;
    }
    Enumeration e = m_ports.elements();
    while (e.hasMoreElements()) {
      FlowGraphPort port = (FlowGraphPort) e.nextElement();
      if (port.contains(p)) {
        return true;
      }
    }
    return false;
  }

  /**
   * drawMe method comment (- paint method is called from within drawMe so that the offset can be passed to paint in a generic way). Making it this way
   * makes it OK to add components at runtime.
   */
  public void drawMe(Graphics g, double scaleFactor, FontMetrics fm) {
    // The size is recomputed on every draw so a change in scale or label takes effect before
    // painting.
    calculateSize(fm, scaleFactor);
    boundingRect.setLocation((int) (getBaseLocation().x * scaleFactor),
        (int) (getBaseLocation().y * scaleFactor));
    boundingRect.setSize(m_size);

    Node de = (Element) getUserObject();
    if (de != null && de.getNodeName().equals("MapFC")) {
      g.setColor(Color.black);
      if (m_component != null) {
        m_component.setSize(m_centerSize);
        if (m_component instanceof ImageComponent) {
          ((ImageComponent) m_component).setSelected(this.getSelected());
        }

        // The graphics origin is moved to the image's top-left corner for painting and moved back
        // by the same amount afterwards, so later drawing uses the node's coordinates.
        g.translate((int) (getBaseLocation().x * scaleFactor) + (m_size.width - m_centerSize.width)
            / 2, (int) (getBaseLocation().y * scaleFactor)
            + (m_imageSize.height - m_centerSize.height) / 2);
        m_component.paint(g);
        g.translate(
            -((int) (getBaseLocation().x * scaleFactor) + (m_size.width - m_centerSize.width) / 2),
            -((int) (getBaseLocation().y * scaleFactor) + (m_imageSize.height - m_centerSize.height) / 2));
      }
      if (m_errorNode) {
        Point p = new Point();
        m_errorComponent.setSize(fm.getHeight(), fm.getHeight());
        p.x = (int) (getBaseLocation().x * scaleFactor) + m_size.width;
        p.y = (int) (getBaseLocation().y * scaleFactor) + m_size.height;
        g.translate(p.x, p.y);
        m_errorComponent.paint(g);
        g.translate(-p.x, -p.y);
      }
    } else {
      // if this is part of a grouping, then put the group marker (sort of a shadow) behind the FC

      if ( (getGraphParent() != null) &&
            !this.getSelected() ){

        g.setColor(Color.darkGray);
        g.drawLine(getWest().x, getWest().y + 2, getEast().x, getEast().y + 2);
        g.drawLine(getNorth().x, getNorth().y, getSouth().x, getSouth().y);
      }

      g.setFont(fm.getFont());

      String label = getLabel();
      if (this.getSelected()) {
        g.setColor(new Color(0, 0, 108)); // Selected Navy blue

        if (label != null) {
          g.fillRect((int) (getBaseLocation().x * scaleFactor)
              + (m_size.width - fm.stringWidth(getLabel())) / 2, (int) (getBaseLocation().y
              * scaleFactor) + m_size.height - fm.getHeight() - fm.getDescent(), fm
              .stringWidth(getLabel()), fm.getHeight() + fm.getDescent());
        }
        g.setColor(Color.white); // white letters
      } else {
        g.setColor(Color.black);
      }

      if (label != null) {
        g.drawString(getLabel(), (int) (getBaseLocation().x * scaleFactor) + // left
            (m_size.width - fm.stringWidth(getLabel())) // (size the actual text is smaller) / (half
                                                        // the empty space)
            / 2,
            (int) (getBaseLocation().y * scaleFactor) + m_size.height - fm.getDescent() - 3); // elevated

      } else {
        g.drawString("", ((int) (getBaseLocation().x * scaleFactor) + // left
            m_size.width), ((int) (getBaseLocation().y * scaleFactor) + // elevated
            m_size.height - fm.getDescent()) - 3);
      }
      g.setColor(Color.black); // Go back to black

      if (m_component != null) {
        m_component.setSize(m_centerSize);
        if (m_component instanceof ImageComponent) {
          ((ImageComponent) m_component).setSelected(this.getSelected());
        }
        g.translate((int) (getBaseLocation().x * scaleFactor) + (m_size.width - m_centerSize.width)
            / 2, (int) (getBaseLocation().y * scaleFactor)
            + (m_imageSize.height - m_centerSize.height) / 2);
        m_component.paint(g);
        g.translate(
            -((int) (getBaseLocation().x * scaleFactor) + (m_size.width - m_centerSize.width) / 2),
            -((int) (getBaseLocation().y * scaleFactor) + (m_imageSize.height - m_centerSize.height) / 2));
      }
      paintPorts(g);

      if (m_errorNode) {
        Point p = new Point();
        m_errorComponent.setSize(fm.getHeight(), fm.getHeight());

        // The error marker sits left of the centred label when there is one, otherwise near the
        // right edge above the baseline.
        if (label != null) {
          p.x = (int) (getBaseLocation().x * scaleFactor) + (m_size.width - fm.stringWidth(getLabel()))
              / 2 - fm.getHeight();
          p.y = (int) (getBaseLocation().y * scaleFactor) + m_size.height - fm.getHeight()
              - fm.getHeight() / 2;
        } else {
          p.x = (int) (getBaseLocation().x * scaleFactor) + m_size.width - fm.getHeight();
          p.y = (int) (getBaseLocation().y * scaleFactor) + m_size.height - fm.getDescent()
              - fm.getHeight() / 2;
        }
        g.translate(p.x, p.y);
        m_errorComponent.paint(g);
        g.translate(-p.x, -p.y);
      }
    }
  }

  /**
   * Returns the ports anchored at the center, creating the vector if needed.
   */
  public Vector getCenterFGPs() {
    if (m_centerFGPs == null) {
      m_centerFGPs = new Vector();
    }

    return m_centerFGPs;
  }

  /**
   * Gets the curly bar image (for WTO).
   */
  public Image getCurlyBarImage(int whichSide) {
    ImageIcon i = new ImageIcon();

    if (whichSide == 0) // north
    {
      // Large images are used above a scale factor of 2.0. A side other than 0 to 3 returns the
      // image of an empty ImageIcon.
      if (m_currentSFactor > 2.0) {
        i = new ImageIcon("images/CurlyBar_NORTH_large.gif");
      } else {
        i = new ImageIcon("images/CurlyBar_NORTH_small.gif");
      }
    } else if (whichSide == 1) // south
    {
      if (m_currentSFactor > 2.0) {
        i = new ImageIcon("images/CurlyBar_SOUTH_large.gif");
      } else {
        i = new ImageIcon("images/CurlyBar_SOUTH_small.gif");
      }
    } else if (whichSide == 2) // east
    {
      if (m_currentSFactor > 2.0) {
        i = new ImageIcon("images/CurlyBar_EAST_large.gif");
      } else {
        i = new ImageIcon("images/CurlyBar_EAST_small.gif");
      }
    } else if (whichSide == 3) // west
    {
      if (m_currentSFactor > 2.0) {
        i = new ImageIcon("images/CurlyBar_WEST_large.gif");
      } else {
        i = new ImageIcon("images/CurlyBar_WEST_small.gif");
      }
    }
    return i.getImage();
  }

  /**
   * @return java.util.Vector
   */
  public Vector getEastFGPs() {
    if (m_eastFGPs == null)
      m_eastFGPs = new Vector();

    return m_eastFGPs;
  }

  /**
   * @return java.util.Vector
   */
  public Vector getNorthFGPs() {
    if (m_northFGPs == null)
      m_northFGPs = new Vector();

    return m_northFGPs;
  }

  /**
   * getPort method comment.
   */
  public FlowGraphPort getPort(Point p) {
    Enumeration e = m_ports.elements();

    while (e.hasMoreElements()) {
      FlowGraphPort port = (FlowGraphPort) e.nextElement();
      // Ports hidden inside a terminal bar cannot be picked, so clicks fall through to the node.
      if (port.contains(p) && !isPartOfBar(port.getPortId())) {
        return port;
      }
    }
    return null;
  }

  /**
   * Gets the position where we want to draw the line (swimlane) coming in to the port from WTO. Typically, the position comes straight from the port,
   * but we have to do a bit of checking when dealing with terminal bars (because bar wtos don't have the swimlanes) and curly bar wtos (because we want
   * the swimlane to stop below/above/behind the curly brace.
   */
  public Point getPortCorrection(String FCIId) {
    // Returns null for an unknown id or for a port not held in any side row, such as a center
    // port.
    if(FCIId == null) return null;

    FlowGraphPort port = getPort(FCIId);

    if(port == null) return null;

    int barLength = m_terminalBarLength;

    Point portPosition = port.getPosition();
    int portLocation = port.getAnchorLocation();

    if (portLocation == 0) {
      int i = m_northFGPs.indexOf(port);

      if (i != -1) {
        Point np = this.getNorth();
        np.x = (int) (np.x / m_currentSFactor);

        // Spreads the ports evenly over the bar, each at the middle of its slot. With barLength 26
        // and 2 ports, indexes 0 and 1 land at -13 + 0 + 6 = -7 and -13 + 13 + 6 = 6 from the
        // anchor.
        np.x = np.x - (barLength / 2) + ((barLength * i) / m_northFGPs.size())
            + (barLength / (2 * m_northFGPs.size()));

        portPosition.x = np.x;
        return portPosition;
      }
    } else if (portLocation == 1) {
      int i = m_southFGPs.indexOf(port);

      if (i != -1) {
        Point np = this.getSouth();
        np.x = (int) (np.x / m_currentSFactor);

        np.x = np.x - (barLength / 2) + ((barLength * i) / m_southFGPs.size())
            + (barLength / (2 * m_southFGPs.size()));

        portPosition.x = np.x;
        return portPosition;
      }
    } else if (portLocation == 2) {
      int i = m_eastFGPs.indexOf(port);
      if (i != -1) {
        Point ep = this.getEast();
        ep.y = (int) (ep.y / m_currentSFactor);

        ep.y = ep.y - (barLength / 2) + ((barLength * i) / m_eastFGPs.size())
            + (barLength / (2 * m_eastFGPs.size()));

        portPosition.y = ep.y;
        return portPosition;
      }
    } else if (portLocation == 3) {
      int i = m_westFGPs.indexOf(port);
      if (i != -1) {
        Point wp = this.getWest();

        wp.y = (int) (wp.y / m_currentSFactor);
        wp.y = wp.y - (barLength / 2) + ((barLength * i) / m_westFGPs.size())
            + (barLength / (2 * m_westFGPs.size()));

        portPosition.y = wp.y;

        return portPosition;
      }
    }
    return null;
  }

  /**
   * @return boolean
   */
  public boolean getShowBars() {
    boolean returnVal = false;

    try {
      // Any failure to reach the canvas, including a cast failure, leaves the default of false.
      ConnectorFlowGraphCanvas g = (ConnectorFlowGraphCanvas) getGraph((Container) m_tool.getView());
      returnVal = g.getShowBars(this.getUUID());

    } catch (Exception e) {
    }

    return returnVal;
  }

  /**
   * @return java.util.Vector
   */
  public Vector getSouthFGPs() {
    if (m_southFGPs == null)
      m_southFGPs = new Vector();

    return m_southFGPs;
  }

  /**
   * @return int
   */
  public int getTerminalRowLength(int whichRow) {
    // Recreated with ones only if the array is null; whichRow must be 0 to 3.
    if (m_terminalRowLength == null)
      m_terminalRowLength = new int[] { 1, 1, 1, 1 };

    return m_terminalRowLength[whichRow];
  }

  /**
   * getToolTipText method comment.
   */
  public String getToolTipText(Point p) {
    Enumeration e = m_ports.elements();

    // If a port'owns this point then get the tool tip, otherwise get generic
    // element tool tip
    while (e.hasMoreElements()) {
      FlowGraphPort fgp = (FlowGraphPort) e.nextElement();
      if (fgp.contains(p) && !isPartOfBar(fgp.getPortId())) {
        return fgp.getToolTipText();
      }
    }

    return m_model.getElementDisplayName((Element) getUserObject());
  }

  /**
   * @return java.util.Vector
   */
  public Vector getWestFGPs() {
    if (m_westFGPs == null) {
      m_westFGPs = new Vector();
    }
    return m_westFGPs;
  }

  /**
   * 
   * @return boolean
   */
  public boolean hasPorts() {
    return m_ports.size() > 0 ? true : false;
  }

  /**
   * Determines whether the given port is hidden inside a terminal bar.
   */
  public boolean isPartOfBar(String FCIId) {
    if(FCIId == null) return false;

    FlowGraphPort port = getPort(FCIId);
    if(port == null) return false;

    int i = port.getAnchorLocation();

    // A port counts as hidden only while bars are shown and its row is too long.
    if (getShowBars() && isRowLengthTooBig(i)) {
      // we are showing the node in bar form, and there are too many terminals to fit on this
      // side of the bar
      return true;

    } else {
      return false;
    }
  }

  /**
   * Determines whether or not the element (node) has room for all of its ports on a given side, whether the terminal bar needs to be shown or not.
   */
  public boolean isRowLengthTooBig(int whichSide) {
    if (m_terminalRowLength == null) {
      m_terminalRowLength = new int[] { 1, 1, 1, 1 };
    }

    Element de = (Element) getUserObject();

    if (getTerminalRowLength(whichSide) > 0) {
      // A row holding more than four terminals needs a bar; zero or fewer never does.
      return getTerminalRowLength(whichSide) > 4 ? true : false;
    } else {
      return false;
    }
  }

  /**
   * Is terminal bar needed (is any row of terminals too large?).
   */
  public boolean isTerminalBarNeeded() {
    for (int i = 0; i < m_terminalRowLength.length; i++) {
      if (isRowLengthTooBig(i)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Paints the ports and, for each row that is too long, its terminal bar or curly bar.
   */
  public void paintPorts(Graphics g) {
    int w = m_terminalBarWidth;
    int h = m_terminalBarLength;
    Enumeration e = m_ports.elements();
    getSize();
    Point p = new Point();
    int portSize = FlowGraphPort.getInitialSize().width;
    getGraph((Container) m_tool.getView());
    while (e.hasMoreElements()) {
      FlowGraphPort port = (FlowGraphPort) e.nextElement();
      if (port.getAnchorLocation() == 0) {
        // In curly-bar view an overlong row's ports are nudged outward past the brace before
        // painting; in bar view they are not painted at all. The nudge changes the stored
        // position, and positionPorts recomputes it on the next size calculation.
        if (!isRowLengthTooBig(0)) {
          port.paint(g, m_currentSFactor);
        } else {
          if (!getShowBars()) // if we're not showing the bar WTO view..

          {
            p = port.getPosition();
            p.y -= m_curlyBarWidth * 2 / 3;
            port.setPosition(p);
            port.paint(g, m_currentSFactor);
          }
        }
      } else if (port.getAnchorLocation() == 1) {
        if (!isRowLengthTooBig(1)) {
          port.paint(g, m_currentSFactor);
        } else {
          if (!getShowBars()) // if we're not showing the bar WTO view..

          {
            p = port.getPosition();
            p.y += m_curlyBarWidth * 2 / 3;
            port.setPosition(p);
            port.paint(g, m_currentSFactor);
          }
        }
      } else if (port.getAnchorLocation() == 2) {
        if (!isRowLengthTooBig(2)) {
          port.paint(g, m_currentSFactor);
        } else {
          if (!getShowBars()) // if we're not showing the bar WTO view..

          {
            p = port.getPosition();
            p.x += m_curlyBarWidth * 3 / 3;
            port.setPosition(p);
            port.paint(g, m_currentSFactor);
          }
        }
      } else if (port.getAnchorLocation() == 3) {
        if (!isRowLengthTooBig(3)) {
          port.paint(g, m_currentSFactor);
        } else {
          if (!getShowBars()) // if we're not showing the bar WTO view..

          {
            p = port.getPosition();
            // The west offset scales with the zoom factor, unlike the other sides, which shift by
            // a fixed integer amount.
            p.x -= (int) ((m_curlyBarWidth / 2 + 0.6666666666666666) * m_currentSFactor);
            port.setPosition(p);
            port.paint(g, m_currentSFactor);
          }
        }
      } else // center
      {
        port.paint(g, m_currentSFactor);
      }
    }

    // draw the bar for the north row, if it's needed
    if (isRowLengthTooBig(0)) {
      if (getShowBars())
      // draw the terminal bar
      {
        int barLength = (int) (h * m_currentSFactor);

        Point np = this.getNorth();

        np.y -= (int) ((w / 2) * m_currentSFactor);
        np.x -= barLength / 2;

        ImageIcon i = new ImageIcon("images/TerminalBar_NorthSouth.gif");

        g.drawImage(i.getImage(), np.x, np.y, barLength,
            (int) (m_terminalBarWidth * m_currentSFactor), this);
      }
      // draw the curly bar
      else {
        int rowLength = getTerminalRowLength(0);

        Point np = this.getNorth();

        // shift vertically from the typical position of the parent

        np.y += (int) (((m_curlyBarWidth) / 2 - 2) * m_currentSFactor);
        // move over left one-half the length of a row
        np.x -= (int) ((portSize * (rowLength) / 2 + 2) * m_currentSFactor);

        // overall length of a row plus a little bit extra
        int cbWidth = (int) ((rowLength * portSize + 4) * m_currentSFactor);

        g.drawImage(this.getCurlyBarImage(0), // image of the north curly bar
            np.x, // x
            np.y, // y
            cbWidth, // width
            (int) (m_curlyBarWidth * m_currentSFactor), // height
            this);
      }
    }

    // draw the bar for the south row, if it's needed
    if (isRowLengthTooBig(1)) {
      if (getShowBars())
      // draw the terminal bar
      {
        int barLength = (int) (h * m_currentSFactor);
        Point sp = this.getSouth();
        sp.y -= (int) (((w / 2) + 1.25) * m_currentSFactor);
        sp.x -= barLength / 2;

        ImageIcon i = new ImageIcon("images/TerminalBar_NorthSouth.gif");
        g.drawImage(i.getImage(), sp.x, sp.y, barLength,
            (int) (m_terminalBarWidth * m_currentSFactor), this);
      }
      // draw the curly bar
      else {
        int rowLength = getTerminalRowLength(1);

        Point sp = this.getSouth();
        // move over left one-half the length of a row
        sp.x -= (int) ((portSize * rowLength / 2 + 2) * m_currentSFactor);
        sp.y -= (int) ((m_curlyBarWidth / 2 + 4) * m_currentSFactor);

        // overall length of a row plus a little bit extra
        int cbWidth = (int) ((rowLength * portSize + 4) * m_currentSFactor);

        g.drawImage(this.getCurlyBarImage(1),
            sp.x,
            sp.y,
            cbWidth,
            (int) (m_curlyBarWidth * m_currentSFactor),
            this);
      }
    }

    // draw the bar for the east row, if it's needed
    if (isRowLengthTooBig(2)) {
      if (getShowBars())
      // draw the terminal bar
      {

        int barLength = (int) (h * m_currentSFactor);

        Point ep = this.getEast();
        ep.x -= (int) (((w / 2) + 1.75) * m_currentSFactor);
        ep.y -= barLength / 2;

        ImageIcon i = new ImageIcon("images/TerminalBar_EastWest.gif");

        g.drawImage(i.getImage(), ep.x, ep.y, (int) (m_terminalBarWidth * m_currentSFactor),
            barLength, this);
      }
      // draw the curly bar
      else {
        int rowLength = getTerminalRowLength(2);

        Point ep = this.getEast();

        ep.x -= (int) (m_curlyBarWidth * m_currentSFactor);
        ep.y -= (int) ((portSize * rowLength / 2 + 2) * m_currentSFactor);

        // overall length of a row plus a little bit extra
        int cbWidth = (int) ((rowLength * portSize + 4) * m_currentSFactor);

        g.drawImage(this.getCurlyBarImage(2),
            ep.x,
            ep.y,
            (int) (m_curlyBarWidth * m_currentSFactor),
            cbWidth,
            this);
      }
    }

    // draw the bar for the west row, if it's needed
    if (isRowLengthTooBig(3)) {
      if (getShowBars())
      // draw the terminal bar
      {
        int barLength = (int) (h * m_currentSFactor);

        Point wp = this.getWest();

        wp.x -= (int) ((w / 2) * m_currentSFactor);
        wp.y -= barLength / 2;

        ImageIcon i = new ImageIcon("images/TerminalBar_EastWest.gif");

        g.drawImage(i.getImage(),
            wp.x,
            wp.y,
            (int) (m_terminalBarWidth * m_currentSFactor),
            barLength,
            this);
      }
      // draw the curly bar
      else {
        int rowLength = getTerminalRowLength(3);

        Point wp = this.getWest();

        int wfx = (int) ((m_curlyBarWidth / 2 - 1) * m_currentSFactor);
        wp.x -= wfx;

        int wfy = (int) ((portSize * rowLength / 2 + 2) * m_currentSFactor);
        wp.y -= wfy;

        // overall length of a row plus a little bit extra
        int cbWidth = (int) ((rowLength * portSize + 4) * m_currentSFactor);

        g.drawImage(this.getCurlyBarImage(3),
            wp.x,
            wp.y,
            (int) (m_curlyBarWidth * m_currentSFactor),
            cbWidth,
            this);
      }
    }
  }

  /**
   * Position ports.
   */
  public void positionPorts(FontMetrics fm, double scaleFactor) {
    int step = 1;
    int crl = 2; // cluster row length
    int wtoCount = 0;
    boolean isClass = false;
    boolean isOutGroup = false;
    boolean changedNavorder = false;

    Vector portsPerCombo = new Vector();

    Node de = (Element) getUserObject();

    // insure that the Error port is at the end of the vector of ports. If it isn't
    // then put it at the end manually.

    if (de.getNodeName().equals("Navigator")) {
      if (m_ports.size() > 0) {
        FlowGraphPort curPort = null;
        FlowGraphPort lastPort = (FlowGraphPort) m_ports.lastElement();
        Element lastPortElement = (Element) lastPort.getUserObject();
        if (!lastPortElement.getNodeName().equals("ErrorTerminal")) {
          int size = m_ports.size();
          for (int i = 0; i < size; i++) {
            curPort = (FlowGraphPort) m_ports.elementAt(i);
            Element curPortElement = (Element) curPort.getUserObject();
            if (curPortElement.getNodeName().equals("ErrorTerminal")) {
              m_ports.remove(i);
              changedNavorder = true;
              break;
            }
          }
          if (changedNavorder) {
            m_ports.addElement(curPort);
          }

        }
      }
    }

    // If this is a class, then position the ports
    // differently
    if (de.getNodeName().equals("ClassFC")) {
      isClass = true;
      step = 2;

      /*
       * Sort the ports so that the ports are in the same order as the FCIs on the class
       */
      sortPorts(portsPerCombo);

      /*
       * Count the InTerminals
       */
      Enumeration e = m_ports.elements();

      while (e != null && e.hasMoreElements()) {
        // step through all the ports. If we have an inport then increment
        // the WTO count
        FlowGraphPort fgp = (FlowGraphPort) e.nextElement();
        Element port = (Element) fgp.getUserObject();
        if (port.getNodeName().equals("InTerminal")) {
          wtoCount++;
        }
      }
    }

    int portSize = FlowGraphPort.getInitialSize().width;
    Point p = new Point();

    // center
    getCenterFGPs().removeAllElements();
    Enumeration ee = m_ports.elements();

    while (ee != null && ee.hasMoreElements()) {
      FlowGraphPort fgp = (FlowGraphPort) ee.nextElement();

      if (fgp.getAnchorLocation() == 4) {
        m_centerFGPs.addElement(fgp);
      }
    }

    if (m_centerFGPs.size() > 0) {
      p = getCenter();
      // Port positions are stored in unscaled model coordinates, so anchor points taken from the
      // scaled node are divided back by the current scale factor.
      p.x = (int) (p.x / m_currentSFactor);
      p.y = (int) (p.y / m_currentSFactor);

      for (int i = 0; i < m_centerFGPs.size(); i++) {
        ((FlowGraphPort) m_centerFGPs.elementAt(i)).setPosition(p);
        // A fresh Point is made after each setPosition because the same object would otherwise be
        // shared by several ports and moved by later steps.
        p = new Point(p.x, p.y);
      }
    }

    // north

    getNorthFGPs().removeAllElements();
    // The row length is reset to zero before counting, so a side with no ports reports zero and
    // isRowLengthTooBig returns false for it.
    setTerminalRowLength(0, 0);

    ee = m_ports.elements();
    while (ee != null && ee.hasMoreElements()) {
      FlowGraphPort fgp = (FlowGraphPort) ee.nextElement();

      if (fgp.getAnchorLocation() == 0) {
        m_northFGPs.addElement(fgp);
      }
    }

    if (isClass && m_northFGPs.size() > 0) {
      // are there any outports for class?
      FlowGraphPort fgp = (FlowGraphPort) m_northFGPs.elementAt(0);
      Element outPort = (Element) fgp.getUserObject();
      if (outPort.getNodeName().equals("OutTerminal")) {
        isOutGroup = true;
      }
    }

    if (m_northFGPs.size() > 0) {

      p = getNorth();
      p.x = (int) (p.x / m_currentSFactor);
      p.y = (int) (p.y / m_currentSFactor);

      int s = 0;
      if (isClass) {
        // For a class the row length is based on the InTerminal count times the cluster width, not
        // on the ports actually on this side. Three InTerminals give 3 * 2 = 6 cells.
        s = wtoCount * crl;
      } else {
        s = m_northFGPs.size();
      }

      setTerminalRowLength(0, s);

      // Centres the row on the anchor point. With portSize 10 and s = 4 the start shifts left by 5
      // + 10 * 1 = 15; with s = 3 it shifts by 10 * 1 = 10.
      if (s % 2 == 0) {
        p.x -= portSize / 2 + portSize * ((s - 1) / 2);
      } else {
        p.x -= portSize * (s / 2);
      }

      int dex = 0;

      for (int i = 0; i < m_northFGPs.size(); i++) {
        if (isOutGroup) {
          // Each cluster takes tmp consecutive outports; the inner loop advances i itself and the
          // i-- undoes the outer loop's extra increment. If portsPerCombo has fewer entries than
          // clusters on this row, elementAt throws.
          int tmp = ((Integer) portsPerCombo.elementAt(dex)).intValue();
          int j = 0;

          // assign first 'tmp' outports from vector to be in this cluster
          for (j = 0; j < tmp; j++) {
            ((FlowGraphPort) m_northFGPs.elementAt(i)).setPosition(p);
            p = new Point(p.x, p.y);
            p.x += portSize;
            i++;
          }

          // move ahead by (crl - tmp) cells (vacant cells in cluster)
          for (j = tmp; j < crl; j++) {
            p.x += portSize;
          }

          i--;
          dex++; // keep track of the Vector position to know the number of outports in
                  // cluster
        } else {

          ((FlowGraphPort) m_northFGPs.elementAt(i)).setPosition(p);
          p = new Point(p.x, p.y);

          p.x += portSize * step;

        }
      }

    }

    // south
    isOutGroup = false;
    getSouthFGPs().removeAllElements();
    setTerminalRowLength(1, 0);
    ee = m_ports.elements();
    while (ee != null && ee.hasMoreElements()) {
      FlowGraphPort fgp = (FlowGraphPort) ee.nextElement();
      if (fgp.getAnchorLocation() == 1) {
        m_southFGPs.addElement(fgp);
      }
    }

    if (isClass && m_southFGPs.size() > 0) {
      // are there any outports for class?
      FlowGraphPort fgp = (FlowGraphPort) m_southFGPs.elementAt(0);
      Element outPort = (Element) fgp.getUserObject();
      if (outPort.getNodeName().equals("OutTerminal")) {
        isOutGroup = true;
      }
    }

    if (m_southFGPs.size() > 0) {
      p = getSouth();
      p.x = (int) (p.x / m_currentSFactor);
      p.y = (int) (p.y / m_currentSFactor);

      int s = 0;
      if (isClass) {
        s = wtoCount * crl;
      } else {
        s = m_southFGPs.size();
      }

      setTerminalRowLength(1, s);

      if (s % 2 == 0) {
        p.x -= portSize / 2 + portSize * ((s - 1) / 2);
      } else {
        p.x -= portSize * (s / 2);
      }

      int dex = 0;
      for (int i = 0; i < m_southFGPs.size(); i++) {
        if (isOutGroup) // if this class uses wtos and we want to show them
                        // then do this processing...
        {

          int tmp = ((Integer) portsPerCombo.elementAt(dex)).intValue();
          int j = 0;

          // assign first 'tmp' outports from vector to be in this cluster
          for (j = 0; j < tmp; j++) {
            ((FlowGraphPort) m_southFGPs.elementAt(i)).setPosition(p);
            p = new Point(p.x, p.y);
            p.x += portSize;
            i++;
          }

          // move ahead by (crl - tmp) cells (vacant cells in cluster)
          for (j = tmp; j < crl; j++) {
            p.x += portSize;
          }
          i--;
          dex++;
        } else {

          ((FlowGraphPort) m_southFGPs.elementAt(i)).setPosition(p);
          p = new Point(p.x, p.y);

          p.x += portSize * step;

        }
      }
    }

    // east
    getEastFGPs().removeAllElements();
    isOutGroup = false;
    setTerminalRowLength(2, 0);
    ee = m_ports.elements();

    while (ee != null && ee.hasMoreElements()) {
      FlowGraphPort fgp = (FlowGraphPort) ee.nextElement();
      if (fgp.getAnchorLocation() == 2) {
        m_eastFGPs.addElement(fgp);
      }
    }

    if (isClass && m_eastFGPs.size() > 0) {
      // are there any outports for class?
      FlowGraphPort fgp = (FlowGraphPort) m_eastFGPs.elementAt(0);
      Element outPort = (Element) fgp.getUserObject();
      if (outPort.getNodeName().equals("OutTerminal")) {
        isOutGroup = true;
      }
    }

    if (m_eastFGPs.size() > 0) {
      p = getEast();
      p.x = (int) (p.x / m_currentSFactor);
      p.y = (int) (p.y / m_currentSFactor);

      int s = 0;
      if (isClass) {
        s = wtoCount * crl;
      } else {
        s = m_eastFGPs.size();
      }
      setTerminalRowLength(2, s);

      if (s % 2 == 0) {
        // Same centring along y for side rows, minus one pixel; the arithmetic differs from the
        // north/south form, so s = 4 with portSize 10 gives 30 / 2 - 1 = 14.
        p.y -= portSize * (s - 1) / 2 - 1;
      } else {
        p.y -= portSize * (s / 2) - 1;
      }

      int dex = 0;

      for (int i = 0; i < m_eastFGPs.size(); i++) {
        if (isOutGroup) {
          int tmp = ((Integer) portsPerCombo.elementAt(dex)).intValue();
          int j = 0;

          // assign first 'tmp' outports from vector to be in this cluster
          for (j = 0; j < tmp; j++) {
            ((FlowGraphPort) m_eastFGPs.elementAt(i)).setPosition(p);
            p = new Point(p.x, p.y);
            p.y += portSize;
            i++;
          }

          // move ahead by (crl - tmp) cells (vacant cells in cluster)
          for (j = tmp; j < crl; j++) {
            p.y += portSize;
          }
          i--;
          dex++;
        } else {
          ((FlowGraphPort) m_eastFGPs.elementAt(i)).setPosition(p);
          p = new Point(p.x, p.y);

          p.y += portSize * step;

        }
      }
    }

    // west

    getWestFGPs().removeAllElements();
    isOutGroup = false;
    setTerminalRowLength(3, 0);
    ee = m_ports.elements();
    while (ee != null && ee.hasMoreElements()) {
      FlowGraphPort fgp = (FlowGraphPort) ee.nextElement();

      if (fgp.getAnchorLocation() == 3) {
        m_westFGPs.addElement(fgp);
      }
    }

    if (isClass && m_westFGPs.size() > 0) {
      // are there any outports for class?
      FlowGraphPort fgp = (FlowGraphPort) m_westFGPs.elementAt(0);
      Element outPort = (Element) fgp.getUserObject();
      if (outPort.getNodeName().equals("OutTerminal")) {
        isOutGroup = true;
      }
    }

    if (m_westFGPs.size() > 0) {
      p = getWest();
      p.x = (int) (p.x / m_currentSFactor);
      p.y = (int) (p.y / m_currentSFactor);

      int s = 0;
      if (isClass) {
        s = wtoCount * crl;
      } else {
        s = m_westFGPs.size();
      }

      setTerminalRowLength(3, s);

      if (s % 2 == 0) {
        p.y -= portSize * (s - 1) / 2 - 1;
      } else {
        p.y -= portSize * (s / 2) - 1;
      }

      int dex = 0;

      for (int i = 0; i < m_westFGPs.size(); i++) {
        if (isOutGroup) // if this class uses wtos and we want to show
                        // them then do this processing...
        {
          int tmp = ((Integer) portsPerCombo.elementAt(dex)).intValue();
          int j = 0;

          // assign first 'tmp' outports from vector to be in this cluster
          for (j = 0; j < tmp; j++) {
            ((FlowGraphPort) m_westFGPs.elementAt(i)).setPosition(p);
            p = new Point(p.x, p.y);
            p.y += portSize;
            i++;
          }

          // move ahead by (crl - tmp) cells (vacant cells in cluster)
          for (j = tmp; j < crl; j++) {
            p.y += portSize;
          }

          i--;
          dex++; // keep track of which VECTOR position we are in
                  // (what is the number of outports in cluster)
        } else {

          ((FlowGraphPort) m_westFGPs.elementAt(i)).setPosition(p);
          p = new Point(p.x, p.y);

          p.y += portSize * step;

        }
      }
    }

  }

  /**
   * Sets whether this node is shown with terminal bars.
   * @param newShowBars boolean
   */
  public void setShowBars(boolean newShowBars) {

    try {
      // A canvas of another type is ignored, so the setting is not recorded.
      ConnectorFlowGraphCanvas g = (ConnectorFlowGraphCanvas) getGraph((Container) m_tool.getView());
      g.setShowBars(this.getUUID(), newShowBars);

    } catch (ClassCastException be) {
    }

  }

  /**
   * Sets the length of a row of terminals on any given side of the node (for WTO views).
   * @param length int - the new length of the row
   */
  public void setTerminalRowLength(int whichRow, int length) {
    if (m_terminalRowLength == null) {
      m_terminalRowLength = new int[] { 1, 1, 1, 1 };
    }

    m_terminalRowLength[whichRow] = length;
  }

  /**
   * Reorders the ports so that each InTerminal is followed by the OutTerminals of the same FCInteraction, and adds the number of OutTerminals of each
   * group to the given vector.
   */

  public Vector sortPorts(Vector portsPerGroup) {
    Vector sortedInPorts = new Vector();
    Vector sortedOutPorts = new Vector();

    Element de = (Element) getUserObject();

    // The clone keeps the original port order; any exception during sorting (for example a cast
    // failure or a null type element) restores it, so ports are never lost.
    Vector v = (Vector) m_ports.clone(); // so that if there is a problem sorting,
                                          // the ports are still there

    try {

      // put the ports in their respective Vectors
      for (int i = 0; i < m_ports.size(); i++) {
        FlowGraphPort flp = (FlowGraphPort) m_ports.elementAt(i);
        Element port = (Element) flp.getUserObject();
        if (port.getNodeName().equals("InTerminal")) {
          sortedInPorts.addElement(flp);
        } else if (port.getNodeName().equals("OutTerminal")) {
          sortedOutPorts.addElement(flp);
        }
      }

      // clear the ports Vector so we can reassign in order to m_ports
      m_ports = new Vector();

      NodeList interactions = (m_model.getType(de)).getElementsByTagName("FCInteraction");

      int intCount = interactions.getLength();
      int incount = sortedInPorts.size();
      int outcount = sortedOutPorts.size();

      // for each interaction, collect a group of outports that belongs
      // to it and move it to the ports Vector

      for (int i = 0; i < intCount; i++) {
        boolean foundIP = false;

        Element cluster = (Element) interactions.item(i);

        // is there a representative InTerminalRef for this FCI?

        NodeList IPs = cluster.getElementsByTagName("InTerminalRef");

        if (IPs.getLength() > 0) {
          Element InTerminalRef = (Element) IPs.item(0);
          String ITId = InTerminalRef.getAttribute("href");

          XLink ITHRef = new XLink(ITId);
          FlowGraphPort inFLP = null;
          Element inPort = null;
          String InPortId = null;

          if (ITHRef.isLocal()) {
            // The first character of a local href is dropped so the remainder can be compared with
            // the port's "xmi.uuid" attribute.
            InPortId = ITId.substring(1);

            // search the ports for the one (InTerminal) belonging to this FCI
            for (int j = 0; j < incount; j++) {
              inFLP = (FlowGraphPort) sortedInPorts.elementAt(j);
              inPort = (Element) inFLP.getUserObject();
              // If no InTerminal matches, inFLP still holds the last port scanned, so foundIP, not
              // inFLP, decides whether the group is used.
              if (inPort != null && InPortId.equals(inPort.getAttribute("xmi.uuid"))) {
                foundIP = true; // yes, there is
                break;
              }
            }
          }

          // there's an InTerminalRef in this FCI interaction, so find out its owner

          if (foundIP) {
            // is there an OutTerminal(s) given for this interaction?
            NodeList OPs = cluster.getElementsByTagName("OutTerminalRef");
            int t = OPs.getLength();
            if (t > 0) {
              // keep this OutTerminal along with others like it in a vector with the current
              // InTerminal at the head of group

              Vector tmpvector = new Vector();
              FlowGraphPort outFLP = null;
              String OutPortId = null;
              String OPId = null;

              for (int k = 0; k < t; k++) {
                OPId = ((Element) OPs.item(k)).getAttribute("href");

                // Only hrefs starting with "|" are treated as local references; the leading
                // character is stripped to get the uuid compared against "xmi.uuid".
                if (OPId != null && OPId.startsWith("|")) {
                  OutPortId = OPId.substring(1);

                  // search the ports
                  for (int l = 0; l < outcount; l++) {
                    outFLP = (FlowGraphPort) sortedOutPorts.elementAt(l);
                    Element tmp = (Element) outFLP.getUserObject();
                    if (tmp != null && OutPortId.equals(tmp.getAttribute("xmi.uuid"))) {
                      tmpvector.addElement(outFLP);
                      break;
                    }
                  }
                }
              }

              // A group is added only when at least one OutTerminal was matched; its count goes
              // into portsPerGroup, which positionPorts reads in the same order to size each
              // cluster.
              if (tmpvector.size() > 0) {
                m_ports.addElement(inFLP);
                for (int m = 0; m < tmpvector.size(); m++) {
                  FlowGraphPort outFLPc = (FlowGraphPort) tmpvector.elementAt(m);
                  m_ports.addElement(outFLPc);
                }

                portsPerGroup.addElement(new Integer(tmpvector.size()));

              }
            }
          }
        }
      }

      // keep every port that was not placed in a group, after the groups
      for (int i = 0; i < v.size(); i++) {
        FlowGraphPort flp = (FlowGraphPort) v.elementAt(i);
        if (!m_ports.contains(flp)) {
          m_ports.addElement(flp);
          if (!((Element) flp.getUserObject()).getNodeName().equals("InTerminal")) {
            portsPerGroup.addElement(new Integer(1));
          }
        }
      }
    } catch (Exception e) {
      m_ports = v;
    }
    return portsPerGroup;
  }
}
