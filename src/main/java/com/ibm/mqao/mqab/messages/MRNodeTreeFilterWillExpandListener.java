/*
 * Fills a JTree lazily: the first time a node is about to expand, its children are built as
 * XMLTreeNode objects from the DOM element it holds. The element is first resolved if it is a
 * reference, the optional TreeNodeFilter may veto children as a whole or child by child, and the
 * child list comes either from the element's direct element children or from the SkipNodeFilter.
 * The expansion callbacks also drive the frame's cursor: treeWillCollapse and the end of
 * treeWillExpand set the wait cursor, and treeExpanded and treeCollapsed restore the default one.
 * The static treeWillExpand repeats the child building for any DefaultMutableTreeNode without
 * touching the cursor and returns the nodes it added.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.TreeHelper;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tree expansion listener that adds the children of a node the first
 * time it is expanded and shows a wait cursor while the tree changes.
 */
public class MRNodeTreeFilterWillExpandListener implements TreeWillExpandListener, TreeExpansionListener{
        private final static String copyright="Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";
        /**
         * When null, every element passes both the allowsChildren and passNode checks.
         */
        protected TreeNodeFilter m_treeNodeFilter = null;
        protected IBaseModel m_model;
        /**
         * When null, children are taken as the direct element children of the expanded element
         * instead of being chosen by this filter.
         */
        protected SkipNodeFilter m_sfilter;

        /**
         * Only the model is required; either filter may be null, which turns its checks off as
         * described on the fields.
         */
        public MRNodeTreeFilterWillExpandListener(IBaseModel model, SkipNodeFilter sfilter, TreeNodeFilter filter) {
                if ( model == null )
                        throw new IllegalArgumentException("Argument model in " +
                                        "NodeTreeFilterExpansionListener may not be null");

                m_treeNodeFilter = filter;
                m_model = model;
                m_sfilter = sfilter;
        }

