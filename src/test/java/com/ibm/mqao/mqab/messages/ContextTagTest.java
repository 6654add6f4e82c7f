/*
 * Runs Steps as a separate program with ProgramRun.run, which returns what Steps printed with
 * ProgramRun.print as "label: value" lines. Steps makes a project with one element, creates a
 * context tag, and gets the property editor the factory picks for the tag's MRElementRef. It then
 * prints the editor's choices, chooses the first, names the tag, adds it to the tree and prints
 * the href of its tree reference, then checks everything in. The test reads the file at that href
 * under repository/development and looks for the element reference titled OrderId.
 */
package com.ibm.mqao.mqab.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertyEditorFactory;
import com.ibm.mqao.mqab.app.ProgramRun;
import com.ibm.mqao.mqab.extensions.MRRefPropertyEditor;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * Context Tags > Create > Context Tag: the guide's MRElement row offers the set's elements; the
 * tag made with one chosen is shown in the tree and checked in naming it.
 */
class ContextTagTest {

    @TempDir
    Path dir;

    @Test
    void aContextTagNamingAnElementIsCreatedAndSaved() throws Exception {
        List<String> r = ProgramRun.run(dir, Steps.class);
        // OrderId is the only element in the project, so it is the only choice.
        assertEquals("choices: [OrderId]", r.get(0));
        // Stripping the "in tree: " label leaves the href, a path relative to the development
        // repository.
        String saved = Files.readString(dir.resolve("repository/development/" + r.get(1).substring("in tree: ".length())));
        assertTrue(saved.contains("<MRElementRef refType=\"MRElement\" xmi.label=\"MRElement\" title=\"OrderId\""), saved);
    }

    /** The program side. */
    static class Steps {
        /**
         * Catching Throwable and exiting in finally ends the program whatever happens; a failure
         * shows only as a stack trace and missing lines, which the test's assertions then catch.
         */
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                ProgramRun.element(model, project, "OrderId", "STRING");

                // the guide's MRElement row: the editor the program picks for it, then the element chosen
                Element tag = model.create(project, "MRContextTag");
                MRRefPropertyEditor editor = (MRRefPropertyEditor) PropertyEditorFactory.getInstance()
                    .createPropertyEditor(model, (Element) tag.getElementsByTagName("MRElementRef").item(0));
                editor.initialize();
                ProgramRun.print("choices", Arrays.asList(editor.getTags()));
                // The first ref is OrderId, the project's only element.
                editor.setValue(editor.getMRRefList().item(0));
                // Label and identifier are both set to OrderTag; the tree lookup below searches by
                // that same name.
                tag.setAttribute("xmi.label", "OrderTag");
                ((Element) tag.getElementsByTagName("MRBase_identifier").item(0)).setAttribute("value", "OrderTag");
                // Adds the tag under the project in the tree; the MRContextTagRef looked up next
                // exists only after this.
                new MRSGCreateNodeAction(null, model, project, tag).execute();
                ProgramRun.print("in tree", ProgramRun.ref(model.getRootElement(), "MRContextTagRef", "OrderTag").getAttribute("href"));

                // File > Check In > All in Workspace
                model.checkin(((IDevelopmentModel) model).incorporateCheckinCorequisites(model.getAllEditableReferences()));
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }
}
