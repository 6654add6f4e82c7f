package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.util.Stack;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// This class represents the fields that will need to be dragged into the panel
// The hierarchical status determines whether a field node is a parent, a child
// or a peer

public class MapFieldNode extends FieldNode
{
private static final String copyright =
  "Licensed Material - Property of Example Corp \n"
  + "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
  + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
  + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
  + "restricted by GSA ADP Schedule Contract with Example Corp.";

	// message tree
	protected Element m_msgRoot = null;
	
	// if the tree node is not a literal node, the field is the refinement of the msgTexpelement
	protected boolean litValue = false;

	// different paths (esql, uuid is the path leading to the selected node from
	// its root)
	protected String m_esqlName = null;
	protected String m_lastNode = null;
	protected String m_uuidPath = null;

	protected String m_terminalUUID = null;
	protected String m_terminalDisplay = "";

	// holds the role of a node in the hierarchy
	public static final short PARENT = 1;
	public static final short CHILD = 0;
	public static final short PEER = -1;

	protected String m_name = null;

	protected int hierarchicalStatus = PEER;

	protected Icon icon = null;

	protected Element m_properties = null;
	
	protected MapMessageTreeNode m_treeNode = null;
	
	/**
	 * MapFieldNode constructor
	 */
	public MapFieldNode(String name)
	{
		super(null, name);
		litValue = true;
		m_msgRoot = null;
		m_name = name;
	}

	/**
	 * MapFieldNode constructor
	 */
	public MapFieldNode(
			Element msgRoot,
			Element field,
			String name,
			String uuidPath)
	{
		// A null field makes the node a literal, and the icon, label and message root are left
		// unset.
		super(field, name);
		m_msgRoot = msgRoot;
		if (field == null)
			litValue = true;
		else
		{
			// it is a literal or a value only
			if (field.getTagName().equals("MRValidValueRef"))
				litValue = true;
			if (field != null && ToolsModelUtil.isReference ( field ))
			{
				// References are resolved so that the icon and label come from the definition
				// rather than the reference.
				m_field = m_model.resolveReference(field);
			}
			else
				m_field = field;


			icon = new ImageIcon(m_field.getAttribute("icon"));
			m_lastNode = m_field.getAttribute("xmi.label");

			// if the starting node of the MapFieldNode is a reference, resolve it
			// to get the tree out.
			if (msgRoot != null && ToolsModelUtil.isReference ( msgRoot ))
				m_msgRoot = m_model.resolveReference(msgRoot);
			else
				m_msgRoot = msgRoot;
		}
		m_uuidPath = uuidPath;


		// Literals keep the full name; other nodes keep only the text after the last dot.
		if (litValue)
			m_name = name;
		else
			m_name = getShortName(name);
	}

	/**
	 * MapFieldNode constructor
	 */
	public MapFieldNode(
			Element msgRoot,
			Element field,
			String name,
			String uuidPath,
			String terminalUUID)
	{
		this(msgRoot, field, name, uuidPath);
		m_terminalUUID = terminalUUID;
	}

	/**
	 * getESQLName method
	 */
	public String getESQLName()
	{
		return m_esqlName;
	}

	/**
	 * getIcon method
	 */
	public Icon getIcon()
	{
		return icon;
	}

	/**
	 * getLabel method
	 */
	public String getLabel()
	{
		return m_lastNode;
	}

	/**
	 * getLongName method
	 */
	public String getLongName()
	{
		return m_path;
	}

	/**
	 * getMessage method
	 */
	public Element getMessage()
	{
		return m_msgRoot;
	}

	/**
	 * getModifiedPath method: removes the names of compound type members
	 * from the path
	 */
	public Vector getModifiedPath()
	{
		// Walks the path step by step down the message definition, following element references;
		// names that match a compound reference are removed from the path.
		Vector list = getPath();
		if (list == null)
		{
			return list;
		}

		Stack removalStack = new Stack();
		Element masterRoot = m_msgRoot;
		String masterRootTitle = masterRoot.getAttribute("xmi.label");
		// if the leading message and the root message aren't the same, don't do
		// anything
		if (!((String) list.elementAt(0)).equals(masterRootTitle))
		{
			return list;
		}

		for (int i = 1; i < list.size(); i++)
		{
			String currName = (String) list.elementAt(i);

			NodeList compoundRef =
					masterRoot.getElementsByTagName("MRCompoundRef");
			// if there's no refrence to the subsequnt model type,
			// then you should return the original path
			if (compoundRef.getLength() < 1)
			{
				return list;
			}

			Element compoundRefElm = (Element) compoundRef.item(0);
			masterRoot = m_model.resolveReference(compoundRefElm);

			NodeList elementsList =
					masterRoot.getElementsByTagName("MRTypeMember");
			// for all the element in the compound type
			for (int j = 0; j < elementsList.getLength(); j++)
			{
				masterRoot = (Element) elementsList.item(j);
				// see if it's an element container or compound

				// if the container is an element container
				NodeList elementRefList =
						masterRoot.getElementsByTagName("MRElementRef");
				if (elementRefList.getLength() > 0)
				{
					masterRoot = (Element) elementRefList.item(0);

					// if you find it get the next model type
					if (currName.equals(masterRoot.getAttribute("title")))
					{
						masterRoot = m_model.resolveReference(masterRoot);
						break;
					} // end if
				} // end if
				else
				{
					elementRefList =
							masterRoot
									.getElementsByTagName("MRCompoundRef");
					if (elementRefList.getLength() > 0)
					{
						Element elementContainer = (Element) elementRefList.item(0);
						if (currName
								.equals(elementContainer.getAttribute("title")))
						{
							removalStack.push(new Integer(i));
							break;
						} // end if
					} // end if
				} // end else
			} // end for
		}
		// Indexes were pushed in increasing order, so popping removes from the end first and the
		// positions still waiting are not shifted.
		while (!removalStack.empty())
		{
			Integer itemPosition = (Integer) removalStack.pop();
			list.removeElementAt(itemPosition.intValue());
		}
		return list;
	}

