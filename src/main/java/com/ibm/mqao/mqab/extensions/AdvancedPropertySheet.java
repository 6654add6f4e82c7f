package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.MandatoryValueExcpetion;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;
import com.ibm.ivm.tools.propertysheet.PropertyView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/* This class contains a table that handles the display of properties.
 * These properties represent the user-defined ESQL extensions. Given an
 * Element that represents an ESQLExtensionType, this creates a user 
 * interface to allow the user to specify the information required for
 * each of the ESQL Extensions.
 * 
 */ 

public class AdvancedPropertySheet
	extends JComponent
	implements MQAOBaseConstants, PropertyEditor, ActionListener, PropertyChangeListener
{
	private static final String copyright =
            "Licensed Material - Property of Example Corp \n" +
            "Example Corp. MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
            "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
            "restricted by GSA ADP Schedule Contract with Example Corp.";

	MQAOPropertyEditor parentPE = null;

	/*
	 * The root element that encompasses all the elements for the
	 * editable order elements. This is a modified copy of the 
	 * object that was originally passed in to the property editor.
	 * This avoids overwriting the existing model or document. This 
	 * copy is used for display.
	 */
	protected Element m_rootNode = null;

	/*
	 * This is the original node passed in in the constructor.
	 */
	protected Element m_originalNode = null;

	// Touch to BASE model for UUID lookups. Only needed if resolving
	// model references.
	IBaseModel m_model = null;

	// Was the model initialized
	protected boolean m_initialized = false;

	// Was the object changed
	protected boolean m_changed = false;

	// Is an update required
	protected boolean m_updateRequired = false;
	
	protected boolean m_hasError = false;

	// The main properties table.
	protected PropertyView m_table = null;
	
	// Property Change Listener list
	protected Vector m_listeners = new Vector(5,3);
	
	// The group attributes, we need to keep track of these for grouping to work
	// correctly in the propeerty sheet.
	protected Vector m_groups = new Vector(5,3);
	
	protected Vector m_groupModels = new Vector(5,3);

	/**
	 * Create a new instance for an uninitialized property sheet.
	 * 
	 */
	public 	AdvancedPropertySheet(Node node,IBaseModel model,MQAOPropertyEditor parent)
	{
		// Set up the property editor instances.
		parentPE = parent;
		m_originalNode = (Element)node;
		// The sheet edits a deep copy so the caller's document is untouched until updateData swaps
		// the copy in; the cast assumes the node passed in is an Element.
		m_rootNode = (Element) m_originalNode.cloneNode(true);
		m_model = model;

		// Create and layout the sheet
		buildSheet();
	}

	/**
	 * Action performed.
	 */
	public void actionPerformed(ActionEvent event)
	{	
		Object source = event.getSource();
	}

	/**
	 * Add a change listener.
	 * 
	 */
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		m_listeners.addElement(l);
	}

	/**
	 * Build and layout a new properties sheet.
	 * 
	 */
	protected void buildSheet()
	{
		// Create the dynamic models for the property pages.
		PropertyTableModel tableModel = new ESQLPropertyTableModel(m_rootNode, m_model,parentPE);
		// Both the main model and every group model get the original node's parent, not the
		// copy's, since the copy has no parent of its own until updateData places it.
		tableModel.setParentNode(m_originalNode.getParentNode());
		// Editors must be wired before the view is built so that every edit reaches propertyChange
		// and marks the sheet changed.
		registerTableModelEditors(tableModel);
		m_table = new PropertyView(m_model,tableModel,this);
		
		// We need to run through the child nodes in order to find out 
		// if there are any group attributes, so we can load those in other
		// tables, we also need these to look just like they would in a 
		// property sheet so this will help of that.
		NodeList nodes = m_rootNode.getChildNodes();
		
		Vector elementNames = new Vector(5,3);
		
		for(int i=0;i<nodes.getLength();i++)
		{
			Node tmpNode = nodes.item(i);
			// Only element children are cast and tested; text and comment nodes between elements
			// are skipped.
			if (tmpNode.getNodeType() == Node.ELEMENT_NODE  
			    && m_model.isAttributeGroup((Element)tmpNode))
			{
				PropertyTableModel groupModel = new ESQLPropertyTableModel(tmpNode,m_rootNode,m_model,parentPE);
				groupModel.setParentNode(m_originalNode.getParentNode());
				registerTableModelEditors(groupModel);
				// m_groupModels and m_groups are filled together so index i in one always matches
				// index i in the other; the tab loop and isFinished rely on this pairing.
				m_groupModels.addElement(groupModel);
				m_groups.addElement(tmpNode);
				elementNames.addElement(((Element)tmpNode).getAttribute("xmi.label"));				
			}
		}
		
		// Need to handle separate pages. Each attribute in the separate page
		// creates a new table for each attribute, with a multi-attribute group
		// we need to group attributes and place them in a seperate table. 
		
		// Create the separate page view
		Vector viewList = new Vector();
		for(int i=0; i<tableModel.getRowCount(); i++)
		{

			// Create a view for each separate page
			if(tableModel.isSeparatePage(i))
			{
				PropertyView view = new PropertyView(m_model,tableModel,i);
				viewList.addElement(view);
			}

		}

		Application app = Application.getApplication();
		JTabbedPane customTabs = new JTabbedPane();
		
		// We have a number of scenarios here.
		// 
		// First we need to see if this table model has data. Now we need to
		// make sure that we've included at least one property in the table
		// when the property sheet was loaded.
		//
		// We can have an empty table, but all the property table attributes go
		// to separate pages. This means that we have found our attributes, but
		// we don't have any properties in the main table.
		//
		// The last case is that we have everything in the table.
		//
		//
		if(tableModel.hasData() && viewList.size() < tableModel.getRowCount())
		{	
			Container c = new JPanel(new BorderLayout());
			JScrollPane scrollPane = new JScrollPane(m_table,
	        				     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
	        				     JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);	
			c.add(scrollPane, BorderLayout.CENTER);		  
			customTabs.add(m_model.getElementDisplayName(m_rootNode),c);
			
			         
		}
		
		// Add separate tables
		if(viewList.size() > 0)
		{
			for(int i=0; i<viewList.size(); i++)
			{
				PropertyView tempTable = null;
				tempTable = (PropertyView) viewList.elementAt(i);
				String pageName = tempTable.getViewName();
				Container c = new JPanel(new BorderLayout());
				JScrollPane scrollPane = new JScrollPane(tempTable,
		        					    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		        					    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);	
				c.add(scrollPane, BorderLayout.CENTER);		  
				customTabs.add(pageName,c);				
			}
		}

		// Add the group attributes to the tabbed pane
		if(m_groups.size() != 0)
		{
			for(int i=0;i<m_groups.size();i++)
			{
				Element groupElement = (Element)m_groups.elementAt(i);
				String displayName = m_model.getTranslatedString(groupElement, groupElement.getAttribute("xmi.label"));
				Container c = new JPanel(new BorderLayout());
				PropertyTableModel groupModel = (PropertyTableModel)m_groupModels.elementAt(i);
				// Group tables pass this sheet as listener owner, as the main table does, so group
				// edits also reach propertyChange.
				PropertyView view = new PropertyView(m_model,groupModel,this);
				JScrollPane scrollPane = new JScrollPane(view,
		        					    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		        					    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);	
				c.add(scrollPane, BorderLayout.CENTER);		  
				customTabs.add(displayName,c);	
			}
		}

		setLayout(new BorderLayout());
		add(customTabs,BorderLayout.CENTER);
	}

	/**
	 * Return the text for the property.
	 * 
	 * 
	 */
	public String	getAsText()
	{
		return null;
	}

	/**
	 * Return the custom editor.
	 * 
	 * 
	 */
	public Component	getCustomEditor()
	{
		return this;
	}

	/**
	 * Return the java initialization string.
	 * 
	 * 
	 */
	public String getJavaInitializationString()
	{
		return null;
	}

	/**
	 * Return the set of tags.
	 * 
	 * 
	 */
	public String[]	getTags()
	{
		return null;
	}

	/**
	 * Return the value; always null.
	 * 
	 */
	public Object	getValue()
	{
		return null;
	}

	/**
	 * Return true if error.
	 * 
	 * 
	 */
	public boolean hasError()
	{
		return m_hasError;
	}

	/**
	 * Return true if this panel is finished
	 */
	public boolean isFinished() 
	{
		if (m_table!=null)
		{
			// The sheet is finished only when the main model and every group model report
			// finished; any one unfinished model returns false at once.
			if (!m_table.getModel().isFinished())
			{
				return false;
			}
			for (int i=0; i<m_groupModels.size(); i++) {
				if (!((PropertyTableModel)m_groupModels.elementAt(i)).isFinished()) return false;
			}
			// All tables are finished
			return true;
		}
		// With no main table the sheet never counts as finished.
		return false;
	}

	/**
	 * Return false
	 * 
	 * 
	 */
	public boolean isPaintable() 
	{
		return false;
	}      

	/**
	 * Return true if an update is required.
	 * 
	 * 
	 */
	public boolean isUpdateRequired()
	{
		return m_updateRequired;
	}

	/**
	 * Notify the property change listeners.
	 * 
	 */
	protected void notifyListeners(PropertyChangeEvent e)
	{
		for(int i = 0; i < m_listeners.size(); i++) 
		{
			((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(e);
		}
	}

	/**
	 * Paint the value, ignore.
	 * 
	 * 
	 */
	public void paintValue(Graphics gfx, Rectangle box) {}

	/**
	 * Process the property updates.
	 * 
	 * 
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		// An "Exception" event clears the changed flag so the next ordinary edit is reported
		// again, and is forwarded unchanged to listeners.
		if(e.getPropertyName().equals("Exception"))
		{
			m_changed = false;
			notifyListeners(e);
			setUpdateRequired(true);
		}
		else if(m_initialized == true && (hasError() == true || m_changed == false))
		{
			m_changed = true;
			notifyListeners(new PropertyChangeEvent(this,"stateChanged","true","true"));
			setUpdateRequired(true);
		}
	}
	
	/**
	 * This is used to register all of the property change listeners to the 
	 * table's property editors.
	 * 
	 * 
	 */

	public void registerTableModelEditors(PropertyTableModel model)
	{
		Vector editors = model.getPropertyEditors();
		for(int i=0;i<editors.size();i++)
		{
			PropertyEditor pe = (PropertyEditor)editors.elementAt(i);
			pe.addPropertyChangeListener(this);
		}
	}

	/**
	 * Remove a change listener.
	 * 
	 */
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		m_listeners.removeElement(l);
	}

	/**
	 * Set the text.
	 * 
	 */
	public void setAsText(String s) 
		throws IllegalArgumentException 
	{
	}

	/**
	 * Set the update state.
	 * 
	 */
	public void setUpdateRequired(boolean state)
	{
		m_updateRequired = state;
	}

	/**
	 * Set the value object.
	 * 
	 */
	public void setValue(Object obj)
	{
		// Mark the sheet as initialized; later property changes are reported.
		m_initialized = true;
	}	

	/**
	 * Return true to define the custom editor. 
	 * 
	 * 
	 */
	public boolean supportsCustomEditor()
	{
		return true;
	}

	/**
	 * Update the translator model from the property editor.
	 * 
	 */
	public void updateData()
	{
		try
		{
			// Run an update on the original table.
			if(m_originalNode != null)
			{
				m_table.getModel().updateData();
				
				
				// Run through the group attributes and workaround the exception so that we can
				// get all the errors and display a single message
				Vector paths = new Vector(5,3);
				// Each group is updated even when an earlier one fails, so the missing mandatory
				// paths of all groups are gathered and raised as one exception.
				for(int i=0;i<m_groupModels.size();i++)
				{
					try
					{
						((PropertyTableModel)m_groupModels.elementAt(i)).updateData();
					}
					catch(MandatoryValueExcpetion ex)
					{
						Vector pathList = ex.getValues();
						for(int j=0;j<pathList.size();j++)
						{
							
							paths.addElement(pathList.elementAt(j));							
						}						
					}			
				}
				if(paths.size() > 0)
				{
					throw new MandatoryValueExcpetion(paths);	
				}
			}
				
			// If the original node has no parent, the copy edited by the table models is
			// already in the document and nothing needs replacing.
			Node p = m_originalNode.getParentNode();
			if(p != null)
			{
				// After the swap m_rootNode is the node in the document while m_originalNode is the
				// one removed from it.
				p.replaceChild(m_rootNode,m_originalNode);
			}
			setUpdateRequired(false);
			m_changed = false;
		}
		catch(Exception e)
		{
			// Every failure, including the combined mandatory value exception, ends here and is
			// shown to the user; update state is then left unchanged.
			ToolkitApplication.getToolkitApplication().displayError(null,e);
		}
	}
}
