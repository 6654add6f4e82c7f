package com.ibm.mqao.mqab.importers.bean;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.CheckoutHandler;
import com.ibm.mqao.mqab.importers.model.IMCompound;
import com.ibm.mqao.mqab.importers.model.IMJavaMessageRoot;
import com.ibm.mqao.mqab.importers.model.IMModelRoot;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This is class is executed via the reimport action
 *   on a Message File Model element.
 * 
 */

public class MRBeanReimportAction extends MRBeanImportAction {

  /**
   * Prompts for check out of the "_Att" Messages of the
   *   Message File.  Searches the Hashtable that was saved before
   *   reimports.
   */
  public void checkoutMessages() {
    checkoutMessages(_origMsgsHT);
  }


  /**
   * Prompts for check out of the "_Att" Messages of the
   *   Message File.
   * @param mesgsHT The Hashtable of off Messages generated from the
   *   existing Message File Model.
   */
  public void checkoutMessages(Hashtable mesgsHT) {
    // A null table means the model had no messages; return before enumerating it to avoid a
    // NullPointerException.
    CheckoutHandler ch = new CheckoutHandler();
    // Handle exception in case no mesgs exist.
    if (mesgsHT == null)  return;
    
    Enumeration mesgs = mesgsHT.elements();
    while (mesgs.hasMoreElements()) {
      Element 
        mesg = (Element) mesgs.nextElement(),
        ref;
      // Only MRMessage elements whose label ends in "_Att" are offered for check out; every other
      // entry is skipped.
      if (!mesg.getNodeName().equals("MRMessage")) continue;
      if (!mesg.getAttribute("xmi.label").endsWith("_Att")) continue;
      // A failure on one message is printed and the loop goes on, so a single failed check out
      // does not stop the rest.
      try {
        ref = ((BaseModel) _model).createReference(mesg);
        ch.execute(_model,ref, executeParent);
      } catch (Throwable ie) {ie.printStackTrace();}
    }
  }

  /**
   * Collects the existing MRMessage elements into a fresh table, records them as the original
   * messages and reports whether any key ends in "_Att". The caller's _collectionHT is put back
   * before returning, so only _origMsgsHT, _attributeMsg and _shouldReimport change.
   */
  public boolean determineShouldReimport() {
    Hashtable collHT = _collectionHT;
    String key;
    // A new table is needed because _origMsgsHT keeps a reference to this one; reusing the
    // caller's table would let later populate calls change the saved originals.
    _collectionHT = new Hashtable();
    populateCollectionHashtable("MRMessage");
    // The "orig msgs" is needed latter as a base for comparison
    _origMsgsHT = _collectionHT;
    Enumeration e = _collectionHT.keys();
    _shouldReimport =  false;
    while (e.hasMoreElements()) {
      key = (String) e.nextElement();
      if (key.endsWith("_Att")) {
        _shouldReimport = true;
        // Only the first "_Att" key found is kept, and Hashtable order is not defined, so with
        // several such messages which one is chosen is arbitrary.
        _attributeMsg = (Element) _collectionHT.get(key);
        break;
      }
    }
    // Restores the caller's collection so that populating messages here does not leak into the
    // import that follows.
    _collectionHT = collHT;
    return _shouldReimport;
  }

