/*
 * Holds the root messages of a model imported for Java and compares them with another such root,
 * writing a report. Only message documents whose xmi.label ends in "_Att" are wrapped as IMMessage
 * and added to the root collection, either from a vector or one at a time. A comparison makes both
 * roots point at each other and initializes both. It then compares each message of the other root
 * with its local match, prints the other root and finishes both reports. The root also keeps, for
 * each compound name, a map from each modified name to the used compound, filled as compounds are
 * registered or looked up.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.mqao.mqab.importers.bean.MRBeanImportAction;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class IMJavaMessageRoot extends IMMessageRoot {

  private static final String copyright =
    "Licensed Material - Property of Acme \n" +
    "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Acme Co. 2000 " +
    "- All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Acme Co.";

  private static final String CLASS_NAME =
    "com.ibm.mqao.mqab.importers.model.IMJavaMessageRoot";

  protected Hashtable _origMsgs = new Hashtable();

  protected static boolean _checkedOut = false;

  protected Frame _parent;

  /**
   * Static and overwritten by every constructor, so all instances share the import action of the
   * one created last.
   */
  protected static MRBeanImportAction _importAction = null;

  /**
   * Keyed by compound name; each value maps a modified name to the compound registered under that
   * name.
   */
  protected HashMap _usedCompoundAliases = new HashMap();

  public IMJavaMessageRoot(
    DevelopmentModel model,
    Element folder,
    Element element,
    MRBeanImportAction action) {
    super(model, folder, element);
    _importAction = action;
  }

  /**
   * @param messages
   */
  public void build(Vector messages) {
    if (messages == null)
      return;

    for (int i = 0; i < messages.size(); i++) {
      Element messageDoc = (Element) messages.get(i);

      String stereotype =
        messageDoc.getAttribute("xmi.label");
      // A DOM attribute that is absent comes back as an empty string, which does not end in
      // "_Att", so such documents are skipped as well.
      if (stereotype == null || !stereotype.endsWith("_Att"))
        continue;
      IMMessage message = IMMessage.imMessageFactory(messageDoc, this, null);
      _rootCollection.add(message);
    }

  }

  /**
   * @param messageDoc
   */
  public void build(Element messageDoc) {
    if (messageDoc == null)
      return;
    String stereotype =
      messageDoc.getAttribute("xmi.label");
    if (stereotype != null && stereotype.endsWith("_Att")) {
      IMMessage message = IMMessage.imMessageFactory(messageDoc, this, null);
      _rootCollection.add(message);
    }
  }

  public void cleanUp(Hashtable messages) {
    if (_rootCollection == null)
      return;
    // Only messages whose first MRBase_identifier value is a key in the given table are cleaned
    // up; for example, with a table holding only "A", a message identified as "B" is left alone.
    initializeCleanUp();
    for (int i = 0; i < _rootCollection.size(); i++) {
      IMMessage msgRoot = (IMMessage) _rootCollection.get(i);
      if ((Element) messages.get(
        ((Element)
          msgRoot.get_document().getElementsByTagName("MRBase_identifier").item(0)).getAttribute(
          "value"))
        != null)
        msgRoot.cleanUp();
    }
  }

  /**
   * compare elements to selected other elements
   */
  public void compare(IMJavaMessageRoot compare2This) {
    // Here shouldDoOrderedCompare returns false, so the ordered flag ends up false, just as in
    // compareAttributes.
    _doOrderedCompare = shouldDoOrderedCompare();
    compare(compare2This, false);
  }

  /**
  * compare elements to selected other elements
  */
  protected void compare(IMJavaMessageRoot compare2This, boolean onlyCompareAttributes) {
    if (compare2This == null)
      return;
    _compareRoot = compare2This;
    _compareRoot.set_newCompareRoot(this);
    initializeComparison();
    _compareRoot.initializeComparison();

    Vector messages = _compareRoot.get_rootCollection();
    // When the other root has no messages, the method returns before printing or finishing either
    // report.
    if (messages == null)
      return;
    for (int i = 0; i < messages.size(); i++) {
      IMMessage cMessage = (IMMessage) messages.get(i);
      // Messages for which validMessage gives no local counterpart are skipped.
      IMMessage lMessage = validMessage(cMessage);
      if (lMessage != null) {
        if (onlyCompareAttributes)
          lMessage.compareAttributes(cMessage);
        else
          lMessage.compare(cMessage);
      }
    }
    // The other root is printed with reporting turned on before both reports are finished.
    compare2This.set_reportThePrint(true);
    compare2This.print();
    finishReport();
    _compareRoot.finishReport();
  }

  /**
  * compare only the attributes of the elements to selected other elements documents
  */
  public void compareAttributes(IMJavaMessageRoot compare2This) {
    _doOrderedCompare = false;
    compare(compare2This, true);
  }

  /**
  * compare elements to selected other elements
  */
  protected void compareJava(IMJavaMessageRoot compare2This) {
    _doOrderedCompare = shouldDoOrderedCompare();
    if (compare2This == null)
      return;
    _compareRoot = compare2This;
    _compareRoot.set_newCompareRoot(this);
    initializeComparison();
    _compareRoot.initializeComparison();

    Vector messages = _compareRoot.get_rootCollection();
    if (messages == null)
      return;
    for (int i = 0; i < messages.size(); i++) {
      IMMessage cMessage = (IMMessage) messages.get(i);
      IMMessage lMessage = validMessage(cMessage);
      if (lMessage != null) {
        lMessage.compareJava(cMessage);
      }
    }
    compare2This.set_reportThePrint(true);
    compare2This.print();
    finishReport();
    _compareRoot.finishReport();
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelBase#doingJava()
   */
  public boolean doingJava() {
    return true;
  }

  /**
  * compare elements to selected other elements
  */
  public void fullCompare(IMJavaMessageRoot compare2This) {
    // The first pass keeps both reports open, so the attribute-only pass that follows can write
    // into them and then close them.
    _closeReportOnFinish = false;
    compare2This.set_closeReportOnFinish(false);
    compare(compare2This);
    _closeReportOnFinish = true;
    compare2This.set_closeReportOnFinish(true);
    compareAttributes(compare2This);
  }

  public void fullCompare_new(IMJavaMessageRoot compare2This) {
    // Runs a single Java-specific pass and lets both reports close when it finishes.
    _closeReportOnFinish = true;
    compare2This.set_closeReportOnFinish(true);
    compareJava(compare2This);
  }

  /**
   * Returns the used compound with the source's name and records the source's
   * modified name as an alias for it.
   */
  public IMCompound getAUsedCompound(IMCompound source) {
    if (source == null)
      return null;

    // Returns null when no compound is used under the source's name; otherwise the source's
    // modified name is recorded as one more alias of the used compound.
    String name = source.getName();
    String modifiedName = source.getModifiedName(source);
    IMCompound target = (IMCompound) _usedCompounds.get(name);

    if (target == null)
      return null;

    HashMap aliases = (HashMap) _usedCompoundAliases.get(name);

    if (aliases == null) {
      aliases = new HashMap();
      aliases.put(modifiedName, target);
      _usedCompoundAliases.put(target.getName(), aliases);
      return target;
    }

    aliases.put(modifiedName, target);
    return target;
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelBase#getMe()
   */
  public String getMe() {
    return "IMJavaMessageRoot";
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelRoot#getReportName()
   */
  public String getReportName() {
    return appendReportNameSuffix("IMJavaMessageRootReport");
  }

  public static MRBeanImportAction get_importAction() {
    return _importAction;
  }

  public IMCompound get_tempDuplicateCompound() {
    return _tempDuplicateCompound;
  }

  public HashMap get_usedCompoundAliases() {
    return _usedCompoundAliases;
  }

  /**
   * @param messageDoc
   * @return
   */
  public boolean messageNeeded(Element messageDoc) {
    String stereotype =
      messageDoc.getAttribute("xmi.label");
    if (stereotype == null || !stereotype.endsWith("_Att"))
      return false;
    return true;
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelBase#reportOpener()
   */
  public void reportOpener() {
    report("IMJavaMessageRoot comparison begins:");
    report("");
  }

  public void setUsedStuff(IMCompound compound) {
    if (compound == null) {
      return;
    }
    super.setUsedStuff(compound);

    // add a new entry on the map with alias of first level hash map
    String modifiedName = compound.getModifiedName(compound);
    // Aliases are recorded only for a non-empty modified name that differs from the compound's
    // name; for a compound named "Order" with modified name "Order_1", the map gets "Order" mapped
    // to {"Order_1" mapped to the compound}.
    if (modifiedName == null || "".equals(modifiedName)) {
      return;
    }

    if (modifiedName.equals(compound.getName())) {
      return;
    }

    // The map is created here because set_usedCompoundAliases can store a null map.
    if (_usedCompoundAliases == null) {
      _usedCompoundAliases = new HashMap();
    }

    // stick in our alias. Each compound can have multiple alias
    HashMap aliases = (HashMap) _usedCompoundAliases.get(compound.getName());
    if (aliases == null) {
      aliases = new HashMap();
      aliases.put(modifiedName, compound);
      _usedCompoundAliases.put(compound.getName(), aliases);
    }
    else {
      aliases.put(modifiedName, compound);
    }
  }

  /**
   * @param action
   */
  public static void set_importAction(MRBeanImportAction action) {
    _importAction = action;
  }

  /**
   * @param map
   */
  public void set_usedCompoundAliases(HashMap map) {
    _usedCompoundAliases = map;
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMMessageRoot#shouldDoOrderedCompare()
   */
  public boolean shouldDoOrderedCompare() {
    return false;
  }

}
