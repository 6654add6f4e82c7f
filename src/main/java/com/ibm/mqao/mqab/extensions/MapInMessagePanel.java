/*
 * Message panel for the input side of a mapping, differing from its base only in the drag-and-drop
 * handler class it names.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class MapInMessagePanel extends MapMessagePanel
{
private static final String copyright =
  "Licensed Material - Property of Example Corp \n"
  + "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
  + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
  + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
  + "restricted by GSA ADP Schedule Contract with Example Corp.";
  
	/**
	 * MapInMessagePanel constructor
	 */
	public MapInMessagePanel(Element message, Element compound, MQAOBaseProperty prop, IBaseModel model, String uuid)
	{
		// The handler is passed by fully qualified class name, and the other arguments go through
		// unchanged.
		super(message, compound, prop, model, "com.ibm.mqao.mqab.extensions.MapInputMessageDragDropHandler", uuid);		
	}
}
