package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Frame;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Listener class for handling on demand population
 * of an Element Tree.
 *
 */


public class NodeTreeWillExpandListener
	implements TreeWillExpandListener, TreeExpansionListener {


	private static final String copyright = "Licensed Material - Property of IBM \n"
			  + "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			  + "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			  + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			  + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Filter deciding which nodes are shown */
	protected TreeNodeFilter m_treeNodeFilter;

	/** Save the model for use in expansions */
	protected IBaseModel m_model;

	/** Inform listener it needs to change back cursor */
	private boolean m_cursorChangedForExpand;

	/**
	 * Construct the valid elements known to this expander
	 * @param pTreeNodeFilter valid elements to manage
	 */
	public NodeTreeWillExpandListener(IBaseModel pModel, TreeNodeFilter pTreeNodeFilter ) {
		super();

		m_cursorChangedForExpand = false;

		// Store tree node filter
		m_treeNodeFilter = pTreeNodeFilter;

		// Save model
		m_model = pModel;
	}

	public void treeCollapsed(TreeExpansionEvent tee) {
	}

	/**
	 * Used to restore the cursor after expansion
	 *
	 * @param pEvent javax.swing.event.TreeExpansionEvent
	 */

	public void treeExpanded(TreeExpansionEvent pEvent) {
		// The default cursor is restored only if treeWillExpand set the wait cursor. The flag is
		// then cleared so a later expansion that set no cursor does not restore it.
		if(m_cursorChangedForExpand == true) {
			// Get my toolkit app n frame
			ToolkitApplication t_toolkit = ToolkitApplication.getToolkitApplication();
			Frame t_frame = t_toolkit.getFrame();
			t_frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         m_cursorChangedForExpand=false;
		}
	}

	/**
	 *
	 * @param tee javax.swing.event.TreeExpansionEvent
	 */
	 public void treeWillCollapse(TreeExpansionEvent tee) throws ExpandVetoException {
	 }

	 /**
	  * Provide a listener for on-demand population of the tree.
	  *
	  * @param pEvent javax.swing.event.TreeExpansionEvent
	  */
	 public void treeWillExpand(TreeExpansionEvent pEvent) throws ExpandVetoException {

		 // Get tree to add to
		 JTree t_treeObject = (JTree)pEvent.getSource();

		 //  Get current root node
		 XMLTreeNode t_parentNode = (XMLTreeNode)pEvent.getPath().getLastPathComponent();
	 
		 // Get model
		 DefaultTreeModel t_treeModel = (DefaultTreeModel)TreeHelper.getModel(t_treeObject);

		 // Get my toolkit app n frame
		 ToolkitApplication t_toolkit = ToolkitApplication.getToolkitApplication();
		 Frame t_frame = t_toolkit.getFrame();

	 	 // Initialise number of items inserted under t_parentNode
	 	 int t_insertedCount = 0;

		 // Also save model locally in listener
		 IBaseModel t_model = m_model;

		 // Get the parent node's data
		 Object t_parentNodeData = t_parentNode.getUserObject();

		 TreeNodeFilter t_treeNodeFilter = m_treeNodeFilter;

		 // Determine if cursor needs change (if not then restore not req'd)
		 m_cursorChangedForExpand = t_frame.getCursor().equals(Cursor.getDefaultCursor());

		 // Change the cursor to show
		 // busy
		 if (m_cursorChangedForExpand == true) {
			t_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		 }

		 try {

	   	 // If parent node has no children, then populate with child nodes
		 if ((t_parentNode.getChildCount() == 0) && (t_parentNodeData instanceof Element)) {
				 Element t_parentElement = (Element)t_parentNodeData;

				 // Finally get node to handle
				 Element t_element = t_parentElement;

				 // If it is a reference, follow pointer, else proceed as normal
				 if(t_element.getNodeType() == Node.ELEMENT_NODE) {

   				 	// If it is a reference, then fix up node to reference target
   				 	if(ToolsModelUtil.isReference(t_element)) {
   				 		// Stale references, or references that resolve to null, expand the
   				 		// reference element's own children instead of the target's.
   				 		if(!t_model.isReferenceStale(t_element)) {
   				 			Element t_newElement = t_model.resolveReference(t_element);
   				 			if(t_newElement != null) {
   				 				// Replace with resolved value
   				 				t_element = t_newElement;	
   				 			}
   				 		}
   					}
   				}

				// Determine whether parent node can have children
				boolean t_fCanHaveChildren = true;
				
				// The element can have children if no filter set or if
				// filter allows children to be created for this node
				if(m_treeNodeFilter != null) {
					// The filter is asked about the resolved element, so a reference is judged by
					// its target.
					t_fCanHaveChildren=m_treeNodeFilter.allowsChildren(m_model, t_element);
				}
				
				if(t_fCanHaveChildren == true) {

					// Store list of children
					NodeList t_children = null;

					// Get parent element's children
					t_children = t_element.getChildNodes();

					// Create tree and populate it from here
					for(int i=0; i < t_children.getLength(); i++) {
						Node t_tmpNode = t_children.item(i);
							// Create tree node from it
							if(t_tmpNode.getNodeType() == Node.ELEMENT_NODE) {

								// Get the element
								Element t_childElement = (Element)t_tmpNode;

								// Determine whether we should proceed to add node
								boolean t_fInsertNode = true;
								
								// If a filter is set, it decides whether the node
								// is created for this element
								if(t_treeNodeFilter != null) {
									t_fInsertNode=t_treeNodeFilter.passNode(m_model, t_childElement);
								}
								// Insert node if filter was ok with this
								if(t_fInsertNode == true) {
									// Create treenode and add it to parent
									DefaultMutableTreeNode t_elementNode = new XMLTreeNode(t_model, t_treeNodeFilter, t_childElement);
	
									// Store reference to node in node
									Object t_userObject = (Object) t_childElement;
									// The node is built from the child element, and that element
									// is also set as its user object, so the renderer and
									// listeners can cast the user object to Element.
									t_elementNode.setUserObject(t_userObject);
									
									// Add to parent
									t_parentNode.add(t_elementNode);
	
									// We have inserted another node
									t_insertedCount++;
								}
							}
					}
					// Add node indexes to array
					int[] t_iChildIndices = new int[t_insertedCount];
					
					// We need to add new indexes of children below
					for(int j=0; j < t_insertedCount; j++) {
						// The indices start at 0, which is correct only because the parent had no
						// children before this load.
						t_iChildIndices[j] = j;
					}
	
					// Notify of change and send indexes
					t_treeModel.nodesWereInserted(t_parentNode, t_iChildIndices);
				}
		 	}
		 } catch (ToolsModelException e) {
	        t_toolkit.displayError(null, e);
	    } catch (Exception e) {
	        t_toolkit.displayError(null, e);
	    }
	 }

}
