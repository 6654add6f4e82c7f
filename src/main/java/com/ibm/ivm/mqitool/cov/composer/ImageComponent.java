/*
 * Displays one image as a Swing component. It picks one of four size variants, rotates it,
 * optionally applies a selection filter, and then scales it to the component's size. The images
 * are derived in a chain: changeIcon and setRotation rebuild the rotated image, updateSelected and
 * setSelected rebuild the selected image, and paint produces the scaled image from that only when
 * the size has changed. setRotation and setSelected zero m_currentSize so that the next paint
 * recomputes the scaled image. Drawing starts at the top-left corner of the component.
 */
package com.ibm.ivm.mqitool.cov.composer;

import com.ibm.ivm.tools.composer.RotateFilter;
import com.ibm.ivm.tools.composer.SelectFilter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

import javax.swing.JComponent;

public class ImageComponent extends JComponent {

    /** Definition of Constants */
    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
        + "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Size variant that currently feeds the rotate filter; changeIcon compares against it by
     * reference to skip rebuilding.
     */
    protected Image m_icon = null; // current Icon image

    /**
     * The four size variants that paint chooses between by component width; the single-image
     * constructor points all four at the same image.
     */
    protected Image m_icon100 = null;

    protected Image m_icon75 = null;

    protected Image m_icon50 = null;

    protected Image m_icon25 = null;

    /**
     * m_icon after RotateFilter is applied with m_rotation; it is the source for the selection
     * filter.
     */
    protected Image m_rotatedImage = null;

    /**
     * m_selectedImage scaled to m_currentSize; this is the image paint draws.
     */
    protected Image m_scaledImage = null;

    protected Image m_selectedImage = null; // current image: selected/deselected

    /**
     * A value of 0x0 acts as a stale marker that forces a rescale on the next paint, unless the
     * component itself is 0x0.
     */
    protected Dimension m_currentSize = new Dimension(0, 0); // current
                                                             // dimensions of
                                                             // image icon

    protected Dimension m_indexSize = null;

    /**
     * Angle handed to RotateFilter, in whatever unit that filter interprets.
     */
    protected double m_rotation; // current icon rotation

    protected boolean m_selected = false; // current selection state

    public ImageComponent(Image icon) {
        m_icon = icon;
        m_rotatedImage = icon;
        m_selectedImage = icon;

        // With one image, each threshold in paint is (w + w) / 2 = w, and changeIcon returns early
        // because every variant is the same object.
        m_icon100 = icon;
        m_icon75 = icon;
        m_icon50 = icon;
        m_icon25 = icon;
    }

    public ImageComponent(Image icon100, Image icon75, Image icon50, Image icon25) {
        m_icon = icon100;
        m_rotatedImage = icon100;
        m_selectedImage = icon100;

        m_icon100 = icon100;
        m_icon75 = icon75;
        m_icon50 = icon50;
        m_icon25 = icon25;
    }

    protected void changeIcon(Image newIcon) {

        // The same reference means the rotated and selected images already derive from this icon,
        // so nothing is rebuilt.
        if (newIcon == m_icon) {
            return;
        }

        m_icon = newIcon;

        // The stored angle is reapplied to the new variant so that a size change keeps the current
        // orientation.
        ImageFilter filter = new RotateFilter(m_rotation);
        ImageProducer producer = new FilteredImageSource(m_icon.getSource(), filter);

        m_rotatedImage = getToolkit().createImage(producer);

        // Must run after the rotation so the selection filter works on the new rotated image.
        updateSelected();

    }

    public boolean isSelected() {
        return m_selected;
    }

