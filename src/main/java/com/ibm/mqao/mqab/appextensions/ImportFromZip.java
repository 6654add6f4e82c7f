package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLFileDialog;

import java.awt.Frame;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Imports the contents of a zip file into repository/development
 * Create necessary sub directories as we go
 */
class ImportFromZip extends ProgressInd {

	private ToolkitApplication toolkit = null;
	private File wkFile = null;
	private File wksFile = null;
	private ZipFile zip = null;
	private String relPath  = null;

	// Message keys
	private static String IMPORT_MESSAGE_BUNDLE = "com.ibm.mqao.mqab.ImportMessages";
	private static String IMPORT_INVALID_FILE = "IMPORT_INVALID_FILE";
	private static String IMPORT_WORKSPACE_TITLE = "IMPORT_WORKSPACE_TITLE";

    protected static ImportFromZip xInstance = null;

	public ImportFromZip () {
		toolkit = ToolkitApplication.getToolkitApplication();
	}

	/**
	 *	Close the zip file and tidy up
	 */
	public void closeZip() {		
		try {
			close();
			zip.close();
		} catch (Exception e) {
			// do nothing
		}
	}

	/**
	 *  Gets the maximum value for the progress dialog -
	 *	This should just call getLengthOfTask 
	 *	since it is set when the object is initialized
	 *
	 *  @return    Maximium value for progress bar
	 */
	public int getMaxLength() {
		return getLengthOfTask();
	}

	/**
	 *  Minimum value for the progress bar
	 */
	public int getMinLength() {
		return 0;
	}

	/**
	 *	Setup the import operation
	 *	Open the zip file
	 *	Access the workspace at the top of the zip file
	 *	Determine the length of the task that the process will need to accomplish
	 *	@throws ProgressCancel
	 *	@throws Exception
	 */
	public void initialize(File f)
		throws ProgressCancel, Exception {
			
		// Entry names are appended to this relative path, so files land under
		// repository/development of the working directory.
		relPath = "." + File.separator + "repository" + File.separator + "development" + File.separator;

		try
		{
			setMessages ( ResourceBundle.getBundle  (IMPORT_MESSAGE_BUNDLE) ) ; 
		}
		catch ( Exception e )
		{
		}
		
		// An unreadable or non-zip file throws here, before any counting or dialog is set up.
		zip = new ZipFile(f);		
		int count = 0;
		ZipEntry entry = null;
		Enumeration entries = zip.entries();
		
		// Only the first entry is checked: it must carry the comment "WorkSpace" and the user
		// picks where to save it. An empty zip skips this and yields a task length of 0.
		while (entries.hasMoreElements() == true)
		{		
			count++;
			
			entry = (ZipEntry)entries.nextElement();
			
			// the first entry must be the workspace, marked by its comment;
			// otherwise the file is not a valid import file
			if (entry.getComment() == null || !entry.getComment().equals("WorkSpace"))
			{
				setMessage(IMPORT_INVALID_FILE);				
				// getMessage() holds the bundle text for IMPORT_INVALID_FILE, or the key itself
				// when the bundle could not be loaded.
				throw new Exception(getMessage());
			}
				
			wkFile = saveWorkspace(entry.getName());
			if (wkFile == null) {
				//save workspace cancelled
				throw new ProgressCancel(getMessage()); 
			}
			// Leaves the loop after the first entry; the loop below counts the rest.
			break;
		}
		
		while (entries.hasMoreElements() == true)
		{		
			count++;
			entry = (ZipEntry)entries.nextElement();			
		}
						
		// Total entries including the workspace, e.g. a workspace plus 9 files gives a task length
		// of 10.
		setLengthOfTask(count);
		prepare(PROGRESS__DESC, PROGRESS_DISPLAY);
	}

	/**
	 *  Implements the abstract method from ProgressInd
	 */
	public void process() {

		// The returned instance is not used.
		ToolkitApplication.getToolkitApplication();
		String fileName = null;
		String lastDir = "";
		
		try {						
			Enumeration enums = zip.entries();			
			ZipEntry entry = null;
						
			while (enums.hasMoreElements()) {
				
				if (isCancelled()) throw new ProgressCancel();

				// The progress value is bumped before the entry is written, so it counts entries
				// started.
				setCurrent(getCurrent() + 1);
				
				entry = (ZipEntry)enums.nextElement();
				fileName = writeToDisk(entry);

				if (fileName != null)
				{
					// Assumes a separator in every returned name; a name without one makes
					// lastIndexOf return -1 and substring throws, which the generic handler below
					// reports.
					String curDir = fileName.substring(0, fileName.lastIndexOf(File.separator));
					
					// Workspace-project files and files in the same directory as the previous one
					// only update the note; a new directory starts a new group in the list.
					if (fileName.endsWith(".wdp") || curDir.equals(lastDir))
					{
						fileName = fileName.substring(fileName.lastIndexOf(File.separator));						
						updateMsgProgress(fileName);
					}
					else
					{
						//start a new group for each new directory
						lastDir = curDir;
						updateMsgList(new GeneralMessage(lastDir), false);						
					}
				}				
			}

			// Forces the bar to full even if some entries returned no name.
			setCurrent(getLengthOfTask());			
			closeZip();
		}
		catch (ProgressCancel e1)
		{
			closeZip();			
		}
		catch (FileNotFoundException e2)
		{
			setError();
			updateMsgList(e2);
			setMessage(PROGRESS_EXCEPTION);
			closeZip();
		}
		catch (IOException e3)
		{
			setError();
			updateMsgList(e3);
			setMessage(PROGRESS_EXCEPTION);
			closeZip();
		}
		catch (Exception e4)
		{
			setError();
			updateMsgList(e4);
			setMessage(PROGRESS_EXCEPTION);
			closeZip();
		}
	}

