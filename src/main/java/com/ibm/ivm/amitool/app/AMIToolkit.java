package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.WorkbookFrame;
import com.ibm.ivb.jface.parts.SplashScreen;
import com.ibm.ivb.jface.util.ImageUtil;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Image;

/**
 * Class AMIToolkit is the main class of the Application.
 * This class implements the launching methods.
 */
public class AMIToolkit extends ToolkitApplication implements IAppConstants
{
  private static final String copyright_notice = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  public AMIToolkit ()
  {
    super ();
  }

  public AMIToolkit (String[] args)
  {

    super (args);

    // qualifies our own resource accordingly
    Application application = getApplication ();
    // The resource name and configuration must be set before initialize so that it loads this
    // tool's resources.
    application.setResourceFileName (WBK_TITLE);
    application.setCurrentConfiguration (WBK_TITLE, true);
    // lauch the initialize from the super class
    application.initialize ();

    // Indicates the class that will handle the Help
    application.setHelpHandler (new AMIHelpHandler ());
    //Indicates if we want to use an external browser for html pages
    application.getHelpHandler ().setExternalBrowser (false);
  }

  public BrowserFrame createApplicationFrame ()
  {

    WorkbookFrame wbkframe = new WorkbookFrame ();
    // -----------------------------------------------------
    //DRAG HELPER initilaization
    DragHelper.getInstance ().initialize (wbkframe);
    // -----------------------------------------------------
    wbkframe.setApplicationKey (getApplicationKey ());

    // we can delete "close" 
    // from the menu if we choose to
    wbkframe.removePredefinedMenu ("MiClose");

    // builds the workbook, the menu bar and the toolbar
    wbkframe.buildWorkbook ();

    wbkframe.buildMenuBar ();

    wbkframe.buildToolBar ();

    wbkframe.setTitle (getApplication ().getString (WBK_TITLE));
    wbkframe.setLocation (100, 100);
    wbkframe.setSize (800, 600);

    Tool controller = wbkframe.getController ();
    if (controller != null)
      controller.toolActive ();

    return wbkframe;
  }

  protected String getApplicationFilestem ()
  {
    return WBK_TITLE;
  }

  public String getExtensionPackage ()
  {
    return "com.ibm.ivm.amitool.extensions";
  }
  
  public static final AMIToolkit getInstance ()
  {
    return (AMIToolkit)m_toolkit;
  }

  public IBaseModel getPersistentModel ()
  {
    AbstractApplicationModel am =
      (AbstractApplicationModel)getApplication ().getDefaultModel ();
    return (IBaseModel)am.getModel ("Development");
  }

  public String getTitle ()
  {

    String sTitle = "";
    Application application = getApplication ();
    // The "Development" model is fetched but not used for the title.
    AbstractApplicationModel am =
      (AbstractApplicationModel)application.getDefaultModel ();
    IBaseModel amodel = (IBaseModel)am.getModel ("Development");
    if (m_ModelFile!=null)
    {
      sTitle = new StringBuffer (String.valueOf (application.getString (WBK_TITLE))).append (" - ")
        .append (m_ModelFile.getName()).toString();
    }
    else
      sTitle = new StringBuffer (String.valueOf (application.getString (WBK_TITLE))).append (" - ")
        .append (application.getString ("c3ml.dlg.UnsavedTitle")).toString();
    return sTitle;
  }

  public static void main (String[] args)
  {
    SplashScreen splashScreen = null;
    ToolkitApplication app = null;
    try
    {
      // The constructor has already initialized the application; app.initialize below is a
      // separate, toolkit-level step.
      app = new AMIToolkit (args);

      if (app.getApplication ().getSystemProfile ().getBoolean ("_JFaceGeneralShowLogo"))
      {
        // show application splash screen while loading resources
        splashScreen = new SplashScreen ();
        splashScreen.setIcon (ImageUtil.loadIcon (AMIToolkit.class,
                                                  "images/splash.gif"));
        splashScreen.setWaitCursor (true);
        splashScreen.setVisible (true);
      }
      //lauch the main window with the icon
      Image icon = ImageUtil.loadImage (AMIToolkit.class,
                                        "images/AMIBrand.gif");

      // initializes the application
      app.initialize ();
      // icon in the title bar to distinguish it
      app.getFrame ().setIconImage (icon);

      // With no splash screen shown there is nothing to close.
      if (splashScreen == null)
        return;
      // close the splash screen
      splashScreen.setVisible (false);
      splashScreen.dispose ();
    }
    catch (ToolsModelException me)
    {
      // If the constructor throws, app is still null here and this call throws in turn. A
      // ToolsModelException does not exit, while other exceptions exit with -1.
      app.displayError (null, me);
    }
    catch (Exception e)
    {
      app.displayError (null, e);
      System.exit (-1);
    }
  }
}
