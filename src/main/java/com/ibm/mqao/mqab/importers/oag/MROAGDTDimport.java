/*
 * Pre-processes an OAG DTD hierarchy after the base DTD import. Each externally referenced segment
 * file is copied with certain AMOUNT., DATETIME., OPERAMT., QUANTITY. and TEMPRATURE. parameter
 * entities turned into generated element and attribute-list declarations, and each DTD file in the
 * tree is copied with its entity references pointed at those copies. importDTD runs the base
 * import and then postProcess, which walks the tree through the recursive modifyFileForSegments
 * (calling preProcessSegments and replaceDTDEntity) and ends with reReplaceDTDEntity. The methods
 * share _origFiles, the list of names already handled, and name every copy as the original name
 * plus '.' plus this object's hashCode(), so getFilesToDelete can rebuild the same names later.
 */
package com.ibm.mqao.mqab.importers.oag;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.mqao.mqab.importers.xml.MQABParser;
import com.ibm.mqao.mqab.importers.xml.MRDTDimport;
import com.ibm.mqao.mqab.importers.xml.MRImportConstants;
import com.ibm.mqao.mqab.importers.c.metamodel.DBException;
import com.ibm.mqao.mqab.importers.c.metamodel.DuplicateException;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.EntityDecl;
import com.ibm.xml.parser.Parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;

//---------------------------
// Class: MROAGDTDimport
//---------------------------
public class MROAGDTDimport extends MRDTDimport implements IMRPropertyConstants, MRImportConstants
{
  //=================
  // OBJECT DATA
  //=================

  private String _modifiedOagisSegments = null;    // fn for the results of the pre-procesing
  /**
   * Filled by postProcess and modifyFileForSegments; a name is added only when absent, so each
   * appears once.
   */
  private Vector _modifiedFiles = new Vector(); // name of each rebuilt segment file
  /**
   * Acts as the visited set: preProcessSegments returns early for a name already here, and
   * reReplaceDTDEntity and getFilesToDelete derive every copy name from these entries.
   */
  private Vector _origFiles = new Vector();     // original DTD files already processed
  private DTD _modifiedDTD = new DTD();
  private String _newFileName = ""; // the name of rebuilt file.

  //================
  // CLASS DATA
  //================

  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Prefix of the progress and error messages printed to standard output.
   */
  private static final String CLASS_NAME =
      "com.ibm.mqao.mqab.importers.oag.MROAGDTDimport";

  private static final boolean DEBUG = true;
  
  
  //===================
  // OBJECT METHODS
  //===================

  public MROAGDTDimport(DevelopmentModel model, Element importTemplate)
  {
    super(model, importTemplate);
  }
  
  
  /**
   * Returns copy names, not paths, derived from _origFiles.
   */
  public Vector getFilesToDelete()
  {
    Vector list = new Vector();

    // _origFiles holds the original DTD files; their processed copies
    // carry this object's hash code as a suffix.
    int itr = _origFiles.size();
    // Walks from the last entry to the first; e.g. with _origFiles [seg.dtd, main.dtd] and
    // hashCode 42 the list is [main.dtd.42, seg.dtd.42], so the root file added last by
    // postProcess comes first.
    for(--itr; itr >= 0; itr--)
    {
      list.addElement((String)_origFiles.elementAt(itr) + "." + hashCode());
    }

    return list;
  }

  public DTD getModifiedDTD() { return _modifiedDTD; }
  
  public String getNewFile() { return _newFileName; }

  public String getSourceLanguage() { return "oag"; }

  /**
   * Checked failures from postProcess are only written as debug trace, so the caller sees no
   * exception and getNewFile keeps returning "" if the failure came before it was set; an
   * IllegalArgumentException from a missing resource key is not caught here.
   */
  public void importDTD()
  {
    super.importDTD();
    
    try
    {
      postProcess();
    }
    catch (IOException e)
    {
      Trace.getTraceObject().logNamedDebugTrace(this, "importDTD()", 
                                                e.toString());
    }
    catch (DBException e)
    {
      Trace.getTraceObject().logNamedDebugTrace(this, "importDTD()", 
                                                e.toString());
    }
    catch (DuplicateException e)
    {
      Trace.getTraceObject().logNamedDebugTrace(this, "importDTD()", 
                                                e.toString());
    }
  }

