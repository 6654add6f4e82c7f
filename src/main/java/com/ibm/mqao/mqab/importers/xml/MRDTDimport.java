package com.ibm.mqao.mqab.importers.xml;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.XMLModelEvent;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.gui.MRGuiConstants;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLAttDefType;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLCardinality;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLPCData;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLRoot;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLSeq;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLValue;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLdir;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.mqao.mqab.reimporters.oag.MROAGDTDReimportAction;
import com.ibm.mqao.mqab.reimporters.xml.MRDTDReimportAction;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.TXDocument;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for scanning the DTD file, and generating
 * the model elements (elements, types, valid values and messages) for it.
 */


public class MRDTDimport implements IMRPropertyConstants , MRGuiConstants, MRImportConstants, MQABExceptionNLSMessageKey {

  private static final String copyright = 
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";


  //Class members.

  protected DevelopmentModel 		m_model 			= null;
  protected Element                     m_generateProject               = null;
  protected Element                     m_generateWks                   = null;
  protected String 			m_generateType 			= null;
  protected Application                 m_app                           = null;
  protected ToolkitApplication          m_toolkit                       = null;

   protected XMLScanner scnr         = null;
   protected Hashtable _att             = null;

   protected Element       rootElementNode  = null;
   protected Element       rootTypeNode     = null;
   protected Element       rootValueNode    = null;
   protected ElementVector stypes           = null;
   protected XMLType pcData           = null;
   protected String        _dtdFile         = "";
   protected String        _historySuffix   = "";
   protected String        _dirName         = "";
   protected Hashtable     _collectionHT    = new Hashtable();
   protected Vector        _addedMsgs       = new Vector();

   protected MRDTDImportAction      _importAction;
   protected MRDTDReimportAction    _reimportAction;
   protected boolean       _reimportWithinVA = false;
   protected MROAGDTDReimportAction _OAGreimportAction;
   


   /**
    *  MRDTDimport class constructor.
    */
public MRDTDimport(DevelopmentModel aModel,Element generateProject)
{
   m_model = aModel;
   m_generateProject = generateProject;
   m_toolkit = ToolkitApplication.getToolkitApplication();
}


   /**
    *  Creates the MRElement for a DTD attribute and links it to the STRING simple type.
    */
public Element addAttributeMRElement(XMLAttDefType attrib) {
  
   Element mrElem = ((BaseModel)m_model).createEntity(rootElementNode,"MRElement");
   mrElem.setAttribute("xmi.label",attrib.getName().replace('.','_'));
   this.setBaseIdentifier(mrElem,attrib.getOwner() + "." + attrib.getName());
   mrElem.setAttribute("icon",attrib.getIcon());
   mrElem.setAttribute("xmi.uuid",(new UUID()).toString());

   historyDriver(mrElem);

   // The XML Wire Format group must already exist on the new entity, otherwise this chain throws a
   // NullPointerException.
   Element xmlFormat = (Element)(
      this.getAttributes(
         (Element)this.getAGsFromElem(mrElem).get("XML Wire Format")).
                 get("XML Name")
      );
   xmlFormat.setAttribute("value",attrib.getName());

   NodeList simpleRefList = mrElem.getElementsByTagName("MRSimpleRef");

   // Only the first MRSimpleRef is replaced; the loop keeps going after STRING matches, so a
   // second STRING entry would replace the first MRSimpleRef of the already updated list again.
   if(simpleRefList.getLength() > 0) {
     for(int k = 0; k < stypes.getLength(); k++) {
       Element stype = stypes.item(k);
       if(stype.getAttribute("xmi.label").equals("STRING")) {
         mrElem.replaceChild(
            ((BaseModel)m_model).createReference(stype),
            (Element)simpleRefList.item(0));
         // attribute lists also get their enumerated valid values
         if(attrib.getType().equals("XMLATTLIST")) {
            addMRValue(attrib,mrElem,stype);
         }
       } // if the simple type string in stypes is the found string
     } // for all simple types
   }

   attrib.setMRElem(mrElem);
   return mrElem;
}

   /**
    *  Adds the content model compound of the node to its type compound,
    *  unless that compound is already in the collection.
    */
public Element addDummyCompound(XMLGenericNode typeNode) {
  
   // The node's type must already have an MRComp from addNamedMRCompound, otherwise topElement is
   // null here.
   Element topElement = typeNode.getType().getMRComp();
   
   // Returns null when a compound with this label is already in the collection, so nothing is
   // added twice.
   if(getFromCollectionHT("MRCompound",
                                topElement.getAttribute("xmi.label")) != null) {
      return null;
   }

   Element memCompound = addTypeMemberGroup(typeNode);
   Element mrTypeMember = ((BaseModel)m_model).createNode((TXDocument)memCompound.getOwnerDocument(),"MRTypeMember");
   mrTypeMember.setAttribute("xmi.label", memCompound.getAttribute("xmi.label"));
   // getLB gives the lower bound; an upper bound of -1 means unbounded and is stored as repeatInd
   // true.
   replaceAttr(mrTypeMember,"MRTypeMember_minOccurs",new Integer(typeNode.getLB()).toString());
   if(typeNode.getUB() == -1) {
      replaceAttr(mrTypeMember,"MRTypeMember_repeatInd","true");
   }
   mrTypeMember.appendChild(((BaseModel)m_model).createReference(memCompound));
   topElement.appendChild(mrTypeMember);

   return memCompound;
}

   /**
    *  Adds the given MRElement to the element collection.
    */
public Element addMRElementToRoot(Element child) {
   ((BaseModel)m_model).addEntity(rootElementNode,child);
   return child;
}

   /**
    *  Adds a valid value member to the element for each enumerated value of the attribute.
    */
public void addMRValue(XMLAttDefType att,Element currentElem, Element stype) {
   Enumeration values = att.getEnumerators();
   while(values.hasMoreElements()) {
       XMLValue value = (XMLValue) values.nextElement();
       String valLabel = value.getName();
       Element mrValidValueMember = ((BaseModel)m_model).createNode((TXDocument) currentElem.getOwnerDocument(),"MRValidValueMember");
       replaceAttr(mrValidValueMember,"MRValidValueMember_defaultValueInd", value.isDefault().toString());
       // Valid values are shared by label: an existing one from the collection is reused, and only
       // a missing one is created and added to the value collection.
       Element mrValidValueElem = getFromCollectionHT("MRValidValue",valLabel);
       if(mrValidValueElem == null) {
          mrValidValueElem = ((BaseModel)m_model).createEntity(rootValueNode,"MRValidValue");
          mrValidValueElem.setAttribute("xmi.label",valLabel.replace('.','_'));
          historyDriver(mrValidValueElem);
          this.setBaseIdentifier(mrValidValueElem,att.getName() + "." + valLabel);
          // The value name is stored as minValue, so the valid value matches exactly this string.
          replaceAttr(mrValidValueElem,"MRValidValue_minValue",value.getName());


          // put the reference to STRING primitive type here:
          NodeList simpleRefList = mrValidValueElem.getElementsByTagName("MRSimpleRef");
          if(simpleRefList.getLength() > 0) {
             mrValidValueElem.replaceChild(
                ((BaseModel)m_model).createReference(stype),
                (Element)simpleRefList.item(0));
          }
          ((BaseModel)m_model).addEntity(rootValueNode,mrValidValueElem);
       }

       // a valid value will exist after this is done.
       mrValidValueMember.appendChild(((BaseModel)m_model).createReference(mrValidValueElem));
       // Each enumerator gets its own member, even when the valid value itself is shared.
       currentElem.appendChild(mrValidValueMember);
   }
}


