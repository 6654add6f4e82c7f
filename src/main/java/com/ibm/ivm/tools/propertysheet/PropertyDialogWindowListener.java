package com.ibm.ivm.tools.propertysheet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * If the user clicks on the [x] button on the property dialog, 
 * act as if the CANCEL button has been pressed
 */
final class PropertyDialogWindowListener extends WindowAdapter {

    private final PropertyDialog dialog;

    public void windowClosing(WindowEvent e) {
        // Same path as Cancel, so unsaved changes still raise the prompt.
        dialog.dismiss(true);
    }

    PropertyDialogWindowListener(PropertyDialog dialog) {
        this.dialog = dialog;
    }
}
