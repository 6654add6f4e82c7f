package com.ibm.mqao.mqab.app;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.TreeNodeFilter;

import java.awt.Cursor;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Fills in the nodes of the checkin dialog's tree as they are expanded.
 */
public class CheckinDialogTreeNodeExpansionListener implements TreeWillExpandListener {
	private final static String copyright = 
	"Licensed Material - Property of Northwind Software \n" +
	"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Northwind Software 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Northwind Software.";

	// -- The filter to determine how children are displayed
	protected TreeNodeFilter   m_treeNodeFilter;

	// -- Our model for resources
	protected IBaseModel       m_model;

	// -- Elements whose children are always displayed
	protected Vector           m_alwaysExpanded;

	private JDialog            m_dialog;

    // -- Elements already examined, mapped to whether they are shown
    //
    private Hashtable       m_examined = new Hashtable();

	public CheckinDialogTreeNodeExpansionListener(IBaseModel model, 
													TreeNodeFilter filter,
													CheckinDialog dialog) 
	{
		m_treeNodeFilter   = filter;
		m_model            = model;

		// Elements with these tag names are added without the showNode search.
		m_alwaysExpanded = new Vector();
		m_alwaysExpanded.addElement("BrokerCollection");
		m_alwaysExpanded.addElement("MRProjectCollection");
		m_alwaysExpanded.addElement("MessageProcessingNodeTypeCollection");
		m_alwaysExpanded.addElement("MessageProcessingNodeTypeGroup");

		m_dialog = dialog;
	}

	//---------------------------------------------------------------------
	// -- Recursive routine to see if we even put this element in the UI
	//    and, if so will it have leaves.
	//---------------------------------------------------------------------
	private boolean showNode(Element node) 
	{
		// Decides whether an element should appear: true when it, or something reached through it,
		// is an editable reference that is not stale; results are cached per element.
		boolean bShowNode = false;

		// -- See if we already checked this guy - if so, just return the decision
        //
		Boolean previouslyFound = (Boolean)m_examined.get(node);
		// The cache also stops endless recursion, since a node is stored as false before its
		// children are visited.
		if ( previouslyFound != null )
		{
			bShowNode = previouslyFound.booleanValue();
		}
		else if (ToolsModelUtil.isReference(node))
        {
			if ( m_model.isReferenceStale(node) )
			{
				bShowNode = false;

				// -- mark this in the overall traversal list
				m_examined.put(node, new Boolean(bShowNode));
	
				return bShowNode;
			}
			else if ( m_model.isEntityEditable(node) )
			{
				bShowNode = true;

				// -- mark this in the overall traversal list
				m_examined.put(node, new Boolean(bShowNode));
	
				return bShowNode;
			}
			else if ( m_treeNodeFilter.allowsChildren(m_model, node) )
			{
				// -- look at the children of the referenced element
				//
				Element realNode = m_model.resolveReference(node);

				// -- Init it and the reference to false, a mark that we've examined them and will
                // already be tacked in our overall traversal reference array.
				//
				m_examined.put(node, new Boolean(bShowNode));
				m_examined.put(realNode, new Boolean(bShowNode));

				NodeList children = realNode.getChildNodes();
				for (int ii = 0; ii < children.getLength(); ii++)
                {
					Node child = children.item(ii);
					if (child.getNodeType() == Node.ELEMENT_NODE) 
					{
						Element elem = (Element)child;
						if (showNode(elem)) 
						{
							bShowNode = true;
							break;
						} 
					}
				}

				// -- mark this in our overall traversal list
				m_examined.put(node, new Boolean(bShowNode));
				m_examined.put(realNode, new Boolean(bShowNode));
	
				return bShowNode;
			}
			else
			{
				// -- a reference that is neither editable nor has children is not shown
				//
				bShowNode = false;

				// -- mark this in the overall traversal list
				m_examined.put(node, new Boolean(bShowNode));
	
				return bShowNode;
			}
		}
		else if (m_treeNodeFilter.allowsChildren(m_model, node))
        {
			// -- Init it to false, a mark that we've examined it and will already be tacked in
            // our overall traversal reference array.
			//
			m_examined.put(node, new Boolean(bShowNode));

			NodeList nodeList = node.getChildNodes();
			for (int ii = 0; ii < nodeList.getLength(); ii++)
            {
				Node n = nodeList.item(ii);
				if (n.getNodeType() == Node.ELEMENT_NODE)
                {
					Element elem = (Element)n;
					if (showNode(elem))
                    {
						bShowNode = true;
						break;
					}
				}
			}

			// -- mark this in our overall traversal list
			m_examined.put(node, new Boolean(bShowNode));
	
			return bShowNode;
		}
		else
        {
			// -- in the event we have no children, we get the thumbs down
			//
			bShowNode = false;

			// -- mark this in our overall traversal list
			m_examined.put(node, new Boolean(bShowNode));
	
			return bShowNode;
		}
		return bShowNode;
	}

