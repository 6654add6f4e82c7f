/*
 * Relays message generator events: getLinkEventNames reports the one event class name it handles,
 * and handleLinkEvent passes each received event unchanged to fireLinkEvent.
 */
package com.ibm.ivm.mqitool.mgen;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent;

public class DefaultMsgGenPageController extends Tool
{
private static String[] eventList =
	{"com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent"}; 
	
public DefaultMsgGenPageController()
{
	super();
}

public String[] getLinkEventNames()
{
	return eventList;
}
	
public void handleLinkEvent(MessageGeneratorEvent event)
{
	fireLinkEvent(event);
}
	
}
