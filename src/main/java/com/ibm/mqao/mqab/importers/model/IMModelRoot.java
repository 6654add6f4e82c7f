/*
 * Abstract base for an import model that links a DevelopmentModel and its project element to a
 * tree of IMModelBase nodes, and records which compounds and elements have been used, processed
 * and printed during a build or a compare. Used entries are keyed by name; processed and printed
 * entries are keyed by uuid. The static importer object set through set_mrImport decides which
 * importer the static root, type and history calls reach, and the static label tables are shared
 * by every root. Change-report text goes through report(), which opens the file from
 * getReportName() on first use; finishReport() writes a trailer and may close it. Subclasses
 * supply build, getChildCompounds, getMe, getReportName and reportOpener.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.importers.bean.MRBeanImport;
import com.ibm.mqao.mqab.importers.xml.MRDTDimport;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.awt.Cursor;
import java.awt.Window;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

public abstract class IMModelRoot {
    private static final String copyright = "Licensed Material - Property of Northwind \nNorthwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Northwind Corp.";

    private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMModelRoot";

    /**
     * Attribute that holds an element's label; it is the key of the available tables and of each
     * collection table, and the value IMSimple.duplicate matches on.
     */
    public static final String XL = "xmi.label";

    /**
     * Attribute that holds the project uuid, read to build collection keys and the "MRM/<uuid>"
     * path test.
     */
    public static final String UUID = "xmi.uuid";

    protected DevelopmentModel _model = null;

    /**
     * When this is null, the project is resolved from _launchElement through
     * BaseModel.resolveReference each time it is needed.
     */
    protected Element _theProj = null;

    protected Element _launchElement = null;

    /**
     * Entries are cast to IMModelBase and printed in order by print().
     */
    protected Vector _rootCollection = new Vector();

    /**
     * Maps a collection name to its label-to-Element table; populateCollectionHashtable fills it
     * and reuses the same table on later calls, so entries build up.
     */
    protected Hashtable _collectionHT = new Hashtable();

    /**
     * Keyed by uuid; initializeComparison replaces only this map, while initializeCleanUp replaces
     * it and _processedElements.
     */
    protected HashMap _processedCompounds = new HashMap();

    protected HashMap _processedElements = new HashMap();

    /**
     * Keyed by getName(), so a second entry with the same name replaces the first; compare lookups
     * go through getUsedStuff.
     */
    protected HashMap _usedCompounds = new HashMap();

    protected HashMap _usedElements = new HashMap();

    /**
     * Keyed by uuid and emptied at the start of every print().
     */
    protected HashMap _printedElements = new HashMap();

    protected HashMap _printedCompounds = new HashMap();

    protected IMModelRoot _compareRoot = null;

    protected IMModelRoot _newCompareRoot = null;

    /**
     * Null until initializeReport opens it, and null again after finishReport closes it.
     */
    protected PrintWriter _changeReport = null;

    /**
     * When true, print() sends its header and footer to the change report instead of standard
     * output.
     */
    protected boolean _reportThePrint = false;

    /**
     * Optional part of the report file name; see appendReportNameSuffix.
     */
    protected String _chgReportSuffix = "";

    protected boolean _closeReportOnFinish = true;

    /**
     * Only read back through is_doOrderedCompare.
     */
    protected boolean _doOrderedCompare = true;

    /**
     * Shared by every instance; when it is an MRDTDimport or MRBeanImport, the static accessors
     * delegate to it, and otherwise they return null, or 0 from getReimportType.
     */
    protected static Object _mrImport;

    /**
     * Label-to-Element tables shared by all roots; a later entry with the same label replaces an
     * earlier one.
     */
    protected static Hashtable _availableCompounds = new Hashtable();

    protected static Hashtable _availableElements = new Hashtable();

    /**
     * Codes returned by getReimportType: 1 for a bean importer, 2 for a DTD importer, and 0 when
     * neither is set.
     */
    public static final int JAVA_REIMPORT_TYPE = 1;

    public static final int OAG_REIMPORT_TYPE = 2;

    /**
     * In getUsedStuff(IMCompound), an empty name is replaced by the real name only while this is
     * true.
     */
    protected boolean _duplicateMode = false;

    protected IMCompound _tempDuplicateCompound = null;

    /**
     * Stores the arguments unchecked; later project lookups need projNode, or a launchEl that the
     * model can resolve.
     */
    public IMModelRoot(DevelopmentModel model, Element projNode,
            Element launchEl) {
        _model = model;
        _theProj = projNode;
        _launchElement = launchEl;
    }

    /**
     * Recreates the table if set_availableCompounds(null) cleared it, then files the compound
     * under its label.
     */
    public static void addAvailableCompound(Element compound) {
        if (_availableCompounds == null) { //if first trip in
            _availableCompounds = new Hashtable();
        }
        String label = compound.getAttribute(XL);
        _availableCompounds.put(label, compound);
    }

    /**
     * Same as addAvailableCompound, but for the shared element table.
     */
    public static void addAvailableElement(Element element) {
        if (_availableElements == null) { // if first trip in
            _availableElements = new Hashtable();
        }
        String label = element.getAttribute(XL);
        _availableElements.put(label, element);
    }

    /**
     * A null or empty filename yields "". Otherwise, with suffix "v2", "chg" becomes "chg_v2.txt",
     * and with a null or empty suffix it becomes "chg.txt".
     */
    public String appendReportNameSuffix(String filename) {
        String name = "";
        if (filename == null || "".equals(filename)) {
            return name;
        }
        if (_chgReportSuffix == null || _chgReportSuffix.equals("")) {
            name = filename + ".txt";
        } else {
            name = filename + "_" + _chgReportSuffix + ".txt";
        }
        return name;
    }

    /**
     * Key form is collectionPath/uuid/name; a project with collectionPath "MRM" and uuid "p1" and
     * name "X" gives "MRM/p1/X".
     */
    public String assembleCollectionHashtableKey(String name) {
        Element theProj = _theProj;
        if (theProj == null) {
            theProj = ((BaseModel) _model).resolveReference(_launchElement);
        }
        String attribute = theProj.getAttribute("collectionPath")
                + "/"
                + theProj.getAttribute(UUID);
        String key = "";
        if (attribute == null || attribute.equals("")) {
            key = "";
        } else {
            key = attribute + "/" + name;
        }
        return key;
    }

    public abstract void build();

    /**
     * Default answer; subclasses may return true.
     */
    public boolean doingJava() {
        return false;
    }

    /**
     * Prints the used-compound keys, which are names, to standard output.
     */
    public void dumpCompounds() {
        if (_usedCompounds == null) {
            System.out.println("No compounds to report.");
        }
        System.out.println("Begin dump of used compounds:");
        Iterator iterator = _usedCompounds.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            System.out.println(key);
        }
        System.out.println("End dump of used compounds.");
    }

    /**
     * Provided with an IMCompound and a String which indicates whether the
     * element represented by the IMCompound represents an MRCompound, MRElement
     * or something else; this method finds the cannonical definition of the
     * IMMRCompound or IMMRElement and returns the model document contained
     * therein.
     */
    public Element findElementOrCompoundContainer(IMCompound ERCompound,
            String MRType) {
        if (ERCompound == null) {
            return null;
        }
        if (!ERCompound.iAm_type()) {
            // not a type: the compound's own document is the container
            return ERCompound.get_document();
        }
        if (MRType == null) {
            return null;
        }
        // A type compound is looked up in the used maps: as a compound by getRealName, or as an
        // element by getSegName. An unmarked name or any other MRType gives null.
        if (MRType.equals("MRCompound")) {
            IMModelBase mbase = getUsedStuff(ERCompound.getRealName(),
                    "MRCompound");
            if (mbase == null) {
                return null;
            }
            return mbase.get_document();
        } else if (MRType.equals("MRElement")) {
            IMModelBase mbase = getUsedStuff(ERCompound.getSegName(),
                    "MRElement");
            if (mbase == null) {
                return null;
            }
            return mbase.get_document();
        }
        return null;
    }

    /**
     * A report that could not be opened has nothing to close. With _closeReportOnFinish false, the writer stays open so the next
     * run appends to it.
     */
    public void finishReport() {
        // report() calls initializeReport, so these trailer lines open a new report file if
        // nothing was written before.
        report("");
        report("*****     End of report!     *****");
        if (_closeReportOnFinish && _changeReport != null) {
            _changeReport.close();
            _changeReport = null;
        }
    }

    /**
     * Looks up by getName() alone, without the duplicate-mode substitution that
     * getUsedStuff(IMCompound) applies.
     */
    public IMCompound getAUsedCompound(IMCompound compound) {
        return (IMCompound) _usedCompounds.get(compound.getName());
    }

    public abstract Vector getChildCompounds();

    public abstract String getMe();

    /**
     * Lookup by uuid in the printed map, which is created first if a reset left it null.
     */
    public IMCompound getPrintedStuff(IMCompound compound) {
        if (_printedCompounds == null) {
            _printedCompounds = new HashMap();
        }
        if (compound == null) {
            return null;
        }
        return (IMCompound) _printedCompounds.get(compound.get_uuid());
    }

    public IMElement getPrintedStuff(IMElement element) {
        if (_printedElements == null) {
            _printedElements = new HashMap();
        }
        if (element == null) {
            return null;
        }
        return (IMElement) _printedElements.get(element.get_uuid());
    }

    /**
     * Lookup by uuid in the processed map, which is created first if a null was set through
     * set_processedCompounds.
     */
    public IMModelBase getProcessedStuff(IMCompound compound) {
        if (compound == null) {
            return null;
        }
        if (_processedCompounds == null) {
            _processedCompounds = new HashMap();
        }
        return (IMCompound) _processedCompounds.get(compound.get_uuid());
    }

    public IMElement getProcessedStuff(IMElement element) {
        if (element == null) {
            return null;
        }
        if (_processedElements == null) {
            _processedElements = new HashMap();
        }
        return (IMElement) _processedElements.get(element.get_uuid());
    }

    /**
     * Chooses by the runtime class of the shared importer; see the constants above.
     */
    public int getReimportType() {
        if (_mrImport instanceof MRDTDimport) {
            return OAG_REIMPORT_TYPE;
        } else if (_mrImport instanceof MRBeanImport) {
            return JAVA_REIMPORT_TYPE;
        }
        return 0;
    }

    public abstract String getReportName();

    public static Element getRootElementNode() {
        if (_mrImport instanceof MRDTDimport) {
            return ((MRDTDimport) _mrImport).getRootElementNode();
        } else if (_mrImport instanceof MRBeanImport) {
            return ((MRBeanImport) _mrImport).getRootElementNode();
        }
        return null;
    }

    public static Element getRootTypeNode() {
        if (_mrImport instanceof MRDTDimport) {
            return ((MRDTDimport) _mrImport).getRootTypeNode();
        } else if (_mrImport instanceof MRBeanImport) {
            return ((MRBeanImport) _mrImport).getRootTypeNode();
        }
        return null;
    }

    /**
     * For a bean importer whose getStypes() is null, the reimport simple types are returned
     * instead.
     */
    public static ElementVector getStypes() {
        if (_mrImport instanceof MRDTDimport) {
            return ((MRDTDimport) _mrImport).getStypes();
        } else if (_mrImport instanceof MRBeanImport) {
            ElementVector vector = ((MRBeanImport) _mrImport).getStypes();
            if (vector == null) {
                vector = ((MRBeanImport) _mrImport).get_reimportSTypes();
            }
            return vector;
        }
        return null;
    }

    /**
     * A convenience method that takes an already existing MR compound and
     * determines whether or not it has been previously used/processed during a
     * compare operation.
     */
    public IMCompound getUsedStuff(IMCompound compound) {
        if (compound == null) {
            return null;
        }
        // if we are in duplicate mode and the name is empty
        // then lets use the realName.
        String name = compound.getName();
        if (name == null) {
            return null;
        }
        // Example: in duplicate mode a compound named "" with real name "Order" is looked up as
        // "Order"; outside duplicate mode the key "" is used as is.
        if ("".equals(name) && is_duplicateMode()) {
            name = compound.getRealName();
        }
        if (_usedCompounds == null) {
            _usedCompounds = new HashMap();
        }
        return (IMCompound) _usedCompounds.get(name);
    }

    /*
     * A convenience method that takes an already existing MR element and
     * determines whether or not it has been previously used/processed during a
     * compare operation.
     */
    public IMElement getUsedStuff(IMElement element) {
        if (element == null) {
            return null;
        }
        String name = element.getName();
        if (name == null) {
            return null;
        }
        if (_usedElements == null) {
            _usedElements = new HashMap();
        }
        return (IMElement) _usedElements.get(name);
    }

    /*
     * A convenience method that takes an already existing entity and determines
     * whether or not it has been previously used/processed during a compare
     * operation.
     */
    public IMModelBase getUsedStuff(String name, String entityType) {
        // Only "MRCompound" and "MRElement" select a map; any other type, or a null name or type,
        // gives null.
        if (name == null) {
            return null;
        }
        if (entityType == null) {
            return null;
        }
        if (entityType.equals("MRCompound")) // try to get as a compound
        {
            if (_usedCompounds == null) {
                _usedCompounds = new HashMap();
            }
            return (IMCompound) _usedCompounds.get(name);
        } else if (entityType.equals("MRElement")) // try to get as an element
        {
            if (_usedElements == null) {
                _usedElements = new HashMap();
            }
            return (IMElement) _usedElements.get(name);
        }
        return null;
    }

    public static Hashtable get_availableCompounds() {
        return _availableCompounds;
    }

    public static Hashtable get_availableElements() {
        return _availableElements;
    }

    public String get_chgReportSuffix() {
        return _chgReportSuffix;
    }

    public IMModelRoot get_compareRoot() {
        return _compareRoot;
    }

    public DevelopmentModel get_model() {
        return _model;
    }

    public IMModelRoot get_newCompareRoot() {
        return _newCompareRoot;
    }

    /**
     * Hands back the live map, so changes made by the caller change this root's state.
     */
    public HashMap get_processedCompounds() {
        return _processedCompounds;
    }

    public Vector get_rootCollection() {
        return _rootCollection;
    }

    public IMCompound get_tempDuplicateCompound() {
        return null;
    }

    public HashMap get_usedCompounds() {
        return _usedCompounds;
    }

    public HashMap get_usedElements() {
        return _usedElements;
    }

    /**
     * Resets the frame cursor, prints the stack trace and shows an error dialog, using the
     * ToolsModelException overload when the type matches.
     */
    protected void handleException(Exception exc) {
        ToolkitApplication app = ToolkitApplication.getToolkitApplication();
        Window topWindow = app.getFrame();
        topWindow.setCursor(Cursor.getDefaultCursor());
        exc.printStackTrace();
        if (exc instanceof ToolsModelException) {
            app.displayError(topWindow, (ToolsModelException) exc);
        } else {
            app.displayError(topWindow, exc);
        }
    }

    protected void handleException(String msg) {
        handleException(new Exception(msg));
    }

    /**
     * Passes the version element to the shared importer; does nothing if it is neither importer
     * type.
     */
    public static void historyDriver(Element version) {
        if (_mrImport instanceof MRDTDimport) {
            ((MRDTDimport) _mrImport).historyDriver(version);
        } else if (_mrImport instanceof MRBeanImport) {
            ((MRBeanImport) _mrImport).historyDriver(version);
        }
    }

    /**
     * True only on an exact match of "MRM/<project uuid>". With uuid "p1", "MRM/p1" passes, while
     * "MRM/p1/x" or a missing attribute fails.
     */
    public boolean inProjectCollectionPath(Element element) {
        Element theProj = _theProj;
        if (theProj == null) {
            theProj = ((BaseModel) _model).resolveReference(_launchElement);
        }
        String collectionPath = element.getAttribute("collectionPath");
        if (collectionPath == null || collectionPath.equals("")) {
            return false;
        } else {
            String projPath = "MRM/" + theProj.getAttribute(UUID);
            if (collectionPath.equals(projPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives fresh processed maps for both compounds and elements; old maps held elsewhere are left
     * as they are.
     */
    public void initializeCleanUp() {
        _processedCompounds = new HashMap();
        _processedElements = new HashMap();
    }

    /**
     * Fresh processed-compound map first, then the subclass's reportOpener.
     */
    public void initializeComparison() {
        _processedCompounds = new HashMap();
        reportOpener();
    }

    /**
     * Opens once per writer. FileWriter starts the file from empty, and on failure the error is
     * shown and _changeReport stays null, so the next report() tries again.
     */
    public void initializeReport() {
        if (_changeReport == null) {
            try {
                String name = getReportName();
                _changeReport = new PrintWriter(new FileWriter(name));
                // _changeReport is already set here, so the initializeReport inside this report()
                // call returns at once.
                report("Change report for:");
                report("");
            } catch (Exception e) {
                handleException(e);
            }
        }
    }

    public boolean is_closeReportOnFinish() {
        return _closeReportOnFinish;
    }

    public boolean is_doOrderedCompare() {
        return _doOrderedCompare;
    }

    public boolean is_duplicateMode() {
        return _duplicateMode;
    }

    public boolean is_reportThePrint() {
        return _reportThePrint;
    }

    /**
     * New documents are added only when in the project path, while on-server documents are added
     * without that test. Because new documents go first and an existing label is never
     * overwritten, a new document wins over a server one with the same label.
     */
    public Hashtable populateCollectionHashtable(String collection) {
        // get the Vector of this collection on the server
        Element docElem = null;
        String path = assembleCollectionHashtableKey(collection);
        Vector newdocs = ((BaseModel) _model).getNewDocReferences(collection);
        Vector dlist = ((BaseModel) _model).getOnServerDocReferences(path,
                collection);
        Hashtable ht = (Hashtable) _collectionHT.get(collection);
        if (ht == null) {
            ht = new Hashtable();
            _collectionHT.put(collection, ht);
        }
        // for each child, get its reference name and store it
        // in the Hashtable
        for (int i = 0; i < newdocs.size(); i++) {
            Element ref = (Element) newdocs.elementAt(i);
            docElem = null;
            // References are resolved to their target documents before being keyed by label.
            if (ToolsModelUtil.isReference(ref)) {
                docElem = ((BaseModel) _model).resolveReference(ref);
            } else {
                docElem = ref;
            }
            if (inProjectCollectionPath(docElem)) {
                String key = docElem.getAttribute(XL);
                // insert in Hashtable with key name.
                if (ht.get(key) == null) {
                    ht.put(key, docElem);
                }
            }
        }
        for (int i = 0; i < dlist.size(); i++) {
            Element ref = (Element) dlist.elementAt(i);
            docElem = null;
            if (ToolsModelUtil.isReference(ref)) {
                docElem = ((BaseModel) _model).resolveReference(ref);
            } else {
                docElem = ref;
            }
            String key = docElem.getAttribute(XL);
            // insert in Hashtable with key name.
            if (ht.get(key) == null) {
                ht.put(key, docElem);
            }
        }
        return ht;
    }

    /**
     * Printed maps are reset first so that each dump starts with an empty record.
     */
    public void print() {
        resetPrintedStuff();
        String msg = "\n\n" + "*****  IM Model Dump for: <" + getMe() + ">  *****\n";
        if (_reportThePrint) {
            report(msg);
        } else {
            System.out.println(msg);
        }
        for (int i = 0; i < _rootCollection.size(); i++) {
            ((IMModelBase) _rootCollection.get(i)).print("");
        }
        msg = "\n" + "*****  End IM Model Dump for: <" + getMe() + ">  *****\n";
        if (_reportThePrint) {
            report(msg);
        } else {
            System.out.println(msg);
        }
    }

    /**
     * If opening failed, _changeReport is still null; the println then throws
     * NullPointerException, which is caught and shown through handleException.
     */
    public void report(String msg) {
        try {
            initializeReport();
            _changeReport.println(msg);
        } catch (Exception e) {
            handleException(e);
        }
    }

    public abstract void reportOpener();

    /**
     * Clearing before replacing also empties the old maps for any caller still holding them.
     */
    public void resetPrintedStuff() {
        if (_printedCompounds != null) {
            _printedCompounds.clear();
            _printedCompounds = null;
        }
        if (_printedElements != null) {
            _printedElements.clear();
            _printedElements = null;
        }
        _printedCompounds = new HashMap();
        _printedElements = new HashMap();
    }

    /**
     * A null argument is ignored, but the map is still created if it was missing.
     */
    public void setPrintedStuff(IMCompound used) {
        if (_printedCompounds == null) {
            _printedCompounds = new HashMap();
        }
        if (used == null) {
            return;
        }
        _printedCompounds.put(used.get_uuid(), used);
    }

    public void setPrintedStuff(IMElement used) {
        if (_printedElements == null) {
            _printedElements = new HashMap();
        }
        if (used == null) {
            return;
        }
        _printedElements.put(used.get_uuid(), used);
    }

    public void setProcessedStuff(IMCompound used) {
        if (_processedCompounds == null) {
            _processedCompounds = new HashMap();
        }
        if (used == null) {
            return;
        }
        _processedCompounds.put(used.get_uuid(), used);
    }

    public void setProcessedStuff(IMElement used) {
        if (_processedElements == null) {
            _processedElements = new HashMap();
        }
        if (used == null) {
            return;
        }
        _processedElements.put(used.get_uuid(), used);
    }

    /**
     * Stored under getName(); a later compound with the same name replaces this one.
     */
    public void setUsedStuff(IMCompound used) {
        if (_usedCompounds == null) {
            _usedCompounds = new HashMap();
        }
        if (used == null) {
            return;
        }
        _usedCompounds.put(used.getName(), used);
    }

    public void setUsedStuff(IMElement used) {
        if (_usedElements == null) {
            _usedElements = new HashMap();
        }
        if (used == null) {
            return;
        }
        _usedElements.put(used.getName(), used);
    }

    /**
     * Replaces the table for every root; null is allowed and is rebuilt by addAvailableCompound.
     */
    public static void set_availableCompounds(Hashtable compounds) {
        _availableCompounds = compounds;
    }

    public static void set_availableElements(Hashtable elements) {
        _availableElements = elements;
    }

    public void set_chgReportSuffix(String s) {
        _chgReportSuffix = s;
    }

    public void set_closeReportOnFinish(boolean s) {
        _closeReportOnFinish = s;
    }

    public void set_doOrderedCompare(boolean compare) {
        _doOrderedCompare = compare;
    }

    public void set_duplicateMode(boolean value) {
        _duplicateMode = value;
    }

    public void set_model(DevelopmentModel model) {
        _model = model;
    }

    /**
     * Must be set before the static accessors and getReimportType give anything but null or 0.
     */
    public static void set_mrImport(Object importer) {
        _mrImport = importer;
    }

    public void set_newCompareRoot(IMModelRoot compareRoot) {
        _newCompareRoot = compareRoot;
    }

    public void set_processedCompounds(HashMap list) {
        _processedCompounds = list;
    }

    public void set_reportThePrint(boolean s) {
        _reportThePrint = s;
    }

    public void set_rootCollection(Vector rootCollection) {
        _rootCollection = rootCollection;
    }

    public void set_tempDuplicateCompound(IMCompound tempDuplicateCompound) {
        _tempDuplicateCompound = tempDuplicateCompound;
    }

    public boolean shouldDoOrderedCompare() {
        return true; // unless it's overridden by subclass.
    }

}
