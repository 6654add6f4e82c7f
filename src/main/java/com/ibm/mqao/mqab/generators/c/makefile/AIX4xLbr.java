/*
 * Expands makefile template codes for a target that uses an aix_4x subdirectory, which
 * construction creates under the contractor's working directory when it is missing. The
 * openTemplate methods set the inherited stream fields to the aix4x template resources. Each
 * handle method tests the first three bytes of a code and prints the matching current value from
 * the shared contractor to allMakefile or exportFile, so the contractor must be set to the item
 * being written first. Library modules are written as lib<name>.so shared objects.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.File;
import java.util.Vector;

/**
 * State is inherited from Laborer: the contractor it reads from and the allMakefile and exportFile
 * streams it writes to.
 */
public class AIX4xLbr extends Laborer
{
   // Class constants.
   //--------------------------------------------------------------
   private static final String copyright = "Licensed Material - Property of Acme \n" +
                                           "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
                                           "(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                           "restricted by GSA ADP Schedule Contract with Acme Corp.";
   /**
    * Subdirectory name made under the working directory and reported by getPlatformSubdirectory.
    */
   public final static String SUB_DIR = "aix_4x";
   public final static String EXP_EXT = ".exp";



   // Class attributes.
   //--------------------------------------------------------------
   private String    lineSep = System.getProperty("line.separator");



   // Constructors.
   //--------------------------------------------------------------
   AIX4xLbr(Contractor contractor) throws MFLaborerException
   {
      super(contractor);

      // Create a file and folder object representing a platform subdirectory.
      // If it doesn't exist, then create it.
      File subDir;
      // The working directory and subdirectory are joined with '/'; /work plus aix_4x gives
      // /work/aix_4x.
      String subDirStr = contractor.getCurrWrkDir() + "/" + SUB_DIR;
      subDir = new File(subDirStr);
      boolean subDirCreated = false;
      try
      {
         // A path that already exists is accepted as is; mkdir makes a single level and returns
         // false instead of throwing, so the parent must exist beforehand.
         if(subDir.exists())
            subDirCreated = true;
         else
            subDirCreated = subDir.mkdir();
      }
      catch (SecurityException se)
      {
         // The unchecked SecurityException is turned into the checked MFLaborerException; the
         // cause is dropped.
         throw new MFLaborerException("A security exception has occurred in AIX4XLbr");
      }
      // If the path could not be made, construction fails, so no instance is left without its
      // subdirectory.
      if(!subDirCreated)
         throw new MFLaborerException("Unable to make required subdirectory in AIX4XLbr");

   } // End constructor AIX4xLbr



   // Accessors.
   //--------------------------------------------------------------
   public String getPlatformSubdirectory() { return SUB_DIR; }



   // Class methods.
   //--------------------------------------------------------------
   void handleCompileCode(byte[] code) throws MFException
   {
      // Codes are matched on their first three bytes only, with each test stopping at the first
      // mismatch; an array too short for the bytes a test reads throws
      // ArrayIndexOutOfBoundsException. 'cop' inserts the current compile options.
      if( code[0] == 'c' && code[1] == 'o' && code[2] == 'p' )
      {
         try
         {
            insertOptions(contractor.getCurrCompileOptions());
         }
         catch (MFException mfe)
         {
            throw mfe;
         }
      }
      else if( code[0] == 's' && code[1] == 'n' && code[2] == 'm' )
      {
         // 'snm' prints the current source name with nothing added around it.
         allMakefile.print(contractor.getCurrSource());
      }
      else if( code[0] == 't' && code[1] == 'a' && code[2] == 'b' )
      {
         allMakefile.print("\t");
      }
      else if( code[0] == 's' && code[1] == 'c' && code[2] == 'd' )
      {
         allMakefile.print(contractor.getCurrSrcWExt());
      }
      else if( code[0] == 's' && code[1] == 'd' && code[2] == 'p' )
      {
         // 'sdp' prints dependencies separated by one space with none after the last, so [x.h,
         // y.h, z.h] gives 'x.h y.h z.h'; null writes nothing.
         Vector currSrcDeps = contractor.getCurrSrcDeps();
         if( currSrcDeps == null )
            return;

         for( int i = 0; i < currSrcDeps.size(); i++ )
         {
            allMakefile.print((String)currSrcDeps.elementAt(i));
            if(i<(currSrcDeps.size()-1))
               allMakefile.print(" ");
         }
      }
      else if( code[0] == 'i' && code[1] == 'n' && code[2] == 'p' )
      {
         Vector currIncPaths = contractor.getCurrIncPaths();
         if( currIncPaths == null )
            return;

         // The backslash, line break and tab are written only when there is at least one path, so
         // an empty list leaves the current make line untouched.
         if( currIncPaths.size() > 0 )
         {
            allMakefile.println("\\");
            allMakefile.print("\t");
         }

         for( int i = 0; i < currIncPaths.size(); i++ )
         {
            // Paths become '-I<path> ' each, for example [src] gives '-Isrc ' with its trailing
            // space.
            allMakefile.print("-I" + (String)currIncPaths.elementAt(i) + " ");
         }
      }
      else
      {
         // An unknown code prints a notice to standard output and writes nothing to the makefile.
         System.out.println("Unhandled makefile compile code!!");
      }
   } // End handleCompileCode



   /**
    * Emits an 'include <name>' line per element in order; null or empty input writes no lines.
    */
   void handleIncludeList(Vector includes) throws MFException
   {
      if(includes == null)
         return;

      for(int i=0; i<includes.size(); i++)
      {
         allMakefile.println("include "+includes.elementAt(i));
      }
   }



