/*
 * Builds the single wizard page that asks for the name of a new profile: a bold "Name:" label
 * beside a text field whose document edits are reported to a DefaultTextListener bound to this
 * page. The page starts out incomplete, and the owning wizard reads the typed name through
 * getProfileName.
 */
package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.tools.app.BasePage;
import com.ibm.ivm.tools.app.DefaultTextListener;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.w3c.dom.Element;

public class CreateNewProfilePage extends BasePage implements IAppConstants {

    /**
     * Name used for help lookup, set only through setProfileName and kept apart from the text the
     * user types.
     */
    private String profileName = null;
    private TextFieldWithoutEnterKeymap m_ElementLabel = null;

    public CreateNewProfilePage(SmartGuide wizard, Tool tool, Element msg) {
        super(wizard);
        // create a page for the given wizard
        Application app = Application.getApplication();

        setTitle(app.getString("mgen.profile.NEW_PROFILE_DESCRIPTION"));
        setIconMode(false);

        // create label
        JLabel prompt = new JLabel("Name:");
        prompt.setFont(new Font("Dialog", Font.BOLD, 12));
        m_ElementLabel = new TextFieldWithoutEnterKeymap();
        m_ElementLabel.getDocument().addDocumentListener(new DefaultTextListener(this));

        // Label and field share row 1; the post-increment leaves nextRow at 2 for any row placed
        // below them.
        int nextRow = 1;

        // add widgets
        addToCell(prompt, 1, nextRow, 1, 1, 0, 0);
        addToCell(m_ElementLabel, 2, nextRow++, 1, 1, 1, 0);

        // Starts incomplete; the text listener registered above is the only hook on later edits.
        setPageComplete(false);
    }

    public void displayHelp() {
    }

    protected boolean done() {
        return true;
    }

    /**
     * Returns the value last passed to setProfileName, or null if it was never called.
     */
    protected String getHelpElementName() {
        return (profileName);
    }

    public String getProfileName() {
        // Leading and trailing blanks are dropped, so "  P1 " is returned as "P1".
        return (m_ElementLabel.getText().trim());
    }

    void setProfileName(String newValue) {
        profileName = newValue;
    }
}
