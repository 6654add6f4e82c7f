// Replacement for com.ibm.ivb.sguides.SmartGuide: a modal wizard dialog with pages and Help, Back, Next, Finish and Cancel buttons.
package com.ibm.ivb.sguides;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import com.ibm.ivb.jface.Application;

/**
 * Finish calls done() and Cancel (or closing the window) calls cancel(); the guide closes when
 * they return true. Button texts come from the SmartGuideManager properties, else from the
 * framework's strings.
 */
public class SmartGuide extends JDialog {

	private Vector m_pages = new Vector();
	private int m_current = -1;
	private JLabel m_title = new JLabel(" ");
	private JTextArea m_description = new JTextArea();
	private CardLayout m_cards = new CardLayout();
	private JPanel m_body = new JPanel(m_cards);
	private JButton m_help = button("Help", "jface.Help");
	private JButton m_back = button("Back", "jface.Back");
	private JButton m_next = button("Next", "jface.Next");
	private JButton m_finish = button("Finish", "jface.Finish");
	private JButton m_cancel = button("Cancel", "jface.Cancel");

	public SmartGuide(JFrame owner) {
		super(owner, true);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancelPressed();
			}
		});

		m_title.setFont(m_title.getFont().deriveFont(Font.BOLD, m_title.getFont().getSize2D() + 2f));
		m_description.setEditable(false);
		m_description.setLineWrap(true);
		m_description.setWrapStyleWord(true);
		m_description.setOpaque(false);
		m_description.setFocusable(false);
		m_description.setFont(UIManager.getFont("Label.font"));
		JPanel header = new JPanel(new BorderLayout(0, 4));
		header.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		header.add(m_title, BorderLayout.NORTH);
		header.add(m_description, BorderLayout.CENTER);
		JPanel top = new JPanel(new BorderLayout());
		top.add(header, BorderLayout.CENTER);
		top.add(new JSeparator(), BorderLayout.SOUTH);

		m_body.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		m_help.addActionListener(e -> {
			if (getCurrentPage() != null)
				getCurrentPage().displayHelp();
		});
		m_back.addActionListener(e -> turnTo(m_current - 1));
		m_next.addActionListener(e -> turnTo(m_current + 1));
		m_finish.addActionListener(e -> finishPressed());
		m_cancel.addActionListener(e -> cancelPressed());
		JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
		left.add(m_help);
		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		right.add(m_back);
		right.add(m_next);
		right.add(m_finish);
		right.add(m_cancel);
		JPanel buttons = new JPanel(new BorderLayout());
		buttons.add(new JSeparator(), BorderLayout.NORTH);
		buttons.add(left, BorderLayout.WEST);
		buttons.add(right, BorderLayout.EAST);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(m_body, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(m_finish);
		updateButtons();
	}

	public void addPage(SmartGuidePage page) {
		m_pages.addElement(page);
		Component client = page.getClient();
		m_body.add(client != null ? client : new JPanel(), String.valueOf(m_pages.size() - 1));
		if (m_current < 0)
			turnTo(0);
		else
			updateButtons();
	}

	public SmartGuidePage getCurrentPage() {
		return m_current >= 0 ? (SmartGuidePage) m_pages.elementAt(m_current) : null;
	}

	/**
	 * Every guide of this replacement is a dialog, so there is nothing to switch.
	 */
	public void setDialogMode(boolean dialogMode) {
	}

	public void setHelpAvailable(boolean helpAvailable) {
		m_help.setVisible(helpAvailable);
	}

	public void showCentered() {
		showCentered(false);
	}

	/**
	 * Sizes the guide to its pages, centres it on its owner and shows it; being modal, it returns
	 * when the guide closes. With prepareForResize the guide may be resized, not below that size.
	 */
	public void showCentered(boolean prepareForResize) {
		pack();
		setSize(Math.max(getWidth(), 460), Math.max(getHeight(), 320));
		setResizable(prepareForResize);
		if (prepareForResize)
			setMinimumSize(new Dimension(getWidth(), getHeight()));
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/**
	 * Called on Finish; true closes the guide.
	 */
	protected boolean done() {
		return true;
	}

	/**
	 * Called on Cancel; true closes the guide.
	 */
	protected boolean cancel() {
		return true;
	}

	void pageChanged(SmartGuidePage page) {
		int index = m_pages.indexOf(page);
		if (index < 0)
			return;
		Component client = page.getClient();
		if (client != null && client.getParent() != m_body) {
			m_body.remove(m_body.getComponent(index));
			m_body.add(client, String.valueOf(index), index);
			if (index == m_current)
				m_cards.show(m_body, String.valueOf(index));
		}
		if (index == m_current)
			showHeader(page);
		updateButtons();
	}

	private void turnTo(int index) {
		if (index < 0 || index >= m_pages.size())
			return;
		m_current = index;
		m_cards.show(m_body, String.valueOf(index));
		showHeader((SmartGuidePage) m_pages.elementAt(index));
		updateButtons();
	}

	private void showHeader(SmartGuidePage page) {
		m_title.setText(page.getPageTitle() != null ? page.getPageTitle() : " ");
		m_description.setText(page.getPageDescription() != null ? page.getPageDescription() : "");
	}

	private void updateButtons() {
		boolean complete = getCurrentPage() != null && getCurrentPage().isComplete();
		boolean restComplete = complete;
		for (int i = m_current + 1; i < m_pages.size() && restComplete; i++)
			restComplete = ((SmartGuidePage) m_pages.elementAt(i)).isComplete();
		m_back.setEnabled(m_current > 0);
		m_next.setEnabled(complete && m_current < m_pages.size() - 1);
		m_finish.setEnabled(restComplete);
		m_back.setVisible(m_pages.size() > 1);
		m_next.setVisible(m_pages.size() > 1);
	}

	private void finishPressed() {
		if (m_finish.isEnabled() && done())
			dispose();
	}

	private void cancelPressed() {
		if (cancel())
			dispose();
	}

	private static JButton button(String name, String defaultKey) {
		SmartGuideManager manager = SmartGuideManager.getManager();
		Object text = manager.getProperty(name + "ButtonText");
		JButton button = new JButton(text instanceof String ? (String) text : Application.getApplication().getString(defaultKey));
		Object mnemonic = manager.getProperty(name + "ButtonM");
		if (mnemonic instanceof Character)
			button.setMnemonic(((Character) mnemonic).charValue());
		return button;
	}
}
