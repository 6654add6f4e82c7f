/*
 * Relays coverage page events: each handleLinkEvent overload passes its event, unchanged, to
 * fireLinkEvent inherited from Tool. getLinkEventNames reports the fully qualified class names of
 * the seven event types it handles.
 */
package com.ibm.ivm.mqitool.cov;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.common.CollectionsLoadedEvent;
import com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent;
import com.ibm.ivm.mqitool.cov.common.FilterExecutionEvent;
import com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent;
import com.ibm.ivm.mqitool.cov.common.NewCollectionAddedEvent;
import com.ibm.ivm.mqitool.cov.common.OverallReportEvent;
import com.ibm.ivm.tools.common.XMLNodeEvent;

public class DefaultCovPageController extends Tool 
{
	/**
	 * Each entry names the parameter type of exactly one handleLinkEvent overload below, seven in
	 * each.
	 */
	static private String[] eventList = {
		"com.ibm.ivm.tools.common.XMLNodeEvent",
		"com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent",
		"com.ibm.ivm.mqitool.cov.common.CollectionsLoadedEvent",
		"com.ibm.ivm.mqitool.cov.common.FilterExecutionEvent",
		"com.ibm.ivm.mqitool.cov.common.OverallReportEvent",
		"com.ibm.ivm.mqitool.cov.common.NewCollectionAddedEvent",
		"com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent"
	};
	
	/**
	 * Returns the static array itself rather than a copy, so writing into the result changes the
	 * list for every instance.
	 */
	public String[] getLinkEventNames()
	{
		return eventList;
	}
	
	public void handleLinkEvent(CollectionsLoadedEvent e)
	{
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(CoverageModelsSelectedEvent e)
	{
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(FilterExecutionEvent e)
	{
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(IgnoreChangedEvent e)
	{
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(NewCollectionAddedEvent e)
	{
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(OverallReportEvent e)
	{
		fireLinkEvent(e);
	}
	
	public void handleLinkEvent(XMLNodeEvent event) {
		fireLinkEvent(event);	
	}
}
