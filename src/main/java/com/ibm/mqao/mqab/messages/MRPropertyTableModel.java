package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;
import com.ibm.mqao.mqab.extensions.MRPhysicalTypePropertyEditor;

import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.JLabel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Property table for an MRMessage, MRType or MRValidValue, and for an attribute group.
 * m_attributes and m_propertyEditors are parallel lists: row n of the table is attribute n shown
 * with editor n, so every add or remove must touch both at the same index.
 */
public class MRPropertyTableModel extends PropertyTableModel {

private static final String copyright ="Licensed Material - Property of IBM \n" +
                                       "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                       "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                       "restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * MRPropertyTableModel. Property table model to create the MRMessage/MRType/MRValidValue propert pane (with predefined atributes)
 *
 * @param m_rootNode Node - root node (message, type, validValue)
 * @param m_model IBaseModel - the model for mRMessage
 * @param element the MRmessage/MRType property collection
 *
 */
public MRPropertyTableModel(Node m_rootNode, IBaseModel m_model, Element element) {
		
        // Only the root node is given here, so it also serves as the group node.
        this.m_model    = m_model;
        this.m_rootNode = m_rootNode;
        this.m_groupNode = m_rootNode;

        PropertyEditor repCntEditor = null;
        // The repeat count, length and signed editors are shared across the whole root. Each
        // matching attribute further down sets their value and hooks its own editor to them as a
        // listener.
        repCntEditor = MRModelUtil.createPropertyEditor("MRRepCntType");

        PropertyEditor lengthEditor = null;
        lengthEditor = MRModelUtil.createPropertyEditor("MRLengthType");

        PropertyEditor signedEditor = null;
        signedEditor = MRModelUtil.createPropertyEditor("MRSigned");

        // Get the attributes for the type
        PropertyEditor propertyEditor;
        PropertyEditor physicalTypeEditor = null;
        NodeList childNodes = m_rootNode.getChildNodes();
        if (childNodes != null) {
        	
            for (int i = 0; i < childNodes.getLength(); i++) {
            	
                Node node = childNodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                	if (m_model.isAttribute((Element) node) || m_model.isReferenceAttribute((Element) node) || 
                        		m_model.isPromotedAttribute((Element) node)) {
							
                        Element attr = (Element) node;
                     	propertyEditor = MRModelUtil.createPropertyEditor(m_model, attr);
	                   	if (attr.getAttribute("xmi.label").equals("Physical Type")) {
	                   		physicalTypeEditor = propertyEditor;
	                   	}
						
                    	if (attr.getAttribute("xmi.label").equals("Repeat Count")) {
                        	// set this and the MRElementRef editor should get reset.
                        	Element newAttr = m_model.create(element, "Attribute");
                        	newAttr.setAttribute("xmi.label", "Repeat Count Type");
								m_attributes.addElement(newAttr);
                        	m_propertyEditors.addElement(repCntEditor);
                        	// The cast will throw if the attribute's editor does not implement
                        	// PropertyChangeListener.
                        	repCntEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
								
                    	}
                    	if (attr.getAttribute("xmi.label").equals("Repeat Count Reference")) {
                        	repCntEditor.setValue(attr);
                        	repCntEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
                    	}
                    	if (attr.getAttribute("xmi.label").equals("Length")) {
                    		String logicalType = getLogicalTypeFromAttribute(attr);
							// An empty logical type, which the lookup returns when it cannot
							// resolve one, matches none of these values, so no length row is
							// added.
							if (logicalType.equals("2") ||
                            	logicalType.equals("10") ||
                            	logicalType.equals("13") ||
                            	logicalType.equals("14") ||
                            	logicalType.equals("15")
                            	) {
                        		Element newAttr = m_model.create(element, "Attribute");
                        		// This constructor labels the synthetic row "Length", while the
                        		// group constructor uses "Length Type". Label matching done later
                        		// sees the name as written here.
                        		newAttr.setAttribute("xmi.label", "Length");	

								m_attributes.addElement(newAttr);
                        		m_propertyEditors.addElement(lengthEditor);
	                    		lengthEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
                            }
                    	}
                    	if (attr.getAttribute("xmi.label").equals("Length Reference")) {
                        	lengthEditor.setValue(attr);
                        	lengthEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
                    	}
                    	if (attr.getAttribute("xmi.label").equals("Signed")) {
                        	signedEditor.setValue(attr);
                        	Element newAttr = m_model.create(element, "Attribute");
                        	newAttr.setAttribute("xmi.label", "SignedYN");
							m_attributes.addElement(newAttr);
                        	m_propertyEditors.addElement(signedEditor);
                        	signedEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
							
                    	}
						// The attribute is appended together with its editor, after any synthetic
						// row, so the two lists stay aligned.
						m_attributes.addElement(childNodes.item(i));
                     	m_propertyEditors.addElement(propertyEditor);						
                	}
                }
            }
			
            // m_typeIndex marks the first row taken from the type. Every row at or after it was
            // aggregated below rather than read directly from the root.
            m_typeIndex = m_attributes.size();
        }