   /**
    *  Adds the attribute element to the "_attType" compound of the given compound,
    *  creating that compound if it is not referenced yet.
    */
public Element addNamedMRCompound(XMLAttDefType att, 
                       Element attElem, 
                       Element compElem)  {
   String attName = attElem.getAttribute("xmi.label");
   Element subNodeParent = null;
   //new member node within the parent group tag.
   Element mrTMember = null;

   boolean patternPresent = false;
   Element childCompound = null;
   // getElementsByTagName searches all descendants, so a member of a nested compound ending in
   // "_attType" is also matched.
   NodeList tmlist =  compElem.getElementsByTagName("MRTypeMember");
   if((tmlist!= null) && (tmlist.getLength() != 0)) {
         for(int count = 0; count < tmlist.getLength(); count++) {
         Element candidateElem = (Element)tmlist.item(count);
         String label = candidateElem.getAttribute("xmi.label");
         // The first member whose label ends in "_attType" is taken as the attribute compound of
         // this compound.
         if(label.endsWith("_attType")) {
            //found a member that refers to an attType compound
            patternPresent = true;
            mrTMember = candidateElem;

            Element cRElem = (Element)mrTMember.getElementsByTagName("MRCompoundRef").item(0);
            childCompound = ((BaseModel)m_model).resolveReference(cRElem);
            break;
         }
    }
    } else {
       patternPresent = false;
    }

    if(patternPresent == false) {
       // The new label strips all type suffixes from the parent label first, so "X_type" gives
       // "X_attType" and not "X_type_attType".
       childCompound = ((BaseModel)m_model).createEntity(rootTypeNode,"MRCompound");
       childCompound.setAttribute("xmi.label",
       (_reimportAction.stripAllTypeSuffixes(compElem.getAttribute("xmi.label")) + "_attType").replace('.','_'));
       this.setBaseIdentifier(childCompound,_reimportAction.stripAllTypeSuffixes(compElem.getAttribute("xmi.label")) + "_attType");
       childCompound.setAttribute("xmi.uuid",(new UUID()).toString());
       replaceAttr(childCompound,"MRCompound_typeComposition",
       "simpleUnorderedSet");
       historyDriver(childCompound);
   }

   mrTMember = ((BaseModel)m_model).createNode((TXDocument)childCompound.getOwnerDocument(),"MRTypeMember");
   mrTMember.setAttribute("xmi.label", att.getName().replace('.','_'));
   // A required attribute gives minOccurs 1, an optional one 0.
   replaceAttr(mrTMember,"MRTypeMember_minOccurs",att.isRequired() ? "1" : "0");
   // Setup XMLNAME && RENDER VALUES.
   Hashtable xmlFormat = this.getAttributes(
      (Element)this.getAGsFromElem(mrTMember).get("XML Wire Format"));
   ((Element)xmlFormat.get("XML Name")).setAttribute("value",att.getName());
    ((Element)xmlFormat.get("Render")).setAttribute("value","XMLAttribute");

    if(_reimportWithinVA == true) {
      mrTMember.appendChild(((BaseModel)m_model).createReference(attElem));
      childCompound.appendChild(mrTMember);
      ((BaseModel)m_model).addEntity(rootTypeNode,childCompound);
    } else {
      mrTMember.appendChild(((BaseModel)m_model).createReference(attElem));
      childCompound.appendChild(mrTMember);
      ((BaseModel)m_model).addEntity(rootTypeNode,childCompound);
    }

   // Only a newly created attribute compound needs a member linking it into the parent compound; a
   // found one is linked already.
   if(patternPresent == false) {
     mrTMember = ((BaseModel)m_model).createNode((TXDocument)compElem.getOwnerDocument(),"MRTypeMember");
     mrTMember.setAttribute("xmi.label",childCompound.getAttribute("xmi.label"));
     // Within the workspace the member is appended to the DOM directly; otherwise it goes through
     // the model, which records the change.
     if(_reimportWithinVA == true) {
        mrTMember.appendChild(((BaseModel)m_model).createReference(childCompound));
        compElem.appendChild(mrTMember);
     } else {
        ((BaseModel)m_model).add(mrTMember,((BaseModel)m_model).createReference(childCompound));
        ((BaseModel)m_model).add(compElem,mrTMember);
     }

   }
    // Always returns null; callers get no element back.
    return(null);
}

   /**
    *  Creates the "_type" compound of the type, plus an "_attType" compound
    *  for its attributes, unless the compound is already in the collection.
    */
public Element addNamedMRCompound(XMLType topNode) {

   // A compound already in the collection is reused and bound to the type, so rerunning the import
   // does not duplicate it.
   Element topElement = preAddNamedMRCompound(topNode);
   if(topElement != null) {
      topNode.setMRComp(topElement);
      return topElement;
   }

     topElement = ((BaseModel)m_model).createEntity(rootTypeNode,"MRCompound");
     // Dots are replaced by underscores in labels, so "a.b" gets the label "a_b_type", while the
     // base identifier keeps "a.b_type".
     topElement.setAttribute("xmi.label",
       (topNode.getName() + "_type").replace('.','_'));
     this.setBaseIdentifier(topElement,topNode.getName() + "_type");
     topElement.setAttribute("icon",topNode.getIcon());
     topElement.setAttribute("xmi.uuid",(new UUID()).toString());
     historyDriver(topElement);

     // XMLPCData needs a STRING set on it
     if(topNode instanceof XMLPCData) {

        for(int i = 0; i < stypes.getLength(); i++) {
          Element type = stypes.item(i);
          if(type.getAttribute("xmi.label").equals("STRING")) {
            topElement.appendChild(((BaseModel)m_model).createReference(type));
            break;
          }
        }
     }
        
     // Att Compound managed internally.
     Vector atts = topNode.getAtts();
     // A type with attributes gets a second "_attType" compound with one member per attribute,
     // linked from the "_type" compound.
     if(atts != null) {
               Element aDef = ((BaseModel)m_model).createEntity(rootTypeNode,"MRCompound");
               aDef.setAttribute("xmi.label",
               (topNode.getName() + "_attType").replace('.','_'));
               this.setBaseIdentifier(aDef,topNode.getName() + "_attType");
               aDef.setAttribute("icon",topNode.getIcon());
               aDef.setAttribute("xmi.uuid",(new UUID()).toString());
               replaceAttr(aDef,"MRCompound_typeComposition",
                           "simpleUnorderedSet");
               historyDriver(aDef);
           for(int j = 0;  j < atts.size(); j++) {
          XMLAttDefType elembook =
                        (XMLAttDefType)atts.elementAt(j);
               Element mrTm = ((BaseModel)m_model).createNode((TXDocument)aDef.getOwnerDocument(),"MRTypeMember");
               mrTm.setAttribute("xmi.label",
                         elembook.getName().replace('.','_'));
               replaceAttr(mrTm,"MRTypeMember_minOccurs",
                           elembook.isRequired() ? "1" : "0");
               
                // XML name and render values set here.
           Hashtable xmlFormat = this.getAttributes(
              (Element)this.getAGsFromElem(mrTm).get("XML Wire Format"));
               ((Element)xmlFormat.get("XML Name")).setAttribute("value",
                                                                                            elembook.getName());
                    ((Element)xmlFormat.get("Render")).setAttribute("value",
                                                                                               "XMLAttribute");
                    // Each attribute's MRElement must exist already, so addAttributeMRElement has
                    // to run for all attributes before the types are processed.
                    mrTm.appendChild(((BaseModel)m_model).createReference(elembook.getMRElem()));
                    aDef.appendChild(mrTm);
                }
            ((BaseModel)m_model).addEntity(rootTypeNode,aDef);


        // Add att list reference to topCompound
            Element mrTM = ((BaseModel)m_model).createNode((TXDocument)topElement.getOwnerDocument(),"MRTypeMember");
            mrTM.setAttribute("xmi.label",aDef.getAttribute("xmi.label"));
            mrTM.appendChild(((BaseModel)m_model).createReference(aDef));
            topElement.appendChild(mrTM);
     }
     // we now have an attribute compound, and a topElement compound.
    topNode.setMRComp(topElement);
    return(topElement);
}