  /** 
   * This method rebuilds a DTD file so that its external entity references
   * point at the pre-processed copies of the referenced files.
   * This routine recursively descends the hierarchy.
   * 
   * @param dtdFile the file describing the DTD or hierarchy.
   * @return String, the name of the file that contains the DTD.
   */
  protected String modifyFileForSegments(String dtdFile) throws DBException,
                                                                DuplicateException,
                                                                IllegalArgumentException,
                                                                IOException, 
                                                                FileNotFoundException
  {
    final String METHOD_NAME = "modifyFileForSegments(String)";

    Vector nestedFileList = new Vector();
    // lookForLocalFile is the path actually opened; it switches to the canonical path under
    // _dirName only when dtdFile does not exist as given.
    String lookForLocalFile = dtdFile;
    File nested = new File(dtdFile);
    String dtdName = dtdFile;
            
    // Check the default dir 

    if (!nested.exists())
    {
      // Falls back to the import directory; if neither location exists the FileNotFoundException
      // ends the whole recursion.
      nested = new File(_dirName, dtdName);
      if (!nested.exists())
        throw new FileNotFoundException("Unable to find file <" + dtdName + 
                                        ">");
      lookForLocalFile = nested.getCanonicalPath();
    }
    
    MQABParser up1 = new MQABParser(dtdFile);
    // _dirName is handed to the parser only when it is non-null and non-empty.
    if (_dirName != null && !_dirName.equals(""))
      up1.addDirectory(_dirName);

    DTD temp = ((Parser)up1).readDTDStream(new FileReader(lookForLocalFile));
    Enumeration dt2 = temp.getParameterEntityEnumeration();
      
    // First pass: every parameter entity with a system id gets its segment copy written before
    // this file is rewritten; getSystemId throwing NullPointerException is treated like an
    // internal entity.
    while(dt2.hasMoreElements())
    {
      String systemId = null;
      EntityDecl ee = (EntityDecl)dt2.nextElement();
      try { systemId = ee.getSystemId(); }
      catch (NullPointerException e) { }
      if (systemId != null)
      {
        preProcessSegments(systemId);
      }
    }

    //DEBUG:
    BufferedWriter bob = new BufferedWriter(new FileWriter("dbgout.txt", true));
    // Appends to dbgout.txt in the working directory this file's name, each external entity's bare
    // name, then a closing line and a blank line.
    bob.write("fileName: " + dtdFile);
    bob.newLine();
    bob.flush();

    // A fresh enumeration is needed because the first pass used up the previous one.
    dt2 = temp.getParameterEntityEnumeration();
    while (dt2.hasMoreElements())
    {
      EntityDecl ed = (EntityDecl)dt2.nextElement();
      // Internal entities have no system id and are skipped.
      String systemId = null;
      String publicId = null;
      try { systemId = ed.getSystemId(); }
      catch (NullPointerException npe) { }
      
      try { publicId = ed.getPublicId(); }
      catch (NullPointerException npe) { }

      if (systemId != null)
      {
        // File.getName drops any directory part, so dtd/seg.dtd is compared and recursed into as
        // seg.dtd.
        File f = new File(systemId);

        boolean alreadySeen = false;
        // By now _origFiles also holds every system id the first pass handed to
        // preProcessSegments.
        for (int i = 0; i < _origFiles.size(); i++)
        {
          if (((String)_origFiles.elementAt(i)).equals(f.getName()))
          {
            alreadySeen = true;
            break;
          }
        }
        
        if (!alreadySeen)
          nestedFileList.addElement(f.getName());
        
        bob.write(f.getName());
        bob.newLine();
        bob.flush();
      }
    }
    
    bob.write("Leaving fileName: " + dtdFile);
    bob.newLine();
    bob.newLine();
    bob.flush();
    bob.close();

    // Pairs of (original name, rebuilt name) to substitute in this file.
    String replacement[][] = new String[nestedFileList.size()][2];
    // Rows are filled from the top by replacements, so unused rows keep null in column 0, which is
    // where replaceDTDEntity stops reading.
    int replacements = 0;
    for (int i = 0; i < nestedFileList.size(); i++)
    {
      replacement[i][0] = null;
      String replacedName = 
        modifyFileForSegments((String)nestedFileList.elementAt(i));
      // If no change was made, then we don't bother making a reference 
      // in the file:
      if (replacedName != nestedFileList.elementAt(i))
      {
        // Records the pair to substitute in this file, e.g. (seg.dtd, seg.dtd.42) with hashCode
        // 42.
        replacement[replacements][0] = (String)nestedFileList.elementAt(i);
        replacement[replacements][1] = replacedName;
        replacements++;
        
        if (_modifiedFiles.contains(replacedName) == false)
          _modifiedFiles.addElement(replacedName);
      }
    }
    
    // The caller receives this file's copy name, so a parent file substitutes its reference with
    // that name.
    return replaceDTDEntity(dtdFile, replacement);
  }

