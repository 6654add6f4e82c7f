/*
 * Adds a condition badge to the coverage image, and the badge's size step follows the main
 * image's. paint picks both from the same width thresholds as the base class and rebuilds and
 * tints the main image only when the size changes. It draws the badge at x 23, y -17 on every
 * paint.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class CovImageComponentForCondition extends CovImageComponent
{
	public CovImageComponentForCondition(Image icon100, Image icon75, Image icon50, Image icon25, Image condition100, Image condition75, Image condition50, Image condition25, float percent)
	{
		super(icon100, icon75, icon50, icon25, percent);
		// The four badge sizes are stored for paint to choose from. m_condIcon is assigned only in
		// paint, inside the size-change branch.
		m_condIcon100 = condition100;
		m_condIcon75 = condition75;
		m_condIcon50 = condition50;
		m_condIcon25 = condition25;
	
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
				// The badge is switched together with the main image, so both always come from the
				// same size step.
				m_condIcon = m_condIcon100;}
			else if (dim.width > (m_icon75.getWidth(this) 
				+ m_icon50.getWidth(this))
				/ 2){
				changeIcon(m_icon75);
				m_condIcon = m_condIcon75;}
			else if (dim.width > (m_icon50.getWidth(this) 
				+ m_icon25.getWidth(this))
				/ 2){
				changeIcon(m_icon50);
				m_condIcon = m_condIcon50;}
			else  {
				changeIcon(m_icon25);
				m_condIcon = m_condIcon25;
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
		// Drawn after the main image so the badge lies on top; y -17 places it above the
		// component's origin.
		g.drawImage(m_condIcon,23,-17,this);
}
	}
}
