/*
 * Tree node whose user object is usually a DOM Element, deciding whether it may have children and
 * whether it is a leaf by asking a TreeNodeFilter and an IBaseModel instead of counting its own
 * child tree nodes. The leaf check scans the element's child elements, following a reference
 * element to its target once the model has resolved it, and skips children the model marks as
 * attributes or hidden. Non-element user objects fall back to the DefaultMutableTreeNode
 * behaviour.
 */
package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Window;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XMLTreeNode - a node of a tree.
 */

public class XMLTreeNode extends DefaultMutableTreeNode {
	private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Model used to resolve references, classify child elements and produce display names;
	 * toString dereferences it for element nodes.
	 */
	protected IBaseModel m_model;
	protected TreeNodeFilter m_filter;
	
	public XMLTreeNode(IBaseModel model, TreeNodeFilter filter)
	{
		super();
		m_model = model;
		m_filter = filter;
	}
	
	public XMLTreeNode(IBaseModel model, TreeNodeFilter filter, Object o)
	{
		super(o);
		m_model = model;
		m_filter = filter;
	}
	
	public XMLTreeNode(IBaseModel model, TreeNodeFilter filter, Object o, boolean val)
	{
		super(o, val);
		m_model = model;
		m_filter = filter;
	}
	
	/**
	 * With a filter and an Element user object the filter alone decides; in every other case the
	 * allowsChildren flag held by DefaultMutableTreeNode is used.
	 */
	public boolean getAllowsChildren()
	{
		boolean allowsChildren = false;

		if (m_filter != null)
		{
		    Object userObject = this.getUserObject();
		    if (userObject != null && userObject instanceof Element) {
				Element e = (Element) this.getUserObject();
				allowsChildren = m_filter.allowsChildren(m_model, e);
			}
			else
			{
				allowsChildren = super.getAllowsChildren();
			}
		}
		else
		{
			allowsChildren = super.getAllowsChildren();
		}

		return allowsChildren;
	}
	
	/**
	 * Returns the IBaseModel associated with this Node.
	 */
	public IBaseModel getModel()
	{
		return (m_model);
	}
	
	public boolean isLeaf() {
		
		ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
		Window window = tka.getFrame();
		
		IBaseModel model = m_model;
		
		
		// Check if the user object is an XML element type; if not, call default
		// processing
		
		try
		{
			if (this.getUserObject() instanceof Element)
			{
				Element ele = (Element)this.getUserObject();
				
				// A node whose filter forbids children is a leaf even if its element has child
				// elements.
				if (!getAllowsChildren())
				{
					return (true);
				}
				
				// If the element is a reference element, get the target of
				// the reference, and substitute it for the element
				if (ToolsModelUtil.isReference(ele))
				{
					// An unresolved reference is reported as not a leaf without resolving it, so
					// the tree shows it as expandable.
					if (!model.isReferenceResolved(ele))
					{
						return (false);
					}
					ele = model.resolveReference(ele);
				}
				
				Element childElement = (Element)null;
				NodeList children = ele.getChildNodes();
				for (int i = 0; i < children.getLength(); ++i)
				{
					Node child = children.item(i);
					if (child.getNodeType() == Node.ELEMENT_NODE)
					{
						// A child counts only if it is neither an attribute nor hidden and its tag
						// differs from the type-reference name derived from this element's name;
						// the first such child makes the node a non-leaf.
						if (!m_model.isAttribute((Element)child)
							&& !m_model.isHidden((Element)child)
							&& !ToolsModelUtil.getTypeRefFromEntity(ele.getNodeName()).equals(child.getNodeName()))
						{
							return (false);
						}
					}
				}
				return (true);
			
			} else return super.isLeaf();
		}
		catch (ToolsModelException e)
		{
			window.setCursor(Cursor.getDefaultCursor());
		  	tka.displayError(null, e);
		}
		catch (Exception e)
		{
			window.setCursor(Cursor.getDefaultCursor());
		  	tka.displayError(null, e);
		}

		// Reached only after an exception has been reported; the inherited test, true when the
		// node holds no child tree nodes, then decides.
		return super.isLeaf();
	}

	/**
	 * For an Element the text is the model's display name followed by the tag and the element's
	 * own toString in brackets, so display name Order with tag order gives Order [order@X], X
	 * being the element's toString.
	 */
	public String toString()
	{
		Object o = this.getUserObject();
		
		if (o == null)
		{
			return ("null");
		}
		else if (o instanceof Element)
		{
			String displayName = null;
			Element e = (Element)o;
			displayName = o.toString();
			return m_model.getElementDisplayName(e) + " ["
												+ e.getTagName()+"@"+displayName+"]";
		}
		else
		{
			return o.toString();
		}
	}
}
