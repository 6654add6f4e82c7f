/*
 * Holds the build settings for one source file: its name plus three lists of headers, exports and
 * compile options. The lists start null and are created on the first add of each kind. The indexed
 * getters return null rather than failing when a list is missing or the index is past its end.
 * print writes the name, headers and exports to standard output.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.RandomAccessFile;
import java.util.Vector;

public class SourceParms {
  private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Corp. MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  private String lineSep = System.getProperty("line.separator");    
  private String name;
  private Vector headerList;
  private Vector exportList;
  private Vector compOpts;
  /**
   * The name goes through setName. All three lists stay null here, so a fresh object reports null
   * from every indexed getter.
   */
  SourceParms( String nam ) {
    this.setName(nam);
  }

  public void addCompileOption(String opt) {
    if (compOpts == null)
      compOpts = new Vector();
    compOpts.addElement(opt);
  }

  public void addExport(String exp) {
    if (exportList == null)
      exportList = new Vector();
    // Capacity is grown in steps of 20 once fewer than 5 free slots remain. Example: a default
    // Vector holds 10, so after 6 exports only 4 slots are free and capacity rises to at least 26.
    if(exportList.capacity() - exportList.size() < 5)
      exportList.ensureCapacity(exportList.size() + 20);
    exportList.addElement(exp);
  }

  public void addHeader(String hdr) {
    if (headerList == null)
      headerList = new Vector();
    headerList.addElement(hdr);
  }


  /**
   * Returns null when no option was ever added or the index is at or beyond the size. A negative
   * index is not checked and reaches elementAt, which throws.
   */
  public String getCompileOption(int index) {
    if (compOpts == null) return null;
    if (index >= compOpts.size()) return null;
    return (String)compOpts.elementAt(index);
  }

  public String getExport(int index) {
    if (exportList == null) return null;
    if (index >= exportList.size()) return null;
    return (String)exportList.elementAt(index);
  }

  public String getHeader(int index) {
    if (headerList == null) return null;
    if (index >= headerList.size()) return null;
    return (String)headerList.elementAt(index);
  }

  public String getName() {
    return name;
  }

  /**
   * Compile options are held but not printed here.
   */
  public void print() {
    System.out.println("/***  SourceParms Object  ***/");
    System.out.println("FileName: <" + name + ">");
    if (headerList != null) {
      for (int i = 0;i < headerList.size(); i++) 
        System.out.println("Header: <" + 
                           (String)headerList.elementAt(i) + ">");
    }
    if (exportList != null) {
      for (int i = 0;i < exportList.size(); i++) 
        System.out.println("Export: <" + 
                           (String)exportList.elementAt(i) + ">");
    }
    System.out.println("/***  End SourceParms Object  ***/");
  }

  public void print(RandomAccessFile rndAccFile) {
  }

  public void setName(String nam) {
    name = nam;
  }

}
