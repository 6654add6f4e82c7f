// Replacement for com.ibm.webdav.ResourceFactory: the repository settings. "doc.root" is the folder on
// local disk that holds the repository; it defaults to "repository" under the working directory and
// is set with -Ddoc.root=<folder>.
package com.ibm.webdav;

import java.util.Properties;

public class ResourceFactory
{
  public static Properties properties = new Properties();

  static
  {
    properties.setProperty("doc.root", System.getProperty("doc.root", "repository"));
  }
}