   /**
    *  Creates the MRElement of the type referring to the given compound,
    *  unless the element is already in the collection.
    */
public Element addNamedMRElement(XMLType topNodeVal,Element elemCompound) {
      // An element already in the collection is reused and bound to the type, and elemCompound is
      // then ignored.
      Element topElement = preAddNamedMRElement(topNodeVal);
      if(topElement != null) {
        topNodeVal.setMRElem(topElement);
        return topElement;
      }

    topElement = ((BaseModel)m_model).createEntity(rootElementNode,"MRElement");
    topElement.setAttribute("xmi.label",topNodeVal.getName().replace('.','_'));
    this.setBaseIdentifier(topElement,topNodeVal.getName());
      topElement.setAttribute("icon",topNodeVal.getIcon());
    topElement.setAttribute("xmi.uuid", (new UUID()).toString());
    historyDriver(topElement);

    Element xmlFormat = (Element)this.getAttributes((Element)this.getAGsFromElem(topElement).get("XML Wire Format")).
                   get("XML Name");
    xmlFormat.setAttribute("value",topNodeVal.getName());

    Element memCompound = ((BaseModel)m_model).createReference(elemCompound);

    NodeList simpleRefList = topElement.getElementsByTagName("MRSimpleRef");
    // The compound reference takes the place of the first MRSimpleRef; without one, the element is
    // left without a compound reference.
    if(simpleRefList.getLength() > 0) {
       topElement.replaceChild(memCompound,
       (Element)simpleRefList.item(0));
    }

    topNodeVal.setMRElem(topElement);
    return(topElement);
}

public Element addRootContentModel(XMLGenericNode typeNode) {
   Element topElement = typeNode.getType().getMRComp();

   // Returns null when the type's compound is already in the collection, as addDummyCompound does.
   if( addRootContentModelVerification(topElement.getAttribute("xmi.label")) == true ){
     return null;
   }

   Element memCompound = addTypeMemberGroup(typeNode);
   Element mrTypeMember = ((BaseModel)m_model).createNode((TXDocument)memCompound.getOwnerDocument(),"MRTypeMember");
   mrTypeMember.setAttribute("xmi.label", memCompound.getAttribute("xmi.label"));
   replaceAttr(mrTypeMember,"MRTypeMember_minOccurs",new Integer(typeNode.getLB()).toString());
   if(typeNode.getUB() == -1) {
      replaceAttr(mrTypeMember,"MRTypeMember_repeatInd","true");
   }
   mrTypeMember.appendChild(((BaseModel)m_model).createReference(memCompound));
   topElement.appendChild(mrTypeMember);

   return memCompound;
}

/**
 * Builds the group with addTypeMemberGroupForDummy, which looks missing child elements up in the
 * collection, and links it under the given compound.
 */
public Element addRootContentModel(Element topCompound,XMLGenericNode typeNode) {
   // Null arguments are passed to handleException, which does nothing here, and null is returned.
   if((topCompound == null) || (typeNode == null)) {
      this.handleException(new Exception("Bad arguments in MRDTDimport::addRootContentModel(Element, node)"));
      return null;
   }

   Element memCompound = addTypeMemberGroupForDummy(typeNode);
   Element mrTypeMember = ((BaseModel)m_model).createNode((TXDocument)memCompound.getOwnerDocument(),"MRTypeMember");
   mrTypeMember.setAttribute("xmi.label", memCompound.getAttribute("xmi.label"));
   replaceAttr(mrTypeMember,"MRTypeMember_minOccurs",new Integer(typeNode.getLB()).toString());
   if(typeNode.getUB() == -1) {
      replaceAttr(mrTypeMember,"MRTypeMember_repeatInd","true");
   }
   mrTypeMember.appendChild(((BaseModel)m_model).createReference(memCompound));
   topCompound.appendChild(mrTypeMember);

   return memCompound;
}

   /**
    *  Tells whether a compound with the given label is already in the collection.
    */
public boolean addRootContentModelVerification(String typeLabel) {
  Element typeElem = getFromCollectionHT("MRCompound",typeLabel);
  if(typeElem != null) {
    return true;
  } 
  return false;
}

   /**
    *  Creates the "_cmType" compound for a sequence or choice group,
    *  recursing into nested groups.
    */
public Element addTypeMemberGroup(XMLGenericNode typeNode) {
        // Children and their cardinalities are parallel vectors: cards.elementAt(i) belongs to
        // children.elementAt(i).
        XMLType generatedCompoundNode = typeNode.getType();
         Element compoundNode =((BaseModel)m_model).createEntity(rootTypeNode, "MRCompound");
         compoundNode.setAttribute("xmi.label",
                                   (generatedCompoundNode.getName() + "_cmType").replace('.','_'));
         this.setBaseIdentifier(compoundNode,generatedCompoundNode.getName() + "_cmType");
        compoundNode.setAttribute("icon",generatedCompoundNode.getIcon());
        if (generatedCompoundNode instanceof XMLSeq) {
            replaceAttr(compoundNode,"MRCompound_typeComposition","sequence");
            } else {
              replaceAttr(compoundNode,"MRCompound_typeComposition","choice");
            }
        compoundNode.setAttribute("xmi.uuid",(new UUID()).toString());
        historyDriver(compoundNode);

        Vector children = typeNode.getChildren();
        Vector cards = typeNode.getChildMult();

        Element member = null;

        XMLCardinality card;

        for(int i = 0; i < children.size(); i++) {
          XMLGenericNode childNode = (XMLGenericNode)children.elementAt(i);
          card = (XMLCardinality) cards.elementAt(i);
          // This gets rid of #PCDATA contentModels
          if(childNode.getName().equals("#PCDATA")) continue;

    XMLType child = childNode.getType();
          member = ((BaseModel)m_model).createNode((TXDocument)compoundNode.getOwnerDocument(),"MRTypeMember");
      member.setAttribute("xmi.label",child.getName().replace('.','_'));
      member.setAttribute("icon",child.getIcon());

      // set the minOccurs attribute
      replaceAttr(member
                      ,"MRTypeMember_minOccurs",
                      new Integer(card.getLowerBounds()).toString());

      // set the upper bound, if any:
      if(card.getUpperBounds() == -1) {
         replaceAttr(member,"MRTypeMember_repeatInd","true");
      }

      // Nested sequence and choice groups get their own "_cmType" compound by recursion; other
      // children refer to their type's MRElement.
      if(isSeqOrChoice(child)) {
         member.appendChild(((BaseModel)m_model).createReference(addTypeMemberGroup(childNode)));
       } else {
      Hashtable xmlHT = this.getAttributes((Element)this.getAGsFromElem(member).get("XML Wire Format"));

      Element xmlElem = (Element)xmlHT.get("XML Name");
      xmlElem.setAttribute("value",child.getName());

      // Rendering of the xml name for the element
      xmlElem = (Element)xmlHT.get("Render");
      xmlElem.setAttribute("value","XMLElement");
            // Couple with actual types mrelement
            member.appendChild(((BaseModel)m_model).createReference(child.getMRElem()));
         }

        compoundNode.appendChild(member);
     }

     ((BaseModel)m_model).addEntity(rootTypeNode,compoundNode);
     return(compoundNode);
}

