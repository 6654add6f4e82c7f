package com.ibm.ivm.mqitool.mgen.profile;

import com.ibm.ivb.jface.Tool;

/**
 * Implements the method to perform a TextButton action.
 */
public interface ITextButtonAction 
{
    /**
     * Performs the action associated with the Text Button.
     */
    public void performAction();
    
    /**
     * Sets the text button object and the tool.
     * @param textButton the Text Button.
     * @param tool the Tool. 
     */
    public void setParameters(MGTextButton textButton, Tool tool);    
}
