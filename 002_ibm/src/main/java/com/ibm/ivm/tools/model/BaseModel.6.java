package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivm.tools.app.Trace;
import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ElementDecl;
import com.ibm.xml.parser.InsertableElement;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This abstract class defines a collection of common interface methods used 
 * to access XML documents. 
 * <p>
 * Although concrete xml models can use varying access techniques to read and 
 * write the xml document(s) that it represents, the underlying structure of
 * all xml documents is by the definition an XML DOM Element tree.  
 * </p><p>
 * These common methods are placed in the abstract class as methods with out an 
 * implementation and therefore must be implemented by the actual impelmentation 
 * class.
 * </p>
 */
public abstract class BaseModel
implements AbstractModel, IBaseModel, IModelAugmentor, IMessageKey  {
  /**
   * A Document refers to the root entity of an XML file, the actual searlized 
   * object.
   */
  protected Document m_Document;

  /**
   * RootElement refers to the root (usually document) XML elment of a 
   * serialized object.  This reference is cached to alieviate the need to 
   * constantly lookup and obtain this reference.
   */
  protected Element m_RootElement;
  /**
   * The Document Type Definition (DTD) of the loaded document, used to 
   * determine which elements may be inserted or appended.
   */
  protected DTD m_dtd;
  
  /**
   * The XMI Content element refers to the document content of an XML file, the 
   * actual searlized object.<br>
   * This value is cached to alieviate the need to constantly lookup and obtain
   * this value.
   */
  protected Element m_XmiContent;
  /**
   * The model data state is used internally to keep track of the state of the 
   * data. 
   * <p>
   * This value is initilized to 0 (unloaded).<br>
   * Once a model is loaded, this value is set to 2 (clean), and once a 
   * document is locked it is set to 3.
   * </p>
   */
  protected int m_ModelDataState = 0;

  /**
   * This repository interface defines a set of methods which are used to read 
   * and write xml documents from and to a repository.
   */
  protected IRepository m_Repository;
  /**
   * This internal flag is used to determine if the model is using a Web (0) 
   * or a Workspace (1) repository.
   */
  protected int m_RepositoryType;

  /**
   * Documents created within this model, keyed by their XLink attribute.
   */
  protected Hashtable m_NewDocuments = new Hashtable();

  /**
   * Documents opened within this model, keyed by their XLink attribute.
   */
  protected Hashtable m_OpenedDocuments = new Hashtable();
  
  /**
   * This method accepts an xml Element and a string reference which represents 
   * the element name wher that the source XML element belongs to, and returns
   * a boolean <code>true</code> when the child element can be inserted into the
   * source element.
   * Otherwise, this method return <code>false</code> to the caller.
   *
   * @param XmlElement xmlElement - refers to the source XML DOM element that 
   * will receive a child element provided within the <code>elementName</code>
   * parameter.
   *
   * @param String elementName - refers to the name of the element to be used 
   * during the test for insertion of a child element.
   *
   * @param ElementAugmentor elementAugmentor - refers to the instance of 
   * element augmentor that contributed to the definition of the element.
   *
   * @return boolean <code>true</code> when the specified document element can 
   * support the insertion if a more specific element specified by within the 
   * elementName parameter, and <code>false</code> otherwise.
   */
  public boolean isInsertable(Element xmlElement, String elementName,
  ElementAugmentor elementAugmentor) {

    boolean result = false; // assume that the insertion can not be performed.
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // validate incoming argument(s).
    /************************************************************************/
    if (elementAugmentor == null) {
      String methodName = this.getClass().getName() + ".isInsertable";
      String detail = messages.getString("C3ML0006",
        methodName);
      throw new ToolsModelException(detail);
    }

    /************************************************************************/
    // resolve the parent element to its actual insertable reference.
    /************************************************************************/
    if (ToolsModelUtil.isReference(xmlElement)) {
      // A stale reference cannot be resolved to its target, so it is treated as not insertable
      // rather than resolved.
      if (isReferenceStale(xmlElement)) {
        return false;
      }
      
      xmlElement = resolveReference(xmlElement);
    }
    
    // After resolution the target must belong to a document; without an owner document there is no
    // DTD context to test against, so this fails loudly instead of returning false.
    if (xmlElement.getOwnerDocument() == null) {
      String detail = messages.getString("C3ML0016",
        xmlElement.getAttribute("xmi.label"));
      throw new ToolsModelException(detail);
    }

    /************************************************************************/
    // Search the child positions of the target element for a position where 
    // the element may be inserted.
    /************************************************************************/
    int childPosition = 0; // Start by searching the root node for insertion.
    int numberChildren  = 0;

    NodeList xmlChildRequest       = xmlElement.getChildNodes();
    numberChildren = xmlChildRequest.getLength();

    boolean useInsertionOrder = true;
    String parentElementName = xmlElement.getTagName();
    // The DTD's content type drives the search strategy: for content type 4 the child position
    // matters only when the content model string contains a ',' (a sequence); otherwise any
    // position is equivalent, so a single check at position 0 suffices.
    int contentType = m_dtd.getContentType(parentElementName);
    // For this content type, the position only matters when the content 
    // model is a sequence.
    if ( contentType == 4 ) {
      useInsertionOrder = (
        (m_dtd.getContentModel(parentElementName).toString().indexOf(",") < 0)
        ? false
        : true
      );      
    }
    if ( useInsertionOrder ) {
      childSearchLoop : 
      while (childPosition <= numberChildren) {
        // The appendable table is rebuilt for every position because
        // getInsertableElementsForValidContent fills it in for the position being tested.
        Hashtable appendableElements = m_dtd.prepareTable(xmlElement.getTagName());
        // The cast requires the element to be a TXElement; a DOM element from another parser
        // implementation throws ClassCastException here.
        Hashtable insertableElements = m_dtd.getInsertableElementsForValidContent(
          (TXElement)xmlElement, childPosition, appendableElements);
        if ( insertableElements != null ) {
          /******************************************************************/
          // Test to determine if the node has the ability to perform the 
          // insertion. 
          // If the insertion is supported, break out and return true; 
          // otherwise, continue
          // with the next node.
          /******************************************************************/
          Enumeration enumeration = insertableElements.elements();
          InsertableElement elem = null;
          while  ( enumeration.hasMoreElements() ) {
            elem = (InsertableElement)enumeration.nextElement();
            // An entry with the right name is not enough; its status must also be true for the
            // element to be insertable at this position.
            if ( elem.name.equals(elementName) && elem.status ) {
              result = true;
              break childSearchLoop;
            }
          }
        }
        childPosition++;
      }
    } else {
      // Start by searching the parent node for insertion.
      Hashtable appendableElements = m_dtd.prepareTable(xmlElement.getTagName());
      Hashtable insertableElements = m_dtd.getInsertableElementsForValidContent(
        (TXElement)xmlElement, childPosition, appendableElements);
      if ( insertableElements != null ) {
        Enumeration enumeration = insertableElements.elements();
        InsertableElement insertable = null;
        while  ( enumeration.hasMoreElements() ) {
          insertable = (InsertableElement)enumeration.nextElement();
          if ( insertable.name.equals(elementName) && insertable.status ) {
            result = true;
            break;
          }
        }
      }
    }
    return (result);
  }
  /**
   * This method checks to see if the document that one of the IRootElement
   * objects represent is currently <code>locked</code>.
   * <p>
   * This methodwill look up the shared document using on the IRootElement
   * and then ask the underlying repository if the actual model document type 
   * is currnetly locked.
   * </p>
   *
   * @param Element xmlElement - This parameter is the interface a reference to 
   * the object who's actual document will be looked-up and tested to see if it
   * is  currently locked.
   *
   * @return boolean - This value will return true is the IRoot object is
   * currently locked, and false if this representation of the document is
   * currently not locked.
   */
  public boolean isLocked(Element xmlElement) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate incomming arguments
    /************************************************************************/
    if (xmlElement == null) {
      String baseName = this.getClass().getName();
      String msgText = baseName + ".isLocked";
      String detailMsg = messages.getString("C3ML0006", 
        msgText);
      throw new ToolsModelException(detailMsg);
    }

    // Lock queries are only supported for the Web repository (type 0); a Workspace repository
    // (type 1) rejects the call.
    if (isUsingWorkspaceRepository()) {
      String className = this.getClass().getName();
      String detail = className + ".isLocked";
      String detailMsg = messages.getString("C3ML0005", 
        detail);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Determine if the IRoot Object is a reference and if yes, then resolve
    // the reference using the shared model file.
    /************************************************************************/
    if (ToolsModelUtil.isReference(xmlElement)) {
      xmlElement = resolveReference(xmlElement);
    }

    /************************************************************************/
    // Using the resolve Xlink object ask the shared file if the document is
    // locked.
    /************************************************************************/
    XLink address = new XLink(xmlElement, false);
    String fileReference = address.getRelativePath();
    return (m_Repository.isDocumentLocked(fileReference, address));
  }

  /**
   * This method checks to see if the document that one of the IRootElement
   * objects represent is currently <code>locked</code> by the current user.
   * <p>
   * This methodwill look up the shared document using on the IRootElement
   * and then ask the underlying repository if the actual model document type 
   * is currnetly locked by the current user.
   * </p>
   *
   * @param Element xmlElement - This parameter is the interface a reference to 
   * the object who's actual document will be looked-up and tested to see if it
   * is  currently locked.
   *
   * @return boolean - This value will return true is the IRoot object is
   * currently locked by the current user, and false otherwise.
   */
  public boolean isLockedbyMe(Element xmlElement) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate incoming arguments
    /************************************************************************/
    if (xmlElement == null) {
      String baseName = this.getClass().getName();
      // The method name in the message reads ".isLocked" even though this is isLockedbyMe.
      String msgText = baseName + ".isLocked";
      String detailMsg = messages.getString("C3ML0006", 
        msgText);
      throw new ToolsModelException(detailMsg);
    }

    if (isUsingWorkspaceRepository()) {
      String className = this.getClass().getName();
      String detail = className + ".isLocked";
      String detailMsg = messages.getString("C3ML0005", 
        detail);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Determine if the IRoot Object is a reference and if yes, then resolve
    // the reference using the shared model file.
    /************************************************************************/
    if (ToolsModelUtil.isReference(xmlElement)) {
      xmlElement = resolveReference(xmlElement);
    }

    /************************************************************************/
    // Using the resolve Xlink object ask the shared file if the document is
    // locked by the current user.
    /************************************************************************/
    XLink address = new XLink(xmlElement, false);
    String fileReference = address.getRelativePath();
    return (m_Repository.isDocumentLockedByMe(fileReference, address));
  }

  /**
   * Iterate the names of all i children of an ElementVector and determine if 
   * any of those names is equal to the entity name that was passed into this 
   * method (@param name).  
   * 
   * @param elements
   * @param entityName - the name that we are trying to locate in the list of 
   *    elements.
   *    
   * @param displayName - entity Name to search for when the declaration does 
   * not specify the Name attribute in its DTD declaration.
   * Note: if only the entity name is desired without regard to a specific
   *    displayName. Pass an empty string ("") into this argument.
   *    
   * @return boolean - <code>true</code> if the specified acceptInsert 
   * ElementVector (parent) contains an element equeal to the "name" specified 
   * within this method invocation.
   */
  public boolean isNameInList(ElementVector elements, String entityName, 
  String displayName) {
    for (int index = 0; index < elements.getLength(); index++) {
      Element elem = elements.item(index);
      String tagName = null;

      if (ToolsModelUtil.isReference(elem)){
        tagName = ToolsModelUtil.getEntityFromReference(elem);
      } else {
        tagName = elem.getTagName();
      }
      
      // A tag match alone does not count. For reference and identifiable entity names, only
      // reference elements whose title equals displayName match. For any other name, only plain
      // elements whose display name equals displayName match.
      if (tagName.equals(entityName)) {
        if (ToolsModelUtil.isReference(entityName)) {
          if (ToolsModelUtil.isReference(elem)) {
            String title = elem.getAttribute("title");
            if (title.equals(displayName)) {
              return true;
            }
          }          
        } else if (isIdentifiableElement(entityName)) {
          if (ToolsModelUtil.isReference(elem)) {
            String title = elem.getAttribute("title");
            if (title.equals(displayName)) {
              return true;
            }
          }
        } else {
          if ( !ToolsModelUtil.isReference(elem) && !isIdentifiableElement(elem) ) {            
            if ( getElementDisplayName(elem).equals(displayName) ) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Iterate the names of all i children of a ModelNodeList and determine if 
   * any of those names is equal to the entity name that was passed into this 
   * method (@param name).  
   * 
   * @param nodes
   * @param elementDescription - the name that we are trying to locate in the 
   *    list of elements.
   *    
   * @param title - entity Name to search for when the declaration does 
   * not specify the Name attribute in its DTD declaration.
   * Note: if only the entity name is desired without regard to a specific
   *    displayName. Pass an empty string ("") into this argument.
   *    
   * @return boolean - <code>true</code> when the specified node list contains
   * and element qualified by the tagName within the argument
   * elementDescription.
   */
  public boolean isNameInList(
    NodeList nodes, String elementDescription, String title) {
    for (int index = 0; index < nodes.getLength(); index++) {
      Node currentNode = nodes.item(index);
      // Node type 1 is ELEMENT_NODE; text, comment and other nodes are skipped before the cast to
      // Element.
      if ( currentNode.getNodeType() != 1 ) {
        continue;
      }
      
      Element elem     = (Element)currentNode;
      
      String tagName = null;
      if ( ToolsModelUtil.isReference(elem) ){
        tagName = ToolsModelUtil.getEntityFromReference(elem);
      } else {
        tagName = elem.getTagName();
      }
      if (tagName.equals(elementDescription)) {
        if (ToolsModelUtil.isReference(elementDescription)) {
          if (ToolsModelUtil.isReference(elem)) {
            String elemTitle = elem.getAttribute("title");
            if (elemTitle.equals(title)) {
              return true;
            }
          }          
        } else if (isIdentifiableElement(elementDescription)) {
          if (ToolsModelUtil.isReference(elem)) {
            String elemTitle = elem.getAttribute("title");
            if (elemTitle.equals(title)) {
              return true;
            }
          }
        } else {
          if ( !ToolsModelUtil.isReference(elem) && !isIdentifiableElement(elem) ) {            
            if ( getElementDisplayName(elem).equals(title) ) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }


  /**
   * This method determins if the Element element is of type node.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is node, otherwise false
   * is returned.  
   *
   */
  public boolean isNode(Element element) {
    return (isTypeOf(element, "node"));
  }

  /**
   * This method determins if the Element element is of type nodeType.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is nodeType, otherwise 
   * false is returned.  
   *
   */
  public boolean isNodeType(Element element) {
    return (isTypeOf(element, "nodeType"));
  }

  /**
   * This method determins if the Element element is of type port.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is port, otherwise false
   * is returned.  
   *
   */
  public boolean isPort(Element element) {
    return (isTypeOf(element, "port"));
  }

  /**
   * This method determins if the Element element is of type portType.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is portType, otherwise 
   * false is returned.  
   *
   */
  public boolean isPortType(Element element) {
    return (isTypeOf(element, "portType"));
  }

  /**
   * This method determins if the Element element is of type promotedAttribute.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is promotedAttribute, 
   * otherwise false is returned.  
   *
   */
  public boolean isPromotedAttribute(Element element) {
    return (isTypeOf(element, "promotedAttribute"));
  }

  /**
   * This isReference method of a tag name determines if the tag name content 
   * should be treated as a reference entity, that is; the tag name ends with 
   * "Ref" and is declared within the DTD.
   *
   * @param dtd - the DTD used to look up the declaration.
   * @param tagName - a name to determine if the name is a reference.  This value
   *  is typically the name of a tag name of an element.
   */
  private boolean isReference(DTD dtd, String tagName) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate the incomming arguments.
    /************************************************************************/
    if ( dtd == null || tagName == null || tagName.equals("") ) {
      String methodName = getClass().getName() + ".isReference";
      String detailMsg = 
        messages.getString("C3ML0006", methodName);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Determine if the reference is declared within the DTD.
    /************************************************************************/
    ElementDecl refDecl = null;
    // Only names ending in "Ref" can be references, and only when the DTD also declares that name;
    // for example "portRef" counts only if an element declaration for it exists.
    if ( tagName.endsWith("Ref") ) {
      refDecl = dtd.getElementDeclaration(tagName);
    }

    return (refDecl != null);
  }

  private boolean isReference(String tagName) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate the incomming arguments.
    /************************************************************************/
    if (tagName == null || tagName.equals("")) {
      String methodName = getClass().getName() + ".isReference";
      String detailMsg = 
        messages.getString("C3ML0006", methodName);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Determine if the reference is declared within the DTD.
    /************************************************************************/
    ElementDecl refDecl = null;
    if (tagName.endsWith("Ref")){
      // Unlike the overload above, this uses the model's own DTD, so it depends on a document
      // having been loaded.
      refDecl = m_dtd.getElementDeclaration(tagName);
    }

    return (refDecl != null);
  }

  /**
   * This method determins if the Element element is of type referenceAttribute.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is referenceAttribute, 
   * otherwise false is returned.  
   *
   */
  public boolean isReferenceAttribute(Element element) {
    return (isTypeOf(element, "referenceAttribute"));
  }

  /**
   * This method determins if the Element element is of type referenceCollection.
   *
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is referenceCollection, 
   * otherwise false is returned.  
   *
   */
  public boolean isReferenceCollection(Element element) {
    return (isTypeOf(element, "referenceCollection"));
  }

  /**
   * Determine if the specified referenceElement is resolved within the 
   * loaded model.
   *
   * @param refElement An Element that should represent a reference entity, 
   *          that is; an entity containing the href attribute.
   *          
   * @return boolean <code>true</code> when the referenceElement is 
   * resolved within the loaded model.
   *           
   * @throws ToolsModelException
   */
  public boolean isReferenceResolved(Element refElement) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Check the incomming arguments.
    /************************************************************************/
    if ( refElement == null ) {
      String baseName = this.getClass().getName();
      String methodName = baseName + ".isReferenceResolved";
      String detailMsg = 
        messages.getString("C3ML0006", methodName);
      throw new ToolsModelException(detailMsg);
    }

    /************************************************************************/
    // Find the resolved model entity for the given reference.
    /************************************************************************/
    boolean result = false; // assume that the reference is not resolved.

    String tagName = refElement.getTagName();
    String href = refElement.getAttribute("href");
    if ( href == null || href.equals("") ) {
      String displayName = getElementDisplayName(refElement);
      String detailMsg = 
        messages.getString("C3ML0042", tagName, displayName);
      throw new ToolsModelException(detailMsg);
    }

    XLink address = new XLink(href);
    // For the Web repository, a reference counts as resolved only if its document is among those
    // opened or created in this model. The repository itself is never asked, so this can return
    // false where isReferenceStale would report the document as not stale.
    if (isUsingWebRepository()) {
      String fileRef = address.toAttribute();
      if ( m_OpenedDocuments.containsKey(fileRef) ) {
        return (true); // The document is opened
      } else if ( m_NewDocuments.containsKey(fileRef)) {
        return (true); // The document is a new document within this workspace.
      }
    } else {
      // For the Workspace repository, every document lives in the single loaded content, so
      // resolution means finding the addressed element under XMI.content.
      result = findElement(m_XmiContent, address) != null;
    }

    return (result);
  }

  /**
   * Given a link reference within this loaded model, determine if this document 
   * exists on the filesystem.
   * <p>
   * <ul>
   * <li>If we are using a WorkspaceRepository, we simply attept to find the 
   * element bythe x-link reference.</li>
   * <li>If we are using a WebRepository, we first traverse our internal lists
   * to determine if the document exists within this workspace.</li>
   * <li>Next, if the document does not currently exist, we ask the repository
   * if the document exists on the file system.</p>
   * </ul>
   * </p>
   *
   * @param xlinkReference - an XLink reference either in XML format or other
   *  string format that contins the the document reference and the search
   *  point within the related document.
   *
   * @return boolean - <code>true</code> when the document can not be found, 
   * <code>false</code> when the document can be found.
   */
  public boolean isReferenceStale(String xlinkReference) {
    ModelMessages messages = ModelMessages.getInstance();
    // The result is true when the document cannot be found, so callers treat true as "stale".
    boolean result = true;

    if ( xlinkReference == null || xlinkReference.equals("") ) {
      String className = this.getClass().getName();
      String detailMsg = messages.getString("C3ML0006",
        className + ".isReferenceStale");
      throw new ToolsModelException(detailMsg);
    }
    XLink address = new XLink(xlinkReference);

    if (isUsingWebRepository()) {
      String fileRef = address.toAttribute();
      if ( m_OpenedDocuments.containsKey(fileRef) ) {
        result = false; // The document is opened
      } else if ( m_NewDocuments.containsKey(fileRef) ) {
        result = false; // The document is a new document within this workspace.
      } else {
        String docLoc = address.getRelativePath();
         // This is checked only after both in-memory tables miss, so documents opened or created
         // in this session never reach the repository lookup.
         result = ! m_Repository.documentExists(docLoc, address);
      }
    } else {
      Element xlinkElem = findElement(m_XmiContent, address);
      result = (xlinkElem == null);
    }

    return (result);
  }


  /**
   * Given a reference element within this loaded model, determine if the 
   * document it refers to exists on the filesystem.
   * <p>
   * <ul>
   * <li>If we are using a WorkspaceRepository, we simply attept to find the 
   * element bythe x-link reference.</li>
   * <li>If we are using a WebRepository, we first traverse our internal lists
   * to determine if the document exists within this workspace.</li>
   * <li>Next, if the document does not currently exist, we ask the repository
   * if the document exists on the file system.</p>
   * </ul>
   * </p>
   *
   * @param xmlElement - a reference element whose href attribute contains 
   *  the document reference and the search point within the related document.
   *
   * @return boolean - <code>true</code> when the document can not be found, 
   * <code>false</code> when the document can be found.
   */
  public boolean isReferenceStale(Element xmlElement) {
    ModelMessages messages = ModelMessages.getInstance();
    boolean result = true;

    if ( xmlElement == null ) {
      String className = this.getClass().getName();
      String detailMsg = messages.getString("C3ML0006",
        className + ".isReferenceStale");
      throw new ToolsModelException(detailMsg);
    }
    
    String tagName = xmlElement.getTagName();
    String href = xmlElement.getAttribute("href");
    if ( href == null || href.equals("") ) {
      String displayName = getElementDisplayName(xmlElement);
      String detailMsg = 
        messages.getString("C3ML0042", tagName, displayName);
      throw new ToolsModelException(detailMsg);
    }
    XLink address = new XLink(href);

    if (isUsingWebRepository()) {
      String fileRef = address.toAttribute();
      if ( m_OpenedDocuments.containsKey(fileRef) ) {
        result = false; // The document is opened
      } else if ( m_NewDocuments.containsKey(fileRef) ) {
        result = false; // The document is a new document within this workspace.
      } else {
        String docLoc = address.getRelativePath();
        result = ! m_Repository.documentExists(docLoc, address);
      }
    } else {
      Element xlinkElem = findElement(m_XmiContent, address);
      result = (xlinkElem == null);
    }

    return (result);
  }

  /**
   * This method determins if the xmlEntity string is of type specified by the
   * elementTypeName element.
   *
   * @param xmlEntity an xmlEntity name to determine if the xmlEntity
   * is of type <code>elementTypeName</code>.
   * @param elementTypeName - This parameter will be used as the type
   * value of an XML element, and will be used to determine if the xmlEntity
   * string is of type elementTypeName.
   *
   * @return boolean - This method will return <code>true</code> when the
   * specified xmlEntity is of type elementTypeName, <code>false</code> otherwise
   */
  protected boolean isTypeOf(String xmlEntity, String elementTypeName) {
    // A throwaway element named elementTypeName is created only to ask the DTD what may be
    // appended to it. The name counts as being of that type when it appears as an appendable child
    // with status true. The element is never attached to the document.
    Document doc = ((Child)m_dtd).getOwnerDocument();
    Element  element = doc.createElement(elementTypeName);

    Hashtable tabTable = new Hashtable();
    Hashtable appendableElements = 
      m_dtd.getAppendableElements((TXElement)element, tabTable);
    if ( appendableElements != null ) {
      Enumeration enumeration = appendableElements.elements();
      InsertableElement insertElement = null;
      while  ( enumeration.hasMoreElements() ) {
        insertElement = (InsertableElement)enumeration.nextElement();
        if ( insertElement.name.equals(xmlEntity) && insertElement.status ) {
          return (true);
        }
      }
    }
    return (false);
  }

  /**
   * This method determins if the Element element is of type elementTypeName.
   *
   * @param element an element to check the value of it's type.
   * @param elementTypeName - This parameter will be used as the type
   * value of an XML element, and will be used to determine if the element
   * is of type <code>elementTypeName</code>.
   *
   * @return boolean - returns <code>true</code> is the element type 
   * if this parameter will be the value of the xml type, otherwise 
   * false is returned.  
   */
  protected boolean isTypeOf(Element element, String elementTypeName) {
    Document doc = element.getOwnerDocument();
    // This creates the probe element in the element's own document, whereas the string overload
    // uses the DTD's owner document.
    Element  elem = doc.createElement(elementTypeName);

    Hashtable tabTable = new Hashtable();
    Hashtable appendableElements = 
      m_dtd.getAppendableElements((TXElement)elem, tabTable);
    if ( appendableElements != null ) {
      Enumeration enumeration = appendableElements.elements();
      InsertableElement insertElement = null;
      while  ( enumeration.hasMoreElements() ) {
        insertElement = (InsertableElement)enumeration.nextElement();
        if ( insertElement.name.equals(element.getNodeName()) 
        && insertElement.status ) {
          return (true);
        }
      }
    }
    return (false);
  }

  /**
   * This method determins if the Element element is of type uneditable.
   * 
   * @param element an element to check the value of it's type.
   *
   * @return boolean - returns true if the element type is uneditable, 
   * otherwise false is returned.  
   *
   */
  public boolean isUneditable(Element element) {
    return (isTypeOf(element, "uneditable"));
  }

  /**
   * This method indicates that the repository that this model is using is the
   * WebRepository.
   * 
   * @return boolean <code>true</code> if the WebRepository is being used, 
   * otherwise <code>false</code>.
   */
  public boolean isUsingWebRepository() {
    return m_RepositoryType == 0;
  }

  /**
   * This method indicates that the repository that this model is using is the
   * WorkspaceRepository.
   *
   * @return boolean <code>true</code> if the WorkspaceRepository is being 
   * used, otherwise <code>false</code>.
   */
  public boolean isUsingWorkspaceRepository() {
    return m_RepositoryType == 1;
  }
  
  /**
   * Parses the given file and loads it as the data of this model.
   *
   * @param aFile - the XML file to load.
   */
  public void load(File aFile) {
    Trace.getTraceObject().logNamedEntry(this, "load");        
    
    try {
      ModelMessages messages = ModelMessages.getInstance();

      /**********************************************************************/
      // Ensure that the incoming argements are not null.
      /**********************************************************************/
      if ( aFile == null) {
        String baseName = this.getClass().getName();
        String methodName = baseName + ".load";
        String detailMsg = messages.getString("C3ML0006",
          methodName);
        throw new ToolsModelException(detailMsg);
      }
  
      if ( ! aFile.exists() ) {
        String detailMsg = 
          messages.getString("C3ML0071", aFile.getAbsolutePath());
        throw new ToolsModelException(detailMsg);
      }

      Trace.getTraceObject().logNamedTraceData(
        this, "load", "Loading file", aFile.getAbsolutePath());
  
      Document document = ToolsModelUtil.parseXMLFile(aFile);
      Element rootElement = document.getDocumentElement();
      if ( rootElement == null) {
        String detailMsg = 
          messages.getString("C3ML0014", aFile.getAbsolutePath());
        throw new ToolsModelException(detailMsg);
      }
  
      // Ensure that the xmi document does not include more than one child.
      Element xmiContent = getElementByTagName(rootElement, "XMI.content");
      int count = 0;
  
      NodeList children = xmiContent.getChildNodes();
      for (int index = 0; index < children.getLength(); index++) {
        if ( children.item(index).getNodeType() == Node.ELEMENT_NODE ) {
          count++;
        }
      }
      if (count > 1){
        String detailMsg = 
          messages.getString("C3ML0073", 
          aFile.getAbsolutePath());
        throw new ToolsModelException(detailMsg);
      }
  
      // Reset happens only after every check has passed, so a file that fails to load leaves the
      // previously loaded model intact.
      reset();
      
      m_Document = document;
      m_RootElement = rootElement;
      // The cast assumes parseXMLFile returns a TXDocument; the DTD is taken from the parsed
      // document, so each load brings its own DTD.
      m_dtd = ((TXDocument)m_Document).getDTD();
      m_XmiContent = xmiContent;

      /**********************************************************************/
      // Expand any collections defined within the metamodel data structure.
      /**********************************************************************/
      expandCollections();

      /*********************************************************************/
      // Update the state to the CLEAN model data state and notify each 
      // contributor that the model data has changed.
      /*********************************************************************/
      m_ModelDataState = 2;
      XMLModelEvent xmlModelEvent = 
        new XMLModelEvent(this, 14, m_RootElement);
      getModelSupport().fireLinkEvent( xmlModelEvent );
    }
    finally{
      Trace.getTraceObject().logNamedExit(this, "load");        
    }
  }

  /**
   * This method is used to create a new blank model document and load it as 
   * the data of this model.
   */
  public void loadEmptyModel() {    
    Trace.getTraceObject().logNamedTrace(
      this, "loadEmptyModel", "Loading empty model");
    ModelMessages messages = ModelMessages.getInstance();
    
    reset();

    /**************************************************************************/
    // Reset all local document data structures.
    /**************************************************************************/
    m_Document   = createEmptyWorkspace();
    m_RootElement = m_Document.getDocumentElement();
    m_dtd = ((TXDocument)m_Document).getDTD();
    // XMI.content is looked up from the newly assigned document, so this must follow the
    // assignments above.
    m_XmiContent   = getElementByTagName("XMI.content");

    // When the root element is null, getElementDisplayName is passed null to build the message
    // text.
    if ( m_RootElement == null) {
      String element = getElementDisplayName(m_RootElement);
      String detailMsg = messages.getString("C3ML0014", element);
      throw new ToolsModelException(detailMsg);
    }
    
    /**************************************************************************/
    // Expand any collections defined within the metamodel data structure.
    /**************************************************************************/
    expandCollections();

    /*********************************************************************/
    // Update the state to the CLEAN model data state and notify each 
    // contributor that the model data has changed.
    /*********************************************************************/
    m_ModelDataState = 2;
    XMLModelEvent xmlModelEvent = 
      new XMLModelEvent(this, 14, m_RootElement);
    getModelSupport().fireLinkEvent( xmlModelEvent );
  }
  
  /**
   * This method will lock the actual document using the shared repository.
   *
   * @param xmlElement - this argument is used to define the document to lock.
   */
  public void lock(Element xmlElement) {
    ModelMessages messages = ModelMessages.getInstance();

    /************************************************************************/
    // Validate incomming arguments
    /************************************************************************/
    if (xmlElement == null){
      String className = this.getClass().getName();
      String detailMsg = messages.getString("C3ML0006",
        className + ".lock");
      throw new ToolsModelException(detailMsg);
    }
    
    // Only reference elements can be locked; the document to lock is found through the reference's
    // target.
    if ( ! ToolsModelUtil.isReference(xmlElement) ) {
      String className = this.getClass().getName();
      String detailMsg = messages.getString("C3ML0005",
        className + ".lock");
      throw new ToolsModelException(detailMsg);
    }
    
    /************************************************************************/
    // Lock the entity.
    /************************************************************************/
    Element resultElement = lockEntity(xmlElement);
    
    /************************************************************************/
    // Update all occurances of the refererence.
    /************************************************************************/
    updateReferences(resultElement);
  }

  /**
   * This method locks the entity through the augmentor registered for its 
   * entity name.
   *
   * @param xmlElement - this argument is used to define the document to lock.
   */
  public Element lockEntity(Element xmlElement) {
    
    String entityName = null;
    if ( ToolsModelUtil.isReference(xmlElement) ) {
      entityName = ToolsModelUtil.getEntityFromReference(xmlElement);
    } else {
      entityName = xmlElement.getTagName();
    }
    // The augmentor registered for the entity name (taken from a reference's entity, or from the
    // tag name) performs the lock; that augmentor decides how this model's locking steps are
    // applied.
    ElementAugmentor augmentor = getAugmentor(entityName);
    return augmentor.lockEntity(this, xmlElement);
  }
  /**
   * This method will lock the actual document that the IRootObject 
   * representsusing the shared repository.
   *
   * @param xmlElement - this argument is used to define the document to lock.
   * @param elementAugmentor the augmentor for this object type.    
   */
  public Element lockEntity(Element xmlElement, ElementAugmentor elementAugmentor) {
    ModelMessages messages = ModelMessages.getInstance();
    Element resultElement = null; 
    /************************************************************************/
    // Locate the associated Xmi document for this IRoot object.
    /************************************************************************/
    if ( ToolsModelUtil.isReference(xmlElement) ){
      Element resolvedElement = resolveReference(xmlElement);
      Document doc = resolvedElement.getOwnerDocument();
      if ( doc == null ) {
        String elemDisplayName = elementAugmentor.getElementDisplayName(this, resolvedElement);
        String detailMsg = messages.getString("C3ML0016",
          elemDisplayName);
        throw new ToolsModelException(detailMsg);
      }

      Element xmiRootElement = doc.getDocumentElement();
      if (xmiRootElement == null){
        String docName = doc.getNodeName();
        String detailMsg = messages.getString("C3ML0014", docName);
        throw new ToolsModelException(detailMsg);
      }

      /**********************************************************************/
      // If the document was created within this model and has not been 
      // saved yet, the lock action is not allowed.
      /**********************************************************************/
      XLink xlink = new XLink(xmiRootElement, false);
      String relativeFileReference = xlink.getRelativePath();
      String rootElementtagName    = xmiRootElement.getTagName();

      // A document created in this model but never saved has no repository copy to lock.
      if ( m_NewDocuments.containsKey(xlink.toAttribute()) ){
        String elemName = elementAugmentor.getElementDisplayName(this, xmiRootElement);
        String detailMsg = messages.getString("C3ML0045", elemName);
        throw new ToolsModelException(detailMsg);
      }

      /**********************************************************************/
      // If the document is new in the repository or is currently locked, 
      // do not allow the lock to occur.
      /**********************************************************************/
      if ( m_Repository.isNewDocument(relativeFileReference, xlink) ) {
        String elemName =  elementAugmentor.getElementDisplayName(this, xmiRootElement);
        String detailMsg = 
          messages.getString("C3ML0013", elemName);
        throw new ToolsModelException(detailMsg);
      }

      if ( m_Repository.isDocumentLocked(relativeFileReference, xlink) ) {
        // The locking information array is expected to hold at least two entries; the first two
        // are placed in the message that reports who holds the lock.
        String lockingInformation[] = 
          m_Repository.getLockingUser(relativeFileReference, xlink, xmiRootElement);

        String elemName = elementAugmentor.getElementDisplayName(this, xmiRootElement);
        String detailMsg = 
          messages.getString("C3ML0043", 
          elemName, lockingInformation[0], lockingInformation[1]);
        throw new ToolsModelException(detailMsg);
      }
      /**********************************************************************/
      // Lock the associated document in the repository.
      /**********************************************************************/
      m_Repository.lock(relativeFileReference, xlink, xmiRootElement);

      // place this Model in the locked state.
      m_ModelDataState = 3;

      /**********************************************************************/
      // Read the locked document from the repository.
      /**********************************************************************/
      String filePath = xlink.getRelativePath();
      // The document is re-read after locking so the caller works on the repository's current
      // content rather than a copy that may be out of date.
      resultElement = m_Repository.readDocument(filePath, xlink, xmiRootElement);
    } else {
      String detailMsg = messages.getString("C3ML0035", 
        getElementDisplayName(xmlElement));
      throw new ToolsModelException(detailMsg);
    }
    return resultElement;
  }
  /**
   * Log a change to the specified map.
   * 
   * @param hashMap - the hashtable to update with the changed data.
   * @param key - the key into the data<br>
   *        Note:  This value is typically the relative path of the document.
   *        
   * @param element to store for the key, unless the key is already present.
   */
  protected void logChangeInHashtable(
    Hashtable hashMap, String key, Element element) {
    // The first element logged for a key is kept; later calls with the same key do not replace it.
    if (!hashMap.containsKey(key)) {
      hashMap.put(key, element);
    }
  }

  /**
   * This method provides a common mechanism to move an entity in an XML model.
   *
   * @param moveElement - An Element that corresponds to a definition of an 
   * entity that should be moved in the model.
   *
   * @param destinationElement - An Element that corresponds to a definition of 
   * an entity where the moveElement should be moved to.
   *
   * @throws ToolsModelException - throws ToolsModelException if couldn't move 
   * specified element to desired destination.
   */
  public void move(Element moveElement, Element destinationElement) {
    if ( moveElement == null || destinationElement == null ) {
      ModelMessages messages = ModelMessages.getInstance();
      String detailMsg = messages.getString("C3ML0006", 
        getClass().getName() + ".move");
      throw new ToolsModelException(detailMsg);
    }
    
    // An identifiable element cannot be a move destination.
    if ( isIdentifiableElement(destinationElement) ) {
      ModelMessages messages = ModelMessages.getInstance();
      String detailMsg = messages.getString("C3ML0005", 
        getClass().getName() + ".move");
      throw new ToolsModelException(detailMsg);
    }
    // The parent is captured before the move so listeners of event 13 receive, in this order, the
    // parent as it was before the move, the moved element, and the destination.
    Node origParent = destinationElement.getParentNode();
    moveNode(moveElement, destinationElement);
    Object[] data = new Object[] { origParent, moveElement, destinationElement};
    XMLModelEvent xmlModelEvent = 
      new XMLModelEvent(this, 13, data);
    getModelSupport().fireLinkEvent(xmlModelEvent);
  }
  
  /**
   * This method provides a common mechanism to move an entity in an XML model.
   *
   * @param moveElement - An Element that corresponds to a definition of an 
   * entity that should be moved in the model.
   *
   * @param destinationElement - An Element that corresponds to a definition 
   * of an entity where the moveElement should be moved to.
   */
  public void moveNode(Element moveElement, Element destinationElement) {
    
    ModelMessages messages = ModelMessages.getInstance();
    
    if ( moveElement == null || destinationElement == null ) {
      String detailMsg = messages.getString(
        "C3ML0006", getClass().getName() + ".moveNode");
      throw new ToolsModelException(detailMsg);
    }
    
    if ( isIdentifiableElement(destinationElement) ) {
      String detailMsg = messages.getString("C3ML0005",
        getClass().getName() + ".moveNode");
      throw new ToolsModelException(detailMsg);
    }
   
    // The augmentor is chosen by the destination's entity, not by the moved element's entity, so
    // the destination type governs how the move is done.
    String entityName = null;
    if ( ToolsModelUtil.isReference(destinationElement) ) {
      entityName = ToolsModelUtil.getEntityFromReference(destinationElement);
    } else {
      entityName = destinationElement.getTagName();
    }
    ElementAugmentor augmentor = getAugmentor(entityName);
    augmentor.moveNode(this, moveElement, destinationElement);
  }


}
