/*
 * Treats a WebDAV server as a store of XML documents grouped in collections, each document
 * addressed as the server root URL, the collection path and the XLink ID joined by slashes. Reads
 * fetch a resource through a proxy, parse it into a TXDocument and swap an external-only DTD for
 * an empty one. Writes serialize the element's owner document as UTF-8, store it, then set DAV:
 * properties for label, icon, metadata and version status. Check-out takes an exclusive write lock
 * whose owner text is the user's email, and check-in, replace and unlock find this user's active
 * lock and present its token before releasing it. Property tables per collection are cached in
 * m_collectionsTable and patched in place by the write methods. Every URL is built from m_Server,
 * which only setServer assigns, and each failure is rethrown as a ToolsModelException or a
 * WebRepositoryException carrying a message key and the URL.
 */
package com.ibm.ivm.tools.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.webdav.ActiveLock;
import com.ibm.webdav.CollectionMember;
import com.ibm.webdav.InvalidPropertyNameException;
import com.ibm.webdav.Precondition;
import com.ibm.webdav.PropertyName;
import com.ibm.webdav.PropertyValue;
import com.ibm.webdav.Resource;
import com.ibm.webdav.ResourceCollection;
import com.ibm.webdav.ResourceCollectionP;
import com.ibm.webdav.ResourceP;
import com.ibm.webdav.WebDAVException;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each instance holds one server root, one user's credentials and identity, one DTD-removal choice
 * and one property cache; beyond the fields that setServer and setAuthentication change and that
 * cache, every call builds fresh proxies from the URL it computes.
 */
public class WebRepository implements IMessageKey {


  /**
   * Keeps any DTD in documents stored by the two writeDocument methods and writeLockedDocument.
   */
  public WebRepository()
  {
    this(false);
  }

  /**
   * The user ID and password both default to the JVM's user.name system property until
   * setAuthentication replaces them; removeDTD makes the two writeDocument methods and
   * writeLockedDocument strip the DTD from a document before serializing it.
   */
  public WebRepository(boolean removeDTD)
  {
    m_UserID = System.getProperty("user.name");
    m_Password = m_UserID;
    m_collectionsTable = new Hashtable();
    m_removeDTD = removeDTD;

    // get local host name
    try
    {
      // When the host name cannot be resolved, m_HostName is left null.
      m_HostName = InetAddress.getLocalHost().getHostName();
      // Builds the lock-owner identity, so user name dev on host box1 gives dev@box1; checkout and
      // replaceDocument put this text into the lock's owner element, and getLockingUser reads it
      // back.
      m_UserEmail = new StringBuffer(String.valueOf(m_UserID)).append('@').append(m_HostName).toString();
    }
    catch (UnknownHostException e)
    {
      // use alternate email identity
      m_UserEmail = m_UserID;
    }
  }

