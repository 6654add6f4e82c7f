package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.browser.MessageAdmin;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/** 
 * This class deals with loading message files from disk into the
 * canonical Vector of Message Objects
 */


public class LoadMessagesAction extends MessageGenerationAction implements IUIConstants {

	private Tool tool;
	//Message resources used for the error texts
	MessageGenerationMessages res = MessageGenerationMessages.getInstance();
	String errMsg;

	public LoadMessagesAction(Tool tool) {
		super(tool);
		this.tool = tool;
		}

	public boolean isLoadMessagesAction() {
		return true;}

	public boolean isMessagesAction() {
		return true;}

	// Open a file dialog and open the file
	private void readFile() {
		// Builds the full path from the workspace directory and the chosen name. The directory
		// returned by FileDialog is expected to end with a separator.
		String openFilename = null, openPathname=null;
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame) app.getFrame();
		frame.getController();
		
		File openFile;
		try {
			Application application = tool.getApplication();
			String fileDialogTitle = application.getString("mgen.browser.READ_FROM_FILE");
			FileDialog fileDialog = new FileDialog (frame,fileDialogTitle,FileDialog.LOAD);
			fileDialog.setDirectory(app.getWorkspaceDirectory());
			fileDialog.show();
			((Component)frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The workspace directory is updated even when the dialog is cancelled. In that case
			// getDirectory may be null.
			app.setWorkspaceDirectory(fileDialog.getDirectory());
			//Get the chosen file name
			openFilename = fileDialog.getFile();
			// A null file name means the user cancelled, and then nothing is loaded.
			if(openFilename != null){
				StringBuffer sb = new StringBuffer();
				sb.append(app.getWorkspaceDirectory()); sb.append(openFilename);
				openPathname= (sb.toString());
				openFile= new File(openPathname);
				if(openFile.exists() == true){
					//File exists so continue

					readMsgFromFile(openPathname);
				}
				else {
					//File doesn't exist.  Tell user.
					String[] step = {openPathname};
					String msg = ModelMessages.getInstance().getString("C3ML0021", openPathname);
					String[] options = {application.getString("c3ml.dlg.OkButton")};
					JOptionPane.showOptionDialog(frame, msg, application.getString("c3ml.dlg.ErrorTitle"),
							JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
							null, options, options[0]);
				}
			}
		}
		catch (ToolsModelException exc) {app.displayError(null,exc);}
		catch (Exception exc) {app.displayError(null,exc);}
		finally {
			//Set frame cursor back to default
			((Component)frame).setCursor(Cursor.getDefaultCursor());}
	}
	
	/**
	 * Reads one serialized Vector of messages from the named file and hands it to the message
	 * browser. Each failure kind is reported as a message dialog and nothing is thrown to the
	 * caller.
	 */
	private void readMsgFromFile(String fileName){
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		String currPathName = new String();
		Vector temp = new Vector();
		String errMsg;
		String pathName = fileName;
  			try {
				FileInputStream in=new FileInputStream(pathName);
                // resolveClass is overridden so every class named in the stream is checked before
                // it is loaded. A class a message file does not hold fails as
                // InvalidClassException and is reported as MG0043.
                ObjectInputStream objectIn=new ObjectInputStream(in) {
                	protected Class resolveClass(ObjectStreamClass desc)
                			throws IOException, ClassNotFoundException {
                		if (!isMessageFileClass(desc.getName())) {
                			throw new InvalidClassException(desc.getName(),
                					"Unexpected class in message file");
                		}
                		return super.resolveClass(desc);
                	}
                };
                // The state transition and browse happen only after a full read, so a corrupt or
                // rejected file leaves the tool state and the browser as they were.
                temp = (Vector)objectIn.readObject();
                // The stream is closed only on success. When readObject throws, the stream is left
                // open.
                in.close();
                ((IMessageGeneratorTool) tool).stateTransition(this);
                ((MessageAdmin)tool).browseMessages(temp,pathName);
                }
            catch (StreamCorruptedException scEx) {
            	errMsg=res.getString("MG0042",pathName);
            	app.displayError(null, errMsg, false);
                }
            catch (InvalidClassException icEx) {
            	errMsg=res.getString("MG0043",pathName);
            	app.displayError(null, errMsg, false);
                }
            catch (FileNotFoundException fnfEx) {
            	errMsg=res.getString("MG0015");
            	app.displayError(null, errMsg, false);
                }
            catch (IOException ioEx) {
            	errMsg=res.getString("MG0015");
            	app.displayError(null, errMsg, false);
            	}
            catch (ClassNotFoundException cnfEx) {
            	errMsg=res.getString("MG0015");
            	app.displayError(null, errMsg, false);
                }
       }

	// Classes that may appear in a stored message file
	private static boolean isMessageFileClass(String name) {
		// Counts the leading '[' characters, which give the array depth in a JVM class name. For
		// example "[[Ljava.lang.String;" gives i = 2.
		int i = 0;
		while (i < name.length() && name.charAt(i) == '[') {
			i++;
		}
		if (i > 0) {
			// A name of exactly one character after the brackets is a primitive array; only the
			// byte array "[B" of a BinaryValue is stored, and only it is accepted.
			if (name.length() == i + 1) {
				return name.equals("[B");
			}
			// An object array has the form "[...L<class>;", so the element class name is taken out
			// and checked like any other class. For example "[Ljava.util.Vector;" becomes
			// "java.util.Vector".
			if (name.charAt(i) == 'L' && name.endsWith(";")) {
				name = name.substring(i + 1, name.length() - 1);
			} else {
				return false;
			}
		}
		// Only the classes a saved message file holds are allowed: the Vector of messages with its
		// Object array, the message fields and their values.
		return MESSAGE_FILE_CLASSES.contains(name);
	}

	private static final List MESSAGE_FILE_CLASSES = Arrays.asList(new String[] {
			Object.class.getName(), Vector.class.getName(),
			MessageField.class.getName(), MessageValueField.class.getName(),
			FieldValue.class.getName(), StringValue.class.getName(), IntValue.class.getName(),
			FloatValue.class.getName(), BooleanValue.class.getName(), BinaryValue.class.getName()});

	public void run() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		IMessageGeneratorTool myTool = (IMessageGeneratorTool) tool;
		BrowserFrame frame = (BrowserFrame)app.getFrame();
		//In state 2, check the user really wants to continue loading
		if(myTool.currentState() == 2){
			errMsg=res.getString("MG0003");
			
			int result = JOptionPane.showConfirmDialog
			(tool.getParentFrame(), errMsg, "Warning", JOptionPane.YES_NO_OPTION);
			if(result == JOptionPane.NO_OPTION){
				return;
			}
			
		}

		try {
			//Use the wait cursor until the load is complete
			((Component)frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			//Read the file
			readFile();
			//Return the cursor to default
			((Component)frame).setCursor(Cursor.getDefaultCursor());
		}
		catch (ToolsModelException exc) {app.displayError(null,exc);}
		catch (Exception exc) {app.displayError(null,exc);}
	}

}
