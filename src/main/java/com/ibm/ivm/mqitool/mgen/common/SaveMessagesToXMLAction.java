package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.browser.MessageBrowserUtil;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.PrintWriter;

/**
 * Writes the messages as text, one per line, inside a GeneratedMessages element.
 */
public class SaveMessagesToXMLAction extends SaveMessagesAction
{
  /**
   *
   * Create an instance of the SaveMessagesToXMLAction object.
   *
   * @param tool                The tool to which this action is applied.
   */
  public SaveMessagesToXMLAction(Tool tool)
  {
    super(tool);
  }
  /**
   * After the write, whether it worked or not, the tool's state moves on and a page event is
   * fired, as in the binary save.
   */
  public void saveMsgToFile(String filename)
  {
    // Get a handle on the toolkit application instance.
    ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
    MessageGenerationMessages res = MessageGenerationMessages.getInstance();
    String errMsg = new String();
    String XMLMsg = null;

    // PrintWriter records write errors instead of throwing them, so the IOException handlers below
    // only see failures opening the file.
    try
    {
      // Open the file.
      PrintWriter out = new PrintWriter(new BufferedWriter(new
                 FileWriter(filename)), true);
      // get the messages to store in the file
      out.println("<GeneratedMessages>");
      // Every element must be a MessageValueField; the cast below fails otherwise.
      messages = ((IMessageGeneratorTool)tool).getMessages();
      // An empty Vector still yields the opening and closing tags.
      for (int i=0; i<messages.size(); i++)
      {
        XMLMsg = MessageBrowserUtil.createMessageString((MessageValueField)messages.elementAt(i));
        out.println(XMLMsg);
      }
      out.println("</GeneratedMessages>");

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
      // Same exact class-name test as the binary save; the admin page is looked up once and kept.
      if(adminPage == null) {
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
        // Looked up once and kept for later runs of this action.
        generatorPage = tool.findPage("Generator", null);
      }
      tool.fireLinkEvent(evt, generatorPage);
    }

  }
}
