package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarContribution;
import com.ibm.ivm.tools.common.IUIConstants;

import java.util.Vector;

/**
 * A controller which provides the File menu and the File toolbar.
 */
public class DefaultController extends Tool implements IUIConstants
{

   protected C3MLMenuContribution m_MenuContribution = null;
   protected C3MLToolBarContribution m_ToolBarContribution = null;

    protected C3MLMenuContribution createMenuContribution()
    {
        return new DefaultControllerMenuContribution(this);
    }
    
    protected C3MLToolBarContribution createToolBarContribution()
    {
        return new DefaultControllerToolBarContribution(this);
    }
    
    /**
     * Helper method to act as bridge between c3ml controllers
     */
    public void fireLinkEventToAllTools(LinkEvent tce)
    {
        fireLinkEvent(tce);
    }
    
    //add default events to list of required (empty) event handlers
    private static String[] eventList = 
    {
        "com.ibm.ivm.tools.app.ClipboardEvent",  //$NON-NLS-1$
        "com.ibm.ivm.tools.app.AppSavingEvent",  //$NON-NLS-1$
        "com.ibm.ivm.tools.app.ProgressEvent"  //$NON-NLS-1$
    };

    @Override
	public String[] getLinkEventNames() {
      return eventList;
    }


    /**
     * Default controller  provides the file menu
     */
    @Override
	public MenuContribution getMenuContribution() 
    {
        // A new contribution is built on every call, replacing the one kept in the field.
        m_MenuContribution = createMenuContribution();
        return m_MenuContribution;
    }

 
    /**
     * Default controller provides the file toolbar
     */
    @Override
	public ToolBarContribution getToolBarContribution() 
    {
        return createToolBarContribution();
    }

    /**
     * Type 0 carries IProgressEventData to start a process, type 1 an Integer progress value;
     * other types are ignored.
     */
    public void handleLinkEvent(ProgressEvent pe)
    {
        ToolkitApplication tkApp = ToolkitApplication.getToolkitApplication();
        switch (pe.getEventType())
        {
	        case 0: // new process
	        {
	            tkApp.setProgressIndicatorStatus((IProgressEventData)pe.getItem());
	            break;
	        }
	        case 1: // progress of the current process
	        {
	            tkApp.setProgressIndicatorProgress((Integer)pe.getItem());
	            break;
	        }
        }
    }

    /**
     * Gives focus to the view of the first tool that has a view and is showing; does nothing if
     * none qualifies.
     */
    public void handleLinkEvent(XMLStartupEvent tce) {

        // Give focus to the view of the first showing tool, if any

        Vector tools = getApplication().getTools();
        Tool topTool = null;

        for (int i = 0; i < tools.size(); i++) {
            Tool tool = (Tool) tools.elementAt(i);
            if (tool.getView() != null && tool.isShowing()) {
                topTool = tool;
                break; // done
            }
        }
        if (topTool != null) {
            topTool.getView().requestFocus();
        }
    }


    public void toolActive() {
        // The name is read from the application's strings each time the tool becomes active.
        setName(getApplication().getString("c3ml.ctrl.topLevel"));
    }
}
