package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.EditGenerationProfileAction;
import com.ibm.ivm.mqitool.mgen.common.GenerationProfileFSMController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A dialog to query the user for the parameters of the generation function.
 */
public class GenericDialog extends JDialog implements MGenErrorMessageKey, IAppConstants, 
	ActionListener 
{
	//UI elements
	private JButton finishButton;
	private JButton cancelButton;
	private JPanel contentPanel;
	private JPanel commandPanel;
    private Element curElm;
    private Element profileElm;
    private boolean isNew;
    private Vector components, labels;
    private GenericPanel panel;
    private Tool tool;
    private Application app;
    
    /**
     * Constructor for the GenericDialog class.
     * 
     * @param owner - the parent frame.
     * @param categoryName - the category name.
     * @param generationFunction - the generation function.
     * @param tool - the tool that is using this dialog.
     */
    public GenericDialog(Frame owner, String categoryName, 
        Element generationFunction, Tool tool)
    {
        // Modal dialog: show in the constructor blocks until finish or cancel disposes it.
        super(owner, true);
        this.tool = tool;
        //Application instance
		app = Application.getApplication();
        curElm = generationFunction;
        // This constructor edits an existing function, so cancel never removes anything and
        // profileElm may stay null.
        isNew = false;
        profileElm = null;
        createGUI();
		setTitle(app.getString("mgen.profile.CATEGORY") +
		    " " + categoryName + ", " +
		    generationFunction.getAttribute("title") +
		    " " + app.getString("mgen.profile.GENERATION_FUNCTION") +
		    ".");
        pack();
        show();
    }
    
    /**
     * Constructor for the GenericDialog class.
     * 
     * @param owner - the parent frame.
     * @param categoryName is the category name.
     * @param generationFunction - the generation function.
     * @param profile - the parent profile.
     * @param newFunction - boolean flag to indicate whether this is a new 
     * generation function or not (edit existing).
     * @param tool - the tool that is using this dialog.
     */
    public GenericDialog(Frame owner, String categoryName, 
        Element generationFunction, Element profile, Tool tool, 
        boolean newFunction)
    {
        super(owner, true);
        this.tool = tool;
        //Application instance
		app = Application.getApplication();
        curElm = generationFunction;
        profileElm = profile;
        // When newFunction is true, profileElm must be the parent of the function element, because
        // cancel removes it from there.
        isNew = newFunction;
        createGUI();
		setTitle(app.getString("mgen.profile.CATEGORY") +
		    " " + categoryName + ", " +
		    generationFunction.getAttribute("title") +
		    " " + app.getString("mgen.profile.GENERATION_FUNCTION") +
		    ".");
        pack();
        show();
    }
    
	/**
	 * Handles action events from the dialog buttons
	 * 
	 * @param event the action event descriptor
	 */
	public void actionPerformed(ActionEvent event) 
	{
		String actionCmd = event.getActionCommand();
        if (actionCmd.equals("mgen.FINISH"))
		{
			finish();
		}
		else if (actionCmd.equals("mgen.CANCEL"))
		{
			cancel();			
		}
	}
    
    /**
     * Method cancel.
     * This method is called when the user presses the cancel button.
     */
    private void cancel()
    {
        //If it's a new function that was being edited, 
        //the cancel action should remove the function from the profile
        if (isNew)
        {
            profileElm.removeChild(curElm);
        }
        dispose();
    }
    
    /**
     * Method createGUI. Creates the graphical user interface.
     */
    private void createGUI()
    {

	    //Create the button pane
	    //-----------------------
		//Ok and cancel buttons
		finishButton = new JButton();
        finishButton.setActionCommand("mgen.FINISH");
        finishButton.addActionListener(this);
		finishButton.setText(app.getString("mgen.FINISH"));
		cancelButton = new JButton();
		cancelButton.setActionCommand("mgen.CANCEL");
		cancelButton.setText(app.getString("mgen.CANCEL"));
		cancelButton.addActionListener(this);

		FlowLayout layout = new FlowLayout();
		layout.setHgap(50);
		commandPanel = new JPanel(layout);
		commandPanel.add(finishButton);
		commandPanel.add(cancelButton);        
       
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(commandPanel, BorderLayout.SOUTH);
        GenericPanel panel = new GenericPanel(curElm, tool);
        // The components and labels vectors are index-aligned with the GenerationProperty elements
        // of curElm, which finish relies on.
        components = panel.getUIComponents();
        labels = panel.getLabels();
        getContentPane().add(panel, BorderLayout.CENTER);
        
        
        ((JComponent)components.elementAt(0)).requestFocus();
        
        pack();
		setLocationRelativeTo(getParent());        
    }
    
    /**
     * Method finish.
     */
    private void finish()
    {
        String missingFields = "";
        boolean isFormLegal = true;
	    MessageGenerationMessages res = MessageGenerationMessages.getInstance();
        NodeList properties = curElm.getElementsByTagName("GenerationProperty");
        // Properties are matched to components by position, in the same order GenericPanel created
        // them.
        for (int i = 0; i < properties.getLength(); i++)
        {
		    MGGenericGUIComponent component = 
		        (MGGenericGUIComponent)components.elementAt(i);
		    String newValue = component.getValue();
		    //Validate the value for the message - if it's a mandatory field
		    if ((newValue == null || "".equals(newValue)) && 
		        component.isMandatory())
		    {
		        missingFields = missingFields + 
		            (String)labels.elementAt(i) + "\n";
		        isFormLegal = false;
		    }
        }
        if (isFormLegal)
        {
            // Values are written back only once the whole form has been validated.
            for (int i = 0; i < properties.getLength(); i++)
            {
                Element curProperty = (Element)properties.item(i);
                MGGenericGUIComponent component = 
                    (MGGenericGUIComponent)components.elementAt(i);
                curProperty.getAttributeNode("setValue").
                    setNodeValue(component.getValue());
            }
            // The profile state machine is notified only after every value has been written back.
            GenerationProfileFSMController.getInstance().
                stateTransition(new EditGenerationProfileAction(null));
            dispose();
        }
        else
        {
            // The message lists every missing mandatory label, one per line.
            JOptionPane.showMessageDialog(null, res.getString("MG0024") +
                missingFields,
                res.getString("MG0023"),
                JOptionPane.ERROR_MESSAGE);
        }
    }
}
