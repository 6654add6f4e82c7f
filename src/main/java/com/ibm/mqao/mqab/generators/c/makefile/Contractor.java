package com.ibm.mqao.mqab.generators.c.makefile;

import java.util.Vector;

/**
*  Contractor houses the
*  set of Makefile specifications which
*  are accumulated as a series of MFParms
*  objects and turned into Makefiles by
*  the matching Laborer.
*  <p>
*  The primary functions of Contractor are: to receive
*  user data input via newSpec(), the set/add methods
*  and addSpec(), validate and store the
*  same into an internal memory
*  data area for inspection and discrimination during
*  the events of the run() method processing.
*  <p>
*  see: MFParms
*/
public class Contractor implements Runnable {
    private String  ls = System.getProperty("line.separator");
    private MFParms userParms;
    private Vector  makeFiles;
    private MFPList currMF         = null;
    private MFParms currMFP        = null;
    private MFPLIter MFIter        = null;
    private int     currSrc        = -1;

    static private final String    copyright = "Licensed Material - Property of IBM \n" +
                                               "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
                                               "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                               "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                               "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** 
*  Adds the specified bind directory to the set
*  of objects to which the resulting Makefile
*  must link upon successful compilation and
*  association of its corresponding source files.
*  @param   dir   String   Directory name to be added.
*/
    public void addBndDir(String dir) {
        this.validateUserParms();
        this.userParms.addBndDir(dir);
    }
	
/** Similar to addBndDir(String), 
*  this method adds a bind directory together with
*  the type of linkage desired for it.
*  @param   dir       String   The bind directory name.
*  @param   linkType  String   The type of linkage desired for 
*                              inclusion of the bind directory.
*/
    public void addBndDir(String dir, String linkType) {
        this.validateUserParms();
        this.userParms.addBndDir(dir, linkType);
    }
	
/**
*  Adds the specified compile option to the Makefile.
*  @param   compileOption  The compile option to add.
*/
    public void addCompileOption(String compileOption) {
        this.validateUserParms();
        try {
            // A source-related rejection is printed, and the option is then not recorded. The
            // caller is given no exception.
            this.userParms.addCompileOption(compileOption);
        }
        catch (MFSourceException e) {
            System.out.println(e.getMessage());
        }
    }
	
/**
*  Adds the specified compile option to the Makefile.
*  Allows additional or alternate qualification of the
*  nature of the desired compile option through the
*  qualifier string.
*  @param   compileOption  String   The compile option to add.
*  @param   qualifier      String   Additional, or alternate, clarification specification
*                                   intended for the object with respect to the users desired
*                                   makefile output.
*/
    public void addCompileOption(String compileOption, String qualifier) {
        this.validateUserParms();
        try {
            this.userParms.addCompileOption(compileOption, qualifier);
        }
        catch (MFSourceException e) {
            System.out.println(e.getMessage());
        }
    }
	
/**
*  Adds the specified dynamic export object/link instruction
*  to the Makefile under construction.
*  @param   exportName   String   The export object.
*/
    public void addExport(String exportName) {
        this.validateUserParms();
        try {
            this.userParms.addExport(exportName);
        }
        catch (MFSourceException e) {
            System.out.println(e.getMessage());
        }
    }
	
/**
*  Adds the specified dynamic export object/link instruction
*  to the Makefile under construction.
*  @param   exportName    String   The export object.
*  @param   sourceMember  String   The source member to which the export relates.
*/
    public void addExport(String exportName, String sourceMember) {
        this.validateUserParms();
        try {
            this.userParms.addExport(exportName, sourceMember);
        }
        catch (MFSourceException e) {
            System.out.println(e.getMessage());
        }
    }
	
/**
*  Adds a header file, without specification of
*  the source file in which it is used, to the
*  Makefile under construction.
*  @param   headerName  String   Name of the header file.
*/
    public void addHeader(String headerName) {
        this.validateUserParms();
        try {
            this.userParms.addHeader(headerName);
        }
        catch (MFSourceException e) {
            System.out.println(e.getMessage());
        }
    }
	
/**
*  Adds a header file used by the source file specified
*  to the Makefile under construction, recording the
*  source-header dependency.
*  @param   headerName    String   The filename of a desired header file.
*  @param   sourceMember  String   The source member to which the header is to be
*                                  associated.
*/
    public void addHeader(String headerName, String sourceMember) {
        this.validateUserParms();
        try {
            this.userParms.addHeader(headerName, sourceMember);
        }
        catch (MFSourceException e) {
            System.out.println(e.getMessage());
        }
    }
	
/**
*  Allows the specification of the names of header files
*  to be included.
*  @param   includeName   String   The name of the include header file.
*/
    public void addInclude(String includeName) {
        this.validateUserParms();
        this.userParms.addInclude(includeName);
    }
	
/**
*  Allows specification of include paths for use during
*  compiles when pre-processing occurs.
*  @param   includePath   String   The include path to add.
*/
    public void addIncludePath(String includePath) {
        this.validateUserParms();
        this.userParms.addIncludePath(includePath);
    }
	
/**
*  Provides for the addition of libPaths to be used by
*  all libraries, and bind directories, in the
*  resulting application program or server program.
*  @param   libPath   String   The libPath to add.
*/
    public void addLibPath(String libPath) {
        this.validateUserParms();
        this.userParms.addLibPath(libPath);
    }
	
/**
*  Adds the specified library to the set
*  of objects to which the resulting Makefile
*  must link upon successful compilation and
*  association of its corresponding source files.
*  @param   library   String   Library name to be added.
*/
    public void addLibrary(String library) {
        this.validateUserParms();
        this.userParms.addLibrary(library);
    }
	
/**
*  Similar to addLibrary(String), 
*  this method allows for the addition of libraries to
*  the set of objects to link into the output application
*  or server program together with the type of linkage
*  desired for each.
*  @param   library   String   The library name.
*  @param   linkType  String   The type of linkage desired for 
*                              inclusion of the library.
*/
    public void addLibrary(String library, String linkType) {
        this.validateUserParms();
        this.userParms.addLibrary(library, linkType);
    }
	
/**
*  Allows the specification of link options to be
*  directly passed to the final make of either the
*  library objects or the server program objects.<BR>
*  Note:  This method should be used with the utmost
*         of care!
*  @param  linkOption   String   The link option to add.
*/
    public void addLinkOption(String linkOption) {
        this.validateUserParms();
        this.userParms.addLinkOption(linkOption);
    }
	
/**
*  Adds the prepared MFParms object to the resident
*  set of MFParms lists, one list per Makefile.
*  MFP List Key:<BR>
*  <ul>
*    <li>  Platform
*    <li>  Compiler
*    <li>  Base name
*  </ul>
*  @param   mfp  MFParms   The MFParms object to add.
*  @throws  MFException    If the MFParms object fails validation.
*/
    private void addMFP(MFParms mfp) throws MFException {
        try {
            // All four key fields must be non-null before a spec is stored. This lets findKey and
            // hireLaborer call equals() on them without further checks.
            this.validateMFP(mfp);                 // Throws MFException
        }
        catch (MFException e) {
            throw e;
        }

        // The first accepted spec creates the Vector, so makeFiles is either null or holds at
        // least one list.
        if (this.makeFiles == null) {        // First MFP for this Contractor instance
            this.makeFiles = new Vector();
            MFPList list = new MFPList(mfp);
            this.makeFiles.addElement(list);
            return;
        }

        // Specs agreeing on base name, platform and compiler share one MFPList and so end up in
        // one Makefile. Any difference in one of the three starts a new Makefile.
        int index = this.findKey(mfp);       // Look for Makefile <Key> match in list
        if (index == -1) {
            MFPList list = new MFPList(mfp);
            this.makeFiles.addElement(list);        // Add a new MFPList node
        }
        else {
            ((MFPList) this.makeFiles.elementAt(index)).addNode(mfp);
        }
    }

/**
*  Adds the prepared MFParms object to the resident
*  set of MFParms lists.
*  @param   mfp  MFParms   The MFParms object to add.
*  @throws  MFException    If the MFParms object fails validation.
*/
    public void addParms(MFParms mfp) throws MFException {
        try {
            this.addMFP(this.parmsAdapter(mfp));   // Throws MFException
        }
        catch (MFException e) {
            throw e;
        }
    }

/**
*  Allows the specification of source file names.
*  @param   sourceName   String   Source filename to add.
*/
    public void addSource(String sourceName) {
        this.validateUserParms();
        this.userParms.addSource(sourceName);
    }
	
/**
*  Adds the MFParms object contained in userParms
*  to the set of objects composing the eventual 
*  MFParms lists.
*  @throws  MFException    If the MFParms object fails validation.
*/
    public void addSpec() throws MFException {
        try {
            // The current userParms object itself is stored, not a copy. Later set/add calls made
            // without an intervening newSpec() keep changing the stored spec.
            this.addMFP(this.userParms);   // Throws MFException
        }
        catch (MFException e) {
            throw e;
        }
    }
	
/**
*  Initiates the building process after having previously accumulated
*  sets of input instructions from the user in conjunction with
*  the corresponding calls:  newSpec() and its ancilliary mirror
*  methods.<br>
*  Hierarchical/ordered processing description:
*  <br>
*  <ul>
*    <li> Check if there are any makefiles to manage
*    <li> Process all the recorded MFPList elements
*    <li> Determine the platform:: companion MFPList compiler
*    <li> Use this to determine the particular type of Laborer to hire
*    <li> Build the Makefiles
*  </ul>
*  <BR>
*/
    public void build() throws MFLibsException, MFLaborerException, MFException {
        if (this.makeFiles == null) {                     // No Makefiles OR MFParms spec'd
            return;
        }
        if (this.makeFiles.size() == 0) {                 // No Makefiles, no spec's ever present
            return;
        }

        try {
            // Ordering must happen before any Laborer is hired. Each Makefile's entries then
            // follow library-before-user order, and a circular dependency stops the build before
            // any Makefile is written.
            this.shuffleLibs();                           // Order the lists by library dependency
        }
        catch (MFLibsException e) {
            throw e;                           // Let runner handle failed processing
        }

        for (int i = 0; i < this.makeFiles.size(); i++) {   // Top level is the vector of MFPList objects
            this.currMF = (MFPList) this.makeFiles.elementAt(i);

            // Only the head entry is read here. It selects the Laborer, and since every entry in
            // the list shares platform and compiler, it fits them all.
            MFPLIter iter = new MFPLIter(this.currMF);
            iter.setToFirst();
            this.currMFP = iter.getCurr();

            Laborer lbr;
            try {
                // The Laborer receives this Contractor and reads the current list through the
                // getCurr* accessors, which depend on currMF being set just above.
                lbr = this.hireLaborer(this.currMFP);      // Hire right type labor based on platform and compiler
            }
            catch (MFLaborerException e) {
                throw e;
            }

            // A null Laborer means the platform and compiler pair is not handled. That Makefile is
            // skipped after the message printed by hireLaborer, and the loop goes on to the next.
            if (lbr != null) {
                lbr.buildMakefile();
            }
        }
    }

/**
*  Attempts to locate the MFParms list whose first
*  MFParms object matches all key fields of the
*  given MFParms object.
*  MFP List Key:<BR>
*  <ul>
*    <li>  Platform
*    <li>  Compiler
*    <li>  Base name
*  </ul>
*  @param    mfp  MFParms   Input, The key based MFParms object.
*  @return       int        Output, The MFParms list index, within the 
*                           Vector, in which processing is to proceed.
*                           -1 means that the former is not present and
*                           that the insertion for the supplied MFParms
*                           object parameter is to commence anew within
*                           the greater collection.
*/
    private int findKey(MFParms mfp) {
        if (this.makeFiles == null) {
            return -1;
        }

        for (int i = 0; i < this.makeFiles.size(); i++) {
            // The key is taken from each list's head node. Every later node in that list matched
            // the head when it was added.
            String baseName = ((MFParms) ((MFPList) this.makeFiles.elementAt(i)).getNode()).getBaseName();
            String platform = ((MFParms) ((MFPList) this.makeFiles.elementAt(i)).getNode()).getPlatform();
            String compiler = ((MFParms) ((MFPList) this.makeFiles.elementAt(i)).getNode()).getCompiler();

            // The stored values are non-null because validateMFP rejects a null platform, compiler
            // or base name before anything is stored.
            if ((baseName.equals(mfp.getBaseName())) &&
                (platform.equals(mfp.getPlatform())) &&
                (compiler.equals(mfp.getCompiler()))) {
                return i;
            }
        }
        return -1;
    }
	
/**
*  Enables the current pointer for the data type MFParms to
*  return to the head of the list of mods.
*/
    public void firstMod() {
        // This restarts mod iteration over currMF, which build() sets. Before build() has reached
        // a list, currMF is null.
        this.MFIter = new MFPLIter(this.currMF);
        this.MFIter.setToFirst();
    }
	
/**
*  Enables the source iterator to set the current pointer,
*  within the list of source objects, to the head of the
*  list.
*/
    public void firstSrc() {
        // Source iteration is only meaningful once a mod iterator exists. Without one, currSrc is
        // set to -1 so that moreSrc() reports false.
        if (this.MFIter == null) {
            this.currSrc = -1;
            return;
        }

        this.currSrc = 0;
    }

/**
*  Obtains a Contractor's internal basename value
*  that has previously been declared through the
*  Contractor method - setBaseName(nameString).
*  <p>
*  @return   String   The MFParms basename or null if still
*                     not present.
*/
    public String getBaseName() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getBaseName();
    }
	
