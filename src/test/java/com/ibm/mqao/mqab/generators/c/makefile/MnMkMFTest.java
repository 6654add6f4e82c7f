/*
 * Writes a config file with two entity blocks, runs the tool's main on it and reads what it writes
 * under aix_4x in WRK_DIR. PROGRAM is an executable, quotes, that links with quote. LIBRARY is the
 * library quote, whose own link library is filled in. The timeout runs the test in a separate
 * thread and fails it after 20 seconds.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The makefile tool run on a config file: one AIX 4.x makefile for a program and the library it
 * links with.
 */
@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MnMkMFTest {

  /**
   * The %s is the temp folder, used as WRK_DIR. Each entity block ends with *END.
   */
  private static final String PROGRAM =
      "PLATFORM=PLAT_AIX\nCOMPILER=COMP_4X\nMF_BASENAME=demo\nMF_TYPE=EXE_TYPE\nWRK_DIR=%s\n"
      + "ENTITY=quotes\nSRC_FILE=main.c\nHDR_FILE=quote.h\nLINK_LIB=quote\n*END\n";
  /**
   * The second %s is LINK_LIB. With "m", the library's link step gets -lm.
   */
  private static final String LIBRARY =
      "PLATFORM=PLAT_AIX\nCOMPILER=COMP_4X\nMF_BASENAME=demo\nMF_TYPE=LIB_TYPE\nWRK_DIR=%s\n"
      + "ENTITY=quote\nINCL_PATH=include\nSRC_FILE=quote.c\nHDR_FILE=quote.h\n"
      + "EXP_METH=quote_get\nADD_COMPILE_OPT=-DDEMO\nLINK_LIB=%s\n*END\n";

  /** The config file ends with *ENDCFG and no line feed after it. */
  private static void run(Path dir, String config) throws Exception {
    File cfg = dir.resolve("demo.cfg").toFile();
    // *ENDCFG is appended with no line feed after it.
    Files.writeString(cfg.toPath(), config + "*ENDCFG");
    MnMkMF.main(new String[] { cfg.getPath() });
  }

  @Test
  void aProgramAndItsLibraryGiveOneMakefileWithTheLibraryFirst(@TempDir Path dir) throws Exception {
    // The program block comes before the library block, yet the expected makefile lists the
    // library first.
    run(dir, String.format(PROGRAM, dir) + String.format(LIBRARY, dir, "m"));

    String mak = Files.readString(dir.resolve("aix_4x/demo.mak"));
    assertTrue(mak.contains("all: libquote.so quotes \n"), mak);
    assertTrue(mak.indexOf("libquote.so: ") < mak.indexOf("quotes: "), mak);
    assertTrue(mak.contains("quote.o: quote.c quote.h\n\t$(CC) -c \\\n\t-Iinclude \\\n\t-DDEMO \\\n\tquote.c\n"), mak);
    assertTrue(mak.contains("-o libquote.so \\\n\tquote.o \\\n\t-lm \n"), mak);
    assertTrue(mak.contains("main.o: main.c quote.h\n\t$(CC) -c main.c\n"), mak);
    // The export file lists the EXP_METH name quote_get.
    assertEquals("#!\n quote_get\n", Files.readString(dir.resolve("aix_4x/quote.exp")));
  }

  @Test
  void librariesThatLinkWithEachOtherWriteNoMakefile(@TempDir Path dir) throws Exception {
    // quote links with quotes, and quotes, turned into a library, links with quote, so the two
    // libraries link with each other.
    run(dir, String.format(LIBRARY, dir, "quotes") + String.format(PROGRAM, dir).replace("EXE_TYPE", "LIB_TYPE"));

    // Not even the output folder is created.
    assertFalse(dir.resolve("aix_4x").toFile().exists());
  }
}
