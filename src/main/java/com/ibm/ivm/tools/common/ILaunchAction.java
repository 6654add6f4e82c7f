package com.ibm.ivm.tools.common;

import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

/**
 * An action launched from a menus.xml "launch" definition: the class named by its "launchclass"
 * attribute is created with its no-argument constructor and executed on the selected element.
 */
public interface ILaunchAction {

	/**
	 * Runs the action against element, the current selection within model.
	 */
	public void execute(IBaseModel model, Element element, java.awt.Frame frame);
}
