/*
 * Page-level tool that subscribes to clipboard and saving events and routes model change events to
 * the application's property dialog. A saving event goes to the property dialog first and is then
 * re-fired. A clipboard event is re-fired unchanged. Node and model events reach only the property
 * dialog. Any exception from the dialog is shown through the application's error display rather
 * than thrown. On activation, the page title is used as a resource key and replaced by the text
 * found for it.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.XMLModelEvent;

public class DefaultPageController extends Tool {

	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Event class names returned by getLinkEventNames, naming the clipboard and saving events.
	 */
	private static String[] eventList =
		{ClipboardEvent.class.getName(), AppSavingEvent.class.getName()};

	/******************************************************************************************** 
	 * getLinkEventNames()
	 * @see
	 _ com.ibm.ivb.jface.Link#getLinkEventNames()
	 ******************************************************************************************** */
	public String[] getLinkEventNames() {
		return eventList;
	}
	
	/**
	 * The property dialog handles the save event before it is passed on, so the dialog's work
	 * happens ahead of whoever receives the re-fired event. If the dialog throws, fireLinkEvent is
	 * skipped and only the error is displayed.
	 */
	public void handleLinkEvent(AppSavingEvent evt) {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		try {
			app.getPropertyDialog().handleEvent(evt);
			fireLinkEvent(evt);
		} catch (ToolsModelException tme) {
			app.displayError(null, tme);
		} catch (Exception ex) {
			app.displayError(null, ex);
		}
	}
	
	
	/******************************************************************************************** 
	 * handleLinkEvent()
	   @see
	   _com.ibm.ivb.jface.Link#handleLinkEvent(java.util.EventObject)
	******************************************************************************************** */
	public void handleLinkEvent(com.ibm.ivm.tools.app.ClipboardEvent event) {
		// The clipboard event is passed on unchanged; this tool does nothing with it itself.
		fireLinkEvent(event);
	}

	/******************************************************************************************** 
	 * handleLinkEvent()
	   @see
	   _com.ibm.ivb.jface.Link#handleLinkEvent(java.util.EventObject)
	******************************************************************************************** */
	public void handleLinkEvent(XMLNodeEvent event) {
		try {
			// Node events go only to the property dialog; this handler does not re-fire them.
			ToolkitApplication.getToolkitApplication().getPropertyDialog().handleEvent(event);
		} catch (ToolsModelException tme) {
			ToolkitApplication.getToolkitApplication().displayError(null, tme);
		} catch (Exception ex) {
			ToolkitApplication.getToolkitApplication().displayError(null, ex);
		}
	}

	/******************************************************************************************** 
	 * handleLinkEvent()
	   @see
	   _com.ibm.ivb.jface.Link#handleLinkEvent(java.util.EventObject)
	******************************************************************************************** */
	public void handleLinkEvent(XMLModelEvent event) {
		try {
			// Model events are treated the same as node events: the property dialog handles them,
			// errors are displayed, and nothing is re-fired.
			ToolkitApplication.getToolkitApplication().getPropertyDialog().handleEvent(event);
		} catch (ToolsModelException tme) {
			ToolkitApplication.getToolkitApplication().displayError(null, tme);
		} catch (Exception ex) {
			ToolkitApplication.getToolkitApplication().displayError(null, ex);
		}
	}

	/******************************************************************************************** 
	 * toolActive()
	 	@see com.ibm.ivb.jface.Tool#toolActive()
	******************************************************************************************** */
	public void toolActive() {
		// look up the page title as a resource key to get its display text
		Page page = (Page) getParentPage();
		// The stored title is replaced by its lookup. A second activation therefore looks up the
		// already replaced text, not the original key.
		page.setTitle(getApplication().getString(page.getTitle()));
	}
}
