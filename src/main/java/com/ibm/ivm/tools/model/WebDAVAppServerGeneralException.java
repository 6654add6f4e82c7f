package com.ibm.ivm.tools.model;

import com.ibm.webdav.WebDAVException;

/**
 * WebDAV status 999, a general error of the application server.
 */
public class WebDAVAppServerGeneralException extends WebDAVAppServerException {

  /**
   * Protected, so instances come from this package or from subclasses. The arguments go unchanged
   * to WebDAVAppServerException.
   */
  protected WebDAVAppServerGeneralException(WebDAVException exception,
               String url,
               String entityType,
               String entityName) {
    super(exception, url, entityType, entityName);
  }
}
