/*
 * Drives makefile generation by streaming template files and expanding '%' codes, leaving the
 * platform-specific output to subclasses. buildMakefile opens the output makefile and the main
 * template, then createMakefile copies template text through and, at each '%', reads the next
 * three bytes as a code: 'inc' and 'all' go to the subclass, while 'lnk' starts handleLinking,
 * which walks the Contractor's modules, fills a link template for each and, for libraries, an
 * export template. A subclass's link-code handler may in turn call handleCompiling to walk the
 * current module's sources. Text between codes is buffered and printed just before each code is
 * expanded, so the output keeps template order; every stage steps through the same Contractor's
 * cursors.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

abstract class Laborer
{
//-----------------------------------------------------------------
// Statics
//-----------------------------------------------------------------
private static final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

//-----------------------------------------------------------------
// Instance Data
//-----------------------------------------------------------------
protected PrintWriter exportFile;
/**
 * Makefile being written; openMakefile opens it and only buildMakefile closes it, after every
 * stage has printed into it.
 */
protected PrintWriter allMakefile;
/**
 * Main template, read once by createMakefile.
 */
protected InputStream templateMFile;
/**
 * Link template of the current module, reopened by handleLinking for every module.
 */
protected InputStream templateLFile;
/**
 * Compile template, reopened by handleCompiling for every source file.
 */
protected InputStream templateCFile;
/**
 * Export template, reopened for every library module.
 */
protected InputStream templateXFile;
/**
 * Supplies all names, options and lists, and also holds the module and source cursors the stages
 * step through.
 */
protected Contractor contractor;
protected String lineSep;
/**
 * Leading directory that createSubSubDir takes from the makefile name, or empty; openExportFile
 * puts it into export file paths.
 */
protected String _dir;

Laborer(Contractor parent)
{
    contractor = parent;
    lineSep = System.getProperty("line.separator");
    // Starts empty, so openExportFile adds no directory until createSubSubDir finds a '/' in a
    // name.
    _dir = "";
}
    
/**
 * Prints a whole line to standard output.
 */
protected void P(String s)
{
    System.out.println(s);
}
    
/**
 * Order matters: the makefile must be open before any stage prints into it, and closing it at the
 * end flushes what the PrintWriter still holds.
 */
public void buildMakefile()
    throws MFException
{
    openMakefile();
    openTemplateMFile();
	
    createMakefile();

    allMakefile.close();
}
    
protected void createMakefile()
    throws MFException
{
    byte b;
    ByteArrayOutputStream bs;
    int i = 0;
	
    bs = new ByteArrayOutputStream();
	
    /* Read from the template stream until an end of file and handle
     * codes where they are found.  We need special code to avoid
     * buffering when we encounter a '%' because buffering this byte
     * will cause strings which we buffer just before the '%'
     * to be handled out of their normal sequence.
     */
    while (true)
        {
            try
                {
                    // Reads one byte at a time; -1 marks the end of the template.
                    int read = templateMFile.read();
                    if (read == -1) break;
                    // The byte 0x1A is skipped and never reaches the output.
                    if (read == 0x1A) continue;
                    b = (byte)read;
                }
            catch (EOFException eofe)
                {
                    break;
                }
            catch (IOException ioe)
                {
                    System.out.println(
                        "Laborer::createMakefile() - IOException <"+ioe+">"
		    );
                    break;
                }
		    
            // Plain text collects in bs until a code marker arrives.
            if (b != '%')
                {
                    bs.write(b);
                    continue;
                }
		    try
			{
			    // For template text 'X = %all', 'X = ' is printed here, and handleCode then writes
			    // the module list right after it.
			    allMakefile.print(new String(bs.toString("UTF8")));
			    bs.reset();
			}
		    catch (UnsupportedEncodingException uee)
			{
			}
		// The three bytes after '%' form the code, e.g. '%lnk' gives {'l','n','k'}; no separator
		// is consumed, so the next byte read is ordinary text again.
		byte code[] = new byte[3];
            try
                {
		    code[0] = (byte)templateMFile.read();
                    code[1] = (byte)templateMFile.read();
                    code[2] = (byte)templateMFile.read();
                }
            catch (EOFException eofe)
                {
                    break;
                }
            catch (IOException ioe)
                {
                    System.out.println(
                        "Laborer::createMakefile() - IOException <"+ioe+">"
		    );
                    break;
                }
            handleCode(code);
            i++;
            }
	try
	    {
		// Prints the text after the last code, up to the end of the template.
		allMakefile.print(new String(bs.toString("UTF8")));
		bs.close();

	    }
	catch(Exception exception)
	    {
	    }
    
}/*-----------  end createMakefile()  -----------*/
    
    
    