/**
*  Obtains a bind name passed into the Contractor
*  through the addBndDir method.
*  <p>
*  @param   index  int      Index to the bind directory name list.
*  @return         String   The bind name.
*/
    public String getBndDir(int index) {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getBndDir(index);
    }
	
/**
*  Obtains an associated bind directory link type 
*  designation value passed into the Contractor
*  through the two parameter addBndDir()
*  method; given by index.
*  <p>
*  @param   index  int      Index to the bind directory link type list.
*  @return         String   The bind directory link type.
*/
    public String getBndDirLinkType(int index) {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getBndDirLinkType(index);
    }
	
/**
*  Obtains the C module source file library.
*  @return    String    The library name.
*/
    public String getCModSrcFileLib() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getCModSrcFileLib();
    }
	
/**
*  Obtains a Contractor's internal compiler value
*  that has previously been declared through the
*  Contractor method - setCompiler(compilerString).
*  <p>
*  @return   String   The MFParms compiler or null if still
*                     not present.
*/
    public String getCompiler() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getCompiler();
    }
	
/**
*  Obtains the currently valued basename for the
*  first MFParms entity contained by the current MFParms 
*  list within the scope of processing.
*  @return    String  The base name.
*/
    public String getCurrBaseName() {
        // Platform, compiler, base name and work directory are read from the head of the current
        // list, because all entries in a list share the key fields.
        if (this.currMF == null) {
            return null;
        }

        if (this.currMF.getNode(0) == null) {
            return null;
        }

        return ((MFParms) this.currMF.getNode(0)).getBaseName();
    }
	