        // This assumes at least two attributes are present. With fewer, elementAt throws
        // ArrayIndexOutOfBoundsException.
        if (m_rootNode.getNodeName().equals("MRValidValue")) {
        	// Move the first two attributes and their editors to the end.
        	Element attr1 = (Element) m_attributes.elementAt(0);
        	PropertyEditor editor1 = (PropertyEditor) m_propertyEditors.elementAt(0);
        	// Both rows are appended before the two removals, so index 1 still refers to the
        	// original second row. For example, A,B,C becomes A,B,C,A,B and then C,A,B.
        	m_attributes.addElement(attr1);
        	m_propertyEditors.addElement(editor1);
        	
        	Element attr2 = (Element) m_attributes.elementAt(1);
        	PropertyEditor editor2 = (PropertyEditor) m_propertyEditors.elementAt(1);
        	m_attributes.addElement(attr2);
        	m_propertyEditors.addElement(editor2);
        	
        	m_attributes.removeElementAt(0);
        	m_attributes.removeElementAt(0);
        	m_propertyEditors.removeElementAt(0);
        	m_propertyEditors.removeElementAt(0);
        }
		
        // If root is an MRType then we also have to aggregate any attributes from the MRType without
        // duplicating any if they already exist
        if (m_rootNode.getNodeType() == Node.ELEMENT_NODE) {
            Node type =null;
            try {
                // If the type lookup fails, the root is treated as having no type and nothing is
                // aggregated.
                type = m_model.getType((Element) m_rootNode);
            } catch (Exception ex) {
                // type will be null
            }
			
            if (type != null) {
                NodeList typeChildNodes = type.getChildNodes();
                if (typeChildNodes != null) {
                    for (int i = 0; i < typeChildNodes.getLength(); i++) {
                        Node typeAttr = typeChildNodes.item(i);
                        if (typeAttr.getNodeType() == Node.ELEMENT_NODE) {
                            if (m_model.isAttribute((Element) typeAttr) || m_model.isPromotedAttribute((Element) typeAttr))  {
                                boolean found = false;
                                for (int j = 0; j < m_attributes.size(); j++) {
                                     // Matching is done by xmi.label alone. A type attribute whose
                                     // label is already present, including a synthetic label, is
                                     // skipped.
                                     if (((Element) m_attributes.elementAt(j)).getAttribute("xmi.label").equals(((Element) typeAttr).getAttribute("xmi.label"))) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    // Create a copy of the typeAttr with the same name, value and type
                                    // This will then go into m_attributes for UM purposes
                                    Element newAttr = m_model.create(element, "Attribute");
                                    newAttr.setAttribute("xmi.label", ((Element) typeAttr).getAttribute("xmi.label"));
                                    newAttr.setAttribute("value", ((Element) typeAttr).getAttribute("value"));
                                    newAttr.setAttribute("type", ((Element) typeAttr).getAttribute("type"));
                                    // Copies that the root cannot take are dropped. In that case
                                    // neither m_attributes nor m_typeAttributes grows, so the two
                                    // lists stay aligned only for inserted rows.
                                    if (m_model.isInsertable((Element)m_rootNode, newAttr.getNodeName())) {
										m_attributes.addElement(newAttr);
										// and add the Attribute element from type to m_typeAttributes for IBaseModel purposes
										m_typeAttributes.addElement(typeAttr);
			                            propertyEditor = MRModelUtil.createPropertyEditor(m_model, newAttr);
                        			 	m_propertyEditors.addElement(propertyEditor);						
									}
                                }
                            }
                        }
                    }
                }
            }
        }
    }

/**
 * MRPropertyTableModel. Property table model to create the MRAttriburteGroup property pane (with predefined atributes)
 *
 * @param m_groupNode Node
 * @param m_rootNode Node
 * @param m_model IBaseModel - the model for mRMessage
 * @param element the resolved type of the base element
 *
 */
