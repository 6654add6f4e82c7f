/*
 * In a child JVM, creates the project Orders, saves the workspace to orders.xml and exports it to
 * orders.zip, then prints the zip's entry names. It deletes the shared project file, imports the
 * zip and reports whether the file came back. Finally it builds a zip whose only entry is
 * notes.txt and prints the error ImportFromZip raises for it.
 */
package com.ibm.mqao.mqab.appextensions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.app.ProgramRun;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * File > Export writes the workspace and its message sets into a zip, File > Import puts them
 * back into the repository; a zip that is not an exported workspace is refused.
 */
class WorkspaceZipTest {

    @TempDir
    Path dir;

    @Test
    void aWorkspaceIsExportedAndImported() throws Exception {
        List<String> r = ProgramRun.run(dir, Steps.class);
        // The generated project id is replaced by "P" in the entry names, so the expected list
        // does not depend on the id.
        assertEquals("zip: [orders.xml WorkSpace, MRM/MRProject/P Orders, MRM/P/MRSimple/MRM-SIMPLETYPE-0000c3b9]", r.get(0));
        assertEquals("imported: true", r.get(1));
        assertEquals("import refused: The file is not an exported workspace: its first entry must be the workspace.",
            r.get(2));
    }

    /** The program side. */
    static class Steps {
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                // The id is the part of the reference's href after "MRM/MRProject/". The shared
                // file path below is built from it.
                String id = project.getAttribute("href").substring("MRM/MRProject/".length());

                File workspace = new File("orders.xml").getAbsoluteFile();
                // The workspace is saved to a file first, because export is given that file along
                // with the model.
                model.save(workspace);
                ExportToZip export = new ExportToZip();
                export.initialize(new File("orders.zip").getAbsoluteFile(), workspace, (BaseModel) model);
                export.process();
                List<String> entries = new ArrayList<>();
                try (ZipFile zip = new ZipFile("orders.zip")) {
                    for (Enumeration e = zip.entries(); e.hasMoreElements();) {
                        ZipEntry entry = (ZipEntry) e.nextElement();
                        String name = entry.getName().replace(id, "P");
                        // Only entries that carry a comment, or whose name ends in that suffix,
                        // are listed. An entry's comment is appended after a space.
                        if (entry.getComment() != null || name.endsWith("c3b9"))
                            entries.add(name + (entry.getComment() != null ? " " + entry.getComment() : ""));
                    }
                }
                ProgramRun.print("zip", entries);

                File shared = new File("repository/development/MRM/MRProject/" + id);
                // Removing the shared copy makes the later isFile check show that import wrote it
                // back.
                shared.delete();
                ImportFromZip imported = new ImportFromZip();
                imported.initialize(new File("orders.zip"));
                imported.process();
                ProgramRun.print("imported", shared.isFile());

                try (ZipOutputStream other = new ZipOutputStream(new FileOutputStream("other.zip"))) {
                    other.putNextEntry(new ZipEntry("notes.txt"));
                    other.write("notes".getBytes());
                }
                try {
                    // The refusal comes from initialize itself. "no" is printed only if it returns
                    // without throwing.
                    new ImportFromZip().initialize(new File("other.zip"));
                    ProgramRun.print("import refused", "no");
                } catch (Exception e) {
                    ProgramRun.print("import refused", e.getMessage());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }
}
