/*
 * Handles mouse input on a ContainerTree. A press takes keyboard focus, a release changes the
 * selection through the tree's selection model, and a double click opens the application's
 * property dialog. A plain click replaces the selection with the clicked path, Ctrl toggles that
 * path, and a click on empty space clears the selection.
 */
package com.ibm.ivm.tools.container;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

class ContainerTreeMouseListener extends MouseAdapter
{
	private final static String copyright = "Licensed Material - Property of Example Vendor \n" +
											"Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
											"(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";

	ContainerTree ctree;

	/**
	 * Used when the selection model reports null, so that the length check below also works when
	 * nothing is selected.
	 */
	static final TreePath EMPTY_PATHS[] = new TreePath[] { };

	Tool m_tool;

	public ContainerTreeMouseListener(ContainerTree ctree, Tool tool) 
	{
		this.ctree = ctree;
		m_tool = tool;
	}

	/**
	 * The dialog shows the model that the tool's application model holds for this tool, not the
	 * node that was clicked.
	 */
	public void mouseClicked(MouseEvent e) 
	{
		int clickCount = e.getClickCount();

		if (clickCount == 2)
		{
			ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
			AbstractApplicationModel appModel = (AbstractApplicationModel)m_tool.getDefaultModel();
			IBaseModel model = (IBaseModel)appModel.getModel(m_tool);
			toolkit.getPropertyDialog().show(model);
		}
	}

	public void mousePressed(MouseEvent e) 
	{
		
		if (ctree.hasFocus() == false) 
		{
			ctree.requestFocus();
		}
	}

	public void mouseReleased(MouseEvent e) 
	{
		try 
		{
			int x = e.getX();
			int y = e.getY();

			TreePath treePath = ctree.getPathForLocation(x, y);

			if (treePath == null || treePath.getPathCount() == 0) 
			{
				ctree.selectionModel.clearSelection();
			}
			else 
			{
				boolean isPressed = false;
									
				if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0) 
				{
					isPressed = true;

					if (ctree.selectionModel.isPathSelected(treePath)) 
					{
						// remove
						ctree.selectionModel.removeSelectionPath(treePath);
					}
					else 
					{
						// add
						ctree.selectionModel.addSelectionPath(treePath);					 
					}
				}
			      
				if ( ! isPressed) 
				{
					TreePath paths[] = ctree.selectionModel.getSelectionPaths();

					if (paths == null) 
					{
						// no selection yet
						paths = EMPTY_PATHS;
					}
						    
					boolean addPath = true;

					// Clicking the only selected path again leaves the selection as it is, so no
					// clear-and-add events are fired.
					if (paths.length == 1 && paths[0].equals(treePath)) 
					{
						// existing selection
						addPath = false;
					}

					if (addPath) 
					{
						ctree.selectionModel.clearSelection();
						ctree.selectionModel.addSelectionPath(treePath);
					}
				}
			}
		}
		catch (ToolsModelException tme)
		{
			// Any failure while selecting is shown in an error dialog over the application frame
			// instead of propagating out of the event handler.
			ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
			toolkit.displayError(toolkit.getFrame(), tme);
		}
		catch (Exception ex)
		{
			ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
			toolkit.displayError(toolkit.getFrame(), ex);
		}
	}
}
