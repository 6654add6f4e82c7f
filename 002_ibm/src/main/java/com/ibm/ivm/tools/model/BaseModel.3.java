package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.InsertableElement;
import com.ibm.xml.parser.TXElement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**                                                                      
 * Abstract class which is the base class for all models of the Visualization Tools.
 * This class holds the content of the model which consists of an XML document 
 * following a certain DTD or XMI document holding UML data. It further provides
 * methods which determine the changes applied to the XML model and therefore update 
 * the underlying repository. (Implements the <b>AbstractModel</b> methods)
 * 
 **/
public abstract class BaseModel implements AbstractModel, IBaseModel, IModelAugmentor, IMessageKey
{
  //augmentors already determined, keyed by entity name
  protected Hashtable     m_Augmentors = new Hashtable(50);

  protected Hashtable     m_ChangedDocuments = new Hashtable();

  protected Hashtable     m_ChangedDocumentsChanged = new Hashtable();
  protected Hashtable     m_ChangedDocumentsDelta = new Hashtable();
  protected String  appKey;
  protected String  m_AugmentorsPackage;
  protected ElementAugmentor m_Augmentor;
  protected DTD   m_dtd;

  protected Hashtable     m_NewDocuments = new Hashtable();

  protected Hashtable     m_NewDocumentsChanged = new Hashtable();
  protected Hashtable     m_NewDocumentsDelta = new Hashtable();
  //root of the model's content
  protected Element     m_RootElement;
  protected IRepository   m_Repository;
  protected Hashtable     m_OpenedDocuments = new Hashtable();
  protected Hashtable     m_OpenedDocumentsDelta = new Hashtable();
  //state of the model data, set to 3 when the model has changed
  protected int   m_ModelDataState = 0;
  protected Element   m_XmiContent;

