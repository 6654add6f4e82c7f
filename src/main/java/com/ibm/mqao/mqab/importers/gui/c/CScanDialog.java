package com.ibm.mqao.mqab.importers.gui.c;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.c.CFunction;
import com.ibm.mqao.mqab.importers.c.MRCImportAction;
import com.ibm.mqao.mqab.importers.c.metamodel.CApplication;
import com.ibm.mqao.mqab.importers.c.metamodel.COperation;
import com.ibm.mqao.mqab.importers.c.metamodel.Elle;
import com.ibm.mqao.mqab.importers.c.metamodel.JParser;
import com.ibm.mqao.mqab.importers.c.metamodel.JPre;
import com.ibm.mqao.mqab.importers.gui.ImportDialog;
import com.ibm.mqao.mqab.importers.gui.ImportPanel;

import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Wizard dialog that preprocesses and scans C header files, then lets the user pick functions to
 * import. The scan fills parser and stubApp; the import step reads them.
 */
public class CScanDialog extends ImportDialog {
	private   static final String copyright = "Licensed Material - Property of Example Corp. \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	//c model specific fields
	private String sourceDirectory = null;
	private Vector includeDirectories = null;
	private Vector macros = new Vector();
	private Vector headerFiles = null;

	//results
	private String messages = "";

	private Vector selectedFunctions = new Vector();

	private JParser parser;
	/**
	 * Set by preprocessAndScan and cleared by cancelMe. importSelected uses it without a null
	 * check, so a scan must run before an import.
	 */
	private CApplication stubApp; //this is the context in which new COperations get parsed into
	/**
	 * Null when built with the no-argument constructor (as main does). In that case importSelected
	 * checks the selections against the model but imports nothing.
	 */
	private MRCImportAction worker = null;

	private static ResourceBundle resScanner =
		ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.Scanner"); 

	/**
	 * Record the previous source directory
	 */
	private String previousSourceDir = null;

