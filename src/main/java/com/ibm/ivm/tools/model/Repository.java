/*
 * Routes document operations to one or two WebRepository stores according to a mode fixed at
 * construction: mode 0 uses a private store alone, while mode 1 pairs that private store with a
 * team store. In team mode, reads prefer the private copy, check-out and lock copy the team
 * document into the private store with its team properties, and check-in writes to the team store
 * and then deletes the private copy. Operations that need a team store throw ToolsModelException
 * in mode 0. Team mode also keeps a per-collection cache of version statuses, which most write,
 * delete, lock and unlock paths clear so that the next getVersionStatus call reads the private
 * store again.
 */
package com.ibm.ivm.tools.model;

import com.ibm.webdav.CollectionMember;
import com.ibm.webdav.Resource;
import com.ibm.webdav.ResourceCollection;
import com.ibm.webdav.ResourceCollectionP;
import com.ibm.webdav.WebDAVException;
import com.ibm.xml.parser.DTD;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.NotBoundException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class Repository 
    implements IRepository, IMessageKey
{
    private static final String copyright = "Licensed Material - Property of Acme \n"+
                                     "Acme MQSeries Integrator Version 2.0.2 - 5648-C63 \n"+ 
                                     "(C) Copyright Acme Corp. 2001 - All Rights Reserved. \n"+ 
                                     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
                                     "restricted by GSA ADP Schedule Contract with Acme Corp.";
  // repository modes:
  //   0 = private (without team development)
  //   1 = team (with shared part and private part)
  protected int m_Mode;

  /**
   * Created in both mode 0 and mode 1. It holds the working copies, and in mode 0 it is the only
   * store.
   */
  protected WebRepository m_PrivateRepository;
  /**
   * Created only in mode 1 and left null in any other mode.
   */
  protected WebRepository m_TeamRepository;

  // VersionStatus cache
  protected Hashtable m_collectionsTableVS;

  /**
   * Private, so every instance must be built with an explicit mode.
   */
  private Repository()
  {
  }

  public Repository( int mode )
  {
    // Defaults to non-versionable stores.
    this( mode, false );
  }

  public Repository( int mode, boolean versionable )
  {
    m_Mode = mode;
    // A mode other than 0 or 1 matches no case, so both stores and the cache stay null.
    switch( mode )
    {
    case 0:
      // The versionable flag is passed to each store that is created.
      m_PrivateRepository = new WebRepository( versionable );
      break;
    case 1:
      // Both stores get the same versionable flag. The cache table exists only in this mode, and
      // the team-mode branches elsewhere rely on it being non-null.
      m_TeamRepository = new WebRepository( versionable );
      m_PrivateRepository = new WebRepository( versionable );
      // VersionStatus cache
      m_collectionsTableVS = new Hashtable();
      break;
    }
  }

  //-------------------------------------------------------------------
  // checkIn the document
  //-------------------------------------------------------------------
  public void checkin( String collectionName,
                       XLink LinkedXRef,
                       Element documentElement,
                       ResourceProperties properties )
  {
    // Mode 0 has no team store to check in to, so it fails. Mode 1 pushes the document to the team
    // store.
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".checkin";
      // Message C3ML0005 is filled with the runtime class name plus the operation, for example
      // "com.ibm.ivm.tools.model.Repository.checkin" for an instance of this class.
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    // The team check-in runs before the private copy is deleted, so a failing check-in throws
    // before anything private is removed.
    case 1:
      // copy the document on the server with team collection
      m_TeamRepository.checkin( collectionName,
                                LinkedXRef,
                                documentElement,
                                properties );
      // delete the document on the private part
      if( m_PrivateRepository.documentExists( collectionName, LinkedXRef ) )
      {
        // The existence check first avoids asking the private store to delete a document it never
        // had.
        m_PrivateRepository.deleteDocument( collectionName,
                                            LinkedXRef,
                                            documentElement );
      }
      // VersionStatus cache
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      // Only this document's cached status is dropped. A collection that was never queried has no
      // table, so there is nothing to clear.
      if( collectionTableVS != null )
      {
        collectionTableVS.remove( LinkedXRef.getID() );
      }
    } // switch
  }

  /**
   * Recursively checks in a private collection tree. Each document member is read from the private
   * store, checked in to the team store without properties, and then deleted privately. Each
   * subcollection is handled in full at its place in the member order before later members are
   * processed.
   */
  protected void checkinCollection( String _collectionName )
  {
    ModelMessages bundle = ModelMessages.getInstance();
    try
    {
      ResourceCollection collection = m_PrivateRepository.getResourceCollection( _collectionName );
      if( collection.isCollection() && collection.exists() )
      {
        CollectionMember member = null;
        Vector members = collection.getMembers();
        for( int i = 0; i < members.size(); i++ )
        {
          member = (CollectionMember) members.elementAt( i );
          if( member.getResource().isCollection() )
          {
            String subcollection_name = member.getName();
            // Drops the last character of the member name before joining it to the parent with
            // "/", so a member named "sub/" under "root" is recursed into as "root/sub".
            String subcollection = subcollection_name.substring( 0, subcollection_name.length()-1 );
            checkinCollection( _collectionName+"/"+subcollection );
          }
          else
          {
            //treat a document
            String _documentName = member.getName();
            //read a locked document
            XLink xref = new XLink(_documentName);
            // Passes the collection name as the tag name and no label, so the document is read
            // only from the private copy.
            Element _documentElement = m_PrivateRepository.readDocument( _collectionName, xref, _collectionName, null);
            //check-in a document on repository
            m_TeamRepository.checkin( _collectionName, xref, _documentElement, null);
            //delete a private document
            m_PrivateRepository.deleteDocument( _collectionName, xref, _documentElement );
          }
        }
      }
      // Runs after all members are processed. It clears the whole collection's status table, and
      // each subcollection clears its own during recursion.
      if( m_Mode == 1 )
      {
        // VersionStatus cache
        m_collectionsTableVS.remove( _collectionName );
      } // if team mode
    }
    catch( NotBoundException e )
    {
      // A NotBoundException becomes a ToolsModelException whose C3ML0012 message carries the
      // collection name and the cause's localized text.
      String message = bundle.getString( C3ML0012, _collectionName, e.getLocalizedMessage() );
      throw new ToolsModelException( message );
    }
    catch( WebDAVException e )
    {
      // WebDAV failures are converted by WebRepositoryException.createException, with the
      // collection name as context.
      throw WebRepositoryException.createException( e, _collectionName );
    }
    catch( IOException e )
    {
      // I/O failures use message C3ML0015 with the same two arguments as the C3ML0012 case above.
      String message = bundle.getString( C3ML0015, _collectionName, e.getLocalizedMessage() );
      throw new ToolsModelException( message );
    }
  }

  //-------------------------------------------------------------------
  // return the dom element of a resource
  //-------------------------------------------------------------------
  public Element checkout( String collectionName,
                           XLink LinkedXRef,
                           Element DocumentElement )
  {
    // Mode 0 rejects check-out. Mode 1 fetches the team document and stores a locked private copy
    // of it.
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".checkout";
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    case 1:
      // The parameter is replaced by the element returned from the team store, and that element is
      // both written privately and returned.
      DocumentElement = m_TeamRepository.checkout( collectionName,
                                                   LinkedXRef,
                                                   DocumentElement );

      // get and write the element properties
      ResourceProperties properties = m_TeamRepository.getDocumentProperties( LinkedXRef, true );
      // Writing the locked copy privately means that later readDocument calls, which prefer the
      // private store, return this copy instead of the team one.
      m_PrivateRepository.writeLockedDocument( collectionName,
                                               LinkedXRef,
                                               DocumentElement,
                                               properties );
      // VersionStatus cache
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      // The cached status is dropped because writing the locked copy changes what the private
      // store would report.
      if( collectionTableVS != null )
      {
        collectionTableVS.remove( LinkedXRef.getID() );
      }
    } // switch
    // Only mode 1 reaches this line with a team element. In any other mode the argument is
    // returned unchanged.
    return DocumentElement;
  }

  //-------------------------------------------------------------------
  // delete the document
  //-------------------------------------------------------------------
  public void deleteDocument( String collectionName,
                              XLink LinkedXRef,
                              Element DocumentElement )
  {
    // Mode 0 deletes only privately. Mode 1 deletes the team copy first and then the private one,
    // checking existence each time so that a document held in just one store is still handled.
    switch( m_Mode )
    {
    case 0:
      if( m_PrivateRepository.documentExists( collectionName, LinkedXRef ) )
      {
        m_PrivateRepository.deleteDocument( collectionName,
                                            LinkedXRef,
                                            DocumentElement );
      }
      break;
    case 1:
      // delete the document on the server
      if( m_TeamRepository.documentExists( collectionName, LinkedXRef ) )
      {
        // The team copy is removed before the private one.
        m_TeamRepository.deleteDocument( collectionName,
                                         LinkedXRef,
                                         DocumentElement );
      }
      // delete the document on the private part
      if( m_PrivateRepository.documentExists( collectionName, LinkedXRef ) )
      {
        // This runs whether or not a team copy existed, so a private-only document is removed as
        // well.
        m_PrivateRepository.deleteDocument( collectionName,
                                            LinkedXRef,
                                            DocumentElement );
      }
      // VersionStatus cache
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      if( collectionTableVS != null )
      {
        collectionTableVS.remove( LinkedXRef.getID() );
      }
    } // switch
  }

  /**
   * Removes only the private copy and never touches the team store. A null element is passed
   * because there is no document content to delete with.
   */
  public void deleteLocalDocument( String collectionName,
				   XLink LinkedXRef )
  {
    switch( m_Mode )
    {
    case 0:
      if( m_PrivateRepository.documentExists( collectionName, LinkedXRef ) )
      {
        // In mode 0 this does the same as deleteDocument, but without an element.
        m_PrivateRepository.deleteDocument( collectionName,
                                            LinkedXRef,
                                            null );
      }
      break;
    case 1:
      // delete the document on the private part
      if( m_PrivateRepository.documentExists( collectionName, LinkedXRef ) )
      {
        // In mode 1 any team copy stays in place, so later reads fall back to the team version.
        m_PrivateRepository.deleteDocument( collectionName,
                                            LinkedXRef,
                                            null );
      }
      // VersionStatus cache
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      if( collectionTableVS != null )
      {
        collectionTableVS.remove( LinkedXRef.getID() );
      }
    } // switch
  }

  //-------------------------------------------------------------------
  // return true if the repository contains the document
  //-------------------------------------------------------------------
  public boolean documentExists( String collectionName,
                                 XLink LinkedXRef )
  {
    boolean exists = false;
    switch( m_Mode )
    {
    case 0:
      exists = m_PrivateRepository.documentExists( collectionName, LinkedXRef );
      break;
    case 1:
      // With short-circuit evaluation the private store is queried only when the team store does
      // not have the document.
      exists = m_TeamRepository.documentExists( collectionName, LinkedXRef ) 
            || m_PrivateRepository.documentExists( collectionName, LinkedXRef );
      break;
    }
    return exists;
  }
  //-------------------------------------------------------------------
  // return the references of all documents in the private part
  //-------------------------------------------------------------------
  public ElementVector getAllLocalDocumentReferences( IBaseModel imodel )
  {
    // There is no mode switch: this always reads the private store, in both modes.
    return m_PrivateRepository.getAllLocalDocumentReferences(imodel);
  }

  //-------------------------------------------------------------------
  // return the collection properties
  //-------------------------------------------------------------------
  public Hashtable getDocumentProperties( String collectionName,
                                          boolean withMetadata )
  {
    Hashtable properties = null;
    switch( m_Mode )
    {
    case 0:
      // In mode 0 the private store's properties are returned as they are.
      properties = m_PrivateRepository.getDocumentProperties( collectionName, withMetadata );
      break;
    case 1:
      // The team properties form the base table, and the private entries are then copied into it.
      properties = m_TeamRepository.getDocumentProperties( collectionName, withMetadata );
      // add new properties
      Hashtable localproperties = m_PrivateRepository.getDocumentProperties( collectionName, withMetadata );
      // A private entry overwrites a team entry with the same key. For example, team {a:1, b:2}
      // and private {b:3} give {a:1, b:3}.
      Enumeration keys = localproperties.keys();
      while( keys.hasMoreElements() )
      {
        Object key =  keys.nextElement();
        properties.put( key, localproperties.get(key) );
      }
      // VersionStatus cache
      if( withMetadata )
      {
        // When metadata was requested, the whole collection's status table is dropped so that
        // statuses are read again after this fetch.
        m_collectionsTableVS.remove( collectionName );
      }
    } // switch
    return properties;
  }

  //-------------------------------------------------------------------
  // return the document references of a collection
  //-------------------------------------------------------------------
  public ElementVector getDocumentReferences( IBaseModel imodel,
                                              DTD dtd,
                                              String entityName,
                                              String tagName )
  {
    ElementVector iterator = null;
    switch( m_Mode )
    {
    case 0:
      // Mode 0 asks the private store for its shared-style references. Mode 1 merges the private
      // and team lists.
      iterator = m_PrivateRepository.getSharedDocumentReferences( imodel, dtd, entityName, tagName );
      break;
    case 1:
      ElementVector newIterator = new ElementVector();
      // The private and team lists are fetched separately and then combined, with private
      // references first.
      ElementVector localIterator = m_PrivateRepository.getLocalDocumentReferences( imodel, dtd, entityName, tagName );
      ElementVector teamIterator = m_TeamRepository.getSharedDocumentReferences( imodel, dtd, entityName, tagName );
      // add the documents in/on the private collection
      for( int l=0; l<localIterator.getLength(); l++ )
      {
        // Every private reference is kept, so a document held in both stores is represented by its
        // private entry.
        newIterator.append( localIterator.item(l) );
      }
      // add the documents not on the private collection
      for( int t=0; t<teamIterator.getLength(); t++ )
      {
        boolean on_private = false;
        // Documents are matched by their "href" attribute. Each team entry is compared against the
        // whole private list, so the cost grows with the product of the two lengths.
        String ref_team = teamIterator.item(t).getAttribute("href");
        for( int p=0; p<localIterator.getLength(); p++ )
        {
          if( ref_team.equals( localIterator.item(p).getAttribute("href") ) )
          {
            on_private = true;
            break;
          }
        }
        // Only team references without a private counterpart are appended. For example, private
        // [A, B] and team [B, C] give [A, B (private), C].
        if( on_private == false )
        {
          newIterator.append( teamIterator.item(t) );
        }
      }
      iterator = newIterator;
    } // switch
    return iterator;
  }

  //-------------------------------------------------------------------
  // return the document references of the private part
  //-------------------------------------------------------------------
  public ElementVector getLocalDocumentReferences( IBaseModel imodel,
                                                   DTD dtd,
                                                   String entityName,
                                                   String tagName )
  {
    // There is no mode switch: this always reads the private store.
    return m_PrivateRepository.getLocalDocumentReferences( imodel, dtd, entityName, tagName );
  }

  //-------------------------------------------------------------------
  // return the user name and the workspace if the document is locked
  //-------------------------------------------------------------------
  public String[] getLockingUser( String collectionName,
                                  XLink LinkedXRef,
                                  Element documentElement )
  {
    // Starts as two empty strings. Mode 1 replaces them with the team store's answer, and mode 0
    // throws before returning.
    String[] user = {"", ""};
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".getLockingUser";
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    case 1:
      // The locking information comes only from the team store, because that is where locks are
      // held.
      user = m_TeamRepository.getLockingUser( collectionName, LinkedXRef, documentElement );
      break;
    }
    return user;
  }

  //-------------------------------------------------------------------
  // return the resource collection
  //-------------------------------------------------------------------
  public ResourceCollection getResourceCollection( String collectionName )
  {
    ResourceCollection collection = null;
    switch( m_Mode )
    {
    case 0:
      // Mode 0 returns the private collection.
      collection = m_PrivateRepository.getResourceCollection( collectionName );
      break;
    case 1:
      // Mode 1 returns only the team collection, not the private one.
      collection = m_TeamRepository.getResourceCollection( collectionName );
      break;
    }
    return collection;
  }

  //-------------------------------------------------------------------
  // return the VersionStatus of the document
  //-------------------------------------------------------------------
  public String getVersionStatus( String collectionName,
                                  XLink LinkedXRef )
  {
    // VersionStatus cache (team mode only)
    //  - one table per collection, keyed by the document ID
    //  - a missing status is read from the private part and cached as "null"
    String status = null;
    // Outside team mode the cache is bypassed and null is returned.
    if( m_Mode == 1 )
    {
      // The first lookup for a collection creates its table. For example, asking for document X
      // with status "v1" caches {X: "v1"} and returns "v1", and a second call returns the cached
      // "v1".
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      if( collectionTableVS == null )
      {
        // VersionStatus cache
        collectionTableVS = WebRepository.newUUIDTable();
        // Statuses are always read from the private store, never from the team store.
        String value = m_PrivateRepository.getVersionStatus( collectionName, LinkedXRef );
        if( value == null )
        {
          // Hashtable rejects null values, so an absent status is stored as the string "null".
          // That way a later lookup can tell it is already known rather than missing.
          collectionTableVS.put( LinkedXRef.getID(), "null" );
        }
        else
        {
          collectionTableVS.put( LinkedXRef.getID(), value );
        }
        // The table is registered only after the private read succeeds, so a read that throws
        // leaves the cache unchanged.
        m_collectionsTableVS.put( collectionName, collectionTableVS );
        return value;
      } // if collectionTableVS == null
      // VersionStatus cache
      String statusCache = (String)collectionTableVS.get( LinkedXRef.getID() );
      // The collection table exists but has no entry for this document, so the status is read and
      // cached in the same way as above.
      if( statusCache == null )
      {
        String value = m_PrivateRepository.getVersionStatus( collectionName, LinkedXRef );
        if( value == null )
        {
          collectionTableVS.put( LinkedXRef.getID(), "null" );
        }
        else
        {
          collectionTableVS.put( LinkedXRef.getID(), value );
        }
        return value;
      } // if statusCache == null
      // The "null" marker is turned back into a null result for the caller.
      if( statusCache.equals( "null" ) )
      {
        return null;
      }
      return statusCache;
    } // if team mode
    return status;
  }

  //-------------------------------------------------------------------
  // return true if the collection exists
  //-------------------------------------------------------------------
  public boolean isCollectionInstalled( String collectionURI )
  {
    boolean exists = false;
    switch( m_Mode )
    {
    case 0:
      exists = m_PrivateRepository.isCollectionInstalled( collectionURI );
      break;
    case 1:
      // The private store is asked first, and the team store is asked only if the private store
      // lacks the collection.
      exists = m_PrivateRepository.isCollectionInstalled( collectionURI ) || m_TeamRepository.isCollectionInstalled( collectionURI );
      break;
    }
    return exists;
  }

  //-------------------------------------------------------------------
  // return true if the user can edit the document
  //-------------------------------------------------------------------
  public boolean isDocumentEditable( String collectionName,
                                     XLink LinkedXRef )
  {
    boolean editable = false;
    switch( m_Mode )
    {
    case 0:
      // In mode 0 any existing private document counts as editable.
      editable = m_PrivateRepository.documentExists( collectionName, LinkedXRef );
      break;
    case 1:
      // A document held by the team store is editable only while the current user holds its lock.
      // A document held only privately is editable if it exists.
      if( m_TeamRepository.documentExists( collectionName, LinkedXRef ) )
      {
        editable = m_TeamRepository.isDocumentLockedByMe( collectionName, LinkedXRef );
      }
      else
      {
        editable = m_PrivateRepository.documentExists( collectionName, LinkedXRef );
      }
      break;
    }
    return editable;
  }

  //-------------------------------------------------------------------
  // return true if the user can import the document (to keep the shared part up-to-date)
  //-------------------------------------------------------------------
  public boolean isDocumentImportable( String collectionName,
                                       XLink LinkedXRef )
  {
    boolean importable = false;
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".isDocumentImportable";
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    case 1:
      // A document missing from the team store is always importable. One that is present is
      // importable only while the current user holds its lock.
      if( m_TeamRepository.documentExists( collectionName, LinkedXRef ) )
      {
        importable = m_TeamRepository.isDocumentLockedByMe( collectionName, LinkedXRef ) ? true : false;
      }
      else
      {
        importable = true;
      }
      break;
    }
    return importable;
  }

  //-------------------------------------------------------------------
  // return true if the document is locked
  //-------------------------------------------------------------------
  public boolean isDocumentLocked( String collectionName,
                                   XLink LinkedXRef )
  {
    boolean isLocked = false;
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".isDocumentLocked";
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    case 1:
      // Mode 1 asks the team store whether any lock exists on the document.
      isLocked = m_TeamRepository.isDocumentLocked( collectionName, LinkedXRef );
      break;
    }
    return isLocked;
  }

  //-------------------------------------------------------------------
  // return true if the user has locked the document
  //-------------------------------------------------------------------
  public boolean isDocumentLockedByMe( String collectionName,
                                       XLink LinkedXRef )
  {
    boolean isLockedByMe = false;
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".isDocumentLockedByMe";
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    case 1:
      // Mode 1 asks the team store whether the current user holds the lock.
      isLockedByMe = m_TeamRepository.isDocumentLockedByMe( collectionName, LinkedXRef );
      break;
    }
    return isLockedByMe;
  }

  //-------------------------------------------------------------------
  // return true if the resource or document can be removed
  //-------------------------------------------------------------------
  public boolean isDocumentRemovable( String collectionName,
                                      XLink LinkedXRef )
  {
    boolean removable = false;
    switch( m_Mode )
    {
    case 0:
      // In mode 0 any existing private document can be removed.
      removable = m_PrivateRepository.documentExists( collectionName, LinkedXRef );
      break;
    case 1:
      if( m_TeamRepository.documentExists( collectionName, LinkedXRef ) )
      {
          // A team document is removable only when the team store reports no lock on it.
          removable = m_TeamRepository.isDocumentLocked( collectionName, LinkedXRef ) ? false : true;
      }
      else
      {
        // A document absent from the team store is removable when a private copy exists.
        removable = m_PrivateRepository.documentExists( collectionName, LinkedXRef );
      }
      break;
    }
    return removable;
  }

  //-------------------------------------------------------------------
  // return true if the document is only present in the private part
  //-------------------------------------------------------------------
  public boolean isNewDocument( String collectionName,
                                XLink LinkedXRef )
  {
    boolean isNew = false;
    switch( m_Mode )
    {
    case 0:
      // Mode 0 has no team store, so no document counts as new.
      isNew = false;
      break;
    case 1:
      // A document is new when only the private store holds it. For example, private yes and team
      // no gives true, while a document present in both gives false.
      isNew = m_PrivateRepository.documentExists( collectionName, LinkedXRef )
           &&
              !m_TeamRepository.documentExists( collectionName, LinkedXRef );
    }
    return isNew;
  }

  //-------------------------------------------------------------------
  // lock the document
  //-------------------------------------------------------------------
  public void lock( String collectionName,
                    XLink LinkedXRef,
                    Element DocumentElement )
  {
    // Mode 0 rejects locking. Mode 1 runs the same steps as checkout but does not return the
    // element.
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".lock";
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    case 1:
      // get the document and lock it
      DocumentElement = m_TeamRepository.checkout( collectionName,
                                                   LinkedXRef,
                                                   DocumentElement );
      // The team properties are stored with the locked private copy so that they travel with it.
      ResourceProperties properties = m_TeamRepository.getDocumentProperties( LinkedXRef, true );
      // From this point readDocument serves the locked private copy.
      m_PrivateRepository.writeLockedDocument( collectionName,
                                               LinkedXRef,
                                               DocumentElement,
                                               properties );
      // VersionStatus cache
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      if( collectionTableVS != null )
      {
        // The document's cached status is cleared because the private store now holds a copy.
        collectionTableVS.remove( LinkedXRef.getID() );
      }
    } // switch
  }

  //-------------------------------------------------------------------
  // fill the VersionStatus cache for the document, ignoring failures
  //-------------------------------------------------------------------
  public void putVersionStatus( String collectionName,
                                XLink LinkedXRef )
  {
    try
    {
      // Reads the status only for its side effect of filling the cache. Any exception is
      // swallowed, and because getVersionStatus stores nothing before its private read succeeds, a
      // failure leaves the cache unchanged.
      getVersionStatus( collectionName, LinkedXRef );
    }
    catch( Exception fnf )
    {
    }
  }

  //-------------------------------------------------------------------
  // read a document (shared or private)
  //-------------------------------------------------------------------
  public Element readDocument( String collectionName,
                               XLink LinkedXRef,
                               String tagName,
                               String xmiLabel )
  {
    Element document = null;
    switch( m_Mode )
    {
    case 0:
      // Mode 0 reads only the private store.
      document = m_PrivateRepository.readDocument( collectionName, LinkedXRef, tagName, xmiLabel );
      break;
    case 1:
      // if document exist in private then read in private always
      if( m_PrivateRepository.documentExists( collectionName, LinkedXRef ) )
      {
        // A private copy, locked or new, takes precedence over the team version.
        document = m_PrivateRepository.readDocument( collectionName, LinkedXRef, tagName, xmiLabel );
      }
      // read in the team then
      else
      {
        // Falls back to the team store only when no private copy exists.
        document = m_TeamRepository.readDocument( collectionName, LinkedXRef, tagName, xmiLabel );
      }
      break;
    }
    return document;
  }

  public Element readDocument(
                               String collectionName,
                               XLink LinkedXRef,
                               Element documentElement )
  {
    String tagName = null;
    String xmiLabel = null;
    // A null element leaves both the tag name and the label null.
    if( documentElement != null )
    {
      tagName = documentElement.getTagName();
      // The label comes from the element's "xmi.label" attribute.
      xmiLabel = documentElement.getAttribute( "xmi.label" );
    }
    return readDocument( collectionName, LinkedXRef, tagName, xmiLabel );
  }

  //-------------------------------------------------------------------
  // read the test document (team mode only)
  //-------------------------------------------------------------------
  public void readTestDocument( XLink LinkedXRef )
  {
    switch( m_Mode )
    {
    case 0:
      // Does nothing in mode 0.
      break;
    case 1:
      // Mode 1 passes the request to the team store.
      m_TeamRepository.readTestDocument( LinkedXRef );
      break;
    }
  }

  //-------------------------------------------------------------------
  // replace a document in the team part
  //-------------------------------------------------------------------
  public void replaceDocument( String collectionName,
                               XLink LinkedXRef,
                               Element documentElement,
                               ResourceProperties properties )
  {
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".replaceDocument";
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    case 1:
      // Writes only to the team store and leaves any private copy as it is.
      m_TeamRepository.replaceDocument( collectionName,
                                        LinkedXRef,
                                        documentElement,
                                        properties );
    }
  }

  //-------------------------------------------------------------------
  // set authentification properties (password, username)
  //-------------------------------------------------------------------
  public void setAuthentication( String username, String password )
  {
    switch( m_Mode )
    {
    case 0:
      // Mode 0 sets the credentials on the private store.
      m_PrivateRepository.setAuthentication( username, password );
      break;
    case 1:
      // Mode 1 sets the credentials only on the team store, and the private store gets none from
      // this call.
      m_TeamRepository.setAuthentication( username, password );
      break;
    }
  }

  //-------------------------------------------------------------------
  // set the server information (host address, port number, root path)
  //-------------------------------------------------------------------
  public void setServer( URL serverURL )
    throws MalformedURLException
  {
    switch( m_Mode )
    {
    case 0:
      m_PrivateRepository.setServer( serverURL );
      break;
    // In mode 1 this call has no effect, so both URLs must come from setTeamServer.
    case 1:
      /* not used here */
      break;
    }
  }

  /**
   * Mode 1 points the private store at the first URL and the team store at the second. Mode 0
   * ignores both.
   */
  public void setTeamServer( URL serverURL, URL teamServerURL )
    throws MalformedURLException
  {
    switch( m_Mode )
    {
    case 0:
      /* not used here */
      break;
    case 1:
      m_PrivateRepository.setServer( serverURL );
      m_TeamRepository.setServer( teamServerURL );
      break;
    }
  }

  public void unlockAll()
  {
    ModelMessages bundle = ModelMessages.getInstance();
    // The private store's URL is used as the root to walk.
    URL serverURL = m_PrivateRepository.getURL();
    try
    {
      // The root is opened as a ResourceCollectionP on that URL, and only its direct members are
      // listed.
      ResourceCollectionP root = new ResourceCollectionP( serverURL );
      if( root.isCollection() && root.exists() )
      {
        CollectionMember member = null;
        Vector members = root.getMembers();
        for( int i = 0; i < members.size(); i++ ) 
        {
          member = (CollectionMember) members.elementAt( i );
          // Only member collections are unlocked. Documents sitting directly under the root are
          // skipped.
          if( member.getResource().isCollection() )
          {
            String collection_name = member.getName();
            // Removes the member name's last character, as in checkinCollection, before passing
            // the name on as a collection path.
            unlockCollection( collection_name.substring( 0, collection_name.length()-1) );
          }
        }
      }
    }
    catch( NotBoundException e )
    {
      // Failure messages here name the server URL, because no single collection is involved.
      String message = bundle.getString( C3ML0012, serverURL.toString(), e.getLocalizedMessage() );
      throw new ToolsModelException( message );
    }
    catch( WebDAVException e )
    {
      throw WebRepositoryException.createException( e, serverURL.toString() );
    }
    catch( IOException e )
    {
      String message = bundle.getString( C3ML0015, serverURL.toString(), e.getLocalizedMessage() );
      throw new ToolsModelException( message );
    }
  }

  /**
   * Walks a private collection tree. For each private document that the team store also holds, it
   * releases the team lock and deletes the private copy. Private-only documents are kept.
   */
  protected void unlockCollection( String collectionName )
  {
    ModelMessages bundle = ModelMessages.getInstance();
    try
    {
      ResourceCollection collection = m_PrivateRepository.getResourceCollection( collectionName );
      if( collection.isCollection() && collection.exists() )
      {
        CollectionMember member = null;
        Vector members = collection.getMembers();
        for( int i = 0; i < members.size(); i++ )
        {
          member = (CollectionMember) members.elementAt( i );
          if( member.getResource().isCollection() )
          {
            String subcollection_name = member.getName();
            String subcollection = subcollection_name.substring( 0, subcollection_name.length()-1 );
            // Recursion builds the path the same way as checkinCollection, as parent plus "/" plus
            // the trimmed member name.
            unlockCollection( collectionName+"/"+subcollection );
          }
          else
          {
            //treat a document
            String _documentName = member.getName();
            XLink xref = new XLink(_documentName);

            // The unlock happens only when a team copy exists, so new private documents survive
            // the walk.
            if( m_TeamRepository.documentExists( collectionName, xref ) )
            {
              // unlock the document on the server
              m_TeamRepository.unlockDocument( collectionName, xref );
              // delete the private document
              m_PrivateRepository.deleteDocument( collectionName, xref, null );
            }
          }
        }
      }
      // The collection's status table is cleared after its members are processed.
      if( m_Mode == 1 )
      {
        // VersionStatus cache
        m_collectionsTableVS.remove( collectionName );
      } // if team mode
    }
    catch( NotBoundException e )
    {
      String message = bundle.getString( C3ML0012, collectionName, e.getLocalizedMessage() );
      throw new ToolsModelException( message );
    }
    catch( WebDAVException e )
    {
      throw WebRepositoryException.createException( e, collectionName );
    }
    catch( IOException e )
    {
      String message = bundle.getString( C3ML0015, collectionName, e.getLocalizedMessage() );
      throw new ToolsModelException( message );
    }
  }

  //-------------------------------------------------------------------
  // unlock the document without change (delete the local one)
  //-------------------------------------------------------------------
  public void unlockDocument( String collectionName,
                              XLink LinkedXRef,
                              Element DocumentElement )
  {
    // Mode 0 rejects this. Mode 1 releases the team lock and throws away the private copy,
    // discarding any local changes.
    switch( m_Mode )
    {
    case 0:
      ModelMessages bundle = ModelMessages.getInstance();
      String details = this.getClass().getName();
      details += ".unlockDocument";
      String message = bundle.getString(C3ML0005, details);
      throw new ToolsModelException( message );
    case 1:
      // The unlock runs before the private copy is deleted, so if the unlock throws, the private
      // copy remains.
      m_TeamRepository.unlockDocument( collectionName, LinkedXRef );
      if( m_PrivateRepository.documentExists( collectionName, LinkedXRef ) )
      {
        m_PrivateRepository.deleteDocument( collectionName, LinkedXRef, DocumentElement );
      }
      // VersionStatus cache
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      if( collectionTableVS != null )
      {
        collectionTableVS.remove( LinkedXRef.getID() );
      }
    } // switch
  }

  //-------------------------------------------------------------------
  // write the document in the private part
  //-------------------------------------------------------------------
  public void writeDocument( String collectionName,
                             XLink LinkedXRef,
                             Element DocumentElement,
                             ResourceProperties properties )
  {
    switch( m_Mode )
    {
    case 0:
      // Mode 0 writes to the private store.
      m_PrivateRepository.writeDocument( collectionName, LinkedXRef, DocumentElement, properties );
      break;
    case 1:
      // Mode 1 also writes only to the private store, so the team copy changes only on a later
      // check-in.
      m_PrivateRepository.writeDocument( collectionName, LinkedXRef, DocumentElement, properties );
      // VersionStatus cache
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      if( collectionTableVS != null )
      {
        // The cached status is cleared so the next query reads what the private store now reports.
        collectionTableVS.remove( LinkedXRef.getID() );
      }
    } // switch
  }

  /**
   * Writes by document name. Mode 0 writes to the private store, but mode 1 writes directly to the
   * team store.
   */
  public void writeDocument( String collectionName,
                             String documentName,
                             Element DocumentElement )
  {
    switch( m_Mode )
    {
    case 0:
      m_PrivateRepository.writeDocument( collectionName, documentName, DocumentElement );
      break;
    case 1:
      m_TeamRepository.writeDocument( collectionName, documentName, DocumentElement );
      // VersionStatus cache
      Hashtable collectionTableVS = (Hashtable)m_collectionsTableVS.get( collectionName );
      if( collectionTableVS != null )
      {
        // The document name is used as the cache key here.
        collectionTableVS.remove( documentName );
      }
    } // switch
  }

  //-------------------------------------------------------------------

} // public class Repository
