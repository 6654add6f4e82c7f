package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;

import javax.swing.JFrame;

import org.w3c.dom.Element;

/**
 * A SmartGuide to display a list of all the profiles contained into a message XML Node
 * The <code>LoadProfileSmartGuide</code> is used to allow to select a profile name. No other operations are allowed
 * by the dialog
 * 
 *
 */
public class LoadProfileSmartGuide extends SmartGuide implements IAppConstants{

	public LoadProfilePage loadProfilePage;
	public MessageSetView parentTool;

    /**
     * Default constructor
     * @param parent 	 the parent JFrame
     * @param tool       the Tool parent of that dialog
     * @param curMsg	 the XML node of the message whose profiles will be scanned 
     */
    public LoadProfileSmartGuide(JFrame parent, MessageSetView tool, Element curMsg) {
        super(parent);
        // Get the application instance
        Application app = Application.getApplication();
        String title = app.getString("mgen.profile.LOAD_PROFILE");
        setTitle(title);
        parentTool = tool;
        // The page reads profile names from curMsg at construction, so later changes to the
        // element are not reflected.
        loadProfilePage = new LoadProfilePage(this,tool,curMsg);
        addPage(loadProfilePage);
        setDialogMode(true);
        setHelpAvailable(false);
        // The dialog is shown last, after the page is added and modes are set; in dialog mode this
        // call can block until the guide closes.
        showCentered();
    }
  
    /**
     * This method is invoked when the SmartGuide is cancelled. It clears the
     * profile name of the parent tool.
     * 
     * @return <code>true</code> if the SmartGuide can be cancelled else <code>false</code>
     */
    protected boolean cancel() {
    	// Cancelling clears any profile previously stored on the parent tool rather than leaving
    	// it untouched.
    	parentTool.setProfileName(null);
    	return true;
    }


    /**
     * This method is invoked when all the pages have been presented and
     * the user has selected the Finish button.
     * @return true if the Smart Guide should be destroy else false
     */
    protected boolean done() {
    	String profileName = loadProfilePage.getProfileName();
    	// The name passed on may be null when no entry was ever selected.
    	parentTool.setProfileName(profileName);
    	return true;
    }

}
