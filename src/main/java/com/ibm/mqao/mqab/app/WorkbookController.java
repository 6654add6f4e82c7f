/*
 * Drives a workbook application around one model, the "Development" entry of the default
 * ApplicationModel. On the XML startup event it shows a wait cursor and gives the model its team
 * server URLs. It then loads the model from the application's model file, from a profile path or
 * as an empty model, and only after that hands the event to the superclass. On exit it first lets
 * every child tool see an AppSavingEvent, then offers to save if the model reports a change.
 * Errors in the startup and exit paths are shown to the user rather than thrown, and the cursor is
 * reset afterwards.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.parts.PreferenceNode;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.DefaultController;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.app.XMLStartupEvent;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;
import java.net.URL;

public class WorkbookController extends DefaultController implements IAppActionCommands, IAppConstants {
    private final static String copyright = "Licensed Material - Property of Example Corp \n" + "Example Corp MQSeries Adapter Builder Version 1.0" + " - "
                                            + "5639-L40" + " \n" + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
                                            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    public boolean applicationExiting() {

        // The superclass answer is the default result, and it is replaced only when the model has
        // changed and the user is prompted. An unchanged model therefore exits with whatever the
        // superclass returned.
        boolean r = super.applicationExiting();
        try {
            Trace.getTraceObject().logNamedEntry(this, "applicationExiting");
            ApplicationModel rootModel = (ApplicationModel) getDefaultModel();
            IBaseModel model = (IBaseModel) rootModel.getModel("Development");
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window frame = app.getFrame();

            try {
                getApplication();
                File modelFile = app.getModelFile();

                // Sent before the hasChanged() test, so any change a tool makes while handling the
                // event is seen by that test.
                fireLinkEventToAllTools(new AppSavingEvent(this, 0, "", model));

                if (model.hasChanged()) {
                    // The prompt's result becomes this method's return value, overriding the
                    // superclass answer.
                    r = app.promptAndSave(this);
                }
            }
            catch (ToolsModelException me) {
                // A failure is shown and r keeps the value it had, so an error does not by itself
                // change what the superclass decided about exiting.
                frame.setCursor(Cursor.getDefaultCursor());
                app.displayError(null, me);
            }
            catch (Exception e) {
                frame.setCursor(Cursor.getDefaultCursor());
                app.displayError(null, e);
            }

            // Reset on the normal path as well; each catch resets it before calling displayError.
            frame.setCursor(Cursor.getDefaultCursor());
        }
        finally {
            // Logged in finally so the exit trace pairs with the entry trace even when a runtime
            // exception escapes.
            Trace.getTraceObject().logNamedExit(this, "applicationExiting");
        }

        return r;
    }
    public C3MLMenuContribution createMenuContribution() {
        // Each call builds a new contribution bound to this controller.
        return new WorkbookControllerMenuContribution(this);
    }
    public void fireLinkEventToAllTools(LinkEvent central_event) {
        fireChildrenLinkEvent(central_event);
    }
    public PreferenceNode getPreferenceContribution() {
        return new ImportExportPreferences();
    }
    public void handleLinkEvent(XMLStartupEvent xml_startup_event) {
        ToolkitApplication app = ToolkitApplication.getToolkitApplication();
        Window frame = app.getFrame();
        Profile profile = getApplication().getProfile();

        ApplicationModel rootModel = (ApplicationModel) getDefaultModel();
        IBaseModel model = (IBaseModel) rootModel.getModel("Development");
        String location = null;
        String repository = null;

        try {
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            location = profile.getString("RepoHost");
            // Set before loadDevelopmentModel runs, so the load already sees these server URLs.
            model.setTeamServer(new URL("http://localhost/private"), new URL("http://localhost/development"));
            loadDevelopmentModel();
            // The superclass sees the startup event only after the model is loaded. If any step
            // above throws, it is not called at all and the error is shown instead.
            super.handleLinkEvent(xml_startup_event);
        }
        catch (ToolsModelException me) {
            app.displayError(null, me);
        }
        catch (Exception e) {
            app.displayError(null, e);
        }
        finally {
            // Restored in finally so the wait cursor never outlives this handler, whether loading
            // succeeded or failed.
            frame.setCursor(Cursor.getDefaultCursor());
        }
    }
    /**
     * Chooses the model source in order: the file the application already holds, then the profile
     * path under "c3ml.cmd.wks0", else an empty model. A profile value that is null or "" counts
     * as no file.
     */
    public void loadDevelopmentModel() {
        ToolkitApplication app = ToolkitApplication.getToolkitApplication();
        ApplicationModel rootModel = (ApplicationModel) getDefaultModel();
        IBaseModel model = (IBaseModel) rootModel.getModel("Development");
        Profile profile = getApplication().getProfile();
        File file = app.getModelFile();

        if (file == null) {
            String filepath = profile.getString("c3ml.cmd.wks0");

            if (filepath != null && !filepath.equals("")) {
                file = new File(filepath);
            }
        }

        if (file == null) {
            try {
                model.loadEmptyModel();
            }
            catch (ToolsModelException e) {
                app.displayError(null, e);
            }
            catch (Exception e) {
                app.displayError(null, e);
            }
        }
        else {
            try {
                model.load(file);
                // The application's model file is set only after load returns normally.
                app.setModelFile(file);
            }
            catch (ToolsModelException e) {
                // On a model error the file is forgotten and an empty model takes its place, so
                // the workbook still opens. Other exceptions are only shown, and neither of these
                // steps is taken.
                app.displayError(null, e);
                app.setModelFile(null);
                try {
                    model.loadEmptyModel();
                }
                catch (ToolsModelException e1) {
                    app.displayError(null, e);
                }
                catch (Exception e1) {
                    app.displayError(null, e);
                }
            }
            catch (Exception e) {
                app.displayError(null, e);
            }
        }

        // Runs on every path, so the title follows the model file as it is now set or cleared.
        app.refreshTitle();
    }
    public void setDefaultPreferences(Profile profile) {
    }
}
