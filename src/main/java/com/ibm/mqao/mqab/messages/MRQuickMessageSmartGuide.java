package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.BaseSmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Cursor;

import org.w3c.dom.Element;

/**
 * Modal guide that creates the new element and shows one page for naming and configuring it.
 */
public class MRQuickMessageSmartGuide extends BaseSmartGuide implements IUIConstants
{

	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	//
	// Smart guide page
	//
	private Element                    m_NewElement;
	private MRQuickMessagePage m_CustomizerPage;

	public MRQuickMessageSmartGuide(
		Tool  tool, 
		IBaseModel  model, 
		Element parent, 
		Element infoElement)
	{
		super(tool, model, parent, infoElement);

		//
		// Create '<node>' element and name to use from contained '<item>' element
		//
		String elementName = m_InfoElement.getAttribute("element");
		
		// The element is created from the info element's "element" attribute before the page is
		// built, since the page reads its tag name.
		m_NewElement = m_model.create(m_Parent, elementName);

		m_CustomizerPage = new MRQuickMessagePage(this, m_Tool, m_model, m_Parent, m_NewElement);
		
		addPage(m_CustomizerPage);
		
		// Modal must be set before showCentered, so the constructor blocks until the guide closes.
		setModal(true);

		showCentered();
	}

	/**
	 * Create an element based on the data gathered in the Smart Guide.
	 * 
	 * @return boolean <code>true</code> if the data was successfully updated.
	 */
	protected boolean done()
	{
		BrowserFrame frame = (BrowserFrame)ToolkitApplication.getToolkitApplication().getFrame();

		// The wait cursor covers the page's work; if done() throws, the cursor is not reset.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		boolean result = m_CustomizerPage.done();

		frame.setCursor(Cursor.getDefaultCursor());

		return result;
	}

}
