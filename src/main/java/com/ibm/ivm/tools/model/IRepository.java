package com.ibm.ivm.tools.model;

import com.ibm.xml.parser.DTD;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * <p>
 *   The IRepository interface describes an external server for model documents.
 * </p>
 */

public interface IRepository
{
    /**
     * Interface fields are implicitly public static final, so this string is visible to every
     * implementor of the repository.
     */
    static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Ltd. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

  //  ----- public constants -------------------

  public final static int MODE_SINGLE_USER = 0;
  /**
   * Repository modes. Single-user mode is 0 and team mode is 1; callers compare against these
   * values, so they must stay distinct.
   */
  public final static int MODE_TEAM = 1;

  // write a model to the server
  public void writeDocument(String collection, XLink documentName,
      Element model, ResourceProperties info);

  // write a model to the server, expert mode
  public void writeDocument(String collection, String documentName,
	  Element model);

  // replace an existing document on the server
  public void replaceDocument(String collection, XLink documentName,
      Element model, ResourceProperties info);

  // read a model from a server
  public Element readDocument(String collection, XLink documentName,
      String modelType, String version);

  // read a model from a server
  public Element readDocument(String collection, XLink documentName,
      Element info);

  // check a document in
  public void checkin(String collection, XLink documentName, Element model,
      ResourceProperties info);

  // check a document out
  public Element checkout(String collection, XLink documentName, Element info);

  // read a test document
  public void readTestDocument(XLink info);

  // lock this document
  public void lock(String collection, XLink documentName, Element info);

  // unlock a document
  public void unlockDocument(String collection, XLink documentName,
      Element info);

  // unlock all documents locked by the user
  public void unlockAll();

  // return information about the locking user
  public String[] getLockingUser(String collection, XLink documentName,
      Element info);

  // set the current server
  public void setServer(URL server) throws MalformedURLException;

  // set the current server
  public void setTeamServer(URL server, URL teamserver)
      throws MalformedURLException;

  // set the current user authentication
  public void setAuthentication(String user, String authString);

  /**
   * Returns references to documents held locally for the given model, resolved against the DTD,
   * the text root and the file name.
   */
  public ElementVector getLocalDocumentReferences(IBaseModel model,
      DTD dtd, String textRoot, String fileName);

  /**
   * Returns document references for the model. Unlike the local variant above, this one is not
   * limited by name to local documents.
   */
  public ElementVector getDocumentReferences(IBaseModel model,
      DTD dtd, String textRoot, String fileName);

  /**
   * Removes only the local copy of the named document in the collection.
   */
  public void deleteLocalDocument(String collection, XLink documentName);

  /**
   * Deletes the document named by the link; info carries the element describing the document.
   */
  public void deleteDocument(String collection, XLink fileName, Element info);

  public boolean isCollectionInstalled(String collection);

  public ElementVector getAllLocalDocumentReferences(IBaseModel model);

  /**
   * Stores the version status of the linked document; getVersionStatus reads it back.
   */
  public void putVersionStatus(String collection, XLink xlink);

  public String getVersionStatus(String collection, XLink xlink);

  public boolean isDocumentEditable(String collection, XLink xlink);

  public boolean isDocumentImportable(String collection, XLink xlink);

  public boolean isDocumentLocked(String collection, XLink xlink);

  public boolean isDocumentLockedByMe(String collection, XLink xlink);

  public boolean isNewDocument(String collection, XLink xlink);

  public boolean isDocumentRemovable(String collection, XLink xlink);

  public boolean documentExists(String collection, XLink xlink);

  /**
   * When filterLinks is true, link properties are filtered out of the returned table of document
   * properties for the collection.
   */
  public Hashtable getDocumentProperties(String collection, boolean filterLinks);
}
