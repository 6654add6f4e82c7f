package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXElement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>	
 * Base implementation of the AbstractModel interface over the
 * XMI model data.
 * </p>
 */
public abstract class BaseModel implements AbstractModel, IBaseModel, IModelAugmentor, IMessageKey
{	
	//--------------------------------------------------------------------------
	// Instance Variables
	//-------------------
	protected DTD						m_dtd;						// The dtd to use with the XMI file
	protected Element					m_XmiContent;				// The root of the model
	protected int						m_ModelDataState	= 0;	
	protected IRepository				m_Repository;				// The repository implementation
	protected Hashtable					m_NewDocuments				// New documents, keyed by link attribute
											= new Hashtable();		
	
	

	//-----------------------------------------------------------
	// Implementation of the AbstractModel interface
	//----------------------------------------------
		
	/**
	 * <p>
	 * Does nothing by default.
	 * </p>
	 */	
	public void	install()
	{
	}
		

	
	/**
	 * <p>
	 * Gets the Type of an element, returns null if none is set
	 * </p>
	 *
	 *		@param	element		Element to work with
	 *
	 *		@return	Element		The entity type reference of the entity
	 */
	public Element getType ( Element element )
	{	
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString("C3ML0006", this.getClass().getName() + ".getType");
			throw new ToolsModelException ( translatedMsg );
		}

		// Construct the name of the element type from the passed element.
		String strElementName = element.getTagName ( );
		if ( ToolsModelUtil.isReference ( element ) )
		{
			// For a reference element, the name of the entity it points to is used instead of its
			// own tag.
			strElementName = ToolsModelUtil.getEntityFromReference ( element );
		}

		// Retrieve children of the specified element.
		NodeList list = element.getChildNodes ( );
		for ( int i = 0; i < list.getLength ( ); i++ )
		{
			// We are only interested in references that point to entity types.
			Node node = list.item ( i );
			if ( node.getNodeType ( ) == Node.ELEMENT_NODE &&
				ToolsModelUtil.isReference ( (Element) node ) &&
				ToolsModelUtil.isEntityTypeRef ( (Element) node ) &&
				!isReferenceStale ( (Element) node ) )
			{
				// See if the reference is to an entity type.
				Element typeElem = resolveReference ( (Element) node );
				if ( typeElem != null &&
					ToolsModelUtil.isEntityType ( typeElem ) &&
				 	typeElem.getTagName ( ).startsWith ( strElementName ) )
				{
					// It is. Return it.
					return typeElem;
				}
			}
		}