public MRPropertyTableModel(Node m_groupNode, Node m_rootNode, IBaseModel m_model, Element element) {

		this.m_model    = m_model;
		this.m_rootNode = m_rootNode;
		this.m_groupNode = m_groupNode;
		PropertyEditor repCntEditor = MRModelUtil.createPropertyEditor("MRRepCntType");
		PropertyEditor lengthEditor = MRModelUtil.createPropertyEditor("MRLengthType");
		PropertyEditor signedEditor = MRModelUtil.createPropertyEditor("MRSigned");

		// Get the attributes for the type
		PropertyEditor propertyEditor;
		PropertyEditor physicalTypeEditor = null;
		NodeList childNodes = m_groupNode.getChildNodes();
		if (childNodes != null) {
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node node = childNodes.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (m_model.isAttribute((Element) node)  || m_model.isReferenceAttribute((Element) node) || 
                        		m_model.isPromotedAttribute((Element) node)) {
						Element attr = (Element) node;
						propertyEditor = MRModelUtil.createPropertyEditor(m_model, attr);
						// Because of the else-if, a Physical Type attribute can never also be
						// treated as Repeat Count. The later checks are plain if statements.
						if (attr.getAttribute("xmi.label").equals("Physical Type")) {
							physicalTypeEditor = propertyEditor;
						}
						else if (attr.getAttribute("xmi.label").equals("Repeat Count")) {
							// set this and the MRElementRef editor should get reset.
							Element newAttr = m_model.create(element, "Attribute");
							newAttr.setAttribute("xmi.label", "Repeat Count Type");
								m_attributes.addElement(newAttr);
							m_propertyEditors.addElement(repCntEditor);
							repCntEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
								
						}
						
						if (attr.getAttribute("xmi.label").equals("Repeat Count Reference")) {
							repCntEditor.setValue(attr);
							repCntEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
						}

						if (attr.getAttribute("xmi.label").equals("Length")) {
							String logicalType = getLogicalTypeFromAttribute(attr);
							if (logicalType.equals("2") ||
							logicalType.equals("10") ||
							logicalType.equals("13") ||
							logicalType.equals("14") ||
							logicalType.equals("15")
							) {
								Element newAttr = m_model.create(element, "Attribute");
								newAttr.setAttribute("xmi.label", "Length Type");

								m_attributes.addElement(newAttr);
								m_propertyEditors.addElement(lengthEditor);
								lengthEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
							}
						}
						if (attr.getAttribute("xmi.label").equals("Length Reference")) {
							lengthEditor.setValue(attr);
							lengthEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
						}
						if (attr.getAttribute("xmi.label").equals("Signed")) {
							signedEditor.setValue(attr);
							Element newAttr = m_model.create(element, "Attribute");
							newAttr.setAttribute("xmi.label", "SignedYN");
							m_attributes.addElement(newAttr);
							m_propertyEditors.addElement(signedEditor);
							signedEditor.addPropertyChangeListener((PropertyChangeListener)propertyEditor);
						}
						// As in the other constructor, the attribute is appended together with
						// its editor. Any synthetic row therefore comes before the attribute it
						// depends on, and the two lists stay aligned.
						m_attributes.addElement(childNodes.item(i));
						m_propertyEditors.addElement(propertyEditor);
					}
				}
			}
			m_typeIndex = m_attributes.size();
		}

		// If root is an MRType then we also have to aggregate any groups from the MRType without
		// duplicating any if they already exist
		// now we need to navigate the tree for any attribute group with the same name
		String groupLabel = ((Element)m_groupNode).getAttribute("xmi.label");
		if (m_rootNode.getNodeType() == Node.ELEMENT_NODE) {
			Node type =null;
			try {
				type = m_model.getType((Element) m_rootNode);
			} catch (Exception ex) {
				// type will be null
			}
			Node group = null;
			if (type != null) {
				NodeList typeChildNodes = type.getChildNodes();
				if (typeChildNodes != null) {
					for (int i = 0; i < typeChildNodes.getLength(); i++) {
						Node childNode = typeChildNodes.item(i);
						if (childNode.getNodeType() == Node.ELEMENT_NODE) {
							if (m_model.isAttributeGroup((Element) childNode)) {
								if (((Element) childNode).getAttribute("xmi.label").equals(groupLabel)) {
									// Only the first attribute group in the type with the same
									// xmi.label is merged.
									group = (Element) childNode;
									break;
								}
							}
						}
					}
				}
			}
			if (group != null) {
				NodeList groupChildNodes = group.getChildNodes();
				if (groupChildNodes != null) {
					for (int i = 0; i < groupChildNodes.getLength(); i++) {
						Node typeAttr = groupChildNodes.item(i);
						if (typeAttr.getNodeType() == Node.ELEMENT_NODE) {
							if (m_model.isAttribute((Element) typeAttr) || m_model.isPromotedAttribute((Element) typeAttr))  {
								// Group child is an attribute so check the message for it
								boolean found = false;
								for (int j = 0; j < m_attributes.size(); j++) {
									if (((Element) m_attributes.elementAt(j)).getAttribute("xmi.label").equals(((Element) typeAttr).getAttribute("xmi.label"))) {
										found = true;
										break;
									}
								}
								if (!found) {
									// Create a shallow copy of the typeAttr
									// This will then go into m_attributes for UM purposes
									Element newAttr = (Element)((Element) typeAttr).cloneNode(false);
									if (m_model.isInsertable((Element)m_rootNode, newAttr.getNodeName())) {
									m_attributes.addElement(newAttr);
									// and add the Attribute element from type to m_typeAttributes for IBaseModel purposes
									m_typeAttributes.addElement(typeAttr);
									propertyEditor = MRModelUtil.createPropertyEditor(m_model, newAttr);
									m_propertyEditors.addElement(propertyEditor);
									}
								}
							}
						}
					}
				}
			}
		}
	
  }