  /**
   * Needs _dtdFile set by the base import; the root name is added to _origFiles only after the
   * recursion, so reReplaceDTDEntity also rewrites the root's copy, and _newFileName is set last,
   * so it stays unchanged if any step throws.
   */
  public void postProcess() throws DBException, DuplicateException, 
                                   IOException, 
                                   FileNotFoundException
  {
    final String METHOD_NAME = "postProcess()";
    String fn = modifyFileForSegments(_dtdFile);
    if (_modifiedFiles.contains(fn) == false)
      _modifiedFiles.addElement(fn);
    _origFiles.addElement(_dtdFile); // we need this again
    reReplaceDTDEntity();
    _newFileName = fn;
  }

  /**
   * Writes a copy of one segment file named name + '.' + hashCode() in the working directory; each
   * name is handled at most once per importer because it enters _origFiles before any reading,
   * even if the copy then fails.
   */
  protected void preProcessSegments(String oagisSegmentName) throws 
                                                    FileNotFoundException, 
                                                    IOException
  {
    final String METHOD_NAME = "preProcessSegments()";
    
    // Check to see if the SEG_ file has already been modified. 
    // If so, don't modify it.
    for (int i = 0; i < _origFiles.size(); i++)
    {
      if (((String)_origFiles.elementAt(i)).equals(oagisSegmentName))
        return;
    }
    _origFiles.addElement(oagisSegmentName);

    BufferedReader in = null;
    PrintWriter out = null;
    
    MessageFormat attFmt;
    Hashtable attTable = new Hashtable();
    // Passed as the last format argument so a pattern from the bundle can place platform line
    // breaks.
    String lineSeparator = System.getProperty("line.separator");
    String tmp;
    
    String modName = oagisSegmentName + "." + hashCode();
    
    System.out.println(CLASS_NAME + "::" + METHOD_NAME + ":" + 
                       " entered . . .");
    try
    {
      // Reads from _dirName when it is set, but always writes the copy relative to the working
      // directory.
      if ((_dirName == null) || _dirName.equals(""))
        in = new BufferedReader(new FileReader(oagisSegmentName));
      else
        in = new BufferedReader(new FileReader(_dirName + File.separator + 
                                               oagisSegmentName));
      out = new PrintWriter(new BufferedWriter(new FileWriter(modName)));
      
      // Generated declarations come from this bundle: key <noun>_ELE gives the content model and
      // <noun>_ATT an attribute-list MessageFormat pattern.
      ResourceBundle msgs = ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.xml.OAG-DTDDef");
      out.println("<!-- Temporary file create by scanning an OAG DTD, may be deleted. -->");
      out.println("");
      
      while (in.ready())
      {
        String line = in.readLine();
        
        // Returning '<' and '>' as tokens lets each declaration body be inspected alone while the
        // brackets are copied through by the final else branch; a declaration split across lines
        // is seen in pieces.
        StringTokenizer tokens = new StringTokenizer(line, "<>", true);
        
        while (tokens.hasMoreTokens())
        {
          tmp = tokens.nextToken();
          String xmlline;
          
          int letter;
          // letter + 2 skips the '%' and one following character, so "!ENTITY % AMOUNT.DOCUMENT
          // ..." yields xmlline "AMOUNT.DOCUMENT ..."; the declaration is re-emitted with one
          // space on each side of '%'.
          if (tmp.startsWith("!ENTITY") &&
              (letter = tmp.indexOf('%')) != -1)
          {
            xmlline = tmp.substring(letter + 2);
            // Segment references and external entities pass through unchanged.
            if (xmlline.startsWith("SEG_") ||
                xmlline.indexOf(" SYSTEM ") != -1)
            {
              out.print("!ENTITY % " + xmlline);
            }
            else
            {
              if (xmlline.startsWith("AMOUNT.") ||
                  xmlline.startsWith("DATETIME.") ||
                  xmlline.startsWith("OPERAMT.") ||
                  xmlline.startsWith("QUANTITY.") ||
                  xmlline.startsWith("TEMPRATURE."))
              {
                // Delimiters are returned too, so "QUANTITY.ORDERED "x"" splits into QUANTITY,
                // '.', ORDERED, ' ', and so on; a name part is taken only when more than one token
                // remains and a '.' token precedes it, and the ' ' token here just ends the
                // search.
                StringTokenizer newToken =
                  new StringTokenizer(xmlline, ". \t\n\r", true);
                String noun = null;
                String attribute = null;
                String attType = null;
                tmp = newToken.nextToken();
                noun = tmp;
                if (newToken.countTokens() > 1 &&
                    (tmp = newToken.nextToken()).charAt(0) == '.')
                {
                  attribute = newToken.nextToken();
                }
                if (newToken.countTokens() > 1 &&
                    (tmp = newToken.nextToken()).charAt(0) == '.')
                {
                  attType = newToken.nextToken();
                }
                // E.g. noun AMOUNT, attribute DOCUMENT and type T give "_AMOUNT_DOCUMENT_T";
                // without a type the suffix is left off, and with no attribute part the name ends
                // in "_null".
                String element = "_" + noun + "_" + attribute;
                if (attType != null)
                  element = element + "_" + attType;
                try
                {
                  tmp = msgs.getString(noun + "_ELE");
                  // The '<' token before this one was already printed, so this completes an
                  // element declaration and ends the line.
                  out.println("!ELEMENT " + element + " " + tmp + ">");
                }
                catch (MissingResourceException mre)
                {
                  // Unchecked, so it escapes both catch blocks below; the finally block still
                  // closes both streams.
                  throw new IllegalArgumentException("OAG-DTDDef.properties "
                                                     + "requires the "
                                                     + "definition of <"
                                                     + noun + "_ELE" + ">");
                }
                
                // Each noun's pattern is parsed once and reused from attTable for later entities
                // in the same file.
                attFmt = (MessageFormat)attTable.get(noun);
                if (attFmt == null)
                {
                  try
                  {
                    tmp = msgs.getString(noun + "_ATT");
                    attFmt = new MessageFormat(tmp);
                    attTable.put(noun, attFmt);
                  }
                  catch (MissingResourceException mre)
                  {
                    throw
                      new IllegalArgumentException("OAG-DTDDef.properties " + 
                                                   "requires the " + 
                                                   "definition " + 
                                                   "of <" + noun + "_ATT" +
                                                   ">");
                  }
                }
                // The type part becomes an enumeration, e.g. T becomes "(T)"; with none the
                // attribute is CDATA.
                if (attType == null)
                {
                  attType = "CDATA";
                }
                else
                {
                 attType = "(" + attType + ")";
                }
                out.println(attFmt.format
                          (new Object[] { element, "(" + attribute + ")",
                              attType, lineSeparator }));
                
                // return element to be substituted for the entity
                StringTokenizer newestToken = new StringTokenizer(xmlline);
                // The entity name is the first whitespace-separated word of xmlline; its original
                // replacement text is dropped for the generated element name, and the '>' token
                // that follows closes this declaration.
                tmp = newestToken.nextToken();
                out.print("<!ENTITY % " + tmp + " \"" + element + "\"");
              }
              else
              {
                out.print("!ENTITY % " + xmlline);
              }
            }
          }
          else
          {
            // Brackets and any other text are copied as they are.
            out.print(tmp);
          }
        }
        out.println();
      }
    }
    catch (FileNotFoundException fnfe)
    {
      System.out.println(CLASS_NAME + "::" + METHOD_NAME + ":" + 
                         " exiting with exception <" + fnfe + ">");
      // Rethrown with the original message wrapped; the copy may be left partly written and
      // _modifiedOagisSegments is not updated.
      throw new
        FileNotFoundException("Unable to open <" + fnfe.getMessage() + ">");
    }
    catch (IOException ioe)
    {
      System.out.println(CLASS_NAME + "::" + METHOD_NAME + ":" + 
                         " exiting with exception <" + ioe + ">");
      throw new IOException("Error reading/writing to  <" + ioe.getMessage() +
                            ">");
    }
    finally
    {
      // Each close is guarded on its own, which covers a stream that was never opened and is still
      // null.
      try { in.close(); }
      catch (Exception e2) { /* ignore */ }
      try { out.close(); }
      catch (Exception e3) { /* ignore */ }
    }
    // Reached only on success; holds the most recent copy name.
    _modifiedOagisSegments = modName; // save
  }

