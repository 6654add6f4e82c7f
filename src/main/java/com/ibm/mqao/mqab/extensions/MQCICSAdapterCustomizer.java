/*
 * Customizer page for a CICS adapter element: it reuses the inherited navigator, connector and
 * interaction selectors and supplies CICS label text for them. initialize builds one GridBag panel
 * and records it and the element's display name in the page lists. It then picks out the element's
 * Connector Resource and Interaction Specification Attribute children before laying out the
 * widgets. Labels are created on first request and cached in inherited fields.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Customizer for MQ CICS Adapter
 * 
 */
public class MQCICSAdapterCustomizer extends MQSourceAdapterCustomizer 
{
  private final static String copyright = 
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public MQCICSAdapterCustomizer()
	{
		super();
	}

  /**
   * Created on first call and reused afterwards; an exception during setup goes to
   * handleException, and the label may then be returned without its text.
   */
  protected JLabel getConnectorLabel() {
    if( m_connLabel == null ) {
        try {
            m_connLabel = new JLabel();
            m_connLabel.setName( "Proxy Client ConnectorLabel" );
            m_connLabel.setForeground(Color.black);
            m_connLabel.setText( Application.getApplication().getString("ConnectorFlow.CICSConnectorLabel") ) ;
        } catch ( Exception e ) {
             handleException( e );
        }
    }
    return( m_connLabel );
  }

	/**
	 * Same create-once pattern as getConnectorLabel, using the CICS interaction resource string.
	 */
	protected JLabel getInteractionLabel()
	{
		if( m_interLabel == null )
		{
				  try {
					  m_interLabel = new JLabel();
					  m_interLabel.setName( "Proxy Client InteractionLabel" );
					  m_interLabel.setForeground(Color.black);
					  m_interLabel.setText( Application.getApplication().getString("ConnectorFlow.CICSInteractionLabel") ) ;
		} catch ( Exception e ) {
			 handleException( e );
		}
		}
		return m_interLabel;
	}

	/**
	 * Initialize the instance variables on the customizer
	 * @return java.util.Vector consisting of Panels on the Customizer
	 */
	protected Vector initialize()
	{
		JPanel panel = new JPanel();
		panel.setName(  "MQCICSAdapterCustomizer" );
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout( layout );
		// The panel and its page name are appended together, keeping m_pages and m_pageNames
		// index-aligned.
		m_pages.addElement( panel );
	
		m_pageNames.addElement( m_model.getElementDisplayName( m_node ) );
	
		// getChildNodes returns only direct children, text nodes included; casting those to
		// Element throws, and the empty catch skips them. If a label appears twice, the later
		// element replaces the earlier one.
		NodeList kids = m_node.getChildNodes();
	    
		// Pick up the "Connector Resource" and "Interaction Specification" attributes
		for( int i = 0; i < kids.getLength(); i++ )
		{
		  try
		  {
			  Element kid = (Element)kids.item( i );
			  if( kid.getTagName().equals( "Attribute" ) )
			  {
				if( kid.getAttribute( "xmi.label" ).equals( "Connector Resource" ) )
			   {
					m_connResource = kid;
			   }
			   else if( kid.getAttribute( "xmi.label" ).equals( "Interaction Specification" ) )
			   {
					m_interSpec = kid;
			   }
			  }
			  }
			  catch( Exception e ){}
		}
	  	
		geCurrenttNavigator();
	
		  GridBagConstraints constraints = new GridBagConstraints();
		  constraints.gridwidth      = 1;
		  constraints.gridheight     = 1;
		  constraints.fill           = constraints.HORIZONTAL;
		  constraints.ipadx          = 10;
		  constraints.insets         = new Insets(  1, 10, 1, 10 );
		  constraints.anchor         = constraints.NORTHWEST;
	
		  // Column 0 receives the three labels at rows 0, 1 and 2; column 1 then restarts at row 0
		  // for the matching selectors, which alone take the extra width.
		  constraints.gridx = 0;
		  constraints.gridy = 0;        
		  panel.add( getNavLabel(), constraints );
		  constraints.gridy++;
		  panel.add( getConnectorLabel(), constraints );
		  constraints.gridy++;
		  panel.add( getInteractionLabel(), constraints );
	
		  constraints.weightx = 1.0;
		  constraints.anchor  = constraints.WEST;
		  constraints.gridx   = 1;
		  constraints.gridy   = 0;
		  constraints.fill    = constraints.BOTH;
      
		  panel.add( getNavSelector(), constraints );
		  constraints.gridy++;
		  panel.add( getConnectorSelector(), constraints );
		  constraints.gridy++;
		  panel.add( getInteractionSelector(), constraints );
	
		// This is used to push the widgets to the top edge of the JPanels
		 JPanel labelPanel  = new JPanel();
	
		 // gridy advances from 2 to 3, putting the filler below the last selector row across both
		 // columns; it keeps fill BOTH from the selector constraints.
		 constraints.gridx  = 0;
		 constraints.gridy++;
		 constraints.gridwidth  = 2;
		 constraints.gridheight = 1;
		 constraints.weightx = 1.0;
		 constraints.weighty = 5.0;
	
		 panel.add( labelPanel );
		 layout.setConstraints( labelPanel, constraints );
	
		// Returns the inherited page list itself, which now ends with this panel.
		return( m_pages );
	}
}
