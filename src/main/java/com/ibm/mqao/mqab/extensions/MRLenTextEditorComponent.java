package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.composer.ImageComponent;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.beans.PropertyEditor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <b>Summary</b> MRLenTextEditorComponent is a text editor component that allows the user to type in a number
 * for the given length attribute on the MR nodes.  Also includes a label for the units
 * given by the length property editor, and an error indicator next to the text field.
 */
public class MRLenTextEditorComponent extends MRTextEditorComponent
{
	
  private static final String copyright = "Licensed Material - Property of Sample Vendor \nSample Message Toolkit Version 1.0 - 0000-X00 \n(C) Copyright Sample Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	protected JLabel m_unitLabel = null;
	
/**
 * Constructs the text editor component.
 * @param entry Takes a property editor and uses the propertyEditor's getAsText() 
 * to display the proper value.
 */

  public MRLenTextEditorComponent(PropertyEditor entry)
  {
    super(entry);
    m_propertyEditor = entry;
    // The entry must be an MRLengthCntPropertyEditor for getUnits. reset() relies on the same
    // cast.
    MRLengthCntPropertyEditor propertyEditor = (MRLengthCntPropertyEditor) m_propertyEditor;
    
    // Define a new textfield without the Enter key binding
    m_textField = new TextFieldWithoutEnterKeymap(m_propertyEditor.getAsText());
    // The field and unit label share an inner panel so the unit stays beside the field, leaving
    // this component's EAST slot for the 14x14 error slot.
    Container textAndUnit = new JPanel();
    setLayout(new BorderLayout());
    textAndUnit.setLayout( new BorderLayout());

    textAndUnit.add(m_textField, BorderLayout.CENTER);
    
    m_textField.setEnabled(true);
    m_textField.requestFocus();
    
    m_unitLabel = new JLabel(propertyEditor.getUnits());
    textAndUnit.add(m_unitLabel, BorderLayout.EAST);
    
    this.add(textAndUnit, BorderLayout.CENTER);
    
    JLabel errorPlace = new JLabel();
    errorPlace.setSize(14,14);
    // BorderLayout sizes by preferred size, so setPreferredSize is what keeps this slot 14x14.
    errorPlace.setPreferredSize(new Dimension(14,14));
    this.add(errorPlace, BorderLayout.EAST);
    
    // image shown if the value is invalid
    ImageIcon icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");
  	// The error and ok indicators match the 14x14 slot. They are built here but not added to this
  	// component.
  	m_errorComponent = new ImageComponent(icon.getImage());
    m_errorComponent.setSize(14,14);
  	m_errorComponent.setPreferredSize(new Dimension(14, 14));
  	  
    // display clean space if the value is valid
  	m_okComponent = new JLabel();
  	m_okComponent.setSize(14,14);
  	m_okComponent.setPreferredSize(new Dimension(14, 14));

    m_errorPanel = new JPanel(new BorderLayout());
  	// Anchoring NORTH keeps the 14x14 indicator at its size instead of stretching it to the panel
  	// height.
  	m_errorPanel.add(m_errorComponent, BorderLayout.NORTH);
  	m_okPanel = new JPanel(new BorderLayout());
  	m_okPanel.add(m_okComponent, BorderLayout.NORTH);
  	
  	// ADD LISTENER to this textfield, so key events are caught and handled.
    m_textField.addKeyListener(this);
    
  } // method MRLenTextEditorComponent

  /**
   * Refreshes the units, text and error state from the property editor so a reused component shows
   * current values. Units can change with Physical Type, for example "2" gives CHARS in the
   * currency editor.
   */
  public void reset() {
    MRLengthCntPropertyEditor propertyEditor = (MRLengthCntPropertyEditor) m_propertyEditor;
    setUnitLabel(propertyEditor.getUnits());
    setText(propertyEditor.getAsText());
    resetError();
  } // method reset()

  public void setUnitLabel(String unitLabel) {
  	// m_unitLabel is only non-null after the constructor has run.
  	m_unitLabel.setText(unitLabel);
  } // method setUnitLabel(String)

} // class MRLenTextEditorComponent
