/*
 * Tests the message set tool's model and guide actions by running a nested class's main through
 * ProgramRun.run against a temporary directory. The returned list is expected to hold, in order,
 * the label and value lines that main passes to ProgramRun.print. Steps keeps the model in a
 * static field that its helpers read. It builds the elements and the compound, adds, renames and
 * reorders the members through the MRSG actions, and reads the member order both from the model
 * and from the JTrees in the application frame. CloneSteps removes each entity's type reference
 * before cloning it. Both mains print any Throwable and exit in finally, so a failure shows up
 * only as a missing or wrong line.
 */
package com.ibm.mqao.mqab.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.mqao.mqab.app.ProgramRun;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Message sets edited through the message set tool's guide actions: a message set with three
 * elements and a compound type is created, the elements are added to the compound, one is
 * renamed, the members are reordered (in the model and in the message sets tree) and a second
 * compound of the same name is refused. A valid value and an element that have no type are cloned
 * as they are.
 */
class MessageSetTest {

    /**
     * A fresh directory per test is handed to ProgramRun.run.
     */
    @TempDir
    Path dir;

    @Test
    void aMessageSetIsBuiltAndItsCompoundEdited() throws Exception {
        // The five entries match the five print calls in Steps, in call order.
        List<String> r = ProgramRun.run(dir, Steps.class);
        // The expected order is OrderId, Price, Quantity, not the order in which the elements were
        // created.
        assertEquals("elements: [OrderId STRING, Price INTEGER, Quantity INTEGER]", r.get(0));
        assertEquals("members: [Price, Quantity, OrderId]", r.get(1));
        assertEquals("renamed: [Price, Amount, OrderId]", r.get(2));
        // The reorder reverses the renamed list, and the tree is expected to show the same order
        // as the model.
        assertEquals("reordered: [OrderId, Amount, Price], shown [OrderId, Amount, Price]", r.get(3));
        assertEquals("duplicate refused: true", r.get(4));
    }

    @Test
    void aValidValueAndAnElementWithoutATypeAreCloned() throws Exception {
        List<String> r = ProgramRun.run(dir, CloneSteps.class);
        assertEquals("cloned: [MRValidValue Red, MRElement OrderId]", r.get(0));
    }

    /** The program side of the clones: the entities lose their type reference, then are cloned. */
    static class CloneSteps {
        /**
         * Because of finally, System.exit runs after success or failure. A caught Throwable is
         * only printed, so the test's r.get(0) fails when nothing was printed.
         */
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");
                List<String> clones = new ArrayList<>();
                // Each pair gives the tag to create and the xmi.label to set on it.
                for (String[] entity : new String[][] { { "MRValidValue", "Red" }, { "MRElement", "OrderId" } }) {
                    Element node = model.create(project, entity[0]);
                    node.setAttribute("xmi.label", entity[1]);
                    // Detaching the type reference from its parent leaves an entity without a
                    // type, which is the case the clone must handle.
                    Element typeRef = MRModelUtil.getTypeRef(node);
                    typeRef.getParentNode().removeChild(typeRef);
                    // The model must also implement IModelAugmentor, or this cast throws.
                    Element clone = ((IModelAugmentor) model).cloneEntity(project, node);
                    clones.add(clone.getTagName() + " " + clone.getAttribute("xmi.label"));
                }
                ProgramRun.print("cloned", clones);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }

    /** The program side. */
    static class Steps {
        /**
         * Set in main and read by members, so members only works after main has assigned it.
         */
        static IBaseModel model;

