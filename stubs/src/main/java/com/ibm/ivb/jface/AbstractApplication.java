// Replacement for com.ibm.ivb.jface.AbstractApplication: marks a class that starts an application on top of the framework.
package com.ibm.ivb.jface;

public interface AbstractApplication {
}
