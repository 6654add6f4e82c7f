package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * Base class for a Menu Action to create nodes
 */
public class CreateAction extends C3MLMenuAction 
{
    protected Element m_CreateElement;
    protected IBaseModel m_model;

    /**
     * createElement is a menu definition element whose "element" attribute names the entity to
     * create.
     */
    public CreateAction(Tool tool, Element createElement) 
    {
        super(tool);
        m_CreateElement = createElement;
        m_model = (IBaseModel) ((AbstractApplicationModel)tool.getDefaultModel()).getModel(tool);
    }

    /**
     * Subclasses override this to supply their own guide; the guide is created for its side
     * effects and the result is not kept by run.
     */
    protected BaseCreateNodeSmartGuide createSmartGuide(Tool tool, IBaseModel model, Element elemToCreate, Element elemSource) 
    {
        return new CreateNodeSmartGuide(tool, model, elemToCreate, elemSource);
    }

    
    /**
     * Enables the action when the menu definition applies to the selected element and
     * the element named by its "element" attribute (or the reference for that entity)
     * can be inserted into the selected element.
     */
    @Override
	public void enable()
    {
        ElementVector selection =  ((ITransfer)getTool()).getSelection();

        // Starts disabled so that either of the two insertability checks below can switch it on;
        // with an empty selection it stays off.
        setEnabled(false);

        //Only the first selected item is considered
        if (selection.getLength() > 0) 
        {
            Element elem = selection.item(0);
            // determine if the context menu selection is applicable to this element
            boolean bisApplicable =  MenusConfiguration.getInstance().isMenuApplicable(m_CreateElement, elem.getTagName());
           
            if (bisApplicable)
            {
                // check whether the reference for the named entity can be inserted
                String singletonElementName = m_CreateElement.getAttribute("element");
                String metaElement = m_model.getReferenceFromEntity(singletonElementName);
                if (m_model.isInsertable(elem, metaElement))
                {
                    setEnabled(true);
                }
            }

            
            // Checked even when the reference check already enabled the action; it can only
            // enable, never disable.
            if (bisApplicable && (m_model.isInsertable(elem, m_CreateElement.getAttribute("element"))))
            {
                // check whether the named element itself can be inserted
                setEnabled(true);
            }
        }
    }

    @Override
	public void run() 
    {
        ToolkitApplication tkApp = ToolkitApplication.getToolkitApplication();
        Window win = tkApp.getFrame();
        try 
        {
            ElementVector selection = ((ITransfer)getTool()).getSelection();
            
            //Set to wait
            win.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            //Create a smart guide for each selected element
            for (int i=0; i < selection.getLength(); i++)
            {
               Element elemSelected = selection.item(i);
               createSmartGuide(getTool(), m_model, m_CreateElement, elemSelected);
            }
        } 
        catch (ToolsModelException mnre) 
        {
            tkApp.displayError(null, mnre);
        } 
        catch (Exception ex) 
        {
            tkApp.displayError(null, ex);
        }
        finally 
        {
            win.setCursor(Cursor.getDefaultCursor());
        }
    }
}