    /**
     * Paints the component on the screen.
     * 
     * @param g
     *            Graphics object
     */
    public void paint(Graphics g) {
        if (m_icon == null) {
            return;
        } // return if there is nothing to paint
          // if the component size has been changed the rescale the image icon
        Dimension size = getSize();
        // Rescales only when the size differs from the size last scaled for; setRotation and
        // setSelected zero m_currentSize to force this.
        if ((size.width != m_currentSize.width) || (size.height != m_currentSize.height)) {

            // Thresholds are midpoints between neighbouring variant widths, using integer
            // division. With widths 100, 75, 50 and 25, a width of 90 exceeds 87 and picks
            // m_icon100, 70 exceeds 62 and picks m_icon75, 40 exceeds 37 and picks m_icon50, and
            // 30 falls through to m_icon25.
            if (size.width > ((m_icon100.getWidth(this) + m_icon75.getWidth(this)) / 2)) {
                changeIcon(m_icon100);
            } else if (size.width > ((m_icon75.getWidth(this) + m_icon50.getWidth(this)) / 2)) {
                changeIcon(m_icon75);
            } else if (size.width > ((m_icon50.getWidth(this) + m_icon25.getWidth(this)) / 2)) {
                changeIcon(m_icon50);
            } else {
                changeIcon(m_icon25);

            }
            // If the size exactly matches the natural size of the chosen variant, scaling is
            // skipped and the filtered image is reused as is.
            if ((size.width == m_icon.getWidth(this)) && (size.height == m_icon.getHeight(this))) {
                m_scaledImage = m_selectedImage;

            } else {
                m_scaledImage = m_selectedImage.getScaledInstance(size.width, size.height,
                    Image.SCALE_SMOOTH);
            }
            // Recorded so that later paints at the same size draw the cached m_scaledImage without
            // rescaling.
            m_currentSize = size;

            // Blocks the paint until the scaled image is fully produced so that drawImage gets
            // complete pixels; an interruption or any other exception is swallowed and the image
            // is drawn as it stands.
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(m_scaledImage, 1);
            try {
                tracker.waitForAll();
            } catch (Exception e) {
            }
        } // end-if

        // draw the scaled image icon at the top-left corner of the component
        g.drawImage(m_scaledImage, 0, 0, this);

    }

    /**
     * Sets rotation of an icon
     * 
     * @param value
     *            rotation
     */

    public void setRotation(double value) {
        // An unchanged angle returns without touching m_currentSize, so no rescale is forced.
        if (m_rotation == value) {
            return;
        }
        m_rotation = value;
        m_currentSize.width = 0;
        m_currentSize.height = 0;

        // apply rotation here and create new rotated image
        ImageFilter filter = new RotateFilter(value);
        // Rotates m_icon, the currently chosen size variant, not the scaled image.
        ImageProducer producer = new FilteredImageSource(m_icon.getSource(), filter);

        m_rotatedImage = getToolkit().createImage(producer);

        updateSelected();

    }

    /**
     * Sets the selected state of an icon
     * 
     * @param value
     *            selected state
     */

    public void setSelected(boolean value) {
        // An unchanged state returns early and keeps the cached scaled image.
        if (m_selected == value) {
            return;
        }
        m_selected = value;
        // Zeroing the size makes the next paint rescale the newly filtered image.
        m_currentSize.width = 0;
        m_currentSize.height = 0;

        // Selected means SelectFilter is applied over the rotated image; deselected reuses the
        // rotated image directly.
        if (m_selected) {
            ImageFilter filter = new SelectFilter();
            ImageProducer producer = new FilteredImageSource(m_rotatedImage.getSource(), filter);

            m_selectedImage = getToolkit().createImage(producer);
        } else {

            m_selectedImage = m_rotatedImage;
        }
    }

    /**
     * Rebuilds the selected image from the rotated image
     */

    public void updateSelected() {
        // Called after every change to m_rotatedImage so that m_selectedImage always derives from
        // the current rotation; unlike setSelected, it does not reset m_currentSize.
        if (m_selected) {
            ImageFilter filter = new SelectFilter();
            ImageProducer producer = new FilteredImageSource(m_rotatedImage.getSource(), filter);

            m_selectedImage = getToolkit().createImage(producer);
        } else {

            m_selectedImage = m_rotatedImage;
        }
    }

}
