/*
 * Builds the combo box that the data context property editor shows and sends each choice back to
 * that editor. The editor's calculateLayout creates it after initialize has filled the reference
 * list and tags, which the constructors read. Each constructor copies the editor's reference
 * elements into a vector that backs the combo box and preselects the entry whose href equals the
 * editor's current href. It also installs a renderer built on a model. A selection goes to the
 * editor's setValue, and a ToolsModelException raised there is shown in an error dialog.
 */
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
 * 
 * Class to enable selection of map or request objects in CreateNode SmartGuide
 */

public class DataContextFCTypeSelectorComponent extends JComponent implements ItemListener
{
    private static final String copyright = 
					"Licensed Material - Property of IBM \n" +
					"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
					"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
					"restricted by GSA ADP Schedule Contract with IBM Corp.";
          /**
          * Constants
          */
          /**
          * Combo box size
          */
    protected final int m_comboBoxSize = 10;
    protected final int m_comboBoxWidth = 21;

    protected final int m_comboBoxHeight = 21;
          /**
          * Combo box object
          */
    protected JComboBox m_comboBox = null;
          /**
          * Property editor
          */
    protected DataContextFCTypeSelectPropertyEditor m_propertyEditor = null;
          /**
          * Vector containing the node list for the given property
          */
    protected Vector m_nodeList = new Vector(5, 3);
          /**
          * String array of labels for the current node in the property editor
          */
    protected String[] m_tagNames = null;

    protected MRComboBoxRenderer m_renderer;


          /**
          * Init, retrieves list of properties, lable name, property name and property value
          * for the combo box
          *
          * @param propertyEditor  property editor
          */
    public DataContextFCTypeSelectorComponent (DataContextFCTypeSelectPropertyEditor propertyEditor)

