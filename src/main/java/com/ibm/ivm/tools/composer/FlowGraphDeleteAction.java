/*
 * Undoable delete command for one model element, with a user confirmation step. The constructor
 * fixes the target, its parent and a localized undo label. execute first checks whether any
 * promoted attribute among the target's siblings links to the target's xmi.uuid. If one does, it
 * shows an error and refuses. Otherwise it asks for confirmation and, on Yes, calls
 * startModification before delete. unexecute reverses the change through undoModification.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FlowGraphDeleteAction extends C3MLSignificantAction implements IUIConstants {

	private static final String copyright =
		"Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	private IBaseModel m_model;
	private Element m_deleteTarget;
	/**
	 * Set from the target at construction. The cast needs the parent to be an Element or null, so
	 * the parent of a document root, which is a Document, would throw here.
	 */
	private Element m_targetParent;
	private String m_undoActionName;

	/**
	 * FlowGraphDeleteAction constructor
	 * @param model com.ibm.ivm.tools.model.IBaseModel
	 * @param target org.w3c.dom.Element
	 */
	public FlowGraphDeleteAction(IBaseModel model, Element target) {
		m_model = model;
		m_deleteTarget = target;
		m_targetParent = (Element) target.getParentNode();

		Application app = (ToolkitApplication.getToolkitApplication()).getApplication();
		MessageFormat formatter = new MessageFormat(app.getString("c3ml.undoact.Delete"));
		// The label is the localized c3ml.undoact.Delete pattern with the display name as argument
		// {0}. It is computed once, while the element is still in the model.
		m_undoActionName = formatter.format(new Object[] { m_model.getElementDisplayName(m_deleteTarget)});
	}

	/**
	 * Deletes the selected element from the model after asking the user.
	 */
	public boolean execute() {

		boolean success = false;
		String sRefUUID;
		ToolkitApplication toolApp = ToolkitApplication.getToolkitApplication();

		// Checks if the user should be able to delete the selected element
		try {
			Node attrParent;
			Element promElem;

			attrParent = m_deleteTarget.getParentNode();
			// DOM getAttribute returns an empty string for a missing attribute, so an element
			// without xmi.uuid skips the link scan and goes straight to the confirmation prompt.
			sRefUUID = m_deleteTarget.getAttribute("xmi.uuid");

			boolean foundLink = false;
			String mfAttributeLabel = "";
			String uuidRef;

			if ((attrParent != null) && (!sRefUUID.equals("")) && (sRefUUID != null)) {

				// Checks for existing attribute links with the selected attribute
				NodeList children = attrParent.getChildNodes();

				// Only children of the target's own parent that the model reports as promoted
				// attributes are searched. getElementsByTagName also finds AttributeLink elements
				// nested deeper inside them. The first link whose xmi.uuidRef equals the target's
				// uuid ends the scan, and its attribute_labelRef is kept for the message.
				for (int i = 0;i < children.getLength();i++) {

					Node next = children.item(i);

					if (next.getNodeType() == Node.ELEMENT_NODE) {

						promElem = (Element)next;

						if (m_model.isPromotedAttribute(promElem)) {

							NodeList nl = promElem.getElementsByTagName("AttributeLink");

							for (int j = 0;j < nl.getLength();j++) {

								Element link_elem = (Element)nl.item(j);
								uuidRef = link_elem.getAttribute("xmi.uuidRef");

								if (sRefUUID.equals(uuidRef)) {
									foundLink = true;
									mfAttributeLabel = link_elem.getAttribute("attribute_labelRef");
									break;
								}
							}
						}
					}

					// The inner break only leaves the link loop, so this check also stops the
					// outer loop once a match is found.
					if (foundLink == true) {
						break;
					}
				} //for
			}

			String[] buttons;
			String title;
			String message;
			Application app;
			Frame frame;

			app = toolApp.getApplication();
			frame = toolApp.getFrame();

			// Deleting this element would cause an integrity problem.  Inform the
			// user and cancel the operation.
			if (foundLink == true) {

				// Argument {0} is the target's display name and {1} is the label of the promoted
				// attribute that still links to it.
				message =
					(new MessageFormat(app.getString("c3ml.msg.CannotDelete")))
						.format(new Object[] { m_model.getElementDisplayName(m_deleteTarget), mfAttributeLabel });
				buttons = new String[] { app.getString("c3ml.dlg.OkButton")};

				JOptionPane.showOptionDialog(frame, message, toolApp.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, buttons, buttons[0]);
				// The refusal reports failure, since nothing changed in the model.
				success = false;

			} else {
				// Inform the user that the selected element and its contents (if any) are about to
				// be deleted,
				message =
					(new MessageFormat(app.getString("c3ml.msg.PromptToDelete"))).format(new Object[] { m_model.getElementDisplayName(m_deleteTarget)});
				buttons = new String[] { app.getString("c3ml.dlg.YesButton"), app.getString("c3ml.dlg.NoButton")};

				// showOptionDialog returns the index of the chosen button, and YES_OPTION is 0,
				// which matches the Yes button at index 0. No is the default, and closing the
				// dialog returns -1, so only an explicit Yes deletes.
				if (JOptionPane.showOptionDialog(frame, message, toolApp.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, buttons, buttons[1]) == JOptionPane.YES_OPTION) {

					m_model.startModification();
					m_model.delete(m_deleteTarget);
					success = true;
				}
			}
		} catch (ToolsModelException toolsModelEx) {
			// Any failure, in the model or in the dialogs, is shown to the user, and execute then
			// returns false.
			toolApp.displayError(null, toolsModelEx);
		} catch (Exception ex) {
			toolApp.displayError(null, ex);
		}

		return success;
	}

	public String getUndoPresentationName() {
		return m_undoActionName;
	}

	public boolean isUndoable() {
		return true;
	}

	/**
	 * Returns true only when undoModification completes without throwing. Any exception is shown
	 * to the user and the method returns false.
	 */
	public boolean unexecute() {

		boolean success = false;

		try {
			// Undo the deletion.
			m_model.undoModification();

			success = true;
		} catch (ToolsModelException toolsModelEx) {
			ToolkitApplication.getToolkitApplication().displayError(null, toolsModelEx);
		} catch (Exception ex) {
			ToolkitApplication.getToolkitApplication().displayError(null, ex);
		}

		return success;
	}
}
