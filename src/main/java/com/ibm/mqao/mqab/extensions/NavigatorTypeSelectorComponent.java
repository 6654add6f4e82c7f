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
 * This component allows a variation of a reference element to be selected from a list offered in
 * combo box.
 */
public class NavigatorTypeSelectorComponent extends javax.swing.JComponent implements ItemListener
{

    private static final String copyright = "Licensed Material - Property of IBM \n"
            + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
            + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected final int m_comboBoxSize = 10;

    protected final int m_comboBoxWidth = 21;

    protected final int m_comboBoxHeight = 21;

    protected JComboBox m_comboBox = null;

    protected NavigatorTypeSelectPropertyEditor m_propertyEditor = null;

    protected Vector m_nodeList = new Vector(5, 3);
    
    protected String[] m_tagNames = null;

    protected MRComboBoxRenderer m_renderer;

    /**
     * Constructs a NavigatorTypeSelectorComponent for the specified property editor.
     * 
     * @param propertyEditor
     *            The property editor supplying the references.
     */
    public NavigatorTypeSelectorComponent(NavigatorTypeSelectPropertyEditor propertyEditor)
    {
        this(propertyEditor, (IBaseModel) ((ApplicationModel) Application.getApplication()
                .getDefaultModel()).getModel("Development"));
    }

    /**
     * Constructs a NavigatorTypeSelectorComponent for the specified property editor against the
     * specified model.
     * 
     * @param propertyEditor
     *            The property editor supplying the references.
     * @param model
     *            The model used by the combo box renderer.
     */
    public NavigatorTypeSelectorComponent(NavigatorTypeSelectPropertyEditor propertyEditor,
            IBaseModel model)
    {
        init(propertyEditor, model);
    }

    /**
     * Called directly by the constructors to fill the combo box with the reference elements
     * supplied by the specified property editor.
     * 
     * @param propertyEditor -
     *            the property editor
     * @param model
     *            The model used by the combo box renderer.
     */
    private void init(NavigatorTypeSelectPropertyEditor propertyEditor, IBaseModel model)
    {
        ElementVector mrRefList;

        int index = -1;
        int newIndex = 0;
        String value = "";
        String name = "";
        m_propertyEditor = propertyEditor;

        // Extract the Ref elements from the property editor.
        mrRefList = m_propertyEditor.getMRRefList();
        final int length = mrRefList.getLength();
        for (int i = 0; i < length; i++)
        {
            m_nodeList.addElement(mrRefList.item(i));
        }

        m_tagNames = m_propertyEditor.getTags();

        // The combo box shares m_nodeList as its model, so later changes to the vector show up
        // without a model event.
        m_comboBox = new JComboBox(m_nodeList);

        value = m_propertyEditor.getRefAttribTitle();
        name = m_propertyEditor.getRefAttribHref();
        // Called with the current value, so the editor's first-call branch runs and the list and
        // layout get built. The constructor is itself invoked from that branch, so this reenters
        // setValue; since m_initialized is still false it reruns initialize, appending every
        // reference again, and lays out once more.
        m_propertyEditor.setValue(m_propertyEditor.getValue());

        m_renderer = new MRComboBoxRenderer(model);

        for (int i = 0; i < m_nodeList.size(); i++)
        {
            // Selection matches by href, not by title or object identity; with no match the box
            // shows no selection.
            if (name.equals(((Element) m_nodeList.elementAt(i)).getAttribute("href")))
            {
                index = i;
                break;
            } // end if (name.....
        } // end for(int i=0 ...
        if (index >= 0)
        {
            m_comboBox.setSelectedIndex(index);
        }
        else
        {
            m_comboBox.setSelectedIndex(-1);
        } // end if (index>=0...

        m_comboBox.setRenderer(m_renderer);
        m_comboBox.setEditable(false);
        m_comboBox.setEnabled(true);
        m_comboBox.setMaximumRowCount(m_comboBoxSize);
        Dimension dimension = new Dimension(m_comboBoxWidth, m_comboBoxHeight);
        m_comboBox.setPreferredSize(dimension);
        setLayout(new BorderLayout());
        add(m_comboBox, BorderLayout.CENTER);

        // The listener is added last so the initial setSelectedIndex does not trigger setValue and
        // rewrite the model.
        m_comboBox.addItemListener(this);
    }

    /**
     * Event listener method which is called when an item is selected from the combo box.
     * Passes the selected reference element to the property editor as its new value.
     * 
     * @param e -
     *            the ItemEvent arising from the selection
     * 
     * @see ItemEvent
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            try
            {
                final Element newElement = (Element) e.getItem();
                m_propertyEditor.setValue(newElement);
                // Reselects the element after setValue, which may have rebuilt the model, and
                // closes the popup explicitly.
                m_comboBox.setSelectedItem(newElement);
                m_comboBox.hidePopup();
            }
            catch (ToolsModelException tme)
            {
                ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
                Component parent = this;
                try
                {
                    // Walks up the containers to find a CreateNodeSmartGuide to own the error
                    // dialog; the class is found by name, and if it is not loaded the error has no
                    // parent.
                    while (parent != null
                            && !Class.forName("com.ibm.ivm.tools.app.CreateNodeSmartGuide").isInstance(parent))
                    {
                        parent = parent.getParent();
                    }
                }
                catch (ClassNotFoundException cnfe)
                {
                    parent = null;
                }
                tka.displayError(parent, tme);
            } // end catch( ToolsModelException tme )....
        } // end if (e.getStateChange....
    }

    /**
     * Enables or disables this component.
     * 
     * @param flag -
     *            a boolean value; <br />
     *            true to allow the component to receive input from the user.
     */
    public void setEnabled(boolean flag)
    {
        // Only the combo box is toggled; this component's own enabled state is left unchanged.
        m_comboBox.setEnabled(flag);
    }
}
