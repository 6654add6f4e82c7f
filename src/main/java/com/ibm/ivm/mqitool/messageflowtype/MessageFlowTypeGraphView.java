package com.ibm.ivm.mqitool.messageflowtype;

import com.ibm.ivm.tools.composer.GraphComposer;

/**
 * A graph view of a message flow type: its nodes and the connections between them. Subclasses
 * give the popup menus, the primitives and the flow graph helper.
 */
public abstract class MessageFlowTypeGraphView extends GraphComposer
{
	/**
	 * Adds nothing to the base composer's setup. The class is abstract, so only subclasses are
	 * built.
	 */
	public MessageFlowTypeGraphView()
	{
		super();
	}
}
