package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Model of the branches (out terminals) of a decision node.
 */
public class DecisionBranchModel 
{
	private static final String copyright =
	"Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The model that owns the element; it is used to create terminals and to write the edited
	 * clone back.
	 */
	protected IBaseModel					m_model                    = null;

	/* this is root node of clone node */
	protected Element					 	m_rootNode                 = null;

	/* this is reference of the element */
	protected Element						m_reference                = null;

	/* this is dereference of the reference */
	protected Element						m_original                 = null;

	/* this is InTerminal node */
	protected Element						m_inTerminal               = null;

	/* this is ElementVector in order to keep OutTerminal elements */
	protected ElementVector					m_terminalVector           = null;

	/**
	 * Unused by the shown methods.
	 */
	protected int							m_outTerminalIndex         = -1;

	/* This is to store the previous sibling of the last accessed OutTerminal */
	protected Element						m_lastAccessedPreviousSiblingNode = null;
	
	/**
	 * All edits go to a deep clone of the resolved element, so the model is unchanged until
	 * upDateModel replaces m_reference with the clone.
	 */
	public DecisionBranchModel(IBaseModel model, Element node) 
	{
		super();
		m_model     = model;
		m_original	= node;
		m_reference = node;
		if (ToolsModelUtil.isReference(node))
		{
			m_original = m_model.resolveReference(node);
		}
		m_rootNode           = (Element)m_original.cloneNode(true);
		m_terminalVector     = new ElementVector();
	}



	/**
	 * Add Out Terminal
	 * @param name java.lang.String
	 */
	public int addBranch(String name)
	{
		// A null or empty name creates nothing and returns -1.
		int index = -1;
		Element outTerminal = null;

		/* Check for String */
		if (name == null)
		{
			return index;
		}
		else if (name.equals(""))
		{
			return index;
		}
		
		outTerminal = m_model.create(m_rootNode, "OutTerminal");
		outTerminal.setAttribute("xmi.label", name);
		outTerminal.appendChild(m_model.createReference("Output Terminal", "images/OutTerminal.gif", "OutTerminalType/OutTerminalType", "OutTerminalTypeRef"));
		// The new terminal goes in just before the last vector entry, both in the vector and in
		// the DOM. This keeps the entry that populateList put last in the final position. Example:
		// with 3 entries the new terminal takes index 2, and the old last entry moves to 3.
		index = m_terminalVector.size()-1;
		Element refEle = null;
		if (index < 0)
		{
			index = 0;
		}
		else
		{
			refEle = m_terminalVector.item(index);
		}
		m_rootNode.insertBefore(outTerminal, refEle);
		m_terminalVector.insertElementAt(outTerminal, index);
		return index;
	}


	/**
	 * Delete out terminal
	 */
	public void deleteBranch(int index)
	{
		/* get element from ElementVector */
		Element element = m_terminalVector.item(index);
		
		/* remove element from element vector */
		m_terminalVector.removeElementAt(index);
		
		/* remove element from root node */
		m_rootNode.removeChild(element);		
	}


    /**
     * return Element "OutTerminal'
     * @param int the out terminal index
     */
    public Element getBranch(int index)    
    {
        Element outTerminal = m_terminalVector.item(index);
    	// Records the node before this terminal so that replaceBranch(int) can later find whatever
    	// now follows it.
    	m_lastAccessedPreviousSiblingNode = (Element)outTerminal.getPreviousSibling();
        return outTerminal;
    }

	/**
	 * Returns a branch name
	 */
	public String getBranchName(int index)
	{
		String branchName = null;
		// Only the upper bound is checked; an index at or past the end gives null.
		if (index < m_terminalVector.getLength())
		{
			Element outTerminal = m_terminalVector.item(index);
			branchName = outTerminal.getAttribute("xmi.label");
		}
		return branchName;
	}


	/**
	 * Returns a Element "InTerminal"
	 */
	public Element getInTerminal()
	{
		return m_inTerminal;
	}

	/**
	 * Returns a name of input terminal
	 */
	public String getInTerminalName()
	{
		String name = null;
		
		if (m_inTerminal == null)
		{
			return name;
		}
		
		name = m_inTerminal.getAttribute("xmi.label");
		
		return name;
	}
	
