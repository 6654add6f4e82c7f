package com.ibm.ivm.tools.model;

import com.ibm.webdav.WebDAVException;

import org.w3c.dom.Element;

/**
 * Wraps a WebDAVException with the URL and resource identity so the message can be built from a
 * bundle keyed by the WebDAV status code.
 */
public class WebRepositoryException extends ToolsModelException
                                    implements IMessageKey {
   private final static String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

   protected WebDAVException m_exception;
   protected String m_url;
   protected String m_resourceType;
   protected String m_resourceName;

   /**
    * Leaves the wrapped exception null, so getMessage on an instance built this way cannot read a
    * status code.
    */
   protected WebRepositoryException() {
      super();
   }

   /**
    * Construct an exception wrapping a WebDAVException
    */
   protected WebRepositoryException(WebDAVException exception,
                                    String url,
                                    String entityType,
                                    String entityName) {
      super();

      // Null URL, type and name are stored as empty strings, which getMessage then treats as
      // absent and omits.
      if (url == null)
         url = "";

      if (entityType == null)
         entityType = "";

      if (entityName == null)
         entityName = "";

      m_exception = exception;
      m_url = url;
      m_resourceType = entityType;
      m_resourceName = entityName;
   }

   /**
    * This is a factory method for creating exceptions. Based on the statusCode
    * from the WebDAVException specific exceptions are created.
    */            
   public static WebRepositoryException createException(WebDAVException exception,
                                                        String url) {
     return createException(exception, url, null, null);
   }

  /**
   * This is a factory method for creating exceptions. Based on the statusCode
   * from the WebDAVException specific exceptions are created.
   */            
   public static WebRepositoryException createException(WebDAVException exception,
                                                        String url,
                                                        String entityType) {
      return createException(exception, url, entityType, null);
   }

  /**
   * This is a factory method for creating exceptions. Based on the statusCode
   * from the WebDAVException specific exceptions are created.
   */            
   public static WebRepositoryException createException(WebDAVException exception,
                                                        String url,
                                                        String entityType,
                                                        String entityName) {
      // Maps the status code to a specific subclass; any code not listed falls back to this base
      // class.
      WebRepositoryException result = null;

      int statusCode = exception.getStatusCode();

      // Based on the statusCode return the proper exception.
      switch (statusCode) {

         case 401:   // Unauthorized
            result = new WebDAVUserNotAuthorized(exception, url, entityType, entityName);
            break;

         case 404:   // Not found
            result = new WebDAVResourceNotFound(exception, url, entityType, entityName);
            break;

         // Codes 997 to 999 lie outside the HTTP range and are matched here like ordinary status
         // codes.
         case 997:   // Information Exception
            result = new WebDAVInformationException(exception, url, entityType, entityName);
            break;

         case 998:   // Host not found
            result = new WebDAVHostNotFoundException(exception, url, entityType, entityName);
            break;

         case 999:   // General Application Server Exception
            result = new WebDAVAppServerGeneralException(exception, url, entityType, entityName);
            break;

         default:
            result = new WebRepositoryException(exception, url, entityType, entityName);
            break;
      }

      return result;
   }

  /**
   * This is a factory method for creating exceptions. Based on the statusCode
   * from the WebDAVException specific exceptions are created.
   */            
   public static WebRepositoryException createException(WebDAVException exception,
                                                        String url,
                                                        Element info) {

      // With no element, type and name stay null and are later stored as empty strings.
      String resourceType =  null;
      String resourceName = null;

      if (info != null) {
         // The tag name becomes the resource type and the xmi.label attribute becomes the name.
         resourceType = info.getTagName();
         resourceName = info.getAttribute("xmi.label");
      }

      return createException(exception, url, resourceType, resourceName); 
   }

   /**
    * Get the error message associated with the exception.
    * @return The error message associated with the exception.
    */
   public String getMessage() {

      // Access the message bundle
      ModelMessages msgBundle = ModelMessages.getInstance();

      // Generarte the error message key corresponding to the status code
      String errorCode = "DAV";

      // Example: status 404 gives the bundle key "DAV404".
      int statusCode = m_exception.getStatusCode();

      String stringValue = null;
      
      try {
         stringValue = new Integer(statusCode).toString();
      }
      catch(NumberFormatException exception) {
         stringValue = "0";
      }

      errorCode = errorCode + stringValue;
         
      String message = msgBundle.getString(errorCode);

      // Add the resource type
      if (m_resourceType != null && m_resourceType.equals("") == false) {
         // For the resourceType, we have the tagname value (ej.: "topic"). To get the real
         // resourceType (ej.: "Topic"), we must get it from a table using the tagname as
         // the key.
         m_resourceType = TagNamesBundle.getInstance().getString(m_resourceType);

         // Type, name and URL sections are appended in that fixed order, each only when non-empty.
         message += msgBundle.getString("DAV_TYPE", m_resourceType);
      }

      // Add the resource name
      if (m_resourceName != null && m_resourceName.equals("") == false)
         message += msgBundle.getString("DAV_NAME", m_resourceName);

      // Add the URL field
      if (m_url != null && m_url.equals("") == false)
         message += msgBundle.getString("DAV_URL", m_url);

      return message;
   }
}
