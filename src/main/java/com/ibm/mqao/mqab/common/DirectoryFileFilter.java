/*
 * Restricts a Swing file chooser to folders: every directory passes and every plain file is
 * hidden, for dialogs where the user picks a location rather than a file.
 */
package com.ibm.mqao.mqab.common;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DirectoryFileFilter extends FileFilter {
    /*
     * Constructor(s)
     */
    public DirectoryFileFilter() {
    }

    // ******************************************************************
    
    /*
     * Overriding FileFilter methods:
     *   - accept(File f)
     *   - getDescription
     */
    
    // ******************************************************************
    
    public boolean accept(File f) {
        boolean accepted = false;
        
        // Anything that is not a directory, including a path that does not exist, leaves the
        // result false.
        if (f.isDirectory()) {
            accepted = true;
        }
        return accepted;
    }// accept
    
    public String getDescription() {
        return "Directory Only (*.)";
    }// getDescription()

}
