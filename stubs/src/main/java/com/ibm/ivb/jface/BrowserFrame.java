// Replacement for com.ibm.ivb.jface.BrowserFrame: the application window with its controller, menu bar, tool bar, focus tracking and exit.
package com.ibm.ivb.jface;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import com.ibm.ivb.jface.config.Configuration;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivb.jface.parts.PreferenceNode;
import com.ibm.ivb.jface.util.Profile;

/**
 * The menu bar holds the frame's own pulldowns (File with Preferences, Close and Exit; Help) merged
 * with the pulldowns the controller and the tools contribute: pulldowns and items with the same id
 * become one, whose action is that of the tool with the focus, else the first enabled one.
 * Closing the window or choosing Exit asks every tool's applicationExiting(), then ends the
 * models, saves the frame bounds and the profiles and exits.
 */
public class BrowserFrame extends JFrame {

	private String m_applicationKey;
	protected Tool m_controller;
	private Vector m_removedMenus = new Vector();
	private Vector m_menuEntries;
	private Vector m_toolBarEntries;
	private JToolBar m_toolBar = new JToolBar();
	private Tool m_focusTool;
	private PropertyChangeListener m_focusListener;

	public BrowserFrame() {
		super();
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		m_toolBar.setFloatable(false);
		m_toolBar.setVisible(false);
		getContentPane().add(m_toolBar, BorderLayout.NORTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitApplication();
			}

			public void windowOpened(WindowEvent e) {
				frameOpened();
			}
		});
		m_focusListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (e.getNewValue() instanceof Component)
					focusMoved((Component) e.getNewValue());
			}
		};
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", m_focusListener);
		// A mouse press on a view that takes no focus (a chart, say) makes its tool the focus tool too.
		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
			public void eventDispatched(AWTEvent e) {
				if (e.getID() == MouseEvent.MOUSE_PRESSED)
					focusMoved((Component) e.getSource());
			}
		}, AWTEvent.MOUSE_EVENT_MASK);
	}

	public void setApplicationKey(String key) {
		m_applicationKey = key;
	}

	protected Application getFrameApplication() {
		return Application.getApplication(m_applicationKey);
	}

	/**
	 * The frame controller tool of the configuration.
	 */
	public Tool getController() {
		return m_controller;
	}

	/**
	 * The frame's id, the name of its configuration; its bounds are kept in the system profile
	 * under "Frame." + id as "x y w h".
	 */
	public String getID() {
		String name = getFrameApplication().getCurrentConfigurationName();
		return name != null ? name : "BrowserFrame";
	}

	/**
	 * Sends the event to the controller first and then to every tool of the frame.
	 */
	public void fireLinkEvent(LinkEvent event) {
		LinkDispatcher.dispatch(null, getFrameTools(), event);
	}

	/**
	 * With refresh the menu bar is made again from the contributions already collected (whose
	 * menu data may have changed); without it the tools are asked for their contributions again.
	 */
	public void buildMenuBar(boolean refresh) {
		if (!refresh || m_menuEntries == null)
			collectMenuContributions();
		realizeMenuBar();
	}

	protected void removePredefinedMenuId(String id) {
		m_removedMenus.addElement(id);
	}

	void collectMenuContributions() {
		m_menuEntries = new Vector();
		Vector tools = getFrameTools();
		for (int i = 0; i < tools.size(); i++)
			addMenuContribution((Tool) tools.elementAt(i));
	}

	protected void collectToolBarContributions() {
		m_toolBarEntries = new Vector();
		Vector tools = getFrameTools();
		for (int i = 0; i < tools.size(); i++)
			addToolBarContribution((Tool) tools.elementAt(i));
	}

	/**
	 * Adds the contributions of tools created after the bars were built.
	 */
	protected void toolsAdded(Vector tools) {
		for (int i = 0; i < tools.size(); i++) {
			Tool tool = (Tool) tools.elementAt(i);
			if (m_menuEntries != null)
				addMenuContribution(tool);
			if (m_toolBarEntries != null)
				addToolBarContribution(tool);
		}
		refreshBars();
	}

	protected void toolsRemoved(Vector tools) {
		if (tools.contains(m_focusTool))
			m_focusTool = null;
		removeEntries(m_menuEntries, tools);
		removeEntries(m_toolBarEntries, tools);
		refreshBars();
	}

	private static void removeEntries(Vector entries, Vector tools) {
		if (entries == null)
			return;
		for (int i = entries.size() - 1; i >= 0; i--)
			if (tools.contains(((MenuRealizer.Entry) entries.elementAt(i)).owner))
				entries.removeElementAt(i);
	}

	private void addMenuContribution(Tool tool) {
		MenuContribution contribution = tool.getMenuContribution();
		if (contribution != null)
			for (int i = 0; i < contribution.getItemCount(); i++)
				m_menuEntries.addElement(new MenuRealizer.Entry(contribution.getMenuData(i), tool));
	}

	private void addToolBarContribution(Tool tool) {
		ToolBarContribution contribution = tool.getToolBarContribution();
		if (contribution != null)
			for (int i = 0; i < contribution.getButtons().size(); i++)
				m_toolBarEntries.addElement(new MenuRealizer.Entry(contribution.getButtons().elementAt(i), tool));
	}

	void realizeMenuBar() {
		if (m_menuEntries == null)
			return;
		Vector entries = new Vector(m_menuEntries);
		Vector predefined = getPredefinedMenus();
		for (int i = 0; i < predefined.size(); i++)
			entries.addElement(new MenuRealizer.Entry(predefined.elementAt(i), null));
		setJMenuBar(MenuRealizer.realizeMenuBar(entries, this));
		getRootPane().revalidate();
	}

	protected void realizeToolBar() {
		if (m_toolBarEntries == null)
			return;
		MenuRealizer.realizeToolBar(m_toolBar, m_toolBarEntries, this);
	}

	private void refreshBars() {
		realizeMenuBar();
		realizeToolBar();
	}

	/**
	 * The frame's own pulldowns, less the removed ids.
	 */
	protected Vector getPredefinedMenus() {
		Vector menus = new Vector();
		MenuData file = predefinedMenu("MFile");
		addPredefinedItem(file, "MiPreferences", new Action() {
			public void run() {
				showPreferences();
			}
		});
		file.add(new MenuComponentData(MenuComponentData.SEPARATOR));
		addPredefinedItem(file, "MiClose", new Action() {
			public void run() {
				exitApplication();
			}
		});
		addPredefinedItem(file, "MiExit", new Action() {
			public void run() {
				exitApplication();
			}
		});
		addPredefinedMenu(menus, file);
		addPredefinedMenu(menus, predefinedMenu("MHelp"));
		return menus;
	}

	protected MenuData predefinedMenu(String id) {
		MenuData menu = new MenuData(id);
		menu.setShared(true);
		return menu;
	}

	protected void addPredefinedItem(MenuData menu, String id, Action action) {
		if (m_removedMenus.contains(id))
			return;
		MenuItemData item = new MenuItemData(id);
		item.setAction(action);
		item.setShared(true);
		menu.add(item);
	}

	protected void addPredefinedMenu(Vector menus, MenuData menu) {
		if (!m_removedMenus.contains(menu.getActionCommand()))
			menus.addElement(menu);
	}

	/**
	 * The controller first, then the tools of the frame.
	 */
	protected Vector getFrameTools() {
		Vector tools = new Vector();
		if (m_controller != null)
			tools.addElement(m_controller);
		return tools;
	}

	/**
	 * Where the sender's fireLinkEvent goes: its page (tools and page controller), the frame
	 * controller and its configured links; an event for another page is sent to that page.
	 */
	Vector linkTargets(Tool sender, LinkEvent event) {
		Vector targets = new Vector();
		if (sender == m_controller)
			targets.addAll(getFrameTools());
		else {
			targets.addAll(getNeighbours(sender));
			if (m_controller != null)
				targets.addElement(m_controller);
		}
		Vector all = getFrameApplication().getTools();
		for (int i = 0; i < sender.m_linkIds.length; i++)
			for (int j = 0; j < all.size(); j++)
				if (sender.m_linkIds[i].equals(((Tool) all.elementAt(j)).m_id))
					targets.addElement(all.elementAt(j));
		return targets;
	}

	/**
	 * The tools of the sender's page with its page controller.
	 */
	protected Vector getNeighbours(Tool sender) {
		return new Vector();
	}

	protected Vector childTools(Tool parent) {
		if (parent == m_controller) {
			Vector tools = getFrameTools();
			tools.removeElement(m_controller);
			return tools;
		}
		return new Vector();
	}

	static Vector subscribers(Application app, LinkEvent event) {
		Vector tools = app.getTools();
		Vector subscribers = new Vector();
		for (int i = 0; i < tools.size(); i++)
			if (LinkDispatcher.subscribes((Tool) tools.elementAt(i), event))
				subscribers.addElement(tools.elementAt(i));
		return subscribers;
	}

	/**
	 * Creates the configured tool, builds its view and runs it up to toolInstalled(); null when it
	 * cannot be created. Views are built before toolInstalled(), which may fill them.
	 */
	protected Tool createTool(String id, Page page) {
		Application app = getFrameApplication();
		Configuration configuration = app.getCurrentConfiguration();
		String className = configuration != null ? configuration.getToolClassName(id) : null;
		if (className == null) {
			System.err.println("Tool " + id + " has no class in configuration " + getID());
			return null;
		}
		Tool tool;
		try {
			tool = (Tool) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (java.lang.reflect.InvocationTargetException e) {
			System.err.println("Tool " + id + " (" + className + ") could not be created");
			e.getCause().printStackTrace();
			return null;
		} catch (ReflectiveOperationException | ClassCastException e) {
			System.err.println("Tool " + id + " (" + className + ") could not be created: " + e);
			return null;
		}
		tool.m_application = app;
		tool.m_id = id;
		tool.m_name = configuration.getToolName(id);
		tool.m_parameters = configuration.getToolParameters(id);
		tool.m_linkIds = configuration.getToolLinks(id);
		if (configuration.getToolTitle(id) != null)
			tool.m_title = app.getString(configuration.getToolTitle(id));
		tool.m_frame = this;
		tool.m_page = page;
		app.addTool(tool);
		addDefaultPreferences(tool, app.getProfile());
		tool.getView();
		tool.toolInstalled();
		return tool;
	}

	private static void addDefaultPreferences(Tool tool, Profile profile) {
		Profile defaults = new Profile();
		tool.setDefaultPreferences(defaults);
		for (java.util.Enumeration e = defaults.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			if (profile.getProperty(key) == null)
				profile.setProperty(key, defaults.getProperty(key));
		}
	}

	protected Tool getFocusTool() {
		return m_focusTool;
	}

	/**
	 * Contributions of the controller and of tools without a view are shown whatever has the
	 * focus.
	 */
	boolean isAlwaysShown(Tool tool) {
		return tool == m_controller || tool.m_view == null;
	}

	private void focusMoved(Component component) {
		Vector tools = getFrameTools();
		Tool owner = null;
		for (int i = 0; i < tools.size(); i++) {
			Tool tool = (Tool) tools.elementAt(i);
			if (tool.m_view != null && (tool.m_view == component || SwingUtilities.isDescendingFrom(component, tool.m_view))
				&& (owner == null || SwingUtilities.isDescendingFrom(tool.m_view, owner.m_view)))
				owner = tool;
		}
		if (owner != null && owner != m_focusTool)
			setFocusTool(owner);
	}

	private void setFocusTool(Tool tool) {
		Tool old = m_focusTool;
		m_focusTool = tool;
		if (old != null) {
			old.m_inFocus = false;
			if (old.m_pane != null)
				old.m_pane.setActive(false);
			old.focusLost();
		}
		tool.m_inFocus = true;
		if (tool.m_pane != null)
			tool.m_pane.setActive(true);
		tool.focusGained();
		refreshBars();
	}

	protected void frameOpened() {
	}

	void showPreferences() {
		Vector nodes = new Vector();
		Vector tools = getFrameTools();
		for (int i = 0; i < tools.size(); i++) {
			PreferenceNode node = ((Tool) tools.elementAt(i)).getPreferenceContribution();
			if (node != null)
				nodes.addElement(node);
		}
		new PreferencesDialog(this, nodes, getFrameApplication()).setVisible(true);
	}

	/**
	 * Any tool may refuse; then nothing happens.
	 */
	void exitApplication() {
		Vector tools = getFrameTools();
		for (int i = 0; i < tools.size(); i++)
			if (!((Tool) tools.elementAt(i)).applicationExiting())
				return;
		Application app = getFrameApplication();
		if (getExtendedState() == Frame.NORMAL)
			app.getSystemProfile().setValue("Frame." + getID(), getBounds());
		app.exiting();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", m_focusListener);
		dispose();
		System.exit(0);
	}
}
