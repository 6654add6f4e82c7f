package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
   This class extends ProgressInd to export the workspace, its flows and
   its MRProjects into a zip file while reporting progress.
 */
public class ExportToZip  extends ProgressInd 
  {
  // Refered to Model object to access elements
  private BaseModel model =null;
  // The workspace file
  private File wksFile = null;
  // The generated export file
  private File exportFile = null;
  //The target export file
  private FileOutputStream file = null;
  //The zip output stream
  private ZipOutputStream zip = null;
  // A relative path 
  private String relPath =null;
  // A list of MRProjects to include in export
  private Hashtable msgSetList = new Hashtable();
  // A list of files which are to be excluded from export zip
  private HashSet excludedFiles = null;

  // --------------------------------------------------------------------------------------
  // Constants for EXPORT 
  // --------------------------------------------------------------------------------------
  public static final String     EXCLUDE_SEROBJ = "repository/BaseRsrcHash.ser";

  // An internal handle to this instance
  protected static ExportToZip xInstance = null;

  //  Name of the resource bundle containing message text
  private static String    EXPORT_MESSAGE_BUNDLE = "com.ibm.mqao.mqab.ExportMessages";

/**
 * Class constructor used to establish excluded paths list.
 */
public ExportToZip()
  {
  try
    {
    // Relative path, so it is resolved against the process working directory.
    ObjectInputStream in = new ObjectInputStream(new FileInputStream(EXCLUDE_SEROBJ));
  	// The serialized set holds zip entry names that addFileToZip skips.
  	excludedFiles = (HashSet)in.readObject();
  	in.close();
    }
  catch (Exception e)
    {
    // A missing or unreadable exclusion file means nothing is excluded rather than failing
    // construction.
    excludedFiles = new HashSet();
    }
  }

  /**
   * Writes the provided file to the zip under the given entry name.
   * Directories are expanded and their contents added instead.
   * @param  file to write into zip
   * @param  entry name, relative path
   * @param  comment, may be null
   */
  public void addFileToZip(File      thisFile, 
                           String    entryFilterName,
                           String    comment) throws FileNotFoundException, Exception, ProgressCancel
    {
    // Cancellation is checked once per file or directory; the exception unwinds the traversal to
    // process, which closes the zip.
    if (isCancelled())
      {
      throw new ProgressCancel();
      }
    // advance progress
    setCurrent(getCurrent() + 1);
    updateProgress();
    //Process File
    String filePath = thisFile.getPath();
    byte data[] = new byte[1024];
    int count;
    //If we have a directory, add its contents
    if (thisFile.isDirectory()) 
      { 
      GeneralMessage msg = new GeneralMessage(entryFilterName);
      updateMsgList(msg, false);
      // The directory's path is passed on, so its children get entry names relative to relPath as
      // well.
      resolveFile(filePath, null);
      return;
      }
    //Check file for exclusion path pattern and do not process if found
    if(excludedFiles.contains(entryFilterName))
        return;

    //Extract filename to display to progress bar
    updateMsgProgress(filePath.substring(Math.max(0, filePath.lastIndexOf(File.separator))));
    ZipEntry zipEntry = new ZipEntry(entryFilterName);
    FileInputStream fi = new FileInputStream(thisFile);
    BufferedInputStream origin = new BufferedInputStream(fi);
    if (comment != null) 
      {
      zipEntry.setComment(comment);
      }
    zip.putNextEntry(zipEntry);
    // read returns -1 only at end of stream; a zero count writes nothing.
    while ((count = origin.read(data)) >= 0) 
      {
      zip.write(data, 0, count);
      }
    // The stream is not closed if a read or write throws.
    origin.close();
    zip.closeEntry();
    }

  //Performs final actions, and closes the zip stream
  public void closeZip() throws Exception
    {
    // Closing the zip stream also closes the FileOutputStream it wraps.
    zip.close();
    this.close();
    }

  /**
   * Returns the maximum length of this task.
   * @return int length of task
   */
  public int getMaxLength()
    {
    // The length is computed once, while it still holds -1, and cached.
    if (getLengthOfTask() == -1) 
      {
      //Sets the number of work units from the COMPLETETASK message
      ElementVector esp = model.getElementsByTagName("MRProjectRef");
      int length = 0;
      // The step count comes from the COMPLETETASK message; -1 counts as zero steps.
      int mlength = getMessage("COMPLETETASK");
      if (mlength == -1 ) 
        {
        mlength =0;
        }
      setLengthOfTask(length+mlength);
      }
    return getLengthOfTask();
    }

  /**
   * Returns the minimum length of this task.
   * @return int length of task
   */
  public int getMinLength()
    {
    return 0;
    }

  /**
   * Prepares the export of the workspace into the target file.
   */
  public void initialize(File targetFile,
                         File workSpaceFile, 
                         BaseModel modelRef)
    {
      setMessages(ResourceBundle.getBundle(EXPORT_MESSAGE_BUNDLE));
      model = modelRef;
      wksFile = workSpaceFile;
      // Paths are built with the platform's separator, and resolveFile cuts relPath's length off
      // each file path to make entry names.
      this.relPath = "." + File.separator + "repository" + File.separator + "development" + File.separator;
      exportFile = targetFile;
      prepare(ProgressInd.PROGRESS__DESC, ProgressInd.PROGRESS_NODISPLAY);
    }

  /**
   * Process the export
   */
  public void process()
    {
    ToolkitApplication application = ToolkitApplication.getToolkitApplication();

    try
      {
      // An existing target file is overwritten.
      file = new FileOutputStream(exportFile);
      zip = new ZipOutputStream(file);
      zip.setLevel(Deflater.BEST_COMPRESSION);
      ElementVector esp = model.getElementsByTagName("MRProjectRef");
      for (int i = 0; i< esp.getLength();i++) 
        {
        Element currElement = esp.item(i);
        // Projects listed in the workspace are keyed by href; resolveMessages adds any further
        // projects that messages refer to.
        msgSetList.put(currElement.getAttribute("href"),currElement);
        }

      // Resolve reference to the workspace, and export/save
      String wpath = wksFile.getPath();
      // The workspace is stored under its bare file name; a path with no separator keeps its whole
      // name.
      String wfile = wpath.substring(wpath.lastIndexOf(File.separator)+1);
      setCurrent("WORKSPACE");
      GeneralMessage msg = new GeneralMessage(getMessage());
      updateMsgList(msg, false);
      addFileToZip(wksFile, wfile, "WorkSpace");

      msg = new GeneralMessage(wfile);
      updateMsgList(msg, false);

      // Resolve the flows of the workspace
      resolveFlows();

      // Resolve included MRProjects within workspace and dependent Flows in export
      setCurrent("MRProject");
      msg = new GeneralMessage(getMessage());
      updateMsgList(msg, false);
      resolveProjects();
      // Projects are exported last because traversing the flows can add more projects to
      // msgSetList.
      closeZip();
      return;
      }//end try
    // If processing cancelled during zip process, close and force zip save
    catch (ProgressCancel e)
      {
      // A cancelled export still closes the zip, keeping the entries written so far.
      try
        {
        closeZip();
        }
      catch (Exception ignore){}
      }
    // Report the failure and close the zip
    catch(Exception ex)
      {
      handleException(ex);
      try
        {
        closeZip();
        }
      catch (Exception e){} 
      // Errors are recorded in the message list after the zip is closed.
      setMessage(ProgressInd.PROGRESS_EXCEPTION);
      updateMsgList(ex);
      }
    }

  /**
   * Adds the flows of the given adapter collection to the zip file,
   * together with the navigators they reference.
   * @param  adapter collection tag name
   * @param  cache of already exported flows
   * @return number of adapter references found
   */
  public int resolveAdapterFlows (String sFlow, Hashtable flowCache) throws FileNotFoundException, IOException, ProgressCancel, Exception 
    {
    String sAdapter   = null;
    int iElem       = 0;
    // The adapter name is the tag minus its "Collection" suffix; "MQSourceAdapterCollection" gives
    // "MQSourceAdapter", and children are read from "MQSourceAdapterRef".
    sAdapter = sFlow.substring(0,sFlow.lastIndexOf("Collection"));
    ElementVector esp = model.getElementsByTagName(sFlow);
    if (esp.getLength() > 0) 
      {
      // Only the first collection element of this tag in the model is read.
      NodeList childEl = (esp.item(0)).getElementsByTagName((sAdapter + "Ref"));
      iElem = childEl.getLength();
      if (iElem > 0) 
        {
        setCurrent(sAdapter);
        GeneralMessage msg = new GeneralMessage(getMessage());
        updateMsgList(msg, false);
        }
      for (int j=0; j< iElem; j++) 
        {
        Element ref = (Element)childEl.item(j);
        // The adapter flow itself is exported without following its nested flows.
        resolveNestedFlows(ref, flowCache, false);

        // Export navigators used by the adapter flow
        Element currMsgSet = model.resolveReference(ref);
        if (currMsgSet != null)
          {
          // Navigators that the adapter uses are exported with their own nested flows.
          NodeList msgSetElements =  currMsgSet.getElementsByTagName("NavigatorTypeRef");
          for (int h=0 ; h< msgSetElements.getLength();h++)
            {
            Element thisRef = (Element)msgSetElements.item(h);
            if (flowCache.get(thisRef.getAttribute("href")) == null) 
              {
              resolveNestedFlows(thisRef, flowCache,true);
              }//if not exported
            }
          }
        }//eachref iteration
      }
    // Returns the number of adapter references, zero when the collection is absent.
    return iElem;
    }// resolveAdapterFlows

  /**
   * Adds the selected file to the zip file.
   * @param  thisFile file to include in zip
   * @param  comment to include in zip
   */
  public void resolveFile(String thisFile, 
                          String comment) throws FileNotFoundException, IOException , ProgressCancel, Exception 
    {
    File thisDir = new File(thisFile);
    if (thisDir.exists())
      {
      if (thisDir.isDirectory()) 
        {
        File nextFile[] = thisDir.listFiles();
        // listFiles returns null on an I/O error, which would throw here.
        int length = nextFile.length;
        // Each directory widens the progress total by its number of entries.
        setLengthOfTask(getLengthOfTask() + length);
        for (int i=0; i< nextFile.length; i++) 
          {
          String file = nextFile[i].getPath();
          // The entry name is the path with relPath's length cut off, so it assumes every path
          // starts with relPath.
          String filterName = file.substring(relPath.length());
          addFileToZip(nextFile[i], filterName, comment);
          }
        }//if file is directory
      else 
        {
        addFileToZip(thisDir, thisDir.getPath().substring(relPath.length()), comment);
        }
      }//if file found 
    else
      {
      // A missing file is reported as a warning and skipped, so the export goes on.
      GeneralMessage msg = new GeneralMessage(GeneralMessage.WARNING, thisFile);
      updateMsgList(msg, false);
      }
    }//end resolveFile(path)

  /**
   * Adds the various types of flows to the zip file.
   * Called prior to exporting MR interface structures.
   * Will traverse the actual workspace references and 
   * call resolveNestedFlow to add to zip as required.
   */
  public void resolveFlows() throws FileNotFoundException, IOException, ProgressCancel, Exception 
    {
    int iElem           = 0;
    Hashtable flowCache = new Hashtable();

    // Each call returns its count, but only the shared flowCache carries on, so every flow is
    // exported once across all collections.
    iElem = resolvePrimitiveCollection("IterationFCTypeCollection", flowCache);
    iElem = resolvePrimitiveCollection("DecisionFCTypeCollection", flowCache);
    iElem = resolvePrimitiveCollection("DataContextFCTypeCollection", flowCache);
    iElem = resolvePrimitiveCollection("CommandFCTypeCollection", flowCache);
    iElem = resolvePrimitiveCollection("ClassFCTypeCollection", flowCache);

    // Export navigators
    // Recurse out as required
    iElem=0;
    ElementVector esp = model.getElementsByTagName("NavigatorTypeCollection");
    if (esp.getLength() > 0) 
      {
      NodeList childEl = (esp.item(0)).getElementsByTagName("NavigatorTypeRef");
      iElem = childEl.getLength();
      if (iElem > 0)
        {
        //Number of steps in progress bar counter
        setCurrent("NavigatorType");
        GeneralMessage msg = new GeneralMessage(getMessage());
        updateMsgList(msg, false);
        }//if elements exist
      //iterate over navigators
      for (int k=0; k< iElem; k++)
        {
        // If the parent was previously exported then it's child flows
        // and navigator were exported also
        Element ref1 = (Element)childEl.item(k);
        // If the Flow has been previously exported, exit
        if (flowCache.get(ref1.getAttribute("href")) == null) 
          resolveNestedFlows(ref1, flowCache, true);
        }//each navigator iteration
      }// extract out navigators

    // Binding of Flows by Adapter type 
    iElem= resolveAdapterFlows("MQTargetAdapterCollection",flowCache);
    iElem= resolveAdapterFlows("MQSourceAdapterCollection",flowCache);
    iElem= resolveAdapterFlows("JavaServiceAdapterCollection",flowCache);
    iElem= resolveAdapterFlows("MQCICSAdapterCollection",flowCache);
    }

  /**
   * Search for MRMessage references in the given element and add
   * the MRProject each one belongs to onto the export list.
   * @param  entry to inspect message sets
   */
  public void resolveMessages(Element messageElement) throws Exception, FileNotFoundException, IOException, ProgressCancel 
    {
    // Iterate over all MRMessageRefs, parse out the MRProject component and
    //   add it to the MRProject list if not yet present

    NodeList messageRefNodes = messageElement.getElementsByTagName("MRMessageRef");
    for (int j=0; j < messageRefNodes.getLength() ; j++)
      {
      Element msgRef = (Element)messageRefNodes.item(j);
      String hrefDeftn = msgRef.getAttribute("href");
      // The project key is "MRM/MRProject" plus the text from the href's first "/" up to
      // "/MRMessage"; an href such as "X/p/MRMessage/m" gives "MRM/MRProject/p". Without
      // "/MRMessage" the index is -1 and substring throws.
      String nam = "MRM/MRProject"+ 
                   hrefDeftn.substring(hrefDeftn.indexOf("/"), hrefDeftn.indexOf("/MRMessage"));
      if (msgSetList.get(nam) == null) 
        {
        //Get MRProject node and add to collection
        Element msgRef1 =  model.createReference("MRProject","images/MRProject.gif",
						                     "MRProject","MRProject");
        msgRef1.setAttribute("href",nam);
        Element msgRef2 = model.createReference(model.resolveReference(msgRef1));
        msgSetList.put(nam, msgRef2);
        }
      }
    }

    /**
     * Adds the selected Flow and its assoc navigator and its assoc msg set
     * @param  entry point for parsing
     * @param  flow cache to update after processing this element
     * @param  processCallingFlowMappedRef flag to control whether nested flows are processed
     */
  public void resolveNestedFlows(Element flowEl, 
                                 Hashtable flowCache, 
                                 boolean processCallingFlowMappedRef) throws Exception, FileNotFoundException, IOException, ProgressCancel 
    {

    String href=flowEl.getAttribute("href");
    //If already exported, return
    if (flowCache.get(href) != null) {
      return;
      }

    // The flow is cached before its children are visited, which stops cycles from recursing.
    flowCache.put(href,href);

    // Get the underlying implementation file 
    resolveFile (relPath + href ,null);

    // Get the visual representation
    String filterEntryName =  href + ".wdp";
    resolveFile (relPath + filterEntryName ,null);

    // Add traversal from passed entry point to return nested reference(s) (flows, navigators)
    Element startEntryPoint = model.resolveReference(flowEl);
    NodeList startEntryNodes = null;
    
    //Now search for any associated message sets
    resolveMessages (startEntryPoint);
    //Early exit here
    if (processCallingFlowMappedRef == false)
      {
      return;
      }

    // Navigators are followed recursively, including their nested flows; the other reference kinds
    // add only their own files and message sets.
    startEntryNodes = startEntryPoint.getElementsByTagName("NavigatorTypeRef");

    // Export navigators referenced by this flow
    for (int j=0; j< startEntryNodes.getLength() ; j++)
      {
      Element thisRef = (Element)startEntryNodes.item(j);
      if (flowCache.get(thisRef.getAttribute("href")) == null) 
        {
        resolveNestedFlows(thisRef, flowCache,true);
        }
      }

    startEntryNodes = startEntryPoint.getElementsByTagName("CommandFCTypeRef");
    for (int j=0; j< startEntryNodes.getLength() ; j++)
      {
      Element thisRef = (Element)startEntryNodes.item(j);
      if (flowCache.get(thisRef.getAttribute("href")) == null) 
        {
        resolveNestedFlows(thisRef, flowCache,false);
        }
      }


    startEntryNodes = startEntryPoint.getElementsByTagName("IterationFCTypeRef");
    for (int j=0; j< startEntryNodes.getLength() ; j++)
      {
      Element thisRef = (Element)startEntryNodes.item(j);
      if (flowCache.get(thisRef.getAttribute("href")) == null) 
        {
        resolveNestedFlows(thisRef, flowCache,false);
        }
      }

    startEntryNodes = startEntryPoint.getElementsByTagName("DecisionFCTypeRef");
    for (int j=0; j< startEntryNodes.getLength() ; j++)
      {
      Element thisRef = (Element)startEntryNodes.item(j);
      if (flowCache.get(thisRef.getAttribute("href")) == null) 
        {
        resolveNestedFlows(thisRef, flowCache,false);
        }
      }

    startEntryNodes = startEntryPoint.getElementsByTagName("DataContextFCTypeRef");
    for (int j=0; j< startEntryNodes.getLength() ; j++)
      {
      Element thisRef = (Element)startEntryNodes.item(j);
      if (flowCache.get(thisRef.getAttribute("href")) == null) 
        {
        resolveNestedFlows(thisRef, flowCache,false);
        }
      }

    startEntryNodes = startEntryPoint.getElementsByTagName("ClassFCTypeRef");
    for (int j=0; j< startEntryNodes.getLength() ; j++)
      {
      Element thisRef = (Element)startEntryNodes.item(j);
      if (flowCache.get(thisRef.getAttribute("href")) == null) 
        {
        resolveNestedFlows(thisRef, flowCache,false);
        }
      }

    }//resolve Nested Navigators

  /**
   * Adds all primitives,(or type) defined within 
   * the supplied FlowCollection node onto the zip file.
   * @param  primitive collection tag name
   * @param  cache of already exported flows
   * @return number of references found
   */
  public int resolvePrimitiveCollection(String sFlowCollection,
                                        Hashtable flowCache) throws Exception, FileNotFoundException, IOException, ProgressCancel 
    {
    int     iElem = 0;
    // The type name is the collection tag minus "Collection"; "DecisionFCTypeCollection" gives
    // "DecisionFCType", and children are read from "DecisionFCTypeRef".
    String  sFlow = sFlowCollection.substring(0,sFlowCollection.lastIndexOf("Collection"));
    NodeList childEl = null;
    ElementVector esp = model.getElementsByTagName(sFlowCollection);
    if (esp.getLength() > 0) 
      {
      childEl = (esp.item(0)).getElementsByTagName((sFlow + "Ref"));
      iElem = childEl.getLength();
      if (iElem > 0)
        {
        setCurrent(sFlow);
        GeneralMessage msg = new GeneralMessage(getMessage());
        updateMsgList(msg, false);
        }
      for (int j=0; j< iElem; j++) 
        {
        Element ref = (Element)childEl.item(j);
        resolveNestedFlows(ref, flowCache,false);
        }
      }
    return iElem;
    }//resolvePrimitiveCollection

  /**
   * Adds the files of every MRProject on the export list to the zip.
   */
  public void resolveProjects() throws FileNotFoundException, IOException, ProgressCancel, Exception 
    {
    Enumeration elements = msgSetList.elements();
    while (elements.hasMoreElements()) 
      {
      Element currElement = (Element)elements.nextElement();
      // Two more progress bar slots per project
      setLengthOfTask(getLengthOfTask() + 2);
      String title = currElement.getAttribute("title");
      String href  = currElement.getAttribute("href");

      // Parse href into sections for folder name, msg set name
      String folderName = "/MRProject";
      // The project folder ends at the last "/MRProject" in the href; without it fidx is -1 and
      // substring throws.
      int fidx = href.lastIndexOf(folderName); // folder of project
      String projName = href.substring(0,fidx);
      // Joins the folder with the text after "/MRProject"; for example "p/MRProject/s" gives
      // "p/s".
      String msgSetName = projName + href.substring(fidx + folderName.length()); // msg set name
      resolveFile (relPath + href ,title);
      GeneralMessage msg = new GeneralMessage(title);
      updateMsgList(msg, false);

      String filterEntryName = href +".wdp";
      resolveFile (relPath + filterEntryName,null);
      resolveFile( relPath + msgSetName, null);
      }
    }

  }// EXPORT TO ZIP