   /**
    *  Adds a member for the child typeNode of topTypeNode to the "_cmType" compound
    *  of topTypeNode, referring to topElement. Creates the compound if needed.
    */
public Element addTypeMemberGroup(XMLGenericNode typeNode ,Element topElement, XMLGenericNode topTypeNode) {
   if((typeNode == null) || (topElement == null) || (topTypeNode == null)) {
      this.handleException(new Exception("Null argument in MRDTDReimportAction::addTypeMemberGroup()"));
      return null;
   }

   // A compound is looked up first in the collection, then after refreshing it from the model, and
   // only then created.
   Element topCompound = getFromCollectionHT("MRCompound",topTypeNode.getName().replace('.','_') + "_cmType");

   if(topCompound == null) {
      this._reimportAction.repopulateCollectionHashtable("MRCompound");
      topCompound = getFromCollectionHT("MRCompound",topTypeNode.getName().replace('.','_') + "_cmType");

    if(topCompound == null) {
        topCompound = create_cmTypeForReimport(topTypeNode);
    }
   }

   Vector children  = topTypeNode.getChildren();
         // num_occur in size to cards
         Vector cards = topTypeNode.getChildMult();

   Element member = null;
   XMLGenericNode childNode = null;
   XMLCardinality card = null;
   boolean found = false;
   for(int i = 0; i < children.size(); i++) {
          childNode = (XMLGenericNode)children.elementAt(i);
      if(typeNode.getName().equals(childNode.getName())) {
        found = true;
        card = (XMLCardinality) cards.elementAt(i);
        break;
      };
   }
   // if its not in the children get out of here
   if(found == false) return topCompound;

   // check for #PCDATA.
   if(childNode.getName().equals("#PCDATA")) return topCompound;

      XMLType child    = childNode.getType();
    member = ((BaseModel)m_model).createNode((TXDocument)topCompound.getOwnerDocument(),"MRTypeMember");
    member.setAttribute("xmi.label",child.getName().replace('.','_'));
    member.setAttribute("icon",child.getIcon());

    // set the minOccurs attribute
    replaceAttr(member
                ,"MRTypeMember_minOccurs",
                new Integer(card.getLowerBounds()).toString());
      // set the upper bound, if any:
    if(card.getUpperBounds() == -1) {
        replaceAttr(member,"MRTypeMember_repeatInd","true");
    }
    Hashtable xmlHT = this.getAttributes((Element)this.getAGsFromElem(member).get("XML Wire Format"));

    Element xmlElem = (Element)xmlHT.get("XML Name");
    xmlElem.setAttribute("value",child.getName());

      // Rendering of the xml name for the element
    xmlElem = (Element)xmlHT.get("Render");
    xmlElem.setAttribute("value","XMLElement");

    if(this._reimportWithinVA == true) {
      member.appendChild(((BaseModel)m_model).createReference(topElement));
    } else {
      ((BaseModel)m_model).add(member,((BaseModel)m_model).createReference(topElement));
    }
    topCompound.appendChild(member);
    // A node-added event is fired so listeners see the new member; the same event is used
    // throughout this class.
    XMLModelEvent aEvent = new XMLModelEvent(m_model,XMLModelEvent.NODE_ADDED,member);
    ((BaseModel)m_model).getModelSupport().fireLinkEvent(aEvent);

    return(topCompound);
}

   /**
    *  Like the three argument form, but inserts the new member before the member
    *  that belongs to topMRElementNode, and builds nested groups for sequences and choices.
    */
public Element addTypeMemberGroup(XMLGenericNode typeNode ,Element topElement, XMLGenericNode topTypeNode,Element topMRElementNode) {
   if((typeNode == null) || (topElement == null) || (topTypeNode == null) || (topMRElementNode == null)) {
      this.handleException(new Exception("Null argument in MRDTDReimportAction::addTypeMemberGroup()"));
      return null;
   }

   Element topCompound = getFromCollectionHT("MRCompound",topTypeNode.getName().replace('.','_') + "_cmType");

   if(topCompound == null) {
      this._reimportAction.repopulateCollectionHashtable("MRCompound");
      topCompound = getFromCollectionHT("MRCompound",topTypeNode.getName().replace('.','_') + "_cmType");

    if(topCompound == null) {
        topCompound = create_cmTypeForReimport(topTypeNode);
    }
   }

   Vector children  = topTypeNode.getChildren();
         // num_occur in size to cards
         Vector cards = topTypeNode.getChildMult();

   Element member = null;
   XMLGenericNode childNode = null;
   XMLCardinality card = null;
   boolean found = false;
   for(int i = 0; i < children.size(); i++) {
          childNode = (XMLGenericNode)children.elementAt(i);
      if(typeNode.getName().equals(childNode.getName())) {
        found = true;
        card = (XMLCardinality) cards.elementAt(i);
        break;
      };
   }
   // if its not in the children get out of here
   if(found == false) return topCompound;

   // check for #PCDATA.
   if(childNode.getName().equals("#PCDATA")) return topCompound;

      XMLType child    = childNode.getType();
    member = ((BaseModel)m_model).createNode((TXDocument)topCompound.getOwnerDocument(),"MRTypeMember");
    member.setAttribute("xmi.label",child.getName().replace('.','_'));
    member.setAttribute("icon",child.getIcon());
      // set the minOccurs attribute
    replaceAttr(member
                ,"MRTypeMember_minOccurs",
                    new Integer(card.getLowerBounds()).toString());
      // set the upper bound, if any:
    if(card.getUpperBounds() == -1) {
        replaceAttr(member,"MRTypeMember_repeatInd","true");
    }
    // Unlike the three argument form, nested groups get their own compound, and only other
    // children refer to topElement.
    if(isSeqOrChoice(child)) {
       member.appendChild(((BaseModel)m_model).createReference(addTypeMemberGroup(childNode)));
    } else {
        Hashtable xmlHT = this.getAttributes((Element)this.getAGsFromElem(member).get("XML Wire Format"));

        Element xmlElem = (Element)xmlHT.get("XML Name");
        xmlElem.setAttribute("value",child.getName());

        // Rendering of the xml name for the element
        xmlElem = (Element)xmlHT.get("Render");
        xmlElem.setAttribute("value","XMLElement");

      if(this._reimportWithinVA == true) {
        member.appendChild(((BaseModel)m_model).createReference(topElement));
      } else {
        ((BaseModel)m_model).add(member,((BaseModel)m_model).createReference(topElement));
      }
    }

    NodeList tMemList = topCompound.getElementsByTagName("MRTypeMember");
    // getElementsByTagName never returns null for DOM nodes, so in practice these checks pass.
    if(tMemList == null) return topCompound;

    String pTypeLabel = topMRElementNode.getAttribute("xmi.label");
    if(pTypeLabel == null) return topCompound;

    Element childElem = null;
    boolean inserted = false;
    for(int count = 0; count < tMemList.getLength(); count++) {

      childElem = (Element)tMemList.item(count);
      String candidateLabel = childElem.getAttribute("xmi.label");
      String compositionComp = "";
      // The label of the parent element is compared with each member label plus "_cmType" for
      // groups or "_type" otherwise; the new member goes before the first match.
      if(isSeqOrChoice(pTypeLabel)) {
        compositionComp = candidateLabel + "_cmType";
      } else {
        compositionComp = candidateLabel + "_type";
      }
      if(pTypeLabel.equals(compositionComp)) {
        // With no match the member is appended at the end of the compound instead.
        topCompound.insertBefore(member,childElem);
        inserted = true;
        break;
      }
    }
    if(inserted == false) {
      topCompound.appendChild(member);
    }

    XMLModelEvent aEvent = new XMLModelEvent(m_model,XMLModelEvent.NODE_ADDED,member);
    ((BaseModel)m_model).getModelSupport().fireLinkEvent(aEvent);

    return(topCompound);
}

