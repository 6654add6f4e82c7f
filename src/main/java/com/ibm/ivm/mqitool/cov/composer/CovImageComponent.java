/*
 * Draws one of four pre-sized images, chosen and scaled to fit the component's current size, and
 * can tint it by a coverage percentage. paint picks the image by width and rescales only when the
 * size has changed. It passes the result to changeColor unless percent is -1, then waits on a
 * MediaTracker before drawing. The SQL and condition icon fields are unused here; subclasses fill
 * and draw them.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

public class CovImageComponent extends ImageComponent {

	protected Image m_sqlIcon100 = null;
	protected Image m_sqlIcon75 = null;
	protected Image m_sqlIcon50 = null;
	protected Image m_sqlIcon25 = null;
	protected Image m_sqlIcon;

	protected Image m_condIcon100 = null;
	protected Image m_condIcon75 = null;
	protected Image m_condIcon50 = null;
	protected Image m_condIcon25 = null;
	protected Image m_condIcon;

	/**
	 * Coverage value that selects the tint in changeColor; -1 means the image is drawn untinted.
	 */
	protected float percent;

	public CovImageComponent(
		Image image100,
		Image image75,
		Image image50,
		Image image25,
		float percent) {
		super(image100, image75, image50, image25);
		this.percent = percent;
	}

	/**
	 * Replaces m_scaledImage with a filtered copy, so it must run after the scaled image is
	 * assigned. The bands are half-open, so 25.5 takes the purple filter and exactly 75 the blue
	 * one.
	 */
	protected void changeColor(float percent) {
		ImageFilter filter = null;
		if (percent == 0) //0% red
			filter = new RedFilter();
		else if (percent == 100) //100% green
			filter = new GreenFilter();
		else if (percent > 0 && percent <= 25) //1-25% pink
			filter = new PinkFilter();
		else if (percent > 25 && percent <= 50) // 26-50% purple
			filter = new PurpleFilter();
		else if (percent > 50 && percent <= 75) //51-75% blue
			filter = new BlueFilter();
		else if (percent > 75 && percent < 100) //76-99% light blue
			filter = new LightBlueFilter();
		// Filters the scaled image, so the tinted result keeps the component's size.
		ImageProducer producer =
			new FilteredImageSource(m_scaledImage.getSource(), filter);
		m_scaledImage = this.getToolkit().createImage(producer);
	}

	public void paint(Graphics g) {
		if (m_icon != null) {
			Dimension dim = this.getSize();
			if (dim.width != m_currentSize.width
				|| dim.height != m_currentSize.height) {

				// Each threshold is the integer midpoint of two neighbouring widths: with widths
				// 40 and 30 the cutoff is 35, so a 36-pixel-wide component takes the 100 image.
				if (dim.width > (m_icon100.getWidth(this)
					+ m_icon75.getWidth(this))
					/ 2)
					changeIcon(m_icon100);
				else
					if (dim.width > (m_icon75.getWidth(this)
						+ m_icon50.getWidth(this))
						/ 2)
					changeIcon(m_icon75);
				else
					if (dim.width > (m_icon50.getWidth(this)
						+ m_icon25.getWidth(this))
						/ 2)
					changeIcon(m_icon50);
				else
					changeIcon(m_icon25);

				if (dim.width == m_icon.getWidth(this)
					&& dim.height == m_icon.getHeight(this))
					m_scaledImage = m_selectedImage;
				else
					m_scaledImage =
						m_selectedImage.getScaledInstance(
							dim.width,
							dim.height,
							Image.SCALE_SMOOTH);

				if (percent != -1)
					changeColor(percent);

				m_currentSize = dim;

				// Scaled and filtered images are produced lazily, and waiting here lets drawImage
				// paint complete pixels.
				MediaTracker mediaTracker = new MediaTracker(this);
				mediaTracker.addImage(m_scaledImage, 1);
				try {
					mediaTracker.waitForAll();
				} catch (Exception e) {
				}

			}
			g.drawImage(m_scaledImage, 0, 0, this);
		}
	}
}
