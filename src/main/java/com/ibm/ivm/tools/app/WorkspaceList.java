package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.common.IActionCommands;
import com.ibm.ivm.tools.common.IUIConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;

/**
 * WorkspaceList maintains the list of most recently accessed C3ML files
 * that appears in the "File:" pulldown. It is maintained in a simple
 * LIFO stack so that the latest C3ML file brought up is at the top of
 * the list.
 * 
 * Instances of WorkspaceList correspond to a particular tool. A
 * single instance is created for each tool.
 * Access to the instance is from the hashtable of instances via
 * the <code>getInstance()</code> method.
 * 
 * The m_stack variable is static, so it is shared by all tools.
 */
public class WorkspaceList implements IActionCommands, IUIConstants {
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

protected static Profile m_profile;
protected static Application m_app;
/**
 * Four keys, so the list holds four recent files, and m_stack is cut back to this length after
 * each push.
 */
protected static String[] m_keys = {
								"c3ml.cmd.wks0",
								"c3ml.cmd.wks1",
								"c3ml.cmd.wks2",
								"c3ml.cmd.wks3"};
protected static String[] m_keyValues;
// Maintain a hash of Tool objects and their associated WorkspaceList instances
protected static Hashtable m_instances = new Hashtable(20);
// Maintain a stack of file names
protected static Stack m_stack;

// The associated tool
protected Tool m_tool;

// The data for the File menu of the parent tool
protected C3MLFileMenuData m_fileMenu;

/**
 * Constructor.
 */
protected WorkspaceList(Tool tool) {
	super();
	m_tool = tool;
}
/**
 * Clears any of the most recently used file entries from the
 * File pulldown.
 */
protected void clearPulldown() {
	for (int i = 0; i < m_keys.length; i++) {
		MenuItemData menuItem = m_fileMenu.findMenuItem(m_keys[i]);
		if (menuItem != null)
			m_fileMenu.remove(menuItem);
	}
}
/**
 * Creates a <code>WorkspaceOpenAction</code> to associate with
 * the MenuItemData. 
 */
protected C3MLMenuAction createAction(String fileName) {
	return new WorkspaceOpenAction(m_tool, fileName);
}
/**
 * Creates the <code>MenuItemData</code> and the associated
 * action. The text and mnemonic are taken from the menu
 * resource for the key.
 * 
 * @param keyName one of the keys in <code>m_keys</code>
 * (i.e. "c3ml.cmd.wks0").
 * @param fileName the name of the file corresponding to the previous
 * use of the key.
 * @return <code>MenuItemData</code> (or null if no action
 * could be created).
 */
protected MenuItemData createMenuItem(String keyName, String fileName) {
	MenuItemData item = null;

	// Create the action
	C3MLMenuAction action = createAction(fileName);
	if (action != null) {
		// Set the text and mnemonic
		Object[] keyValues = new Object[3];
		m_app.parseMenuResource(keyName, keyValues);
		String text = (String) keyValues[0];
		File f = new File(fileName);
		text = text + " " + f.getName();
		item = new MenuItemData(text);
		item.setActionCommand(keyName);
		item.setText(text);
		item.setDescription(fileName);
		item.setMnemonic((Character) keyValues[1]);
		item.setAction(action);
	}

	return item;
}
/**
 * Returns the <code>WorkspaceList</code> object associated with
 * the <code>Tool</code>.
 * 
 * If no <code>WorkspaceList</code> exists for the <code>Tool</code>,
 * an instance is created and the instance table updated.
 * The <code>m_app</code> and <code>m_profile</code> variables
 * are initialized if necessary.
 * 
 * @param tool the <code>Tool</code> to be associated with the
 * <code>WorkspaceList</code>.
 * @return the <code>WorkspaceList</code> object.
 */
public static WorkspaceList getInstance(Tool tool)
{
	WorkspaceList thisInstance;
	thisInstance = null;
	// The table maps each tool to its list, so there is one WorkspaceList per tool; this is not
	// synchronized.
	Object fileMenu = m_instances.get(tool);
	if (fileMenu == null) {
		thisInstance = new WorkspaceList(tool);
		m_instances.put(tool, thisInstance);
	}
	else
		thisInstance = (WorkspaceList)fileMenu;

	// The application, profile and stack are set up once for all tools, from whichever tool asks
	// first.
	if (m_app == null) {
		m_app = tool.getApplication();
		m_profile = m_app.getProfile();
		// Initialize the stack based on the profile entries
		Properties props = new Properties();
		String propfile = m_app.getProfileName();
		try {
		// A missing or unreadable profile is ignored, so every slot falls back to "". The input
		// stream is never closed.
		props.load(new FileInputStream(propfile));
		}
		catch (FileNotFoundException fnfe) {
		}
		catch (IOException ioe) {
		}
		m_stack = new Stack();
		// Need to be careful to preserve order
		// The last should be at the top of the stack
		for (int i = m_keys.length - 1; i >= 0; i--) {
		m_stack.addElement(props.getProperty(m_keys[i], ""));
		}
	}

	return thisInstance;
}
/**
 * Called by the File menu listener when its entries have been defined.
 * This method calls <code>populatePulldown</code> as the top-level
 * initialization routine.
 * 
 * @param fileMenu the <code>C3MLFileMenuData</code> instance
 * that contains the File menu data.
 */
public void initialize(C3MLFileMenuData fileMenu) {
	m_fileMenu = fileMenu;
	populatePulldown();
}
/**
 * Populates the "File:" pulldown menu with the entries that were
 * previously maintained on the stack.
 * The stack is maintained so that the last name retrieved is at the
 * top of the list. Note that the top of the stack corresponds to
 * the last entry in the file menu pulldown.
 */
protected void populatePulldown() {
	MenuItemData menuItem;
	// If nothing was pulled off the stack, provide a dummy
	// "<unsaved>" menu item to make it more obvious.
	boolean nothingLoaded = true;
	// Start at the end of the keys array (bottom of the menu)
	int firstKey = m_keys.length - 1;
	// Process the entries in reverse order so that the most
	// recently selected file is at the bottom of the menu
	for (int i = firstKey; i >= 0; i--) {
		// Index i counts from the bottom of the stack, so key firstKey - i makes the top entry
		// (i=3) use wks0: for example, with top "b" and below it "a", "b" goes to wks0 and "a" to
		// wks1.
		String filename = (String)m_stack.elementAt(i);
		// Empty slots are skipped, so the menu can show fewer than four entries.
		if (filename != null && !filename.equals("")) {
			// Keys follow stack position, not the count of entries added, so with blank slots a
			// file may be given wks2 while wks0 and wks1 are unused.
			menuItem = createMenuItem(m_keys[firstKey - i], filename);
			if (menuItem != null) {
				menuItem.setPriority(5);
				m_fileMenu.add(menuItem);
				nothingLoaded = false;
			}
		}
	}
	
	// Provide a dummy one if necessary
	// Fake up a file menu option
	if (nothingLoaded) {
		// The placeholder uses the wks0 key, so clearPulldown removes it just like a real entry.
		String fileTitle = m_app.getString("c3ml.dlg.UnsavedTitle");
		Action action = createAction(fileTitle);
		// Disabled so choosing the placeholder does not try to open a file by that name.
		action.setEnabled(false);
		String keyName = m_keys[0];
		Object[] keyValues = new Object[3];
		m_app.parseMenuResource(keyName, keyValues);
		String text = (String) keyValues[0];
		text = text + " " + fileTitle;
		menuItem = new MenuItemData(text);
		menuItem.setActionCommand(keyName);
		menuItem.setAction(action);
		menuItem.setPriority(5);
		m_fileMenu.add(menuItem);
	}

	// And one final thing -- a separator after the
	// file entries
	MenuComponentData separator = new MenuComponentData(1);
	// This separator is never removed by clearPulldown, so each rebuild may add another one to the
	// menu.
	separator.setShared(true);
	m_fileMenu.add(separator);

}
/**
 * Rebuilds this tool's File pulldown from the stack of file
 * names and refreshes the tool's menu bar.
 */
public void pushFilename() {
	// If there's no pulldown, there's no way to process
	// the update
	if (m_fileMenu == null)
		return;

	// Clear first so rebuilding does not duplicate the entries already in the menu.
	clearPulldown();
	populatePulldown();
	// Update the buttons
	m_tool.getParentContext().buildMenuBar(true);
}
/**
 * Puts the most recently accessed file name on the
 * stack of file names.
 * In order to keep the [m_keys.length]
 * most recent files and list them in the File pulldown, it
 * is necessary to maintain a stack of size <code>m_keys.length</code>.
 * Note that if the size of the stack would be exceeded by
 * putting a new name on the stack, the bottom entry of the
 * stack needs to be dropped.
 * 
 * Since WorkspaceList instances correspond to specific tools,
 * the pulldowns for each of the associated tools need to be
 * refreshed to reflect the pull off the stack.
 * 
 * @param filename the new name to be added to the stack
 */
public static void pushFilename(String filename) {
	// Retrieve the list of workspace lists, one per tool
	Enumeration lists = m_instances.elements();

	// A duplicate is moved rather than added twice; popping into temp and back keeps the other
	// entries in their original order.
	if (m_stack.contains(filename)) {
		Stack temp = new Stack();
		// Use a temporary stack to eliminate the filename and reorder the stack
		while (!m_stack.empty()) {
			// Every slot holds a String, since slots start as "" and each pushed name is a String;
			// a null filename would throw NullPointerException here.
			String element = (String) m_stack.pop();
			// Move all but the item to be reordered to the
			// temporary stack
			if (!element.equals(filename)) {
				temp.push(element);
			}
		}

		// Reload the original stack to put the specified
		// file at the top of the stack
		while (!temp.empty()) {
			Object element = temp.pop();
			m_stack.push(element);
		}
	}
	// Called before getInstance has built the stack, m_stack is null and this throws
	// NullPointerException.
	m_stack.push(filename);

	// The stack can not grow any bigger than m_keys.length
	if (m_stack.size() > m_keys.length)
		m_stack.removeElementAt(0);
	// The profile is updated before the menus are rebuilt; this sets profile values only, and
	// nothing shown writes them to disk.
	updateProfile();
	// Update all File menus to be consistent with the stack
	while (lists.hasMoreElements()) {
		WorkspaceList workspaceList = (WorkspaceList) lists.nextElement();
		workspaceList.pushFilename();
	}
}
/**
 * Updates the profile file with the latest set of filenames.
 */
protected static void updateProfile() {
	// Need to be careful to preserve order
	// The last should be at the top of the stack
	int firstKey = m_keys.length - 1;
	// Process the entries in reverse order so that the most
	// recently selected file is at the bottom of the menu
	for (int i = firstKey; i >= 0; i--) {
		// Writes the same key-to-position mapping as getInstance loads, so wks0 always holds the
		// top (most recent) entry.
		m_profile.setValue(m_keys[firstKey - i], (String)m_stack.elementAt(i));
	}
}
}