	/**
	 * getMsgReference method:
	 */
	public Element getMsgReference()
	{
		if (m_msgRoot != null)
		return m_model.createReference (m_msgRoot);
		return null;
	}

	/**
	 * getProperties method:
	 */
	public Element getProperties()
	{
		return m_properties;
	}

	/**
	 * getReference method: convenience method to return a reference to a field
	 */
	public Element getReference()
	{
		if (m_field != null)
		return m_model.createReference (m_field);

		return null;
	}
	
	/**
	 * getShortName method
	 */
	public static String getShortName(String longName)
	{
		if (longName.indexOf(".") < 0)
			return longName;
		return longName.substring(longName.lastIndexOf(".") + 1);
	}

	/**
	 * getTerminalDisplay method
	 */
	public String getTerminalDisplay()
	{
		return m_terminalDisplay;
	}

	/**
	 * getTerminalName method
	 */
	public String getTerminalName()
	{
		return m_terminalUUID;
	}
	
	public MapMessageTreeNode getTreeNode()
	{
		return m_treeNode;
	}

	/**
	 * getUuidPath method
	 */
	public String getUuidPath()
	{
		return m_uuidPath;
	}

	/**
	 * isChild method
	 */
	public boolean isChild()
	{
		if (hierarchicalStatus == CHILD)
			return true;
		return false;
	}

	/**
	 * isLiteral method
	 */
	public boolean isLiteral()
	{
		return litValue;
	}

	/**
	 * isParent method
	 */
	public boolean isParent()
	{
		if (hierarchicalStatus == PARENT)
			return true;
		return false;
	}

	/**
	 * isPeer method
	 */
	public boolean isPeer()
	{
		if (hierarchicalStatus == PEER)
			return true;
		return false;
	}

	/**
	 * isTypeCompatible method: returns true if the field is compatible
	 */
	public boolean isTypeCompatible(MapFieldNode node)
	{
		Element leftType = getType();
		Element rightType = node.getType();
		// error

		if (leftType == null || rightType == null)
			return false;
		String leftName =
				leftType.getAttribute("xmi.label");

		String rightName =
				rightType.getAttribute("xmi.label");

		return leftName.equals(rightName);
	}

	/**
	 * setESQLName method
	 */
	public void setESQLName(String esqlName)
	{
		m_esqlName = esqlName;
	}

	/**
	 * setParent method: sets the role of the node in the hierarchy
	 */
	public void setParent(int inHierarchy)
	{
		// check bounds
		if (inHierarchy < PEER || inHierarchy > PARENT)
		{
			return;
		}
		hierarchicalStatus = inHierarchy;
	}

	/**
	 * setPath method
	 */
	public void setPath(String path)
	{
		// save a step since all you want to display is the path anyways
		m_path = path;
		m_name = m_path;
		// Clearing the field means getReference returns null for a node given a path this way.
		m_field = null;
	}

	/**
	 * setProperties method:
	 */
	public void setProperties(Element properties)
	{
		m_properties = properties;
	}

	/**
	 * setTerminalDisplay method:
	 */
	public void setTerminalDisplay(String terminalDisplay)
	{
		m_terminalDisplay = terminalDisplay;
	}

	/**
	 * setTerminalName method
	 */
	public void setTerminalName(String terminalUUID)
	{
		m_terminalUUID = terminalUUID;
	}
	
	/**
	 * setTreeNode method
	 */
	public void setTreeNode(MapMessageTreeNode node)
	{
		m_treeNode = node;
	}

	/**
	 * setUserObject method
	 */
	public void setUserObject(Element field, String longName)
	{
		m_name = longName;
		m_path = longName;
		m_field = field;
		icon = new ImageIcon(m_field.getAttribute("icon"));
		m_lastNode = m_field.getAttribute("xmi.label");
	}

	// toString() method overriden here to generate the node name displayed
	// in the panel on the left side of the screen
	/**
	 * toString method: literals show only their name
	 */
	public String toString()
	{
		// A non-literal node shows as "terminal..name"; with no terminal display set this is
		// "..name".
		if (isLiteral() == true)
			return m_name;
		else
			return m_terminalDisplay + ".." + m_name;
	}
}
