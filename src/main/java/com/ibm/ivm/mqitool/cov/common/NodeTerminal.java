/*
 * Holds a node terminal's uuid and label as a plain mutable pair; only the two-argument
 * constructor is public, so outside callers must supply both values.
 */
package com.ibm.ivm.mqitool.cov.common;

/**
 * Terminal on a node.
 */
public class NodeTerminal {

	private String uuid;
	private String label;

	private NodeTerminal() {}

	private NodeTerminal(String uuid) { this.uuid = uuid; }

	public NodeTerminal(String uuid, String label) {
		this.uuid = uuid;
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	public String getUuid()
	{
		return uuid;
	}

	public void setLabel(String newLabel)
	{
		label = newLabel;
	}

	public void setUuid(String newUuid)
	{
		uuid = newUuid;
	}
}
