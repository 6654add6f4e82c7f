package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.mqitool.mgen.IAppConstants;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A SmartGuide page for the selection of a profile name
 * 
 *
 */
public class LoadProfilePage extends SmartGuidePage implements IAppConstants, ListSelectionListener {

    private String profileName = null;
    
    /**
     * Default constructor
     * @param smartGuide  the SmartGuide to which this page will be added
     * @param tool        the Tool to which this page will be added
     * @param curMsg	  the message binding XML node, whose profiles will be displayed 
     */
    public LoadProfilePage(SmartGuide smartGuide, Tool tool, Element curMsg) {
        super(smartGuide);
        Application app = Application.getApplication();
	// Set the main title
        setTitle(app.getString("mgen.profile.LOAD_PROFILE_DESCRIPTION"));
        setIconMode(false);
        
        // An MRMessageRef element yields null here, which JList's Vector constructor does not
        // accept; callers are expected to pass a message element that holds profiles.
        Vector profileNames = retreiveProfilesFromElement(curMsg);
        JList list = new JList(profileNames);
        JScrollPane container = new JScrollPane(list);
        list.addListSelectionListener(this);
        // Single selection keeps getSelectedValue unambiguous, so exactly one profile name is
        // reported back.
        list.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setClient(container);
        
        // Set the page to be incomplete
        setPageComplete(false);
    }  
    
    /**
     * Get help text to display for this page when the Help button is selected.
     */
    public void displayHelp() {
    }
    
    /**
     * Return the selected Profile name
     * 
     * @return The selected Profile name. Can be null if no profile has been selected
     */
    public String getProfileName(){
    	return profileName;
    }
    
    /**
     * Will retreive all the profile names contained into the given <code>Element</code>
     * @param msgElm the <code>Element</code> to scan
     * @return a vector containing the profiles names, or null if the element is a MRMessageRef  
     */
    private Vector retreiveProfilesFromElement(Element msgElm)
    {
    	Vector names = new Vector(); 
    	// The tag check comes before the scan so a message reference never reports profiles.
    	if (msgElm.getTagName().equals("MRMessageRef"))
    		return null;
    	// getElementsByTagName searches all descendants, not only direct children, in document
    	// order.
    	NodeList list = msgElm.getElementsByTagName("MessageGenerationProfile");
    	for (int i = 0 ; i < list.getLength(); i++)
    		names.addElement(((Element)(list.item(i))).getAttribute("title"));
    	return names;
    }
    
    /**
     * Set the currently selected name
     */
    void setProfileName(String newValue){
    	profileName = newValue;
    }

  
    /**
     * Event handler for when a profile name is selected.
     */
    public void valueChanged(ListSelectionEvent e) {
		// Deselection events give a null value; the previously chosen name is then kept rather
		// than cleared.
		Object selected = ((JList)e.getSource()).getSelectedValue();
		if (selected != null)
			setProfileName(selected.toString());
     	//Allow the user to leave the page
        setPageComplete(true);
    }

}
