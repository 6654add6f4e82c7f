/*
 * A lazily created singleton that loads the resource bundle named after this class and returns
 * tag-name strings from it. If the bundle is missing, creation fails. If a key has no entry, the
 * key itself is returned.
 */
package com.ibm.ivm.tools.model;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TagNamesBundle
    implements IMessageKey
{
    private static final String copyright = "Licensed Material - Property of Acme \n"+
                                     "Acme MQSeries Integrator Version 2.0.2 - 5648-C63 \n"+ 
                                     "(C) Copyright Acme Corp. 2001 - All Rights Reserved. \n"+ 
                                     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
                                     "restricted by GSA ADP Schedule Contract with Acme Corp.";
	private static TagNamesBundle m_instance;
	/**
	 * The bundle is static, so it is shared by every caller and set by the constructor.
	 */
	private static ResourceBundle m_resource;
	private static String m_ClassName = "com.ibm.ivm.tools.model.TagNamesBundle";

	private TagNamesBundle()
    {
		ModelMessages bundle = ModelMessages.getInstance();
        try
        {
          // The bundle is looked up under the fully qualified name held in m_ClassName.
          m_resource = ResourceBundle.getBundle(m_ClassName);
        }
        catch (MissingResourceException e)
        {
          // A missing bundle raises ToolsModelException with message C3ML0027. No instance is
          // stored in that case, so the next getInstance call tries to load the bundle again.
          String message = bundle.getString(C3ML0027, m_ClassName);
          throw new ToolsModelException( message );
        }
	} // TagNamesBundle()
	
	public static TagNamesBundle getInstance()
    {
		// The first call constructs the instance and later calls return the stored one.
		if( m_instance == null )
			m_instance = new TagNamesBundle();
		return m_instance;
	} // getInstance()
	
	// returns the key itself when the bundle has no entry for it
	public final String getString(String messageKey)
    {
    	String theString = null;
		try {
   			// This relies on the constructor having set m_resource, which holds for any instance
   			// obtained from getInstance.
   			theString = m_resource.getString(messageKey);
	      }
    	catch (MissingResourceException e) 
        {
	    	theString = messageKey;
	      }
		return theString;
	} // getString()

} // TagNamesBundle
