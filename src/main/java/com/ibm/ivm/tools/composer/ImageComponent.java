/*
 * Swing component that paints one of four size variants of an icon, rotated by an angle,
 * optionally passed through a selection filter, and scaled to the component's size. The images
 * form a chain: m_icon is turned by RotateFilter into m_rotatedImage, which becomes
 * m_selectedImage either as is or through SelectFilter, and paint scales that into m_scaledImage.
 * paint picks the variant nearest the component width and rebuilds only when the size changes.
 * setRotation and setSelected rebuild the images they affect and reset m_currentSize so the next
 * paint rescales.
 */
package com.ibm.ivm.tools.composer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;

import javax.swing.JComponent;

public class ImageComponent  extends JComponent
{
	private static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
			
	private Image m_icon				= null;
	private Image m_icon100				= null;
	private Image m_icon75				= null;
	private Image m_icon50				= null;
	private Image m_icon25				= null;
	private Image m_rotatedImage		= null;
	private Image m_scaledImage			= null;
	private Image m_selectedImage	= null;
	/**
	 * Size at which m_scaledImage was last built; setting it to zero makes the next paint at a
	 * nonzero size rebuild the scaled image.
	 */
	private Dimension m_currentSize 	= new Dimension(0, 0);
	private Dimension m_indexSize	 	= null;
	private double m_rotation;
	private boolean m_selected 			= false;

	/**
	 * All four size slots share the image, so paint always lands on this one image and changeIcon
	 * returns early.
	 */
	public ImageComponent(Image anImage)
	{
		m_icon	= anImage;
		m_rotatedImage	= anImage;
		m_selectedImage = anImage;
		m_icon100 = anImage;
		m_icon75 = anImage;
		m_icon50 = anImage;
		m_icon25 = anImage;
	}
	
	public ImageComponent(Image icon100, Image icon75, Image icon50, Image icon25)
	{
		m_icon	= icon100;
		m_rotatedImage	= icon100;
		m_selectedImage = icon100;
		m_icon100 = icon100;
		m_icon75 = icon75;
		m_icon50 = icon50;
		m_icon25 = icon25;
	}
	
	
	/**
	 * Returns early when the variant is already current, so paints within one size band don't
	 * refilter; otherwise reapplies the current rotation to the new variant and refreshes the
	 * selection image.
	 */
	private void changeIcon(Image anImage)
	{
		if ( anImage == m_icon )
		{
			return;
		}
		
		m_icon = anImage;
			
		RotateFilter filter = new RotateFilter(m_rotation);
		FilteredImageSource filteredImage = new FilteredImageSource(m_icon.getSource(), filter);
		m_rotatedImage = getToolkit().createImage(filteredImage);
		updateSelected();
	
	}	
	
	public boolean isSelected()
	{
		return m_selected;
	}

	public void paint(Graphics g)
	{	
		if ( m_icon != null)
		{	
			Dimension comSize = getSize(); 
			// Paint rebuilds only when the component size differs from the size cached at the last
			// build; otherwise it redraws the cached scaled image.
			if ( comSize.width != m_currentSize.width || 
				comSize.height != m_currentSize.height )
			{
				//figure out which icon should be drawn
				if (comSize.width > ((m_icon100.getWidth(this) + m_icon75.getWidth(this))/2))
				{
					//if it wasnt 100 last time and now it is have to update the rotation factor
					changeIcon(m_icon100);
				}
				else if (comSize.width > ((m_icon75.getWidth(this) + m_icon50.getWidth(this)) / 2))
				{
					// Cut points are midpoints between neighbouring variant widths: widths 32, 24,
					// 16, 8 give 28, 20, 12, so a width of 22 fails the first test, passes this
					// one and picks the 75 variant.
					changeIcon(m_icon75);
				}
				else if (comSize.width > ((m_icon50.getWidth(this) + m_icon25.getWidth(this)) / 2))
				{
					changeIcon(m_icon50);
				}
				else
				{
					changeIcon(m_icon25);
				}
							
				// When the size matches the chosen variant exactly, the selected image is drawn
				// unscaled instead of making a scaled copy.
				if ( comSize.width == m_icon.getWidth(this) && 
					comSize.height == m_icon.getHeight(this) )
				{
					m_scaledImage = m_selectedImage;
				} 
				else 
				{
					m_scaledImage = m_selectedImage.getScaledInstance(comSize.width, comSize.height, Image.SCALE_SMOOTH);
				}
				
				m_currentSize = comSize;
				
				// Waits until the scaled image is fully produced, because scaled AWT images are
				// built asynchronously; any exception, including interruption, is ignored and
				// drawing goes ahead.
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(m_scaledImage,1);
				try 
				{
					tracker.waitForAll();
				} 
				catch (Exception e){}
			}
			
			g.drawImage(m_scaledImage,0,0,this);
		}
	}

	/**
	 * Filters the current size variant with the new angle and zeroes the cached size, so the next
	 * paint builds a fresh scaled image.
	 */
	public void setRotation(double anAngle)
	{
		if ( m_rotation != anAngle )
		{
			m_rotation = anAngle;
			m_currentSize.width = 0;
			m_currentSize.height = 0;
		
			RotateFilter filter = new RotateFilter(anAngle);
			FilteredImageSource filteredImage = new FilteredImageSource(m_icon.getSource(), filter);
			m_rotatedImage = getToolkit().createImage(filteredImage);
			updateSelected();
		}
	}

	/**
	 * No-op when the state is unchanged; otherwise zeroes the cached size and derives the selected
	 * image from the rotated one.
	 */
	public void setSelected(boolean s)
	{
		if( m_selected == s)
		{
			return;
		}
		m_selected = s;
		
		m_currentSize.width = 0;
		m_currentSize.height = 0;

		if (m_selected)
		{
			SelectFilter filter = new SelectFilter();
			FilteredImageSource filteredImage = new FilteredImageSource(m_rotatedImage.getSource(),filter);
			m_selectedImage = getToolkit().createImage(filteredImage);
		}
		else 
		{
			m_selectedImage = m_rotatedImage;
		}
	}
	
	/**
	 * Rederives the selected image from the rotated image without touching the cached size;
	 * changeIcon and setRotation call it after replacing m_rotatedImage.
	 */
	public void updateSelected()
	{
		if (m_selected)
		{
			SelectFilter filter = new SelectFilter();
			FilteredImageSource filteredImage = new FilteredImageSource(m_rotatedImage.getSource(),filter);
			m_selectedImage = getToolkit().createImage(filteredImage);
		}
		else 
		{
			m_selectedImage = m_rotatedImage;
		}
	}
	

}