/**
*  Obtains the currently valued c mod source file library
*  for the current MFParms entity within the scope of processing.
*  @return    String    The c mod source file library.
*/
    public String getCurrCModSrcFileLib() {
        if (this.MFIter == null) {
            return null;
        }

        return this.MFIter.getCurr().getCModSrcFileLib();
    }

/**
*  Obtains the Vector of object library qualified c mod
*  entities to be produced in the course of
*  the current mod's production.
*  @return    Vector    The qualified module names.
*/
    public Vector getCurrCModsWLib() {
        if (this.MFIter == null) {
            return null;
        }

        int i;                   // Loop control var - multipurpose
        Vector cModList = new Vector(); // The qualified source obj composite

        // The sources are indexed from 0 until the first null, which marks the end of the list.
        for (i = 0; this.MFIter.getCurr().getSourceFile(i) != null; i++) {
            String source = this.MFIter.getCurr().getSourceFile(i);  // Not qualified

            // Everything from the first '.' is dropped, and any directory part is kept. For
            // example "src/a.b.c" with object library "OBJ" becomes "OBJ/src/a".
            int index = source.indexOf(".");
            if (index >= 0) {
                source = source.substring(0, index);
            }

            // If the current mod has no object library, the prefix becomes the text "null".
            cModList.addElement(this.getCurrObjLib() + "/" + source);
        }

        return cModList;
    }
		
/**
*  Obtains the currently valued compiler.
*  @return     String     The current compiler.
*/
    public String getCurrComp() {
        if (this.currMF == null) {
            return null;
        }

        if (this.currMF.getNode(0) == null) {
            return null;
        }

        return ((MFParms) this.currMF.getNode(0)).getCompiler();
    }
	
/**
*  Obtains the compile options of the current source
*  for the current MFParms entity within the scope of
*  processing.
*  @return    Vector    The compile options.
*/
    public Vector getCurrCompileOptions() {
        if (this.MFIter == null) {
            return null;
        }

        // Compile options are per source, so a currSrc outside the source list gives back null
        // rather than an empty Vector.
        if (this.MFIter.getCurr().getSourceFile(this.currSrc) == null) {
            return null;
        }

        int i;                    // Loop control var - multipurpose
        Vector compilerOptions = new Vector();    // Returned compile options list

        // The options are indexed by source and by position, and the scan stops at the first null.
        for (i = 0; this.MFIter.getCurr().getCompileOption(this.currSrc, i) != null; i++) {
            compilerOptions.addElement(this.MFIter.getCurr().getCompileOption(this.currSrc, i));
        }

        return compilerOptions;
    }
	
/**
*  Obtains the currently valued entity name.
*  @return     String     The current entity name.
*/
    public String getCurrEnt() {
        if (this.MFIter == null) {
            return null;
        }

        return (this.MFIter.getCurr()).getEntityName();
    }
	
/**
*  Obtains the exports for the current MFParms entity
*  within the scope of processing.<br>
*  Note:  Consolidates all exports pertaining
*  to all source modules.
*  @return     Vector    The exports.
*/
    public Vector getCurrExports() {
        if (this.MFIter == null) {
            return null;
        }

        int i, j;               // Loop control vars - multipurpose
        Vector exports = new Vector();    // Export composite

        // Exports from every source of the mod are merged in source order. Duplicates are kept.
        for (i = 0; this.MFIter.getCurr().getSourceFile(i) != null; i++) {
            for (j = 0; this.MFIter.getCurr().getExport(i, j) != null; j++) {
                exports.addElement(this.MFIter.getCurr().getExport(i, j));
            }
        }

        return exports;
    }
	
