package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;

import org.w3c.dom.Element;

/**
 * Allow a user to re-order an array.
 */
public class ReorderModel
{
	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected MapMappingsTableModel m_mapModel = null;
	protected int m_row = -1;

	protected IBaseModel m_model = null;
	// copy of the root node.

	protected Element m_rootNode = null;

	protected Element m_reference = null;
	protected Element m_original = null;
	protected Element m_inTerminal = null;
	// hold a reference to the source nodes in my model.
	protected Vector m_sourceVector = null;
	protected int m_sourceIndex = -1;

	protected Element m_lastAccessedPreviousSiblingNode = null;

	/**
	 * Constructor for the ReorderModel.
	 */
	public ReorderModel(IBaseModel model, Element ref)
	{
		// Store the existing model and reference element
		m_model = model;
		m_original = ref;
		m_reference = m_original;
		// Make a copy of the reference element as working node
		m_rootNode = (Element) m_original.cloneNode(true);
		m_sourceVector = new ElementVector();

	}

	//extra constructor for TableModel on properties panel
	public ReorderModel(IBaseModel model, Element ref, MapMappingsTableModel modelObj, int row)
	{
		// Store the existing model and reference element
		m_model = model;
		m_original = ref;
		m_reference = m_original;

		m_mapModel = modelObj;
		m_row = row;

		// Make a copy of the reference element as working node
		m_rootNode = (Element) m_original.cloneNode(true);
		m_sourceVector = new ElementVector();

	}

	/**
	 * DESCRIPTION:	 Add a new literal node to the end of the source list
	 * PARAMETERS: String - text for the node
	 * RETURNS	 : int: the index of the new node, or -1 if the text is empty.
	 */
	public int addLiteral(String strText)
	{
		if (strText != null && !strText.equals(""))
		{
			MapFieldNode node = new MapFieldNode(strText);
			// A new literal is marked as a parent row, so it starts its own entry in the rebuilt
			// group.
			node.setParent(0);
			int index = m_sourceVector.size();
			m_sourceVector.insertElementAt(node, index);
			return index;
		}
		return -1;

	}

	/**
	 * Remove the source node at the given index.
	 * @param index - the position of the node to remove.
	 */
	public void deleteSource(int index)
	{
		// The index must be in range; Vector throws for an index outside 0..size-1.
		MapFieldNode node = (MapFieldNode) m_sourceVector.elementAt(index);
		m_sourceVector.removeElementAt(index);
	}

	/**
	 * Return the list of source nodes
	 * @return Vector the nodes in their current order
	 */
	public Vector getList()
	{
		return m_sourceVector;
	}

	/**
	 * DESCRIPTION: Does nothing.
	 * PARAMETERS :
	 * RETURNS	:
	 */
	public void populateList(Vector list, String enumName)
	{

	}

	/**
	 * DESCRIPTION: Does nothing.
	 * PARAMETERS :
	 * RETURNS	:
	 */
	public void populateList(DefaultComboBoxModel model, String enumName)
	{
		if (model == null)
			return;
	}

	/**
	 * DESCRIPTION: Populate a list with common enumerations for a selected element
	 * PARAMETERS : model Default model for the list object in the parent Dialog.
	 * RETURNS :
	 */
	public void populateList(DefaultListModel model)
	{
		if (model == null)
			return;

		if (m_rootNode != null)
		{

			if (m_sourceVector == null)
				m_sourceVector = new ElementVector();

			//lets just a basic algorithm that either goes to the end of the list or hits a peer.
			// this will never need to the smarter as it was.
			//should really do this bit before here! however if I run out of time it
			// probably won't be necessary.
			//anyway jump to the start of the list./appropriate place.
			int row = m_row;
			MapFieldNode node = null;

			// This walks back from m_row to the nearest parent or peer row, the first row of the
			// group.
			for (; row >= 0; row--)
			{
				//add while parent or child objects.
				node = (MapFieldNode) m_mapModel.getValueAt(row, 0);
				if (node.isParent() || node.isPeer())
				{
					break;
				}
			}

			if (node == null)
				return;

			int counter = 0;
			// The first row is always added. The following rows are added while they are child
			// rows, so the group is that row plus its children.
			do
			{
				// Add literal node to the list
				m_sourceVector.addElement(node);
				model.addElement(node.toString());

				//	increment the row.
				row++;
				node = null;
				try
				{
					// Reading past the last table row throws, which leaves node null and ends the
					// loop.
					node = (MapFieldNode) m_mapModel.getValueAt(row, 0);
				}
				catch (Exception ex)
				{
					//catch the ArrayOutOfBoundException when it occurs.
				}
			}
			while (node != null && node.isChild()); //keep going while you still have a child.

		}
	}

	/**
	 * This moves the node at locationB to locationA rather than exchanging two nodes; b is not
	 * used. For example, [A,B,C] with (0,2) gives [C,A,B]. This matches the remove-then-insert
	 * done on the dialog's list model.
	 */
	public void swapBranches(int locationA, int locationB)
	{
		//get the data
		MapFieldNode a = (MapFieldNode) m_sourceVector.elementAt(locationB);
		MapFieldNode b = (MapFieldNode) m_sourceVector.elementAt(locationA);

		//get rid of a/and take its place.
		m_sourceVector.removeElementAt(locationB);
		m_sourceVector.insertElementAt(a, locationA);

	}

	/**
	 * DESCRIPTION: Does nothing.
	 * PARAMETERS :
	 * RETURNS :
	 */
	public void upDateModel()
	{
	}

}
