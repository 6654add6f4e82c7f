// Replacement for com.ibm.ivb.jface.parts.TaskIndicator: the progress bar of the status line.
package com.ibm.ivb.jface.parts;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class TaskIndicator extends JPanel {

	/** Style of a bar that shows the value as a number followed by the postfix text. */
	public static final int PERCENT = 4;

	private JProgressBar m_bar = new JProgressBar();
	private int m_style;
	private String m_postfixText = "";

	public TaskIndicator() {
		super(new BorderLayout());
		add(m_bar, BorderLayout.CENTER);
		m_bar.setVisible(false);
	}

	/**
	 * With PERCENT the value is written on the bar; other styles show the bar alone.
	 */
	public void setStyle(int style) {
		m_style = style;
		m_bar.setStringPainted(style == PERCENT);
		showValue();
	}

	/**
	 * Sets the range and the value and shows the bar.
	 */
	public void initializeProgress(int minimum, int maximum, int value) {
		m_bar.setMinimum(minimum);
		m_bar.setMaximum(maximum);
		m_bar.setValue(value);
		showValue();
		setActive(true);
	}

	public void setPostfixText(String postfixText) {
		m_postfixText = postfixText != null ? postfixText : "";
		showValue();
	}

	public void setValue(int value) {
		m_bar.setValue(value);
		showValue();
	}

	/**
	 * An inactive indicator hides its bar.
	 */
	public void setActive(boolean active) {
		m_bar.setVisible(active);
		revalidate();
	}

	private void showValue() {
		if (m_style == PERCENT)
			m_bar.setString(m_bar.getValue() + m_postfixText);
	}
}
