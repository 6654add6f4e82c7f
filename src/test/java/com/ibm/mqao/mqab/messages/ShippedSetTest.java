/*
 * Starts the program and reads the properties of the shipped Shop set's MRElement documents. It
 * sorts them with MRModelUtil and prints each as label with identifier. The test expects three
 * rows sorted by label.
 */
package com.ibm.mqao.mqab.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.app.ProgramRun;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The shipped Shop set's elements as the Add… page lists them: each row is the label and
 * identifier the repository keeps beside the document.
 */
class ShippedSetTest {

    @TempDir
    Path dir;

    @Test
    void theAddPageListsTheShippedElementsByName() throws Exception {
        List<String> r = ProgramRun.run(dir, Steps.class);
        // Each row is the label followed by its identifier in parentheses, as
        // getTitleWithIdentifier builds it.
        assertEquals("rows: [item (order.item), qty (order.qty), return (order.return)]", r.get(0));
    }

    /** The program side. */
    static class Steps {
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                // The raw Vector holds MRMResourceProperties, cast one by one below.
                Vector available = MRModelUtil.sortResourcePropertiesList("MRElement",
                    model.getDocumentProperties("MRM/Shop/MRElement", "MRElement", true));
                List<String> rows = new ArrayList<>();
                for (Object item : available) {
                    MRMResourceProperties prop = (MRMResourceProperties) item;
                    rows.add(MRModelUtil.getTitleWithIdentifier(prop.getLabel(), prop.getIdentifier()));
                }
                ProgramRun.print("rows", rows);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                System.exit(0);
            }
        }
    }
}
