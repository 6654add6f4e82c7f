/*
 * Modal wizard holding a single MRImportPage for a C or COBOL import. The constructor stores the
 * import type before createPage runs, because createPage passes it to the page. It then adds the
 * page, makes the dialog modal and shows it centred. done() wraps the page's done() in a wait
 * cursor on the application frame and returns the page's result.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.BaseSmartGuide;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Cursor;

import org.w3c.dom.Element;


public class MRImportSmartGuide extends BaseSmartGuide implements MRConstants  
{
	private static final String  copyright = 
			"Licensed Material - Property of Example Corp. \n"+
			"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
			"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
			"restricted by GSA ADP Schedule Contract with Example Corp.";
	protected MRImportPage m_CustomizerPage;	
	String m_importType;
	Tool m_tool;

    public MRImportSmartGuide(Tool               tool,
                                  IBaseModel          model,
                                  Element             parent,
								  String importType
								  		     )
	{        
        
        super(tool, model, null, parent);        
        
		// Must be assigned before createPage is called below, since createPage reads m_importType.
		m_importType = importType;
	
        m_tool = tool;
        
        // m_model and m_Parent are inherited fields filled by the superclass constructor from the
        // arguments above.
        m_CustomizerPage = createPage(tool, m_model, m_Parent);
        
        addPage(m_CustomizerPage);
        
        setModal(true);
        
        showCentered();
    }
    
    /**
     * Protected factory, so a subclass can supply a different page while keeping the constructor's
     * order.
     */
    protected MRImportPage createPage(Tool tool, IBaseModel model, Element parentElement) {
        return new MRImportPage(this, tool, model, parentElement, m_importType);    
    }  
    
    protected boolean done()
    {
	    // The cast requires the application frame to be a BrowserFrame.
	    BrowserFrame frame = (BrowserFrame)ToolkitApplication.getToolkitApplication().getFrame();
	    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		boolean result = m_CustomizerPage.done();

	    frame.setCursor(Cursor.getDefaultCursor());

		return result;
    }
}