/**
*  Obtains the current entity's include paths.
*  @return     Vector     The include paths; null if there is no current mod.
*  <BR>
*/
    public Vector getCurrIncPaths() {
        if (this.MFIter == null) {
            return null;
        }

        int i;                  // Loop control var - multipurpose
        Vector includePaths = new Vector();   // Consolidated include paths

        for (i = 0; this.MFIter.getCurr().getIncludePath(i) != null; i++) {
            includePaths.addElement(this.MFIter.getCurr().getIncludePath(i));
        }

        return includePaths;
    }
	
/**
*  Obtains the current entity's link paths. 
*  @return     Vector     The current link path(s); null if there is no current mod.
*  <BR>
*/
    public Vector getCurrLibPaths() {
        if (this.MFIter == null) {
            return null;
        }

        int i;                    // Loop control var - multipurpose
        Vector libPaths = new Vector();    // Consolidated library paths

        for (i = 0; this.MFIter.getCurr().getLibPath(i) != null; i++) {
            libPaths.addElement(this.MFIter.getCurr().getLibPath(i));
        }

        return libPaths;
    }
	
/**
*  Obtains the current entity's bind directories. 
*  @return     Vector     The current set of bind directories; null if there
*                         is no current mod.
*  <BR>
*/
    public Vector getCurrLinkBNDDIRs() {
        if (this.MFIter == null) {
            return null;
        }

        int i;                    // Loop control var - multipurpose
        Vector bindDirs = new Vector();    // Consolidated bind directories

        for (i = 0; this.MFIter.getCurr().getBndDir(i) != null; i++) {
            bindDirs.addElement(this.MFIter.getCurr().getBndDir(i));
        }

        return bindDirs;
    }
	
/**
*  Obtains the current entity's link libraries. 
*  @return     Vector     The current set of library names.
*  <BR>
*/
    public Vector getCurrLinkLibs() {
        if (this.MFIter == null) {
            return null;
        }

        int i;              // Loop control var - multipurpose
        Vector linkLibs = new Vector();   // Consolidated link library componentry

        for (i = 0; this.MFIter.getCurr().getLibrary(i) != null; i++) {
            linkLibs.addElement(this.MFIter.getCurr().getLibrary(i));
        }

        return linkLibs;
    }
	
/**
*  Obtains the link name for the current mod 
*  being processed, which is its entity name.
*  @return     String     The current link name.
*  <BR>
*/
    public String getCurrLinkName() {
        if (this.MFIter == null) {
            return null;
        }

        return this.MFIter.getCurr().getEntityName();
	}
	
/**
*  Obtains the array of objects to build for a
*  program link based upon the source files of
*  the current mod, stripped of directory and extension.
*  <p>
*  @return  Vector  The current array of objects to
*                   link to the server program.
*/
    public Vector getCurrLinkObjs() {
        if (this.MFIter == null) {
            return null;
        }

        Vector linkObjs = new Vector();      // Return value composite
        int i;                               // Loop control var - multipurpose

        for (i = 0; this.MFIter.getCurr().getSourceFile(i) != null; i++) {
            String srcFile = this.MFIter.getCurr().getSourceFile(i);

            // Backslashes are made forward slashes first, so that Windows and Unix paths both lose
            // their directory part. For example "dir\sub\mod.c" becomes "mod".
            srcFile = srcFile.replace('\\', '/');
            int lastSlash = srcFile.lastIndexOf('/');

            if (lastSlash >= 0) {
                srcFile = srcFile.substring(lastSlash + 1);
            }

            // Only the last extension is stripped here. For example "a.b.c" becomes "a.b", unlike
            // getCurrCModsWLib, which cuts at the first dot.
            int index = srcFile.lastIndexOf(".");         // Strip the extension
            if (index >= 0) {
                srcFile = srcFile.substring(0, index);
            }

            linkObjs.addElement(srcFile);
        }

        return linkObjs;
    }
	
/**
*  Obtains the current entity's link options. 
*  @return     Vector     The link option set; null if there is no current mod.
*  <BR>
*/
    public Vector getCurrLinkOptions() {
        if (this.MFIter == null) {
            return null;
        }

        int i;                      // Loop control var - multipurpose
        Vector linkOptions = new Vector();    // Consolidated link option composite

        for (i = 0; this.MFIter.getCurr().getLinkOption(i) != null; i++) {
            linkOptions.addElement(this.MFIter.getCurr().getLinkOption(i));
        }

        return linkOptions;
    }

/**
*  Obtains the currently valued objLib name.
*  @return  String   The current objLib value from the current entity.
*  <br>
*/
    public String getCurrObjLib() {
        if (this.MFIter == null) {
            return null;
        }

        return (this.MFIter.getCurr()).getObjLib();
    }

/**
*  Obtains the currently valued platform.
*  @return   String   The current platform.
*/
    public String getCurrPlat() {
        if (this.currMF == null) {
            return null;
        }

        if (this.currMF.getNode(0) == null) {
            return null;
        }

        return ((MFParms) this.currMF.getNode(0)).getPlatform();
    }

/**
*  Obtains the currently valued "currSrc" source that is
*  pointed to by the iterator, stripped of directory and extension.
*  @return  String   The source.
*/
    public String getCurrSource() {
        if (this.MFIter == null) {
            return null;
        }

        // currSrc must be in range here. Unlike getCurrSrcWExt, the value is used directly, with
        // no null check.
        String srcFile = this.MFIter.getCurr().getSourceFile(this.currSrc);

        srcFile = srcFile.replace('\\', '/');
        int lastSlash = srcFile.lastIndexOf('/');

        if (lastSlash >= 0) {
            srcFile = srcFile.substring(lastSlash + 1);
        }

        int index = srcFile.lastIndexOf(".");       // Strip the extension
        if (index >= 0) {
            srcFile = srcFile.substring(0, index);
        }

        return srcFile;
    }

