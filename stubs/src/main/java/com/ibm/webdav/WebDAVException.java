// Replacement for com.ibm.webdav.WebDAVException: a failed repository request with its HTTP status.
package com.ibm.webdav;

import java.io.IOException;

public class WebDAVException extends IOException
{
  private int m_statusCode;

  public WebDAVException(int statusCode, String message)
  {
    super(statusCode + " " + message);
    m_statusCode = statusCode;
  }

  public int getStatusCode()
  {
    return m_statusCode;
  }
}
