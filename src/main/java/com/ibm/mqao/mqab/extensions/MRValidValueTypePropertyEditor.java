/*
 * Property editor for choosing the type of a simple element, kept as a reference element whose
 * title and href it edits. initialize builds the choice list once from new and on-server
 * references, keeping the types flagged stringAsValidValue or integerAsValidValue. setValue
 * applies the same check before repointing the reference. Listeners get a PropertyChangeEvent
 * after each successful setValue, and getDependents names the MRMinValuePropertyEditor and
 * MRMaxValuePropertyEditor classes.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.messages.MRConstants;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import org.w3c.dom.Element;

public class MRValidValueTypePropertyEditor 
             extends    MRRefPropertyEditor
             implements MRConstants, 
                        IAppMessageKey, 
                        IPropertyEditorWithDependents

{
  private static final String copyright =
    "Licensed Material - Property of Example Corp \n" +
    "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
/**
 * Instance variables
 */ 
  protected Vector m_listeners = new Vector (5,3);
  
/**
 * Constructor for MRValidValueTypePropertyEditor
 */
   public MRValidValueTypePropertyEditor ()
   {
      // The no-argument form edits references named MRSimple, while the other constructor lets a
      // caller pick the reference name.
      super ("MRSimple");
   }

   public MRValidValueTypePropertyEditor(String sType)
   {
       super(sType);
   }
   
  public void addPropertyChangeListener (PropertyChangeListener listener)
  {
    m_listeners.addElement (listener);
  }


  public Vector getDependents()
  {
    Vector deps = new Vector();
    deps.addElement ("com.ibm.mqao.mqab.extensions.MRMinValuePropertyEditor");
    deps.addElement ("com.ibm.mqao.mqab.extensions.MRMaxValuePropertyEditor"); 
    return deps;
  }

  /*
   * Initialize
   * Populate the string array, if not yet done, using the references in this
   * collection and the on-server types that allow valid values.
   */  
  public void initialize ()
  {
    if (m_values == null && m_mrRefAttrib != null)
    {
		// The collection path is read from the root element of the reference's own document. With
		// collection "A/B" and reference name MRSimple the on-server filter becomes
		// "A/B/MRSimple", and with no collection it is just MRSimple.
		String collection = m_mrRefAttrib.getOwnerDocument().getDocumentElement().getAttribute("collectionPath");
		String filterName ;
		if (collection == null || collection.equals(""))
			filterName = m_mrRefName;
		else
		{
			StringBuffer filterNameBuffer = new StringBuffer(collection);
			filterNameBuffer.append("/").append(m_mrRefName);
			filterName = filterNameBuffer.toString();		
		}
      ElementVector docs = m_model.getNewDocReferences (m_mrRefName);
      int numDocs = docs.getLength();
      int i;

      for (i = 0; i < numDocs; i ++)
      {
        Element doc = docs.item(i);
        // New documents are kept only when their href contains the collection path as a substring,
        // or all of them are kept when there is no collection.
        if (doc.getAttribute("href").indexOf(collection)!=-1 || collection.equals(""))
        	m_mrRefList.append (doc);
      }

      ElementVector additionalRefs = m_model.getOnServerDocReferences(filterName, m_mrRefName);
      for (i = 0; i < additionalRefs.getLength(); i ++)
      {
		Element ref = additionalRefs.item(i);
		Element def = ref;
		// References are resolved before the flags are read, but the unresolved reference is the
		// one added to the list.
		if (ToolsModelUtil.isReference(def))
			def = m_model.resolveReference( def );	
		if (def.getAttribute("stringAsValidValue").equals("true") || def.getAttribute("integerAsValidValue").equals("true") )
			m_mrRefList.append (ref);
      }

      int len = m_mrRefList.getLength();

      if (len > 0)
      {
        m_values = new String[len];

        for (i = 0; i < len; i++)
        {
          Element doc = m_mrRefList.item(i);
          m_values [i] = doc.getAttribute ("title");
        }
      }

    }
  }


  // Inform listeners of the change in title
  protected void notifyListeners (String oldTitle)
  {

    for (int i = 0; i < m_listeners.size(); i ++)
    {
      // The property name is the reference's xmi.label and the new value is its current title,
      // both read again for each listener.
      PropertyChangeEvent evt = new PropertyChangeEvent 
                                    (this,
                                     m_mrRefAttrib.getAttribute ("xmi.label"),
                                     oldTitle,
                                     m_mrRefAttrib.getAttribute ("title"));


      ((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange (evt);
    }
  }


  public void removePropertyChangeListener (PropertyChangeListener listener)
  {
    m_listeners.removeElement (listener);
  }

  public void setValue (Object value)
  {
    ModelMessages messages = ModelMessages.getInstance();
    // Record previous state for notifying listeners (if type changes)
    String oldTitle = null;

    // If the reference has changed (user attempting to change type)
    if (m_mrRefAttrib != null &&
        ((Element)value).getAttribute ("href").equals("") == false)
    {
      // A non-empty href on an editor that is already bound means another type was picked. The old
      // title is kept for the event even when m_model is null and nothing is changed.
      oldTitle = m_mrRefAttrib.getAttribute ("title");
      Element def = (Element)value;
   
		if (m_model!=null)
		{
			boolean isLegal = false;
			def = (Element)value;
			if (ToolsModelUtil.isReference(def))
				def = m_model.resolveReference( def );
			// This is the same rule as initialize: the resolved definition must have
			// stringAsValidValue or integerAsValidValue set to "true", otherwise BIP0606 is thrown
			// and the bound reference is left as it was.
			if (def.getAttribute("stringAsValidValue").equals("true") || def.getAttribute("integerAsValidValue").equals("true") )
				isLegal = true;
			if (isLegal ==  false )
			{
				String errorBuffer = messages.getString ("BIP0606");
				throw new ToolsModelException(errorBuffer);
			}      		
			// The existing reference element is updated in place with the chosen title and href
			// rather than being replaced by the passed element.
			m_value = ((Element)value).getAttribute ("title");
        
			// Make a reference to the new type
			m_mrRefAttrib.setAttribute ("title", m_value);
			m_mrRefAttrib.setAttribute ("href",((Element)value).getAttribute ("href"));      
		}
    }
    else
    {
      // On first binding, or when the value has an empty href, the passed element itself becomes
      // the edited reference and listeners receive a null old title.
      m_mrRefAttrib = (Element)value;
      m_value = m_mrRefAttrib.getAttribute ("title");
    }

    // notify listeners of change in title
    notifyListeners (oldTitle);
  }

}
