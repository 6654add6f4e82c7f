package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.model.ApplicationModel;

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
 * Combo box component used by MRValidValueSelectPropertyEditor
 * to select one of the available ValidValue references.
 *
 */

public class MRValidValueSelectorComponent
	extends JComponent	
	implements ItemListener 
{

	private static final String copyright = 
		"Licensed Material - Property of IBM \n"+
  		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
  		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
  		"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
  		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final int			m_comboBoxSize = 10;
	protected final int			m_comboBoxWidth = 21;
	protected final int			m_comboBoxHeight = 21;
	protected JComboBox			m_comboBox = null;
	protected MRValidValueSelectPropertyEditor 	m_propertyEditor = null;
	protected String[]			m_tagNames = null;
	protected Vector			m_nodeList = new Vector(5, 3);
	/** Renderer used to label the combo box entries.
 	 */

	protected MRComboBoxRenderer m_renderer;

	
	/** Constructor.
	 */
	public MRValidValueSelectorComponent(MRValidValueSelectPropertyEditor editor)
	{
		super();
		// Uses the application's "Development" model to render the entries.
		this.init(editor, 
			(IBaseModel) ((ApplicationModel) Application.getApplication().getDefaultModel()).getModel("Development")); 
	}
	
	/** Constructor, allows model to be passed in.
	 */
	public MRValidValueSelectorComponent(MRValidValueSelectPropertyEditor editor, IBaseModel modelRef)
	{
		super();
		this.init(editor, modelRef); 
	}

	/** Initializes the combo box.
	 *
	 *  @param propertyEditor The PropertyEditor associated with this component.
	 *  @param modelRef The model used by the renderer.
	 */
	private void init(MRValidValueSelectPropertyEditor propertyEditor, IBaseModel modelRef)
	{				
		int j = -1;
		int i = 0;
		String selectedText = "";
		String refAttTitle = "";
		m_propertyEditor = propertyEditor;
		
		ElementVector mrRefList = m_propertyEditor.getMRRefList();
		int numValues = mrRefList.getLength();

		for (int p = 0; p < numValues; p ++)
		{
			Element tmpElement = mrRefList.item(p);		
			m_nodeList.addElement(tmpElement);
		}	

		m_tagNames = m_propertyEditor.getTags();
		// The combo box holds the reference Elements themselves; the renderer supplies their
		// labels.
		m_comboBox = new JComboBox(m_nodeList);
		refAttTitle = m_propertyEditor.getRefAttribTitle();
		String refAttrHref = m_propertyEditor.getRefAttribHref();
		// This re-applies the current value and runs while the editor is still inside
		// calculateLayout on its first setValue. m_initialized is already true at that point, so
		// only the title and href are copied onto the element.
		m_propertyEditor.setValue(m_propertyEditor.getValue());			
		m_renderer = new MRComboBoxRenderer(modelRef);			
		
		// Set the current selected item 
		i = 0;
		// The selected entry is the first reference whose href equals the value's href. If none
		// match, index -1 leaves nothing selected.
		while (i < m_nodeList.size())
		{						
			if (refAttrHref.equals(((Element)m_nodeList.elementAt(i)).getAttribute("href")))							
			{
				j = i;
				break;
			}
			else
			{				
				i++;
			}
		}
	    if (j >= 0)
		{
			m_comboBox.setSelectedIndex(j);
		}
		else
		{
			m_comboBox.setSelectedIndex(-1);
		}
		m_comboBox.setRenderer(m_renderer);		
		m_comboBox.setEditable(false);
		m_comboBox.setEnabled(true);				
		m_comboBox.setMaximumRowCount(m_comboBoxSize);				
		
		// The preferred size is small, 21 by 21; the BorderLayout of the parent stretches the box
		// to fit.
		Dimension size = new Dimension(m_comboBoxWidth, m_comboBoxHeight);
		m_comboBox.setPreferredSize(size);
		setLayout(new BorderLayout());
		add(m_comboBox, BorderLayout.CENTER);
		// The listener is added last, so setting the initial selection does not call back into the
		// editor.
		m_comboBox.addItemListener(this);		
	}

	/** Invoked when an item has been selected or deselected.
	 *
	 *  @param event Contains the item that was selected/deselected and
	 *			the type of state change.
	 */
	public void itemStateChanged(ItemEvent event)
	{	
		// Only selection events are handled. The deselection of the previous item is ignored.
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			try
			{
				Element selectedItem = (Element)(event.getItem());
				
				// need to reset the value
				m_propertyEditor.setValue(selectedItem);	
				m_comboBox.setSelectedItem(selectedItem);
				m_comboBox.hidePopup();
	    	}
			catch (ToolsModelException tme)
			{
				ToolkitApplication ta = ToolkitApplication.getToolkitApplication();

				Component temp = this;
				try
				{
					// The class is looked up by name so the error dialog can be parented to an
					// enclosing CreateNodeSmartGuide. If none is found, temp ends up null after
					// the loop and the dialog has no owner.
					Class gclass = Class.forName("com.ibm.ivm.tools.app.CreateNodeSmartGuide");

					while (temp != null)
					{
						if (gclass.isInstance(temp))
						{
							break;
						}
						temp = temp.getParent();
					}
				}
				catch (ClassNotFoundException cnfe)
				{
					temp = null;
				}
				ta.displayError(temp, tme);
			}
		}
	}

	/** Sets enabled/disabled property.
	 *
	 *  @param value Boolean value indicating enabled/disabled state.
	 */
	public void setEnabled(boolean value)
	{
		// Only the combo box is enabled or disabled; the enabled state of this container is left
		// unchanged.
		m_comboBox.setEnabled(value);			
	}
}
