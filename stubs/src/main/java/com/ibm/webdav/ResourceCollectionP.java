// Replacement for com.ibm.webdav.ResourceCollectionP: the proxy of a collection, kept as a folder
// under doc.root (see ResourceP).
package com.ibm.webdav;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

public class ResourceCollectionP extends ResourceP implements ResourceCollection
{
  public ResourceCollectionP(String url)
    throws MalformedURLException, UnknownHostException, RemoteException, NotBoundException
  {
    super(url);
  }

  public ResourceCollectionP(URL url)
    throws MalformedURLException, UnknownHostException, RemoteException, NotBoundException
  {
    super(url);
  }

  public void createCollection() throws WebDAVException, IOException
  {
    Path path = getPath();
    if (Files.exists(path))
      throw new WebDAVException(405, "Method Not Allowed");
    if (!Files.isDirectory(path.getParent()))
      throw new WebDAVException(409, "Conflict");
    Files.createDirectory(path);
  }

  public Vector getMembers() throws WebDAVException, IOException
  {
    Path path = getPath();
    if (!Files.isDirectory(path))
      throw new WebDAVException(404, "Not Found");
    String parent = getURL().toString();
    int end = parent.indexOf('?');
    if (end != -1)
      parent = parent.substring(0, end);
    while (parent.endsWith("/"))
      parent = parent.substring(0, parent.length() - 1);
    Vector members = new Vector();
    for (Path child : list(path))
    {
      String name = child.getFileName().toString();
      members.addElement(new CollectionMember(parent, Files.isDirectory(child) ? name + "/" : name));
    }
    return members;
  }
}
