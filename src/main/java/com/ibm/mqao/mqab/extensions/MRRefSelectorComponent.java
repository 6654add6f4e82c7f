package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.w3c.dom.Element;

/**
 * 
 * A MRRefSelectorComponent is the custom editor for the repeated referances 
 * to select referances of a certain type.
 *  
 */

public class MRRefSelectorComponent extends JComponent
										implements ItemListener

{
	private static final String copyright = 
		"Licensed Material - Property of Example Corp \n"
		+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" 
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	* The size of the combo box in number of rows.
	*/
	protected final int m_comboBoxSize = 10;

	/**
	* The preferred width of the combo box.
	*/
	protected final int m_comboBoxWidth = 21;

	/**
	* The preferred height of the combo box.
	*/
	protected final int m_comboBoxHeight = 21;

	/**
	* The combo box listing the referances.
	*/
	protected JComboBox m_comboBox = null;

	/**
	* The MRRefPropertyEditor to update when something in the  
	* combo box is selected.
	*/
	protected MRRefPropertyEditor m_propertyEditor = null;

	/**
	* A vector of nodes that corrispond to referances.
	*/
	protected Vector m_nodeList = new Vector(5, 3);

	/**
	* The display names of the referances.
	*/
	protected String [] m_tagNames = null;

	/**
	* The renderer for this combo box.
	*/
	protected MRComboBoxRenderer m_renderer;

	/**
	* Constructor.
	* @param propertyEditor - the MRRefPropertyEditor making this model.
	* @param model - the model used by the cell renderer.
	*/ 
	public MRRefSelectorComponent(MRRefPropertyEditor propertyEditor, 
								IBaseModel model) 
	{
		int height, width;
		width = height = 21;
		String title = "", refHref;
		int selectedItemEnum = -1;

		//
		// save the property editor that brought us here
		//
		m_propertyEditor = propertyEditor;

		//
		// now convert the ElementVector to a normal Vector,
		// so we can use it with the combo-box.
		//
		ElementVector tmpElementVector = m_propertyEditor.getMRRefList();
		// The combo box takes a plain Vector, so the ElementVector is copied; later changes to the
		// editor's list are not seen here.
		int numOfElements = tmpElementVector.getLength();
		for ( int i = 0; i < numOfElements; i++ ) {
			m_nodeList.addElement(tmpElementVector.item(i));
		}

		//
		// get the tag names
		//
		m_tagNames = m_propertyEditor.getTags();

		//
		// now fill in the combo box
		//
		m_comboBox = new JComboBox(m_nodeList);

		//
		// set the chosen value
		//
		title = m_propertyEditor.getRefAttribTitle();
		// Title and href are read before setValue(), which fires listeners but leaves both
		// attributes unchanged because the element is passed back to itself.
		refHref = m_propertyEditor.getRefAttribHref();
		m_propertyEditor.setValue(m_propertyEditor.getValue());

		//
		// create a cell renderer
		//
		m_renderer = new MRComboBoxRenderer(model);


		for(int i =0; i < m_nodeList.size(); i++){
			// The match uses href, since titles need not be unique; the first matching node wins.
			if(refHref.equals( ((Element) (m_nodeList.elementAt(i))).getAttribute("href")  )){
				selectedItemEnum = i;
				break;
			}
		}

		if ( selectedItemEnum >= 0 ) {
			m_comboBox.setSelectedIndex(selectedItemEnum);
		}
		else {
			// With no match the combo box shows no selection, rather than defaulting to the first
			// entry.
			m_comboBox.setSelectedIndex(-1);
		}

		//
		// default settings
		//
		m_comboBox.setRenderer(m_renderer);
		m_comboBox.setEditable(false);
		m_comboBox.setEnabled(true);
		m_comboBox.setMaximumRowCount(m_comboBoxSize);

		// the size of the combo-box
		Dimension dim = new Dimension(width, height);
		// This is a fixed preferred size of 21 by 21; the fields of the same values are not used.
		m_comboBox.setPreferredSize(dim);

		//
		// now we lay ourself out
		//
		this.setLayout(new BorderLayout());

		this.add(m_comboBox, BorderLayout.CENTER);

		//
		//add the listener
		//
		m_comboBox.addItemListener(this);

	}

	/**
	* Item state changed.
	* @param event - the event that brought us here.
	*/ 
	public void itemStateChanged(ItemEvent event)
	{
		try {
			// Only SELECTED is handled; the matching DESELECTED event for the old item is ignored.
			if(event.getStateChange() ==ItemEvent.SELECTED){
				Element choice = (Element)event.getItem();
				m_propertyEditor.setValue(choice);

				m_comboBox.setSelectedItem(choice);
				m_comboBox.hidePopup();

			}
		} catch (ToolsModelException tme) {

			ToolkitApplication app = ToolkitApplication.getToolkitApplication();

			//
			// report the error against the enclosing smart guide, if any
			//
			Component c = this;
			try {
				// The class is looked up by name so that this file has no compile-time dependency
				// on it; if it is missing, the error is shown with a null parent.
				Class completoCls = Class.forName("com.ibm.ivm.tools.app.CreateNodeSmartGuide");

				// The walk stops at the first enclosing smart guide; if there is none it ends with
				// c null.
				while ( c != null ) {
					if ( completoCls.isInstance(c) ) break;
					c = c.getParent();
				}
			}
			catch ( ClassNotFoundException e ) {
				c = null;
			}

			app.displayError(c, tme);
		}
	}

	/**
	* Set the currently enabled state of this component.
	* @param enable - true to enable the combo box.
	*/
	public void setEnabled(boolean enable)
	{
		m_comboBox.setEnabled(enable);
	}

}
