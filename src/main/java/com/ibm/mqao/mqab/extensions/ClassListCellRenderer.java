package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

import org.w3c.dom.Element;

/** 
 * ClassListCellRenderer
 * Extends JLabel to provide customized class information for the model list.
 *
 */
public class ClassListCellRenderer extends JLabel implements ListCellRenderer {

	private static final String copyright =
	"Licensed Material - Property of Example Corp \n" +
	"Example Corp. MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";


	protected IBaseModel m_model;
	protected Element m_element;

	/**
	 * Default constructor
	 */
	 
	public ClassListCellRenderer() {
		super();
	} 
	
	/**
	 * Constructor
	 * @param model: the model used for this list.
	 */
	 
	public ClassListCellRenderer(IBaseModel model) {
		super();
		m_model = model;		
	}   

  /**
   * Return a component that has been configured to display the specified
   * value.  That component's paint(Graphics) method is then called to
   * "render" the cell.
   *
   * @param jlist  The list being rendered
   * @param value  The value to render
   * @param index  The index of the cell
   * @param isSelected true if the component is selected
   * @param cellHasFocus true if the component has the focus
   */
public Component getListCellRendererComponent(
	    JList jlist,
	    Object value,
	    int index,
	    boolean isSelected,
	    boolean cellHasFocus) {
	    
	    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
	    
		// The selected cell gets a one pixel black border and blue text; other cells use the
		// list's own colours and no border.
		Border gray = BorderFactory.createLineBorder(Color.black,1);
		   
	    if (isSelected){
	    	this.setBorder(gray);
	    	this.setForeground(Color.blue);
	    	this.setBackground(jlist.getSelectionBackground());
		   	}
		else {
			this.setBorder(null);
	    	this.setForeground(jlist.getForeground());
	    	this.setBackground(jlist.getBackground());	    		
			}
	 	
	 	// Grab and set the Element from the list
	 	if (value instanceof Element){
	 	try{
	 			Element elem = (Element)value;	
	 			if (elem!=null)	 			
	 			{	
				   	this.setElement((Element)value);
				   	// Display names come from the model, so this needs the constructor that takes
				   	// a model; the default one leaves m_model null and any failure is shown as an
				   	// error.
				   	this.setText(m_model.getElementDisplayName(elem)); 
	 			} 				   		
			  	}catch(ToolsModelException ex) {
			  		app.displayError(null,ex);
			  	}
			  	catch(Exception ex){
			  	app.displayError(null,ex);
			  	}
		  }	
		return this;
	 	  
 }

  /**
  * Render Tooltip to indicate the element type under the mouse cursor,
  * only when the event is the popup trigger.
  * @param MouseEvent e
  * @return String the tooltip text
 */
 
 public String getToolTipText(MouseEvent e) {
 
 	 	String tip = null;
		// A tooltip is given only for popup trigger events and is the current element's tag name,
		// or null if none has been set.
		if ( e.isPopupTrigger() ) {	
	 		 if (m_element!=null)
	    		tip = m_element.getTagName();
	 		return tip;
	 	}
	 	return null;
}  

  /**
  * Set the element
  * @param Element - the element we are set the label of. 
 */
public void setElement(Element e){
		m_element = e;
}
  /**
  * Set the tooltip to the element type of the current element.
  * @param MouseEvent
 */
 public void setToolTipText(MouseEvent e) {
 	 	String tip = null;
	 	 if (m_element!=null)
	    		tip = m_element.getTagName();
	    super.setToolTipText(tip);
	 }


}
