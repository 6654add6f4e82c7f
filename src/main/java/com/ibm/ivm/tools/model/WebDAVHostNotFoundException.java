/*
 * Wraps a WebDAV host-not-found failure with its URL, entity type and entity name, and passes all
 * four straight to WebRepositoryException.
 */
package com.ibm.ivm.tools.model;

import com.ibm.webdav.WebDAVException;

/**
 * WebDAV status 998, the host is not found.
 */
public class WebDAVHostNotFoundException extends WebRepositoryException {

  protected WebDAVHostNotFoundException(WebDAVException exception,
               String url,
               String entityType,
               String entityName) {
    super(exception, url, entityType, entityName);
  }
}
