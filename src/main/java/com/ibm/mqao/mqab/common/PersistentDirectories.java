/*
 * Lists the resource names and the profile keys used as tags with getDirectory and setDirectory.
 */
package com.ibm.mqao.mqab.common;

public interface PersistentDirectories {
  /**
   * Property keys of the directories that are remembered in the
   * application profile.
   *
   */
public final static String PERSISTENT_DIR_FILE = "com/ibm/mqao/mqab/common/persistentDirectories.properties";
/**
 * Read once from the system properties when the interface is initialized, and null if that
 * property is not set.
 */
public final static String MQABHOME = System.getProperty("MQABHOME");
/**
 * Each key below is a tag string; reading an unset tag stores the working directory under it.
 */
public final static String IMPORTER_INCLUDE_DIR = "aqm.importer.include.directory";
public final static String IMPORTER_OTHER_INCLUDE_DIR = "aqm.importer.other.include.directory";
public final static String IMPORTER_OAG_DTD_DIR = "aqm.importer.oag.dtd.directory";
public final static String IMPORTER_XML_DTD_DIR = "aqm.importer.xml.dtd.directory";
public final static String GENERATOR_INCLUDE_DIR = "aqm.generator.include.directory";
public final static String GENERATOR_LIBRARY_DIR = "aqm.generator.library.directory";
}
