/*
 * Draws one DOM element as an icon above a text label, sized from a scale factor and the font. The
 * icon is a Component chosen in setUserObject and painted straight onto this component's Graphics
 * without being added as a child. Each paint recomputes the size at scale 1.0 through
 * calculateSize, then draws the label, a highlight when selected, and the icon centered on top.
 */
package com.ibm.ivm.tools.icon;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.composer.ImageComponent;
import com.ibm.ivm.tools.model.IBaseModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import org.w3c.dom.Element;

public class XMLIconComponent extends JComponent {
    
    private double        m_currentSFactor = 1.0;
    /**
     * Icon area: 20 pixels square times the scale factor.
     */
    private Dimension     m_centerSize = new Dimension(20, 20);
    /**
     * Whole size: the wider of icon and label box, with their heights summed.
     */
    private Dimension     m_size = new Dimension(0,0);
    private Component     m_component;
    protected String         m_label;
    private boolean          m_selected = false;
    protected IBaseModel m_model;
    
    public XMLIconComponent(Element p_element, IBaseModel p_model) {
	super();
	m_model = p_model;
	setFont(new Font("Serif", Font.PLAIN, 12));
	setLabel(m_model.getElementDisplayName(p_element));
	setUserObject(p_element);
	setVisible(true);
    }
    
    /**
     * Example at scale 1.0 with a label 50 pixels wide and a font 15 high: icon 20 x 20, label box
     * 60 x 21, component 60 x 41; the preferred size is set too, since IconPalette measures cells
     * by it.
     */
    public void calculateSize(FontMetrics p_metrics, double p_factor) {
	m_currentSFactor = p_factor;
	m_centerSize.width = (int)(20 * p_factor);
	m_centerSize.height = (int)(20 * p_factor);
	String      l_label = getLabel();
	Dimension   l_labelSize = null;
	if (l_label != null)
	    l_labelSize = new Dimension(p_metrics.stringWidth(l_label) + 10, p_metrics.getHeight() + 6);
	else
	    l_labelSize = new Dimension(10, p_metrics.getHeight() + 6);
	m_size.width = (m_centerSize.width >= l_labelSize.width) ? m_centerSize.width : l_labelSize.width;
	m_size.height = m_centerSize.height + l_labelSize.height;
	setSize(m_size);
	setPreferredSize(m_size);
    }
    
    public boolean contains(int p_x, int p_y) {
	return contains(new Point(p_x, p_y));
    }
    
    /**
     * Reports every point as outside, so mouse hit testing passes over this component and events
     * reach the container beneath it.
     */
    public boolean contains(Point p_p) {
	return false;
    }
    
    public void drawMe(Graphics p_g, double p_currentFactor, FontMetrics p_metrics) {
	calculateSize(p_metrics, p_currentFactor);
	String l_label = (getLabel() != null) ? getLabel() : "";
	p_g.setColor(Color.black);
	if (getSelected()) {
	    p_g.setColor(new Color(0,108,0));
	    // Highlight spans the label's text width, centered, from one font height plus descent
	    // above the bottom edge down to that edge.
	    p_g.fillRect((m_size.width - p_metrics.stringWidth(l_label))/2, m_size.height - p_metrics.getHeight() - p_metrics.getDescent(), p_metrics.stringWidth(l_label), p_metrics.getHeight() + p_metrics.getDescent());
	    p_g.setColor(Color.white);
	} else
	    p_g.setColor(Color.black);
	p_g.setFont(p_metrics.getFont());
	if (getLabel() != null)
	    p_g.drawString(getLabel(), (m_size.width - p_metrics.stringWidth(getLabel()))/2, m_size.height - p_metrics.getDescent() - 3);
	else
	    p_g.drawString(l_label, m_size.width, m_size.height - p_metrics.getDescent() - 3);
	p_g.setColor(Color.black);
	if (m_component != null) {
	    m_component.setSize(m_centerSize);
	    // An ImageComponent icon is told the selection state so it can show it too.
	    if (m_component instanceof ImageComponent)
		((ImageComponent)m_component).setSelected(getSelected());
	    // Shift right to center the icon over the label, paint it at the top, then shift back so
	    // later drawing on this Graphics is unaffected; e.g. a 60-wide component with a 20-wide
	    // icon shifts by 20.
	    p_g.translate((m_size.width - m_centerSize.width)/2, 0);
	    m_component.paint(p_g);
	    p_g.translate((-((m_size.width - m_centerSize.width)/2)), 0);
	}
    }
    
    public String getLabel() {
	return m_label;
    }
    
    public boolean getSelected() {
	return m_selected;
    }
    
    public void paint(Graphics p_g) {
	drawMe(p_g, 1.0, getFontMetrics(getFont()));
    }
    
    public void selectObject(boolean p_select) {
	m_selected = p_select;
    }
    
    public void setLabel(String p_label) {
	m_label = p_label;
    }
    
    /**
     * Picks the icon in order: a class named by the scaleableIcon attribute, made by reflection
     * and falling back to an ImageComponent with no image on any failure; else the model's icon
     * name loaded through ToolkitApplication; else a fixed default image.
     */
    public void setUserObject(Object p_object) {
	Element l_element = (Element)p_object;
	// DOM getAttribute gives an empty string for a missing attribute, so the empty check is what
	// skips this branch.
	if (l_element.getAttribute("scaleableIcon") != null && !l_element.getAttribute("scaleableIcon").equals("")) {
	    try {
		m_component = (Component)(Class.forName(l_element.getAttribute("scaleableIcon")).newInstance());
	    }
	    catch(Exception e) {
		m_component = new ImageComponent(null);
	    }
	}
	else if (m_model.getIconName(l_element) != null && !m_model.getIconName(l_element).equals("")) {
	    ImageIcon icon = ToolkitApplication.getToolkitApplication().getIcon(m_model.getIconName(l_element));
	    m_component = new ImageComponent(icon.getImage());
	    m_component.setSize(m_centerSize);
	    calculateSize(getFontMetrics(getFont()), m_currentSFactor);
	}
	else {
	    ImageIcon icon = ToolkitApplication.getToolkitApplication().getIcon("com/ibm/ivm/tools/common/images/TreeClosed.gif");
	    m_component = new ImageComponent(icon.getImage());
	    m_component.setSize(m_centerSize);
	    calculateSize(getFontMetrics(getFont()), m_currentSFactor);
	}
    }

}