	/**
	 * Prompt user as to where to place workspace and return the selected file
	 * @param wkspace String
	 * @throws Exception
	 */
	public File saveWorkspace(String wkspace)
		throws Exception
	{		
		Frame frame = toolkit.getFrame();  
  
		// setup the file dialog 
		C3MLFileDialog fileDialog = new C3MLFileDialog(frame);
		
		String title = null;
		try
		{
		    title = xMessages.getString(IMPORT_WORKSPACE_TITLE);
		}
		catch (Exception e)
		{
		   	title = IMPORT_WORKSPACE_TITLE;
		}
		
		fileDialog.setDialogTitle(title);      
		fileDialog.setCurrentDirectory(new File(toolkit.getWorkspaceDirectory()));
   
		// A leading backslash is dropped so the suggested file name is relative to the workspace
		// directory.
		if (wkspace.startsWith("\\"))
		{
			wkspace = wkspace.substring(1);			
		}	
		
		fileDialog.setInitialSelection(new File(wkspace));
		
		// Returns null when the user cancels, which initialize() turns into ProgressCancel.
		File fileToReturn = fileDialog.getFileToSave(false);
		
		return(fileToReturn);				
	}

	/**
	 * Write the input stream (ie zip entry) to disk.
	 * @param entry ZipEntry
	 * @return String
	 * @throws ProgressCancel
	 * @throws IOException
	 */
	public String writeToDisk(ZipEntry entry)
		throws ProgressCancel, IOException
	{		
		byte data[] = null;
		FileOutputStream outFile = null;		
		InputStream in = null;
		int size = 0;
		int totalSize = 0;

		// Get an input stream from the zip file and a repository
		// file name for use if one is not supplied in the comment field.
		in = zip.getInputStream(entry);

		//check if this is a directory..create directory and return
		if (entry.isDirectory())
		{	
			File file = new File(entryPath(entry.getName()));	
			file.mkdirs();	
			
			return(entry.getName());
		}
		
		// Also no special file, just write out to correct 
		// directory and return.
		
		String comment = entry.getComment();
		String fileToSave = null;
			
		// A commented entry starts its own message group. The workspace entry is written to the
		// file the user chose in initialize(), not under the repository path.
		if (comment != null)
		{
			//start a new group headed by the entry comment
			updateMsgList(new GeneralMessage(comment), false);

			if (comment.equals("WorkSpace")) {
				fileToSave = wkFile.getPath();
				updateMsgList(new GeneralMessage(wkFile.getName()), false);
			}
			else
			{
				updateMsgList(new GeneralMessage(entry.getName()), false);				
			}			
		}
		
		if (fileToSave == null)
		{
			fileToSave = entryPath(entry.getName());
		}
		
		// If the parent directory does not exist yet, it is created from the path up to the last
		// separator and opening is tried once more; a second failure propagates.
		try	{
				outFile = new FileOutputStream(fileToSave);		
			}
			catch (FileNotFoundException fe) {
								
				String newDir = fileToSave.substring(0, fileToSave.lastIndexOf(File.separator));
	
				File file = new File(newDir);
	
				file.mkdirs();
	
				outFile = new FileOutputStream(fileToSave);
			}		
			catch (IOException ie) {		
			
				String newDir = fileToSave.substring(0, fileToSave.lastIndexOf(File.separator));
	
				File file = new File(newDir);
	
				file.mkdirs();
	
				outFile = new FileOutputStream(fileToSave);
			}		

			// Copies in chunks of up to 100000 bytes until read() reports end of stream.
			data = new byte[100000];
				while ((size = (in.read(data))) > 0)
				{
					totalSize += size;
					outFile.write(data, 0, size);
				}
				
				outFile.close();
			
				if (comment != null)
				{				
					// Commented entries return null so process() does not list them a second time.
					return(null);
				}
				
				return(entry.getName());
	}
	
	/**
	 * Build the repository path for a zip entry name, which must
	 * lie within the repository directory.
	 * @param name String
	 * @return String
	 * @throws IOException
	 */
	private String entryPath(String name) throws IOException
	{
		String path = relPath + name;
		File base = new File(relPath).getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		String basePath = base.getPath();
		String targetPath = target.getPath();
		if (!targetPath.equals(basePath)
			&& !targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator))
		{
			throw new IOException(name);
		}
		return path;
	}
	
}