   /**
    *  Creates the "_cmType" compound for a group, looking up missing
    *  child elements in the collection.
    */
public Element addTypeMemberGroupForDummy(XMLGenericNode typeNode) {
        XMLType topNode = null;

        topNode = typeNode.getType();

        Element topElement = ((BaseModel)m_model).createEntity(rootTypeNode,"MRCompound");
        topElement.setAttribute("xmi.label",
                                (topNode.getName() + "_cmType").replace('.','_'));
        this.setBaseIdentifier(topElement,topNode.getName() + "_cmType");

        topElement.setAttribute("icon",topNode.getIcon());
        if (topNode instanceof XMLSeq) {
            replaceAttr(topElement,"MRCompound_typeComposition",
                        "sequence");
        } else {
            replaceAttr(topElement,"MRCompound_typeComposition",
                        "choice");
        }
        topElement.setAttribute("xmi.uuid",(new UUID()).toString());
        historyDriver(topElement);

        Element mrTypeMember = null;

        Vector children = typeNode.getChildren();
        Vector cards = typeNode.getChildMult();

        XMLCardinality card  = null;
        for(int i = 0; i < children.size(); i++) {
          XMLGenericNode childNode = (XMLGenericNode) children.elementAt(i);
          card = (XMLCardinality) cards.elementAt(i);
          // This gets rid of #PCDATA contentModels
          if(childNode.getName().equals("#PCDATA")) continue;
          XMLType child = childNode.getType();
          mrTypeMember = ((BaseModel)m_model).createNode((TXDocument)topElement.getOwnerDocument(),"MRTypeMember");
          mrTypeMember.setAttribute("xmi.label",child.getName().replace('.','_'));
          mrTypeMember.setAttribute("icon",child.getIcon());
          // set the minOccurs attribute
          replaceAttr(mrTypeMember
                   ,"MRTypeMember_minOccurs",
                   new Integer(card.getLowerBounds()).toString());
            // set the upper bound, if any:
          if((card.getUpperBounds() == -1)) {
            replaceAttr(mrTypeMember,"MRTypeMember_repeatInd","true");
        }

          if(this.isSeqOrChoice(child)) {
              mrTypeMember.appendChild(((BaseModel)m_model).createReference(addTypeMemberGroupForDummy(childNode)));
          } else {
              // take the element from the collection if the type has none yet
              if(child.getMRElem() == null) child.setMRElem(getFromCollectionHT("MRElement",child.getName()));
              Hashtable xmlHT = this.getAttributes((Element)this.getAGsFromElem(mrTypeMember).get("XML Wire Format"));
              Element xmlElem = (Element)xmlHT.get("XML Name");
              xmlElem.setAttribute("value",child.getName());

               // Rendering of the xml name for the element
              xmlElem = (Element)xmlHT.get("Render");
              xmlElem.setAttribute("value","XMLElement");
              mrTypeMember.appendChild(((BaseModel)m_model).createReference(child.getMRElem()));
           }
          topElement.appendChild(mrTypeMember);
       }

    ((BaseModel)m_model).addEntity(rootTypeNode,topElement);

    return(topElement);
}

   /**
    *  Adds a type member for the node's type to the given compound.
    */
public Element addTypeMemberGroupForDummy(XMLGenericNode typeNode ,Element topElement) {
   // Appends one member, with no reference and no bounds, and adds the compound to the type
   // collection again.
   XMLType topNode = typeNode.getType();
   Element mrTypeMember = ((BaseModel)m_model).createNode((TXDocument)topElement.getOwnerDocument(),"MRTypeMember");
   mrTypeMember.setAttribute("xmi.label",topNode.getName().replace('.','_'));

   mrTypeMember.setAttribute("icon",topNode.getIcon());
   topElement.appendChild(mrTypeMember);

    ((BaseModel)m_model).addEntity(rootTypeNode,topElement);

    return(topElement);
}

   /**
    *  Create an attribute.
    *
    *  @param doc DOM document which will contain this attribute.
    *  @param tagName tag name.
    *  @param label label.
    *  @param typeLabel type label.
    *  @param valueMandatory value mandatory.
    *  @param value value.
    *  @return Attribute node.
    */
public static Element createAttribute(TXDocument doc, String tagName, String label, 
                                   String typeLabel, String valueMandatory, String value) {
   Element attrib = null;
   
   try {
      // Create the node
      attrib = doc.createElement(tagName);

      // Set the label
      attrib.setAttribute("xmi.label", label.replace('.','_'));

      // Set the type
      attrib.setAttribute("type",typeLabel);
      
      // Set the UUID
      if (tagName.equals("Attribute") == true) {
         // Attributes get an empty xmi.uuid; other tag names get none.
         attrib.setAttribute("xmi.uuid", "");
      }

      // Set the type
      attrib.setAttribute("type",typeLabel);

      // Set valueMandatory
      attrib.setAttribute("valueMandatory",valueMandatory);

      // Set the value
      attrib.setAttribute("value",value);
   } catch (Exception e) {
      e.printStackTrace();
      // Any failure while building the node is rethrown as a ToolsModelException with the default
      // importer message.
      String msg=MQAOAugmentorUtil.buildDefaultImporterToolsModelException("MRDTDimport::createAttribute()");
      throw new ToolsModelException(msg);
   }

   return(attrib);
}

protected Element createNewMessage(Element msgMgr, String rootNodeName,
                                  Element reference,   String icon) {

  Element msgElement = ((BaseModel)m_model).createEntity(msgMgr,"MRMessage");
  msgElement.setAttribute("xmi.label",reference.getAttribute("title").replace('.','_'));
  this.setBaseIdentifier(msgElement,reference.getAttribute("title"));
  msgElement.setAttribute("xmi.uuid",(new UUID()).toString());

  //Build the MRMessage XMLAttrib
  Hashtable xmlHT = this.getAttributes((Element)this.getAGsFromElem(msgElement).get("XML Wire Format"));

  Element xmlElem = (Element)xmlHT.get("Root Tag Name");
  xmlElem.setAttribute("value",rootNodeName);

  xmlElem = (Element)xmlHT.get("DOCTYPE System ID");
  xmlElem.setAttribute("value",_dtdFile);

  historyDriver(msgElement);

  // create a MRElement here, with one id attribute
  Element topElement = ((BaseModel)m_model).createEntity(msgMgr,"MRElement");
  topElement.setAttribute("xmi.label",rootNodeName.replace('.','_'));
  this.setBaseIdentifier(topElement,"m_" + reference.getAttribute("title"));
  topElement.setAttribute("xmi.uuid", (new UUID()).toString());
  topElement.setAttribute("icon",icon);
  // The first MRSimpleRef of the new element is replaced by the given compound reference itself,
  // not a copy, so the reference moves into this element.
  topElement.replaceChild(reference,topElement.getElementsByTagName("MRSimpleRef").item(0));
  historyDriver(topElement);

   Hashtable xmlHT2 =
    this.getAttributes(
               (Element)this.getAGsFromElem(topElement).get("XML Wire Format"));
   xmlElem = (Element)xmlHT2.get("XML Name");
  String nodeName = reference.getAttribute("title");
  // strip the type suffix.
  if((nodeName.endsWith("_type") == true) && (nodeName.length() > "_type".length())){
    nodeName = nodeName.substring(0,nodeName.length() - "_type".length());
  } else if(nodeName.equals("_type") == true){
    nodeName = "";
  }
   xmlElem.setAttribute("value",nodeName);

  ((BaseModel)m_model).addEntity(rootElementNode,topElement);

   Element mrTypeMember = ((BaseModel)m_model).createNode((TXDocument)msgMgr.getOwnerDocument(),"MRTypeMember");
   mrTypeMember.setAttribute("xmi.label",
   ("m_" + reference.getAttribute("title")).replace('.','_'));

   Hashtable xmlHT3 = this.getAttributes((Element)this.getAGsFromElem(mrTypeMember).get("XML Wire Format"));
   xmlElem = (Element)xmlHT3.get("XML Name");
  xmlElem.setAttribute("value",rootNodeName);
 xmlElem = (Element)xmlHT3.get("Render");
  xmlElem.setAttribute("value","XMLElement");

   // Coupled the MRElement with the MRMessage.
   mrTypeMember.appendChild(((BaseModel)m_model).createReference(topElement));

   // create reference with it, then couple the compound to the wrapper MRComp
   Element thiselem = ((BaseModel)m_model).createEntity(msgMgr,"MRCompound");
   thiselem.setAttribute("xmi.label",
                        ("m_" + reference.getAttribute("title")).replace('.','_'));
   this.setBaseIdentifier(thiselem,"m_" + reference.getAttribute("title"));
   thiselem.setAttribute("xmi.uuid",(new UUID()).toString());
   historyDriver(thiselem);
   thiselem.appendChild(mrTypeMember);
   ((BaseModel)m_model).addEntity(rootTypeNode,thiselem);

   Element wrapper = ((BaseModel)m_model).createReference(thiselem);

   // add the reference tag to the message element
   Element compoundRef = (Element) msgElement.getElementsByTagName("MRCompoundRef").item(0);
   // The message's existing MRCompoundRef is pointed at the wrapper by copying its href, not
   // replaced.
   compoundRef.setAttribute("href",wrapper.getAttribute("href"));
   compoundRef.setAttribute("title",reference.getAttribute("title"));
   ((BaseModel)m_model).addEntity(msgMgr,msgElement);
   // specifyProject must have run first, otherwise m_generateWks is null here.
   Element messageCollection =
   (Element) m_generateWks.getElementsByTagName("MRMessageCollection").item(0);

   // The message is listed in the workspace message collection only when that collection exists.
   if(messageCollection != null) ((BaseModel)m_model).add(messageCollection,((BaseModel)m_model).createReference(msgElement));

    _addedMsgs.addElement(msgElement);

    return(msgElement);
}

