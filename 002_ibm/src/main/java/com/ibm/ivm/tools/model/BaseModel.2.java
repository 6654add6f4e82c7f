package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ExternalID;
import com.ibm.xml.parser.TXDocument;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for the tool models.
 */
public abstract class BaseModel implements AbstractModel, IBaseModel, IModelAugmentor, IMessageKey
{

   // involved model objects
   protected Document			m_Document; 
   protected DTD				m_dtd;
   protected ElementAugmentor m_Augmentor; // augmentor used for references

   
   protected int				m_ModelDataState = 0; // current edit state; 3 once an entity is checked out
					 
   // the repository encapsulates Tools versioning mechanism
   protected IRepository		m_Repository;
   
   // new documents indexed by xlink
   protected Hashtable			m_NewDocuments = new Hashtable();
   
   // opened  documents indexed by xlink (non-version linking type
   //  has the same meaning as RELATIVE_URL_TYPE):  
   //  * key - xlink
   //  * value - Element
   protected Hashtable			m_OpenedDocuments = new Hashtable();
   
   // changed documents indexed by xlink (non-version linking type
   //  has the same meaning as RELATIVE_URL_TYPE):  
   //  * key - xlink
   //  * value - Element
   protected Hashtable			m_ChangedDocuments = new Hashtable();

   // delta of opened  documents indexed by xlink (non-version linking type
   //  has the same meaning as RELATIVE_URL_TYPE):  
   //  * key - xlink
   //  * value - image value at the time the document was opened
   protected Hashtable			m_OpenedDocumentsDelta = new Hashtable();

   // list of opened  documents (non-resolved elements) indexed by xlink 
   //  * value - list of XLinks by which the current document was already opened
   protected Hashtable			m_OpenedDocumentsChanged = new Hashtable();
   