   /**
    * Dispatches link-template codes the same way handleCompileCode does. 'lop' inserts the current
    * link options.
    */
   protected void handleLinkCode(byte[] code) throws MFException
   {
      if( code[0] == 'l' && code[1] == 'o' && code[2] == 'p' )
      {
         try
         {
            insertOptions(contractor.getCurrLinkOptions());
         }
         catch (MFException mfe)
         {
            throw mfe;
         }
      }
      else if( code[0] == 'l' && code[1] == 'n' && code[2] == 'm' )
      {
         allMakefile.print(contractor.getCurrLinkName());
      }
      else if( code[0] == 't' && code[1] == 'a' && code[2] == 'b' )
      {
         allMakefile.print("\t");
      }
      else if( code[0] == 'l' && code[1] == 'k' && code[2] == 'l' )
      {
         // 'lkl' starts a continued, tab-indented line and writes '-l<lib> ' per library; [c, dl]
         // gives '-lc -ldl '.
         Vector currLinkLibs = contractor.getCurrLinkLibs();
         if( currLinkLibs == null )
            return;

         if( currLinkLibs.size() > 0 )
         {
            allMakefile.println("\\");
            allMakefile.print("\t");
         }

         for( int i = 0; i < currLinkLibs.size(); i++ )
         {
            allMakefile.print("-l" + (String)currLinkLibs.elementAt(i) + " ");
         }
      }
      else if( code[0] == 'o' && code[1] == 'b' && code[2] == 'j' )
      {
         // 'obj' writes '<name>.o ' per object, so [a, b] gives 'a.o b.o '.
         Vector currLinkObjs = contractor.getCurrLinkObjs();
         if( currLinkObjs == null )
            return;

         if( currLinkObjs.size() > 0 )
         {
            allMakefile.println("\\");
            allMakefile.print("\t");
         }

         for( int i = 0; i < currLinkObjs.size(); i++ )
         {
            allMakefile.print((String)currLinkObjs.elementAt(i) + ".o ");
         }
      }
      else if( code[0] == 'l' && code[1] == 'i' && code[2] == 'p' )
      {
         // 'lip' writes '-L<path> ' per library path after the same continuation.
         Vector currLibPaths = contractor.getCurrLibPaths();
         if( currLibPaths == null )
            return;

         if( currLibPaths.size() > 0 )
         {
            allMakefile.println("\\");
            allMakefile.print("\t");
         }

         for( int i = 0; i < currLibPaths.size(); i++ )
         {
            allMakefile.print("-L" + (String)currLibPaths.elementAt(i) + " ");
         }
      }
      else if( code[0] == 'c' && code[1] == 'm' && code[2] == 'p' )
      {
         // 'cmp' delegates to the inherited handleCompiling.
         handleCompiling();
      }
      else
      {
         System.out.println("Unhandled makefile link code!!");
      }
   } // End handleLinkCode



   /**
    * Writes all modules on one line, each followed by a space, then ends the line; null modules
    * writes nothing, but an empty vector still ends the line.
    */
   void handleModList(Vector modules,
                      Vector moduleTypes) throws MFException
   {
      if(modules == null)
         return;

      for( int i = 0; i < modules.size(); i++ )
      {
         // moduleTypes is indexed in step with modules, so it must be non-null and at least as
         // long, with non-null String entries.
         String moduleType = (String) moduleTypes.elementAt(i);
         String moduleName = null;
         if(moduleType.equals("lib"))
         {
            // Modules typed lib are written as shared-object names, so module foo gives 'libfoo.so
            // '; other types keep the bare name.
            moduleName = ("lib"+modules.elementAt(i)+".so ");
            allMakefile.print(moduleName);
         }
         else
            allMakefile.print((String)modules.elementAt(i)+" ");
      }
      
      allMakefile.println();
   } // End handleModList


   
   /**
    * 'exp' writes one export per line to exportFile, each led by a space, so [start] gives '
    * start'; null exports write nothing.
    */
   protected void handleXCode(byte[] code) throws MFException
   {
      if( code[0] == 'e' && code[1] == 'x' && code[2] == 'p'  )
      {
         Vector currExports = contractor.getCurrExports();
         if(currExports == null)
            return;

         for(int i=0; i<currExports.size(); i++)
         {
            exportFile.println(" "+(String)currExports.elementAt(i));
         }
      }
      else
      {
         System.out.println("Unhandled makefile export code!!");
      }
   } // End handleXCode



   void openTemplateCFile()
   {
      // The compile template is loaded with the system class loader; a missing resource leaves
      // templateCFile null, unchecked here.
      templateCFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/aix4xlibcmp.tpl");
   } // End openTemplateCFile



   protected void openTemplateLFile()
   {
      // Library link template, sharing templateLFile with openTemplateXLFile.
      templateLFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/aix4xliblnk.tpl");
   }



   void openTemplateMFile()
   {
      templateMFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/aix4xmak.tpl");
   }



   /**
    * Executable compile template, sharing templateCFile with openTemplateCFile; the later call
    * wins.
    */
   void openTemplateXCFile()
   {
      templateCFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/aix4xexecmp.tpl");
   }



   protected void openTemplateXFile()
   {
      // Export template, read into templateXFile.
      templateXFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/aix4xlibexp.tpl");
   }



   protected void openTemplateXLFile()
   {
      // Executable link template; it overwrites whatever openTemplateLFile left in templateLFile.
      templateLFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/aix4xexelnk.tpl");
   }


}