/**
*  Obtains the dependencies for the current source,
*  the source file itself followed by its headers,
*  within the scope of processing.
*  @return    Vector    The dependency list.
*/
    public Vector getCurrSrcDeps() {
        if (this.MFIter == null) {
            return null;
        }

        if (this.MFIter.getCurr().getSourceFile(this.currSrc) == null) {
            return null;
        }

        int index;             // Loop control var - multipurpose
        Vector depList = new Vector();      // Returned dependency list

        // The source file itself comes first, followed by its headers in the order they were
        // added. For example "m.c" with "h1.h" and "h2.h" gives m.c, h1.h, h2.h.
        depList.addElement(this.MFIter.getCurr().getSourceFile(this.currSrc));
        for (index = 0; this.MFIter.getCurr().getHeader(this.currSrc, index) != null; index++) {
            depList.addElement(this.MFIter.getCurr().getHeader(this.currSrc, index));
        }

        return depList;
    }
	
/**
*  Obtains the currently valued srcFile.
*  @return     String     The current value, if present; null if else.
*/
    public String getCurrSrcFile() {
        if (this.MFIter == null) {
            return null;
        }

        return this.MFIter.getCurr().getSrcFile();
    }

/**
*  Obtains the currently valued source file with extension.
*  @return  String     The current value, if present; null if else.
*/
    public String getCurrSrcWExt() {
        if (this.MFIter == null) {
            return null;
        }

        return this.MFIter.getCurr().getSourceFile(this.currSrc);
    }

/**
*  Obtains the current server program source file.
*  @return     String     The current value, if present; null if else.
*/
    public String getCurrSrvPgmSrcFile() {
        if (this.MFIter == null) {
            return null;
        }

        return this.MFIter.getCurr().getSrvPgmSrcFile();
    }

/**
*  Obtains the current server program source file library.
*  @return     String     The current value, if present; null if else.
*/
    public String getCurrSrvPgmSrcFileLib() {
        if (this.MFIter == null) {
            return null;
        }

        return this.MFIter.getCurr().getSrvPgmSrcFileLib();
    }

/**
*  Obtains the currently valued type.
*  @return     String     The current type.
*/
    public String getCurrType() {
        if (this.MFIter == null) {
            return null;
        }

        return (this.MFIter.getCurr()).getType();
    }

/**
*  Obtains the currently valued workDir.
*  @return     String   The current workDir.
*/
    public String getCurrWrkDir() {
        if (this.currMF == null) {
            return null;
        }

        if (this.currMF.getNode(0) == null) {
            return null;
        }

        return ((MFParms) this.currMF.getNode(0)).getWrkDir();
    }
	
/**
*  Obtains the name of the final entity output object
*  to be built.
*  <p>
*  @return     String     The value, if present; null if else.
*/
    public String getEntityName() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getEntityName();
    }
	
/**
*  Obtains the names of all desired include header files.
*  @param   index  int      Index to the names composite.
*  @return         String   The corresponding name.
*/
    public String getInclude(int index) {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getInclude(index);
    }

/**
*  Obtains the include headers of all entities in the
*  current MFParms list, without duplicates.
*  @return   Vector   The vector of header files to return or null
*                     if there is no current list.
*/
    public Vector getIncludeList() {
        if (this.currMF == null) {
            return null;
        }

        Vector includes = new Vector();          // Returned collection
        int i, j, k, std;             // Loop control vars - multipurpose
        
        // Consolidate all unduplicated include header(s) to build list
        for (i = 0; (this.currMF.getNode(i)) != null; i++) {
            MFParms mfp = (MFParms) this.currMF.getNode(i);

            for (j = 0; mfp.getInclude(j) != null; j++) {
                String include = mfp.getInclude(j);

                // Skip headers already collected
                std = 0;
                // A linear scan keeps the first occurrence and the order of first appearance. The
                // cost grows with the square of the include count.
                for (k = 0; k < includes.size(); k++) {
                    if (include.equals((String) includes.elementAt(k))) {
                        std = 1;
                    }
                }

                if (std == 0) {
                    includes.addElement(include);
                }
            }
        }

        return includes;
    }

/**
*  Obtains the names of all desired include header file paths.
*  @param   index  int      Index to the names composite.
*  @return         String   The corresponding name.
*/
    public String getIncludePath(int index) {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getIncludePath(index);
    }
	
/**
*  Obtains a lib path passed into the Contractor
*  through the addLibPath method.
*  <p>
*  @param   index  int      Index to the libPath name list.
*  @return         String   The lib name.
*/
    public String getLibPath(int index) {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getLibPath(index);
    }
	
/**
*  Obtains a library type passed into the Contractor
*  through the setLibType method.
*  <p>
*  @return         String   The library type identifying string.
*/
    public String getLibType() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getLibType();
    }
	
/**
*  Obtains a library name passed into the Contractor
*  through the addLibrary method.
*  <p>
*  @param   index  int      Index to the libName list.
*  @return         String   The libName.
*/
    public String getLibrary(int index) {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getLibrary(index);
    }
	
/**
*  Obtains the link type associated with a library.
*  @param   index  int      Index to the extant link type.
*  @return         String   The current link type, if present; null if else.
*/
    public String getLibraryLinkType(int index) {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getLibraryLinkType(index);
    }
	
/**
*  Obtains the allowed link options for OS dependent processing.
*  @param   index  int      Index to the link option list.
*  @return         String   The controlling link option string.
*/
    public String getLinkOption(int index) {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getLinkOption(index);
    }

/**
*  Obtains the name of the current Makefile, the base
*  name of the current MFParms object.
*  @return   String   The current MF name.
*/
    public String getMFName() {
        // currMFP is the head entry chosen by build(). Before build() it is null, and this gives
        // back null.
        return (this.currMFP == null) ? null : this.currMFP.getBaseName();
    }
	
/**
*  Obtains the entity names of all mods in the
*  current MFParms list.
*  @return  Vector    The mod names.
*/
    public Vector getModList() {
        Vector modList = new Vector();     // The returned list
        // This walks currMF, so it is meaningful only once build() has set a current list.
        MFPLIter iter = new MFPLIter(this.currMF);

        iter.setToFirst();
        while (iter.notDone()) {
            modList.addElement(iter.getCurr().getEntityName());
            iter.setToNext();
        }

        return modList;
    }
	
/**
*  Obtains the name of the library into which all
*  output products are to be placed.
*  @return   String   The object name or null when not found.
*/
    public String getObjLib() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getObjLib();
    }
	
