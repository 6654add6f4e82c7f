/*
 * A page of the create-node smart guide that adds nothing to its base page: the constructor passes
 * the guide, tool, model, element to create and selected element straight to BaseCreateNodePage.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;

import java.beans.PropertyChangeListener;

import org.w3c.dom.Element;

/**
 * An class that implements the 'Create a Node' Page
 */
public class CreateNodePage extends BaseCreateNodePage implements IUIConstants, PropertyChangeListener {

    public CreateNodePage(SmartGuide guide, Tool tool, IBaseModel model, Element elemToCreate, Element elemSelected) 
    {
       super(guide, tool, model, elemToCreate, elemSelected);
    }


}