/**
 * Splits a name at its first '/', makes the leading part as a directory under baseDir if absent,
 * stores it in _dir and returns the rest; a name with no '/' clears _dir and comes back unchanged.
 * E.g. 'sub/app' with baseDir /w/HP-UX makes /w/HP-UX/sub, sets _dir to 'sub' and returns 'app';
 * for 'a/b/c' only 'a' is made and 'b/c' is returned.
 */
public String createSubSubDir(
    String strName,
    String baseDir
	)
    throws MFLaborerException
{
    boolean retVal;
    int j;
    if ( (j = strName.indexOf("/")) == -1 )
        {
            _dir = "";
            return(strName);
        }
	
    String s = strName.substring(0,j);
    _dir = s;
	
    String remS = strName.substring(j+1);
	
    String p = baseDir+"/"+s;
    File f = new File(p);
	
    try
        {
            if (f.exists())
                {
                    retVal = true;
                }
            else
                {
                    // baseDir itself must already exist, as mkdir makes only this one level.
                    retVal = f.mkdir();
                }
        }
    catch (SecurityException e)
        {
            throw new MFLaborerException("A security exception has occurred "+
                                         "in createSubSubDir()");
        }
	
    if (!retVal)
        {
            throw new MFLaborerException("Unable to make required " +
                                         "subsubdirectory in "+baseDir);
        }
	
    return(remS);

}/*-----------  end createSubSubDir()  -----------*/
    
    
    
/**
 * Subclasses name the platform directory under the working directory; openMakefile and
 * openExportFile build their paths from it.
 */
public abstract String getPlatformSubdirectory();
    
    
/**
 * Default export file suffix, overridden by subclasses that need another.
 */
public String getExportExtension()
{
    return(".exp");
    
}/*-----------  end getExportExtension()  -----------*/
    
    
/**
 * Dispatch for codes in the main template; only 'inc', 'all' and 'lnk' are known here, any other
 * code is reported and skipped.
 */
private void handleCode(byte b[])
    throws MFException
{
    /*-----------------------------------------------------------------
       include files list
      -----------------------------------------------------------------*/
    if (b[0] == 'i' && b[1] == 'n' && b[2] == 'c')
        {
            handleIncludeList( contractor.getIncludeList() );
        }
		
    /*-----------------------------------------------------------------
       list of module names
      -----------------------------------------------------------------*/
    else if (b[0] == 'a' && b[1] == 'l' && b[2] == 'l')
        {
            // Module names and their types are passed as two parallel lists.
            handleModList( contractor.getModList(), contractor.getTypeList() );
        }
		
    /*-----------------------------------------------------------------
       linking codes
      -----------------------------------------------------------------*/
    else if (b[0] == 'l' && b[1] == 'n' && b[2] == 'k')
        {
            // The whole per-module link section is expanded at this point of the main makefile.
            handleLinking();
        }
		
    /*-----------------------------------------------------------------
       none of these, then it is unhandled
      -----------------------------------------------------------------*/
    else
        System.out.println("Unhandled makefile code!!");
	
}/*-----------  end handleCode()  -----------*/
    
    
/**
 * Expands one three-byte code from a compile template; handleCompiling calls it once per code.
 */
abstract void handleCompileCode(byte b[])
    throws MFException;
    
    
/**
 * Runs the compile template once per source of the current module, picking the library or
 * executable template from the module's type. It steps the contractor's source cursor with
 * firstSrc, moreSrc and nextSrc, so handleCompileCode reads the current source from the
 * contractor. Text left in bs after one pass is not lost: it is printed ahead of the next pass's
 * first code, or at the very end.
 */
