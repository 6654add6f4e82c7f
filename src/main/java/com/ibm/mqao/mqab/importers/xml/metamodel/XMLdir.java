/*
 * Holds importer-wide settings in static fields: the development model, the project DOM element
 * and two repository paths. Each can be read and written from anywhere, and the instance getters
 * used by XMLType read the same shared values.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

import com.ibm.mqao.mqab.model.DevelopmentModel;

public class XMLdir {
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n" +
			"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
			"restricted by GSA ADP Schedule Contract with Example Vendor.";

	static DevelopmentModel m_model;
	static org.w3c.dom.Element projectElement;
	/**
	 * Returned by getMRMDir. setMRMDir changes it for every XMLType at once.
	 */
	static String mrmDir = "MRM/e2732c38-db00-0000-0080-9e51d035c8df";
	/**
	 * Built once from mrmDir when the class loads, so a later setMRMDir leaves dir unchanged
	 * unless setDir is also called.
	 */
	static String dir = "E:/test/repository/private/" + mrmDir;
	
	/**
	 * This instance getter reads a static field, so every XMLdir instance reports the same value.
	 */
	public String getDir() {
		return dir;
	}

	public String getMRMDir() {
		return mrmDir;
	}

	/**
	 * Null until setModel is called.
	 */
	public static DevelopmentModel getModel() {
		return m_model;
	}

	public static org.w3c.dom.Element getProject() {
		return projectElement;
	}

	/**
	 * Builds a fresh XMLSimple on each call, with id as both arguments, so repeated calls with the
	 * same id give distinct objects.
	 */
	public static XMLSimple getSimple(String id) {

		return new XMLSimple(id, id);
	}

	public static void setDir(String value) {
		dir = value;
	}

	public static void setMRMDir(String value) {
		mrmDir = value;
	}

	public static void setModel(DevelopmentModel value) {
		m_model = value;
	}

	public static void setProject(org.w3c.dom.Element value) {
		projectElement = value;
	}
}
