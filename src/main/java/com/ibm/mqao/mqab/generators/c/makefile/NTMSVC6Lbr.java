/*
 * Supplies the platform-specific text for generated makefiles and export definition files, working
 * in the nt_msvc6 subdirectory. The openTemplate methods bind the inherited template stream fields
 * to classpath resources. The handle methods turn three-byte codes into output built from the
 * contractor's current source, link and export data, printed to allMakefile or exportFile.
 * Construction fails with MFLaborerException unless the platform subdirectory exists or can be
 * created.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.File;
import java.util.Vector;

public class NTMSVC6Lbr extends Laborer {
    private static final String copyright = "Licensed Material - Property of Example \n" +
                                            "Example MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
                                            "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                            "restricted by GSA ADP Schedule Contract with Example Corp."; 

    /**
     * Directory name created beneath the contractor's working directory and returned by
     * getPlatformSubdirectory.
     */
    public static final String SUB_DIR = "nt_msvc6";
    /**
     * Extension returned by getExportExtension for the export definition file.
     */
    public static final String EXP_EXT = ".def";
    private String lineSep = System.getProperty("line.separator");

    /**
     * Ensures the platform subdirectory exists, creating it only when missing.
     */
    NTMSVC6Lbr (Contractor contractor) throws MFLaborerException {
        super (contractor);

	// make platform subdirectory 
	String path = contractor.getCurrWrkDir() + "/" + SUB_DIR;
	// For a working directory named out, this gives out/nt_msvc6.
	File dir = new File (path);
	
	// Initialised to true so an existing directory skips mkdir and still passes the result check.
	boolean result = true;
	try {
	    if (!(dir.exists())) {
		// Only the last path element is created, so a missing working directory makes mkdir return
		// false and the constructor throw.
		result = dir.mkdir();
	    }
	}
	catch(SecurityException se) {
	    // The caller sees only this message; the original SecurityException is not attached.
	    throw new MFLaborerException("A security exception has occurred in " +
                                         "NTMSVC6Lbr");
	}
    
	if (result == false) {
	    throw new MFLaborerException("Unable to make required subdirectory " +
					 "in NTMSVC6Lbr");
	}
    }

    public String getExportExtension() {
	return EXP_EXT;
    }

    public String getPlatformSubdirectory() {
	return SUB_DIR;
    }

    /**
     * Selects a case by comparing the first three bytes of code, stopping at the first mismatch.
     * An unknown code prints a notice to standard output and adds nothing to the makefile.
     */
    void handleCompileCode(byte[] code) throws MFException {
	if (code[0] == 'c' && code[1] == 'o' && code[2] == 'p') {
	    try {
		// Passes two indent strings to the inherited insertOptions and rethrows its MFException
		// unchanged.
		insertOptions(contractor.getCurrCompileOptions(), "   ", "  ");
	    }
	    catch(MFException mfe) {
		throw mfe;
	    }
	    return;
	}

	if (code[0] == 's' && code[1] == 'n' && code[2] == 'm') {
	    allMakefile.print(contractor.getCurrSource());
	    return;
	}

	if (code[0] == 's' && code[1] == 'c' && code[2] == 'd') {
	    allMakefile.print(contractor.getCurrSrcWExt());
	    return;
	}

	if (code[0] == 's' && code[1] == 'd' && code[2] == 'p') {
	    // Joins dependencies with one space between entries and none after the last, so [x.h, y.h,
	    // z.h] prints x.h y.h z.h; null prints nothing.
	    Vector dependencies = contractor.getCurrSrcDeps();

	    if (dependencies == null)
		return;
	    for (int i=0;i<dependencies.size();i++) {
		allMakefile.print((String)dependencies.elementAt(i));
		if (i < (dependencies.size() - 1))
		    allMakefile.print(" ");
	    }
	    return;
	}
	if (code[0] == 'i' && code[1] =='n' && code[2] == 'p') {
	    Vector incPaths = contractor.getCurrIncPaths();

	    if (incPaths == null)
		   return;
	    // Only a non-empty list starts a backslash-continued line indented by a tab. Then [src,
	    // inc] prints -Isrc -Iinc with a trailing space; an empty list prints nothing.
	    if (incPaths.size() > 0) {
		allMakefile.println("\\");
		allMakefile.print("\t");
            }

	    for (int i = 0; i < incPaths.size(); i++)
		allMakefile.print("-I" + (String)incPaths.elementAt(i) + " ");

	    return;
	}
	System.out.println ("Unhandled makefile compile code!!");
    }
    
    /**
     * Emits one !include line per entry, in order; null emits nothing.
     */
    void handleIncludeList(Vector includeList) throws MFException{
	if (includeList == null)
	    return;
	for (int i=0; i < includeList.size(); i++)
	    allMakefile.println ("!include " + includeList.elementAt(i));
	return;
    }

    /**
     * Mirrors handleCompileCode for link-time codes; cmp hands off to the inherited
     * handleCompiling.
     */
    protected void handleLinkCode(byte[] code) throws MFException {
	if (code[0] == 'l' && code[1] == 'o' && code[2] == 'p') {
	    try {
		insertOptions(contractor.getCurrLinkOptions(), "\t ", "\t");
	    }
	    catch(MFException mfe) {
		throw mfe;
	    }
	    return;
	}
	
 	if (code[0] == 'l' && code[1] == 'n' && code[2] == 'm') {
	    allMakefile.print(contractor.getCurrLinkName());
	    return;
	}

	if (code[0] == 'l' && code[1] == 'k' && code[2] == 'l') {
	    Vector linkedLibs = contractor.getCurrLinkLibs();

	    if (linkedLibs == null)
		return;
	    // Libraries follow a backslash continuation and an eight-space indent, each with a .lib
	    // suffix and a trailing space, so [core] prints core.lib.
	    if (linkedLibs.size() > 0) {
		allMakefile.println("\\");
		allMakefile.print("        ");
            }

	    for (int i = 0; i < linkedLibs.size(); i++)
		allMakefile.print((String)linkedLibs.elementAt(i)+".lib" +
				  " ");

	    return;
        }

	if (code[0] == 'o' && code[1] == 'b' && code[2] == 'j') {
	    Vector linkedObjs = contractor.getCurrLinkObjs();

	    if (linkedObjs == null)
		   return;
	    // Objects follow the same layout as libraries, suffixed .obj.
	    if (linkedObjs.size() > 0) {
		allMakefile.println("\\");
	        allMakefile.print("        ");
            }

	    for (int i = 0; i < linkedObjs.size(); i++)
		allMakefile.print((String)linkedObjs.elementAt(i)+".obj" +
                                  " ");

	    return;
	}

	if (code[0] == 'l' && code[1] =='i' && code[2] == 'p') {
	    Vector libPaths = contractor.getCurrLibPaths();

	    if (libPaths == null)
		   return;
	    // Library paths follow a tab-indented continuation, each as -L, the path and a space.
	    if (libPaths.size() > 0) {
	        allMakefile.println("\\");
		allMakefile.print("\t");
            }

	    for (int i = 0; i < libPaths.size(); i++)
		allMakefile.print("-L" + (String)libPaths.elementAt(i) + " ");

	    return;
	}

	if (code[0] == 'c' && code[1] == 'm' && code[2] == 'p') {
	    handleCompiling();
	    return;
	}
	System.out.println ("Unhandled makefile link code!!");
    }

    /**
     * types must line up with modules and hold at least as many entries. lib selects a .dll name
     * and any other value selects .exe, so [m, t] with [exe, lib] prints m.exe t.dll and a
     * newline. A null modules list skips even the newline.
     */
    void handleModList(Vector modules, Vector types) throws MFException {
	if (modules == null) return;
	for (int i = 0; i < modules.size(); i++) {
	    if (((String)types.elementAt(i)).equals("lib")) {
		allMakefile.print(new StringBuffer().
				  append(modules.elementAt(i)).
				  append(".dll ").
				  toString());
	    }
	    else {
		allMakefile.print(new StringBuffer().
				  append(modules.elementAt(i)).
				  append(".exe ").
				  toString());
	    }
	}
	allMakefile.println();
    }

    /**
     * Targets exportFile: exp writes each export on its own line after three spaces, and lnm
     * writes the link name without a line break.
     */
    protected void handleXCode(byte[] code) throws MFException {
	if (code[0] == 'e' && code[1] == 'x' && code[2] == 'p') {
	    Vector exportList = contractor.getCurrExports();
	    if (exportList == null) return;

	    for (int i = 0; i < exportList.size(); i++) {
		exportFile.println("   " + ((String)exportList.elementAt(i)));
	    }
	    return;
	}

	if (code[0] == 'l' && code[1] == 'n' && code[2] == 'm') {
	    exportFile.print(contractor.getCurrLinkName());
	    return;
	}

	System.out.println ("Unhandled makefile export code!!");
    }

    /**
     * Uses the system class loader; a resource that cannot be found leaves the field null.
     */
    void openTemplateCFile() {
	templateCFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc6libcmp.tpl"));
    }

    protected void openTemplateLFile() {
	templateLFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc6liblnk.tpl"));
    }

    void openTemplateMFile() {
	templateMFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc6mak.tpl"));
    }

    /**
     * Reuses templateCFile, the field openTemplateCFile also sets, so the later call decides which
     * compile template is used.
     */
    void openTemplateXCFile() {
	templateCFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc6execmp.tpl"));
    }

    protected void openTemplateXFile() {
	templateXFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc6libdef.tpl"));
    }

    /**
     * Writes templateLFile, the same field openTemplateLFile fills.
     */
    protected void openTemplateXLFile() {
	templateLFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc6exelnk.tpl"));
    }
}