/**
*  Obtains a Contractor's internal platform value
*  that has previously been declared through the
*  Contractor method - setPlatform(platformString).
*  <p>
*  @return   String   The MFParms platform or null if still
*                     not present.
*/
    public String getPlatform() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getPlatform();
    }
	
/**
*  Obtains the names of all source files to process.
*  @return   Vector   The source files or NULL.
*/
    public Vector getSourceFiles() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getSourceFiles();
    }
	
/**
*  Obtains the value for srcFile on a per-mod basis.
*/
    public String getSrcFile() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getSrcFile();
    }
/**
*  Obtains the name of the source file in the context
*  of the server program production.
*/
    public String getSrvPgmSrcFile() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getSrvPgmSrcFile();
    }
	
/**
*  Obtains the name of the source file's library in the context
*  of the server program production.
*/
    public String getSrvPgmSrcFileLib() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getSrvPgmSrcFileLib();
    }
	
/**
*  Obtains the "type" of Makefile it is presently working on:
*  type lib or type exe.
*  @return     String     The current type of mod.
*/
    public String getType() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getType();
    }
	
/**
*  Obtains a Vector whose components are the
*  type, "lib" or "exe", of each entity in the
*  current MFParms list.
*  @return  Vector   The list of types.
*/
    public Vector getTypeList() {
        Vector parmsList = new Vector();     // Returned parms list
        MFPLIter iter = new MFPLIter(this.currMF);

        iter.setToFirst();
        while (iter.notDone()) {
            // Any type other than "lib" is reported as "exe".
            if (iter.getCurr().getType().equals("lib")) {
                parmsList.addElement("lib");
            }
            else {
                parmsList.addElement("exe");
            }
            iter.setToNext();
        }

        return parmsList;
    }
	
/**
*  Obtains the UpdateFlag of the current specification;
*  false if there is none.
*/
    public boolean getUpdateFlag() {
        if (this.userParms == null) {
            return false;
        }

        return this.userParms.getUpdateFlag();
    }
	
/**
*  Obtains the directory in which source code
*  for the object to be built is to be discovered
*  and processed.
*  @return  String     The directory or NULL (not-found).
*/
    public String getWrkDir() {
        if (this.userParms == null) {
            return null;
        }

        return this.userParms.getWrkDir();
    }

/**
*  Determines the type of Laborer object to construct
*  from the platform and compiler; null if the combination
*  is not handled.
*/
    private Laborer hireLaborer(MFParms mfp) throws MFLaborerException {
        // The pairs are matched exactly and case-sensitively. Several platforms expect the literal
        // string "null" as the compiler, not a null reference.
        if ((mfp.getPlatform().equals("aix")) &&
            (mfp.getCompiler().equals("4.x"))) {		// AIX 4.x
            try {
                return new AIX4xLbr(this);
            }
            catch (MFLaborerException e) {
                throw e;
            }
        }

        if ((mfp.getPlatform().equals("solaris")) &&
            (mfp.getCompiler().equals("null"))) {
            try {
                return new Solaris42Lbr(this);
            }
            catch (MFLaborerException e) {
                throw e;
            }
        }

        if (mfp.getPlatform().equals("nt")) {
            if (mfp.getCompiler().equals("null")) {
                try {
                    return new NTLbr(this);
                }
                catch (MFLaborerException e) {
                    throw e;
                }
            }

            if (mfp.getCompiler().equals("Corba")) {
                try {
                    return new NTCorbaLbr(this);
                }
                catch (MFLaborerException e) {
                    throw e;
                }
            }

            if (mfp.getCompiler().equals("MSVC6")) {
                try {
                    return new NTMSVC6Lbr(this);
                }
                catch (MFLaborerException e) {
                    throw e;
                }
            }

            if (mfp.getCompiler().equals("MSVC5")) {
                try {
                    return new NTMSVC5Lbr(this);
                }
                catch (MFLaborerException e) {
                    throw e;
                }
            }
        }

        if ((mfp.getPlatform().equals("as400")) &&
            (mfp.getCompiler().equals("3.1"))) {		// AS400, V3R1
            try {
                return new AS431Lbr(this);
            }
            catch (MFLaborerException e) {
                throw e;
            }
        }

        if ((mfp.getPlatform().equals("hp")) &&
            (mfp.getCompiler().equals("null"))) {		// HP-UX
            try {
                return new HPLbr(this);
            }
            catch (MFLaborerException e) {
                throw e;
            }
        }

        if ((mfp.getPlatform().equals("aix")) &&
            (mfp.getCompiler().equals("3.2.5"))) {		// AIX/UNIX 3.2.5
            try {
                return new AIX35Lbr(this);
            }
            catch (MFLaborerException e) {
                throw e;
            }
        }

        // An unhandled pair is reported on standard output and gives back null rather than
        // throwing.
        System.out.println(
                "Platform: <" +
                mfp.getPlatform() +
                "> - Compiler: <" +
                mfp.getCompiler() +
                "> NOT handled!!\n");

        return null;
    }

/**
*  Tells whether the source iterator still points
*  within the set of sources of the current mod.
*/
    public boolean moreSrc() {
        if (this.MFIter == null) {
            return false;
        }

        // A negative currSrc means firstSrc() found no mod iterator, or has not been called yet.
        if (this.currSrc < 0) {
            return false;
        }

        // The valid range for currSrc is 0 up to, but not including, the source count of the
        // current mod.
        return (this.currSrc < this.MFIter.getCurr().getSourceFiles().size());
    }

/**
*  Constructs a new MFParms object for user data
*  input purposes, replacing any previous userParms.
*  The set/add methods create one themselves when
*  none is present.
*/
    public void newSpec() {
        // Replacing userParms starts a fresh spec. Specs already passed to addSpec() stay in
        // makeFiles.
        this.userParms = new MFParms();
    }
	
/**
*  Enables the current pointer for the data type MFParms to
*  set itself at the next mod of the list.
*/
    public void nextMod() {
        if (this.MFIter == null) {
            return;
        }

        this.MFIter.setToNext();
    }
	
/**
*  Enables the source iterator to step its 
*  processing pointer to the next source.
*/
    public void nextSrc() {
        if (this.MFIter == null) {
            return;
        }

        this.currSrc++;
    }
	
