package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.RandomAccessFile;
import java.util.Vector;

/**
 This class stores parameters which are used to generate a makefile
 or an input file for a make command.  This class also implements
 many methods intended to allow the orderly assembly of this information.

 This class does only limited error checking.  The print method can be
 used to see what is currently inside of a given object of this class.
 */
public class MFParms
{

 private static final String copyright =
   "Licensed Material - Property of Example Corp " +
   "\nExample Corp MQSeries Adapter Builder Version 1.0 - " +
   "5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. " +
   "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
   "\nrestricted by GSA ADP Schedule Contract with Example Corp.";

 /****  Private Attributes  ****/

 ///  Line separator used in error messages
 private String ls = System.getProperty("line.separator");

 ///  Contains the platform for which the makefile will be created
 private String platform;

 ///  Contains the compiler for which the makefile will be created
 private String compiler;

 ///  Used to indicate when the makefile must be updated
 private boolean updateFlag = false;

 ///  Name of base for the output file for which the makefile is created
 private String baseName;

 ///  Contains the name of the Working Directory
 private String wrkDir = ".";

 ///  Contains the name of the entity
 ///  for which the makefile is built
 private String entityName;

 ///  Type of make to be built
 ///  (library or executable)
 private String type = LIB_TYPE;

 ///  Contains the required libraries
 private Vector libraries;

 ///  Contains non-library link options
 private Vector linkOpts;

 ///  Contains macro names
 ///  which must be checked for INCLUDE paths
 private Vector includeList;

 ///  Contains paths for INCLUDE files
 ///  including the macro names if necessary
 private Vector includePathList;

 ///  Contains paths for Libraries
 ///  including the macro names if necessary
 private Vector libPathList;

 ///  Default Object Library (AS/400 only)
 private String objLib = "MQAO";

 ///  Default Source File (AS/400 only)
 private String srcFile = "C";

 ///  Default Source File Library (AS/400 only)
 private String srvPgmSrcFileLib = "MQAO";

 ///  Default Base Member Name (AS/400 only)
 private String srvPgmSrcFile = "SRV";

 ///  Default Source File Library (AS/400 only)
 private String cModSrcFileLib = "MQAO";

 ///  Default Library Type (AS/400 only)
 private String libType = "BNDSRVPGM";

 ///  Contains the binding directories (AS/400 only)
 private Vector bndDirs;

 /**
   This attribute contains the source file
   specific parameters for the makefile (C/C++ only)
  */
 private Vector sourceFiles;

 /****  End Private Attributes  ****/

 /** For setting the type of make to a library */
 public static final String LIB_TYPE = "lib";

 /** For setting the type of make to an executable */
 public static final String EXE_TYPE = "exe";

 /** For setting the Platform */
 public static final String PLAT_AIX = "aix";

 /** For setting the Compiler */
 public static final String COMP_325 = "3.2.5";

 /** For setting the Compiler */
 public static final String COMP_4X = "4.x";

 /** For setting the Platform */
 public static final String PLAT_SOLARIS = "solaris";

 /** For setting the Platform */
 public static final String PLAT_AS400 = "as400";

 /** For setting the Compiler */
 public static final String COMP_31 = "3.1";

 /** For setting the Platform */
 public static final String PLAT_NT = "nt";

 /** For setting the Compiler */
 public static final String COMP_CORBA = "Corba";

 /** For setting the Compiler to MSVC5 */
 public static final String COMP_MSVC5 = "MSVC5";

 /** For setting the Compiler to MSVC6 */
 public static final String COMP_MSVC6 = "MSVC6";

 /** For setting the Platform */
 public static final String PLAT_HP = "hp";

 /** For setting the Compiler */
 public static final String COMP_DEFAULT = "null";

 /**
   Adds a binding directory to this object (AS/400 only)

   @param theBndDir The binding directory
  */
 public void addBndDir(String theBndDir)
   {
     // Every list starts as null and is created on first add, so a getter returning null can mean
     // either an empty list or an index past the end.
     if(bndDirs == null)
       bndDirs = new Vector();
     // The entry is a LibraryParms with no type set; use the two-argument form to give it a type.
     bndDirs.addElement(new LibraryParms(theBndDir));
   }

