package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.propertysheet.MandatoryValueDialog;
import com.ibm.ivm.tools.propertysheet.MandatoryValueExcpetion;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.ivm.tools.propertysheet.PropertyView;
import com.ibm.mqao.mqab.extensions.MRMemberCustomizer;
import com.ibm.xml.parser.TXDocument;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.beans.Customizer;

import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTree;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * The property sheet class for MRXXXMember elements that lets
 * the user maintain the property data of the member elements
 * as well as the properties of the referenced element
 */

public class MRCPTypeElementPropertySheet extends PropertySheet
{
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	private MRDetailsView m_detailsView = null;
	// Flag used to determine if the tabs
	// associated with viewing the member
	// element itself should be disabled
	private boolean m_disableMemberTabs = false;
	// Flag used to determine if the tabs
	// associated with viewing the referenced
	// element should be disabled
	private boolean m_disableElementTabs = true;
	
	// Constructor that just creates the tabs, documents, and builds
	// the model from the node passed in.
	
	public MRCPTypeElementPropertySheet(MRDetailsView detailsView,
									    Node node,
									    IBaseModel model)
	{				
		// Call constructor
		super(node, model);
		
		// Kept so updateData can rebuild this sheet and hand it back to the same details view; the
		// second constructor never sets it, so it stays null there.
		m_detailsView = detailsView;
		
		// Find the reference element held by the member
		
		String           refTagName  = "MRElementRef";
		Element          refElem     = null;
		String           nodeName    = node.getNodeName();
		
		// A type member may hold a compound, simple or element reference, so the tags are tried in
		// that order and the first one present wins.
		if (nodeName.equals("MRTypeMember"))
		{	
			String[] refTags = { "MRCompoundRef", "MRSimpleRef", "MRElementRef" };
			
			for (int i = 0; i < refTags.length; i++)
			{
				// Get the tag handle
				NodeList refList = ((Element)node).getElementsByTagName(refTags[i]);
				
				// Use the first reference found
				if (refList.getLength() > 0)
				{
					// getElementsByTagName searches all descendants, so a nested reference of the
					// same tag can be picked up if no direct one comes first.
					refElem = (Element)refList.item(0);
					break;
				}
			}		
		}
		else
		{
			// Any member name not listed here keeps the default MRElementRef tag.
			if (nodeName.equals("MRTransactionCategoryMember"))
				refTagName = "MRTransactionRef";
			else if (nodeName.equals("MRMessageCategoryMember") ||
				     nodeName.equals("MRTransactionMember"))
				refTagName = "MRMessageRef";
			else if (nodeName.equals("MRValidValueMember"))
				refTagName = "MRValidValueRef";
				
			// Get the tag handle
			NodeList refList = ((Element)node).getElementsByTagName(refTagName);
			// item(0) returns null when the member has no reference of the expected tag, so
			// refElem can reach getLockingMessage as null.
			refElem = (Element)refList.item(0);
			
		}
		
		// Report locking information
		String text = 
		ToolkitApplication.getToolkitApplication().getLockingMessage(model, refElem);
		// A null message means there is no locking text to show, so no label is added.
		if (text != null)
		{
			JLabel label = new JLabel(text);
			add(label, BorderLayout.SOUTH);
		}

	}
	
	/**
	 * Same reference lookup as the first constructor, but the node may be cloned for editing and
	 * no details view is kept.
	 */
	public MRCPTypeElementPropertySheet(Node node,
										IBaseModel model,
										TXDocument document,
										boolean cloneNode)
	{				
		// Call constructor
		super(node, model, document, cloneNode);
		

		// Find the reference element held by the member
		
		String           refTagName  = "MRElementRef";
		Element          refElem     = null;
		String           nodeName    = node.getNodeName();
		
		if (nodeName.equals("MRTypeMember"))
		{	
			String[] refTags = { "MRCompoundRef", "MRSimpleRef", "MRElementRef" };
			
			for (int i = 0; i < refTags.length; i++)
			{
				// Get the tag handle
				NodeList refList = ((Element)node).getElementsByTagName(refTags[i]);
				
				// Use the first reference found
				if (refList.getLength() > 0)
				{
					refElem = (Element)refList.item(0);
					break;
				}
			}		
		}
		else
		{
			if (nodeName.equals("MRTransactionCategoryMember"))
				refTagName = "MRTransactionRef";
			else if (nodeName.equals("MRMessageCategoryMember") ||
				     nodeName.equals("MRTransactionMember"))
				refTagName = "MRMessageRef";
			else if (nodeName.equals("MRValidValueMember"))
				refTagName = "MRValidValueRef";
				
			// Get the tag handle
			NodeList refList = ((Element)node).getElementsByTagName(refTagName);
			refElem = (Element)refList.item(0);
			
		}
		
		// Report locking information
		String text = 
		ToolkitApplication.getToolkitApplication().getLockingMessage(model, refElem);
		if (text != null)
		{
			JLabel label = new JLabel(text);
			add(label, BorderLayout.SOUTH);
		}

	}
	
