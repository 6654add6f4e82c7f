/*
 * Checks in and refreshes each selected element of the owning tool through the model, showing a
 * wait cursor on the toolkit frame meanwhile and reporting failures through the toolkit.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Component;
import java.awt.Cursor;

import org.w3c.dom.Element;

/**
 * Action to check in the selected elements and refresh them.
 */
public class CheckInRefreshAction extends VersionAction {

	/**
	 * 	Constructor
	 */
	public CheckInRefreshAction(Tool tool) {
		super(tool, "checkin");
	}
	
	/**
	 * Checks in and refreshes the selected elements
	 */
	public void run() {

		ToolkitApplication toolkit = ToolkitApplication.m_toolkit;
		Component parent =  toolkit.getFrame();
		try {
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// A tool that does not implement ITransfer throws ClassCastException here, which the
			// generic handler reports.
			ITransfer itf = (ITransfer)getTool();
			ElementVector elements = itf.getSelection();
			for (int i = 0; i < elements.getLength(); i++) {
				Element element = elements.item(i);
				// The first failure ends the loop, leaving later elements unprocessed.
				super.m_model.checkinRefresh(element);
			}
		}
		catch (ToolsModelException tme) {
			toolkit.displayError(null, tme);
		}
		catch (Exception e) {
			toolkit.displayError(null, e);
		}
		finally {
	 		// Runs on success and failure alike, so the wait cursor never stays.
	 		parent.setCursor(Cursor.getDefaultCursor());
		}
	}	
}
