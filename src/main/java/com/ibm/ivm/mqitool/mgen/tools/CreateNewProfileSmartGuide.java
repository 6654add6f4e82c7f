/*
 * Opens a modal, centered wizard holding one CreateNewProfilePage so the user can name a new
 * message generation profile. When the user finishes, done reads the trimmed name and compares it
 * with the title attribute of every MessageGenerationProfile element under the message element. A
 * match shows an error dialog and makes done return false. Otherwise the name is handed to the
 * owning MessageSetView. The constructor stores the message element and builds the page before
 * calling showCentered, so done finds both already set.
 */
package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Dialog;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CreateNewProfileSmartGuide extends SmartGuide
    implements IAppConstants, com.ibm.ivm.mqitool.app.IAppConstants, MGenErrorMessageKey {

    public CreateNewProfilePage newProfilePage;
    public MessageSetView parentTool;

    /**
     * Message element searched for existing profile titles in done; assigned once, in the
     * constructor.
     */
    private Element msgElm = null;

    public CreateNewProfileSmartGuide(JFrame frame, MessageSetView tool, Element msg) {

        super(frame);

        msgElm = msg;

        Application   app = Application.getApplication();
        String        title = app.getString("mgen.profile.NEW_PROFILE");

        setTitle(title);

        parentTool = tool;

        // create and add the page to the wizard
        newProfilePage = new CreateNewProfilePage(this, tool, msg);

        addPage(newProfilePage);
        setDialogMode(true);
        setHelpAvailable(false);
        // Called last so that msgElm, parentTool and the page all exist before the user can act on
        // the wizard.
        showCentered();
    }

    protected boolean cancel() {
        return (true);
    }

    protected boolean done() {
        MessageGenerationMessages errMsg = MessageGenerationMessages.getInstance();

        // Matching is exact and case-sensitive on the trimmed text, so "Prof" and "prof" are
        // different names; because DOM getAttribute yields "" for a missing title, an empty name
        // counts as a duplicate of any profile element that has no title.
        String profileName = newProfilePage.getProfileName();
        boolean duplicate = false;

        // Make sure that there isn't already an existing profile with the given name
        NodeList list = msgElm.getElementsByTagName("MessageGenerationProfile");
        // The loop does not stop at the first match; duplicate can only change from false to true.
        for (int i = 0; i < list.getLength(); i++) {
            Element message = (Element) list.item(i);
            String name = message.getAttribute("title");

            if (name.equals(profileName))
                duplicate = true;
        }

        // A duplicate shows a single OK button and returns false without telling parentTool about
        // the name.
        if (duplicate) {
            ToolkitApplication    toolkit = ToolkitApplication.getToolkitApplication();
            Application        app = toolkit.getApplication();

            String message = errMsg.getString("MG0012");
            String[] options = { app.getString("c3ml.dlg.OkButton") };

            JOptionPane.showOptionDialog(this, message, app.getString("c3ml.dlg.ErrorTitle"),
                                         JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                         null, options, options[0]);
            return (false);
        }

        // Only a non-null name reaches the parent view; any other outcome leaves its profile name
        // untouched.
        if (profileName != null)
            parentTool.setProfileName(profileName);

        return (true);
    }
}
