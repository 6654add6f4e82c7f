package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;

import javax.swing.JFrame;

import org.w3c.dom.Element;

public class DeleteProfileSmartGuide extends LoadProfileSmartGuide
{
    /**
     * @param parent
     * @param tool
     * @param curMsg
     */
    public DeleteProfileSmartGuide(JFrame parent, MessageSetView tool, Element curMsg)
    {
        super(parent, tool, curMsg);
        
        //Override some stuff
        Application app = Application.getApplication();
        String title = app.getString("mgen.profile.DELETE_PROFILE");
        this.setTitle(title);
    }
    
    /**
     * Method done.
     * Sets the name of the profile to delete in the parent's tool.
     */
    protected boolean done() 
    {
		// Only the chosen name is recorded on the tool; the deletion itself is not performed here.
		String profileName = super.loadProfilePage.getProfileName();
        super.parentTool.setDeleteProfileName(profileName);
        return true;
    }
}
