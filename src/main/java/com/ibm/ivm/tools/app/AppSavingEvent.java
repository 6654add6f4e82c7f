package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.IBaseModel;

/** I am the LinkEvent that the Toolkit Application
 * fires on save.
 */

public class AppSavingEvent extends LinkEvent {

    /**
     * The tool, event type, attribute and model all go straight to LinkEvent.
     */
    public AppSavingEvent(Tool tool, int eventType, String attr, IBaseModel model) {
        super(tool, eventType, attr, model);
    }
}
