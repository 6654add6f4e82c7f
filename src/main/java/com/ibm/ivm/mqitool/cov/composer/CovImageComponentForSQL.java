/*
 * Adds an SQL badge to the coverage image, and the badge's size step follows the main image's.
 * paint uses the base class's width thresholds to choose both, rebuilds and tints the main image
 * only when the size changes, and draws the badge at x 3, y -17.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class CovImageComponentForSQL extends CovImageComponent {

	public CovImageComponentForSQL(
		Image icon100,
		Image icon75,
		Image icon50,
		Image icon25,
		Image sql100,
		Image sql75,
		Image sql50,
		Image sql25,
		float percent) {
		super(icon100, icon75, icon50, icon25, percent);

		// The four SQL badge sizes are kept for paint. m_sqlIcon itself is assigned only when
		// paint detects a size change.
		m_sqlIcon100 = sql100;
		m_sqlIcon75 = sql75;
		m_sqlIcon50 = sql50;
		m_sqlIcon25 = sql25;

	}

	public void paint(Graphics g) {
		if (m_icon != null) {
			Dimension dim = this.getSize();
			if (dim.width != m_currentSize.width
				|| dim.height != m_currentSize.height) {

				if (dim.width > (m_icon100.getWidth(this)
					+ m_icon75.getWidth(this))
					/ 2) {
					changeIcon(m_icon100);
					// The badge is chosen in the same branch as the main image, so the two never
					// come from different size steps.
					m_sqlIcon = m_sqlIcon100;
				} else
					if (dim.width > (m_icon75.getWidth(this)
						+ m_icon50.getWidth(this))
						/ 2) {
					changeIcon(m_icon75);
					m_sqlIcon = m_sqlIcon75;
				} else
					if (dim.width > (m_icon50.getWidth(this)
						+ m_icon25.getWidth(this))
						/ 2) {
					changeIcon(m_icon50);
					m_sqlIcon = m_sqlIcon50;
				} else {
					changeIcon(m_icon25);
					m_sqlIcon = m_sqlIcon25;
				}

				if (dim.width == m_icon.getWidth(this)
					&& dim.height == m_icon.getHeight(this))
					m_scaledImage = m_selectedImage;
				else
					m_scaledImage =
						m_selectedImage.getScaledInstance(
							dim.width,
							dim.height,
							Image.SCALE_SMOOTH);

				m_currentSize = dim;
				if (percent != -1)
					changeColor(percent);

				MediaTracker mediaTracker = new MediaTracker(this);
				mediaTracker.addImage(m_scaledImage, 1);
				try {
					mediaTracker.waitForAll();
				} catch (Exception e) {
				}

			}
			g.drawImage(m_scaledImage, 0, 0, this);
			// Drawn after the main image so it overlays it, 17 pixels above the component's
			// origin.
			g.drawImage(m_sqlIcon, 3, -17, this);
		}
	}
}
