/*
 * Shows the general directives of the current generation profile in a GenericPanel, driven by link
 * events and the shared GenerationProfileFSMController. PROFILE_LOADED finds the
 * MessageGenerationProfile whose title equals the controller's profile name under its message
 * element and builds a panel for it. NEW_MESSAGE_CHOSEN empties the pane, and SAVE_CURRENT_PROFILE
 * writes the panel's values back into the element. This view is passed to each panel it builds and
 * is a PropertyChangeListener; a property change moves the controller to the editing state and
 * fires PROFILE_EDITED. The firePropertyEvent flag gates this, and it is switched off while the
 * view rebuilds itself.
 */
package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.PaneSplitter;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.common.EditGenerationProfileAction;
import com.ibm.ivm.mqitool.mgen.common.GenerationProfileFSMController;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorManagerEvent;
import com.ibm.ivm.mqitool.mgen.profile.GenericPanel;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DirectivesView extends C3MLTool
                   implements IAppConstants, PropertyChangeListener {
    /** The tool managed contentPane component */
    protected JPanel                       contentPane = new JPanel();

    private GenericPanel               genericPane = null;

    private Element generalDirectivesElm = null; //Goes into xml file
    private Element selectedMessageElm = null; //selected element

    private Vector components;
    private Vector labels;
    private Tool tool;
    /**
     * Gates propertyChange; currFirePropertyEvent holds the value saved by disablePropertyFire for
     * enablePropertyFire to restore.
     */
    private boolean firePropertyEvent; //current state of message
    private boolean currFirePropertyEvent; //current allowed state of message
    private boolean hasLoadedProfile = false;

    private String profileName = "";

    private GenerationProfileFSMController profileFSM;

    /**
     * Event class names returned by getLinkEventNames.
     */
    protected static String[] m_eventList = {
        "com.ibm.ivm.mqitool.mgen.common.MessageGeneratorManagerEvent"
    };

    public DirectivesView() {
        contentPane = new JPanel();

        profileFSM = GenerationProfileFSMController.getInstance();
    }

    protected void customize() {
        super.customize();
    }

    /**
     * Only one value is saved: when a pair nests, as repaint's pair does inside
     * populateView(Element), the inner disable saves false, so the outer enable leaves firing off
     * even if it was on before.
     */
    private void disablePropertyFire() {
        this.currFirePropertyEvent = this.firePropertyEvent;
        this.firePropertyEvent = false;
    }

    private void enablePropertyFire() {
        this.firePropertyEvent = this.currFirePropertyEvent;
    }

    public String[] getLinkEventNames() {
        return (m_eventList);
    }

    public MenuContribution getMenuContribution() {
        return (null);
    }

    public final Component getView() {
        return contentPane;
    }

    public void handleLinkEvent(MessageGeneratorEvent e) {
        if (((LinkEvent)e).getEventType() == MessageGeneratorEvent.PROFILE_LOADED) {
            disablePropertyFire();

            // The profile name and message element both come from the shared controller, not from
            // the event.
            profileName = profileFSM.getProfileName(); //Message selected, so name is from messageelm
            selectedMessageElm = profileFSM.getMessageElm();

            NodeList list = selectedMessageElm.getElementsByTagName("MessageGenerationProfile");
            // The loop has no break, so each matching title rebuilds the panel and the last match
            // stays shown; with no match the previous panel and element remain.
            for (int i = 0; i < list.getLength(); i++) {
                Element message = (Element)list.item(i);
                if (profileName.equals(message.getAttribute("title"))) {
                    generalDirectivesElm = message;
                    populateView(generalDirectivesElm);
                }
            }

            enablePropertyFire();
            // Set explicitly because the nested disable/enable pairs inside populateView leave the
            // flag false.
            firePropertyEvent = true;
        } else if (((LinkEvent)e).getEventType() == MessageGeneratorEvent.NEW_MESSAGE_CHOSEN) {
            selectedMessageElm = profileFSM.getMessageElm();
            // Firing stays off after this; repaint's own pair restores false, so only a later
            // PROFILE_LOADED or SAVE_CURRENT_PROFILE turns it back on.
            firePropertyEvent = false;
            contentPane.removeAll();
            repaint();
        }
    }

    public void handleLinkEvent(MessageGeneratorManagerEvent e) {
        if (((LinkEvent)e).getEventType() == MessageGeneratorManagerEvent.SAVE_CURRENT_PROFILE) {
            // Re-arms firing so that the first edit after a save marks the profile edited again;
            // genericPane is still null until a profile has been loaded.
            firePropertyEvent = true;
            if (genericPane != null)
                genericPane.saveNewValuesToElement();
        }
    }

    protected void populateView() {
        ToolkitApplication    toolkit = ToolkitApplication.getToolkitApplication();
        // Restores the default cursor on the application frame when one exists.
        java.awt.Frame    frame = toolkit.getFrame();
        if (frame != null)
            frame.setCursor( Cursor.getDefaultCursor());
    }

    /**
     * Each call builds a fresh panel and replaces whatever the pane held, with property firing
     * suspended throughout.
     */
    protected void populateView(Element msg) {
        disablePropertyFire();

        // Create the general panel
        genericPane = new GenericPanel(msg, this, true);
        components = genericPane.getUIComponents();

        // Add the new panel to the content pane
        contentPane.removeAll();
        contentPane.add(genericPane);

        repaint();
        populateView();
        enablePropertyFire();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Fires at most once per arming: the flag is cleared before the transition, so later
        // changes send nothing until re-armed, and nothing is sent while the controller is in
        // NEW_PROFILE.
        if (firePropertyEvent && (profileFSM.currentState() != GenerationProfileFSMController.NEW_PROFILE)) {
            firePropertyEvent = false;
            profileFSM.stateTransition(new EditGenerationProfileAction(this));
            MessageGeneratorManagerEvent event = new MessageGeneratorManagerEvent(this, MessageGeneratorManagerEvent.PROFILE_EDITED, "", null);
            this.fireLinkEvent(event);
        }
    }

    private void repaint() {
        disablePropertyFire();

        // Lays out and repaints the whole pane splitter that hosts this tool, then resets the
        // cursor.
        PaneSplitter paneSplit = getPane().getPaneManager().getPaneSplitter();
        paneSplit.invalidate();
        paneSplit.validate();
        paneSplit.repaint();

        populateView();
        enablePropertyFire();
    }

    public void toolInstalled() {
        // The content pane stays empty until the first PROFILE_LOADED event.
        customize();
        populateView();
    }
}
