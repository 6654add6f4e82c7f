/*
 * Writes the Windows-style pieces of generated makefiles and .def export files for the nt
 * platform, as a Laborer subclass driven by three-byte codes. The constructor makes sure the nt
 * folder exists under the Contractor's current working directory. The openTemplate methods load
 * the library and executable compile and link templates, the makefile template and the export
 * template from the classpath. The handle methods are called with codes found in those templates,
 * and they print the Contractor's current sources, dependencies, paths, libraries, options and
 * exports into the inherited allMakefile and exportFile writers. The export template can also ask
 * for the current link name.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.File;
import java.util.Vector;

public class NTLbr
  extends Laborer
{
    private final static String copyright = "Licensed Material - Property of Acme \n" +
      "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Acme Corp. 2000 - " +
      "All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or " +
      "disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";

    
    /**
     * Folder name created under the working directory and returned by getPlatformSubdirectory.
     */
    public static final String SUB_DIR = "nt";
    
    public static final String EXP_EXT = ".def";

    private String lineSep;
       
    NTLbr( Contractor con )
      throws MFLaborerException
    {
        super( con );
        lineSep = System.getProperty( "line.separator" );

        // Starting at true means an existing folder passes without a mkdir call. mkdir makes only
        // the last path level, and its false result or a SecurityException is reported as an
        // MFLaborerException.
        boolean subDirExists = true;
        String subDirPath = con.getCurrWrkDir() + "/" + NTLbr.SUB_DIR;
        File f = new File( subDirPath );
        
        try
        {
            if( !f.exists() )
            {
                subDirExists = f.mkdir();
            }
        }
        catch( SecurityException se )
        {
            throw new MFLaborerException( "A security exception " +
              "has occurred in NTLbr" );
        }
        
        if( subDirExists == false )
        {
            throw new MFLaborerException( "Unable to make required " +
              "subdirectory in NTLbr" );
        }
    }
    
    public
    String
    getExportExtension()
    {
        return NTLbr.EXP_EXT;
    }

    public
    String
    getPlatformSubdirectory()
    {
        return NTLbr.SUB_DIR;
    }
    
    /**
     * Only bytes 0 to 2 of bcode are checked, so it needs at least three bytes. An unrecognised
     * code only prints a console message and leaves the output unchanged.
     */
    void
    handleCompileCode( byte[] bcode )
      throws MFException
    {
        if( bcode[0] == (byte) 'c' &&
            bcode[1] == (byte) 'o' &&
            bcode[2] == (byte) 'p' )
        {
            try
            {
                String pad0 = "   ";
                String pad1 = "  ";
                // cop hands the current compile options to the inherited insertOptions, with a
                // three-space first pad and two spaces after that.
                insertOptions( contractor.getCurrCompileOptions(),
                               pad0,
                               pad1 );
            }
            catch( MFException mfe )
            {
                throw mfe;
            }
        }
        else if( bcode[0] == (byte) 's' && 
                 bcode[1] == (byte) 'n' &&
                 bcode[2] == (byte) 'm' )
        {
            // snm prints the bare current source name, and scd prints the same source with its
            // extension.
            allMakefile.print( contractor.getCurrSource() );
        }
        else if( bcode[0] == (byte) 's' && 
                 bcode[1] == (byte) 'c' &&
                 bcode[2] == (byte) 'd' )
        {
            allMakefile.print( contractor.getCurrSrcWExt() );
        }
        else if( bcode[0] == (byte) 's' && 
                 bcode[1] == (byte) 'd' &&
                 bcode[2] == (byte) 'p' )
        {
            Vector deps = contractor.getCurrSrcDeps();
            if( deps == null )
            {
                return;
            }
            
            // A space is written only between entries, never after the last, so three dependencies
            // x, y, z give "x y z".
            for( int i=0; i<deps.size(); i++ )
            {
                allMakefile.print( (String) deps.elementAt( i ) );
                if( i < deps.size() - 1 )
                {
                    allMakefile.print( " " );
                }
            }
        }
        else if( bcode[0] == (byte) 'i' && 
                 bcode[1] == (byte) 'n' &&
                 bcode[2] == (byte) 'p' )
        {
            Vector incPaths = contractor.getCurrIncPaths();
            if( incPaths == null )
            {
                return;
            }
            
            // A non-empty list breaks the line with a trailing backslash and a tab before the
            // flags. Each path is written as -I, the path and a space, so c:\xyz\abc gives
            // "-Ic:\xyz\abc ". An empty list adds nothing.
            if( incPaths.size() > 0 )
            {
                allMakefile.println( "\\" );
                allMakefile.print( "\t" );
            }
            
            for( int i=0; i<incPaths.size(); i++ )
            {
                allMakefile.print( "-I" + (String) incPaths.elementAt( i ) +
                                   " " );
            }
        }
        else
        {
            System.out.println( "Unhandled makefile compile code!!" );
        }
    }    

    void
    handleIncludeList( Vector includes )
      throws MFException
    {
        if( includes == null )
        {
            return;
        }
        
        // Each include is printed as a separate !include line. A null list prints none.
        for( int i=0; i<includes.size(); i++ )
        {
            allMakefile.println( "!include " + includes.elementAt( i ) );
        }
    }
    
    protected
    void
    handleLinkCode( byte[] bcode )
      throws MFException
    {
        // Same dispatch on three bytes as handleCompileCode. Link options use a tab and a space
        // for the first pad and a tab for the rest.
        if( bcode[0] == (byte) 'l' && 
                 bcode[1] == (byte) 'o' &&
                 bcode[2] == (byte) 'p' )
        {
            try
            {
                insertOptions( contractor.getCurrLinkOptions(), "\t ", "\t" );
            }
            catch( MFException mfe )
            {
                throw mfe;
            }
        }
        else if( bcode[0] == (byte) 'l' && 
                 bcode[1] == (byte) 'n' &&
                 bcode[2] == (byte) 'm' )
        {
            allMakefile.print( contractor.getCurrLinkName() );
        }
        else if( bcode[0] == (byte) 'l' && 
                 bcode[1] == (byte) 'k' &&
                 bcode[2] == (byte) 'l' )
        {
            Vector linkLibs = contractor.getCurrLinkLibs();
            if( linkLibs == null )
            {
                return;
            }

            // A non-empty list starts a continued line indented by eight spaces. Each library then
            // gets .lib and a space, so lib2 gives "lib2.lib ".
            if( linkLibs.size() > 0 )
            {
                allMakefile.println( "\\" );
                allMakefile.print( "        " );
            }
                        
            for( int i=0; i<linkLibs.size(); i++ )
            {
                allMakefile.print( (String) linkLibs.elementAt( i ) + ".lib " );
            }
        }
        else if( bcode[0] == (byte) 'o' && 
                 bcode[1] == (byte) 'b' &&
                 bcode[2] == (byte) 'j' )
        {
            Vector objLibs = contractor.getCurrLinkObjs();
            if( objLibs == null )
            {
                return;
            }

            if( objLibs.size() > 0 )
            {
                allMakefile.println( "\\" );
                allMakefile.print( "        " );
            }
            
            // Object names get .obj and a space, so ObjLib2 gives "ObjLib2.obj ".
            for( int i=0; i<objLibs.size(); i++ )
            {
                allMakefile.print( (String) objLibs.elementAt( i ) + ".obj " );
            }
        }
        else if( bcode[0] == (byte) 'l' && 
                 bcode[1] == (byte) 'i' &&
                 bcode[2] == (byte) 'p' )
        {
            Vector libPaths = contractor.getCurrLibPaths();
            if( libPaths == null )
            {
                return;
            }

            // Library paths follow the include-path layout: a backslash continuation, a tab, then
            // an -L prefix on each path.
            if( libPaths.size() > 0 )
            {
                allMakefile.println( "\\" );
                allMakefile.print( "\t" );
            }

            for( int i=0; i<libPaths.size(); i++ )
            {
                allMakefile.print( "-L" + (String) libPaths.elementAt( i ) +
                                   " "  );
            }
        }
        else if( bcode[0] == (byte) 'c' && 
                 bcode[1] == (byte) 'm' &&
                 bcode[2] == (byte) 'p' )
        {
            // cmp makes the link template emit the compile sections through the inherited
            // handleCompiling.
            handleCompiling();
        }
        else
        {
            System.out.println( "Unhandled makefile link code!!" );
        }
    }    

    void
    handleModList( Vector       modList,
                   Vector       typeList )
      throws MFException
    {
        if( modList == null )
        {
            return;
        }

        // The type at the same index decides the suffix, so typeList must be at least as long as
        // modList. lib gives .dll and every other type gives .exe; for example, myLib2 of type lib
        // prints "myLib2.dll " and exe1 of type exe prints "exe1.exe ". A null modList returns
        // before the closing println.
        for( int i=0; i<modList.size(); i++ )
        {
            if( ((String) typeList.elementAt( i ) ).equals( "lib" ) )
            {
                allMakefile.print( String.valueOf( modList.elementAt( i ) ) + ".dll " );
            }
            else
            {
                allMakefile.print( (String) modList.elementAt( i ) + ".exe " );
            }
        }
        allMakefile.println();
    }
    
    protected
    void
    handleXCode( byte[] bcode )
      throws MFException
    {
        // exp writes each current export to exportFile on its own line, indented by three spaces.
        if( bcode[0] == (byte) 'e' && 
            bcode[1] == (byte) 'x' &&
            bcode[2] == (byte) 'p' )
        {
            Vector expList = contractor.getCurrExports();
            if( expList == null )
            {
                return;
            }

            for( int i=0; i<expList.size(); i++ )
            {
                exportFile.println( "   " + (String) expList.elementAt( i ) );
            }            
        }
        else if( bcode[0] == (byte) 'l' && 
                 bcode[1] == (byte) 'n' &&
                 bcode[2] == (byte) 'm' )
        {
            // lnm puts the current link name into the export file rather than the makefile.
            exportFile.print( contractor.getCurrLinkName() );
        }
        else
        {
            System.out.println( "Unhandled makefile export code!!" );
        }
    }        

    void
    openTemplateCFile()
    {
        // getSystemResourceAsStream gives null if the resource is absent, so a missing template
        // leaves templateCFile null.
        templateCFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntlibcmp.tpl" );                
    }

    protected
    void
    openTemplateLFile()
    {
        templateLFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntliblnk.tpl" );                
    }

    void
    openTemplateMFile()
    {
       templateMFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntmak.tpl" );                
    }

    void
    openTemplateXCFile()
    {
        // The executable compile template shares the templateCFile field with the library
        // template, so the most recent open method decides which one is used.
        templateCFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntexecmp.tpl" );                
    }
    
    protected
    void
    openTemplateXFile()
    {
      templateXFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntlibdef.tpl" );                
    }

    protected
    void
    openTemplateXLFile()
    {
        // The executable link template is likewise stored in templateLFile, replacing what
        // openTemplateLFile loaded.
        templateLFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntexelnk.tpl" );                
    }
}
