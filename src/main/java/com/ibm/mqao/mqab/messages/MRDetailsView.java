package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.propertysheet.DetailsView;
import com.ibm.ivm.tools.propertysheet.DetailsViewMenuContribution;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.ivm.tools.propertysheet.UpdatePropertyAction;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Node;

/**
 * Displays a details view for the selected element in the tree view.
 */	
public class MRDetailsView extends DetailsView
{
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Entity element names we have to allow. A list of the tagnames that we have
	 * to listen to.
	 */
	String[]	memberElements = {"MRTypeMember",
								  "MRTransactionCategoryMember",
								  "MRMessageCategoryMember",
								  "MRTransactionMember",
                                  "MRValidValueMember"};
	boolean m_needUpdateCheck = false;

	//---------------------------------------------------------------------------------------
	// Constructor
	//
	public MRDetailsView() {
		super();

		m_updateButton.setEnabled(false);			// Disable update button
		// Arms the save prompt for the next switch; it is cleared while a prompt or update is
		// running and re-armed afterwards.
		m_needUpdateCheck = true;					// Switching is done for us, and prompt will be supplied.
	}

	/**
	 * Action performed method for this panel.
	 * Detect that the UpdateProperties button has been pressed and run the
	 * property update.
	 * 
	 * @param e ActionEvent
	 */				 
	public void actionPerformed(java.awt.event.ActionEvent e) {
		Object	source = e.getSource();

		// The cast assumes every event source is a JButton; any other source throws
		// ClassCastException.
		if (((JButton)source).equals(this.m_updateButton)) {
			C3MLSignificantAction u = new UpdatePropertyAction(m_model, m_propertySheet, m_itemName);
			// Clearing the flag before run stops a link event raised during the update from
			// prompting again.
			m_needUpdateCheck = false;
			u.run();
			// After an explicit update the next link event is allowed to switch panels.
			m_noSwitch = false;
		}
	}

	//---------------------------------------------------------------------------------------------
	// Override the content type page selector
	//
	protected PropertySheet buildTypeMemberPropertySheet() {
		if (m_reference == null) {
			return null;
		} else {
			return new MRCPTypeElementPropertySheet(this, m_reference, m_model);
		}
	}
		
	//---------------------------------------------------------------------------------------------
	// Override for a different kind of property sheet for each element
	//
	protected PropertySheet buildTypeMemberPropertySheet(DefaultMutableTreeNode item) {
		if (m_reference == null) {
			return null;
		} else {
			return new MRMessageElementPropertySheet(this, item, m_reference, m_model);
		}
	}
		
	// Set Menu Contributions
	//
	//---------------------------------------------------------------------------------------------
	public C3MLMenuContribution createMenuContribution() {
		return new DetailsViewMenuContribution(this);
	}

	//---------------------------------------------------------------------------------------------
	public C3MLToolBarContribution createToolBarContribution() {
		return new MRDetailsToolBarContribution(this);
	}

