/*
 * Variant of the type reference editor for MRTypeSelect references, whose list offers only simple
 * type references headed by a null choice. The first setValue adopts the given reference and
 * appends a detached copy marked with href null. initialize, which does nothing until that
 * reference is set, then appends the collection's simple references after it. Later selections
 * replace the current reference node in the DOM and relabel it as MRTypeSelect.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.xml.parser.TXDocument;

import org.w3c.dom.Element;

/**
 * PropertyEditor used to edit a ModelReference
 * property of an MR_TYPE_SELECT model node.
 *  
 */

public class MRTypeSelectPropertyEditor extends MRTypePropertyEditor
{
   /**********************************************************************************
    *
    * Copyright notice
    *
    **********************************************************************************/
   private final static String copyright = "Licensed Material - Property of IBM \n" +
                                           "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                           "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                           "restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**********************************************************************************
    * 
    * Constructor.
    */
   public MRTypeSelectPropertyEditor() 
   {
      // MRTypeSelect is the name handed to the superclass constructor and written again by
      // setValue when relabelling.
      super("MRTypeSelect");
   }

	/**********************************************************************************
    * 
    * Sets the value of the drop down list.
    *
    **********************************************************************************/
    public void initialize()
    {
       if ((m_values == null) && (m_mrRefAttrib != null))
       {
           // Get the application default model
           Application  app = Application.getApplication();

           // The owner document is cast to the parser's TXDocument class before its root element's
           // collectionPath is read, so a document from another DOM implementation fails here with
           // a ClassCastException.
           String collectionPath = ((TXDocument) m_mrRefAttrib.getOwnerDocument())
              .getDocumentElement().getAttribute("collectionPath");
           m_model = (IBaseModel) ((ApplicationModel) app.getDefaultModel()).getModel("Development");

           String docPath;
           if (collectionPath == null || collectionPath.equals(""))
           {
              docPath = "MRSimple";
           }
           else
           {
              docPath = new StringBuffer(collectionPath)
                            .append("/")
                            .append("MRSimple").toString();
           }
           
           ElementVector newSimpleRefs = m_model.getNewDocReferences("MRSimple");
           ElementVector simpleRefs = m_model.getOnServerDocReferences(docPath, "MRSimple");
           for (int i=0; i< newSimpleRefs.getLength(); ++i) 
           {
              Element mrRef = newSimpleRefs.item(i);
              // Same substring filter as the superclass: a new reference is kept when its href
              // contains the collection path, or always when the path is empty.
              if (mrRef.getAttribute("href").indexOf(collectionPath) != -1 || collectionPath.equals(""))
              {
                 simpleRefs.append(mrRef);
              }
           }

           if (listShouldBeSorted())
           {
              simpleRefs = MRModelUtil.sortList("MRSimple", simpleRefs);
           }

           // Add them to the list
           for ( int i=0; i< simpleRefs.getLength(); ++i ) 
           {
              Element mrRef = simpleRefs.item(i);
              m_mrRefList.append(mrRef);
           }
           // No compound pass follows, so m_values holds the null entry's title first and then the
           // simple titles in sorted order.
           if (m_mrRefList.getLength() > 0)
           {
              m_values = new String[m_mrRefList.getLength()];
              for (int i=0; i<m_mrRefList.getLength(); ++i)
              {
                 Element mrRef = m_mrRefList.item(i);
                 m_values[i] = mrRef.getAttribute("title");
              }
           }
        }
    }

   /**********************************************************************************
    * 
    * Returns true if the list created for this PropertyEditor should be sorted.
    *
    **********************************************************************************/
   protected boolean listShouldBeSorted()
   {
      return true;
   }

    /**********************************************************************************
     * 
     * Sets the value of this property.
     * 
     **********************************************************************************/
    public void setValue(Object value) 
    {
       String oldValue = null;
       if (m_mrRefAttrib != null)
       {
          // Unlike the superclass, every later value replaces the current node whatever its href,
          // and listeners get the old title.
          oldValue = m_mrRefAttrib.getAttribute("title");
          Element temp = (Element) value;
          m_mrRefAttrib.getParentNode().replaceChild(temp, m_mrRefAttrib);
          m_value = temp.getAttribute("title");
          // Give the new reference the MRTypeSelect label and type
          m_mrRefAttrib = temp;
          // Relabelling marks the node placed in the parent as an MRTypeSelect reference.
          m_mrRefAttrib.setAttribute("xmi.label", "MRTypeSelect");
          m_mrRefAttrib.setAttribute("type", "MRTypeSelect");
       }
       else
       {
          m_mrRefAttrib = (Element) value;
          m_value = m_mrRefAttrib.getAttribute("title");
          // Add a null entry
          Element temp = (Element) m_mrRefAttrib.cloneNode(true);
          // The deep copy keeps the reference's other attributes but has no parent; with href set
          // to null and a translated null title it becomes the empty choice at the head of
          // m_mrRefList.
          temp.setAttribute("href", "null");
          temp.setAttribute("title", m_model.getTranslatedString(m_mrRefAttrib, "null"));
          m_mrRefList.append(temp);
       }
       // On the first call oldValue is still null.
       notifyListeners(oldValue);
    }
}
