package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.PasteAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;

/**
 * Paste action that also supports pasting across message sets.
 */
public class MRPasteAction
  extends PasteAction implements MRConstants
{
	private static final String copyright = 
		"Licensed Material - Property of Example Corp. \n" +
		"Example Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

    public MRPasteAction(Tool _tool) {
        super( _tool );
    }
         
	protected void doPaste()
	{                        
  	Element pasteTarget = m_pasteTarget.item(0);
		Element tempPastedItem = m_pasteTarget.item(0);
		Element pastedItem = m_pastedItem;

		// Project path of the target. When the target is a reference, the resolved element's path
		// is used instead, with "/" and the uuid appended for an MRProject: path P and uuid U give
		// P/U.
		String targetProjName= tempPastedItem.getAttribute("collectionPath");
		if (ToolsModelUtil.isReference(pasteTarget))
		{
			Element tempE= m_model.resolveReference(pasteTarget);
			targetProjName = tempE.getAttribute("collectionPath");
			if (tempE.getNodeName().equals("MRProject"))
			{
				targetProjName += "/" + tempE.getAttribute("xmi.uuid");
			}			
		}

		String srcProjName= null;
		String tempSrcProjName = m_pastedItem.getAttribute("collectionPath");
		if ( ToolsModelUtil.isReference( m_pastedItem ))
		{
			srcProjName=m_model.resolveReference(m_pastedItem).getAttribute("collectionPath");
		}
		else
		{
			srcProjName = tempSrcProjName;
		}
                
		// Equal paths mean the same project. If the item is a duplicate under the target it is
		// pasted as a copy through paste(..., false); otherwise a reference is pasted. Different
		// paths paste across message sets only after the user answers Yes.
		if(targetProjName.equals(srcProjName))
		{
                    boolean flag = true;
                    if(m_model.isDuplicate(pasteTarget, pastedItem))
                                    flag = false;
                    if(flag)
                        m_model.pasteReference(m_pasteTarget.item(0), m_pastedItem);
                    else
                        m_model.paste(m_pasteTarget.item(0), m_pastedItem, false);
                }
                else if(goAhead())                             
                    ((IDevelopmentModel)m_model).pasteAcrossMsgSet(m_pasteTarget.item(0),m_pastedItem);		
	}

	public void enable()
	{	
		// Paste is disabled when the selection is a stale reference
		// or belongs to a stale project or child reference.
		ITransfer tool = (ITransfer) super.getTool();		
        ElementVector clip = tool.getSelection();                
        // With an empty selection neither branch runs, and the enabled state is left as it was.
        if (clip.getLength() > 0)
        {
            Element selnEl = clip.item(0);
            String tagName = selnEl.getTagName();		                    
            
            if ((ToolsModelUtil.isReference(selnEl) && m_model.isReferenceStale(selnEl))|| 
                MRModelUtil.isProjectStale(m_model,selnEl) || 
                MRModelUtil.isChildRefStale(m_model, selnEl) )
                    super.setEnabled(false);
            else
                super.enable();
        }   
		
	}

	protected String getPromptText() {
		Application app = ToolkitApplication.getToolkitApplication().getApplication();
        String mssg = app.getString("Messages.msg.PromptToPaste");
        MessageFormat mf = new MessageFormat(mssg);
        
        // Formats with no arguments, so any placeholder in the resource text is output unchanged.
        String promptText = mf.format(new Object[] {});

        return promptText;
    }
    
    private boolean goAhead() {
        boolean result = false;
        ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
        Frame frame = tka.getFrame();
        Application app = tka.getApplication();
        String promptText = getPromptText();
        String[] choices = {app.getString("c3ml.dlg.YesButton"),
                            app.getString("c3ml.dlg.NoButton")};
        // No is the default button. Closing the dialog returns CLOSED_OPTION, which matches
        // neither case, so the result stays false and nothing is pasted.
        int n = JOptionPane.showOptionDialog(frame,
                                             promptText,
                                             tka.getTitle(),
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.WARNING_MESSAGE,
                                             null,
                                             choices,
                                             choices[1]);
        switch(n) {
            case JOptionPane.YES_OPTION:
                result = true;
                break;
            case JOptionPane.NO_OPTION:
                result = false;
                break;
        }
        return result;
    }
	
    
}