 /**
   Adds an element to the binding directory vector (AS/400 only)

   @param theBndDir The binding directory
   @param theType The binding directory type
  */
 public void addBndDir(String theBndDir, String theType)
   {
     if(bndDirs == null)
       bndDirs = new Vector();
     LibraryParms temp = new LibraryParms(theBndDir);
     temp.setType(theType);
     bndDirs.addElement(temp);
   }

 /**
   Adds a compiler option to the most
   recently added source file (C/C++ only).

   @param theOption The compile option
  */
 public void addCompileOption(String theOption)
   throws MFSourceException
   {
     // Options attach to whatever source was added last, so a source must be added before any
     // option; order in the configuration file matters.
     if(sourceFiles == null)
       {
         // The message names addHeader and calls the option a header, so text searches on it lead
         // to the wrong method.
         String msgString = new String("MFParms::addHeader() EXCEPTION!  Message is:");
         msgString = msgString + ls;
         msgString = msgString + "    No source file for Header: <" + theOption + ">";
         throw new MFSourceException(msgString);
       }
     ((SourceParms)sourceFiles.lastElement()).addCompileOption(theOption);
   }

 /**
   Adds a compile option to a specific source (C/C++ only).
   The source is added if it is not defined yet.

   @param theSource The source to which the compile option will be added
   @param theOption The compile option to be added
  */
 public void addCompileOption(String theSource, String theOption)
   throws MFSourceException
   {
     // With no sources yet, the named source is added first, so the one-argument call that follows
     // attaches the option to it.
     if(sourceFiles == null)
       {
         addSource(theSource);
         addCompileOption(theOption);
         return;
       }
     // searchForSource returns the list size when the name is absent, so an index equal to the
     // size means "not found".
     int index = searchForSource(theSource);
     if(index >= sourceFiles.size())
       {
         addSource(theSource);
         addCompileOption(theOption);
         return;
       }

     ((SourceParms)sourceFiles.elementAt(index)).addCompileOption(theOption);
   }

 /**
   Adds an export method to the most recently added source (C/C++ only)

   @param theExp The export method name string
  */
 public void addExport(String theExp)
   throws MFSourceException
   {
     // Exports attach to the most recently added source, so a source must come first.
     if(sourceFiles == null)
       {
         String msgString = new String("MFParms::addExport() EXCEPTION!  Message is:");
         msgString = msgString + ls;
         msgString = msgString + "    No source file for Export: <" + theExp + ">";
         throw new MFSourceException(msgString);
       }
     ((SourceParms)sourceFiles.lastElement()).addExport(theExp);
   }

 /**
   Adds an export method to a specified source.
   The source is added if it is not defined yet.

   @param theSource The source to which the export will be added
   @param theExp The export to be added
  */
 public void addExport(String theSource, String theExp)
   throws MFSourceException
   {
     // When the source is absent it is appended and becomes the last element, which the
     // one-argument addExport then targets.
     if(sourceFiles == null)
       {
         addSource(theSource);
         addExport(theExp);
         return;
       }
     int index = searchForSource(theSource);
     if(index >= sourceFiles.size())
       {
         addSource(theSource);
         addExport(theExp);
         return;
       }

     ((SourceParms)sourceFiles.elementAt(index)).addExport(theExp);
   }

 /**
   Adds a header to the most recently added source (C/C++ only)

   @param theHeader The header name string
  */
 public void addHeader(String theHeader)
   throws MFSourceException
   {
     // Headers attach to the most recently added source, so a source must come first.
     if(sourceFiles == null)
       {
         String msgString = new String("MFParms::addHeader() EXCEPTION!  Message is:");
         msgString = msgString + ls;
         msgString = msgString + "    No source file for Header: <" + theHeader + ">";
         throw new MFSourceException(msgString);
       }
     ((SourceParms)sourceFiles.lastElement()).addHeader(theHeader);
   }

