package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.awt.event.MouseEvent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tree renderer used for the Metadata
 * Viewer.
 */
public class MRNodeTreeCellRenderer extends NodeTreeCellRenderer
{
    private final static String copyright="Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    protected String m_status;
    protected String m_connectionStatus;

    /**
     * Constructor for Metadata renderer
     * 
     * @param model Model used to show modification states of DOM Nodes
     */
    public MRNodeTreeCellRenderer (IBaseModel model)
    {
        super(model);
    }

    /**
     * Returns the icon for the element in the tree node
     *
     * @param element DOM Element for which an icon should be retrieved
     * @param leaf Leaf attribute specifier given by JTree renderer
     * @param expanded Expanded attribute specifier given by JTree renderer
     * 
     * @return Name of the resource where to get the icon from
     */
    protected String getElementIconName(Element element, boolean leaf, boolean expanded)
    {
        String icon = null;
        
        // m_status is set by getElementName, which must run first for the same element;
        // getElementIconName fails with a NullPointerException if it runs before any name has been
        // computed.
        Node parent = element.getParentNode();
        if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE)
          m_connectionStatus = ((Element)parent).getAttribute("status");
        
        // If the node references a highlite it
        if(m_status.equals("external"))
          if (parent != null && (m_connectionStatus.equals("internal") && m_model.isAssociation((Element)parent)))
      			 icon = "images/MRExtNode_IntRelationship.gif"; // external
          else icon = "images/MRExternal.gif"; // external
        else if (m_status.equals("externalMod"))
          if (parent != null && (m_connectionStatus.equals("internal") && m_model.isAssociation((Element)parent)))
             icon = "images/MRExtModNode_IntRelationship.gif"; // externalMod
      	  else icon = "images/MRExternalMod.gif"; // externalMod
        else icon = super.getElementIconName(element, leaf, expanded);
		
		return icon;
    }

    /**
     * Returns the name for the element in the tree node
     *
     * @param element DOM Element for which an name should be retrieved
     * 
     * @return String containing the name and a type reference or null 
     * if no name was specified.
     */
    protected String getElementName(Element element)
    {
        String result = super.getElementName(element);
        String name = element.getTagName();
        
        // If the node references a highlite it
        m_status="internal"; // Internal dummy.
        m_connectionStatus = "internal";
        if (ToolsModelUtil.isReference(element))
        {
            MRMResourceProperties typeRef = (MRMResourceProperties)m_model.getDocumentProperties(element);
            if (typeRef != null)
            {
                String tmp = typeRef.getStatus();
                if (tmp != null)
                {
                   m_status = tmp;
                }
                // Only MRElementRef nodes get their type name added, separated from the name by
                // four spaces.
                if (name.equals("MRElementRef"))
                {
                   String typeName = typeRef.getTypeRefName();
                   if (typeName != null)
                   {
                      result += "    "+typeName;
                   }
                }
            }
        }
        return result;
    }


    /**
     * Overrides javax.swing.JComponent.getToolTipText(MouseEvent) method
     * in order to handle dynamic tool tips.
     *
     * @param event Mouse event which occurred
     */
    public String getToolTipText(MouseEvent event) {
        Element element = getElement ();
        String tip = null;

        // currently tips are in RegType
        if ( element != null && element.getTagName ().equals ("MRElementRef"))
        {
           try 
           {
	          // An error here, including missing properties, leaves the tooltip null.
	          MRMResourceProperties prop = (MRMResourceProperties)m_model.getDocumentProperties(element);
              if (prop.getIdentifier() != null)
                 tip = prop.getIdentifier();
           }
           catch (Exception e) {
             // ignore
           }
        }

        return tip;
    }
}
