/*
 * Edits a reference attribute of a model element by listing candidate elements whose titles become
 * the editor's choices. The first setValue call stores the attribute, keeps a deep copy of it,
 * appends a "no reference" entry to m_mrRefList and decides m_internal from the parent element.
 * Later setValue calls with a non-empty href check the chosen type against the parent's type
 * member link, then copy its title and href into the stored attribute. initialize reads
 * m_mrRefAttrib and m_origValue, so setValue must run before getCustomEditor, which calls
 * initialize. Every setValue ends by sending listeners the old and new title.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Derived class of MRRefPropertyEditor. Edits the context tag reference of a message path member.
  *
  * @see MRRefPropertyEditor
  */
public class MRMessagePathMemberCxTagPropertyEditor
  extends MRRefPropertyEditor
  implements IAppMessageKey, IPropertyEditorWithDependents
{
  private final static String copyright = "Licensed Material - Property of ExampleCo \n" +
  "ExampleCo MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright ExampleCo 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with ExampleCo.";

  
    /** Vector of PropertyListener's */
  protected Vector m_listeners = new Vector(5, 3);
  /**
   * Cleared by setValue when the parent element is not internal; it disables the editor and stops
   * initialize from collecting model candidates.
   */
  protected boolean m_internal = true;
  /**
   * Deep copy of the first value passed to setValue, kept so the original selection can still be
   * offered in the list after the stored attribute changes.
   */
  protected Element m_origValue = null;

/**
 * Constructor for MRMessagePathMemberCxTagPropertyEditor
 */
public MRMessagePathMemberCxTagPropertyEditor()
{
  // The default reference name is "MRContextTag".
  super("MRContextTag");
}

  /** Constructs an MRMessagePathMemberCxTagPropertyEditor with the given reference name.
    *
    * @param refName     reference name
    */
  public MRMessagePathMemberCxTagPropertyEditor(String refName)
  {
    super(refName);
  }

/** Adds the specified listener to this property editor. */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    m_listeners.addElement(listener);
  }

  /** Get the custom editor component. */
  public Component getCustomEditor()
  {
    initialize();
    MRRefSelectorComponent editor = new MRRefSelectorComponent(this, m_model);
    // A non-internal element gets a disabled selector, so its reference can be viewed but not
    // changed here.
    editor.setEnabled(m_internal);
    return(editor);
  }

  /** Gets the dependants of this property editor. */
  public Vector getDependents()
  {
    Vector v = new Vector();

    // Dependents are named by class name, so these occurs editors are listed as depending on this
    // reference.
    v.addElement("com.ibm.mqao.mqab.extensions.MRMaxOccursPropertyEditor");
    v.addElement("com.ibm.mqao.mqab.extensions.MRMinOccursPropertyEditor");

    return v;
  }

  /** initializes all necessary values to build MRRef combo box */
  public void initialize()
  {
    // The m_values guard means the list is built once; later setValue calls do not rebuild it.
    if (m_values == null && m_mrRefAttrib != null)
    {

      StringBuffer refPath = null;
      String collectionPath = null;
      Element refObject = null;

      // Get the top-level element's collection path attribute.
      collectionPath = m_mrRefAttrib.getOwnerDocument()
                              .getDocumentElement().
                              getAttribute("collectionPath");

      if (collectionPath != null && !(collectionPath.equals("")))
      {
        refPath = new StringBuffer(collectionPath);
        refPath.append("/").append(m_mrRefName);
      }
      else
      {
        refPath = new StringBuffer(m_mrRefName);
      }
      ElementVector candidates = new ElementVector();
      // When not internal, candidates stays empty, so the list holds only entries appended by
      // setValue and possibly the original value.
      if (m_internal)
      {
       candidates = m_model.
        getElementsByTagName(m_model.getReferenceFromEntity(m_mrRefName));
      }
      int size = candidates.getLength();
      boolean refExists = false;
      String href = m_origValue.getAttribute("href");
      for(int i = 0; i < size; i++)
      {
        refObject = candidates.item(i);

        String checkref =
        refObject.getAttribute("href");
        // Only candidates whose href contains the collection path are kept; an empty collection
        // path keeps every candidate.
        if (checkref.indexOf(collectionPath) != -1 ||
          collectionPath.equals(""))
        {
          m_mrRefList.append(refObject);
          if (checkref.equals(href)) refExists = true;
        }
      }
      // If the original reference was filtered out or is absent from the model, it is appended so
      // the current selection still has a title to show, unless it was the "null" entry.
      if (!refExists && !href.equals("null")) m_mrRefList.append(m_origValue);

      // Titles are taken in list order, so the no-reference entry appended by the first setValue
      // precedes the candidates appended here.
      if ((size = m_mrRefList.getLength()) > 0)
      {
        m_values = new String[size];
        for (int i = 0; i < size; i++)
        {
          refObject = m_mrRefList.item(i);
          m_values[i] = refObject.
                                       getAttribute("title");
        }
      }
    }
  }

  // send change event to all listeners
  protected void notifyListeners(String oldStr)
  {
    // A new event is built for each listener, carrying the attribute's label, the old title and
    // the title now stored.
    for (int i=0; i<m_listeners.size(); i++) {
      PropertyChangeEvent event = new PropertyChangeEvent(this,
                                              m_mrRefAttrib.getAttribute("xmi.label"),
                                              oldStr,
                                              m_mrRefAttrib.getAttribute("title"));

      PropertyChangeListener listener =
        (PropertyChangeListener)m_listeners.elementAt(i);

      listener.propertyChange(event);
    }
  }

  /** Removes the specified listener from this property editor.*/
   public void removePropertyChangeListener(PropertyChangeListener listener){
    m_listeners.removeElement(listener);

  }

  /**
     * sets the current MR property element
     * @param value the MR reference element
     */
    public void setValue(Object value) {
        // Messages are needed only for the exception raised when element references do not match.
        ModelMessages messages = ModelMessages.getInstance();
        String oldVal = null;
        // Only the first value is copied, so m_origValue keeps the element as it was before any
        // edit.
        if (m_origValue == null) {
            m_origValue = (Element) ((Element) value).cloneNode(true);
        }
        // Also taken for any value with an empty href; that case falls to the else branch, which
        // replaces the stored attribute and appends another no-reference entry.
        if (m_mrRefAttrib != null
                && !((Element) value).getAttribute("href").equals("")) {
            // old value
            oldVal = m_mrRefAttrib.getAttribute("title");

            Element newValue = (Element) value;

            //test for no reference, ("null")
            if (m_model != null
                    && (!newValue.getAttribute("href")
                            .equals("null"))) {

                //get type path
                Element refObject = (Element) value;
                Element typeObject = refObject;
                Element resolvedObject = null;
                Element elementref = null;
                // Only a reference that is not stale is resolved; otherwise typeObject stays the
                // reference itself and the MRElementRef search runs on it.
                if (ToolsModelUtil.isReference(refObject))
                    if (!m_model.isReferenceStale(refObject))
                    {
                        typeObject = m_model.resolveReference(refObject);
                    }

                NodeList taxonomy = typeObject.getElementsByTagName
                                           ("MRElementRef");
                if (taxonomy.getLength() > 0) elementref =
                    (Element) taxonomy.item(0);

                // Find type aspect
                Element typeAspect = null;
                // The check uses the last MRTypeMemberLink found under the parent of the stored
                // attribute.
                Element parent = (Element) m_mrRefAttrib.getParentNode();
                if ((parent != null) &&
                    (parent.getNodeType() == Node.ELEMENT_NODE))
                {
                    NodeList taxonomy2 = parent.getElementsByTagName
                                               ("MRTypeMemberLink");
                    int l = taxonomy2.getLength();
                    if (l > 0) typeAspect = (Element) taxonomy2.
                                                          item(l-1);
                }
                // Validation runs only when both a type member link and an element reference were
                // found; otherwise the new value is accepted unchecked.
                if (typeAspect != null && elementref != null)
                {
                    resolvedObject = m_model.resolveLink(typeAspect);

                    if (resolvedObject != null)
                    {
                      taxonomy = resolvedObject.getElementsByTagName
                                               ("MRElementRef");
                      if ((taxonomy.getLength() > 0) &&
                         (!((Element)taxonomy.item(0)).
                                    getAttribute("href").
                       equals(elementref.getAttribute("href"))))
                      {
                          // Elementref isn't matching. Throw exception
                          String metaData =
                                    m_model.getElementDisplayName(typeObject);
                          String msg = messages.getString("BIP0610",metaData);
                          // Thrown before title and href are copied, so the stored attribute keeps
                          // its old reference and no listeners are notified.
                          throw new ToolsModelException(msg);
                      }
                    }
                }          
             

                m_value = newValue.getAttribute("title");
                m_mrRefAttrib.setAttribute("title", m_value);
                m_mrRefAttrib.setAttribute("href",
                        newValue.getAttribute("href"));

            } else {
                // An href of "null", or no model, skips validation and stores the no-reference
                // choice directly.
                m_value = newValue.getAttribute("title");
                m_mrRefAttrib.setAttribute("title", m_value);
                m_mrRefAttrib.setAttribute("href",
                        newValue.getAttribute("href"));

            }
        } else {
            // first value: keep the attribute and add a "no reference" entry to the list
            m_mrRefAttrib = (Element) value;
            Element newValue = (Element) m_mrRefAttrib.cloneNode(true);
            // The no-reference entry is a copy of the attribute with href "null" and the model's
            // translated display text as its title.
            String displayStr =
                    m_model.getTranslatedString(m_mrRefAttrib,
                            "null");

            newValue.setAttribute("href", "null");
            newValue.setAttribute("title", displayStr);
            m_mrRefList.append(newValue);
            m_value = m_mrRefAttrib.getAttribute("title");
            Element parent = (Element) m_mrRefAttrib.getParentNode();
            if ((parent != null) &&
                    (parent.getNodeType() == Node.ELEMENT_NODE)) {
                // A parent that is not internal makes this editor read-only for the rest of its
                // use, since m_internal is never set true again.
                if (!MRModelUtil.isInternalElement(m_model, parent)) {
                    m_internal = false;
                }
            }
        }
        //notify listeners of change..
        notifyListeners(oldVal);
    }

}
