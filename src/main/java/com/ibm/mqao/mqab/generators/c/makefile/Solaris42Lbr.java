package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.File;
import java.util.Vector;

/**
 * Fills the Solaris makefile and export templates: each three-letter code read from a template is
 * replaced by text drawn from the current Contractor state.
 */
public class Solaris42Lbr extends Laborer {

  private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Corp. MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Name of the platform subdirectory under the contractor's working directory; the constructor
   * creates it and getPlatformSubdirectory reports it.
   */
  public static final String SUB_DIR = "sun_42";
  public static final String EXP_EXT = ".exp";
  private String lineSep = System.getProperty("line.separator");    

/*----------------------------------------------------------*/
/* Create a Solaris42Lbr to assist in the creation of the   */
/* Makefile.                                                */
/*----------------------------------------------------------*/
  Solaris42Lbr(Contractor owner) throws MFLaborerException {
    super(owner);

    // Create the subdirectory that will contain makefiles for 
    // this platform.

    boolean result = true;
    // The path is joined with "/" whatever the host separator is.
    File subDir = 
         new File(owner.getCurrWrkDir() + "/" + Solaris42Lbr.SUB_DIR);

    // Check for existance of the subdirectory and create if
    // necessary

    try {
      // mkdir runs only when the directory is missing, so an existing directory leaves result
      // true; mkdir makes only the last level, so the working directory must already exist.
      if (!subDir.exists())
	result = subDir.mkdir();
    } catch (SecurityException ex) {
      throw new MFLaborerException("A security exception has occurred " + 
               "in AIX4XLbr");	
    }

    // A false result here means mkdir itself failed, not that the directory was already present.
    if ( !result ) 
       throw new MFLaborerException("Unable to make required subdirectory " +
                      "in AIX4XLbr");
  } 

/*----------------------------------------------------------*/
/* Get the platform Subdirectory containing user             */
/* implemented codes.                                       */
/*----------------------------------------------------------*/
  public String getPlatformSubdirectory() {
    return Solaris42Lbr.SUB_DIR;
  }

/*----------------------------------------------------------*/
/* process makefile compile code specific to the Solaris    */
/* platform.                                                */
/*----------------------------------------------------------*/
  void handleCompileCode(byte[] buffer) throws MFException {
    // check for compile options
    if (buffer[0] == 'c'  &&  buffer[1] == 'o'  &&  buffer[2] == 'p')
      try {
        // The buffer must hold at least three bytes, since every branch reads buffer[0] to
        // buffer[2]; the catch passes MFException on unchanged.
        insertOptions(contractor.getCurrCompileOptions());
      } catch (MFException ex) {
        throw ex;
      }

    // check for source module name 
    else if (buffer[0] == 's'  &&  buffer[1] == 'n'  &&  buffer[2] == 'm')
       allMakefile.print(
                          contractor.getCurrSource());

    // control characters to get the correct makefile alignment
    else if (buffer[0] == 't'  &&  buffer[1] == 'a'  &&  buffer[2] == 'b')
       allMakefile.print("\t");


    // check for source with extension
    else if (buffer[0] == 's'  &&  buffer[1] == 'c'  &&  buffer[2] == 'd')
      allMakefile.print(
                          contractor.getCurrSrcWExt());


    // check for source list dependencies 
    else if (buffer[0] == 's'  &&  buffer[1] == 'd'  &&  buffer[2] == 'p') {
      // Dependencies are joined by single spaces with none after the last, e.g. "a.h b.h"; a null
      // list prints nothing.
      Vector deps = contractor.getCurrSrcDeps();
      // Handle null case
      if(deps == null) return;

      for (int i=0;i<deps.size();i++) {
         allMakefile.print((String)deps.elementAt(i));
         if (i < deps.size() - 1)
           allMakefile.print(" ");
      }
    }
  
    // process include paths
    else if (buffer[0] == 'i'  &&  buffer[1] == 'n'  &&  buffer[2] == 'p') {
       Vector paths = contractor.getCurrIncPaths();
    
       if(paths == null) return;

       // A non-empty list first ends the makefile line with a backslash and a tab so the flags sit
       // on a continuation line; an empty list prints nothing at all.
       if (paths.size() > 0) {
         allMakefile.println("\\");
         allMakefile.print("\t");
       }

       for (int i=0;i<paths.size();i++) {
         // Each path gets a trailing space, e.g. "-Ic:\xyz -Ic:\xyz\abc ".
         allMakefile.print("-I" + (String)paths.elementAt(i) + " ");
       }
    }

    else System.out.println("Unhandled makefile compile code!!");
  } 

/*----------------------------------------------------------*/
/* handle spec file user implemented include source code    */
/* list.                                                    */
/*----------------------------------------------------------*/
  void handleIncludeList(Vector builtInList) throws MFException {
    // Handle null case
    if(builtInList == null) return;

    for ( int i=0; i < builtInList.size(); i++) { 
       allMakefile.println("include " + builtInList.elementAt(i));
    }
  }


/*----------------------------------------------------------*/
/* process makefile linking code specific to the Solaris    */
/* platform.                                                */
/*----------------------------------------------------------*/
  protected void handleLinkCode(byte[] buffer) throws MFException {
    // process link options
    if (buffer[0] == 'l'  &&  buffer[1] == 'o'  &&  buffer[2] == 'p')
      try {
        // Same three-byte precondition as handleCompileCode; the catch rethrows unchanged.
        insertOptions(contractor.getCurrLinkOptions());
      } catch (MFException ex) {
        throw ex;
      }

    // process link options, tab separated
    else if (buffer[0] == 'l'  &&  buffer[1] == 'o'  &&  buffer[2] == 'm')
      try {
        // Same link options as "lop", but inserted with a tab separator for the tab-aligned
        // template lines.
        insertOptions(contractor.getCurrLinkOptions(), 
                      "\t");
      } catch (MFException ex) {
        throw ex;
      }

    // process link name
    else if (buffer[0] == 'l'  &&  buffer[1] == 'n'  &&  buffer[2] == 'm')
      allMakefile.print(
                          contractor.getCurrLinkName());

    // process control characters
    else if (buffer[0] == 't'  &&  buffer[1] == 'a'  &&  buffer[2] == 'b')
      allMakefile.print("\t");

    // process link libraries
    else if (buffer[0] == 'l'  &&  buffer[1] == 'k'  &&  buffer[2] == 'l') {
      Vector libs = contractor.getCurrLinkLibs();

      // Handle null case
      if(libs == null) return;
 
      // Same continuation rule as include paths: backslash and tab only when at least one library
      // exists.
      if (libs.size() > 0) {
        allMakefile.println("\\");
        allMakefile.print("\t");
      }

      for (int i=0;i<libs.size();i++) {
        // Each library becomes "-l<name> ", e.g. "lib2" gives "-llib2 ".
        allMakefile.print("-l" + (String)libs.elementAt(i) + " ");
      }
    }  

    // process object module list
    else if (buffer[0] == 'o'  &&  buffer[1] == 'b'  &&  buffer[2] == 'j') {
      Vector modList = contractor.getCurrLinkObjs();

      // Handle null case
      if(modList == null) return;

      if (modList.size() > 0) {
        allMakefile.println("\\");
        allMakefile.print("\t");
      }

      for (int i=0;i<modList.size();i++) {
        // Module names get ".o" appended, e.g. "source1" gives "source1.o ".
        allMakefile.print((String)modList.elementAt(i) + ".o ");
      }
    }  

    // process library paths
    else if (buffer[0] == 'l'  &&  buffer[1] == 'i'  &&  buffer[2] == 'p') {
      Vector paths = contractor.getCurrLibPaths();

      // Handle null case
      if(paths == null) return;

      if (paths.size() > 0) {
        allMakefile.println("\\");
        allMakefile.print("\t");
      }

      for (int i=0;i<paths.size();i++) {
        // Each path becomes "-L<path> " with a trailing space.
        allMakefile.print("-L" + (String)paths.elementAt(i) + 
                          " ");
      }
    }  
 
    // process compile flags
    else if (buffer[0] == 'c'  &&  buffer[1] == 'm'  &&  buffer[2] == 'p')
      handleCompiling();

    else System.out.println("Unhandled makefile link code!!");  
  }

/*----------------------------------------------------------*/
/* process list of module or library names.                 */
/*----------------------------------------------------------*/
  void handleModList(Vector modList, Vector typeList) throws MFException {
    // Handle null case
    if(modList == null) return;

    // typeList must be non-null and at least as long as modList, or elementAt throws; only entries
    // typed "lib" are rewritten.
    for (int i=0;i<modList.size();i++) {
       // A "lib" entry is printed as a shared library file name, e.g. "myLib1" gives "libmyLib1.so
       // ".
       if (((String)typeList.elementAt(i)).equals("lib"))
         allMakefile.print("lib" + modList.elementAt(i)
                           + ".so ");
       else
         allMakefile.print((String)modList.elementAt(i) + " ");
    }
    // Ends the list line even when modList is empty.
    allMakefile.println();
  }

/*----------------------------------------------------------*/
/* Process export file code specific to the Solaris         */
/* platform.                                                */
/*----------------------------------------------------------*/
  protected void handleXCode(byte[] buffer) throws MFException {
    if (buffer[0] == 'e'  &&  buffer[1] == 'x'  &&  buffer[2] == 'p') {
      Vector exports = contractor.getCurrExports();

      // Handle null case
      if(exports == null) return;

      // Each export prints as "  name;" with a line break between entries but not after the last,
      // e.g. "  exp1_1;" then "  exp1_2;".
      for (int i=0;i<exports.size(); i++) {
        exportFile.print(
            "  " + (String)exports.elementAt(i) +";");
        if (i < exports.size() - 1) exportFile.println();
      }
    }
    else System.out.println("Unhandled makefile export code!!");
  }


/*----------------------------------------------------------*/
/* open the template makefile for the Solaris platform.     */
/* Use the compile variant of the template.                 */
/*----------------------------------------------------------*/
  void openTemplateCFile() {
    // The system class loader returns null when the resource is absent, leaving templateCFile
    // null.
    templateCFile = ClassLoader.getSystemResourceAsStream(
                    "com/ibm/mqao/mqab/generators/c/makefile/" +
                    "solaris42libcmp.tpl");
  }

/*----------------------------------------------------------*/
/* open the template makefile for the Solaris platform.     */
/* Use the link variant of the template.                    */
/*----------------------------------------------------------*/
  protected void openTemplateLFile() {
    templateLFile = ClassLoader.getSystemResourceAsStream(
                    "com/ibm/mqao/mqab/generators/c/makefile/" +
                    "solaris42liblnk.tpl");
  }

/*----------------------------------------------------------*/
/* open the template makefile for the Solaris platform.     */
/* Uses the make variant of the template.                   */
/*----------------------------------------------------------*/
  void openTemplateMFile() {
    templateMFile = ClassLoader.getSystemResourceAsStream(
                    "com/ibm/mqao/mqab/generators/c/makefile/" +
                    "solaris42mak.tpl");
  }


/*----------------------------------------------------------*/
/* open the template makefile for the Solaris platform.     */
/* Use the executable compile variant of the template.      */
/*----------------------------------------------------------*/
  void openTemplateXCFile() {
    // The executable compile variant is stored in templateCFile, the same field as the library
    // variant, so whichever open runs last is used.
    templateCFile = ClassLoader.getSystemResourceAsStream(
                    "com/ibm/mqao/mqab/generators/c/makefile/" +
                    "solaris42execmp.tpl");
  }

/*----------------------------------------------------------*/
/* open the template/skeleton export file for the           */
/* Solaris platform.                                        */
/*----------------------------------------------------------*/
  protected void openTemplateXFile()  {
    templateXFile = ClassLoader.getSystemResourceAsStream(
                    "com/ibm/mqao/mqab/generators/c/makefile/" +
                    "solaris42libexp.tpl");
  }

/*----------------------------------------------------------*/
/* open the template makefile for the Solaris platform.     */
/* Use the executable link variant of the template.         */
/*----------------------------------------------------------*/
  protected void openTemplateXLFile() {
    // The executable link variant shares templateLFile with the library link variant; the later
    // open replaces the earlier one.
    templateLFile = ClassLoader.getSystemResourceAsStream(
                    "com/ibm/mqao/mqab/generators/c/makefile/" +
                    "solaris42exelnk.tpl");
  }
}