	public CScanDialog() {
		super();
		initialize();
	}
	public CScanDialog(MRCImportAction action) {
		super(action.getParent());

		// Registered before initialize so the action can refer back to this dialog.
		action.setDialog(this);
		initialize();
		
		//used when adding to the MRC
		worker = action;		
	}
	public void addHeaderFile(String tmp) {
		if (headerFiles == null)
			headerFiles = new Vector();
		headerFiles.add(tmp);
	}
	/**
	 * Renames each header file to a "__Copy_Of_" file and writes its content back to the original name.
	 */
	protected void backupHeaderFiles() {
		if (headerFiles == null)
			return;
		String sourceDir;
		if ((sourceDirectory == null) || ("".equals(sourceDirectory)))
			sourceDir = "";
		else
			sourceDir = sourceDirectory + "\\";
		RandomAccessFile rand = null;
		FileWriter writer = null;
		String newFile = null;
		String copiedFile = null;
		try {
			for (int z = 0; z < headerFiles.size(); z++) {
				copiedFile = sourceDir + "__Copy_Of_" + (String) headerFiles.elementAt(z);
				newFile = sourceDir + (String) headerFiles.elementAt(z);
				// After the rename, the original bytes are in the "__Copy_Of_" file. The original
				// name is then rewritten from that copy, plus one trailing line separator.
				if (new File(newFile).renameTo(new File(copiedFile))) {
					rand = new RandomAccessFile(copiedFile, "rw");
					writer = new FileWriter(newFile);
					try {
						while (true) {
							// The copy is made one byte at a time and ends only when readByte
							// throws EOFException. That exception is the normal exit from the
							// loop.
							writer.write(rand.readByte());
						}
					} 
					catch (EOFException EOF) {
							//add a trailing line separator
							writer.write(System.getProperty("line.separator"));							
							// The files are closed only on the EOF path. If another IOException
							// occurs, they stay open and the loop stops at that header.
							rand.close();
							writer.close();
					} 
				}
			}
		} 
		catch (SecurityException security) {
			//do nothing
		} 
		catch (java.io.IOException exc) {
			//do nothing
		}
	}
	protected void cancelMe() {
		stubApp = null;
		super.cancelMe();
	}
	/**
	 * The parser is null until the first scan, so the getters return an empty Vector instead.
	 */
	public Vector getErrors() {
		if (parser == null)
			return new Vector(); // return an empty Vector instead of null.
		return parser.getErrors();
	}
	public Vector getFunctions() {
		if (parser == null)
			return new Vector(); // return an empty Vector instead of null.
		return parser.getCOperations();
	}
	protected Vector getHeaderFiles() {
		return headerFiles;
	}
	/**
	 * @return String
	 */
	protected String getPreviousSourceDir() {
		return previousSourceDir;
	}
	protected String getSource() {
		return sourceDirectory;
	}
	public Vector getWarnings() {
		if (parser == null)
			return new Vector(); // return an empty Vector instead of null.
		return parser.getWarnings();
	}
	/**
	 * Hands the selected functions to the import worker and starts the import.
	 * @param selected java.util.Enumeration
	 * @param functionTable java.util.Hashtable
	 */
	protected void importSelected(
		java.util.Enumeration selected,
		java.util.Hashtable functionTable) {
		//call the import routine
		try {
			if (worker != null) {
				worker.clearFuncList();
				if (headerFiles != null) {
					//only the first header file is used as the source file
					worker.setSourceFile((String)headerFiles.elementAt(0));
				}
				worker.setSourceDir(sourceDirectory);
			}
			//get each element of the method table
			COperation selectedOp = null;
			// Each selected name is looked up in functionTable. A name missing there makes
			// selectedOp null, and the getName call below throws.
			while (selected.hasMoreElements()) {
				selectedOp = (COperation) functionTable.get(selected.nextElement());
				//only operations present in the scanned model are imported
				if (stubApp.getExistingCOperation(selectedOp.getName()) != null) {
					if (worker != null)
						//construct a new CFunction out of each operation
						worker.addToCFuncList(new CFunction(selectedOp));
				}
			}
			if (worker != null) {
				worker.setStubApp(stubApp);
				// The worker is configured and listened to before go. This dialog disposes itself
				// when the worker reports "done".
				worker.initialize(stubApp);
				worker.addPropertyChangeListener("done", this);
				worker.go();
			}
		} catch (Exception ex) {
			// Every failure here is only printed, and the dialog stays open.
			System.out.println("Import Exception:" + ex);
		}
	}
	protected void initialize() {
		try {

			// The order of this array is the order of the wizard pages. The function panel comes
			// last and receives this dialog so it can read the scan results.
			ImportPanel[] panelArray =
				{
					new CImporterSourcePanel(),
					new CImporterIncludePanel(),
					new CScanMacroPanel(),
					new CScanMessagesPanel(),
					new CScanFunctionPanel(this) };
			setPanels(panelArray);

			super.initialize();
			setName("CScanDialog");
			setTitle(resScanner.getString("CScanDialog"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			CScanDialog aCScanDialog;
			aCScanDialog = new CScanDialog();
			aCScanDialog.setModal(true);
			aCScanDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aCScanDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Header files are renamed to copies and rewritten before preprocessing, and restored straight
	 * after. The scan then reads only intermediate_file, so it never sees the headers while they
	 * are modified.
	 */
	protected void preprocessAndScan() {
		JPre pre = new JPre();
		// Fixed relative file names, so concurrent scans in the same working directory overwrite
		// each other.
		String output_file = "__test.c_";
		String intermediate_file = "__test.pp";
		//temporarily rename all header files
		backupHeaderFiles();
		pre.Preprocess(
			sourceDirectory,
			output_file,
			intermediate_file,
			includeDirectories,
			macros,
			headerFiles);
		restoreHeaderFiles();
		parser = new JParser();
		// A new CApplication is made for every scan, so functions from an earlier scan are not
		// kept.
		stubApp = new CApplication(Elle.getInstance(), "Application");
		parser.scan(intermediate_file, stubApp, stubApp);
		System.out.println("Errors:" + parser.getErrors());
		System.out.println("Warnings:" + parser.getWarnings());
	}
	/**
	 * @param evt java.beans.PropertyChangeEvent
	 */
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		//if the import is done, dispose
		if (property.equals("done")) {
			this.dispose();
		}
	}
	/**
	 * Moves the "__Copy_Of_" files back to the original header file names.
	 */
	protected void restoreHeaderFiles() {
		if (headerFiles == null)
			return;

		String sourceDir;
		// The directory prefix is built the same way as in backupHeaderFiles, so the same paths
		// are rebuilt and matched.
		if ((sourceDirectory == null) || ("".equals(sourceDirectory)))
			sourceDir = "";
		else
			sourceDir = sourceDirectory + "\\";
		String newFile = null;
		String copiedFile = null;
		try {
			for (int z = 0; z < headerFiles.size(); z++) {
				copiedFile = sourceDir + "__Copy_Of_" + (String) headerFiles.elementAt(z);
				newFile = sourceDir + (String) headerFiles.elementAt(z);
				// The original is restored only where a copy exists. The rewritten file is deleted
				// first so the rename back can succeed.
				if ((new File(copiedFile)).exists()) {
					new File(newFile).delete();
					if (new File(copiedFile).renameTo(new File(newFile)))
						new File(copiedFile).delete();
				}
			}
		} catch (SecurityException security) {
			//do nothing
		}
	}
	/**
	 * Shows the dialog modally for the given import action.
	 * @param action the import action
	 */
	public static void runDialog(MRCImportAction action) {
		String methodName = "CScanDialog::runDialog()";

		try {
			CScanDialog c;
			c = new CScanDialog(action);
			c.setModal(true);
			c.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in initialization of CScanDialog");
			exception.printStackTrace(System.out);
			// Any failure while showing the dialog is printed and then rethrown as a
			// ToolsModelException.
			String messageText = MQAOAugmentorUtil.buildDefaultImporterToolsModelException(methodName);
			throw new ToolsModelException(messageText);
		}
	}
	protected void setIncludeDirectories(Vector tmp) {
		includeDirectories = tmp;
	}
	protected void setMacros(Vector tmp) {
		macros = tmp;
	}
	/**
	 * @param newPreviousSourceDir String
	 */
	protected void setPreviousSourceDir(String newPreviousSourceDir) {
		previousSourceDir = newPreviousSourceDir;
	}
	protected void setSelectedHeaderFiles(Vector rawHeaders) {
		headerFiles = rawHeaders;
	}
	/**
	 * On the first call the previous directory equals the new one. After that it holds the value
	 * that was replaced.
	 */
	protected void setSource(String tmp) {
		if (sourceDirectory != null)
			setPreviousSourceDir(sourceDirectory);
		else
			setPreviousSourceDir(tmp); //first time, the previous directory is the new one
		sourceDirectory = tmp;
	}
}
