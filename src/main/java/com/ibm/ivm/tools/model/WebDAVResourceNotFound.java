/*
 * Wraps a WebDAV resource-not-found failure with its URL, entity type and entity name, and passes
 * all four straight to WebRepositoryException.
 */
package com.ibm.ivm.tools.model;

import com.ibm.webdav.WebDAVException;

/**
 * WebDAV status 404, the resource is not found.
 */
public class WebDAVResourceNotFound extends WebRepositoryException {

  protected WebDAVResourceNotFound(WebDAVException exception,
               String url,
               String entityType,
               String entityName) {
    super(exception, url, entityType, entityName);
  }
}