    {
	IBaseModel model = (IBaseModel) ((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
        // Stays -1 unless some element's href matches, and -1 then clears the selection.
        int itemSelected = -1;
        int i = 0;
        String oldValue = "";
        String newValue = "";
        m_propertyEditor = propertyEditor;
	
        ElementVector temp = m_propertyEditor.getMRRefList();
        int size = temp.getLength();

        for (int i1 = 0; i1 < size; i1++)
            m_nodeList.addElement(temp.item(i1));

        m_tagNames = m_propertyEditor.getTags();

        // The items are the Element objects themselves, so the renderer decides what text each row
        // shows.
        m_comboBox = new JComboBox(m_nodeList);
        String attrib = m_propertyEditor.getRefAttribTitle();
        // getRefAttribHref returns "" when the editor has no value, so only an element with an
        // empty href would match.
        String value = m_propertyEditor.getRefAttribHref();
	m_renderer = new MRComboBoxRenderer(model);

        // The first match wins: if elements 0 and 2 share the href, index 0 is selected.
        for (int i1 = 0; i1 < m_nodeList.size(); i1++)
            {
                if (value.equals(
                    ((Element)m_nodeList.elementAt(i1)).getAttribute("href")))
                    {
		        itemSelected = i1;
			break;
		}
            }
	 
        if (itemSelected >= 0)
            {
                m_comboBox.setSelectedIndex(itemSelected);
	}
	else
	    m_comboBox.setSelectedIndex(-1);


	m_comboBox.setRenderer(m_renderer);

        m_comboBox.setEditable(false);
        m_comboBox.setEnabled(true);
        // Caps the open list at 10 visible rows before it scrolls.
        m_comboBox.setMaximumRowCount(m_comboBoxSize);

        // This 21 by 21 size only sets the box's preferred size, because BorderLayout.CENTER
        // stretches it to the space the parent gives.
        Dimension dim = new Dimension(m_comboBoxWidth, m_comboBoxHeight);

	m_comboBox.setPreferredSize(dim); 

        setLayout( new BorderLayout());
        add(m_comboBox, BorderLayout.CENTER);
        

        // The listener is added last, so the preselection above does not call back into the
        // editor's setValue.
        m_comboBox.addItemListener(this);
    }

    /**
     * Takes the renderer's model as an argument instead of looking up the development model, and
     * also pushes the editor's current value back into it.
     */
    public DataContextFCTypeSelectorComponent (DataContextFCTypeSelectPropertyEditor propertyEditor, IBaseModel model)

    {
        int itemSelected = -1;
        int i = 0;
        String oldValue = "";
        String newValue = "";
        m_propertyEditor = propertyEditor;

        ElementVector temp = m_propertyEditor.getMRRefList();
        int size = temp.getLength();

        for (int i1 = 0; i1 < size; i1++)
            m_nodeList.addElement(temp.item(i1));

        m_tagNames = m_propertyEditor.getTags();

        m_comboBox = new JComboBox(m_nodeList);
        String attrib = m_propertyEditor.getRefAttribTitle();
        String value = m_propertyEditor.getRefAttribHref();


        // If the editor is already initialized, this runs its selection path with its own value
        // element as the choice. Otherwise it initializes the editor and builds its layout. The
        // title and href were read before this call, so the preselection uses their earlier
        // values.
        m_propertyEditor.setValue(m_propertyEditor.getValue());
        m_renderer = new MRComboBoxRenderer(model);


        for (int i1 = 0; i1 < m_nodeList.size(); i1++)
            {
                if (value.equals(
                    ((Element)m_nodeList.elementAt(i1)).getAttribute("href")))
                    {
		        itemSelected = i1;
			break;
		}
            }


        // As in the other constructor, a missing match leaves nothing selected.
        if (itemSelected >= 0)
            {
                m_comboBox.setSelectedIndex(itemSelected);
	}
	else
	    m_comboBox.setSelectedIndex(-1);


	m_comboBox.setRenderer(m_renderer);

	m_comboBox.setEditable(false);
        m_comboBox.setEnabled(true);
        m_comboBox.setMaximumRowCount(m_comboBoxSize);

        Dimension dim = new Dimension(m_comboBoxWidth, m_comboBoxHeight);

	m_comboBox.setPreferredSize(dim);

        setLayout( new BorderLayout());
        add(m_comboBox, BorderLayout.CENTER);


        m_comboBox.addItemListener(this);
    }

          /**
          * Method for changing the state of a selected item
          *
          * @param event  item to be changed
          */
    public void itemStateChanged (ItemEvent event)
    {
        // A change of choice fires DESELECTED for the old item and SELECTED for the new one, and
        // only the second is acted on.
        if (event.getStateChange () == ItemEvent.SELECTED)
            {
            	try
		  {
                    Element item = (Element)event.getItem();

                    m_propertyEditor.setValue(item);
                    m_comboBox.setSelectedItem(item);

                    // Closes the drop-down list once the editor has taken the new value.
                    m_comboBox.hidePopup();
		}

	catch(ToolsModelException tme)
	  {
	    ToolkitApplication toolTool = ToolkitApplication.getToolkitApplication();
	    Class c = null;
	    Component owner = this;

	    // Look for the enclosing CreateNodeSmartGuide to own the error dialog
	    while(owner != null)
	      {
		try
		  {
		    // If this class cannot be found, c stays null, the loop climbs up to a null parent,
		    // and the dialog gets no owner.
		    c = Class.forName("com.ibm.ivm.tools.app.CreateNodeSmartGuide");
		  }
		catch(ClassNotFoundException cnf)
		  { }
		if(c != null)
		  {
		    if(c.isInstance(owner))
		      {
			break;
		      }
		  }
		// Walks up the container parents until one is an instance of the smart guide class, or
		// until it runs out of parents.
		owner = owner.getParent();
	      }
	    toolTool.displayError(owner, tme);
	  }
    	}
    }
    
      /**
       * Only the combo box is enabled or disabled, because super.setEnabled is not called and this
       * component's own enabled flag is left unchanged.
       */
      public void setEnabled(boolean enabled)
      {
	  m_comboBox.setEnabled(enabled);
      }

}
