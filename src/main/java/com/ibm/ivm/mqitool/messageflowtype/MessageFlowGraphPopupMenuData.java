package com.ibm.ivm.mqitool.messageflowtype;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLPopupMenuData;

import org.w3c.dom.Element;

/**
 * Popup menu of a message flow graph; subclasses fill it for their view.
 */
public class MessageFlowGraphPopupMenuData extends C3MLPopupMenuData
{
	/**
	 * Adds no items of its own. The tool and parent element go to the base menu data unchanged.
	 */
	public MessageFlowGraphPopupMenuData(Tool tool, Element parent)
	{
		super(tool, parent);
	}
}
