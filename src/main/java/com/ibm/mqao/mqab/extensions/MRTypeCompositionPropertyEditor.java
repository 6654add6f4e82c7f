package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import java.awt.Component;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
*  <p>This class is used to customize the <code>MRTypeCompositionType</code> property editor.  When the type
*	 composition changes, it checks that an empty compound has no members and that, for compositions other than
*	 a sequence, no member type appears more than once.</p>
*/
public class MRTypeCompositionPropertyEditor
  extends MRTOKENSPropertyEditor
  implements IAppMessageKey {
	private static final String copyright =
		"Licensed Material - Property of Exemplar \n"
			+ "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Exemplar Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Exemplar Ltd.";
			
	/**
	 * The value held before the latest text edit. Validation runs only when it is non-null and
	 * differs from the new value.
	 */
	protected String m_lastSelectedTypeComposition = null;
			
	/**
	 *  <p>Create a new <code>MRTypeCompositionPropertyEditor</code> object.</p>
	 */
	public MRTypeCompositionPropertyEditor() {
		super();
	}
	
	/**
	 *  <p>Create a new <code>MRTypeCompositionPropertyEditor</code> object using a class ID.</p> 
	 *  <p>@param classId the class ID</p>
	 */
	public MRTypeCompositionPropertyEditor(String classId) {
		super(classId);
	}
	
    /**
     *  <p>Create a new <code>MRTypeCompositionPropertyEditor</code> object based on String arrays which can be 
     * used to create an <code>EnumEditorComponent</code> object.</p>
     */
    public MRTypeCompositionPropertyEditor (String[] displayValues, String[] internalValues) {
    	super(displayValues, internalValues);	
    }
 
    /**
	 * <p>Get a Java <code>Component</code> which can be used to edit the value of the property.</p>
	 * <p>@return a Java <code>Component</code> which can be used to edit the value</p>
	 */
	 public Component getCustomEditor() {
		boolean isEnabled = true;
		// An external compound stays editable only while its composition is "empty".
		if ((!m_internal) && (!m_value.getAttribute("value").equals("empty"))) {
			isEnabled = false;
		}
		EnumEditorComponent editIt =
			new EnumEditorComponent(m_model, this);
		editIt.setEnabled(isEnabled);
		return editIt;
	}
	
	/**
	*  <p>Modify the value of the property from a text String.  This String is provided by the property editor 
	* and this method must ensure that this String is inserted it into the property.</p>
	 * <p>@param text the text String to initialize the property with</p>
	 * <p>@exception IllegalArgumentException thrown if the String cannot be used to initialize the property.</p>
	*/
	public void setAsText(String text) throws IllegalArgumentException {
		// The value is written first and checked afterwards; a failed check shows a message but
		// keeps the new value.
		super.setAsText(text);
		validateSelection();
	}
	
	/**
	*  <p>Set the property to an object value.</p>
	 * <p>@param value the value of the property, encapsulated in an Object</p>
	*/
	public void setValue(Object value) {
		if (value instanceof Element) {
			Element selectedElement = (Element) value;
			// Recorded before super.setValue, so validation compares against the value as it was
			// loaded.
			m_lastSelectedTypeComposition =	selectedElement.getAttribute("value");
		} 
		super.setValue(value); 
	}
	
	private void validateSelection() {
		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
		// The return value is unused; the error dialog below is shown with a null parent.
		toolkitApplication.getFrame();
		String messageID = null;
		String currentValue = m_value.getAttribute("value");
		if ((m_lastSelectedTypeComposition != null) &&
		(!m_lastSelectedTypeComposition.equals(currentValue))) {
			// Updated before the checks, so the same value is not validated twice in a row.
			m_lastSelectedTypeComposition = currentValue;
			Element parentCompound = (Element)m_value.getParentNode();
			if ((parentCompound != null) &&
			(parentCompound.getTagName().equals("MRCompound"))) {
			// getElementsByTagName searches all descendants, so members of nested compounds are
			// counted as well.
			NodeList typeMembers = parentCompound.getElementsByTagName("MRTypeMember");
			if (currentValue.equals("empty")) {
				if (typeMembers.getLength() != 0) {
					messageID = "BIP0634";
				}								
			}
			else if (!currentValue.equals("sequence")) { // member types must be unique
				ElementVector types = new ElementVector();
				boolean invalidTypeDetected = false;
				for (int type = 0; type < typeMembers.getLength() && !invalidTypeDetected; type++) {
					Element typeMember = (Element)typeMembers.item(type);
					Element memberType = null;
					// Only the first reference is used, checked in the order simple, element,
					// compound.
					NodeList simpleTypes = typeMember.getElementsByTagName("MRSimpleRef");
					if (simpleTypes.getLength() > 0) {
						memberType = (Element)simpleTypes.item(0);
					}
					else {
						NodeList elementRefs = typeMember.getElementsByTagName("MRElementRef");
						if (elementRefs.getLength() > 0) {
							memberType = (Element)elementRefs.item(0);
						}
						else {
							NodeList compundRefs = typeMember.getElementsByTagName("MRCompoundRef");
							if (compundRefs.getLength() > 0) {
								memberType = (Element)compundRefs.item(0);
							}							
						}
					}
					if (memberType != null) { // Defensive
						// Stale references are skipped, so they can never cause a duplicate error.
						if (!m_model.isReferenceStale(memberType)) {
							Element object = m_model.resolveReference(memberType);
							if (types.contains(object)) {
								invalidTypeDetected = true;
								messageID = "BIP0635";									
							}
							else {
								types.append(object);	
							}																						
						}							
					}												
				}
			}
			}								
		}	
		if (messageID != null)	{			 
			toolkitApplication.displayError(null, ModelMessages.getInstance().getString(messageID), false);			
		}
	}
} // MRTypeCompositionPropertyEditor
