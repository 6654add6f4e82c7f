// Replacement for com.ibm.ivb.jface.parts.SplashScreen: a borderless window showing an image in the middle of the screen.
package com.ibm.ivb.jface.parts;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A click closes it.
 */
public class SplashScreen extends JWindow {

	private JLabel m_image = new JLabel();

	public SplashScreen() {
		super();
		init();
	}

	public SplashScreen(Frame owner) {
		super(owner);
		init();
	}

	private void init() {
		m_image.setBorder(BorderFactory.createEtchedBorder());
		getContentPane().add(m_image, BorderLayout.CENTER);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				dispose();
			}
		});
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * The window takes the size of the image and stays centred on the screen.
	 */
	public void setIcon(Icon icon) {
		m_image.setIcon(icon);
		pack();
		setLocationRelativeTo(null);
	}

	public void setWaitCursor(boolean wait) {
		setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}
}
