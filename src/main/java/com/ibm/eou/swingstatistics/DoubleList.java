/*
 * Wraps a double array in a serializable object. The constructors, setValues and getValues all
 * keep the caller's array itself, not a copy, while clone copies it element by element into a new
 * DoubleList.
 */
package com.ibm.eou.swingstatistics;

import java.io.Serializable;

public class DoubleList implements Serializable {
    /**
     * With the no-argument constructor this stays a one-element array holding 0.0.
     */
    private double[] iDoubles = new double[1];
    public static String copyright() {
        return "\n\n(c) Copyright Acme Software Ltd 1998,1999.\n\n";
    }
    /**
    Constructor
    */
    public DoubleList() {
        super();
    }
    /**
    Constructor
    */
    public DoubleList(double[] v) {
        super();
        iDoubles = v;
    }
    /**
    set the values
    */
    public void setValues(double[] v) {
        iDoubles = v;
    }
    /**
    @return double[]
    */
    public double[] getValues() {
        return iDoubles;
    }
    /**
    clone
    */
    public Object clone() {
        // Each element is copied, so the clone and the original never share an array.
        int len = iDoubles.length;
        double[] copy = new double[len];
        for (int i = 0; i < len; i++) {
            copy[i] = iDoubles[i];
        }
        return new DoubleList(copy);
    }
} // class
