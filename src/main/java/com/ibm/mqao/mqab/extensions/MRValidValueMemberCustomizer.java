/*
 * Adds no behaviour of its own to MRMemberCustomizer; each of its four constructors hands its
 * layout manager and flag arguments straight to the matching superclass constructor.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.LayoutManager;

/**
 * Customizer for valid value member properties.
 *
 */
 
public class MRValidValueMemberCustomizer extends MRMemberCustomizer
{	

	private static final String copyright = 
		"Licensed Material - Property of IBM \n"+
  		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
  		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
  		"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
  		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * With no explicit super call, the superclass's no-argument constructor runs implicitly.
	 */
	public MRValidValueMemberCustomizer()
	{
	}
	
	public MRValidValueMemberCustomizer(LayoutManager lm)
	{
		super(lm);
	}
	
	public MRValidValueMemberCustomizer(LayoutManager lm, boolean internal)
	{
		super(lm, internal);
	}

	public MRValidValueMemberCustomizer(boolean internal)
	{
		super(internal);
	}
	
	
}
