package com.ibm.ivm.mqitool.rts.common;

import org.w3c.dom.Element;

/**
 * A copy of a message flow instrumented with trace nodes, with the uuid of the flow it was made
 * from.
 */
public class InstrumentedMessageFlow
{
	/**
	 * The instrumented flow element; null until setFlow is called.
	 */
	private Element m_flow;
	private String m_originatorUUID;

	public InstrumentedMessageFlow()
	{
		super();
	}

	public Element getFlow()
	{
		return m_flow;
	}

	public void setFlow(Element flow)
	{
		m_flow = flow;
	}

	public void setOriginatorUUID(String uuid)
	{
		m_originatorUUID = uuid;
	}
}
