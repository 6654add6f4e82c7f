package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.BaseSmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;

import org.w3c.dom.Element;

/**
 * C3ML+ Framework - Class BaseCreateNodeSmartGuide</br>
 * 
 */
public abstract class BaseCreateNodeSmartGuide
    extends BaseSmartGuide
    implements IUIConstants{
    /**
     * BaseCreateNodeSmartGuide constructor comment.
     * 
     * @param tool
     *                com.ibm.ivb.jface.Tool
     * @param model
     *                com.ibm.ivm.tools.model.IBaseModel
     * @param infoElement
     *                org.w3c.dom.Element
     * @param parent
     *                org.w3c.dom.Element
     */
    public BaseCreateNodeSmartGuide(Tool tool, IBaseModel model, Element infoElement, Element parent) {
        super(tool, model, infoElement, parent);     
        String newName = m_InfoElement.getAttribute("element");
        // The new child is created before the page, because the page reads its tag and attributes
        // and edits it in place.
        m_NewElement = m_model.create(parent, newName);

        // createPage is abstract and is called from this constructor, so subclass fields are not
        // yet initialized when it runs.
        m_CustomizerPage = createPage(tool, m_model, m_Parent, m_NewElement);

        addPage(m_CustomizerPage);
        setModal(true);
        // The dialog is modal and shown last, so the constructor returns only once the dialog is
        // closed.
        showCentered();
    }
    /**
     * Factory method for the page.
     * 
     * @param tool
     *                The com.ibm.ivb.jface.Tool encompassing the window
     * @param model
     *                The com.ibm.ivm.tools.model.IBaseModel object containing the
     *                C3ML+ documents
     * @param parent
     *                The parent element
     * @param child
     *                The element being customized
     */
    protected abstract BasePage createPage(Tool tool, IBaseModel model, Element parent, Element child);
    /**
     * done method comment.
     */
    protected boolean done() {
        
        
      ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();  
      BrowserFrame browserFrame = (BrowserFrame) toolkitApp.getFrame();
      browserFrame.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
         
      boolean done = false;
      try {
        // The page is laid out before done() runs; model errors are reported and leave done false,
        // and the cursor is always restored.
        m_CustomizerPage.validate();
        done = m_CustomizerPage.done();                
      } catch (ToolsModelException ime) {                     
          toolkitApp.displayError(null, ime);
      } finally {
        browserFrame.setCursor (Cursor.getDefaultCursor());              
		}
      
      return done;
    }
    
    protected Element m_NewElement;
    protected BasePage m_CustomizerPage;
    
      private static final String copyright = "Licensed Material - Property of Example Vendor \n"//$NON-NLS-1$
        + "Example Product Version 2.0.2 - 5648-C63 \n" //$NON-NLS-1$
        + "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n" //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
   
}
