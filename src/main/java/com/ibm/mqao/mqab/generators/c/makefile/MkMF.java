package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 This class eases the job of creating a makefile.

 This class reads a configuration file which contains all of
 the information needed to guide the creation of the makefile(s)
 and passes that information to a Contractor.
 The main method in this class is the build() method because
 it runs the show and causes the makefile to be created.
 */
public class MkMF
{

 private static final String copyright =
   "Licensed Material - Property of Example Corp " +
   "\nExample Corp MQSeries Adapter Builder Version 1.0 - " +
   "5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. " +
   "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
   "\nrestricted by GSA ADP Schedule Contract with Example Corp.";

 /**
   The name of the configuration file which
   contains the MkMF parameters.
  */
 private String cfgFile;

 /**
   The configuration file being read.
  */
 private FileInputStream theFile;

 /**
   Creates a new MkMF object.
  */
 MkMF()
   {
   }

 /**
   Creates a new MkMF object.

   @param cfgFile The name of the configuration file
   which contains the MkMF parameters
  */
 MkMF(String cfgFile)
   {
     this.cfgFile = cfgFile;
   }

 /**
   Passes a parameter to the Contractor

   @param key The string representing the parameter
   @param value The value associated with the given parameter
   @param theUtility The utility which will receive the parameter data
  */
 private void addParm(String key, String value, Contractor theUtility)
   {
     // Keys are case sensitive and unknown keys are ignored silently; only PLATFORM, COMPILER and
     // MF_TYPE values go through decode.
     if (key.equals("PLATFORM"))
       theUtility.setPlatform(decode(value));
     else if (key.equals("COMPILER"))
       theUtility.setCompiler(decode(value));
     else if (key.equals("MAKE_IT"))
       if(value.equals("NO_UPDATE"))
         theUtility.resetUpdateFlag();
       else
         theUtility.setUpdateFlag();
     else if (key.equals("MF_BASENAME"))
       theUtility.setBaseName(value);
     else if (key.equals("MF_TYPE"))
       theUtility.setType(decode(value));
     else if (key.equals("WRK_DIR"))
       theUtility.setWrkDir(value);
     else if (key.equals("ENTITY"))
       theUtility.setEntityName(value);
     else if (key.equals("INCL"))
       theUtility.addInclude(value);
     else if (key.equals("SRC_FILE"))
       theUtility.addSource(value);
     else if (key.equals("HDR_FILE"))
       theUtility.addHeader(value);
     else if (key.equals("EXP_METH"))
       theUtility.addExport(value);
     else if (key.equals("LINK_LIB"))
       theUtility.addLibrary(value);
     else if (key.equals("INCL_PATH"))
       theUtility.addIncludePath(value);
     else if (key.equals("LIB_PATH"))
       theUtility.addLibPath(value);
     else if (key.equals("AS4_OBJLIB"))
       theUtility.setObjLib(value);
     else if (key.equals("AS4_SRCF"))
       theUtility.setSrcFile(value);
     else if (key.equals("AS4_SRVPGM_SFLIB"))
       theUtility.setSrvPgmSrcFileLib(value);
     else if (key.equals("AS4_MOD_SFLIB"))
       theUtility.setCModSrcFileLib(value);
     else if (key.equals("AS4_SRVPGM_SFNAME"))
       theUtility.setSrvPgmSrcFile(value);
     else if (key.equals("AS4_LIBTYPE"))
       theUtility.setLibType(value);
     else if (key.equals("AS4_BNDDIR"))
       theUtility.addBndDir(value);
     else if (key.equals("ADD_COMPILE_OPT"))
       theUtility.addCompileOption(value);
     else if (key.equals("ADD_LINK_OPT"))
       theUtility.addLinkOption(value);
   }

