package com.ibm.ivm.tools.tree;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

/**
 *
 * A mouse listener for popup menus on an XML element tree view.
 *
 */
public class NodeTreeMouseListener implements MouseListener {
   private static final String copyright = "Licensed Material - Property of IBM \n"
		          + "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
		          + "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
		          + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		          + "restricted by GSA ADP Schedule Contract with IBM Corp.";
		          
		          
	/**
	 * Tree view that supplies the popup menu data
	 */
	BaseTreeView m_tool;
	
	/**
	 * NodeTreeMouseListener	constructor
	 */ 
	private NodeTreeMouseListener() {}
	
	/**
	 * NodeTreeMouseListener constructor
	 * 
	 * @param pTool com.ibm.ivm.tools.tree.BaseTreeView
	 */
	public NodeTreeMouseListener(BaseTreeView pTool) {
		m_tool = pTool;
	}
	/**
	 * mouseClicked method comment.
	 */
	public void mouseClicked(MouseEvent e) {

	}
	/**
	 * mouseEntered method comment.
	 */
	 public void mouseEntered(MouseEvent e) {
	 }
	 /**
	  * mouseExited method comment.
	  */
   public void mouseExited(MouseEvent e) {
   }
   /**
     * mousePressed method comment.
     */
   public void mousePressed(MouseEvent e) {
   }
   /**
      * Shows the popup menu for the element under the mouse.
      */
   public void mouseReleased(MouseEvent pe) {

    	// Get my toolkit app n frame
    	 ToolkitApplication t_toolkit = ToolkitApplication.getToolkitApplication();
		Frame t_frame = t_toolkit.getFrame();

		// The flag is true only when the frame shows the default cursor. A cursor set by someone
		// else is left alone and is not restored here.
		boolean t_cursorChanged = t_frame.getCursor().equals(Cursor.getDefaultCursor());

		try {

	 	// Change the cursor to show
	 	// busy
	 	if(t_cursorChanged) {
	 		t_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	 	}

     // The popup is shown on release, for the platform's trigger or a right button release, so
     // platforms that trigger popups on press show it too.
     if(pe.isPopupTrigger() || javax.swing.SwingUtilities.isRightMouseButton(pe)) {
       JComponent t_jtreeObject = (JComponent)pe.getComponent();
       // Get path at pt
       TreePath t_treePath = TreeHelper.getPathForLocation(t_jtreeObject, pe.getX(), pe.getY());
		    if(t_treePath != null) {
			   // Get the node user data for this tree path
			   Element t_element = (Element)((DefaultMutableTreeNode)t_treePath.getLastPathComponent()).getUserObject();

			   // Get the user menu actions to incorporate
			   MenuData t_menuData = m_tool.createPopupMenuData(t_element);

			   // An empty or null menu shows nothing, so no blank popup appears.
			   if((t_menuData != null) && (t_menuData.getMenuItemCount() > 0)) {
				   // Create menu
				   WellPositionedPopupMenu t_popupMenu = new WellPositionedPopupMenu();
				   // Create menu items and add to menu
				   ((Tool)m_tool).makeMenuFromMenuData(t_popupMenu, t_menuData);
				   // Show it
				   t_popupMenu.show(t_jtreeObject, pe.getX(), pe.getY());
			   }
			}
		}
	 } catch (ToolsModelException e) {
	 	if(t_cursorChanged) {
			// The cursor is restored before the error dialog so the dialog is not shown with a
			// busy cursor; the reset below then runs again without harm.
			t_frame.setCursor(Cursor.getDefaultCursor());
		}	
		t_toolkit.displayError(null, e);
	} catch (Exception e) {
		if(t_cursorChanged) {
			t_frame.setCursor(Cursor.getDefaultCursor());
		}
		t_toolkit.displayError(null, e);
	}

	// Reset cursor
	if(t_cursorChanged) {
		t_frame.setCursor(Cursor.getDefaultCursor());
	}

   }
}
