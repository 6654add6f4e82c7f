// Replacement for com.ibm.ivb.jface.WorkbookFrame: a frame whose configured pages are tabs holding the panes of their tools.
package com.ibm.ivb.jface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.ibm.ivb.jface.config.Configuration;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivb.jface.parts.Pane;
import com.ibm.ivb.jface.parts.PaneManager;
import com.ibm.ivb.jface.parts.StandardFrame;

/**
 * Tools of a page get toolActive() through activateAll(), when their page is first selected or
 * shown, or at once when the page is added after buildWorkbook(). The Window pulldown detaches
 * the focused tool's pane or the current page into a window of its own; closing that window or
 * Restore puts it back.
 */
public class WorkbookFrame extends StandardFrame {

	private JTabbedPane m_tabs = new JTabbedPane();
	private Vector m_pages = new Vector();
	private boolean m_built;
	private PageRecord m_selected;

	private static final class PageRecord {
		Page page;
		Tool controller;
		Vector tools = new Vector();
		PaneManager paneManager;
		JFrame detached;

		Vector allTools() {
			Vector all = new Vector();
			if (controller != null)
				all.addElement(controller);
			all.addAll(tools);
			return all;
		}
	}

	public WorkbookFrame() {
		super();
		getContentPane().add(m_tabs, BorderLayout.CENTER);
		m_tabs.addChangeListener(e -> pageSelected());
	}

	/**
	 * Leaves a pulldown (MFile, MWindows, MHelp) or an item (MiPreferences, MiClose, MiExit,
	 * MiPaneDetach, MiPaneRestore, MiDetachPage) of the frame's own out of the menu bar built
	 * afterwards.
	 */
	public void removePredefinedMenu(String id) {
		removePredefinedMenuId(id);
	}

	/**
	 * Creates the default model, the controller and the pages of the current configuration.
	 */
	public void buildWorkbook() {
		Application app = getFrameApplication();
		app.addFrame(this);
		Configuration configuration = app.getCurrentConfiguration();
		if (configuration == null) {
			System.err.println("No current configuration to build the workbook from");
			return;
		}
		app.getDefaultModel();
		if (configuration.getControllerId() != null)
			m_controller = createTool(configuration.getControllerId(), null);
		String[] pages = configuration.getPageNames();
		for (int i = 0; i < pages.length; i++)
			addPage(pages[i], false);
		m_built = true;
	}

	public void buildMenuBar() {
		buildMenuBar(false);
	}

	public void buildToolBar() {
		collectToolBarContributions();
		realizeToolBar();
	}

	/**
	 * Calls toolActive() of the controller and of every tool not yet active.
	 */
	public void activateAll() {
		if (m_controller != null)
			m_controller.activate();
		for (int i = 0; i < m_pages.size(); i++)
			activate((PageRecord) m_pages.elementAt(i));
	}

	Page findPage(String name) {
		PageRecord record = record(name);
		return record != null ? record.page : null;
	}

	void addPage(String name, boolean turnTo) {
		PageRecord existing = record(name);
		if (existing != null) {
			if (turnTo)
				turnToPage(existing.page);
			return;
		}
		Application app = getFrameApplication();
		Configuration configuration = app.getCurrentConfiguration();
		if (configuration == null || !configuration.hasPage(name)) {
			System.err.println("Page " + name + " is not in configuration " + getID());
			return;
		}
		PageRecord record = new PageRecord();
		JPanel content = new JPanel(new BorderLayout());
		record.page = new Page(name, app.getString(configuration.getPageTitle(name)), content);
		m_pages.addElement(record);
		if (configuration.getPageControllerId(name) != null)
			record.controller = createTool(configuration.getPageControllerId(name), record.page);
		String[][] layout = configuration.getPageLayout(name);
		Vector columns = new Vector();
		for (int c = 0; c < layout.length; c++) {
			Vector panes = new Vector();
			for (int t = 0; t < layout[c].length; t++) {
				Tool tool = createTool(layout[c][t], record.page);
				if (tool == null)
					continue;
				record.tools.addElement(tool);
				Component view = tool.getView();
				if (view != null) {
					tool.m_view = view;
					tool.m_pane = new Pane(view, tool.getTitle(), tool.m_titleBarVisible);
					panes.addElement(tool.m_pane);
				}
			}
			if (!panes.isEmpty())
				columns.addElement(panes.toArray(new Pane[0]));
		}
		record.paneManager = new PaneManager((Pane[][]) columns.toArray(new Pane[0][]));
		content.add(record.paneManager.getPaneSplitter(), BorderLayout.CENTER);
		m_tabs.addTab(record.page.getTitle(), content);
		if (m_built) {
			activate(record);
			toolsAdded(record.allTools());
		}
		if (turnTo)
			turnToPage(record.page);
	}

