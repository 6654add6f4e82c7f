package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.model.ResourceProperties;

/**
 *  A value class that contains information to be displayed in resource list.
 *  Each instance represents the information for one row in an instance of the
 *  ResourceList: the resource properties, a text information and a boolean flag.
 */
public class ResourceListItemData {

    /**
     * Row data for the resource list: resource properties, a text column and a flag column.
     */
    public static final String copyright =
	"Licensed Material - Property of Example Vendor \n"
	+ "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
	+ "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	+ "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private ResourceProperties m_resProp = null;
    /**
     * The text defaults to empty and the flag defaults to true when a constructor does not set
     * them.
     */
    private String m_text = new String();
    private boolean m_boolean=true;
   

    /**
     *  Creates an instance for the given resource properties.
     */
    public ResourceListItemData(ResourceProperties resProp)
	{
		m_resProp = resProp;
	}
    public ResourceListItemData(ResourceProperties resProp,String textInfo)
	{
		m_resProp = resProp;
		m_text = textInfo;
	}

    public ResourceListItemData(ResourceProperties resProp,String textInfo, boolean boolFlag)
	{
		m_resProp = resProp;
		m_text = textInfo;
		m_boolean=boolFlag;
	}

    

    /**
     *  Answers the resource properties for the receiver.
     */
    public ResourceProperties getResourceProperties() {
    	return m_resProp;
    }

    public String getTextInfo()
	{
		return m_text;
	}

    public  boolean isBooleanFlagSet()
    {
    	return m_boolean;
    }
    

    public void setTextInfo(String newTextInfo)
	{
		m_text  =newTextInfo;
	}

    
}
