package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.TextEditorComponent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;

/**
 * Component used to edit a property value, on the property sheet. Resetting it 
 * passes the text field value back to the property editor and updates the 
 * error state accordingly.
 *
 */
public class MRTextEditorComponent
	extends TextEditorComponent {
		
	private static final String copyright =
		"Licensed Material - Property of Exemplar \n"
			+ "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Exemplar Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Exemplar Ltd.";

	public MRTextEditorComponent(PropertyEditor p) {
		super(p);
	}

	public void reset() {
		// Reset pushes the field text back into the editor and refreshes the error state.
		resetError();
	}
	
	public void resetError() {
		try{
			m_propertyEditor.setAsText(m_textField.getText());
			// The layout is adjusted and the "error" event sent only when the state actually
			// flips, so repeated successes or failures send nothing.
			if (m_isError){
				m_isError = false;
				adjustLayout();
	            m_EListener.propertyChange(new PropertyChangeEvent(this, "error", "true", "false"));
			}
		}
		catch (IllegalArgumentException e){
			// The IllegalArgumentException thrown by setAsText is the only signal that marks the
			// field as in error.
			if (!m_isError){
				m_isError = true;
				adjustLayout();
	            m_EListener.propertyChange(new PropertyChangeEvent(this, "error", "false", "true"));
			}
		}
	}

	public void setText(String newText) {
		m_textField.setText(newText);
	}
	
} // MRTextEditorComponent
