package com.ibm.ivm.mqitool.rts.tools;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A tree node over an element that adds its children itself, the first time they are asked for,
 * so it works in a plain JTree. A reference is followed to the element it names. The children are
 * the child elements the filter passes; the filter is asked only about elements of a model
 * document, elements standing alone (built for a report) are all shown.
 */
public class SelfPopulatingXMLTreeNode extends XMLTreeNode
{
	private boolean m_populated = false;

	public SelfPopulatingXMLTreeNode(IBaseModel model, TreeNodeFilter filter, Element element)
	{
		super(model, filter, element);
	}

	/**
	 * Creates the node of a child element; subclasses create their own kind.
	 */
	protected SelfPopulatingXMLTreeNode newChild(IBaseModel model, TreeNodeFilter filter, Element element)
	{
		return new SelfPopulatingXMLTreeNode(model, filter, element);
	}

	/**
	 * Whether the child element gets a node.
	 */
	protected boolean passChild(Element child)
	{
		// An element with no owner document stands alone, so the filter and model are not asked
		// about it.
		if (m_filter == null || child.getOwnerDocument() == null)
			return true;
		return m_filter.passNode(m_model, child);
	}

	/**
	 * The element whose children are shown: the user object, or what it refers to.
	 */
	protected Element getContentElement()
	{
		Element element = (Element) getUserObject();
		// A stale reference, or one that resolves to null, falls back to the reference element
		// itself.
		if (element.getOwnerDocument() != null && ToolsModelUtil.isReference(element) && !m_model.isReferenceStale(element))
		{
			Element target = m_model.resolveReference(element);
			if (target != null)
				return target;
		}
		return element;
	}

	private void populate()
	{
		if (m_populated)
			return;
		// The flag is set first, so children are built at most once, even when the user object is
		// not an element. Later changes to the element are not reflected.
		m_populated = true;
		if (!(getUserObject() instanceof Element))
			return;
		NodeList children = getContentElement().getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && passChild((Element) child))
				super.insert(newChild(m_model, m_filter, (Element) child), super.getChildCount());
		}
	}

	public int getChildCount()
	{
		populate();
		return super.getChildCount();
	}

	public TreeNode getChildAt(int index)
	{
		populate();
		return super.getChildAt(index);
	}

	public int getIndex(TreeNode node)
	{
		populate();
		return super.getIndex(node);
	}

	public Enumeration children()
	{
		populate();
		return super.children();
	}

	public boolean isLeaf()
	{
		// Leaf status depends on the filtered children, so asking isLeaf builds them.
		return getChildCount() == 0;
	}

	/**
	 * The label of the element: a reference's title, otherwise its xmi.label.
	 */
	public String toString()
	{
		Object o = getUserObject();
		if (!(o instanceof Element))
			return String.valueOf(o);
		Element e = (Element) o;
		String label = ToolsModelUtil.isReference(e) ? e.getAttribute("title") : e.getAttribute("xmi.label");
		// An absent label attribute gives "", so the tag name is shown instead.
		return label.equals("") ? e.getTagName() : label;
	}
}
