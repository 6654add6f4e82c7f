// Replacement for com.ibm.webdav.PropertyName: a property's namespace and local name.
package com.ibm.webdav;

public class PropertyName
{
  String m_namespace;
  String m_local;

  public PropertyName(String namespace, String local) throws InvalidPropertyNameException
  {
    if (namespace == null || local == null || !isName(local))
      throw new InvalidPropertyNameException(namespace + local);
    m_namespace = namespace;
    m_local = local;
  }

  private static boolean isName(String s)
  {
    if (s.length() == 0 || !(Character.isLetter(s.charAt(0)) || s.charAt(0) == '_'))
      return false;
    for (int i = 1; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (!(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_'))
        return false;
    }
    return true;
  }

  public String toString()
  {
    return m_namespace + m_local;
  }
}
