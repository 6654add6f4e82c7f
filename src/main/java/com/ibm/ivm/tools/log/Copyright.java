package com.ibm.ivm.tools.log;

/**
 * The copyright notice of this package.
 */
final class Copyright {
	static final String notice = "Licensed Material - All Rights Reserved.";
}
