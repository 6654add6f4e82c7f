/*
 * Builds the rows of a property sheet for a DOM node, keeping each row's Element in m_attributes
 * and its PropertyEditor in m_propertyEditors at the same position. The three-argument constructor
 * first walks the node's own attribute children. Ahead of some of those rows it inserts synthetic
 * rows whose shared editors notify the real row's editor. It then records m_typeIndex and appends
 * copies of attributes from the node's type whose label has no row yet.
 * getLogicalTypeFromAttribute supports the Length case by following references from an attribute
 * to its simple type's logical type, returning "" when any step fails.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;
import com.ibm.mqao.mqab.extensions.MRPhysicalTypePropertyEditor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The content model for the property table in the MQSeries Integration Tools.
 */

public class MRMsgPathMemberPropertyTableModel extends PropertyTableModel
{
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use"
                                        + ", duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	  * Creates Models for an MRMsgPathMember Object in the Model
	  */
	public MRMsgPathMemberPropertyTableModel(Node nod, IBaseModel iModel, Element profile)
	{
 	  super();
	   m_model = iModel;
	   m_rootNode = nod;
	   m_groupNode = m_rootNode;
	   Element attEle;
	   Node node;
	   Element newAtt;
	   PropertyEditor pe;
	   // Each of these three editors is created once per table and shared by two rows: the
	   // synthetic row shows it, and the matching reference attribute sets its value, so for
	   // example Repeat Count and Repeat Count Reference act through the same editor.
	   PropertyEditor repCntEditor = MRModelUtil.createPropertyEditor("MRRepCntType");
	   PropertyEditor lengthEditor = MRModelUtil.createPropertyEditor("MRLengthType");
   	   PropertyEditor signedEditor = MRModelUtil.createPropertyEditor("MRSigned");
   	   PropertyEditor physicalTypeEditor = null;

      NodeList attrs = m_rootNode.getChildNodes();
      if (attrs != null)
      {
        for (int i=0; i< attrs.getLength(); i++)
        {
          node = attrs.item(i);
          // Only element children that are plain attributes, promoted attributes or reference
          // attributes other than MRElementRef become rows; text nodes and MRElementRef children
          // are skipped.
          if ( node.getNodeType() == Node.ELEMENT_NODE && (
          ( m_model.isAttribute((Element) node)) ||
          ( m_model.isReferenceAttribute((Element) node) && ! node.getNodeName().equals("MRElementRef")) || 
          ( m_model.isPromotedAttribute((Element) node))))
          {
          	attEle = (Element) node;
          	 // The real attribute row and its editor are both added only after any
          	 // synthetic rows, so a synthetic row sits before its source row in both lists.
             pe = MRModelUtil.createPropertyEditor(m_model,attEle);
             //Add elemental attributes
             if (attEle.getAttribute("xmi.label").equals("Physical Type"))
             {
               physicalTypeEditor = pe;
             }
             // Inserts a synthetic "Repeat Count Type" row backed by the shared editor; the cast
             // requires the real row's editor to implement PropertyChangeListener, otherwise a
             // ClassCastException leaves the constructor.
             if (attEle.getAttribute("xmi.label").equals("Repeat Count"))
             {
               newAtt = m_model.create(profile, "Attribute");
               newAtt.setAttribute("xmi.label",m_model.getTranslatedString(attEle,"Repeat Count Type"));
               m_attributes.addElement(newAtt);
               m_propertyEditors.addElement(repCntEditor);
               repCntEditor.addPropertyChangeListener((PropertyChangeListener)pe);
             }
             if (attEle.getAttribute("xmi.label").equals("Repeat Count Reference"))
             {
               // The reference attribute gets no row of its own beyond its real one; it seeds the
               // shared editor's value so the synthetic Repeat Count Type row displays it.
               repCntEditor.setValue(attEle);
               repCntEditor.addPropertyChangeListener((PropertyChangeListener)pe);
             }
             if (attEle.getAttribute("xmi.label").equals("Length"))
             {
               String logicalType = getLogicalTypeFromAttribute(attEle);
               // The synthetic Length row is added only for these logical type values; when the
               // lookup fails it returns "", which matches none, so no synthetic row is made.
               if (logicalType.equals("2") || logicalType.equals("10") || logicalType.equals("13") || logicalType.equals("14") || logicalType.equals("15"))
               {
                 newAtt = m_model.create(profile, "Attribute");
                 newAtt.setAttribute("xmi.label","Length");
                 m_attributes.addElement(newAtt);
                 m_propertyEditors.addElement(lengthEditor);
                 lengthEditor.addPropertyChangeListener((PropertyChangeListener)pe); 
               }
             }
             if (attEle.getAttribute("xmi.label").equals("Length Reference"))
             {
               lengthEditor.setValue(attEle);
               lengthEditor.addPropertyChangeListener((PropertyChangeListener)pe);
             }
             if (attEle.getAttribute("xmi.label").equals("Signed"))
             {
               // Unlike the other two cases, Signed both seeds the shared editor and inserts its
               // synthetic row from the same attribute.
               signedEditor.setValue(attEle);
               newAtt = m_model.create(profile, "Attribute");
               newAtt.setAttribute("xmi.label",m_model.getTranslatedString(attEle,"SignedYN"));
               m_attributes.addElement(newAtt);
               m_propertyEditors.addElement(signedEditor);
               signedEditor.addPropertyChangeListener((PropertyChangeListener)pe);
             }
             // Add the attribute row and editor at the end to keep proper order
             m_attributes.addElement(attrs.item(i));
             m_propertyEditors.addElement(pe);
          }
        }
        // Counts the rows built from the node's own attributes, synthetic rows included; for
        // example two real attributes plus one synthetic row give 3, so type rows start at index
        // 3.
        m_typeIndex = m_attributes.size();
      }
      if ( m_rootNode.getNodeType() == Node.ELEMENT_NODE)
      {
    	Node typeRef =null; 
      	try 
      	{ 	
   		  // Any failure to find the type is swallowed, leaving typeRef null so no type rows are
   		  // added.
   		  typeRef = m_model.getType((Element)m_rootNode); 
   	    } catch (Exception e){}
        //Add type attributes
        if (typeRef != null)
        {
          attrs = typeRef.getChildNodes();
          if (attrs != null)
          {
            for (int i=0; i< attrs.getLength(); i++)
            {
              node = attrs.item(i);
              if ( node.getNodeType() == Node.ELEMENT_NODE && (
              ( m_model.isAttribute((Element) node)) ||
              ( m_model.isPromotedAttribute((Element) node))))
              {
              	attEle = (Element) node;
              	//Check if attribute already exist
              	boolean psExists = false;
              	// Looks for an existing row with the same label, synthetic rows included, so a
              	// type attribute labelled "Length" is dropped when the node already has a Length
              	// row.
              	for (int j=0; j< m_attributes.size(); j++)
                {
                  if (((Element)m_attributes.elementAt(j)).getAttribute("xmi.label").equals(attEle.getAttribute("xmi.label")) )
                  {
                    psExists = true;
                    break;
                  }
                }
                if (!psExists)
                {
                  // The copy carries only label, value and type; the type's own attribute is kept
                  // in m_typeAttributes so that entry j pairs with row m_typeIndex + j.
                  newAtt = m_model.create(profile, "Attribute");
                  newAtt.setAttribute("xmi.label",attEle.getAttribute("xmi.label"));
                  newAtt.setAttribute("value",attEle.getAttribute("value"));
                  newAtt.setAttribute("type",attEle.getAttribute("type"));
                  // All three lists grow together only when the model allows the copy to be
                  // inserted under the root node; otherwise the type attribute is silently left
                  // out.
                  if (m_model.isInsertable((Element)m_rootNode,newAtt.getNodeName()))
                  {
                    m_attributes.addElement(newAtt);
                    m_typeAttributes.addElement(attrs.item(i)); 
                    m_propertyEditors.addElement(MRModelUtil.createPropertyEditor(m_model,newAtt));
                  }
                }
              }
            }
          }
        }
      }
  } // end MRMsgPathMemberPropertyTableModel

