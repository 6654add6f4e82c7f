package com.ibm.mqao.mqab.extensions;

import java.awt.Component;
import java.awt.Point;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Drag and drop handler for message tree mapped node component
 */
public class MapInputMessageDragDropHandler extends MapMessageDragDropHandler
{
    private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp."; 

    /**
     * The input message tree is only a drag source; the constructor adds nothing to the base
     * handler's state.
     */
    public MapInputMessageDragDropHandler(MQAOBaseProperty customizer,
                 JTree tree, MapMessagePanel messagePanel) {
        super(customizer, tree, messagePanel);
    }

    @Override
    public boolean canDrop(Object valueTransfer, Component comp, Point pt)
  {
		// Nothing may be dropped onto the input message tree, so this is always refused.
		return false;
  }

    @Override
    public void dropObject(Object valueTransfer, Component comp, Point pt)
  {
  }

    @Override
    public Object getDragObject(Point pt)
  {
    // Check if there is something to drag
    TreePath path = m_tree.getPathForLocation(pt.x, pt.y);
    if (path != null)
    {
      String pathValue = "";
      String uuidPathName = null;
      String uuidPathValue = null;
 
    	// Walks from the root to the dragged node, building a dotted display path and a dotted
    	// UUID path in step.
    	Object[] nodeArray = path.getPath();
      for (int i=0; i < nodeArray.length; i++)
      {
        String pathName = ((MapMessageTreeNode)nodeArray[i]).getPathName();
        uuidPathValue = ((MapMessageTreeNode)nodeArray[i]).getUuidPathName();

        // The first node's UUID starts the UUID path; deeper levels are joined with ".", e.g. root
        // "A" and child "B" give "A.B".
        if (i == 0)
        {
          // Get the Component UUID from the map message node
          uuidPathName = uuidPathValue;
        }
        else
        {
          // A null UUID at any level becomes the text "null" in the path rather than being
          // skipped.
          uuidPathName = new StringBuffer(String.valueOf(uuidPathName)).append(".").toString();
          uuidPathName = new StringBuffer(String.valueOf(uuidPathName)).append(uuidPathValue) .toString();
        }

        // Check to see if this is an occurence of that node
        // If it is need to add the occurrence string
        if (pathName != null)
          pathValue = new StringBuffer(String.valueOf(pathValue)).append(pathName).toString();

        // Get the fieldname at each level of the tree
        pathValue = new StringBuffer(String.valueOf(pathValue)).append(nodeArray[i].toString()).toString();

        // Append a . if we are not at the end of the array
        if (i + 1 != nodeArray.length)
          pathValue = new StringBuffer(String.valueOf(pathValue)).append(".").toString();
      }
      // A drag from a blank area returns null above, so this node is always the one under the
      // pointer.
      MapMessageTreeNode draggedTreeNode = (MapMessageTreeNode)path.getLastPathComponent();

      // Nodes whose user object is not a DOM Element carry only the display path, with no message,
      // UUID or terminal data.
      if (!(draggedTreeNode.getUserObject() instanceof Element))
      {
        //Just got another message node (i.e. not a element)
        MapFieldNode draggedField = new MapFieldNode(pathValue);
        draggedField.setTreeNode(draggedTreeNode);
        return draggedField;
      }

      // Set the obj to a element, so that we can get the attributes from it
      Element element = (Element)((MapMessageTreeNode)path.getLastPathComponent()).getUserObject();
       
      // Make sure it is a element that we are dropping
      if (element.getNodeName().equals("MRElement") ||
          element.getNodeName().equals("MRCompound") ||
          element.getNodeName().equals("MRMessage")  ||
          element.getNodeName().equals("DBColumn"))
      {
        // Include the UUID path value
        MapFieldNode draggedField = new MapFieldNode(
                                        m_MessagePanel.getMessage(), 
                                        element,
                                        pathValue,
                                        uuidPathName,
                                        m_MessagePanel.getTerminalName());

        // Set the terminal display
        draggedField.setTerminalDisplay(m_MessagePanel.getNodeName());
        // Keeping the tree node lets the drop handler mark it as mapped.
        draggedField.setTreeNode(draggedTreeNode);
        return draggedField;
      }
    }
    // Null tells the framework there is nothing to drag at this point.
    return null;
  }

    @Override
    public Component getDragRendererComponent(Object value)
  {
    // The Icon and Text of the item being dragged
    String iconName = null;
    String text = null;
    Element nd;
    String gif="images/Green.gif";

    // Element fields show their "xmi.label" text and an optional "icon" attribute; other fields
    // show the fixed green image and the last path entry.
    if (((MapFieldNode)value).getUserObject() instanceof Element)
    {
      nd = ((MapFieldNode)value).getUserObject();
      text = nd.getAttribute("xmi.label");
      // Only check for icon attribute
      Attr attr =  nd.getAttributeNode("icon");
      if (attr != null)
        iconName = attr.getValue();
    }
    else
    {
      iconName = gif;
      // Get the last element from the path
      Vector nodePath = ((MapFieldNode)value).getPath();
      // Assumes the path holds at least one entry; an empty path throws here.
      text = (String)(nodePath.elementAt(nodePath.size() - 1));
    }

    // Create and set the default hierarchy label
    JLabel hier = new JLabel();
    hier.setText(text);

    // Check if there is an icon to set
    if (iconName != null && !iconName.equals(""))
    {
      ImageIcon ico = new ImageIcon(iconName);
      hier.setIcon(ico);
    }
    return(hier);
  }

    @Override
    public boolean isDragSource()
  {
    return true;
  }

    @Override
    public boolean isDropTarget()
  {
    return false;
  }
}