		// We did not find the type; return null.
		return null;
	}//end getType


	/**
	 * <p>
	 * Gets the reference of the entity type of an element, returns null if none is set
	 * </p>
	 * <p>
	 *		@param	element		Element to work with
	 * </p>
	 * <p>
	 *		@return	element		Reference to the entity type element
	 * </p>
	 */
	public Element getTypeReference ( Element element )
	{	
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName() + ".getTypeReference");
			throw new ToolsModelException ( translatedMsg );
		}

		// Retrieve children of the specified element.
		NodeList list = element.getChildNodes ( );
		for ( int i = 0; i < list.getLength ( ); i++ )
		{
			// We are only interested in references that point to entity types.
			Node node = list.item ( i );
			if ( node.getNodeType()==node.ELEMENT_NODE && ToolsModelUtil.isReference ( (Element) node ) )
			{
				Element reference = (Element)node;
				// The check is made on the entity name taken from the reference string. The
				// reference is not resolved, so this works even when the target cannot be found.
				if ( ToolsModelUtil.isEntityType ( ToolsModelUtil.getEntityFromReference ( reference ) ) )
				{
					// The reference element itself is returned, not the type it points to.
					return reference;
				}
			}
		}

		// We did not find the type; return null.
		return null;
	}//end getTypeReference


	/**
	 * <p>
	 * Gets the version status icon name for the element from the element's augmentor.
	 * </p>
	 * <p>
	 *		@param	element		Element to work with
	 * </p>
	 * <p>
	 *		@return	string		string to the version status icon to be displayed for the entry
	 *						or null if there is no icon available or required.
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the element
	 * </p>
	 */
	public String getVersionIconName ( Element element )
	{
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName()+".getVersionIconName" );
			throw new ToolsModelException ( translatedMsg );
		}

		// Construct the name of the element type from the passed element.
		String strElementName = element.getTagName ( );
		if ( ToolsModelUtil.isReference ( element ) )
		{
			strElementName = ToolsModelUtil.getEntityFromReference ( element );
		}
		// Icon lookup is always delegated to the augmentor for the element's entity name. The
		// overload taking an augmentor holds the default rule.
		ElementAugmentor augmentor = this.getAugmentor( strElementName );

		return augmentor.getVersionIconName( this, element );
	}
	
	
	/**
	 * <p>
	 * Gets the icon name for the element passed
	 * </p>
	 * <p>
	 *		@param	element		Element to work with
	 *		@param	augmentor
	 * </p>
	 * <p>
	 *		@return	string		string to the version status icon to be displayed for the entry
	 *						or null if there is no icon available
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the element
	 * </p>
	 */
	public String getVersionIconName ( Element element, ElementAugmentor augmentor )
	{
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName()+".getVersionIconName" );
			throw new ToolsModelException ( translatedMsg );
		}

		// See if we should even bother.
		if ( isUsingWorkspaceRepository ( ) )
		{
			// We are not using a web repository so don't bother.
			return null;
		}
		
		String strIconName = null;

		// Retrieve the icon name to use.
		if(ToolsModelUtil.isReference( element))
		{
			String strRef = element.getAttribute("href");
			// An element with an empty or missing href has no document to look up, so it gets no
			// icon.
			if(strRef == null || strRef.equals(""))
			{
				return null;
			}
			
			XLink link = new XLink(strRef);

			//Check for newly created documents
			String strPath = link.getRelativePath();
			// Documents created in this session are recognised from m_NewDocuments without asking
			// the repository. Their key is the link's attribute form.
			if(m_NewDocuments.containsKey( link.toAttribute() ) == true)
			{
				//return the icon
				strIconName = "com/ibm/ivm/tools/common/images/NewObj.gif";
			}
			else
			{
				String strVersionStatus = null;
				// Repository failures are swallowed here. The status stays null and no icon is
				// returned, so an icon lookup never throws for repository errors.
				try
				{
					strVersionStatus = m_Repository.getVersionStatus(strPath,link);
				}
				catch(WebRepositoryException wre)
				{
				}
				catch(ToolsModelException tme)
				{
				}

				// Only the statuses "new" and "locked" map to icons. Any other status gives null.
				if(strVersionStatus != null)
				{
					if(strVersionStatus.equals( "new" ))
					{
						//return the icon
						strIconName = "com/ibm/ivm/tools/common/images/NewObj.gif";
					}
					else if(strVersionStatus.equals( "locked" ))
					{
						//return the icon
						strIconName = "com/ibm/ivm/tools/common/images/Lock.gif";
					}
				}
			}
		}
		return strIconName;
	}//end getVersionIconName
	

	
	/**
	 * <p>
	 * Verifies whether or not the entity has attributes.
	 * </p>
	 * <p>
	 *	@param entityElement	The entityElement to check.
	 * </p>
	 * <p>
	 *	@return true if it does.
	 * </p>
	 * <p>
	 * 	@throws com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the element
	 * </p>
	 */     
	public boolean hasAttributes( Element entityElement ) 
	{
		// Parameter validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( entityElement == null )
		{
			String translatedMsg = msg.getString("C3ML0006", this.getClass().getName()+".hasAttributes" );
			throw new ToolsModelException ( translatedMsg );
		}

		// Check for attributes under the entity itself
		NodeList nodeList = entityElement.getChildNodes( );
		for ( int i = 0; i < nodeList.getLength ( ); i++ )
		{
			Node node = nodeList.item ( i );
			if ( node.getNodeType ( ) == Node.ELEMENT_NODE && 
				 (isAttribute ( (Element) node ) || isAttributeGroup ( (Element) node ) ||
				  isReferenceAttribute ( (Element) node ) || isPromotedAttribute ( (Element) node ) ) )
			{
				return true;
			}
		}
		
		// Check if the entity was an entity reference and 
		// therefore could have attributes on the referenced entity
		if( ToolsModelUtil.isReference( entityElement ) )
		{
			// Through a reference, only attributes and attribute groups on the referenced entity
			// count. Reference attributes and promoted attributes are checked only on the element
			// itself.
			Node node = resolveReference( entityElement );
			if ( node != null )
			{
				nodeList = node.getChildNodes ( );
				for ( int i = 0; i < nodeList.getLength ( ); i++ )
				{
					Node child = nodeList.item ( i );
					if ( child.getNodeType ( ) == Node.ELEMENT_NODE && 
						 (isAttribute ( (Element) child ) || isAttributeGroup ( (Element) child ) ) )
					{
						return true;
					}
				}
			}
		}

		// Check for attributes on the Type if there's one
		Node node = getType( entityElement );
		if ( node != null )
		{
			nodeList = node.getChildNodes ( );
			for ( int i = 0; i < nodeList.getLength ( ); i++ )
			{
				Node child = nodeList.item ( i );
				if ( child.getNodeType ( ) == Node.ELEMENT_NODE && 
					 (isAttribute ( (Element) child ) || isAttributeGroup ( (Element) child ) ) )
				{
					return true;
				}
			}
		}
		else
			return false;

		return false;
	}//end hasAttributes

	
	
	/**
	 * <p>
	 * Determines whether or not the model has been updated since the
	 * last time it was saved.
	 * </p>
	 */ 
	public boolean hasChanged( )
	{
		// State 3 marks the model data as changed
		return ( m_ModelDataState == 3 );
	}//end hasChanged

	
	/**
	 * <p>
	 * Determines if the candidate element is a duplicate within the parent element,
	 * delegating to the augmentor of the parent element.
	 * </p>
	 * <p> 
	 *		@param	parentNode The node to check
	 *      @param	candidateName The qualified name of candidate element
	 *      @param	entityName The qualified unique datatype of candidate element
	 * </p>
	 * <p>
	 *		@return	boolean		true if it is a duplicate, and false if it is not 
	 *			or a comparison could not be performed
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for an argument
	 * </p>
	 */
	public boolean hasDuplicateName( Element parentNode, String candidateName, String entityName )
	{
		// Param validation
		if( parentNode == null || candidateName == null )
		{
			String eeStr = ModelMessages.getInstance().getString( "C3ML0006", this.getClass().getName()+".hasDuplicateName" );
			throw new ToolsModelException ( eeStr );
		}

		//construct the name of the element type from the passed element.
		String strElementName = null;
		// For a reference parent, the augmentor is chosen by the referenced entity name. The
		// augmentor's own check then resolves the parent before comparing children.
		if ( ToolsModelUtil.isReference( parentNode ) )
			strElementName = ToolsModelUtil.getEntityFromReference( parentNode );
		else
			strElementName = parentNode.getTagName ( );
		ElementAugmentor augmentor = this.getAugmentor( strElementName );

		// Delegate to the augmentor.
		return augmentor.hasDuplicateName( this, parentNode, candidateName,	entityName);
	}//end hasDuplicateName
	
	
	/**
	 * <p>
	 * Determines if the candidate element is a duplicate within the parent element
	 * </p>
	 * <p>
	 *		@param	parentNode The parent node
	 *      @param	candidateName The name to compare
	 *      @param	entityName The qualified name of candidate element
	 *		@param	augmentor
	 * </p>
	 * <p>
	 *		@return	boolean		true if it is a duplicate, and false if it is not 
	 *			or a comparison could not be performed
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the augmentor
	 * </p>
	 */
	public boolean hasDuplicateName( Element parentNode, String candidateName, String entityName,
		ElementAugmentor augmentor )
	{
		// Param validation
		if( augmentor == null )
		{
			String eeStr = ModelMessages.getInstance().getString( "C3ML0006", this.getClass().getName()+".hasDuplicateName" );
			throw new ToolsModelException ( eeStr );
		}
		
		/* Without a qualified name we cannot determine whether it is a duplicate or not.
		 * Return false. 
		 */
		if( entityName == null )
		{
			// Without a qualified entity name no comparison is made, so the candidate is reported
			// as not a duplicate.
			return false;
		}
		
		//may be a reference
		if( ToolsModelUtil.isReference( parentNode ) )
			parentNode = resolveReference( parentNode );



		return isNameInList( parentNode.getChildNodes(), candidateName, entityName );

	}//end hasDuplicateName
	
	
	/**
	 * <p>
	 * Helper function to determine whether or not an element has
	 * a metadata collection on it.
	 * </p>
	 * <p>
	 * 	@param	element		The element to check.
	 * </p>
	 * <p>
	 *	@return true if it has one.
	 * </p>
	 */     
	public boolean hasMetadata( Element element )  
	{
		return isTypeOf( element, "hasMetadata" );
	}
	
	
	/**
	 * <p>
	 * Method that takes an element array of entities and, if a deep check-in
	 * is needed, expands it into the list returned.
	 * </p>
	 * 
	 *      @param	checkInList		An array list of the selected entities
	 * <p>
	 *      @return	The passed list, or the deep check-in list built from it
	 * </p>
	 * 
	 * <p>
	 * 	@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for an argument
	 *	  									or when an entity is not editable
	 * </p>
	 */
	public ElementVector incorporateCheckinCorequisites( ElementVector checkInList )
	{
		/* 1) Every entity in the list of entities to be checked in must be editable.
		 * If not, fail.
		 */
		ModelMessages msg = ModelMessages.getInstance();
		if ( checkInList == null)
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName() + ".incorporateCheckinCorequisites" );
			throw new ToolsModelException(translatedMsg);
		}
		// Editability is checked for every entry before any expansion, so one non-editable entry
		// fails the whole call with message key C3ML0033.
		for (int i = 0; i < checkInList.size(); i++)
		{
			if( !isEntityEditable( (Element)(checkInList.item(i)) ) )
			{
				// Element is not editable
				String translatedMsg = msg.getString("C3ML0033",getElementDisplayName(((Element)(checkInList.item(i)))));
				throw new ToolsModelException(translatedMsg);
			}
		}
	
		/* 2) If a selected entity, or a document referenced below it, is new, or if an
		 * entity has check-in co-requisites, the whole list is expanded into a deep
		 * check-in list.
		 */
		
		// Stop at the first entity that requires a deep check-in
		boolean CapturePerDTAGTechnology = false;
		// The loop condition stops at the first entity that needs a deep check-in. Later entities
		// are not examined, because one hit is enough to expand the whole list.
		for(Enumeration entries = checkInList.elements(); entries.hasMoreElements() && CapturePerDTAGTechnology == false;)
		{
			//step 1: check the selected entry if it's new
			Element checkmeoutlist = (Element)entries.nextElement();
			
			Element element = checkmeoutlist;
			// New-document checks use the resolved element, not the reference element that was
			// selected. The augmentor lookup further down still uses the selected entry.
			if ( ToolsModelUtil.isReference( element ) )
				element = resolveReference( element );
			
			XLink checkMeOutLink = new XLink( element, false );
			//Check for newly created entries
			String strPath = checkMeOutLink.getRelativePath();
			if(m_NewDocuments.containsKey( checkMeOutLink.toAttribute() ) == true)
				CapturePerDTAGTechnology = true;
			else if(m_Repository.isNewDocument ( strPath, checkMeOutLink ))
				CapturePerDTAGTechnology = true;
			
			//step 2: iterate through its decendents located within this document, and see if they are new.
			if ( CapturePerDTAGTechnology == false )
			{
				// This is an explicit stack for a depth-first walk of the descendants, which
				// avoids recursion on deep trees.
				Stack objectsWithinDocument = new Stack();
				objectsWithinDocument.push( element );
				
				while( objectsWithinDocument.empty() == false )
				{
					Element actualEntry = (Element)objectsWithinDocument.pop();
					String strRef = actualEntry.getAttribute("href");
					// Elements carrying an href are checked only as document links and are never
					// descended into. So the walk stays within the current document.
					if ( strRef != null && !strRef.equals("") )//if a reference is found, don't dive into non-document link
					{
						XLink link = new XLink( strRef );
						String documentFile = link.getRelativePath();
						if( m_NewDocuments.containsKey( link.toAttribute() ) == true || m_Repository.isNewDocument( documentFile, link ) == true )
						{
							CapturePerDTAGTechnology = true;
							// This break leaves only the stack walk. The enclosing for loop then
							// ends through its flag condition.
							break;
						}					
					}
					else
					{
						NodeList nodeList = actualEntry.getChildNodes( );
						int listLength = nodeList.getLength();
						for ( int i = 0; i < listLength; i++ )
						{
							Node node = nodeList.item ( i );
							if ( node.getNodeType ( ) == Node.ELEMENT_NODE )
							{
								objectsWithinDocument.push( node );
							}
						}						
					}
				}
			}
		
			/* Now check this entity for check-in co-requisites. */
			if ( CapturePerDTAGTechnology == false )
			{
				String strElementName = checkmeoutlist.getTagName ( );
				if ( ToolsModelUtil.isReference ( checkmeoutlist ) )
				{
					strElementName = ToolsModelUtil.getEntityFromReference ( checkmeoutlist );
				}
				ElementAugmentor augmentor = this.getAugmentor( strElementName );
				
				// Any co-requisite entities require a deep check-in.
				ElementVector extendedList = augmentor.getCheckinCorrequisites( this, checkmeoutlist );
				
				if( extendedList.size() > 0 )
					CapturePerDTAGTechnology = true;
			}
		}
		
		if ( CapturePerDTAGTechnology == true )
			checkInList = zBuildDeepCheckinList( checkInList );
				
		return checkInList;
	}//end incorporateCheckinCorequisites
	
	
	/**
	 * <p>
	 * Inserts newNode into parent at the first position the DTD accepts.
	 * </p>
	 * @param parent	
	 * @param newNode	
	 */
	protected void insertNode ( Element parent, Element newNode )
	{
		insertNode( parent, newNode, false, null );
	}//end insertNode
	
	
	/**
	 * <p>
	 * Inserts newNode into parent at a position the DTD accepts.
	 * If insertBeforeSibling is set and siblingInsertPoint is given, the node is
	 * inserted before that sibling; if no sibling is given, positions are tried from
	 * the end of the parent backwards. Otherwise, for sequence content models, positions
	 * are tried from the start forwards, and for all other content models the node is
	 * inserted as the first child.
	 * </p>
	 * @param parent	
	 * @param newNode	
	 * @param insertBeforeSibling	
	 * @param siblingInsertPoint	
	 * @throws ToolsModelException	if the node cannot be inserted validly
	 */
	protected void insertNode ( Element parent, Element newNode, boolean insertBeforeSibling, Element siblingInsertPoint )
	{
		boolean contentReturn = false;
		parent.getOwnerDocument ( );
		
		String strElementName = parent.getTagName();
	
		int contentModel = m_dtd.getContentType( strElementName );
		boolean shouldShellBeAdded = true;
		// Only content type 4 is looked at further. A model string with a comma, such as "(a,b)",
		// gets the positional search. A model without one, such as "(a)", makes shouldShellBeAdded
		// false and inserts the node as the first child.
		if ( contentModel == 4 )
		{
			String sequenceString = m_dtd.getContentModel( strElementName ).toString();
			shouldShellBeAdded = (sequenceString.indexOf(',') < 0) ? false : true;
		}
			
		// The search path runs for a backwards insert without a sibling, or a forward insert into
		// a multi-part sequence. Every other case takes a single fixed position and one content
		// check.
		if ( (insertBeforeSibling && siblingInsertPoint == null) || (!insertBeforeSibling && shouldShellBeAdded) )
		{
			// Attempt to place the node at every position
			// in the parent collection until the content is
			// valid with the newly inserted node
			NodeList children = parent.getChildNodes ( );
			if ( children.getLength ( ) != 0 )
			{
				// Positions run over children.getLength()+1 slots, the last slot meaning append.
				// With 3 children, a forward scan tries 0,1,2,3 and a backward scan tries 3,2,1,0,
				// so both scans cover every slot once.
				int i = insertBeforeSibling ? children.getLength ( ) : 0;
				int end = insertBeforeSibling ? -1 : children.getLength ( ) + 1;
				int step = insertBeforeSibling ? -1 : 1;
				for ( ; i != end; i += step )
				{
					// The index equal to the child count stands for "after the last child".
					// insertBefore cannot take that index from the list, so appendChild is used
					// instead.
					if ( i == children.getLength ( ) )
					{
						parent.appendChild ( newNode );
						
						// Does the content check out?
						if ( (contentReturn = m_dtd.checkContent( (TXElement)parent )) == true )
						{
							break;
						}
						else
						{
							// The node must come out after each failed check so that the next
							// position is tried against the parent's own content. The parent is
							// left unchanged if no position fits.
							parent.removeChild ( newNode );
						}
					}
					else
					{
						parent.insertBefore ( newNode, children.item ( i ) );
						
						// Does the content check out?
						if ( (contentReturn = m_dtd.checkContent( (TXElement)parent )) == true )
						{
							break;
						}
						else
						{
							// Same rollback as above. The NodeList is live, so removing the node
							// restores the original indexes for the next step.
							parent.removeChild ( newNode );
						}
					}
				}
			}
			else
			{
				// A null reference child appends the node. With no existing children this is the
				// only position to try.
				parent.insertBefore ( newNode, null );
				contentReturn = m_dtd.checkContent ( (TXElement)parent );
				
				//if the thing matches, we can return, otherwise we need to remove the node
				if ( contentReturn != true )
				{
					parent.removeChild ( newNode );
				}
			}
			
			// contentReturn is only true when some tried position passed checkContent. Otherwise
			// the node has already been removed and the insert fails with message key C3ML0003.
			if ( contentReturn == false )
			{
				// Throw an exception
				String elementDisplayName = getElementDisplayName(newNode);
				String translatedError = ModelMessages.getInstance().getString("C3ML0003",elementDisplayName);
				throw new ToolsModelException ( translatedError );
			}
		}
		else
		{
			if ( insertBeforeSibling && siblingInsertPoint != null )
			{
				// handle a specified insertion point
				parent.insertBefore ( newNode, siblingInsertPoint );
			}
			else
			{
				// insert as 1st entry
				parent.insertBefore ( newNode, parent.getFirstChild() );
			}
			// The fixed-position branch also checks content and undoes the insert on failure, so a
			// failed call never leaves newNode in the parent.
			if ( m_dtd.checkContent( (TXElement)parent ) == false )
			{
				// Cannot insert here
				parent.removeChild ( newNode );
				String elementDisplayName = getElementDisplayName(newNode);
				String translatedError = ModelMessages.getInstance().getString("C3ML0003",elementDisplayName);
				throw new ToolsModelException ( translatedError );
			}
		}
		
	}//end insertNode
	
	
	/**
	 * <p>
	 * Checks if the given element is an association, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isAssociation( Element element ) 
	{
		return isTypeOf ( element, "association" );
	}//end isAssociation
	
	/**
	 * <p>
	 * Checks if the given element is an attribute, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isAttribute( Element element )
	{
		return isTypeOf( element, "attribute" );
	}//end isAttribute
	
	
	/**
	 * <p>
	 * Checks if the attribute is declared in the DTD for the given element type.
	 * </p>
	 *
	 *		@param	elementName		The name of the element type
	 *		@param	attributeName	The name of the attribute
	 *
	 *		@return	true			If the attribute is declared
	 */
	public boolean isAttributeDeclared ( String elementName, String attributeName )
	{
		return ( (m_dtd.getAttributeDeclaration( elementName, attributeName ) != null ) );
	}//end isAttributeDeclared


	/**
	 * <p>
	 * Checks if the given element is an attribute group, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isAttributeGroup( Element element )
	{
		return isTypeOf( element, "attributeGroup" );
	}//end isAttributeGroup


	/**
	 * <p>
	 * Checks if the attribute is required in the DTD for the given
	 * element type.
	 * </p>
	 *
	 *		@param	elementName		The name of the element type
	 *		@param	attributeName	The name of the attribute
	 *
	 *		@return	true			If the attribute is required
	 */
	public boolean isAttributeRequired ( String elementName, String attributeName )
	{
		// Assume it is not required.
		boolean required = false;

		// For each attribute declaration defined in the DTD for the given element type...
		Enumeration attrEnum = m_dtd.getAttributeDeclarations ( elementName );
		// The loop does not stop at the first match. If several declarations share the name, the
		// last one decides the result.
		while ( attrEnum.hasMoreElements ( ) )
		{ 
			// Is this attribute the one we are interested in?
			AttDef attDef = (AttDef) attrEnum.nextElement ( );
			if ( attDef.getName ( ).equals ( attributeName ) )
			{
				// Yes, but is it defined as required?
				if ( attDef.getDefaultType ( ) == 2 )
				{
					// Yes.
					required = true;
				}
			}
		}

		// Return our findings.
		return required;
	}//end isAttributeRequired


	/**
	 * <p>
	 * Checks if the given element is a collection, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isCollection( Element element ) 
	{
		return isTypeOf( element, "collection" );
	}//end isCollection


	/**
	 * <p>
	 * Checks if the collection with the specified name is installed
	 * in the model.
	 * </p>
	 *
	 * @param collectionName	The name of the collection to check for.
	 *
	 *	@return true				The specified collection is installed in the model.
	 */
	protected boolean isCollectionInstalled ( String collectionName )
	{
		if ( isUsingWebRepository ( ) )
		{
			return m_Repository.isCollectionInstalled ( collectionName );
		}
		else
		{
			// In workspace mode, the collection counts as installed if any element with that tag
			// exists anywhere under the model root.
			return ( (m_XmiContent.getElementsByTagName ( collectionName )).getLength ( ) > 0 );
		}
	}//end isCollectionInstalled


	/**
	 * <p>
	 * Checks if the given element is a connection, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	 public boolean isConnection( Element element ) 
	{
		return isTypeOf( element, "connection" );
	}//end isConnection
	
	/**
	 * <p>
	 * Checks if the given element is a connection type, deferring to
	 * <code>isTypeOf</code> to perform the necessary processing.
	 * </p>
	 * 
	 * @param element	The element to be evaluated
	 * @return 	true/false pending result of test
    */
	public boolean isConnectionType( Element element )
	{
		return isTypeOf( element, "connectionType" );
	}//end isConnectionType
	
	/**
	 * <p>
	 * Determines if the candidate element is a duplicate within the parent element,
	 * delegating to the augmentor of the parent element.
	 * </p>
	 * <p>
	 *      @param	parentNode The parent node
	 *      @param	candidateNode The reference of the candidate element
	 * </p>
	 * <p>
	 *		@return	boolean		true if it is a duplicate, and false if it is not or a comparison
	 *			could not be performed
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for an argument
	 * </p>
	 */
	public boolean isDuplicate( Element parentNode, Element candidateNode)
	{
		// Param validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( parentNode == null || candidateNode == null )
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isDuplicate" );
			throw new ToolsModelException ( translatedError );
		}
		
		//construct the name of the element type from the passed element.
		String strElementName = null;
		if ( ToolsModelUtil.isReference( parentNode ) )
			strElementName = ToolsModelUtil.getEntityFromReference( parentNode );
		else
			strElementName = parentNode.getTagName ( );
		ElementAugmentor augmentor = this.getAugmentor( strElementName );

		return augmentor.isDuplicate( this, parentNode, candidateNode );
	}


	/**
	 * <p>
	 * Determines if the candidate element is a duplicate within the parent element.
	 * Check to ensure that it is ok to add the reference of the candidate type to the
	 * parent.
	 * </p>
	 *      @param	parentNode The parent node
	 *      @param	candidateNode The reference of the candidate element
	 * <p>
	 *		@param	augmentor
	 * </p>
	 * <p>
	 *		@return	boolean		true if it is a duplicate, and false if it is not or a comparison
	 *			could not be performed
	 * </p>
	 * <p>
	 *		@throws	com.ibm.ivm.tools.model.ToolsModelException	when null is passed in for the augmentor
	 * </p>
	 */
	public boolean isDuplicate( Element parentNode, Element candidateNode, ElementAugmentor augmentor )
	{
		//Param validation
		ModelMessages msg = ModelMessages.getInstance();
		if ( augmentor == null)
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isDuplicate" );
			throw new ToolsModelException ( translatedError );
		}
		
		String candidateName = augmentor.getElementDisplayName( this, candidateNode );
		// A candidate without a display name can never collide, so the method returns false before
		// resolving anything.
		if ( candidateName == null ) // no need to delegate to other methods; candidate has no name
			return false;
	
		//may be a reference
		if( ToolsModelUtil.isReference( parentNode ) )
			parentNode = resolveReference( parentNode );
		
		// References are compared by the normalised form of their href from XLink.toAttribute. Two
		// spellings of the same link therefore count as duplicates.
		if( ToolsModelUtil.isReference( candidateNode ) )
		{
			String attribute = candidateNode.getAttribute ( "href" );
			XLink link = new XLink ( attribute );

			String candidateInfo = link.toAttribute ( );

			NodeList nodes = parentNode.getChildNodes ( );
			for ( int i = 0; i < nodes.getLength ( ); i++ )
			{
				Node node = nodes.item ( i );
				if ( node.getNodeType ( ) == Node.ELEMENT_NODE )
				{
					Element element = (Element) node;
					if ( ToolsModelUtil.isReference ( element ) )
					{
						attribute = element.getAttribute ( "href" );
						link = new XLink ( attribute );
						String candidate = link.toAttribute( );

						if ( candidate.equals ( candidateInfo ) )
						{
							// Found a match.
							return true;
						}
					}
				}
			}

			return false;
		}

		if( isIdentifiableElement ( candidateNode ))//may be an Element with ID already, so have to use XLink heuritics.
		{
			// The link for an identifiable candidate depends on the repository mode, so its
			// attribute form matches the form used by the references already in the parent.
			XLink link = new XLink ( candidateNode, isUsingWorkspaceRepository ( ) );
			String candidateInfo = link.toAttribute ( );

			NodeList nodes = parentNode.getChildNodes ( );
			for ( int i = 0; i < nodes.getLength ( ); i++ )
			{
				Node node = nodes.item ( i );
				if ( node.getNodeType ( ) == Node.ELEMENT_NODE )
				{
					Element element = (Element) node;
					if ( ToolsModelUtil.isReference ( element ) )
					{
						String attribute = element.getAttribute ( "href" );							
						link = new XLink ( attribute );
						String candidate = link.toAttribute( );

						if ( candidate.equals ( candidateInfo ) )
						{
							// Found a match.
							return true;
						}
					}
				}
			}

			return false;
		}
		else
		{//check to see if candidateName in there already,
			//have to ensure it is the right type, since it could have been name only, and not have been an actual element
			String candidateTag = candidateNode.getTagName ( );
			NodeList nodes = parentNode.getChildNodes ( );
			for ( int i = 0; i < nodes.getLength ( ); i++ )
			{
				Node node = nodes.item ( i );
				if ( node.getNodeType ( ) == Node.ELEMENT_NODE )
				{
					Element element = (Element) node;
					// Plain elements, those that are neither references nor identifiable, are
					// matched by tag name plus display name. Two plain children with the same name
					// but different tags are not duplicates.
					if ( !ToolsModelUtil.isReference ( element ) && !isIdentifiableElement ( element ) )
					{
						if ( element.getTagName ( ).equals ( candidateTag ) )
						{
							String elementName = augmentor.getElementDisplayName( this, element );
							if ( candidateName.equals ( elementName ) )
							{
								// Found a match.
								return true;
							}
						}
					}
				}
			}
			return false;
		}
	}//end isDuplicate
	
	/**
	 * <p>
	 * Helper method to determine whether or not the element
	 * is of type element.
	 * </p>
	 * <p>
	 * @param element	Element to check.
	 * </p>
	 * <p>
	 * @return true if it is of type element.
	 * </p>
	 *
	 */     
	public boolean isElementType( Element element )
	{
		return isTypeOf( element, "elementType" );
	}//end isElementType

	/**
	 * <p>
	 * Helper method to determine whether or not the element
	 * is of type entity
	 * </p>
	 * <p>
	 * @param element	Element to check.
	 * </p>
	 * <p>
	 * @return true if it is of type entity.
	 * </p>
	 *
	 */     
	public boolean isEntity( Element element )
	{
		return isTypeOf( element, "entity" );
	}//end isEntity


	/**
	 * <p>
	 * Is the document element editable? With a web repository, new documents are
	 * editable and the repository is asked for all others; otherwise the element
	 * is editable if it is found in the model content.
	 * </p>
	 * <p>
	 *		@param	element	Document element to check
	 * </p>
	 * <p>
	 *	@return	true	if the element is editable
	 *			false	otherwise
	 * </p>
	 * @throws ToolsModelException	if the element is null or has no href
	 */
	public boolean isEntityEditable ( Element element )
	{
		//edge condition
		ModelMessages msg = ModelMessages.getInstance();
		if(element == null)
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isEntityEditable" );
			throw new ToolsModelException ( translatedError );
		}

		boolean returnValue = false;

		String strReferenceElement = null;
		String strReference = element.getTagName();
		strReferenceElement = element.getAttribute ( "href" );
		if ( strReferenceElement != null && !strReferenceElement.equals("") )
		{
			XLink link = new XLink ( strReferenceElement );

			// This is the web repository path. Session-created documents are checked before the
			// repository is asked.
			if ( isUsingWebRepository ( ) )
			{
				// New documents are always editable.
				if ( m_NewDocuments.containsKey ( link.toAttribute( ) ) )
				{
					// Yes, this is new.
					returnValue = true;
				}
				else
				{
					// Ask the repository.
					returnValue = m_Repository.isDocumentEditable ( link.getRelativePath ( ), link );
				}
			}
			else
			{
				//find it in the file
				return findElement( m_XmiContent, link ) != null;
			}
		}
		else
		{
			// Elements without an href cannot be checked, so they fail with message key C3ML0042
			// rather than returning false.
			String reasonDescription = msg.getString("C3ML0042",strReference,getElementDisplayName(element));
			throw new ToolsModelException( reasonDescription );
		}

		return returnValue;
	}//end isEntityEditable
	
	/**
	 * <p>
	 * Helper method to determine whether or not the element
	 * can be exported. This method defaults to true.
	 * </p>
	 * <p>
	 *		@param	entityElement	The entityElement to test
	 * </p>
	 * <p>
	 *		@return	true					If the entityElement is exportable
	 * </p>
	 */
	protected boolean isEntityExportable( Element entityElement )
	{
		// This is the default rule, so every entity is exportable unless a subclass overrides it.
		return true;
	}//end isEntityExportable


	/**
	 * <p>
	 * Determine whether the specified entity is a new document.
	 * </p>
	 * <p>
	 *	@param	element		The entity being tested
	 * </p>
	 * <p>
	 * 	@return	True, if the entity is a new document; false, otherwise
	 * </p>
	 */
	public boolean isEntityNew ( Element element )
	{
		// Validate our parameters
		ModelMessages msg = ModelMessages.getInstance();
		if ( element == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName() + ".isNew" );
			throw new ToolsModelException ( translatedMsg );
		}

		// This method only applies to a web repository. Calling it in workspace mode, or with a
		// reference or non-identifiable element, throws message key C3ML0005.
		if ( isUsingWorkspaceRepository ( ) )
		{
			// We are not using a web repository, so we shouldn't have
			// been called.
			String translatedMsg = msg.getString( "C3ML0005", this.getClass().getName() + ".isNew" );
			throw new ToolsModelException ( translatedMsg );
		}

		// References are rejected.
		if ( ToolsModelUtil.isReference ( element ) )
		{
			String translatedMsg = msg.getString( "C3ML0005", this.getClass().getName() + ".isNew" );
			throw new ToolsModelException ( translatedMsg );
		}

		// Only identifiable elements are accepted.
		if ( !isIdentifiableElement ( element ) )
		{
			String translatedMsg = msg.getString( "C3ML0005", this.getClass().getName() + ".isNew" );
			throw new ToolsModelException ( translatedMsg );
		}

		// Create a link to the entity.
		XLink link = new XLink ( element, false );

		// Ask the repository if the document is new; unless, of course, we ourselves
		// created the document.
		return ( m_NewDocuments.containsKey( link.toAttribute( ) ) ||
				 m_Repository.isNewDocument ( link.getRelativePath ( ), link ) );
	}//end isEntityNew
	
	/**
	 * <p>
	 * Is the document element removable? With a web repository, new documents are
	 * removable and the repository is asked for all others; otherwise the element
	 * is removable if it is found in the model content.
	 * </p>
	 * <p>
	 *		@param	element	Document element to check
	 * </p>
	 * <p>
	 *	@return	true	if the element is removable
	 *			false	otherwise
	 * </p>
	 * @throws ToolsModelException	if the element is null or has no href
	 */
	public boolean isEntityRemovable ( Element element )
	{
		//edge condition
		ModelMessages msg = ModelMessages.getInstance();
		if(element == null)
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isDocumentRemovable" );
			throw new ToolsModelException ( translatedError );
		}

		boolean returnValue = false;

		String strReferenceElement = null;
		String strReference = element.getTagName();
		strReferenceElement = element.getAttribute ( "href" );
		if ( strReferenceElement != null && !strReferenceElement.equals("") )
		{
			XLink link = new XLink ( strReferenceElement );

			if ( isUsingWebRepository ( ) )
			{
				// New documents are always removable.
				if ( m_NewDocuments.containsKey ( link.toAttribute( ) ) )
				{
					// Yes, this is new.
					returnValue = true;
				}
				else
				{
					// Ask the repository.
					returnValue = m_Repository.isDocumentRemovable ( link.getRelativePath ( ), link );
				}
			}
			else
			{
				//find it in the file
				return findElement( m_XmiContent, link ) != null;
			}
		}
		else
		{
			// As in isEntityEditable, a missing or empty href is an error rather than false.
			String reasonDescription = msg.getString("C3ML0042",strReference,getElementDisplayName(element));
			throw new ToolsModelException( reasonDescription );
		}

		return returnValue;
	}//end isEntityRemovable
	
	/**
	 * <p>
	 * Determines if an element is hidden or not.
	 * </p>
	 * <p>
	 * @param element	
	 * </p>
	 * <p>
	 * 	@return	boolean		true if hidden, false otherwise
	 * </p>
	 */
	public boolean isHidden( Element element )
	{
		return isTypeOf( element, "hidden" );
	}//end isHidden
	
	
	/**
	 * <p>
	 * Return true if the specified element type is an identifiable element type.
	 * </p>
	 * <p>
	 *	@param	elementType	The name of the element type under test.
	 * </p>
	 * <p>
	 * 	@return				True, if the specifed element is identifiable; otherwise, false.
	 * </p>
	 */
	public boolean isIdentifiableElement ( String elementType )
	{
		return isTypeOf ( elementType, "identifiableElement" );
	}//end isIdentifiable


	/**
	 * <p>
	 * 		@param	documentElement		The document element being tested
	 * </p><p>
	 * 		@return						True, if the document element is identifiable; otherwise, false.
	 * </p>
	 */
	public boolean isIdentifiableElement ( Element documentElement )
	{
		return isTypeOf ( documentElement, "identifiableElement" );
	}//end isIdentifiable


	/**
	 * <p>
	 *		@return	If the entity is in line editable in a dialog
	 * </p>
	 */
	
	public boolean isInLineEntityEditable( Element el )
	{
		ModelMessages msg = ModelMessages.getInstance();
		if ( el == null )
		{
			String translatedMsg = msg.getString( "C3ML0006", this.getClass().getName()+".isInLineEntityEditable" );
			throw new ToolsModelException(translatedMsg);
		}
		else
		{
			String strElementName = null;
			if ( ToolsModelUtil.isReference( el ) )
				strElementName = ToolsModelUtil.getEntityFromReference( el );
			else
				strElementName = el.getTagName();
				
			// The augmentor is chosen the same way as in getVersionIconName, by entity name for
			// references and by tag otherwise.
			ElementAugmentor augmentor = getAugmentor( strElementName );
			return augmentor.isInLineEntityEditable(this, el);
		}
	}//end isInLineEntityEditable
	
	
	/**
	 * <p>
	 *	@param	el	The element in question
	 * </p>
	 * <p>
	 *		@return	True if the entity is in line editable in a dialog
	 * </p>
	 */
	public boolean isInLineEntityEditable( Element el, ElementAugmentor augmentor )
	{
		// This is the default rule, so every element is in-line editable unless an augmentor
		// overrides it.
		return true;
	}//end isInLineEntityEditable
	
	/**
	 * <p>
	 * Determines if an element of the candidate type can be inserted into parentNode,
	 * delegating to the augmentor of the parent element.
	 * </p>
	 * <p>
	 *	@param	parentNode		The parent node
	 *	@param	candidateType	The child node tag
	 * </p>
	 * <p>
	 * 	@return	boolean		true if valid, false otherwise
	 * </p>
	 * @throws ToolsModelException	when null or empty is passed in for an argument
	 */
	public boolean isInsertable( Element parentNode, String candidateType )
	{
		ModelMessages msg = ModelMessages.getInstance();
		// Param validation
		if( parentNode == null || candidateType == null || candidateType.equals( "" ) )
		{
			String translatedError = msg.getString( "C3ML0006", this.getClass().getName()+".isInsertable" );
			throw new ToolsModelException ( translatedError );
		}

		// May be a reference.
		if ( ToolsModelUtil.isReference ( parentNode ) )
		{
			// We can't do anything if the reference is stale.
			if ( isReferenceStale ( parentNode ) )
			{
				return false;
			}

			// Resolve the reference and continue using
			// the referenced element.
			parentNode = resolveReference ( parentNode );
		}
		
		// The augmentor is chosen from the tag of the resolved parent. The other delegating
		// methods use the entity name taken from the reference instead.
		ElementAugmentor augmentor = getAugmentor( parentNode.getTagName() );
		return augmentor.isInsertable( this, parentNode, candidateType );
	}//end isInsertable
	
}