  /**
   * Rewrites every copy named in _origFiles so that, on each line, every original name it contains
   * is replaced by its copy name. Each file is filtered into scannerTemp in the working directory
   * and then copied back over itself.
   */
  public void reReplaceDTDEntity() throws IOException
  {
    final String METHOD_NAME = "reReplaceDTDEntity()";

    BufferedReader in = null;
    PrintWriter out = null;

    for (int i = 0; i < _origFiles.size(); i++)
    {
      try
      {
        String fnToUpdate = ((String)_origFiles.elementAt(i)) + "." + hashCode();

        String lookForLocalFile = fnToUpdate;
        File nested = new File(fnToUpdate);
        
        // The copy is looked for first in the working directory, then under _dirName.
        if (!nested.exists())
        {
          nested = new File(_dirName, fnToUpdate);
          if (!nested.exists())
            throw
            new FileNotFoundException("Unable to find file <" + fnToUpdate +
                                      ">");
          lookForLocalFile = nested.getCanonicalPath();
        }        

        in = new BufferedReader(new FileReader(lookForLocalFile));
        out = new PrintWriter(new BufferedWriter(new FileWriter("scannerTemp")));
        
        while (in.ready())
        {
          String line = in.readLine();
          
          // Search for the references in the file -- & replace if found
          for (int j = 0; j < _origFiles.size(); j++)
          {
            // indexOf finds only the first occurrence and matches any substring; e.g. with
            // hashCode 42, a line holding seg.dtd gets seg.dtd.42 in that place.
            String seg = (String)_origFiles.elementAt(j);
            int cursor = line.indexOf(seg);
            if (cursor != -1)
            {
              line = line.substring(0, cursor) +
                seg + "." + hashCode() +
                line.substring(cursor + seg.length());
            }
          }
          out.println(line);
        }
      
        in.close();
        out.close();
      
        in = new BufferedReader(new FileReader("scannerTemp"));
        // Copies the filtered text back over the copy at the path where it was found.
        out = new PrintWriter(new BufferedWriter(new FileWriter(lookForLocalFile)));
      
        while (in.ready())
        {
          out.println(in.readLine());
        }

        in.close();
        out.close();
      }
      catch (IOException ioe)
      {
        throw ioe;
      }
      finally
      {
        if (in != null) in.close();
        if (out != null) out.close();
        System.out.println(CLASS_NAME + "::" + METHOD_NAME + ":" + " exiting.");
        // Deleted after each file, whether it succeeded or not.
        File fileScannerTemp = new File("scannerTemp");
        System.out.println("Deleting: <" + fileScannerTemp.getName() + ">");
        fileScannerTemp.delete();
      }
    }
  }
  