  public boolean initializeReimport() {
    // Assume initial reimport for attribute based.
    _shouldReimport = true;
    return _shouldReimport;
  }

  
  /**
   * Reimport flow: snapshot the old messages, build the old Java tree, run the normal import, then
   * compare it with a new tree and delete duplicates. The order matters because the old tree must
   * exist before populateInitialCollections changes the model.
   */
  public void processMethods(Vector btypes) throws ClassNotFoundException {
    try {
      
  
      Element 
        comp,
        cat;
  
    
      DevelopmentModel dm = _model;
      // A project collection as launch element has nothing to reimport, so the method returns
      // before touching the model.
      if (executeLaunchElement.getTagName().equals("MRProjectCollection")) {
        return;
      }
  
      // Get the _theProj param from the launchElement (_model.resolveReference)
      _theProj = ((BaseModel) _model).resolveReference(executeLaunchElement);
      executeImporter.initialize(_theProj);
  
  
      // Before we generate the array of Messages and _attributeMsg for comparision
      // We must determine is performing a Reimport of the Attribute Based
      cat = null;
      // determineShouldReimport will look through the existing Model Structure
      // returning a boolean indicating whether we need to perform the set up
      // for the Reimport.
      determineShouldReimport();
      // Hold on to the collectionHT.
      Hashtable hashBackup = _collectionHT;
  
      // Prompt user to check out all the existing MRMessages
      checkoutMessages(_origMsgsHT);
  
      populateCollectionHashtable("MRSimple");
      executeImporter.setType(_collectionHT);
      
      ElementVector _v_reimpSTypes = new ElementVector();
    
      for (Enumeration e = _collectionHT.elements();e.hasMoreElements();)
          _v_reimpSTypes.add(e.nextElement());

      executeImporter.set_reimportSTypes(_v_reimpSTypes);
      
  
      // Generate an Anontated old Java tree from the useage elements
      // existing in the Model
      _imOldJavaMsgRoot = new IMJavaMessageRoot(_model,_theProj,executeLaunchElement, this);
      _imOldJavaMsgRoot.set_chgReportSuffix("Old");
      _imOldJavaMsgRoot.build();
  
      // Generate a set of old compounds for comparision purposes.
      IMModelRoot.set_mrImport(executeImporter);
      // The returned type is not used here; the call runs for its effect on executeImporter before
      // the old compounds are dumped.
      executeImporter.getPropertyType(executeImporter.getThisClass());
      _imOldJavaMsgRoot.dumpCompounds();
  
      // Build the _attributeMsg Message.  I am using the same IMRoot that
      // the initial import uses.  The two do smoe checking as they run.
      // Residue from the Initial Import code.  The first thing I do with
      // the Restored collection is lok for duplicate method signatures.
      // This as well is not part of the Reimport process, it is just a
      // by product of using the same service that the normal import uses.
      // You could put the restored to a test Hash and loop through to
      // verify no conflict, but what would we do with it anyway?
      _collectionHT = hashBackup;
      populateInitialCollections();
  
      
      executeImporter.setType(_collectionHT);
  
      comp = null;
      
      cat = classExists("MRTransactionCategory",executeImporter.getThisClass().getName());
      
      ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
      
      String msg_lock;
      
      // If another user holds a lock on the existing transaction category, its message is thrown
      // and reported through handleException, ending the reimport.
      if (cat != null) {
          msg_lock = tka.getLockingMessage(_model,cat);
      
          if (msg_lock != null)
              throw new ToolsModelException(msg_lock);
      }
      
      if (_shouldReimport && executeImporter.get_attributeMsg() != null) {    
        
        
        
        // The message, compound and element populates replace _collectionHT; the backup puts the
        // import collection back once the compound and element tables are published to
        // IMModelRoot.
        hashBackup = _collectionHT;
        populateCollectionHashtable("MRMessage");
        populateCollectionHashtable("MRCompound");
        IMModelRoot.set_availableCompounds(_collectionHT);
        populateCollectionHashtable("MRElement");
        IMModelRoot.set_availableElements(_collectionHT);
        _collectionHT = hashBackup;
        _imNewJavaMsgRoot = new IMJavaMessageRoot(_model,_theProj,executeLaunchElement,this);
        _imNewJavaMsgRoot.set_chgReportSuffix("New");
        _imNewJavaMsgRoot.build(executeImporter.get_attributeMsg());
        _imNewJavaMsgRoot.fullCompare(_imOldJavaMsgRoot);
        Vector 
          cv = executeImporter.get_addedReimportCompounds();
        // A null list from the importer is treated as empty.
        if (cv == null) cv = new Vector();
        for(int k=0; k < cv.size(); k++) {
          Element ne = (Element) cv.get(k);
          String cname = ne.getAttribute("xmi.label");
          // Added compounds that are not the same element object as the old compound of the same
          // label are removed from the model. A label missing from the old tree is a new compound
          // and is kept.
          IMCompound cmp = (IMCompound) _imOldJavaMsgRoot.getUsedStuff(cname,"MRCompound");
          if (cmp == null) continue;
          Element oe = cmp.get_document();
          if (oe != ne) ((BaseModel) _model).deleteEntity(ne);
        }
        
        // New attribute messages whose identifier already existed before the reimport are deleted,
        // so only really new ones stay in the model.
        for (int i = 0; i < executeImporter.get_attributeMsg().size(); i++) {
          Element attrMsg = (Element) executeImporter.get_attributeMsg().get(i);
          Element temp = 
            (Element) attrMsg.getElementsByTagName("MRBase_identifier").item(0);
          String name = temp.getAttribute("value");
          Element oldndx = (Element) _origMsgsHT.get(name);
          
          if (oldndx != null) ((BaseModel) _model).deleteEntity(attrMsg);
        }
      }
    
    } catch (Throwable e) {
      Exception ex = new Exception(e.toString());
      handleException(ex);
    }
      
  } 

