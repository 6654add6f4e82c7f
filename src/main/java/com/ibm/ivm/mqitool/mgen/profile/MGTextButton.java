package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A wrapper on the <code>JTextField</code> class, that implements the
 * <code>MGGenericGUIComponent</code> interface, it is designed to
 * encompass a <code>JTextField</code> and a <code>JButton</code> to 
 * perform some kind of action
 *
 * 
 */
public class MGTextButton extends JPanel implements MGGenericGUIComponent, ActionListener,MGenErrorMessageKey {
	private JTextField text;
	private JButton button;
	private ITextButtonAction action;
	Tool tool;

    protected boolean mandatory;    
        
	/**
	 * Default contructor
	 * @param buttonLabel the label to be used as button label
	 * @param actionToPerform the <code>String</code> to be used
	 *  to determine a reflective action to perform
	 * @param defaultValue the default value
	 * @param currentTool the current tool
	 * @param isMandatory a <code>boolean</code> 
	 */
	public MGTextButton(String buttonLabel, String actionToPerform, 
		String defaultValue, Tool currentTool, boolean isMandatory){
		super();
		mandatory = isMandatory;
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		MessageGenerationMessages res = MessageGenerationMessages.getInstance();
		tool = currentTool;
		button = new JButton(buttonLabel);
		text = new JTextField(defaultValue);
		text.setPreferredSize(new Dimension(200, 20));
		text.setMinimumSize(new Dimension(200, 20));
		// The action class is looked up by naming convention: an actionToPerform of "Browse" loads
		// com.ibm.ivm.mqitool.mgen.profile.BrowseTextButtonAction, which needs a public no-arg
		// constructor.
		String className = "com.ibm.ivm.mqitool.mgen.profile."+actionToPerform+
			"TextButtonAction";
		setLayout(new FlowLayout());
		button.addActionListener(this);
		// The action command tags this button so actionPerformed ignores events from other
		// sources.
		button.setActionCommand("MGTextButton");  
		add(text);
		add(button);
		try{
			// On any loading failure an error is displayed and action stays null, so a later
			// button press throws NullPointerException.
			action = (ITextButtonAction)Class.forName(className).newInstance();
			// The action receives this component and the tool so it can read or write the text
			// field.
			action.setParameters(this,tool);
		}
		catch (ClassNotFoundException exc){
			// The action class could not be loaded
			String errMsg ;
		    errMsg = res.getString("MG0011", exc.getLocalizedMessage());
			app.displayError (null, errMsg, false);
		
		}
		catch (InstantiationException exc){
			// The action class could not be loaded
			String errMsg ;
		    errMsg = res.getString("MG0011", exc.getLocalizedMessage());
			app.displayError (null, errMsg, false);
		
		}
		catch (IllegalAccessException exc){
			// The action class could not be loaded
			String errMsg ;
		    errMsg = res.getString("MG0011", exc.getLocalizedMessage());
			app.displayError (null, errMsg, false);
		
		}
		catch (ClassCastException exc){
			// The action class could not be loaded
			String errMsg ;
		    errMsg = res.getString("MG0011", exc.getLocalizedMessage());
			app.displayError (null, errMsg, false);
		
		}
	}
	
	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equals("MGTextButton")){
		    activateAction();
		}		
	}
	
	/**
	 * Call this method to activate the action associated to the source button
	 *
	 */
	private void activateAction(){
		action.performAction(); 
	}

   /**
	 * get the <code>Document</code> of the underlying text field
	 * 
	 * @return the <code>Document</code> of the underlying text field       
	 */
	 public Document getDocument(){
		return text.getDocument();
	    }
    
    /**
	 * get the value of the underlying text field
	 * 
	 * @return the <code>String</code> value of the text field
	 */
	public String getValue() {
	    // Surrounding whitespace is dropped, so a text of only spaces reads as empty.
	    return text.getText().trim();
	}

	/**
	 * get the <code>isMandatoy</code> flag of  the underlying element
	 * 
	 * @return a <code>boolean</code> stating whether the element is a mandotory input
	 */
	public boolean isMandatory() {
		return mandatory;
	}
	
	/**
	 * Set the mandatory flag for this element
	 * @param newMandatory <code>boolean</code> value representing the mandatory flag
	 */
	public void setMandatory(boolean newMandatory)
	{
		mandatory = newMandatory;
	}
	
	/**
	 * set the value of the underlying element
	 * @param newValue the <code>String</code> value of the element
	 */
	public void setValue(String newValue) {
		text.setText(newValue);
	}

}
