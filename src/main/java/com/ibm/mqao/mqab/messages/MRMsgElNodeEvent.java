package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Event fired when an element of a message (a node beneath an MRMessageRef) is selected. Its item
 * is the tree node, whose user object is the element and whose parents give the path in the
 * message.
 */
public class MRMsgElNodeEvent extends LinkEvent {

	/**
	 * The tree node is passed to LinkEvent as the event item unchanged, together with the id and
	 * command.
	 */
	public MRMsgElNodeEvent(Tool source, int id, String command, DefaultMutableTreeNode node) {
		super(source, id, command, node);
	}
}
