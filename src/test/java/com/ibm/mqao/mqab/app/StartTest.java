/*
 * Starts MQAdapter in a separate JVM through ProgramRun.run, with Steps as its main class. Steps
 * prints the frame title, tab titles, tool classes, File and Help menu items and the workspace
 * root as "R" lines. The test reads the results by position, so the order of the prints in Steps
 * must match the indexes used in the assertions.
 */
package com.ibm.mqao.mqab.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * MQAdapter starts from its configuration: the frame with its pages, the tools named there, the
 * menus labelled from its strings, and the empty workspace built from mqsi.dtd.
 */
class StartTest {

    @TempDir
    Path dir;

    @Test
    void theProgramStartsWithItsPagesMenusAndAnEmptyWorkspace() throws Exception {
        List<String> r = ProgramRun.run(dir, Steps.class);
        // The line reads "title: ...", so the name prefix is stripped before comparing.
        assertEquals("MQAdapter Builder - (unsaved workspace)", r.get(0).substring("title: ".length()));
        assertEquals("pages: [Message Sets, Connector Flows]", r.get(1));
        assertEquals("tools: [WorkbookController, DefaultPageController, MessagesView, MRDetailsView, DefaultPageController, "
            + "ConnectorFlowTreeView, ConnectorFlowDescriptionView, ConnectorFlowGraphView]", r.get(2));
        // The File menu includes the recent-file entry "1 (unsaved workspace)". Separators are
        // missing from the list because items skips null entries.
        assertEquals("File: [New, Open..., Save, Save As..., Import..., Export..., Check In, Revert to Shared, "
            + "1 (unsaved workspace), Preferences..., Exit]", r.get(3));
        // Every submenu of File is printed under the name "Check In". Index 4 therefore holds only
        // while File has exactly one submenu, and another would shift the Help line.
        assertEquals("Check In: [List..., All in Workspace, Save to Shared]", r.get(4));
        assertEquals("Help: [Help Home, Concepts, Tasks, Reference, Getting Started, Glossary, About MQAdapter Builder]",
            r.get(5));
        assertEquals("workspace: MRProjectCollection, 0 message sets", r.get(6));
    }

    /** The program side. */
    static class Steps {
        public static void main(String[] args) throws Exception {
            try {
                IBaseModel model = ProgramRun.start();
                // getFrame is cast to JFrame to reach its title and menu bar.
                JFrame frame = (JFrame) ToolkitApplication.getToolkitApplication().getFrame();
                ProgramRun.print("title", frame.getTitle());
                JTabbedPane pages = pages(frame.getContentPane());
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < pages.getTabCount(); i++)
                    titles.add(pages.getTitleAt(i));
                ProgramRun.print("pages", titles);
                List<String> tools = new ArrayList<>();
                // Simple class names, in the order getTools returns them. DefaultPageController
                // appears once for each page.
                for (Object tool : Application.getApplication().getTools())
                    tools.add(tool.getClass().getSimpleName());
                ProgramRun.print("tools", tools);
                JMenuBar bar = frame.getJMenuBar();
                JMenu file = menu(bar, "File");
                ProgramRun.print("File", items(file));
                for (int i = 0; i < file.getItemCount(); i++)
                    if (file.getItem(i) instanceof JMenu)
                        ProgramRun.print("Check In", items((JMenu) file.getItem(i)));
                ProgramRun.print("Help", items(menu(bar, "Help")));
                org.w3c.dom.Element projects = model.getElementByTagName("MRProjectCollection");
                ProgramRun.print("workspace", projects.getTagName() + ", "
                    + projects.getElementsByTagName("MRWksProject").getLength() + " message sets");
            } catch (Throwable t) {
                // The trace goes to the child's output, which run merges into stdout and echoes to
                // stderr. Any R lines left unprinted make the r.get calls above fail.
                t.printStackTrace();
            } finally {
                // Exits even when Swing threads are still alive, so the child JVM ends instead of
                // running into run's 60-second wait.
                System.exit(0);
            }
        }

        /**
         * Depth-first search for the first JTabbedPane, or null if there is none. When a child
         * subtree contains one, that subtree is searched a second time to return the result.
         */
        static JTabbedPane pages(java.awt.Container c) {
            for (java.awt.Component child : c.getComponents()) {
                if (child instanceof JTabbedPane)
                    return (JTabbedPane) child;
                if (child instanceof java.awt.Container && pages((java.awt.Container) child) != null)
                    return pages((java.awt.Container) child);
            }
            return null;
        }

        /**
         * Matches the menu text exactly and returns null when no menu matches.
         */
        static JMenu menu(JMenuBar bar, String text) {
            for (int i = 0; i < bar.getMenuCount(); i++)
                if (bar.getMenu(i).getText().equals(text))
                    return bar.getMenu(i);
            return null;
        }

        /**
         * getItem returns null for separators, so those are skipped.
         */
        static List<String> items(JMenu menu) {
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item != null)
                    texts.add(item.getText());
            }
            return texts;
        }
    }
}
