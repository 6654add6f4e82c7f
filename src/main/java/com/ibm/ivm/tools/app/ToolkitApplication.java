package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.AbstractApplication;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.StandardFrame;
import com.ibm.ivb.jface.parts.StatusLine;
import com.ibm.ivb.jface.parts.TaskIndicator;
import com.ibm.ivb.sguides.SmartGuideManager;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IMessageKey;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertyDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.beans.Customizer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

/**
 * toolkit specific (but abstract) superclass of the App class.
 * This contains code that is shared between all toolkit
 * appplications.
 */


public abstract class ToolkitApplication implements AbstractApplication, IUIConstants, IMessageKey {

	private static final String copyright = "Licensed Material - Property of Example Corp \n" + "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" + 
		"(C) Copyright Example Corp 2001 - All Rights Reserved. \n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with Example Corp.";
	                                              
	protected static ToolkitApplication       m_toolkit;
	protected String                          m_AppKey;
	protected BrowserFrame                    m_Frame;
	protected File                            m_ModelFile;
	protected LocalClipboard			      m_Clipboard;
	protected PropertyDialog			      m_propertyDialog = null;
	protected RunnableSplashScreen            m_splashScreen = null;
	protected Properties                      m_systemPreferences;
	protected String                          m_WorkspaceDirectory = null;
	public static final String                CLIPBOARD_NAME = "XML Element"; //$NON-NLS-0$
	public static final String                CLIPBOARD_CLASS = "org.w3c.dom.Element"; //$NON-NLS-0$
	protected C3MLUndoManager                 m_UndoManager = new C3MLUndoManager();
	protected static final String             m_userWkspDir = "working"; //$NON-NLS-0$
	private static String                     m_progressPercentage;
	private StatusLine                        m_progressStatus;
	private TaskIndicator                     m_progressTask;


public ToolkitApplication()
{
	this((String[]) null);
}
public ToolkitApplication(String[] arguments)
{
	super();
	// The most recently constructed instance becomes the one returned by getToolkitApplication.
	m_toolkit = this;
}
public abstract BrowserFrame createApplicationFrame();
/**
 * Message boxes are always shown later on the event dispatch thread, so these methods return
 * before the user sees the dialog.
 */
private void createMessage(Component parent, String message, int msgType)
{
	Trace.getTraceObject().logNamedTraceData(this, "createMessage", message, Integer.toString(msgType));
	SwingUtilities.invokeLater(new RunnableMessageBox(parent, message, msgType));
}
/**
 * If building the message fails, the failure is reported through the Throwable overload instead.
 */
public void displayError(Component context, ToolsModelException exception)
{
	try
	{
		createMessage(context, exception.getMessage(), JOptionPane.ERROR_MESSAGE);
	} catch (Exception e)
	{
		displayError(context, (Throwable) e);
	}
}
public void displayError(Component context, String message)
{
	displayError(context, message, true);
}
public void displayError(Component context, String message, boolean need_to_translate)
{
	if (need_to_translate)
		createMessage(context, getApplication().getString(message), JOptionPane.ERROR_MESSAGE);
	else
		createMessage(context, message, JOptionPane.ERROR_MESSAGE);
}
public void displayError(Component context, Throwable exception)
{
	ModelMessages messages = ModelMessages.getInstance();

	String className = exception.getClass().getName();
	String message = exception.getMessage();
	String messageToDisplay;

	// A null or empty exception message uses C3ML0068; otherwise C3ML0067 also includes the
	// message.
	if (message != null)
		if (!message.equals("")) //$NON-NLS-1$
			messageToDisplay = messages.getString("C3ML0067", className, className, message);
		else
			messageToDisplay = messages.getString("C3ML0068", className, className);
	else
		messageToDisplay = messages.getString("C3ML0068", className, className);
	Trace.getTraceObject().logStackTrace(this, "displayError", exception); //$NON-NLS-1$
	createMessage(context, messageToDisplay, JOptionPane.ERROR_MESSAGE);
}
public void displayInfo(Component context, String message)
{
	createMessage(context, message, JOptionPane.INFORMATION_MESSAGE);
}
protected void displayLogo()
{
	// display the splash screen only if s/he has not checked "Don't display this splash screen again"
	if ("true".equals(m_systemPreferences.getProperty("_JFaceGeneralShowLogo", "true")))//$NON-NLS-2$ //$NON-NLS-1$
	{
		m_splashScreen = getSplashScreen();

		if (m_splashScreen != null)
			m_splashScreen.run();
	}

}
protected void frameCreated()
{
	m_progressPercentage = getApplication().getString("c3ml.Progress.Percent");
	m_progressStatus = ((StandardFrame) m_Frame).getStatusLine();
	if (m_progressStatus != null)
		m_progressTask = m_progressStatus.getTaskIndicator();

}
public Application getApplication()
{
	if (m_AppKey == null)
		return Application.getApplication();

	return Application.getApplication(m_AppKey);
}
protected abstract String getApplicationFilestem();
protected HelpHandler getApplicationHelpHandler()
{
	return null;
}
public String getApplicationKey()
{
	return m_AppKey;
}
public LocalClipboard getClipboard()
{
	return m_Clipboard;
}
/**
 * Builds the customizer class name from the element type's "package" and "xmi.label" attributes,
 * falling back to the element's node name and the extension package.
 */
public String getCustomizerFQClassName(IBaseModel model, Element element)
{
	if (ToolsModelUtil.isReference(element))
	{
		element = model.resolveReference(element);
	}

	String extension_package;
	String class_name = null;

	String base_name = null;

	Element element_type = null;

	String customizer_class = null;

	String customizer_suffix = "Customizer"; //$NON-NLS-1$

	int existing_class_behaviour = 0;

	element_type = model.getType(element);

	if (element_type != null)
	{
		base_name = element_type.getAttribute("xmi.label"); //$NON-NLS-1$
		class_name = element_type.getAttribute("package"); //$NON-NLS-1$
	}

	if ((base_name == null) || base_name.equals("")) //$NON-NLS-1$
		base_name = element.getNodeName(); // Class name

	// With no type package and no extension package the result is unqualified, e.g.
	// "FooCustomizer"; otherwise it is "pkg.FooCustomizer".
	if ((class_name == null) || class_name.equals("")) //$NON-NLS-1$
	{
		extension_package = getExtensionPackage();
		if ((extension_package == null) || extension_package.equals(""))
		{
			customizer_class = new StringBuffer().append(base_name).append(customizer_suffix).toString();
		}
		else
			customizer_class = new StringBuffer().append(extension_package).append(".").append(base_name) //$NON-NLS-1$
				.append(customizer_suffix).toString();
	}
	else
		customizer_class = new StringBuffer().append(class_name).append(".").append(base_name).append(customizer_suffix) //$NON-NLS-1$
			.toString();

	return customizer_class;

}
public abstract String getExtensionPackage();
public Frame getFrame()
{
	return m_Frame;
}
/**
 * Loads an icon from the class path, such as "com/ibm/ivm/tools/common/images/cut.gif"; a name
 * not found there is read as a file.
 */
public ImageIcon getIcon(String resourcePath)
{
	java.net.URL url = ToolkitApplication.class.getClassLoader().getResource(resourcePath);
	return url != null ? new ImageIcon(url) : new ImageIcon(resourcePath);
}
/**
 * The number of compound actions the model's undo history keeps.
 */
public int getMaximumUndoableActions()
{
	return 20;
}
protected Rectangle getFrameDefaultBounds()
{
	return new Rectangle(100, 100, 800, 600);
}
/**
 * Method to return any message that relates to editing of a model element.
 * The message returned relates to the access locking of the element.
 * If nothing applies, the method returns null.
 * @return String containing the locking message, or null.
 * @param model the base model.
 * @param element the XML element.
 */
public String getLockingMessage(IBaseModel model, Element element)
{
	if (model.isUsingWebRepository())
	{
		Element usage_context = element;

		if (!ToolsModelUtil.isReference(element))
		{
			/*
			 * If the first element of the tree is identifiable then we have something 
			 * to actually wrap a usage_context around.  Otherwise there is no way 
			 * that the user would be able to check the thing out/in, so no point 
			 * bothering them with the notice.
			 */
			Element current_document = element.getOwnerDocument().getDocumentElement();

			if (!model.isIdentifiableElement(current_document))
				return null;

			usage_context = model.createReference(current_document);
		}

		if (!model.isEntityEditable(usage_context))
		{
			String type_name = model.getElementDisplayName(usage_context);
			// usage_context cannot be edited; is in read-only mode; is 
			// locked by another user; or is not even checked-out.
			if (model.isLocked(usage_context))
			{
				// locked by someone else.
				String[] locking_users = model.getLockingUser(usage_context);
				// Only the first locking user is named in the message.
				MessageFormat formatter = new MessageFormat(Application.getApplication().getString("c3ml.msg.DocumentLocked"));
				return formatter.format(
					new String[] {
						type_name,
				    locking_users[0]
				});
			} else
			{
				MessageFormat formatter = new MessageFormat(Application.getApplication().getString("c3ml.msg.DocumentNotCheckedOut"));
				return formatter.format(new String[] { type_name });
			}
		}
	}
	return null;
}
public File getModelFile()
{
	return m_ModelFile;
}
/**
 *	Return an instance for the user's actual persistent model
 */
public abstract IBaseModel getPersistentModel();
private Rectangle getPreferredBounds()
{
	Rectangle result = getFrameDefaultBounds();

	// Saved bounds are stored under "Frame." plus the frame ID as four whitespace-separated
	// integers, for example "10 20 800 600".
	String savedBounds = m_systemPreferences.getProperty(new StringBuffer().append("Frame.").append(m_Frame.getID()).toString()); //$NON-NLS-1$

	if (savedBounds == null)
		return result;

	// Fewer than four tokens makes nextToken throw NoSuchElementException, which is not caught
	// here.
	StringTokenizer tokenizer = new StringTokenizer(savedBounds);
	String x = tokenizer.nextToken();
	String y = tokenizer.nextToken();
	String width = tokenizer.nextToken();
	String height = tokenizer.nextToken();

	int x_value = result.x;
	int y_value = result.y;
	int width_value = result.width;
	int height_value = result.height;

	// A NumberFormatException leaves every value not yet parsed at its default, so "10 20 abc 600"
	// yields x=10, y=20 with the default width and height.
	try
	{
		x_value = Integer.parseInt(x);
		y_value = Integer.parseInt(y);
		width_value = Integer.parseInt(width);
		height_value = Integer.parseInt(height);
	} catch (NumberFormatException e)
	{
	}

	result = new Rectangle(x_value, y_value, width_value, height_value);

	return result;
}
/**
 * The dialog is created once and reused; each reuse resets it to editable.
 */
public PropertyDialog getPropertyDialog()
{
	if (m_propertyDialog == null)
	{
		m_propertyDialog = new PropertyDialog();
	} else
	{
		m_propertyDialog.setEditable(true);
	}
	return m_propertyDialog;
}
protected RunnableSplashScreen getSplashScreen()
{
	return null;
}
protected RunnableSplashScreen getSplashScreen(Frame frame)
{
	return null;
}
public String getTitle()
{
	String Title = ""; //$NON-NLS-1$
	if (m_ModelFile != null)
		Title = m_ModelFile.getAbsolutePath();

	return Title;
}
public static ToolkitApplication getToolkitApplication()
{
	return m_toolkit;
}
protected Trace getTraceManager()
{
	return new Trace();
}
public C3MLUndoManager getUndoManager()
{
	return m_UndoManager;
}
public String getUserExtensionPackagePath()
{
	// getExtensionPackage must not return null here, or the StringBuffer constructor throws.
	StringBuffer extension_package_path = new StringBuffer(getExtensionPackage());

	int offset;

	String user_package = getExtensionPackage();

	offset = user_package.indexOf(".", 0);

	while (offset != -1)
	{
		// The separator is written into the copy while indexOf scans the untouched original, so
		// both positions stay aligned; "com.acme.ext" becomes "com\acme\ext".
		extension_package_path.setCharAt(offset, '\\');
		offset = user_package.indexOf(".", offset + 1);
	}

	return extension_package_path.toString();
}
/**
 * Resolved lazily from the profile; a configured directory that no longer exists falls back to
 * user.dir.
 */
public String getWorkspaceDirectory()
{
	if (m_WorkspaceDirectory == null)
	{
		Properties profile = getApplication().getProfile();

		String defaultWkspDir = System.getProperty("user.dir"); //$NON-NLS-0$
		m_WorkspaceDirectory = profile.getProperty("preference.workspaceDir", defaultWkspDir); //$NON-NLS-0$

		File wkspDir = new File(m_WorkspaceDirectory);
		if (wkspDir.exists())
		{
		} else
			m_WorkspaceDirectory = defaultWkspDir;
	}

	return m_WorkspaceDirectory;
}
private static void initSGButton(SmartGuideManager appSGM, String menuResourceName, String buttonTextName, String buttonMnemName)
{
	Object parts[] = new Object[3];
	Application.getApplication().parseMenuResource(menuResourceName, parts);

	appSGM.putProperty(buttonTextName, (String) parts[0]);
	// A mnemonic is set only when the menu resource gives one and it is a letter.
	if (parts[1] != null)
		if (Character.isLetter(((Character) parts[1]).charValue()))
			appSGM.putProperty(buttonMnemName, (Character) parts[1]);
}
protected void initSGManager()
{
	SmartGuideManager appSGM = SmartGuideManager.getManager();
	appSGM.initialize(true);
	appSGM.setLookAndFeel("com.ibm.ivb.sguides.cb.CBLookAndFeel"); //$NON-NLS-1$

	initSGButton(appSGM, "c3ml.sg.Help", "HelpButtonText", "HelpButtonM"); //$NON-NLS-0$ //$NON-NLS-1$

	initSGButton(appSGM, "c3ml.sg.Finish", "FinishButtonText", "FinishButtonM"); //$NON-NLS-0$ //$NON-NLS-1$
	initSGButton(appSGM, "c3ml.sg.Cancel", "CancelButtonText", "CancelButtonM"); //$NON-NLS-0$ //$NON-NLS-1$

	initSGButton(appSGM, "c3ml.sg.Next", "NextButtonText", "NextButtonM"); //$NON-NLS-0$ //$NON-NLS-1$
	initSGButton(appSGM, "c3ml.sg.Back", "BackButtonText", "BackButtonM"); //$NON-NLS-0$ //$NON-NLS-1$
}
/**
 * The order matters: system preferences must be loaded before the logo check and frame bounds, the
 * application must be initialized before trace starts, and the status line must exist before
 * progress updates.
 */
public void initialize()
{
	Application app = getApplication();

	// read the system preference values
	m_systemPreferences = new Properties();
	String prefFile = app.getSystemProfileName();

	FileInputStream fis;
	try
	{
		// A missing or unreadable system profile leaves the preferences empty, so the defaults
		// apply.
		fis = new FileInputStream(prefFile);
		m_systemPreferences.load(fis);
	} catch (FileNotFoundException e)
	{			// $JL-EXC$
	} catch (IOException e)
	{			// $JL-EXC$
	}

	/*
	    * display the logo
	    */
	displayLogo();

	// Add the current install directory to the classpath.
	String user_dir = new File(".").getAbsolutePath(); //$NON-NLS-0$
	// The path from File(".") ends in a separator then "."; dropping two characters removes both,
	// so "/opt/app/." becomes "/opt/app", which is placed before the existing class path.
	String current_dir = user_dir.substring(0, user_dir.length() - 2);
	Properties sys_properties = System.getProperties();
	sys_properties.put(
		"java.class.path", //$NON-NLS-0$
	  new StringBuffer(current_dir).append(System.getProperty("path.separator")) //$NON-NLS-0$
		.append(System.getProperty("java.class.path")) //$NON-NLS-0$
		.toString());
	// Only the java.class.path property changes; the class loaders already running are not
	// affected.
	System.setProperties(sys_properties);

	initializeWorkspaceDirectory();

	String test_config = getApplicationFilestem();

	if ((test_config != null) && !test_config.equals("")) //$NON-NLS-1$
	{
		app.setResourceFileName(test_config);

		app.setCurrentConfiguration(test_config, true);

	}

	app.initialize();

	// Create initialise the trace subsystem

	Trace trace_manager = getTraceManager();

	Trace.setTraceObject(trace_manager);

	trace_manager.initializeTrace();

	Trace.getTraceObject().logNamedTrace(this, "initialize", "Trace starting"); //$NON-NLS-1$

	HelpHandler hh = getApplicationHelpHandler();

	if (hh != null)
		app.setHelpHandler(hh);

	Tool.setGlobalSynchronousDispatch(true);

	MenusConfiguration.getInstance();

	// Create and set up the frame in which this application runs.

	m_Frame = createApplicationFrame();
	((Component) m_Frame).setBounds(getPreferredBounds());
	// Caches the status line and task indicator; the frame is assumed to be a StandardFrame.
	frameCreated();

	initSGManager();

	m_Clipboard = new LocalClipboard((DefaultController) (m_Frame.getController()));

	getApplication().setLAFSelectionVisible(false);

	((Component) m_Frame).setVisible(true);
	((JFrame) m_Frame).getContentPane().repaint();
	// Startup work and closing the splash screen are queued to run after the frame is shown.
	SwingUtilities.invokeLater(new XMLStartupEvent(m_Frame));

	if (m_splashScreen != null)
		SwingUtilities.invokeLater(new CloseSplashScreenRunnable(m_splashScreen));
}
/**
 * If user earlier inserted the wkspDir via the Preferences Smartguide, then use that wkspDir.
 * Else, use "working" subdirectory. If not previously created, create it. 
 */
protected void initializeWorkspaceDirectory()
{
	String wkspDirRef = null;

	Properties profile = new Properties();
	Application app = getApplication();
	String appProfileName = app.getProfileName();

	FileInputStream fis;

	try
	{
		fis = new FileInputStream(appProfileName);
		profile.load(fis);
		wkspDirRef = profile.getProperty("preference.workspaceDir"); //$NON-NLS-0$
	} catch (FileNotFoundException e)
	{			// $JL-EXC$
	} catch (IOException e)
	{			// $JL-EXC$
	}

	if ((wkspDirRef != null) && (new File(wkspDirRef).exists()))
	{
		m_WorkspaceDirectory = wkspDirRef;
	} else
	{
		// use "working" subdirectory as the default workspace directory.
		// if not already created, create it
		String user_dir = new File(".").getAbsolutePath(); //$NON-NLS-0$
		// Only the trailing "." is dropped here, keeping the separator, so "working" can be
		// appended directly: "/opt/app/." becomes "/opt/app/working".
		String current_dir = user_dir.substring(0, user_dir.length() - 1);

		File dirRef = new File(new StringBuffer(current_dir).append(m_userWkspDir).toString());
		// If the "working" directory cannot be created, the workspace falls back to the install
		// directory with its trailing separator.
		if (!dirRef.exists())
			if (dirRef.mkdir())
				m_WorkspaceDirectory = dirRef.getAbsolutePath();
			else
				m_WorkspaceDirectory = current_dir;
		else
			m_WorkspaceDirectory = dirRef.getAbsolutePath();
	}
}
/**
 * An invalid class name or a missing class falls back to whether the element has attributes;
 * instantiation or access failures show an error and return false.
 */
public boolean isCustomizable(IBaseModel model, Element element)
{
	boolean has_customizer = false;

	String customizer_class = getCustomizerFQClassName(model, element);
	ModelMessages ml = ModelMessages.getInstance();
	try
	{
		if (!C3MLUtil.isClassNameValid(customizer_class))
			return model.hasAttributes(element);

		// Try to locate the customizer class. It is a Bean component
		// We need it to be accessible for running the Property Editor

		// Does the customizer for 'element' have a class? Try to load it
		Customizer customizer = (Customizer) Class.forName(customizer_class).newInstance();

		has_customizer = true;
	} catch (ClassNotFoundException e)
	{ // $JL-EXC$
		/* If the Customizer class does not exist, check if the element has some attributes */
		has_customizer = model.hasAttributes(element);
	} catch (InstantiationException e1)
	{
		displayError(null, ml.getString("C3ML0019", customizer_class), false);
	} catch (IllegalAccessException e2)
	{
		displayError(null, ml.getString("C3ML0020", customizer_class), false);
	}

	return has_customizer;
}
private void paintProgressIndictorImmediately()
{
	Dimension d = ((Component) m_progressStatus).getSize();
	((JComponent) m_progressStatus).paintImmediately(0, 0, d.width, d.height);
}
/**
 * This method should only be called when model is known to be dirty.
 * Prompt to save the unsaved work.
 * Administers actions based on user's response to prompt.
 * 
 * @param tool the tool doing the save
 * @return true if the user proceeded, false if they cancelled
 */
public boolean promptAndSave(Tool tool)
{
	Application app = tool.getApplication();

	boolean returnResult = false;
	String message;

	/**
	 * If this is a new workspace that has not yet been saved, supply the user with
	 * a different message so that they know that it is new.
	 */
	File modelFile = getModelFile();
	if (modelFile == null)
	{
		message = app.getString("c3ml.msg.PromptToSave1"); //$NON-NLS-0$
	} else
	{
		MessageFormat formatter = new MessageFormat(app.getString("c3ml.msg.PromptToSave")); //$NON-NLS-0$
		String fileName = modelFile.getAbsolutePath();
		message = formatter.format(new String[] { fileName });
	}

	String[] choices = new String[] { app.getString("c3ml.dlg.YesButton"), //$NON-NLS-1$
	app.getString("c3ml.dlg.NoButton"), //$NON-NLS-1$
	app.getString("c3ml.dlg.CancelButton") //$NON-NLS-1$
	};

	int confirm = JOptionPane.showOptionDialog(
		getFrame(),
		message,
		getTitle(),
		JOptionPane.YES_NO_CANCEL_OPTION,
		JOptionPane.WARNING_MESSAGE,
		null,
		choices,
		choices[0]);

	/**
	 * Perform the save if that was selected.
	 */
	if (confirm == JOptionPane.YES_OPTION)
	{
		Trace.getTraceObject().logNamedTrace(this, "promptAndSave", "Saving workspace");

		// Save it ---- return dependent on confirmation
		if (modelFile == null)
			returnResult = new SaveAsAction(tool).saveAs(); 
		else
			returnResult = new SaveAction(tool).save();

	} else if (confirm == JOptionPane.NO_OPTION)
	{
		Trace.getTraceObject().logNamedTrace(this, "promptAndSave", "Not saving workspace");

		// Don't save it but return true becasue they want to proceed ---- NO option
		returnResult = true;
	} else if (confirm == JOptionPane.CANCEL_OPTION)
	{
		Trace.getTraceObject().logNamedTrace(this, "promptAndSave", "Cancelled");

		// Caller returned false means don't proceed ---- CANCEL option
		returnResult = false;
	}

	// return to the caller, true if the caller may proceed.
	return returnResult;
}
/** Refresh the title bar of this application
 *
 */
public void refreshTitle()
{
	m_Frame.setTitle(getTitle());
}
public void setApplicationKey(String key)
{
	m_AppKey = key;
}
public void setModelFile(File newModelFile)
{
	m_ModelFile = newModelFile;
}
/**
 * m_progressTask is null if the status line had no task indicator, and then this throws.
 */
public void setProgressIndicatorProgress(int percentComplete)
{
	if (m_progressStatus != null)
	{
		m_progressTask.setValue(percentComplete);
		paintProgressIndictorImmediately();
	}
}
public void setProgressIndicatorStatus(IProgressEventData eventData)
{
	if (m_progressStatus != null)
	{
		if (eventData.isStartProgressReport())
		{
			m_progressStatus.setMessage(eventData.getStatus());
			m_progressStatus.setStatusIcon(StatusLine.waitIcon);
			TaskIndicator tIndirector = m_progressStatus.getTaskIndicator();
			// The style value 4 is passed through to TaskIndicator unchanged, and the range is set
			// to 0 to 100 percent.
			tIndirector.setStyle(4);
			tIndirector.initializeProgress(0, 100, 0);
			tIndirector.setPostfixText(m_progressPercentage);

		} else
		{
			// Message history is turned off before the final status is shown.
			m_progressStatus.setMessageHistoryEnabled(false);
			m_progressStatus.setMessage(eventData.getStatus());
			m_progressStatus.setStatusIcon(StatusLine.okIcon);
			m_progressTask.setActive(false);
		}
		paintProgressIndictorImmediately();
	}
}
/**
 * Only the in-memory profile is changed here; initializeWorkspaceDirectory reads the profile file
 * on disk.
 */
public void setWorkspaceDirectory(String workspaceDir)
{
	m_WorkspaceDirectory = workspaceDir;
	Application app = getApplication();
	app.getProfile().setValue("preference.workspaceDir", m_WorkspaceDirectory);
}
}