   /**
    *  Creates an empty "_cmType" compound for the node and links it into
    *  its parent compound.
    */
public Element create_cmTypeForReimport(XMLGenericNode typeNode) {
  // The parent of a nested group is the "_cmType" compound with the last "_XMLSeq" or "_XMLChoice"
  // part stripped from the name; otherwise it is the node's "_type" compound.
  XMLType topNode = typeNode.getType();
  Element topElement = ((BaseModel)m_model).createEntity(rootTypeNode,"MRCompound");
  topElement.setAttribute("xmi.label",
                          (topNode.getName() + "_cmType").replace('.','_'));
  this.setBaseIdentifier(topElement,topNode.getName() + "_cmType");
  topElement.setAttribute("icon",topNode.getIcon());
  if (topNode instanceof XMLSeq) {
      replaceAttr(topElement,"MRCompound_typeComposition","sequence");
  } else {
      replaceAttr(topElement,"MRCompound_typeComposition","choice");
  }
  topElement.setAttribute("xmi.uuid",(new UUID()).toString());
  historyDriver(topElement);
  ((BaseModel)m_model).addEntity(rootTypeNode,topElement);

  Element parentCompound = null;
  if(isSeqOrChoice(topNode)) {
    String parentLabel = stripLastSeqOrChoice(typeNode.getName());
    parentCompound = getFromCollectionHT("MRCompound",parentLabel.replace('.','_') + "_cmType");
  } else {
    parentCompound = getFromCollectionHT("MRCompound",typeNode.getName().replace('.','_') + "_type");
  }

  // No parent compound in the collection gives a NullPointerException here.
  Element mrTypeMember = ((BaseModel)m_model).createNode((TXDocument)parentCompound.getOwnerDocument(),"MRTypeMember");
  mrTypeMember.setAttribute("xmi.label",topElement.getAttribute("xmi.label"));
  replaceAttr(mrTypeMember,"MRTypeMember_minOccurs",new Integer(typeNode.getLB()).toString());
  if(typeNode.getUB() == -1) {
     replaceAttr(mrTypeMember,"MRTypeMember_repeatInd","true");
  }
  mrTypeMember.appendChild(((BaseModel)m_model).createReference(topElement));
  ((BaseModel)m_model).add(parentCompound,mrTypeMember);
  XMLModelEvent aEvent = new XMLModelEvent(m_model,XMLModelEvent.NODE_ADDED,mrTypeMember);
  ((BaseModel)m_model).getModelSupport().fireLinkEvent(aEvent);

  return(topElement);
}

/**
 * Errors passed here are dropped.
 */
protected void handleException(Throwable excp) {
}


/**
 * Sets the source language and source file in the History attribute group of the node.
 */
public void historyDriver(Element mrElem) {
      //HashTable with attributes of the history attributeGroup
      Hashtable ht =  this.getAttributes((Element)this.getAGsFromElem(mrElem).get("History"));

      ((Element)ht.get("Source Language")).setAttribute("value",getSourceLanguage());
      ((Element)ht.get("Source File")).setAttribute("value",_dtdFile);
    }

    /**
     * Returns the attributes of the History attribute group of the node,
     * creating the group if the node has none.
     */

    public Hashtable historyHelper(IModelAugmentor aModel,
                                			 Element mrElem, String[] attributeNames) {
        Element node = null;
        TXDocument doc = (TXDocument) mrElem.getOwnerDocument();

        NodeList attgList = mrElem.getElementsByTagName("AttributeGroup");

        // Find history in mrElem
        for (int i = 0; i < attgList.getLength(); i++) {
            Element temp = (Element) attgList.item(i);
            if (temp.getAttribute("xmi.label").equals("History")) {
                // Reuses an existing History group when found; otherwise a new one is created. The
                // node created below is not appended to mrElem here.
                return getAttributes(MQAOAugmentorUtil.createHistoryAttGrp((BaseModel)aModel,doc,
                                                                  attributeNames,temp));
            }
        }
        // If we get here, then history isnt on this node, add it
        node = aModel.createNode(doc,"AttributeGroup");
        node.setAttribute("xmi.label","History");


        return getAttributes(MQAOAugmentorUtil.createHistoryAttGrp((BaseModel)aModel,doc,
                            attributeNames,node));
    }

