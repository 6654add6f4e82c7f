/*
 * Base for smart-guide pages that lay out Swing components on one grid-bag panel, which the
 * constructor installs as the page's client. Subclasses place each component with addToCell, which
 * rewrites the grid fields of a single shared constraints object before registering the component.
 * Because of that, the anchor, fill and insets set once in the constructor apply to every cell.
 * displayHelp passes the subclass's help element name to the application's help handler.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public abstract class BasePage extends SmartGuidePage{

    private static final String copyright = 
       "Licensed Material - Property of Example Vendor " +
       "\nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63" +
       " \n(C) Copyright Example Vendor 2001 - All Rights Reserved. " +
       "\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
       " \nrestricted by GSA ADP Schedule Contract with Example Vendor.";
	protected SmartGuide m_SmartGuide;
    protected JPanel m_Panel;
    protected GridBagLayout m_Layout;
    protected GridBagConstraints m_Constraints;
    
    public BasePage(SmartGuide smartGuide) 
    {
        super(smartGuide);
        m_SmartGuide = smartGuide;

        m_Panel = new JPanel();
        m_Layout = new GridBagLayout();
        m_Constraints = new GridBagConstraints();

        m_Panel.setLayout(m_Layout);
        m_Constraints.anchor = GridBagConstraints.NORTHWEST;
        m_Constraints.fill = GridBagConstraints.BOTH;
        // These three settings are never changed again, so every cell is anchored top-left,
        // stretches both ways and has a two-pixel margin.
        m_Constraints.insets = new Insets(2,2,2,2);

        setClient(m_Panel);
    }

    protected void addToCell(Component component, int col, int row,
        int colspan, int rowspan, int weightx, int weighty) 
    {
        m_Constraints.gridx = col;
        m_Constraints.gridy = row;
        m_Constraints.gridwidth = colspan;
        m_Constraints.gridheight = rowspan;
        m_Constraints.weightx = weightx;
        m_Constraints.weighty = weighty;
        // GridBagLayout keeps its own copy of the constraints, which is why the one shared object
        // can be overwritten for the next component.
        m_Layout.setConstraints(component, m_Constraints);
        m_Panel.add(component);
    }
    
    /**
     * The application's help handler must be a C3MLHelpHandler; any other handler makes the cast
     * throw ClassCastException.
     */
    public void displayHelp()
    {
	    ((C3MLHelpHandler) Application.getApplication().getHelpHandler()).
		  displayHelp(getHelpElementName());        

    }
    
	protected abstract boolean done();
	
	protected abstract String getHelpElementName() ;
	
    protected void setPageCompleteStatus() 
    {
        setPageComplete(true);
    }

    protected void validate() {}
    

}
