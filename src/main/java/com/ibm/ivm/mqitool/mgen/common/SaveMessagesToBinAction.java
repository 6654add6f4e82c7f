package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;

/**
 * Save messages to binary file action.
 *
 */

public class SaveMessagesToBinAction extends SaveMessagesAction
{
  /** 
   * 
   * Create an instance of the SaveMessagesToBinAction object.
   *
   * @param tool                The tool to which this action is applied.	
   */
  public SaveMessagesToBinAction(Tool tool)
  {
    super(tool);
  }
  /**
   * Writes the tool's message Vector as one serialized object, then always moves the tool's state
   * on and fires a page event, even after an error was shown.
   */
  public void saveMsgToFile(String filename)
  {
      // Get a handle on the toolkit application instance.
    ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
    MessageGenerationMessages res = MessageGenerationMessages.getInstance();
    String errMsg = new String();

    // NotSerializableException and FileNotFoundException are IOException subclasses, so they must
    // be caught before it.
    try
    {
      // Open the file.
      FileOutputStream out = new FileOutputStream(filename);
      ObjectOutputStream objectOut = new ObjectOutputStream(out);
      // get the messages to store in the file
      messages = ((IMessageGeneratorTool)tool).getMessages();
      // The Vector and every element must be serializable, or NotSerializableException is raised.
      objectOut.writeObject(messages);
      out.close();
    }
    catch(NotSerializableException exc)
    {
       // Non serializable exception
       errMsg = res.getString("Non serializable exception",
	       exc.getLocalizedMessage()); //$NON-NLS-1$
       toolkit.displayError(null, errMsg, false);
    }
   catch(FileNotFoundException exc)
    {
       // File not found exception
       errMsg = res.getString("MG0015", exc.getLocalizedMessage()); //$NON-NLS-1$
       toolkit.displayError(null, errMsg, false);
    }
   catch(IOException exc)
    {
       // IOException reading/writing msgs to file
       errMsg = res.getString("MG0014", exc.getLocalizedMessage()); //$NON-NLS-1$
       toolkit.displayError(null, errMsg, false);
    }
  // transition the state of the generation manager tool
    ((IMessageGeneratorTool)tool).stateTransition(this);
    // Choose the page to fire an event to based on the tool's class
    if (tool.getClass().toString().equals("class com.ibm.ivm.mqitool.mgen.generation.GenerationManager")) {
      // send an event to go to the message administrator page
      MessageGeneratorEvent event =
        new MessageGeneratorEvent(tool,
                   MessageGeneratorEvent.GENERATED_MESSAGES_SAVED,
                   "", this);
      // Reached only when the tool's class is exactly GenerationManager, since the test compares
      // class names; subclasses take the else branch.
      if(adminPage == null) {
        // Looked up once and kept for later runs of this action.
        adminPage = tool.findPage("MessageAdmin", null);
      }
      tool.fireLinkEvent(event, adminPage);
    } else {
    // send an event to go to the generator page
      MessageGeneratorEvent evt =
        new MessageGeneratorEvent(tool,
                   MessageGeneratorEvent.MESSAGES_VECTOR_UPDATE,
                   "", this);
      if(generatorPage == null) {
        generatorPage = tool.findPage("Generator", null);
      }
      tool.fireLinkEvent(evt, generatorPage);
    }
   
  }
}
