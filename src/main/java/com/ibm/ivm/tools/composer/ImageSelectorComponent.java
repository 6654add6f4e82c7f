/*
 * Swing component that paints an image taken from a 4x4 table, scaled to its own size and
 * optionally passed through a selection filter. Rows are directions and columns are size variants.
 * setRotation chooses the row. paint chooses the column whose width is nearest the component
 * width. updateSelected derives m_selectedImage from the chosen m_icon, and paint then scales it.
 * Changes to direction or selection zero m_currentSize, so the next paint rebuilds the scaled
 * image.
 */
package com.ibm.ivm.tools.composer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;

import javax.swing.JComponent;

public class ImageSelectorComponent extends JComponent
{
	private static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	private Image m_icon = null;
	/**
	 * Rows are indexed by NORTH, SOUTH, EAST, WEST; paint treats column 0 as the widest and column
	 * 3 as the narrowest.
	 */
	private Image[][] m_imageMap = null;
	private Image m_scaledImage = null;
	private Image m_selectedImage = null;
	private Dimension m_currentSize = new Dimension(0, 0);
	private Dimension m_indexSize = null;
	/**
	 * Current direction constant, used directly as the row index of m_imageMap, so it must be 0 to
	 * 3.
	 */
	private int m_rotation = 0;
	private boolean m_selected = false;
	public static final int NORTH 	= 0;
	public static final int SOUTH 	= 1;
	public static final int EAST 	= 2;
	public static final int WEST 	= 3;
	
	public ImageSelectorComponent(Image defaultImage)
	{
		m_icon = defaultImage;
		m_selectedImage = defaultImage;
		
		m_imageMap = new Image[4][4];
		// The loop only dispatches per direction: north keeps the image, south is turned by pi,
		// east by 3*pi/2 and west by pi/2, and each rotated image fills all four size columns.
		for (int i = 0; i < 4; i++)
		{
			if ( i == 0)
			{
				for (int j = 0; j < 4; j++)
				{
					m_imageMap[NORTH][j] = defaultImage;
				}
			}
			else if  (i == 1)
			{
				RotateFilter filter = new RotateFilter(Math.PI );
				FilteredImageSource filteredImage = new FilteredImageSource(m_icon.getSource(), filter);
				
				Image tempImage = getToolkit().createImage(filteredImage);
				for (int j = 0; j < 4; j++)
				{
					m_imageMap[SOUTH][j] = tempImage;
				}
			}
			else if (i == 2)
			{
				RotateFilter filter = new RotateFilter( 3 * (Math.PI / 2) );
				FilteredImageSource filteredImage = new FilteredImageSource(m_icon.getSource(), filter);
				Image tempImage = getToolkit().createImage(filteredImage);
				
				for (int j = 0; j < 4; j++)
				{
					m_imageMap[EAST][j] = tempImage;
				}
			}
			else 
			{
				RotateFilter filter = new RotateFilter(Math.PI / 2);
				FilteredImageSource filteredImage = new FilteredImageSource(m_icon.getSource(), filter); 
				Image tempImage = getToolkit().createImage(filteredImage);
				
				for (int j = 0; j < 4; j++)
				{
					m_imageMap[WEST][j] = tempImage;
				}
			}
		}
	}
	
	/**
	 * Stores the given table reference; it needs at least four rows of four images, and the
	 * initial icon is the NORTH row's first column.
	 */
	public ImageSelectorComponent(Image[][] images)
	{
		m_icon = images[NORTH][0];
		m_selectedImage = m_icon;
		m_imageMap = images;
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
			// Paint rebuilds only when the component size differs from the one cached at the last
			// build.
			if ( comSize.width != m_currentSize.width
				|| comSize.height != m_currentSize.height )
			{
				// pick the image size closest to the component width
				if (comSize.width
					> ((m_imageMap[m_rotation][0].getWidth(this)
						+ m_imageMap[m_rotation][1].getWidth(this))
						/ 2))
				{
					
					// Cut points are midpoints of neighbouring widths in the current row: widths
					// 48, 32, 24, 16 give 40, 28, 20, so a component 30 wide picks column 1.
					m_icon = m_imageMap[m_rotation][0];
					updateSelected();
				}
				else if (
					comSize.width
						> ((m_imageMap[m_rotation][1].getWidth(this)
							+ m_imageMap[m_rotation][2].getWidth(this))
							/ 2))
				{
					m_icon = m_imageMap[m_rotation][1];
					updateSelected();
				}
				else if (
					comSize.width
						> ((m_imageMap[m_rotation][2].getWidth(this)
							+ m_imageMap[m_rotation][3].getWidth(this))
							/ 2))
				{
					m_icon = m_imageMap[m_rotation][2];
					updateSelected();
				}
				else
				{
					m_icon = m_imageMap[m_rotation][3];
					updateSelected();
				}


				// An exact size match reuses the selected image instead of making a scaled copy.
				if (comSize.width == m_icon.getWidth(this)
					&& comSize.height == m_icon.getHeight(this))
				{
					m_scaledImage = m_selectedImage;
				}
				else
				{
					m_scaledImage =
						m_selectedImage.getScaledInstance(comSize.width, comSize.height, Image.SCALE_SMOOTH);
				}

				m_currentSize = comSize;

				// Blocks until the scaled image is fully produced before drawing; exceptions,
				// including interruption, are ignored.
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(m_scaledImage, 1);
				try
				{
					tracker.waitForAll();
				}
				catch (Exception e)
				{
				}
			}

			g.drawImage(m_scaledImage, 0, 0, this);
		}
	}

	/**
	 * Switches to the new row's widest image and zeroes the cached size, so the next paint picks
	 * the right column for this direction.
	 */
	public void setRotation(int direction)
	{
		if (m_rotation != direction)
		{
			m_rotation = direction;
			
			m_currentSize.width = 0;
			m_currentSize.height = 0;
			
			m_icon = m_imageMap[direction][0];
			updateSelected();
		}
	}

	/**
	 * Unlike the rotating variant, this filters m_icon directly, because the table rows already
	 * hold per-direction images.
	 */
	public void setSelected(boolean s)
	{
		if (m_selected == s)
		{
			return;
		}
		m_selected = s;

		m_currentSize.width = 0;
		m_currentSize.height = 0;

		if (m_selected)
		{
			SelectFilter filter = new SelectFilter();
			FilteredImageSource filteredImage =
				new FilteredImageSource(m_icon.getSource(), filter);
			m_selectedImage = getToolkit().createImage(filteredImage);
		}
		else
		{
			m_selectedImage = m_icon;
		}
	}

	/**
	 * Rederives the selected image from m_icon; paint and setRotation call it after changing
	 * m_icon.
	 */
	public void updateSelected()
	{
		if (m_selected)
		{
			SelectFilter filter = new SelectFilter();
			FilteredImageSource filteredImage =
				new FilteredImageSource(m_icon.getSource(), filter);
			m_selectedImage = getToolkit().createImage(filteredImage);
		}
		else
		{
			m_selectedImage = m_icon;
		}
	}
}
