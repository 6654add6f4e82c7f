// Replacement for com.ibm.ivb.jface.parts.StatusLine: the status line at the bottom of a frame, with a message, an icon and a task indicator.
package com.ibm.ivb.jface.parts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusLine extends JPanel {

	/** Shown when a task has ended. */
	public static Icon okIcon = new DotIcon(new Color(0, 150, 0));
	/** Shown while a task runs. */
	public static Icon waitIcon = new DotIcon(new Color(220, 160, 0));

	private static final int HISTORY_SIZE = 20;

	private JLabel m_message = new JLabel(" ");
	private TaskIndicator m_taskIndicator = new TaskIndicator();
	private boolean m_historyEnabled = true;
	private Vector m_history = new Vector();

	public StatusLine() {
		super(new BorderLayout(8, 0));
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
			BorderFactory.createEmptyBorder(1, 4, 1, 4)));
		add(m_message, BorderLayout.CENTER);
		m_taskIndicator.setPreferredSize(new Dimension(160, 16));
		add(m_taskIndicator, BorderLayout.EAST);
	}

	public TaskIndicator getTaskIndicator() {
		return m_taskIndicator;
	}

	/**
	 * While the history is on, earlier messages are listed in the message's tool tip.
	 */
	public void setMessage(String message) {
		String old = m_message.getText();
		if (m_historyEnabled && old != null && old.trim().length() > 0) {
			m_history.insertElementAt(old, 0);
			if (m_history.size() > HISTORY_SIZE)
				m_history.setSize(HISTORY_SIZE);
			StringBuffer tip = new StringBuffer("<html>");
			for (int i = 0; i < m_history.size(); i++)
				tip.append(i > 0 ? "<br>" : "").append(escape((String) m_history.elementAt(i)));
			m_message.setToolTipText(tip.append("</html>").toString());
		}
		m_message.setText(message == null || message.length() == 0 ? " " : message);
	}

	public void setStatusIcon(Icon icon) {
		m_message.setIcon(icon);
	}

	/**
	 * Turning the history off forgets the earlier messages.
	 */
	public void setMessageHistoryEnabled(boolean enabled) {
		m_historyEnabled = enabled;
		if (!enabled) {
			m_history.removeAllElements();
			m_message.setToolTipText(null);
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static class DotIcon implements Icon {
		private Color m_color;

		DotIcon(Color color) {
			m_color = color;
		}

		public int getIconWidth() {
			return 12;
		}

		public int getIconHeight() {
			return 12;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(m_color);
			g2.fillOval(x + 1, y + 1, 10, 10);
			g2.dispose();
		}
	}
}
