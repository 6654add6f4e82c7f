/*
 * Checks several property sheet editors, each in its own program started by ProgramRun, because
 * the editors need the application started and build Swing components. Each nested main runs its
 * Swing work through invokeAndWait on the event thread and prints one result line per case through
 * ProgramRun.print. It always ends with System.exit so the run terminates. A step that throws
 * prints the exception's simple class name in place of its result, so a failure shows up as a
 * differing line in the outer assertion.
 */
package com.ibm.mqao.mqab.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.extensions.DataContextFCTypeSelectPropertyEditor;
import com.ibm.mqao.mqab.extensions.DataMappingExpressionPropertyEditor;
import com.ibm.mqao.mqab.extensions.MRLengthValueOfPropertyEditor;
import com.ibm.mqao.mqab.extensions.MRValidValueSelectPropertyEditor;
import com.ibm.mqao.mqab.extensions.MapFieldNode;
import com.ibm.mqao.mqab.extensions.NavigatorTypeSelectPropertyEditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Property editors of the property sheets: the reference selectors tell the sheet, their listener,
 * of a value once it is set, with the value before it as the old value; the length reference of a
 * type member from an external model cannot be changed; the data mapping table takes a key released
 * on a source cell that is not being edited.
 */
class PropertyEditorsTest {

    @TempDir
    Path dir;

    @Test
    void theSelectorsReportTheValueTheyWereGiven() throws Exception {
        // r.get(i) is the i-th printed line: one line per selector in array order, then the chosen
        // line.
        List<String> r = ProgramRun.run(dir, SelectSteps.class);
        assertEquals("DataContextFCTypeSelectPropertyEditor: [null>Red]", r.get(0));
        assertEquals("NavigatorTypeSelectPropertyEditor: [null>Red]", r.get(1));
        // laying itself out, the valid value selector sets its value once more
        assertEquals("MRValidValueSelectPropertyEditor: [Red>Red, Red>Red, null>Red]", r.get(2));
        // choosing another valid value: the listener finds it already in place
        assertEquals("chosen: [Red>Red Blue]", r.get(3));
    }

    @Test
    void theLengthReferenceOfAnExternalMemberIsReadOnly() throws Exception {
        // One line per status, internal first and then external, in the loop's order.
        List<String> r = ProgramRun.run(dir, LengthSteps.class);
        assertEquals("internal member: enabled true", r.get(0));
        assertEquals("external member: enabled false", r.get(1));
    }

    @Test
    void releasingShiftOnAMappingSourceCellThatIsNotBeingEditedIsHarmless() throws Exception {
        List<String> r = ProgramRun.run(dir, MappingKeySteps.class);
        assertEquals("shift released: done", r.get(0));
    }

