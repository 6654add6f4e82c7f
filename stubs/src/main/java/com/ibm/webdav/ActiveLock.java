// Replacement for com.ibm.webdav.ActiveLock: a lock held on a resource.
package com.ibm.webdav;

import org.w3c.dom.Element;

public class ActiveLock
{
  String m_token;
  String m_principal;
  String m_scope;
  String m_type;
  int m_timeout;
  long m_created;
  Element m_owner;

  public String getLockToken()
  {
    return m_token;
  }

  public String getPrincipal()
  {
    return m_principal;
  }

  public String getScope()
  {
    return m_scope;
  }

  public Element getOwner()
  {
    return m_owner;
  }

  /** A negative timeout never expires. */
  boolean isExpired(long now)
  {
    return m_timeout >= 0 && now > m_created + m_timeout * 1000L;
  }
}
