/*
 * Draws a link between two flow graph nodes and lets a click point split the link's bend points.
 * drawMe picks the start and end points in unscaled coordinates, either from the node side facing
 * the other node or from the terminal port. It then draws a three segment loop for a self link, a
 * polyline through the stored bend points, or a three segment Manhattan route, scaling each point
 * by the zoom factor. Each paint replaces lastLines with the drawn segments in view coordinates
 * and, for straight links, stores the scaled end points in startPoint and endPoint.
 * splitBendPoints reads that state, so its result reflects the geometry of the latest drawMe call.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivm.tools.composer.FlowGraphLink;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.Line;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.jgraph.GraphicObject;
import com.ibm.jgraph.LinkDecorationObject;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Title: ConnectorFlowGraphLink.java<br>
 * Description: Override of FlowGraphLink to support Manhattan Style Links<br>
 */

public class ConnectorFlowGraphLink extends FlowGraphLink {
  private final static String copyright =
      "Licensed Material - Property of Example Corp \n" +
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Passes every argument unchanged to FlowGraphLink; this class adds no instance fields of its
   * own.
   */
  public ConnectorFlowGraphLink(FlowGraphNode sourceNode,
      FlowGraphNode targetNode, IBaseModel model, double sFactor) {
    super(sourceNode, targetNode, model, sFactor);
  }

