/*
 * Menu action that opens the C or COBOL import wizard for the element selected in the tool.
 * enable() decides whether the menu item is active by looking only at the first selected element:
 * a stale reference turns it off, and otherwise it is on only when MRModelUtil.canImport accepts
 * the node. run() shows a wait cursor and builds the smart guide for that same first element,
 * passing the import type given at construction.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;


public class MRImportAction extends C3MLMenuAction implements MRConstants
{
	private static final String  copyright = 
			"Licensed Material - Property of Example Corp. \n"+
			"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
			"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
			"restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The tool whose selection drives both enable() and run(), and which is handed on to the smart
     * guide.
     */
    private   Tool	     m_tool        = null;
    protected IBaseModel m_model       = null;
    public    String	 m_importType  = null;
   
    
    public MRImportAction(Tool tool,
						  String importType){
    	super(tool);
        m_tool = tool;       
        // Model taken from the tool's default application model; enable() uses it for the
        // stale-reference test, and run() passes it to the smart guide.
        m_model = (IBaseModel)((AbstractApplicationModel)tool.getDefaultModel()).getModel(tool);	
        // Forwarded unchanged to the wizard, where exactly "C" selects the C import and any other
        // value selects COBOL.
        m_importType = importType;
        
    }   

    
    public void enable(){

        Element node;
														  
        ElementVector currentSelectedList = ((ITransfer)getTool()).getSelection();            
		
        // Disabled first, so any path that never reaches setEnabled(true) leaves the item off,
        // including an empty selection.
        setEnabled(false);  
		
        if (currentSelectedList.getLength() > 0){
            node = currentSelectedList.item(0);
			
			// The staleness test applies only to reference nodes; a stale reference returns at
			// once, before canImport is consulted.
			if (ToolsModelUtil.isReference(node))
			{
				if (m_model.isReferenceStale(node))
				{
						setEnabled(false);  
						return;
				}

			}
												   
			if (MRModelUtil.canImport(node))
			{
				setEnabled(true);  
			}
	
		}
			
	}


	public void run()
	{
		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
		Window frame = toolkitApplication.getFrame();
		m_tool.getApplication();
	
		try
		{
			ElementVector currentSelectedList = ((ITransfer)getTool()).getSelection();            
		
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
			// Relies on the selection holding at least one element, which is what enable()
			// required before turning the item on.
			Element selectedElement = (Element)currentSelectedList.elementAt(0);
					
			// the smart guide is modal and shows itself on construction
			new MRImportSmartGuide(
											  m_tool,
											  m_model,
											  selectedElement,
											  m_importType);
		
		}
	
		catch(ToolsModelException ex)
		{
			toolkitApplication.displayError(null,ex);
		}
		catch(Exception ex)
		{
			// Any other failure is reported the same way, so an error never escapes the menu
			// action.
			toolkitApplication.displayError(null,ex);
		}
		finally
		{
			// Runs on every exit, including errors, so the frame never keeps the wait cursor.
			frame.setCursor(Cursor.getDefaultCursor());
		}
	
	}
}
