// Replacement for com.ibm.webdav.ResourceCollection: a collection of the model repository.
package com.ibm.webdav;

import java.io.IOException;
import java.util.Vector;

public interface ResourceCollection extends Resource
{
  void createCollection() throws WebDAVException, IOException;

  /** A Vector of CollectionMember. */
  Vector getMembers() throws WebDAVException, IOException;
}
