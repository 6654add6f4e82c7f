package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivm.tools.app.ProgressEvent;
import com.ibm.ivm.tools.app.ProgressEventData;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements the model interface.
 * <P>
 * The repository is not accessed directly in the model objects 
 * but by using objects extending the IRepository interface.
 * 
 * This class is abstract. 
 */



public abstract class BaseModel implements 
													AbstractModel, 
													IBaseModel, 
													IModelAugmentor, 
													IMessageKey
{
	
	
	/**
	 * This inner class represents
	 * the inbound and outbound references 
	 * of a XML document 
	 */
	protected static class DocumentReferences {
		/**
		 * Constructor for class DocumentReferences.
		 * @param ref an XML reference
		 */
		DocumentReferences( Element ref ) {
			m_ref = ref;
			m_key = m_ref.getAttribute( "href" );
		}
			/**
			 * The references in this hashtable are references
			 * to the XML document represented by the same object.
			 */
		public Hashtable	m_inboundRefs  = new Hashtable( 5 );
		/**
		 * The references in this hashtable are references
		 * which the XML document represented by the same object
		 * contains.
		 */
		public Hashtable	m_outboundRefs = new Hashtable( 5 );
		/**
		 * The reference to which this object belongs.
		 */
		public Element	m_ref;
		/**
		 * The link of the target document 
		 * to which this reference points.
		 */
		public String	m_key; // path name to target document
	}  // end DocumentReferences
	
	
	//---------------------------------------------------------------------------//
	// Fields																	 //
	//---------------------------------------------------------------------------//
	/**
	 * The root element of this model. 
	 */
	protected Element m_RootElement;
	/**
	 * The data state of this model.
	 */
	protected int m_ModelDataState;
	/**
	 * Stores a reference to the repository object.
	 */
	protected IRepository m_Repository;
	/**
	 * Holds data regarding new documents created in the model.
	 */
	protected Hashtable	m_NewDocuments			= new Hashtable();
	/**
	 * Holds data regarding documents opened in the model.
	 */
	protected Hashtable	m_OpenedDocuments		= new Hashtable();
	/**
	 * Holds data regarding documents changed in the model.
	 */
	protected Hashtable	m_ChangedDocuments		= new Hashtable();
	/**
	 * Holds data regarding up to date documents except new.
	 */
	protected Hashtable	m_OpenedDocumentsDelta 	= new Hashtable();
	/**
	 * Holds data regarding stale and new documents.
	 */
	protected Hashtable	m_OpenedDocumentsChanged= new Hashtable();	
	/**
	 * Hold data regarding changed documents except new.
	 */
	protected Hashtable	m_ChangedDocumentsDelta = new Hashtable();
	/**
	 * Objects implementing this inteface do 
	 * validate the check in process of referenced documents. 
	 */
	protected Vector		m_CheckinValidator = new Vector(); 

	/**
	 * Unlocks the document that the given reference points to, if it is
	 * locked by the current user, and reads the document again from the
	 * repository. The document is then registered as opened.
	 * 
	 * @param src reference to the entity to unlock
	 * @param entityAug augmentor used for the display names in messages
	 * @return Element the document element read again from the repository
	 * @exception ToolsModelException if the document is new, not locked,
	 *            locked by another user, or src is no reference
	 */
	public Element unlockEntity(Element src, ElementAugmentor entityAug) {

		ModelMessages msgs = ModelMessages.getInstance();
		Element outputEnt = null, target = null;
		
		if (ToolsModelUtil.isReference(src)) {
				
			target = resolveReference(src);
			Document doc = target.getOwnerDocument();
			if (doc == null) {
				String msg = msgs.getString("C3ML0016", entityAug.getElementDisplayName(this, target));
				throw new ToolsModelException(msg);
			}
			Element dsrc = doc.getDocumentElement();
			if (dsrc == null) {
				String msg = msgs.getString("C3ML0014", doc.getNodeName());
				throw new ToolsModelException(msg);
			}
			
			//
			// Check the validity of the source
			//
			XLink k = new XLink(dsrc, false);
			dsrc.getTagName();
			outputEnt = target;
			// The checks run in this order: new in this model, then new in the repository, then
			// locked. Only a document that is locked by the current user gets past them.
			if (m_NewDocuments.containsKey(k.toAttribute()) == true) {
				//external entity is new and not yet saved: not allowed
				String msg = msgs.getString("C3ML0046", entityAug.getElementDisplayName(this, dsrc));
				throw new ToolsModelException(msg);			
			}
			if (m_Repository.isNewDocument(k.getRelativePath(), k)) {
				//external entity is new and not yet saved: not allowed
				String msg = msgs.getString("C3ML0013", entityAug.getElementDisplayName(this, dsrc));
				throw new ToolsModelException(msg);			
			}

			if (m_Repository.isDocumentLocked(k.getRelativePath(), k)) {
				//if the element is locked by me, then unlock
				//invoke the read method from the repository
				if (m_Repository.isDocumentLockedByMe( k.getRelativePath(), k)) {
					// The unlock must come before the read so that the reread copy reflects the
					// unlocked repository state. The document then moves from the changed tables
					// to the opened ones.
					m_Repository.unlockDocument(k.getRelativePath(), k, dsrc);
					
					Element relElement = m_Repository.readDocument( k.getRelativePath(), k, dsrc);
					// Update the registered documents
					removeFromHashtable( this.m_ChangedDocuments, this.m_ChangedDocumentsDelta, k.toAttribute() );		
					putToHashtable( this.m_OpenedDocuments, this.m_OpenedDocumentsDelta, this.m_OpenedDocumentsChanged,
							k.toAttribute(), relElement );
					this.m_ModelDataState = 3;
					outputEnt = relElement;
				}  // end- entity was unlocked by me
				else {
					String[] prevLock = m_Repository.getLockingUser(k.getRelativePath(), k, dsrc);
					// getLockingUser is expected to return at least two entries, which fill the
					// message.
					String msg = msgs.getString("C3ML0044", entityAug.getElementDisplayName(this, dsrc), prevLock[0], prevLock[1]);
					throw new ToolsModelException(msg);			
				}  // end- entity was not unlocked by me
			}  // end- entity was not unlocked
			else {
				//not locked, it is not possible to unlock the entity
				String msg = msgs.getString("C3ML0047", entityAug.getElementDisplayName(this, dsrc));
				throw new ToolsModelException(msg);			
			}  // end- not locked
		}  // end- target is a reference
		else {
			String msg = msgs.getString("C3ML0035", entityAug.getElementDisplayName( this, src ));
			throw new ToolsModelException(msg);			
		}  // end- target is not reference (dangling)
		return outputEnt;
	}  // end- unlockEntity
	
	/**
	 * Creates a new reference to the target if the title of the given
	 * reference (or, with a web repository, its icon) no longer matches
	 * the target.
	 * 
	 * @param ref reference to check
	 * @param target entity the reference points to
	 * @return Element the new reference, or null if the reference is up to date
	 */
	protected Element updateReference(Element ref, Element target) {
		
		String targetLabel = target.getAttribute("xmi.label");
		String refLabel = ref.getAttribute("title");
		if (targetLabel != null && refLabel != null && !targetLabel.equals(refLabel)) {
			return createReference(target);
		}
		if (isUsingWebRepository()) {
			String targetIcon = target.getAttribute("icon");
			String refIcon = ref.getAttribute("icon");
			if (targetIcon != null && refIcon != null && !targetIcon.equals(refIcon)) {
				return createReference(target);
			}
		}
		return null;
	}  // end- updateReference
	
	/**
	 * Call the main routine if reference was renamed.
	 * Get the new reference, look through all known
	 * documents for reference to it, and replace the
	 * old reference node with the new reference name.
	 * 
	 * @param target reference entity that was renamed
	 */
	public void updateReferences(Element target) {
		 
		XLink l = new XLink(target, isUsingWorkspaceRepository());
		String targetKey = l.toAttribute();
		Vector events = new Vector();
		
		if (isUsingWorkspaceRepository()) {
			updateWorkspaceRepositoryReferences(targetKey, target, events);
		} else {
			updateWebRepositoryReferences(m_RootElement, targetKey, target, events, new Hashtable());
		}
		
		// All events should be dispatched outside of the model update cycle.
		// this is why they are cached into a list here and then dispatched at the
		// end.	
		for (Enumeration e = events.elements(); e.hasMoreElements(); ) {
			XMLModelEvent evt = (XMLModelEvent)e.nextElement();
			getModelSupport().fireLinkEvent(evt);
		}
	}
	
	/**
	 * analyzedEntities is shared across the whole recursion, so each linked document is followed
	 * at most once, even when the documents link in a cycle.
	 */
	private void updateWebRepositoryReferences(Element el, String targetKey, Element target, Vector events, Hashtable analyzedEntities) {
		// get all references in the given element
		Vector references = getListedElements(el, "reference");
		for (int i = 0; i < references.size(); i++) {
			Element ref = (Element)references.elementAt(i);
			String refHREF = ref.getAttribute("href");
			String refKey = new XLink(refHREF).toAttribute();
			// If it is the old reference then replace the reference with the new one
			if (refKey.equals(targetKey)) {
				boolean replace = false;
				// A matching reference is replaced only when its target is known to this model, as
				// opened or new, or when it resolves.
				if (m_OpenedDocuments.containsKey(refKey)) {
					replace = true;
				} else if (m_NewDocuments.containsKey(refKey) || isReferenceResolved(ref)) {
					replace = true;
				}
				if (replace) {
					// Fix the reference to the renamed entity
					Element replaceNode = createReference( target );
					replaceNode( ref, replaceNode );
					Object[] values = new Object[2];
					values[0] = ref;
					values[1] = replaceNode;
					// add attachment changed event for later firing
					events.addElement(new XMLModelEvent(this, 12, values));
				}
			} else {
				// Matching references are not recorded here; only non-matching links are followed
				// into other documents.
				if (analyzedEntities.containsKey(refKey)) continue; // prevent recursion
				analyzedEntities.put(refKey, new Object());
				if (isReferenceResolved(ref)) {
					// follow the link
					Element e2 = resolveReference(ref);
					updateWebRepositoryReferences(e2, targetKey, target, events, analyzedEntities);
				}
			}
		}
	}	
	
	private void updateWorkspaceRepositoryReferences(String targetKey, Element target, Vector events) {
		String[] components = getReferencesFromEntity(target.getTagName());
		for (int i = 0; i < components.length; i++) {
			// Only the root element's own tree is searched, using the tag names returned for the
			// target's entity type.
			NodeList refs = m_RootElement.getElementsByTagName(components[i]);
			for (int j = 0; j < refs.getLength(); j++) {
				Element ref = (Element)refs.item(j);
				String refHREF = ref.getAttribute("href");
				if ((new XLink(refHREF)).toAttribute().equals(targetKey)) {
					Element replaceNode = createReference( target );
					replaceNode( ref, replaceNode );
					Object[] values = new Object[2];
					values[0] = ref;
					values[1] = replaceNode;
					events.addElement(new XMLModelEvent(this, 12, values));
				}
			}
		}
	}
	

	/**
	 * Runs the registered checkin validators on the given list of references
	 * and checks the entities into the repository, firing progress events.
	 * 
	 * @param checkInList Hashtable that contains the list of references to checkin	 
	 *
	 * @exception ToolsModelException if checkin yielded to an error
	 */
    protected void validateAndCheckIn( Hashtable checkInList ) 
    {
    	ModelMessages msgs = ModelMessages.getInstance();
    	
    	ProgressEvent evt = new ProgressEvent(this, new ProgressEventData(true, "c3ml.Progress.CheckIn.Start"));
    	getModelSupport().fireLinkEvent(evt);    	

		Enumeration docSet = checkInList.elements();
		ElementVector orderedEntList = new ElementVector(checkInList.size());
	    	
    	while (docSet.hasMoreElements()) {
    		orderedEntList.append((Element) docSet.nextElement());
    	}
	    	
    	try {
	    	Enumeration enum1 = m_CheckinValidator.elements();
	    	while (enum1.hasMoreElements()) {
	    		ICheckinValidator ckValidate = (ICheckinValidator) enum1.nextElement();
	    		ckValidate.execute(orderedEntList.elements());
	    	}
    	}
    	catch (RecursionException e) {
    		// A validator failure fires the end event before throwing, so progress listeners
    		// always receive a matching start and end.
    		evt = new ProgressEvent(this, new ProgressEventData(false, "c3ml.Progress.CheckIn.End"));
    		getModelSupport().fireLinkEvent(evt);
    		String estr = new StringBuffer(String.valueOf(msgs.getString("C3ML0078"))).append(e.getMessage()).toString();
			throw new ToolsModelException(estr);
    	}
    	    	
    	// The entities are checked in in list order. A failure stops at that entity, and the
    	// entities before it stay checked in.
    	for (int f = 0, sz = orderedEntList.size(); f < sz; ++f) {
    		Element e = orderedEntList.item(f);
    		try {
    			checkinEntity(e);
    		}
    		catch (ToolsModelException ex) {
    			evt = new ProgressEvent(this, new ProgressEventData(false, "c3ml.Progress.CheckIn.End"));
    			getModelSupport().fireLinkEvent(evt);
    			throw(ex);
    		}
    		// The progress value is a whole-number percentage. Example: the second of three
    		// entities reports 100*2/3 = 66.
    		evt = new ProgressEvent(this, 100 * (f + 1) / sz);
    		getModelSupport().fireLinkEvent(evt);
    	}  // end- checking in all documents
    	
    	evt = new ProgressEvent(this, new ProgressEventData(false, "c3ml.Progress.CheckIn.End"));
    	getModelSupport().fireLinkEvent(evt);    	
		XMLModelEvent evt1 = new XMLModelEvent(this, 14, m_RootElement) ;
    	getModelSupport().fireLinkEvent(evt1);
    }  // end- validateAndCheckIn
    
    /**
     * Builds the set of references to be checked in together with the given
     * entity references. For each document the documents it references are
     * added; for new documents also the documents referencing them.
     * 
     * @param docChklist list of the local document references
     * @param docRefList DocumentReferences keyed with the document link
     * @param entReflist references to the entities to be checked in
     * @return Hashtable  Hashlist containing the set of EntityReferences to be checked-in.           
     */
	protected Hashtable     zBuildCorrequisiteSet( 
			Hashtable docChklist, Hashtable docRefList, ElementVector entReflist) {

		// The capacity of at least 10, or twice the number of starting references, is only a
		// sizing hint; the set may grow larger.
		Hashtable 	setList = new Hashtable( Math.max((entReflist.size()*2),10) );
		Stack		zlevelref = null;	
		ModelMessages.getInstance();
		Object		temp = null;
		Enumeration enum1 = entReflist.elements( );
		while ( enum1.hasMoreElements() ) {
			Element cref = (Element)enum1.nextElement( );
			zlevelref = new Stack( );
			zlevelref.push( (Object)cref );
			
			while ( false == zlevelref.isEmpty() ) {
				Element	cref1 =(Element)zlevelref.pop();  
				String	zkey  = cref1.getAttribute( "href" ); 
				XLink	xkey = new XLink( zkey );			
				// A document already in the set is skipped. This check ends the walk on cyclic
				// references and keeps each document at most once.
				if ( setList.containsKey( zkey ) ) {	continue;	}
				
				setList.put( zkey, cref1 );
				DocumentReferences xref = (DocumentReferences)docRefList.get( zkey );
				// Put the inbound flow to the set of docs ready to be check-in
				if ( m_NewDocuments.containsKey( zkey ) == true
					 		|| m_Repository.isNewDocument( xkey.getRelativePath(), xkey )
					){
					// xref is null when zkey is not among the local documents, so every reference
					// reached here must be local.
					Enumeration enum2 = xref.m_inboundRefs.keys( );
					while ( enum2.hasMoreElements() ) {
						Object key = enum2.nextElement( ); 
						DocumentReferences dxref = (DocumentReferences)docRefList.get( key );
						zlevelref.push( dxref.m_ref );
					} // .while .find prereq-correq docs for the new doc
				}	// .if .handle inbound flow

				// The outbound table maps a key to the same key, so its elements are document keys
				// usable with docRefList.
				Enumeration enum2 = xref.m_outboundRefs.elements();
				while( enum2.hasMoreElements() ) {
					temp = enum2.nextElement( );
					DocumentReferences dref1 = (DocumentReferences)docRefList.get( temp );
					zlevelref.push( dref1.m_ref );
				}	// .while		.find  docs referenced by the document
			} // .while
		} // while

		return setList;
	 }		// .zBuildCorrequisiteSet
	 

	/**
	 * Build the check-in set of correquiste files (traversing across link attributes)
	 * 
	 * - build the correquisite set of the given references from the local documents
	 * - extend the set by the checkin correquisites of its entities
	 * - check that all documents of the set are new or editable
	 * - run the checkin validators on the set
	 * 
	 * @return the references of the set in check-in order
	 */
	protected ElementVector zBuildDeepCheckinList( 
	ElementVector entReflist ) {
		ModelMessages	msgs = ModelMessages.getInstance();

	Hashtable docChklist = getAllLocalDocumentReferences();
	Hashtable docRefList = zBuildLocalDocsRefby( docChklist );
	new Hashtable( Math.max((entReflist.size()*2),10) );
	Hashtable checkInSet = zBuildCorrequisiteSet( docChklist, docRefList, entReflist );

	// Add the checkin correquisites of all entities in the set
	Enumeration enumSet = checkInSet.elements( );
	while ( enumSet.hasMoreElements() ) {
		Element cLoc = (Element)enumSet.nextElement( );
		String entityName;
		if ( ToolsModelUtil.isReference( cLoc ) ) {
			entityName = ToolsModelUtil.getEntityFromReference( cLoc );
		}
		else {
			entityName = cLoc.getTagName();
		}
		// When an entity needs correquisites that are not in the set yet, their closure is added.
		// Stale references are ignored only in the containment test, not when the missing entries
		// are collected.
		Vector correqs = getAugmentor( entityName ).getCheckinCorrequisites( this, cLoc );
		boolean allContained = true;
		for ( Enumeration ens = correqs.elements( ); ens.hasMoreElements(); ) {
			Element correq = (Element)ens.nextElement( );
			XLink xl;
			if ( ToolsModelUtil.isReference( correq ) ) {
				if ( isReferenceStale( correq ) ) {
					continue;
				}
				xl = new XLink( correq.getAttribute( "href" ) );
			}
			else {
				xl = new XLink( correq, false );
			}
			if ( !checkInSet.containsKey( xl.toAttribute() ) ) {
				allContained = false;
				break;
			}
		}
		if ( !allContained ) {
			ElementVector missing = new ElementVector();
			for ( Enumeration ens = correqs.elements( ); ens.hasMoreElements(); ) {
				Element correq = (Element)ens.nextElement( );
				XLink xl;
				if ( ToolsModelUtil.isReference( correq ) ) {
					xl = new XLink( correq.getAttribute( "href" ) );
				}
				else {
					xl = new XLink( correq, false );
				}
				if ( !checkInSet.containsKey( xl.toAttribute() ) ) {
					missing.addElement( correq );
				}
			}
			Enumeration added = zBuildCorrequisiteSet( docChklist, docRefList, missing ).elements( );
			while ( added.hasMoreElements() ) {
				Element correq = (Element)added.nextElement( );
				XLink xl;
				if ( ToolsModelUtil.isReference( correq ) ) {
					xl = new XLink( correq.getAttribute( "href" ) );
				}
				else {
					xl = new XLink( correq, false );
				}
				checkInSet.put( xl.toAttribute(), correq );
			}
			// the set has grown: start again
			enumSet = checkInSet.elements( );
		}
	}

	// All documents of the set must be new or editable
	Enumeration enumEnd = checkInSet.elements( );
	while ( enumEnd.hasMoreElements() ) {
        Element cLoc = (Element)enumEnd.nextElement( );
		XLink zKey = new XLink( cLoc.getAttribute( "href" ) );
		String zkey0 = zKey.toAttribute();
		if ( m_NewDocuments.containsKey( zkey0 ) 
					|| m_Repository.isDocumentEditable( zKey.getRelativePath(), zKey ) ) {
			continue;
		}
		String msg = msgs.getString( "C3ML0033", getElementDisplayName(cLoc) );
		throw new ToolsModelException(msg);
	}   // while

	try {
		Enumeration enum1End = m_CheckinValidator.elements();
		// Call each checkin validator for all entities in the set
		while ( enum1End.hasMoreElements() ) {
			ICheckinValidator ckValidate = (ICheckinValidator) enum1End.nextElement();
			ckValidate.execute( checkInSet.elements( ) );
		}
	}
	catch (RecursionException e) {
		String estr = new StringBuffer(String.valueOf(msgs.getString("C3ML0078"))).append(e.getMessage()).toString();
		throw new ToolsModelException(estr);
	}
	
	//
	// - Returning the set in check-in order
	//
	return zOrderCorrequisiteSet( docRefList , checkInSet );
	
	} // .zBuildDeepCheckinList



	 /**
	  * Builds the DocumentReferences of all given local document references.
	  * 
	  * This method also sets up the .m_inboundRefs, and .m_outboundRefs lists to determine
	  * the ordering for the check-in; only links to new documents are recorded.
	  * 
	  * The Hashtable is of <file, DocumentReferences> entries.
	  * 
	  * @return Hashtable of local references keyed with the file path.
	  */
	 private Hashtable zBuildLocalDocsRefby( Hashtable fileList ) {

		ModelMessages.getInstance();	
		
		DocumentReferences dref = null;
		Element e = null;

		//
		// Create the DocumentReferences object for all given documents.
		//
		Hashtable refbyDocList= new Hashtable((int)(fileList.size() * 1.4) + 1 );
		for( Enumeration enum1=fileList.elements( ); enum1.hasMoreElements( ); ) {
				dref = new DocumentReferences( (Element)enum1.nextElement( ) );
				refbyDocList.put( dref.m_key , dref );
		} // for

		// 
		// For each document, find the references to linked documents
		// and build the inbound and outbound lists.
		// 
		for( Enumeration enum1=fileList.elements( ); enum1.hasMoreElements( ); ) {
			Stack refStack = new Stack();
			// The walk starts at the resolved document and goes depth-first through child
			// elements. Elements that carry an href are treated as references and are not
			// descended into.
			refStack.push( resolveReference( (Element)enum1.nextElement( ) ) );	
			XLink xRef = new XLink((Element)refStack.peek( ),false);
			String zkey = xRef.toAttribute( );				// always full path
			dref = (DocumentReferences)refbyDocList.get( zkey );		// used again for faster access

			while ( refStack.isEmpty() == false ) {	
				e = (Element)refStack.pop( );
				String href = e.getAttribute("href");
				// This test assumes getAttribute returns an empty string, not null, for a missing
				// attribute, as DOM does.
				if (href == null || href.equals( "" )) {
				    NodeList l = e.getChildNodes();
					int len = l.getLength();
				    for (int i = 0; i < len; i++) {
						Node n = l.item(i);
                        if (n.getNodeType() == Node.ELEMENT_NODE) refStack.push(n);
                    }  // for
				} else {
					//one reference
					XLink x = new XLink(href);
					// The key is the link target of this inner reference, while zkey names the
					// document being scanned. An edge is recorded only when the target is new, so
					// links to existing documents never constrain the order.
					String key = x.toAttribute();				// differs from zkey -  inner link traverseal
					// Prune documents that are not new
					if ( m_NewDocuments.containsKey( key ) 
							|| m_Repository.isNewDocument(x.getRelativePath(), x) ) {
						DocumentReferences dSrc = (DocumentReferences)refbyDocList.get( key );
						// This assumes every new target is also among the local documents.
						// Otherwise dSrc is null and the put fails.
						dSrc.m_inboundRefs.put( zkey, refbyDocList.get( zkey ) );		
						dref.m_outboundRefs.put( key, key );		
					}  // end- file is created new
				} // else
			}  // end- forall elements in Stack
		}	// for .loop over files in local file storage		

		return	refbyDocList;

	} // zBuildLocalDocsRefby

	
	 /**
	  * Orders the check-in set so that each document comes after the
	  * documents of the set that it references.
	  * 
	  * @param docRefList DocumentReferences keyed with the document link
	  * @param checkInSet - list of files to be ordered for check-in
	  * @return ElementVector containing the entities as Element
	  * @exception ToolsModelException if the set could not be ordered completely
	  */
	 private ElementVector zOrderCorrequisiteSet(Hashtable docRefList, Hashtable checkInSet) {
		// The ordering takes checkInSet apart as it goes; it is empty when done, so the caller
		// must not reuse it. The size is kept first so it can be compared with the number of
		// ordered entries at the end.
		int size = checkInSet.size();
		ElementVector entList = new ElementVector( size );	
		if (docRefList != null) {
			Enumeration inputSet = checkInSet.elements( );
			while ( inputSet.hasMoreElements() ) {
				Element xEl = (Element)inputSet.nextElement( );
				XLink xL =  new XLink( xEl.getAttribute( "href" ) );
				String xLKey = xL.toAttribute( );
				boolean isFound = false;
				// A document may be emitted only when no other document still in the set lists it
				// as inbound, that is, when it does not reference any remaining document. Example:
				// if A references new document B, B's inbound list holds A, so A waits until B has
				// been emitted.
				for ( Enumeration ens = checkInSet.elements( ); ens.hasMoreElements(); ) {
					Element eki = (Element)ens.nextElement( );
					XLink xki =  new XLink(eki.getAttribute( "href" ) );
					String xKey = xki.toAttribute( );
					if ( xLKey.equals( xKey )==false ) {
						DocumentReferences xref = (DocumentReferences)docRefList.get( xKey ) ; 
						if ( xref.m_inboundRefs.containsKey( xLKey ) ) {
							isFound = true;
							break;
						}
					}
				}  // .for    .search other documents referenced by this one
				if ( isFound == false ) {
					// Removing the emitted entry changes the table, so the enumeration is
					// restarted from the beginning. Each pass therefore emits one document, and
					// with n documents the ordering costs about n cubed key comparisons.
					checkInSet.remove( xLKey );
					inputSet = checkInSet.elements( );
					entList.addElement( xEl );
				}
			} // .while
		}  // .if
		// If the references form a cycle, no document in it ever qualifies, the loop ends with
		// entries left over and the sizes differ. A null docRefList emits nothing and also fails
		// here unless the set is empty.
		if ( size != entList.size( ) ) {
			ModelMessages 	msgs = ModelMessages.getInstance();
			String msg=msgs.getString( "C3ML0005", this.getClass().getName()+
																	".zOrderCorrequisiteSet" );
			throw new ToolsModelException(msg);
		}  // if
		return	entList;
	 }  // .zOrderCorrequisiteSet


}
