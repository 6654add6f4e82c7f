/*
 * The single page of the reorder smart guide. It shows an MRElementReorderCustomizer for the
 * target and, when the guide finishes, hands the customizer's list to MRSGReorderAction. A
 * non-stale reference parent is resolved first so the customizer works on the referenced element,
 * while the locking check and the action still use the parent as given. Finish starts disabled.
 * setPageStatus is the public entry point for re-evaluating completion.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.BasePage;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.mqao.mqab.extensions.MRElementReorderCustomizer;

import java.awt.Dialog;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;

public class MRReorderPage extends BasePage implements MRConstants, IUIConstants
{

	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	protected Tool					  	m_tool;
	protected Element				  	m_parent;
	protected Element				  	m_child;
	protected IBaseModel			   	m_model;
	protected PropertySheet      	   	m_propertySheet = null;
	protected MRElementReorderCustomizer        m_customizer    = null;
	protected String				   	m_helpElementName;
	private   TextFieldWithoutEnterKeymap 	m_ElementLabel;
	/**
	 * The field is declared here, but no method in this class reads or writes it.
	 */
	protected MRQuickMessageData		m_messageData = null;
	

	/**
	 * Constructor.
	 *
	 */
	public MRReorderPage(MRReorderSmartGuide smartGuide, Tool tool, IBaseModel model, Element parent)
	{
		super(smartGuide);

		m_tool   = tool;
		m_model  = model;
		m_parent = parent;

		Element reorderElement = parent;

		// A stale reference is not resolved, so the customizer receives the reference element
		// itself.
		if (ToolsModelUtil.isReference(parent) && !m_model.isReferenceStale(parent))
			reorderElement = m_model.resolveReference(parent);

		m_helpElementName = "MRReorderDialog";
		
		String childTagName = "MRElement";
		String rtTagName = "MRElementCollection";
		
		//
		// Get handles on the toolkit application and the application
		//
		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();

		Application application = m_tool.getApplication();

		TagNamesBundle bundle = TagNamesBundle.getInstance();
		
		//
		// Setup the smart guide banner
		//
		MessageFormat format   = new MessageFormat(application.getString("Messages.Reorder_Banner"));
		// The banner pattern's placeholder receives the bundle's display string for the
		// MRElementCollection tag.
		Object[]      objArray = new String[] { bundle.getString(rtTagName) };
		
		String banner = format.format(objArray);
		
		((Dialog)smartGuide).setTitle(banner);

		// Grid row counter; the customizer takes row 1 and any lock message goes below it.
		int y = 1;

		// childTagName is set to "MRElement" just above, so the customizer is always created. The
		// locking branch and done both depend on it.
		if (childTagName.equals("MRElement")) {
			
			m_customizer = new MRElementReorderCustomizer(this, reorderElement);

			m_customizer.setObject(reorderElement);
			addToCell(new JScrollPane(m_customizer, 
								  	  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
								  	  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), 
				 					  1, 
				      				  y++, 
				 					  2, 
				 					  1, 
				 					  1, 
				 					  1);

		}

		// Locking is checked on the parent as passed in, even when a resolved referenced element
		// is being shown.
		String message = toolkitApplication.getLockingMessage(m_model, m_parent);
			
		if (message != null) {
			addToCell(
				new JLabel(message), 
				1, 
				y++, 
				2, 
				1, 
				1, 
				0);

			// A locked parent leaves the customizer disabled, so its order cannot be edited.
			m_customizer.setEnabled(false);
		}
		
		//
		// Disable Finish by default
		//
		setPageComplete(false);
	}

	/**
	 * Reorder the elements.
	 *
	 */
	protected boolean done()
	{
		// Reads the element order as it currently stands in the customizer.
		Element[] list = m_customizer.getList();
		
		//
		// We have the pages user input, set off the action
		//
		MRSGReorderAction reorderAction = new MRSGReorderAction(
			m_SmartGuide, 
			m_model, 
			m_parent,
			list);
		
		// The action's boolean result becomes this page's, and therefore the guide's, finish
		// result.
		return reorderAction.run();
	}

	protected String getHelpElementName()
	{
		return m_helpElementName;
	}
	
	/**
	 * Exposes the inherited protected setPageCompleteStatus. The customizer is constructed with
	 * this page, so it has a reference through which it can call this method.
	 */
	public void setPageStatus(){
		setPageCompleteStatus();
	}
	
}
