/*
 * Builds a modal wizard with a single reorder page and shows it centred as soon as it is
 * constructed. Finishing the wizard hands the work to that page while the application frame shows
 * a wait cursor.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.BaseSmartGuide;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Cursor;

import org.w3c.dom.Element;

public class MRReorderSmartGuide extends BaseSmartGuide 
{
	/**
	 * The only page added to this wizard; done() returns whatever this page's done() returns.
	 */
	private MRReorderPage m_CustomizerPage;
	
	public MRReorderSmartGuide(Tool p_WorkspaceTool, 
								IBaseModel p_model, 
								Element p_Parent, 
								Element p_InfoElement)
	{
		super(p_WorkspaceTool,p_model,p_Parent,p_InfoElement);
	
		m_InfoElement.getAttribute("element");
	
		// The page receives the wizard itself plus the inherited tool, model and parent fields.
		m_CustomizerPage = new MRReorderPage(this,m_Tool,m_model,m_Parent);
	
		addPage(m_CustomizerPage);
	
		// Modality is set before the dialog is shown, so it is modal from its first display.
		setModal(true);
		showCentered();
	}
	
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected boolean done() 
	{
		boolean bDone = false;
	
		BrowserFrame f = (BrowserFrame)ToolkitApplication.getToolkitApplication().getFrame();
		f.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The page's result becomes the wizard's result, and the cursor is set back to the default
		// before it is returned.
		bDone = m_CustomizerPage.done();
		f.setCursor(Cursor.getDefaultCursor());
		return bDone;
	}	
}
