package com.ibm.mqao.mqab.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * File > Check In > All in Workspace and File > Save As as their actions run them; Save to Shared
 * refuses a change to a message set that is not checked out.
 */
class CheckinTest {

    /**
     * The program runs in this folder, so relative names such as orders.xml and repository/...
     * resolve here.
     */
    @TempDir
    Path dir;

    @Test
    void theWorkspaceIsCheckedInAndSaved() throws Exception {
        List<String> r = ProgramRun.run(dir, Steps.class);
        // The check-in wrote the element to the shared repository: some file in an MRElement
        // folder carries its label.
        assertTrue(Files.walk(dir.resolve("repository/development/MRM"))
            .filter(f -> Files.isRegularFile(f) && f.getParent().getFileName().toString().equals("MRElement"))
            .anyMatch(f -> new String(read(f)).contains("xmi.label=\"OrderId\"")));
        assertTrue(Files.readString(dir.resolve("orders.xml")).contains("title=\"OrderId\""));
        // Index 0 holds only while no dialog is shown earlier, because the dialog closer also
        // prints R lines.
        assertEquals("save to shared refused: Orders is not checked out by you.", r.get(0));
    }

    /**
     * Wraps the checked IOException so the read can be used inside a stream lambda.
     */
    private static byte[] read(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The program side. */
    static class Steps {
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                ProgramRun.element(model, project, "OrderId", "STRING");

                // File > Check In > All in Workspace, then File > Save As
                model.checkin(((IDevelopmentModel) model).incorporateCheckinCorequisites(model.getAllEditableReferences()));
                model.save(new File("orders.xml"));

                // a change to the message set, which is not checked out, then Check In > Save to Shared
                project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                ProgramRun.element(model, project, "Quantity", "INTEGER");
                // saveToShared must throw ToolsModelException. If it returns, "no" is printed and
                // the expected message does not match.
                try {
                    model.saveToShared();
                    ProgramRun.print("save to shared refused", "no");
                } catch (ToolsModelException e) {
                    ProgramRun.print("save to shared refused", e.getMessage());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // The exit ends the JVM despite live Swing threads. The parent reads output until
                // the child exits, so without it the parent would block.
                System.exit(0);
            }
        }
    }
}