/**
*  Discovers if the processing set within the
*  current MFParms mod list has completed.
*  Returns true while no mod iteration has been started.
*/
    public boolean notDone() {
        // Before firstMod() is called this reports true, so a caller's loop must start the
        // iteration before relying on the result.
        if (this.MFIter == null) {
            return true;
        }

        return this.MFIter.notDone();
    }
	
/**
*  Allows for the conversion of one form of MFParms object 
*  into another, more appropriate or compatible, version of
*  the same.
*  <br>
*  Currently returns the input unchanged.
*  <br>
*  @param  mfp  MFParms   The one form to be transfomed.
*  @return      MFParms   The one form transfomed.
*/
    private MFParms parmsAdapter(MFParms mfp) {
        // The spec is passed through unchanged, so addParms stores the caller's own object.
        return mfp;
    }
	
/**
*  Initiates the printing of the constructed Vector
*  list of MFParms objects: this is in distinction to
*  the print() of a particular instanciated Makefile.
*  <br>
*  @throws MFLibsException  Circular library dependency discovered.
*/
    public void print() throws MFLibsException {
        // Ordering happens before printing, so the printed order matches what build() would
        // produce.
        try {								// Do any shuffling right now
            this.shuffleLibs();
        }
        catch (MFLibsException e) {
            throw e;
        }

        System.out.println(this.ls + this.ls + "/***  BEGIN System Makefiles!!!!  ***/");

        // makeFiles stays null until the first successful addSpec or addParms. This loop
        // dereferences it without the null check that build() makes.
        for (int i = 0; i < this.makeFiles.size(); i++) {
            System.out.println(this.ls + "/***  BEGIN Makefile <" + (i + 1) + ">  ***/");

            MFPLIter iter = new MFPLIter((MFPList) this.makeFiles.elementAt(i));
            iter.setToFirst();
            while (iter.notDone()) {
                System.out.println(this.ls + "/***  BEGIN Makefile <" +
                        (i + 1) +
                        ">, MFParms <" +
                        (iter.getIndex() + 1) +
                        ">  ***/");
                iter.getCurr().print();
                System.out.println(this.ls + "/***  END Makefile <" +
                        (i + 1) +
                        ">, MFParms <" +
                        (iter.getIndex() + 1) +
                        ">  ***/");
                iter.setToNext();
            }

            System.out.println(this.ls + "/***  END Makefile <" + (i + 1) + ">  ***/");
        }

        System.out.println(this.ls + "/***  END System Makefiles!!!!  ***/" + this.ls + this.ls);
    }
	
/** 
*  Resets the update flag of the current specification.
*/
    public void resetUpdateFlag() {
        this.validateUserParms();
        this.userParms.resetUpdateFlag();
    }
	
/** 
*  Runs build(), printing any error raised.
*/
    public void run() {
        // run() lets build() execute on its own thread. Errors are printed rather than propagated,
        // because Runnable.run cannot throw checked exceptions.
        System.out.println("\nContractor build thread commences...\n");

        try {
            this.build();
        }
        catch (MFLibsException e) {            // Occurs before makefile construction begin
            System.out.println(e.getMessage());
        }
        catch (MFLaborerException e) {         // No laborer could be hired
            System.out.println(e.getMessage());
        }
        catch (MFException e) {
            System.out.println("MFException: <" + e + ">");
        }

        System.out.println("\nContractor build thread ends...\n");
    }
	
/**
*  Sets the value of the baseName to the String "baseName".
*  Mods sharing platform, compiler and base name
*  go into the same Makefile.
*  @param   baseName   String   Base String "baseName".
*/
    public void setBaseName(String baseName) {
        this.validateUserParms();
        this.userParms.setBaseName(baseName);
    }
	
/**
*  Sets the C module source file library.
*  @param     srcLib   String   The library name.
*/
    public void setCModSrcFileLib(String srcLib) {
        this.validateUserParms();
        this.userParms.setCModSrcFileLib(srcLib);
    }
	
/**
*  Sets the value of the compiler to the String "compiler".
*  @param   compiler   String   Base String "compiler".
*/
    public void setCompiler(String compiler) {
        this.validateUserParms();
        this.userParms.setCompiler(compiler);
    }
	
/**
*  Sets the value of entityName to the String "entityName".
*  @param   entityName   String   Entity String "entityName" 
*                of the desired object.
*/
    public void setEntityName(String entityName) {
        this.validateUserParms();
        this.userParms.setEntityName(entityName);
    }
	
/**
*  Sets the value of the libType.
*  @param   libType     String    Library type name String.
*/
    public void setLibType(String libType) {
        this.validateUserParms();
        this.userParms.setLibType(libType);
    }
	
/**
*  Sets the value of the object library name to the String "lib".
*  @param   lib   String   Library name String.
*/
    public void setObjLib(String lib) {
        this.validateUserParms();
        this.userParms.setObjLib(lib);
    }
	
/**
*  Sets the value of the platform to the String "platString".
*  Platforms handled when hiring a Laborer:<br>
*  <ul>
*    <li>  aix
*    <li>  solaris
*    <li>  nt
*    <li>  as400
*    <li>  hp
*  </ul>
*  @param   platString   String   Platform "platform" specifier.
*/
    public void setPlatform(String platString) {
        this.validateUserParms();
        this.userParms.setPlatform(platString);
    }

/**
*  Sets the value for srcFile on a per-mod basis.
*  @param  srcFile   String   The source file.
*/
    public void setSrcFile(String srcFile) {
        this.validateUserParms();
        this.userParms.setSrcFile(srcFile);
    }
/**
*  Sets the name of the source file in the context
*  of the server program production.
*  @param  srcFileName   String   The name.
*/
    public void setSrvPgmSrcFile(String srcFileName) {
        this.validateUserParms();
        this.userParms.setSrvPgmSrcFile(srcFileName);
    }
	
/**
*  Sets the name of the source file's library in the context
*  of the server program production.
*  @param  srcFileLib   String   The library name.
*/
    public void setSrvPgmSrcFileLib(String srcFileLib) {
        this.validateUserParms();
        this.userParms.setSrvPgmSrcFileLib(srcFileLib);
    }
	