  /**
   * Older variant that also creates messages, transactions and a category for each bean type. When
   * there is no "_Att" message the old tree is never built.
   */
  public void processMethods_backup(Vector btypes) throws ClassNotFoundException {
    try {
      
      Method 
        meth;
      Constructor 
        con;
      Element 
        ex,
        comp,
        type = null,
        msg,
        txn,
        cat,
        exmsg;
      BeanType
        bt;
      String
        mname,
        flag;
      
      DevelopmentModel 
        dm = _model;
      if (executeLaunchElement.getTagName().equals("MRProjectCollection")) {
        return;
      }
  
      // Get the _theProj param from the launchElement (_model.resolveReference)
      _theProj = ((BaseModel) _model).resolveReference(executeLaunchElement);
      executeImporter.initialize(_theProj);
  
  
      // Determine whether or not we will add the old Messages to current
      // build of Messages with methods via the _attributeMsg Type
      determineShouldReimport();
      // Hold on to the collectionHT.
      Hashtable hashBackup = _collectionHT;
  
      // Build a list for comparison to check for duplicate methods
      if (_shouldReimport) {
        populateCollectionHashtable("MRSimple");
        executeImporter.setType(_collectionHT);
        
        ElementVector _v_reimpSTypes = new ElementVector();
      
        for (Enumeration e = _collectionHT.elements();e.hasMoreElements();)
            	_v_reimpSTypes.add(e.nextElement());
  
        executeImporter.set_reimportSTypes(_v_reimpSTypes);
        
    
        // Generate an Anontated old Java tree from the useage elements
        // existing in the Model
        _imOldJavaMsgRoot = new IMJavaMessageRoot(_model,_theProj,executeLaunchElement, this);
        _imOldJavaMsgRoot.set_chgReportSuffix("Old");
        _imOldJavaMsgRoot.build();
    
        // Generate a set of old compounds for comparision purposes.
        IMModelRoot.set_mrImport(executeImporter);
        type = executeImporter.getPropertyType(executeImporter.getThisClass());
        _imOldJavaMsgRoot.dumpCompounds();
        
        _collectionHT = hashBackup;
      }
      
      // Build the _attributeMsg Message.  I am using the same IMRoot that
      // the initial import uses.  The two do smoe checking as they run.
      // Residue from the Initial Import code.  The first thing I do with
      // the Restored collection is lok for duplicate method signatures.
      // This as well is not part of the Reimport process, it is just a
      // by product of using the same service that the normal import uses.
      // You could put the restored to a test Hash and loop through to
      // verify no conflict, but what would we do with it anyway?
      populateInitialCollections();
  
      String 
        methSig = null;
      // flag records whether the last element handled was a constructor ("1") or a method ("0");
      // it is stored with methSig in the history.
      flag = "0";
      
      executeImporter.setType(_collectionHT);
  
      comp = null;
      
      cat = classExists("MRTransactionCategory",executeImporter.getThisClass().getName());
      
      ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
      
      String msg_lock;
      
      if (cat != null) {
          msg_lock = tka.getLockingMessage(_model,cat);
      
          if (msg_lock != null)
              throw new ToolsModelException(msg_lock);
      }
  
      // No Attributes have been entered.
      if (!_shouldReimport) {
        type = executeImporter.getPropertyType(executeImporter.getThisClass());
      }
      
      String req_mesg_path  = Application.getApplication().getString("ConnectorFlow.Request");
      String resp_mesg_path = Application.getApplication().getString("ConnectorFlow.Response");    

      for(Enumeration e = btypes.elements();e.hasMoreElements();) {
          bt = (BeanType) null;
          bt = (BeanType) e.nextElement();
          
          if (bt.isConstructor()) {
              con = bt.getConstruct();
              // The constructor signature is kept local; methSig is left as is.
              String conSig = BeanType.getUniqueName(con);
              // The name is the signature up to its last "(", for example "Foo(int)" gives "Foo".
              mname = conSig.substring(0,conSig.lastIndexOf("("));
              
              comp = executeImporter.createConstructMRCompound(con,executeImporter.getThisClass());
              
              msg = executeImporter.createNewMessage(conSig,comp,req_mesg_path);
              
              exmsg = executeImporter.createNewMessage(conSig,comp,resp_mesg_path);
              
              ex = (Element) null;
              ex = executeImporter.createExceptionMRCompound(conSig,con);
              if (ex != null) {		          
                  // Exception messages are created with the literal path "null", unlike the
                  // request and response paths read from the application.
                  ex = executeImporter.createNewMessage(conSig,ex,"null");
              }
              txn = executeImporter.createNewTransaction(conSig,msg,exmsg,ex);		          
              flag = "1";
          } else {
              meth = bt.getMethod();
              methSig = BeanType.getUniqueName(meth);
              mname = meth.getName();
              
              comp = executeImporter.createParmMRCompound(meth,executeImporter.getThisClass());
              
              msg = executeImporter.createNewMessage(methSig,comp,req_mesg_path);
              
              exmsg = executeImporter.createNewMessage(methSig,comp,resp_mesg_path);
              
              ex = (Element) null;
              ex = executeImporter.createExceptionMRCompound(meth);
              if (ex != null) {		          
                  ex = executeImporter.createNewMessage(methSig,ex,"null");
              }
              txn = executeImporter.createNewTransaction(methSig,msg,exmsg,ex);
              flag = "0";
          }
          
          Hashtable h = executeImporter.javaHelper(_model,txn);
    	if (h != null) {
          String[] keys = new String[2];
          keys[0] = "Method Signature";
          keys[1] = "Constructor";
          String[] values = new String[2];
          values[0] = methSig;
          values[1] = flag;
          executeImporter.historySetter(h,keys,values);
      }
          
          _transactions.add(txn);
      }    
      
      if (_shouldReimport && executeImporter.get_attributeMsg() != null) {    
        
        
        
        hashBackup = _collectionHT;
        populateCollectionHashtable("MRMessage");
        populateCollectionHashtable("MRCompound");
        IMModelRoot.set_availableCompounds(_collectionHT);
        populateCollectionHashtable("MRElement");
        IMModelRoot.set_availableElements(_collectionHT);
        _collectionHT = hashBackup;
        _imNewJavaMsgRoot = 
          new IMJavaMessageRoot(_model,_theProj,executeLaunchElement,this);
        _imNewJavaMsgRoot.set_chgReportSuffix("New");
        _imNewJavaMsgRoot.build(executeImporter.get_attributeMsg());
        _imNewJavaMsgRoot.fullCompare(_imOldJavaMsgRoot);
        for (int i = 0; i < executeImporter.get_attributeMsg().size(); i++) {
          Element attrMsg = (Element) executeImporter.get_attributeMsg().get(i);
          Element temp = (Element)attrMsg.getElementsByTagName("MRBase_identifier").item(0);
          String name = temp.getAttribute("value");
          // check to see if this msg already existed
          Element oldndx = (Element) _origMsgsHT.get(name);
          
          // A new attribute message with the same identifier as an original one is removed, so the
          // earlier message is kept.
          if (oldndx != null) ((BaseModel) _model).deleteEntity(attrMsg);
        }
      }
    
    // Create a new Transaction Categopry if it is not there
    if (cat == null && btypes.size() > 0) {
        cat = executeImporter.createMRTXNCategory(executeImporter.getThisClass(),type);
    }
    
    Enumeration enum_txn = _transactions.elements();
    
    while (enum_txn.hasMoreElements()) {
      Element t = (Element) enum_txn.nextElement();
      
      executeImporter.createMRTXNCategoryMember(cat,t);
    }
  
    } catch (Throwable e) {
      Exception ex = new Exception(e.toString());
      handleException(ex);
    }
      
  } 
}
