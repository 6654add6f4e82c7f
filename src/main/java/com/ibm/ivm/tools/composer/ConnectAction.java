/*
 * Undoable action that adds a connection element to the model between a source and a target.
 * execute opens a model modification and deep-copies the original element. It creates a new
 * element of that type in the document and gives it a unique label. It records source, target and
 * optional bend points as attributes, nests the copy inside, and adds the element to the model.
 * unexecute rolls back through undoModification, and failures in either method are shown through
 * the toolkit's error display and make it return false.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Point;
import java.util.Vector;

import org.w3c.dom.Element;

public class ConnectAction extends C3MLSignificantAction  implements IUIConstants {
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	protected IBaseModel m_model;
	protected Element m_originalElement;
	protected Element m_document;
	protected String m_source;
	protected String m_target;
	private String m_undoActionName;
	protected FlowGraphNode m_sourceFlowNode = null;
	protected FlowGraphNode m_targetFlowNode = null;
	/**
	 * Holds java.awt.Point values; when this is null or empty, no bendPoints attribute is written.
	 */
	protected Vector m_bendPoints  = null;

	public ConnectAction(IBaseModel model,  Element originalElement, Element elem, String source,
			String target) {
		m_model = model;
		m_originalElement = originalElement;
		m_document = elem;
		m_source = source;
		m_target = target;
		m_undoActionName = ToolkitApplication.getToolkitApplication().getApplication().
		getString("c3ml.undoact.Connect");
	}
	
	public ConnectAction(IBaseModel model,  Element originalElement, Element elem, String source,
			 String target, FlowGraphNode sourceFlowNode,FlowGraphNode targetFlowNode,java.util.Vector bendPoints) {
		m_model = model;
		m_originalElement = originalElement;
		m_document = elem;
		m_source = source;
		m_target = target;
		m_undoActionName = ToolkitApplication.getToolkitApplication().getApplication().
		getString("c3ml.undoact.Connect");
		m_sourceFlowNode = sourceFlowNode;
		m_targetFlowNode = targetFlowNode;
		m_bendPoints = bendPoints;
	}
	
	public boolean execute() {
		boolean worked = false;
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		toolkit.getFrame();
		Element element = null;
		try {
			m_model.startModification();
			// The deep clone replaces the field, so the nested element is a separate copy and the
			// caller's element is not moved out of its own parent.
			m_originalElement = (Element) m_originalElement.cloneNode(true); 
	
			String typePathname = m_originalElement.getAttribute("type");
			// Entity types are first mapped through getEntityFromType, and the result is what the
			// new element is created from.
			if (ToolsModelUtil.isEntityType(typePathname)) {
				typePathname = ToolsModelUtil.getEntityFromType(typePathname);
			}
			element = m_model.create(m_document, typePathname);
			// append a counter to the display name until the label is unique
			int counter = 1;
			// Example: with display name "Link", the labels tried are Link1, Link2 and so on,
			// stopping at the first one isDuplicate accepts. The counter starts at 1, so every
			// label carries a number.
			do {
				element.setAttribute("xmi.label", m_model.getElementDisplayName(m_originalElement) + (counter++));
			} while (m_model.isDuplicate(m_document, element));
			element.setAttribute("source", m_source);
			element.setAttribute("target", m_target);
			if ((m_bendPoints != null) && (m_bendPoints.size() > 0)) {
				StringBuffer bendPoints = new StringBuffer(32);
				// Points are written as one flat comma list: (10,20) and (30,40) give
				// "10,20,30,40,", and the trailing comma is then cut.
				for (int i=0; i<m_bendPoints.size(); i++) {
					Point p2 =(Point) m_bendPoints.elementAt(i);
					bendPoints.append(new Integer(p2.x).toString());
					bendPoints.append(",");
					bendPoints.append(new Integer(p2.y).toString());
					bendPoints.append(",");
				}
				if (bendPoints.length() > 0)
					bendPoints.setLength(bendPoints.length()-1);
				element.setAttribute("bendPoints", bendPoints.toString());
			}
			element.appendChild(m_originalElement);
			m_model.add(m_document, element);
			worked = true;
		} catch (ToolsModelException exception) {
			toolkit.displayError(null, exception);
		} catch (Exception ex2) {
			toolkit.displayError(null, ex2);
		}
		return worked;
	}

	public String getUndoPresentationName() {
		return m_undoActionName;
	}

	public boolean isUndoable() {
		return true;
	}

	/**
	 * Undo is left entirely to the model's modification history; no fields are reset, and
	 * m_originalElement keeps the clone made by execute.
	 */
	public boolean unexecute() {
		boolean worked = false;
		try {
			m_model.undoModification();
			worked = true;
		} catch (ToolsModelException exception) {
			ToolkitApplication.getToolkitApplication().displayError(null, exception);
		} catch (Exception ex2) {
			ToolkitApplication.getToolkitApplication().displayError(null, ex2);
		}
		return worked;
	}
}