        public static void main(String[] args) throws Exception {
            try {
                model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");

                ProgramRun.element(model, project, "OrderId", "STRING");
                ProgramRun.element(model, project, "Quantity", "INTEGER");
                ProgramRun.element(model, project, "Price", "INTEGER");
                // Every MRElementRef in the model is resolved to its element, and the element's
                // label is printed with the title of its type reference, e.g. OrderId STRING.
                ElementVector elements = model.getElementsByTagName("MRElementRef");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < elements.getLength(); i++) {
                    Element element = model.resolveReference(elements.item(i));
                    names.add(element.getAttribute("xmi.label") + " "
                        + MRModelUtil.getTypeRef(element).getAttribute("title"));
                }
                ProgramRun.print("elements", names);

                ProgramRun.create(model, project, "MRCompound", "OrderType");
                // The compound is looked up through its reference under the root element, and that
                // reference is what the actions below are given.
                Element compound = ProgramRun.ref(model.getRootElement(), "MRCompoundRef", "OrderType");
                // Each name is resolved to its element and a new reference to it is created, so
                // the add action receives fresh references.
                ElementVector added = new ElementVector();
                for (String name : new String[] { "OrderId", "Quantity", "Price" })
                    added.append(model.createReference(
                        model.resolveReference(ProgramRun.ref(model.getRootElement(), "MRElementRef", name))));
                new MRSGAddAction(null, model, compound, added).execute();
                ProgramRun.print("members", members(compound));

                // The member's reference is found inside the resolved compound. After the rename,
                // members should show Amount in the position Quantity held.
                Element quantity = ProgramRun.ref(model.resolveReference(compound), "MRElementRef", "Quantity");
                new MRSGRenameAction(null, model, quantity, "Amount").execute();
                ProgramRun.print("renamed", members(compound));

                // Runs on the event thread and waits for it to finish. getRowCount is re-read on
                // every pass, so rows revealed by an expansion are expanded too.
                SwingUtilities.invokeAndWait(() -> trees(ToolkitApplication.getToolkitApplication().getFrame(), tree -> {
                    for (int i = 0; i < tree.getRowCount(); i++)
                        tree.expandRow(i);
                }));
                NodeList typeMembers = model.resolveReference(compound).getElementsByTagName("MRTypeMember");
                // Items 2, 1 and 0 reverse the current member order: [Price, Amount, OrderId]
                // becomes [OrderId, Amount, Price].
                Element[] order = { (Element) typeMembers.item(2), (Element) typeMembers.item(1),
                    (Element) typeMembers.item(0) };
                new MRSGReorderAction(null, model, compound, order).execute();
                ProgramRun.print("reordered", members(compound) + ", shown " + shown(compound));

                // The second compound is made directly with model.create, not through a guide
                // action, and hasDuplicateName is expected to report the clash with the first.
                Element again = model.create(project, "MRCompound");
                again.setAttribute("xmi.label", "OrderType");
                ProgramRun.print("duplicate refused", model.hasDuplicateName(project, "MRCompound", "OrderType"));
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }

        /** The members under the compound as the message sets tree shows them. */
        static List<String> shown(Element compoundRef) throws Exception {
            List<String> names = new ArrayList<>();
            // Every JTree is walked breadth-first. Each node whose Element user object has the
            // compound's title adds its children's titles, so several matching nodes would add
            // their names more than once.
            SwingUtilities.invokeAndWait(() -> trees(ToolkitApplication.getToolkitApplication().getFrame(), tree -> {
                for (Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration(); e.hasMoreElements();) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                    if (node.getUserObject() instanceof Element && compoundRef.getAttribute("title")
                        .equals(((Element) node.getUserObject()).getAttribute("title")))
                        for (int i = 0; i < node.getChildCount(); i++)
                            names.add(((Element) ((DefaultMutableTreeNode) node.getChildAt(i)).getUserObject()).getAttribute("title"));
                }
            }));
            return names;
        }

        /**
         * Searches the containment hierarchy depth-first. A JTree is passed to the consumer and
         * not searched further, while other containers are searched recursively.
         */
        static void trees(java.awt.Container c, java.util.function.Consumer<JTree> each) {
            for (java.awt.Component k : c.getComponents())
                if (k instanceof JTree)
                    each.accept((JTree) k);
                else if (k instanceof java.awt.Container)
                    trees((java.awt.Container) k, each);
        }

        /**
         * getElementsByTagName searches the whole subtree. Only the first MRElementRef of each
         * MRTypeMember is read, and its title gives the member's name.
         */
        static List<String> members(Element compoundRef) {
            List<String> names = new ArrayList<>();
            NodeList typeMembers = model.resolveReference(compoundRef).getElementsByTagName("MRTypeMember");
            for (int i = 0; i < typeMembers.getLength(); i++)
                names.add(((Element) ((Element) typeMembers.item(i)).getElementsByTagName("MRElementRef").item(0))
                    .getAttribute("title"));
            return names;
        }
    }
}