 /**
   Adds a header to a specified source (C/C++ only).
   The source is added if it is not defined yet.

   @param theSource The source to which the header will be added
   @param theHeader The header to be added
  */
 public void addHeader(String theSource, String theHeader)
   throws MFSourceException
   {
     // When the source is absent it is appended and becomes the last element, which the
     // one-argument addHeader then targets.
     if(sourceFiles == null)
       {
         addSource(theSource);
         addHeader(theHeader);
         return;
       }
     int index = searchForSource(theSource);
     if(index >= sourceFiles.size())
       {
         addSource(theSource);
         addHeader(theHeader);
         return;
       }

     ((SourceParms)sourceFiles.elementAt(index)).addHeader(theHeader);
   }

 /**
   Adds element to the list of the name of the macros that must be
   evaluated to get the list of path(s) to INCLUDE files

   @param incl Macro name containing the path(s) for INCLUDE
  */
 public void addInclude(String incl)
   {
     // Holds macro names, not paths; paths go to includePathList through addIncludePath.
     if(includeList == null)
       includeList = new Vector();
     includeList.addElement(incl);
   }

 /**
   Adds element to the list of the path(s) to INCLUDE files

   @param incl The path(s) for INCLUDE
  */
 public void addIncludePath(String incl)
   {
     if(includePathList == null)
       includePathList = new Vector();
     includePathList.addElement(incl);
   }

 /**
   Adds element to the list of the path(s) to LIBRARY files

   @param pth The path(s) for LIBRARY
  */
 public void addLibPath(String pth)
   {
     if(libPathList == null)
       libPathList = new Vector();
     libPathList.addElement(pth);
   }

 /**
   Adds an element to the libraries vector

   @param theLib The library
  */
 public void addLibrary(String theLib)
   {
     // Entries are LibraryParms objects, so getLibrary returns a name, not the stored object.
     if(libraries == null)
       libraries = new Vector();
     libraries.addElement(new LibraryParms(theLib));
   }

 /**
   Adds an element to the libraries vector
   (this method also sets the link type for the library)

   @param theLib The library
   @param theType The link type (i.e., dynamic or static)
  */
 public void addLibrary(String theLib, String theType)
   {
     if(libraries == null)
       libraries = new Vector();
     LibraryParms temp = new LibraryParms(theLib);
     temp.setType(theType);
     libraries.addElement(temp);
   }

 /**
   Adds a other than library or include linking options

   @param anOption The link option
  */
 public void addLinkOption(String anOption)
   {
     if(linkOpts == null)
       linkOpts = new Vector();
     linkOpts.addElement(anOption);
   }

 /**
   Adds an element to the source vector

   @param theSource The source
  */
 public void addSource(String theSource)
   {
     if(sourceFiles == null)
       sourceFiles = new Vector();
     // Duplicate names are not rejected; searchForSource finds only the first match.
     sourceFiles.addElement(new SourceParms(theSource));
   }

 /**
   Retrieves the entity base name

   @return This string is the base name of the entity
  */
 public String getBaseName()
   {
     return baseName;
   }

 /**
   Retrieves a binding directory from the bndDirs vector
   (AS/400 only)

   @param index Index in the vector to be referenced
   @return The binding directory name
  */
 public String getBndDir(int index)
   {
     // Null is returned both when no binding directory was ever added and when the index is too
     // large; a negative index is not checked.
     if(bndDirs == null)
       return null;
     if(index >= bndDirs.size())
       return null;
     return ((LibraryParms)bndDirs.elementAt(index)).getName();
   }

 /**
   Retrieves the library type associated with a binding directory
   in the bndDirs vector (AS/400 only)

   @param index Index in the vector to be referenced
   @return The library type
  */
 public String getBndDirLinkType(int index)
   {
     if(bndDirs == null)
       return null;
     if(index >= bndDirs.size())
       return null;
     return ((LibraryParms)bndDirs.elementAt(index)).getType();
   }

 /**
   Retrieves the c module source file library
   (AS400 only)

   @return String This string is the c module source file library
  */
 public String getCModSrcFileLib()
   {
     return cModSrcFileLib;
   }

