package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.HelpItemAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

public class AMIHelpItemAction extends HelpItemAction
{
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * AMIHelpItemAction constructor.
	 * @param t Tool
	 */
	public AMIHelpItemAction(Tool t) 
	{
		super( t );
	}
	/**
	 * Shows the help page for the selected element.
	 */
	public void run() 
	{
		ToolkitApplication theApp= ToolkitApplication.getToolkitApplication();		

		try 
		{
			ElementVector theSelection = ((ITransfer) getTool()).getSelection();
							
			// An empty selection shows no help; only the first selected element is used.
			if (theSelection.getLength() <= 0) return;
			Element element = theSelection.item(0);

			C3MLHelpHandler helpHandler = (C3MLHelpHandler)getTool().getApplication().getHelpHandler();
			
			String refName = "";
			// For a reference the help key comes from the referenced entity, otherwise from the
			// element's tag name.
			if (ToolsModelUtil.isReference(element))
				refName = ToolsModelUtil.getEntityFromReference(element);
			else
				refName = element.getTagName();			
			
			// The display name returned here is not used.
			m_model.getElementDisplayName(element);			
			
			String identifier = "";
			identifier = element.getAttribute("title");
			
			String htmFile = "";
			// A titled element first tries the key "entity_title", then "entity" alone, then the
			// default popup page. For example, entity "Policy" with title "Default" tries
			// "Policy_Default" first.
			if (identifier != null && !identifier.equals("")) 
			{
				String key = refName + '_' + identifier;
				htmFile = helpHandler.getURLName(key);
				// getURLName returning its own input means no mapping exists for that key.
				if (htmFile.equals(key)) 
				{
					// No help for the titled entry; check the entity name
					key = refName;
					htmFile = helpHandler.getURLName(key);
					if (htmFile.equals(key)) 
					{
						// No help for the entity either; use default help
						htmFile = helpHandler.getDefaultHtmPopup();
					}
				}
			} 
			else 
			{
				// No title; turn directly to help for the entity
				String key = refName ;
				htmFile = helpHandler.getURLName(key);
				if (htmFile.equals(key)) 
				{
					// No help for the entity either; use default help
					htmFile = helpHandler.getDefaultHtmPopup();
				}
			}															

			// The chosen file is passed through getURLName once more before it is shown.
			helpHandler.showURL(helpHandler.getURLName(htmFile));
		}
		catch (ToolsModelException me) 
		{
			theApp.displayError( null, me );
		}
		catch (Exception x) 
		{
			theApp.displayError( null, x );
		}	 						
	}
}
