package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.tree.NodeTreeMouseListener;
import com.ibm.ivm.tools.tree.TreeHelper;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

/**
 * Tracks the last message node chosen, so a second click on the same message can be told apart
 * from a new one.
 */
public class MGNodeTreeMouseListener extends NodeTreeMouseListener 
{
	private MessageSetView m_tool;
	private Object lastMessageTreeNode = null;
	
	/**
	 * This constructor takes the MessageSet object (a sub tool) as a parameter.
	 * 
	 * @param tool is the tool associated to the NodeTree which is observed.
	 */
	public MGNodeTreeMouseListener( MessageSetView tool )
	{
		super(tool);
		m_tool = tool;
	}
	
	
	public void mouseReleased(MouseEvent event)
	{
		// Activate the proper menu
				
		// Get the application
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		Frame frame = toolkit.getFrame();
		// The cursor is changed only if it was the default, so a wait cursor set elsewhere is not
		// reset here.
		boolean cursorNeedsChange = frame.getCursor().equals(Cursor.getDefaultCursor());
		try
		{
			if(cursorNeedsChange)
				// Change the cursor to WAIT
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// Get the tree component
			JComponent tree = (JComponent)event.getComponent();
			TreePath path = TreeHelper.getPathForLocation( tree, event.getX(), event.getY() );
			
			// Check that a node was hit
			if ( path!=null )
			{
				// Get the selected node
				DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)path.getLastPathComponent();
				// The cast assumes every tree node holds a DOM Element.
				Element node = (Element)treeNode.getUserObject();
				
				//If the path contains the 'MRMessageRef' and the selected is a 'MRElementRef' we call newFieldChosen() method
				if(path.toString().indexOf("MRMessageRef") !=-1 && node.getNodeName().equals("MRElementRef"))
				{
					// we take the parent's path of the element selected 
					TreePath myParentPath = path.getParentPath();
					// we take the parent path child (object[3]) that represents a MessageReference
					Object curMessageParent = myParentPath.getPathComponent(3);
					// we check if the MessageReference is different from the last MessageReference (the one stored in lastMessage)
					if( !curMessageParent.equals(lastMessageTreeNode))
					{
						lastMessageTreeNode = curMessageParent;
						// Clicking a field under a different message than the last one chooses
						// that message first, then the field.
						m_tool.newMessageChosen((Element)((DefaultMutableTreeNode)curMessageParent).getUserObject());
					}
					m_tool.newFieldChosen(treeNode);
				}
				else
				{	
					// If the selected is a 'MRMessageRef' we call the newMessageChosen() method
					Object curMessageParent = path.getLastPathComponent();
					if(node.getNodeName().equals("MRMessageRef"))
					{
						// Nodes are compared with equals, so clicking the same tree node again
						// counts as choosing the same message.
						if(curMessageParent.equals(lastMessageTreeNode))
							m_tool.sameMessageChosen(node);
						else
						{
							lastMessageTreeNode = curMessageParent;
							m_tool.newMessageChosen(node);
						}
					}
					else
					{
						// Any other node resets the tracking, so the next message click is treated
						// as new.
						lastMessageTreeNode = null;
						m_tool.noMessageChosen();
					}
				}
				// The platform's trigger or a right button release opens the popup, so platforms
				// that trigger popups on press show it too.
				if( event.isPopupTrigger() || javax.swing.SwingUtilities.isRightMouseButton(event) )
				{
					// Create the default popup menu data
					MenuData menuData = m_tool.createPopupMenuData( node );
					if (menuData != null)
					{
						// If the message set view creates a non-empty menu, popup it
						if ( menuData.getMenuItemCount()>0 )
						{
							// Create the default popup menu
							WellPositionedPopupMenu popup = new WellPositionedPopupMenu();
							
							// We have to cast to Tool interface since the method makeMenuFromMenuData
							// is exposed only by the tool interface
							((Tool)m_tool).makeMenuFromMenuData(popup, menuData);

							// Display the popup menu
							popup.show(tree, event.getX(), event.getY());
						}
					}
				}
			}
		}
		catch( ToolsModelException exc )
		{
			// Restore the cursor to its default
			if(cursorNeedsChange)
				frame.setCursor(Cursor.getDefaultCursor());
			// The cursor has already been restored above and is restored again after the catch;
			// restoring twice does no harm.
			toolkit.displayError(null, exc);
		}
		catch( Exception exc )
		{
			// Restore the cursor to its default
			if(cursorNeedsChange)
				frame.setCursor(Cursor.getDefaultCursor());
			toolkit.displayError(null, exc);

		}
		if(cursorNeedsChange)
			// Restore the cursor to its default
			frame.setCursor(Cursor.getDefaultCursor());
	}
}
