/*
 * Draws a look-and-feel tree icon (leaf or closed folder) centred above its label, with a green
 * highlight behind the label when selected; paint lays itself out from getPreferredSize, so both
 * must agree on sizes.
 */
package com.ibm.ivm.tools.icon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * An icon cell of an IconPalette: a folder or leaf icon with a label below it.
 */
public class DefaultIconComponent extends JComponent {

    private String  m_label;
    private boolean m_selected;
    private Icon    m_icon;

    public DefaultIconComponent(String p_label, boolean p_selected, boolean p_leaf) {
	super();
	m_label = p_label;
	m_selected = p_selected;
	// UIManager gives null when the look and feel has no such icon; size and layout then assume a
	// 20-pixel icon.
	m_icon = UIManager.getIcon(p_leaf ? "Tree.leafIcon" : "Tree.closedIcon");
	setFont(new Font("Serif", Font.PLAIN, 12));
    }

    public void setSelected(boolean p_selected) {
	m_selected = p_selected;
	repaint();
    }

    /**
     * The wider of the icon and the label plus 10 pixels; the icon height plus the font height
     * plus 6 pixels.
     */
    public Dimension getPreferredSize() {
	FontMetrics l_metrics = getFontMetrics(getFont());
	int l_iconWidth = m_icon != null ? m_icon.getIconWidth() : 20;
	int l_iconHeight = m_icon != null ? m_icon.getIconHeight() : 20;
	// Example: a 16-pixel icon and a 50-pixel label give width max(16, 60) = 60, so the label is
	// later drawn from x = 5.
	return new Dimension(Math.max(l_iconWidth, l_metrics.stringWidth(m_label) + 10), l_iconHeight + l_metrics.getHeight() + 6);
    }

    public void paint(Graphics p_g) {
	// The preferred size, not the actual bounds, sets the layout, so a larger cell keeps the
	// drawing at its top left.
	Dimension   l_size = getPreferredSize();
	FontMetrics l_metrics = getFontMetrics(getFont());
	int l_iconHeight = 20;
	if (m_icon != null) {
	    l_iconHeight = m_icon.getIconHeight();
	    m_icon.paintIcon(this, p_g, (l_size.width - m_icon.getIconWidth()) / 2, 0);
	}
	int l_textWidth = l_metrics.stringWidth(m_label);
	int l_x = (l_size.width - l_textWidth) / 2;
	// A 3-pixel gap separates icon and label; with the highlight's full font height, it accounts
	// for the 6 extra pixels of preferred height.
	int l_baseline = l_iconHeight + 3 + l_metrics.getAscent();
	if (m_selected) {
	    p_g.setColor(new Color(0, 108, 0));
	    p_g.fillRect(l_x, l_iconHeight + 3, l_textWidth, l_metrics.getHeight());
	    p_g.setColor(Color.white);
	} else
	    p_g.setColor(Color.black);
	p_g.setFont(getFont());
	p_g.drawString(m_label, l_x, l_baseline);
    }
}
