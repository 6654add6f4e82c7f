// Replacement for com.ibm.webdav.CollectionMember: one entry of a collection; a sub-collection's name
// ends with '/'.
package com.ibm.webdav;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class CollectionMember
{
  private String m_parentURL;
  private String m_name;

  CollectionMember(String parentURL, String name)
  {
    m_parentURL = parentURL;
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public Resource getResource()
    throws MalformedURLException, UnknownHostException, RemoteException, NotBoundException
  {
    if (m_name.endsWith("/"))
      return new ResourceCollectionP(m_parentURL + "/" + m_name.substring(0, m_name.length() - 1));
    return new ResourceP(m_parentURL + "/" + m_name);
  }
}
