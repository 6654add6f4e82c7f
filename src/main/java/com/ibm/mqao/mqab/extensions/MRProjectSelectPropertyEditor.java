/*
 * Offers a choice among finalized projects for a reference element whose "title" and "href"
 * attributes name the chosen project. The first setValue keeps the reference element and appends a
 * copy of it, with href "null" and a translated title, to m_mrRefList. Later calls copy the chosen
 * element's title and href onto the kept element. initialize, run on each getCustomEditor call,
 * fills m_values once with the titles of the documents found through the model that
 * MRModelUtil.isFinalize accepts.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import org.w3c.dom.Element;

////////////////////////////////////////////////////////////////////////////
//
// MRProjectSelectPropertyEditor - encapsulates the information for a reference
// to  a Project that has been finalized.
//
////////////////////////////////////////////////////////////////////////////
public class MRProjectSelectPropertyEditor
	extends MRRefPropertyEditor {

	private static final String copyright =
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

	
	public MRProjectSelectPropertyEditor () {
		super ("MRProject");
		}

	public java.awt.Component getCustomEditor () {
		initialize();
		MRRefSelectorComponent editor = new MRRefSelectorComponent (this, m_model);
		// The selector is always disabled, so the list is shown but cannot be changed here.
		editor.setEnabled (false);
		return editor;
		}
	
	public void initialize () {
		// Does nothing before the first setValue or once the tags are loaded.
		if (m_values != null || m_mrRefAttrib == null) { // If already initialized
			return;
			}
		
		ApplicationModel appModel	= (ApplicationModel) Application.getApplication ().getDefaultModel ();
		
		String	collectionPath	= "";
		Element       docElement	= m_mrRefAttrib.getOwnerDocument ().getDocumentElement ();
		collectionPath	= docElement.getAttribute ("collectionPath");
		// The path is the document's "collectionPath" followed by a slash and m_mrRefName, so
		// "lib" and "X" give "lib/X"; an empty collectionPath leaves just the name.
		if (collectionPath != null && ! collectionPath.equals ("")) {
			collectionPath += "/" + m_mrRefName;
			} else {
			collectionPath = m_mrRefName;
			}

		// Get the model
		m_model = (IBaseModel) appModel.getModel ("Development");

		// Find elements in the model that reference the resource.
		ElementVector list = m_model.getOnServerDocReferences (collectionPath, m_mrRefName);
		Element referencer = null;
		// Accepted documents are appended after whatever m_mrRefList already holds, such as the
		// null entry added by the first setValue.
		for (int i = 0; i < list.getLength (); i++) {
			referencer = list.item (i);

			if (MRModelUtil.isFinalize (m_model, referencer)) {
				m_mrRefList.append (referencer);
				}
			}

		// load the values for the property editor
		int size = m_mrRefList.getLength();
		// With an empty list m_values stays null, so the next call searches again.
		if (size > 0) {
			m_values = new String [size];
			for (int i = 0; i < size; i++) {
				referencer = m_mrRefList.item (i);
				// Tag i is the title of list element i, so a tag's position identifies its
				// reference element.
				m_values[i] = referencer.getAttribute ("title");
				}
			}
		}

	public void setValue (Object value) {
		String old = null;
		// Later calls copy title and href onto the kept element rather than replacing it, so the
		// document holding the reference sees the new choice.
		if (m_mrRefAttrib != null) {
			old = m_mrRefAttrib.getAttribute ("title");
			Element newDocumentRef = (Element) value;

			// set the value for the appropriate tag of the property
			m_value = newDocumentRef.getAttribute ("title");
			m_mrRefAttrib.setAttribute ("title", m_value);
			m_mrRefAttrib.setAttribute ("href", newDocumentRef.getAttribute ("href"));
			}
		else {
            // Keep the current reference and add a null reference to the list.
			m_mrRefAttrib = (Element)value;
			m_value = m_mrRefAttrib.getAttribute ("title");
			Element nullRef = (Element) m_mrRefAttrib.cloneNode (true);
			nullRef.setAttribute ("href", "null");
			// The entry for "no project" gets its title from the model's translated "nullStr"
			// string.
			nullRef.setAttribute ("title", m_model.getTranslatedString (m_mrRefAttrib, "nullStr"));
			m_mrRefList.append (nullRef);
			}
		notifyListeners (old);
		}
}
