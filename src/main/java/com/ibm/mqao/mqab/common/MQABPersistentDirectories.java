/*
 * Keeps directory paths under string tags in the toolkit application's profile, which is treated
 * as java.util.Properties. One shared instance is created on the first getInstance call, and its
 * constructor fetches the profile. getDirectory falls back to the working directory when an entry
 * is missing or blank, and writes that fallback back into the profile. setDirectory writes only
 * when the value differs from the stored one.
 */
package com.ibm.mqao.mqab.common;

import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.util.Properties;

public class MQABPersistentDirectories implements PersistentDirectories {
    private final static String copyright = "Licensed Material - Property of IBM \n" +
                                            "IBM MQSeries Integrator Version 2.0.1 - 5648-C63 \n" +
                                            "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp." ;

  static private MQABPersistentDirectories xDirectories = null;
  /**
   * The profile is static and is filled only by initialize, so getDirectory and setDirectory need
   * getInstance to have run first.
   */
  private static Profile xProfile = null;

  /**
   * Private constructor to be called from getInstance.
   */
  private MQABPersistentDirectories() {
      initialize();
  }

  /**
   * @param   String tag
   * @return  String value
   */
  public String getDirectory(String tag){
    String value =  ((Properties)xProfile).getProperty(tag);
    // A whitespace-only value such as "  " counts as missing, the same as an absent key.
    if(value == null || value.trim().length() == 0){
      value = System.getProperty("user.dir");
      ((Properties)xProfile).setProperty(tag, value);
    }
    return value;
  }

  /**
   * @return  MQABPersistentDirectories
   */
  public static MQABPersistentDirectories getInstance(){
    if(xDirectories == null){
      xDirectories = new MQABPersistentDirectories();
    }
    return xDirectories;
  }

  private void initialize(){
     xProfile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();
  }

  /**
   * @param   String tag
   * @param   String directory
   */
  public void setDirectory(String tag, String directory){
    // The comparison calls equals on directory, so directory must be non-null.
    if(!directory.equals(((Properties)xProfile).getProperty(tag))){
      ((Properties)xProfile).setProperty(tag, directory);
    }
  }
}
