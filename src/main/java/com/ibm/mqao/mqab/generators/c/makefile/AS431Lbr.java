/*
 * Expands makefile template codes for a target whose names are written in upper case, using an
 * as4_31 subdirectory that construction creates under the working directory if needed. Compile and
 * link codes print single contractor values after toUpperCase. Link list codes join entries either
 * with ' +' continuation lines or with single spaces. Export symbols are written as EXPORT
 * SYMBOL('name') entries, and include and module lists produce no output. The openTemplate methods
 * choose the as431 resources, with the C and XC pair and the L and XL pair each sharing one stream
 * field.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.File;
import java.util.Vector;

public class AS431Lbr extends Laborer
{
   // Class constants.
   //--------------------------------------------------------------
   private static final String copyright = "Licensed Material - Property of Acme \n" +
                                           "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
                                           "(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                           "restricted by GSA ADP Schedule Contract with Acme Corp.";
   /**
    * Subdirectory name under the working directory, returned by getPlatformSubdirectory.
    */
   public final static String SUB_DIR = "as4_31";
   /**
    * Export file extension for this target, returned by getExportExtension.
    */
   public final static String EXP_EXT = ".srv";



   // Class attributes.
   //--------------------------------------------------------------
   private String    lineSep = System.getProperty("line.separator");



   // Constructors.
   //--------------------------------------------------------------
   AS431Lbr(Contractor contractor) throws MFLaborerException
   {
      super(contractor);

      // Create a file and folder object representing a platform subdirectory.
      // If it doesn't exist, then create it.
      File subDir;
      // Forms <working dir>/as4_31; for /gen that is /gen/as4_31.
      String subDirStr = contractor.getCurrWrkDir() + "/" + SUB_DIR;
      subDir = new File(subDirStr);
      boolean subDirCreated = false;
      try
      {
         // An existing path is accepted; otherwise mkdir makes one level and returns false on
         // failure, so the working directory must already exist.
         if(subDir.exists())
            subDirCreated = true;
         else
            subDirCreated = subDir.mkdir();
      }
      catch (SecurityException se)
      {
         // A SecurityException is turned into MFLaborerException without keeping the cause.
         throw new MFLaborerException("A security exception has occurred in AIX4XLbr");
      }
      // Construction fails unless the path existed or was just made.
      if(!subDirCreated)
         throw new MFLaborerException("Unable to make required subdirectory in AIX4XLbr");

   } // End constructor AS431Lbr



   // Accessors.
   //--------------------------------------------------------------
   public String getExportExtension() { return EXP_EXT; }
   public String getPlatformSubdirectory() { return SUB_DIR; }



   // Class methods.
   //--------------------------------------------------------------
   void handleCompileCode(byte[] code) throws MFException
   {
      // Codes are matched on their first three bytes. 'snm' prints the current source name in
      // upper case; each getter used with toUpperCase here must return a non-null String or a
      // NullPointerException follows.
      if( code[0] == 's' && code[1] == 'n' && code[2] == 'm' )
      {
         String name = contractor.getCurrSource();
         name = name.toUpperCase();
         allMakefile.print(name);
      }
      else if( code[0] == 'o' && code[1] == 'b' && code[2] == 'l' )
      {
         // 'obl' prints the current object library, upper-cased.
         String name = contractor.getCurrObjLib();
         name = name.toUpperCase();
         allMakefile.print(name);
      }
      else if( code[0] == 's' && code[1] == 'r' && code[2] == 'f' )
      {
         // 'srf' prints the current source file name, upper-cased.
         String name = contractor.getCurrSrcFile();
         name = name.toUpperCase();
         allMakefile.print(name);
      }
      else if( code[0] == 'c' && code[1] == 's' && code[2] == 'l' )
      {
         // 'csl' prints the value of getCurrCModSrcFileLib, upper-cased.
         String name = contractor.getCurrCModSrcFileLib();
         name = name.toUpperCase();
         allMakefile.print(name);
      }
      else
      {
         // Unknown compile codes are passed to the inherited P method instead of standard output.
         P("Unhandled makefile compile code!!");
      }
   } // End handleCompileCode



   /**
    * Writes nothing, so include lists are dropped for this target.
    */
   void handleIncludeList(Vector includes) throws MFException
   {
   } // End handleIncludeList



   protected void handleLinkCode(byte[] code) throws MFException
   {
      // 'lnm' prints the current link name in upper case.
      if( code[0] == 'l' && code[1] == 'n' && code[2] == 'm' )
      {
         String name = contractor.getCurrLinkName();
         name = name.toUpperCase();
         allMakefile.print(name);
      }
      else if( code[0] == 'o' && code[1] == 'b' && code[2] == 'l' )
      {
         String name = contractor.getCurrObjLib();
         name = name.toUpperCase();
         allMakefile.print(name);
      }
      else if( code[0] == 's' && code[1] == 's' && code[2] == 'l' )
      {
         // 'ssl' prints getCurrSrvPgmSrcFileLib upper-cased, and 'ssf' below does the same with
         // getCurrSrvPgmSrcFile.
         String name = contractor.getCurrSrvPgmSrcFileLib();
         name = name.toUpperCase();
         allMakefile.print(name);
      }
      else if( code[0] == 's' && code[1] == 's' && code[2] == 'f' )
      {
         String name = contractor.getCurrSrvPgmSrcFile();
         name = name.toUpperCase();
         allMakefile.print(name);
      }
      else if( code[0] == 'l' && code[1] == 'k' && code[2] == 'l' )
      {
         // 'lkl' writes each library upper-cased, and every entry except the last is followed by '
         // +', a line break and eight spaces; [a, b] gives 'A +' then '        B'. Null writes
         // nothing.
         Vector currLinkLibs = contractor.getCurrLinkLibs();
         if( currLinkLibs == null )
            return;

         for( int i = 0; i < currLinkLibs.size(); i++ )
         {
            String name = (String) currLinkLibs.elementAt(i);
            name = name.toUpperCase();
            allMakefile.print(name);
            if ( i < currLinkLibs.size() - 1)
            {
               allMakefile.println(" +");
               allMakefile.print("        ");
            }
         }
      }
      else if( code[0] == 'c' && code[1] == 'm' && code[2] == 'd' )
      {
         // 'cmd' joins the upper-cased entries with single spaces and no trailing space, so [m1,
         // m2] gives 'M1 M2'.
         Vector currCModsWLib = contractor.getCurrCModsWLib();
         if( currCModsWLib == null )
            return;

         for( int i = 0; i < currCModsWLib.size(); i++ )
         {
            String name = (String) currCModsWLib.elementAt(i);
            name = name.toUpperCase();
            allMakefile.print(name);
            if ( i < currCModsWLib.size() - 1)
            {
               allMakefile.print(" ");
            }
         }
      }
      else if( code[0] == 'l' && code[1] == 'k' && code[2] == 'd' )
      {
         // 'lkd' uses the same ' +' continuation layout as 'lkl'.
         Vector currLinkBNDDIRs = contractor.getCurrLinkBNDDIRs();
         if( currLinkBNDDIRs == null )
            return;

         for( int i = 0; i < currLinkBNDDIRs.size(); i++ )
         {
            String name = (String) currLinkBNDDIRs.elementAt(i);
            name = name.toUpperCase();
            allMakefile.print(name);
            if ( i < currLinkBNDDIRs.size() - 1)
            {
               allMakefile.println(" +");
               allMakefile.print("        ");
            }
         }
      }
      else if( code[0] == 'c' && code[1] == 'm' && code[2] == 'p' )
      {
         // 'cmp' hands control to the inherited handleCompiling.
         handleCompiling();
      }
      else
      {
         System.out.println("Unhandled makefile link code!!");
      }
   } // End handleLinkCode



   /**
    * Writes nothing, so module lists are ignored for this target.
    */
   void handleModList(Vector modules,
                      Vector moduleTypes) throws MFException
   {
   } // End handleModList


   
   /**
    * 'exp' writes '    EXPORT    SYMBOL('name')' for each export, keeping the symbol's case. Line
    * breaks go only between entries, so no break follows the last one. Null exports write nothing.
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
            String sym = (String) currExports.elementAt(i);
            exportFile.print("    EXPORT" +
                              "    " + "SYMBOL('" + sym + "')");
            if ( i < currExports.size() - 1 )
            {
               exportFile.println();
            }
         }
      }
      else
      {
         System.out.println("Unhandled makefile export code!!");
      }
   } // End handleXCode



   void openTemplateCFile()
   {
      // Loads the compile template from the system class path; a missing resource leaves
      // templateCFile null.
      templateCFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/as431libcmp.tpl");
   } // End openTemplateCFile



   protected void openTemplateLFile()
   {
      // Library link template, sharing templateLFile with openTemplateXLFile.
      templateLFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/as431liblnk.tpl");
   }



   void openTemplateMFile()
   {
      templateMFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/as431mak.tpl");
   }



   void openTemplateXCFile()
   {
      // Executable compile template in templateCFile; whichever of this and openTemplateCFile runs
      // last decides the stream.
      templateCFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/as431execmp.tpl");
   }



   protected void openTemplateXFile()
   {
      // Export template read into templateXFile.
      templateXFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/as431libsrv.tpl");
   }



   protected void openTemplateXLFile()
   {
      // Executable link template, replacing any stream openTemplateLFile left in templateLFile.
      templateLFile = ClassLoader.getSystemResourceAsStream ("com/ibm/mqao/mqab/generators/c/makefile/as431exelnk.tpl");
   }


}
