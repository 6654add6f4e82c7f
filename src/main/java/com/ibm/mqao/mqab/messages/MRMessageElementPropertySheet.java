/*
 * Property sheet for a message element node that also tracks the element it references, so editing
 * can be locked separately for element tabs and member tabs. The constructor shows a lock message
 * when the first MRElementRef descendant is locked, and adds a message-context tab when the
 * customizer is an MRTypeMemberCustomizer. disablePropertySheet sets the member flag, and
 * enableEditing and disableEditing walk the component tree, setting the element flag whenever they
 * reach an MRMemberCustomizer. updateData either writes changes into the model or rebuilds the
 * sheet through the details view.
 */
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
import com.ibm.mqao.mqab.extensions.MRTypeMemberCustomizer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.beans.Customizer;

import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;


public class MRMessageElementPropertySheet extends PropertySheet
{
	private static final String  copyright = 
			"Licensed Material - Property of Example Corp. \n"+
			"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
			"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
			"restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Tree node of the message this sheet belongs to; getMessageNode returns it, and it is passed
     * to any rebuilt sheet.
     */
    private DefaultMutableTreeNode m_messageElNode = null;
	/**
	 * True when the element referenced by a member customizer is not editable; enableEditing and
	 * disableEditing set it when they reach an MRMemberCustomizer.
	 */
	private boolean m_disableElementTabs = false;
	/**
	 * Set by disablePropertySheet from whether a reference to the root element is editable.
	 */
	private boolean m_disableMemberTabs = false;
    /**
     * Details view that receives a freshly built sheet when updateData discards unchanged edits.
     */
    private MRDetailsView m_detailsView = null;
    
    
    public MRMessageElementPropertySheet( MRDetailsView detailsView,
    				                      DefaultMutableTreeNode messageElNode,
                                          Node                 aNode,
                                          IBaseModel           aModel )
    {
        super(aNode, aModel);
        
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        
        m_detailsView = detailsView;
                
		Element  element = (Element) aNode;		
		NodeList nodeList = null;
	  		
   		// Searches all descendants, and only the first MRElementRef found decides the lock
   		// message.
   		nodeList = element.getElementsByTagName("MRElementRef");
		
		if (nodeList.getLength() > 0)
	    {
	    	// A null message means the element is not locked, so no label is added.
	    	String lockingMessage = toolkit.getLockingMessage(aModel, (Element)nodeList.item(0));
	    	if (lockingMessage != null)
	        {
			   JLabel lockLabel = new JLabel(lockingMessage);
			   
			   this.add(lockLabel, BorderLayout.SOUTH);
	        }
	    }
	    
        m_messageElNode = messageElNode;
		
		// m_customizer comes from the superclass; only an MRTypeMemberCustomizer gets the extra
		// message-context tab.
		if (this.m_customizer != null)
		{
	   		if (this.m_customizer instanceof MRTypeMemberCustomizer)
			{
	   			((MRTypeMemberCustomizer)this.m_customizer).addMessageContextTagTab();
	   		}
		}
		
    }
    
	/**
	 * A PropertyView stays editable unless the flag for its kind is set: identifiable roots follow
	 * the element flag and others the member flag. For example, with element false and member
	 * true, an identifiable root returns early and a non-identifiable one is disabled. An
	 * MRMemberCustomizer refreshes the element flag and is then always disabled.
	 */
	protected void disableEditing(Component com)
	{
		if (com instanceof PropertyView)
		{
			PropertyView aView = (PropertyView)com;
			Element aNode = aView.getModel().getRootNode();
			
			if (aNode != null) 
			{
				if (m_model.isIdentifiableElement(aNode))
				{
					if (m_disableElementTabs == false)
						return;
				}
				else
				{
					if (m_disableMemberTabs == false)
						return;
				}
			}
		}
		else if (com instanceof MRMemberCustomizer)
		{
			MRMemberCustomizer memberCust = (MRMemberCustomizer)com;
			Element element = memberCust.getElementNodeRef();
			if (element != null)
			{
				if (m_model.isEntityEditable(element))
				{
					m_disableElementTabs = false;
				}
				else
				{
					m_disableElementTabs = true;
				}
			}
		}
		else
		{
			// Handles components that are not MRMemberCustomizer instances but whose class name
			// contains that text; they are left editable unless both flags are true.
			String className = com.getClass().getName();
			if (((className.indexOf("MRMemberCustomizer")) != -1) &&
				(!m_disableElementTabs || !m_disableMemberTabs))
				return;
		}
		super.disableEditing(com);
	}
	
