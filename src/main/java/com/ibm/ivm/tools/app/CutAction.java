package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

import org.w3c.dom.Element;

/**
 * A base class for cut to clipboard actions
 */
public class CutAction extends C3MLSignificantMenuAction implements ClipboardOwner, IUIConstants 
{
    protected NodeSelection fSelection;
    
    protected IBaseModel m_model;
    
    protected Element m_cutItem;

    /**
     * Localized name shown for undo, read once when the action is built.
     */
    private  String m_undoActionName;

    public CutAction(Tool tool) 
    {
        super(tool);
        setFocusAction(true);
        //default action is disabled
        setEnabled(false);
        m_model = (IBaseModel) ((AbstractApplicationModel)tool.getDefaultModel()).getModel(tool);
        
        ToolkitApplication tkapp = ToolkitApplication.getToolkitApplication();
        m_undoActionName = tkapp.getApplication().getString("c3ml.undoact.Cut");
     
    }

    @Override
	public void enable() 
    {

        ElementVector selection =  ((ITransfer)this.getTool()).getSelection();
        
          
        boolean isDeletable = true;

        //Only the first selected item is considered
        if(selection.getLength() > 0) 
        {
            
            Element node = selection.item(0);

            //Find the parent
            Element parentNode = (Element) node.getParentNode();
            
           
            // Children of a reference collection marked completeSet="true" cannot be cut; the
            // attribute must equal "true" exactly.
            if (parentNode != null && m_model.isReferenceCollection(parentNode))
            {
                isDeletable = parentNode.getAttribute("completeSet").equals("true")?false:true;  
               
            }
            
            // isDeletable starts true, so elements without a reference-collection parent depend
            // only on being editable.
            setEnabled(isDeletable && !m_model.isUneditable(node) );
            
            
            if (ToolsModelUtil.isReference(node) && m_model.isReferenceStale(node))
            {
                setEnabled(false);
            }
            
        }
       
        else
        {
            setEnabled(false);
        }
    }
    
    
    /**
     * Deletes the item from the model
     */
    @Override
	public boolean execute()
    {
        boolean complete  = false;
 
        ToolkitApplication tkApp = ToolkitApplication.getToolkitApplication();
        try {
        	// Starts a modification so that unexecute can roll it back through undoModification.
        	m_model.startModification();
        	// A reference is removed from the workspace, other elements are deleted from the
        	// model.
        	if (ToolsModelUtil.isReference(m_cutItem)) {
        		m_model.deleteFromWorkspace(m_cutItem);
        	}
         	else {
        		m_model.delete(m_cutItem);
        	}
        	complete = true;       
        }
        catch (ToolsModelException mnre) 
        {
            
            tkApp.displayError(null, mnre);
            
        }
        catch (Exception ex) 
        {
            tkApp.displayError(null, ex);
           
        }
        // Returns false on any failure; the error has already been shown to the user.
        return complete;
    }

    /**
     * Restores the item back into the model
     * @return boolean true if successful, otherwise false
     */
    @Override
	public boolean unexecute()
    {
        boolean complete  = false;
        ToolkitApplication tkApp = ToolkitApplication.getToolkitApplication();
        
        //undo the operation
        try
        {
        	// Relies on the modification started in execute; it rolls back the last model
        	// modification, not specifically this cut.
        	m_model.undoModification();
        	complete = true;
        }
    	catch (ToolsModelException mnre) 
        {
    		tkApp.displayError(null, mnre);
        }
        catch (Exception ex) 
        {
        	tkApp.displayError(null, ex);
           
        }
        return complete;
    }

    /**
     * Name presented for undoing this action
     */
    public String getUndoPresentationName()
    {
        return m_undoActionName;
    }
    
    /**
     * This command is undoable
     */
    @Override
	public boolean isUndoable()
    {
        return true;
    }
    

    @Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) 
    {
    }

    @Override
	public void run() {

        //retrieve the item to be cut and update the clipboard and
        //then cut the item
        ElementVector selection =  ((ITransfer)this.getTool()).getSelection();
       
        if (selection.getLength() > 0) 
        {
            // The element must be stored before super.run, which is expected to call execute on
            // m_cutItem.
            m_cutItem = selection.item(0);
             // The clipboard is filled before the cut so the original node, not a copy, can be
             // pasted back.
             setClipboardContent();
             super.run();
        }
       
    }
    
    
    /**
     * cache the content of the item to be cut into the application clipboard, ready for a paste
     */
    public void setClipboardContent()
    {
        LocalClipboard clipboard = ToolkitApplication.getToolkitApplication().getClipboard();

        //pass the item to be cut to the clipboard.
        fSelection = new NodeSelection( m_cutItem );
        clipboard.setContents(fSelection, this, this.getTool());
    }
}
