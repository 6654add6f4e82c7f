package com.ibm.ivm.mqitool.messages;

import com.ibm.ivb.jface.Tool;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Sent by the message flow tool's views when an element of a message is selected in a message set
 * tree; the item is the selected tree node and the name tells which view sent it.
 */
public class MRMsgElNodeEvent extends com.ibm.mqao.mqab.messages.MRMsgElNodeEvent
{
	/**
	 * Only forwards the source, id, name and tree node to the base event.
	 */
	public MRMsgElNodeEvent(Tool source, int id, String name, DefaultMutableTreeNode node)
	{
		super(source, id, name, node);
	}
}
