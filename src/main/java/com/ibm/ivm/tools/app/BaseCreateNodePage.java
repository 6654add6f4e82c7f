package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;

import java.awt.Dialog;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * C3ML+ Framework - Class BaseCreateNodePage</br>
 * 
 */
public class BaseCreateNodePage
    extends BasePage
    implements IUIConstants, PropertyChangeListener {
    /**
     * Constructs a BaseCreateNodePage
     */
    public BaseCreateNodePage(SmartGuide smartGuide, Tool tool, IBaseModel model, Element parent, Element child) {
        super(smartGuide);
        m_tool = tool;
        m_model = model;
        m_parent = parent;
        m_child = child;
        m_helpElementName = child.getNodeName();
        ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
        Application application = m_tool.getApplication();
        Document document = child.getOwnerDocument();

        // Set the banner title with the element name of the selected element
        StringBuffer buffer = new StringBuffer("c3ml.create.banner.");
        buffer.append(child.getTagName());
        ((Dialog) smartGuide).setTitle(application.getString(buffer.toString()));

        Font font;
        JLabel label = null;
        // add a label for the name prompt
        if (!showCustomizerOnly()) {
            label = new JLabel(application.getString("c3ml.sg.NamePrompt"));
            font = label.getFont();
            label.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
            // add a text field to get the value from the user
            m_ElementLabel = new TextFieldWithoutEnterKeymap();

            // add a listener which will detect if any input was placed.
            m_ElementLabel.getDocument().addDocumentListener(new DefaultTextListener(this));
        }
        int row = 1;
        if (!showCustomizerOnly()) {
            addToCell(label, 1, row, 1, 1, 0, 0);
            addToCell(m_ElementLabel, 2, row++, 1, 1, 1, 0);
        }
        // A property sheet is added only for elements that can be customized; otherwise
        // m_propertySheet stays null and done() and page completion skip it.
        if (toolkitApp.isCustomizable(m_model, child)) {
            m_propertySheet = createPropertySheet(child, m_model, document, false);
            m_propertySheet.addPropertyChangeListener(this);
            addToCell(m_propertySheet, 1, row++, 2, 1, 1, 1);
        }
        if (getShowLockingInfo()) {
            String message = toolkitApp.getLockingMessage(m_model, m_parent);
            // When a locking message is shown, the name field is disabled so the name cannot be
            // entered. This step needs the name field, so a subclass that shows only the
            // customizer must also turn off locking info.
            if (message != null) {
                addToCell(new JLabel(message), 1, row++, 2, 1, 1, 0);
                m_ElementLabel.setEnabled(false);
            }
        }
        
        ((SmartGuidePage) this).setPageComplete(false);
    }

    /**
     * Returns an instance of the PropertySheet object
     * 
     * @return com.ibm.ivm.tools.propertysheet.PropertySheet
     */
    protected PropertySheet createPropertySheet(Element child, IBaseModel model, Document doc, boolean bDetails) {
        return new PropertySheet(child, model, doc, bDetails);
    }

    /**
     * done method comment.
     */
    protected boolean done() {

        boolean done = false;
        try {
            // Set the value of the Name from any text entered in the text field
            // and save it to the element document
            if (!showCustomizerOnly())
                m_child.setAttribute("xmi.label", m_ElementLabel.getText().trim());

            if (m_propertySheet != null) {
                m_propertySheet.updateData();
                // Property sheet errors stop the page from finishing; the sheet reports the
                // problem itself.
                if (m_propertySheet.hasError())
                    return false;
            }
            String tagName;
            // For a reference, the name is checked for duplicates under the entity it refers to
            // rather than under its own tag.
            if (ToolsModelUtil.isReference(m_child)) {
                tagName = ToolsModelUtil.getEntityFromReference(m_child);
            } else {
                tagName = m_child.getTagName();
            }

            if (m_model.hasDuplicateName(m_parent, tagName, m_model.getElementDisplayName(m_child))) {
                String[] buttonNames;
                String msg;
                Application app = ToolkitApplication.getToolkitApplication().getApplication();
                MessageFormat mf = new MessageFormat(app.getString("c3ml.msg.NameInUse"));
                msg = mf.format(new Object[]{m_model.getElementDisplayName(m_child)});
                buttonNames = new String[]{app.getString("c3ml.dlg.OkButton")};
                // Only one button is passed, so the YES_NO option type only decides the dialog
                // layout.
                JOptionPane.showOptionDialog(super.m_SmartGuide, msg, app.getString("c3ml.dlg.ErrorTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, buttonNames, buttonNames[0]);
                return false;
            }

            done = getSGCreateNodeAction(super.m_SmartGuide, m_model, m_parent, m_child).run();
        } catch (ToolsModelException e) {
            ToolkitApplication.getToolkitApplication().displayError(super.m_SmartGuide, e);
        } catch (Exception e) {
            ToolkitApplication.getToolkitApplication().displayError(super.m_SmartGuide, e);
        }

        // Any exception is shown in the guide and false is returned, so the dialog stays open.
        return done;
    }

    /**
     * Returns the name of the C3ML+ element used for help on this page.
     * 
     * @return java.lang.String - The name of the element
     */
    protected String getHelpElementName() {
        return m_helpElementName;
    }

    /**
     * getSGCreateNodeAction method getSGCreateNodeAction
     * 
     * @param model
     *                IBaseModel
     * @param parent
     *                Element
     * @param child
     *                Element
     */
    protected SGCreateNodeAction getSGCreateNodeAction(SmartGuide previousComp, IBaseModel model, Element parent, Element child) {
        return new SGCreateNodeAction(previousComp, model, parent, child);
    }

    /**
     * Whether locking information is shown on the page.
     */
    protected boolean getShowLockingInfo() {
        return true;
    }

    /*
     * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("stateChanged")) {
            // Check the text field
            setPageCompleteStatus();
        }

    }

    /**
     * setPageCompleteStatus method comment. It checks whether the page is
     * complete or not. Get the text entered by user in the text field
     */
    protected void setPageCompleteStatus() {

        boolean status = true;
        // The page is complete only when the name field, if shown, has text other than spaces and
        // the property sheet, if present, reports finished.
        if (!showCustomizerOnly() && m_ElementLabel.getText().trim().length() == 0)
            status = false;

        if (m_propertySheet != null && !m_propertySheet.isFinished())
            status = false;
        setPageComplete(status);
    }

    /**
     * showCustomizerOnly method comment.
     * 
     * @return boolean
     */
    protected boolean showCustomizerOnly() {
        return false;
    }

    protected Tool m_tool;
    protected Element m_parent;
    protected Element m_child;
    protected IBaseModel m_model;
    protected PropertySheet m_propertySheet = null;

    /**
     * variable that contains the C3ML+ name of the element used for help
     */
    protected java.lang.String m_helpElementName;

    protected TextFieldWithoutEnterKeymap m_ElementLabel;

     private static final String copyright = "Licensed Material - Property of Example Vendor \n"//$NON-NLS-1$
        + "Example Product Version 2.0.2 - 5648-C63 \n" //$NON-NLS-1$
        + "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n" //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
}
