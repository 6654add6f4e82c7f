/*
 * Shows context help for tool elements and node types by starting external help processes. An
 * element becomes a topic key (its tag name, the entity it references, or tag plus label), which
 * is resolved to a URL through the base HelpHandler; when no URL is found, the default page of the
 * help file is shown. Primitive node types are first looked up as .htm files under the language
 * directory and opened with a direct viewer command. Other topics go through showURLInternal,
 * which starts the stub executable with run and topic file names unique to this handler instance.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.NLDirectoryLocator;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import org.w3c.dom.Element;

public abstract class C3MLHelpHandler extends HelpHandler implements IUIConstants {
	private static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ "\nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63"
			+ " \n(C) Copyright Example Vendor 2001 - All Rights Reserved. "
			+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure"
			+ " \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Names of this handler's run and topic files in the install directory, for example run42.txt
	 * and top42.txt.
	 */
	private String m_Runfile;
	private String m_Topicfile;

	protected String m_WindowName;
	protected String m_HelpChmFilename;
	protected String m_HelpRelativePathname;
	protected File m_HelpInstallPath;
	protected File m_HelpInstallNLPath;
	protected File m_HelpChmFileNLPath;
	protected File m_RunFilePath;
	protected File m_TopicFilePath;
	protected File m_HelpExec;
	/**
	 * Last viewer started by showURL; it is destroyed before the next one starts.
	 */
	protected Process m_ProcessForPrimitives;
	protected Process m_ProcessForMainHelp;
	
	
	public C3MLHelpHandler()
	{
		super();
		setExternalBrowser(false);
		setNewBrowserWindow(false);
		setBaseName("/");
		// The abstract hooks below are called from this constructor, so overrides must not rely on
		// the subclass's own fields, which are still unset here.
		setPathNeeded(false);

		m_HelpChmFilename = getChmFile();
        m_HelpRelativePathname = getInstallPath();
		m_HelpInstallPath = new File(m_HelpRelativePathname);
		m_HelpExec = new File(m_HelpInstallPath, "stub.exe");
		m_WindowName = getWindowName();
		super.setHelpFileName(getAppHelpFileName());
		// The language-specific help directory is chosen by NLDirectoryLocator from the install
		// path, with the en_US directory passed alongside it.
		m_HelpInstallNLPath =
			NLDirectoryLocator.locate(
				m_HelpInstallPath,
				new File(m_HelpInstallPath, "en_US"));
		m_HelpChmFileNLPath =
			new File(m_HelpInstallNLPath, m_HelpChmFilename);

		int uniquenumber = new Random().nextInt();
		// Negative values are flipped so the names carry no minus sign, e.g. -42 gives run42.txt;
		// Integer.MIN_VALUE has no positive counterpart and stays negative.
		if (uniquenumber < 0) {
			uniquenumber = (-1) * uniquenumber;
		}

		String unique = new Integer(uniquenumber).toString();
		m_Runfile = new StringBuffer("run").append(unique).append(".txt").toString();
		m_Topicfile = new StringBuffer("top").append(unique).append(".txt").toString();

		m_RunFilePath = new File(m_HelpInstallPath, m_Runfile);
		m_TopicFilePath = new File(m_HelpInstallPath, m_Topicfile);

	}

	public void displayHelp(String elementName) {

		String urlString = getURLName(elementName);
		// getURLName returns its argument unchanged when no URL could be formed, so equality means
		// no topic was found and the default page is shown instead.
		if (urlString.equals(elementName)) {
			urlString = getDefaultHtmInChm();
			showURL(urlString);
		} else {
			showURL(urlString);
		}
	}
	public void displayHelp(Element element) {

		String name = null;
		if (ToolsModelUtil.isReference(element)) {
			name = ToolsModelUtil.getEntityFromReference(element);
		} else {
			name = element.getTagName();
		}

		displayHelp(name);

	}
	public void displayHelp(Element element, String name) {

		String elementName = null;
		if (ToolsModelUtil.isReference(element)) {
			elementName = ToolsModelUtil.getEntityFromReference(element);
		} else {
			elementName = element.getTagName();
		}
       
		// The key joins the element key and the name, e.g. tag Node and name MyNode give
		// Node_MyNode; if that key has no URL, the element-only help is tried.
		String pathname = elementName + "_" + name;
		String urlString = getURLName(pathname);
		if (urlString.equals(pathname)) {
			displayHelp(element);
		} else {
			showURL(urlString);
		}

	}

	public boolean displayISVNodeTypeHelp(Element type) {
       
		String type_name = type.getTagName();
		String label = type.getAttribute("xmi.label");

		label = removeSpaces(label);

		String packageName =
			type.getAttribute("package");
		   
		if (packageName == null) {
			packageName = "";										  
		}

		 
			
		String tempp = packageName.replace('.', File.separatorChar);
		String urlString;
		File file ;

		// Up to three files are tried in order under the language directory, and the first that
		// exists is opened: package path/tag_label.htm (skipped for an empty package), extension
		// package path/tag_label.htm, then extension package path/tag.htm. For example, package
		// a.b, tag X and label My Node give a/b/X_MyNode.htm with / as separator.
		if(!tempp.equals("")){

			urlString = new StringBuffer(tempp).append(File.separator).append(type_name).append("_").append(label).append(".htm").toString();
		    file = new File(m_HelpInstallNLPath, urlString);
		
			if (file.exists()) {
		      showURL(file, type_name);
		       return true;
	      }
        }
		   
	    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		String extensionPack = app.getExtensionPackage();

		String temp = extensionPack.replace('.', File.separatorChar);
		

		urlString = temp + File.separator + type_name + "_" + label + ".htm";
		file =
			new File(m_HelpInstallNLPath, urlString);
		if (file.exists()) {
			showURL(file, type_name);
			return true;
		}

		urlString = temp + File.separator + type_name + ".htm";
		file =
			new File(m_HelpInstallNLPath, urlString);
		if (file.exists()) {
			showURL(file, type_name);
			return true;
		}

		return false;
	}
	/**
	 * Displays the help for the type of the given node, if the model knows it.
	 */
	public void displayNodeHelp(Element node, IBaseModel model) {

		Element type = model.getType(node);
		if (type != null)
			displayNodeTypeHelp(type, model);
	}
       
	public void displayNodeTypeHelp(
		Element type,
		IBaseModel model) {

       		String isPrimitive = type.getAttribute("isPrimitive");

       		// Only the exact value true marks a primitive; any other value takes the tag-name help
       		// path.
       		if(isPrimitive != null && isPrimitive.equals("true") ){
       		
       			if(displayISVNodeTypeHelp(type)==false){			//Attempt to display ISV Primitive Help 
	       			String label = type.getAttribute("xmi.label");
	       			label = removeSpaces(label);
				
				    displayHelp(type, label);
       			}
       		}
       		else{
           displayHelp(type);			//Attempt to display <nodetype> specific Help
       		}

	}
	public abstract String getAppHelpFileName();

	public String[] getBrowserList() {
		String[] browsers = new String[1];
		browsers[0] = "Internet Explorer";
		return browsers;
	}

	public abstract String getChmFile();

	public abstract String getDefaultHtmInChm();

	/**
	 * The page shown when a popup has no help of its own; the default page of the help file.
	 */
	public String getDefaultHtmPopup() {
		return getDefaultHtmInChm();
	}

	public abstract String getInstallPath();

	public String getURLName(String elementName) {
		String urlString = super.getURLName(elementName);

		try {
			// Only the path part of the base handler's URL is kept, and its first character is
			// then cut, e.g. file:/help/a.htm gives help/a.htm; a malformed URL returns the
			// element name unchanged as a not-found marker.
			urlString = new URL(urlString).getFile();
		} catch (MalformedURLException noUse) {
			return elementName; 
		}

		urlString = urlString.substring(1);
		return urlString;
	}

	public abstract String getWindowName();
	
	private String removeSpaces(String label) {

		if (label == null) {
			label = "";
		}

		label = label.trim();
		boolean nospace = false;

		// Each pass removes the last remaining space until none is left, e.g. a label of " My Node
		// " trims to My Node and ends as MyNode; only space characters are removed.
		while (nospace == false) {
			int spaceIndex = label.lastIndexOf(" ");
			if (spaceIndex >= 0) {
				label = new StringBuffer(label.substring(0, spaceIndex)).append(label.substring((spaceIndex + 1), label.length())).toString();
				continue;
			}
			nospace = true;
		}
		return label;
	}
	public void showURL(File url,String title) {

          ToolkitApplication app = ToolkitApplication.getToolkitApplication();

          if(m_ProcessForPrimitives != null){
	          m_ProcessForPrimitives.destroy();
          }

      
		  // The title and the file path are quoted so they may contain spaces; a failed launch is
		  // reported through the application's error display.
		  String command = "hh -800 -title\"" + title	 + "\" \"" + url.getAbsolutePath() + "\""; 

	      Runtime runner = Runtime.getRuntime();		
        try{
	        m_ProcessForPrimitives = runner.exec(command); 
          }
          catch (IOException ex){

			app.displayError(null, ex);

        }
		
		

	}
	/**
	 * External requests take the same path as internal ones, so help opens through the stub
	 * executable in both cases.
	 */
	protected boolean showURLExternal(String urlString) {
		return showURLInternal(urlString);
	}

	protected boolean showURLInternal(String urlString) {

		// Only .htm topics are handled; anything else returns false without writing files or
		// starting a process.
		if (!urlString.endsWith(".htm"))
			return false;

		ToolkitApplication app = ToolkitApplication.getToolkitApplication();

		FileWriter fos = null;
		// If the run file cannot be created, the topic file is written instead with the help file
		// path and the topic URL, one per line, and the method returns true without starting the
		// stub.
		try {
			fos = new FileWriter(m_RunFilePath);
		} catch (IOException e) {
			fos = null;
			try {

				fos = new FileWriter(m_TopicFilePath);
				
				String toFile = m_HelpRelativePathname + File.separator + m_HelpChmFilename;
				fos.write(toFile + "\n");

				fos.write(urlString + "\n");
				fos.close();

			} catch (IOException ioe) {

				app.displayError(null, ioe);
			}

			return true;
		}

		
		try {

			fos.close();
		} catch (IOException ks) {
			app.displayError(null, ks);
		}

		File installPath = m_HelpInstallPath;
		if (installPath.isDirectory()) {

			// Every regular file here whose name starts with run or top and ends in .txt is
			// deleted, a pattern that also matches this handler's own run and topic file names.
			String[] children = installPath.list();
			for (int i = 0; i < Array.getLength(children); i++) {

				File file =
					new File(
						new StringBuffer(installPath.getAbsolutePath()).append(File.separator).append(children[i]).toString());
				if (file.isFile()
					&& (children[i].startsWith("run") || children[i].startsWith("top"))
					&& children[i].endsWith(".txt")) { 

					file.delete();
				}
			}
		}

		String helpExec = m_HelpExec.getAbsolutePath();
		String helpInstallPath = m_HelpInstallPath.getAbsolutePath();
		String helpChmFileInstallPath = m_HelpChmFileNLPath.getAbsolutePath();

		// Each argument is quoted: install path, run file name, topic file name, window name,
		// language-specific help file path and topic URL.
		String command = "\"" + helpExec + "\"" + " \"" + helpInstallPath + "\" \"" + m_Runfile + "\" \"" + m_Topicfile + "\" \"" + m_WindowName + "\" \"" + helpChmFileInstallPath + "\" \"" + urlString + "\"";

		Runtime runner = Runtime.getRuntime();
		try {
			// The stub process is kept in m_ProcessForMainHelp; a launch failure is reported and
			// the method returns false.
			m_ProcessForMainHelp = runner.exec(command);
		} catch (IOException ex) {
			app.displayError(null, ex);
			return false;
		}
		return true;
	}
}
