package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Node;

/**
 * Action to enable changes to the Messages View settings.
 *
 */
public class MessagesViewSettingsAction extends C3MLMenuAction implements MRConstants {

	/**
	 * The copyright message.
	 */
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Vendor Inc. 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or " + "disclosure \nrestricted by GSA ADP Schedule Contract with " + "Example Vendor Inc.";

	private Tool m_tool;

	protected IBaseModel m_model;

	private String m_menuName;

	/**
	 *  Constructor for the MessagesViewSettingsAction object.
	 *
	 *@param  tool         The tool the action belongs to.
	 *@param  name         The preference key of the menu item.
	 *@param  isCheckable  The initial selected state.
	 */
	public MessagesViewSettingsAction(Tool tool, String name, boolean isCheckable) {
		// name must be one of the five layer preference keys for run to store anything; other
		// names only re-send the selection.
		super(tool);

		m_tool = tool;
		m_menuName = name;

		// The model is resolved once, at construction, for this tool.
		m_model = (IBaseModel) ((AbstractApplicationModel) m_tool.getDefaultModel()).getModel(m_tool);

		((Action) this).setSelected(isCheckable);
	}

	/**
	 *  Toggles Checked State.
	 */
	public void run() {
		ToolkitApplication.getToolkitApplication().getFrame();
		m_tool.getApplication();

		// Settings are built per run, so each toggle writes into the application profile at the
		// time of the click.
		MessagesViewSettings prefs = new MessagesViewSettings();

		// set the value based on the toggle
		// By design this action relates to 5 changes its just checking
		// which menu item selected
		if (m_menuName.equals("Messages.Preference.AdaptersLayer")) {
			// isSelected gives the check state after the toggle, which becomes the stored
			// preference.
			prefs.setAdaptersLayer(((Action) this).isSelected());
		} else if (m_menuName.equals("Messages.Preference.XMLLayer")) {
			prefs.setXMLLayer(((Action) this).isSelected());
		} else if (m_menuName.equals("Messages.Preference.LanguageLayer")) {
			prefs.setLanguageLayer(((Action) this).isSelected());
		} else if (m_menuName.equals("Messages.Preference.JavaLayer")) {
			prefs.setJavaLayer(((Action) this).isSelected());
		} else if (m_menuName.equals("Messages.Preference.HistoryLayer")) {
			prefs.setHistoryLayer(((Action) this).isSelected());
		}

		// re-send the current selection of the Messages View so that the
		// linked views pick up the changed settings
		try {
			if (m_tool instanceof MessagesView) {
				MessagesView viewRef = (MessagesView) m_tool;
				if ((viewRef.getTree() instanceof JTree)) {
					// With no selection path is null; the resulting exception is swallowed, so
					// nothing is re-sent.
					TreePath path = ((JTree) viewRef.getTree()).getSelectionModel().getSelectionPath();
					String pos = path.toString();
					// getSelection returns the first MRProjectRef for a workbench project, so elem
					// may differ from the node in the path.
					Node elem = ((ITransfer) viewRef).getSelection().item(0);

					DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();

					// A message element event is fired only when the path passes through a message
					// reference and the selected item is an element reference; anything else is
					// sent as a plain node event keyed by the path string.
					if (pos.indexOf("MRMessageRef") != -1 && elem.getNodeName().equals("MRElementRef")) {
						((Tool) viewRef).fireLinkEvent(new MRMsgElNodeEvent(viewRef, 1, pos, node));
					} else {
						((Tool) viewRef).fireLinkEvent(new XMLNodeEvent(viewRef, 1, pos, elem));
					}

				}

			}
		} catch (Exception e) {
		}

	}

}
