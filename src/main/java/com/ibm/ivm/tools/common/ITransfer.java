/*
 * Contract for exposing the current element selection and switching actions on or off.
 */
package com.ibm.ivm.tools.common;

import com.ibm.ivm.tools.model.ElementVector;

public interface ITransfer {
    /* Get current selection
    *
    */
    public ElementVector getSelection();
    public void enableActions(boolean flag);
}