	public void treeWillCollapse(TreeExpansionEvent event) 
	{
	}

	//---------------------------------------------------------------------
	// Adds the child nodes before a node is expanded.
	//---------------------------------------------------------------------
	public void treeWillExpand(TreeExpansionEvent event) 
	{
		JTree tree = (JTree)event.getSource();
		CheckinDialogTreeNode node = (CheckinDialogTreeNode)event.getPath().getLastPathComponent();
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();

		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		toolkit.getFrame();

		int addCount = 0;
		Object obj = node.getUserObject();
		TreeNodeFilter filter = m_treeNodeFilter;
	
		// -- node has already been expanded
		//
		if (node.getChildCount() > 0) return;

		try 
		{
			m_dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			Element parent = (Element)obj;
			if (ToolsModelUtil.isReference(parent))
			{
				// -- treat this as an unloaded reference that IDs the target fragment
				//
				parent = m_model.resolveReference(parent);
			}
			
			if (m_treeNodeFilter != null)
            {
				NodeList nodeList = parent.getChildNodes();
				for (int ii = 0; ii < nodeList.getLength(); ii++)
                {
					Node n = nodeList.item(ii);
					if (n.getNodeType() == Node.ELEMENT_NODE)
                    {
						Element elem = (Element)n;
						if (m_treeNodeFilter.passNode(m_model, elem))
                        {
							if (m_alwaysExpanded.contains(elem.getTagName())) 
							{
								if (elem.getTagName().equals("MessageProcessingNodeTypeGroup"))
								{
									// -- In this case, we need to remove the IBM Primitive only
									//
									String label = elem.getAttribute("xmi.label");
									String axId = elem.getAttribute("xmi.id");

									// The group identified as IBMPrimitives by id or label is
									// never listed.
									if ( (axId != null && axId.equals("IBMPrimitives")) ||
										 (label!= null && label.equals("IBMPrimitives")) )
									{	
										// -- skip this bad boy
									}
									else
									{
										node.add(new CheckinDialogTreeNode(m_model, filter, elem));
										addCount++;
									}
								} 
								else
								{
									node.add(new CheckinDialogTreeNode(m_model, filter, elem));
									addCount++;
								}
							}
							else if (showNode(elem))
							{
								node.add(new CheckinDialogTreeNode(m_model, filter, elem));
								addCount++;
							}
						}
					}
				}

				// New children are appended to an empty node, so their indices are 0 to addCount
				// minus 1.
				int[] indices = new int[addCount];
				for (int i = 0; i < addCount; i++)
					indices[i] = i;
					
				model.nodesWereInserted(node, indices);
			} 
		} 
		catch (ToolsModelException e)
        {
			toolkit.displayError(null, e);
		} 
		catch (Exception e)
        {
			toolkit.displayError(null, e);
		} 
		finally 
		{
			m_dialog.setCursor(Cursor.getDefaultCursor());
		}
	}
}