  /**
   * Attaches m_UserID and m_Password as Basic credentials to this resource proxy's request
   * context, so it must run before the requests on that proxy that need them. The URL is read
   * first only so that a failure can name the resource in its message.
   */
  protected void addBasicAuthentication(Resource resource)
  {
    ModelMessages msgs = ModelMessages.getInstance();

    String url;
    try
    {
      url = resource.getURL().toString();
    }
    catch (RemoteException e)
    {
      // The URL could not be read, so the message gets an empty string in its place.
      throw new ToolsModelException(msgs.getString("C3ML0011", "", e.getLocalizedMessage())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    try
    {
      resource.getRequestContext().setBasicAuthorization(m_UserID, m_Password);
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
  }

  /**
   * Looks up the active lock that m_UserID holds on the resource and puts its token into a
   * state-token precondition on the proxy's request context, where the writes that follow through
   * the same proxy can present it. Returns the token so the caller can unlock with it. Throws
   * C3ML0033 when this user holds no lock, so the resource must already be locked, either by an
   * earlier checkout or, as in replaceDocument, by a lock taken just before the call.
   */
  protected String addLockPrecondition(Resource resource, Element domElement)
  {
    ModelMessages msgs = ModelMessages.getInstance();

    String url;
    try
    {
      url = resource.getURL().toString();
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", "", e.getLocalizedMessage())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    try
    {
      // get lock token from repository
      ActiveLock lock = resource.getActiveLockFor(m_UserID);
      if (lock == null)
        throw new ToolsModelException(msgs.getString("C3ML0033", url));
      String lockToken = lock.getLockToken();
      // supply the lock token in the environment
      Precondition precondition = new Precondition();
      precondition.addStateTokenCondition(null, lockToken);
      // The precondition belongs to this proxy's request context, so the guarded writes must be
      // made through the same Resource object that was passed in.
      resource.getRequestContext().precondition(precondition);
      return lockToken;
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      // The host of m_Server is named because every resource URL in this class is built on it.
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      // WebDAV failures go through WebRepositoryException.createException with the URL and the
      // element, not through a fixed message key.
      throw WebRepositoryException.createException(e, url, domElement);
    }
    catch (IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
  }

  /**
   * Uploads a checked-out document when both its collection and its resource exist. It adds
   * credentials, presents this user's lock token, stores the serialized owner document, writes the
   * label, icon and metadata properties, updates the cached property table and releases the lock.
   * If the collection or the resource is missing, the whole job goes to createDocument instead,
   * which creates missing collection levels and takes no lock. An exception before the unlock
   * leaves the document locked by this user.
   */
  public void checkin(
    String collectionPath,
    XLink xlink,
    Element domElement,
    ResourceProperties pptyVector)
  {
    ModelMessages msgs = ModelMessages.getInstance();
    String url = null;
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "checkin"); //$NON-NLS-1$
      // xlink and domElement are required here; pptyVector may be null, and then no metadata is
      // written and the cache is left alone.
      if (collectionPath == null
        || collectionPath.equals("")
        || xlink == null
        || domElement == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".checkin")); //$NON-NLS-1$
      }

      // The cast requires the element to belong to a TXDocument, whose printWithFormat does the
      // serialization below.
      TXDocument document = (TXDocument) domElement.getOwnerDocument();
      if (document == null)
        throw new ToolsModelException(msgs.getString("C3ML0016", domElement.getAttribute(PROPERTY_NAME))); //$NON-NLS-1$


      // reconstruct the uri for this resource
      String collection = m_Server+ "/" + collectionPath; //$NON-NLS-1$
      String document_id = xlink.getID();
      url = collection + "/" + document_id; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);
      // The collection is checked before the document, so a missing collection goes straight to
      // createDocument without a request for the document.
      if (fromCollection.exists())
      {
        // create client application proxy for document
        Resource fromResource = new ResourceP(url);

        // Unlike createDocument, the proxy's string form and both trace calls are made here
        // whether or not tracing is on.
        String r = fromResource.toString();
        Trace.getTraceObject().logNamedTrace(this, "checkin", r, domElement); //$NON-NLS-1$
        Trace.getTraceObject().logNamedDebugTrace(this, "checkin", document); //$NON-NLS-1$

        if (fromResource.exists())
        {
          // Credentials go on this proxy first. addLockPrecondition then fails with C3ML0033
          // unless this user already holds a lock, such as the one left by checkout, and the token
          // it returns is kept for the final unlock.
          addBasicAuthentication(fromResource);

          // get lock token from repository, supply the lock token in the environment
          String lockToken = addLockPrecondition(fromResource, domElement);

          // push document to the resource
          ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
          // The document is serialized into memory as UTF-8 and stored with one setContents call
          // on the whole byte array; 4096 is only the starting buffer size, which grows as needed.
          OutputStreamWriter writer = new OutputStreamWriter(out, "UTF8");
          document.printWithFormat(writer);
          fromResource.setContents(out.toByteArray());

          // set properties for the new document from the DOM
          // property containing D:displayname
          String name = domElement.getAttribute(PROPERTY_NAME);
		  // The label and icon are read from attributes of the element itself and stored by
		  // setProperty as DAV: properties named xmi.label and icon.
		  if (name != null)
          	setProperty(fromResource, PROPERTY_NAME, name);
          // property containing image D:HREF
          String icon = domElement.getAttribute(PROPERTY_ICON);
          if (icon != null)
          	setProperty(fromResource, PROPERTY_ICON, icon);

          // The metadata element is stored as the DAV: MetaData property. The entry goes into the
          // collection's cached table only when that table was already loaded; no table is created
          // here, so an uncached collection is read fresh from the server later.
          if (pptyVector != null)
          {
            setPropertyElement(fromResource, PROPERTY_METADATA, pptyVector.getMetadata());
            // add updated entry to the property hashtable if it exists
            Hashtable propertiesTable = (Hashtable) m_collectionsTable.get(collectionPath) ;
            // The entry is keyed by the XLink ID, the same key getDocumentProperties uses. Because
            // this is the table object held in m_collectionsTable, callers that already hold it
            // see the new entry.
            if (propertiesTable != null)
              propertiesTable.put(xlink.getID(), pptyVector) ;
          }
          
          // unlock document
          fromResource.unlock(lockToken);
        }
      else
        // create a new resource
        {
        	// Reached when the collection exists but the resource does not. createDocument
        	// rebuilds the URL itself and raises C3ML0034 if the resource has appeared in the
        	// meantime.
        	createDocument(collectionPath, xlink, domElement, pptyVector);
        }
    }
    else
      // create a collection and new resource
    	createDocument(collectionPath, xlink, domElement, pptyVector);

  }
  catch (MalformedURLException e)
    {
      // Each checked exception becomes a ToolsModelException built from a message key. url is
      // still null here if the failure came before it was built, and the malformed-URL case
      // reports only the exception text.
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
  catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
  catch (RemoteException e)
    {
      // RemoteException is an IOException, so this catch must stay ahead of the IOException catch
      // to get its own message key.
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
  catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
  catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, domElement);
    }
  catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
  finally
    {
    // Runs on every exit, normal or thrown, so each logged entry has a matching exit.
    Trace.getTraceObject().logNamedExit(this, "checkin"); //$NON-NLS-1$
    }
}


/**
 * Checks a document out by taking an exclusive write lock owned by this user's email, then reading
 * and parsing the contents and replacing an external-only DTD; it returns the parsed root element.
 * domElement is never read: it only seeds the returned value and serves as error context until
 * parsing succeeds. The lock stays held after return and is released by checkin or unlockDocument.
 */
public Element checkout( String collectionPath, XLink xlink, Element domElement)
  {
    ModelMessages msgs = ModelMessages.getInstance();
    InputStream in;
    TXDocument document;
    Element element = domElement;

    String url = null;
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "checkout"); //$NON-NLS-1$
      // domElement may be null here; only the path and the XLink are required.
      if (collectionPath == null || collectionPath.equals("") || xlink == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".checkout")); //$NON-NLS-1$
      }

      // reconstruct the uri for this resource
      String collection = m_Server+ "/" + collectionPath; //$NON-NLS-1$
      String document_id = xlink.getID();
      url = collection + "/" + document_id; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      // set client authentication
      addBasicAuthentication(fromResource);

      // lock the document for check out - exclusive write lock ( no time-out )
      TXElement owner = new TXElement("D:owner"); //$NON-NLS-1$
      // The owner element declares xmlns:D itself, since it has no parent element from which to
      // inherit the DAV: prefix.
      owner.setAttribute("xmlns:D", "DAV:"); //$NON-NLS-1$ //$NON-NLS-2$
      // This single text child holding m_UserEmail is what getLockingUser later returns as the
      // second array entry.
      owner.appendChild(new TXText(m_UserEmail));
      String r = "lock " + fromResource.toString(); //$NON-NLS-1$
      Trace.getTraceObject().logNamedTrace(this, "checkout", r, domElement); //$NON-NLS-1$
      // The lock is taken before the read, so once this succeeds no other user can store a new
      // version between this read and the check-in. If another user already holds an exclusive
      // lock, the resulting WebDAVException is converted in the catch below.
      fromResource.lock(
          "exclusive",
          "write",
          -1,
          owner);

      // pull document from the resource
      in = fromResource.getContentsInputStream();
      document = ToolsModelUtil.parseXMLStream(document_id, in);
      element = document.getDocumentElement();
      // A parse with no root element counts as a failure: the stream is closed before C3ML0014 is
      // thrown with the URL. The lock taken above is not released on this path.
      if ( element == null )
      {
        in.close();
        throw new ToolsModelException(msgs.getString("C3ML0014", url));
      }

      in.close();

      // The debug trace runs before replaceDTD, so it shows the document with its original DTD.
      Trace.getTraceObject().logNamedDebugTrace(this, "checkout", document); //$NON-NLS-1$

      // replace an external DTD with an empty one
      replaceDTD(document);

    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      // element is still domElement if the failure came before parsing, and the parsed root
      // afterwards, so the exception carries whichever is current.
      throw WebRepositoryException.createException(e, url, element);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "checkout"); //$NON-NLS-1$
    }
    // Returns the root of the newly parsed document, not the element passed in.
    return element;
  }


  /**
   * Creates each missing level of collectionPath under m_Server from the top down, because a
   * WebDAV collection can only be made inside an existing parent. For example, models/uml becomes
   * models/uml/, and the loop visits server/models and then server/models/uml, creating whichever
   * is absent. A level that already exists is left as it is.
   */
  protected void createCollection(String collectionPath)
  {
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null;

    ResourceCollection createCollection;
    // parse each level of the collection path and create missing levels
    String ppath = collectionPath + "/"; //$NON-NLS-1$
    // Appending the slash makes the last segment end at a separator, so the loop stops only when
    // no further slash is found.
    int start = 0;
    int end = ppath.indexOf('/');
    String sname = ""; //$NON-NLS-1$

    // create a collection for accessing resources
    url = m_Server.toString();
    try
    {
      while (end != -1)
      {
        // iterate though the path
        String name = sname + ppath.substring(start, end);
        // reconstruct the uri for this level of the collection
        url = m_Server + "/" + name; //$NON-NLS-1$
        createCollection = new ResourceCollectionP(url);
        // check for existence of the collection level
        if (!((Resource) createCollection).exists())
        {
          // create collection
          createCollection.createCollection();
        }
        // look for the next separator
        start = end + 1;
        // The next search starts just after the slash already used. Once the trailing slash added
        // above has been consumed, the search returns -1 and the loop ends.
        end = ppath.indexOf((int) '/', start);
        // sname carries the levels done so far with a trailing slash, such as models/ before the
        // uml segment is appended.
        sname = name + "/"; //$NON-NLS-1$
      }

    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      // url holds the level being processed when the failure happened.
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
  }

  protected void createCollection(URL server, String collectionPath)
  {
    ModelMessages msgs = ModelMessages.getInstance();

    if (server == null)
    {
      throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".createCollection")); //$NON-NLS-1$
    }

    // drop a leading separator
    if (collectionPath.charAt(0) == '/')
    {
      collectionPath = collectionPath.substring(1);
    }

    String url = null;

    ResourceCollection createCollection;
    // parse each level of the collection path and create missing levels
    String ppath = collectionPath + "/"; //$NON-NLS-1$
    int start = 0;
    // The search starts at index 1, so a slash at index 0 would stay inside the first name rather
    // than end an empty segment.
    int end = ppath.indexOf('/', 1);
    String sname = ""; //$NON-NLS-1$

    // create a collection for accessing resources
    String proto = server.getProtocol();
    String host = server.getHost();
    int port = server.getPort();
    url = proto + "://" + host; //$NON-NLS-1$ //$NON-NLS-2$
    // getPort returns -1 when the URL has no explicit port, and the default port is then left
    // implicit.
    if (port != -1)
    {
      url += ":" + port; //$NON-NLS-1$
    }
    // path holds each level's URL, while url stays the base that the accumulated names are
    // appended to.
    String path = null;
    try
    {
      while (end != -1)
      {
        // iterate though the path
        String name = sname + ppath.substring(start, end);
        // reconstruct the uri for this level of the collection
        path = url + "/" + name; //$NON-NLS-1$
        createCollection = new ResourceCollectionP(path);
        // check for existence of the collection level
        if (!((Resource) createCollection).exists())
        {
          // create collection
          createCollection.createCollection();
        }
        // look for the next separator
        start = end + 1;
        end = ppath.indexOf((int) '/', start);
        sname = name + "/"; //$NON-NLS-1$
      }

    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", server.getHost()));
    }
    catch (RemoteException e)
    {
      // Errors here name the whole server URL rather than the level that failed.
      throw new ToolsModelException(msgs.getString("C3ML0011", server.toString(), e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", server.toString(), e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, server.toString());
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", server.toString(), e.getLocalizedMessage()));
    }
  }

  /**
   * Stores a document that must not exist yet. It creates any missing collection levels, refuses
   * an existing resource with C3ML0034, and writes the serialized owner document with credentials
   * but no lock. It then sets the label, icon and metadata properties and updates the cached
   * table. Unlike writeDocument, it never sets a version status and never removes the DTD.
   */
  protected void createDocument(
    String collectionPath,
    XLink xlink,
    Element domElement,
    ResourceProperties pptyVector)
  {
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null;
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "createDocument"); //$NON-NLS-1$
      // xlink is not checked here but is read just below, so callers must supply one.
      if (collectionPath == null || collectionPath.equals("") || domElement == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".createDocument")); //$NON-NLS-1$
      }

      TXDocument document = (TXDocument) domElement.getOwnerDocument();
      if (document == null)
        throw new ToolsModelException(msgs.getString("C3ML0016", domElement.getAttribute(PROPERTY_NAME))); //$NON-NLS-1$

      // reconstruct the uri for this resource
      String document_id = xlink.getID();
      String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
      url = collection + "/" + document_id; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);
      // createCollection walks the whole path and creates every missing level, not only the last
      // one.
      if (!fromCollection.exists())
      {
        // create a collection for accessing resources
        createCollection(collectionPath);
      }

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      // The proxy's string form and the debug dump are built only when tracing is on.
      if (Trace.getTraceObject().isTraceOn())
      {
        String r = fromResource.toString();
        Trace.getTraceObject().logNamedTrace(this, "createDocument", r, domElement); //$NON-NLS-1$
        Trace.getTraceObject().logNamedDebugTrace(this, "createDocument", document); //$NON-NLS-1$
      }

      // The existence check comes after the collection has been made, so an existing resource
      // stops the call before any contents are sent.
      if (fromResource.exists()) {
		// Throw an exception since the resource we are trying to create already exists.
		String msg =
			msgs.getString("C3ML0034", url);
		throw new ToolsModelException(msg);
      }
      addBasicAuthentication(fromResource);

      // push document to the resource
      ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
      OutputStreamWriter writer = new OutputStreamWriter(out, "UTF8");
      document.printWithFormat(writer);
      fromResource.setContents(out.toByteArray());

      // set properties for the new document from the DOM
      // property containing D:displayname
      String name = domElement.getAttribute(PROPERTY_NAME);
      if (name != null)
	  	setProperty(fromResource, PROPERTY_NAME, name);
      // property containing image D:HREF
      String icon = domElement.getAttribute(PROPERTY_ICON);
      if (icon != null)
		setProperty(fromResource, PROPERTY_ICON, icon);

      // As in checkin, the cache entry is added only when the collection's table is already
      // loaded.
      if (pptyVector != null)
      {
        setPropertyElement(fromResource, PROPERTY_METADATA, pptyVector.getMetadata());
        // add updated entry to the property hashtable if it exists
        Hashtable propertiesTable = (Hashtable) m_collectionsTable.get(collectionPath) ;
        if (propertiesTable != null)
          propertiesTable.put(xlink.getID(), pptyVector) ;
      }

    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, domElement);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
    Trace.getTraceObject().logNamedExit(this, "createDocument"); //$NON-NLS-1$
    }
  }

  /**
   * Deletes a document with credentials but without a lock token, and without first checking that
   * it exists; node serves only for tracing and error context. The collection's cached property
   * table is not changed, so it keeps an entry for the deleted document until the table is
   * reloaded.
   */
  public void deleteDocument(String collectionPath, XLink xlink, Element node)
  {
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null;
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "deleteDocument"); //$NON-NLS-1$
      if (collectionPath == null || collectionPath.equals("") || xlink == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".deleteDocument")); //$NON-NLS-1$
      }

      // reconstruct the uri for this resource
      String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
      String document_id = xlink.getID();
      url = collection + "/" + document_id; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      String r = fromResource.toString();
      Trace.getTraceObject().logNamedTrace(this, "deleteDocument", r, node); //$NON-NLS-1$

      // set client authentication
      addBasicAuthentication(fromResource);

      fromResource.delete();

    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, node);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "deleteDocument"); //$NON-NLS-1$
    }
  }

  /**
   * Returns true only when the collection and the resource both exist; a missing collection ends
   * the check without a request for the resource. Invalid arguments throw before the try, so no
   * entry trace is logged for them.
   */
  public boolean documentExists(String collectionPath, XLink xlink)
  {
    ModelMessages msgs = ModelMessages.getInstance();
	String collection;
	String url;

    if (collectionPath != null && !collectionPath.equals("") && xlink != null) //$NON-NLS-1$
    {
	  // reconstruct the uri for this resource
	  collection = m_Server+ "/" + collectionPath; //$NON-NLS-1$
	  String document_id = xlink.getID();
	  url = collection + "/" + document_id; //$NON-NLS-1$
    }
    else
    {
	  throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".documentExists")); //$NON-NLS-1$
    }

    try
    {
      Trace.getTraceObject().logNamedEntry(this, "documentExists"); //$NON-NLS-1$
      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);
      Trace.getTraceObject().logNamedDebugTrace(this, "documentExists", url); //$NON-NLS-1$
      if (fromCollection.exists())
      {
        // create client application proxy for document
        Resource fromResource = new ResourceP(url);
        if (fromResource.exists())
          return true ;
      }
    }
	catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "documentExists"); //$NON-NLS-1$
    }
    // Reached for a missing collection and for a missing resource alike.
    return false ;
  }

  /**
   * Lists every document below the server root. Each top-level member that is a collection is
   * walked recursively by getNestedLocalDocumentReferences, and top-level members that are not
   * collections are ignored. The results are flattened into one vector. RemoteException is an
   * IOException, so remote failures end up in the IOException catch.
   */
  public ElementVector getAllLocalDocumentReferences(IBaseModel utils)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    ElementVector refs = new ElementVector();
    Vector members;
    ResourceCollection fromCollection;
    String collectionPath;

    try
    {
      // create client application proxy for repository
      fromCollection = new ResourceCollectionP(m_Server);

      // check for collection before processing here
      if (fromCollection.isCollection() && ((Resource) fromCollection).exists())
      {
        // do for all top level collections
        String relative;
        Resource rsrc;

        // These are only the direct children of the root; deeper levels are reached through the
        // recursive call.
        members = fromCollection.getMembers();
        for (int i = 0; i < members.size(); i++)
        {
          // get a member object
          CollectionMember member = (CollectionMember) members.elementAt(i);
          // get the corresponding web resource
          rsrc = (member).getResource();

          // collection check
          if (rsrc.isCollection())
          {
            // strip the trailing '/'
            collectionPath = member.getName();
            // Collection member names are taken to end in '/', and the last character is dropped
            // without checking. The stripped name serves as both the starting path and the
            // reference type, so a collection models/ holding document abc yields path models/abc
            // with type models.
            relative =
              collectionPath.substring(0, collectionPath.length() - 1);
            // recursively parse the repository.
            Vector nestedRefs =
              getNestedLocalDocumentReferences(
                utils,
                (ResourceCollection) rsrc,
                relative,
                relative);

            // add the nested references
            int nestedSize = nestedRefs.size();
            // Capacity is raised once before the copy, so the vector grows at most once for each
            // collection.
            refs.ensureCapacity(refs.size() + nestedSize);
            for (int j = 0; j < nestedSize; j++)
              refs.addElement(nestedRefs.elementAt(j));
          }
        }
      }
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", m_Server.toString(), e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, m_Server.toString());
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", m_Server.toString(), e.getLocalizedMessage()));
    }

    // return the collected references
    return refs;
  }

  /**
   * Returns the property entry for one document. Without refresh, it answers from the collection's
   * table, loading the whole table from the server first if it is not cached, and returns null
   * when the ID is absent. With refresh, it reads the label, icon and metadata properties of this
   * one resource, stores a new entry in the cached table and returns it; it returns null when the
   * collection does not exist.
   */
  public ResourceProperties getDocumentProperties(XLink xlink, boolean refresh)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    String url = null ;
    ResourceProperties entry = null ;
    // reconstruct the uri for this resource
  	String collectionPath = xlink.getRelativePath();
  	// try cache
  	Hashtable propertiesTable = getDocumentProperties(collectionPath, false) ;
  	// The table was fetched with false even when refresh is set, so it always exists, and the
  	// refreshed entry below lands in the same table object that m_collectionsTable holds.
  	if (!refresh) 
  	  return (ResourceProperties) propertiesTable.get(xlink.getID()) ;
      
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "getDocumentProperties"); //$NON-NLS-1$
      // The XLink's relative path names the collection, and its ID names the document inside it.
      String collection = m_Server + "/" + collectionPath ; //$NON-NLS-1$
      String document_id = xlink.getID();
      url = collection + "/" + document_id ; //$NON-NLS-1$

      // create client application proxy for collection
      Resource collectionP = new ResourceCollectionP(collection);
      if (Trace.getTraceObject().isTraceOn())
      {
        String r = collectionP.toString();
        Trace.getTraceObject().logNamedTrace(this, "getDocumentProperties", r); //$NON-NLS-1$
      }

      // collection check
      if (collectionP.exists())
      {
        // create client application proxy for document
        Resource documentP = new ResourceP(url);
        String icon = getProperty(documentP, PROPERTY_ICON);
        String displayname = getProperty(documentP, PROPERTY_NAME);
        Element metadata = getPropertyElement(documentP, PROPERTY_METADATA) ;
        // The entry is still created, with null metadata, when the discarded tag starts with X.
        if (metadata != null && metadata.getTagName().startsWith("X")) { //$NON-NLS-1$
	        // discard metadata whose tag name starts with X
		    metadata = null ;
        }
        entry = new ResourceProperties(xlink, displayname, icon, metadata) ;
        propertiesTable.put(xlink.getID(), entry) ;
      }
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "getDocumentProperties"); //$NON-NLS-1$
    }
    // Null when the collection does not exist; the cache is then left unchanged.
    return entry ; 
  }

  /**
   * Builds the table from XLink ID to ResourceProperties for one collection and caches it under
   * the collection path; without refreshFlag, a cached table is returned as is. Otherwise the
   * collection's own contents are fetched and parsed as XML. If the first D:member element carries
   * an xmi.uuid attribute, every entry is taken from that listing; if not, the members are
   * enumerated and each one's properties are requested separately.
   */
  public Hashtable getDocumentProperties(String fromPath, boolean refreshFlag)
  {
    // use the cached table unless a refresh is requested
    if (!refreshFlag)
    {
	  Hashtable propertiesTable = (Hashtable) m_collectionsTable.get(fromPath) ;
	  if (propertiesTable != null)
	    return propertiesTable ;
    }
    
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    String url = null ;
    // A new table is built even when one is cached, and it replaces the old one below, so a table
    // handed out earlier no longer receives updates from the write methods.
    Hashtable propertiesTable = newUUIDTable();
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "getDocumentProperties"); //$NON-NLS-1$
      if (fromPath == null || fromPath.equals("")) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".getDocumentProperties")); //$NON-NLS-1$
      }
      String anchor = ""; //$NON-NLS-1$
      // The fragment is cut off first and the query second, so models?list#top gives anchor #top,
      // then query ?list and path models.
      int p = fromPath.indexOf("#");
      if (p != -1)
      {
        anchor = fromPath.substring(p);
        fromPath = fromPath.substring(0, p);
      }
      String query = ""; //$NON-NLS-1$
      p = fromPath.indexOf("?");
      if (p != -1)
      {
        query = fromPath.substring(p);
        fromPath = fromPath.substring(0, p);
      }

      // reconstruct the uri for this collection
      url = m_Server+ "/" + fromPath; //$NON-NLS-1$
      String collectionUrl = url;
      String anchoredUrl = url;
      if (!query.equals(""))
        anchoredUrl += "/" + query;

      // create client application proxy for collection
      Resource root = new ResourceCollectionP(url);
      if (Trace.getTraceObject().isTraceOn())
      {
        String r = root.toString();
        Trace.getTraceObject().logNamedTrace(this, "getDocumentProperties", r); //$NON-NLS-1$
      }

      // A missing collection leaves the table empty, and that empty table is still cached below,
      // so later calls without refresh return it without asking the server.
      if (root.exists())
      {
        // create client application proxy for anchored collection
        ResourceCollection collection = new ResourceCollectionP(anchoredUrl);
        // get the root collection
        TXDocument document = ToolsModelUtil.parseXMLStream(fromPath, ((Resource) collection).getContentsInputStream());
        Trace.getTraceObject().logNamedDebugTrace(this, "getDocumentProperties", document); //$NON-NLS-1$

        // get the document element
        Element parent = document.getDocumentElement();
        // A contents document with no root element raises C3ML0014 naming the URL that was read.
        if (parent == null)
          throw new ToolsModelException(msgs.getString("C3ML0014", anchoredUrl));
          
        NodeList children =
          parent.getElementsByTagName("D:member");
        // The match is on the literal tag name, so members must use the D prefix. Only the first
        // member decides how every member is read, and with no D:member elements at all the table
        // stays empty.
        if (children.getLength() > 0)
        {
          Element property = null ; 
          Element child = (Element) children.item(0);
          String uuid = child.getAttribute("xmi.uuid");
          // members carry their uuid as an attribute
          if (uuid != null && !uuid.equals(""))
          {
            for (int i = 0; i < children.getLength(); i++)
            {
              child = (Element) children.item(i);
              Trace.getTraceObject().logNamedTraceData(this, "getDocumentProperties", "collectionMember", child.toString()) ;
              uuid = child.getAttribute("xmi.uuid");
              // url is updated for each member only so that an error names the member being
              // processed.
              url = collectionUrl + "/" + uuid;
              String name = child.getAttribute(PROPERTY_NAME);
              String icon = child.getAttribute(PROPERTY_ICON);
              // get the metadata element ( if present )
              property = null ;
              // getElementsByTagName searches all descendants, and only the first D:MetaData
              // element found is kept.
              NodeList propertyList = child.getElementsByTagName("D:MetaData");
              if (propertyList.getLength() > 0) 
               property = (Element)propertyList.item(0) ;
              // create the X Link and property vector
              XLink xlink = new XLink(fromPath, uuid);
              // The XLink pairs the stripped collection path with the member's uuid, and its ID
              // becomes the table key.
              ResourceProperties entry =
                new ResourceProperties(xlink, name, icon, property);
              propertiesTable.put(xlink.getID(), entry);
            }
          }
          else
            // otherwise read the properties of each member resource
          {
            // iterate through the member collections references
            Vector members = collection.getMembers();
            // In this branch each member is asked for its properties separately, in contrast to
            // the listing branch above.
            Resource rsrc = null;
            for (int i = 0; i < members.size(); i++)
            {
              CollectionMember member =
                (CollectionMember) members.elementAt(i);
              // get the corresponding web resource
              rsrc = (member).getResource();
              Trace.getTraceObject().logNamedTraceData(this, "getDocumentProperties", "reference", rsrc.toString()); //$NON-NLS-1$
              // get the info we need from the resource
              uuid = member.getName();
              // The member name serves as the document ID and completes the member URL used in
              // error messages.
              url = collectionUrl + "/" + uuid; //$NON-NLS-1$
              String icon = getProperty(rsrc, PROPERTY_ICON);
              String name = getProperty(rsrc, PROPERTY_NAME);
              property = getPropertyElement(rsrc, PROPERTY_METADATA) ;
              if (property != null && property.getTagName().startsWith("X")) { //$NON-NLS-1$
              	// discard metadata whose tag name starts with X
              	property = null ;
              }
              // create the X Link and property vector
              XLink xlink = new XLink(fromPath, uuid);
              ResourceProperties entry =
                new ResourceProperties(xlink, name, icon, property);
              propertiesTable.put(xlink.getID(), entry);
            }
          }
        }
      }
      // cache the properties table
      m_collectionsTable.put(fromPath, propertiesTable) ;
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "getDocumentProperties"); //$NON-NLS-1$
    }
    // Reached both after a fetch and when the collection did not exist, in which case the table is
    // empty.
    return propertiesTable ;
  }

  /**
   * Package-private listing of one collection without recursion. It cuts any #fragment and ?query
   * from fromPath in the same way as getDocumentProperties, enumerates the members, and makes one
   * reference per member. Each reference is built from the member's icon and label properties, the
   * path fromPath/memberName, and the reference type for refType. Sub-collections are listed like
   * documents, and a missing collection gives an empty vector.
   */
  ElementVector getLocalDocumentReferences(
    IBaseModel utils,
    DTD dtd,
    String fromPath,
    String refType)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    String url = null ;
    ElementVector refs = new ElementVector();
    Vector members ;
    Resource rsrc;

    try
    {
      Trace.getTraceObject().logNamedEntry(this, "getLocalDocumentReferences"); //$NON-NLS-1$
      if (dtd == null || fromPath == null || fromPath.equals("") || refType == null || refType.equals("")) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".getLocalDocumentReferences")); //$NON-NLS-1$
      }
      String anchor = ""; //$NON-NLS-1$
      int p = fromPath.indexOf("#");
      if (p != -1)
      {
        anchor = fromPath.substring(p);
        fromPath = fromPath.substring(0, p);
      }
      String query = ""; //$NON-NLS-1$
      p = fromPath.indexOf("?");
      if (p != -1)
      {
        query = fromPath.substring(p);
        fromPath = fromPath.substring(0, p);
      }

      // reconstruct the uri for this collection
      url = m_Server+ "/" + fromPath; //$NON-NLS-1$
      String collectionUrl = url;
      String anchoredUrl = url;
      if (!query.equals(""))
        anchoredUrl += "/" + query;

      // create client application proxy for collection
      Resource root = new ResourceCollectionP(url);
      if (Trace.getTraceObject().isTraceOn())
      {
        String r = root.toString();
        Trace.getTraceObject().logNamedTrace(this, "getLocalDocumentReferences", r); //$NON-NLS-1$
      }

      if (root.exists())
      {
        // create client application proxy for anchored collection
        ResourceCollection collection = new ResourceCollectionP(anchoredUrl);
        // iterate through the member collections references
        members = collection.getMembers();
        for (int i = 0; i < members.size(); i++)
        {
          CollectionMember member = (CollectionMember) members.elementAt(i);
          // get the corresponding web resource
          rsrc = (member).getResource();
          // pick up the root document from the url
          String path = member.getName();
          // reconstruct the uri for this collection
          url = collectionUrl + "/" + path; //$NON-NLS-1$
          String r = rsrc.toString();
          Trace.getTraceObject().logNamedTraceData(this, "getLocalDocumentReferences", "reference", r); //$NON-NLS-1$
          String icon = getProperty(rsrc, PROPERTY_ICON);
          String name = getProperty(rsrc, PROPERTY_NAME);
          // utils builds each reference element, and the reference type from
          // utils.getReferenceFromEntity(refType) is the same for every member.
          refs.append(
            utils.createReference(
              name,
              icon,
              new StringBuffer(fromPath).append('/').append(path).toString(),
              utils.getReferenceFromEntity(refType)));
        }
      }
      // return new reference vector
      return refs;
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "getLocalDocumentReferences"); //$NON-NLS-1$
    }
  }

  /**
   * Returns the principal and owner text of the first exclusive lock on the document as a
   * two-element array, or two empty strings when there is none. Arguments are not checked, so a
   * null XLink fails with NullPointerException when its ID is read, and no credentials are added
   * before the locks are read.
   */
  public String[] getLockingUser(String collectionPath, XLink xlink, Element domElement)
  {
    ModelMessages msgs = ModelMessages.getInstance();

    String[] value = { "" , "" };

    // reconstruct the uri for this resource
    String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
    String document_id = xlink.getID();
    String url = collection + "/" + document_id; //$NON-NLS-1$

    try
    {
      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      for (Enumeration e = fromResource.getLocks().elements(); e.hasMoreElements();)
      {
        ActiveLock lock = (ActiveLock) e.nextElement();
        // Shared locks are passed over; only a lock whose scope is the string exclusive counts.
        if (lock.getScope().equals("exclusive"))
        {
          value[0] = lock.getPrincipal();
          // For locks taken by checkout or replaceDocument, the owner's first child is the text
          // holding m_UserEmail, so the second entry is that address; any other kind of first
          // child leaves it empty.
          Node node = lock.getOwner().getFirstChild();
          if (node.getNodeType() == Node.TEXT_NODE)
            value[1] = ((TXText) node).getData();
          // Only the first exclusive lock is reported.
          return value;
        }
      }
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, domElement);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }

    // nobody lock the document
    return value;
  }

  /**
   * Recursive step of getAllLocalDocumentReferences. A sub-collection of fromCollection is walked
   * with path extended by its name and with that name as the new reference type. A document yields
   * a reference whose path is path/memberName and whose type comes from refType. For example,
   * under models, sub-collection uml/ holding document abc gives models/uml/abc with type uml.
   * Errors name the server root, since no per-member URL is kept.
   */
  protected ElementVector getNestedLocalDocumentReferences(
    IBaseModel utils,
    ResourceCollection fromCollection,
    String path,
    String refType)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    ElementVector refs = new ElementVector();
    Vector members;
    String prefix;

    try
    {
      // check for collection before processing here
      if (fromCollection.isCollection() && ((Resource) fromCollection).exists())
      {
        // do for all collections at this level
        Resource rsrc;

        // A resource that is not a collection, or does not exist, skips this loop and yields an
        // empty vector.
        members = fromCollection.getMembers();
        for (int i = 0; i < members.size(); i++)
        {
          // get a member object
          CollectionMember member = (CollectionMember) members.elementAt(i);
          // get the corresponding web resource
          rsrc = (member).getResource();

          // collection check
          if (rsrc.isCollection())
          {
            // strip the trailing '/'
            prefix = member.getName();
            // The trailing '/' of a collection member name is dropped without checking that it is
            // there.
            prefix = prefix.substring(0, prefix.length() - 1);
            // recursively parse the repository.
            Vector nestedRefs =
              getNestedLocalDocumentReferences(
                utils,
                (ResourceCollection) rsrc,
                path + "/" + prefix,
                prefix);

            // add the nested references
            int nestedRefsSize = nestedRefs.size();
            refs.ensureCapacity(refs.size() + nestedRefsSize);
            for (int k = 0; k < nestedRefsSize; k++)
              refs.addElement(nestedRefs.elementAt(k));
          }
          else
            // document member
          {
            // pick up the root document from the url
            prefix = member.getName();
            String icon = getProperty(rsrc, PROPERTY_ICON);
            String name = getProperty(rsrc, PROPERTY_NAME);
            refs.append(
              utils.createReference(
                name,
                icon,
                new StringBuffer(path).append('/').append(prefix).toString(),
                utils.getReferenceFromEntity(refType)));
          }
        }
      }
      // return new reference vector
      return refs;
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", m_Server.toString(), e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, m_Server.toString());
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", m_Server.toString(), e.getLocalizedMessage()));
    }
  }

  /**
   * Reads one DAV: property of a resource as text. It returns null when the resource has no such
   * property, an empty string when the property element has no child, and otherwise the data of
   * its first child, which must be a text node for the cast to hold. The URL is read first only
   * for error messages.
   */
  protected String getProperty(Resource rsrc, String property)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null ;
    String value = null ;
    try
    {
      url = rsrc.getURL().toString();
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", "", e.getLocalizedMessage())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    try
    {
      PropertyValue pptyValue =
        rsrc.getProperty(new PropertyName("DAV:", property));
      // no property for this resource
      if (pptyValue != null)
      {
        TXText data = (TXText) pptyValue.value.getFirstChild();
        if (data == null)
          value = "";
        else
          value = data.getData();
      }
      return value;
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", url));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    catch (InvalidPropertyNameException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0060", property));
    }
  }

  /**
   * Reads one DAV: property as its whole element, or null when the resource lacks it; it is used
   * for the MetaData property, whose value is structured XML rather than text.
   */
  protected Element getPropertyElement(Resource rsrc, String property)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null ;
    Element value = null ;
    try
    {
      url = rsrc.getURL().toString();
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", "", e.getLocalizedMessage())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    try
    {
      PropertyValue pptyValue =
        rsrc.getProperty(new PropertyName("DAV:", property));
      // no property for this resource
      if (pptyValue != null)
      {
        value = pptyValue.value;
      }
      return value;
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", url));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    catch (InvalidPropertyNameException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0060", property));
    }
  }

  /**
   * Returns a collection proxy for the path under m_Server without checking that the collection
   * exists.
   */
  public ResourceCollection getResourceCollection(String collectionPath)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    if (collectionPath == null || collectionPath.equals("")) //$NON-NLS-1$
    {
      throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".getResourceCollection")); //$NON-NLS-1$
    }

    ResourceCollection collection = null;

    // reconstruct the uri for this collection
    String url = m_Server + "/" + collectionPath; //$NON-NLS-1$

    try
    {
      // create client application proxy for collection
      collection = new ResourceCollectionP(url);
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }

    return collection;
  }

  /**
   * Package-private counterpart of getDocumentProperties that yields references instead of
   * property entries and caches nothing. It reads the collection's contents. When the first member
   * has an xmi.uuid, it takes the label, icon and ID from the D:member attributes; otherwise it
   * requests the icon and label properties of each member. Each reference has the path fromPath/ID
   * and the reference type for refType, and a missing collection gives an empty vector.
   */
  ElementVector getSharedDocumentReferences(
    IBaseModel utils,
    DTD dtd,
    String fromPath,
    String refType)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null ;
    ElementVector refs = new ElementVector();

    try
    {
      Trace.getTraceObject().logNamedEntry(this, "getSharedDocumentReferences"); //$NON-NLS-1$
      if (dtd == null || fromPath == null || fromPath.equals("") || refType == null || refType.equals("")) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".getSharedDocumentReferences")); //$NON-NLS-1$
      }
      String anchor = ""; //$NON-NLS-1$
      int p = fromPath.indexOf("#");
      if (p != -1)
      {
        anchor = fromPath.substring(p);
        fromPath = fromPath.substring(0, p);
      }
      String query = ""; //$NON-NLS-1$
      p = fromPath.indexOf("?");
      if (p != -1)
      {
        query = fromPath.substring(p);
        fromPath = fromPath.substring(0, p);
      }

      // reconstruct the uri for this collection
      url = m_Server + "/" + fromPath; //$NON-NLS-1$
      String collectionUrl = url;
      String anchoredUrl = url;
      if (!query.equals(""))
        anchoredUrl += "/" + query;

      // create client application proxy for collection
      Resource root = new ResourceCollectionP(url);
      if (Trace.getTraceObject().isTraceOn())
      {
        String r = root.toString();
        Trace.getTraceObject().logNamedTrace(this, "getSharedDocumentReferences", r); //$NON-NLS-1$
      }

      if (root.exists())
      {
        // create client application proxy for anchored collection
        ResourceCollection collection = new ResourceCollectionP(anchoredUrl);
        // get the root collection
        TXDocument document =
          ToolsModelUtil.parseXMLStream(
            fromPath,
            ((Resource) collection).getContentsInputStream());
        Trace.getTraceObject().logNamedDebugTrace(this, "getSharedDocumentReferences", document); //$NON-NLS-1$

        // get the document element
        Element parent = document.getDocumentElement();
        if (parent == null)
          throw new ToolsModelException(msgs.getString("C3ML0014", anchoredUrl));
          
        NodeList children =
          parent.getElementsByTagName("D:member");
        if (children.getLength() > 0)
        {
          Element child = (Element) children.item(0);
          // As in getDocumentProperties, only the first member decides the reading mode for all
          // members.
          String uuid = child.getAttribute("xmi.uuid");
          // members carry their uuid as an attribute
          if (uuid != null && !uuid.equals(""))
          {
            for (int i = 0; i < children.getLength(); i++)
            {
              child = (Element) children.item(i);
              Trace.getTraceObject().logNamedTraceData(this, "getSharedDocumentReferences", "collectionMember", child.toString());
              uuid = child.getAttribute("xmi.uuid");
              url = collectionUrl + "/" + uuid;
              // The uuid both ends the reference path and completes the member URL used in error
              // messages.
              refs.append(
                utils.createReference(
                  child.getAttribute(PROPERTY_NAME),
                  child.getAttribute(PROPERTY_ICON),
                  new StringBuffer(fromPath).append('/').append(
                    uuid).toString(),
                  utils.getReferenceFromEntity(refType)));
            }
          }
          else
            // otherwise read the properties of each member resource
          {
            // iterate through the member collections references
            Vector members = collection.getMembers();
            Resource rsrc = null;
            String path = null;
            for (int i = 0; i < members.size(); i++)
            {
              CollectionMember member =
                (CollectionMember) members.elementAt(i);
              // get the corresponding web resource
              rsrc = (member).getResource();
              Trace.getTraceObject().logNamedTraceData(
                this,
                "getSharedDocumentReferences",
                "reference",
                rsrc.toString());
              // get the info we need from the resource
              path = member.getName();
              url = collectionUrl + "/" + path; //$NON-NLS-1$
              String icon = getProperty(rsrc, PROPERTY_ICON);
              String name = getProperty(rsrc, PROPERTY_NAME);
              // bind the root document for this collection
              refs.append(
                utils.createReference(
                  name,
                  icon,
                  new StringBuffer(fromPath).append('/').append(
                    path).toString(),
                  utils.getReferenceFromEntity(refType)));
            }
          }
        }
      }
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "getSharedDocumentReferences"); //$NON-NLS-1$
    }
    // return new reference vector
    return refs;
  }

  /**
   * Null until setServer has run.
   */
  public URL getURL()
  {
    return m_Server;
  }

  /**
   * Returns the document's versionStatus property: new after writeDocument created it, locked
   * after writeLockedDocument, and null when the resource is missing or has no such property.
   */
  public String getVersionStatus(String collectionPath, XLink xlink)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    if (collectionPath == null || collectionPath.equals("") || xlink == null) //$NON-NLS-1$
    {
      throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".getVersionStatus")); //$NON-NLS-1$
    }

    // reconstruct the uri for this resource
    String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
    String document_id = xlink.getID();
    String url = collection + "/" + document_id; //$NON-NLS-1$

    String status = null;

    try
    {
      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      if (fromResource.exists())
        status = getProperty(fromResource, PROPERTY_VERSION);
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    return status;
  }

  /**
   * True when the collection at this path under m_Server exists; only the last level is checked.
   */
  public boolean isCollectionInstalled(String collectionPath)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    if (collectionPath == null || collectionPath.equals("")) //$NON-NLS-1$
    {
      throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".isCollectionInstalled")); //$NON-NLS-1$
    }

    boolean result = false;

    // reconstruct the uri for this collection
    String url = m_Server + "/" + collectionPath; //$NON-NLS-1$

    try
    {
      // create client application proxy for collection
      ResourceCollection collection = new ResourceCollectionP(url);
      // check for collection before processing here
      result = ((Resource) collection).exists();
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }

    // return whether the collection exists
    return result;
  }

  /**
   * True when the resource reports any lock, whoever holds it. RemoteException is an IOException,
   * so remote failures here reach the IOException catch and its message key.
   */
  public boolean isDocumentLocked(String collectionPath, XLink xlink)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    boolean result = false;

    // reconstruct the uri for this resource
    String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
    String document_id = xlink.getID();
    String url = collection + "/" + document_id; //$NON-NLS-1$

    try
    {
      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);
      result = fromResource.isLocked();
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }

    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    return result;
  }

  /**
   * True when m_UserID holds an active lock on the document, so the answer follows the user ID
   * last given to setAuthentication; no credentials are added.
   */
  public boolean isDocumentLockedByMe(
    String collectionPath,
    XLink xlink)
  {
    ModelMessages msgs = ModelMessages.getInstance();
    boolean result = false;

    // reconstruct the uri for this resource
    String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
    String document_id = xlink.getID();
    String url = collection + "/" + document_id; //$NON-NLS-1$

    try
    {
      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);
      result = (fromResource.getActiveLockFor(m_UserID) != null);
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    return result;
  }

  /**
   * Hashtable with initial capacity 75 and load factor 67.0. Its rehash threshold is 75 × 67 =
   * 5025, so it is not rehashed until it holds about that many entries.
   */
  public static Hashtable newUUIDTable()
  {
    return new Hashtable(75, 67.0F);
  }

  /**
   * Reads a document without locking it. It adds credentials, fetches and parses the contents,
   * replaces an external-only DTD and returns the root element. displayName and catalog serve only
   * for tracing and error context.
   */
  public Element readDocument(
    String collectionPath,
    XLink xlink,
    String displayName,
    String catalog)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    InputStream in;
    TXDocument document;
    Element element = null;

    // reconstruct the uri for this resource
    String url = null;
    try
    {

      Trace.getTraceObject().logNamedEntry(this, "readDocument"); //$NON-NLS-1$
      if (collectionPath == null || collectionPath.equals("") || xlink == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".readDocument")); //$NON-NLS-1$
      }

      String collection = m_Server + "/" + collectionPath ; //$NON-NLS-1$
      String document_id = xlink.getID();
      url = collection + "/" + document_id ; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      if (Trace.getTraceObject().isTraceOn())
      {
        String r = fromResource.toString() ;
        Trace.getTraceObject().logNamedTraceData(this, "readDocument", r, Trace.getTraceObject().getDisplayName(displayName, catalog)); //$NON-NLS-1$
      }

      addBasicAuthentication(fromResource);

      // pull from the resource
      in = fromResource.getContentsInputStream();
      document = ToolsModelUtil.parseXMLStream(document_id, in);
      Trace.getTraceObject().logNamedDebugTrace(this, "readDocument", document); //$NON-NLS-1$

      // get the document element
      element = document.getDocumentElement();
      // A document with no root element is an error, and the stream is closed before C3ML0014 is
      // thrown.
      if ( element == null )
      {
        in.close();
        throw new ToolsModelException(msgs.getString("C3ML0014", url));
      }

      in.close();
      // The DTD is replaced on the already parsed document, after the stream is closed.
      replaceDTD(document);
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      // This overload of createException receives the display name and catalog instead of an
      // element.
      throw WebRepositoryException.createException(e, url, displayName, catalog);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "readDocument"); //$NON-NLS-1$
    }
    return element;
  }

  /**
   * Probes a resource by opening and closing its content stream. Success shows the resource can be
   * read, failures surface as exceptions, and the returned element is always null.
   */
  public Element readTestDocument(XLink xlink)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    Element element = null ;
    // reconstruct the uri for this resource
    String url = null;

    // The XLink's attribute form is joined straight onto the server root instead of a collection
    // path and ID, so it must already be a path relative to that root.
    url = m_Server + "/" + xlink.toAttribute(); //$NON-NLS-1$

    try
    {
      // create client application proxy for document
      Resource fromResource = new ResourceP(url);
      addBasicAuthentication(fromResource);
      // pull from the resource
      InputStream in = fromResource.getContentsInputStream();
      in.close();
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    return element;
  }

  /**
   * Replaces a DTD that has no internal subset with one that ToolsModelUtil.generateEmptyDTD
   * builds for the same root element name. A DTD with an internal subset, or no DTD at all, leaves
   * the document unchanged.
   */
  protected void replaceDTD(TXDocument document)
  {
    DTD dtd = document.getDTD();
    // replace a DTD without internal subset by an empty one
    if (dtd != null && !ToolsModelUtil.hasInternalSubset(dtd))
    {
      // The DTD's node name is the declared root element name.
      String docElement = dtd.getNodeName();
      dtd = ToolsModelUtil.generateEmptyDTD(document, dtd, docElement);
      ToolsModelUtil.replaceDTD(document, dtd);
    }
  }


  /**
   * Overwrites a document under a lock it takes itself. It adds credentials, takes an exclusive
   * write lock owned by this user's email and presents that lock's token. It then stores the
   * serialized owner document, writes the label, icon and metadata, updates the cached table and
   * unlocks. It does not check that the resource exists, and an exception before the unlock leaves
   * the lock held.
   */
  public void replaceDocument(
    String collectionPath,
    XLink xlink,
    Element node,
    ResourceProperties pptyVector)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    String url = null;
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "replaceDocument"); //$NON-NLS-1$
      // xlink is not checked, although its ID is read below.
      if (collectionPath == null
        || collectionPath.equals("")
        || node == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".replaceDocument")); //$NON-NLS-1$
      }

      TXDocument document = (TXDocument) node.getOwnerDocument();
      if (document == null)
        throw new ToolsModelException(msgs.getString("C3ML0016", node.getAttribute(PROPERTY_NAME))); //$NON-NLS-1$

      // reconstruct the uri for this resource
      String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
      String document_id = xlink.getID();
      url = collection + "/" + document_id; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      if (Trace.getTraceObject().isTraceOn())
      {
        String r = fromResource.toString();
        Trace.getTraceObject().logNamedTrace(this, "replaceDocument", r, node); //$NON-NLS-1$
        Trace.getTraceObject().logNamedDebugTrace(this, "replaceDocument", document); //$NON-NLS-1$
      }

      // set client authentication
      addBasicAuthentication(fromResource);

      {
        // lock the document for check out - exclusive write lock ( no time-out )
        TXElement owner = new TXElement("D:owner"); //$NON-NLS-1$
        owner.setAttribute("xmlns:D", "DAV:"); //$NON-NLS-1$ //$NON-NLS-2$
        owner.appendChild(new TXText(m_UserEmail));
        String r = "lock " + fromResource.toString(); //$NON-NLS-1$
        Trace.getTraceObject().logNamedTrace(this, "replaceDocument", r, node); //$NON-NLS-1$
        // The lock must be in place before addLockPrecondition, which throws C3ML0033 when this
        // user holds no lock; if another user already holds a lock, this call fails instead.
        fromResource.lock(
            "exclusive",
            "write",
            -1,
            owner);
      }

      // get lock token from repository, supply the lock token in the environment
      String lockToken = addLockPrecondition(fromResource, node);

      // push document to the resource
      ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
      OutputStreamWriter writer = new OutputStreamWriter(out, "UTF8");
      document.printWithFormat(writer);
      fromResource.setContents(out.toByteArray());

      // update model vector
      {
        // set properties for the new document from the DOM
        // property containing D:displayname
        String name = node.getAttribute(PROPERTY_NAME);
        if (name != null)
		  setProperty(fromResource, PROPERTY_NAME, name);
        // property containing image D:HREF
        String icon = node.getAttribute(PROPERTY_ICON);
        if (icon != null)
			setProperty(fromResource, PROPERTY_ICON, icon);

        if (pptyVector != null) { 
          setPropertyElement(fromResource, PROPERTY_METADATA, pptyVector.getMetadata());
          // add updated entry to the property hashtable if it exists
          Hashtable propertiesTable = (Hashtable) m_collectionsTable.get(collectionPath) ;
          if (propertiesTable != null)
            propertiesTable.put(xlink.getID(), pptyVector) ;
        }
      }

      // unlock document
      fromResource.unlock(lockToken);
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, node);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "replaceDocument"); //$NON-NLS-1$
    }
  }

  /**
   * Replaces the credentials used by later requests. Because m_UserID also selects the lock that
   * counts as this user's, it changes what isDocumentLockedByMe and addLockPrecondition find.
   * m_UserEmail keeps the value built in the constructor.
   */
  public void setAuthentication(String userID, String password)
  {
    m_UserID = userID;
    m_Password = password;
  }

  /**
   * Writes one DAV: property whose value is text by wrapping the value in an element named D: plus
   * the property name, built in a new TXDocument. For example, property icon with value a.gif is
   * stored as an element D:icon whose only child is the text a.gif.
   */
  protected void setProperty(Resource rsrc, String property, String value)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null ;
    try
    {
      url = rsrc.getURL().toString();
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", "", e.getLocalizedMessage())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    try
    {
      // create name for property being requested
      PropertyName pptyName = new PropertyName("DAV:", property);
      // create Element containing resource contents
      Element element =
        new TXDocument().createElement("D:" + property); //$NON-NLS-1$
      element.appendChild(new TXText(value));
      // new value created from source or "extended" by property
      rsrc.setProperty(pptyName, element);
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    catch (InvalidPropertyNameException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0060", property));
    }
  }

  /**
   * Writes one DAV: property from a ready-made element without wrapping it, as done for MetaData.
   */
  protected void setPropertyElement(Resource rsrc, String propertyKey, Element value)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null ;
    try
    {
      url = rsrc.getURL().toString();
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", "", e.getLocalizedMessage())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    try
    {
      // new value created from source or "extended" by property
      rsrc.setProperty(new PropertyName("DAV:", propertyKey), value);
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    catch (InvalidPropertyNameException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0060", propertyKey));
    }
  }

  /**
   * Creates every level of the server URL's path before storing the URL, so a failure during
   * creation throws and leaves m_Server as it was. The path comes from getFile, which includes any
   * query part of the URL.
   */
  public void setServer(URL server) throws MalformedURLException
  {
    createCollection(server, server.getFile());
    m_Server = server;
  }

  /**
   * Releases this user's lock on a document. Credentials are added, and the lock token found by
   * addLockPrecondition is presented and then passed to unlock. node is always null and only fills
   * the trace and error arguments. Throws C3ML0033 when this user holds no lock.
   */
  public void unlockDocument(String collectionPath, XLink xlink)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();

    String url = null;
    Element node = null;
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "unlockDocument"); //$NON-NLS-1$
      if (collectionPath == null || collectionPath.equals("") || xlink == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".unlockDocument")); //$NON-NLS-1$
      }

      // reconstruct the uri for this resource
      String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
      String document_id = xlink.getID();
      url = collection + "/" + document_id; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      if (Trace.getTraceObject().isTraceOn())
      {
        String r = fromResource.toString();
        Trace.getTraceObject().logNamedTrace(this, "unlockDocument", r, node); //$NON-NLS-1$
      }

      // set client authentication
      addBasicAuthentication(fromResource);

      // get lock token from repository, supply the lock token in the environment
      String lockToken = addLockPrecondition(fromResource, node);

      // unlock document
      fromResource.unlock(lockToken);

    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, node);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "unlockDocument"); //$NON-NLS-1$
    }
  }

  /**
   * Creates or overwrites a document without locking. It creates missing collection levels,
   * removes the DTD first when m_removeDTD is set, stores the contents, writes the label and
   * metadata and updates the cached table. Only a newly created resource also gets its icon and
   * the version status new.
   */
  public void writeDocument(
    String collectionPath,
    XLink xlink,
    Element node,
    ResourceProperties pptyVector)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    String url = null;
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "writeDocument2"); //$NON-NLS-1$
      if (collectionPath == null
        || collectionPath.equals("")
        || node == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".writeDocument")); //$NON-NLS-1$
      }

      TXDocument document = (TXDocument) node.getOwnerDocument();
      if (document == null)
        throw new ToolsModelException(msgs.getString("C3ML0016", node.getAttribute(PROPERTY_NAME))); //$NON-NLS-1$

      // reconstruct the uri for this resource
      String document_id = xlink.getID();
      String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
      url = collection + "/" + document_id; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);
      if (!fromCollection.exists())
      {
        // create a collection for accessing resources
        createCollection(collectionPath);
      }

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      if (Trace.getTraceObject().isTraceOn())
      {
        String r = fromResource.toString();
        Trace.getTraceObject().logNamedTrace(this, "writeDocument2", r, node); //$NON-NLS-1$
        Trace.getTraceObject().logNamedDebugTrace(this, "writeDocument2", document); //$NON-NLS-1$
      }

      // Existence must be read before setContents, since once the contents are stored the resource
      // exists and the document would no longer count as new.
      boolean isNew = !fromResource.exists();
      addBasicAuthentication(fromResource);

      // push document to the resource
      ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
      OutputStreamWriter writer = new OutputStreamWriter(out, "UTF8");
      // Removing the DTD changes the caller's in-memory document, not only the stored copy, so the
      // element's document has no DTD after this call.
      if (m_removeDTD)
      {
        DTD dtd = document.getDTD();
        if (dtd != null)
          document.removeChild(dtd);

      }
      document.printWithFormat(writer);
      fromResource.setContents(out.toByteArray());

      // set properties for the new document from the DOM
      // property containing D:displayname
      String name = node.getAttribute(PROPERTY_NAME);
	  if (name != null)
	  	setProperty(fromResource, PROPERTY_NAME, name);
	
      if (pptyVector != null)
      {
        setPropertyElement(fromResource, PROPERTY_METADATA, pptyVector.getMetadata());
        // add updated entry to the property hashtable if it exists
        Hashtable propertiesTable = (Hashtable) m_collectionsTable.get(collectionPath) ;
        if (propertiesTable != null)
          propertiesTable.put(xlink.getID(), pptyVector) ;
      }

      if (isNew)
      {
        // property containing D:HREF
        String src = node.getAttribute(PROPERTY_ICON);
        if (src != null)    
        	setProperty(fromResource, PROPERTY_ICON, src);
        	
        // mark the document as new
        setProperty(fromResource, PROPERTY_VERSION, PROPERTY_VERSION_NEW);
      }
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, node);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "writeDocument2"); //$NON-NLS-1$
    }
  }

  /**
   * Stores only a document's contents, under an explicit ID. It creates missing collection levels
   * and removes the DTD first when m_removeDTD is set, but it writes no properties, uses no lock
   * and does not touch the cached tables.
   */
  public void writeDocument(String collectionPath, String documentId, Element node)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    String url = null;
    try
    {
      Trace.getTraceObject().logNamedEntry(this, "writeDocument1"); //$NON-NLS-1$
      if (collectionPath == null
        || collectionPath.equals("")
        || node == null) //$NON-NLS-1$
      {
        throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".writeDocument")); //$NON-NLS-1$
      }

      TXDocument document = (TXDocument) node.getOwnerDocument();
      if (document == null)
        throw new ToolsModelException(msgs.getString("C3ML0016", node.getAttribute(PROPERTY_NAME))); //$NON-NLS-1$

      // reconstruct the uri for this resource
      String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
      url = collection + "/" + documentId; //$NON-NLS-1$

      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);
      if (!fromCollection.exists())
      {
        // create a collection for accessing resources
        createCollection(collectionPath);
      }

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      if (Trace.getTraceObject().isTraceOn())
      {
        String r = fromResource.toString();
        Trace.getTraceObject().logNamedTrace(this, "writeDocument1", r, node); //$NON-NLS-1$
        Trace.getTraceObject().logNamedDebugTrace(this, "writeDocument1", document); //$NON-NLS-1$
      }

      // set client authentication
      addBasicAuthentication(fromResource);

      // push document to the resource
      ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
      OutputStreamWriter writer = new OutputStreamWriter(out, "UTF8");
      if (m_removeDTD)
      {
        DTD dtd = document.getDTD();
        if (dtd != null)
          document.removeChild(dtd);

      }
      document.printWithFormat(writer);
      fromResource.setContents(out.toByteArray());
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, node);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
    finally
    {
      Trace.getTraceObject().logNamedExit(this, "writeDocument1"); //$NON-NLS-1$
    }
  }

  /**
   * Stores a document and sets its version status to locked without taking or presenting a WebDAV
   * lock. It creates missing collection levels, removes the DTD when m_removeDTD is set, writes
   * the contents, label, icon and metadata, and updates the cached table. The argument checks run
   * outside the try, and no entry or exit trace is logged.
   */
  public void writeLockedDocument(
    String collectionPath,
    XLink xlink,
    Element node,
    ResourceProperties pptyVector)
  {
    // create commonly used locals
    ModelMessages msgs = ModelMessages.getInstance();
    if (collectionPath == null || collectionPath.equals("") || node == null) //$NON-NLS-1$
    {
      throw new ToolsModelException(msgs.getString("C3ML0006", getClass().getName() + ".writeDocument")); //$NON-NLS-1$
    }
    TXDocument document = (TXDocument) node.getOwnerDocument();
    if (document == null)
      throw new ToolsModelException(msgs.getString("C3ML0016", node.getAttribute(PROPERTY_NAME))); //$NON-NLS-1$

    // reconstruct the uri for this resource
    String document_id = xlink.getID();
    String collection = m_Server + "/" + collectionPath; //$NON-NLS-1$
    String url = collection + "/" + document_id; //$NON-NLS-1$

    try
    {
      // create client application proxy for collection
      Resource fromCollection = new ResourceCollectionP(collection);
      if (!fromCollection.exists())
      {
        // create a collection for accessing resources
        createCollection(collectionPath);
      }

      // create client application proxy for document
      Resource fromResource = new ResourceP(url);

      addBasicAuthentication(fromResource);

      // push document to the resource
      ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
      OutputStreamWriter writer = new OutputStreamWriter(out, "UTF8");
      if (m_removeDTD)
      {
        DTD dtd = document.getDTD();
        if (dtd != null)
          document.removeChild(dtd);

      }
      document.printWithFormat(writer);
      fromResource.setContents(out.toByteArray());

      // set properties for the new document from the DOM
      // property containing D:displayname
      String name = node.getAttribute(PROPERTY_NAME);
      // Here the icon is written on every call, whereas writeDocument writes it only for a new
      // resource.
      if (name != null)      
      	setProperty(fromResource, PROPERTY_NAME, name);
      
      // property containing D:HREF
      String src = node.getAttribute(PROPERTY_ICON);
      if (src != null)
      	setProperty(fromResource, PROPERTY_ICON, src);

      // mark the document as locked
      setProperty(fromResource, PROPERTY_VERSION, PROPERTY_VERSION_LOCKED);

      if (pptyVector != null) {
          setPropertyElement(fromResource, PROPERTY_METADATA, pptyVector.getMetadata());
          // add updated entry to the property hashtable if it exists
          Hashtable propertiesTable = (Hashtable) m_collectionsTable.get(collectionPath) ;
          if (propertiesTable != null)
            propertiesTable.put(xlink.getID(), pptyVector) ;
      }
    }
    catch (MalformedURLException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0009", e.getLocalizedMessage()));
    }
    catch (UnknownHostException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0010", m_Server.getHost()));
    }
    catch (RemoteException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0011", url, e.getLocalizedMessage()));
    }
    catch (NotBoundException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0012", url, e.getLocalizedMessage()));
    }
    catch (WebDAVException e)
    {
      throw WebRepositoryException.createException(e, url, node);
    }
    catch (java.io.IOException e)
    {
      throw new ToolsModelException(msgs.getString("C3ML0015", url, e.getLocalizedMessage()));
    }
  }

  /**
   * These names are used both as DOM attribute names on document elements and as DAV: property
   * names on resources.
   */
  public static final String PROPERTY_ICON = "icon"; //$NON-NLS-1$
  /**
   * The label is read from the xmi.label attribute of elements and of D:member listing entries,
   * and is stored under the same name as a property.
   */
  public static final String PROPERTY_NAME = "xmi.label"; //$NON-NLS-1$
  
  public static final String PROPERTY_PRINCIPAL = "principal" ;
  /**
   * Set to new by writeDocument for a newly created resource and to locked by writeLockedDocument;
   * read back by getVersionStatus.
   */
  public static final String PROPERTY_VERSION = "versionStatus"; //$NON-NLS-1$
  public static final String PROPERTY_VERSION_NEW = "new"; //$NON-NLS-1$
  public static final String PROPERTY_VERSION_LOCKED = "locked"; //$NON-NLS-1$
  
  /**
   * This property holds an element value rather than text; in collection listings its element is
   * looked up by the tag name D:MetaData.
   */
  public static final String PROPERTY_METADATA = "MetaData" ;

  /**
   * Root URL of the repository, null until setServer runs; every resource URL is this value plus
   * slash-joined path parts.
   */
  protected URL m_Server;
  /**
   * Also the key used to find this user's active lock.
   */
  protected String m_UserID;
  protected String m_Password;
  protected String m_HostName;
  protected String m_UserEmail;
  /**
   * Maps a collection path to its table from XLink ID to ResourceProperties; tables are replaced
   * on reload and patched in place by the write methods.
   */
  protected final Hashtable m_collectionsTable ;
  /**
   * Set only by the constructor.
   */
  private boolean m_removeDTD = false;
}