 /**
   Performs the main function of the class which is to read the
   configuration file and to build the associated makefile(s).
  */
 public void build()
   throws MFException
   {
     // Without a file name the build returns early and only prints a message; no exception is
     // thrown.
     if (cfgFile == null)
       {
         System.out.println("MkMF::build() - No config file has been specified!!  Function aborted.");
         return;
       }
     try
       {
         theFile = new FileInputStream(cfgFile);
       }
     catch(FileNotFoundException fnfE)
       {
         System.out.println("MkMF::build() - The file <" + cfgFile + "> cannot be found." +
           "  Function terminates.");
         return;
       }
     // One buffer for each line; a line longer than 4096 bytes overruns it and throws an
     // ArrayIndexOutOfBoundsException.
     byte[] nextChar = new byte[4096];
     int i;
     int end;
     String inLine;
     Contractor theUtility = new Contractor();
     while (true)
       {
         // Each *END block starts a new specification; addSpec hands the finished one to the
         // Contractor.
         theUtility.newSpec();
         while (true)
           {
             // Read one line, byte by byte, up to a line feed or end of file
             i = 0;
             do
               try
                 {
                   // On end of file read returns -1, which as a byte is also -1 and ends the loop.
                   nextChar[i++] = (byte)theFile.read();
                 }
               catch (IOException ioE)
                 {
                   System.out.println("IOException in MkMF::build().  Function terminates!!");
                   return;
                 }
             while (i!=0 && nextChar[i-1]!=-1 && nextChar[i-1]!=10);
                 // The line is taken without its terminator, the line feed or the end of file.
                 inLine = new String(nextChar, 0, i - 1);
             // The end of the file ends the configuration as *ENDCFG does.
             if (nextChar[i-1] == -1 && inLine.trim().length() == 0)
               inLine = "*ENDCFG";
             if (inLine.indexOf((int)'\n') < 0)
               {
                 end = inLine.indexOf((int)'\r');
               }
             else if (inLine.indexOf((int)'\r') < 0)
               {
                 end = inLine.indexOf((int)'\n');
               }
             else
               {
                 // Ends the line at whichever of CR or LF comes first, so CRLF, LF and lone CR
                 // endings all work.
                 end = (inLine.indexOf((int)'\n') < inLine.indexOf((int)'\r')) ?
                   inLine.indexOf((int)'\n') :
                   inLine.indexOf((int)'\r');
               }
             if (end >= 0)
               inLine = inLine.substring(0, end);
             inLine = inLine.trim();
             // Blank lines and lines starting with '#' are skipped.
             if (inLine.length() == 0 ||
               inLine.charAt(0) == '#')
               continue;
             else if (inLine.equals("*ENDCFG"))
               {
                 try
                   {
                     theUtility.build();
                   }
                 catch(MFLibsException moE)
                   {
                     System.out.println(moE.getMessage());
                   }
                 catch(MFLaborerException mfE)
                   {
                     System.out.println(mfE.getMessage());
                   }
                 return;
               }
             else if (inLine.equals("*END"))
               {
                 try
                   {
                     theUtility.addSpec();
                   }
                 catch(MFException mE)
                   {
                     System.out.println(mE.getMessage());
                     return;
                   }
                 break;
               }
             // The text is split at the first '=', so the value may itself contain '='; the key is
             // not trimmed, so spaces around it break matching.
             end = inLine.indexOf('=');
             if(end >= 0)
               {
                 String theKey = inLine.substring(0, end);
                 String theValue = inLine.substring(end + 1, inLine.length());
                 addParm(theKey, theValue, theUtility);
               }
           }
       }
   }

 /**
   Performs the main function of the class which is to read the
   configuration file and to create the associated makefile(s).

   @param cfg The name of the configuration file

   @exception MFException if an unexpected condition is detected.
  */
 public void build(String cfg)
   throws MFException
   {
     setCfgFile(cfg);
     build();
   }

 /**
   This method translates the coded values extracted from the config file
   into values usable in the building process.

   @param code Coded value extracted from config file

   @return The translated value or original code
   if no translation is needed
  */
 private String decode(String code)
   {
     // Codes that are not recognised are returned unchanged, so literal values still pass through.
     if(code.equals("PLAT_AIX"))
       return MFParms.PLAT_AIX;
     else
     if(code.equals("PLAT_SOLARIS"))
       return MFParms.PLAT_SOLARIS;
     else
     if(code.equals("PLAT_NT"))
       return MFParms.PLAT_NT;
     else
     if(code.equals("COMP_MSVC5"))
       return MFParms.COMP_MSVC5;
     else
     if(code.equals("COMP_MSVC6"))
       return MFParms.COMP_MSVC6;
     else
     if(code.equals("PLAT_HP"))
       return MFParms.PLAT_HP;
     else
     if(code.equals("PLAT_AS400"))
       return MFParms.PLAT_AS400;
     else if(code.equals("COMP_325"))
       return MFParms.COMP_325;
     else if(code.equals("COMP_4X"))
       return MFParms.COMP_4X;
     else if(code.equals("COMP_31"))
       return MFParms.COMP_31;
     else if(code.equals("COMP_DEFAULT"))
       return MFParms.COMP_DEFAULT;
     else if(code.equals("LIB_TYPE"))
       return MFParms.LIB_TYPE;
     else if(code.equals("EXE_TYPE"))
       return MFParms.EXE_TYPE;
     else
       return code;
   }

 /**
   Sets the name of the configuration file
   which contains the MkMF parameters.

   @param cfg The configuration file
  */
 public void setCfgFile(String cfg)
   {
     cfgFile = cfg;
   }

}
