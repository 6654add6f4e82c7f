package com.ibm.mqao.mqab.importers.xml.metamodel;

/**
 * The application a DTD import builds, created by XMLRoot.createXMLApplication.
 */
public class XMLApplication {

	/**
	 * Holds no state, so the constructor has nothing to set up.
	 */
	public XMLApplication() {
	}
}
