package com.ibm.ivm.tools.log;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.model.IMessageKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JPanel;

public abstract class BaseLogView extends C3MLTool implements IMessageKey {

	private static final String copyright = Copyright.notice;

	protected JPanel contentPane;
	private String msgDelimiter;
	private String lineSeparator = null;

	private static String[] eventList = {
		"com.ibm.ivm.tools.log.LogEvent",	
		"com.ibm.ivm.tools.app.AppSavingEvent"	
	};

	
	public BaseLogView() {
		super();
		// The content pane exists from construction on, so getView never returns null even before
		// the tool is installed.
		contentPane = new JPanel(new BorderLayout());
	}
	
	/**
	 * Create the MenuData for a popup menu
	 */
	public MenuData createPopupMenuData() {
		// Returns null by default; subclasses override it to give the popup menu its items.
		return null;
	}

	
	public String getLineSeparator() {
		// The separator is read once and cached; if the property is missing, "\n" is used.
		if (lineSeparator == null)
			lineSeparator = System.getProperties().getProperty("line.separator", "\n");
		return lineSeparator;
	}

	
	/**
	 * @return String[]
	 */
	public String[] getLinkEventNames() {
		return eventList;
	}

	
	public String getMessageDelimiter() {
		// A null delimiter, at start or after setMessageDelimiter(null), falls back to the line
		// separator on next read.
		if (msgDelimiter == null)
			msgDelimiter = getLineSeparator();
		return msgDelimiter;
	}

	
	public Component getView() {
		return contentPane;
	}


	/**
	 * Does nothing here; SaveLogAction calls it after the user picks a file.
	 */
	public void saveLog(File selectedFile) {

}

	/**
	 * Does nothing here; ClearLogAction calls it.
	 */
	public void clearLog() {
	}

	/**
	 * Set the messge delimeter, the default is the line separator 
	 */
	public void setMessageDelimiter(String delimiter) {
		msgDelimiter = delimiter;
	}

	/**
	 * Get called after the tool has been installed into the application
	 */
	public void toolInstalled() {
		customize();
	}

	
}
