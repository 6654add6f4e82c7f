package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;

import java.awt.Cursor;
import java.awt.Frame;

/**
 * This class represents a version of a ToolKitAction that is significant to the
 * user.
 * <p>Some actions aren't particularly significant, but if they are performed
 * on a real model they create instances that have value and even identity to
 * the user. For example, creating a message is certainly something we'd want
 * to be recorded so that the user could undo and redo their work.</p>
 *
 */


public abstract class SignificantVersionAction
    extends VersionAction
    implements IC3MLSignificantAction
{
	/**
		This static field contains source code copyright statement
	*/
	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n" +
		"Sample Vendor MQSeries Integrator Version 2.0.2" +
			" - 5648-C63 \n" +
		"(C) Copyright Sample Vendor " +
			"2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - "+
			"Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";
		
    protected SignificantVersionAction(Tool tool)
    {
      super(tool);
    }

    protected SignificantVersionAction(Tool tool, String title)
    {
      super(tool, title);
    }

    /**
     * Always allows undo without asking.
     */
    public boolean confirmUndo()
    {
        return true;
    }
    
    public abstract boolean execute();
    
    public String getUndoPresentationName()
    {
        // Default the undo message.
        return C3MLUndoManager.getDefaultUndoPresentationName();
    }
    
    /**
     * Subclasses that record undoable work override this together with unexecute().
     */
    public boolean isUndoable()
    {
        // Not significant yet.
        return false;
    }

    
    public void run()
    {
        // Only bring up a wait cursor if one isn't already showing, and
        // only restore the standard cursor in that case, so that a wait
        // cursor set by our caller is left in place.
        Frame frame = ToolkitApplication.getToolkitApplication().getFrame();
        // The restore flag is false when a wait cursor is already showing, so a caller's cursor is
        // neither replaced nor cleared.
        boolean fRestoreCursor = 
          (frame.getCursor().getType() == Cursor.WAIT_CURSOR) ? false : true;
        
        try
        {
            Trace.getTraceObject().logNamedEntry(this, "run");
            if (fRestoreCursor)
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            boolean wasSuccessful = execute();
            // The outcome is always reported to the undo manager, whether it succeeded or failed.
            // An exception from execute() skips this call, but the finally block still restores
            // the cursor.
            ToolkitApplication.getToolkitApplication().getUndoManager().
            completeAction(wasSuccessful, this);
        }
        finally
        {
            if (fRestoreCursor)
                frame.setCursor(Cursor.getDefaultCursor());
            Trace.getTraceObject().logNamedExit(this, "run");
        }
    }

    public boolean unexecute()
    {
        return false;
    }
}
