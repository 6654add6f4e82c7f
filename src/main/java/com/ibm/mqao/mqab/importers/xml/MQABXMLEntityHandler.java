package com.ibm.mqao.mqab.importers.xml;

import com.ibm.xml.framework.ParserState;
import com.ibm.xml.framework.XMLDeclRecognizer;
import com.ibm.xml.framework.XMLEntityHandler;
import com.ibm.xml.framework.XMLReader;
import com.ibm.xml.internal.DefaultEntityHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Wraps a DefaultEntityHandler and passes every call to it, changing only createReader, which
 * retries a file that was not found under each added directory.
 */
public class MQABXMLEntityHandler implements XMLEntityHandler {

  /**
   * XML Entity Handler Interface implementation
   */

  private static final String copyright =
    "Licensed Material - Property of Acme \n" +
    "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

  /**
   * Class name
   */
  private static final String CLASS_NAME = "MQABXMLEntityHandler";


  /*-----------------------------------------------------------------------
  **
  **                          INSTANCE DATA
  **
  **-----------------------------------------------------------------------*/

  /**
   * Turn on local debug
   */
  protected final static boolean DEBUG = true;
  
  /**
   * A vector of additional directories to search for file
   * if it cant be found using the absolute or relative
   * pathname specified.
   */
  private Vector xDirectories = new Vector(5, 5);
  
  /**
   * Default entity handler we also use
   */
  private DefaultEntityHandler xDEH = null;


  /*-----------------------------------------------------------------------
  **
  **                          PUBLIC INTERFACE
  **
  **-----------------------------------------------------------------------*/

  /**
   * Create one
   */
  public MQABXMLEntityHandler (ParserState pstate) {
    xDEH = new DefaultEntityHandler (pstate);
  }

  /**
   * Add an additional directory to search for external entities
   */
  public void addDirectory (String dirName) {
    // Directories are tried in the order added and duplicates are not removed, so a repeated
    // directory is simply checked again.
    xDirectories.addElement (dirName);
  }

  /**
   * Adds a new XML Declaration recognizer.
   *
   * @param recognizer
   *		New XML Declaration recognizer to add.
   */
  public void addRecognizer(XMLDeclRecognizer recognizer) {
    xDEH.addRecognizer (recognizer);
  }


