/*
 * Renders DOM elements in a Swing list. It takes the standard label from DefaultListCellRenderer,
 * then replaces its text and icon with the display name and icon name the model supplies for the
 * element. Values that are not Elements keep the default rendering. A model failure is reported
 * through the application's error display, and the label is still returned with whatever text it
 * already had.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import org.w3c.dom.Element;

public class NodeListCellRenderer extends DefaultListCellRenderer {
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Supplies display names and icon names; only the model-taking constructor sets it, and
	 * rendering any Element dereferences it.
	 */
	protected IBaseModel m_model;

	//	==========================================================================
	/**	 Default constructor */
	public NodeListCellRenderer() {
		}
		
	/**	 Constructor with model parameter */
	public NodeListCellRenderer(IBaseModel model) {
		m_model = model;
		}
		
	//==========================================================================
	/**	Provide the icon name associated with an element
		@param element	the element whose icon name is returned
		@return	the name of the icon
	 */
	protected String getIconForElement(Element element) {
		// Subclasses can override this to choose another icon; the returned name is passed to
		// ImageIcon as a file name.
		return m_model.getIconName(element);
		}


	//	==========================================================================
	/**	Override method from DefaultListCellRenderer */
	public Component getListCellRendererComponent(JList list,
												  Object value,
												  int index,
												  boolean isSelected,
												  boolean cellHasFocus) {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		// The superclass call applies selection and focus colours and sets the text from value's
		// toString, which this method overwrites only for elements.
		JLabel component = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		if (value instanceof Element) {
			try {
				Element element = (Element)value;
				if (element != null) {
					// Text is set before the icon, so if icon lookup fails the label still shows
					// the element's display name.
					component.setText(m_model.getElementDisplayName(element));
					component.setIcon(new ImageIcon(getIconForElement(element)));
					}
				}
			catch (ToolsModelException me) {
				app.displayError(null, me);
				}
			catch (Exception e) {
				app.displayError(null, e);
				}
			}
		return component;
	}
}
