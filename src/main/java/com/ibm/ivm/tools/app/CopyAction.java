/*
 * Enables a copy command only when the first selected element is editable and is not a stale
 * reference, and on run puts a model-made copy of that element on the application's local
 * clipboard. The model is bound once in the constructor, and both enable and run read the tool's
 * selection through ITransfer. Both methods use only item 0 of that selection. Errors during the
 * copy go to displayError, and the finally block restores the cursor.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

import org.w3c.dom.Element;

/**
 * A base class for copy to clipboard actions
 */
public class CopyAction extends C3MLMenuAction implements ClipboardOwner 
{
    /**
     * Holds the last NodeSelection handed to the clipboard; each run with a non-empty selection
     * replaces it.
     */
    protected NodeSelection fSelection;
    protected IBaseModel m_model;

    public CopyAction(Tool tool) 
    {
        super(tool);
        setFocusAction(true);
        //default action is disabled
        setEnabled(false);
        // Looked up once per action, so enable and run always use the model of the tool this
        // action was built for.
        m_model = (IBaseModel) ((AbstractApplicationModel)tool.getDefaultModel()).getModel(tool);
    }

    @Override
	public void enable() {

        ElementVector selection =  ((ITransfer)this.getTool()).getSelection();

        //Only the first selected item is considered
        if(selection.getLength() > 0) 
        {
            // Editability sets the state first; the stale check below can only turn it off, never
            // back on.
            Element elem = selection.item(0);
            
            //a stale reference cannot be copied
            setEnabled(!m_model.isUneditable(elem));
            
            if (ToolsModelUtil.isReference(elem) && m_model.isReferenceStale(elem))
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
     * Nothing to release when another owner takes the clipboard; fSelection keeps its last value.
     */
    @Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) 
    {
    }


    @Override
	public void run() 
    {
        ToolkitApplication tkApp = ToolkitApplication.getToolkitApplication();
        Window win = tkApp.getFrame();
        try 
        {
            ElementVector selection = ((ITransfer)getTool()).getSelection();
            LocalClipboard clipboard = ToolkitApplication.getToolkitApplication().getClipboard();
            Element copyElement = null;
            //Set to wait
            win.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
            if (selection.getLength() > 0) 
            {
                copyElement = selection.item(0);
                // Only the element returned by copyForPaste is stored; the selected element is
                // just its input.
                copyElement = m_model.copyForPaste(copyElement);
                
                fSelection = new NodeSelection( copyElement );
                // This action is registered as the clipboard owner, and the tool goes along with
                // the contents.
                clipboard.setContents(fSelection, this, this.getTool());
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
            // Runs on success, on a caught error and on an empty selection alike, so the wait
            // cursor set above does not stay.
            win.setCursor(Cursor.getDefaultCursor());
        }
    }
}
