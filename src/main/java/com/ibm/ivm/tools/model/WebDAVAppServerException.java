package com.ibm.ivm.tools.model;

import com.ibm.webdav.WebDAVException;

import java.io.StringReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents a WebDAV exception whose message is an XML log entry
 * reported by the Application Server.
 */
public abstract class WebDAVAppServerException  extends WebRepositoryException {
  private final static String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Construct an exception wrapping a WebDAVException
   */
  protected WebDAVAppServerException(WebDAVException exception,
                                     String url,
                                     String entityType,
                                     String entityName) {
    super(exception, url, entityType, entityName);
  }

  /**
   * Get the error message associated with the exception.
   * @return The error message associated with the exception.
   */
   public String getMessage() {
      // The wrapped exception's message is expected to be an XML log entry, so the whole text is
      // parsed and only the entry's own message is returned.
      String detail = ((Throwable)m_exception).getMessage();
      // The detail text is passed both as the name and as the content source of the parse.
      Document document =
         (Document) ToolsModelUtil.parseXMLStream(detail,
                                                  new StringReader(detail));
      Element root = document.getDocumentElement();
      LogEntry entry = new LogEntry(root);

      return entry.getMessage();
  }
}
