/*
 * Property editor for DoubleList values. setValue copies the incoming list's array into iValue,
 * and getCustomEditor hands iValue to a TextGrid for editing. firePropertyChange pulls the grid's
 * numbers back into iValue before notifying. getJavaInitializationString renders the same array as
 * a source expression, and text editing is always refused.
 */
package com.ibm.eou.swingstatistics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyEditorSupport;

public class DoubleListEditor extends PropertyEditorSupport {
    private double[] iValue;
    private TextGrid iGrid;
    public static String copyright() {
        return "\n\n(c) Copyright Acme Software Ltd 1998,1999.\n\n";
    }
    //
    // methods
    //
    public void setValue(Object toBe) {
        // The cast is unchecked, so a value that is not a DoubleList throws ClassCastException;
        // the array is copied so this editor does not share the array passed in.
        double[]  tbd = ((DoubleList) toBe).getValues();
        iValue = new double[tbd.length];
        for (int i = 0; i < tbd.length; i++) {
            iValue[i] = tbd[i];
        }
    }
    public Object getValue() {
        return new DoubleList(iValue);
    }
    public boolean isPaintable() {
        return true;
    }
    public void paintValue(Graphics gfx, Rectangle box) {
            gfx.setClip(box);
            gfx.setColor(Color.white);
            gfx.fillRect(box.x, box.y, box.width, box.height);
            gfx.setColor(Color.black);
            // The label is drawn at fixed coordinates, not offset by box.x and box.y.
            gfx.drawString("Customize ...", 10, 12);
    }
    public boolean supportsCustomEditor() {
        return true;
    }
    public Component getCustomEditor() {
        // A new grid is created on every call and kept in iGrid, which firePropertyChange reads
        // later.
        iGrid = new TextGrid();
        iGrid.setEditor(this);
        iGrid.enableResizeColumns(false); // don't change size of bean ???
        iGrid.enableResizeRows(true);
        iGrid.setDoubleValuesAs1D(iValue);
        iGrid.setRowCountTitle("Count");
        return iGrid;
    }
    public String getJavaInitializationString() {
        return arrayToInitializer(iValue);
    }
    public void setAsText(String str) throws IllegalArgumentException {
        // Always rejects text, so the value can change only through the custom editor or setValue.
        throw new IllegalArgumentException();
    }
   private String arrayToInitializer(double[] ary) {
        String str = " new com.ibm.eou.swingstatistics.DoubleList ( new double [] {";
        for (int i = 0; i < ary.length; i++) {
            if (i > 0)
                str = str + ",";
            // Each element uses Java's default double formatting; for {1.5, 2.0} the result ends
            // in "{1.5,2.0} )".
            str = str + ary[i];
        }
        str = str + "} )";
        return str;
    }
    public void firePropertyChange() {
        // Edits made in the grid become the editor's value only here, just before listeners are
        // notified.
        if (iGrid != null)
            iValue = iGrid.getDoubleValuesAs1D();
        super.firePropertyChange();
    }
} // class
