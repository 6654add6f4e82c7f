// Replacement for the pane of com.ibm.ivb.jface.parts: the titled area that holds a tool's view on a page.
package com.ibm.ivb.jface.parts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class Pane extends JPanel {

	private JLabel m_title;
	private PaneManager m_paneManager;

	public Pane(Component view, String title, boolean titleBarVisible) {
		super(new BorderLayout());
		m_title = new JLabel(title);
		m_title.setOpaque(true);
		m_title.setFont(m_title.getFont().deriveFont(Font.BOLD));
		m_title.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		setActive(false);
		m_title.setVisible(titleBarVisible);
		add(m_title, BorderLayout.NORTH);
		add(view, BorderLayout.CENTER);
		setBorder(BorderFactory.createEtchedBorder());
	}

	String getTitle() {
		return m_title.getText();
	}

	public void setTitle(String title) {
		m_title.setText(title);
	}

	public void setTitleBarVisible(boolean visible) {
		m_title.setVisible(visible);
		revalidate();
	}

	/**
	 * The title bar of the pane whose tool has the focus is highlighted.
	 */
	public void setActive(boolean active) {
		Color background = UIManager.getColor(active ? "List.selectionBackground" : "Panel.background");
		Color foreground = UIManager.getColor(active ? "List.selectionForeground" : "Label.foreground");
		m_title.setBackground(background != null ? background : (active ? Color.blue : Color.lightGray));
		m_title.setForeground(foreground != null ? foreground : (active ? Color.white : Color.black));
	}

	public PaneManager getPaneManager() {
		return m_paneManager;
	}

	void setPaneManager(PaneManager paneManager) {
		m_paneManager = paneManager;
	}
}
