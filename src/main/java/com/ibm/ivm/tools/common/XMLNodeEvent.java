package com.ibm.ivm.tools.common;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import org.w3c.dom.Node;

/**
 * A LinkEvent that carries an XML node.
 */
public class XMLNodeEvent extends LinkEvent { 

	/**
	 * The node is passed to LinkEvent as its final argument.
	 */
	public XMLNodeEvent(Tool source, int id, String command, Node n) {
		super(source, id, command, n);
	}
}