  /**
   * Writes dtdFile + '.' + hashCode() with, on each line, the first occurrence of each original
   * name replaced by its copy name, reading pairs up to the first row whose column 0 is null, and
   * returns that copy name. The source is found as given or under _dirName, while the copy path is
   * relative to the working directory.
   */
  protected String replaceDTDEntity(String dtdFile, String[][] replacement) throws 
                                                    IOException, 
                                                    FileNotFoundException
  {
    final String METHOD_NAME = "replaceDTDEntity(String, String)";

    BufferedReader in = null;
    PrintWriter out = null;

    System.out.println(CLASS_NAME + "::" + METHOD_NAME + ":" + 
                       " entered for fn <" + dtdFile + ">");
    try
    {
      String lookForLocalFile = dtdFile;
      File nested = new File(dtdFile);
      
      if (!nested.exists())
      {
        nested = new File(_dirName, dtdFile);
        if (!nested.exists())
          throw new FileNotFoundException("Unable to find file <" + dtdFile +
                                          ">");
        // Otherwise:  no problem, we have a good file we can refer to.
        lookForLocalFile = nested.getCanonicalPath();
      }        
  
      in = new BufferedReader(new FileReader(lookForLocalFile));
      
      String fnToUpdate = dtdFile + "." + hashCode();
      out = new PrintWriter(new BufferedWriter(new FileWriter(fnToUpdate)));
      
      while (in.ready())
      {
        String line = in.readLine();
        for (int i = 0; i < replacement.length; i++)
        {
          // Rows after the filled ones are null, as modifyFileForSegments sets them up.
          if (replacement[i][0] == null)
            break;
            
          int cursor = line.indexOf(replacement[i][0]);
          if (cursor != -1)
          {
            // E.g. the pair (seg.dtd, seg.dtd.42) turns SYSTEM "seg.dtd" into SYSTEM "seg.dtd.42".
            line = line.substring(0, cursor) +
              replacement[i][1] +
              line.substring(cursor + replacement[i][0].length());
          }
        }
        out.println(line);
      }
      return fnToUpdate;
    }
    catch (IOException ioe)
    {
      throw ioe;
    }
    finally
    {
      if (in != null) in.close();
      if (out != null) out.close();

      System.out.println(CLASS_NAME + "::" + METHOD_NAME + ":" +
                         " exiting.");
    }
  }

}