protected void handleCompiling()
    throws MFException
{
    int i = 0;
    byte b;
    ByteArrayOutputStream bs;
    bs = new ByteArrayOutputStream();
    String type = null;
        
    // The type is read once, from the module that is current when compiling starts.
    if( contractor.getCurrType().equals("lib") )
        type = new String("lib");
    else
        type = new String("exe");
            
    /* Get each source file that is part of this module.  For
     * each source file, get codes from the template and replace
     * with the corresponding data.
     */
    for (contractor.firstSrc(); contractor.moreSrc(); contractor.nextSrc())
        {
            // The template is reopened for each source, because the previous pass read it to the
            // end and closed it.
            if( type.equals("lib") ) {
                openTemplateCFile();
            } else {
                openTemplateXCFile();
            }
            while (true)
                {
                    try
                        {
                            int read = templateCFile.read();
                            if (read == -1) break;
                            // The byte 0x1A is skipped here as in the main template.
                            if (read == 0x1A) continue;
                            b = (byte)read;
                        }
                    catch (EOFException eofe)
                        {
                            break;
                        }
                    catch (IOException ioe)
                        {
                            System.out.println(
                                "Laborer::handleCompiling() - IOException <"+ioe+">"
				);
                            break;
                        }
				
                    if (b != '%')
                        {
                            bs.write(b);
                            continue;
                        }
				    try
					{
					    // Buffered text goes out before the code is expanded, keeping template
					    // order.
					    allMakefile.print(new String(bs.toString("UTF8")));
					    bs.reset();
					}
				    catch(UnsupportedEncodingException uee)
					{
					}
				byte bt[] = new byte[3];
                    try
                        {
			    bt[0] = (byte)templateCFile.read();
                            bt[1] = (byte)templateCFile.read();
                            bt[2] = (byte)templateCFile.read();
                        }
                    catch (EOFException eofe)
                        {
                            break;
                        }
                    catch (IOException ioe)
                        {
                            System.out.println(
                                "Laborer::handleCompiling() - IOException <"+ioe+">"
				);
                            break;
                        }
                    // bt holds the three bytes after '%', e.g. 'sdp' for the source's
                    // dependencies.
                    handleCompileCode( bt );
                }
            try
                {
                    // The stream is closed after each pass; a failure to close ends the walk over
                    // the remaining sources.
                    templateCFile.close();
                }
            catch (IOException ioe)
                {
                    System.out.println(
                        "Laborer::handleCompiling() - IOException <"+ioe+">"
			);
                    break;
                }
			
            i++;
        }
    try
	{
	    // Prints the text after the last code of the final pass.
	    allMakefile.print(new String(bs.toString("UTF8")));
	    bs.close();
	}
    catch(Exception exception)
	{
	}
}/*-----------  end handleCompiling()  -----------*/
    
    
/**
 * Writes the main template's include section from the contractor's include list.
 */
abstract void handleIncludeList(Vector f)
    throws MFException;
    
    
/**
 * Expands one code from a link template, called for each code while handleLinking fills the
 * current module's section.
 */
protected abstract void handleLinkCode(byte b[])
    throws MFException;
    
    
/**
 * Walks every module with the contractor's module cursor (firstMod, notDone, nextMod), filling the
 * library or executable link template into allMakefile; for 'lib' modules it also fills the export
 * template into a separate export file named after the module's entry. Makefile text and export
 * text use separate buffers, bs and xb, because they go to different writers.
 */
