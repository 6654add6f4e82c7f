/*
 * Swing table UI that routes mouse input on the functions table through its own handler, so a
 * double click asks the FunctionsView given at construction to edit, and the standard BasicTableUI
 * click handling still runs afterwards.
 */
package com.ibm.ivm.mqitool.mgen.tools;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table UI that starts editing the selected function on a double click.
 */
public class GenerationFunctionsTableUI extends BasicTableUI
{
	private final static String copyright = "Licensed Material - Property of Example " +
											"\nExample MQSeries Integrator Version 2.0 - 5639-F61 " +
											"\n(C) Copyright Example Corp. 2000 - All Rights Reserved." +
											" \nUS Government Users Restricted Rights - Use, duplication or disclosure " +
											"\nrestricted by GSA ADP Schedule Contract with Example Corp.";

	private FunctionsView tool;

	public GenerationFunctionsTableUI(FunctionsView t)
	{
		tool=t;
	}

	protected MouseInputListener createMouseInputListener()
	{
		return new MouseInputHandler(this, table);
	}
	
	public static class MouseInputHandler extends BasicTableUI.MouseInputHandler
	{
		GenerationFunctionsTableUI ui;
		JTable table;
		
		public MouseInputHandler(GenerationFunctionsTableUI ui, JTable table)
    	{
    		// BasicTableUI.MouseInputHandler is an inner class, so its constructor needs an
    		// enclosing BasicTableUI; qualifying super with ui makes this UI the one the inherited
    		// handling works on.
    		ui.super();
            this.ui=ui;
    	}
	
		/**
	 	* Invoked when a mouse button has been clicked (pressed and released) on a component.
		 */
		public void mouseClicked(MouseEvent e)
		{
			if (e.getClickCount()==2)
			{
				ui.tool.edit();
			}

			// Runs for every click, including a double click after edit() has been called, so the
			// default table behaviour is kept.
			super.mouseClicked(e);
		}
    }
}
