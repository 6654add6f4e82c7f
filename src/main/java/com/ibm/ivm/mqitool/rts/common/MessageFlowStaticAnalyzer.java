package com.ibm.ivm.mqitool.rts.common;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Answers questions about the structure of one message flow (a MessageProcessingNodeType): what a
 * connection starts and ends at.
 */
public class MessageFlowStaticAnalyzer
{
	private Element m_flow;

	public MessageFlowStaticAnalyzer(Element flowType, IBaseModel model)
	{
		super();
		// Only the flow element is kept, and every lookup searches its direct children.
		m_flow = flowType;
	}

	/**
	 * The node or flow terminal the connection comes from, or null.
	 */
	public Element getSource(Element connection)
	{
		return findEnd(connection.getAttribute("source"));
	}

	/**
	 * The node or flow terminal the connection goes to, or null.
	 */
	public Element getTarget(Element connection)
	{
		return findEnd(connection.getAttribute("target"));
	}

	public static boolean isInterminal(Element e)
	{
		return e != null && e.getTagName().equals("InTerminal");
	}

	public static boolean isOutterminal(Element e)
	{
		return e != null && e.getTagName().equals("OutTerminal");
	}

	/**
	 * A connection end is "uuid.terminal": the direct child of the flow (a MessageProcessingNode,
	 * InTerminal or OutTerminal) with that xmi.uuid.
	 */
	private Element findEnd(String connectionData)
	{
		// DOM getAttribute returns "" for an absent attribute, so a connection without that end
		// gives null here.
		if (connectionData == null || connectionData.equals(""))
			return null;
		String uuid = ToolsModelUtil.getNodeFromConnectionData(connectionData);
		NodeList children = m_flow.getChildNodes();
		// Only direct children of the flow are searched, so deeper elements are never found. When
		// uuids repeat, the first matching child wins.
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			String tag = child.getNodeName();
			if ((tag.equals("MessageProcessingNode") || tag.equals("InTerminal") || tag.equals("OutTerminal"))
				&& ((Element) child).getAttribute("xmi.uuid").equals(uuid))
				return (Element) child;
		}
		return null;
	}
}
