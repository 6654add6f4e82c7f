/*
 * Builds a chooser on a temp folder holding item.h and order.h and wraps it in the Browse dialog.
 * The test selects both files and presses the accessory's first button, then expects
 * getSelectedItems to return them in list order.
 */
package com.ibm.mqao.mqab.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.mqao.mqab.importers.ImportRun;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The importers' and generators' Browse dialog: files picked in its chooser and added with >>. */
class SelectorDialogTest {

    @TempDir
    Path dir;

    @Test
    void theFilesPickedInTheChooserAreAdded() throws Exception {
        File item = Files.createFile(dir.resolve("item.h")).toFile();
        File order = Files.createFile(dir.resolve("order.h")).toFile();
        MQABFileChooser chooser = new MQABFileChooser(dir.toString());
        MQABSelectorDialog dialog = new MQABSelectorDialog(null, "Selector Dialog", true, chooser);
        JList files = ImportRun.find(chooser, JList.class).get(0);
        // The chooser's list can still be empty right after construction. The loop polls up to 100
        // × 50 ms = 5 s for both files, then goes on either way.
        for (int i = 0; i < 100 && files.getModel().getSize() < 2; i++)
            Thread.sleep(50);
        // Selection and the click run on the event thread, the way a user's action would.
        SwingUtilities.invokeAndWait(() -> {
            files.setSelectionInterval(0, 1);
            // The accessory's first JButton is taken to be the >> button.
            ImportRun.find(chooser.getAccessory(), JButton.class).get(0).doClick();
        });
        assertEquals(List.of(item, order), Arrays.asList(dialog.getSelectedItems()));
    }
}
