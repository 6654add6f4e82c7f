/*
 * Fills HP-UX makefile templates. The base Laborer reads a template stream byte by byte, and at
 * each '%' followed by a three-letter code it calls back into this class, which prints the
 * matching value from the shared Contractor into allMakefile, or into exportFile for the export
 * template. The open methods choose which template resource each stage reads: the main makefile, a
 * link template per module (library or executable variant by module type), a compile template per
 * source, and the library export template. Output goes under an HP-UX subdirectory of the
 * contractor's working directory, which the constructor makes when it is not already there, and
 * module names in the 'all' list get the .sl suffix.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.File;
import java.util.Vector;

/**
 .  This is the class responsible for doing the actual writing
 .  for HPUX makefiles.
 .
 .  To accomplish this, it uses template objects.  These templates
 .  are really just stripped down makefiles with some tags distributed
 .  around the file.  When the laborer reads a tag, it responds
 .  with the appropriate information for that tag.  In this
 .  way, the code that does the building is fairly simple and very
 .  modular.  The actual layout of the makefile is in the template
 .  itself and not the laborer.
 .
 **/

public class HPLbr
    extends Laborer
{
//-----------------------------------------------------------------
// Static Variables
//-----------------------------------------------------------------
private static final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
/**
 * Name of the platform directory made under the working directory; Laborer's openMakefile and
 * openExportFile place all output in it through getPlatformSubdirectory.
 */
public static final String SUB_DIR = "HP-UX";
/**
 * Suffix that openExportFile appends to each library's export file name, through
 * getExportExtension.
 */
public static final String EXP_EXT = ".exp";
    
//------------------------------------------------------------------
// Instance Data
//------------------------------------------------------------------
private String lineSep;
    
/**
 * Package-private constructor that throws MFLaborerException if the HP-UX subdirectory is neither
 * present nor creatable.
 */
HPLbr(Contractor parent)
    throws MFLaborerException
{
    super(parent);
    // This lineSep is a field of this class that hides the protected one Laborer's constructor
    // sets; both get the same platform separator.
    lineSep = System.getProperty("line.separator");
    
    boolean retVal;
    // The path is joined with '/', e.g. a working directory of /w gives /w/HP-UX.
    String s = parent.getCurrWrkDir()+"/"+SUB_DIR;
    File f = new File(s);
    
    try
        {
            // Any existing path is accepted as is, without calling mkdir.
            if (f.exists())
                {
                    retVal = true;
                }
            else
                {
                    // mkdir makes only the last path element, so it returns false when the working
                    // directory itself does not exist.
                    retVal = f.mkdir();
                }
        }
    catch (SecurityException e)
        {
            throw new MFLaborerException("A security exception has " +
                                         "occurred in AIX4XLbr");
        }
    
    // A false result becomes an MFLaborerException, so construction fails instead of leaving later
    // stages to open files in a directory that was never made.
    if (!retVal)
        {
            throw new MFLaborerException("Unable to make required " +
                                         "subdirectory in AIX4XLbr");
        }
    
}/*-----------  end Constructor HPLbr()  ----------*/
    
    
/**
 * Overrides Laborer's default; openExportFile appends this to every export file name.
 */
public String getExportExtension()
{
    return EXP_EXT;
}/*-----------  end getExportExtension()  -----------*/
    
    
public String getPlatformSubdirectory()
{
    return SUB_DIR;
}/*-----------  end getPlatformSubdirectory()  -----------*/
    
    
//-----------------------------------------------------------------------
// Package methods
//-----------------------------------------------------------------------
void handleCompileCode(byte b[])
    throws MFException
{
            
    /*-------------------------------------------------------------
    . compile options
    .-------------------------------------------------------------*/
    if (b[0] == 'c' && b[1] == 'o' && b[2] == 'p')
        {
            // Compile options of the current module; insertOptions prints nothing for a null or
            // empty list, otherwise a backslash continuation, a tab, the options each followed by
            // a space, then another continuation and a tab.
            try
                {
                    insertOptions( contractor.getCurrCompileOptions() );
                }
            catch (MFException e)
                {
                    throw e;
                }
                    
        }
            
    /*-------------------------------------------------------------
    . source name
    .-------------------------------------------------------------*/
    else if (b[0] == 's' && b[1] == 'n' && b[2] == 'm')
        {
            // Current source name as the contractor holds it; the 'scd' code below gives the name
            // with its extension instead.
            allMakefile.print( contractor.getCurrSource() );
        }
    /*-------------------------------------------------------------
    . c tab
    .-------------------------------------------------------------*/
    else if (b[0] == 't' && b[1] == 'a' && b[2] == 'b')
        {
            // A literal tab, the character make needs at the start of a recipe line.
            allMakefile.print("\t");
        }
            
    /*-------------------------------------------------------------
    . c source files with extension
    .-------------------------------------------------------------*/
    else if (b[0] == 's' && b[1] =='c' && b[2] == 'd')
        {
            // Source name including its file extension, taken from the source the contractor's
            // cursor is on.
            allMakefile.print( contractor.getCurrSrcWExt() );
        }

    /*-------------------------------------------------------------
    . c source files dependencies
    .-------------------------------------------------------------*/
    else if( b[0] == 's' && b[1] == 'd' && b[2] == 'p' )
        {
            // Dependencies are joined by single spaces with none after the last, e.g. [a.h, b.h]
            // prints 'a.h b.h'; a null list prints nothing.
            Vector v = contractor.getCurrSrcDeps();
	    if( v == null ) return;
            for( int i = 0; i < v.size(); i++ )
                {
                    allMakefile.print((String)v.elementAt(i));
                        
                    if( i < v.size()-1 )
                        allMakefile.print(" ");
                }
	           
        }
        
    /*-------------------------------------------------------------
    . c include paths
    .-------------------------------------------------------------*/
    else if (b[0] == 'i' && b[1] == 'n' && b[2] == 'p')
        {
            // Each include path becomes '-I<path> ' on a continued line, e.g. [inc, ../h] prints a
            // backslash, newline and tab, then '-Iinc -I../h '; an empty list prints nothing, not
            // even the continuation.
            Vector v = contractor.getCurrIncPaths();
	    if( v == null ) return;
	    if( v.size() > 0 )
		{
		    allMakefile.println("\\");
		    allMakefile.print("\t");
		}
            for (int i = 0; i < v.size(); i++)
                {
                    String s = new String((String)v.elementAt(i));
                    allMakefile.print("-I"+s+" ");
                }
        }
    else
        P("Unhandled makefile compile code!!");
        
}/*-----------  end handleCompileCode()  -----------*/
    
    
    
/**
 * Writes one make 'include' line per entry of the contractor's include list, for the main
 * template's 'inc' code; a null list writes nothing.
 */
void handleIncludeList(Vector v)
    throws MFException
{

    if( v == null ) return;
    for (int i=0; i < v.size(); i++)
        {
            allMakefile.println("include "+v.elementAt(i));
        }
            
}/*-----------  end handleIncludeList()  -----------*/
    
    
/**
 * Called by Laborer.handleLinking for each code in the current module's link template; b holds the
 * three bytes that followed the '%'.
 */
protected void handleLinkCode(byte b[])
    throws MFException
{
    /*-------------------------------------------------------------
    . output link options
    .-------------------------------------------------------------*/
    if (b[0] == 'l' && b[1] == 'o' && b[2] == 'p')
        {
            try
                {
                    // Same layout as the compile options, but taken from the module's link
                    // options.
                    insertOptions( contractor.getCurrLinkOptions() );
                }
            catch (MFException e)
                {
                    throw e;
                }
        }
    /*-------------------------------------------------------------
    . insert link name
    .-------------------------------------------------------------*/        
    else if (b[0] == 'l' && b[1] == 'n' && b[2] == 'm')
        {
            allMakefile.print( contractor.getCurrLinkName() );
        }
	
    /*-------------------------------------------------------------
    . insert c tab
    .-------------------------------------------------------------*/        
    else if (b[0] == 't' && b[1] == 'a' && b[2] == 'b')
        {
            allMakefile.print("\t");
        }
    /*-------------------------------------------------------------
    . insert link libs
    .-------------------------------------------------------------*/
    else if (b[0] == 'l' && b[1] == 'k' && b[2] == 'l')
        {
            // Each library becomes '-l<name> ' after a continuation, e.g. [m, pthread] prints '-lm
            // -lpthread '.
            Vector v = contractor.getCurrLinkLibs();
	    if( v == null )
		return;
	    if( v.size() > 0 )
		{
		    allMakefile.println("\\");
		    allMakefile.print("\t");
		}
            for (int i=0; i < v.size(); i++)
                {
                    allMakefile.print("-l"+((String)v.elementAt(i))+" ");
                }
        }
        
    /*-------------------------------------------------------------
    . insert module library paths
    .-------------------------------------------------------------*/
    else if (b[0] == 'l' && b[1] == 'i' && b[2] == 'p')
        {
            // Library search paths become '-L<path> ' in the same continued-line layout.
            Vector v = contractor.getCurrLibPaths();
	    if( v == null )
		return;
	    if( v.size() > 0 )
		{
		    allMakefile.println("\\");
		    allMakefile.print("\t");
		}
            for (int i=0; i < v.size(); i++)
                {
                    allMakefile.print("-L"+((String)v.elementAt(i))+" ");
                }
        }
    /*-------------------------------------------------------------
    . insert object list
    .-------------------------------------------------------------*/
    else if (b[0] == 'o' && b[1] == 'b' && b[2] == 'j')
        {
            // '.o' is appended to each object name, e.g. [main, util] prints 'main.o util.o '.
            Vector v = contractor.getCurrLinkObjs();
	    if( v == null )
		return;
	    if( v.size() > 0 )
		{
		    allMakefile.println("\\");
		    allMakefile.print("\t");
		}
            for (int i=0; i < v.size(); i++)
                {
                    allMakefile.print(((String)v.elementAt(i))+".o ");
                }
        }
        
    else if (b[0] == 'c' && b[1] == 'm' && b[2] == 'p')
        {
            // The 'cmp' code nests the compile stage: handleCompiling walks every source of the
            // current module and fills the compile template for each at this point of the link
            // output.
            handleCompiling();
        }
            
    else
        System.out.println("Unhandled makefile link code!!");
        
}/*----------- end handleLinkCode() ----------*/
    
    
/**
 * Prints all module names on one line for the main template's 'all' code; v holds names and t the
 * types at the same index, so t must have at least as many entries as v.
 */
void handleModList(Vector v, Vector t)
    throws MFException
{
    if( v == null ) return;
    for (int i=0; i < v.size(); i++)
        {
            // A module of type 'lib' named foo prints 'libfoo.sl ', a module foo of any other type
            // prints 'foo.sl '.
            if ( ((String)t.elementAt(i)).equals("lib") )
                {
                    allMakefile.print("lib"+v.elementAt(i)+".sl ");
                }
            else
                {
                    allMakefile.print(((String)v.elementAt(i))+".sl ");
                }
        }
    // Ends the name line once every name is printed; a null v prints nothing at all, not even this
    // newline.
    allMakefile.println();
            
}/*-----------  end handleModList()  -----------*/
    
    
/**
 * Fills the export template of a library module; 'exp' writes one '   +e <symbol>' line per
 * exported name into exportFile, which handleLinking opens before reading this template.
 */
protected void handleXCode(byte b[])
    throws MFException
{
    /* Write each exported symbol to the export file
     */
    if (b[0] == 'e' && b[1] == 'x' && b[2] == 'p')
        {
            Vector v = contractor.getCurrExports();
            if (v == null) return;
            for (int i=0; i < v.size(); i++)
                {
                    exportFile.println("   +e "+((String)v.elementAt(i)));
                }
            // Returning here keeps the unhandled-code message for codes other than 'exp' only.
            return;
        }
    System.out.println("Unhandled makefile export code!!");
    
}/*-----------  end handleXCode()  -----------*/
            
    
/**
 * Library compile template; handleCompiling calls this again for every source, because each pass
 * reads the stream to its end and closes it.
 */
void openTemplateCFile()
{
    templateCFile =
	ClassLoader.getSystemResourceAsStream(
            "com/ibm/mqao/mqab/generators/c/makefile/hplibcmp.tpl"
		);
}/*-----------  end openTemplateCFile()  -----------*/
    
    
/**
 * Library link template, loaded from the classpath as a system resource.
 */
protected void openTemplateLFile()
{
    templateLFile =
	ClassLoader.getSystemResourceAsStream(
            "com/ibm/mqao/mqab/generators/c/makefile/hpliblnk.tpl"
		);
}/*-----------  end openTemplateLFile()  -----------*/
    
    
/**
 * Top-level makefile template, read once by createMakefile.
 */
void openTemplateMFile()
{
    templateMFile =
	ClassLoader.getSystemResourceAsStream(
            "com/ibm/mqao/mqab/generators/c/makefile/hpmak.tpl"
		);
}/*-----------  end openTemplateMFile()  -----------*/
        
    
/**
 * Executable compile template; it goes into the same templateCFile field as the library variant,
 * so handleCompiling reads whichever one it opened last.
 */
void openTemplateXCFile()
{
    templateCFile =
	ClassLoader.getSystemResourceAsStream(
            "com/ibm/mqao/mqab/generators/c/makefile/hpexecmp.tpl"
		);
}/*  end openTemplateXCFile()  */
        
    
/**
 * Export template, opened again for each library module.
 */
protected void openTemplateXFile()
{
    templateXFile =
	ClassLoader.getSystemResourceAsStream(
            "com/ibm/mqao/mqab/generators/c/makefile/hplibexp.tpl"
		);
}/*-----------  end openTemplateXFile()  -----------*/
    
    
/**
 * Executable link template, stored in the templateLFile field it shares with openTemplateLFile.
 */
protected void openTemplateXLFile()
{
    templateLFile =
	ClassLoader.getSystemResourceAsStream(
            "com/ibm/mqao/mqab/generators/c/makefile/hpexelnk.tpl"
	    );
}
}
