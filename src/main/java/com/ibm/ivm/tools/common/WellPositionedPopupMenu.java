package com.ibm.ivm.tools.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A popup menu that always positions itself close to the popup invoker component and strictly inside the screen, and does not alter the visibility status of parent menus components if it is invisible.
 */
public class WellPositionedPopupMenu extends JPopupMenu
{
    private static final String copyright = 	"Licensed Material - Property of Northwind Systems \n" +
        "Northwind Systems MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright Northwind Systems 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
    

/**
 * WellPositionedPopupMenu constructor.
 * Constructs a WellPositionedPopupMenu.
 */
public WellPositionedPopupMenu()
{
	super();
}

/**
 * WellPositionedPopupMenu Constructor
 * Creates a popup menu with the specified label.
 */
public WellPositionedPopupMenu(String label) 
{
	super(label); 
}

/**
 * Shows or hides this component depending on the value of parameter b.
 * @param b If value is true, this component will be set visible; else, it will be set invisible. If this component is invisible, then all subcomponents of this popup menu will also be set invisible.
 */
public void setVisible(boolean b)
{
	// The base visibility change happens first. On hide, every child is hidden as well, so open
	// submenus cannot linger.
	super.setVisible(b);
	if (!b)
	{
		// to be sure that if this popupmenu is set invisible, so will be all its subcomponents.
		for(int i = 0, n = getComponentCount(); i < n; i++)
			getComponentAtIndex(i).setVisible(b);
	}
}

/**
 * Displays the popup menu at the specified position. This method always try to position the menu close to the invoker component, and inside the screen.
 * @param invoker the component in whose space the popup menu is to appear
 * @param x the <code>x</code> coordinate of the position where the popup menu will 
 *           appear, with respect to <code>invoker</code>'s coordinate space
 * @param y the <code>y</code> coordinate of the position where the popup menu 
 * 			 will appear, with respect to <code>invoker</code>'s coordinate space
 */
public void show(Component invoker, int x, int y)
{
	// find a JFrame or JDialog
	Component comp = invoker;
	// Repositioning only happens inside a JFrame or JDialog. Otherwise the menu is shown exactly
	// at (x, y).
	while(comp != null && !(comp instanceof JFrame) && !(comp instanceof JDialog))
		comp = comp.getParent();
	if (comp != null)
	{
		Point mousePos = new Point(x, y);
		// get the mouse position in screen coordinates
		SwingUtilities.convertPointToScreen(mousePos, invoker);
		Rectangle componentBounds = comp.getBounds();
		// The screen rectangle starts at 0,0 and covers only the primary screen's size.
		Rectangle screenBounds = new Rectangle(invoker.getToolkit().getScreenSize());
		Dimension menuDim = getPreferredSize();	
		// x positionning: if the mouse position is too much on the right side, then move to the left.
		int newX = mousePos.x;			
		if (mousePos.x + menuDim.width > componentBounds.x + componentBounds.width)
		{
			// The menu is first right-aligned to the window. If that pushes it past the window's
			// left edge while it would still fit in the window's width, it is aligned to the
			// screen's right edge instead. For example, a window 100..600 wide and a 200-wide menu
			// at mouse x 500 give newX 400.
			newX = componentBounds.x + componentBounds.width - menuDim.width;
			if (newX < componentBounds.x && menuDim.width < componentBounds.width)
				newX = screenBounds.x + screenBounds.width - menuDim.width;
		}		
		// y positionning: if the mouse position is too much on the bottom side, then move to the top.
		int newY = mousePos.y;					
		if (mousePos.y + menuDim.height > componentBounds.y + componentBounds.height)
		{
			// The vertical rule mirrors the horizontal one, using the window bottom and then the
			// screen bottom.
			newY = componentBounds.y + componentBounds.height - menuDim.height;
			if (newY < componentBounds.y && menuDim.height < componentBounds.height)
				newY = screenBounds.y + screenBounds.height - menuDim.height;
		}	
		
		Point menuPos = new Point(newX, newY);
		// Converted back into invoker space because super.show expects invoker-relative
		// coordinates.
		SwingUtilities.convertPointFromScreen(menuPos, invoker);
		x = menuPos.x;
		y = menuPos.y;

	}
	super.show(invoker, x, y);
}

}
