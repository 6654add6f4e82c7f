/*
 * Adds no state or behavior to LinkEvent; each constructor passes its arguments unchanged to the
 * matching LinkEvent constructor, so the subtype alone tells the overall report event apart from
 * others.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

public class OverallReportEvent extends LinkEvent {
    public OverallReportEvent(AbstractModel source, int type, Object item)
    {
        super(source, type, item);
    }

    public OverallReportEvent(BrowserDialog source, int type){
        super(source, type);
    }

    public OverallReportEvent(Tool source, int type, String name, Object item)
    {
        super(source, type, name, item);
    }

    public OverallReportEvent(RootPaneContainer source)
    {
        super(source);
    }
}