	/**
	 * Decides per component whether to grey it out, so member tabs and referenced element tabs can
	 * be locked separately.
	 */
	protected void disableEditing(Component comp)
	{			
		if(comp instanceof PropertyView)
		{
			Element rootNode = ((PropertyView) comp).getModel().getRootNode();

			if (rootNode != null)
			{
				// A view rooted at an identifiable element shows the referenced element; any other
				// root shows the member itself.
				if (m_model.isIdentifiableElement(rootNode))
				{
					if (m_disableElementTabs == true)
						super.disableEditing(comp);
				}
				else
				{
					if (m_disableMemberTabs == true)
						super.disableEditing(comp);
				}
			}
			else
				super.disableEditing(comp);
		}
		else if(comp instanceof MRMemberCustomizer)
		{
			// This branch must run before the name match below, since it updates
			// m_disableElementTabs from the referenced element's editability.
			Element typeMember = ((MRMemberCustomizer) comp).getElementNodeRef();
		
			if (typeMember != null)
			{
				if (m_model.isEntityEditable(typeMember) == true) 
					m_disableElementTabs = false;
				else
					m_disableElementTabs = true;
			}
						
			super.disableEditing(comp); 
		}
		else if (comp.getClass().getName().indexOf("MRMemberCustomizer") != -1)
		{
			// Only disable when both kinds of tabs are disabled
			if (m_disableElementTabs == true && m_disableMemberTabs == true)
				super.disableEditing(comp);
		} 
		else
			super.disableEditing(comp);
	}
	
	/**
	 * Runs only for an identifiable document element; other documents leave the flags and editing
	 * state unchanged.
	 */
	protected void disablePropertySheet()
	{
		// Document element
		Element docElement  = m_document.getDocumentElement();
		
		// Only identifiable elements are checked for editability
		if (m_model.isIdentifiableElement(docElement) == true) 
		{ 
			// Editability is checked on a reference built from the element, not on the element
			// itself.
			Element ref = m_model.createReference(docElement);
				
			if (m_model.isEntityEditable(ref) == false)
			{
				// The flag must be set before disableEditing walks the tree, because
				// disableEditing reads it for each view.
				m_disableMemberTabs = true;
				disableEditing(this);
				m_locked = true;
			}
			else 
			{
				m_disableMemberTabs = false;
				enableEditing(this);
			}				
		}
	}
	
	// Walks the component tree, disabling the member customizer
	// again if its referenced element is not editable.
	protected void enableEditing(Component comp)
	{
		/*--------------------------------------------------
		 * The member customizer decides whether the
		 * referenced element tabs stay disabled.
		 *-------------------------------------------------*/
		if (comp instanceof MRMemberCustomizer) {
			Element typeMember =
				((MRMemberCustomizer) comp).getElementNodeRef();
			if (typeMember != null) {
				if (m_model.isEntityEditable(typeMember) == false) {
					m_disableElementTabs = true;
					disableEditing(comp);
					return;
				} else
					m_disableElementTabs = false;
			}
		}

		// Don't enable editing for the following types of components
		if (comp instanceof JTree ||
			comp instanceof JTable || 
			comp instanceof JScrollBar ||
			comp instanceof JLabel)
			return;
		// If it is a container then check all its subcomponents
		else if (comp instanceof Container) {
			Component[] comps = ((Container) comp).getComponents();
			for (int i = 0; i < comps.length; i++)
				enableEditing(comps[i]);
		}
	}
	
	/**
	 * Pushes edits from the customizer into the model. On success the error and update flags are
	 * cleared; a missing mandatory value leaves m_hasError set and shows a dialog.
	 */
	public void updateData()
	{
		try
		{			
			if (m_cloneNode == true)
			{
				/*-----------------------------------------
				 * Pass the edited copy of the node to
				 * the customizer.
				 *-----------------------------------------*/
					
				if (m_customizer != null)
					((Customizer) m_customizer).setObject(m_rootNode);
			
				/*-----------------------------------------
				 * If the type member has changed as a
				 * result of the customizer changes, put
				 * the edited node into the model and keep
				 * working on a fresh copy of it.
				 *----------------------------------------*/
				if (((MRMemberCustomizer)m_customizer).hasTypeMemberChanged() == true)
				{
					// The original reference is used for identifiable elements so the model entry
					// they came from is replaced.
					if (m_model.isIdentifiableElement(m_originalNode) == true)
					{
						/*-----------------------------------------
						 * Identifiable elements are replaced
						 * through their original reference.
						 *---------------------------------------*/
						m_model.replace(m_originalRef, m_rootNode);						
					}
					else
						/*-----------------------------------------
						 * All other elements are replaced directly
						 *---------------------------------------*/
						m_model.replace(m_originalNode, m_rootNode);
					
					// After replacing, the edited node becomes the new original and editing
					// continues on a fresh deep copy, so later edits do not change the model until
					// the next replace.
					m_originalNode = m_rootNode;								
					m_rootNode = (Element) m_rootNode.cloneNode(true);		
				}
				else
				{					
					/*-----------------------------------------
					 * Otherwise rebuild the property sheet
					 * from the original node.
					 *---------------------------------------*/
					m_detailsView.refreshPanel(new MRCPTypeElementPropertySheet(m_detailsView,
																				m_originalNode,
                                                                                m_model));	
				}			
			}
			
			// Reached only when no exception was thrown.
			m_hasError = false;				
			m_updateRequired = false;
		} 
		catch(MandatoryValueExcpetion me) 
		{
			m_hasError = true;
			Frame frame =
				ToolkitApplication.getToolkitApplication().getFrame();
			MandatoryValueDialog mvd = new MandatoryValueDialog(frame, Application.getApplication().getString("c3ml.dlg.ErrorTitle"),true, me);
			mvd.show();
		}
		catch(ToolsModelException tme)
		{			
			// A model error leaves m_hasError and m_updateRequired unchanged.
			ToolkitApplication.getToolkitApplication().displayError(null, tme);
		}
		catch(Exception e)
		{
			ToolkitApplication.getToolkitApplication().displayError(null, e);
		}
	} 

}