/**
 * Adds an attribute together with a property editor for it.
 */
public void addAttribute(Element element) {
	
	// The editor is appended right after the element, which keeps the two lists aligned.
	m_attributes.addElement(element);
	PropertyEditor propertyEditor = MRModelUtil.createPropertyEditor(m_model, element);
	m_propertyEditors.addElement(propertyEditor);
}

/**
 * Returns the logical type of the simple type behind the attribute's element reference, or "" if it cannot be resolved.
 */
public String getLogicalTypeFromAttribute(Element element) {

    // An empty string is returned whenever any step fails, including a ClassCastException or a
    // NullPointerException caught below.
    String logicalType = "";
    try {
        // Horrible way of getting the grandparent
        Element grandParent = (Element)((Element)element.getParentNode()).getParentNode();
        NodeList elements = grandParent.getElementsByTagName("MRElementRef");
        if (elements.getLength() >0) {
            // use the first element(in this case)
            Element elementRef = (Element) elements.item(0);
            if (!m_model.isReferenceStale(elementRef)) {
                Element resolvedElement = m_model.resolveReference(elementRef);
                if (resolvedElement != null) {
                    NodeList elements2 = resolvedElement.getElementsByTagName("MRSimpleRef");
                    // use the first element(in this case)
                    Element simpleRef = (Element) elements2.item(0);
                    if (!m_model.isReferenceStale(simpleRef)) {
                        Element simpleRec = m_model.resolveReference(simpleRef);
                        if (simpleRec != null) {
                            logicalType = ((Element) simpleRec.getElementsByTagName("MRSimple_logicalType").item(0)).getAttribute("value");
                        }
                    }
                }
            }
        }
    } catch (Exception ex3) {
        // set to default
    }
    return logicalType;
}

/**
 * Return the value at the specified row and column
 */
public Object getValueAt(int row, int column) {

    if (column == 0) {
        // Get the property by name
    	JLabel prop = new JLabel(m_model.getTranslatedAttribute((Element) m_attributes.elementAt(row), "xmi.label"));
		
        // getAttribute returns "" rather than null for a missing attribute, so a missing attribute
        // means the property is not mandatory.
        String valueMandatory = ((Element) m_attributes.elementAt(row)).getAttribute("valueMandatory");
        if ((valueMandatory != null && valueMandatory.equals("true")) ||m_model.isReferenceAttribute((Element)m_attributes.elementAt(row))) {
            Font f = prop.getFont();
            Element el = (Element) m_attributes.elementAt(row);
		    // Bold is applied only to an AttributeGroup row labelled "Java" that is either
		    // mandatory or a reference.
		    if (el != null && el.getTagName().equals("AttributeGroup")){
                if (el.getAttribute("xmi.label").equals("Java")){
                    Font bold_font = new Font(f.getName(), Font.BOLD, f.getSize());
                    prop.setFont(bold_font);
                }
            }
        }
        return prop;

    } else {
        // Any column other than 0 gets the row's renderer component.
        return cellRendererAt(row);
    }
}
}
