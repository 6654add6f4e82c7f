package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;

public class C3MLMenuAction extends C3MLAction implements IC3MLMenuAction
{
    private static final String copyright =                 "Licensed Material - Property of IBM "
                                    + "\nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 "
                                    + "\n(C) Copyright IBM Corp. 2001 - All Rights Reserved. "
                                    + "\nUS Government Users Restricted Rights - Use, duplication or disclosure "
                                    + "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Creates an undefined menu action. this method should not be used.
    */
   private C3MLMenuAction()
   {
   }
   
   /**
    * Creates an menu action associated with the given tool.
    */
	public C3MLMenuAction(Tool tool)
	{
		// The action is bound to its tool here; subclasses such as C3MLLaunchAction rely on
		// getTool() returning it.
		setTool(tool);
	}
	
	/**
	 * This action is called to disable this menu action.
	 */
	public void disable()
	{
		setEnabled(false);
    }
    
	/**
	 * This action is called to enable this menu action.
	 */
	public void enable()
    {
	    // The default enables unconditionally; subclasses override this to decide from the current
	    // selection.
	    setEnabled(true);		
	}
   
}