 /**
   Retrieves a specific compiler option for a specific source

   @param sourceIndex Indicates the source from which option will be retrieved
   @param optionIndex Indicates the index of the option to be retrieved
   @return The compile option
  */
 public String getCompileOption(int sourceIndex, int optionIndex)
   {
     // Only the upper bound is checked; the option index is passed on unchecked to SourceParms.
     if(sourceFiles == null)
       return null;
     if(sourceIndex >= sourceFiles.size())
       return null;

     return ((SourceParms)sourceFiles.elementAt(sourceIndex)).getCompileOption(optionIndex);
   }

 /**
   Retrieves the compiler to be used to build the entity

   @return This string contains the compiler
  */
 public String getCompiler()
   {
     return compiler;
   }

 /**
   Retrieves the name of the entity

   @return This string is the name of the entity
  */
 public String getEntityName()
   {
     return entityName;
   }

 /**
   Retrieves a specific export for a specific source

   @param sourceIndex Indicates the source from which the export will be retrieved
   @param exportIndex Indicates the index of the export to be retrieved
   @return The export name
  */
 public String getExport(int sourceIndex, int exportIndex)
   {
     if(sourceFiles == null)
       return null;
     if(sourceIndex >= sourceFiles.size())
       return null;

     return ((SourceParms)sourceFiles.elementAt(sourceIndex)).getExport(exportIndex);
   }

 /**
   Retrieves a specific header for a specific source

   @param sourceIndex Indicates the source from which the header will be retrieved
   @param headerIndex Indicates the index of the header to be retrieved
   @return The header
  */
 public String getHeader(int sourceIndex, int headerIndex)
   {
     if(sourceFiles == null)
       return null;
     if(sourceIndex >= sourceFiles.size())
       return null;

     return ((SourceParms)sourceFiles.elementAt(sourceIndex)).getHeader(headerIndex);
   }

 /**
   Retrieves the macro name for INCLUDE file path(s)

   @param index Index in the includeList vector
   @return Macro name
  */
 public String getInclude(int index)
   {
     if(includeList == null)
       return null;
     if(index >= includeList.size())
       return null;

     return (String)includeList.elementAt(index);
   }

 /**
   Retrieves the path(s) to a specific include path

   @param index Index in the includePathList vector
   @return String containing the path(s) to an include
  */
 public String getIncludePath(int index)
   {
     if(includePathList == null)
       return null;
     if(index >= includePathList.size())
       return null;

     return (String)includePathList.elementAt(index);
   }

 /**
   Retrieves the path(s) to a specific library path

   @param index Index in the libPathList vector
   @return String containing the path(s) to a library
  */
 public String getLibPath(int index)
   {
     if(libPathList == null)
       return null;
     if(index >= libPathList.size())
       return null;

     return (String)libPathList.elementAt(index);
   }

 /**
   Retrieves the library type
   (AS400 only)

   @return This string is the library type
  */
 public String getLibType()
   {
     return libType;
   }

 /**
   Retrieves a library from the libraries vector

   @param index Subscript of the vector to be consumed
   @return String The name of the library
  */
 public String getLibrary(int index)
   {
     if(libraries == null)
       return null;
     if(index >= libraries.size())
       return null;
     return ((LibraryParms)libraries.elementAt(index)).getName();
   }

 /**
   Retrieves the type (e.g. static or dynamic) for a specific library

   @param index Subscript of the libraries vector
   @return String The link type of the library
  */
 public String getLibraryLinkType(int index)
   {
     if(libraries == null)
       return null;
     if(index >= libraries.size())
       return null;
     return ((LibraryParms)libraries.elementAt(index)).getType();
   }

 /**
   Retrieves a specific link option from the linkOpts vector

   @param index Subscript of the vector to be consumed
   @return String Contains the desired link option
  */
 public String getLinkOption(int index)
   {
     if(linkOpts == null)
       return null;
     if(index >= linkOpts.size())
       return null;
     return (String)linkOpts.elementAt(index);
   }

 /**
   Retrieves the AS/400 object library for the entity

   @return This string is the Object Library Name
  */
 public String getObjLib()
   {
     return objLib;
   }

