package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.BaseSmartGuide;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;

import org.w3c.dom.Element;

/**
 * MRGenerateSmartGuide<BR>
 * 
 * SmartGuide for generating output from a message project
 * 
 * @see com.ibm.ivm.tools.common.BaseSmartGuide
 *
 */
public class MRGenerateSmartGuide 
			extends BaseSmartGuide
			implements MRConstants
{

	protected GeneratePage m_CustomizerPage;
	protected String m_importType;
	protected String m_generateType = null;

	protected Tool m_tool;
	protected GeneratePage m_generatePage = null;

	/**
	 * Constructs this SmartGuide and shows it modally<BR>
	 * 
	 * @param tool com.ibm.ivb.Tool
	 * @param model com.ibm.mqao.model.IDevelopmentModel
	 * @param messageProject the message project to generate from
	 * @param type the generation type
	 */
	public MRGenerateSmartGuide(Tool tool, IDevelopmentModel model, Element messageProject, String type) {
		super(tool, model, null, messageProject);
		m_generateType = type;
		m_tool = tool;
		
		// Create and add the single page
		m_CustomizerPage = createPage(tool, model, messageProject);
		addPage(m_CustomizerPage);

		setModal(true);
		// The dialog is modal, so the constructor blocks here until the guide is closed.
		showCentered();
	}

	/**
	 * Create this SmartGuide's single page.<BR>
	 * @param tool com.ibm.ivb.Tool
	 * @param model com.ibm.mqao.model.IDevelopmentModel
	 * @param messageProject the message project to generate from
	 */
	protected GeneratePage createPage(Tool tool, IDevelopmentModel model, Element messageProject) {
		// The result is discarded; this line has no effect.
		m_tool.getApplication();

		// Only "DTD" gets the file-only page; every other type uses MRGeneratePage.
		if (m_generateType.equals("DTD")) {
			return new MRGenerateDTDPage(this, tool, model, messageProject, m_generateType);
		} else {
			return new MRGeneratePage(this, tool, model, messageProject, m_generateType);
		}
	}
	
	/**
	 * Do something when OK is pressed.
	 * @return <b>false</b> if the SmartGuide should remain visible. 
	 * @return <b>true</b> if finished.
	 */
	protected boolean done() {

		boolean retVal = true;
		
	    BrowserFrame browserFrame = (BrowserFrame) ToolkitApplication.getToolkitApplication().getFrame();
	    browserFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// The page's result is ignored, so the guide always closes, even when generation failed or
		// the file name was empty.
		m_CustomizerPage.done();		

   		// No try/finally protects this reset; an exception from done() would leave the wait cursor
   		// on.
   		browserFrame.setCursor(Cursor.getDefaultCursor());

		return retVal;
	}
}
