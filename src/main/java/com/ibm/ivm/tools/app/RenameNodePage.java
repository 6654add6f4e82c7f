/*
 * Builds the single page of the rename wizard for one model element and performs the rename when
 * the wizard finishes. The constructor resolves a reference element to the entity it points at, so
 * the dialog title, the prefilled name and the help topic all describe that entity. It also
 * disables the name field when the toolkit returns a locking message. done() rejects a name
 * already used under the same parent for the same kind of element; otherwise it passes the element
 * and the trimmed name to an SGRenameAction. setPageCompleteStatus lets the page complete only
 * when the name is not blank.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Dialog;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.w3c.dom.Element;

public class RenameNodePage extends BasePage implements IUIConstants {
	private static final String copyright = "Licensed Material - Property of Example Vendor \n" + "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n" + "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	protected Tool m_Tool;
	protected Element m_Element;
	/**
	 * Set only when m_Element is a reference, where it holds the entity the reference resolves to;
	 * for a plain element it stays null.
	 */
	protected Element m_Entity;
	protected IBaseModel m_Model;

	protected String m_helpElementName;

	protected TextFieldWithoutEnterKeymap m_TextField;

	public RenameNodePage(SmartGuide guide, Tool tool, IBaseModel model, Element element) {
		super(guide);

		m_Tool = tool;
		m_Model = model;
		m_Element = element;

		ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
		Application application = m_Tool.getApplication();

		// For a reference, the help topic is the entity name read from the reference itself, not
		// the reference's own tag name.
		if (ToolsModelUtil.isReference(element)) {
			m_helpElementName = ToolsModelUtil.getEntityFromReference(element);
		} else {
			m_helpElementName = element.getTagName();
		}
		String nodeName = m_Element.getTagName();
		String displayName = m_Model.getElementDisplayName(m_Element);
		// Resolving the reference makes the title and the prefilled text show the target entity's
		// tag and display name rather than the reference's.
		if (ToolsModelUtil.isReference(m_Element)) {
			m_Entity = m_Model.resolveReference(m_Element);
			nodeName = m_Entity.getTagName();
			displayName = m_Model.getElementDisplayName(m_Entity);
		}

		((Dialog) guide).setTitle(new MessageFormat(application.getString("c3ml.sg.RenameBanner")).format(new String[] { TagNamesBundle.getInstance().getString(nodeName) }));

		// add prompt
		JLabel rightLabel = new JLabel(application.getString("c3ml.sg.RenamePrompt"));

		// add text field
		m_TextField = new TextFieldWithoutEnterKeymap(displayName);
		String lockingMessage = toolkitApp.getLockingMessage(m_Model, m_Element);
		m_TextField.getDocument().addDocumentListener(new DefaultTextListener(this));

		// attach fields to panel
		int ROW_NUMBER = 1;
		addToCell(rightLabel, 1, ROW_NUMBER, 1, 1, 0, 0);
		// ROW_NUMBER++ places the field on row 1 and leaves the counter at 2, so the locking
		// label, when present, gets its own row spanning both columns.
		addToCell(m_TextField, 2, ROW_NUMBER++, 1, 1, 1, 0);
		if (lockingMessage != null) {
			JLabel readOnlyLabel = new JLabel(lockingMessage);
			addToCell(readOnlyLabel, 1, ROW_NUMBER++, 2, 1, 1, 0);
			m_TextField.setEnabled(false);
		}
		// The page starts incomplete, so it cannot finish until setPageCompleteStatus runs after
		// the text changes.
		this.setPageComplete(false);
	}

	protected String getHelpElementName() {
		return m_helpElementName;
	}

	/**
	 * Subclasses can override this to supply a different rename action; done() calls it only after
	 * the duplicate check passes.
	 */
	protected SGRenameAction getSGRenameAction(SmartGuide smartGuide, IBaseModel model, Element element, String elementValue) {
		return new SGRenameAction(smartGuide, model, element, elementValue);
	}

	protected boolean done() {

		// Surrounding blanks are dropped, so typing "  Orders " renames the element to "Orders",
		// and the duplicate check uses that same trimmed value.
		String elementValue = m_TextField.getText().trim();
		Element parent = (Element)m_Element.getParentNode();
		String elementName;
		if (ToolsModelUtil.isReference(m_Element)) {
			elementName = ToolsModelUtil.getEntityFromReference(m_Element);
		} else {
			elementName = m_Element.getTagName();
		}

		// References are checked under their entity name, matching how the constructor named them,
		// so only siblings of the same kind count as duplicates.
		if (m_Model.hasDuplicateName(parent, elementName, elementValue)) {
			Application application = ToolkitApplication.getToolkitApplication().getApplication();
			String message = new MessageFormat(application.getString("c3ml.msg.NameInUse")).format(new Object[] { elementValue });
			String[] buttonLabels = new String[] { application.getString("c3ml.dlg.OkButton") };
			JOptionPane.showOptionDialog(m_SmartGuide, message, application.getString("c3ml.dlg.ErrorTitle"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.ERROR_MESSAGE,
				null,
				buttonLabels,
				buttonLabels[0]);
			// Returning false after the error dialog reports the finish as failed.
			return false;
		} else {
			SGRenameAction renameAction = getSGRenameAction(m_SmartGuide, m_Model, m_Element, elementValue);
			return renameAction.run();

		}

	}

	/**
	 * Example: a field holding only spaces trims to length 0, which leaves the page incomplete.
	 */
	protected void setPageCompleteStatus() {
		boolean result = true;
		if (m_TextField.getText().trim().length() == 0) {
			result = false;
		}
		this.setPageComplete(result);
	}
}
