/*
 * Drop-down editor for a reference to a message type: it gathers simple and compound type
 * references from the development model, keeps their elements in m_mrRefList and their titles in
 * the parallel m_values array, and swaps the chosen reference element into the DOM in place of the
 * current one. setValue must supply the current reference before initialize does any work, because
 * initialize returns at once while m_mrRefAttrib is null or m_values is already filled.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import org.w3c.dom.Element;

/**
 * PropertyEditor used to edit a ModelReference
 * property of an MR_TYPE model node.
 *  
 */

public class MRTypePropertyEditor extends MRRefPropertyEditor 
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
   public MRTypePropertyEditor() 
   {
      // Passes the type name MRType up to the reference editor; setValue below relabels chosen
      // references with the same name.
      super("MRType");
   }

	/**
	 * Lets a subclass use its own type name, as the select editor does with MRTypeSelect.
	 */
	public MRTypePropertyEditor(String propertyXmiType) {
		super(propertyXmiType);
	}

   /**********************************************************************************
    * 
    * Sets the value of the drop down list.
    *
    **********************************************************************************/
    public void initialize()
    {
       // m_values is only assigned when the list is not empty, so an editor that found no
       // references repeats the whole lookup on each later call.
       if ((m_values == null) && (m_mrRefAttrib != null))
       {
           // Get the application default model
           Application  app = Application.getApplication();
           // The collection path comes from the root element of the document holding the current
           // reference and restricts which references are listed.
           String collectionPath = m_mrRefAttrib.getOwnerDocument()
              .getDocumentElement().getAttribute("collectionPath");
           m_model = (IBaseModel) ((ApplicationModel) app.getDefaultModel()).getModel("Development");

           String docPath;
           if (collectionPath == null || collectionPath.equals(""))
           {
              docPath = "MRSimple";
           }
           else
           {
              // For example a collectionPath of orders/in gives the server path
              // orders/in/MRSimple, while an empty one gives just MRSimple.
              docPath = new StringBuffer(collectionPath)
                            .append("/")
                            .append("MRSimple").toString();
           }

           ElementVector newSimpleRefs = m_model.getNewDocReferences("MRSimple");
           ElementVector simpleRefs = m_model.getOnServerDocReferences(docPath, "MRSimple");
           for (int i=0; i< newSimpleRefs.getLength(); ++i) 
           {
              Element mrRef = newSimpleRefs.item(i);
              // References from getNewDocReferences are kept only when their href contains the
              // collection path as a substring, or all of them when the path is empty, and they go
              // after the on-server ones.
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
              // Entries already in m_mrRefList stay ahead of these, and m_values is built from the
              // whole list, so index i of both refers to the same reference.
              m_mrRefList.append(mrRef);
           }
           if (m_mrRefList.getLength() > 0)
           {
              m_values = new String[m_mrRefList.getLength()];
              for (int i=0; i<m_mrRefList.getLength(); ++i)
              {
                 Element mrRef = m_mrRefList.item(i);
                 m_values[i] = mrRef.getAttribute("title");
              }
           }

           // Get the corresponding compounds as well

           if (collectionPath == null || collectionPath.equals(""))
           {
              docPath = "MRCompound";
           }
           else
           {
              docPath = new StringBuffer(collectionPath)
                            .append("/")
                            .append("MRCompound").toString();
           }

           ElementVector newCompoundRefs = m_model.getNewDocReferences("MRCompound");
           ElementVector compoundRefs = m_model.getOnServerDocReferences(docPath, "MRCompound");
           for (int i=0; i< newCompoundRefs.getLength(); ++i) 
           {
              Element mrRef = newCompoundRefs.item(i);
              if (mrRef.getAttribute("href").indexOf(collectionPath) != -1 || collectionPath.equals(""))
              {
                 compoundRefs.append(mrRef);
              }
           }

           if (listShouldBeSorted())
           {
              compoundRefs = MRModelUtil.sortList("MRCompound", compoundRefs);
           }

           // Add them to the list
           for ( int i=0; i< compoundRefs.getLength(); ++i ) 
           {
              Element mrRef = compoundRefs.item(i);
              m_mrRefList.append(mrRef);
           }
           // The array is rebuilt from the whole list, so starting from an empty list with 2
           // simple and 3 compound references it has 5 titles, the compounds at indexes 2 to 4.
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
      // Returning true orders each group through MRModelUtil.sortList before it is added; a
      // subclass returning false keeps server order with new references last.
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
          // A chosen element with an empty href is adopted as the current reference without
          // touching the DOM, and listeners get a null old value.
          if (((Element) value).getAttribute("href").equals("")) {
              m_mrRefAttrib = (Element) value;
              m_value = m_mrRefAttrib.getAttribute("title");
          } else {
            oldValue = m_mrRefAttrib.getAttribute("title");
            Element temp = (Element) value;
            // DOM replaceChild needs the current reference to have a parent and the new element to
            // belong to the same document; a chosen element already in the tree is moved from its
            // old place.
            m_mrRefAttrib.getParentNode().replaceChild(temp, m_mrRefAttrib);
            m_value = temp.getAttribute("title");
            // Give the new reference the MRType label and type
            m_mrRefAttrib = temp;
            // Relabelling makes the node in the parent read as an MRType reference whichever list
            // it was picked from.
            m_mrRefAttrib.setAttribute("xmi.label", "MRType");
            m_mrRefAttrib.setAttribute("type", "MRType");
          }
       }
       else
       {
          m_mrRefAttrib = (Element) value;
          m_value = m_mrRefAttrib.getAttribute("title");
       }
       // Listeners get the previous title, or null when no reference was replaced.
       notifyListeners(oldValue);
    }
}
