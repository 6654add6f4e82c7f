/*
 * Drives one Contractor through six makefile specs, then prints and builds them all. Each spec
 * uses platform "aix", compiler "4.x" and type "lib". The specs alternate between two base names,
 * and each has its own entity name from myLib1 to myLib6. The data repeats headers and exports,
 * adds some before any source, and names sources directly, so the Contractor meets these cases.
 * Errors at each stage are printed and the run carries on.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

/*****************************************************************/
/* This is a non production class specifically created to test   */
/* the functionallity of the MFPkg classes.                      */
/*****************************************************************/

public class TestMFPkg {
   private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Corp. MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

public static void main (String[] args) {

  // The same Contractor holds every spec, and build at the end runs only after all six have been
  // added.
  Contractor mf = new Contractor();

   // Each block follows the same order: newSpec, the setters, the additions, then addSpec.
   mf.newSpec();
   mf.setPlatform("aix");
   mf.setCompiler("4.x");
   mf.setBaseName("mfBase");
   mf.setType("lib");
   mf.setEntityName("myLib1");
   mf.addIncludePath("c:\\xyz");
   mf.addIncludePath("c:\\xyz\\abc");
   mf.addLibPath("c:\\def");
   mf.addLibPath("c:\\ghi\\jkl");
   mf.addLibrary("myLib3");
   mf.addLibrary("lib2");
   mf.addLibrary("lib3", "static");
   // This header and export come before any addSource in this spec. Both strings are added again
   // after source1.c, so the input holds duplicate entries.
   mf.addHeader("source1_1.h");
   mf.addExport("exp1_1");
   mf.addSource("source1.c");
   mf.addHeader("source1_1.h");
   mf.addHeader("source1_2.h");
   mf.addExport("exp1_1");
   mf.addExport("exp1_2");
   mf.addSource("source2.c");
   mf.addHeader("source2_1.h");
   // The two-argument form names its target source directly rather than relying on call order.
   mf.addHeader("source2.c", "source2_2.h");
   mf.addExport("exp2_1");
   mf.addHeader("source1.c", "source1_3.h");
   mf.addExport("source1.c", "exp1_3");
   // source3.c is never passed to addSource in this spec, yet it is given a header here and an
   // export afterwards.
   mf.addHeader("source3.c", "source3_1.h");
   mf.addExport("exp3_1");
   mf.addHeader("source3_2.h");
   // A failed addSpec only prints its message, and the next spec is still started.
   try { mf.addSpec(); } catch (MFException ex) 
                     { System.out.println(ex.getMessage()); }

   // Unlike the first spec, this one also adds include entries through addInclude.
   mf.newSpec();
   mf.setPlatform("aix");
   mf.setCompiler("4.x");
   mf.setBaseName("mfBase2");
   mf.setType("lib");
   mf.setEntityName("myLib5");
   mf.addInclude("fmprj5.mac");
   mf.addInclude("fmprj7.mac");
   mf.addIncludePath("c:\\xyz2");
   mf.addIncludePath("c:\\xyz2\\abc");
   mf.addLibPath("c:\\def2");
   mf.addLibPath("c:\\ghi2\\jkl");
   mf.addLibrary("lib4");
   mf.addLibrary("lib5");
   mf.addLibrary("lib6", "static");
   mf.addSource("source4.c");
   mf.addHeader("source4_1.h");
   mf.addHeader("source4_2.h");
   mf.addExport("exp4_1");
   mf.addExport("exp4_2");
   mf.addSource("source5.c");
   mf.addHeader("source5_1.h");
   mf.addHeader("source5.c", "source5_2.h");
   mf.addExport("exp5_1");
   try { mf.addSpec(); } catch (MFException ex) 
                     { System.out.println(ex.getMessage()); }

   // Reuses base name mfBase from the first spec. Specs one, three and five share mfBase and the
   // others share mfBase2, while every entity name differs.
   mf.newSpec();
   mf.setPlatform("aix");
   mf.setCompiler("4.x");
   mf.setBaseName("mfBase");
   mf.setType("lib");
   mf.setEntityName("myLib3");
   mf.addIncludePath("c:\\xyz3");
   mf.addIncludePath("c:\\xyz3\\abc");
   mf.addLibPath("c:\\def3");
   mf.addLibPath("c:\\ghi3\\jkl");
   mf.addLibrary("lib4");
   mf.addLibrary("lib2");
   mf.addLibrary("lib3", "static");
   mf.addSource("source6.c");
   mf.addHeader("source6_1.h");
   mf.addHeader("source6_2.h");
   mf.addExport("exp6_1");
   mf.addExport("exp6_2");
   mf.addSource("source7.c");
   mf.addHeader("source7_1.h");
   mf.addHeader("source7.c", "source7_2.h");
   mf.addExport("exp7_1");
   try { mf.addSpec(); } catch (MFException ex) 
                     { System.out.println(ex.getMessage()); }

   // Repeats the first spec's sources, headers and exports, including the source3.c entries, under
   // a different entity name and with addInclude entries.
   mf.newSpec();
   mf.setPlatform("aix");
   mf.setCompiler("4.x");
   mf.setBaseName("mfBase2");
   mf.setType("lib");
   mf.setEntityName("myLib4");
   mf.addInclude("fmprj3.mac");
   mf.addInclude("fmprj4.mac");
   mf.addIncludePath("c:\\xyz");
   mf.addIncludePath("c:\\xyz\\abc");
   mf.addLibPath("c:\\def");
   mf.addLibPath("c:\\ghi\\jkl");
   mf.addLibrary("myLib6");
   mf.addLibrary("lib2");
   mf.addLibrary("lib3", "static");
   mf.addSource("source1.c");
   mf.addHeader("source1_1.h");
   mf.addHeader("source1_2.h");
   mf.addExport("exp1_1");
   mf.addExport("exp1_2");
   mf.addSource("source2.c");
   mf.addHeader("source2_1.h");
   mf.addHeader("source2.c", "source2_2.h");
   mf.addExport("exp2_1");
   mf.addHeader("source1.c", "source1_3.h");
   mf.addExport("source1.c", "exp1_3");
   mf.addHeader("source3.c", "source3_1.h");
   mf.addExport("exp3_1");
   mf.addHeader("source3_2.h");
   try { mf.addSpec(); } catch (MFException ex) 
                     { System.out.println(ex.getMessage()); }

   mf.newSpec();
   mf.setPlatform("aix");
   mf.setCompiler("4.x");
   mf.setBaseName("mfBase");
   mf.setType("lib");
   mf.setEntityName("myLib2");
   mf.addIncludePath("c:\\xyz2");
   mf.addIncludePath("c:\\xyz2\\abc");
   mf.addLibPath("c:\\def2");
   mf.addLibPath("c:\\ghi2\\jkl");
   mf.addLibrary("lib4");
   mf.addLibrary("lib5");
   mf.addLibrary("lib6", "static");
   mf.addSource("source4.c");
   mf.addHeader("source4_1.h");
   mf.addHeader("source4_2.h");
   mf.addExport("exp4_1");
   mf.addExport("exp4_2");
   mf.addSource("source5.c");
   mf.addHeader("source5_1.h");
   mf.addHeader("source5.c", "source5_2.h");
   mf.addExport("exp5_1");
   try { mf.addSpec(); } catch (MFException ex) 
                     { System.out.println(ex.getMessage()); }

   mf.newSpec();
   mf.setPlatform("aix");
   mf.setCompiler("4.x");
   mf.setBaseName("mfBase2");
   mf.setType("lib");
   mf.setEntityName("myLib6");
   mf.addInclude("fmprj5.mac");
   mf.addInclude("fmprj6.mac");
   mf.addIncludePath("c:\\xyz3");
   mf.addIncludePath("c:\\xyz3\\abc");
   mf.addLibPath("c:\\def3");
   mf.addLibPath("c:\\ghi3\\jkl");
   // "Lib6" is spelled with a capital L, unlike "lib6" in specs two and five.
   mf.addLibrary("Lib6");
   mf.addLibrary("lib2");
   mf.addLibrary("lib3", "static");
   mf.addSource("source6.c");
   mf.addHeader("source6_1.h");
   mf.addHeader("source6_2.h");
   mf.addExport("exp6_1");
   mf.addExport("exp6_2");
   mf.addSource("source7.c");
   mf.addHeader("source7_1.h");
   mf.addHeader("source7.c", "source7_2.h");
   mf.addExport("exp7_1");
   try { mf.addSpec(); } catch (MFException ex) 
                     { System.out.println(ex.getMessage()); }
 
   // print runs before build, so the collected specs appear even if build then throws.
   try {
     mf.print();
     mf.build();
   } catch (MFLibsException libException) {
       System.out.println(libException.getMessage());
   } catch (MFLaborerException labException) {
       System.out.println(labException.getMessage());
   } catch (MFException ex) {
       System.out.println(ex.getMessage());
   } 

  }
}