    /**
     * Helper function to set the history element values
     */
    public void historySetter(Hashtable ht,String[] attributeNames,String[] values) {
        // values must be at least as long as attributeNames, and every name must be in ht.
        for(int i = 0;i < Array.getLength(attributeNames); i++) {
             ((Element)ht.get(attributeNames[i])).setAttribute("value",values[i]);
        }
    }


/*
 * Returns the attribute groups of the node keyed by label, or null if it has none.
 */
public Hashtable getAGsFromElem(Element elm) {
        NodeList attgList = elm.getElementsByTagName("AttributeGroup");

        if(attgList.getLength() > 0) {
           Hashtable ht = new Hashtable();
           Element incomAttg;
           // Walks the list backwards, so when two groups share a label the earliest one in
           // document order is the one left in the table.
           for (int k = attgList.getLength(); k > 0 ; k--) {
             incomAttg = (Element) attgList.item(k - 1);
             ht.put(incomAttg.getAttribute("xmi.label"),
                    incomAttg);
           }
           return ht;
        }
        return null;
    }


/**
 * Returns the messages created by this importer.
 */
public Vector getAddedMsgs() {
    return _addedMsgs;
}

/**
 * AttributeHelper Function.
 * Returns the attributes of the node keyed by label, or null if it has none.
 *
 * @param mrElem Element
 * @return Hashtable
 */
public Hashtable getAttributes(Element mrElem) {
        NodeList attList = mrElem.getElementsByTagName("Attribute");

        if(attList.getLength() > 0) {
           Hashtable ht = new Hashtable();
           Element currentAtt;

           // Walks backwards so that, for duplicate labels, the first attribute in document order
           // wins. The search is over all descendants, so attributes of nested groups are included
           // too.
           for(int k = attList.getLength(); k > 0; k--) {
             currentAtt=(Element)attList.item(k - 1);
             ht.put(currentAtt.getAttribute("xmi.label"),
                    currentAtt);
           }
           return ht;
        }
        return null;
    }

/**
 * Returns null when the table, the type entry or the key is missing.
 */
public Element getFromCollectionHT(String mrType,String key) {
   if(_collectionHT == null) return null;
   Hashtable ht = (Hashtable)_collectionHT.get(mrType);
   if(ht == null) return null;
   return (Element)ht.get(key);
}

/**
 * Get the m_generateWks attribute of the MRDTDimport object
 *
 * @return The m_generateWks value
 */
public Element getM_generateWks()  {
  return(m_generateWks);
}

public Element getRootElementNode() {
   return rootElementNode;
}


public Element getRootTypeNode() {
   return rootTypeNode;
}

/**
        * Gets the Scnr attribute of the MRDTDimport object
        *
        * @return The Scnr value
 */
public XMLScanner getScnr() {
   return scnr;
}

/**
 * The order of the returned simple types follows the Hashtable enumeration order, which is
 * unspecified; lookups compare labels for this reason.
 */
public ElementVector getSimpleTypes(DevelopmentModel m,Element generateProject) {
    ElementVector stypes = new ElementVector();
    Element prim = null;
    Hashtable ht = _importAction.populateCollectionHashtable("MRSimple");
    for(Enumeration e = ht.elements();e.hasMoreElements();) {
       prim = (Element)e.nextElement();
           stypes.append(prim);
   }
    return stypes;
}

/**
 * Gets the SourceLanguage attribute of the MRDTDimport object
 *
 * @return The SourceLanguage value
 */
public String getSourceLanguage() {
    return("xml");
}

/**
 * Accessor for simple types vector
 *
 * @return The Stypes value
 */
public ElementVector getStypes() {
   return(this.stypes);
}

/**
 * Gets the M_generateWks attribute of the MRDTDimport object
 *
 * @return The Wks value
 */
public Element getWksProject() {

  return(m_generateWks);
}

/**
 * Returns the _OAGreimportAction.
 *
 * @return MROAGDTDReimportAction
 */
public MROAGDTDReimportAction get_OAGreimportAction() {
  return this._OAGreimportAction;
}

/**
 * Returns the directory of the scanned DTD file.
 *
 * @return String
 */
public String get_dirName() {
  return this._dirName;
}

/**
 * Gets the _dtdFile attribute of the MRDTDimport object
 *
 * @return The _dtdFile value
 */

  public String get_dtdFile() {
    return _dtdFile;
  }

/**
 * Gets the reimportAction attribute of the MRDTDimport object
 *
 * @return The reimportAction value
 */

  public MRDTDReimportAction get_reimportAction() {
    return _reimportAction;
  }

   /**
    *  Builds the model elements for the attributes, types and content models
    *  found by the scanner.
    */
public void importDTD()
{

   XMLGenericNode typeNode    = null;

   // The XMLRoot and XMLdir instances are not kept; only the static project and directory settings
   // of XMLdir are used.
   new XMLRoot();

   // Pass in the project and its MRM directory.
    new XMLdir();
    XMLdir.setProject(m_generateProject);
    // The MRM directory is "MRM/" followed by the project's xmi.uuid.
    XMLdir.setMRMDir("MRM/" +
   m_generateProject.getAttribute("xmi.uuid"));

   try
   {

      // The project must contain the element, type and valid value collections; the first of each
      // is used.
      rootElementNode = (Element)m_generateProject.getElementsByTagName("MRElementCollection").item(0);
      rootTypeNode    = (Element)m_generateProject.getElementsByTagName("MRTypeCollection").item(0);
      rootValueNode   = (Element)m_generateProject.getElementsByTagName("MRValidValueCollection").item(0);

      stypes = this.getSimpleTypes(m_model,m_generateProject);

      String curOpName = "Processing attribute: ";
      _importAction.updateStatus("PROCESSING_ATTRIBUTES");
      // Attributes must run first: the type pass refers to their MRElements, and the content model
      // pass refers to the types' compounds and elements.
      Enumeration an = scnr.getAttHashElements().elements();
      while(an.hasMoreElements() == true) {
        XMLAttDefType attb = (XMLAttDefType)an.nextElement();
        addAttributeMRElement(attb);
        ((BaseModel)m_model).addEntity(rootElementNode,attb.getMRElem());    // Add the Attribute MRElem into the ModelExplorer representation
        _importAction.updateLabel(curOpName + attb.getName());
      }


      // Process all the element types in the scanners stored types
      curOpName = "Processing type: ";
      _importAction.updateStatus("PROCESSING_TYPES");
      Enumeration en = this.scnr.getHashElements();
      while(en.hasMoreElements() == true) {
         XMLType  top = (XMLType)en.nextElement();

         // Build MRCompound
         Element topCompoundEle = addNamedMRCompound(top);
         ((BaseModel)m_model).addEntity(rootTypeNode,topCompoundEle);
         addNamedMRElement(top,topCompoundEle);
         ((BaseModel)m_model).addEntity(rootElementNode,top.getMRElem());
        _importAction.updateLabel(curOpName + top.getName());
      }

      curOpName = "Processing generic type: ";
      _importAction.updateStatus("PROCESSING_GENERIC_TYPES");

      en = this.scnr.getTypeElements();
      while(en.hasMoreElements() == true) {
        typeNode=(XMLGenericNode)en.nextElement();
        System.out.println("Building Content Models for " + typeNode.getType().getName());
        addRootContentModel(typeNode);
        _importAction.updateLabel(curOpName + typeNode.getType().getName());
      }
      _importAction.updateLabel("Processing...");
   } catch(ToolsModelException tme) {     
     String msg=MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610");
     throw new ToolsModelException(msg);
   }
   catch (Exception e) {
     System.out.println(e);
     e.printStackTrace();
     String msg=MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610");
     throw new ToolsModelException(msg);
   }
}

  public boolean isSeqOrChoice(XMLType xn) {
    if(xn == null) return false;
    return isSeqOrChoice(xn.getName());
  }

  public boolean isSeqOrChoice(String lbl) {
    if(lbl == null) return false;
    // Matching is case insensitive and on any part of the name, so any label containing "xmlseq"
    // or "xmlchoice" counts as a group.
    if(lbl.toUpperCase().indexOf("XMLSEQ") != -1){
      return true;
    } else if(lbl.toUpperCase().indexOf("XMLCHOICE") != -1){
      return true;
    } else {
      return false;
    }
  }

