package com.ibm.ivm.tools.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A submenu that moves its popup menu to the left of its parent popup menu, or upwards, when it would otherwise extend past the JFrame or JDialog containing that parent popup menu.
 */
public class WellPositionedPopupSubmenu extends JMenu implements PopupMenuListener
{
    private static final String copyright = 	
	"Licensed Material - Property of Northwind Systems \n" +
        "Northwind Systems MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright Northwind Systems 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

/**
 * Constructs a WellPositionedPopupSubmenu.
 */
public WellPositionedPopupSubmenu() 
{
	super();
	// register this object to become listener of its own popup menu event.
	getPopupMenu().addPopupMenuListener(this);
}

/**
 * Constructs a WellPositionedPopupSubmenu with the given text.
 */
public WellPositionedPopupSubmenu( String s ) 
{
	super(s);
	// register this object to become listener of its own popup menu event.
	getPopupMenu().addPopupMenuListener(this);
}

/**
 * Constructs a WellPositionedPopupSubmenu with the given text, specifying whether it is a tear-off menu.
 */
public WellPositionedPopupSubmenu( String s, boolean b ) 
{
	super(s, b);
	// register this object to become listener of its own popup menu event.
	getPopupMenu().addPopupMenuListener(this);
}

/**
 * Called when the popup menu is canceled.
 * @param e the popup menu event.
 */
public void popupMenuCanceled(PopupMenuEvent e) 
{
}

/**
 * Called when the popup menu is going to be invisible.
 * @param e the popup menu event.
 */
public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
{
}

/**
 * Called when the popup menu is going to be visible: this method performs the repositioning of this submenu.
 * @param e the popup menu event.
 */
public void popupMenuWillBecomeVisible(PopupMenuEvent e)
{
	// get parent popup menu
	Component compChild = getParent(), compParent = null;
	
	// if the parent of this menu is not a JPopupMenu, then return
	JPopupMenu parentMenu = null;
	// Only submenus inside a popup menu are repositioned. A submenu in a menu bar keeps the
	// default placement.
	if (compChild instanceof JPopupMenu)
		parentMenu = (JPopupMenu) compChild;
	else
		return;
				
	// find a JFrame or JDialog
	while(compChild != null && !(compChild instanceof JFrame) && !(compChild instanceof JDialog))
		compChild = compChild.getParent();
	if (compChild != null)
	{
		// this submenu and its parent menu are in a JFrame or a JDialog, used as the reference frame
		compParent = compChild;						
	}
	else
	{
		// this submenu is not in a JFrame (or JDialog): return!
		return;
	}
		
	// The parent's actual size is used, but this popup's preferred size, because the popup has not
	// yet been laid out.
	JPopupMenu popupMenu = getPopupMenu();
	Dimension parentMenuDim = parentMenu.getSize();
	Dimension thisMenuDim = popupMenu.getPreferredSize();	
	Rectangle refRect = compParent.getBounds();	
	
	// relocating
	// X-axis
	int newX = parentMenu.getLocationOnScreen().x + parentMenuDim.width - 1;
	// Y-axis
	int newY = getComponent().getLocationOnScreen().y;
	
	// readjusting
	boolean needReadjusting = false;
	// X-axis
	if ((newX + thisMenuDim.width) > (refRect.x + refRect.width))
	{
		// The popup flips to the parent's left side. For example, a parent 100 wide at screen x
		// 500 and a popup 150 wide give 599, which becomes 599-248=351, so the edges overlap by
		// one pixel.
		newX -= (parentMenuDim.width + thisMenuDim.width - 2);
		needReadjusting = true;
	}
	// Y-axis
	if ((newY + thisMenuDim.height) > (refRect.y + refRect.height))
	{
		// The popup is shifted up just enough for its bottom to meet the window's bottom edge.
		int diff = (newY + thisMenuDim.height) - refRect.y - refRect.height;
		newY -= diff;
		needReadjusting = true;
	}
	
	// The location is only set when a rule applied, so the default placement is otherwise
	// untouched.
	if (needReadjusting)
		popupMenu.setLocation(newX, newY);

}

/**
 * Disables the inherited requestFocus() method; otherwise, mouse over detection does not work properly.
 */
public void requestFocus() 
{
	// Disables requestFocus(). Otherwise, mouse-over detection fails.
}

/**
 * Shows or hides this component depending on the value of parameter b.
 * @param b If value is true, this component will be set visible; else, it will be set invisible. The popup menu associated to this JMenu gets the same visibility.
 */
public void setVisible(boolean b) 
{
	super.setVisible(b);
	// The popup follows this menu's visibility, so hiding the menu also hides its open popup.
	getPopupMenu().setVisible(b);
}

}
