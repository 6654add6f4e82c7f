/*
 * Combines the SQL and condition badges on one coverage image. Both badges follow the main image's
 * size step, chosen by the base class's width midpoints. The main image is rescaled and tinted
 * only on a size change, and the two badges are drawn side by side above it.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class CovImageComponentForSQLnCondition extends CovImageComponent
{
	public CovImageComponentForSQLnCondition(Image icon100, Image icon75, Image icon50, Image icon25 , Image sql100, Image sql75, Image sql50, Image sql25, Image condition100, Image condition75, Image condition50, Image condition25, float percent)
	{
		super(icon100, icon75, icon50, icon25,percent);
	
		// Stores both badge sets. m_sqlIcon and m_condIcon are set only in paint, once a size
		// change has been seen.
		m_sqlIcon100 = sql100;
		m_sqlIcon75 = sql75;
		m_sqlIcon50 = sql50;
		m_sqlIcon25 = sql25;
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
				/ 2){
				// All three images switch in the same branch, so the main image and both badges
				// always share one size step.
				changeIcon(m_icon100);
				m_sqlIcon = m_sqlIcon100;
				m_condIcon = m_condIcon100;
			} else if (dim.width > (m_icon75.getWidth(this) 
				+ m_icon50.getWidth(this))
				/ 2){
				changeIcon(m_icon75);
				m_sqlIcon = m_sqlIcon75;
				m_condIcon = m_condIcon75;	
			} else if (dim.width > (m_icon50.getWidth(this) 
				+ m_icon25.getWidth(this))
				/ 2){
				changeIcon(m_icon50);
				m_sqlIcon = m_sqlIcon50;
				m_condIcon = m_condIcon50;	
			} else {
				changeIcon(m_icon25);
				m_sqlIcon = m_sqlIcon25;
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
		// The SQL badge at x 3 and the condition badge at x 23 sit 20 pixels apart, both 17 pixels
		// above the origin. They are drawn last so they overlay the main image.
		g.drawImage(m_sqlIcon, 3, -17, this);
		g.drawImage(m_condIcon,23,-17,this);
	}
		}
	
   
}
