/*
 * Runs parts of the check-in workflow in a separate program started by ProgramRun, then checks the
 * lines that program printed. Each nested class supplies that program's main: it starts the model,
 * builds a project with elements, checks everything in and prints one line per result through
 * ProgramRun.print. run returns those lines in order for the assertions. The first test also reads
 * the repository under the temporary directory and the orders.xml written there through the
 * program's relative path.
 */
package com.ibm.mqao.mqab.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * File > Check In > All in Workspace and File > Save As as their actions run them; Save to Shared
 * refuses a change to a message set that is not checked out. The check-in tree looks through
 * checked-in references to decide what it lists, also when their targets refer to each other.
 */
class CheckinTest {

    @TempDir
    Path dir;

    @Test
    void theWorkspaceIsCheckedInAndSaved() throws Exception {
        // r holds the printed lines in the order the program wrote them; here the only line is the
        // Save to Shared result.
        List<String> r = ProgramRun.run(dir, Steps.class);
        // Walks the repository for any regular file in a directory named MRElement whose text
        // carries the OrderId label, which shows that the element was checked in.
        assertTrue(Files.walk(dir.resolve("repository/development/MRM"))
            .filter(f -> Files.isRegularFile(f) && f.getParent().getFileName().toString().equals("MRElement"))
            .anyMatch(f -> new String(read(f)).contains("xmi.label=\"OrderId\"")));
        assertTrue(Files.readString(dir.resolve("orders.xml")).contains("title=\"OrderId\""));
        assertEquals("save to shared refused: Orders is not checked out by you.", r.get(0));
    }

    @Test
    void checkedInReferencesThatReferToEachOtherAreExpanded() throws Exception {
        List<String> r = ProgramRun.run(dir, ExpandSteps.class);
        assertEquals("editable: false", r.get(0));
        assertEquals("expanded: 0 children", r.get(1));
    }

    /**
     * Wraps the checked exception as an unchecked one, so the read can be called inside the
     * stream's lambda.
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
        /**
         * The System.exit in finally ends the program whatever happens, after any stack trace is
         * printed, even while non-daemon threads such as the event thread are still alive.
         */
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                // The reference is looked up from the collection after the create call rather than
                // taken from it.
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                ProgramRun.element(model, project, "OrderId", "STRING");

                // File > Check In > All in Workspace, then File > Save As
                model.checkin(((IDevelopmentModel) model).incorporateCheckinCorequisites(model.getAllEditableReferences()));
                model.save(new File("orders.xml"));

                // a change to the message set, which is not checked out, then Check In > Save to Shared
                project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                ProgramRun.element(model, project, "Quantity", "INTEGER");
                // A refusal arrives as a ToolsModelException whose message is printed; a printed
                // "no" means the save went through.
                try {
                    model.saveToShared();
                    ProgramRun.print("save to shared refused", "no");
                } catch (ToolsModelException e) {
                    ProgramRun.print("save to shared refused", e.getMessage());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }

    /** The program side of the tree expansion. */
    static class ExpandSteps {
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                ProgramRun.element(model, project, "OrderId", "STRING");
                ProgramRun.element(model, project, "OrderNote", "STRING");
                model.checkin(((IDevelopmentModel) model).incorporateCheckinCorequisites(model.getAllEditableReferences()));

                // each checked-in element refers to the other
                Element id = model.resolveReference(ProgramRun.ref(model.getRootElement(), "MRElementRef", "OrderId"));
                Element note = model.resolveReference(ProgramRun.ref(model.getRootElement(), "MRElementRef", "OrderNote"));
                Element toNote = model.createReference(note);
                id.appendChild(toNote);
                note.appendChild(model.createReference(id));
                // toNote was added inside checked-in content, and the test expects it to be
                // reported as not editable.
                ProgramRun.print("editable", model.isEntityEditable(toNote));

                // The dialog needs a tool, and the first tool the application registered is used.
                Tool tool = (Tool) Application.getApplication().getTools().elementAt(0);
                // The dialog and tree work runs on the event thread, and invokeAndWait keeps main
                // from reaching System.exit before that work finishes.
                SwingUtilities.invokeAndWait(() -> {
                    CheckinDialog dialog = new CheckinDialog(null, tool);
                    CheckinDialogTreeNode node = new CheckinDialogTreeNode(model, new BaseTreeViewFilter(), id);
                    try {
                        // treeWillExpand on the node for OrderId has to finish despite the
                        // reference cycle. The test expects zero children, and the catch prints
                        // the exception's name if it throws instead.
                        new CheckinDialogTreeNodeExpansionListener(model, new BaseTreeViewFilter(), dialog)
                            .treeWillExpand(new TreeExpansionEvent(new JTree(node), new TreePath(node)));
                        ProgramRun.print("expanded", node.getChildCount() + " children");
                    } catch (Throwable t) {
                        ProgramRun.print("expanded", t.getClass().getSimpleName());
                    }
                    dialog.dispose();
                });
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }
}
