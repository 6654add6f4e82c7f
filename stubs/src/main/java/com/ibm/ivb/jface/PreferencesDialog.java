// Replacement for the Preferences dialog of com.ibm.ivb.jface: shows the preference nodes the tools contribute and saves the user profile.
package com.ibm.ivb.jface;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import com.ibm.ivb.jface.parts.PreferenceNode;

/**
 * Each node's client is built once and filled from the user profile; OK hands the values back to
 * every node and writes the profiles, Cancel drops them, Help asks the shown node.
 */
class PreferencesDialog extends JDialog {

	private Vector m_nodes;
	private JLabel m_title = new JLabel();
	private JLabel m_description = new JLabel();
	private CardLayout m_cards = new CardLayout();
	private JPanel m_clients = new JPanel(m_cards);
	private int m_shown = -1;

	PreferencesDialog(BrowserFrame frame, Vector nodes, Application app) {
		super(frame, app.getString("jface.Preferences.title"), true);
		m_nodes = nodes;
		Vector titles = new Vector();
		for (int i = 0; i < nodes.size(); i++) {
			PreferenceNode node = (PreferenceNode) nodes.elementAt(i);
			titles.addElement(node.getTitle() != null ? node.getTitle() : "");
			Component client = node.buildClient();
			node.displaySettings(app.getProfile());
			m_clients.add(client != null ? client : new JPanel(), String.valueOf(i));
		}
		JList list = new JList(titles);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(e -> showNode(list.getSelectedIndex()));

		m_title.setFont(m_title.getFont().deriveFont(Font.BOLD));
		JPanel header = new JPanel(new BorderLayout());
		header.add(m_title, BorderLayout.NORTH);
		header.add(m_description, BorderLayout.CENTER);
		header.setBorder(BorderFactory.createEmptyBorder(4, 4, 8, 4));
		JPanel right = new JPanel(new BorderLayout());
		right.add(header, BorderLayout.NORTH);
		right.add(m_clients, BorderLayout.CENTER);

		JButton ok = new JButton(app.getString("jface.OK"));
		ok.addActionListener(e -> {
			for (int i = 0; i < m_nodes.size(); i++)
				((PreferenceNode) m_nodes.elementAt(i)).saveSettings(app.getProfile());
			app.storeProfiles();
			dispose();
		});
		JButton cancel = new JButton(app.getString("jface.Cancel"));
		cancel.addActionListener(e -> dispose());
		JButton help = new JButton(app.getString("jface.Help"));
		help.addActionListener(e -> {
			if (m_shown >= 0)
				((PreferenceNode) m_nodes.elementAt(m_shown)).displayHelp();
		});
		help.setEnabled(!nodes.isEmpty());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		buttons.add(help);

		JScrollPane listScroll = new JScrollPane(list);
		listScroll.setPreferredSize(new Dimension(160, 300));
		getContentPane().add(listScroll, BorderLayout.WEST);
		getContentPane().add(right, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		if (!nodes.isEmpty())
			list.setSelectedIndex(0);
		pack();
		setSize(Math.max(getWidth(), 560), Math.max(getHeight(), 380));
		setLocationRelativeTo(frame);
	}

	private void showNode(int index) {
		if (index < 0)
			return;
		m_shown = index;
		PreferenceNode node = (PreferenceNode) m_nodes.elementAt(index);
		m_title.setText(node.getTitle());
		m_description.setText(node.getDescription());
		m_cards.show(m_clients, String.valueOf(index));
	}
}