   // delta of changed documents indexed by xlink:  
   //  * key - xlink
   //  * value - image value at the time the document was changed
   protected Hashtable			m_ChangedDocumentsDelta = new Hashtable();

  
   /**************************************************************************
   *                    DATA EDITING
   **************************************************************************/

   
   /*************************************
     DATA'S ENTITY STATE RELATED METHODS
   *************************************/
 
   
   /**
    * Checks out the element redirected by the specified reference from
    * the underlying repository so it really belongs to the edited workspace. 
    * 
    * @param element Element - the reference which redirects to an element which is 
    * checked out
    * @param augmentor ElementAugmentor - used to get display names for error messages
    * 
    * @return Element - element which is checked out
    * @exception ToolsModelException
    */
   public Element checkoutEntity(
      Element element,
      ElementAugmentor augmentor) 
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (element == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".checkoutEntity");
         throw new ToolsModelException (msg);
      }
      
      // Only a reference can be checked out; any other element ends in the C3ML0035 error below.
      if (ToolsModelUtil.isReference(element))
      {
         // get first the resolved reference
         Element resolvedRef = resolveReference(element);
         Document resolvedDocument = resolvedRef.getOwnerDocument();
         if (resolvedDocument == null)
         {
            String msg = messages.getString (
                  "C3ML0016", augmentor.getElementDisplayName(this, resolvedRef));
            throw new ToolsModelException (msg);
         }
   
         // get the reference inside document and its information
         Element rootElement = resolvedDocument.getDocumentElement();
         if (rootElement == null)
         {
            String msg = messages.getString (
                  "C3ML0014", resolvedDocument.getNodeName());
            throw new ToolsModelException (msg);
         }
   
         // get the link and check it out
         XLink link = new XLink(rootElement, false);
         // The xlink attribute text is the key shared by all the opened, changed and new document
         // tables.
         String linkText = link.toAttribute();
         rootElement.getTagName();
         // don't checkout new documents
         if (m_NewDocuments.containsKey(linkText))
         {
            String msg = messages.getString (
                  "C3ML0032", augmentor.getElementDisplayName(this, rootElement));
            throw new ToolsModelException (msg);
         }
         if (m_Repository.isNewDocument(link.getRelativePath(), link))
         {
            String msg = messages.getString (
                  "C3ML0013", augmentor.getElementDisplayName(this, rootElement));
            throw new ToolsModelException (msg);
         }
         // A document locked by another user is refused; lockingUser supplies the two values shown
         // in the message.
         if (m_Repository.isDocumentLocked(link.getRelativePath(), link))
         {
            String[] lockingUser = m_Repository.getLockingUser(link.getRelativePath(), link, rootElement);
            String msg = messages.getString (
                  "C3ML0031",
                  augmentor.getElementDisplayName(this, rootElement), lockingUser[0], lockingUser[1]);
            throw new ToolsModelException (msg);
         }
         
         // do the repository checkout
         Element image = m_Repository.checkout(link.getRelativePath(), link, rootElement);
         
         // set the underlying image of the document
         removeFromHashtable(m_ChangedDocuments, m_ChangedDocumentsDelta, linkText);
         putToHashtable(
            m_OpenedDocuments,
            m_OpenedDocumentsDelta,
            m_OpenedDocumentsChanged,
            linkText, 
            image);
         
         // returns the root element
         m_ModelDataState = 3;
         // The repository's image is returned, not the resolved reference, so callers edit the
         // checked-out copy.
         return image;
      }
      else
      {
         String msg = messages.getString (
               "C3ML0035", augmentor.getElementDisplayName(this, element));
         throw new ToolsModelException (msg);
      }
   }

   
   /**
    * Clones the entity from the specified master node by delegating to
    * <code>ElementAugmentor.cloneEntity</code> of the node's augmentor.
    *
    * @param entity Element - the element which is cloned
    * @param node Element - node from master model 
    *
    * @return Element - the newly created entity
    */
   public Element cloneEntity(
      Element entity,
      Element node)
   {
      // getAugmentor picks the augmentor by tag name; the three-argument cloneEntity is the usual
      // target of that delegation.
      ElementAugmentor augmentor = getAugmentor (node.getTagName());
      
      return augmentor.cloneEntity(this, entity, node);
   }
   

   /**
    * Clones the entity from the specified non-null master node and gives
    * the clone a new uuid.
    * This caller is advised to insert the cloned entity into his own entity
    * in order to finish the process of cloning. 
    * 
    * @param entity Element - the element which is cloned
    * @param node Element - node from master model 
    * @param augmentor ElementAugmentor - the augmentor for this entity; must not be null
    * 
    * @return Element - the newly created entity 
    *
    * @see ElementAugmentor#cloneEntity
    */
   public Element cloneEntity(
      Element entity,
      Element node,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (augmentor == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".cloneEntity");
         throw new ToolsModelException (msg);
      }
      // A reference cannot be cloned as an entity; resolve it first.
      if (ToolsModelUtil.isReference(node))
      {
         String msg = messages.getString (
               "C3ML0005", getClass().getName()+".cloneEntity");
         throw new ToolsModelException (msg);
      }

      Element workspaceClone;
      String uuid = "";
      // With a web repository the element is copied through ToolsModelUtil; otherwise a plain DOM
      // deep clone is used.
      if (isUsingWebRepository())
      {
         workspaceClone = ToolsModelUtil.cloneElement(node);
      }
      else
      {
         workspaceClone = (Element)node.cloneNode(true);
      }
		// Both xmi.uuid and xmi.id get the same fresh value, so the clone never shares identity
		// with its master.
		uuid = new UUID().toString();
		workspaceClone.setAttribute("xmi.uuid", uuid);
		workspaceClone.setAttribute("xmi.id", uuid);
      return workspaceClone;
   }
   
   
   /**
    * Clones the node from the specified non-null master node.
    * This caller is advised to insert the cloned node into his own node
    * in order to finish the process of cloning. 
    * This method delegates to <code>ElementAugmentor.cloneNode</code>
    * of the node's augmentor.
    * 
    * @param parent Element - container node of the node which will be cloned
    * @param node Element - node from master model 
    * 
    * @return Element - the newly created node 
    */
   public Element cloneNode(Element parent, Element node)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if ((parent == null) || (node == null))
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".cloneNode");
         throw new ToolsModelException (msg);

      }
      
      ElementAugmentor augmentor = getAugmentor (node.getTagName());
      
      return augmentor.cloneNode(this, parent, node);
   }
 
   
   /**
    * Deep clones the specified non-null, non-identifiable master node.
    * This caller is advised to insert the cloned node into his own node
    * in order to finish the process of cloning. 
    * 
    * @param parent Element - container node of the node which will be cloned
    * @param node Element - node from master model
    * @param augmentor ElementAugmentor - the augmentor for this node; must not be null
    * 
    * @return Element - the newly created node 
    *
    * @see ElementAugmentor#cloneNode
    */
   public Element cloneNode(Element parent, Element node,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (augmentor == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".cloneNode");
         throw new ToolsModelException (msg);
      }
      // Identifiable elements must be cloned with cloneEntity so they get a new uuid; a plain deep
      // copy here would duplicate the id.
      if (isIdentifiableElement(node))
      {
         String msg = messages.getString (
               "C3ML0005", getClass().getName()+".cloneNode");
         throw new ToolsModelException (msg);
      }
      
      return (Element)node.cloneNode(true);
   }


	/**
 	* Clones the root element of the document owning an entity node or
 	* the referenced element of a reference.
 	* @param nodeOrReference Element
 	* @return Element
 	*/
   protected Element cloneRootElement(Element nodeOrReference) {
   	ModelMessages messages = ModelMessages.getInstance();
   	Element entity;
		// A reference is resolved so the root of the referenced entity's document is cloned, not
		// the root of the document holding the reference.
		if (ToolsModelUtil.isReference(nodeOrReference)) {
			entity = resolveReference(nodeOrReference);
		} else {
			entity = nodeOrReference;
		}
		
		Document document = entity.getOwnerDocument();
		if (document == null) {
			String msg = messages.getString("C3ML0016", getElementDisplayName(entity));
			throw new ToolsModelException(msg);
		}
		Element rootElement = document.getDocumentElement();
		if (rootElement == null) {
			String msg = messages.getString("C3ML0014", document.getNodeName());
			throw new ToolsModelException(msg);
		}
		return ToolsModelUtil.cloneElement(rootElement);
   }
  
  /**
    * Clones the node from a master element for its paste. A stale reference
    * cannot be copied.
    * 
    * @param master Element which is either a node or a reference
    * 
    * @return Element - the cloned node ready to be inserted
    */
   public Element copyForPaste(Element master)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (master == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".copyForPaste");
         throw new ToolsModelException (msg);
      }
      // A reference is refused only when it is stale; a plain node or a resolving reference is
      // copied through cloneNode.
      if (ToolsModelUtil.isReference(master) && isReferenceStale(master))
      {
         String msg = messages.getString (
               "C3ML0005", getClass().getName()+".copyForPaste");
         throw new ToolsModelException (msg);
      }

      // The master's current parent is passed as the container; a master without a parent yields
      // null here.
      return cloneNode ((Element)master.getParentNode(), master);
   }


   /*************************************
     DATA'S NODE/ENTITY CREATE (ABSTRACT)
   *************************************/
 
   
   /**
    * Creates a new tag of the specified type, which can contain either
    * an entity (identifiable) or a node.
    * 
    * @param parent Element - container of the newly created (or correspondent to) node
    * @param tagName String - the node name (tag) which will be created
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element create(Element parent, String tagName)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if ((tagName == null) || tagName.equals(""))
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".create");
         throw new ToolsModelException (msg);
      }
      Element result;
      
		// Identifiable tags are created through createEntity; all other tags are created in the
		// document of the parent, or of the referenced entity when the parent is a reference.
		if (isIdentifiableElement(tagName))
		{
			result = createEntity(parent, tagName);
		}
		else
		{
			// use the document owning the parent (or the referenced entity)
			Document newDocument = null;
			if (ToolsModelUtil.isReference(parent))
			{
				Element entity = resolveReference(parent);
				newDocument = entity.getOwnerDocument();
			}
			else
			{
				newDocument = parent.getOwnerDocument();
			}
			result = createNode (newDocument, tagName);
		}
      return result;
   }
   

   /**
    * Creates a document with the given tag as its root element.
    * @param tagName
    * @return Document - the new document
    */
   protected Document createActionDocument (String tagName)
   {
		// create the new document
		TXDocument actionModel = new TXDocument();
		// The new document takes its XML version and encoding from the model document; m_Document
		// must be a TXDocument.
		actionModel.setVersion(((TXDocument)m_Document).getVersion());
		actionModel.setEncoding(((TXDocument)m_Document).getEncoding());
		// copy DTD
		if (!removeDTD())
		{
			actionModel.insertFirst(ToolsModelUtil.generateEmptyDTD(actionModel, m_dtd, tagName));
		}

      // add the root element
		actionModel.appendChild(actionModel.createElement(tagName));
		return actionModel;
   }



   /**
    * Creates a document, using the given DTD.
    * @param dtdFile The file to get the DTD definitions from
    * @param modelName
    * @return TXDocument
    */
   protected TXDocument createDocument(File dtdFile, String modelName)
   {
      ModelMessages messages = ModelMessages.getInstance();

      if ((dtdFile == null) || (modelName == null) || modelName.equals("")) {
         String msg = messages.getString("C3ML0006", getClass().getName() + ".createDocument");
         throw new ToolsModelException(msg);
      }
      TXDocument txModel;
      
      //remove the DTD root (model root) if required.
      if (removeDTD()) {
         txModel = new TXDocument();
         txModel.setVersion(((TXDocument)m_Document).getVersion());
         txModel.setEncoding(((TXDocument)m_Document).getEncoding());
         
      } else {
         DTD dtdModel = ToolsModelUtil.parseDTD(dtdFile.getAbsolutePath());
         txModel = (TXDocument) dtdModel.getOwnerDocument();
			txModel.setVersion("1.0");
         txModel.setEncoding("UTF-8");
         // The DTD is named after the model and points to the file name only, not the absolute
         // path used to parse it.
         dtdModel.setExternalID(new ExternalID(dtdFile.getName()));
         dtdModel.setName(modelName);
         txModel.insertFirst(dtdModel);
      }
      return txModel;
   }


   /**
    * Creates a document, using the given DTD, even if the DTD would
    * otherwise be removed.
    * @param dtdFile The file to get the DTD definitions from
    * @param modelName
    * @return TXDocument
    */
   protected TXDocument createDocumentWithDTD(File dtdFile, String modelName) {
      ModelMessages messages = ModelMessages.getInstance();

      if ((dtdFile == null) || (modelName == null) || modelName.equals("")) {
         // The message names createDocument even though this is createDocumentWithDTD.
         String msg = messages.getString("C3ML0006", getClass().getName() + ".createDocument");
         throw new ToolsModelException(msg);
      }
      TXDocument txModel;
      
      DTD dtdModel = ToolsModelUtil.parseDTD(dtdFile.getAbsolutePath());
	  txModel = (TXDocument) dtdModel.getOwnerDocument();
	  txModel.setVersion("1.0");
	  txModel.setEncoding("UTF-8");
	  dtdModel.setExternalID(new ExternalID(dtdFile.getName()));
	  dtdModel.setName(modelName);
	  txModel.insertFirst(dtdModel);

      return txModel;
   }


	/**
	 * Creates typically an empty document, to be 
	 * used when creating a new resource to edit.
	 * @return Document
	 */
	protected abstract Document createEmptyWorkspace();
    
    
   /**
    * Creates a new node which represents the specified (strict) entity of the
    * underlying XML from the given parent node, using the augmentor of the tag.
    * 
    * @param parent Element - container of the newly created node
    * @param tagName String - the node name (tag) which will be created
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element createEntity(Element parent, String tagName)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if ((parent == null) || (tagName == null) || tagName.equals("")) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createEntity");
         throw new ToolsModelException (msg);
      }

      ElementAugmentor augmentor = getAugmentor (tagName);
      
      return augmentor.createEntity(this, parent, tagName);
   }
   
   
   /**
    * Creates a new node which represents the specified (strict) entity of the
    * underlying XML. With a web repository the entity gets its own document,
    * otherwise it is created in the model's document.
    * 
    * @param parent Element - container of the newly created node
    * @param tagName String - the node name (tag) which will be created
    * @param augmentor ElementAugmentor - creates the node; must not be null
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element createEntity(
   	Element parent,
      String tagName,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (augmentor == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createEntity");
         throw new ToolsModelException (msg);
      }

      Element newElement = null;
      TXDocument newDocument = null;
      // With a web repository every new entity gets its own document, holding an optional DTD and
      // the entity as root element.
      if (isUsingWebRepository())
      {
      	// create the new document
      	newDocument = new TXDocument();
      	newDocument.setVersion(((TXDocument)m_Document).getVersion());
      	newDocument.setEncoding(((TXDocument)m_Document).getEncoding());
      	// copy DTD
      	if (!removeDTD())
      	{
      		newDocument.insertFirst(
      			ToolsModelUtil.generateEmptyDTD(newDocument, m_dtd, tagName));
      	}

      	// create the new entity
      	newElement = augmentor.createNode(this, newDocument, tagName);
      	newDocument.appendChild(newElement);
      }
      else
      {
         // the expected document is desktop model's root document
         newElement = augmentor.createNode(this, m_Document, tagName);
      }
      
      return newElement;
   }

	
   /**
    * Creates a link for the given master element, using the augmentor of
    * the master's tag.
    * 
    * @param master Element which is the master of the new element
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element createLink(Element master)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (master == null) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createLink");
         throw new ToolsModelException (msg);
      }
      ElementAugmentor augmentor = getAugmentor(master.getTagName());
      return augmentor.createLink(this, master);
   }

   
   /**
    * Creates the metadata of the given element, using the augmentor of
    * the element's tag.
    * 
    * @param element Element which needs metadata
    * 
    * @return Element - the newly created element
    */
   public Element createMetadata(Element element)
   {
      ElementAugmentor augmentor = getAugmentor(element.getTagName());
      return augmentor.createMetadata(this, element);
   }

   
   /**
    * Checks the given element; no metadata is created here, so null is returned.
    * 
    * @param element Element which needs metadata
    * @param augmentor ElementAugmentor
    * 
    * @return Element - always null
    * 
    * @exception ToolsModelException
    */
   public Element createMetadata(
      Element element,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (element == null) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createMetadata");
         throw new ToolsModelException (msg);
      }

      // The element is only checked for null; no metadata is created and null is always returned.
      return null;
   }

   
   /**
    * Creates a new node which represents the specified node of the
    * underlying XML. References are created by the model's own augmentor.
    * 
    * @param document The <code>Document</code> in which <code>node</code> is created
    * @param tagName String - the name tag of the node which will be created
    * 
    * @return Element - the newly created element
    * 
    * @exception ToolsModelException
    */
   public Element createNode(Document document, String tagName)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (document == null || tagName == null || tagName.equals("")) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createNode");
         throw new ToolsModelException (msg);
      }

        
      Element newElement;
      // Reference tags always use the model's own augmentor m_Augmentor, whatever getAugmentor
      // would return for that tag.
      if (isReference(tagName))
      {
      	//bypass generic augmentor
      	newElement = m_Augmentor.createNode(this, document, tagName);
      }
      else
      {
	      ElementAugmentor augmentor = getAugmentor (tagName);
	      newElement = augmentor.createNode(this, document, tagName);
      }
      
      return newElement;
   }   
   
   
	/**
	* Creates a new element of the given tag with its default attributes;
	* an identifiable element also gets a new uuid.
	* 
	* @param document the owner document
	* @param tagName String - the name tag of the node which will be created
	* @param augmentor ElementAugmentor - must not be null
	*  
	* @return Element
	* 
	* @exception ToolsModelException
	*/
   public Element createNode(Document document,
      String tagName, ElementAugmentor augmentor)
   {
			ModelMessages messages = ModelMessages.getInstance();
			if (augmentor == null) {
					String msg = messages.getString (
							"C3ML0006", getClass().getName()+".createNode");
					throw new ToolsModelException (msg);
			}

			Element newElement = document.createElement(tagName);
	  
			// add the default attributes
			Enumeration attributeDefs = m_dtd.getAttributeDeclarations(tagName);
			while (attributeDefs.hasMoreElements())
			{
					AttDef newAttributeDef = (AttDef)attributeDefs.nextElement();
					int defaultType = newAttributeDef.getDefaultType();
			   // look only for implied and default attributes
					if ((defaultType == 1) || (defaultType == -1))
					{
							Attr attr = document.createAttribute(newAttributeDef.getName());
							String defaultValue = newAttributeDef.getDefaultStringValue();
							attr.setValue(defaultValue);
							newElement.setAttributeNode(attr);
					}
			}
      // The uuid is set after the defaults, so a DTD default for xmi.uuid or xmi.id is
      // overwritten.
      if (isIdentifiableElement(newElement)) {
			     String uuid = new UUID().toString();
			     newElement.setAttribute("xmi.uuid", uuid);
			     newElement.setAttribute("xmi.id", uuid);
      }
      return newElement;
   }
   
   
	/**
	* Creates a reference to the specified resource properties
	* 
	* @param rp ResourceProperties
	* @param refTagName String tag type for the reference
	* 
	* @return Element reference
	*/
	public Element createReference(ResourceProperties rp, String refTagName)
	{
		ModelMessages messages = ModelMessages.getInstance();

		if (rp == null || refTagName == null || refTagName.equals("")) {
			String msg = messages.getString (
				"C3ML0006", getClass().getName()+".createReference");
				throw new ToolsModelException (msg);
		}

		// The label and icon may be null; the xlink must give a non-empty string or the next call
		// throws.
		return createReference(
			rp.getLabel(), rp.getIcon(), rp.getXlink().toAttribute(), refTagName);

	}


	/**
	* Creates a reference to the specified link string.
	* 
	* @param title String, may be null
	* @param iconUrl String, may be null
	* @param link String
	* @param refTagName String tag type for the reference
	* 
	* @return Element reference
	*/
	public Element createReference (String title, String iconUrl, String link, String refTagName)
	{
		ModelMessages messages = ModelMessages.getInstance();

		if (link == null || link.equals("")) {
			String msg = messages.getString (
				"C3ML0006", getClass().getName()+".createReference");
				throw new ToolsModelException (msg);
		}

		// The reference is created in the model's own document, whatever document it will later be
		// inserted into.
		Element result = m_Document.createElement(refTagName);
  
		// add the default attributes
		Enumeration attributeDefs = m_dtd.getAttributeDeclarations(refTagName);
		while (attributeDefs.hasMoreElements())
		{
			AttDef newAttributeDef = (AttDef)attributeDefs.nextElement();
			int defaultType = newAttributeDef.getDefaultType();
			// look only for implied and default attributes
			if ((defaultType == 1) || (defaultType == -1))
			{
				Attr attr = m_Document.createAttribute(newAttributeDef.getName());
				String defaultValue = newAttributeDef.getDefaultStringValue();
				attr.setValue(defaultValue);
				result.setAttributeNode(attr);
			}
		}
		// The title and icon are set only when given; an earlier DTD default for them stays
		// otherwise.
		if (title != null)
		{
			result.setAttribute("title", title);
		}
		if (iconUrl != null)
		{
			result.setAttribute("icon", iconUrl);
		}
		// href is set last, so it always overrides any DTD default for href.
		result.setAttribute("href", link);
		return result;

	}
	

   /**
    * Creates a reference to the specified element, using the augmentor of
    * the element's tag.
    * @param element Element
    * 
    * @return Element reference
    * @exception ToolsModelException
    */
   public Element createReference(Element element)
   {
      ModelMessages messages = ModelMessages.getInstance();

      if (element == null)
      {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createReference");
         throw new ToolsModelException (msg);
      }
      
      ElementAugmentor augmentor = getAugmentor(element.getTagName());
      return augmentor.createReference(this, element);
   }
   
   
   /**
    * Creates a reference to the specified element.
    * It will add the xmi.label as title and an icon to the reference.
    * @param element Element
    * @param augmentor ElementAugmentor used to get display names for error messages
    * 
    * @return Element reference
    * @exception ToolsModelException
    */
   public Element createReference(
      Element element,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();

      // get the owner document of the element
      Document elementDocument = element.getOwnerDocument();
      if (elementDocument == null)
      {
         String msg = messages.getString (
               "C3ML0016", augmentor.getElementDisplayName(this, element)); 
         throw new ToolsModelException (msg);
      }

      // get the complementary reference element
      Element reference = elementDocument.createElement(
         getReferenceFromEntity(element.getTagName()));
         
      // add the default attributes
      Enumeration attributeDefs = m_dtd.getAttributeDeclarations(reference.getTagName());
      while (attributeDefs.hasMoreElements())
      {
         AttDef newAttributeDef = (AttDef)attributeDefs.nextElement();
         int defaultType = newAttributeDef.getDefaultType();
         // look only for implied and default attributes
         if ((defaultType == 1) || (defaultType == -1))
         {
            Attr attr = elementDocument.createAttribute(newAttributeDef.getName());
            String defaultValue = newAttributeDef.getDefaultStringValue();
            attr.setValue(defaultValue);
            reference.setAttributeNode(attr);
         }
      } 

      // position the reference to the element making the xlink of the element
      reference.setAttribute("href", new XLink(element, isUsingWorkspaceRepository()).toAttribute());

      // set the xmi.label
      String label = element.getAttribute("xmi.label");
      // The DOM returns an empty string for a missing attribute, so this test always passes and an
      // absent label gives an empty title.
      if (label != null)
      {
         reference.setAttribute("title", label);
      }
      // set the icon
      String icon = getIconName(element);
      if (icon != null)
      {
         reference.setAttribute("icon", icon);
      }
      
      return reference;
   }

   
   /**
    * Returns the given ResourceProperties, which must not be null.
    * 
    * @param resourceProperties ResourceProperties
    * @param augmentor ElementAugmentor
    * 
    * @return ResourceProperties
    * @exception ToolsModelException
    */
   public ResourceProperties createResourceProperties(
   	ResourceProperties resourceProperties,
      ElementAugmentor augmentor)
   {
      ModelMessages messages = ModelMessages.getInstance();
      if (resourceProperties == null) {
         String msg = messages.getString (
               "C3ML0006", getClass().getName()+".createResourceProperties");
         throw new ToolsModelException (msg);
      }


      
      return resourceProperties;
   }
   
   
   /**
    * Creates a new ResourceProperties from a given ResourceProperties,
    * using the augmentor of the reference tag.
    * This is an internal method
    * 
    * @param resourceProperties ResourceProperties
    * @param referenceTagName String
    * 
    * @return ResourceProperties 
    */
   protected ResourceProperties createResourceProperties(
   	ResourceProperties resourceProperties,
      String referenceTagName)
   {
      ElementAugmentor augmentor = getAugmentor(referenceTagName);
   
      return augmentor.createResourceProperties(this, resourceProperties);
   }   


   /**************************************
     DATA NODE EDITING
   **************************************/
 
	/**
	 * Deep clone an entity's subtree, recursively cloning subentities
	 * and subreferences to subentities which are not stale.
	 * @param node Element
	 * @param subedElements Hashtable of already handled elements, keyed by hash code
	 */
	protected void deepClone (Element node, Hashtable subedElements) {
		NodeList children = node.getChildNodes();
		// Walks the live child list, so a replaceChild in this loop takes the place of item(i) and
		// the index stays valid; the list never grows or shrinks here.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (! ToolsModelUtil.isReference((Element) child)) {
					Element newChild = ((Element)child);
					// Elements are keyed by identity hash, so the same entity reached through two
					// references is cloned once and the second reference reuses the first clone.
					Integer key = new Integer(newChild.hashCode());
					//substitution made by transversing downwards
					if (! subedElements.containsKey(key)) {
						// The element is recorded before recursing so that a cycle back to it
						// stops instead of recursing without end.
						subedElements.put(key, newChild);
						deepClone(newChild, subedElements);
						//reset parent reference
						node.replaceChild(newChild, (Element) children.item(i));
					}
				} else {
					// A stale reference is left untouched in the tree; only references that
					// resolve are replaced by a reference to a cloned entity.
					if (! isReferenceStale((Element) child)) {
						//it resolves. Duplicate the substrate only if not duplicated already.
						Element newChild, originalChild = resolveReference((Element) child);
						Integer key= new Integer(originalChild.hashCode());
						if (! subedElements.containsKey(key)) {
							// cloneEntity may return null; in that case nothing is recorded and
							// the original reference stays in place.
							newChild = cloneEntity(node, originalChild);
							if (newChild != null) {
								subedElements.put(key, newChild);
								deepClone(newChild, subedElements);
							}
						} else {
							newChild = (Element) subedElements.get(key);
						}
						if (newChild != null) {
							//entity cloned. Create a reference and add the child under the dest tree
							addEntity(node, newChild);
							// The new reference points at the clone, so the copied subtree no
							// longer refers to the master's entity.
							Element newReference = createReference(newChild);
							//reset parent reference
							node.replaceChild(newReference, (Element) children.item(i));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Deletes the specified documentNode from the model. If the node is a 
	 * reference, the referenced entity and its references are deleted also. 
	 * 
	 * @param documentNode Element - the node to delete
	 * 
	 * @exception ToolsModelException
	 */
	public void delete(Element documentNode) {
		ModelMessages messages = ModelMessages.getInstance();
		if (documentNode == null) {
			String msg = messages.getString(
				"C3ML0006",
				getClass().getName() + ".delete");
			throw new ToolsModelException(msg);
		}

		// The cast assumes the parent is an Element; a node whose parent is the Document itself
		// would fail here rather than reach the null check.
		Element parentNode = (Element) documentNode.getParentNode();
		if (parentNode == null) {
			// a node without parent cannot be deleted
			String msg = messages.getString(
				"C3ML0005",
				getClass().getName() + ".delete");
			throw new ToolsModelException(msg);
		}

		if (ToolsModelUtil.isReference(documentNode)) {
			// For a reference the entity is resolved first, because once the reference node is
			// deleted it can no longer be resolved.
			Element entity = resolveReference(documentNode);
			// Order matters: entity, then this reference, then any remaining references found by
			// the reference's tag name.
			deleteEntity(entity);
			deleteNode(documentNode);
			
			//delete any references to this entity in the current document!!!
			deleteReferences(entity, documentNode.getTagName());
			
		} else {
			deleteNode(documentNode);
		}
		// The event is fired with the deleted node, after deletion, whether it was a reference or
		// a plain node.
		XMLModelEvent event = new XMLModelEvent(this, 11, documentNode);
		getModelSupport().fireLinkEvent(event);
	}


	/**
	 * Deletes the entity root element itself, using the augmentor of its tag.
	 * Deleting an element must go through a strict sequence: 
	 * first all the nodes of the entity, then the entity itself, 
	 * then references to it.
	 * @param entityElement - the entity element  
	 */
	public void deleteEntity (Element entityElement) {
		ElementAugmentor augmentor = getAugmentor(entityElement.getTagName());
		augmentor.deleteEntity(this, entityElement);
	}

}
