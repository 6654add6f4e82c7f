// Replacement for com.ibm.ivb.jface.Tool: a part of an application placed on a page of a frame, with its view, menus, links and events.
package com.ibm.ivb.jface;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivb.jface.parts.Pane;
import com.ibm.ivb.jface.parts.PreferenceNode;
import com.ibm.ivb.jface.util.Profile;

/**
 * A frame creates its tools from the configuration: it constructs the tool, sets its name,
 * parameters, page and frame, lets it add its default preferences, builds its view, calls
 * toolInstalled(), places getView() in a pane and later calls toolActive() once.
 * <p>
 * Events: fireLinkEvent(e) reaches the other tools of the sender's page, the page controller, the
 * frame controller and the tools configured as the sender's links (a tool outside any frame
 * reaches every tool of the application that lists the event's class in getLinkEventNames());
 * the frame controller's reaches all tools of its frame; fireLinkEvent(e, page) reaches the tools
 * and controller of that page. Each is handed the event through its public handleLinkEvent
 * overload for the event's class; a tool without one ignores the event.
 */
public class Tool {

	Application m_application;
	String m_id;
	String m_name;
	Hashtable m_parameters = new Hashtable();
	String[] m_linkIds = new String[0];
	BrowserFrame m_frame;
	Page m_page;
	Pane m_pane;
	Component m_view;
	String m_title;
	boolean m_titleBarVisible = true;
	boolean m_active;
	boolean m_inFocus;

	public Tool() {
	}

	public Application getApplication() {
		return m_application != null ? m_application : Application.getApplication();
	}

	public AbstractModel getDefaultModel() {
		return getApplication().getDefaultModel();
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	/**
	 * The parameter from the configuration, or null.
	 */
	public Object getParameter(String key) {
		return m_parameters.get(key);
	}

	public JFrame getParentFrame() {
		return m_frame;
	}

	public BrowserFrame getParentContext() {
		return m_frame;
	}

	/**
	 * The page the tool is on; null for the frame controller.
	 */
	public Page getParentPage() {
		return m_page;
	}

	/**
	 * The pane holding the tool's view; null for a tool without a view.
	 */
	public Pane getPane() {
		return m_pane;
	}

	/**
	 * The tool's user interface, placed in a pane when the page is built; null for a tool without
	 * one.
	 */
	public Component getView() {
		return null;
	}

	public boolean isShowing() {
		return m_view != null && m_view.isShowing();
	}

	/**
	 * True while the keyboard focus or the last mouse press is in this tool's view (or was last there).
	 */
	public boolean isInFocus() {
		return m_inFocus;
	}

	/**
	 * Fills the popup with items, submenus and separators realised from the menu data; choosing
	 * an item runs its action.
	 */
	public void makeMenuFromMenuData(JPopupMenu popup, MenuData menu) {
		MenuRealizer.realizePopup(popup, menu, this);
	}

	public void fireLinkEvent(LinkEvent event) {
		LinkDispatcher.dispatch(this, m_frame != null ? m_frame.linkTargets(this, event)
			: BrowserFrame.subscribers(getApplication(), event), event);
	}

	/**
	 * Sends the event to the page controller and tools of that page; nothing for a null page.
	 */
	public void fireLinkEvent(LinkEvent event, Page page) {
		if (page != null && m_frame instanceof WorkbookFrame)
			LinkDispatcher.dispatch(this, ((WorkbookFrame) m_frame).getPageTools(page), event);
	}

	/**
	 * The frame controller's children are all tools of the frame, a page controller's the tools of
	 * its page; other tools have none.
	 */
	public void fireChildrenLinkEvent(LinkEvent event) {
		if (m_frame != null)
			LinkDispatcher.dispatch(this, m_frame.childTools(this), event);
	}

	/**
	 * The page of that name in the tool's frame, or null.
	 */
	public Page findPage(String name, Object scope) {
		return m_frame instanceof WorkbookFrame ? ((WorkbookFrame) m_frame).findPage(name) : null;
	}

	/**
	 * Adds the configured page of that name to the frame (nothing if it is there already) and
	 * turns to it if asked.
	 */
	public void addChildPage(String name, Object scope, boolean turnTo) {
		if (m_frame instanceof WorkbookFrame)
			((WorkbookFrame) m_frame).addPage(name, turnTo);
	}

	public void removeChildPage(String name, Object scope) {
		if (m_frame instanceof WorkbookFrame)
			((WorkbookFrame) m_frame).removePage(name);
	}

	public void turnToPage(Page page) {
		if (page != null && m_frame instanceof WorkbookFrame)
			((WorkbookFrame) m_frame).turnToPage(page);
	}

	/**
	 * The panes of this replacement have no buttons in their title bars, so there is nothing to
	 * show or hide.
	 */
	public void setLinkButtonVisible(boolean visible) {
	}

	/**
	 * See setLinkButtonVisible.
	 */
	public void setTitleButtonVisible(boolean visible) {
	}

	/**
	 * See setLinkButtonVisible.
	 */
	public void setViewButtonVisible(boolean visible) {
	}

	/**
	 * Shows or hides the title bar of the tool's pane; it may be called before the pane exists.
	 */
	public void setTitleBarVisible(boolean visible) {
		m_titleBarVisible = visible;
		if (m_pane != null)
			m_pane.setTitleBarVisible(visible);
	}

	/**
	 * The title of the tool's pane.
	 */
	public void setTitle(String title) {
		m_title = title;
		if (m_pane != null)
			m_pane.setTitle(title);
	}

	String getTitle() {
		return m_title != null ? m_title : m_name;
	}

	/**
	 * With synchronous dispatch an event reaches its targets before fireLinkEvent returns;
	 * otherwise later, on the event dispatch thread.
	 */
	public static void setGlobalSynchronousDispatch(boolean synchronous) {
		LinkDispatcher.setSynchronous(synchronous);
	}

	/**
	 * Asked before the application exits; false keeps it running.
	 */
	public boolean applicationExiting() {
		return true;
	}

	/**
	 * Told when the tool's page becomes the selected tab (true) or stops being it (false).
	 */
	public void parentPageSelected(boolean selected) {
	}

	public void toolActive() {
	}

	public void toolInstalled() {
	}

	/**
	 * Fully qualified names of the event classes the tool wants from any tool of the application.
	 */
	public String[] getLinkEventNames() {
		return new String[0];
	}

	public MenuContribution getMenuContribution() {
		return null;
	}

	public ToolBarContribution getToolBarContribution() {
		return null;
	}

	public void focusGained() {
	}

	public void focusLost() {
	}

	public PreferenceNode getPreferenceContribution() {
		return null;
	}

	/**
	 * Puts the tool's default values in the profile; the frame then adds those the user profile
	 * does not have yet.
	 */
	public void setDefaultPreferences(Profile profile) {
	}

	void activate() {
		if (!m_active) {
			m_active = true;
			toolActive();
		}
	}
}
