/*
 * Holds a repository resource's link, label, icon name and optional metadata element. The public
 * constructor sets these values and the getters only read them.
 */
package com.ibm.ivm.tools.model;

import org.w3c.dom.Element;

/**
 * Properties of a repository resource: link, label, icon and optional metadata.
 */
public class ResourceProperties
{
    private static final String copyright = "Licensed Material - Property of Acme \n"+
                                     "Acme MQSeries Integrator Version 2.0.2 - 5648-C63 \n"+ 
                                     "(C) Copyright Acme Corp. 2001 - All Rights Reserved. \n"+ 
                                     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
                                     "restricted by GSA ADP Schedule Contract with Acme Corp.";
  protected XLink m_xlink;
  protected String m_label;
  protected String m_iconName;
  protected Element m_metadata;
  protected boolean m_hasMetadata;

  /**
   * Leaves every field null and the metadata flag false.
   */
  protected ResourceProperties()
  {
  }

  public ResourceProperties( XLink xlink, String label, String iconName, Element metadata )
  {
    m_xlink = xlink;
    m_label = label;
    m_iconName = iconName;
    m_metadata = metadata;
    // The flag is derived once at construction, true exactly when a metadata element is given.
    m_hasMetadata = m_metadata != null;
  }

  public String getIcon() { return m_iconName; }

  public String getLabel() { return m_label; };

  public Element getMetadata() { return m_metadata; }

  /**
   * The UUID is the XLink's ID, so an instance built without an XLink throws NullPointerException
   * here.
   */
  public String getUUID() { return m_xlink.getID(); }

  public XLink getXlink() { return m_xlink; }

  public boolean hasMetadata() { return m_hasMetadata; }

} // ResourceProperties