	protected void disablePropertySheet()
	{
		// Acts only when the document root is identifiable; for any other root neither flag
		// changes and nothing is enabled or disabled.
		Element rootElement = this.m_document.getDocumentElement();

		if (m_model.isIdentifiableElement(rootElement))
		{
			Element reference = m_model.createReference( rootElement );
			
			if (!m_model.isEntityEditable(reference))
			{
				// The member flag is set before disableEditing(this), so the recursive walk
				// already sees it when it reaches member views.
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
	
	/**
	 * When a member customizer's referenced element is not editable, its whole subtree is disabled
	 * instead and the walk does not descend into it. Otherwise the walk recurses through child
	 * containers so every nested MRMemberCustomizer is checked.
	 */
	protected void enableEditing(Component com)
	{
		if (com instanceof MRMemberCustomizer)
		{
			MRMemberCustomizer memberCust = (MRMemberCustomizer)com;
			Element element = memberCust.getElementNodeRef();
			if (element != null)
			{
				if (!m_model.isEntityEditable(element))
				{
					m_disableElementTabs = true;
					disableEditing(com);
					return;
				}
				else
				{
					m_disableElementTabs = false;
				}
			}
		}

		// Leaf widgets of these types are skipped, and non-container components end the walk at
		// the next step.
		if (com instanceof JTree   ||
			com instanceof JTable  ||
			com instanceof JScrollBar ||
			com instanceof JLabel)
			return;

		Container container = null;
		if (com instanceof Container)
			container = (Container)com;
		else
			return;

		Component[] children = container.getComponents();
		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
					{
				enableEditing(children[i]);
			}
		}

	}
    
    public DefaultMutableTreeNode  getMessageNode()
    {
        return m_messageElNode;
    }
    

	public void updateData()
	{
		try
		{		
			// Inherited flag; when it is false, no model work is done and only the error and
			// update flags are cleared.
			if (m_cloneNode)
			{
				if (m_customizer != null)
				{
					((Customizer)m_customizer).setObject(m_rootNode);
				}
				
				
				// Changed type member: identifiable originals are replaced in the model through
				// their reference and others directly. The working copy then becomes the original,
				// and a fresh deep clone becomes the new working copy so later edits do not touch
				// the node now in the model.
				if (((MRTypeMemberCustomizer)m_customizer).hasTypeMemberChanged())
				{
					if (m_model.isIdentifiableElement(m_originalNode))
					{
							m_model.replace(m_originalRef, m_rootNode );
					}
					else
					{
						m_model.replace(m_originalNode, m_rootNode );
					}
					
					m_originalNode = m_rootNode;
					m_rootNode = (Element)m_rootNode.cloneNode( true );
				}
				else
				{
					// rebuild the sheet from the original node
					m_detailsView.refreshPanel(new MRMessageElementPropertySheet(m_detailsView,
										   								 m_messageElNode,
										   								 m_originalNode,
																		 m_model));
				}
			}
			// Cleared only on success; on a mandatory-value failure m_hasError is set and
			// m_updateRequired keeps its old value.
			m_hasError = false;
			m_updateRequired = false;

		}
		catch (MandatoryValueExcpetion e)
		{
			m_hasError = true;
		
			Frame frame =  ToolkitApplication.getToolkitApplication().getFrame();
			MandatoryValueDialog md = 
			           new MandatoryValueDialog( 
			           							frame, 
                                        (Application.getApplication().getString(
                                           "c3ml.dlg.ErrorTitle")), 
                                        true, e); 
            md.show();    
		}
		catch (ToolsModelException tme)
		{
			ToolkitApplication.getToolkitApplication().displayError( null, tme );
		}
		catch (Exception ex)
		{
			// Model and other errors are reported without changing the error or update flags.
			ToolkitApplication.getToolkitApplication().displayError( null, ex );
		}
	}
	
}
