/*
 * Wraps an MRElement DOM node of an imported message model and links it to the simple or compound
 * reference it contains, so the importer can walk, compare, print and prune the element tree.
 * imElementFactory is the entry point: it either reuses an instance already registered with the
 * IMModelRoot or builds a new one, and then calls integrate, which patches the reference in
 * duplicate mode. Building wraps the first MRCompoundRef found under the node, or else the first
 * MRSimpleRef. The static duplicate methods copy an element into a target model and reuse copies
 * recorded by xmi.label in the root's table of available elements. cleanUp and print use per-root
 * processed and printed marks so an element shared by several parents is handled once, and
 * replaceTypeForJava swaps this element's type for the one a compared element uses.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.webdav.UUID;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IMElement extends IMModelBase {

  private static final String copyright =
    "Licensed Material - Property of Acme \n" +
    "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Acme Co. 2000 " +
    "- All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Acme Co.";

  private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMElement";

  /**
   * The wrapper for the element's single type reference; build sets it from the first
   * MRCompoundRef or MRSimpleRef under the node, replaceTypeForJava may replace it, and it stays
   * null when the node has neither kind.
   */
  private IMNonElementReference _reference = null;

  /**
   * Builds a bare wrapper with no parent that is neither registered with the root nor built;
   * imElementFactory uses it only as a key to look up an instance already in use.
   */
  public IMElement(Element document, IMModelRoot root) {
    super(document, root, null);
  }

  public IMElement(Element document, IMModelRoot root, IMModelBase parent) {
    super(document, root, parent);
    // Registration happens before build, so any lookup the root makes while the nested references
    // are being built already sees this instance.
    root.setUsedStuff(this);
    build();
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelBase#build()
   */
  public void build() {
    super.build();
    // getElementsByTagName searches all descendants, not only direct children, and a compound
    // reference takes precedence: a node holding both kinds gets only an IMCompoundRef wrapper.
    NodeList compoundRefs = _document.getElementsByTagName("MRCompoundRef");
    if (compoundRefs.getLength() > 0) {
      _reference = IMCompoundRef.imCompoundRefFactory((Element) compoundRefs.item(0), _root, this);
    }
    else {
      NodeList simpleRefs = _document.getElementsByTagName("MRSimpleRef");
      if (simpleRefs.getLength() > 0) {
        _reference = IMSimpleRef.imSimpleRefFactory((Element) simpleRefs.item(0), _root, this);
      }
    }
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelBase#cleanUp()
   */
  public void cleanUp() {
    // The processed mark is set before shouldCleanup is consulted, so an element reached again
    // through another parent is skipped whether or not it was deleted the first time.
    if (_root.getProcessedStuff(this) != null)
      return;
    _root.setProcessedStuff(this);
    if (!shouldCleanup())
      return;
    // Nested content is cleaned first, and only then is the element's own entity deleted from the
    // model.
    if (_reference != null)
      _reference.cleanUp();
    if (_document != null)
      ((BaseModel) _model).deleteEntity(_document);
  }

  /**
   * @param sourceElement
   * @param targetModel
   * @param parent
   * @return
   */
  public static Element duplicate(Element sourceElement, DevelopmentModel targetModel, Element parent) {
    //handle duplicates in source model
    Element dupElem = (Element) IMModelRoot.get_availableElements().get(sourceElement.getAttribute("xmi.label"));
    // An element whose xmi.label already has a copy in the root's available-elements table is
    // returned as is, so each label is copied at most once and later callers share that copy; the
    // new copy is registered at the end of this method.
    if (dupElem != null) {
      return dupElem;
    }

    // The new entity must already contain an MRBase_identifier child and an XML Wire Format
    // attribute group holding an XML Name attribute, because both are read below without null
    // checks; the copy gets a new xmi.uuid rather than the source's.
    Element element = ((BaseModel) targetModel).createEntity(IMModelBase.getRootElementNode(), "MRElement");
    element.setAttribute("xmi.label", sourceElement.getAttribute("xmi.label"));

    NodeList idents = sourceElement.getElementsByTagName("MRBase_identifier");

    //Change old identifier for the new reference
    Element identifier = (Element)element.getElementsByTagName("MRBase_identifier").item(0);
    identifier.setAttribute("value", ((Element)idents.item(0)).getAttribute("value"));

    element.setAttribute("icon", sourceElement.getAttribute("icon"));
    element.setAttribute("xmi.uuid", new UUID().toString());
    IMModelBase.historyDriver(element);

    //Setting the XML Name to the element label
    Element attGroupWire = ((Element)IMModelBase.getAGsFromElem(element).get("XML Wire Format"));
    Hashtable dupAttrs = IMModelBase.getAttributes(attGroupWire);
    ((Element)dupAttrs.get("XML Name")).setAttribute("value", sourceElement.getAttribute("xmi.label"));

    //Cloned the reference information
    String refType = "";

    // Picks the first reference under the source and prefers MRCompoundRef; for a source with
    // neither kind, refType stays empty and no reference is copied.
    NodeList sourceRefs = sourceElement.getElementsByTagName("MRCompoundRef");
    if (sourceRefs.getLength() > 0) {
      refType = "MRCompoundRef";
    }
    else {
      sourceRefs = sourceElement.getElementsByTagName("MRSimpleRef");
      if (sourceRefs.getLength() > 0) {
        refType = "MRSimpleRef";
      }
    }

    Element sourceSubElem = null;
    if (sourceRefs.getLength() > 0) {
      sourceSubElem = (Element) sourceRefs.item(0);
    }

    Element newSubElem = null;
    if ("MRCompoundRef".equals(refType)) {
      newSubElem = IMCompoundRef.duplicate(sourceSubElem, targetModel, element);
    }
    else if ("MRSimpleRef".equals(refType)) {
      newSubElem = IMSimpleRef.duplicate(sourceSubElem, targetModel, element);
    }

    // Whichever kind of reference was copied, it replaces the first MRSimpleRef in the new entity,
    // and only when the entity has one; the element is then added under the root element node.
    NodeList targetRefs = element.getElementsByTagName("MRSimpleRef");
    if (targetRefs.getLength() > 0) {
      element.replaceChild(newSubElem, (Element) targetRefs.item(0));
    }
    ((BaseModel) targetModel).addEntity(IMModelBase.getRootElementNode(), element);

    IMModelRoot.addAvailableElement(element);
    return element;
  }

  /**
   * @param sourceElement
   * @param targetModel
   * @param parent
   * @param root
   * @param compound
   * @return
   */
  public static Element duplicate(
    Element sourceElement,
    DevelopmentModel targetModel,
    Element parent,
    IMModelRoot root,
    IMCompound compound) {
    //handle duplicates in source model
    Element dupElem = (Element) IMModelRoot.get_availableElements().get(sourceElement.getAttribute("xmi.label"));
    // Works like the three-argument duplicate except for compound references: when the root
    // already holds a container for the given compound, the copy points at it instead of
    // duplicating the compound again.
    if (dupElem != null) {
      return dupElem;
    }

    Element element = ((BaseModel) targetModel).createEntity(IMModelBase.getRootElementNode(), "MRElement");
    element.setAttribute("xmi.label", sourceElement.getAttribute("xmi.label"));

    NodeList idents = sourceElement.getElementsByTagName("MRBase_identifier");

    //Change old identifier for the new reference
    Element identifier = (Element)element.getElementsByTagName("MRBase_identifier").item(0);
    identifier.setAttribute("value", ((Element)idents.item(0)).getAttribute("value"));

    element.setAttribute("icon", sourceElement.getAttribute("icon"));
    element.setAttribute("xmi.uuid", new UUID().toString());
    IMModelBase.historyDriver(element);

    //Setting the XML Name to the element label
    Element attGroupWire = ((Element)IMModelBase.getAGsFromElem(element).get("XML Wire Format"));
    Hashtable dupAttrs = IMModelBase.getAttributes(attGroupWire);
    ((Element)dupAttrs.get("XML Name")).setAttribute("value", sourceElement.getAttribute("xmi.label"));

    //Cloned the reference information
    String refType = "";

    NodeList sourceRefs = sourceElement.getElementsByTagName("MRCompoundRef");
    if (sourceRefs.getLength() > 0) {
      refType = "MRCompoundRef";
    }
    else {
      sourceRefs = sourceElement.getElementsByTagName("MRSimpleRef");
      if (sourceRefs.getLength() > 0) {
        refType = "MRSimpleRef";
      }
    }

    Element sourceSubElem = null;
    if (sourceRefs.getLength() > 0) {
      sourceSubElem = (Element) sourceRefs.item(0);
    }

    Element newSubElem = null;
    if ("MRCompoundRef".equals(refType)) {
      // reference an existing compound container if the root has one, otherwise duplicate the reference
      Element newCompoundOrContainer = root.findElementOrCompoundContainer(compound, "MRCompound");
      if (newCompoundOrContainer != null) {
        newSubElem = ((BaseModel) targetModel).createReference(newCompoundOrContainer);
      }
      else
        newSubElem =
          IMCompoundRef.duplicate(sourceSubElem, targetModel, element, root, compound);
    }
    else if ("MRSimpleRef".equals(refType)) {
      newSubElem = IMSimpleRef.duplicate(sourceSubElem, targetModel, element);
    }

    NodeList targetRefs = element.getElementsByTagName("MRSimpleRef");
    if (targetRefs.getLength() > 0) {
      element.replaceChild(newSubElem, (Element) targetRefs.item(0));
    }
    ((BaseModel) targetModel).addEntity(IMModelBase.getRootElementNode(), element);

    IMModelRoot.addAvailableElement(element);
    return element;
  }

  public IMCompound getChildCompound() {
    return _reference.getChildCompound();
  }

  public IMSimple getChildSimple() {
    return _reference.getChildSimple();
  }

  public IMModelBase getComposite() {
    return _reference.getComposite();
  }

  public IMNonElementReference get_reference() {
    return _reference;
  }

  /**
   * @param originalDoc
   * @param root
   * @param parent
   * @return
   */
  public static IMElement imElementFactory(
    Element originalDoc,
    IMModelRoot root,
    IMModelBase parent) {
    IMElement newStuff = null;
    Element document = originalDoc;

    // In duplicate mode the node is swapped for the copy already recorded under the same
    // xmi.label, if there is one, and a new wrapper is always built around it.
    if (root.is_duplicateMode()) {
      Element availDoc =
        (Element) IMModelRoot.get_availableElements().get(document.getAttribute("xmi.label"));
      document = (availDoc != null) ? availDoc : document;
    }
    else {
      // Outside duplicate mode, the probe wrapper is used to fetch an instance already registered
      // with the root; when one exists, the parent is added to it instead of building again, so
      // one wrapper can have several parents.
      IMElement tempStuff = new IMElement(document, root);
      newStuff = root.getUsedStuff(tempStuff);
    }

    if (newStuff == null)
      newStuff = new IMElement(document, root, parent);
    else
      newStuff.add_parent(parent);
    // integrate runs on new and reused instances alike.
    newStuff.integrate();
    return newStuff;
  }

  public void integrate() {
    // Acts only in duplicate mode, when the root has a temporary duplicate compound, this
    // element's child compound is that same instance, and the node has an MRCompoundRef wrapped by
    // an IMCompoundRef; in every other case the node is left unchanged.
    if (!_root.is_duplicateMode())
      return;

    IMModelBase tempCompound = _root.get_tempDuplicateCompound();
    if (tempCompound == null)
      return;

    if (_reference == null || getChildCompound() != tempCompound)
      return;

    NodeList compoundRefs = _document.getElementsByTagName("MRCompoundRef");
    if (compoundRefs == null || compoundRefs.getLength() == 0)
      return;

    if (!(_reference instanceof IMCompoundRef))
      return;

    // delete the document's compound reference, and replace it with a reference to the
    // original duplicate-mode compound document
    Element compoundDoc = tempCompound.get_document();
    // A new reference to the temporary compound's node has its values stored into the existing
    // wrapper, and the wrapper's node then replaces the first MRCompoundRef under this element.
    Element compoundRefDoc = ((BaseModel) _model).createReference(compoundDoc);
    _reference.storeElementValues(compoundRefDoc);
    _document.replaceChild(_reference.get_document(), (Element) compoundRefs.item(0));
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelBase#print()
   */
  void print(String indention) {
    // The printed mark keeps a shared element from being printed again under a second parent; the
    // reference is printed indented by two more spaces.
    if (_root.getPrintedStuff(this) != null)
      return;
    printCommon(indention);
    _root.setPrintedStuff(this);
    if (_reference != null) {
      _reference.print(indention + "  ");
    }
  }

  /**
   * @param compareElem
   */
  public void replaceTypeForJava(IMElement compareElem) {
    // Does nothing when either element lacks a reference or when both references have the same
    // title; otherwise this element gets its own copy of the type the compared element refers to.
    if (compareElem == null) {
      return;
    }

    IMModelBase compareReference = compareElem.get_reference();

    if (_reference == null || compareReference == null) {
      return;
    }

    // The old reference node is kept before _reference is reassigned, because afterwards
    // get_document would return the new node and replaceNode could no longer find the old one.
    Element lRefNode = _reference.get_document();

    // get the types as Strings
    String lTypeName = _reference.getTitle();
    String cTypeName = compareReference.getTitle();

    //(Note - If types are the same there is no need to make any changes)
    if (cTypeName.equals(lTypeName)) {
      return;
    }
    else {
      if (compareReference instanceof IMSimpleRef) {
        IMSimpleRef simpleRef = (IMSimpleRef) compareReference;
        IMModelBase simpleDoc = simpleRef.get_resolvedSimple();
        if (simpleDoc == null) {
          return;
        }
        Element cSimple = simpleDoc.get_document();
        // clone the simple, create a simple ref
        // and point to this cloned simple
        Element dSimple = IMSimple.duplicate(cSimple, _model, null);

        //create a reference to this simple
        Element dSimpleRef = ((BaseModel) _model).createReference(dSimple);

        //create the new IMSimpleRef
        _reference = IMSimpleRef.imSimpleRefFactory(dSimpleRef, _root, this);

        // replace the old reference node with the new one
        ((BaseModel) _model).replaceNode(lRefNode, dSimpleRef);

        // The History and Java attribute groups of this element are replaced
        // with the ones from the compared element.
        NodeList attGroups = _document.getElementsByTagName("AttributeGroup");
        Element historyGroup = null;
        Element javaGroup = null;

        if (attGroups != null) {
          int i = 0;
          String label;
          // Groups are matched on xmi.label ignoring case, so "History" and "JAVA" both match; if
          // several groups share a label, the last one in document order is kept.
          for (i = 0; i < attGroups.getLength(); i++) {
            Element att = (Element) attGroups.item(i);
            label = att.getAttribute("xmi.label");
            if (label != null) {
              if (label.toUpperCase().equals("HISTORY")) {
                historyGroup = att;
              }
              else if (label.toUpperCase().equals("JAVA")) {
                javaGroup = att;
              }
            }

          }
        }

        NodeList cAttGroups = compareElem.get_document().getElementsByTagName("AttributeGroup");
        Element cHistoryGroup = null;
        Element cJavaGroup = null;
        if (cAttGroups != null) {
          int i = 0;
          String label;
          for (i = 0; i < cAttGroups.getLength(); i++) {
            Element att = (Element) cAttGroups.item(i);
            label = att.getAttribute("xmi.label");
            if (label != null) {
              if (label.toUpperCase().equals("HISTORY")) {
                cHistoryGroup = att;
              }
              else if (label.toUpperCase().equals("JAVA")) {
                cJavaGroup = att;
              }
            }

          }
        }

        // Each group is swapped only when both elements have it; a group missing on either side
        // leaves this element's group as it was.
        if (cHistoryGroup != null && historyGroup != null) {
          ((BaseModel) _model).replaceNode(historyGroup, cHistoryGroup);
        }

        if (cJavaGroup != null && javaGroup != null) {
          ((BaseModel) _model).replaceNode(javaGroup, cJavaGroup);
        }

      }
      else if (compareReference instanceof IMCompoundRef) {
        // For a compound type only the reference is replaced and the attribute groups are not
        // touched; an unresolved compound leaves the element unchanged.
        IMCompoundRef cRef = (IMCompoundRef) compareReference;
        IMModelBase compModelBase = cRef.get_resolvedCompound();
        if (compModelBase == null) {
          return;
        }

        Element cComp = compModelBase.get_document();

        // clone the compound, create a compound ref
        // and point to this cloned compound
        Element dComp = IMCompound.duplicate(cComp, _model);

        //create a reference to this compound
        Element dCompoundRef = ((BaseModel) _model).createReference(dComp);

        //create the new IMCompoundRef
        _reference = IMCompoundRef.imCompoundRefFactory(dCompoundRef, _root, this);

        // replace the old reference node with the new one
        ((BaseModel) _model).replaceNode(lRefNode, dCompoundRef);

      }
      else {
        // A reference of any other kind is passed to handleException, and the element is left
        // unchanged.
        handleException("Exception in replaceTypeForJava::IMElement");
      }
    }
    return;
  }

  public void replaceTypeForJava_backup(IMElement compareElem) {
    // A narrower form of replaceTypeForJava: it acts only when both references are IMSimpleRef and
    // their titles differ, and it copies no attribute groups.
    if (compareElem == null) {
      return;
    }
    
    if (!(_reference instanceof IMSimpleRef))
      return;

    IMModelBase compareReference = compareElem.get_reference();

    if (compareReference == null) {
      return;
    }

    if (!(compareReference instanceof IMSimpleRef)) {
      return;
    }
    

    IMSimpleRef compareSimpleRef = (IMSimpleRef) compareElem.get_reference();

    Element lRefNode = _reference.get_document();

    // get the types as Strings
    String lTypeName = _reference.getTitle();
    String cTypeName = compareSimpleRef.getTitle();

    //(Note - If types are the same there is no need to make any changes)
    if (cTypeName.equals(lTypeName)) {
      return;
    } else {
        IMModelBase cSimple = compareSimpleRef.get_resolvedSimple();
        if (cSimple == null)
          return;
        
        // clone the simple, create a simple ref
        // and point to this cloned simple
        Element dSimple = IMSimple.duplicate(cSimple.get_document(), _model, null);
        
        //create a reference to this simple
        Element dSimpleRef = ((BaseModel) _model).createReference(dSimple);

        //create the new IMSimpleRef
        _reference = IMSimpleRef.imSimpleRefFactory(dSimpleRef, _root, this);

        // replace the old reference node with the new one
        ((BaseModel) _model).replaceNode(lRefNode, dSimpleRef);

    }
    return;
  }

public boolean shouldCleanup() {
  // Keeps the element only when the compare root has a matching used element backed by the very
  // same DOM node; with no match, or a match on a different node, cleanUp may delete it.
  IMElement compareRoot = _root.get_compareRoot().getUsedStuff(this);
  return (compareRoot == null) ? true : (compareRoot.get_document() != _document);
}

}