	//---------------------------------------------------------------------------------------------
	// In this implementation, the item passed is already a node.
	//
	public void handleLinkEvent(XMLNodeEvent event) {
		//
		// Try to handle the event. Member entities are handled here. All others
		// simply call super and allow normal handling.
		//
		if (((LinkEvent)event).getEventType() != 0) {
			boolean	entity	= false;								// Is it an entity?
			ToolkitApplication	tka = ToolkitApplication.getToolkitApplication();
			Window frame = tka.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			try {
				Node	   link = (Node)((LinkEvent)event).getItem();
				String	   tn = "";

				Node	 parent	= link.getParentNode();			// Get the parent of the selected element
		
				if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
					tn = parent.getNodeName();								// Parent of selected

					//
					// Quickly scan down memberElements string array to establish whether this
					// is an entity we know about.
					//
					for (int i = 0; i < memberElements.length; i++) {
						if (tn.equals(memberElements[i])) {
							entity = true;
							break;
						}
					}
				}

				//
				// OK, if it was an entity then we show the parent element.
				//
				if (entity) {
					//
					// Perform check to see if we need to update or not.
					//
					if (!m_noSwitch && m_needUpdateCheck) {
						// Validity must be captured before promptToSave, which reads
						// m_entityValid.
						m_entityValid = isCurrentEntityValid();
						m_needUpdateCheck = false;				// Already prompted

						//
			 			// If currently active, give user opportunity to save or not.....
						// 
						promptToSave();

						// promptToSave may set m_noSwitch to cancel the switch; in that case the
						// panel stays on the current entity.
						if (!m_noSwitch) {
							updateReference(parent);
							updatePanel(buildTypeMemberPropertySheet());
						} else {
							// Cancelling consumes the flag so that the following event switches
							// normally.
							m_noSwitch = false;				// Reset by exiting from here
						}
					} else {
						updateReference(parent);
						updatePanel(buildTypeMemberPropertySheet());
					}
				
				} else {
					//
					// Not an entity, so we can safely pass to parent....
					//
					super.handleLinkEvent(event);
				}
				
				// Not reached after an exception, so the flag may stay false until a later event
				// succeeds.
				m_needUpdateCheck = true;
				
			} catch (ToolsModelException tme) {
				updatePanel(null);
			    tka.displayError(tka.getFrame(), tme.getMessage(), false);
			} catch (Exception e) {
			    updatePanel(null);
			    tka.displayError(tka.getFrame(), e.getMessage(), false);
			}
		
			// Outside any finally, so an Error thrown in the try leaves the wait cursor on.
			frame.setCursor(Cursor.getDefaultCursor());
		} // do nothing for event type 0
	}

	//---------------------------------------------------------------------------------------
	public void handleLinkEvent(MRMsgElNodeEvent event) {
		//
		// Try to handle the event. Items without a parent node are passed on
		// as a plain node event.
		//
		if (((LinkEvent)event).getEventType() != 0) {
			ToolkitApplication	tka = ToolkitApplication.getToolkitApplication();
			Window frame = tka.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			try {
				DefaultMutableTreeNode link = (DefaultMutableTreeNode)((LinkEvent)event).getItem();
				// getUserObject is dereferenced before link is null-checked, so a null link throws
				// here and is handled by the generic catch.
				Node	parent	= ((Node)link.getUserObject()).getParentNode();	// Parent of the selected node

				if (link != null && parent != null) {
					//
					// Perform check to see if we need to update or not.
					//
					if (!m_noSwitch && m_needUpdateCheck) {
						m_entityValid = isCurrentEntityValid();
						m_needUpdateCheck = false;				// Already prompted

						//
			 			// If currently active, give user opportunity to save or not.....
						// 
						promptToSave();

						if (!m_noSwitch) {
							updateReference(parent);
							updatePanel(buildTypeMemberPropertySheet(link));
						} else {
							m_noSwitch = false;				// Reset by exiting from here
						}
					} else {
						updateReference(parent);
						updatePanel(buildTypeMemberPropertySheet(link));
					}

					m_needUpdateCheck = true;
				
				} else {
					//
					// Handle as a plain node event
					//
					handleLinkEvent(new XMLNodeEvent(this, ((LinkEvent)event).getEventType(), ((LinkEvent)event).getName(), (Node)link.getUserObject()));
				}
				
			} catch (ToolsModelException tme) {
				updatePanel(null);
			    tka.displayError(tka.getFrame(), tme.getMessage(), false);
			} catch (Exception e) {
			    updatePanel(null);
			    tka.displayError(tka.getFrame(), e.getMessage(), false);
			}
		
			frame.setCursor(Cursor.getDefaultCursor());
		} // do nothing for event type 0
	}
		
	/**
	 * Test whether or not we want to save the existing contents. If we do, carry out
	 * the save action and return to invoke the switch action.
	 * 
	 */
	//---------------------------------------------------------------------------------------
	protected void promptToSave()
	{                        
		// Save directly if the update button is disabled, otherwise ask the user
		if (m_entityValid && !m_updating && (m_propertySheet != null)&&(m_propertySheet.isUpdateRequired() == true)) {
			// With the update button disabled, changes are saved without asking.
			if (!m_updateButton.isEnabled()) {	
				switchAndSave();
			} else {
				Application         app = ToolkitApplication.getToolkitApplication().getApplication();
                MessageFormat       fmt = new MessageFormat(app.getString("c3ml.prop.SAVE_CHANGES"));
                Object[]            items = {m_itemName};
                String              text = fmt.format(items);

                String              message = app.getString("c3ml.dlg.WarningTitle");
                String[]            buttons = {app.getString("c3ml.dlg.YesButton"), app.getString("c3ml.dlg.NoButton")};

                int                 res = JOptionPane.showOptionDialog(getParentFrame(), text, message,
                                                                        JOptionPane.YES_NO_OPTION,
                                                                        JOptionPane.WARNING_MESSAGE,
                                                                        null,
                                                                        buttons,
                                                                        buttons[0]);

				// Closing the dialog counts as No and discards the pending-change flag.
				if (res == JOptionPane.YES_OPTION)	{
					C3MLSignificantAction u = new UpdatePropertyAction(m_model, m_propertySheet, m_itemName);
					m_needUpdateCheck =false;
					// The pending flag is cleared only when the update reports success; a failed
					// update keeps the current entity shown, so it is offered again.
					if (u.run())
						m_propertySheet.setUpdateRequired(false);
					else
						m_noSwitch = true;
				} else {
					m_propertySheet.setUpdateRequired(false);
				}
			}
		}
	}

	//---------------------------------------------------------------------------------------
	public void refreshPanel(PropertySheet ps) {
		updatePanel(ps); 
	}
}