void handleLinking()
    throws MFException
{
    byte b;
    ByteArrayOutputStream bs;
    int i = 0;
    ByteArrayOutputStream xb = new ByteArrayOutputStream();	/* export stuff */
	
    bs = new ByteArrayOutputStream();
	
    /* Goes through all the module names and deals with each one
     * separately.
     */
    for (contractor.firstMod(); contractor.notDone(); contractor.nextMod())
        {
            // Any type other than 'lib' uses the executable link template.
            if( contractor.getCurrType().equals("lib") ) {
                openTemplateLFile();
            } else {
                openTemplateXLFile();
            }
		
            /* We want to use the link template file, so open it.  Replace
             * linkcodes we find as we go.
             */
            while (true)
                {
                    try
                        {
                            int read = templateLFile.read();
                            if (read == -1) break;
                            if (read == 0x1A) continue;
                            b = (byte)read;
                        }
                    catch (EOFException eofe)
                        {
                            break;
                        }
                    catch (IOException ioe)
                        {
                            System.out.println(
			                      getClass().getName()+
			                      ": an exception occurred while reading a " +
			                      "template file!!"
				);
                            break;
                        }
			
                    if (b != '%')
                        {
                            bs.write(b);
                            continue;
                        }
				    try
					{
					    allMakefile.print(new String(bs.toString("UTF8")));
					    bs.reset();
					}
				    catch(UnsupportedEncodingException uee)
					{
					}
				byte bt[] = new byte[3];
                    try
                        {
                            bt[0] = (byte)templateLFile.read();
                            bt[1] = (byte)templateLFile.read();
                            bt[2] = (byte)templateLFile.read();
                        }
                    catch (EOFException eofe)
                        {
                            break;
                        }
                    catch (IOException ioe)
                        {
                            System.out.println(
			                      getClass().getName()+
			                      ": an exception occurred while reading " +
			                      "codes from a template file!!"
				);
                            break;
                        }
                    // A 'cmp' code may expand the compile stage for this module here.
                    handleLinkCode( bt );
                }
                  
            /*-------------------------------------------------------------
            . For libraries, we also want to produce an exports file.
            .-------------------------------------------------------------*/
            if( contractor.getCurrType().equals("lib") )
                {
                    // openExportFile builds the export path from the platform directory, _dir, the
                    // module's entry name and the export suffix.
                    openTemplateXFile();
                    openExportFile( contractor.getCurrEnt() );
                } else {
                    // Executable modules get no export file, so the next module starts at once.
                    continue;
                }
		
            /* Read the export template file and replace %*** codes.
             */
            while (true)
                {
                    try
                        {
                            int read = templateXFile.read();
                            if (read == -1) break;
                            if (read == 0x1A) continue;
                            b = (byte)read;
                        }
                    catch (EOFException eofe)
                        {
                            break;
                        }
                    catch (IOException ioe)
                        {
                            System.out.println(
			                      getClass().getName()+
			                      ": an exception occurred while reading a " +
			                      "template file!!"
				);
                            break;
                        }
			
                    if (b != '%')
                        {
                            // Export text is buffered in xb, apart from bs, so it never reaches
                            // the makefile.
                            xb.write(b);
                            continue;
                        }
					    try
						{
						    // Buffered export text is written before the code is expanded.
						    exportFile.print(new String(xb.toString("UTF8")));
						    xb.reset();
						}
					    catch(UnsupportedEncodingException uee)
						{
						}
				byte bb[] = new byte[3];
                    try
                        {
                            bb[0] = (byte)templateXFile.read();
                            bb[1] = (byte)templateXFile.read();
                            bb[2] = (byte)templateXFile.read();
                        }
                    catch (EOFException eofe)
                        {
                            break;
                        }
                    catch (IOException ioe)
                        {
                            System.out.println(
				getClass().getName()+
				": an exception occurred while reading " +
				"codes from a template file!!"
				);
                            break;
                        }
                    // Expands the code into exportFile through the subclass.
                    handleXCode( bb );
                }
        
            try
                {
                    templateXFile.close();
                    // Export text after the last code is written before the file is closed, so
                    // each library's export file is complete before the next module begins.
                    exportFile.print(new String(xb.toString("UTF8")));
                    exportFile.close();
                    xb.close();
                }
            catch (IOException ioe)
                {
                }
		
        }
    try
	{
	    // bs can still hold text after the last code of the final module; it is printed here.
	    allMakefile.print(new String(bs.toString("UTF8")));
	    bs.close();
	}
    catch(Exception exception)
	{
	}

}/*-----------  end handleLinking()  -----------*/
    
    
/**
 * Prints the module names for the main template's 'all' code; v and t are the parallel name and
 * type lists.
 */
abstract void handleModList(Vector v, Vector t)
    throws MFException;
    
    
/**
 * Expands codes from the export template into exportFile.
 */
protected abstract void handleXCode(byte b[])
    throws MFException;
    
    
//-----------------------------------------------------------------------
// Protected methods
//-----------------------------------------------------------------------

