/*
 * Wraps a WebDAV not-authorized failure with its URL, entity type and entity name, and passes all
 * four straight to WebRepositoryException.
 */
package com.ibm.ivm.tools.model;

import com.ibm.webdav.WebDAVException;

/**
 * WebDAV status 401, the user is not authorized.
 */
public class WebDAVUserNotAuthorized extends WebRepositoryException {

  protected WebDAVUserNotAuthorized(WebDAVException exception,
               String url,
               String entityType,
               String entityName) {
    super(exception, url, entityType, entityName);
  }
}
