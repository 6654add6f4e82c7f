// Replacement for com.ibm.webdav.UUID: a fresh unique id, backed by java.util.UUID.
package com.ibm.webdav;

public class UUID
{
  private final java.util.UUID m_uuid = java.util.UUID.randomUUID();

  public UUID()
  {
  }

  public String toString()
  {
    return m_uuid.toString();
  }
}