 /**
   Retrieves the platform for which the file is created

   @return This string contains the platform name
   (e.g., aix, nt, as400, solaris, hp)
  */
 public String getPlatform()
   {
     return platform;
   }

 /**
   Retrieves the name of a specific source

   @param index Index in the sourceFiles vector
   @return The source name string
  */
 public String getSourceFile(int index)
   {
     if(sourceFiles == null)
       return null;
     if(index >= sourceFiles.size())
       return null;

     return ((SourceParms)sourceFiles.elementAt(index)).getName();
   }

 /**
   Retrieves the Source Vector

   @return The sourceFiles vector
  */
 public Vector getSourceFiles()
   {
     // Returns the internal list itself, which is null until a source is added; changes made by
     // the caller affect this object.
     return sourceFiles;
   }

 /**
   Retrieves the Source File
   (AS400 only)

   @return String This string is the AS400 source file
  */
 public String getSrcFile()
   {
     return srcFile;
   }

 /**
   Retrieves the source file member name
   (AS400 only)

   @return String This string is the base member name
  */
 public String getSrvPgmSrcFile()
   {
     return srvPgmSrcFile;
   }

 /**
   Retrieves the source file library
   (AS400 only)

   @return This string is the Source File Library
  */
 public String getSrvPgmSrcFileLib()
   {
     return srvPgmSrcFileLib;
   }

 /**
   Retrieves the Type of make to be created.

   @return This string indicates the type of make
  */
 public String getType()
   {
     return type;
   }

 /**
   Retrieves the flag which indicates when the make must update

   @return 'true' Update
   @return 'false' No update
  */
 public boolean getUpdateFlag()
   {
     return updateFlag;
   }

 /**
   Retrieves the name of the Working Directory

   @return This string is the name of the working dir
  */
 public String getWrkDir()
   {
     return wrkDir;
   }

 /**
   This method writes the values of the attributes
   to the standard output device via System.out().
   This method is primarily intended to be used
   to trace what is inside of the object.
  */
 public void print()
   {
     // Only meant for tracing; it writes to standard output and changes nothing.
     System.out.println(ls + "/***  Begin MFParms  ***/");
     System.out.println("Platform: <" + platform + ">");
     System.out.println("Compiler: <" + compiler + ">");
     if(updateFlag)
       System.out.println("UpdateFlag: <true>");
     else
       System.out.println("UpdateFlag: <false>");
     System.out.println("BaseName: <" + baseName + ">");
     System.out.println("EntityName: <" + entityName + ">");
     System.out.println("Type: <" + type + ">");
     System.out.println("Working Directory: <" + wrkDir + ">");
     System.out.println("/***  Source File Stuff  ***/");
     if(sourceFiles != null)
       for(int i=0; i<sourceFiles.size(); i++)
         ((SourceParms)sourceFiles.elementAt(i)).print();
     System.out.println("/***  End Source File Stuff  ***/");
     System.out.println("/***  Non-AS400 Stuff  ***/");
     // Counters start at 1 so labels read #1, #2 while elements are read at i-1.
     int i;
     if(includeList != null)
       for(i=1; i<=includeList.size(); i++)
         System.out.println("MacroInclude #" + i + ": <" + includeList.elementAt(i-1) + ">");
     if(includePathList != null)
       for(i=1; i<=includePathList.size(); i++)
         System.out.println("IncludePath #" + i + ": <" + includePathList.elementAt(i-1) + ">");
     if(libPathList != null)
       for(i=1; i<=libPathList.size(); i++)
         System.out.println("LibraryPath #" + i + ": <" + libPathList.elementAt(i-1) + ">");
     System.out.println("/***  End Non-AS400 Stuff  ***/");
     System.out.println("/***  AS400 Specific Stuff  ***/");
     System.out.println("ObjectLibrary: <" + objLib + ">");
     System.out.println("SourceFile: <" + srcFile + ">");
     System.out.println("ServiceProgramSourceFileLibrary: <" + srvPgmSrcFileLib + ">");
     System.out.println("CModuleSourceFileLibrary: <" + cModSrcFileLib + ">");
     System.out.println("ServiceProgramSourceFile: <" + srvPgmSrcFile + ">");
     System.out.println("LibraryType: <" + libType + ">");
     System.out.println("/***  BNDDIRParms  ***/");
     if(bndDirs != null)
       for(i=0; i<bndDirs.size(); i++)
         ((LibraryParms)bndDirs.elementAt(i)).print();
     System.out.println("/***  End BNDDIRParms  ***/");
     System.out.println("/***  End AS400 Specific Stuff  ***/");
     System.out.println("/***  LibraryParms  ***/");
     if(libraries != null)
       for(i=0; i<libraries.size(); i++)
         ((LibraryParms)libraries.elementAt(i)).print();
     System.out.println("/***  End LibraryParms  ***/");
     System.out.println("/***  End MFParms  ***/");
   }

