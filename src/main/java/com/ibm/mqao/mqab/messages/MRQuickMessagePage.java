/*
 * Builds the single page of the quick message smart guide, which names a new child element and
 * then commits it to the model. The constructor lays out a name field, then either a
 * compound-create customizer or a generic property sheet, and then an optional locking message.
 * Finish starts disabled. Changes to the name field are wired to this page through
 * DefaultTextListener, and state-changed events from the customizer or property sheet re-run
 * setPageCompleteStatus to re-enable Finish. When the guide finishes, done stores the trimmed
 * name, validates the property sheet, assigns an identifier, rejects duplicate names and runs
 * MRSGQuickMessageAction, passing this page along.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.BasePage;
import com.ibm.ivm.tools.app.DefaultTextListener;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.mqao.mqab.augmentors.MRAugmentorUtil;
import com.ibm.mqao.mqab.extensions.MRCompoundCreateCustomizer;
import com.ibm.xml.parser.TXDocument;

import java.awt.Dialog;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MRQuickMessagePage
	extends BasePage
	implements IUIConstants, MRConstants, PropertyChangeListener
{

	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	protected Tool					  		   m_tool;
	/**
	 * Element the new child is created under; it is also checked for locking and used as the scope
	 * of the duplicate-name test.
	 */
	protected Element				  		   m_parent;
	/**
	 * The new element, already created in the model by the smart guide; its tag name selects the
	 * help id, the banner key and the kind of editor.
	 */
	protected Element				  		   m_child;
	protected IBaseModel			   		   m_model;
	/**
	 * When the model reports the child as customizable, exactly one of this field and m_customizer
	 * is set; otherwise both stay null.
	 */
	protected PropertySheet      	   		   m_propertySheet = null;
	protected MRCompoundCreateCustomizer       m_customizer    = null;
	/**
	 * Set only for MRCompound and MRMessage children; for any other tag it stays null.
	 */
	protected String				   		   m_helpElementName;
	private   TextFieldWithoutEnterKeymap 	   m_ElementLabel;
	/**
	 * Built lazily by getMessageData and reused after the first call.
	 */
	protected MRQuickMessageData			   m_messageData = null;
	

	/**
	 * Constructor.
	 *
	 */
	public MRQuickMessagePage(MRQuickMessageSmartGuide smartGuide, Tool tool, IBaseModel model, Element parent, Element child)
	{
		super(smartGuide);

		m_tool   = tool;
		m_model  = model;
		m_parent = parent;
		m_child  = child;
		
		String m_tagname = m_child.getTagName();

		// The two checks are independent because a tag can match at most one of them.
		if (m_tagname.equals("MRCompound")) {
			m_helpElementName = "CreateCompdSmartGuide";
		}
		if (m_tagname.equals("MRMessage")) {
			m_helpElementName = "CreateMsgSmartGuide";
		}
		
		//
		// Get handles on the toolkit application and the application
		//
		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();

		Application application = m_tool.getApplication();

		//
		// Get a handle on the model document for the element
		//
		TXDocument doc = (TXDocument)m_child.getOwnerDocument();

		//
		// Setup the smart guide banner - Create <node> Element
		//
		StringBuffer buffer = new StringBuffer("c3ml.create.banner.");
		// For example, a child tagged MRMessage gives the resource key
		// "c3ml.create.banner.MRMessage".
		buffer.append(m_tagname);

		((Dialog)smartGuide).setTitle(application.getString(buffer.toString()));

		//
		// Create the name and label and field
		//
		String s = application.getString("c3ml.sg.NamePrompt");

		JLabel formLabel = new JLabel(s);

		Font font = formLabel.getFont();

		formLabel.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));

		m_ElementLabel = new TextFieldWithoutEnterKeymap();

		m_ElementLabel.getDocument().addDocumentListener(new DefaultTextListener(this));

		// Grid row counter; each component added after the name row increments it, so the editor
		// and the lock message stack downward.
		int y = 1;

		addToCell(formLabel, 1, y, 1, 1, 0, 0);

		// The name field shares row 1 with its label, and the post-increment moves every later
		// component to row 2 or below.
		addToCell(m_ElementLabel, 2, y++, 1, 1, 1, 0);

		String tagName = m_child.getTagName();
			
		//
		// Add the property sheet
		//
		if (toolkitApplication.isCustomizable(m_model, m_child)) {
			// Compound and message children get the create customizer, which is bound to the
			// parent; any other tag gets a generic property sheet on the child.
			if (tagName.equals("MRCompound") || tagName.equals("MRMessage")) {
				m_customizer = new MRCompoundCreateCustomizer(m_child);

				// Registering this page routes the customizer's stateChanged events into
				// propertyChange.
				m_customizer.addPropertyChangeListener(this);
				m_customizer.setObject(m_parent);
				addToCell(new JScrollPane(m_customizer, 
									  	  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
									  	  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), 
					 					  1, 
					      				  y++, 
					 					  2, 
					 					  1, 
					 					  1, 
					 					  1);
			}
			else {
				m_propertySheet = new PropertySheet(m_child, m_model, doc, false);

				m_propertySheet.addPropertyChangeListener(this);

				addToCell(
					m_propertySheet, 
					1, 
					y++, 
					2, 
					1, 
					1, 
					1);
			}
		}

		//
		// Determine if parent is locked and disable dialog if so
		//
		if (!m_parent.getTagName().equals("MRProjectRef")) {
			String message = toolkitApplication.getLockingMessage(m_model, m_parent);

			// A non-null message means the parent is locked. The field is disabled, so the user
			// cannot enter the name that setPageCompleteStatus requires.
			if (message != null) {
				addToCell(
					new JLabel(message), 
					1, 
					y++, 
					2, 
					1, 
					1, 
					0);

				m_ElementLabel.setEnabled(false);
			}
		}
		
		//
		// Disable finish by default
		//
		setPageComplete(false);
	}

	/**
	 * Create the new element.
	 *
	 */
	protected boolean done()
	{
		// Stays false unless every step up to and including the create action succeeds; any
		// exception is displayed and false is returned.
		boolean result = false;

		try {
			//
			// Set the node name
			//
			m_child.setAttribute("xmi.label", m_ElementLabel.getText().trim());

			//
			// The done check must be done before added new element to
			// the model so if has error we can abort cleanly.
			//
			if (m_propertySheet != null) {
				// Pushes the sheet's edits into the element first, so hasError judges the current
				// input.
				m_propertySheet.updateData();

				if (m_propertySheet.hasError())
					return false;
			}

			String tagName = m_child.getTagName();
			
			if (tagName.equals("MRCompound") || tagName.equals("MRMessage")) {
				if ((m_child.getNodeType() == Node.ELEMENT_NODE)) {
					MRAugmentorUtil.setIdentifier(m_child);
				}
			}
			
			// A reference is compared by the entity it points to, and any other element by its own
			// tag.
			String m_tagName = ToolsModelUtil.isReference(m_child) ? ToolsModelUtil.getEntityFromReference(m_child) : m_child.getTagName();
			
			//
			// Insure the new node name is not a duplicate
			//
			if (m_model.hasDuplicateName(m_parent, m_tagName, m_model.getElementDisplayName(m_child))) {
				Application application = ToolkitApplication.getToolkitApplication().getApplication();

				// The resource pattern's {0} placeholder receives the child's display name from
				// the model.
				MessageFormat format = new MessageFormat(application.getString("c3ml.msg.NameInUse"));
				String        msg    = format.format(new Object[] { m_model.getElementDisplayName(m_child) });

				// Passing an options array replaces the buttons implied by YES_NO_OPTION, so only
				// a single OK button is shown.
				String[] options     = {application.getString("c3ml.dlg.OkButton")};
				int	     defButtonNo = 0;

				JOptionPane.showOptionDialog(
					m_SmartGuide,
					msg,                           // message text
					application.getString("c3ml.dlg.ErrorTitle"),   // title 
					JOptionPane.YES_NO_OPTION,                       
					JOptionPane.ERROR_MESSAGE,					   // message type
					null,                                  // no icon     
					options,			                   // button text
					options[defButtonNo]);				   // default button	

				// Returns before the create action runs, so nothing is added under a duplicate
				// name.
				return false;
			}

			//
			// We finished the smart guide, create the new element
			//
			MRSGQuickMessageAction createNodeAction = new MRSGQuickMessageAction(
				m_SmartGuide,
				m_model,
				m_parent, 
				m_child, 
				this);

			createNodeAction.run();
			
			result = true;
		} 
		catch (ToolsModelException e1) {
			// Both handlers show the error against the smart guide and leave result false.
			ToolkitApplication.getToolkitApplication().displayError(m_SmartGuide, e1);
		} 
		catch (Exception e2) {
			ToolkitApplication.getToolkitApplication().displayError(m_SmartGuide, e2);
		}

		return result;
	}

	protected String getHelpElementName()
	{
		return m_helpElementName;
	}

	/**
	 * @return MRQuickMessageData
	 */
	public MRQuickMessageData getMessageData() {
		// Precondition: m_customizer must exist, which holds only for MRCompound or MRMessage
		// children on a customizable model.
		if (m_messageData == null) {
			m_messageData = new MRQuickMessageData(m_customizer.getList(), 
													 m_customizer.getFieldsList(),
													 m_customizer.getTypesList(),
													 m_customizer.isMsgRequired(),
													 m_tool.getName());
		}
		return m_messageData;
	}
	
	/**
	 * propertyChange()
	 * The property sheet fired a state changed event, so recheck page status.
	 *
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		// Events with any other property name are ignored.
		if (e.getPropertyName().equals("stateChanged"))
			setPageCompleteStatus();
	}

	/**
	 * Set the page complete status (Finish button enablement).
	 */
	protected void setPageCompleteStatus()
	{
		// Finish needs a non-blank name and, if a property sheet is in use, a finished sheet; the
		// customizer path adds no condition. For example, a name of "   " trims to length 0 and
		// leaves Finish disabled.
		boolean complete = true;

		if (!(m_ElementLabel.getText().trim().length() > 0)) {
			complete = false;
		}

		if ((m_propertySheet != null) && !m_propertySheet.isFinished()) {
			complete = false;
		}

		setPageComplete(complete);
	}
	
	
}
