// Replacement for com.ibm.webdav.ResourceP: the proxy of a repository resource, kept on local disk.
// The URL http://host/a/b/c maps to the file <doc.root>/a/b/c (host, port and query are ignored);
// a document is a file and a collection a folder. Properties and locks of <dir>/<name> are kept in
// <dir>/.dav/<name>.props and <dir>/.dav/<name>.locks, so they survive a restart; names starting
// with '.' are never listed.
package com.ibm.webdav;

import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXText;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ResourceP implements Resource
{
  /** Serialises the read-modify-write of side files within this program. */
  private static final Object STORE = new Object();

  private URL m_url;
  private ResourceContext m_context = new ResourceContext();

  public ResourceP(String url)
    throws MalformedURLException, UnknownHostException, RemoteException, NotBoundException
  {
    this(new URL(url));
  }

  public ResourceP(URL url)
    throws MalformedURLException, UnknownHostException, RemoteException, NotBoundException
  {
    m_url = url;
  }

  public URL getURL() throws RemoteException
  {
    return m_url;
  }

  public ResourceContext getRequestContext() throws RemoteException
  {
    return m_context;
  }

  public String toString()
  {
    return m_url.toString();
  }

  /** The file or folder of this resource; the doc.root folder is made when missing. */
  Path getPath() throws IOException
  {
    Path root = Paths.get(ResourceFactory.properties.getProperty("doc.root", "repository"));
    Files.createDirectories(root);
    String path = URLDecoder.decode(m_url.getPath().replace("+", "%2B"), StandardCharsets.UTF_8);
    while (path.startsWith("/"))
      path = path.substring(1);
    while (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return path.length() == 0 ? root : root.resolve(path);
  }

  private Path sideFile(String suffix) throws IOException
  {
    Path path = getPath().toAbsolutePath();
    return path.getParent().resolve(".dav").resolve(path.getFileName() + suffix);
  }

  public boolean exists() throws WebDAVException, IOException
  {
    return Files.exists(getPath());
  }

  public boolean isCollection() throws WebDAVException, IOException
  {
    return Files.isDirectory(getPath());
  }

  /**
   * For a document, its bytes. For a collection, a listing with one D:member element per document,
   * carrying the document's name as xmi.uuid, its xmi.label and icon properties as attributes and
   * its MetaData property element as child, as the model repository reads it.
   */
  public InputStream getContentsInputStream() throws WebDAVException, IOException
  {
    Path path = getPath();
    if (Files.isRegularFile(path))
      return new ByteArrayInputStream(Files.readAllBytes(path));
    if (!Files.isDirectory(path))
      throw new WebDAVException(404, "Not Found");

    StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    out.append("<D:collection xmlns:D=\"DAV:\">\n");
    for (Path child : list(path))
    {
      if (Files.isDirectory(child))
        continue;
      Map properties = readProperties(child);
      out.append("<D:member");
      attribute(out, "xmi.uuid", child.getFileName().toString());
      Element label = (Element) properties.get("DAV:xmi.label");
      if (label != null)
        attribute(out, "xmi.label", label.getTextContent());
      Element icon = (Element) properties.get("DAV:icon");
      if (icon != null)
        attribute(out, "icon", icon.getTextContent());
      out.append('>');
      Element metadata = (Element) properties.get("DAV:MetaData");
      if (metadata != null)
        write(out, metadata);
      out.append("</D:member>\n");
    }
    out.append("</D:collection>\n");
    return new ByteArrayInputStream(out.toString().getBytes(StandardCharsets.UTF_8));
  }

  public void setContents(byte[] value) throws WebDAVException, IOException
  {
    synchronized (STORE)
    {
      Path path = getPath();
      if (Files.isDirectory(path))
        throw new WebDAVException(405, "Method Not Allowed");
      if (!Files.isDirectory(path.getParent()))
        throw new WebDAVException(409, "Conflict");
      checkWrite();
      replace(path, value);
    }
  }

  public void delete() throws WebDAVException, IOException
  {
    synchronized (STORE)
    {
      Path path = getPath();
      if (!Files.exists(path))
        throw new WebDAVException(404, "Not Found");
      // Only this resource's own locks are checked, so deleting a collection ignores locks held on
      // its members; WebDAV refuses such a delete unless their tokens are presented.
      checkWrite();
      List<Path> all;
      try (Stream<Path> walk = Files.walk(path))
      {
        all = new ArrayList<Path>();
        walk.forEach(all::add);
      }
      Collections.reverse(all);
      for (Path p : all)
        Files.delete(p);
      Files.deleteIfExists(sideFile(".props"));
      Files.deleteIfExists(sideFile(".locks"));
    }
  }

  /**
   * An exclusive lock conflicts with every other lock, a shared one with an exclusive one (423). A
   * negative timeout never expires. The lock's principal is the user of the request context.
   */
  public ActiveLock lock(String scope, String type, int timeout, Element owner)
    throws WebDAVException, IOException
  {
    synchronized (STORE)
    {
      // A lock on a missing resource fails with 404 here, whereas WebDAV creates an empty locked
      // document at that URL.
      if (!exists())
        throw new WebDAVException(404, "Not Found");
      Vector locks = readLocks();
      for (Enumeration e = locks.elements(); e.hasMoreElements();)
      {
        ActiveLock held = (ActiveLock) e.nextElement();
        if (scope.equals("exclusive") || held.getScope().equals("exclusive"))
          throw new WebDAVException(423, "Locked");
      }
      ActiveLock lock = new ActiveLock();
      lock.m_token = "opaquelocktoken:" + java.util.UUID.randomUUID();
      lock.m_principal = m_context.getPrincipal();
      lock.m_scope = scope;
      lock.m_type = type;
      lock.m_timeout = timeout;
      lock.m_created = System.currentTimeMillis();
      lock.m_owner = owner;
      locks.addElement(lock);
      writeLocks(locks);
      return lock;
    }
  }

  /** An unknown token gives 409. */
  public void unlock(String lockToken) throws WebDAVException, IOException
  {
    synchronized (STORE)
    {
      Vector locks = readLocks();
      for (int i = 0; i < locks.size(); i++)
      {
        if (((ActiveLock) locks.elementAt(i)).getLockToken().equals(lockToken))
        {
          locks.removeElementAt(i);
          writeLocks(locks);
          return;
        }
      }
      throw new WebDAVException(409, "Conflict");
    }
  }

  public boolean isLocked() throws WebDAVException, IOException
  {
    return !readLocks().isEmpty();
  }

  public Vector getLocks() throws WebDAVException, IOException
  {
    return readLocks();
  }

  public ActiveLock getActiveLockFor(String principal) throws WebDAVException, IOException
  {
    for (Enumeration e = readLocks().elements(); e.hasMoreElements();)
    {
      ActiveLock lock = (ActiveLock) e.nextElement();
      if (lock.getPrincipal().equals(principal))
        return lock;
    }
    return null;
  }

  /** Null when the resource has no such property. */
  public PropertyValue getProperty(PropertyName name) throws WebDAVException, IOException
  {
    Path path = getPath();
    if (!Files.exists(path))
      throw new WebDAVException(404, "Not Found");
    Element value = (Element) readProperties(path).get(name.toString());
    return value == null ? null : new PropertyValue(toTX(value));
  }

  /** A null value removes the property. */
  public void setProperty(PropertyName name, Element value) throws WebDAVException, IOException
  {
    synchronized (STORE)
    {
      Path path = getPath();
      if (!Files.exists(path))
        throw new WebDAVException(404, "Not Found");
      checkWrite();
      Map properties = readProperties(path);
      if (value == null)
        properties.remove(name.toString());
      else
        properties.put(name.toString(), value);

      StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      out.append("<D:properties xmlns:D=\"DAV:\">\n");
      for (Object key : properties.keySet())
      {
        out.append("<property");
        attribute(out, "name", (String) key);
        out.append('>');
        write(out, (Node) properties.get(key));
        out.append("</property>\n");
      }
      out.append("</D:properties>\n");
      replace(sideFile(".props"), out.toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  /**
   * A write is refused (423) while another principal holds a lock whose token the request context
   * does not present.
   */
  private void checkWrite() throws IOException
  {
    Precondition precondition = m_context.getPrecondition();
    for (Enumeration e = readLocks().elements(); e.hasMoreElements();)
    {
      ActiveLock lock = (ActiveLock) e.nextElement();
      // The lock's own principal may write without presenting its token here; WebDAV asks every
      // writer for the token, the lock owner included.
      if (!lock.getPrincipal().equals(m_context.getPrincipal())
        && (precondition == null || !precondition.presents(m_url.toString(), lock.getLockToken())))
        throw new WebDAVException(423, "Locked");
    }
  }

  /** The locks that have not expired. */
  private Vector readLocks() throws IOException
  {
    Vector locks = new Vector();
    Path file = sideFile(".locks");
    if (!Files.exists(file))
      return locks;
    long now = System.currentTimeMillis();
    for (Node n = parse(file).getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element e = (Element) n;
      ActiveLock lock = new ActiveLock();
      lock.m_token = e.getAttribute("token");
      lock.m_principal = e.getAttribute("principal");
      lock.m_scope = e.getAttribute("scope");
      lock.m_type = e.getAttribute("type");
      lock.m_timeout = Integer.parseInt(e.getAttribute("timeout"));
      lock.m_created = Long.parseLong(e.getAttribute("created"));
      for (Node o = e.getFirstChild(); o != null; o = o.getNextSibling())
        if (o.getNodeType() == Node.ELEMENT_NODE)
          lock.m_owner = toTX((Element) o);
      if (!lock.isExpired(now))
        locks.addElement(lock);
    }
    return locks;
  }

  private void writeLocks(Vector locks) throws IOException
  {
    Path file = sideFile(".locks");
    if (locks.isEmpty())
    {
      Files.deleteIfExists(file);
      return;
    }
    StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<locks>\n");
    for (Enumeration e = locks.elements(); e.hasMoreElements();)
    {
      ActiveLock lock = (ActiveLock) e.nextElement();
      out.append("<lock");
      attribute(out, "token", lock.m_token);
      attribute(out, "principal", lock.m_principal);
      attribute(out, "scope", lock.m_scope);
      attribute(out, "type", lock.m_type);
      attribute(out, "timeout", String.valueOf(lock.m_timeout));
      attribute(out, "created", String.valueOf(lock.m_created));
      out.append('>');
      if (lock.m_owner != null)
        write(out, lock.m_owner);
      out.append("</lock>\n");
    }
    out.append("</locks>\n");
    replace(file, out.toString().getBytes(StandardCharsets.UTF_8));
  }

  /** Property value elements of the file or folder at path, keyed by namespace and name. */
  private static Map readProperties(Path path) throws IOException
  {
    Map properties = new LinkedHashMap();
    path = path.toAbsolutePath();
    Path file = path.getParent().resolve(".dav").resolve(path.getFileName() + ".props");
    if (!Files.exists(file))
      return properties;
    for (Node n = parse(file).getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() != Node.ELEMENT_NODE)
        continue;
      for (Node v = n.getFirstChild(); v != null; v = v.getNextSibling())
        if (v.getNodeType() == Node.ELEMENT_NODE)
          properties.put(((Element) n).getAttribute("name"), v);
    }
    return properties;
  }

  /** The visible entries of a folder, by name. */
  static List<Path> list(Path dir) throws IOException
  {
    List<Path> entries = new ArrayList<Path>();
    try (Stream<Path> children = Files.list(dir))
    {
      children.filter(p -> !p.getFileName().toString().startsWith(".")).sorted().forEach(entries::add);
    }
    return entries;
  }

  /** Writes beside the target first, then moves it in place. */
  private static void replace(Path file, byte[] bytes) throws IOException
  {
    Files.createDirectories(file.getParent());
    Path temp = Files.createTempFile(file.getParent(), ".", ".tmp");
    Files.write(temp, bytes);
    Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
  }

  private static Document parse(Path file) throws IOException
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
    }
    catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e)
    {
      throw new WebDAVException(500, file + ": " + e.getMessage());
    }
  }

  /** A copy of a stored element in the project's DOM, so its text children are TXText. */
  private static Element toTX(Element stored)
  {
    return copy(new TXDocument(), stored);
  }

  private static Element copy(TXDocument document, Element from)
  {
    Element to = document.createElement(from.getNodeName());
    NamedNodeMap attributes = from.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
      to.setAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
    for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE)
        to.appendChild(copy(document, (Element) n));
      else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
        to.appendChild(new TXText(n.getNodeValue()));
    }
    return to;
  }

  private static void write(StringBuilder out, Node node)
  {
    if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
    {
      escape(out, node.getNodeValue());
      return;
    }
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return;
    out.append('<').append(node.getNodeName());
    NamedNodeMap attributes = node.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
      attribute(out, attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
    if (node.getFirstChild() == null)
    {
      out.append("/>");
      return;
    }
    out.append('>');
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
      write(out, n);
    out.append("</").append(node.getNodeName()).append('>');
  }

  private static void attribute(StringBuilder out, String name, String value)
  {
    out.append(' ').append(name).append("=\"");
    escape(out, value);
    out.append('"');
  }

  private static void escape(StringBuilder out, String text)
  {
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\n': out.append("&#10;"); break;
        case '\r': out.append("&#13;"); break;
        case '\t': out.append("&#9;"); break;
        default: out.append(c);
      }
    }
  }
}
