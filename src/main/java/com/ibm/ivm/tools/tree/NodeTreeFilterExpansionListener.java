/*
 * Fills a Swing tree lazily from DOM elements. Expanding a node builds child tree nodes from its
 * element children, and collapsing it discards them, so the next expansion rebuilds them from the
 * current document. Before its children are read, a reference element is swapped for the element
 * the model resolves it to. An optional TreeNodeFilter first decides whether the expanded element
 * may show children at all, then screens each child element. A wait cursor shows during expansion,
 * and any errors go to the application's error display.
 */
package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;

import java.awt.Component;
import java.awt.Cursor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeTreeFilterExpansionListener implements TreeExpansionListener {
  	protected TreeNodeFilter m_treeNodeFilter;
	protected IBaseModel m_model;
  
  	/**
  	 * The model is required because expansion resolves references through it. The filter may be
  	 * null, in which case every element may have children and every child passes.
  	 */
  	public NodeTreeFilterExpansionListener( IBaseModel model, TreeNodeFilter filter ) {
		if (model == null)
		{
			throw new IllegalArgumentException( "Argument model in NodeTreeFilterExpansionListener may not be null" );
		}
	
    	m_treeNodeFilter = filter;
    	m_model = model;
  	}

  	public void treeCollapsed (TreeExpansionEvent event) {
    	JComponent source = (JComponent) event.getSource();
    	XMLTreeNode node = (XMLTreeNode) event.getPath().getLastPathComponent();
    	DefaultTreeModel model = (DefaultTreeModel) TreeHelper.getModel(source);

    	// This line removes the entire list of children from the collapsed node
    	node.removeAllChildren();
    
    	// Tells the tree that the whole subtree changed, so it drops its cached rows for the
    	// removed children.
    	model.nodeStructureChanged(node);
  	}
  
  	public void treeExpanded (TreeExpansionEvent event) {
    	JTree      source = (JTree) event.getSource();
    	XMLTreeNode node = (XMLTreeNode) event.getPath().getLastPathComponent();
    	DefaultTreeModel model = (DefaultTreeModel) TreeHelper.getModel(source);
    	ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		Component frame = app.getFrame();
	  	int       count        = 0;

		IBaseModel m_currentModel = m_model;

		Object u_obj = node.getUserObject();
		TreeNodeFilter m_filter = m_treeNodeFilter;
		
		// only switch to the wait cursor (and back) if the default cursor is showing
		boolean resetCursor = frame.getCursor().equals( Cursor.getDefaultCursor() );

		try {
			if (resetCursor)
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (u_obj instanceof Element) {
		
				Element element = (Element) u_obj;

				// the element may refer to another element, use that one instead
				if( element.getNodeType() == Node.ELEMENT_NODE &&
					ToolsModelUtil.isReference( element ) ) {

					Element tempElement = m_currentModel.resolveReference( element );
					// If the reference does not resolve, the reference element itself is expanded.
					if( tempElement != null )
						element = tempElement;
				}

				boolean allowChildren = true;

				if( m_treeNodeFilter != null ) {

						allowChildren = m_treeNodeFilter.allowsChildren( m_model, element );
				}

				if( allowChildren ) {

					Object oldUobject = null;

					NodeList kids = element.getChildNodes();
					for (int k = 0; k < kids.getLength(); k++)
					{
						Node kidsNode = kids.item(k);
						// Only element nodes become tree nodes; text, comment and other node types
						// are skipped.
						if( kidsNode.getNodeType() == Node.ELEMENT_NODE ) {
							Element kidsElement = (Element) kidsNode;

							boolean passesFilter = true;

							if( m_treeNodeFilter != null )
								passesFilter = m_treeNodeFilter.passNode( m_model, kidsElement );

							if( passesFilter ) {

								XMLTreeNode treeNode = new  XMLTreeNode( m_currentModel, m_filter, kidsElement );

								treeNode.setUserObject( kidsElement );
								node.add( treeNode );
								count++;
							}
						}
					}

					// The new children sit at indexes 0 to count-1 because collapse emptied the
					// node. For example, three element children with one rejected by the filter
					// give count 2 and indexes {0, 1}.
					int[]     childIndexes = new int[count];
					for (int i = 0 ; i < count ; i++)
						childIndexes[i] = i;
	 
					model.nodesWereInserted (node, childIndexes);  
				}
			}
		}
		catch( ToolsModelException me ) {
			// The cursor is restored before the error dialog so the dialog does not appear under a
			// wait cursor. The restore after the try sets it again to the same default.
			if( resetCursor )
				frame.setCursor(Cursor.getDefaultCursor());
			app.displayError(null, me);
		}
		catch( Exception e ) {
			if( resetCursor )
				frame.setCursor(Cursor.getDefaultCursor());
			app.displayError(null, e);
		}

		if( resetCursor )
			frame.setCursor(Cursor.getDefaultCursor());
	}
}
