// Replacement for com.ibm.ivb.jface.parts.StandardFrame: a framework frame with a status line.
package com.ibm.ivb.jface.parts;

import java.awt.BorderLayout;

import com.ibm.ivb.jface.BrowserFrame;

public class StandardFrame extends BrowserFrame {

	private StatusLine m_statusLine = new StatusLine();

	public StandardFrame() {
		super();
		getContentPane().add(m_statusLine, BorderLayout.SOUTH);
	}

	public StatusLine getStatusLine() {
		return m_statusLine;
	}
}
