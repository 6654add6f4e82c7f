package com.ibm.ivm.tools.model;

import com.ibm.webdav.WebDAVException;

/**
 * WebDAV status 997, an information message of the application server.
 */
public class WebDAVInformationException extends WebDAVAppServerException {

  /**
   * Protected, so instances come from this package or from subclasses. The arguments go unchanged
   * to WebDAVAppServerException.
   */
  protected WebDAVInformationException(WebDAVException exception,
               String url,
               String entityType,
               String entityName) {
    super(exception, url, entityType, entityName);
  }
}
