/*
 * Fills in the platform-specific parts of generated makefiles and export definition files, working
 * in the nt_msvc5 subdirectory. Each openTemplate method points one of the inherited template
 * stream fields at a classpath resource. Each handle method maps a three-byte code to text taken
 * from the contractor's current state, and prints it to allMakefile or exportFile. The constructor
 * must first create or find the platform subdirectory, and throws if it cannot.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.File;
import java.util.Vector;

public class NTMSVC5Lbr extends Laborer {
    private static final String copyright = "Licensed Material - Property of Example \n" +
                                            "Example MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
                                            "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                            "restricted by GSA ADP Schedule Contract with Example Corp."; 

    /**
     * Name of the directory created under the contractor's working directory, also returned by
     * getPlatformSubdirectory.
     */
    public static final String SUB_DIR = "nt_msvc5";
    /**
     * Extension reported by getExportExtension for the export definition file.
     */
    public static final String EXP_EXT = ".def";
    private String lineSep = System.getProperty("line.separator");

    /**
     * Creates the platform subdirectory when it is absent; an existing directory is accepted
     * without change.
     */
    NTMSVC5Lbr (Contractor contractor) throws MFLaborerException {
        super (contractor);

	// make platform subdirectory 
	String path = contractor.getCurrWrkDir() + "/" + SUB_DIR;
	// With a working directory of build, the path becomes build/nt_msvc5.
	File dir = new File (path);
	
	// Starts true so that a directory that already exists passes the check below without mkdir
	// being called.
	boolean result = true;
	try {
	    if (!(dir.exists())) {
		// mkdir creates only one level, so the working directory itself must already exist or
		// result becomes false.
		result = dir.mkdir();
	    }
	}
	catch(SecurityException se) {
	    // Only this message reaches the caller; the SecurityException itself is not attached.
	    throw new MFLaborerException("A security exception has occurred in " +
                                         "NTMSVC5Lbr");
	}
    
	if (result == false) {
	    throw new MFLaborerException("Unable to make required subdirectory " +
					 "in NTMSVC5Lbr");
	}
    }

    public String getExportExtension() {
	return EXP_EXT;
    }

    public String getPlatformSubdirectory() {
	return SUB_DIR;
    }

    /**
     * Dispatches on the first three bytes of code, reading only as many as needed to rule each
     * case out. A code that matches none is reported on standard output and leaves the makefile
     * unchanged.
     */
    void handleCompileCode(byte[] code) throws MFException {
	if (code[0] == 'c' && code[1] == 'o' && code[2] == 'p') {
	    try {
		// The two indent strings go straight to the inherited insertOptions, and any MFException
		// it raises is rethrown as is.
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
	    // Dependencies are joined by single spaces with no trailing space, so [a.h, b.h] prints
	    // a.h b.h; a null list prints nothing.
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
	    // A non-empty list first ends the current line with a backslash continuation and indents
	    // with a tab. So [inc] yields a backslash, a newline, a tab, then -Iinc and a space; an
	    // empty list prints nothing.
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
     * Writes one !include line per entry in list order; a null list writes nothing.
     */
    void handleIncludeList(Vector includeList) throws MFException{
	if (includeList == null)
	    return;
	for (int i=0; i < includeList.size(); i++)
	    allMakefile.println ("!include " + includeList.elementAt(i));
	return;
    }

    /**
     * Handles link-time codes the same way handleCompileCode handles compile codes; cmp hands off
     * to the inherited handleCompiling.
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

	if (code[0] == 'l' && code[1] =='k' && code[2] == 'l') {
	    Vector linkedLibs = contractor.getCurrLinkLibs();

	    if (linkedLibs == null)
		   return;
	    // After a backslash continuation and an eight-space indent, each library gets a .lib
	    // suffix, so [base] prints base.lib followed by a space.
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
	    // Object names are laid out like the libraries but with an .obj suffix.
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
	    // Library paths continue the line with a tab indent, each printed as -L, the path and a
	    // space.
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
     * types runs parallel to modules and needs at least as many entries. An entry equal to lib
     * gives a .dll name and anything else gives .exe, so modules [a, b] with types [lib, exe]
     * print a.dll b.exe and a newline. A null modules list prints nothing, not even the newline.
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
		allMakefile.print(((String)modules.elementAt(i)) + ".exe ");
	    }
	}
	allMakefile.println();
    }

    /**
     * Writes to exportFile rather than allMakefile: exp prints each export on its own line
     * indented three spaces, and lnm prints the link name with no line break.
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
     * Loads through the system class loader; getSystemResourceAsStream yields null when the
     * resource cannot be found.
     */
    void openTemplateCFile() {
	templateCFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc5libcmp.tpl"));
    }

    protected void openTemplateLFile() {
	templateLFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc5liblnk.tpl"));
    }

    void openTemplateMFile() {
	templateMFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc5mak.tpl"));
    }

    /**
     * Shares templateCFile with openTemplateCFile, so whichever runs last decides which compile
     * template is read.
     */
    void openTemplateXCFile() {
	templateCFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc5execmp.tpl"));
    }

    protected void openTemplateXFile() {
	templateXFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc5libdef.tpl"));
    }

    /**
     * Stores into templateLFile, the same field openTemplateLFile sets.
     */
    protected void openTemplateXLFile() {
	templateLFile = (ClassLoader.getSystemResourceAsStream(
	    "com/ibm/mqao/mqab/generators/c/makefile/ntmsvc5exelnk.tpl"));
    }
}
