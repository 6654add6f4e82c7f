package com.ibm.mqao.mqab.extensions;

import java.awt.LayoutManager;

/**
 * MEMBER customizer for transaction type member.
 *
 */
public class MRTransactionMemberCustomizer extends MRMemberCustomizer {
	/**
	 * Adds no behaviour; all four constructors pass straight through to MRMemberCustomizer, so it
	 * exists only as a distinct type for transaction members.
	 */
	private static final String copyright =
		"Licensed Material - Property of Exemplar \n"
			+ "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Exemplar Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Exemplar Ltd.";
	/**
	 * Constructor 
	 */
	public MRTransactionMemberCustomizer() {
		// The constructors mirror the panel-style overloads of MRMemberCustomizer one for one.
		super();
	}

	/**
	 * Constructor 
	 * @param layout initial layout
	 */
	public MRTransactionMemberCustomizer(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Constructor 
	 * @param layout initial layout
	 * @param doubleBuffered double buffer
	 */
	public MRTransactionMemberCustomizer(
		LayoutManager layout,
		boolean doubleBuffered) {
		super(layout, doubleBuffered);
	}

	/**
	 * Constructor 
	 * @param doubleBuffered double buffer
	 */
	public MRTransactionMemberCustomizer(boolean doubleBuffered) {
		super(doubleBuffered);
	}
} // MRTransactionMemberCustomizer