        /**
         * Invoked after the tree collapses
         * Convenience method for this Listeners callback
         * @param treeEvent Event which occured
         * @return void
         */
        public void treeCollapsed(TreeExpansionEvent treeEvent) {
                // Restores the default cursor that treeWillCollapse switched to the wait cursor.
                ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication ();
                toolkitApp.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        /**
         * Invoked after the tree expands
         * Convenience method for this Listeners callback
         * @param treeEvent Event which occured
         * @return void
         */
        public void treeExpanded(TreeExpansionEvent treeEvent) {
                // Restores the default cursor after the wait cursor set at the end of
                // treeWillExpand; JTree calls this after an expansion that no listener vetoed.
                ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication ();
                toolkitApp.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        /**
         * Invoked before the tree collapses
         * Convenience method for this Listeners callback
         * @param treeEvent Event which occured
         * @return void
         */
        public void treeWillCollapse(TreeExpansionEvent treeEvent) {
                // Shows the wait cursor for the duration of the collapse; treeCollapsed resets it.
                ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication ();
                toolkitApp.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        /**
         * Invoked before the tree expands
         * Convenience method for this Listeners callback
         * @param treeEvent Event which occured
         * @return void
         */
        public void treeWillExpand(TreeExpansionEvent treeEvent) {
                // These casts run outside the try block, so a source that is not a JTree or a path
                // ending in something other than an XMLTreeNode throws to the caller instead of
                // being reported through displayError.
                JTree tree = (JTree) treeEvent.getSource();
                XMLTreeNode parentNode = (XMLTreeNode) treeEvent.getPath().getLastPathComponent();
                DefaultTreeModel treeModel = (DefaultTreeModel) TreeHelper.getModel(tree);
                ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
                Frame topFrame = toolkitApp.getFrame();
        		IBaseModel iModel = m_model;
                Object userObject = parentNode.getUserObject();
                TreeNodeFilter filter = m_treeNodeFilter;
                // True when the frame currently shows the default cursor; only then is it switched
                // to the wait cursor while children are built.
                boolean isWaitCursor=topFrame.getCursor().equals(Cursor.getDefaultCursor());

                // A child count of 0 marks a node not yet filled; a node whose element yields no
                // passing children stays at 0 and is rebuilt on every later expansion. Whether or
                // not children were built, the cursor is set to wait afterwards, and treeExpanded
                // clears it.
                try {
                        // if it hasnt already been expanded
                        if ( parentNode.getChildCount() == 0)
                        {
                        	// use wait cursor
                        	if (isWaitCursor) topFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                if(userObject instanceof Element)
                                {
                                   Element element = (Element)userObject;
                                   if (element.getNodeType() == Node.ELEMENT_NODE)
                                   {
                                     // if this is a type reference then we need to get the referenced
                                     // element to find its children
                                     if(ToolsModelUtil.isReference(element))
                                     {
                                        // If the reference cannot be resolved to an element, the
                                        // reference element itself is kept and its own children
                                        // are listed.
                                        Element realElement = iModel.resolveReference(element);
                                        if (realElement != null)
                                          element = realElement;
                                      }

                                     // Check if items are allowed to be added.
                                     boolean allow = true;
                                     // allowsChildren can veto the whole expansion, leaving the
                                     // node empty.
                                     if (m_treeNodeFilter != null)
                                        allow = m_treeNodeFilter.allowsChildren(m_model,element);

                                     if (allow){
                                           NodeList childList = null;
                                           Vector childNodes = new Vector();
                                           // Without a skip filter only direct children that are
                                           // elements are collected, so text, comments and other
                                           // node types never become tree nodes.
                                           if (m_sfilter == null)
                                           {
                                              childList = element.getChildNodes();
                                              for(int i = 0; i < childList.getLength(); i++)
                                              {
                                                Node node = childList.item(i);
                                                if (node != null && node.getNodeType() == Node.ELEMENT_NODE)
                                                {
                                                  childNodes.addElement(node);
                                                }
                                              }
                                           }
                                           else
                                           {
                                                childNodes = m_sfilter.getChildNodes(m_model,element);
                                           }
                                           // Counts only the children that pass the filter, which
                                           // can be fewer than the collected child nodes.
                                           int actual_new_child_nodes = 0; // # of nodes actually added
                                           for (Enumeration e = childNodes.elements(); e.hasMoreElements();) 
                                           {
                                                Node node = (Node)e.nextElement();
                                                // The skip filter's result is rechecked here
                                                // because, unlike the direct-children branch, it is
                                                // not already limited to elements.
                                                if (node.getNodeType() == Node.ELEMENT_NODE) 
                                                {
                                                    Element childNode = (Element)node;
                                                    allow = true;
                                                    if (m_treeNodeFilter != null)
                                                       allow = m_treeNodeFilter.passNode(m_model,childNode);
                                                    if (allow)
                                                    {
                                                         // The new node gets the same model and filter so its
                                                         // own later expansion can apply the same checks.
                                                         XMLTreeNode newNode = new XMLTreeNode(iModel,filter,childNode);

                                                         // add as child node to the parent
                                                         parentNode.add (newNode);

                                                         actual_new_child_nodes++;
													}
                                                }
                                           }
                                           // Because the parent had no children before, the new
                                           // nodes occupy the first positions; for example 3 added
                                           // nodes give indices {0, 1, 2} for nodesWereInserted.
                                           int[] indices = new int[actual_new_child_nodes];
                                           for (int i = 0; i < actual_new_child_nodes; i++)
                                           {
                                                indices[i] = i;
                                           }

                                           // update the model
                                           treeModel.nodesWereInserted(parentNode, indices);
                                     }

                                }

                           }
                        }
                        // reuse for thread... this will disable it right after ending
                        topFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                } catch (ToolsModelException tme)
                {
                   // Errors are reported rather than thrown, so the expansion still goes ahead and
                   // treeExpanded still resets the cursor.
                   toolkitApp.displayError(null,tme);
                } catch (Exception ie)
                {
                   // Any other failure during child building is reported the same way.
                   toolkitApp.displayError(null,ie);
                }
        }

     /**
      * Returns vector of children added
      *
      * @param parentNode Root element of the search
	  * @param tree Tree
	  * @param treeModel Tree Model
	  * @param iModel Document model
	  * @param filter Tree filter
	  * @param sfilter Special Skip filter
      * @return Vector List of Nodes added to parent
      */
        public static Vector treeWillExpand(DefaultMutableTreeNode parentNode, JTree tree, DefaultTreeModel treeModel,
        									 IBaseModel iModel, TreeNodeFilter filter, SkipNodeFilter sfilter) 
        {
          // Holds the same XMLTreeNode objects that are added to parentNode, in the same order, so
          // the caller can work with exactly the new children.
          Vector nodesAdded = new Vector();
          ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
          Object userObject = parentNode.getUserObject();

          // Same building steps as the instance method, but the two entry checks are combined, the
          // filters come from the arguments, and the cursor is never changed.
          try 
          {
                // if it hasnt already been expanded
                if (parentNode.getChildCount() == 0 && userObject instanceof Element) 
                {
                        Element element = (Element)userObject;
                        if (element.getNodeType() == Node.ELEMENT_NODE) 
                        {
                            // if this is a type reference then we need to get the referenced
                            // element to find its children
                            if(ToolsModelUtil.isReference(element))
                            {
                               // An unresolved reference falls back to the reference element
                               // itself, as in the instance method.
                               Element realElement = iModel.resolveReference(element);
                               if (realElement != null)
                                       element = realElement;
                            }

                            // Check if items are allowed to be added.
                            boolean allow = true;
                            // A veto from allowsChildren returns an empty vector and adds nothing.
                            if (filter != null)
                               allow = filter.allowsChildren(iModel,element);

                            if (allow)
                            {
                                   NodeList childList = null;
                                   Vector childNodes = new Vector();
                                   // Without a skip filter, only direct element children are
                                   // collected.
                                   if (sfilter == null)
                                   {
                                      childList = element.getChildNodes();
                                      for(int i = 0; i < childList.getLength(); i++)
                                      {
                                        Node node = childList.item(i);
                                        if (node != null && node.getNodeType() == Node.ELEMENT_NODE)
                                        {
                                          childNodes.addElement(node);
                                        }
                                      }
                                   }
                                   else
                                   {
                                        // The skip filter decides which nodes are candidates;
                                        // non-elements among them are dropped in the loop below.
                                        childNodes = sfilter.getChildNodes(iModel,element);
                                   }
                                   int actual_new_child_nodes = 0; // # of nodes actually added
                                   for (Enumeration e = childNodes.elements(); e.hasMoreElements();) 
                                   {
                                        Node node = (Node)e.nextElement();
                                        if (node.getNodeType() == Node.ELEMENT_NODE) 
                                        {
                                            Element childNode = (Element)node;
                                            allow = true;
                                            if (filter != null)
                                               allow = filter.passNode(iModel,childNode);
                                            if (allow)
                                            {
                                                 // The new node carries the given model and filter so
                                                 // its own expansion can reuse them.
                                                 XMLTreeNode newNode = new XMLTreeNode(iModel,filter,childNode);

                                                 // Add nodes in both vector, and treemodel
                                                 nodesAdded.addElement(newNode);
                                                 parentNode.add (newNode);

                                                 actual_new_child_nodes++;
                                            }
                                        }
                                   }
                                   // New children start at position 0 because the parent was
                                   // empty; for example 2 added nodes give indices {0, 1}.
                                   int[] indices = new int[actual_new_child_nodes];
                                   for (int i = 0; i < actual_new_child_nodes; i++)
                                   {
                                        indices[i] = i;
                                   }

                                   // update the model
                                   treeModel.nodesWereInserted(parentNode, indices);
                            }
                        } 
               	}
          } 
          catch (ToolsModelException tme) 
          {
                // Model errors are reported, not thrown, so the caller always receives a vector.
                toolkitApp.displayError(null,tme);
          } 
          catch (Exception ie)
          {
                toolkitApp.displayError(null,ie);
          }          
          // Empty when the node was already filled, holds no element, was vetoed or had no passing
          // children, or when an error occurred before the first node was added.
          return nodesAdded;
        }
}