  /**
   * Delegates entirely to the superclass; none of the row building above runs for this
   * constructor.
   */
  public MRMsgPathMemberPropertyTableModel(Node arg1, Node arg2, IBaseModel mod)
  {
    super(arg1, arg2, mod);
    }

  public String getLogicalTypeFromAttribute(Element attEle)
  {
    String logicalType = "";
    Element mrElRefNode = null;
    Element mrNodeRef;
    Element mrElementRef;
    Element mrSimpleRef;
    Element mrSimpleRefNode;
    Element lTypeNode;
    try
    {
      //Get SimpleType
      mrNodeRef = (Element)attEle.getParentNode();
      // Climbs two parents from the attribute and takes the first MRElementRef descendant in
      // document order, since getElementsByTagName searches the whole subtree.
      mrElementRef = (Element)mrNodeRef.getParentNode();
      NodeList metaList = mrElementRef.getElementsByTagName("MRElementRef");
      if (metaList.getLength() >0)
      {
        mrElRefNode = (Element)(metaList.item(0));
        // A stale reference at either hop stops the walk and leaves the result "".
        if (m_model.isReferenceStale(mrElRefNode)==false)
        {
          mrElRefNode = m_model.resolveReference(mrElRefNode);
          mrSimpleRef = (Element)mrElRefNode.getElementsByTagName("MRSimpleRef").item(0);
          if (m_model.isReferenceStale(mrSimpleRef)==false)
          {
            mrSimpleRefNode = m_model.resolveReference(mrSimpleRef);
            lTypeNode = (Element)mrSimpleRefNode.getElementsByTagName("MRSimple_logicalType").item(0);
            logicalType = lTypeNode.getAttribute("value");
          }
        }
      }
    }
    catch (Exception e){}
    // Returns "" whenever the walk fails, including casts of non-Element parents or a missing
    // MRSimpleRef or MRSimple_logicalType, because every exception is caught above.
    return logicalType;
  }
}
