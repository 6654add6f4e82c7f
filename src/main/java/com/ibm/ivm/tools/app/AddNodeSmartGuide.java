/*
 * Shows a modal, centered wizard dialog with a single AddNodePage for choosing elements to add
 * under a parent. The page comes from the createPage factory during field initialization, which
 * runs right after the superclass constructor returns, so the page exists before the constructor
 * adds it. Finishing runs the page's done step under a wait cursor and closes the dialog only when
 * that step reports success.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.BaseSmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Cursor;

import org.w3c.dom.Element;

/**
 * C3ML+ Framework - Class AddNodeSmartGuide</br>
 *
 */
public class AddNodeSmartGuide extends BaseSmartGuide
	implements IUIConstants {
 
	public AddNodeSmartGuide(
		Tool tool,
		IBaseModel model,
		Element infoElement,
		Element parent) {
		
		super(tool, model, infoElement, parent);
		
		addPage(m_AddNodePage);
		setModal(true);
		showCentered();
	}

  private Element m_Reference;

  /**
   * Built during instance initialization, before the constructor body runs; a subclass overriding
   * createPage can supply its own page type here.
   */
  private AddNodePage m_AddNodePage =
    createPage(m_Tool, m_model, m_InfoElement, m_Parent);
	
	/**
	 * Factory method for the add node page.
	 * 
	 * @param infoElement Element the menu definition of the action
	 * @param parent Element the selected element
	 */
	protected AddNodePage createPage(
		Tool tool,
		IBaseModel model,
		Element infoElement,
		Element parent) {
		
		return new AddNodePage(this, tool, model, infoElement, parent);
	}
	/**
		 * done method comment.
		 */
		protected boolean done() {
		  
		  
		  ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();  
      BrowserFrame browserFrame = (BrowserFrame) toolkitApp.getFrame();
      browserFrame.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
         		  
		  boolean done = m_AddNodePage.done();
      
      browserFrame.setCursor (Cursor.getDefaultCursor());  
         
      return done; 
		}
		/**
		 * When done returns false the dialog stays open, so the user can change the selection and
		 * try again.
		 */
		public void finish() {
			if (done())
				dispose();
		}

  private static final String copyright = "Licensed Material - Property of Example Vendor \n"//$NON-NLS-1$
      + "Example Product Version 2.0.2 - 5648-C63 \n" //$NON-NLS-1$
      + "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
}