protected void insertOptions(Vector v)
    throws MFException
{
    // Default layout: a tab before the options and a tab after the closing continuation.
    insertOptions(v, "\t", "\t");
}/*  end insertOptions()  */
    
    
/**
 * Prints nothing for a null or empty list; otherwise ends the current line with a backslash,
 * prints s, then each option followed by a space, e.g. [-O, -g] with a tab gives a backslash,
 * newline, tab and '-O -g '.
 */
protected void insertOptions(Vector v, String s)
    throws MFException
{
	
    if (v == null) return;
    if (v.size() == 0) return;
	
    allMakefile.println("\\");
    allMakefile.print(s);
	
    /* Output each option in the list followed by a space.
     */
    for (int i=0; i < v.size(); i++)
        {
            allMakefile.print(((String)v.elementAt(i))+" ");
        }
    
}/*-----------  end insertOptions()  -----------*/
    
    
/**
 * Like the two-argument form, then ends that line with another backslash and prints e, so template
 * text after the code continues on a fresh line; e.g. [-O] gives a backslash, newline, tab, '-O '
 * and a backslash, newline and tab.
 */
protected void insertOptions(Vector v, String s, String e)
    throws MFException
{
    // The check here also keeps the closing continuation from being printed for an empty list.
    if (v == null) return;
    if( v.size() == 0 ) return;
	
    insertOptions( v, s );
    allMakefile.println("\\");
    allMakefile.print(e);
    
}/*-----------  end insertOptions()  -----------*/
    
    
/**
 * Each open method assigns a fresh stream to its template field; the compile and link stages call
 * them again for every source or module.
 */
abstract void openTemplateCFile();
    
    
protected abstract void openTemplateLFile();
    
    
abstract void openTemplateMFile();
    
    
/**
 * Executable compile template, stored in templateCFile like the library one.
 */
abstract void openTemplateXCFile();
    
    
protected abstract void openTemplateXFile();
    
    
/**
 * Executable link template, stored in templateLFile like the library one.
 */
protected abstract void openTemplateXLFile();
    
    
/**
 * Builds <workdir>/<platform dir>/[<_dir>/]<fileName><suffix>, e.g. /w, HP-UX, _dir 'sub', name
 * 'ent' and '.exp' give /w/HP-UX/sub/ent.exp. An IOException while creating the file is caught and
 * leaves exportFile as it was.
 */
protected void openExportFile(String fileName)
{
    String s = null;
    try
        {
            s = contractor.getCurrWrkDir()+"/"+getPlatformSubdirectory();
            s += "/";
            // _dir is non-empty only after createSubSubDir found a '/' in the makefile name.
            if( !_dir.equals("") )
                s += _dir+"/";
            String nameExt = new String(s+fileName+getExportExtension());
            exportFile = new PrintWriter(new FileOutputStream(nameExt));
        }
    catch (IOException ioe)
        {
        }
    
}/*-----------  end openExportFile()  -----------*/
    
    
/**
 * Creates <workdir>/<platform dir>/<makefile name>.mak, first making any directory the name begins
 * with; e.g. name 'sub/app' under /w makes /w/HP-UX/sub and writes /w/HP-UX/sub/app.mak.
 */
protected void openMakefile()
    throws MFException
{
    String nameExt = null;
    try
        {
            String sName = contractor.getMFName();
            String wDir = contractor.getCurrWrkDir()+"/"+getPlatformSubdirectory();
            // Called for its effects only: it makes the leading directory and sets _dir for later
            // export files, while the full name, slash included, is reused below.
            createSubSubDir(sName, wDir);
		
            nameExt =
                contractor.getCurrWrkDir()+"/"+getPlatformSubdirectory()+
                "/"+
                contractor.getMFName()+".mak";
						    
            allMakefile = new PrintWriter(new FileOutputStream(nameExt));
        }
    catch (IOException ioe)
        {
            // Failing to open the makefile stops generation with an MFException, unlike a failure
            // on an export file.
            throw new MFException("Error opening makefile.  Msg is:\n"+
                                  "    <"+ioe+">");
        }
    
}/*-----------  end openMakefile()  -----------*/
    
    
/**
 * Prints without a newline, unlike P.
 */
protected void p(String s)
{
    System.out.print(s);
}
    
}
