/*
 * Builds a customizer page with a label and a combo box for choosing which navigator element the
 * edited node points to, and writes that choice back into the node as a NavigatorTypeRef child.
 * initialize lays out the page and first calls geCurrenttNavigator, which finds and resolves the
 * node's existing NavigatorTypeRef and caches it in m_currentNavigator. getNavSelector then uses
 * that cache to preselect the matching entry. itemStateChanged handles later selections: it
 * replaces the node's NavigatorTypeRef with a reference to the chosen element, or removes it for
 * the blank entry, and notifies listeners. Events from the connection and interface selectors go
 * to the superclass instead.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MQSourceAdapterCustomizer extends FCBaseCustomizer
{
    private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Resolved navigator for m_node, or null when it has not been looked up yet, when there is
     * none, or when the blank entry was chosen; geCurrenttNavigator searches again only while it
     * is null.
     */
    protected Element    m_currentNavigator = null;

    private   JComboBox  m_navSelector      = null;
    private   JLabel     m_navLabel         = null;

    /**
     * Set while the selector is being changed from code so that the resulting item events are not
     * treated as user edits; it is cleared again once the change has been handled.
     */
    protected boolean         m_ignoreItemEvent  = false; 

    /**
     * Gets the current NavigatorTypeRef
     *
     * @return the resolved navigator element, or null if there is none
     */
    public Element geCurrenttNavigator() 
    {
        if (m_currentNavigator == null) 
        {
            NodeList l = m_node.getElementsByTagName("NavigatorTypeRef");
            if (l.getLength() == 0) 
            {                
                return null;
            }
            
            // Only the first NavigatorTypeRef found is used; any further matches are ignored.
            m_currentNavigator = (Element)l.item(0);
            
            try 
            {
                // A reference is replaced by the element it points to, so getNavSelector can
                // compare its xmi.uuid with the resolved model entries.
                if (ToolsModelUtil.isReference(m_currentNavigator))
                {
                    m_currentNavigator = m_model.resolveReference(m_currentNavigator);
                }
            } 
            catch (ToolsModelException tme) 
            {
                // When resolution fails, the unresolvable element is removed from m_node and the
                // cache is cleared, so this call returns null after the error is shown.
                m_node.removeChild(m_currentNavigator);
                m_currentNavigator = null;
              
                String message = tme.toString();
                ToolkitApplication.getToolkitApplication().displayError(null, 
                		message, false);
            }
        }
        
        return m_currentNavigator;
    }

    /**
     * Creates a label for the Navigator GUI.
     *
     * @return the navigator label
     */
    public JLabel getNavLabel() 
    {
        Application application = Application.getApplication();

        // The label is created once and the same instance is returned afterwards.
        if (m_navLabel == null) 
        {
            try 
            {
                m_navLabel = new JLabel();
                m_navLabel.setName("NavigatorLabel");
                m_navLabel.setForeground(Color.black);
                // Text is set only when a node is present; otherwise the label stays empty.
                if (m_node != null)
                {
                    String text = application.getString("ConnectorFlow.NavigatorLabel");
                    m_navLabel.setText(text);
                }
            } 
            catch (Exception e) 
            {
                handleException(e);
            }
        }
        return m_navLabel;
    }
    
    /**
     * Creates a list of navigators to select from.
     *
     * @return the navigator selector
     */
    public  JComboBox getNavSelector() 
    {
        // The combo box is built once, so its entries reflect the model as it was at the first
        // call.
        if (m_navSelector == null)
        {
            m_navSelector = new JComboBox();
            // Candidates are all NavigatorTypeRef elements in the whole model, not just those
            // under m_node.
            ElementVector   ev = m_model.getElementsByTagName("NavigatorTypeRef");

            // Index 0 is a blank entry meaning no navigator; itemStateChanged treats index 0 as
            // clearing the choice.
            m_navSelector.addItem(new MessageTreeNode(""));

            for (int ii = 0; ii < ev.getLength(); ii++) 
            {
                try 
                {
                    Element n = ev.item(ii);
                    if (ToolsModelUtil.isReference(n)) 
                    {
                        n = m_model.resolveReference(n);
                    }
                    m_navSelector.addItem(new MessageTreeNode(n));

                    String n_uuid = n.getAttribute("xmi.uuid");
                    if (m_currentNavigator != null && n_uuid.equals(m_currentNavigator.getAttribute("xmi.uuid")))
                    {
                        // The combo index is the loop index plus one because of the blank entry at
                        // index 0.
                        m_navSelector.setSelectedIndex(ii+1);
                    }
                }
                catch (Exception e)
                {
                    // Entries whose reference cannot be resolved are left out of the list.
                    continue;
                }
            }
            // If no model entry matched the cached navigator, it is appended as a last entry and
            // selected, so the current value still shows.
            if ((m_navSelector.getSelectedIndex() == 0) &&
                (m_currentNavigator != null)) 
            {
                m_navSelector.addItem(new MessageTreeNode(m_currentNavigator));
                m_navSelector.setSelectedIndex(m_navSelector.getItemCount() - 1);
            }
            
            // The listener is added only after the preselection, so the setSelectedIndex calls
            // above do not reach itemStateChanged.
            m_navSelector.addItemListener(this);
        }
        return m_navSelector;
    }    

    /**
     * Initialize the customizer.
     *
     * @return  Vector of pages (JPanels) representing the different pages of the customizer
     */
    protected Vector initialize() 
    {
        JPanel panel = new JPanel();
        panel.setName("AdapterCustomizer");
        GridBagLayout gb = new GridBagLayout();
        panel.setLayout(gb);
        m_pages.addElement(panel);
        // The page title is the display name of the edited node.
        m_pageNames.addElement(m_model.getElementDisplayName(m_node));

        // Must run before getNavSelector so that m_currentNavigator is set when the selector
        // chooses its initial entry.
        geCurrenttNavigator();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.ipadx = 10;
        constraints.insets = new Insets(1, 10, 1, 10);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        // The label sits in column 0 and the selector in column 1, where weightx 1.0 and fill BOTH
        // let it take the spare width.
        panel.add(getNavLabel(), constraints);
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        panel.add(getNavSelector(), constraints);
        
        // An empty panel on row 1, spanning both columns with weighty 5.0, takes the spare height
        // and keeps the label and selector at the top.
        JPanel pan = new JPanel();
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 5.0;      
        panel.add(pan);
        gb.setConstraints(pan, constraints);
        
        return m_pages;
    }

    /**
     * Respond to a change in the state of the GUI.
     * 
     * @param event ItemEvent
     */
    public void itemStateChanged(ItemEvent event) 
    {
        // Connection and interface selector events are passed to the superclass even while
        // m_ignoreItemEvent is set.
        if (event.getSource() == m_connSelector || 
            event.getSource() == m_interSelector) 
        {
            super.itemStateChanged(event);
            return;
        }
        else if (m_ignoreItemEvent)
        {
            return;
        }
        else
        {
            // This stays true while the navigator change is handled, so item events raised during
            // it are ignored.
            m_ignoreItemEvent = true;
            
            if (event.getSource() == m_navSelector) 
            {
                // The existing NavigatorTypeRef is removed first, so the node does not collect one
                // reference per selection.
                NodeList l = m_node.getElementsByTagName("NavigatorTypeRef");
                if (l.getLength() != 0) 
                {
                    Element e = (Element) l.item(0);
                    m_node.removeChild(e);
                }
                Element navigator = null;
                // The blank entry at index 0 leaves navigator null, so the node ends up without a
                // NavigatorTypeRef.
                if (m_navSelector.getSelectedIndex() != 0) 
                {
                    navigator = (Element)((MessageTreeNode) m_navSelector.
                          getSelectedItem()).getUserObject();
                }
                
                // The cache holds the element taken from the selector, while the node receives a
                // reference to it.
                m_currentNavigator = navigator;
                
                if (navigator != null) 
                {
                    // A plain element is wrapped by createReference, so the node stores a
                    // reference rather than the navigator element itself.
                    if (!ToolsModelUtil.isReference(navigator)) 
                    {
                        navigator = m_model.createReference(navigator);
                    }
                    m_node.appendChild(navigator);
                }
    
                notifyListeners(new PropertyChangeEvent(this, "changed", "true", "false"));
            }
            // The flag is also cleared when the event came from some other source, so it does not
            // stay set after a normal return.
            m_ignoreItemEvent = false;
        }
    }
}