	/**
	* Get MRMessage Element at the InTerminal
	*/
	public Element getInTerminalType()
	{
		// Callers must have run populateList first, since m_inTerminal is set only there.
		NodeList nodeList = m_inTerminal.getElementsByTagName("MRMessageRef");

		if (nodeList.getLength() == 0)
		{
			return null;
		}

		Element mrMessageReference = (Element)nodeList.item(0);
		return mrMessageReference;
	}

	
	/* Returns the MR project that the InTerminal's message belongs to
	*/
	public Element getInTerminalTypeProject()
	{
		/* Step 1: need to find which project it belongs to */
		Element projectRef = null;

		Element mrMessage = null;
		String collectionPath = null;
		// The NullPointerException handler covers a missing in-terminal or message reference; in
		// either case no project is returned.
		try
		{
			mrMessage = this.getInTerminalType();

			if (ToolsModelUtil.isReference(mrMessage))
			{
				mrMessage = m_model.resolveReference(mrMessage);
			}
			collectionPath = mrMessage.getAttribute("collectionPath");
		}
		catch (NullPointerException npe)
		{
			return null;
		}

		/* Step 2: Search through all MRProjectRefs in MRProjectCollection */
		Element projectCollection = m_model.getElementByTagName("MRProjectCollection");
		NodeList nodeList = projectCollection.getElementsByTagName("MRProjectRef");
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			try
			{
				Element projectRefTemp = (Element)nodeList.item(i);
				if (ToolsModelUtil.isReference(projectRefTemp))
				{
					projectRefTemp = m_model.resolveReference(projectRefTemp);
				}
				// A project matches when its collectionPath plus "/" plus its xmi.uuid equals the
				// message's collectionPath. For example, "a/b" with uuid "X" matches "a/b/X".
				String uuid_temp = projectRefTemp.getAttribute("collectionPath") + "/" + projectRefTemp.getAttribute("xmi.uuid");
				if (uuid_temp.equals(collectionPath))
				{
					// found
					projectRef = projectRefTemp;
					break;
				}
			}
			catch (Exception ex) { }
		}

