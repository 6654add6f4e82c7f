package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

/**
 * A smart guide to create new nodes
 */
public class CreateNodeSmartGuide extends BaseCreateNodeSmartGuide implements IUIConstants 
{
    /**
     * Constructor
     */
    public CreateNodeSmartGuide(Tool tool, IBaseModel model, Element elemToCreate, Element elemSelected) 
    {
        // The base guide is expected to call createPage to build its page.
        super(tool, model, elemToCreate, elemSelected);
    }


    /**
     * Creates the page to be used by the smartguide
     *
     */
    @Override
	protected BasePage createPage(Tool tool, IBaseModel model, Element elemToCreate, Element elemSelected) 
    {
        // Hook used by the base guide; returns the plain create page with the same model and
        // elements.
        return new CreateNodePage(this, tool, model, elemToCreate, elemSelected);
    }

}
