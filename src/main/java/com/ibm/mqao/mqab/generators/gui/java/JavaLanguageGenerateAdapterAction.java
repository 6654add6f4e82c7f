package com.ibm.mqao.mqab.generators.gui.java;

import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Frame;

import org.w3c.dom.Element;

/**
 * JavaLanguageGenerateAdapterAction provides the action for generating a 
 * Java Language Adapter, using Java.
 */
public class JavaLanguageGenerateAdapterAction implements ILaunchAction
{
	/**
	 * The model for this adapter.
	 **/
	protected IBaseModel    _model          = null;
	
	/**
	 * The launch element.
	 **/
	protected Element       _launchElement  = null;
	
	/**
	 * The parent frame for the dialog.
	 **/
	protected Frame         _parent         = null;
	
	/**
	 * The attribute group model.
	 **/
	private JavaLanguageAdapterGeneratorAttributeGroupModel attributeGroupModel = null;

	
	/**
	 * execute takes care of the execution of the current action
	 **/
	public void execute(IBaseModel model, Element launchElement, Frame parent) 
	{

		setModel(model);
		setLaunchElement(launchElement);
		setParent(parent);
		// The constructor throws ToolsModelException when the launch element has no
		// NavigatorTypeRef, and that exception is not caught here.
		setAttributeGroupModel(new JavaLanguageAdapterGeneratorAttributeGroupModel(getModel(), getLaunchElement()));

		// An existing generator group is loaded; otherwise a group of empty attributes is added to
		// the cloned launch element.
		if(getAttributeGroupModel().isAvailable())
			getAttributeGroupModel().retrieveValues();
		else
			getAttributeGroupModel().create();

		// create the dialog
                JavaGeneratorDialog advancedDlg;
		// The dialog is modal, so setVisible blocks until the dialog closes. Any failure is only
		// printed, and the model is not saved here.
		try
		{
			advancedDlg = new JavaGeneratorDialog (this);
			advancedDlg.setModal(true);
			advancedDlg.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}		
	}

       /**
        * getAttributeGroupModel()
        */
	public JavaLanguageAdapterGeneratorAttributeGroupModel getAttributeGroupModel()
	{
		return attributeGroupModel;
	}
	
       /** getter methods **/
	public Element getLaunchElement() 
	{
		return _launchElement;
	}

	public IBaseModel getModel() 
	{
		return _model;
	}
	
	public Frame getParentFrame() 
	{
		return _parent;
	}

       /**
        * setAttributeGroupModel()
        */
	public void setAttributeGroupModel(JavaLanguageAdapterGeneratorAttributeGroupModel model)
	{
		attributeGroupModel = model;
	}

       /** setter methods **/
	public void setLaunchElement(Element element) 
	{
		_launchElement = element;
	}

	public void setModel(IBaseModel model) 
	{
		_model = model;
	}

	public void setParent(Frame parent) 
	{
		_parent = parent;
	}
}
