/*
 * Lists the generation functions of a field's FieldGenerationProfile in a GenerationFunctionsTable
 * and lets the user edit or remove the selected one. Field selections from MessageSetView resolve
 * the controller's field element to the profile whose title equals the current profile name, then
 * rebuild the table model from it. Before the field or message changes, saveFieldData stops any
 * open cell edit, checks the table values and empties the table. toolInstalled creates the table,
 * so every method that uses output depends on it having run first.
 */
package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.messages.MRMsgElNodeEvent;
import com.ibm.ivm.mqitool.mgen.FieldTypeEvent;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.FTPopupMenuData;
import com.ibm.ivm.mqitool.mgen.common.GenerationProfileFSMController;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorManagerEvent;
import com.ibm.ivm.mqitool.mgen.profile.GenericDialog;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FunctionsView
    extends C3MLTool
    implements ListSelectionListener, IAppConstants, MGenErrorMessageKey {

    private GenerationFunctionsTable output;
    protected JScrollPane spane;
    protected JPanel contentPane = new JPanel();

    /**
     * Element the table model is built from: after populateView it is the matching
     * FieldGenerationProfile, the element passed in when none matches, or null.
     */
    private Element curElm = null;
    private String curType;
    private boolean hasLoadedProfile = false; //may not be needed
    private String profileName = "";
    private Element lastSelectedField = null;
    /**
     * Filled lazily by getResolveModel and reused afterwards.
     */
    IBaseModel model = null;
    GenerationProfileFSMController profileFSM;

    private GenerationFunctionsTableMouseListener m_mouseListener = null;

    /**
     * Event class names returned by getLinkEventNames.
     */
    protected static String[] m_eventList = {
        "com.ibm.ivm.mqitool.mgen.common.MessageGeneratorManagerEvent"
    };

    public FunctionsView() {
        profileFSM = GenerationProfileFSMController.getInstance();
        contentPane = new JPanel();
    }

    public MenuData createPopupMenuData() {
        return (new FTPopupMenuData(this));
    }

    protected void customize() {
        super.customize();
    }

    /**
     * Edit the selected generation function.
     */
    public void edit() {
        // The selected row is used directly as the index among curElm's GenerationFunction
        // descendants, so table rows must follow document order; with no selection the row is -1
        // and NodeList.item returns null.
        int row = output.getSelectedRow();

        //Unpack and get the correct element
        NodeList list = curElm.getElementsByTagName("GenerationFunction");

        GenericDialog dlg = new GenericDialog(getParentFrame(), curElm.getAttribute("type"), (Element)list.item(row),this);

        // Auto-creation is turned off so that setModel keeps the column widths set in
        // toolInstalled instead of calling createDefaultColumnsFromModel again; the new model
        // re-reads curElm so changes made through the dialog appear.
        output.setAutoCreateColumnsFromModel(false);
        output.setModel( new GenerationFunctionsTableModel(getApplication(), curElm));
        output.repaint();
    }

    public Element getCurElm() {
        return curElm;
    }

    public String[] getLinkEventNames() {
        return (m_eventList);
    }

    public MenuContribution getMenuContribution() {
        return (null);
    }

    public IBaseModel getResolveModel () {
        if (model == null) {
            // Resolved once from the default application model; later calls return the cached
            // value.
            AbstractApplicationModel appModel = (AbstractApplicationModel) getDefaultModel();
            this.model = (com.ibm.ivm.tools.model.IBaseModel)appModel.getModel(this);
        }
        return model;
    }

    /**
     * Returns the component that this tool provides for display.
     *   @return the tool's content pane
     */
    public final Component getView () {
        return contentPane;
    }

    public void handleLinkEvent(MRMsgElNodeEvent e) {
        //Checks if event's message component is selected
        if(!("MessageSetView".equals(((LinkEvent)e).getName())))
            return;

        // While a profile is being edited or created, the data of the previous field is checked
        // and the table cleared before it switches to the new field.
        if ((profileFSM.currentState() == GenerationProfileFSMController.EDITING_PROFILE) ||
            (profileFSM.currentState() == GenerationProfileFSMController.NEW_PROFILE)) {
                saveFieldData();
        }

        //Get the Field Element
        lastSelectedField = profileFSM.getFieldElm();
        profileName = profileFSM.getProfileName(); //Message selected, so name is from messageelm
        curType = profileFSM.getFieldType();

        //Resolve Field Element to associated FieldGenerationProfile
        Element curElm = null;
        // This local variable hides the curElm field; if no title matches, it stays null and the
        // table is emptied.
        NodeList list = lastSelectedField.getElementsByTagName("FieldGenerationProfile");
        for (int i = 0; i < list.getLength(); i++) {
            Element temp = (Element)list.item(i);
            if (profileName.equals(temp.getAttribute("title"))) {
                curElm = temp;
                break;
            }
        }

        populateView(curElm, curType);
    }

    public void handleLinkEvent(MessageGeneratorEvent e) {
        if (((LinkEvent)e).getEventType() == MessageGeneratorEvent.NEW_MESSAGE_CHOSEN) {
            // Leaving the current message triggers the same check and clearing as a field change.
            saveFieldData();
        }
    }

    public void handleLinkEvent(MessageGeneratorManagerEvent e) {
        if (((LinkEvent)e).getEventType() == MessageGeneratorManagerEvent.SAVE_FIELD) {
            saveFieldData();
        }
    }

    public void handleLinkEvent(FieldTypeEvent e) {
            // A field type change reloads from the controller's field element without saving
            // first.
            curElm = profileFSM.getFieldElm();
            populateView(curElm, profileFSM.getFieldType());

    }

    protected void populateView() {
        ToolkitApplication    toolkit = ToolkitApplication.getToolkitApplication();
        java.awt.Frame    frame = toolkit.getFrame();
        if (frame != null)
            frame.setCursor( Cursor.getDefaultCursor());
    }

    protected void populateView(Element elm, String type) {
        curElm = elm;

        //Resolve Field Element to associated FieldGenerationProfile
        if (elm != null) {
            // A second lookup by title: for an element that is already the profile, its
            // descendants usually hold no nested match, so curElm keeps the element passed in.
            String profileName = profileFSM.getProfileName();
            //Unpack and get the correct element
            NodeList list = elm.getElementsByTagName("FieldGenerationProfile");
            for (int i = 0; i < list.getLength(); i++) {
                  Element temp = (Element)list.item(i);
                  if (temp.getAttribute("title").equals(profileName)) {
                      curElm = temp;
                      break;
                }
            }
        }
        // Same reason as in edit: keeping the existing columns preserves the widths set in
        // toolInstalled.
        output.setAutoCreateColumnsFromModel(false);
        output.setModel( new GenerationFunctionsTableModel(getApplication(), curElm));
        output.repaint();
    }

    /**
     * Remove the selected generation function.
     */
    public void remove() {
        int row = output.getSelectedRow();

        //Unpack and get the correct element
        NodeList list = curElm.getElementsByTagName("GenerationFunction");
        // DOM removeChild accepts only a direct child, so GenerationFunction elements nested
        // deeper than one level cannot be removed this way.
        curElm.removeChild(list.item(row));
        output.setAutoCreateColumnsFromModel(false);
        output.setModel( new GenerationFunctionsTableModel(getApplication(), curElm));
        output.repaint();
    }

    private void saveFieldData() {
       //Test if there are any profileElements
       if (profileFSM.getFieldElm() != null) {
            ToolkitApplication    toolkit = ToolkitApplication.getToolkitApplication();
            MessageGenerationMessages res = MessageGenerationMessages.getInstance();

            TableCellEditor editor = output.getCellEditor();
            if (editor != null) {
                // Stopping the editor commits a half-typed value into the model before it is
                // verified.
                editor.stopCellEditing();
            }
            // A failed check shows error MG0017 but does not stop the switch: the table is cleared
            // either way.
            if (!output.verifyValues()) {
                String errMsg = res.getString("MG0017");
                toolkit.displayError(null, errMsg, false);
            }
        }
        populateView(null, "");
    }

    public void setCurElm(Element newValue) {
        // Only stores the element and resets the cursor; the table keeps its current model until
        // populateView(Element, String) runs.
        this.curElm = newValue;
        populateView();
    }

    public static void testMethod(Element elm) {

    }

    public void toolInstalled() {
        customize();

        // get application object
        Application app = getApplication();

        // add the components to the output panel
        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout gbl= new GridBagLayout();
        // A single GridBag cell: the scroll pane takes the whole row, grows in both directions and
        // sticks to the top.
        contentPane.setLayout(gbl);
        gbc.gridx = 0; // set contraints for output table
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        gbc.fill = gbc.BOTH;
        gbc.anchor = gbc.NORTH;

        output = new GenerationFunctionsTable(this);
        spane = new JScrollPane(output);
        spane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        spane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        contentPane.add(spane);
        gbl.setConstraints(spane, gbc);
        // curElm is normally null here, yet the model must still report at least two columns for
        // the width settings below.
        output.setModel( new GenerationFunctionsTableModel(app, curElm));
        output.setShowGrid(false);
        output.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Columns 1 and 0 are capped at 70 and 110 pixels; with AUTO_RESIZE_LAST_COLUMN, the last
        // column takes the remaining width.
        output.getColumnModel().getColumn(1).setPreferredWidth(70);
        output.getColumnModel().getColumn(1).setMaxWidth(70);
        output.getColumnModel().getColumn(0).setPreferredWidth(110);
        output.getColumnModel().getColumn(0).setMaxWidth(110);
        output.setBackground(new Color(0xa0b0f0));
        output.setUI(new GenerationFunctionsTableUI(this));
        output.getSelectionModel().addListSelectionListener(this);
        // The null check adds the mouse listener once, even if toolInstalled is called again.
        if (m_mouseListener == null) {
            m_mouseListener = new GenerationFunctionsTableMouseListener(this);
            output.addMouseListener(m_mouseListener);
        }

        populateView();
    }

    public void valueChanged(ListSelectionEvent evt) {
    }
}
