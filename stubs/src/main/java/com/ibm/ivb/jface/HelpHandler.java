// Replacement for com.ibm.ivb.jface.HelpHandler: maps help ids to pages of the application's help and shows them.
package com.ibm.ivb.jface;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * The help file &lt;help file name&gt;.properties (class path root, then working directory) maps a
 * help id to a page path; the page URL is "file:" + base name + page path.
 */
public class HelpHandler {

	private boolean m_externalBrowser;
	private boolean m_newBrowserWindow;
	private String m_baseName = "";
	private boolean m_pathNeeded;
	private String m_helpFileName;
	private Properties m_helpFile;
	private JFrame m_browser;
	private JEditorPane m_browserPane;

	public HelpHandler() {
	}

	public void setExternalBrowser(boolean externalBrowser) {
		m_externalBrowser = externalBrowser;
	}

	/**
	 * Whether the built-in browser opens a new window for each page.
	 */
	public void setNewBrowserWindow(boolean newBrowserWindow) {
		m_newBrowserWindow = newBrowserWindow;
	}

	public void setBaseName(String baseName) {
		m_baseName = baseName != null ? baseName : "";
	}

	/**
	 * With a path the base name is a directory and the page URL is the absolute file URL in it.
	 */
	public void setPathNeeded(boolean pathNeeded) {
		m_pathNeeded = pathNeeded;
	}

	public void setHelpFileName(String helpFileName) {
		m_helpFileName = helpFileName;
		m_helpFile = null;
	}

	/**
	 * The URL of the help page for the id; the id itself, unchanged, when the help file has none.
	 */
	public String getURLName(String elementName) {
		String page = elementName != null ? getHelpFile().getProperty(elementName) : null;
		if (page == null || page.trim().length() == 0)
			return elementName;
		page = page.trim();
		if (m_pathNeeded)
			return new File(m_baseName, page).getAbsoluteFile().toURI().toString();
		return "file:" + m_baseName + page;
	}

	public void showURL(String url) {
		if (m_externalBrowser)
			showURLExternal(url);
		else
			showURLInternal(url);
	}

	/**
	 * Opens the desktop's browser; false when there is none.
	 */
	protected boolean showURLExternal(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return true;
			}
		} catch (Exception e) {
			System.err.println("Cannot show " + url + ": " + e);
		}
		return false;
	}

	/**
	 * Shows the page in a plain HTML window; false when it cannot be read.
	 */
	protected boolean showURLInternal(String url) {
		try {
			if (m_browser == null || m_newBrowserWindow || !m_browser.isDisplayable()) {
				m_browserPane = new JEditorPane();
				m_browserPane.setEditable(false);
				m_browser = new JFrame();
				m_browser.getContentPane().add(new JScrollPane(m_browserPane));
				m_browser.setSize(640, 480);
			}
			m_browserPane.setPage(url);
			m_browser.setTitle(url);
			m_browser.setVisible(true);
			return true;
		} catch (IOException e) {
			System.err.println("Cannot show " + url + ": " + e);
			return false;
		}
	}

	private Properties getHelpFile() {
		if (m_helpFile == null) {
			m_helpFile = new Properties();
			if (m_helpFileName != null) {
				String name = m_helpFileName + ".properties";
				InputStream in = null;
				try {
					in = HelpHandler.class.getClassLoader().getResourceAsStream(name);
					if (in == null && new File(System.getProperty("user.dir"), name).isFile())
						in = new FileInputStream(new File(System.getProperty("user.dir"), name));
					if (in != null)
						m_helpFile.load(in);
				} catch (IOException e) {
					System.err.println("Cannot read " + name + ": " + e);
				} finally {
					if (in != null)
						try {
							in.close();
						} catch (IOException e) {
						}
				}
			}
		}
		return m_helpFile;
	}
}
