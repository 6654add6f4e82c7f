/*
 * Fills a toolbar with Cut, Copy and Paste buttons, in that order, as soon as it is constructed.
 * Each button's action comes from an overridable factory, and a null result skips that button. The
 * label and tooltip are read from the application's string table by command key, and the icon is
 * loaded from an image path. Each button is marked shared, bound to its action and given the same
 * key as its action command.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.ContributionItem;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarButtonData;
import com.ibm.ivm.tools.common.IUIConstants;

import javax.swing.ImageIcon;

/**
 * This is the look and feel menu data for the C3ML Tools edit toolbar.
 */
public class C3MLEditToolbarData extends C3MLBaseToolbarData implements IUIConstants
{
  private static final String copyright = 
     "Licensed Material - Property of Example Vendor " +
    "\nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63" +
    " \n(C) Copyright Example Vendor 2001 - All Rights Reserved. " +
    "\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
    " \nrestricted by GSA ADP Schedule Contract with Example Vendor.";
	public C3MLEditToolbarData(Tool tool)
	{
		super( tool );
		// populateMenu runs inside the constructor, so a subclass that overrides the factory
		// methods sees its own fields still at their default values when those factories are
		// called.
		populateMenu();
	}

	/**
	 * These factories belong to the toolbar hierarchy, not to the edit menu data, so changing the
	 * menu's factories does not change these buttons.
	 */
	protected C3MLMenuAction createCopyAction()
	{
		return new CopyAction(m_Tool);
	}

	protected C3MLMenuAction createCutAction()
	{
		return new CutAction(m_Tool);
	}

	protected C3MLMenuAction createPasteAction()
	{
		return new PasteAction(m_Tool);
	}

    public void populateMenu()
    {

        Application app = m_Tool.getApplication();
        
        ToolkitApplication.getToolkitApplication();
        
        C3MLMenuAction action;
        ToolBarButtonData button;

        action = createCutAction();
        if(action!=null)
        {
	        button = new ToolBarButtonData( app.getString("c3ml.cmd.tb.Cut"), false, new ImageIcon( "com/ibm/ivm/tools/common/images/Cut.gif" ), app.getString("c3ml.tooltip.Cut") );
	        ((ContributionItem)button).setShared(true);
	        button.setAction(action);
	        // Only the first button, Cut, is marked as group leader.
	        button.setGroupLeader(true);
	        button.setActionCommand( "c3ml.cmd.tb.Cut" );
	        addElement( button );
        }
        
        action = createCopyAction();
        if(action!=null)
		{
	        button = new ToolBarButtonData( app.getString("c3ml.cmd.tb.Copy"), false, new ImageIcon( "com/ibm/ivm/tools/common/images/Copy.gif" ), app.getString("c3ml.tooltip.Copy") );
	        ((ContributionItem)button).setShared(true);
	        button.setAction(action);
	        button.setActionCommand( "c3ml.cmd.tb.Copy" );
	        addElement( button );
		}
             
        action = createPasteAction();
        if(action!=null)
		{
	        button = new ToolBarButtonData( app.getString("c3ml.cmd.tb.Paste"), false, new ImageIcon( "com/ibm/ivm/tools/common/images/Paste.gif" ), app.getString("c3ml.tooltip.Paste") );
	        ((ContributionItem)button).setShared(true);
	        button.setAction(action);
	        button.setActionCommand( "c3ml.cmd.tb.Paste" );
	        addElement( button );
		}
    }
}
