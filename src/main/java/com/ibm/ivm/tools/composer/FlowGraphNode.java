/*
 * Represents one model element as a node on the flow graph canvas. It reads the element's type,
 * label, icon, saved position and orientation, builds a port for each port child of the type, and
 * draws itself as an image with its label underneath. Positions are kept in model units relative
 * to any parent node and turned into screen pixels by multiplying by the zoom factor, which the
 * constructor, calculateSize and setLocation refresh. setUserObject drives the setup and needs the
 * tool and model set first. drawMe recomputes size and port positions before painting, and
 * setLocation and updateLocationInModel write the position back into the element's x and y
 * attributes.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.jgraph.NodeObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FlowGraphNode extends NodeObject implements ChildGraphNode
{
    /**
     * rotateNode compares its argument against these two values; any other argument leaves the
     * orientation unchanged.
     */
    public static int RIGHT_ROTATION = 1;
    public static int LEFT_ROTATION = 2;
    /**
     * Base name for the fallback icon resources; setUserObject appends a size and ".gif", such as
     * "84.gif", when an element's own sized icon is not found.
     */
    private static final String m_missingIconName = "images" + File.separator+"Missing";
    private static final String copyright = "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
      "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Zoom factor last applied: screen coordinates are model coordinates times this value,
     * truncated to int.
     */
    protected double m_currentSFactor = 1.0;
    /**
     * Replaced by a new empty vector on every setUserObject call; contains, drawMe, getPort and
     * getToolTipText iterate it without a null check, so they rely on setUserObject having run, as
     * the constructor ensures.
     */
    protected Vector m_ports = null;
    protected Tool   m_tool;
    protected IBaseModel m_model;

    /**
     * Image square in screen pixels; calculateSize sets it and m_centerSize to the same value, so
     * the offsets drawMe computes from their difference come to zero.
     */
    protected Dimension m_imageSize = new Dimension(40, 40);
    protected Dimension m_centerSize = new Dimension(40, 40);
    /**
     * Whole node in screen pixels, image plus the label strip beneath it; set by calculateSize and
     * returned directly by getSize.
     */
    protected Dimension m_size = new Dimension(0, 0);
    /**
     * Position in model units, relative to the parent's base location when the node is nested,
     * otherwise to the graph.
     */
    protected Point     m_location = new Point(0, 0);
    protected Component m_component = null;
    protected ImageComponent m_errorComponent = null;
    protected ImageComponent m_dropComponent = null;
    protected double m_imageWidth = 34;
    protected double m_imageHeight = 34;
    protected String m_label = null;
    protected boolean m_selected = false;
    /**
     * getLocation refills and returns this same object, so a caller holding an earlier result sees
     * it change on the next call.
     */
    protected Point m_screenLoc = new Point(0,0);
    protected ChildGraphNode m_graphParent = null;
    /**
     * Static, so one value is shared by every node; setNodeWdit changes it for all of them.
     */
    protected static int m_nodeWidth = 34;
    protected boolean m_errorNode = false;
    protected boolean m_dropNode = false;
    /**
     * Screen-pixel bounds of the node, refreshed in calculateSize and again in drawMe.
     */
    protected Rectangle boundingRect = new Rectangle(0, 0, 0, 0);
    /**
     * When true, setLocation treats incoming coordinates as relative to the enclosing window and
     * converts them to view coordinates first.
     */
    protected boolean dragDropCoords = false;
    /**
     * Stays -1 until setUserObject reads an orientation attribute or setOrientation is called;
     * rotateNode does not move it off -1.
     */
    protected int m_orientation = -1;

    /**
     * Create a node for the given model element.
     * @param ele org.w3c.dom.Element
     * @param tool com.ibm.ivb.jface.Tool
     */
    public FlowGraphNode(Element ele, Tool tool) 
    {
        super("");

        // m_tool and m_model must be assigned before setUserObject, which reads both to find the
        // element's type, icon and ports.
        m_tool = tool;
        m_model = (IBaseModel) ((AbstractApplicationModel)tool.getDefaultModel()).getModel(tool);
        // The zoom factor comes from the first canvas found in the tool's view, so the saved
        // position can be scaled when setUserObject places the node.
        m_currentSFactor = getGraph((Container)(m_tool.getView())).getZoomFactorX();
        // setUserObject does the bulk of the setup: label, error state, image, ports, location and
        // orientation.
        setUserObject(ele);
        // This passes the same label setUserObject already set, so the old and new widths match
        // and the recentering shift in setLabel comes to zero.
        setLabel(ele.getAttribute("xmi.label"));
    }
    /**
     * calculate the dimensions of the node based on the current scaling factor and the type of node.
     *
     * @param fm java.awt.FontMetrics
     * @param scaleFactor the current zoom factor
     *
     */
    public void calculateSize(FontMetrics fm, double scaleFactor)
    {
       // Stored first because positionPorts and the compass-point getters it calls all scale by
       // m_currentSFactor.
       m_currentSFactor = scaleFactor;
       // The four fixed zoom levels get exact pixel sizes of 84, 58, 42 and 30, matching the sized
       // icons loaded in setUserObject; the double comparisons are exact, so only those precise
       // values take these branches.
       double scaleFactor1 = 1.7;
       double scaleFactor2 = 1.235;
       double scaleFactor3 = 0.88;

       if(m_currentSFactor == 2.47)
       {
          m_imageSize.height = m_imageSize.width = 84;
          m_centerSize.height = m_centerSize.width = 84;
       }
       else
         if(m_currentSFactor == scaleFactor1)
         {
            m_imageSize.height = m_imageSize.width = 58;
            m_centerSize.height = m_centerSize.width = 58;
         }
         else
           if(m_currentSFactor == scaleFactor2)
           {
              m_imageSize.height = m_imageSize.width = 42;
              m_centerSize.height = m_centerSize.width = 42;
           }
           else
             if(m_currentSFactor == scaleFactor3)
             {
                m_imageSize.height = m_imageSize.width = 30;
                m_centerSize.height = m_centerSize.width = 30;
             }
             else
             {
                // Any other zoom scales the 34-pixel base image and truncates: 1.5 gives 51, 0.5
                // gives 17.
                m_imageSize.width = (int)(34.0 * m_currentSFactor);
                m_imageSize.height = (int)(34.0 * m_currentSFactor);
                m_centerSize.width = (int)(34.0 * m_currentSFactor);
                m_centerSize.height = (int)(34.0 * m_currentSFactor);
             }

       String label = getLabel();
       Dimension textSize = null;
       if(label != null)
       {
          // The label strip gets 10 pixels of horizontal and 6 of vertical padding; with no label
          // a 10-pixel-wide strip is still reserved, so the node height does not depend on having
          // a label.
          textSize = (new Dimension(fm.stringWidth(label) + 10, fm.getHeight() + 6));
       }
       else
       {
          textSize = (new Dimension(10, fm.getHeight() + 6));
       }
       // Width is the larger of image and label strip, height stacks them: a 34-pixel image with a
       // 50-pixel label in a 15-pixel font gives 60 by 55.
       m_size.width = ((m_imageSize.width >= textSize.width) ? m_imageSize.width : textSize.width);
       m_size.height = m_imageSize.height + textSize.height;
       setSize(m_size);
       // Model width and height divide the zoom back out and truncate, so at 1.5 a 90-pixel width
       // becomes 60.
       setModelWidth((int)((double)(m_size.width)/m_currentSFactor));
       setModelHeight((int)((double)(m_size.height)/m_currentSFactor));

       // Ports must follow any size change because their anchor points come from getNorth,
       // getSouth, getEast, getWest and getCenter, all of which use m_size and m_imageSize.
       positionPorts(fm, m_currentSFactor);
       boundingRect.setLocation((int)(getBaseLocation().x * m_currentSFactor),
                                (int)(getBaseLocation().y * m_currentSFactor));
       boundingRect.setSize(m_size);
    }
   /**
    * Determine if the point is contained in the node
    *
    * @param x The x-ordinate of the point to check.
    * @param y The y-ordinate of the point to check.
    *
    * @see #contains
    */
    public boolean contains(int x, int y)
    {
        return contains(new Point(x,y));
    }
   /**
    * Determine if the point is contained in the node
    *
    * @param pt The point to check
    *
    * @see #contains
    */
    public boolean contains(Point pt)
    {
        // The hit area is the image square plus every port; the label strip below the image does
        // not count.
        boolean containedInNode = false;
        // The image's left edge is getWest().x and its top is getNorth().y, both in screen pixels
        // at the current zoom.
        Rectangle imageRect = new Rectangle(getWest().x,
                                            getNorth().y,
                                            m_imageSize.width, m_imageSize.height);

        if(imageRect.contains(pt))
        {
            containedInNode = true;
        }
        else
        {
            Enumeration portsEnum = m_ports.elements();
            while(portsEnum.hasMoreElements())
            {
                FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();
                if(port.contains(pt))
                {
                    containedInNode = true;
                    break;
                }
            }
        }

        return(containedInNode);
    }
   /**
    * Paint the node.
    *
    * @param   graphics    The graphics object to paint the node in.
    * @param   scaleFactor The current zoom factor for the containing graph.
    * @param   fm          The font metrics used for the label.
    */                            

    public void drawMe(Graphics graphics, double scaleFactor, FontMetrics fm)
    {
        // Set the size of the composite components depending on the scaling factor
        FontMetrics fontMetrics = fm;
        // Size and port positions are recomputed with the zoom being painted, so the label, image
        // and ports below are all placed from current values.
        calculateSize(fontMetrics, scaleFactor);
        boundingRect.setLocation((int)(getBaseLocation().x * scaleFactor),
                                   (int)(getBaseLocation().y * scaleFactor));
        boundingRect.setSize(m_size);

        // paint the line behind the image if this node is inside of a message flow node
        if( (getGraphParent() != null) && (getSelected() != true) )
        {
            // Drawn before the image so the image paints over them, leaving a cross through the
            // image: horizontal from west to east two pixels below the centre, vertical from north
            // to south.
            graphics.setColor(java.awt.Color.darkGray);
            graphics.drawLine(getWest().x,
                              getWest().y + 2,
                              getEast().x,
                              getEast().y + 2);
            graphics.drawLine(getNorth().x,
                              getNorth().y,
                              getSouth().x,
                              getSouth().y);
        }

       // Paint the text of the node
        graphics.setFont(fontMetrics.getFont());
        String label = getLabel();
        // A selected node gets a dark blue box behind its label, as wide as the text and as tall
        // as the font height plus descent, and the text is drawn white on it.
        if(getSelected())
        {
            graphics.setColor(new Color (0,0,108));
            graphics.fillRect((int)(getBaseLocation().x * scaleFactor) + 
                               (m_size.width - fontMetrics.stringWidth(getLabel()))/2,
                                (int)(getBaseLocation().y * scaleFactor) + 
                               m_size.height - fontMetrics.getHeight() - fontMetrics.getDescent(),
                               fontMetrics.stringWidth(getLabel()), 
                               fontMetrics.getHeight() + fontMetrics.getDescent());
            graphics.setColor(java.awt.Color.white);
        }
        else
        {
            graphics.setColor(java.awt.Color.black);
        }

        // The baseline sits 3 pixels above the descent line at the bottom of m_size, and the text
        // is centred in the node width; with no label an empty string is drawn at the right edge
        // instead.
        if(label != null)
        graphics.drawString(getLabel(),
                            (int)(getBaseLocation().x * scaleFactor) + 
                                    (m_size.width - fontMetrics.stringWidth(getLabel()))/2,
                            (int)(getBaseLocation().y * scaleFactor) + 
                                        m_size.height - fontMetrics.getDescent() - 3);
        else
        graphics.drawString("",
                            (int)(getBaseLocation().x * scaleFactor) + m_size.width,
                            (int)(getBaseLocation().y * scaleFactor) + 
                                        m_size.height - fontMetrics.getDescent() - 3);

        // Set color back to black
        graphics.setColor(java.awt.Color.black);

        // Paint the image of the node
        if(m_component != null)
        {
            // Resized on each paint because m_centerSize changes with the zoom in calculateSize.
            m_component.setSize(m_centerSize);
            if(m_component instanceof ImageComponent)
            {
                ((ImageComponent)m_component).setSelected(getSelected());
            }
            // Translating makes the component paint at its own origin, centred horizontally in the
            // node width; the matching reverse translate restores the origin, since ports and the
            // error icon paint in graph coordinates.
            graphics.translate((int)(getBaseLocation().x * scaleFactor) + 
                                (m_size.width - m_centerSize.width)/2, 
                            (int)(getBaseLocation().y * scaleFactor) + (m_imageSize.height - m_centerSize.height)/2);
            m_component.paint(graphics);
            graphics.translate(-((int)(getBaseLocation().x * scaleFactor) + 
                                (m_size.width - m_centerSize.width)/2), 
                            -((int)(getBaseLocation().y * scaleFactor) + (m_imageSize.height - m_centerSize.height)/2));
        }

        // Paint the ports
        Enumeration portsEnum = m_ports.elements();
        // Ports paint with m_currentSFactor, which calculateSize has just set to scaleFactor.
        while(portsEnum.hasMoreElements())
        {
            FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();
            port.paint(graphics, m_currentSFactor);
        }

        // Paint the error node image
        if(m_errorNode)
        {
            // The error icon is placed one font height to the left of where the label text starts
            // and raised by half a font height; with no label it goes one font height in from the
            // right edge.
            Point paintLocation = new Point();

            // Resized to a square of the font height, overriding the 14-pixel size set when the
            // error component was made.
            m_errorComponent.setSize(fontMetrics.getHeight(), fontMetrics.getHeight());
            if(label != null)
            {
                paintLocation.x = (int)(getBaseLocation().x * scaleFactor) + 
                                    (m_size.width - fontMetrics.stringWidth(getLabel()))/2 - fontMetrics.getHeight();
                paintLocation.y = (int)(getBaseLocation().y * scaleFactor) + 
                                        m_size.height - fontMetrics.getHeight() - fontMetrics.getHeight()/2;
            }
            else
            {
                paintLocation.x = (int)(getBaseLocation().x * scaleFactor) + 
                                    m_size.width - fontMetrics.getHeight();
                paintLocation.y = (int)(getBaseLocation().y * scaleFactor) + 
                                        m_size.height - fontMetrics.getDescent() - fontMetrics.getHeight()/2;
            }
            graphics.translate(paintLocation.x, paintLocation.y);
            m_errorComponent.paint(graphics);
            graphics.translate(-paintLocation.x, -paintLocation.y);
        }
    }
    /**
     * get the true location within root graph.
     * @return java.awt.Point
     */
    public Point getBaseLocation()
    {
        // Adds the relative locations up the parent chain to give a model-unit position in the
        // root graph: a parent at (100, 40) and this node at (10, 5) give (110, 45). With no
        // parent the m_location field itself is returned, so changing the result moves the node.
        Point p = null;
        if(m_graphParent == null)
        {
            p = m_location;
        }
        else
        {
            p = new Point(m_graphParent.getBaseLocation());
            p.x += m_location.x;
            p.y += m_location.y;
        }
        return(p);
    }

    /**
     * Get the bounding rectangle.
     */

    public Rectangle getBoundingRectangle()
    {
        return(boundingRect);
    }

    /**
     * Get the center of the identity.
     *
     * @return Point with center location relative to the parent graph.
     */
    public Point getCenter()
    {
        // x is the middle of the full node width, but y is the middle of the image only, so the
        // label strip does not pull the centre down.
        Point center = new Point();

        Point location = null;
        location = getBaseLocation();
        center.x = (int)(location.x * m_currentSFactor) +
                                            m_size.width/2;
        center.y = (int)(location.y * m_currentSFactor) +
                                            (m_imageSize.height)/2;
        return(center);
    }

    public boolean getDragDropCoords()
    {
        return(dragDropCoords);
    }

    /**
     * Get the east of the node
     */
    public Point getEast()
    {
        // x is the image's right edge: with a 60-pixel node and a 34-pixel image the image starts
        // 13 pixels in, so east is at 47 and west at 13; y is the image's vertical middle.
        Point east = new Point();

        Point location = null;
        
        location = getBaseLocation();
        
        east.x = (int)(location.x * m_currentSFactor) +
                        m_size.width - (m_size.width - m_imageSize.width)/2;
        east.y = (int)(location.y * m_currentSFactor) +
                        (m_imageSize.height)/2;
        return(east);
    }
    /**
     * @return com.ibm.ivm.tools.composer.FlowGraphCanvas
     * @param container java.awt.Container
     */
    public FlowGraphCanvas getGraph(Container container)
    {
        // Depth-first search of the view tree that returns the first FlowGraphCanvas in component
        // order, or null when none is found.
        Component [] comps = container.getComponents();

        for(int i = 0; i < comps.length; i++)
        {
            // A failed cast to the canvas sends the search into the component's children; a
            // component that is not a Container fails that cast too, and the exception is
            // swallowed so the loop moves on.
            try { // is the component this FlowGraph container?
                FlowGraphCanvas fg = (FlowGraphCanvas)comps[i];
                return fg;
            }
            catch(Exception ex)
            {
                try { // Is the component a container that contains this FlowGraph component?
                    FlowGraphCanvas fg = getGraph((Container)comps[i]);
                    if(fg != null)
                        return fg;
                }
                catch(Exception e) {} // nothing found, the error is returned null.
            }
        } // end for

        return null; // FlowGraph container was not found.
    }

    public ChildGraphNode getGraphParent()
    {
      return(m_graphParent);
    }

    /**
     * Get the label of the node
     */
    public String getLabel()
    {
       return(m_label);
    }

    /**
     * Get the location of the node.
     * The location returned is relative to its parent's coordinate system.
     *
     * @return Point with location relative to the parent graph with the zoom factor applied.
     */
    public Point getLocation()
    {
        // Relative to the parent rather than the base location, scaled to screen pixels and
        // truncated.
        m_screenLoc.x = (int)(m_location.x * m_currentSFactor);
        m_screenLoc.y = (int)(m_location.y * m_currentSFactor);
        return(m_screenLoc);
    }

    public static int getNodeWidth()
    {
        // Static value shared by all nodes, 34 until setNodeWdit changes it.
        return(m_nodeWidth);
    }

    /**
     * Get the north of the node
     */
    public Point getNorth()
    {
        // Top-centre of the node, which is the top of the image because the label strip lies below
        // it.
        Point north = new Point();
        Point location = null;

        location = getBaseLocation();

        north.x = (int)(location.x * m_currentSFactor) +
                                            m_size.width/2;
        north.y = (int)(location.y * m_currentSFactor);
        return(north);
    }
    public int getOrientation()
    {
        return(m_orientation);
    }

    /**
     * Get the port that contains the given point
     * 
     * @param pt point to find
     * @return FlowGraphPort port that contains the point
     */
    public FlowGraphPort getPort(Point pt)
    {
        // Returns the first port in vector order that contains the point, or null when none does,
        // including when there are no ports.
        FlowGraphPort selectedPort = null;
        Enumeration portsEnum = m_ports.elements();
        while(portsEnum.hasMoreElements())
        {
            FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();
            if(port.contains(pt))
            {
                selectedPort = port;
                break;
            }
        }
        return(selectedPort);
    }
    /**
     * Find the port object that corresponds to the given port UUID
     * Return null if the port cannot be found.
     * 
     * @param portUUID the id of the port to find
     * @return the port object
     */
    public FlowGraphPort getPort(String portUUID)
    {
        FlowGraphPort tempPort = null;
        FlowGraphPort returnPort = null;

        // Exact string match on the port id; the first match wins and null is returned when
        // nothing matches.
        for(int i = 0; i < m_ports.size(); i++)
        {
            tempPort = (FlowGraphPort)m_ports.elementAt(i);
            if(tempPort.getPortId().equals(portUUID))
            {
                returnPort = tempPort;
                break;
            }
        }

        return(returnPort);
    }
    public Enumeration getPorts()
    {
        // Enumerates the live vector, which setUserObject replaces whenever the element changes.
        return(m_ports.elements());
    }

    public Point getRelativeLocation()
    {
        // Returns the field itself, in model units relative to the parent, not a copy scaled to
        // the screen.
        return(m_location);
    }
    public boolean getSelected()
    {
        return(m_selected);
    }
    /**
     * get the size of the node.
     * @return java.awt.Dimension
     */
    public Dimension getSize()
    {
        return(m_size);
    }
    /**
     * Get the south of the node
     */
    public Point getSouth()
    {
        // x is the centre of the node width; y is the bottom of the image, where the label strip
        // begins.
        Point south =  new Point();
        Point location = null;
        location = getBaseLocation();
        south.x = (int)(location.x * m_currentSFactor) +
                                            m_size.width/2;
        south.y = (int)(location.y * m_currentSFactor) +
                                            (m_imageSize.height);
        return(south);
    }
   /**
    * Get the tooltip text for the point.
    */
    public String getToolTipText(Point pt)
    {
        // A port under the point supplies its own tooltip; otherwise the model's display name for
        // the node's element is used.
        Enumeration portsEnum = m_ports.elements();
        while(portsEnum.hasMoreElements())
        {
            FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();
            if(port.contains(pt))
            {
                return(port.getToolTipText());
            }
        }

        return(m_model.getElementDisplayName((Element)getUserObject()));
    }

    /**
     * Get the UUID of the model object contained in the node.
     */
    public String getUUID()
    {
        // The user object must be an Element, as setUserObject casts it to one.
        Element ele = (Element)getUserObject();
        return(ele.getAttribute("xmi.uuid"));
    }
    /**
     * get the west of the node, taking zoomfactor into account
     * @return java.awt.Point
     */
    public Point getWest()
    {
        // Left edge of the image at its vertical middle; the image is centred in the node width,
        // so this sits (width minus image width)/2 pixels in from the node's left.
        Point west = new Point();
        Point location = null;
        location = getBaseLocation();
        west.x = (int)(location.x * m_currentSFactor) +
                                            (m_size.width - m_imageSize.width)/2;
        west.y = (int)(location.y * m_currentSFactor) +
                                            (m_imageSize.height)/2;
        return(west);
    }

    public boolean isDropNode()
    {
        return(m_dropNode);
    }

    public void positionPorts(FontMetrics fontMetrics, double scaleFactor)
    {
        // Groups ports by anchor code and lays each group out around a matching point: code 4 at
        // the centre, 0 along the top, 1 along the bottom, 2 down the right side and 3 down the
        // left side. Each anchor point is divided by the zoom to give model units before
        // setPosition. Ports with any other code are not moved, and the spacing is the port's
        // initial width.
        Vector componentVector = new Vector(5, 2);
        int portSpacing = (FlowGraphPort.getInitialSize()).width;
        Point location = new Point();
        Enumeration portsEnum = m_ports.elements();
        while(portsEnum != null && portsEnum.hasMoreElements())
        {
            FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();
            // One pass over the vector per anchor code keeps each group in the ports' original
            // order.
            if(port.getAnchorLocation() == 4)
            {
                componentVector.addElement(port);
            }
        }

        //place the centered ports at the center of the image
        if(componentVector.size() > 0)
        {
            // Every centred port gets the same centre point, each in its own Point object.
            location = getCenter();
            location.x = (int)(location.x / m_currentSFactor);
            location.y = (int)(location.y / m_currentSFactor);
            for(int i=0; i<componentVector.size(); i++)
            {
                ((FlowGraphPort)componentVector.elementAt(i)).setPosition(location);
                // A fresh Point per port so no two ports share one object.
                location = new Point(location.x, location.y);

            }
        }

        componentVector.removeAllElements();

        portsEnum = m_ports.elements();
        while(portsEnum != null && portsEnum.hasMoreElements())
        {
            FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();

            if(port.getAnchorLocation() == 0)
            {
                componentVector.addElement(port);
            }
        }

        //spread the top ports to the right
        if(componentVector.size() > 0)
        {
            location = getNorth();
            location.x = (int)(location.x / m_currentSFactor);
            location.y = (int)(location.y / m_currentSFactor);

            //center the row of ports on the anchor point
            if(componentVector.size() % 2 == 0)
            {
                // An even count shifts left by half a spacing plus whole spacings, so the row
                // straddles the anchor: spacing 10 with 2 ports gives x-5 and x+5, with 4 ports
                // x-15, x-5, x+5, x+15.
                location.x = location.x - (portSpacing/2 + (portSpacing * ((componentVector.size()-1)/2)));
            }
            else
            {
                // An odd count puts the middle port on the anchor: spacing 10 with 3 ports gives
                // x-10, x, x+10.
                location.x = location.x - (portSpacing * (componentVector.size()/2));
            }

            for(int i=0; i<componentVector.size(); i++)
            {
                FlowGraphPort port = ((FlowGraphPort)componentVector.elementAt(i));
                port.setPosition(location);
                location = new Point(location.x, location.y);
                location.x += portSpacing;
            }
        }

        //Bottom ports
        componentVector.removeAllElements();
        portsEnum = m_ports.elements();
        while(portsEnum != null && portsEnum.hasMoreElements())
        {
            FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();
            if(port.getAnchorLocation() == 1)
            {
                componentVector.addElement(port);
            }
        }

        if(componentVector.size() > 0)
        {
            location = getSouth();
            location.x = (int)(location.x / m_currentSFactor);
            location.y = (int)(location.y / m_currentSFactor);

            //center the row of ports on the anchor point
            if(componentVector.size() % 2 == 0)
            {
                // Same centring rule as the top row, applied to the bottom of the image.
                location.x = location.x - (portSpacing/2 + (portSpacing * ((componentVector.size()-1)/2)));
            }
            else
            {
                location.x = location.x - (portSpacing * (componentVector.size()/2));
            }
            for(int i=0; i<componentVector.size(); i++)
            {
                FlowGraphPort port = ((FlowGraphPort)componentVector.elementAt(i));
                port.setPosition(location);
                location = new Point(location.x, location.y);
                location.x += portSpacing;
            }
        }

        //Right side ports
        componentVector.removeAllElements();
        portsEnum = m_ports.elements();
        while(portsEnum != null && portsEnum.hasMoreElements())
        {
            FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();
            if(port.getAnchorLocation() == 2)
            {
                componentVector.addElement(port);
            }
        }

        if(componentVector.size() > 0)
        {
            location = getEast();
            location.x = (int)(location.x / m_currentSFactor);
            location.y = (int)(location.y / m_currentSFactor);

            //start at top
            if(componentVector.size() % 2 == 0)
            {
                // Integer arithmetic runs multiply, divide, then subtract one, so the column
                // starts one pixel lower than a centred one: spacing 10 with 2 ports gives y-4 and
                // y+6; with 3 ports (odd branch) y-9, y+1 and y+11.
                location.y -= portSpacing * (componentVector.size()-1)/2 - 1;
            }
            else
            {
                location.y -= portSpacing * (componentVector.size()/2) - 1;
            }
            
            for(int i=0; i<componentVector.size(); i++)
            {
                FlowGraphPort port = ((FlowGraphPort)componentVector.elementAt(i));
                port.setPosition(location);
                location = new Point(location.x, location.y);
                location.y += portSpacing;
            }
        }

        //Left side ports
        componentVector.removeAllElements();
        portsEnum = m_ports.elements();
        while(portsEnum != null && portsEnum.hasMoreElements())
        {
            FlowGraphPort port = (FlowGraphPort)portsEnum.nextElement();
            if(port.getAnchorLocation() == 3)
            {
                componentVector.addElement(port);
            }
        }

        if(componentVector.size() > 0)
        {
            location = getWest();
            location.x = (int)(location.x / m_currentSFactor);
            location.y = (int)(location.y / m_currentSFactor);

            //start at top
            if(componentVector.size() % 2 == 0)
            {
                // Same column rule as the right side, anchored at the west point.
                location.y -= portSpacing * (componentVector.size()-1)/2 - 1;
            }
            else
            {
                location.y -= portSpacing * (componentVector.size()/2) - 1;
            }
            
            for(int i=0; i<componentVector.size(); i++)
            {
                FlowGraphPort port = ((FlowGraphPort)componentVector.elementAt(i));
                port.setPosition(location);
                location = new Point(location.x, location.y);
                location.y += portSpacing;
            }
        }
    }
  /**
   * Reset the model location of the node from its screen location and the
   * current scale factor, and store it in the model.
   *
   */
    public void resetLocation()
    {
        // Takes the node's screen location as NodeObject holds it, divides by the zoom and
        // truncates, then writes it into the element: screen x 102 at 1.7 gives 60.
        Point location = new Point(super.getLocation()); 

        // remove the current scale factor from the screen location
        m_location.x = (int)(location.x / m_currentSFactor);
        m_location.y =  (int)(location.y / m_currentSFactor);

        updateLocationInModel();
    }
  /**
   * Turn the orientation of the node to the right or to the left.
   *
   */
    public void rotateNode(int rotationAmount)
    {
        // Right rotation steps 7 to 10 to 8 to 9 and back to 7; left rotation walks the same cycle
        // backwards. Any other current value, including the initial -1, is left alone, and
        // setOrientation also writes the new value into the element.
        if(rotationAmount == RIGHT_ROTATION)
        {
            if(m_orientation == 7)
                setOrientation(10);
            else if(m_orientation == 10)
                setOrientation(8);
            else if(m_orientation == 8)
                setOrientation(9);
            else if(m_orientation == 9)
                setOrientation(7);
        }
        else if(rotationAmount == LEFT_ROTATION)
        {
            if(m_orientation == 7)
                setOrientation(9);
            else if(m_orientation == 10)
                setOrientation(7);
            else if(m_orientation == 8)
                setOrientation(10);
            else if(m_orientation == 9)
                setOrientation(8);
        }
    }

    public void selectObject(boolean selected)
    {
      // Only sets the flag; drawMe and getSelected read it.
      m_selected = selected;
    }

    public void setDragDropCoords(boolean dragCoords)
    {
        dragDropCoords = dragCoords;
    }

    public void setDropNode(boolean dropNode)
    {
        m_dropNode = dropNode;
    }

    public void setGraphParent(ChildGraphNode parent)
    {
      m_graphParent = parent;
    }

    /**
     * take the provided C3ML label and set the node's label.
     * Apply centering alignment if the image is larger than the label.
     * @param newLabel the new label of the node
     *
     */
    public void setLabel(String newLabel)
    {
        //get the font metrics for the label.
        FontMetrics fontMetrics = null;
        // Metrics exist only when a font is set; without them, or for the first label, the label
        // is stored without moving the node.
        if(getFont() != null)
        {
            fontMetrics = getFontMetrics(getFont());
        }
        //handle the change in label, do not do in zoom
        if((m_label != null) && (fontMetrics != null) && (newLabel != null))
        {
            //this is vital to keep the icon centered under both labels
            int oldLabelWidth = fontMetrics.stringWidth(m_label);
            // Widths narrower than the image count as the image width, because the node is at
            // least as wide as its image.
            if(oldLabelWidth < m_imageSize.width)
            {
                oldLabelWidth = m_imageSize.width;
            }
            // Example: old label 20 pixels, new label 60, image 34: the widths become 34 and 60,
            // and x moves by (34-60)/2, 13 pixels left.
            int newLabelWidth = fontMetrics.stringWidth(newLabel);
            if(newLabelWidth < m_imageSize.width)
            {
                newLabelWidth = m_imageSize.width;
            }
            //adjust the x by moving half of the difference
            int setX = getLocation().x + ((oldLabelWidth - newLabelWidth) / 2);
            // getLocation gives a scaled screen location, which is the form setLocation expects.
            setLocation(setX, getLocation().y);
        }
        // Stored only after the shift, because the shift measures the previous label.
        m_label = newLabel;
    }
   /**
    * @param xPos int x-ordinate of the new node location
    * @param yPos int y-ordinate of the new node location
    */
    public void setLocation(int xPos, int yPos)
    {
       // Refresh the scaling factor from the graph before converting the location.
       FlowGraphCanvas graph = getGraph((Container)(m_tool.getView()));
       // The zoom is refreshed here because setLocation converts incoming screen pixels to model
       // units with it.
       m_currentSFactor = graph.getZoomFactorX();

       // Both casts run before any check, so this requires the tool to be a GraphComposer whose
       // view is a JScrollPane.
       Component component = ((GraphComposer)m_tool).getView();
       FlowGraphHelper helper = ((GraphComposer)m_tool).getFlowGraphHelper();
       // The helper's translation vector and the viewport's visible rectangle are the limits the
       // drag-drop branch clamps against.
       Point translation = helper.getTranslationVector();
       Rectangle bounds = ((JScrollPane) component).getViewport().getViewRect();

       // Drag-drop coordinates arrive relative to the window; adding the scroll position and
       // removing each ancestor's offset turns them into view coordinates.
       if(dragDropCoords == true && m_tool instanceof GraphComposer)
       {
          Component node = m_tool.getView();
          if( node instanceof JScrollPane)
          {
             xPos += ((JScrollPane) node).getViewport().getViewPosition().x;
             yPos += ((JScrollPane) node).getViewport().getViewPosition().y;
          }
          // The walk starts at the view's parent, so the view's own offset is not subtracted; it
          // stops when it reaches a Frame, whose bounds are left out.
          node = node.getParent();

          while(node != null)
          {
             if((node.getBounds().x) != 0)
             {
                xPos -= node.getBounds().x;
             }
             if((node.getBounds().y) != 0)
             {
                yPos -= node.getBounds().y;
             }
             node = node.getParent();
             if(node instanceof Frame)
             {
                node = null;
             }
             
          }
          // After removing the translation, x and y are kept at 1 or more and then inside the
          // visible rectangle shifted by the translation: a view 500 wide at x 0 with a
          // translation of 20 caps x at 480.
          xPos -= translation.x;
          yPos -= translation.y;
          if(xPos < 1)
          {
             xPos = 1;
          }
          if(yPos < 1)
          {
             yPos = 1;
          }
          if( (xPos > (bounds.x + bounds.width - translation.x)) )
          {
             xPos = (bounds.x + bounds.width - translation.x);
          }
          else if( xPos < (bounds.x - translation.x))
          {
             xPos = (bounds.x - translation.x);
          }
          if( yPos > (bounds.y + bounds.height - translation.y) )
          {
             yPos = (bounds.y + bounds.height - translation.y);
          }
          else if(yPos < (bounds.y - translation.y))
          {
             yPos = (bounds.y - translation.y);
          }
       }

       // This lower bound also applies to the ordinary path, so a screen position below 1 becomes
       // 1.
       if(xPos < 1)
       {
          xPos = 1;
       }
       if(yPos < 1)
       {
          yPos = 1;
       }

       // Convert from screen units back to model units by rounding up, which undoes the truncation
       // of getLocation. At a zoom of 1.7, a model x of 60 is drawn at 102 and a screen x of 101
       // gives 59.4, which is 60.
       m_location.x = (int)Math.ceil(xPos/m_currentSFactor);
       m_location.y = (int)Math.ceil(yPos/m_currentSFactor);
       
       // The screen position is converted to model units relative to the parent by subtracting the
       // parent's base location, which getBaseLocation adds back.
       if(this.getGraphParent() != null)
       {
           Point parentLookup = this.getGraphParent().getBaseLocation();
           m_location.x -= parentLookup.x;
           m_location.y -= parentLookup.y;
       }
       // The element keeps model-unit, parent-relative coordinates, the same values
       // updateLocationInModel writes.
       Element element = (Element)getUserObject();
       if(element != null)
       {
        element.setAttribute("x",(new Integer(m_location.x)).toString());
        element.setAttribute("y",(new Integer(m_location.y)).toString());
       }

       // Ports follow the node, using the canvas font metrics and the zoom just refreshed.
       positionPorts(graph.getFontMetrics(), m_currentSFactor);
    }
    public void setLocation(Point position)
    {
        // Delegates to the int version, so a Point goes through the same drag-drop conversion and
        // clamping.
        setLocation(position.x, position.y);
    }

    public static void setNodeWdit(int width)
    {
        // Static, so this changes the width reported for every node.
        m_nodeWidth = width;
    }
    public void setOrientation(int orientation)
    {
        // The element's orientation attribute is kept in step so the value is saved with the
        // model.
        m_orientation = orientation;
        Element element = (Element)getUserObject();
        if(element != null)
        {
            element.setAttribute("orientation",(new Integer(m_orientation)).toString());
        }
    }
   /**
    * @param o java.lang.Object
    */             
    public void setUserObject(Object o) 
    {
        // Does the full setup for a new element: label, error state, image, ports, location,
        // orientation. Each step depends on m_tool and m_model being set.
        super.setUserObject(o);
        // A new vector drops any ports from a previous element; later steps in this method read it
        // through calculateSize and setLocation before the new ports are added.
        m_ports = new Vector(5, 3);

        Element element = (Element)o;

        // Set the Label
        setLabel(element.getAttribute("xmi.label"));

        // Figure out if the user object is a valid C3ML object
        try
        {
            // A node is marked as an error when the model finds no type for the element or the
            // lookup throws.
            if(m_model.getType(element) == null)
            {
                m_errorNode = true;
            }
        }
        catch(Exception e)
        {
            m_errorNode = true;
        }

        // If the user object contains an invalid C3ML type then put an error image at the bottom
        if(m_errorNode)
        {
           // The error icon is loaded from a file path at 14 pixels; drawMe resizes it to the font
           // height before painting.
           ImageIcon errorIcon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");

           m_errorComponent = new ImageComponent(errorIcon.getImage());
           m_errorComponent.setSize(14, 14);
           m_errorComponent.setPreferredSize(new Dimension(14,14));
        }

        // Set the Image and port information if the C3ML is valid
        FlowGraphCanvas graph = getGraph((Container)(m_tool.getView()));
            
        // An element whose type names a scaleableIcon class gets an instance of that class as its
        // image; otherwise the standard icon name is used.
        if(m_errorNode != true && m_model.getAttribute(element, "scaleableIcon") != null && 
           !m_model.getAttribute(element, "scaleableIcon").equals(""))
        {
            String className = m_model.getAttribute(element, "scaleableIcon");
            if(C3MLUtil.isClassNameValid(className))
            {
              Object obj = null;
              try
              {
                // Reflection needs a public no-argument constructor; a missing class or a failed
                // construction falls back to an empty ImageComponent.
                Class classType = Class.forName(className);
                obj = classType.newInstance();
                m_component = (Component)obj;
              }
              catch(ClassNotFoundException e)
              {
                   m_component = new ImageComponent(null);
              }
              catch(InstantiationException ex)
              {
                 m_component = new ImageComponent(null);
              }
              catch(IllegalAccessException acc)
              {
                 m_component = new ImageComponent(null);
              }


           }
           else
           {
              m_component = new ImageComponent(null);
           }
        }
        else if(m_model.getIconName(element) != null && !m_model.getIconName(element).equals(""))
        {
            // Use standard C3ML images
            String iconStr = m_model.getIconName(element);
            ImageIcon defaultIcon = new ImageIcon(iconStr);
            // Strips the ".gif" suffix in any letter case, so "images/Foo.gif" becomes
            // "images/Foo" and "images/Foo84.gif" is looked up next; the name must contain ".gif"
            // or lastIndexOf gives -1 and substring throws.
            String smallIcon = iconStr.substring(0, iconStr.toLowerCase().lastIndexOf(".gif"));

            if(defaultIcon != null)
            {
                // Get the real images
                ImageIcon icon84 = defaultIcon;
                try{
                    // Each size is looked up through the system class loader, then the
                    // missing-icon image of the same size; if neither exists the default icon is
                    // kept.
                    URL iconURL = ClassLoader.getSystemResource(smallIcon + "84.gif");
                    if(iconURL != null)
                    {
                        icon84 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(iconURL));
                    }
                    else
                    {
                        iconURL = ClassLoader.getSystemResource(m_missingIconName + "84.gif");
                        if(iconURL != null)
                        {
                            icon84 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(iconURL));
                        }
                    }
                }
                catch (Exception ee)
                {
                    icon84 = defaultIcon;
                }

                ImageIcon icon58 = defaultIcon;
                try{
                    URL iconURL = ClassLoader.getSystemResource(smallIcon + "58.gif");
                    if(iconURL != null)
                    {
                        icon58 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(iconURL));
                    }
                    else
                    {
                        iconURL = ClassLoader.getSystemResource(m_missingIconName + "58.gif");
                        if(iconURL != null)
                        {
                            icon58 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(iconURL));
                        }
                    }
                }
                catch (Exception ee)
                {
                    // An exception for a size reuses the next larger size's image when that one
                    // loaded, otherwise the default icon.
                    if(icon84 != defaultIcon)
                        icon58 = icon84;
                    else
                        icon58 = defaultIcon;
                }

                ImageIcon icon42 = defaultIcon;
                try{
                    URL iconURL = ClassLoader.getSystemResource(smallIcon + "42.gif");
                    if(iconURL != null)
                    {
                        icon42 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(iconURL));
                    }
                    else
                    {
                        iconURL = ClassLoader.getSystemResource(m_missingIconName + "42.gif");
                        if(iconURL != null)
                        {
                            icon42 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(iconURL));
                        }
                    }
                }
                catch (Exception ee)
                {
                    if(icon58 != defaultIcon)
                        icon42 = icon58;
                    else
                        icon42 = defaultIcon;
                
                }

                ImageIcon icon30 = defaultIcon;
                try{
                    URL iconURL = ClassLoader.getSystemResource(smallIcon + "30.gif");
                    if(iconURL != null)
                    {
                        icon30 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(iconURL));
                    }
                    else
                    {
                        iconURL = ClassLoader.getSystemResource(m_missingIconName + "30.gif");
                        if(iconURL != null)
                        {
                            icon30 = new ImageIcon(Toolkit.getDefaultToolkit().getImage(iconURL));
                        }
                    }
                }
                catch (Exception ee)
                {
                    if(icon42 != defaultIcon)
                        icon30 = icon42;
                    else
                        icon30 = defaultIcon;
                }

                // The four images are passed largest first, matching the 84, 58, 42 and 30 pixel
                // sizes calculateSize picks for the fixed zoom levels.
                m_component = new ImageComponent(icon84.getImage(),
                                                 icon58.getImage(),
                                                 icon42.getImage(),
                                                 icon30.getImage());
                // The size is recomputed with the canvas font right away; m_ports is still empty
                // here, so no ports are placed yet.
                m_component.setSize(m_imageSize);

                // size the node for the new image
                calculateSize(((Component)graph.getCanvas()).getFontMetrics(graph.getCanvas().getFont()), m_currentSFactor);
            }
            else
            {
                m_component = new ImageComponent(null);
            }
        }
        else
        {
            m_component = new ImageComponent(null);
        }

        // Find the ports
        if(m_errorNode != true)
        {
            // Ports come from the element's type definition: each element child the model flags as
            // a port becomes one FlowGraphPort. Error nodes skip this because their type may be
            // null.
            NodeList children = m_model.getType(element).getChildNodes();

            for(int i=0; i<children.getLength(); i++)
            {
                Node child = children.item(i);
                if(child.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element childElement = (Element)child;
                    if(m_model.isPort(childElement))
                    {
                        // Built before the location step below, so setLocation's positionPorts
                        // call places them.
                        FlowGraphPort tempPort = new FlowGraphPort(childElement, m_model, graph, this);
                        m_ports.addElement(tempPort);
                    }
                }
            }
        }
        // Set the location
        if(element != null)
        {
            // DOM getAttribute gives an empty string for an absent attribute, so the equals checks
            // decide; without both x and y the node keeps its default location.
            if(element.getAttribute("x") != null &&
                element.getAttribute("y") != null &&
                    !element.getAttribute("x").equals("") &&
                    !element.getAttribute("y").equals(""))
            {
                Point p = new Point();
                // The stored x and y are in model units, but setLocation expects screen units and
                // divides by the zoom factor again. At a zoom of 2.0, a stored x of 50 becomes 100
                // here and goes back to 50 there.
                p.x = (int)(Integer.parseInt(element.getAttribute("x")) * m_currentSFactor);
                p.y = (int)(Integer.parseInt(element.getAttribute("y")) * m_currentSFactor);

                // Set the location and adjust for scaling
                setLocation(p.x, p.y);
            }
        }

        // Set the orientation
        if(element != null)
        {
            if(element.getAttribute("orientation") != null)
            {
                try {
                    // An absent attribute yields an empty string, which, like any non-numeric
                    // value, throws NumberFormatException and sets the orientation to 9.
                    m_orientation = Integer.parseInt(element.getAttribute("orientation"));
                    }catch (NumberFormatException e)
                    {
                        m_orientation = 9;
                    }
            }
        }
    }

  /**
   * Update the current location of the FlowGraphNode in the model.
   */
    public void updateLocationInModel()
    {
        // Writes m_location, in model units relative to any parent, as decimal strings; nothing
        // happens when there is no user object.
        Element element = (Element)getUserObject();
        if(element != null)
        {
            element.setAttribute("x", (new Integer(m_location.x)).toString());
            element.setAttribute("y", (new Integer(m_location.y)).toString());
        }
    }
}
