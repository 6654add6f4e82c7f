/*
 * Locks each element of the current tool selection through the model, showing a wait cursor
 * meanwhile and passing any failure to the application's error display.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Component;
import java.awt.Cursor;

import org.w3c.dom.Element;

/** The LockAction locks each selected element through the model.
  */
public class LockAction extends VersionAction
{
	public LockAction (Tool controller)
	{
		super(controller, "lock");
	}

/** Run the LockAction.
  */
	public void run()
	{
		ToolkitApplication app = ToolkitApplication.m_toolkit;
		Component frame = app.getFrame();

		try {
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The tool must implement ITransfer; otherwise the cast fails, and the exception is
			// shown as an error.
			ITransfer transfer = (ITransfer) getTool();
			ElementVector selection = transfer.getSelection();

			// A failure on one element ends the loop, so later elements stay unlocked.
			for (int i = 0; i < selection.getLength(); i++) {
				Element reference = selection.item(i);
				m_model.lock(reference);
			}
		}
    catch (ToolsModelException ide) { app.displayError(null, ide); }
    catch (Exception e) { app.displayError(null, e); }
    finally {
    	// change cursor back to default
    	frame.setCursor(Cursor.getDefaultCursor());
  	}
	}
}