	void removePage(String name) {
		PageRecord record = record(name);
		if (record == null)
			return;
		if (record.detached != null) {
			record.detached.getContentPane().remove(record.page.getComponent());
			record.detached.dispose();
			record.detached = null;
		}
		m_pages.removeElement(record);
		m_tabs.remove(record.page.getComponent());
		Vector tools = record.allTools();
		for (int i = 0; i < tools.size(); i++)
			getFrameApplication().removeTool((Tool) tools.elementAt(i));
		toolsRemoved(tools);
	}

	void turnToPage(Page page) {
		PageRecord record = record(page);
		if (record == null)
			return;
		if (record.detached != null)
			record.detached.toFront();
		else
			m_tabs.setSelectedComponent(page.getComponent());
	}

	/**
	 * The page controller and tools of the page.
	 */
	Vector getPageTools(Page page) {
		PageRecord record = record(page);
		return record != null ? record.allTools() : new Vector();
	}

	protected Vector getFrameTools() {
		Vector tools = super.getFrameTools();
		for (int i = 0; i < m_pages.size(); i++)
			tools.addAll(((PageRecord) m_pages.elementAt(i)).allTools());
		return tools;
	}

	protected Vector getNeighbours(Tool sender) {
		for (int i = 0; i < m_pages.size(); i++) {
			PageRecord record = (PageRecord) m_pages.elementAt(i);
			if (record.controller == sender || record.tools.contains(sender))
				return record.allTools();
		}
		return new Vector();
	}

	protected Vector childTools(Tool parent) {
		for (int i = 0; i < m_pages.size(); i++) {
			PageRecord record = (PageRecord) m_pages.elementAt(i);
			if (record.controller == parent)
				return new Vector(record.tools);
		}
		return super.childTools(parent);
	}

	protected Vector getPredefinedMenus() {
		Vector menus = super.getPredefinedMenus();
		MenuData windows = predefinedMenu("MWindows");
		addPredefinedItem(windows, "MiPaneDetach", new Action() {
			public void run() {
				Tool tool = getFocusTool();
				if (tool != null && tool.m_pane != null && tool.m_pane.getPaneManager() != null)
					tool.m_pane.getPaneManager().detach(tool.m_pane);
			}
		});
		addPredefinedItem(windows, "MiPaneRestore", new Action() {
			public void run() {
				for (int i = 0; i < m_pages.size(); i++)
					((PageRecord) m_pages.elementAt(i)).paneManager.restoreAll();
			}
		});
		addPredefinedItem(windows, "MiDetachPage", new Action() {
			public void run() {
				detachPage(m_selected);
			}
		});
		addPredefinedMenu(menus, windows);
		return menus;
	}

	protected void frameOpened() {
		if (m_selected != null)
			activate(m_selected);
	}

	private void detachPage(PageRecord record) {
		if (record == null || record.detached != null)
			return;
		Component content = record.page.getComponent();
		int index = m_tabs.indexOfComponent(content);
		m_tabs.remove(content);
		JFrame window = new JFrame(record.page.getTitle());
		window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		window.getContentPane().add(content, BorderLayout.CENTER);
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				window.getContentPane().remove(content);
				window.dispose();
				record.detached = null;
				m_tabs.insertTab(record.page.getTitle(), null, content, null, Math.min(index, m_tabs.getTabCount()));
				m_tabs.setSelectedComponent(content);
			}
		});
		window.setSize(getSize());
		window.setLocationRelativeTo(this);
		record.detached = window;
		window.setVisible(true);
	}

	private void pageSelected() {
		PageRecord now = record(m_tabs.getSelectedComponent());
		if (now == m_selected)
			return;
		PageRecord old = m_selected;
		m_selected = now;
		if (!m_built)
			return;
		if (old != null) {
			Vector tools = old.allTools();
			for (int i = 0; i < tools.size(); i++)
				((Tool) tools.elementAt(i)).parentPageSelected(false);
		}
		if (now != null) {
			activate(now);
			Vector tools = now.allTools();
			for (int i = 0; i < tools.size(); i++)
				((Tool) tools.elementAt(i)).parentPageSelected(true);
		}
	}

	private void activate(PageRecord record) {
		Vector tools = record.allTools();
		for (int i = 0; i < tools.size(); i++)
			((Tool) tools.elementAt(i)).activate();
	}

	private PageRecord record(String name) {
		for (int i = 0; i < m_pages.size(); i++)
			if (((PageRecord) m_pages.elementAt(i)).page.getName().equals(name))
				return (PageRecord) m_pages.elementAt(i);
		return null;
	}

	private PageRecord record(Page page) {
		for (int i = 0; i < m_pages.size(); i++)
			if (((PageRecord) m_pages.elementAt(i)).page == page)
				return (PageRecord) m_pages.elementAt(i);
		return null;
	}

	private PageRecord record(Component content) {
		for (int i = 0; i < m_pages.size(); i++)
			if (((PageRecord) m_pages.elementAt(i)).page.getComponent() == content)
				return (PageRecord) m_pages.elementAt(i);
		return null;
	}
}
