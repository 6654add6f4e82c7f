package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;

import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class
ESQLPropertyTableModel extends PropertyTableModel {

	private static final String copyright = 
	"Licensed Material - Property of Example \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	
	
	

public ESQLPropertyTableModel( Node root, IBaseModel model, MQAOPropertyEditor parent) {
	
	m_model = model;
	m_rootNode = root;
	m_groupNode = root;
	ToolkitApplication.getToolkitApplication();

	Element type = null;
	try {
		// An error looking up the type is ignored, and the root instance is used instead below.
		type = m_model.getType( (Element)m_rootNode);
	} catch( Exception ex) {
		// ignore
	}

	// The child nodes are copied into a vector before the loop.
	Vector unAttached = new Vector( 5, 3);
	NodeList children = m_groupNode.getChildNodes();
	for( int i = 0; i < children.getLength(); i++) {
		unAttached.addElement( children.item( i));
	}

	boolean showReferences = true;

	// if no node has been created for the type then use the instance
	// to create the UI
	if( type == null) {
		// When there is no type element, reference attributes are hidden and the instance node
		// stands in as the type.
		type = (Element)m_rootNode;
		showReferences = false;
	}
	
	// now go through the attributes list and add any features to the property editor
	for( int i = 0; i < unAttached.size(); i++) {
		
 		Node attr = (Node)unAttached.elementAt( i);
		if( attr.getNodeType() != Node.ELEMENT_NODE)
			continue;

		// only use nodes which are attributes
 		if( !m_model.isAttribute( (Element)attr) &&
			!(m_model.isReferenceAttribute( (Element)attr) && showReferences) &&
			!(m_model.isPromotedAttribute( (Element)attr)))
 			continue;

		// check whether this attribute replaces one already in the list
		boolean fattr = false;
		int featattpos = 0;
		while( featattpos < m_attributes.size()) {
			Element att = (Element)m_attributes.elementAt( featattpos);
			// Matches an existing entry when any AttributeLink here points to that entry's
			// "xmi.uuid", ignoring empty references.
			if( attr.hasChildNodes()) {
				NodeList attList = ((Element)attr).getElementsByTagName( "AttributeLink"); 
				for( int k = 0; k < attList.getLength(); k++) {
					String id = ((Element)attList.item( k)).getAttribute( "xmi.uuidRef");
					if( id != null && !id.equals("") && id.equals( att.getAttribute( "xmi.uuid")))
						fattr = true;
				}
				if( fattr) break;
			}

			// Otherwise matches an existing entry that has the same "xmi.label".
			if( att.getAttribute( "xmi.label").equals( ((Element)attr).getAttribute( "xmi.label")))
				fattr = true;
			if( fattr) break;
			featattpos++;
		}

		if( !fattr) {
			// add the new entry to the end of the panel
			Element uiAttr = (Element)attr;
			m_attributes.addElement( uiAttr);
			PropertyEditor editor = createPropertyEditor( m_model, uiAttr, type);

			// Only newly added ESQL editors get the parent set; a replacing editor is not given
			// one.
			if (editor instanceof ExpressionAbstractESQLPropertyEditor)
				((ExpressionAbstractESQLPropertyEditor)editor).setParent(parent);

			m_propertyEditors.addElement( editor);
		} else {
			// replace the existing entry
			Element uiAttr = (Element)attr;
			// Replacing keeps the position, and that index is removed from m_typeAttributeIDXs.
			m_attributes.setElementAt( uiAttr, featattpos);

			PropertyEditor editor = createPropertyEditor( m_model, uiAttr, type);

			m_propertyEditors.setElementAt( editor, featattpos);
			m_typeAttributeIDXs.removeElement( new Integer( featattpos));
		}
	}
	// store the index at which the instance list starts
	m_typeIndex = m_attributes.size();
}

public ESQLPropertyTableModel( Node group, Node root, IBaseModel model, MQAOPropertyEditor parent) {

	m_model = model;
	m_rootNode = root;
	m_groupNode = group;
	ToolkitApplication.getToolkitApplication();

	Element type = null;
	try {
		type = m_model.getType( (Element)m_rootNode);
	} catch( Exception ex) {
		// ignore
	}

	Vector unAttached = new Vector( 5, 3);
	NodeList children = m_groupNode.getChildNodes();
	for( int i = 0; i < children.getLength(); i++) {
		unAttached.addElement( children.item( i));
	}

	boolean showReferences = true;

	// if no node has been created for the type then use the instance
	// to create the UI
	if( type == null) {
		type = (Element)m_rootNode;
		showReferences = false;
	}

	
	// now go through the attributes list and add any features to the property editor
	for( int i = 0; i < unAttached.size(); i++) {
		
 		Node attr = (Node)unAttached.elementAt( i);
		if( attr.getNodeType() != Node.ELEMENT_NODE)
			continue;

		// only use nodes which are attributes
 		if( !m_model.isAttribute( (Element)attr) &&
			!(m_model.isReferenceAttribute( (Element)attr) && showReferences) &&
			!(m_model.isPromotedAttribute( (Element)attr)))
 			continue;

		// check whether this attribute replaces one already in the list
		boolean fattr = false;
		int featattpos = 0;
		while( featattpos < m_attributes.size()) {
			Element att = (Element)m_attributes.elementAt( featattpos);
			if( attr.hasChildNodes()) {
				NodeList attList = ((Element)attr).getElementsByTagName( "AttributeLink"); 
				for( int k = 0; k < attList.getLength(); k++) {
					String id = ((Element)attList.item( k)).getAttribute( "xmi.uuidRef");
					// As in the other constructor, an empty uuidRef is skipped here, so it
					// does not match an entry whose "xmi.uuid" is empty.
					if( id != null && !id.equals("") && id.equals( att.getAttribute( "xmi.uuid")))
						fattr = true;
				}
				if( fattr) break;
			}

			if( att.getAttribute( "xmi.label").equals( ((Element)attr).getAttribute( "xmi.label")))
				fattr = true;
			if( fattr) break;
			featattpos++;
		}

		if( !fattr) {
			// add the new entry to the end of the panel
			Element uiAttr = (Element)attr;
			m_attributes.addElement( uiAttr);
			PropertyEditor editor = createPropertyEditor( m_model, uiAttr, type);

			// Only newly added ESQL editors get the parent set; a replacing editor is not given
			// one.
			if (editor instanceof ExpressionAbstractESQLPropertyEditor)
				((ExpressionAbstractESQLPropertyEditor)editor).setParent(parent);

			m_propertyEditors.addElement( editor);
		} else {
			// replace the existing entry
			Element uiAttr = (Element)attr;
			m_attributes.setElementAt( uiAttr, featattpos);

			PropertyEditor editor = createPropertyEditor( m_model, uiAttr, type);

			m_propertyEditors.setElementAt( editor, featattpos);
			// Replacing keeps the position, and that index is removed from m_typeAttributeIDXs.
			m_typeAttributeIDXs.removeElement( new Integer( featattpos));
		}
	}
	// store the index at which the instance list starts
	m_typeIndex = m_attributes.size();
}
}
