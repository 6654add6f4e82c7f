/*
 * Message keys for the model layer: each constant pairs a mnemonic with a message identifier. The
 * values run consecutively from BIP0600 to BIP0643 with no repeats. A class that implements this
 * interface, as MRMRecursionValidator does, can use the names unqualified and pass them to
 * ModelMessages.getString along with display-name arguments to build the text of an exception.
 */
package com.ibm.mqao.mqab.model;

import com.ibm.ivm.tools.model.IMessageKey;

/**
 * Application message key mnemonics. 
 */
public interface IAppMessageKey extends IMessageKey {

	/**
	 * Interface fields are implicitly public, static and final, so this string and every key below
	 * are constants inherited by any implementing class.
	 */
	final static String copyright =
		"Licensed Material - Property of Sample Vendor \n"
	     	+"Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+"(C) Copyright Sample Vendor Corp. 2000 - All Rights Reserved. \n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
		+"restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * A new key should take the next unused identifier, since two keys sharing a value would look
	 * up the same message.
	 */
	public final static String MRADD_ERROR1 = "BIP0600";
	public final static String MRADD_ERROR2 = "BIP0601";
	public final static String MRADD_ERROR3 = "BIP0602";
	public final static String MRADD_ERROR4 = "BIP0603";
	public final static String MRADD_ERROR5 = "BIP0604";
	public final static String MRBASEPROJECT_ERROR1 = "BIP0605";
	public final static String MRVALIDVALUE_ERROR1 = "BIP0606";
	public final static String MRVALIDVALUE_ERROR2 = "BIP0607";
	public final static String MRVALIDVALUE_ERROR3 = "BIP0608";
	public final static String MRLENGTH_ERROR1 = "BIP0609";
	public final static String MRMSGPATHMEMBER_ERROR1 = "BIP0610";
	public final static String MRFINALIZE_ERROR1 = "BIP0611";
	public final static String MRFREEZE_ERROR1 = "BIP0612";
	public final static String MRFREEZE_ERROR2 = "BIP0613";
	public final static String MRADDTRANS_ERROR1 = "BIP0614";
	public final static String DELETE_LAST_EG_ERROR = "BIP0615";
	public final static String ERROR_ALLREADY_ADDED = "BIP0616";
	public final static String ERROR_CYCLE = "BIP0617";
	public final static String PUBSUB_NOT_IN = "BIP0618";
	public final static String INVALID_DATE_FORMAT = "BIP0619";
	public final static String INVALID_DATE = "BIP0620";
	public final static String LV_PROBLEM_RETRIEVE_MSGS = "BIP0621";
	public final static String EXECGRP_NOT_REMOVABLE = "BIP0622";
	public final static String DELETE_EG_BROKER_UNLOCKED_ERROR = "BIP0623";
	public final static String TOPIC_NOT_REMOVABLE = "BIP0624";
	public final static String TOPIC_REMOVE_FAILED = "BIP0625";
	public final static String IMPORT_DUP_BROKER = "BIP0626";
	public final static String IMPORT_DUP_BROKERS = "BIP0627";
	public final static String IMPORT_TOPOLOGY_OUT = "BIP0628";

	public final static String MRREORDER_ERROR1 = "BIP0629";
	public final static String MRPASTE_ERROR1 = "BIP0630";
	public final static String MRRECURSION_ERROR = "BIP0631";
	public final static String MSGFLOW_RECURSION_ERROR = "BIP0632";

	public final static String BROKER_NAME_ERROR = "BIP0633";
	public final static String TYPE_COMPOSITION_EMPTY_ERROR = "BIP0634";
	public final static String TYPE_COMPOSITION_DUPLICATE_ERROR = "BIP0635";

	public final static String IMPORT_NO_RESOURCE_MSG = "BIP0636";

	public final static String EXPORT_NO_RESOURCE_MSG = "BIP0637";
	public final static String TYPE_COMPOSITION_SIMPLEUNORDERED_NONCONFORM_ERROR = "BIP0638";
	public final static String TYPE_COMPOSITION_EMPTY_NONCONFORM_ERROR = "BIP0639";

	public final static String MRPASTE_FAIL = "BIP0640";	
	/**
	 * MRMRecursionValidator passes two element display names with this key when it throws a
	 * RecursionException. Its MRCompound branch passes the referenced child first and the
	 * referencing element second, while its MRElement branch passes them in the reverse order.
	 */
	public final static String MRRECURSION_DETECTED = "BIP0641";

	public final static String DROP_ERRORTERMINAL = "BIP0642";
	public final static String TRXADD_NULLMESSAGE = "BIP0643";


}