  public  void deleteEntity(Element entity, ElementAugmentor entityAugmentor)
  {                                                                                       
    ModelMessages messages = ModelMessages.getInstance();

    if (entity == null)
    {
      String s = messages.getString(
        "C3ML0006", 
        getClass().getName() + 
        ".deleteEntity");
      throw new ToolsModelException(s);
    }

    //references cannot be deleted as entities
    if (ToolsModelUtil.isReference(entity))
    {
      String s = messages.getString(
        "C3ML0005", 
        getClass().getName() + 
        ".deleteEntity");
      throw new ToolsModelException(s);
    }

    //are we dealing with a webRepository??
    if (isUsingWebRepository())
    {
      XLink link = new XLink(entity, false);
      String docKey = link.toAttribute();
      //a new document only exists locally, so it is just removed from the new documents
      if (m_NewDocuments.get(docKey) != null || m_Repository.isDocumentRemovable(link.getRelativePath(), link)) 
      {
        if (m_NewDocuments.containsKey(docKey))
        {
          removeFromHashtable(m_NewDocuments, m_NewDocumentsDelta, docKey);
        }
        else
        {
          // The repository deletion comes first; if it throws, the opened and changed tables below
          // are left untouched.
          m_Repository.deleteDocument(link.getRelativePath(), link, entity);

          //remove it from the opened documents
          removeFromHashtable(m_OpenedDocuments, m_OpenedDocumentsDelta, docKey);

          //finally if the deleted document was a changed document we must delete it from there also
          removeFromHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta, docKey);
        }
      }
      else 
      {
        //the document cannot be removed: report the locking user
        String[] message = m_Repository.getLockingUser(link.getRelativePath(), link, entity);
        // message holds at least two parts from the repository, used as the second and third
        // message arguments.
        String s = messages.getString(
          "C3ML0036",
          entityAugmentor.getElementDisplayName(this, entity),
          message[0],
          message[1]);
          
        throw new ToolsModelException(s); 
      }
    }
    else
    {
      m_XmiContent.removeChild(entity);

      //the model has changed
      m_ModelDataState = 3;
    }
  }

  public  void deleteFromWorkspace(Element link)
  {
    if (link == null)
    {
      String s = ModelMessages.getInstance().getString(
        "C3ML0006", 
        getClass().getName() + 
        ".deleteFromWorkspace");
      throw new ToolsModelException(s);
    }

    //not a reference, we cannot delete it if it's a original element
    if (!ToolsModelUtil.isReference(link))
    {
      String s = ModelMessages.getInstance().getString(
        "C3ML0005", 
        getClass().getName() + 
        ".deleteFromWorkspace");
      throw new ToolsModelException(s);
    }

    //a link must have a parent : the document model
    Element parent = (Element)link.getParentNode();
    // The link needs a parent because deleteNode removes it from there.
    if (parent == null)
    {
      String s = 
        ModelMessages
          .getInstance()
          .getString(
            "C3ML0005", 
            getClass().getName() + ".deleteFromWorkspace");
      throw new ToolsModelException(s);
    }

    //remove the link from it's parent
    deleteNode(link);

    //fire an event of model modification (11: link deleted)
    XMLModelEvent e = 
      new XMLModelEvent(this, 11, link);
    getModelSupport().fireLinkEvent(e);
  }

  public  void deleteNode(Element entityNode)
  {
    ModelMessages messages = ModelMessages.getInstance();

    //the node must not be null!!
    if (entityNode == null)
    {
      String p = getClass().getName();
      String s = 
        messages.getString(
          "C3ML0006", 
          p + ".deleteNode");
      throw new ToolsModelException(s);
    }

    //get the tag name to determine the entity augmentor
    String type;
    if (ToolsModelUtil.isReference(entityNode))
    {
      type = ToolsModelUtil.getEntityFromReference(entityNode);
    }
    else
    {
      //the entity itself
      type = entityNode.getTagName();
    }
    //get the augmentor for that tag
    ElementAugmentor e_augmentor = getAugmentor(type);

    e_augmentor.deleteNode(this, entityNode);
  }

  public  void deleteNode(Element entityNode, ElementAugmentor entityAugmentor)
  {
    ModelMessages messages = ModelMessages.getInstance();

    //the augmentor must not be null!!
    if (entityAugmentor == null)
    {
      String p = getClass().getName();
      p += ".deleteNode";
      String s = messages.getString("C3ML0006", p);
      throw new ToolsModelException(s);
    }

    //we can only delete nodes inside a document element structure 
    if (isIdentifiableElement(entityNode))
    {
      String p = getClass().getName();
      p += ".deleteNode";
      String s = messages.getString("C3ML0005", p);
      throw new ToolsModelException(s);
    }

    Element e = entityNode;
    //go up to the root of that document and remember the root
    Node parent = e.getParentNode();
    if (parent == null)
    {
      String name = e.getAttribute("xmi.label");
      String s = messages.getString("C3ML0018", name);
      throw new ToolsModelException(s);
    }

    Document doc = parent.getOwnerDocument();
    if (doc == null)
    {
      String name = e.getAttribute("xmi.label");
      String s = messages.getString("C3ML0016", name);
      throw new ToolsModelException(s);
    }

    Element root = doc.getDocumentElement();
    if (root == null)
    {
      String name = doc.getNodeName();
      String s = messages.getString("C3ML0014", name);
      throw new ToolsModelException(s);
    }

    XLink docLink = null;
    String docKey_b = null;
    if (isIdentifiableElement(root))
    {
      docLink = new XLink(root, false);
      docKey_b = docLink.toAttribute();
    }
    int doLaterState = 1;

    //determine whether the document can be edited, so that it can be saved later correctly
    if (isUsingWebRepository()) 
    {
      // A document is treated as editable when it has no document key, when it is a new, purely
      // local document, or when the repository reports it editable.
      if (docKey_b != null && 
          m_NewDocuments.get(docKey_b) == null &&
          !m_Repository.isDocumentEditable(docLink.getRelativePath(),  docLink))
      {
        // A zero state means the removal is allowed but the model is neither marked as changed nor
        // the document recorded as changed.
        doLaterState = 0;

        //only references may be deleted from a document that is not editable
        if (!ToolsModelUtil.isReference(entityNode))
        {
          String name = 
            entityAugmentor.getElementDisplayName(this, root);
          String s = 
            messages.getString("C3ML0030", name);
          throw new ToolsModelException(s);
        }
      }
    }

    //clone the doc element before it's modified
    Element oldDoc = null;
    if (isUsingWebRepository())
    {
      // The clone must be taken before any connection or node is removed, so that it holds the
      // document exactly as it was before this deletion.
      oldDoc = ToolsModelUtil.cloneElement(root);
    }

    //we are dealing with a node that has children 
    //which might be connections and connections themselves
    //determine all connections having this node as source or target
    if (isNode(entityNode))
    {
      NodeList children = parent.getChildNodes();
      //it is very unlikely that there are more than 4 connections here
      Vector connections = new Vector(4, 2);
      // Connections are first collected and only removed in a second loop, because removing
      // children while walking the live child list would shift the indexes and skip entries.
      for (int i = 0; i < children.getLength(); i++)
      {
        Node child = (Node) children.item(i);
        if (child.getNodeType() == Node.ELEMENT_NODE &&
            isConnection((Element) child))
        {
          Element connection = (Element) child;
          String baseData = 
            ToolsModelUtil.getNodeFromConnectionData(connection.getAttribute("source"));
          String target = 
            ToolsModelUtil.getNodeFromConnectionData(connection.getAttribute("target"));
          // A connection is removed if either its source or its target names this node's xmi.uuid,
          // so connections in both directions go together with the node.
          if (baseData.equals(entityNode.getAttribute("xmi.uuid")) ||
              target.equals(entityNode.getAttribute("xmi.uuid")))
          {
            connections.addElement(connection);
          }
        }
      }
      //loop all connections we collected to delete them
      for (int i = 0; i < connections.size(); i++)
      {
        Element connection = (Element) connections.elementAt(i);

        //remove the link from it's parent
        parent.removeChild(connection);

        //fire an event of model modification (11: link deleted)
        XMLModelEvent connectionEvent = 
          new XMLModelEvent(this, 11, connection);
        getModelSupport().fireLinkEvent(connectionEvent);
      }
    }

    //remember the node's sibling in case we can't delete the node
    //and the modifications must be undone
    Node sibling = entityNode.getNextSibling();

    //remove the node from its parent
    parent.removeChild(entityNode);
    //now modify the hashtables for the reason that the entire document is updated
    if (isUsingWebRepository() && docLink != null)
    {
      // Edits to a new document are only logged against its pre-edit clone; new documents never
      // enter the changed-document tables, since they exist only locally.
      if (m_NewDocuments.get(docKey_b) == null)
      {
        // A non-editable document is not recorded as changed: only a reference was removed from
        // it, and that removal is not saved back to the repository.
        if (doLaterState == 1)
        {
          this.putToHashtable(m_ChangedDocuments,
                       m_ChangedDocumentsDelta, 
                       m_ChangedDocumentsChanged,
                       docKey_b,
                       root,
                       oldDoc);
        }
      }
      else
        logChangeInHashtable(m_NewDocumentsChanged, docKey_b, oldDoc);
    }

    //checking the content of the document does unfortunately not throw valid exceptions
    //hence we must implicitly check this
    if (!m_dtd.checkContent((com.ibm.xml.parser.TXElement) parent))
    {
      //insert the node again since something did not work
      parent.insertBefore(entityNode, sibling);

      String s = messages.getString("C3ML0029", entityAugmentor.getElementDisplayName(this, entityNode));
      throw new ToolsModelException(s);
    }

    //the model has changed, but only if the document was editable
    if (doLaterState == 1)
      m_ModelDataState = 3;
  }                                             
  
  /**
   * Deletes all links of the given type pointing to the entity
   */
  protected void deleteReferences(Element entity, String linkType)
  {
    ModelMessages messages = ModelMessages.getInstance();

    //a child node must not be null
    if (entity == null || linkType == null || linkType.equals(""))
    {
      String p = getClass().getName();
      p += ".deleteReferences";
      String s = messages.getString("C3ML0006", p);
      throw new ToolsModelException(s);
    }                                   

    //get the entity's link to use
    String thePath = 
      new XLink(entity, isUsingWorkspaceRepository()).toAttribute();

    //search through the m_RootElement of the model for all links of that type
    NodeList linksList = m_RootElement.getElementsByTagName(linkType);
    // Each matching link is deleted through deleteNode, which also applies the editability and DTD
    // checks of its document.
    for (int i = 0; i < linksList.getLength(); i++)
    {
      Element link = (Element) linksList.item(i);
      String hrefPath = link.getAttribute("href");
      //does the link's href field point to the entity?
      if (thePath.equals(new XLink(hrefPath).toAttribute()))
      {
        if (link.getParentNode() != null)
        {
          deleteNode(link);

          //fire an event of model modification (11: link deleted)
          XMLModelEvent e = 
            new XMLModelEvent(this, 11, link);
          getModelSupport().fireLinkEvent(e);
        }
      }
    }
  }

  /**
   * Expands all referenceCollections with completeSet="true".
   * Their children are removed and replaced by the references to the
   * documents of all installed collections which the DTD allows inside them.
   * The collection path is built from the collectionPath attribute.
   */
  protected void expandCollections()
  {
    // get all referenceCollections

    ElementVector referenceCollections = 
      getListedElements(m_RootElement, "referenceCollection");

    for (int r = 0; r < referenceCollections.getLength(); r++)
    {
      Element refCollection = referenceCollections.item(r);

      String completeSet = refCollection.getAttribute("completeSet");
      if (completeSet != null && completeSet.equals("true"))
      {
        String refCollectionType = refCollection.getTagName();
        Document myDoc = refCollection.getOwnerDocument();

        // erase all children, we have to create new ones

        Node child;
        // Existing children are discarded because a complete set is always rebuilt from scratch
        // from the installed collections.
        while ((child = refCollection.getFirstChild()) != null)
        {
          refCollection.removeChild(child);
        }

        // find possible elements against the DTD

        Hashtable al = m_dtd.prepareTable(refCollectionType);
        Vector elems = 
          m_dtd.getInsertableElements(
            refCollection, 
            0, 
            al);

        Enumeration e = elems.elements();
        while (e.hasMoreElements())
        {
          InsertableElement ie = (InsertableElement) e.nextElement();

          // skip elements which shouldn't be inserted
          if (ie.name.equals(" *ERROR* ")
            || ie.name.equals("#PCDATA")
            || ie.name.equals(" *EOC* "))
            continue;

          if (isReference(m_dtd, ie.name))
          {
            String collectionName = getEntityFromReference(ie.name);
            String collectionPath = 
              refCollection.getAttribute("collectionPath");
            // With no collectionPath the collection name alone is the path, otherwise it is
            // appended, for example "base" and "forms" give "base/forms".
            if (collectionPath == null || collectionPath.equals(""))
            {
              collectionPath = collectionName;
            }
            else
            {
              collectionPath += "/" + collectionName;
            }
            if (isCollectionInstalled(collectionPath))
            {
              ElementVector elements = 
                getOnServerDocReferences(collectionPath, collectionName);
              for (int i = 0; i < elements.getLength(); i++)
              {
                insertNode(refCollection, elements.item(i));
              }
            }
          }
        }
      }
    }
  }

  protected Element findElement(Element rootEl, XLink link)
  {
    Element result = null;

    String xmiID = link.getID();
    String xPointer = link.getXPointer();

    // An element is only found when the link carries an ID and the workspace repository is used;
    // otherwise null is returned.
    if (xmiID != null)
    {
      if (isUsingWorkspaceRepository())
      {
        NodeList subList = rootEl.getChildNodes();

        for (int i = 0; i < subList.getLength(); i++)
        {
          Node o = subList.item(i);

          if (o.getNodeType() != Node.ELEMENT_NODE)
            continue;

          Element subEl = (Element) o;
          String curID = subEl.getAttribute("xmi.id");

          // Only direct children of the root are searched, not deeper descendants.
          if (curID != null && curID.equals(xmiID))
          {
            return subEl;
          }
        }
      }
    }

 
    return result;
  }

  public  String generateUniqueName(
    Element entity,
    Element subElement)
  {
    String name;

    ModelMessages messages = ModelMessages.getInstance();

    if (entity == null || 
        subElement == null)
    {
      String s = 
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".generateUniqueName");
      throw new ToolsModelException(s);
    }

    //get the tag name to determine the entity augmentor
    String type;
    if (ToolsModelUtil.isReference(entity))
    {
      type = ToolsModelUtil.getEntityFromReference(entity);
    }
    else
    {
      //the entity itself
      type = entity.getTagName();
    }
    ElementAugmentor augmentor = getAugmentor(type);
    name = augmentor.generateUniqueName(this, entity, subElement);

    return name;
  }

  public  String generateUniqueName(
    Element entity,
    Element subElement,
    ElementAugmentor subentityAugmentor)
  {
    // declare the final return name and all temporay values
    String name;
    NodeList children;
    Node child;
    Element entityResolved;
    Element subElemResolved;
    String subElementLabel;

    ModelMessages messages = ModelMessages.getInstance();

    //check for the given arguments
    if (subentityAugmentor == null)
    {
      String s = 
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".generateUniqueName");
      throw new ToolsModelException(s);
    }

    //is the entity already a model entity or a link?? 
    if (ToolsModelUtil.isReference(entity))
    {
      entityResolved = resolveReference(entity);
    }
    else
    {
      entityResolved = entity;
    }

    //store the sub entities label
    subElementLabel = subElement.getAttribute("xmi.label");

    //start the iteration 
    boolean changed = true;
    // The scan restarts from the first child after every rename, because the new name may clash
    // with a child that was already checked. For example "Task" becomes "Task_1", then "Task_2" if
    // "Task_1" also exists.
    while (changed)
    {
      changed = false;

      //check if any child of the entity already has the same name
      children = entityResolved.getChildNodes();
      for (int i = 0; i < children.getLength(); i++)
      {
        child = children.item(i);
        if (child.getNodeType() == Node.ELEMENT_NODE)
        {
          subElemResolved = (Element) child;
          String label;

          // References are compared by their title, other children by their xmi.label.
          if (ToolsModelUtil.isReference(subElemResolved))
          {
            label = subElemResolved.getAttribute("title");
          }
          else
          {
            label = subElemResolved.getAttribute("xmi.label");
          }
          if (label.equals(subElementLabel))
          {
            //first get the counter value to increment 
            //it by 1 and set it to the name again
            int index = subElementLabel.lastIndexOf("_");
            if (index != -1)
            {
              String counter = 
                subElementLabel.substring(index + 1);
              // A suffix like "_7" becomes "_8"; a non-numeric suffix such as "Task_a" gets "_1"
              // added, giving "Task_a_1".
              try
              {
                //get suffix and increment it
                Integer counterVal = new Integer(counter);
                int intVal = counterVal.intValue() + 1;

                //build the new name with the added counter
                String intString = new Integer(intVal).toString();
                name = 
                  subElementLabel.substring(0, index) + 
                  "_" + 
                  intString;

                subElementLabel = name;
                changed = true;
              }
              //there is no suffix in the name
              //therefore, we add a suffix with 1 as counter
              catch (NumberFormatException nfe)
              {
                // A label ending in "_" has an empty suffix, which fails to parse, so only "1" is
                // appended to avoid a double underscore.
                if (subElementLabel.endsWith("_"))
                {
                  subElementLabel += "1";
                }
                else
                {
                  subElementLabel += "_1";
                }
                changed = true;
              }
            }
            else
            {
              subElementLabel += "_1";
              changed = true;
            }
            // After the first clash the child loop stops and the while loop rescans with the new
            // label.
            break;
          }
        }
      }
    }
    //return the new name created 
    return subElementLabel;
  }

  public  ElementVector getAllEditableReferences()
  {
    ElementVector allEditableReferences = new ElementVector();
    Hashtable localDocumentReferences = new Hashtable();
    assembleEditableReferences(m_RootElement, allEditableReferences, localDocumentReferences);

    return allEditableReferences;
  }

  /**
   * Returns references to all local, new and changed documents, keyed by their href.
   */
  private  Hashtable getAllLocalDocumentReferences()
  {
    //collect the references of all local documents from the repository
    Vector localDocumentReferences = 
      m_Repository.getAllLocalDocumentReferences(this);

    int initalCapacity = 
      
      localDocumentReferences.size() + 
      m_ChangedDocuments.size() + 
      m_NewDocuments.size();
    // The capacity is sized for the expected entry count. For example 10 local, 3 changed and 2
    // new documents give 15 * 1.4 + 1 = 22.
    Hashtable linksHashtable = new Hashtable((int)(initalCapacity * 1.4 + 1.0));

    //store all the local document links within the map, as a hastable
    for (int i = 0; i < localDocumentReferences.size(); i++)
    {
      Element docRef = (Element) localDocumentReferences.elementAt(i);

      String nodeName = docRef.getAttribute("href");
      linksHashtable.put(nodeName, docRef);
    }

    // New and changed documents are put after the repository references, so for the same href they
    // replace the repository entry.
    Enumeration e = m_NewDocuments.keys();
    while (e.hasMoreElements())
    {
      Object key = e.nextElement();
      Element obj = (Element) m_NewDocuments.get(key);
      XLink xlink = new XLink(obj, false);
      linksHashtable.put(key, createReference(obj));
    }

    e = m_ChangedDocuments.keys();
    while (e.hasMoreElements())
    {
      Object key = e.nextElement();
      Element obj = (Element) m_ChangedDocuments.get(key);
      XLink xlink = new XLink(obj, false);
      linksHashtable.put(key, createReference(obj));
    }

    return linksHashtable;
  }

  /**
   * Gets the application that owns this model.
   */

  public  Application getApplication()
  {
    // Without an application key the default application is used.
    if (appKey == null)
    {
      return Application.getApplication();
    }

    return Application.getApplication(appKey);
  }

  /**
   * Gets the application key that owns this model.
   */
  public  String getApplicationKey()
  {
    return appKey;
  }
  
  

  /**
   * Finds the value of the given attribute for the current entity, 
   * and its resolved reference as well as its type.
   * This means that the following call order is done for the attribute
   * retrieval: entity, resolved reference, type.
   * 
   * @param entity the model's entity (may be a reference)
   * @param attributeName the name of the attribute to search for
   * @see BaseModel#getType(Element) getType(Element), 
   * ToolsModelUtil#isReference(Element) isReference(Element)
   * @return the attribute value found, null if there is no such attribute
   */
  public  String getAttribute(
    Element entity,
    String attributeName)
  {
    ModelMessages messages = ModelMessages.getInstance();

    //the input parameters must not be null
    if (entity == null || attributeName == null || attributeName.equals(""))
    {
      String s = 
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".getAttribute");
      throw new ToolsModelException(s);
    }
    String attributeValue;
    //search for the given entity name if the attribute is specified as a owned attribute
    if (entity.getAttribute(attributeName) != null && !entity.getAttribute(attributeName).equals(""))
    {
      attributeValue = entity.getAttribute(attributeName);
    }
    else
    {
      //check if the attribute is part of the refererence
      if (ToolsModelUtil.isReference(entity))
      {
        //resolve the reference so that we can get the referenced element's attributes
        Element resolvedReference = resolveReference(entity);
        if (resolvedReference.getAttribute(attributeName) != null && !resolvedReference.getAttribute(attributeName).equals(""))
        {
          attributeValue = 
            resolvedReference.getAttribute(attributeName);
          // A value found on the resolved reference is returned at once, before the type is
          // consulted.
          return attributeValue;
        }
      }
      //search for the given entity type name if the attribute is specified as a stereotype attribute 
      Element stereotype = getType(entity);
      if (stereotype != null)
      {
        attributeValue = stereotype.getAttribute(attributeName);
      }
      else
      {
        //the attribute is nowhere to find
        attributeValue = null;
      }
    }
    return attributeValue;
  }

  /**
   * Get the augmentor for an element in that specific model.
   * @param entityName name of the element to get the augementor for
   * @return the model's augmentor if it was found, the default augmentor instead
   */
  protected  ElementAugmentor getAugmentor(String entityName)
  {
    //check the correctness of the input parameters
    if (entityName == null || entityName.equals(""))
    {
      String s = 
        ModelMessages
          .getInstance()
          .getString(
            "C3ML0006", 
            getClass().getName() + ".getAugmentor");
            
      throw new ToolsModelException(s);
    }
    ElementAugmentor entityAugmentor = null;
    String className = null;
    Class augmentorClass = null;

    //check if the augmentor for the given type is in the list of augmentors
    //if yes then we just return it since we determined it previously
    String augmentorPostfix = "Augmentor";
    // The cache also holds the default augmentor for names without their own class, so the class
    // lookup is tried only once per entity name.
    Object augmentor = m_Augmentors.get(entityName);
    if (augmentor != null)
    {
      entityAugmentor = (ElementAugmentor) augmentor;
    }
    else
    {
      //determine the className, reflection requires the full class name
      if (m_AugmentorsPackage != null && !m_AugmentorsPackage.equals(""))
      {
        className =
          m_AugmentorsPackage + "." + entityName + augmentorPostfix;
      }
      else
      {
        className =
          entityName + augmentorPostfix;
      }

      //check if the class name is valid before trying to load it
      if (!C3MLUtil.isClassNameValid(className))
      {
        String s = 
          ModelMessages
            .getInstance()
            .getString("C3ML0066", className);
        throw new ToolsModelException(s);
      }

      //load the class, use the default augmentor instead of non-existing classes
      try
      {
        augmentorClass = Class.forName(className);
        try
        {
          //since we now know that the class is found, we will try to gather an instance
          entityAugmentor = 
            (ElementAugmentor) augmentorClass.newInstance();
        }
        //augmentor cannot be instantiated
        catch (InstantiationException ie)
        {
          String s = 
            ModelMessages
              .getInstance()
              .getString("C3ML0019", className);
          throw new ToolsModelException(s);
        }
        //the default constructor is not accessible
        catch (java.lang.IllegalAccessException i)
        {
          String s = 
            ModelMessages
              .getInstance()
              .getString("C3ML0020", className);
          throw new ToolsModelException(s);
        }
      }
      //the augmentor class could not be found, proceed with the default augmentor
      catch (ClassNotFoundException cnf)
      {
        // A missing class is not an error; the default augmentor is used, while classes that exist
        // but cannot be instantiated raise an exception.
        entityAugmentor = m_Augmentor;
      }

      //now that we have the augmentor, store it with the entity type
      //to save resources and time later when we need to get that augmentor
      m_Augmentors.put(entityName, entityAugmentor);
    }

    return entityAugmentor;
  }

  protected abstract String getAugmentorsPackage();

  /**
   * Returns the changed document references in this model, i.e. all changed documents. 
   */
  public  ElementVector getChangedDocReferences()
  {
    //initialize the vector we want to return
    ElementVector changedDocumentRefs = new ElementVector();
    //loop all changed document Elements to create it's references
    Enumeration e = m_ChangedDocuments.elements();
    while (e.hasMoreElements())
    {
      Element element = (Element)e.nextElement();
      changedDocumentRefs.append(createReference(element));
    }
    return changedDocumentRefs;
  }

  public  ResourceProperties getDocumentProperties(
    XLink link,
    String appUUID)
  {
    ModelMessages messages = ModelMessages.getInstance();
    
    if (link == null)
    {

      String s =
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".getDocumentProperties");
      throw new ToolsModelException(s);
    }
    //check if the document is already in our hashtable
    Element doc = openedWebDAVDocument(link);
    ResourceProperties properties;
    //the doc was found, so read it's resource properties from the document itself
    if (doc != null)
    {
      Element metadata = createMetadata(doc);
      properties =
        new ResourceProperties(
          link,
          getElementDisplayName(doc),
          doc.getAttribute("icon"),
          metadata);
      //create the resouce properties instance and detrermine if we should display the user or the lock time
      properties = createResourceProperties(properties, appUUID);
    }
    else
    {
      String relativeLink = link.getRelativePath();
      String key = link.getID();
      //get all the properties of the relative link and pick the one of that key
      Hashtable resources = m_Repository.getDocumentProperties(relativeLink, false);
      // Without an entry for that ID, null is returned.
      properties = (ResourceProperties) resources.get(key);
      //create the resouce properties instance and detrermine if we should display the user or the lock time
      if (properties != null)
      {
        properties = createResourceProperties(properties, appUUID);
      }
    }
    return properties;
  }

  public  Vector getDocumentProperties(
    String relativeLink,
    String appUUID,
    boolean refresh)
  {
    ModelMessages messages = ModelMessages.getInstance();

    if (relativeLink == null || relativeLink.equals("") || appUUID == null || appUUID.equals(""))
    {
      String s =
        messages.getString(
          "C3ML0006",
          getClass().getName() + ".getDocumentProperties");
      throw new ToolsModelException(s);
    }
    
    Vector properties = new Vector();
    
    //only a webRepository has resource properties for a relative link
    if (isUsingWebRepository())
    {
      //collect all new documents that also have the same relative path here
      Enumeration e = m_NewDocuments.elements();
      while (e.hasMoreElements())
      {
        Element doc = (Element) e.nextElement();
        XLink xlink = new XLink(doc, false);
        if (xlink.getRelativePath().equals(relativeLink))
        {
          Element metadata = createMetadata(doc);
          properties.addElement(
            createResourceProperties(
              new ResourceProperties(
                xlink,
                getElementDisplayName(doc),
                doc.getAttribute("icon"),
                metadata),
              appUUID));
        }
      }

      //add the properties the repository holds for the relative link
      Enumeration props = m_Repository.getDocumentProperties(relativeLink, refresh).elements();
      while (props.hasMoreElements())
      {
        properties.addElement(
          createResourceProperties((ResourceProperties) props.nextElement(), appUUID));
      }
      return properties;
    }
    // Without a web repository the list is always empty.
    return properties;
  }
}
