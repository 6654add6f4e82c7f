package com.ibm.ivm.mqitool.cov.util;

import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads the coverage tool's XML files (debug traces, coverage traces, node collections) into a
 * DOM whose elements hold only elements and text: white space between elements, comments and
 * processing instructions are left out.
 */
public class DOMWriter
{
	public DOMWriter()
	{
		super();
	}

	/**
	 * Reads the file of that path. A missing file (C3ML0021) or a file that is not well formed
	 * (C3ML0056) throws a ToolsModelException.
	 */
	public Document read(String fileName)
	{
		File file = new File(fileName);
		Document document = ToolsModelUtil.parseXMLFile(file);
		if (document == null)
			throw new ToolsModelException(ModelMessages.getInstance().getString("C3ML0021", fileName));
		strip(document);
		return document;
	}

	private static void strip(Node parent)
	{
		Node child = parent.getFirstChild();
		while (child != null)
		{
			// Read before any removal, since a removed node no longer links to its old siblings.
			Node next = child.getNextSibling();
			short type = child.getNodeType();
			// Blank text goes only when its parent also has an element child, so an element
			// holding nothing but blanks keeps its text.
			if (type == Node.COMMENT_NODE || type == Node.PROCESSING_INSTRUCTION_NODE
				|| (type == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0 && hasElementSibling(child)))
				parent.removeChild(child);
			else if (type == Node.ELEMENT_NODE)
				strip(child);
			child = next;
		}
	}

	private static boolean hasElementSibling(Node text)
	{
		for (Node n = text.getParentNode().getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return true;
		return false;
	}
}
