package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.jface.WorkbookFrame;
import com.ibm.ivb.jface.util.ImageUtil;
import com.ibm.ivm.tools.app.RunnableSplashScreen;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.webdav.ResourceFactory;

import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * MQAdapter is the top-level class extending an
 * abstract foundation class providing the mechanisms for starting 
 * the application menu bar, frame and browser.
 */

public class MQAdapter extends ToolkitApplication implements IAppConstants {
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
													"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
													"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
													"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
													"restricted by GSA ADP Schedule Contract with Example Corp."; 
													
	/**
	 * Static switches that apply to the whole process; they are set once from system property
	 * names in initializeSwitches.
	 */
	protected static boolean m_CICSEnabled = false;
	protected static boolean m_JavaEnabled = false;

	/** Cached Class object for com.ibm.mqao.mqab.app.MQAdapter */
	static Class adapterClass;
/**
 * A convenience construct for the application.
 */
public MQAdapter() {
	super();
	
   // The switches are set here, before any help handler or menu reads them.
   initializeSwitches();
}	
	/**
 * Loads the class for the specifed name.
 */
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
/**
 * Creates the frame for the Adapter application.
 */
public BrowserFrame createApplicationFrame() {
	WorkbookFrame frame = new WorkbookFrame();
	DragHelper.getInstance().initialize(frame);
	frame.setApplicationKey(getApplicationKey());
	// The predefined menus must be removed before buildMenuBar, otherwise they would already be in
	// the built menu bar.
	frame.removePredefinedMenu("MiClose");
	frame.removePredefinedMenu("MiPaneDetach");
	frame.removePredefinedMenu("MiPaneRestore");
	frame.removePredefinedMenu("MiDetachPage");
	frame.removePredefinedMenu("MWindows");
	frame.buildWorkbook();
	frame.buildMenuBar();
	frame.buildToolBar();
	frame.setTitle(getApplication().getString("MQAdapter"));
	
	// The MQAdapter Class object is cached in a static field and used to locate the brand image.
	frame.setIconImage (ImageUtil.loadImage(
		adapterClass != null ?
		adapterClass :
		(adapterClass = loadClass("com.ibm.mqao.mqab.app.MQAdapter")),
		"images/MQAOBrand.gif"));

	frame.activateAll();
	return frame;
}
/**
 * Performs post-frame creation processing 
 */
protected void frameCreated() {
	// Assumes the frame's controller is a WorkbookController; any other controller fails with a
	// ClassCastException.
	WorkbookController controller = (WorkbookController) m_Frame.getController();
	controller.toolActive();
	// The tool is activated before the superclass finishes its post-creation steps.
	super.frameCreated();
}
/**
 * Returns the application-specific file name
 */
protected String getApplicationFilestem() {
	return "MQAdapter";
}
/**
 * Returns the application help handler class object
 */
protected HelpHandler getApplicationHelpHandler() {
	return new MQAOHelpHandler();
}
/**
 * Returns the default extensions package name
 */
public  String getExtensionPackage() {
	return "com.ibm.mqao.mqab.extensions";
}
/**
 * Returns the default bounds for the frame on the screen.
 */
protected Rectangle getFrameDefaultBounds() {
	// Default frame: x 100, y 100, width 825, height 600.
	return new Rectangle(100,  100, 825, 600);
}
/**
 * Returns the persistent model used to load the tool.
 */
public IBaseModel getPersistentModel() {
	ApplicationModel am = (ApplicationModel) ((BrowserFrame) getFrame()).getController().getDefaultModel();
	// Returns the "Development" model held by the frame controller's default ApplicationModel.
	return (IBaseModel) am.getModel("Development");
}
/**
 * Returns a splash screen object for the application
 *
 */
public RunnableSplashScreen getSplashScreen() {
	return new MQAOSplashScreen();
}
/**
 * Creates a splash screen for the application
 */
public RunnableSplashScreen getSplashScreen(Frame frame) {
	return new MQAOSplashScreen(frame);
}
/**
 * Returns the frame title for the application.
 * @return Frame title
 */
public String getTitle() {
   String title = "";
   
   Application application = getApplication();
   // With no model file the title ends in the unsaved title string, for example "<app name> -
   // <unsaved>".
   if (m_ModelFile != null) {   
      title =
         application.getString("MQAdapter") +
         " - " +
         m_ModelFile.getName();
   } else {
      title =
         application.getString("MQAdapter") +
         " - " +
         application.getString("c3ml.dlg.UnsavedTitle");
   }
   
   return title;
}
/**
 * Performs one-time initialization of java and cics switches
 */
public void initializeSwitches() {
	final String javaName = "JAVA";
	Properties osProperties = System.getProperties();
	Enumeration javaNames = osProperties.propertyNames();
	// The check ignores case and looks only at property names, so -Djava=anything turns on the
	// Java switch.
	while (!m_JavaEnabled && javaNames.hasMoreElements()) {
		if (((String)javaNames.nextElement()).toUpperCase().equals(javaName))
			m_JavaEnabled = true;
	}
	// The two switches exclude each other; when the Java switch is on, CICS is never checked and
	// stays false.
	if (!m_JavaEnabled) {
		final String cicsName = "CICS";
		Enumeration cicsNames = osProperties.propertyNames();
		while (!m_CICSEnabled && cicsNames.hasMoreElements()) {
			if (((String)cicsNames.nextElement()).toUpperCase().equals(cicsName))
				m_CICSEnabled = true;
		}
	}
}
/**
 * Initializes the name of the workspace directory used
 * for saving and opening files.
 */
protected void initializeWorkspaceDirectory() {
	String workspaceDirectory = null;
	// get the preferences properties from the current Ivm profile
	Properties profileProperties = new Properties();
	String profileName = getApplication().getProfileName();
	try {
		// The stream is not closed here.
		profileProperties.load(new FileInputStream(profileName));
		workspaceDirectory = profileProperties.getProperty("preference.workspaceDir");
    } catch (FileNotFoundException e) {
        // no profile
	} catch (IOException e) {
		// profile could not be read
	}
	// The profile directory is used only when it is set and exists; otherwise the WebDAV doc root
	// is used.
	if (workspaceDirectory != null && new File(workspaceDirectory).exists())
		m_WorkspaceDirectory = workspaceDirectory;
	else {
		String docRoot = ResourceFactory.properties.getProperty("doc.root");
		// If doc.root is unset, docRoot is null and the path becomes "null" + separator +
		// "working".
		File workingDirectory = new File(docRoot + File.separator + "working");
		if (!workingDirectory.exists()) { // see if we can create it
			// If mkdir fails, the doc root itself becomes the workspace.
			if (workingDirectory.mkdir())
				m_WorkspaceDirectory = workingDirectory.getAbsolutePath();
			else  // give up, set it to the webdav doc root
				m_WorkspaceDirectory = docRoot;			
		}
		else
			m_WorkspaceDirectory = workingDirectory.getAbsolutePath();
	}
}
/**
 * Returns true if the CICS switch is enabled
 *
 */
public static boolean isCICSEnabled() {
	return m_CICSEnabled;
}
/**
 * Returns true if the java switch is enabled
 *
 */
public static boolean isJavaEnabled() {
	return m_JavaEnabled;
}
/**
 * The main method of the MQAdapter application.
 */
public static void main(String[] args) {
	ToolkitApplication application = null;
	try {
		application = new MQAdapter();
		application.initialize();
	} catch (ToolsModelException ex) {
		// If the MQAdapter constructor throws, application is still null when displayError is
		// called here.
		application.displayError(null, ex);
	} catch (Exception ex) {
		application.displayError(null, ex);
		// Only exceptions that are not ToolsModelException end the process; a model error is
		// reported and main returns.
		System.exit(-1);
	}
}
}