  /**
   * Draws the link as a self link, a line through its bend points or a
   * Manhattan style link, with its decorations and error marker.
   */
  public void drawMe(Graphics gr, double sFactor, FontMetrics fontMetrics) {
    // Set to 1 once the straight-link branch has painted the error marker at its last segment, so
    // the shared marker block near the end of the method does not paint it a second time.
    int errorDrawn = 0;
    if (m_isHidden)
      return;

    // Stored before any point math; every division and multiplication by the factor below uses
    // this field rather than the parameter.
    m_currentSFactor = sFactor;
    if (m_isSelected) {
      gr.setColor(m_selectedColor);
    } else {
      gr.setColor(m_color);
    }

    Point startPoint = null, endPoint = null;
    Point bendPoint = null;

    // A link whose source or target terminal has no port is still drawn, along a node side, but it
    // also gets the error marker.
    boolean hasError = false;
    if ((this.getSourceNode().getPort(this.getSourceTerminalId()) == null) ||
        (this.getTargetNode().getPort(this.getTargetTerminalId()) == null)) {
      hasError = true;
    }

    // anchor location 4 is a free location, the end point follows the node sides
    if (this.getSourceNode().getPort(this.getSourceTerminalId()) == null ||
        this.getSourceNode().getPort(this.getSourceTerminalId())
        .getAnchorLocation() == 4) {
      // Side choice example: source base (0,0) and target base (100,40) give xOffset 100 > yOffset
      // 40 with a positive xOffset, so the link leaves from the source's east side; when both
      // offsets have equal magnitude the vertical sides are used.
      Point basePoint1 = getSourceNode().getBaseLocation();
      Point basePoint2 = getTargetNode().getBaseLocation();
      int xOffset = basePoint2.x - basePoint1.x;
      int yOffset = basePoint2.y - basePoint1.y;

      if (Math.abs(xOffset) > Math.abs(yOffset)) {
        if (xOffset > 0) {
          startPoint = new Point(getSourceNode().getEast());
        } else {
          startPoint = new Point(getSourceNode().getWest());
        }
      } else {
        if (yOffset > 0) {
          startPoint = new Point(getSourceNode().getSouth());
        } else {
          startPoint = new Point(getSourceNode().getNorth());
        }
      }
      // The side point is divided by the zoom factor so the route math below works in unscaled
      // coordinates, which are multiplied back before drawing; with a factor of 2 an east point at
      // (200,100) becomes (100,50), and integer truncation can shift it by one unit.
      startPoint.x = (int) (startPoint.x / m_currentSFactor);
      startPoint.y = (int) (startPoint.y / m_currentSFactor);
    } else {
      startPoint = new Point(getSourceNode().getPort(this.getSourceTerminalId())
          .getPosition());

      // A ConnectorFlowGraphNode may replace a port that is part of a bar with a corrected point;
      // for any other node type the cast fails, the exception is ignored and the port position is
      // kept, as it also is when the correction is null.
      try {
        ConnectorFlowGraphNode cfg = (ConnectorFlowGraphNode) this.getSourceNode();
        if (cfg.isPartOfBar(this.getSourceTerminalId())) {
          Point bp = cfg.getPortCorrection(this.getSourceTerminalId());
          if (bp != null) {
            startPoint = bp;
          }
        }
      }
      catch (ClassCastException ce) {
      }
    }

    if (this.getTargetNode().getPort(this.getTargetTerminalId()) == null ||
        this.getTargetNode().getPort(this.getTargetTerminalId())
        .getAnchorLocation() == 4) {
      // The same base-location offsets as for the source are used, mirrored: a target to the right
      // of the source is entered from its west side, one below it from its north side.
      Point basePoint1 = getSourceNode().getBaseLocation();
      Point basePoint2 = getTargetNode().getBaseLocation();
      int xOffset = basePoint2.x - basePoint1.x;
      int yOffset = basePoint2.y - basePoint1.y;

      if (Math.abs(xOffset) > Math.abs(yOffset)) {
        if (xOffset > 0) {
          endPoint = new Point(getTargetNode().getWest());
        } else {
          endPoint = new Point(getTargetNode().getEast());
        }
      } else {
        if (yOffset > 0) {
          endPoint = new Point(getTargetNode().getNorth());
        } else {
          endPoint = new Point(getTargetNode().getSouth());
        }
      }
      endPoint.x = (int) (endPoint.x / m_currentSFactor);
      endPoint.y = (int) (endPoint.y / m_currentSFactor);
    } else {
      endPoint = new Point(getTargetNode().getPort(this.getTargetTerminalId())
          .getPosition());

      try {
        ConnectorFlowGraphNode cfg = (ConnectorFlowGraphNode) this.getTargetNode();
        if (cfg.isPartOfBar(this.getTargetTerminalId())) {
          Point bp = cfg.getPortCorrection(this.getTargetTerminalId());
          if (bp != null) {
            endPoint = bp;
          }
        }
      }
      catch (ClassCastException ce) {
      }
    }

    // A self link is drawn as a loop: two bend points are offset from the start and end by 30 and
    // 15 units in a direction chosen by the layout style, and three segments join them.
    if (this.getTargetNode() == this.getSourceNode()) {
      //Same Source & Target
      Point inBendPoint = new Point(startPoint);
      Point outBendPoint = new Point(endPoint);

      // Example with style 7: start (100,50) and end (100,100) give an in bend at (130,65) and an
      // out bend at (130,85), a loop to the right; style 8 mirrors it to the left, style 9 lifts
      // it 30 units above the start and any other style drops it 30 units below.
      if (m_layoutStyle == 7) {
        inBendPoint.x = inBendPoint.x + 30;
        inBendPoint.y = inBendPoint.y + 15;
        outBendPoint.x = inBendPoint.x;
        outBendPoint.y = outBendPoint.y - 15;
      } else if (m_layoutStyle == 8) {
        inBendPoint.x = inBendPoint.x - 30;
        inBendPoint.y = inBendPoint.y - 15;
        outBendPoint.x = inBendPoint.x;
        outBendPoint.y = outBendPoint.y + 15;
      } else if (m_layoutStyle == 9) {
        inBendPoint.x = inBendPoint.x + 15;
        inBendPoint.y = inBendPoint.y - 30;
        outBendPoint.x = outBendPoint.x - 15;
        outBendPoint.y = inBendPoint.y;
      } else {
        inBendPoint.x = inBendPoint.x - 15;
        inBendPoint.y = inBendPoint.y + 30;
        outBendPoint.x = outBendPoint.x + 15;
        outBendPoint.y = inBendPoint.y;
      }

      //draw the lines and figure of last lines
      Point d_startPoint = new Point(((int) (startPoint.x * m_currentSFactor)),
          ((int) (startPoint.y * m_currentSFactor)));
      Point d_inBendPoint = new Point(((int) (inBendPoint.x * m_currentSFactor)),
          ((int) (inBendPoint.y * m_currentSFactor)));
      Point d_outBendPoint = new Point(
          ((int) (outBendPoint.x * m_currentSFactor)),
          ((int) (outBendPoint.y * m_currentSFactor)));
      Point d_endPoint = new Point(((int) (endPoint.x * m_currentSFactor)),
          ((int) (endPoint.y * m_currentSFactor)));
      gr.drawLine(d_startPoint.x, d_startPoint.y, d_inBendPoint.x,
          d_inBendPoint.y);
      gr.drawLine(d_inBendPoint.x, d_inBendPoint.y, d_outBendPoint.x,
          d_outBendPoint.y);
      gr.drawLine(d_outBendPoint.x, d_outBendPoint.y, d_endPoint.x,
          d_endPoint.y);

      // lastLines always holds the segments drawn by the latest paint, in view coordinates;
      // splitBendPoints hit-tests against them.
      lastLines.removeAllElements();
      lastLines.addElement(new Line(d_startPoint, d_inBendPoint));
      lastLines.addElement(new Line(d_inBendPoint, d_outBendPoint));
      lastLines.addElement(new Line(d_outBendPoint, d_endPoint));

      //hack, if user object is null, the object has not been added to the
      //graph yet
      Element ge = (Element) ( (GraphicObject) m_targetObject).getUserObject();
      // Returning here skips both the decorations and the error marker for a self link whose
      // target user object is missing or is a MapFC element.
      if (ge == null || ge.getNodeName().equals("MapFC")) {
        return;
      }

      LinkDecorationObject s = getSourceDecoration();
      if (s != null) {
        // Decorations receive the unscaled bend point next to the end, the unscaled end point
        // itself and the factor.
        drawDecoration(gr, m_currentSFactor, s, inBendPoint, startPoint);
      }

      LinkDecorationObject t = getTargetDecoration();
      if (t != null) {
        drawDecoration(gr, m_currentSFactor, t, outBendPoint, endPoint);
      }

      if (hasError == true) {
        Point m_errorTranslation = new Point();
        m_errorComponent.setSize(fontMetrics.getHeight(),
            fontMetrics.getHeight());
        gr.translate(m_errorTranslation.x, m_errorTranslation.y);
        m_errorComponent.paint(gr);
        gr.translate( -m_errorTranslation.x, -m_errorTranslation.y);
      }
    } else {
      // Straight style: the link runs from the start through each stored bend point to the end.
      if (m_isManhattanStyle == false) {
        Point d_startPoint = new Point(((int) (startPoint.x * m_currentSFactor)),
            ((int) (startPoint.y * m_currentSFactor)));
        Point d_endPoint = new Point(((int) (endPoint.x * m_currentSFactor)),
            ((int) (endPoint.y * m_currentSFactor)));
        // The scaled end points are kept in fields so splitBendPoints can classify a link that has
        // no bend points.
        this.startPoint = new Point(d_startPoint);
        this.endPoint = new Point(d_endPoint);

        lastLines.removeAllElements();
        // newPoint starts as the start point, so with no bend points the segment drawn after the
        // loop joins start and end directly, and the target decoration and error marker then use
        // the start point as the neighbouring point.
        Point oldPoint, newPoint = d_startPoint;
        for (int b = 0; b < m_bendPoints.size(); b++) {
          oldPoint = newPoint;
          newPoint = convertBendPointToViewCoords( (Point) m_bendPoints.elementAt(b));
          gr.drawLine(oldPoint.x, oldPoint.y, newPoint.x, newPoint.y);
          if (this.m_isSelected) {
            // Selected links show a small filled handle at each bend point.
            gr.fillOval(newPoint.x - 2, newPoint.y - 2, 6, 6);
          }
          lastLines.addElement(new Line(oldPoint, newPoint));
        }
        gr.drawLine(newPoint.x, newPoint.y, d_endPoint.x, d_endPoint.y);
        lastLines.addElement(new Line(newPoint, d_endPoint));

        // When the target's user object is null or a MapFC element, only the decorations are
        // skipped; the error marker below is still painted.
        Element ge = (Element) ( (GraphicObject) m_targetObject).getUserObject();
        if (ge != null && !ge.getNodeName().equals("MapFC")) {
          LinkDecorationObject s = getSourceDecoration();
          if (s != null) {
            Line line = (Line) lastLines.elementAt(0);
            // The end of the first segment is the first bend point, or the end point when there
            // are none; it is divided back by the factor to match the unscaled startPoint passed
            // with it.
            bendPoint = new Point( (int) (line.getEnd().x / m_currentSFactor),
                (int) (line.getEnd().y / m_currentSFactor));
            drawDecoration(gr, m_currentSFactor, s, bendPoint, startPoint);

          }

          LinkDecorationObject t = getTargetDecoration();
          if (t != null) {
            bendPoint = new Point( (int) (newPoint.x / m_currentSFactor),
                (int) (newPoint.y / m_currentSFactor));
            drawDecoration(gr, m_currentSFactor, t, bendPoint, endPoint);
          }
        }

        if (hasError == true) {
          Point m_errorTranslation = new Point();
          m_errorComponent.setSize(fontMetrics.getHeight(),
              fontMetrics.getHeight());
          // The marker is centred on the midpoint of the last segment in view coordinates; last
          // bend (100,100), end (200,140) and a font height of 12 give midpoint (150,120) and a
          // translation of (144,114) for the 12 by 12 marker.
          m_errorTranslation.x = newPoint.x + d_endPoint.x;
          m_errorTranslation.y = newPoint.y + d_endPoint.y;
          m_errorTranslation.x = m_errorTranslation.x / 2;
          m_errorTranslation.y = m_errorTranslation.y / 2;
          m_errorTranslation.x = m_errorTranslation.x - (fontMetrics.getHeight() / 2);
          m_errorTranslation.y = m_errorTranslation.y - (fontMetrics.getHeight() / 2);
          gr.translate(m_errorTranslation.x, m_errorTranslation.y);
          m_errorComponent.paint(gr);
          gr.translate( -m_errorTranslation.x, -m_errorTranslation.y);

          //set a flag to tell us not to worry about drawing the error marker here
          errorDrawn = 1;
        }
      } else {
        // Manhattan style: both bend points take either the midpoint x or the midpoint y of start
        // and end, which gives an axis-aligned route of three segments.
        Point inBendPoint = new Point(startPoint);
        Point outBendPoint = new Point(endPoint);
        // Example with style 7: start (0,0) and end (100,60); start.y is not greater than end.y,
        // so both bends take y 30 and the route is (0,0), (0,30), (100,30), (100,60); when start.y
        // is greater, both bends take the midpoint x and the middle segment is vertical.
        if (m_layoutStyle == 7) {
          if (startPoint.y > endPoint.y) {
            inBendPoint.x = inBendPoint.x + ( (endPoint.x - startPoint.x) / 2);
            outBendPoint.x = inBendPoint.x;
          } else {
            inBendPoint.y = inBendPoint.y + ( (endPoint.y - startPoint.y) / 2);
            outBendPoint.y = inBendPoint.y;
          }
        } else if (m_layoutStyle == 8) {
          if (startPoint.y < endPoint.y) {
            inBendPoint.x = inBendPoint.x + ( (endPoint.x - startPoint.x) / 2);
            outBendPoint.x = inBendPoint.x;
          } else {
            inBendPoint.y = inBendPoint.y + ( (endPoint.y - startPoint.y) / 2);
            outBendPoint.y = inBendPoint.y;
          }
        } else if (m_layoutStyle == 9) {
          if (startPoint.x > endPoint.x) {
            inBendPoint.y = inBendPoint.y + ( (endPoint.y - startPoint.y) / 2);
            outBendPoint.y = inBendPoint.y;
          } else {
            inBendPoint.x = inBendPoint.x + ( (endPoint.x - startPoint.x) / 2);
            outBendPoint.x = inBendPoint.x;
          }
        } else {
          if (startPoint.x < endPoint.x) {
            inBendPoint.y = inBendPoint.y + ( (endPoint.y - startPoint.y) / 2);
            outBendPoint.y = inBendPoint.y;
          } else {
            inBendPoint.x = inBendPoint.x + ( (endPoint.x - startPoint.x) / 2);
            outBendPoint.x = inBendPoint.x;
          }
        }

        //draw the lines and figure of last lines
        Point d_startPoint = new Point(((int) (startPoint.x * m_currentSFactor)),
            ((int) (startPoint.y * m_currentSFactor)));
        Point d_inBendPoint = new Point(
            ((int) (inBendPoint.x * m_currentSFactor)),
            ((int) (inBendPoint.y * m_currentSFactor)));
        Point d_outBendPoint = new Point(
            ((int) (outBendPoint.x * m_currentSFactor)),
            ((int) (outBendPoint.y * m_currentSFactor)));
        Point d_endPoint = new Point(((int) (endPoint.x * m_currentSFactor)),
            ((int) (endPoint.y * m_currentSFactor)));
        gr.drawLine(d_startPoint.x, d_startPoint.y, d_inBendPoint.x,
            d_inBendPoint.y);
        gr.drawLine(d_inBendPoint.x, d_inBendPoint.y, d_outBendPoint.x,
            d_outBendPoint.y);
        gr.drawLine(d_outBendPoint.x, d_outBendPoint.y, d_endPoint.x,
            d_endPoint.y);

        // These three view-coordinate segments are what splitBendPoints later tests, even though a
        // Manhattan link has no stored bend points of its own.
        lastLines.removeAllElements();
        lastLines.addElement(new Line(d_startPoint, d_inBendPoint));
        lastLines.addElement(new Line(d_inBendPoint, d_outBendPoint));
        lastLines.addElement(new Line(d_outBendPoint, d_endPoint));

        //hack, if user object is null, the object has not been added to the
        //graph yet
        Element ge = (Element) ( (GraphicObject) m_targetObject).getUserObject();
        if (ge != null && !ge.getNodeName().equals("MapFC")) {
          LinkDecorationObject s = getSourceDecoration();
          if (s != null) {
            drawDecoration(gr, m_currentSFactor, s, inBendPoint, startPoint);

          }

          LinkDecorationObject t = getTargetDecoration();
          if (t != null) {
            drawDecoration(gr, m_currentSFactor, t, outBendPoint, endPoint);
          }
        }
      }
      if (hasError == true) {
        if (errorDrawn == 0) {
          Point m_errorTranslation = new Point();
          m_errorComponent.setSize(fontMetrics.getHeight(),
              fontMetrics.getHeight());
          // Reached only by Manhattan links with an error, since the straight branch sets
          // errorDrawn whenever it has one; start (0,0), end (100,60), factor 1.5 and font height
          // 12 give midpoint (50,30), view point (75,45) and translation (69,39).
          m_errorTranslation.x = startPoint.x + endPoint.x;
          m_errorTranslation.y = startPoint.y + endPoint.y;
          m_errorTranslation.x = m_errorTranslation.x / 2;
          m_errorTranslation.y = m_errorTranslation.y / 2;
          m_errorTranslation.x = (int) (m_errorTranslation.x * m_currentSFactor) -
              (fontMetrics.getHeight() / 2);
          m_errorTranslation.y = (int) (m_errorTranslation.y * m_currentSFactor) -
              (fontMetrics.getHeight() / 2);
          gr.translate(m_errorTranslation.x, m_errorTranslation.y);
          m_errorComponent.paint(gr);
          gr.translate( -m_errorTranslation.x, -m_errorTranslation.y);
        }
      }
    }
  }

