/*
 * Modal dialog that lists resources and, on OK, checks in a given set of items. The three-argument
 * constructors list every item to check in under an information icon. The four-argument ones list
 * only the items absent from the original selection, under a warning icon. Each constructor stores
 * its state, builds the layout through buildClient and shows the dialog. On OK a Checkin runs over
 * the full set; on success this dialog and a parent dialog are disposed, and on failure the dialog
 * stays open.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ResourceProperties;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.w3c.dom.Element;

public class CheckInConfirmation 
    extends
        C3MLDialog
    implements
        java.awt.event.ActionListener, 
        IUIConstants
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

    private JButton m_checkInButton;
    private JButton m_cancelButton;

    /**
     * UIManager key for the icon beside the message; each constructor sets it before buildClient
     * reads it.
     */
    private String  m_iconName = "OptionPane.informationIcon";

    private IBaseModel   m_model;
    /**
     * The full set handed to Checkin, which can be larger than the rows shown by the four-argument
     * constructors.
     */
    private ElementVector m_itemsToCheckIn;

    /**
     * Used as the owner for error messages during check-in and, when it is a Dialog, as a window
     * to close after success.
     */
    private Component m_msgParent;

    public CheckInConfirmation
    (
        Dialog        parent, 
        IBaseModel   model,
        ElementVector llToCheckIn
    )
    {
        super(parent, true);
        m_model          = model;
        m_msgParent      = parent;
        m_itemsToCheckIn = llToCheckIn;
        m_iconName       = "OptionPane.informationIcon";

        buildClient(parent, "c3ml.CheckinConfirmation.AllInWorkspace", fillTableData(llToCheckIn));
        show();
    }

    public CheckInConfirmation
    (
        Dialog        parent, 
        IBaseModel    model,
        ElementVector llToCheckIn,
        ElementVector llOriginal
    )
    {
        super(parent, true);
        m_model          = model;
        m_msgParent      = parent;
        m_itemsToCheckIn = llToCheckIn;
        m_iconName       = "OptionPane.warningIcon";


        // Argument order matters: llOriginal is the set to hide and llToCheckIn the set to list,
        // so only the items the original selection lacked appear.
        buildClient(parent, "c3ml.CheckinConfirmation.PickedFromList", fillTableData(llOriginal, llToCheckIn));

        show();
    }

    public CheckInConfirmation
    (
        Frame         parent, 
        IBaseModel   model,
        ElementVector llToCheckIn
    )
    {
        super(parent, true);
        m_model          = model;
        m_msgParent      = parent;
        m_itemsToCheckIn = llToCheckIn;
        m_iconName       = "OptionPane.informationIcon";

        buildClient(parent, "c3ml.CheckinConfirmation.AllInWorkspace", fillTableData(llToCheckIn));
        show();
    }

    public CheckInConfirmation
    (
        Frame         parent, 
        IBaseModel    model,
        ElementVector llToCheckIn,
        ElementVector llOriginal
    )
    {
        super(parent, true);
        m_model          = model;
        m_msgParent      = parent;
        m_itemsToCheckIn = llToCheckIn;
        m_iconName       = "OptionPane.warningIcon";


        buildClient(parent, "c3ml.CheckinConfirmation.PickedFromList", fillTableData(llOriginal, llToCheckIn));

        show();
    }

    public void actionPerformed(ActionEvent event) {
        Object source = (event.getSource());
        if (source == m_checkInButton) {
            setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR)); 
            
            // Checks in every item in m_itemsToCheckIn, not only the rows shown; a false result
            // leaves the dialog open so the user can retry or cancel.
            boolean b = new Checkin(
                m_model, 
                m_itemsToCheckIn, 
                m_msgParent).run();
            
            setCursor(Cursor.getDefaultCursor()); 
            
            // On success close this dialog and a dialog parent too
            if (b) {
                dispose();
                // Also closes the parent when it is a dialog, such as one that opened this
                // confirmation.
                if (m_msgParent instanceof Dialog)
                    ((Dialog)m_msgParent).dispose();
            }
        }
        else if (source == m_cancelButton) {
            cancelPressed();
        }
    }

    private void buildClient(Component parent, String titleKey, Vector data) {
        Application a = ToolkitApplication.getToolkitApplication().getApplication();
        setTitle(a.getString("c3ml.CheckinConfirmation.Title"));

        JLabel iconLabel = new JLabel(UIManager.getIcon(m_iconName));
        JLabel label = new JLabel(a.getString(titleKey));
        String[] cols = new String[2];
        cols[0] = a.getString("c3ml.CheckinConfirmation.ColumnName");
        cols[1] = a.getString("c3ml.CheckinConfirmation.ColumnType");
        
        JScrollPane scrollPane = new ResourceListTable(new ResourceListTableData(data, cols)).getTablePane();

        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
        
        m_checkInButton = createButtonWithMnemonic("c3ml.dlg.OkButton");
        m_checkInButton.addActionListener(this);
        
        m_cancelButton = createButtonWithMnemonic("c3ml.dlg.CancelButton");
        m_cancelButton.addActionListener(this);

        btnPanel.add(m_checkInButton);
        btnPanel.add(m_cancelButton);

        this.addKeyListener(this);

        JPanel mainPanel = new JPanel(new GridBagLayout());
        // One constraints object is reused, so each add keeps every field set before it: the
        // anchor EAST and fill BOTH set for the label also apply to the table.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // The icon is added first with default grid positions, so it takes the top-left cell,
        // pinned to the top.
        gridBagConstraints.anchor    = GridBagConstraints.NORTH;                

        gridBagConstraints.insets    = new Insets(10, 10, 0, 5);
        mainPanel.add(iconLabel, gridBagConstraints);

        gridBagConstraints.anchor    = GridBagConstraints.EAST;                
        
        // The buttons sit in row 2, spanning both columns and aligned to the right under the
        // message and table.
        gridBagConstraints.gridy     = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        mainPanel.add(btnPanel, gridBagConstraints);


        gridBagConstraints.fill      = GridBagConstraints.BOTH;                
        gridBagConstraints.gridx     = 1;
        gridBagConstraints.gridy     = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        mainPanel.add(label, gridBagConstraints);

        // The table takes row 1 of column 1 and, with both weights at 1.0, all extra space when
        // the dialog grows.
        gridBagConstraints.gridy     = 1;
        gridBagConstraints.weightx   = 1.0;
        gridBagConstraints.weighty   = 1.0; 
        mainPanel.add(scrollPane, gridBagConstraints);

        // Closing the window disposes it without a check-in, the same as Cancel.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(mainPanel);

        // pack comes first so the size is known when the dialog is placed relative to the parent.
        pack();
        
        setLocationRelativeTo(parent);
    }

    public void cancelPressed() {
        dispose();
    }

    private Vector fillTableData(ElementVector el) {

        int size = el.size();
        Vector vec = new Vector(size);

        for (int i = 0; i < size; i++) {
            Element llElement = el.item(i);
            // A reference is replaced by the element it points to, so the row shows the target's
            // name, icon and metadata.
            if (ToolsModelUtil.isReference(llElement)) {
                llElement = m_model.resolveReference(llElement);
            }

            XLink link = new XLink(llElement, false); 
            ResourceProperties props = new ResourceProperties(
                link,
                m_model.getElementDisplayName(llElement),
                llElement.getAttribute("icon"),
                m_model.createMetadata(llElement));
            vec.add(new ResourceListItemData(props));
        }

        return vec;
    }

    private Vector fillTableData(ElementVector toRemove, ElementVector el) {

        // The capacity is the expected row count: 5 items with 2 in the original gives 3. Vector
        // throws IllegalArgumentException if toRemove is the larger.
        Vector vec = new Vector(el.size() - toRemove.size());

        for (int i = 0; i < toRemove.size(); i++) {
            Element llElement = toRemove.item(i);
            if (ToolsModelUtil.isReference(llElement)) {
                llElement = m_model.resolveReference(llElement);
                // Writes the resolved element back into toRemove, so the caller's vector is
                // changed and its entries match the resolved elements compared below.
                toRemove.setElementAt((Object)llElement, i);
            }
        }

        for (int i = 0; i < el.size(); i++) {
            Element llElement = el.item(i);
            if (ToolsModelUtil.isReference(llElement)) {
                llElement = m_model.resolveReference(llElement);
            }

            // Membership uses Vector.contains, which compares with equals, against the resolved
            // elements of toRemove.
            if (!toRemove.contains((Object)llElement)) {

                XLink link = new XLink(llElement, false); 
                ResourceProperties props = new ResourceProperties(
                    link,
                    m_model.getElementDisplayName(llElement),
                    llElement.getAttribute("icon"),
                    m_model.createMetadata(llElement));
                vec.add(new ResourceListItemData(props));
            }
        }

        return vec;
    }
}
