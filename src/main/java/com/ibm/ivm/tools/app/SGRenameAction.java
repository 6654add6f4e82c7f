package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.text.MessageFormat;

import org.w3c.dom.Element;

/**
 * This class represents the renaming of a node
 * within a Smart Guide.
 *
 */

public class SGRenameAction
    extends C3MLSignificantAction
    implements IUIConstants
{
	/**
		This static field contains source code copyright statement
	*/
	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n" +
		"Sample Vendor MQSeries Integrator Version 2.0.2" +
			" - 5648-C63 \n" +
		"(C) Copyright Sample Vendor " +
			"2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - "+
			"Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";
		
/**
 * The smart guide where the user performed the rename.
 */

    protected SmartGuide    m_smartGuide     = null;

/**
 * The model in which the rename was performed.
 */

    protected IBaseModel    m_model          = null;

/**
 * The element that is being renamed.
 * It must be an element that is part of the given model.
 */

    protected Element       m_element        = null;

/**
 * The new name that should be given to the element.
 */

    protected String        m_newName        = null;

/**
 * The text that should be displayed to describe this action in an 
 * Edit menu.
 */

    private String          m_undoActionName = null;


/**
 * Creates a new SGRenameAction object.
 */

    public SGRenameAction
      (
        SmartGuide guide, 
        IBaseModel model, 
        Element    element, 
        String     newName
      )
    {
        m_smartGuide = guide;
        m_model      = model;
        m_element    = element;
        m_newName    = newName;

        Application app = 
          ToolkitApplication.getToolkitApplication().getApplication();

        // Hook into the undo/redo mechanism.
        String undoAction = app.getString("c3ml.undoact.Rename");
        // The Edit menu text uses the new name, not the old one.
        Object[] params = 
          new Object[] { m_newName }; 
        m_undoActionName = new MessageFormat(undoAction).format(params);
    }

    public boolean execute()
    {
        boolean actionWasSuccessful = false;
        try
        {
            m_model.startModification();
            // The element must have an Element parent. A document-level element or a detached node
            // fails here, and the error is shown by the generic catch.
            Element parent = (Element) m_element.getParentNode();
            m_model.rename(parent, m_element, m_newName);
            actionWasSuccessful = true;
        }
        catch (ToolsModelException e)
        {
            ToolkitApplication.getToolkitApplication().displayError
                (m_smartGuide, e);
        }
        catch (Exception e)
        {
            ToolkitApplication.getToolkitApplication().displayError
                (m_smartGuide, e);
        }
        return actionWasSuccessful;
    }

    public String getUndoPresentationName()
    {
        return m_undoActionName;
    }

    public boolean isUndoable()
    {
        return true;
    }

    /**
     * This reverses the rename through the model's modification history, not by renaming back.
     */
    public boolean unexecute()
    {
        boolean actionWasSuccessful = false;
        try
        {
            m_model.undoModification();
            actionWasSuccessful = true;
        }
        catch (ToolsModelException e)
        {
            ToolkitApplication.getToolkitApplication().displayError(null, e);
        }
        catch (Exception e)
        {
            ToolkitApplication.getToolkitApplication().displayError(null, e);
        }
        return actionWasSuccessful;
    }
}
