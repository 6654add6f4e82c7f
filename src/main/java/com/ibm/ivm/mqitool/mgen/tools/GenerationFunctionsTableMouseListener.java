package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

/**
 *
 * The mouse listener for the table showing the differents functions available for the current field.
 */
public class GenerationFunctionsTableMouseListener implements MouseListener
{
	/**
	 * Used only to build popup menu data and must also implement Tool, since mouseReleased casts
	 * it.
	 */
	FunctionsView m_tool = null;

	/**
	 * Disabled default constructor.
	 */
	private GenerationFunctionsTableMouseListener()
	{
		// Forbidden
	}

	/**
	 * This constructor takes the MG FunctionsView object as a parameter.
	 * 
	 * @param tool is the functions view whose table is observed.
	 */
	public GenerationFunctionsTableMouseListener(FunctionsView tool)
	{
		m_tool = tool;
	}
	
	/**
	 * Invoked when a mouse button has been clicked (pressed and released) on a component.
	 */
	public void mouseClicked(MouseEvent e)
	{
		
	}

	/**
	 * Invoked when the mouse enters a component.
	 */
	public void mouseEntered(MouseEvent e)
	{

	}

	/**
	 * Invoked when the mouse exits a component.
	 */	
	public void mouseExited(MouseEvent e)
	{

	}

	/**
	 * Invoked when a mouse button has been pressed on a component.
	 */	
	public void mousePressed(MouseEvent e)
	{
	
	}

	/**
	 * Invoked when a mouse button has been released on a component.
	 */
	public void mouseReleased(MouseEvent event)
    {
		// Activate the proper menu

		// Get the application
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		Frame frame = toolkit.getFrame();
		// Change the cursor to WAIT
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Get the generation functions table
		GenerationFunctionsTable table = (GenerationFunctionsTable)event.getSource();
		// Retrieve the selected row
		int row = table.rowAtPoint(event.getPoint());

		// Check if we have a valid row number
		if (row != -1)
		{
			// Set the selection
			table.getSelectionModel().setSelectionInterval(row, row);

			// Edit the current selection... is it by a popup menu ? The platform's trigger or a
			// right button release counts, so platforms that trigger popups on press show it too.
			if (event.isPopupTrigger() || javax.swing.SwingUtilities.isRightMouseButton(event))
			{
				// This is the table component, despite the variable name, and serves as the anchor
				// for the popup.
				JComponent tree = (JComponent)event.getComponent();
				// Create the default popup menu data
 				MenuData menuData = m_tool.createPopupMenuData();
				// If the functions view creates a non-empty menu, popup it
				if (menuData != null && menuData.getMenuItemCount() > 0)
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
		// Restore the cursor to its default
		frame.setCursor(Cursor.getDefaultCursor());
	}
}