		return projectRef;

	}
	
	
	/**
	 * Set Elements "OutTerminal" to list
	 * @param Vector the destination
	 * @param String the out terminal name
	 */
	public void populateList(Vector list, String outTerminalName)
	{
		// Fills both the caller's list and m_terminalVector in the same order, so list positions
		// equal branch indices. The out terminal named outTerminalName is moved to the end;
		// m_inTerminal is set as a side effect. Every child of the root is cast to Element.
		if (list == null) return;
		if (m_rootNode != null)
		{
			if (m_terminalVector == null)
			{
				m_terminalVector = new ElementVector();
			}

			NodeList nodeList = m_rootNode.getChildNodes();
			Element element = null;
			Element selectedElement = null;
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				element = (Element)nodeList.item(i);
				if (element.getTagName().equals("OutTerminal"))
				{

					if (element.getAttribute("xmi.label").equals(outTerminalName))
					{
						selectedElement = element;
					}
					else
					{
						m_terminalVector.addElement(element);
						list.addElement(element.getAttribute("xmi.label"));
					}
				}
				else if (element.getTagName().equals("InTerminal"))
				{
					m_inTerminal = element;
				}
			}

			// The selected terminal is added last, after all the others.
			if (selectedElement != null)
			{
				m_terminalVector.addElement(selectedElement);
				list.addElement(selectedElement.getAttribute("xmi.label"));
			}

		}
		else
		{
			return;
		}
	}


	/**
	 * Set Elements "OutTerminal" to DefaultComboBoxModel
	 * @param DefaultComboBoxModel the destination
	 * @param String the out terminal name
	 */
	 public void populateList(DefaultComboBoxModel comboBoxModel, String outTerminalName)
	{
		// Same as the Vector overload, but for a combo box model.
		if (comboBoxModel == null) return;
		if (m_rootNode != null)
		{
			if (m_terminalVector == null)
			{
				m_terminalVector = new ElementVector();
			}

			NodeList nodeList = m_rootNode.getChildNodes();
			Element element = null;
			Element selectedElement = null;
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				element = (Element)nodeList.item(i);
				if (element.getTagName().equals("OutTerminal"))
				{

					if (element.getAttribute("xmi.label").equals(outTerminalName))
					{
						selectedElement = element;
					}
					else
					{
						m_terminalVector.addElement(element);
						comboBoxModel.addElement(element.getAttribute("xmi.label"));
					}
				}
				else if (element.getTagName().equals("InTerminal"))
				{
					m_inTerminal = element;
				}
			}
			if (selectedElement != null)
			{
				m_terminalVector.addElement(selectedElement);
				comboBoxModel.addElement(selectedElement.getAttribute("xmi.label"));
			}

		}
		else
		{
			return;
		}
	}


	/**
	 * Set Elements "OutTerminal" to DefaultListModel
	 * @param DefaultListModel the destination
	 * @param String the out terminal name
	 */
	public void populateList(DefaultListModel listModel, String outTerminalName)
	{
		// Same as the Vector overload, but for a list model.
		if (listModel == null) return;
		if (m_rootNode != null)
		{
			if (m_terminalVector == null)
			{
				m_terminalVector = new ElementVector();
			}

			NodeList nodeList = m_rootNode.getChildNodes();
			Element element = null;
			Element selectedElement = null;
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				element = (Element)nodeList.item(i);
				if (element.getTagName().equals("OutTerminal"))
				{

					if (element.getAttribute("xmi.label").equals(outTerminalName))
					{
						selectedElement = element;
					}
					else
					{
						m_terminalVector.addElement(element);
						listModel.addElement(element.getAttribute("xmi.label"));
					}
				}
				else if (element.getTagName().equals("InTerminal"))
				{
					m_inTerminal = element;
				}
			}

			if (selectedElement != null)
			{
				m_terminalVector.addElement(selectedElement);
				listModel.addElement(selectedElement.getAttribute("xmi.label"));
			}

		}
		else
		{
			return;
		}
	}

	/**
	 * Replace the out terminal at index with the one following the last accessed previous sibling.
	 * It returns the name of the new out terminal
	 * @param int index the out terminal index
	 */
	public String replaceBranch(int index)
	{

		if (m_lastAccessedPreviousSiblingNode == null) 
			return null;

		// Takes whatever node now follows the sibling recorded by getBranch or
		// replaceBranch(String), and puts it at index in the vector.
		Element outTerminal = (Element)m_lastAccessedPreviousSiblingNode.getNextSibling();
		Element currentSelectedOutTerminal = (Element)m_terminalVector.elementAt(index);
		m_terminalVector.removeElementAt(index);
		m_terminalVector.insertElementAt(outTerminal, index);
		
		Element parentNode = (Element)outTerminal.getParentNode();
		// The DOM is changed only when that node comes from outside the clone, for example one
		// inserted by another editor.
		if (! m_rootNode.equals(parentNode))
		{
			// OutTerminal doesn't belong to root node of clone
			m_rootNode.replaceChild(outTerminal, currentSelectedOutTerminal);
		}
		m_lastAccessedPreviousSiblingNode = outTerminal;

		return outTerminal.getAttribute("xmi.label");
	}

	/**
	 * Replace an out terminal name at index
	 * @param String name the out terminal name
	 */
	public void replaceBranch(String newName, int index)
	 {
		Element outTerminal = m_terminalVector.item(index);
		outTerminal.setAttribute("xmi.label", newName);

		// Re-records the previous sibling so that a later replaceBranch(int) on this branch has an
		// anchor.
		m_lastAccessedPreviousSiblingNode = (Element)outTerminal.getPreviousSibling();

	}

	/**
	 * Replace an in terminal name
	 * @param String name the in terminal name
	 */
	public void replaceInTerminal(String name)
	{
		m_inTerminal.setAttribute("xmi.label", name);
	}

	/**
	 * Swap branches
	 * @param int index of source branch
	 * @param int index of target branch
	 */
	public void swapBranches(int sourceIndex, int targetIndex)
	{
		/* get source element from vector */
		Element sourceBranch = m_terminalVector.item(targetIndex);

		/* remove source element from vector */
		m_terminalVector.removeElementAt(targetIndex);

		/* Insert source element at index of target branch */
		m_terminalVector.insertElementAt(sourceBranch, sourceIndex);

		/* Remove element from root node */
		Element removedNode = (Element)m_rootNode.removeChild(sourceBranch);
		
		/* insert source element before the entry that now follows it, as in the vector */
		m_rootNode.insertBefore(sourceBranch, m_terminalVector.item(sourceIndex + 1));
	}

	
	/* 
	 * upDate a model
	*/
	public void upDateModel()
	{
		// Writes the edited clone over the original reference in the model; nothing reaches the
		// model before this call.
		m_model.replace(m_reference, m_rootNode);
	}
}
