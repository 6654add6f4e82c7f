/*
 * Runs the C adapter generator wizard. execute stores the model, launch element and parent frame,
 * then builds an attribute group model over the launch element. That model either loads saved
 * values from an existing generator attribute group or creates an empty one. The first-time flag
 * set by that choice decides how the modal dialog starts.
 */
package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Frame;

import org.w3c.dom.Element;

public class CLanguageGenerateAdapterAction implements ILaunchAction {


    protected IBaseModel _model=null;
    protected Element _launchElement=null;
    protected Frame _parent=null;
    private CLanguageAdapterGeneratorAttributeGroupModel attributeGroupModel = null;
    /**
     * Set by execute: true when the generator attribute group had to be created, false when its
     * saved values were loaded.
     */
    private boolean xFirstTimeThrough=true;
    
    public CLanguageGenerateAdapterAction() {
		super();
    }

    public CLanguageAdapterGeneratorAttributeGroupModel getAttributeGroupModel() {
		return attributeGroupModel;
    }
    
    public boolean isFirstTimeThrough() {
		return xFirstTimeThrough;
    }
    public void setAttributeGroupModel(CLanguageAdapterGeneratorAttributeGroupModel value) {
		this.attributeGroupModel = value;
    }
    public void setFirstTimeThrough(boolean value) {
		xFirstTimeThrough = value;
    }
    
    public void execute(IBaseModel iBaseModel, Element element, Frame frame) {
		this.setModel(iBaseModel);
		this.setLaunchElement(element);
		this.setParent(frame);
		
		// Create an instance of the attribute group model
		this.setAttributeGroupModel(new CLanguageAdapterGeneratorAttributeGroupModel(this.getModel(),this.getLaunchElement()));
	
		// The model constructor just above runs outside the try block. It throws
		// ToolsModelException when the launch element has no NavigatorTypeRef, so execute exits
		// before any dialog opens.
		if (this.getAttributeGroupModel().isAvailable()) {
		    this.getAttributeGroupModel().retrieveValues();
		    this.setFirstTimeThrough(false);
		}
		else { // Create new attribute group model
		    // Inserts an AttributeGroup of eight empty Attribute values into the model's cloned
		    // launch element, so nothing reaches the model until save is called.
		    this.getAttributeGroupModel().create();
		    this.setFirstTimeThrough(true);
		}
		
	
		try {
				   
			CGeneratorDialog dlg = new CGeneratorDialog(this);
	
			dlg.setModal(true);
			
			// Disable all later wizard pages
			if (isFirstTimeThrough()) {
			    dlg.setNext(false);
			    dlg.setFinish(false);
			}
			else {
			    dlg.setRequiredField_ApplicationName_set(true);
			    dlg.setRequiredField_FileName_set(true);
			    dlg.setRequiredField_FunctionName_set(true);
			}
			
			dlg.setVisible(true);
	    }
	    catch(Throwable t) {
			// Any Throwable from building or showing the dialog is printed here and not rethrown.
			System.err.println("Exception occurred in main() of javax.swing.JDialog");   //$NON-NLS-1$
			t.printStackTrace(System.out);
	    }

	}

    public IBaseModel getModel() {
		return _model;
    }

    public void setModel(IBaseModel value) {
		_model = value;
    }

    public Element getLaunchElement() {
		return _launchElement;
    }

    public void setLaunchElement(Element element) {
		_launchElement = element;
    }

 
    public Frame getParentFrame() {
		return _parent;
    }

    public void setParent(Frame parent) {
		_parent = parent;
    }
    
}
