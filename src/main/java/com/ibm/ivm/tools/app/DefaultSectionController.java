package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivm.tools.propertysheet.PropertyDialog;

/**
 * This controller is used to dispatch ClipboardEvent and AppSavingEvent to all of its children
 */
public class DefaultSectionController extends Tool {

	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The subscription covers only clipboard and save events, the two types the overloads below
	 * dispatch.
	 */
	private static String[] eventList = { ClipboardEvent.class.getName(), AppSavingEvent.class.getName() };
	/**
	 * This field is never assigned or read here, so it stays null.
	 */
	private PropertyDialog m_propertyDialog = null;

	/******************************************************************************************** 
	 * getLinkEventNames()
	 * @see com.ibm.ivb.jface.Link#getLinkEventNames()
	******************************************************************************************** */
	public String[] getLinkEventNames() {
		return eventList;
	}

	/******************************************************************************************** 
	 * handleLinkEvent(AppSavingEvent)
	 * Forwards the event and passes it to the children.
	******************************************************************************************** */
	public void handleLinkEvent(AppSavingEvent evt){
		// The event goes up the link first and then down to the children, so the two sides see it
		// in that order.
		fireLinkEvent(evt);
		fireChildrenLinkEvent(evt);
	}	

	/******************************************************************************************** 
	 * handleLinkEvent(ClipboardEvent)
	 * Forwards the event and passes it to the children.
	******************************************************************************************** */
	public void handleLinkEvent(ClipboardEvent evt){
		fireLinkEvent(evt);
		fireChildrenLinkEvent(evt);
	}	
	
	/******************************************************************************************** 
	 * toolActive()
	 	@see com.ibm.ivb.jface.Tool#toolActive()
	******************************************************************************************** */
	public void toolActive() {
		// look up the page title as a resource key to get its display text
		Page page = (Page) getParentPage();
		// This assumes the parent page is a Page whose current title is a resource key. Running it
		// twice looks up the already translated text as a key.
		page.setTitle(getApplication().getString(page.getTitle()));
	}
	
}
