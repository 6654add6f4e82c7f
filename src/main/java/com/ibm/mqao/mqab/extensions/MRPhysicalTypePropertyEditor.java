/*
 * Edits the physical type of a message field, stored in the "value" attribute of a DOM element,
 * and offers only the physical types that fit the field's logical type. setValue climbs two levels
 * from the value element and follows the MRElementRef and then the MRSimpleRef reference through
 * the development model to the simple type. It reads that type's logical type and loads the
 * matching display and internal lists into the inherited tag array and lookup tables.
 * getCustomEditor then enables the list only for an internal element whose logical type allows a
 * choice, and getDependents names the editors affected by this choice.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MRPhysicalTypePropertyEditor
	extends MRPluginEnumPropertyEditor
	implements IPropertyEditorWithDependents {

	private static final String copyright =
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * These fields hide the base class fields of the same name, so inherited methods such as
     * notifyListeners and getAsText use the base class copies while this class's own methods use
     * these.
     */
    protected IBaseModel 				m_model 		= null;
    protected boolean					m_editable 		= true;
    protected boolean					m_internal		= true;

	public MRPhysicalTypePropertyEditor () {
		super ();
		ApplicationModel appModel = (ApplicationModel) Application.getApplication ().getDefaultModel ();
		// The base constructor has already set its own m_model; this sets the hidden field in this
		// class, which getCustomEditor and setValue read.
		m_model = (IBaseModel) appModel.getModel ("Development");
		}
		
	/**
	 * When m_internal is false, the editor is shown disabled.
	 */
	public Component getCustomEditor () {
		EnumEditorComponent editor = new EnumEditorComponent (m_model, this);
		// The list is enabled only when both the logical type allows a choice and the element is
		// internal.
		boolean editable = m_editable;
		if (! m_internal) {
			editable = false;
			}
		editor.setEnabled (editable);
		return editor;
		}

	// Lists the property editors that depend on this property
	public java.util.Vector getDependents () {
		 // A new Vector of fully qualified class names is built on every call, so callers may
		 // change it freely.
		 java.util.Vector classes = new java.util.Vector ();
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRLengthPluginPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRLengthCntFloatPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRLengthCntIntegerPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRLengthCntStringPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRLengthTypePropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRLengthValueOfPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRPaddingCharPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRSignOrientationPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRSignedPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRStringJustificationPropertyEditor");
		 classes.addElement ("com.ibm.mqao.mqab.extensions.MRVDPPropertyEditor");
		 return classes;
		}

	public void setValue (Object value) {
		String old = null;
		if (m_value != null) {
			old = m_value.getAttribute ("value");
			}
		m_value = (Element) value;
		Element node = (Element) m_value.getParentNode();
		Element super_el = null;
		// The value element's grandparent is the element that holds the references; both levels
		// must be elements or the type lists are left as they were.
		if (node != null && node.getNodeType () == Node.ELEMENT_NODE) {
			super_el = (Element) node.getParentNode();
			}
		if (node != null && node.getNodeType () == Node.ELEMENT_NODE &&
			super_el != null && super_el.getNodeType () == Node.ELEMENT_NODE) {
			// Unlike the base class, m_internal here is set back to true for internal elements, so
			// it follows the latest value.
			if (MRModelUtil.isInternalElement (m_model, super_el)) {
				m_internal = true;
				}
			else {
				m_internal = false;
				}
			Element simple = null;
			Element field = null;
			Element refs = null;
			// Only the first MRElementRef found under the grandparent is used. A stale reference
			// at either step skips the reload, leaving m_values, the tables and m_editable as they
			// were.
			NodeList nodes = super_el.getElementsByTagName ("MRElementRef");
			if (nodes.getLength () > 0) {
				refs = (Element)nodes.item (0);
				if (!m_model.isReferenceStale (refs)) {
					field = m_model.resolveReference (refs);
					refs = (Element)field.getElementsByTagName ("MRSimpleRef").item (0);
					if (!m_model.isReferenceStale (refs)) {
						simple = m_model.resolveReference (refs);
						NodeList logicalTypes = simple.getElementsByTagName ("MRSimple_logicalType");
						Element logicalType = (Element)logicalTypes.item (0);
						String logicalTypeVal = logicalType.getAttribute ("value");

						// A logical type not matched below keeps these one-entry lists, so the
						// only choice offered is the empty string, mapped to itself.
						String[] internalValues = {""};
						String[] displayValues = {""};
						m_editable = true;

						if (logicalTypeVal.equals ("4")) { // INTEGER
							internalValues = IMRPropertyConstants.MR_INTEGER_PHYSICAL_TYPES_INTERNAL_VALUES;
							displayValues = IMRPropertyConstants.MR_INTEGER_PHYSICAL_TYPES;
							}
						else if (logicalTypeVal.equals ("2")) { // STRING
							internalValues = IMRPropertyConstants.MR_STRING_PHYSICAL_TYPES_INTERNAL_VALUES;
							displayValues = IMRPropertyConstants.MR_STRING_PHYSICAL_TYPES;
							}
						else if (logicalTypeVal.equals ("12")) { // BOOLEAN
							internalValues = IMRPropertyConstants.MR_BOOLEAN_PHYSICAL_TYPES_INTERNAL_VALUES;
							displayValues = IMRPropertyConstants.MR_BOOLEAN_PHYSICAL_TYPES;
							// Boolean and binary physical types are fixed; m_editable is reset
							// to true for the other logical types.
							m_editable = false;
							}
						else if (logicalTypeVal.equals ("10")) { // BINARY
							internalValues = IMRPropertyConstants.MR_BINARY_PHYSICAL_TYPES_INTERNAL_VALUES;
							displayValues = IMRPropertyConstants.MR_BINARY_PHYSICAL_TYPES;
							m_editable = false;
							}
						else if (logicalTypeVal.equals ("6")) { // FLOAT
							internalValues = IMRPropertyConstants.MR_FLOAT_PHYSICAL_TYPES_INTERNAL_VALUES;
							displayValues = IMRPropertyConstants.MR_FLOAT_PHYSICAL_TYPES;
							}
						else if (logicalTypeVal.equals ("13") ||
								 logicalTypeVal.equals ("14") ||
								 logicalTypeVal.equals ("15")) { // date and time types
							internalValues = IMRPropertyConstants.MR_DATETIME_PHYSICAL_TYPES_INTERNAL_VALUES;
							displayValues = IMRPropertyConstants.MR_DATETIME_PHYSICAL_TYPES;
							}
						m_values = displayValues;

						// Update the Internal Values and The Display Values
						for (int i = 0; i < internalValues.length; i++) {
							m_internalValues.put (internalValues[i], displayValues[i]);
							m_displayValues.put (displayValues[i], internalValues[i]);
							}
					}
				}
			}
		}
		notifyListeners (old);
		}
}
