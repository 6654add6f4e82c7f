/*
 * Command-line entry point that builds makefiles from the one config file named as its only
 * argument, passing that path to MkMF and printing any MFException that build raises.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

/**
 * Test driver that builds makefiles from a config file.
 **/
public class MnMkMF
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
      // Zero arguments or more than one both end the run with a usage message, before any MkMF is
      // created.
      if( argv.length != 1 )
      {
          System.out.println( "You must enter the name of the config file " +
            "to use for building makefiles.  Program exits!" );
          return;
      }

      MkMF mf = new MkMF( argv[0] );
      
      try
      {
          mf.build();
      }
      catch( MFException mfe )
      {
          System.out.println( "MFException: <" + mfe + ">" );
      }
  }      
}
