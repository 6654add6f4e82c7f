/*
 * Writes the Windows-style pieces of generated makefiles and .def export files for the nt_corba
 * platform, as a Laborer subclass driven by three-byte codes. The constructor makes sure the
 * nt_corba folder exists under the Contractor's current working directory. The openTemplate
 * methods load the compile, link, makefile and export templates from the classpath. The handle
 * methods are called with codes taken from those templates, and they write values from the
 * Contractor's current source, library and link state into the inherited allMakefile and
 * exportFile writers. A link template can reach the compile sections through the cmp code.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.File;
import java.util.Vector;

public class NTCorbaLbr
  extends Laborer
{
    private final static String copyright = "Licensed Material - Property of Acme \n" +
      "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Acme Corp. 2000 - " +
      "All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or " +
      "disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";

    
    /**
     * Name of the per-platform folder created under the working directory and returned by
     * getPlatformSubdirectory.
     */
    public static final String SUB_DIR = "nt_corba";
    
    public static final String EXP_EXT = ".def";

    private String lineSep;
       
    NTCorbaLbr( Contractor con )
      throws MFLaborerException
    {
        super( con );
        lineSep = System.getProperty( "line.separator" );

        // subDirExists starts true so that an existing folder is accepted unchanged. File.mkdir
        // creates only the last path level and returns false on failure, which becomes an
        // MFLaborerException, as does a SecurityException from exists or mkdir.
        boolean subDirExists = true;
        String subDirPath = con.getCurrWrkDir() + "/" + NTCorbaLbr.SUB_DIR;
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
              "has occurred in NTCorbaLbr" );
        }
        
        if( subDirExists == false )
        {
            throw new MFLaborerException( "Unable to make required " +
              "subdirectory in NTCorbaLbr" );
        }
    }
    
    public
    String
    getExportExtension()
    {
        return NTCorbaLbr.EXP_EXT;
    }

    public
    String
    getPlatformSubdirectory()
    {
        return NTCorbaLbr.SUB_DIR;
    }
        
    /**
     * Only the first three bytes of bcode are compared, so the array must hold at least three, and
     * anything after them is ignored. Unknown codes print a console message and write nothing
     * instead of throwing.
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
                // cop passes the current compile options to the inherited insertOptions, with a
                // three-space first pad and a two-space pad for the rest.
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
            // snm writes the current source name, and scd writes that source with its extension,
            // as the Contractor reports them.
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
            
            // Dependencies are separated by single spaces with none after the last one, so a.h and
            // b.h give "a.h b.h". An empty Vector writes nothing.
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
            
            // A non-empty list first ends the template line with a backslash continuation and
            // starts a tab-indented line. Each path is then written as -I, the path and a space,
            // so c:\xyz gives "-Ic:\xyz ". An empty list leaves the line untouched.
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
        
        // Each include is written on its own line as an !include directive. A null list writes
        // nothing.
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
        // Uses the same three-byte dispatch as handleCompileCode. Link options get a tab-and-space
        // first pad and a plain tab for the rest.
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

            // As with include paths, a continuation and an eight-space indent come first. Each
            // library name then gets .lib and a trailing space, so lib4 gives "lib4.lib ".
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

            // Object entries get .obj appended the same way, so ObjLib2 gives "ObjLib2.obj ".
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

            // Library paths use the tab indent and an -L prefix, in the same form as the -I
            // include paths.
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
            // cmp lets a link template pull in the compile sections through the inherited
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

        // modList and typeList are read in parallel, so typeList needs at least as many entries.
        // An entry of type lib becomes name.dll and any other type becomes name.exe; for example,
        // myLib2 of type lib gives "myLib2.dll " and exe1 gives "exe1.exe ". The closing println
        // runs only when modList is not null.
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
        // Only exp is recognised here. Each current export goes to exportFile on its own line,
        // after one leading space.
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
                exportFile.println( " " + (String) expList.elementAt( i ) );
            }            
        }
        else
        {
            System.out.println( "Unhandled makefile export code!!" );
        }
    }        

    void
    openTemplateCFile()
    {
        // If the resource is missing, templateCFile is left null, because
        // getSystemResourceAsStream returns null instead of throwing.
        templateCFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntcorbalibcmp.tpl" );                
    }

    protected
    void
    openTemplateLFile()
    {
        templateLFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntcorbaliblnk.tpl" );                
    }

    void
    openTemplateMFile()
    {
       templateMFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntcorbamak.tpl" );                
    }

    void
    openTemplateXCFile()
    {
        // The executable compile template goes into the same templateCFile field as the library
        // one, so whichever open method ran last decides which template is read.
        templateCFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntcorbaexecmp.tpl" );                
    }
    
    protected
    void
    openTemplateXFile()
    {
      templateXFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntcorbalibexp.tpl" );                
    }

    protected
    void
    openTemplateXLFile()
    {
        // Likewise, the executable link template replaces whatever openTemplateLFile stored in
        // templateLFile.
        templateLFile = 
            ClassLoader.getSystemResourceAsStream( "com/ibm/mqao/mqab/generators/c/makefile/ntcorbaexelnk.tpl" );                
    }
}
