package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.ModelSupport;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.InsertableElement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides the basic implementation of any model.
 */

public abstract class BaseModel implements	AbstractModel,
											IBaseModel,
											IModelAugmentor,
											IMessageKey
{
	/** Root element wrapper */
	protected Element m_RootElement;

	/** The DTD of the model */
	protected DTD     m_dtd ;

	/** The XMI content of the model */
	protected Element m_XmiContent ;

	/** The Repository object */
	protected IRepository m_Repository ;

	/** The table of newly created documents */
	protected Hashtable m_NewDocuments = new Hashtable();

	/** The model supporter */
	protected ModelSupport m_ModelSupport ;

	/** Returns the properties saved for a requested document */
	public ResourceProperties getDocumentProperties(Element ref)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check incoming parameter
		if(ref == null)
		{
			String args = getClass().getName() + ".getDocumentProperties" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		if(!ToolsModelUtil.isReference(ref))
		{
			String args = getClass().getName() + ".getDocumentProperties" ;
			throw new ToolsModelException(msgs.getString("C3ML0005",args));
		}

		// A reference without an href, or with an empty one, gives null rather than an exception.
		String docXlink = ref.getAttribute("href") ;

		// now retrieve the document properties
		if ((docXlink != null) &&
			(!docXlink.equals("")))
		{
			XLink xlink = new XLink(docXlink);
			// Passes the entity named by the reference along with the parsed link, so the overload
			// can pick the properties for that entity type.
			return getDocumentProperties(xlink,
									ToolsModelUtil.getEntityFromReference(ref));
		}
		else return null ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getElementByTagName(java.lang.String)
	 */
	public Element getElementByTagName(String tag)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((tag == null)||
		   (tag.equals("")))
		{
			String args = getClass().getName() + ".getElementByTagName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		Element element = null ;

		// check if a root element is available
		if(m_RootElement != null)
		{
			// Descendants are searched at any depth in document order, and only the first match is
			// returned. With no root element or no match the result is null.
			NodeList nl = m_RootElement.getElementsByTagName(tag) ;
			if(nl.getLength() > 0)
			{
				element = (Element)nl.item(0) ;
			}
		}

		return element ;
	}

	/**
	 * Returns an Element with the given tag name.
	 */
	protected Element getElementByTagName(Element container,
												 String tag)
	{
		Element child = null ;

		if(container != null)
		{
			// get the list of elements with the tag name
			NodeList nl = container.getElementsByTagName(tag) ;
			if(nl.getLength() > 0)
			{
				child = (Element)nl.item(0) ;
			}
		}

		return child ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getElementDisplayName(org.w3c.dom.Element)
	 */
	public String getElementDisplayName(Element element)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if(element == null)
		{
			String args = getClass().getName() + ".getElementDisplayName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		String displayName ;

		// get the element's tag name
		String tag = element.getTagName() ;

		// get the augmentor for the element
		ElementAugmentor augmentor = getAugmentor(tag) ;
		displayName = augmentor.getElementDisplayName(this, element) ;

		return displayName ;
	}

	/**
	 * Returns the display name for an element with the specified augmentor.
	 * @param element		The element.
	 * @param augmentor		The augmentor object.
	 * @return				The displayable name for the element. This is the value of the
	 *						<code>xmi.label</code> attributes. In case the value is empty,
	 * 						the entry of the tag names bundle for the tag name will be returned. <br>
	 *						For references this will return the value of the <code>title</code>
	 *						attribute.
	 */
	public String getElementDisplayName(Element element,
										ElementAugmentor augmentor)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if(augmentor == null)
		{
			String args = getClass().getName() + ".getElementDisplayName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// check if the element is a reference and get the appropriate attributes for the
		// display name
		String displayName ;
		// A null element fails here or below, since only the augmentor is checked.
		if (ToolsModelUtil.isReference(element))
		{
			displayName = element.getAttribute("title");
		}
		else
		{
			displayName = element.getAttribute("xmi.label") ;
		}

		// in case the value is empty, take the element's tag name
		if((displayName == null)||(displayName.equals("")))
		{
			TagNamesBundle tagBundle = TagNamesBundle.getInstance() ;
			displayName = tagBundle.getString(element.getTagName());
		}

		return displayName ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getElementsByTagName(java.lang.String)
	 */
	public ElementVector getElementsByTagName(String tag)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((tag == null)||
		   (tag.equals("")))
		{
			String args = getClass().getName() + ".getElementByTagName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// With no root element the result is an empty vector, not null.
		ElementVector elements = new ElementVector();

		// check if a root element is available
		if(m_RootElement != null)
		{
			NodeList nl = m_RootElement.getElementsByTagName(tag) ;
			elements = new ElementVector(nl);
		}

		return elements ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getEntityFromReference(java.lang.String)
	 */
	public String getEntityFromReference(String ref)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((ref == null)||
		   (ref.equals("")))
		{
			String args = getClass().getName() + ".getEntityFromReference" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// get the default entity type from the appropriate attribute
		String entity = m_dtd.getAttributeDeclaration(ref,"refType").getDefaultStringValue();

		return entity ;
	}

	public String getIconName(Element element)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if(element == null)
		{
			String args = getClass().getName() + ".getIconName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		String tag = element.getTagName() ;
		// For a reference the augmentor is chosen by the referenced entity, not by the reference's
		// own tag.
		if (ToolsModelUtil.isReference(element))
		{
			tag = ToolsModelUtil.getEntityFromReference(element);
		}

		ElementAugmentor augmentor = getAugmentor(tag) ;
		String icon = augmentor.getIconName(this,element) ;

		return icon ;
	}

	public String getIconName(Element element, ElementAugmentor augmentor)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if(augmentor == null)
		{
			String args = getClass().getName() + ".getIconName" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		String icon ;

		// first check if the element specifies an icon
		icon = element.getAttribute("icon") ;
		if((icon == null)||(icon.equals("")))
		{
			// if no icon is specified, check if the element encloses a specific type
			// and if yes take the icon specified for the type
			NodeList nl = element.getChildNodes() ;
			// Only direct children whose tag equals the type reference name are considered. If
			// several match, the last one's icon wins, and its empty value can overwrite an
			// earlier one.
			String typeName = ToolsModelUtil.getTypeRefFromEntity(element.getNodeName());

			for(int i = 0 ; i < nl.getLength() ; i++)
			{
				Node child = nl.item(i) ;
				if(child.getNodeType() == child.ELEMENT_NODE)
				{
					if(child.getNodeName().equals(typeName))
					{
						Element type = (Element)child ;
						icon = type.getAttribute("icon") ;
					}
				}
			}
		}

		return icon ;
	}

	/**
	 * Returns a list of elements within an element referenced by a specific tag.
	 * @param element		The element to extract the list of elements from.
	 * @param tag			The tag of the desired list.
	 */
	public ElementVector getListedElements(Element element,
												  String tag)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((tag == null)||
		   (tag.equals("")))
		{
			String args = getClass().getName() + ".getListedElements" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// create the vector
		ElementVector vector = new ElementVector();

		// determine the owner document of the content
		Document document = element.getOwnerDocument();

        // The DTD's insertable-element computation decides which child tags belong to the list
        // tag. The scratch element built below is never attached to the document.
        Hashtable stack = m_dtd.prepareTable(tag);
        Element list = document.createElement(tag);
		Enumeration insertEnum = m_dtd.getInsertableElements(list, 0, stack).elements();
		while(insertEnum.hasMoreElements())
		{
			InsertableElement insert = (InsertableElement) insertEnum.nextElement() ;
			// Only insertable names with a true status are collected. Their descendants at any
			// depth under element are appended in that order, and overlapping names give
			// duplicates.
			if(insert.status)
			{
				// receive the list of elements via getElementsByTagName()
				NodeList nl = element.getElementsByTagName(insert.name) ;
				for(int i = 0 ; i < nl.getLength() ; i++)
				{
					vector.append((Element)nl.item(i)) ;
				}
			}
		}

		return vector ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getLocalDocReferences(java.lang.String, java.lang.String)
	 */
	public ElementVector getLocalDocReferences(String docEntity,
												String refEntity)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((docEntity == null)||
		   (docEntity.equals("")))
		{
			String args = getClass().getName() + ".getOnServerDocReferences" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		ElementVector docVector ;

		// check if the model provides a repository object
		if(isUsingWebRepository())
		{
			// obtain a reference vector from the repository object
			docVector = m_Repository.getLocalDocumentReferences(this,m_dtd,docEntity,refEntity);

			// replace the resolved references by their updated versions
			for(int i = 0 ; i < docVector.size() ; i++)
			{
				Element element = (Element) docVector.elementAt(i) ;
				if(isReferenceResolved(element))
				{
					Element customizedElement = updateReference(element,resolveReference(element));
					if(customizedElement != null)
					{
						docVector.setElementAt(customizedElement,i);
					}
				}
			}
		}
		else
		{
			// otherwise create the vector here
			docVector = new ElementVector();
			Element document = null ;

			// get the list of document elements with the given tag name
			NodeList docElements = m_XmiContent.getElementsByTagName(docEntity);
			for(int i = 0 ; i < docElements.getLength() ; i++)
			{
				Element docElement = (Element) docElements.item(i);

				// add a reference for each document element
				String docLabel = docElement.getAttribute("xmi.label");
				String docIcon = docElement.getAttribute("icon");
				// The leading "|" marks a local id, so xmi.id "a1" becomes "|a1". An element
				// without xmi.id gives just "|".
				String docElementID = "|" + docElement.getAttribute("xmi.id");

				docVector.append(createReference(docLabel, docIcon,docElementID,
											getReferenceFromEntity(docElement.getTagName())));
			}
		}
		return  docVector;
	}

	/**
	 * Returns the owner and modification date of a specified document.
	 * Calling it for a model using the workspace repository throws a
	 * <code>ToolsModelException</code>.
	 * @param ref	The document reference to determine the information for.
	 * @return	The corresponding array describing the lock info.
	 */
	public String[]	getLockingUser(Element ref)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		//check the incoming reference
		if(ref == null)
		{
			String args = getClass().getName() + ".getLockingUser" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// check if the model is for the local repository or for the remote repository
		if (isUsingWorkspaceRepository())
		{
			String args = getClass().getName() + ".getLockingUser" ;
			throw new ToolsModelException(msgs.getString("C3ML0005",args));
		}
		else
		{
			// check if the provided element is a reference already
			if (ToolsModelUtil.isReference(ref))
			{
				// A reference is first resolved to its target element; a null result reaches the
				// XLink constructor unchanged.
				ref = resolveReference(ref);
			}

			// create the internal reference
			XLink xlink = new XLink(ref,false);
			String repaddr = xlink.getRelativePath() ;

			// forward the request to the repository object
			return m_Repository.getLockingUser(repaddr,xlink,ref);
		}
	}

	/**
	 * Returns the attribute element for the specified element of the model.
	 * @param element		The element to determine the attribute element for.
	 * @param attribute		The displayable name of the attribute to return.
	 * @return				The corresponding element within the model or
	 *						<code>null</code> in case the attribute element cannot be found.
	 */
	public Element getModelAttribute(Element element,String attribute)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((element == null)||
		   (attribute == null)||
		    attribute.equals(""))
		{
			String args = getClass().getName() + ".getModelAttribute" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// try to retrieve the model attribute from the direct children of the element.
		// only direct children are taken into account
		NodeList nl = element.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
		{
			Node cn = nl.item(i) ;
			if(cn.getNodeType() == cn.ELEMENT_NODE)
			{
				Element cell = (Element)cn ;
				if(isAttribute(cell))
				{
					// verify if the attribute is defined by the displayable name
					if(cell.getAttribute("xmi.label").equals(attribute))
					{
						return cell ;
					}
				}
			}
		}

		// no attribute element has been found.
		// therefore look at the element the reference is pointing to
		if(ToolsModelUtil.isReference(element))
		{
			// verify if the element pointed is available in the model
			Node ref = resolveReference(element) ;
			if(ref != null)
			{
				NodeList refList = ref.getChildNodes() ;
				for(int i = 0 ; i < refList.getLength() ; i++)
				{
					Node rn = refList.item(i) ;
					if(rn.getNodeType() == rn.ELEMENT_NODE)
					{
						Element cell = (Element)rn ;
						if(isAttribute(cell))
						{
							// verify if the attribute is defined by the displayable name
							if(cell.getAttribute("xmi.label").equals(attribute))
							{
								return cell ;
							}
						}
					}
				}
			}
		}

		// try with the attributes of the type enclosed by the element
		Node type = getType(element) ;

		if(type != null)
		{
			// iterate over the children of the type and look for an attribute
			NodeList typeList = type.getChildNodes() ;
			for(int i = 0 ; i < typeList.getLength() ; i++)
			{
				Node tn = typeList.item(i) ;
				if(tn.getNodeType() == tn.ELEMENT_NODE)
				{
					Element cell = (Element)tn ;
					if(isAttribute(cell))
					{
						// verify if the attribute is defined by the displayable name
						if(cell.getAttribute("xmi.label").equals(attribute))
						{
							return cell ;
						}
					}
				}
			}
		}

		return null ;
	}

	/**
	 * Returns the ModelSupport for this model.
	 * @return	Returns the ModelSupport for this model.
	 */
	public ModelSupport getModelSupport()
	{
		return m_ModelSupport ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getNewDocReferences(java.lang.String)
	 */
	public ElementVector getNewDocReferences(String entity)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((entity == null)||
		   (entity.equals("")))
		{
			String args = getClass().getName() + ".getNewDocReferences" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		ElementVector vector = new ElementVector();

		// check the type of the model
		if (isUsingWebRepository())
		{
			// iterate over all new document and add all references of the requested
			// entity type
			Enumeration docEnum = m_NewDocuments.elements();
			while(docEnum.hasMoreElements())
			{
				Element e = (Element)docEnum.nextElement();
				if(e.getTagName().equals(entity))
				{
					Element ref = createReference(e);
					vector.append(ref);
				}
			}
		}
		else
		{
			// in case of the local model, no new document references have to be created
			return vector ;
		}

		return vector ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getOnServerDocReferences(java.lang.String, java.lang.String)
	 */
	public ElementVector getOnServerDocReferences(String docEntity,
													String refEntity)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((docEntity == null)||
		   (docEntity.equals("")))
		{
			String args = getClass().getName() + ".getOnServerDocReferences" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// check the type of the model
		if (isUsingWebRepository())
		{
			// obtain a reference vector from the repository object
			ElementVector docVector =
				m_Repository.getDocumentReferences(this,m_dtd,docEntity,refEntity);

			// replace the resolved references by their updated versions
			for(int i = 0 ; i < docVector.size() ; i++)
			{
				Element element = (Element) docVector.elementAt(i) ;
				if(isReferenceResolved(element))
				{
					Element customizedElement = updateReference(element,resolveReference(element));
					if(customizedElement != null)
					{
						docVector.setElementAt(customizedElement,i);
					}
				}
			}
			return docVector ;
		}
		else
		{
			// otherwise create the vector here
			ElementVector docVector = new ElementVector();

			// get the list of document elements with the given tag name
			NodeList docElements = m_XmiContent.getElementsByTagName(docEntity);
			for(int i = 0 ; i < docElements.getLength() ; i++)
			{
				Element docElement = (Element) docElements.item(i);

				// add a reference for each document element
				String docLabel = docElement.getAttribute("xmi.label");
				String docIcon = docElement.getAttribute("icon");
				String docElementID = "|" + docElement.getAttribute("xmi.id");

				Element docReference = createReference(docLabel, docIcon,docElementID,
											getReferenceFromEntity(docElement.getTagName())) ;
				docVector.append(docReference);
			}
			return  docVector;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getReferenceFromEntity(java.lang.String)
	 */
	public String getReferenceFromEntity(String entity)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((entity == null)||
		   (entity.equals("")))
		{
			String args = getClass().getName() + ".getReferenceFromEntity" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// The naming convention appends "Ref", so "Process" becomes "ProcessRef". The reverse
		// mapping strips it again.
		String reference = entity + "Ref" ;
		return reference ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ivm.tools.model.IBaseModel#getReferencesFromEntity(java.lang.String)
	 */
	public String[] getReferencesFromEntity(String entity)
	{
		// The base model knows exactly one reference tag per entity.
		String[] references = new String[1];
		references[0] =  getReferenceFromEntity(entity);

		return references ;
	}

	/**
	 * This method must be overridden to identify the type of the repository
	 * that should be connected.
	 * @return	An integer containing the repository type value.
	 */
	protected abstract int getRepositoryType() ;

	/**
	 * This method must be overridden to identify the access mode of the repository.
	 */
	protected abstract int getRepositoryMode() ;

	/**
	 * Returns the root element of this model.
	 */
	public Element getRootElement()
	{
		return m_RootElement ;
	}

	/** Returns the translation of an attribute element */
	public String getTranslatedAttribute(Element element,
											String attribute)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((element == null)||
		   (attribute == null))
		{
			String args = getClass().getName() + ".getTranslatedAttribute" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// get the value of the attribute
		String value = element.getAttribute(attribute);
		// An empty attribute value is returned as is, without any bundle lookup.
		if (value.equals(""))
		{
			return value ;
		}

		// Never true after value.equals above, since a null value would already have thrown
		// NullPointerException there.
		if (value == null)
		{
			return new String();
		}

		return getTranslatedString(element,value);
	}

	/** Returns the translation of a String */
	public String getTranslatedString(Element element,
										String toBeTranslated)
	{
		ModelMessages msgs = ModelMessages.getInstance() ;

		// check parameter
		if((element == null)||
		   (toBeTranslated == null))
		{
			String args = getClass().getName() + ".getTranslatedString" ;
			throw new ToolsModelException(msgs.getString("C3ML0006",args));
		}

		// get the document element
		Document ownerDocument = element.getOwnerDocument();
		// Without an owner document or a document element no bundle name can be formed, so the
		// text is returned untranslated.
		if(ownerDocument == null) return toBeTranslated ;
		Element document = ownerDocument.getDocumentElement();
		if(document == null) return toBeTranslated ;

		// determine the extension package for the toolkit
		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication() ;
		// A non-empty extension package gets a trailing dot, so "com.x" plus bundle "Doc" gives
		// "com.x.Doc". Otherwise the bundle name stays unqualified.
		String extPackage = toolkitApplication.getExtensionPackage();
		if((extPackage != null)&&
		   (!extPackage.equals("")))
		{
			extPackage += ".";
		}
		else
		{
			extPackage = "" ;
		}

		// first check if the element is a reference element. If this is
		// the case get the appropriate properties file from it.
		String value = "" ;
		if (ToolsModelUtil.isReference(element))
		{
			value = element.getAttribute("title");
			try
			{
				// Reference branch, first bundle attempt: the bundle name is the extension package
				// plus the reference's title attribute. Any lookup here that throws
				// MissingResourceException falls through to the next candidate; the original
				// string is returned only when every attempt fails.
				ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage + value);
				return resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
			}
			catch(MissingResourceException mre)
			{
				// if no property file can be found try the tag name of the element
				// as the name of the bundle
				try
				{
					String name = element.getNodeName() ;
					// Strips everything from the last "Ref" onward, so "ProcessRef" gives the
					// bundle base "Process". If the tag has no "Ref", lastIndexOf returns -1 and
					// substring throws StringIndexOutOfBoundsException, which this catch does not
					// handle.
					name = name.substring(0,name.lastIndexOf("Ref")) ;
					ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage + name);
					return resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
				}
				catch(MissingResourceException mre1)
				{
					// if a bundle could not be found continue in
					// the following code
				}
			}
		}

		// continue with the extension package and the name of the document
		try
		{
			ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage +
													document.getAttribute("xmi.label"));
			return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
		}
		catch(MissingResourceException mre)
		{
			// if no property file can be found again, try the tag name of the document
			// as the name of the bundle
			try
			{
				ResourceBundle resourceBundle = ResourceBundle.getBundle( extPackage +
																document.getNodeName());
				return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
			}
			catch(MissingResourceException mre1)
			{
				// if no property file can be found look for a reference to an entity type
				// among the children of the element or of its enclosing element

				// since attributes can be differentiated by their enclosed elements
				// an additional lookup for such attributes is necessary
				Node parent = null ;
				// An attribute may be nested inside an attribute group; in that case the search
				// for an entity-type reference moves up to the group's parent, so the enclosing
				// element's children are scanned.
				if(isAttribute(element) ||
				   isAttributeGroup(element))
				{
					// Casting a non-element parent (for example the Document node) throws
					// ClassCastException; a null parent casts fine.
					parent = (Element)element.getParentNode();
					if(parent != null)
					{
						if(isAttributeGroup((Element)parent))
						{
							Node grandParent = (Element)parent.getParentNode();
							if(grandParent != null)
							{
								parent = grandParent;
							}
						}
					}
					else
					{
						parent = element;
					}
				}
				else
				{
					parent = element;
				}

				Element entityElement = null ;

				// Only direct children are scanned. The first reference whose entity is an entity
				// type wins, because of the break.
				NodeList floatingElements = parent.getChildNodes();
				for(int i = 0 ; i < floatingElements.getLength() ; i++)
				{
					Node el = floatingElements.item(i);
					if(el.getNodeType() == el.ELEMENT_NODE)
					{
						if(ToolsModelUtil.isReference((Element)el))
						{
							String entity = ToolsModelUtil.getEntityFromReference((Element)el);
							if(ToolsModelUtil.isEntityType(entity))
							{
								entityElement = (Element)el ;
								break ;
							}
						}
					}
				}

				if(entityElement != null)
				{
					try
					{
						ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage +
									((Element)entityElement).getAttribute("title"));
						return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
					}
					catch(MissingResourceException mre2)
					{
						try
						{
							String name = entityElement.getNodeName() ;
							// Same "Ref" stripping as above, so the same
							// StringIndexOutOfBoundsException applies when the name lacks "Ref".
							name = name.substring(0,name.lastIndexOf("Ref")) ;
							ResourceBundle resourceBundle = ResourceBundle.getBundle(extPackage + name);
							return resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
						}
						catch(MissingResourceException mre3)
						{
						}
					}
				}

				// continue with the package and the name of the document without the extension
				String pack = "" ;
				try
				{
					// These lookups use the document's own "package" attribute instead of the
					// toolkit extension package.
					pack = document.getAttribute("package") ;
					if((pack == null)||(pack.equals("")))
					{
						pack = "" ;
					}
					else
					{
						pack = pack + "." ;
					}
					ResourceBundle resourceBundle = ResourceBundle.getBundle(pack +
											document.getAttribute("xmi.label"));
					return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
				}
				catch(MissingResourceException mre2)
				{
					try
					{
						ResourceBundle resourceBundle = ResourceBundle.getBundle(pack +
																document.getNodeName());
						return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
					}
					catch(MissingResourceException mre3)
					{
						// if no appropriate bundle could be found, fall back to the element
						// itself in case it is a reference to an entity type
						if(entityElement == null)
						{
							if(ToolsModelUtil.isReference(element) &&
							   ToolsModelUtil.isEntityType(ToolsModelUtil.getEntityFromReference(element)))
							{
								entityElement = element ;
							}
						}

						if(entityElement != null)
						{
							// Only a non-stale reference is swapped for the element it points to;
							// a stale one is used directly. A null from resolveReference would
							// make the next line throw.
							if(!isReferenceStale(entityElement))
							{
								entityElement = resolveReference(entityElement);
							}
							String p = entityElement.getAttribute("package");
							if((p == null)||
							   (p.equals("")))
							{
								p = "" ;
							}
							else
							{
								p = p + "." ;
							}

							try
							{
								ResourceBundle resourceBundle = ResourceBundle.getBundle(p + entityElement.getAttribute("xmi.label"));
								return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
							}
							catch(MissingResourceException mre5)
							{
								try
								{
									ResourceBundle resourceBundle = ResourceBundle.getBundle( p + entityElement.getNodeName());
									return  resourceBundle.getString(ToolsModelUtil.trimWhiteSpace(toBeTranslated));
								}
								catch(MissingResourceException mre6)
								{
								}
							}
						}

						// no bundle could be found
					}
				}
			}
		}

		// Reached when no bundle holds the key; the untranslated text is returned unchanged.
		return toBeTranslated  ;
	}
}
