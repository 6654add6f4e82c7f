/*
 * Builds two hand-made MFParms sets, a library and then an executable, hands each one to a single
 * Contractor through addParms, and then calls print and build on that Contractor. Each set is
 * filled in the same order. Platform, compiler, base name, type and entity name come first, then
 * the lists of includes, include and library paths, libraries and link options, and last the
 * per-source headers, exports and compile options. Source-level calls sit in try blocks that print
 * any MFSourceException and carry on. A failing addParms ends the run before anything is printed
 * or built.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

/**
 * Test driver that builds makefiles from hand-made parameter sets.
 **/
public class MnMFParms
{
    private final static String copyright = "Licensed Material - Property of Acme \n" +
      "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Acme Corp. 2000 - " +
      "All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or " +
      "disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";

  public
  static
  void
  main( String[] argv )
  {
      // test code

      Contractor contractor = new Contractor();

      MFParms info = new MFParms();

      info.setPlatform( "hp");
      info.setCompiler( "null" );
      info.setBaseName( "mfBase");
      info.setType( "lib" );
      info.setEntityName( "myLib2" );
      info.setObjLib( "ObjLib2" );

      info.addInclude( "fmprj.mac" );
      info.addInclude( "fmprj3.mac" );
      
      info.addIncludePath("c:\\xyz" );
      info.addIncludePath("c:\\xyz\\abc" );
      
      info.addLibPath( "c:\\def" );
      info.addLibPath( "c:\\ghi\\jkl" );
      
      info.addLibrary( "lib4" );
      info.addLibrary( "lib5" );
      // Here a second argument is passed with the library name, while lib4 and lib5 use the
      // one-argument form.
      info.addLibrary( "lib6", "static" );
      
      info.addLinkOption( "/Q+2" );
      info.addLinkOption( "/Xs2" );	

      // The header and export calls made before any addSource are each tried on their own. An
      // MFSourceException from either is printed, and setup still goes on to the source block.
      try
      {
          info.addHeader( "source1_1.h" );
      }
      catch( MFSourceException mfse )
      {
          System.out.println( mfse.getMessage() );
      }
      
      try
      {
          info.addExport( "exp1_1" );
      }
      catch( MFSourceException mfse )
      {
          System.out.println( mfse.getMessage() );
      }

      // The calls in this block run in order, so if one throws, the rest of the block is skipped.
      // The partly filled MFParms is still passed to addParms below.
      try
      {
          info.addSource( "source1a.c" );
          info.addHeader( "source1a_1.h" );
          info.addHeader( "source1a_2.h" );
          info.addExport( "exp1a_1" );
          info.addExport( "exp1a_2" );
          info.addCompileOption( "/Aa2" );
          info.addCompileOption( "-v2" );
          
          info.addSource( "source2a.c");
          info.addHeader( "source2a_1.h" );
          // The two-argument forms name the source that a header, export or option is added to.
          // source1a.c is named again below after source2a.c has been added, and source3a.c and
          // source4a.c first appear through these forms.
          info.addHeader( "source2a.c",   // src
                    "source2a_2.h" );   // hdr
          info.addExport( "exp2a_1" );
          
          info.addHeader( "source1a.c",   // src
                    "source1a_3.h" );   // hdr
          info.addExport( "source1a.c",   // src
                    "exp1a_3" );
          
          info.addHeader( "source3a.c",   // src
                    "source3a_1.h" );   // hdr
          info.addExport( "exp3a_1" );
          info.addHeader( "source3a_2.h" );   // hdr
          
          info.addExport( "source4a.c",   // src
                    "exp4a_1" );
          info.addHeader( "source4a_1.h" );   // hdr
          info.addExport( "exp4a_2" );
          
          info.addCompileOption( "source2a.c", "/Aa2" );
          info.addCompileOption( "-v2" );          
      }
      catch( MFSourceException mfse )
      {
          System.out.println( mfse.getMessage() );
      }

      try 
      {
      
          // If this fails, the message is printed and main returns, so neither the second set nor
          // print and build are reached.
          contractor.addParms( info );
      }
      catch (MFException mfi)
      {
       System.out.println( mfi.getMessage() );
      return;
      }

      // A fresh MFParms keeps the executable's entries apart from the library set already handed
      // to the Contractor; this set has no object library.
      info = new MFParms();

      info.setPlatform( "hp");
      info.setCompiler( "null" );
      info.setBaseName( "mfBase");
      info.setType( "exe" );
      info.setEntityName( "exe1" );

      info.addInclude( "fmprj.mac" );
      info.addInclude( "fmprj2.mac" );
      
      info.addIncludePath("c:\\xyz" );
      info.addIncludePath("c:\\xyz\\abc" );
      
      info.addLibPath( "c:\\def" );
      info.addLibPath( "c:\\ghi\\jkl" );
      
      info.addLibrary( "lib4" );
      info.addLibrary( "lib2" );
      info.addLibrary( "lib3", "static" );

      info.addLinkOption( "/Q+" );
      info.addLinkOption( "/Xs" );	

      try
      {
          info.addSource( "source1b.c" );
          info.addHeader( "source1b_1.h" );
          info.addHeader( "source1b_2.h" );
          info.addExport( "exp1b_1" );
          info.addExport( "exp1b_2" );
          info.addCompileOption( "/Aa2" );
          info.addCompileOption( "-v2" );
          
          info.addSource( "source2b.c");
          info.addHeader( "source2b_1.h" );
          info.addHeader( "source2b.c",   // src
                    "source2b_2.h" );   // hdr
          info.addExport( "exp2b_1" );
          
          info.addHeader( "source1b.c",   // src
                    "source1b_3.h" );   // hdr
          info.addExport( "source1b.c",   // src
                    "exp1b_3" );
          
          info.addHeader( "source3b.c",   // src
                    "source3b_1.h" );   // hdr
          info.addExport( "exp3b_1" );
          info.addHeader( "source3b_2.h" );   // hdr
          
         info.addExport( "source4b.c",   // src
                   "exp4b_1" );
          info.addHeader( "source4b_1.h" );   // hdr
          info.addExport( "exp4b_2" );
          
          info.addCompileOption( "source2b.c", "/Aa2" );
          info.addCompileOption( "-v2" );
      }
      catch( MFSourceException mfse )
      {
          System.out.println( mfse.getMessage() );
      }
      
   
      try
      {
          contractor.addParms( info );
      }
      catch (MFException mfi)
      {
          System.out.println( mfi.getMessage() );
          return;
      }
      
      // print runs before build, between two console markers. The handlers list MFLibsException
      // and MFLaborerException ahead of MFException, and anything not caught here propagates out
      // of main.
      try
      {
          System.out.println( "Begin execution of print" );
          contractor.print();
          System.out.println( "End execution of print" );
          contractor.build();
      }
      catch( MFLibsException mfli )
      {
          System.out.println( mfli.getMessage() );
      }
      catch( MFLaborerException mfle )
      {
          System.out.println( mfle.getMessage() );
      }
      catch( MFException mfe )
      {
          System.out.println( mfe.getMessage() );
      }
  }
}
