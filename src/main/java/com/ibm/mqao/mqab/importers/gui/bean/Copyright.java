package com.ibm.mqao.mqab.importers.gui.bean;

/**
 * The copyright notice of this package.
 */
final class Copyright {
	static final String notice = "Licensed Material - All Rights Reserved.";
}