 /**
   Intended to write the values of the attributes
   to the specified file; currently writes nothing.

   @param file RandomAccessFile object to which this information would be written
  */
 public void print(RandomAccessFile file)
   {
   }

 /**
   Resets the updateFlag to the value indicating that a new
   make does not have to be created.
  */
 public void resetUpdateFlag()
   {
     // This flag has only two states, so reset and set together replace a setter that takes a
     // boolean.
     updateFlag = false;
   }

 /**
   Searches the sourceFiles vector trying to locate a source

   @param theSource The source to searched for
   @return If found the index of the source is returned
   If not found this method returns the number of entries
   in sourceFiles
  */
 private int searchForSource(String theSource)
   {
     int index;
     // Compares names with equals, so matching is case sensitive and stops at the first match;
     // getName must not return null.
     for(index=0; index < sourceFiles.size(); index++)
       if (((SourceParms)sourceFiles.elementAt(index)).getName().equals(theSource))
         break;
     // For example, with three sources and no match this returns 3, which callers treat as "not
     // found".
     return index;
   }

 /**
   Sets the baseName to which the makefile leads

   @param theName The name of the base name for this entity
  */
 public void setBaseName(String theName)
   {
     baseName = theName;
   }

 /**
   Sets the c module source file library
   (AS400 only)

   @param theLib The c module source file library
  */
 public void setCModSrcFileLib(String theLib)
   {
     cModSrcFileLib = theLib;
   }

 /**
   Sets the compiler for the makefile(s) to be created

   @param theComp The compiler
  */
 public void setCompiler(String theComp)
   {
     compiler = theComp;
   }

 /**
   Sets the name of the entity

   @param theName The Entity Name
  */
 public void setEntityName(String theName)
   {
     entityName = theName;
   }

 /**
   Sets the library type
   (AS400 only)

   @param theType The library type
  */
 public void setLibType(String theType)
   {
     libType = theType;
   }

 /**
   Sets the name of the AS/400 object library

   @param theLib The AS400 Object Library Name
  */
 public void setObjLib(String theLib)
   {
     objLib = theLib;
   }

 /**
   Sets the platform for which the makefile(s) will be created

   @param plat The platform (e.g., aix, nt, solaris, as400)
  */
 public void setPlatform(String plat)
   {
     platform = plat;
   }

 /**
   Sets the source file
   (AS400 only)

   @param theFile The name of the source file
  */
 public void setSrcFile(String theFile)
   {
     srcFile = theFile;
   }

 /**
   Sets the source file member name
   (AS400 only)

   @param theMbr The name of the source file member
  */
 public void setSrvPgmSrcFile(String theMbr)
   {
     srvPgmSrcFile = theMbr;
   }

 /**
   Sets the source file library
   (AS400 only)

   @param theLib The source file library
  */
 public void setSrvPgmSrcFileLib(String theLib)
   {
     srvPgmSrcFileLib = theLib;
   }

 /**
   Sets the type of make to be created.

   @param aType String indicating the type of make
  */
 public void setType(String aType)
   {
     type = aType;
   }

 /**
   This method should be invoked when the makefile
   needs to be updated.
  */
 public void setUpdateFlag()
   {
     updateFlag = true;
   }

 /**
   Sets the name of the Working Directory

   @param theDir The name of the working dir
  */
 public void setWrkDir(String theDir)
   {
     wrkDir = theDir;
   }

}
