// Replacement for com.ibm.webdav.Precondition: the lock tokens a request presents.
package com.ibm.webdav;

import java.util.Vector;

public class Precondition
{
  private Vector m_uris = new Vector();
  private Vector m_tokens = new Vector();

  public Precondition()
  {
  }

  /** A null resource URI makes the token apply to the resource the request is sent to. */
  public void addStateTokenCondition(String resourceURI, String stateToken)
  {
    m_uris.addElement(resourceURI);
    m_tokens.addElement(stateToken);
  }

  boolean presents(String url, String token)
  {
    for (int i = 0; i < m_tokens.size(); i++)
    {
      String uri = (String) m_uris.elementAt(i);
      if (token.equals(m_tokens.elementAt(i)) && (uri == null || uri.equals(url)))
        return true;
    }
    return false;
  }
}