  /**
   * Splits the bend points at the given view point. Returns a vector with the
   * bend points before the split, the bend points after it (both as comma
   * separated strings) and the layout style as an Integer.
   */
  public Vector splitBendPoints(Point p) {
    StringBuffer bPs = new StringBuffer();
    StringBuffer bPe = new StringBuffer();
    bPs.append("");
    bPe.append("");
    int layoutStyle = 0;

    // The hit area is a 13 by 13 square centred on p, so a segment passing within 6 pixels counts;
    // lastLines are in view coordinates, so p must be in view coordinates too.
    Rectangle bendRect = new Rectangle(p.x - 6, p.y - 6, 13, 13);
    // Only links with stored bend points fill the before and after lists; otherwise both strings
    // stay empty and only a layout style is computed.
    if (this.m_bendPoints.size() > 0) {

      Vector hiddenBendsBefore = new Vector();
      Vector hiddenBendsAfter = new Vector();

      boolean intersectStarted = false;
      // Segments are scanned in drawing order; the end points of segments preceding the first hit
      // go to the before list, and from the first hit on the segment ends go to the after list,
      // except the end of the last segment, which is the link's end point rather than a bend.
      for (int ls = 0; ls < lastLines.size(); ls++) {
        Line line = (Line) lastLines.elementAt(ls);
        boolean intersects = line.intersects(bendRect);
        if (intersects == true) {
          intersectStarted = true;
        }

        if (intersectStarted == false) {
          if (ls == 0) { //First line
            hiddenBendsBefore.addElement(new Point(line.getEnd()));
          } else {
            hiddenBendsBefore.addElement(new Point(line.getEnd()));
          }
        }

        if (intersectStarted == true && intersects == true) {
          if (ls == 0) { //First Line
            hiddenBendsAfter.addElement(new Point(line.getEnd()));
          } else {
            if (ls == (lastLines.size() - 1)) { //Last Line
              //nop
            } else { //Middle Line
              hiddenBendsAfter.addElement(new Point(line.getEnd()));
            }
          }
          Point p1 = new Point(line.getStart());
          Point p2 = new Point(line.getEnd());
          int xo = p2.x - p1.x;
          int yo = p2.y - p1.y;

          // Each hit segment resets the style from its direction, so the last hit segment wins:
          // mostly horizontal gives 9 rightward and 10 leftward, mostly vertical gives 7 downward
          // and 8 upward; equal offsets count as horizontal here, unlike the side choice in
          // drawMe.
          if (Math.abs(xo) >= Math.abs(yo)) {
            if (xo >= 0) {
              layoutStyle = 9;
            } else {
              layoutStyle = 10;
            }
          } else {
            if (yo >= 0) {
              layoutStyle = 7;
            } else {
              layoutStyle = 8;
            }
          }
        }

        if (intersectStarted == true && intersects == false) {
          if (ls == (lastLines.size() - 1)) { //Last line
            //NOP
          } else { //Middle Line
            hiddenBendsAfter.addElement(new Point(line.getEnd()));
          }
        }
      }

      // Points are converted back from view coordinates and written as a flat list, x then y for
      // each point, with no trailing comma; before bends (10,20) and (30,20) give 10,20,30,20.
      for (int x = 0; x < hiddenBendsBefore.size(); x++) {
        Point nP = convertBendPointFromViewCoords( (Point) hiddenBendsBefore.
            elementAt(x));
        bPs.append(new Integer(nP.x).toString());
        bPs.append(",");
        bPs.append(new Integer(nP.y).toString());
        if (x != (hiddenBendsBefore.size() - 1)) {
          bPs.append(",");
        }
      }

      for (int x = 0; x < hiddenBendsAfter.size(); x++) {
        Point nP = convertBendPointFromViewCoords( (Point) hiddenBendsAfter.
            elementAt(x));
        bPe.append(new Integer(nP.x).toString());
        bPe.append(",");
        bPe.append(new Integer(nP.y).toString());
        if (x != (hiddenBendsAfter.size() - 1)) {
          bPe.append(",");
        }
      }
    } else {
      // Without bend points a Manhattan link keeps its own style, while a straight link is
      // classified by the direction from the startPoint to the endPoint stored by the last paint,
      // using the same rule as a hit segment.
      if (m_isManhattanStyle == true) {
        layoutStyle = this.m_layoutStyle;
      } else {
        Point p1 = new Point(this.startPoint);
        Point p2 = new Point(this.endPoint);
        int xo = p2.x - p1.x;
        int yo = p2.y - p1.y;
        if (Math.abs(xo) >= Math.abs(yo)) {
          if (xo >= 0) {
            layoutStyle = 9;
          } else {
            layoutStyle = 10;
          }
        } else {
          if (yo >= 0) {
            layoutStyle = 7;
          } else {
            layoutStyle = 8;
          }
        }
      }
    }

    // The returned vector always has three elements in this order: before string, after string,
    // Integer style.
    Vector retObj = new Vector();
    retObj.addElement(bPs.toString());
    retObj.addElement(bPe.toString());
    retObj.addElement(new Integer(layoutStyle));
    return retObj;
  }
}