  public boolean is_reimportWithinVA() {
    return _reimportWithinVA;
  }

public Element preAddNamedMRCompound(XMLType topNode) {
  return getFromCollectionHT("MRCompound",(topNode.getName() + "_type").replace('.','_'));
}

public Element preAddNamedMRElement(XMLType topNodeVal) {
  return getFromCollectionHT("MRElement",topNodeVal.getName().replace('.','_'));
}

public void processMessage(XMLType topNode) {
  createNewMessage((Element)m_generateProject.getElementsByTagName("MRMessageCollection").item(0),
                       topNode.getName(),((BaseModel)m_model).createReference(topNode.getMRComp()),
                       topNode.getIcon());
}

/**
 * Builds the model elements for the given attributes, types and content models
 * during a reimport.
 */

public void reimportDTD(Vector an,Iterator hashum,Iterator hashum2) {
   XMLType        top         = null;
   XMLAttDefType  attb        = null;
   try {
      int count=0;

      rootElementNode  =(Element)m_generateProject.getElementsByTagName("MRElementCollection").item(0);
      rootTypeNode     =(Element)m_generateProject.getElementsByTagName("MRTypeCollection").item(0);
      rootValueNode    =(Element)m_generateProject.getElementsByTagName("MRValidValueCollection").item(0);
      Element         MRMessageCollection = (Element)m_generateProject.getElementsByTagName("MRMessageCollection").item(0);

      stypes = this.getSimpleTypes(m_model,m_generateProject);

      for(Enumeration en = an.elements(); en.hasMoreElements();) {
                         attb =  (XMLAttDefType)en.nextElement();
             addAttributeMRElement(attb);
             ((BaseModel)m_model).addEntity(rootElementNode,attb.getMRElem());
      }


      while(hashum.hasNext()) {
        top =  (XMLType)hashum.next();

     // Build MRCompound

    Element topCompoundEle = addNamedMRCompound(top);

        ((BaseModel)m_model).addEntity(rootTypeNode,topCompoundEle);

        addNamedMRElement(top,topCompoundEle);

    ((BaseModel)m_model).addEntity(rootElementNode,top.getMRElem());

        // count starts at 0 and is never incremented in this method, so no message is created from
        // this loop.
        if(count != 0) {
            createNewMessage(MRMessageCollection
                             ,top.getName(),((BaseModel)m_model).createReference(top.getMRComp())
                             ,top.getIcon());
        }
      }


      while(hashum2.hasNext()) {
        XMLGenericNode node=(XMLGenericNode)hashum2.next();

        XMLGenericNode typeNode = node;
        System.out.println("Building Content Models for " + typeNode.getType().getName());
        // The generic node gets its type before its content model is built.
        this._importAction.populateTypeForGenericNode(node);
        addRootContentModel(typeNode);
      }

   _importAction.updateLabel("Processing...");
   } catch(ToolsModelException tme) {
     
     String msg=MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610");
     throw new ToolsModelException(msg);
   } catch (Exception e) {
     System.out.println(e);
     e.printStackTrace();
     String msg=MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610");
     throw new ToolsModelException(msg);
   }
}
/**
 * Help method for setting attributes
 *
 * @param elem
 * @param attString
 * @param value
 */
public void replaceAttr(Element elem,String attString,String value) {
          NodeList nodeList;
          if( (nodeList = elem.getElementsByTagName(attString)).getLength() > 0) {
            ((Element)(nodeList.item(0))).setAttribute("value",value);
          }
}


   /**
    *  Scans the DTD file and returns the scanned types.
    */
public Hashtable scanDTD(String dtdFileName)
{
   String tempFile = "";

   // Parse the directory from the full path
   int slashIdx = dtdFileName.lastIndexOf(java.io.File.separator);
   if(slashIdx != -1) {
       _dirName = dtdFileName.substring(0,slashIdx);
       tempFile = dtdFileName.substring(slashIdx + 1);

   } else {
        tempFile = dtdFileName;
   }
   // Reset local file
   _dtdFile = tempFile;
   
     
   try {
     
     scnr=new XMLScanner(tempFile);
     scnr.scanDTD(dtdFileName);
    
     // A parse error flag is cleared and turned into an exception, which the generic catch below
     // only prints, so the scanned table is still returned.
     if(scnr.is_parseError() == true)
     {
       scnr.set_parseError(false);
       Exception e = new Exception();
       throw e;
     }

   } catch (ToolsModelException tme) {
     
     String msg=MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7650");
     throw new ToolsModelException(msg);
   }
   catch (Exception e) {
     System.out.println(e);
     e.printStackTrace();
   }
   return scnr.getHT();
}


   /**
    *  Set BaseIdentifier.baseId.
    *  @param entry generator base entry.
    *  @param baseId base identifier.
    */
public void setBaseIdentifier(Element entry, String baseId) {
   Element name;
   NodeList baseIdentifierList = entry.getElementsByTagName("MRBase_identifier");
   // Every entity passed in must carry an MRBase_identifier, otherwise this throws a
   // NullPointerException.
   name=( (Element) baseIdentifierList.item(0));
   name.setAttribute("value",baseId);
}

  public void setCollectionHT(Hashtable collectionHT) {
    _collectionHT = collectionHT;
  }

/**
 * Sets the importAction attribute of the MRDTDimport object
 *
 * @param actionObj The new importAction value
 */
public void setImportAction(MRDTDImportAction actionObj) {
    _importAction=actionObj;
}

/**
 * Sets the m_generateWks attribute of the MRDTDimport object
 *
 * @param wks The new M_generateWks value
 */
void setM_generateWks(Element wks) {
    m_generateWks = wks;
}

/**
 * Sets the Stypes attribute of the MRDTDimport object
 *
 * @param incom The new Stypes value
 */
public void setStypes(ElementVector incom) {
    this.stypes = incom;
}

/**
 * Sets the _OAGreimportAction.
 *
 * @param importAction The _OAGreimportAction to set
 */
public void set_OAGreimportAction(MROAGDTDReimportAction importAction) {
  this._OAGreimportAction = importAction;
}

/**
 * Sets the _dirName attribute of the MRDTDimport object
 *
 * @param newName The new _dirName value
 */
void set_dirName(String newName) {
    _dirName=newName;
}

/**
 * Sets the new dtdfile attrib
 */
void set_dtdFile(String newDTDName) {
  _dtdFile = newDTDName;
}

/**
 * Sets the reimportAction attribute of the MRDTDimport object
 *
 * @param actionObj   The new reimportAction value
 */
public void set_reimportAction(MRDTDReimportAction actionObj) {
    _reimportAction=actionObj;
}

/**
 * Sets whether the reimport happens within the workspace.
 */
void set_reimportWithinVA(boolean val) {
  this._reimportWithinVA = val;
}

/**
     * Specify the project into which the code is being generated,
     * and find the workspace project that refers to it.
     */
public void specifyProject(Element generateProject) {
      m_generateProject = generateProject;
      boolean done = false;

      //Utility to find the WksProject I need.
      ElementVector wksElems=((BaseModel)m_model).getElementsByTagName("MRWksProject");

      // Stops at the first workspace project with a reference titled like the project's label;
      // without one, m_generateWks keeps its earlier value.
      for(int i=0; ! done  && i < wksElems.size(); i++) {
         Element curWksElem=( (Element) wksElems.elementAt(i));
         NodeList refList=curWksElem.getElementsByTagName("MRProjectRef");
         for(int j=0; ! done && j < refList.getLength(); j++) {
               Element curRefElem=( (Element) refList.item(j));
               String title=curRefElem.getAttribute("title");
               String projectName=generateProject.getAttribute("xmi.label");
               if(title.equals(projectName)) {
                  m_generateWks=wksElems.item(i);
               done = true;
                } // If its the proper handle to the wks
            }   // for all refLists..
      }      // for all MRWksElems
}

public String stripLastSeqOrChoice(String lbl) {
   if(lbl == null) return null;
   String retVal = lbl;
   // Only one suffix is stripped, whichever of _XMLSeq or _XMLChoice occurs last:
   // "a_XMLSeq1_XMLChoice2" gives "a_XMLSeq1".
   int cut = Math.max(retVal.lastIndexOf("_XMLSeq"), retVal.lastIndexOf("_XMLChoice"));
   if(cut != -1){
     retVal = retVal.substring(0,cut);
   }
   return retVal;
}

}
