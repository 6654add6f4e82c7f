package com.ibm.ivm.mqitool.mgen.common;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/* Finite-state diagram 
 * 
 *	GenerationProfileLoaded 			---> 1 : LoadProfileAction -> 1 | SaveProfileAction 		 -> 1
 *	New Profile Made					---> 3 : NewProfileAction  -> 3	| SaveProfileAction 		 -> 1
 *	EditingProfile						---> 2 : EditGenerationProfileEvent -> 2
 *	Start								---> 0 : default
 */

public class GenerationProfileFSMController {
    int currState;
    public final static int START = 0;
    public final static int GENERATION_PROFILE_LOADED = 1;
    public final static int EDITING_PROFILE = 2;
    public final static int NEW_PROFILE = 3;
    private String profileName            = null;
    private Element messageElm    = null;
    private Element messageElmRef    = null;
    private Element fieldElm          = null;
    private static GenerationProfileFSMController fsm  = null;
    private String fieldType = "";


    public GenerationProfileFSMController() {
        currState = START;
    }

    public int currentState() {
        return currState;

    }

	/**
	 * Gets the fieldElm.
	 * @return Returns a Element
	 */
	public Element getFieldElm() {
		return fieldElm;
	}

	/**
	 * Gets the fieldType.
	 * @return Returns a String
	 */
	public String getFieldType() {
		return fieldType;
	}

    /**
     * Lazy singleton with no locking; the public constructor still allows separate instances.
     */
    public static GenerationProfileFSMController getInstance() {
        if (fsm == null) {
            fsm = new GenerationProfileFSMController();
        }
        return fsm;
    }
    
    public Element getMessageElm() {
         return messageElm;
    }

	/**
	 * Gets the messageElmRef.
	 * @return Returns a Element
	 */
	public Element getMessageElmRef() {
		return messageElmRef;
	}

	public String getProfileName() {
         return profileName;
    }
        
    /**
     * Only the state is reset; profile name and elements keep their values.
     */
    public void resetFSM() {
        currState = START;
    }

	/**
	 * Sets the fieldElm.
	 * @param fieldElm The fieldElm to set
	 */
	public void setFieldElm(Element fieldElm) {
		this.fieldElm = fieldElm;
		if(fieldElm != null)
			setFieldType();
		else
			fieldType = "";
	}
	
	/**
	 * A field with an MRSimpleRef child takes that ref's title as its type; otherwise it is
	 * treated as COMPOUND.
	 */
	private void setFieldType(){
		Element elm;
		NodeList nl = fieldElm.getElementsByTagName("MRSimpleRef");
		if(nl.getLength() > 0){
			elm = (Element)nl.item(0);
			fieldType = elm.getAttribute("title");
		}
		else
			fieldType = "COMPOUND";
	}
    

	/**
	 * Sets the messageElm.
	 * @param messageElm The messageElm to set
	 */
	public void setMessageElm(Element messageElm) {
		this.messageElm = messageElm;
	}

	/**
	 * Sets the messageElmRef.
	 * @param messageElmRef The messageElmRef to set
	 */
	public void setMessageElmRef(Element messageElmRef) {
		this.messageElmRef = messageElmRef;
	}

	/**
	 * Sets the profileName.
	 * @param profileName The profileName to set
	 */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	
	public void stateTransition(IMessageGenerationFSMCondition cond) {
        // Load and save take priority over edit and new when a condition reports more than one.
        if(cond.isLoadProfileAction() || cond.isSaveProfileAction()){
            currState = GENERATION_PROFILE_LOADED;
        }else if(cond.isEditGenerationProfileEvent()){
             currState = EDITING_PROFILE;
        }else if(cond.isNewProfileAction()){
             currState = NEW_PROFILE;
        }
    }
}
