package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Frame;

import org.w3c.dom.Element;

/**
 * The C3MLLaunchAction is a menu action that launches a tool, given by the
 * launch class of its launch spec, for each selected element.
 */

public class C3MLLaunchAction extends C3MLMenuAction
{
      private static final String copyright =                 "Licensed Material - Property of IBM "
                                    + "\nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 "
                                    + "\n(C) Copyright IBM Corp. 2001 - All Rights Reserved. "
                                    + "\nUS Government Users Restricted Rights - Use, duplication or disclosure "
                                    + "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The <tt>m_launchSpec</tt> is the Element from the application spec file that
     * defines a tool that can be launched.
     */
    protected Element m_launchSpec = null;

    /**
     * The <tt>m_model</tt> is the model into which the data created by the tool is
     * stored.
     */
    protected IBaseModel m_model = null; 

    /**
     * Constructs an execute action for the given tool
     * 
     * @param parent
     *          The tool for which the menu is being generated.
     */
    public C3MLLaunchAction(Tool parent, Element launchSpec)
    {
        super(parent);
        m_launchSpec = launchSpec;
        // The parent's default model must be an AbstractApplicationModel, or this cast throws
        // ClassCastException when the action is constructed.
        m_model = (IBaseModel) ((AbstractApplicationModel)parent.getDefaultModel()).getModel(parent);
    }

    /**
     * This function will enable or disable this execute action based on the 
       * currently selected elements
     */
    public void enable()
    {
       // The tool must implement ITransfer; an empty selection leaves the action disabled.
       ElementVector selection = ((ITransfer) getTool()).getSelection();

       /**
         * This is the default action, which is to mark the item disabled.
        */
       setEnabled(false);

       /**
         * We'll override the default action if there is at least one entry in the
         * selection vector of the same type.
        */
       if(selection.getLength() > 0)
       {
          String elementType = m_launchSpec.getAttribute("element");

          for(int i=0; i<selection.getLength(); i++)   
          {
             // Enabling needs only one selected element whose tag name matches the spec's
             // "element" attribute; the loop keeps going after a match, which changes nothing but
             // the repeated setEnabled(true) calls.
             if(selection.item(i).getTagName().equals(elementType))
             {
                setEnabled(true);
             }
          }
       }

    }
    
    /**
     * Runs the launch class named in the launch spec on the given element.
     */
    public void launch(Element elementToEdit){

        ToolkitApplication app = ToolkitApplication.getToolkitApplication();

        try{
            Frame frame = app.getFrame();
            // The launch class is loaded by name on every call, so a missing or misspelled
            // "launchclass" attribute surfaces here as ClassNotFoundException and is shown through
            // displayError.
            Class launchClass = Class.forName(m_launchSpec.getAttribute("launchclass"));
            // newInstance needs a public no-argument constructor, and the class must implement
            // ILaunchAction or the cast fails.
            ILaunchAction launchImpl = (ILaunchAction)launchClass.newInstance();
            launchImpl.execute(m_model, elementToEdit, frame);
        }
        catch(ToolsModelException exp){
            // Failures are reported per element, so one failing element does not stop run() from
            // launching the rest.
            app.displayError(null, exp);
            }
        catch(Exception exp){
            app.displayError(null, exp);
            }
    }

    /**
     * Executes the action.  It should set the cursor to a WAIT_CURSOR, then
     * run any number of elementLaunch classes.  When the action is complete, the
     * cursor should be set back to a DEFAULT_CURSOR.
     */
    public void run()
    {
       ToolkitApplication app = ToolkitApplication.getToolkitApplication();
       // The frame is fetched outside the try so the finally block can always restore its cursor.
       Frame frame = app.getFrame();

       try
       {
          ElementVector selection = ((ITransfer) getTool()).getSelection();
          Element      elementToDisplay = null;      

          /*
            * Tell the user we are doing something.
            */
          frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));         

          /*
           * Execute the plugins for each of the selected elements.
           */
          for(int i=0; i<selection.getLength(); i++)
              launch(selection.item(i));
       }

       catch(ToolsModelException exp){
           app.displayError(null, exp);
            }

       catch(Exception exp){
           app.displayError(null, exp);
            }

       finally
       {
          /*
           * Restore the cursor.
           */
          frame.setCursor(Cursor.getDefaultCursor());         
       }
    }

}