/** 
*  Sets the "type" of Makefile it wishes to work on.
*  @param   type   String   "lib" or "exe".
*/
    public void setType(String type) {
        this.validateUserParms();
        this.userParms.setType(type);
    }
	
/**
*  Sets the update flag of the current specification.
*/
    public void setUpdateFlag() {
        this.validateUserParms();
        this.userParms.setUpdateFlag();
    }
	
/**
*  Sets the name of the working directory to "path".
*  @param   path      String   A name.
*/
    public void setWrkDir(String path) {
        this.validateUserParms();
        this.userParms.setWrkDir(path);
    }

/**
*  Reorders each MFParms list so that an entry comes
*  only after the non-exe entries building the libraries
*  it links with.
*  <br>
*  @throws MFLibsException  Circular library dependency discovered.
*/
    synchronized public void shuffleLibs() throws MFLibsException {
        if (this.makeFiles == null) {
            return;
        }

        for (int i = 0; i < this.makeFiles.size(); i++) {
            int listSize = ((MFPList) this.makeFiles.elementAt(i)).getSize();

            // An empty list is skipped. Otherwise mfpList would stay null and null would be
            // inserted in place of the list.
            if (listSize == 0) {
                continue;
            }

            MFPLIter iter1 = new MFPLIter((MFPList) this.makeFiles.elementAt(i));
            MFPLIter iter2 = new MFPLIter((MFPList) this.makeFiles.elementAt(i));
            MFPList  mfpList = null;
            int index;
            int pass = 0;

            // Each pass moves one entry from the original list to the end of the ordered list, so
            // the loop runs once per entry. For a list of three entries there are three passes,
            // and the original list is empty at the end.
            while (listSize != 0) {					// Until original list empty
                boolean no = false;

                // This finds the first entry none of whose libraries is still built by a non-exe
                // entry left in the original list. An entry with no libraries at all qualifies
                // straight away.
                iter1.setToFirst();					// Look for an entry whose libraries are all built
                while (iter1.notDone()) {
                    boolean found = false;
                    for (int j = 0; iter1.getCurr().getLibrary(j) != null; j++) {
                        String libName = iter1.getCurr().getLibrary(j);

                        iter2.setToFirst();			// Is this library still built by the list?
                        while (iter2.notDone()) {
                            // Only non-exe entries count as library producers. An exe entity whose
                            // name matches a library name does not hold back the entries that link
                            // with it.
                            if (iter2.getCurr().getType().equals("exe")) {	// Executables are not libraries
                                iter2.setToNext();
                                continue;
                            }
                            if (iter2.getCurr().getEntityName().equals(libName)) {
                                found = true;
                                break;
                            }
                            iter2.setToNext();
                        }
                        if (found == true) {
                            break;
                        }
                    }
                    // A library not produced by any remaining entry is treated as already
                    // available. That also covers libraries built outside this list, so such
                    // entries can be placed.
                    if (found == false) {
                        no = true;
                        break;
                    }
                    iter1.setToNext();
                }

                // No remaining entry could be placed, because every one still waits on a library
                // built inside the list. The remaining entries therefore depend on each other, and
                // ordering cannot continue.
                if (no == false) {					// Library dependency circularity discovered
                    String string =
                            "Contractor::shuffleLibs() EXCEPTION!" +
                            "  Message is:" + this.ls +
                            "    Circular library dependency!!";

                    throw new MFLibsException(string);
                }

                if (mfpList == null) {				// Append to the ordered list
                    mfpList = new MFPList(iter1.getCurr());
                }
                else {
                    mfpList.addNode(iter1.getCurr());
                }

                // The entry is removed through iter1's own list, which is the list stored at index
                // i. The size is read again below so that the outer loop sees the shrinking list.
                iter1.getMFPList().removeNode(iter1.getIndex());
                listSize = ((MFPList) this.makeFiles.elementAt(i)).getSize();
            }

            // The ordered list takes the old list's slot at the same index, so findKey and build
            // keep the same Makefile positions.
            this.makeFiles.removeElementAt(i);		// Replace the outdated list with the ordered one
            this.makeFiles.insertElementAt(mfpList, i);
        }
    }
	
/**
*  Assures the viability of the input data in the MFP Vector.
*  <p>
*  @param     mfp    MFParms    Data object
*  @throws    MFException  If platform, compiler, base name or entity name is missing.
*/
    private void validateMFP(MFParms mfp) throws MFException {
        boolean platSet  = true;
        boolean compSet  = true;
        boolean baseSet  = true;
        boolean entSet   = true;

        // Valid?
        if (mfp.getPlatform() == null) {
            platSet = false;
        }
        if (mfp.getCompiler() == null) {
            compSet = false;
        }
        if (mfp.getBaseName() == null) {
            baseSet = false;
        }
        if (mfp.getEntityName() == null) {
            entSet = false;
        }

        // Every missing field is reported in one message, so the caller sees all problems at once
        // rather than one per attempt.
        if (!(platSet && compSet && baseSet && entSet)) {
            String errorMsg = "The following errors have been found in data validation:" + this.ls;

            if (!platSet) {
                errorMsg = errorMsg +
                           "    Invalid platform found: Platform = <" +
                           mfp.getPlatform() + ">" + this.ls;
            }
            if (!compSet) {
                errorMsg = errorMsg +
                           "    Invalid compiler found: Compiler = <" +
                           mfp.getCompiler() + ">" + this.ls;
            }
            if (!baseSet) {
                errorMsg = errorMsg +
                           "    Invalid base name found: Base Name = <" +
                           mfp.getBaseName() + ">" + this.ls;
            }
            if (!entSet) {
                errorMsg = errorMsg +
                           "    Invalid entity name found: Entity Name = <" +
                           mfp.getEntityName() + ">";
            }

            throw new MFException(errorMsg);
        }
    }
	
/**
*  Creates userParms through newSpec() if it is not present yet.<br>
*  Allows for the default paradigm of accumulation of
*  step-wise processing of distinct logical portions of 
*  the input data toward the goal of a complete series of 
*  Make files resulting.
*/
    private void validateUserParms() {
        // This lazily creates the spec, so set/add calls may be made without a prior newSpec().
        // The getters, by contrast, return null or false when no spec exists.
        if (this.userParms == null) {
            this.newSpec();
        }
    }
}