  /**
   * Get a reader for @p source.  If the file cannot be found, the
   * additional directories are searched for it.
   */
  public XMLReader createReader (InputSource source, 
  		                     boolean parseTextDecls) throws Exception {
    String METHOD_NAME = "createReader";

    XMLReader reader = null;

    try {
      // Only FileNotFoundException starts the directory search; any other failure from the default
      // handler is passed straight to the caller.
      reader = xDEH.createReader(source, parseTextDecls);
    }
    catch (FileNotFoundException fex) {
      // The specified pathname could not be opened.
      // An empty input source object is created to be populated from the result 
      // of interrogating the system ID and checking various candidate directories
      // we know about in an attempt to locate the file
      InputSource internal = new InputSource();
      // Only the encoding is carried over; the public ID and any byte or character stream in the
      // source are not copied into the retry source.
      internal.setEncoding (source.getEncoding());

      if (DEBUG) 
        System.out.println ("MQABXMLEntityHandler::createReader: Directories " + 
          xDirectories);

      // Find filename partial path
      String sID       = source.getSystemId();
      String cwd       = System.getProperty("user.dir");
      cwd              = cwd.replace('\\', '/');
      String fileName  = null;
      // This throws NullPointerException when the source has no system ID.
      int    startFile = sID.indexOf(cwd);
      
      if (startFile != -1) {
        // cwd is part of inbound system Id, trim it off
        fileName = sID.substring(startFile + cwd.length() + 1);
      }
      else {
      	 // need to assume that full path probably used and locate start of filename
      	 startFile = sID.indexOf('/');  // TODO: Fix for windows support
      	 fileName  = sID.substring(startFile + 1);
      }
        
      if (DEBUG) {
        System.out.println("MQABXMLEntityHandler::createReader: Caught FileNotFoundException for [" + sID + "]");
        System.out.println("MQABXMLEntityHandler::createReader: The current directory is [" + cwd + "]");
        System.out.println("MQABXMLEntityHandler::createReader: The base filename is [" + fileName + "]");
      }

      // Each pass tries the current relative name in every directory, then drops one leading path
      // element; a/b.xml is tried, then b.xml, and the loop ends when no '/' is left.
      while (true) {
        // Try each directory in turn as a prefix path
        Enumeration dirEnum = xDirectories.elements();

        while (dirEnum.hasMoreElements()) {
          String dirName = (String)dirEnum.nextElement();

          if (DEBUG) {
            System.out.println("MQABXMLEntityHandler::createReader: FAIMECFG directory [" + dirName + "]");
          }

          String tryFN = dirName;
          
          // Build the file path and name for this dir and try it out
          if (!tryFN.endsWith(File.separator)) {
            // Joins with the platform separator, while the relative name keeps its '/' separators.
            tryFN += File.separator;
          }
            
          tryFN += fileName;
          
          File    tryFile   = new File(tryFN);
          // Only a readable file is accepted; a missing or unreadable file both fall through to
          // the next directory.
          boolean canAccess = tryFile.canRead();

          if (canAccess) {
            if (DEBUG) 
              System.out.println("MQABXMLEntityHandler::createReader: Re-attempting createReader with [" + 
                tryFN + "]");
            
            // "embed" the file path in a new input source object and ask the default handler to try again
            internal.setSystemId(tryFN);
            // A failure here is not caught, so it reaches the caller instead of the original
            // FileNotFoundException.
            reader = xDEH.createReader(internal, parseTextDecls);
            return reader;
          }
          else {
            // File could not be accessed in this directory
            if (DEBUG) 
              System.out.println("MQABXMLEntityHandler::createReader: [" + fileName + 
                                 "] not found in directory [" + dirName + "].");
          }
        }

        // No match found here. Strip the leading directory name 
        // (if possible) to try again.
        int startFile2 = fileName.indexOf('/');  // TODO: Fix for windows support
        
        if (startFile2 != -1) {
          // There is a "/" in the filename. Strip the leading element and try again.
          fileName = fileName.substring(startFile2 + 1);
        }
        else {
          // leave original file not found exception for throw
          throw fex;
        }

      } // while forever
                
    }
    // Reached only when the first createReader succeeded; every path out of the catch block either
    // returns or throws.
    return reader;
  }


  /**
   * Call this when the provided input source is completely done.
   */
  public void endInputSource (InputSource source) {
    xDEH.endInputSource (source);
  }


  /**
   * Expand system ID.
   */
  public int expandSystemId (int xmlChar) {
    return xDEH.expandSystemId (xmlChar);
  }


  /**
   * Returns the entity resolver used by the entity handler.
   *
   * @return The entity resolver used by the entity handler.
   */
  public EntityResolver getEntityResolver() {
    return xDEH.getEntityResolver();
  }


  /**
   * Prepares the XML entity handler for use.
   *
   * @param pstate		Parser state for this entity handler.
   */    
  public void reset (ParserState pstate) {
    // Only the wrapped handler is reset; the added directories stay for the next parse.
    xDEH.reset (pstate);
  }


  /**
   * Resolve an entity when the parser encounters an entity reference.  
   */
  public InputSource resolveEntity (int refLine, int refColm) throws Exception {
    return xDEH.resolveEntity (refLine, refColm);
  }


  /**
   * Sets the entity resolver used by the entity handler.
   *
   * @param resolver
   *		The entity resolver to use.
   */    
  public void setEntityResolver (EntityResolver resolver) {
    xDEH.setEntityResolver (resolver);
  }


  /**
   * Called when the provided input source is started.
   */
  public void startInputSource (InputSource source) {
    xDEH.startInputSource (source);
  }
  
} // MQABXMLEntityHandler
