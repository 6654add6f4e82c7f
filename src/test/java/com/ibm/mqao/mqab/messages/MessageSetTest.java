package com.ibm.mqao.mqab.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.app.ProgramRun;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Message sets edited through the message set tool's guide actions: a message set with two
 * elements and a compound type is created, the elements are added to the compound, one is
 * renamed, the members are reordered and a second compound of the same name is refused.
 */
class MessageSetTest {

    @TempDir
    Path dir;

    @Test
    void aMessageSetIsBuiltAndItsCompoundEdited() throws Exception {
        List<String> r = ProgramRun.run(dir, Steps.class);
        assertEquals("elements: [OrderId STRING, Quantity INTEGER]", r.get(0));
        assertEquals("members: [Quantity, OrderId]", r.get(1));
        assertEquals("renamed: [Amount, OrderId]", r.get(2));
        assertEquals("reordered: [OrderId, Amount]", r.get(3));
        assertEquals("duplicate refused: true", r.get(4));
    }

    /** The program side. */
    static class Steps {
        static IBaseModel model;

        public static void main(String[] args) throws Exception {
            try {
                model = ProgramRun.start();
                Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.create(model, projects, "MRProject", "Orders");
                Element project = ProgramRun.ref(projects, "MRProjectRef", "Orders");

                ProgramRun.element(model, project, "OrderId", "STRING");
                ProgramRun.element(model, project, "Quantity", "INTEGER");
                ElementVector elements = model.getElementsByTagName("MRElementRef");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < elements.getLength(); i++) {
                    Element element = model.resolveReference(elements.item(i));
                    names.add(element.getAttribute("xmi.label") + " "
                        + MRModelUtil.getTypeRef(element).getAttribute("title"));
                }
                ProgramRun.print("elements", names);

                ProgramRun.create(model, project, "MRCompound", "OrderType");
                Element compound = ProgramRun.ref(model.getRootElement(), "MRCompoundRef", "OrderType");
                ElementVector added = new ElementVector();
                for (String name : new String[] { "OrderId", "Quantity" })
                    added.append(model.createReference(
                        model.resolveReference(ProgramRun.ref(model.getRootElement(), "MRElementRef", name))));
                new MRSGAddAction(null, model, compound, added).execute();
                ProgramRun.print("members", members(compound));

                Element quantity = ProgramRun.ref(model.resolveReference(compound), "MRElementRef", "Quantity");
                new MRSGRenameAction(null, model, quantity, "Amount").execute();
                ProgramRun.print("renamed", members(compound));

                NodeList typeMembers = model.resolveReference(compound).getElementsByTagName("MRTypeMember");
                Element[] order = { (Element) typeMembers.item(1), (Element) typeMembers.item(0) };
                new MRSGReorderAction(null, model, compound, order).execute();
                ProgramRun.print("reordered", members(compound));

                Element again = model.create(project, "MRCompound");
                again.setAttribute("xmi.label", "OrderType");
                ProgramRun.print("duplicate refused", model.hasDuplicateName(project, "MRCompound", "OrderType"));
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }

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