    /** The program side of the data mapping table: a literal row, its source cell selected, not edited. */
    static class MappingKeySteps {
        /**
         * Only the application is started; the mapping document is built by hand and not taken
         * from the model.
         */
        public static void main(String[] args) throws Exception {
            try {
                ProgramRun.start();
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                // A MapFC under a NavigatorType root, holding a DataMappingExpression attribute
                // with an empty value; the editor is given this Attribute element itself.
                Element map = (Element) doc.appendChild(doc.createElement("NavigatorType"))
                    .appendChild(doc.createElement("MapFC"));
                map.setAttribute("xmi.uuid", "Map1");
                Element value = (Element) map.appendChild(doc.createElement("Attribute"));
                value.setAttribute("type", "DataMappingExpression");
                value.setAttribute("value", "");
                SwingUtilities.invokeAndWait(() -> {
                    DataMappingExpressionPropertyEditor editor = new DataMappingExpressionPropertyEditor();
                    editor.setValue(value);
                    // The one row holds a LITERAL source node, a null entry and a field node named
                    // qty.
                    editor.addTable(new Object[] { new MapFieldNode("LITERAL"), null,
                        new MapFieldNode(null, null, "qty", "qty") }, false);
                    // The table is found by searching the custom editor's component tree.
                    JTable table = table((Container) editor.getCustomEditor());
                    // Selects row 0, column 0, the source cell, without starting an edit, so no
                    // cell editor is active when the key is released.
                    table.changeSelection(0, 0, false, false);
                    try {
                        // A Shift release carries no character. The editor is expected to handle
                        // it on a cell that is not being edited and return normally.
                        editor.keyReleased(new KeyEvent(table, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
                        ProgramRun.print("shift released", "done");
                    } catch (Throwable t) {
                        ProgramRun.print("shift released", t.getClass().getSimpleName());
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }

        /**
         * Depth-first search that returns the first JTable among c's descendants, or null if there
         * is none. A child subtree that holds a table is searched twice: once by the test and once
         * for the return value.
         */
        static JTable table(Container c) {
            for (Component k : c.getComponents()) {
                if (k instanceof JTable)
                    return (JTable) k;
                // Swing components are all Containers, so the subtree of every child is searched.
                if (k instanceof Container && table((Container) k) != null)
                    return table((Container) k);
            }
            return null;
        }
    }

    /** The program side of the selectors. */
    static class SelectSteps {
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                Document doc = model.getRootElement().getOwnerDocument();
                SwingUtilities.invokeAndWait(() -> {
                    // The three selectors go through the same steps, and their result lines are
                    // printed in this order.
                    PropertyEditor[] editors = { new DataContextFCTypeSelectPropertyEditor(),
                        new NavigatorTypeSelectPropertyEditor(), new MRValidValueSelectPropertyEditor() };
                    for (PropertyEditor editor : editors) {
                        String name = editor.getClass().getSimpleName();
                        Element value = doc.createElement("Attribute");
                        value.setAttribute("xmi.label", "Choice");
                        // The type attribute is the class name without its PropertyEditor suffix;
                        // for example, MRValidValueSelectPropertyEditor gives MRValidValueSelect.
                        value.setAttribute("type", name.substring(0, name.indexOf("PropertyEditor")));
                        value.setAttribute("title", "Red");
                        value.setAttribute("value", "Red");
                        // the navigator selector looks its reference up as it lays itself out
                        if (editor instanceof NavigatorTypeSelectPropertyEditor)
                            value.setAttribute("href", "NavigatorType/OrderAdapter");
                        // Gives the attribute a parent element, although the holder itself is
                        // never attached to the document tree.
                        doc.createElement("Holder").appendChild(value);
                        List<String> events = new ArrayList<>();
                        // Each event is recorded as old>new, so [null>Red] means one event that
                        // went from no value to Red.
                        editor.addPropertyChangeListener(e -> events.add(e.getOldValue() + ">" + e.getNewValue()));
                        try {
                            // setValue is where the events are expected; a throw is caught, so the
                            // next selector still runs.
                            editor.setValue(value);
                            ProgramRun.print(name, events);
                        } catch (Throwable t) {
                            ProgramRun.print(name, t.getClass().getSimpleName());
                        }
                    }

                    // a valid value chosen in a sheet that was already showing one
                    MRValidValueSelectPropertyEditor editor = new MRValidValueSelectPropertyEditor();
                    Element value = doc.createElement("Attribute");
                    value.setAttribute("xmi.label", "Choice");
                    value.setAttribute("type", "MRValidValueSelect");
                    value.setAttribute("title", "Red");
                    value.setAttribute("value", "Red");
                    editor.setValue(value);
                    List<String> events = new ArrayList<>();
                    // The listener also reads the editor's reference title at the moment of the
                    // event, which shows whether the new choice is already in place when the sheet
                    // hears of it.
                    editor.addPropertyChangeListener(e -> events.add(e.getOldValue() + ">" + e.getNewValue() + " "
                        + editor.getRefAttribTitle()));
                    Element blue = doc.createElement("MRValidValueRef");
                    blue.setAttribute("title", "Blue");
                    blue.setAttribute("href", "MRM/Orders/MRValidValue/blue");
                    // The chosen value arrives as a MRValidValueRef element. The expected line
                    // records old and new values both as Red, while the title already reads Blue.
                    editor.setValue(blue);
                    ProgramRun.print("chosen", events);
                });
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }

    /** The program side of the length reference. */
    static class LengthSteps {
        public static void main(String[] args) throws Exception {
            try {
                ProgramRun.start();
                // The two runs differ only in the status attribute of the second member.
                for (String status : new String[] { "internal", "external" }) {
                    // a type with an integer member, then a member whose length is the value of it
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                    Element type = (Element) doc.appendChild(doc.createElement("MRCompound"));
                    Element qty = (Element) type.appendChild(doc.createElement("MRTypeMember"));
                    qty.setAttribute("xmi.uuid", "qty");
                    Element ref = (Element) qty.appendChild(doc.createElement("MRElementRef"));
                    // The href and title name the integer element that the first member refers to;
                    // the second member's length is to be the value of that member.
                    ref.setAttribute("href", "MRM/Shop/MRElement/shop-qty");
                    ref.setAttribute("title", "qty");
                    Element item = (Element) type.appendChild(doc.createElement("MRTypeMember"));
                    item.setAttribute("xmi.uuid", "item");
                    item.setAttribute("status", status);
                    Element group = (Element) item.appendChild(doc.createElement("AttributeGroup"));
                    Element physical = (Element) group.appendChild(doc.createElement("Attribute"));
                    physical.setAttribute("xmi.label", "Physical Type");
                    physical.setAttribute("value", "8");
                    Element length = (Element) group.appendChild(doc.createElement("Attribute"));
                    length.setAttribute("xmi.label", "Length Reference");
                    // The Length Reference starts empty, so no length source has been chosen yet.
                    length.setAttribute("value", "");
                    SwingUtilities.invokeAndWait(() -> {
                        MRLengthValueOfPropertyEditor editor = new MRLengthValueOfPropertyEditor();
                        editor.setValue(length);
                        // Switches Length Type from Count to Value Of by calling the editor's
                        // propertyChange directly. The combo box's enabled state is then read; the
                        // test expects true for the internal member and false for the external
                        // one.
                        editor.propertyChange(new PropertyChangeEvent(editor, "Length Type", "Count", "Value Of"));
                        // Prints one line for each combo box directly inside the custom editor;
                        // the test reads only the first line of each run.
                        for (Component c : ((Container) editor.getCustomEditor()).getComponents())
                            if (c instanceof JComboBox)
                                ProgramRun.print(status + " member", "enabled " + c.isEnabled());
                    });
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }
}
