/*
 * Builds a jar from bean source with the system Java compiler and imports it through ImportRun,
 * checking the entities the child program prints. The reimport test builds a second jar with one
 * more property, imports both, and reads the comparison report in the working folder. The last
 * test calls BeanLoader directly on a compiled class.
 */
package com.ibm.mqao.mqab.importers.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mqao.mqab.importers.ImportRun;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Java bean import from the MQAdapter menu: a method of a bean in a jar becomes a transaction. */
public class BeanImportTest {

    /**
     * The bean has properties name and age and the method placeOrder(String, int). Tests derive
     * variants with replace on "private int age;".
     */
    public static final String CUSTOMER = "package demo;\n"
        + "public class Customer implements java.io.Serializable {\n"
        + "  private String name; private int age;\n"
        + "  public String getName() { return name; }\n  public void setName(String name) { this.name = name; }\n"
        + "  public int getAge() { return age; }\n  public void setAge(int age) { this.age = age; }\n"
        + "  public int placeOrder(String item, int quantity) throws Exception { return quantity; }\n"
        + "}\n";

    /** A jar with demo.Customer compiled from the source. */
    public static Path beanJar(Path dir, String source) throws Exception {
        // Each call uses its own folder: sources under src/demo, classes under classes, and
        // customer.jar at the top. The two jars of the reimport test therefore do not clash.
        Path src = Files.createDirectories(dir.resolve("src/demo")).resolve("Customer.java");
        Files.writeString(src, source);
        // A compiler result of 0 means success. Only demo/Customer.class goes into the jar.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", "-nowarn",
            "-d", dir.resolve("classes").toString(), src.toString()));
        Path jar = dir.resolve("customer.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new JarEntry("demo/Customer.class"));
            out.write(Files.readAllBytes(dir.resolve("classes/demo/Customer.class")));
        }
        return jar;
    }

    @TempDir
    Path dir;

    @Test
    void aBeanMethodBecomesATransactionWithRequestResponseAndErrorMessages() throws Exception {
        Path jar = beanJar(dir, CUSTOMER);
        // The choice "placeOrder" selects the list entry that starts with "placeOrder(".
        List<String> out = ImportRun.run(dir.resolve("wd"), "Message Sets|Import as New Message Set|Java Bean...|" + jar + "|placeOrder");

        assertTrue(out.contains("MRTransactionCategory Customer"), out.toString());
        assertTrue(out.contains("MRTransaction placeOrder(java.lang.String,int) "));
        // The message labels spell the argument type as java_lang_String, while the transaction
        // and compound keep java.lang.String.
        assertTrue(out.contains("MRMessage placeOrder(java_lang_String,int) _Request"));
        assertTrue(out.contains("MRMessage placeOrder(java_lang_String,int) _Resp"));
        assertTrue(out.contains("MRMessage placeOrder(java_lang_String,int) _Err"));
        assertTrue(out.contains("MRCompound placeOrder(java.lang.String,int) _type: demo.Customer_type, returns, arg_0, arg_1"));
        assertTrue(out.contains("MRCompound demo.Customer_type: age, class, name"));
        // No DIALOG lines means that no progress dialog or message box was answered during the
        // import.
        assertFalse(out.stream().anyMatch(l -> l.startsWith("DIALOG")), out.toString());
    }

    @Test
    void aReimportAddsTheNewPropertyOfTheBeanToItsType() throws Exception {
        Path jar = beanJar(dir.resolve("v1"), CUSTOMER);
        // Inserts the email field and its accessors after the age field, so only that property is
        // new.
        Path changed = beanJar(dir.resolve("v2"), CUSTOMER.replace("private int age;",
            "private int age; private String email;\n  public String getEmail() { return email; }\n"
            + "  public void setEmail(String email) { this.email = email; }\n"));
        // The second job has no choice field. It selects the "demo" tree node and reimports the
        // changed jar into the set made by the first job.
        List<String> out = ImportRun.run(dir.resolve("wd"),
            "Message Sets|Import as New Message Set|Java Bean...|" + jar + "|placeOrder",
            "demo|Import into Message Set|Re-import Java Bean...|" + changed);

        // The new property is expected after the existing members, not in sorted position.
        assertTrue(out.contains("MRCompound demo.Customer_type: age, class, name, email"), out.toString());
        assertTrue(Files.readString(dir.resolve("wd/IMJavaMessageRootReport_New.txt"))
            .contains("Comparing new compound: <demo.Customer_type> with old compound: <demo.Customer_type>"));
    }

    @Test
    void theRootOfAClassFileWithALambdaIsItsClassName() throws Exception {
        // The jar is not used here; only the class file in classes is passed to BeanLoader.
        beanJar(dir, CUSTOMER.replace("private int age;", "private int age; Runnable r = () -> {};"));
        assertEquals("demo.Customer", new BeanLoader().getRootFor(dir.resolve("classes/demo/Customer.class").toString()));
    }
}
