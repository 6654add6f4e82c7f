// Replacement for com.ibm.webdav.ResourceContext: the credentials and preconditions of one resource
// proxy's requests. Any credentials are accepted; the user name becomes the lock principal.
package com.ibm.webdav;

public class ResourceContext
{
  private String m_user;
  private Precondition m_precondition;

  public void setBasicAuthorization(String user, String password)
  {
    m_user = user;
  }

  public void precondition(Precondition precondition)
  {
    m_precondition = precondition;
  }

  String getPrincipal()
  {
    return m_user != null ? m_user : System.getProperty("user.name");
  }

  Precondition getPrecondition()
  {
    return m_precondition;
  }
}
