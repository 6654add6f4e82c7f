// Replacement for com.ibm.webdav.Resource: a document or collection of the model repository.
package com.ibm.webdav;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import org.w3c.dom.Element;

public interface Resource
{
  boolean exists() throws WebDAVException, IOException;

  boolean isCollection() throws WebDAVException, IOException;

  boolean isLocked() throws WebDAVException, IOException;

  InputStream getContentsInputStream() throws WebDAVException, IOException;

  void setContents(byte[] value) throws WebDAVException, IOException;

  void delete() throws WebDAVException, IOException;

  ActiveLock lock(String scope, String type, int timeout, Element owner) throws WebDAVException, IOException;

  void unlock(String lockToken) throws WebDAVException, IOException;

  Vector getLocks() throws WebDAVException, IOException;

  ActiveLock getActiveLockFor(String principal) throws WebDAVException, IOException;

  PropertyValue getProperty(PropertyName name) throws WebDAVException, IOException;

  void setProperty(PropertyName name, Element value) throws WebDAVException, IOException;

  URL getURL() throws RemoteException;

  ResourceContext getRequestContext() throws RemoteException;
}
