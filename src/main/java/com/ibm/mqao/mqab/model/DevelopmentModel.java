/*
 * Keeps a workspace model as an XMI document and adds workspace-specific operations to the
 * inherited base model. These operations build a default workspace, export documents with
 * everything they reference into one XMI file, and import such files back. They also collect
 * check-in corequisites, paste MR entities across message sets and write action documents for
 * message projects into the repository. The three export fields are reset by
 * exportCreateEmptyDocument, so each export entry point calls it before walking references,
 * writing the file and compiling results from the same table. Import handles each child of the
 * file's XMI.content in turn, swallows per-element model errors, and then post-processes topics
 * and topology.
 */
package com.ibm.mqao.mqab.model;

import com.ibm.ivm.tools.app.ProgressEvent;
import com.ibm.ivm.tools.app.ProgressEventData;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ICheckinValidator;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.RecursionException;
import com.ibm.ivm.tools.model.ResourceProperties;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.ivm.tools.model.XMLModelEvent;
import com.ibm.mqao.mqab.app.MQAOModelEvent;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Model representing a workspace.
 */
public class DevelopmentModel extends BaseModel implements
                                                  IDevelopmentModel,
                                                  IAppMessageKey
{
  static private final String copyright = 
     "Licensed Material - Property of Example Corp \n" +
     "MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
     "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
     "restricted by GSA ADP Schedule Contract with Example Corp.";

  //  ---------------------------------------------------------------------
  //  Fields
  //  ---------------------------------------------------------------------

  static protected final String          m_WorkspaceTagName = "Workspace";
  /**
   * DTD file name used both for the workspace built from scratch and for every export document, so
   * exported files and the workspace share one grammar.
   */
  static protected final String          m_DtdFile = "mqsi.dtd";
  /**
   * Relative file name, so java.io.File resolves it against the process working directory when
   * createEmptyWorkspace tries to load it.
   */
  static protected final String          m_defaultWorkspaceFile =
                                                            "dftwksp.xml";

  /**
   * Maps a reference tag such as "BrokerRef" to a Vector of the reference tags of entities that
   * may contain it; stays null until getContainerReferencesForEntity first needs it, then
   * fillReferenceContainmentTable builds it once.
   */
  private   Hashtable                    
                                 m_ReferenceContainers = null;
  /**
   * The XMI.content element of the export document currently being built; every exported document
   * is cloned and appended here, so it is only meaningful between exportCreateEmptyDocument and
   * exportWriteToFile.
   */
  protected Element                      m_ExportedXmiContent;
  /**
   * The XMI.documentation element of the current export; after the owner entry it receives one
   * text line per exported document, holding that document's key or href.
   */
  protected Element                      m_ExportDocumentation;
  /**
   * Key (link attribute form) to original, uncloned document for the current export; it stops a
   * document from being exported twice, ends reference cycles and is the source that
   * exportCompileResults reads. exportCreateEmptyDocument replaces it with a fresh table, which
   * drops the previous export's results.
   */
  protected Hashtable                    m_ExportedDocuments = new Hashtable();
  /**
   * Constant handed to the base constructor and returned unchanged by removeDTD.
   */
  static private final boolean
                                 m_removeDTD = true; 


  //  ---------------------------------------------------------------------
  //  Constructors
  //  ---------------------------------------------------------------------

  public DevelopmentModel()
  {
    // Passes the class constant to the base constructor before anything else in this model is set
    // up.
    super(m_removeDTD);
    // Adds the MR recursion validator to the inherited check-in validator list; validateAndCheckIn
    // filters validators of this type out when it runs that list, while deepCloneMRReferences runs
    // its own instance directly.
    addCheckinValidation(new MRMRecursionValidator());
  }

  /**
   * Adds a reference to the imported document under the given workspace collection unless an equal
   * reference is already there, so importing the same file twice leaves one reference. Only
   * descendants with the reference tag derived from the document's tag are compared; for a
   * MessageProcessingNodeType document the search covers MessageProcessingNodeTypeRef elements.
   */
  private void addImportToWorkspace(Element subtree,
                                    Element document,
                                    XLink link)
  {
    // ContainsThisReference?
    Element ref   = createReference(document);
    // The new reference's href is the identity used for the duplicate test; comparison is exact
    // string equality, so two hrefs naming the same document in different spellings count as
    // different.
    String  h_ref = ref.getAttribute("href");

    boolean contains = false;
    NodeList nl = subtree.getElementsByTagName(getReferenceFromEntity(
        document.getTagName()));
    // The loop condition stops at the first match, so later references are not examined once a
    // duplicate is found.
    for(int i=0;i<nl.getLength() && !contains; i++)
    {
      Element r = (Element)nl.item(i);
      if(r.getAttribute("href").equals(h_ref))
        contains = true;
    }
    // Only reached when no equal href exists, so the subtree gains at most one reference per
    // document per import.
    if(!contains)
      insertNode(subtree,ref);
  }
  
  /**
   * Depth-first walk that collects editable entities reachable from element through references.
   * table records the link attribute of each document already visited, so a document referenced
   * from several places is visited once and reference cycles end. Local references, references
   * already in list and stale references are skipped. Non-editable documents are still walked
   * into, so editable documents behind read-only ones are found.
   */
  private void assembleEditableReferences(Element element,
                                          ElementVector list,
                                          Hashtable table)
  {
    // Collects the reference elements found under element through the inherited helper; the order
    // of this vector fixes the order in which list is filled.
    Vector v = getListedElements(element,"reference");
    for(int i=0;i<v.size();i++)
    {
      Element ref = (Element)v.elementAt(i);
      XLink link = new XLink(ref.getAttribute("href"));
      // A local link points inside the current document, which has already been walked, so only
      // links to other documents are followed.
      if(!link.isLocal() && !list.contains(ref) && !isReferenceStale(ref))
      {
        String key = link.toAttribute();
        if(!table.containsKey(key))
        {
          // Only key presence matters here; marking the key before recursing is what stops a cycle
          // such as A to B to A from looping.
          table.put(key,new Object());
          if(isEntityEditable(ref))
          {
            list.addElement(ref);
          }
          // The recursion uses the resolved document, not the reference, so the walk continues
          // through the target document's own references.
          assembleEditableReferences(resolveReference(ref),list,table);
        }
      }
    }
  }

  /**
   * Promotes new documents to the repository.
   */
  public void checkin(ElementVector objects)
  {
    // Commits each entity of the list to the repository, refreshes the model and brackets the work
    // with start, per-item and end progress events. A null list is an error; an empty list returns
    // before any event is fired. A mixed list of references and entities is accepted because each
    // item is resolved first.
    ModelMessages bundle                                    = ModelMessages.getInstance();

    if(objects == null)
    {
      // The message key is looked up with the fully qualified method name filled in, so the error
      // names where the null list arrived.
      String message = bundle.getString("C3ML0006",
                                        getClass().getName() + ".checkin");
      throw new ToolsModelException(message);
    }
    // Returning here means listeners never see a start event without a matching end event.
    if(objects.size() == 0)
      return;
    
    // Start progress event is fired before any check-in, so listeners can open their progress
    // display first.
    ProgressEvent p = new ProgressEvent(this,new ProgressEventData(true,"c3ml.Progress.CheckIn.Start"));
    getModelSupport().fireLinkEvent(p);
   
    int total = objects.size(); 
    Element entity; 
    for(int i=0;i<total;i++)
    {
      entity = objects.item(i);
      
      // References are resolved so that checkinEntity always receives the document element, not
      // its reference.
      if(ToolsModelUtil.isReference(entity))
        entity = resolveReference(entity);
      
      checkinEntity(entity);

      // The first entity gets a full refresh through the base class; the rest only go through
      // checkinRefresh, which drops them from the changed-document table. The list order therefore
      // decides which entity triggers the full refresh.
      if(i==0)
        refresh(entity);
      else
        checkinRefresh(entity);
      
    
      // Percentage uses integer arithmetic with the multiplication first; for total 3 the events
      // carry 33, 66 and 100, and the last item always yields exactly 100.
      p = new ProgressEvent(this,100*(i+1)/total);
      getModelSupport().fireLinkEvent(p);
      
    }  
    // A model event with code 0 and an empty string is fired after all items and before the end
    // progress event, so listeners see it while progress is still open.
    MQAOModelEvent event = new MQAOModelEvent(this,0,"");
    getModelSupport().fireLinkEvent(event);
    p = new ProgressEvent(this,new ProgressEventData(false,"c3ml.Progress.CheckIn.End"));
    getModelSupport().fireLinkEvent(p);
    
  }

  
  /**
   * Drops the checked-in entity from the table of changed documents,
   * unless the workspace repository is in use.
   */
  public void checkinRefresh(Element entity)
  {
    // In workspace-repository mode the changed-document table is left alone and this method does
    // nothing.
    if(isUsingWorkspaceRepository())
      return;

    if(ToolsModelUtil.isReference(entity))
      entity = resolveReference(entity);

    // The link is built from the entity itself (flag false), so the key has the same form as keys
    // taken from document elements elsewhere in this class.
    XLink link = new XLink(entity,false);
    String key = link.toAttribute();
      
    // Removes the key from the changed-document table and records the removal in its delta table,
    // which the base class keeps in step with it.
    removeFromHashtable(m_ChangedDocuments,
                        m_ChangedDocumentsDelta,
                        key);
  }
   
  /**
   * Deletes all local MRSimple documents of the specified message set. 
   */
  public void cleanMRSimples(String set_id)
  {
    // Collects references to local MRSimple documents stored under "MRM/<set_id>/MRSimple"; for
    // set id "S1" the path is "MRM/S1/MRSimple".
    ElementVector list = getLocalDocReferences("MRM/"+set_id+"/MRSimple","MRSimple");
    for(int i=0;i<list.size();i++)
    {
      // Each reference's href is turned into a link so the repository can be given the relative
      // path and link of the local document to delete.
      XLink link = new XLink(list.item(i).getAttribute("href"));
      m_Repository.deleteLocalDocument(link.getRelativePath(),link);
    }
  }
  
  /**
   * Copies the container of insert deeply and points the copy's MR collections at the new parent's
   * MR path, for example "MRM/P7" when new_parent has xmi.uuid "P7". Only the first element of
   * each listed collection tag is repointed. The copy loses its project reference before deepClone
   * receives it with a fresh table.
   */
  private void cloneWksProj(Element new_parent,
                            Element insert)
  {
    String col = "MRM/"+new_parent.getAttribute("xmi.uuid");
    Element cont = (Element)insert.getParentNode();
    
    if(cont!=null)
    {
      // The whole container is cloned with its descendants, so later changes to the copy do not
      // touch the original workspace subtree.
      Element workspace = (Element)cont.cloneNode(true);
      String list[]={"MRCategoryCollection","MRConstantDefCollection",
                     "MRContextTagCollection","MRElementCollection",
                     "MRLengthCollection","MRMessageCollection",
                     "MRTransactionCollection","MRTypeCollection",
                     "MRValidValueCollection"};
      for(int i=0;i<list.length;i++)
      {
        // getElementsByTagName searches all descendants, so the first match may sit deeper than a
        // direct child of the copy.
        NodeList members = workspace.getElementsByTagName(list[i]);
        if(members.getLength()>0)
          ((Element)members.item(0)).setAttribute("collectionPath",
                                                  col);
      }
      // drop the project reference from the copy
      workspace.removeChild((Element)workspace.getElementsByTagName(
          "MRProjectRef").item(0));
      // A new Hashtable is passed so that deepClone starts with no record of earlier clones.
      deepClone(workspace,new Hashtable());
    }
  }

  /**
   * Builds a workspace document from scratch: XMI root with an empty header and an XMI.content
   * holding one Workspace element filled with the standard collections and built-in type
   * references. It replaces m_Document and m_dtd as a side effect, so any previously loaded
   * workspace is dropped.
   */
  private Document createDefaultEmptyWorkspace()
  {
    // The DTD is read from the file named by m_DtdFile, resolved against the working directory.
    m_Document = createDocumentWithDTD(new File(m_DtdFile),"XMI");
    // m_dtd is taken from the new document; pasteAcrossMsgSet and writeImportedResource depend on
    // it being set.
    m_dtd = ((TXDocument)m_Document).getDTD();
    Node root = createNode(m_Document,"XMI");
    // The root is attached before children are added, and the header is added before the content,
    // which fixes their order in the output.
    m_Document.appendChild(root);
    
    root.appendChild(createNode(m_Document,"XMI.header"));
    
    Node content = createNode(m_Document,"XMI.content");
    root.appendChild(content);
    
    Node workspace = createNode(m_Document,m_WorkspaceTagName);
    content.appendChild(workspace);
    
    // Broker and collective collections are marked as complete sets, while the project collection
    // gets the "MRM" root that all MR collection paths in this class start with.
    Element collection = createNode(m_Document,"BrokerCollection");
    collection.setAttribute("completeSet","true");
    workspace.appendChild(collection);
    
    collection = createNode(m_Document,"CollectiveCollection");
    collection.setAttribute("completeSet","true");
    workspace.appendChild(collection);
    
    collection = createNode(m_Document,"MRProjectCollection");
    collection.setAttribute("collectionPath","MRM");
    workspace.appendChild(collection);
    
    // The four-argument createReference is given, in order, a display label, an icon path or null,
    // a type/id path and the reference tag; the node type collection starts with the connection
    // type and then holds one group of built-in node types.
    Node node_msgProcessNTC = createNode(m_Document,
                                                  "MessageProcessingNodeTypeCollection");
    node_msgProcessNTC.appendChild(createReference("Connection",
                                                       null,
                                                       "ConnectionType/ConnectionType",
                                                       "ConnectionTypeRef"));
    Element nodeTypeGroup = createNode(m_Document,"MessageProcessingNodeTypeGroup");
    // Label and id are set to the same value so the group can be found by either.
    nodeTypeGroup.setAttribute("xmi.label","IBMPrimitives");
    nodeTypeGroup.setAttribute("xmi.id","IBMPrimitives");
    
    node_msgProcessNTC.appendChild(nodeTypeGroup);
    
    nodeTypeGroup.appendChild(createReference("Check",
                                                                    "images/Check.gif",
                                                                    "MessageProcessingNodeType/ComIbmCheck",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("Compute",
                                                                    "images/Compute.gif",
                                                                    "MessageProcessingNodeType/ComIbmCompute",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("Database",
                                                                    "images/Database.gif",
                                                                    "MessageProcessingNodeType/ComIbmDatabase",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("DataDelete",
                                                                    "images/DataDelete.gif",
                                                                    "MessageProcessingNodeType/ComIbmDataDelete",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("DataInsert",
                                                                    "images/DataInsert.gif",
                                                                    "MessageProcessingNodeType/ComIbmDataInsert",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("DataUpdate",
                                                                    "images/DataUpdate.gif",
                                                                    "MessageProcessingNodeType/ComIbmDataUpdate",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("Extract",
                                                                    "images/Extract.gif",
                                                                    "MessageProcessingNodeType/ComIbmExtract",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("Filter",
                                                                    "images/Filter.gif",
                                                                    "MessageProcessingNodeType/ComIbmFilter",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("FlowOrder",
                                                                    "images/FlowOrder.gif",
                                                                    "MessageProcessingNodeType/ComIbmFlowOrder",
                                                                  "MessageProcessingNodeTypeRef"));
    // The terminal types are placed in the same group as the node types, using their own reference
    // tags.
    nodeTypeGroup.appendChild(createReference("Input Terminal",
                                                                    "images/InTerminal.gif",
                                                                    "InTerminalType/InTerminalType",
                                                                    "InTerminalTypeRef"));
    nodeTypeGroup.appendChild(createReference("Label",
                                                                    "images/Label.gif",
                                                                    "MessageProcessingNodeType/ComIbmLabel",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("MQInput",
                                                                    "images/MQInput.gif",
                                                                    "MessageProcessingNodeType/ComIbmMQInput",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("MQOutput",
                                                                    "images/MQOutput.gif",
                                                                    "MessageProcessingNodeType/ComIbmMQOutput",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("MQReply",
                                                                    "images/MQReply.gif",
                                                                    "MessageProcessingNodeType/ComIbmMQReply",
                                                                "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("NeonFormatter",
                                                                    "images/NeonFormatter.gif",
                                                                    "MessageProcessingNodeType/ComIbmNeonFormatter",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("NeonRules",
                                                                    "images/NeonRules.gif",
                                                                    "MessageProcessingNodeType/ComIbmNeonRules",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("Output Terminal",
                                                                    "images/OutTerminal.gif",
                                                                    "OutTerminalType/OutTerminalType",
                                                                    "OutTerminalTypeRef"));
    nodeTypeGroup.appendChild(createReference("Publication",
                                                                    "images/Publication.gif",
                                                                    "MessageProcessingNodeType/ComIbmPublication",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("ResetContentDescriptor",
                                                                    "images/ResetContentDescriptor.gif",
                                                                    "MessageProcessingNodeType/ComIbmResetContentDescriptor",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("RouteToLabel",
                                                                    "images/RouteToLabel.gif",
                                                                    "MessageProcessingNodeType/ComIbmRouteToLabel",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("Throw",
                                                                    "images/Throw.gif",
                                                                    "MessageProcessingNodeType/ComIbmThrow",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("Trace",
                                                                    "images/Trace.gif",
                                                                    "MessageProcessingNodeType/ComIbmTrace",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("TryCatch",
                                                                    "images/TryCatch.gif",
                                                                    "MessageProcessingNodeType/ComIbmTryCatch",
                                                                    "MessageProcessingNodeTypeRef"));
    nodeTypeGroup.appendChild(createReference("Warehouse",
                                                                    "images/Warehouse.gif",
                                                                    "MessageProcessingNodeType/ComIbmWarehouse",
                                                                    "MessageProcessingNodeTypeRef"));
    
    // The collection is attached only after the group is complete; the workspace child order
    // follows the order of these appendChild calls.
    workspace.appendChild(node_msgProcessNTC);
    
    // Principals holds a group collection with the single public group reference and an empty user
    // collection.
    Node principals = createNode(m_Document,"Principals");
    Node grp = createNode(m_Document,"GroupCollection");
    Element reference = createReference("PublicGroup",
                                         null,
                                         "PublicGroup/PublicGroup",
                                         "PublicGroupRef");
    grp.appendChild(reference);
    principals.appendChild(grp);
    Node user = createNode(m_Document,"UserCollection");
    principals.appendChild(user);
    
    workspace.appendChild(principals);
    
    // Topology and topic-root references get an empty label and an explicit empty xmi.label;
    // importDocuments and importTopics later look these references up by tag name, so exactly one
    // of each must exist.
    reference = createReference("",
                                null,
                                "PubSubTopology/PubSubTopology",
                                "PubSubTopologyRef");
    reference.setAttribute("xmi.label","");
    workspace.appendChild(reference);
    Node subColl = createNode(m_Document,"SubscriptionCollection");
    workspace.appendChild(subColl);
    
    reference = createReference("",
                                null,
                                "TopicRoot/TopicRoot",
                                "TopicRootRef");
    reference.setAttribute("xmi.label","");
    workspace.appendChild(reference);
    
    // Empty collections for adapters and navigator types; importDocuments finds them by these tag
    // names to add references to imported documents, so the names must match.
    Node mqCicsAdapColl = createNode(m_Document,"MQCICSAdapterCollection");
    workspace.appendChild(mqCicsAdapColl);
    
    Node mqSourceAdapColl = createNode(m_Document,"MQSourceAdapterCollection");
    workspace.appendChild(mqSourceAdapColl);
    
    Node mqTargetAdapColl = createNode(m_Document,"MQTargetAdapterCollection");
    workspace.appendChild(mqTargetAdapColl);
    
    Node jsAdapColl = createNode(m_Document,"JavaServiceAdapterCollection");
    workspace.appendChild(jsAdapColl);
    
    Node navType = createNode(m_Document,"NavigatorTypeCollection");
    workspace.appendChild(navType);
    
    // Command type collection starts with two built-in command types that share one icon.
    Node ct_group = createNode(m_Document,"CommandFCTypeCollection");
    ct_group.appendChild(createReference("SendMessage",
                                                               "images/CallFMG.gif",
                                                               "CommandFCType/ComIbmMQAOSendMessage",
                                                               "CommandFCTypeRef"));
    ct_group.appendChild(createReference("SendRequestResponse",
                                                               "images/CallFMG.gif",
                                                               "CommandFCType/ComIbmMQAOSendRequestResponse",
                                                               "CommandFCTypeRef"));
    workspace.appendChild(ct_group);
    
    Node classFCTypeColl = createNode(m_Document,"ClassFCTypeCollection");
    workspace.appendChild(classFCTypeColl);
    
    Node dataContextFCTypeColl = createNode(m_Document,"DataContextFCTypeCollection");
    workspace.appendChild(dataContextFCTypeColl);
    
    Node decisionFCTypeColl = createNode(m_Document,"DecisionFCTypeCollection");
    workspace.appendChild(decisionFCTypeColl);
    
    Node iterationFCTypeColl = createNode(m_Document,"IterationFCTypeCollection");
    workspace.appendChild(iterationFCTypeColl);
    
    // Map and terminal type references sit directly under Workspace, outside any collection.
    workspace.appendChild(createReference("Map",
                                              "images/MapFCType.gif",
                                              "MapFCType/ComIbmMap",
                                              "MapFCTypeRef"));
    workspace.appendChild(createReference("Input Terminal",
                                              "images/InTerminal.gif",
                                              "InTerminalType/InTerminalType",
                                              "InTerminalTypeRef"));
    workspace.appendChild(createReference("Output Terminal",
                                              "images/OutTerminal.gif",
                                              "OutTerminalType/OutTerminalType",
                                              "OutTerminalTypeRef"));
    workspace.appendChild(createReference("Error Terminal",
                                              "images/ErrorTerminal.gif",
                                              "ErrorTerminalType/ErrorTerminalType",
                                              "ErrorTerminalTypeRef"));

    // Returns the same document now stored in m_Document.
    return m_Document;
  }
  
  
  /**
   * Creates an empty workspace from the default workspace file, or
   * builds one if that file cannot be loaded. 
   */
  public Document createEmptyWorkspace()
  {
    // The default workspace file is tried first; any Exception, including a missing file or a
    // parse failure, falls through to building the workspace in code.
    try
    {
      load(new File(m_defaultWorkspaceFile));
      // Returns m_Document as left by load, so load must have installed the parsed document there.
      return m_Document;
    }
    catch(Exception e)
    {
      return createDefaultEmptyWorkspace();
    }
  }

  /**
   * Builds an MRWksProject element whose MR collections all point at "MRM/<id>", where id comes
   * from the reference's href; an href with id "P7" gives "MRM/P7". The reference itself becomes a
   * child between the message and transaction collections. Under DOM rules, appendChild first
   * removes it from any parent it already has.
   */
  public Element createWksMRProject(Element reference)
  {
    // Only the id part of the href is used, so the collection path does not depend on the rest of
    // the link.
    XLink l = new XLink(reference.getAttribute("href"));
    Element element = createNode(m_Document,"MRWksProject");
    String col = "MRM/"+l.getID();
    Element child = createNode(m_Document,"MRCategoryCollection");
    child.setAttribute("collectionPath",col);
    element.appendChild(child);
    child = createNode(m_Document,
                                "MRContextTagCollection");
    child.setAttribute("collectionPath",col);
    element.appendChild(child);
    child = createNode(m_Document,"MRElementCollection");
    child.setAttribute("collectionPath",col);
    element.appendChild(child);
    child = createNode(m_Document,"MRLengthCollection");
    child.setAttribute("collectionPath",col);
    element.appendChild(child);
    child = createNode(m_Document,"MRMessageCollection");
    child.setAttribute("collectionPath",col);
    element.appendChild(child);
    // The project reference is placed between the message and transaction collections; moving this
    // line changes the child order of the returned element.
    element.appendChild(reference);
    child = createNode(m_Document,"MRTransactionCollection");
    child.setAttribute("collectionPath",col);
    element.appendChild(child);
    child = createNode(m_Document,"MRTypeCollection");
    child.setAttribute("collectionPath",col);
    element.appendChild(child);
    child = createNode(m_Document,
                                "MRValidValueCollection");
    child.setAttribute("collectionPath",col);
    element.appendChild(child);
    return element;
  }

  
  
  /**
   * Walks the element children of a freshly cloned element and makes its MR references valid in
   * the target set at path. A child already defined there (same tag and same MRBase_identifier
   * value) is replaced by a reference to the existing one. Any other referenced entity is cloned
   * into the target, processed recursively and added. The recursion validator runs on every child
   * and may throw RecursionException, which pasteAcrossMsgSet turns into a model error.
   */
  protected void deepCloneMRReferences(Element cloned,
                                       String path)
  {
    NodeList children = cloned.getChildNodes();
    // children is a live list, but replaceChild swaps one node for another, so its length and the
    // indices stay stable during the loop.
    for(int i=0;i<children.getLength();i++)
    {
      Node child = children.item(i);
      if(child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      boolean add_to_document = true;
      Vector tmp = new Vector();
      tmp.addElement((Element)child);
      (new MRMRecursionValidator()).execute(tmp.elements());
      // Non-reference children are containers: the walk goes into them with the same path instead
      // of cloning them.
      if(!ToolsModelUtil.isReference((Element)child))
      {
        deepCloneMRReferences((Element)child,path);
        Element new_elem = (Element)child;
        cloned.replaceChild(new_elem,(Element)children.item(i));
      }
      else
        if(!isReferenceStale((Element)child))
        {
          // The referenced entity is read to get its tag and identifier; for an MRElement with
          // identifier "custId" and path "MRM/P2", the lookup below queries "MRM/P2/MRElement".
          Element t_elem = resolveReference((Element)child);
          String local_key = t_elem.getTagName();
          NodeList nl = t_elem.getElementsByTagName("MRBase_identifier");
          // Without an MRBase_identifier child the empty string is compared, so only an existing
          // entry with an empty identifier can match.
          String id_name = "";
          if(nl.getLength()>0)
            id_name = ((Element)nl.item(0)).getAttribute("value");
          
          Enumeration possible_p = getDocumentProperties(path+"/"+
              local_key,local_key,true).elements();
          Element new_elem=null;
          while(possible_p.hasMoreElements())
          {
            MRMResourceProperties props = (MRMResourceProperties)possible_p.nextElement();
            // Entries of the property list may be null and are skipped.
            if(props == null)
              continue;
            String curr_id_name = props.getIdentifier();
            if(curr_id_name != null && curr_id_name.equals(id_name))
            {
              // The element is already defined. Replace child.
              String entity = getReferenceFromEntity(local_key);
              // For MRSimple matches new_elem stays null, so the original child reference is left
              // in place; other tags are replaced by a resolved reference to the existing entity.
              if(!entity.equals("MRSimpleRef"))
              {
                new_elem = resolveReference(createReference(props,entity));
              }
              // A match stops the search and also prevents a second clone of the same entity.
              add_to_document = false;
              break;
            }
          }
          if(add_to_document)
          {
            // The entity is cloned into the collection of cloned, and the clone's own references
            // are processed before it is added, so nested references are rewritten first.
            new_elem = cloneEntity(cloned,t_elem);
            if(new_elem != null)
              deepCloneMRReferences(new_elem,path);
            addEntity(cloned,new_elem);
          }
          // The old child is swapped for a reference to whichever element was chosen, either the
          // existing match or the new clone.
          if(new_elem != null)
            cloned.replaceChild(createReference(new_elem),
                                (Element)children.item(i));
        }
    }
  }

  /**
   * Checks the MR containment rules, then removes the entity from the workspace.
   */
  public void deleteFromWorkspace(Element entity)
  {
    // MR containment checks run first, so a refused deletion throws before the base class removes
    // anything.
    deleteMRFromWorkspace(entity);
    super.deleteFromWorkspace(entity);
  }
  
  /**
   * Refuses to delete a member reference when the entity containing the member is not editable.
   * Type, valid-value, category and transaction members are checked against the grandparent; an
   * MRLength directly under an MRElement is checked against that element. A null or detached
   * entity is ignored. For example, an MRMessageRef under an MRTransactionMember whose transaction
   * is not checked out raises the error, unless the entity reference is stale.
   */
  private void deleteMRFromWorkspace(Element entity)
  {
    ModelMessages bundle                                    = ModelMessages.getInstance();

    if (entity == null)
      return;

    // The tag is derived from the reference, so entity is expected to be a reference element such
    // as one for an MRElement.
    String  tag    = ToolsModelUtil.getEntityFromReference(entity);
    Element parent = (Element)entity.getParentNode();
    if (parent == null)
      return;

    // A member of a type, valid value list, category or transaction may
    // only be deleted while the entity containing the member is editable.
    if (((tag.equals("MRElement") ||
          tag.equals("MRSimple") ||
          tag.equals("MRCompound")) &&
         parent.getTagName().equals("MRTypeMember")) ||
        (tag.equals("MRValidValue") &&
         parent.getTagName().equals("MRValidValueMember")) ||
        (tag.equals("MRMessage") &&
         (parent.getTagName().equals("MRMessageCategoryMember") ||
          parent.getTagName().equals("MRTransactionMember"))) ||
        (tag.equals("MRTransaction") &&
         parent.getTagName().equals("MRTransactionCategoryMember")))
    {
      // The grandparent is the entity that owns the member wrapper, and its editability decides
      // whether the member may go.
      Element msg_parent = (Element)parent.getParentNode();
      if(msg_parent != null)
      {
        // isEntityEditable is applied to a reference form, so a document element is first wrapped
        // in a reference.
        if(!ToolsModelUtil.isReference(msg_parent))
          msg_parent = createReference(msg_parent);
        // Stale entity references may always be removed, because nothing remains behind them.
        if(!isReferenceStale(entity) &&
           !isEntityEditable(msg_parent))
        {
          String message = bundle.getString("C3ML0030",
                                            getElementDisplayName(msg_parent));
          throw new ToolsModelException(message);
        }
      }
    }
    else
      if(tag.equals("MRLength") &&
         parent.getTagName().equals("MRElement"))
      {
        // For lengths the parent itself is tested, and staleness is checked on the parent, not on
        // the entity.
        if(!ToolsModelUtil.isReference(parent))
          parent = createReference(parent);
        if(!isReferenceStale(parent) &&
           !isEntityEditable(parent) )
        {
          String message = bundle.getString("C3ML0030",
                                            getElementDisplayName(parent));
          
          throw new ToolsModelException(message);
        }
      }
  }
  
  /**
   * Deletes a topic and, first, every topic reached through its non-stale TopicRef descendants, so
   * children go before their parents. New topics are deleted outright. Other topics are deleted
   * only when their key is in t_hash, which is then unlocked and consumed, so each such topic is
   * deleted at most once. A topic neither new nor in the table stays.
   */
  protected void deleteTopicBranch(Element reference,
                                   Hashtable t_hash)
  {
    Element root = resolveReference(reference);
    // delete the child topics first
    NodeList children = root.getElementsByTagName("TopicRef");
    if(children!=null)
    {
      for(int i=0;i<children.getLength();i++)
      {
        Element child = (Element)children.item(i);
        if(!isReferenceStale(child))
          deleteTopicBranch(child,t_hash);
      }
    }
    // Key of the resolved topic in the same form used for t_hash entries.
    XLink l = new XLink(root,false);
    String key = l.toAttribute();
    if(isEntityNew(root))
      deleteEntity(root);
    else
      if(t_hash.containsKey(key))
      {
        // The lock is released through the reference before the key is removed and the document
        // deleted.
        unlockEntity(reference);
        t_hash.remove(key);
        deleteEntity(root);
      }
  }

  /**
   * Exports all exportable documents referenced from the workspace
   * into the target file.
   */
  public ExportResults exportAll(File target)
  {
    // A null target is an error, named with this method in the message.
    if(target == null)
    {
      ModelMessages bundle                                    = ModelMessages.getInstance();

      String message = bundle.getString("C3ML0006",
                                        getClass().getName()+".exportAll");
      throw new ToolsModelException(message);
    }

    // An existing file must be writable
    if(target.exists() && !target.canWrite())
    {
      ModelMessages bundle                                    = ModelMessages.getInstance();

      String message = bundle.getString("C3ML0052",
                                        target.getAbsolutePath());
      throw new ToolsModelException(message);
    }
    
    // The export document must exist before the walk, because the walk appends to
    // m_ExportedXmiContent.
    Element root = exportCreateEmptyDocument();
    // The walk starts at the workspace root, so the workspace document itself is not exported,
    // only the exportable documents reachable from it.
    exportReferencedEntities(m_Document.getDocumentElement());
    exportWriteToFile(target,root);
    // Results are compiled from the table filled during the walk, after the file is written.
    return exportCompileResults();
  }

  /**
   * Builds one ResourceProperties entry per document recorded in m_ExportedDocuments, using the
   * original element for link, label, icon and metadata. Hashtable order is unspecified, so the
   * result order is not that of the export file.
   */
  private ExportResults exportCompileResults()
  {
    ExportResults properties = new ExportResults();
    Enumeration e = m_ExportedDocuments.elements();
    while(e.hasMoreElements())
    {
      Element element = (Element)e.nextElement();
      properties.add(new ResourceProperties(new XLink(element,false),
                                            getElementDisplayName(element),
                                            element.getAttribute("icon"),
                                            createMetadata(element)));
    }
    return properties;
  }
  
  private Element exportCreateEmptyDocument()
  {
    // A fresh DTD-backed document is created for each export, separate from m_Document.
    TXDocument d = createDocument(new File(m_DtdFile),"XMI");
    Element root = createNode(d,"XMI");
    d.appendChild(root);
    
    Node header = createNode(d,"XMI.header");
    root.appendChild(header);
    // The documentation element is kept in a field so every later export step can append its key
    // line.
    m_ExportDocumentation = d.createElement("XMI.documentation");
    header.appendChild(m_ExportDocumentation);
    
    Node owner = d.createElement("XMI.owner");
    m_ExportDocumentation.appendChild(owner);
    // The owner is the value of the user.name system property of the running JVM.
    owner.appendChild(new TXText(System.getProperty("user.name")));
    
    m_ExportedXmiContent = createNode(d,"XMI.content");
    root.appendChild(m_ExportedXmiContent);
    
    // Table of exported documents
    m_ExportedDocuments = new Hashtable();
    // A newline after the owner makes each later key line start on its own line.
    m_ExportDocumentation.appendChild(new TXText("\n"));
    return root;
  }
  
  /**
   * Exports the given document and the documents it references
   * into the target file. 
   */
  public ExportResults exportDocument(File target,Element document)
  {
    if(target == null)
    {
      ModelMessages bundle                                    = ModelMessages.getInstance();

      String message = bundle.getString("C3ML0006",
                                        getClass().getName()+".exportDocument");
      throw new ToolsModelException(message);
    }
    
    if(target.exists() && !target.canWrite())
    {
      ModelMessages bundle                                    = ModelMessages.getInstance();

      String message = bundle.getString("C3ML0052",
                                        target.getAbsolutePath());
      throw new ToolsModelException(message);
    }

    Element root = exportCreateEmptyDocument();
    // A reference is resolved so the document element, not the reference, is cloned into the file.
    if(ToolsModelUtil.isReference(document))
      document = resolveReference(document);
    if(isIdentifiableElement(document))
    {
      String key = new XLink(document,false).toAttribute();
      // A clone is written so the export tree never takes the model's own nodes out of their
      // document.
      Element new_document = ToolsModelUtil.cloneElement(document);
      m_ExportedXmiContent.appendChild(new_document);
      m_ExportDocumentation.appendChild(new TXText(key+"\n"));
      // The original element is stored, not the clone, so results reflect the model document.
      m_ExportedDocuments.put(key,document);
    }
    exportReferencedEntities(document);
    exportWriteToFile(target,root);
    return exportCompileResults();
  }
  
  /**
   * Exports the given documents and the documents they reference
   * into the target file. 
   */
  public ExportResults exportDocuments(File target,
                                       ElementVector objects)
  {
    if(target == null)
    {
      ModelMessages bundle                                    = ModelMessages.getInstance();

      String message = bundle.getString("C3ML0006",
                                        getClass().getName()+".exportDocument");
      throw new ToolsModelException(message);
    }

    if(target.exists() && !target.canWrite())
    {
      ModelMessages bundle                                    = ModelMessages.getInstance();

      String message = bundle.getString("C3ML0052",
                                        target.getAbsolutePath());
      throw new ToolsModelException(message);
    }

    Element root = exportCreateEmptyDocument();
    // objects is dereferenced without a null check, unlike target.
    for(int i=0;i<objects.size();i++)
    {
      Element document = objects.item(i);
      if(ToolsModelUtil.isReference(document))
        document = resolveReference(document);
      if(isIdentifiableElement(document))
      {
        String key = new XLink(document,false).toAttribute();
        Element new_document = ToolsModelUtil.cloneElement(document);
        m_ExportedXmiContent.appendChild(new_document);
        m_ExportDocumentation.appendChild(new TXText(key+"\n"));
        m_ExportedDocuments.put(key,document);
      }
      exportReferencedEntities(document);
    }
    exportWriteToFile(target,root);
    return exportCompileResults();
  }
  
  /**
   * Recursively exports every document referenced from document that is not yet in
   * m_ExportedDocuments. Each document is looked up among opened documents, then new documents,
   * then read from the repository if it exists there. An opened document is dropped when the
   * repository no longer holds it, while a new document is used without that check. A found
   * document is exported only if isEntityExportable accepts it, and it is recorded before its own
   * references are walked, so cycles end.
   */
  private void exportReferencedEntities(Element document)
  {
    Vector v = getListedElements(document,
                                     "reference");
    for(int i=0;i<v.size();i++)
    {
      Element reference = (Element)v.elementAt(i);
      String  h_ref = reference.getAttribute("href");
      String  entity = ToolsModelUtil.getEntityFromReference(reference);
      String  title = reference.getAttribute("title");
      XLink link  = new XLink(h_ref);
      // The key is the normalised link form, so different href spellings of one document map to
      // one entry.
      String key = link.toAttribute();
      
      if((Element)m_ExportedDocuments.get(key) == null)
      {
        // The opened copy takes priority, so exported content reflects edits made in this session.
        Element openedDocument = (Element)m_OpenedDocuments.get(key);
        if(openedDocument == null)
        {
          openedDocument = (Element)m_NewDocuments.get(key);
          if(openedDocument == null)
          {
            String rel_path = link.getRelativePath();
            // Repository reads need entity and title from the reference to build the document.
            if(m_Repository.documentExists(rel_path,link))
              openedDocument = m_Repository.readDocument(rel_path,
                                                         link,
                                                         entity,
                                                         title);
          }
        }
        else
        {
          String rel_path = link.getRelativePath();
          if(!m_Repository.documentExists(rel_path,link))
            openedDocument = null;
        }
        // Non-exportable documents are not recorded, so they are looked up again each time another
        // reference points to them.
        if(openedDocument != null && isEntityExportable(openedDocument))
        {
          Element new_document = ToolsModelUtil.cloneElement(openedDocument);
          m_ExportedXmiContent.appendChild(new_document);
          // The documentation line records the reference's href, whereas exportDocument records
          // the key.
          m_ExportDocumentation.appendChild(new TXText(h_ref+"\n"));
          m_ExportedDocuments.put(key,openedDocument);
          // Recursion happens after recording, so a reference back to this document is skipped.
          exportReferencedEntities(openedDocument);
        }
      }
    }
  }
  
  /**
   * Writes the owner document of documentElement with formatting to target in UTF-8 ("UTF8" is a
   * Java charset alias). FileNotFoundException is caught before IOException because it is a
   * subclass; Java rejects the reverse order. Each failure is turned into a model error with its
   * own message key.
   */
  private void exportWriteToFile(File target, Element documentElement)
  {
    try
    {
      String path = target.getAbsolutePath();
      // The absolute path is used so the file lands where the permission check in the export
      // methods looked.
      FileOutputStream outfile = new FileOutputStream(path);
      OutputStreamWriter outstream = new OutputStreamWriter(outfile,"UTF8");
      ((TXDocument)documentElement.getOwnerDocument()).printWithFormat(outstream);
      outfile.close();
    }
    catch(FileNotFoundException e)
    {
      ModelMessages bundle                                    = ModelMessages.getInstance();

      String message = bundle.getString("C3ML0021",
                                        target.getAbsolutePath());
      throw new ToolsModelException(message);
    }
    catch(IOException e)
    {
      ModelMessages bundle                                    = ModelMessages.getInstance();

      String message = bundle.getString("C3ML0053",
                                        target.getAbsolutePath());
      throw new ToolsModelException(message);
    }
  }
  
  /**
   * Fills the table that maps each reference tag to the reference
   * tags of the entities that may contain it. 
   */
  private void fillReferenceContainmentTable()
  {
    // The table is rebuilt from scratch, so calling this again discards any earlier vectors. Keys
    // and values are reference tag names. Vector capacities match the number of entries added.
    // getContainerReferencesForEntity hands these vectors to callers directly, so callers must not
    // modify them.
    m_ReferenceContainers = new Hashtable();
    Vector v = null;
    
    v = new Vector(3); // Broker may be included in Collective, Domain or PubSubTopology
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("BrokerRef",v);
    
    v = new Vector(1); // BrokerConnectionType may be included in Domain
    v.addElement("DomainRef");
    m_ReferenceContainers.put("BrokerConnectionTypeRef",v);
    
    v = new Vector(2); // BrokerInTopologyType may be included in Domain or PubSubTopology
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("BrokerInTopologyTypeRef",v);
    
    v = new Vector(3); // BrokerTerminalTypes may be included in BrokerInTopologyType, Domain or PubSubTopology
    v.addElement("BrokerInTopologyTypeRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("BrokerTerminalTypeRef",v);
    
    v = new Vector(2); // Collectives may be included in Domain or PubSubTopology
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("CollectiveRef",v);
    
    v = new Vector(2); // CollectiveInTopologyType may be included in Domain or PubSubTopology
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("CollectiveInTopologyTypeRef",v);
    
    // Several tags list themselves among their containers, for example
    // MessageProcessingNodeTypeRef, MRCompoundRef, MRElementRef, MRProjectRef and TopicRef, so
    // nesting of the same type is allowed.
    v = new Vector(6); // ConnectionTypes may be included in Domain, MsgProcessingType, ExecutionGroup, Broker, Collective, PubSubTopology
    v.addElement("DomainRef");
    v.addElement("MessageProcessingNodeTypeRef");
    v.addElement("ExecutionGroupRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("ConnectionTypeRef",v);
    
    v = new Vector(4); // ExecutionGroups may be included in Broker, Collective, Domain, PubSubTopology
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("ExecutionGroupRef",v);
    
    v = new Vector(3); // Groups may be included in Domain, TopicRoot, Topic
    v.addElement("DomainRef");
    v.addElement("TopicRef");
    v.addElement("TopicRootRef");
    m_ReferenceContainers.put("GroupRef",v);
    
    v = new Vector(7); // InTerminalType may be included in 
    // Domain, MsgProcessingNodeType, OutTerminalType, ExecutionGroup,
    // Broker, Collective, PubSubTopology
    v.addElement("DomainRef");
    v.addElement("MessageProcessingNodeTypeRef");
    v.addElement("OutTerminalTypeRef");
    v.addElement("ExecutionGroupRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("InTerminalTypeRef",v);
    
    v = new Vector(6); // MsgProcessingNodeType may be included in
    // Domain, ExecutionGroup, MsgProcessingNodeType,  
    // Broker, Collective, PubSubTopology
    v.addElement("DomainRef");
    v.addElement("ExecutionGroupRef");
    v.addElement("MessageProcessingNodeTypeRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("MessageProcessingNodeTypeRef",v);
    
    v = new Vector(13); // MRCompounds may be included in
    // MRElement, MRMessage, MRProject, MRValidValue, Broker, Collective, 
    // Domain, PubSubTopology, MRMsgCategoryRef, 
    // MRTransactionRef, MRTransactionCategoryRef,
    // MRCompound, MRContextTag 
    v.addElement("MRElementRef");
    v.addElement("MRMessageRef");
    v.addElement("MRProjectRef");
    v.addElement("MRValidValueRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    v.addElement("MRMessageCategoryRef");
    v.addElement("MRTransactionRef");
    v.addElement("MRTransactionCategoryRef");
    v.addElement("MRCompoundRef");
    v.addElement("MRContextTagRef");
    m_ReferenceContainers.put("MRCompoundRef",v);
    
    v = new Vector(5); // MRConstantDef may be included in  
    // MRProject, Broker, Collective, Domain, PubSubTopology
    v.addElement("MRProjectRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("MRConstantDefRef",v);
    
    v = new Vector(9); // MRContextTag may be included in 
    // MR Message, MRProject, MRMessageCategory, 
    // MRTransaction, MRTransactionCategory, 
    // Broker, Collective, PubSubTopology, Domain
    v.addElement("MRMessageRef");
    v.addElement("MRProjectRef");
    v.addElement("MRMessageCategoryRef");
    v.addElement("MRTransactionRef");
    v.addElement("MRTransactionCategoryRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("MRContextTagRef",v);
    
    v = new Vector(13); // MRElements may be included in 
    // MRCompound, MRContextTag, MRMessage, MRProject, 
    // Broker, Collective, Domain, PubSubTopology, 
    // MRMessageCategory, MRTransaction, MRTransactionCategory,
    // MRElement, MRValidValue 
    v.addElement("MRCompoundRef");
    v.addElement("MRContextTagRef");
    v.addElement("MRMessageRef");
    v.addElement("MRProjectRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    v.addElement("MRMessageCategoryRef");
    v.addElement("MRTransactionRef");
    v.addElement("MRTransactionCategoryRef");
    v.addElement("MRElementRef");
    v.addElement("MRValidValueRef");
    m_ReferenceContainers.put("MRElementRef",v);
    
    v = new Vector(13); // MRLengths may be included in 
    // MRElement, MRProject, Broker, Collective, Domain, PubSubTopology, 
    // MRCompound, MRContextTag, MRMessage, MRMessageCategory,
    // MRTransaction, MRTransactionCategory, MRValidValue
    v.addElement("MRElementRef");
    v.addElement("MRProjectRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    v.addElement("MRCompoundRef");
    v.addElement("MRContextTagRef");
    v.addElement("MRMessageRef");
    v.addElement("MRMessageCategoryRef");
    v.addElement("MRTransactionRef");
    v.addElement("MRTransactionCategoryRef");
    v.addElement("MRValidValueRef");
    m_ReferenceContainers.put("MRLengthRef",v);
    
    v = new Vector(8); // MRMsg may be included in 
    // MRMsgCategory, MRProject, MRTransaction, MRTransactionCategory, 
    // PubSubTopology, Domain, Broker, Collective
    v.addElement("MRMessageCategoryRef");
    v.addElement("MRProjectRef");
    v.addElement("MRTransactionRef");
    v.addElement("MRTransactionCategoryRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("MRMessageRef",v);
    
    v = new Vector(5); // MRMsgCategories may be included in
    // MRProject, PubSubTopology, Domain, Broker, Collective
    v.addElement("MRProjectRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("MRMessageCategoryRef",v);
    
    v = new Vector(5); // MRProject may be included in
    // Broker, MRProject, Collective, Domain, PubSubTopology
    v.addElement("BrokerRef");
    v.addElement("MRProjectRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("MRProjectRef",v);
    
    v = new Vector(5); // MRProject Base Message Projects may be included in
    // MRProject, Broker, Collective, Domain, PubSubTopology
    v.addElement("MRProjectRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    // This key is not formed as an entity name plus "Ref"; lookups must use this exact string.
    m_ReferenceContainers.put("MRProject_BaseProjectRef",v);
    
    v = new Vector(13); // MRSimples may be included in 
    // MRElement, MRProject, MRValidValue, Broker, Collective, Domain, 
    // PubSubTopology, MRCompound, MRContextTag, MRMessage, 
    // MRMessageCategory, MRTransaction, MRTransactionCategory
    v.addElement("MRElementRef");
    v.addElement("MRProjectRef");
    v.addElement("MRValidValueRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    v.addElement("MRCompoundRef");
    v.addElement("MRContextTagRef");
    v.addElement("MRMessageRef");
    v.addElement("MRMessageCategoryRef");
    v.addElement("MRTransactionRef");
    v.addElement("MRTransactionCategoryRef");
    m_ReferenceContainers.put("MRSimpleRef",v);
    
    v = new Vector(6); // MRTransactions may be included in
    // MRProject, MRTransactionCategory, Broker, Collective, Domain, PubSubTopology
    v.addElement("MRProjectRef");
    v.addElement("MRTransactionCategoryRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("MRTransactionRef",v);
    
    v = new Vector(5); // MRTransactionCategory may be included in
    // MRProject, Broker, Collective, Domain, PubSubTopology
    v.addElement("MRProjectRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("MRTransactionCategoryRef",v);
    
    v = new Vector(12); // MRValidValues may be included in 
    // MRContextTag, MRElement, MRProject, Broker, Collective
    // Domain, PubSubTopology, MRMessage, MRMsgCategory, MRTransaction, MRTransactionCategory, MRCompound
    v.addElement("MRContextTagRef");
    v.addElement("MRElementRef");
    v.addElement("MRProjectRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("DomainRef");
    v.addElement("PubSubTopologyRef");
    v.addElement("MRMessageRef");
    v.addElement("MRMessageCategoryRef");
    v.addElement("MRTransactionRef");
    v.addElement("MRTransactionCategoryRef");
    v.addElement("MRCompoundRef");
    m_ReferenceContainers.put("MRValidValueRef",v);
    
    v = new Vector(7); // OutTerminalType may be included in 
    // Domain, InTerminalType, MessageProcessingNodeType, ExecutionGroup
    // Broker, Collective, PubSubTopology
    v.addElement("DomainRef");
    v.addElement("InTerminalTypeRef");
    v.addElement("MessageProcessingNodeTypeRef");
    v.addElement("ExecutionGroupRef");
    v.addElement("BrokerRef");
    v.addElement("CollectiveRef");
    v.addElement("PubSubTopologyRef");
    m_ReferenceContainers.put("OutTerminalTypeRef",v);
    
    v = new Vector(3); // PublicGroups may be included in Domain, Topic, TopicRoot
    v.addElement("DomainRef");
    v.addElement("TopicRef");
    v.addElement("TopicRootRef");
    m_ReferenceContainers.put("PublicGroupRef",v);
    
    v = new Vector(3); // Topics may be included in Domain, Topic, TopicRoot
    v.addElement("DomainRef");
    v.addElement("TopicRef");
    v.addElement("TopicRootRef");
    m_ReferenceContainers.put("TopicRef",v);
    
    v = new Vector(3); // Users may be included in Domain, Topic, TopicRoot
    v.addElement("DomainRef");
    v.addElement("TopicRef");
    v.addElement("TopicRootRef");
    m_ReferenceContainers.put("UserRef",v);
  }

  /**
   * Writes a finalize action document for the given message project and
   * refreshes the project.
   */
  public void finalizeMessageProject(Element element)
  {
    // The message project is resolved so its uuid and collection path can be read.
    Element file = resolveReference(element);
    // Refuse while MR documents of the project are new or only local.
    lookForMRReferences(file,"finalize");
    // The project is checked in first if it changed, so the action applies to the committed state.
    updateMRProject(element);
    // The action document is written into the project's own collection, for uuid "P7" under
    // "MRM/P7/FinalizeMessageProjectActionCollection".
    Document doc = createActionDocument("FinalizeMessageProjectAction");
    Element def = doc.getDocumentElement();
    m_Repository.writeDocument("MRM/"+file.getAttribute("xmi.uuid")+"/"+
      "FinalizeMessageProjectActionCollection","FinalizeMessageProjectAction",def);
    // refreshFinalizedProject needs a reference; given a document element it throws after the
    // action document has already been written.
    refreshFinalizedProject(element);
  }

  /**
   * Depth-first search for the topic whose resolved document holds a TopicRef resolving to target,
   * starting at parent; returns that topic's reference or null. The comparison is object identity,
   * not content. Stale references are skipped, and the first hit ends the search.
   */
  protected Element findParentTopic(Element parent,
                                    Element target)
  {
    Element retVal = null;
    NodeList children = resolveReference(parent).getElementsByTagName("TopicRef");
    for(int i=0;i<children.getLength() && retVal==null;i++)
    {
      Node child = children.item(i);
      // Only element nodes can be references, so other node kinds are skipped.
      if(!(child instanceof Element))
        continue;
      Element topicRef = (Element)child;
      // The else binds to the inner if, so for a stale reference neither the comparison nor the
      // recursion runs.
      if(!isReferenceStale(topicRef))
        if(resolveReference(topicRef)==target)
          retVal = parent;
        else
          retVal = findParentTopic(topicRef,target);
    }
    return retVal;
  }
  
  /**
   * Creates an Action file to freeze the given project and refreshes this project.
   */
  public void freezeMessageProject(Element newd_elem)
  {
    // Same sequence as finalizeMessageProject with "freeze" as caller name, which selects the
    // other error message in lookForMRReferences.
    Element file = resolveReference(newd_elem);
    lookForMRReferences(file,"freeze");
    updateMRProject(newd_elem);
    Document doc = createActionDocument("FreezeAction");
    Element def = doc.getDocumentElement();
    m_Repository.writeDocument("MRM/"+file.getAttribute("xmi.uuid")+"/"+
      "FreezeActionCollection","FreezeAction",def);
    // refreshProject releases and re-acquires the lock when the project is editable, then
    // refreshes it.
    refreshProject(newd_elem);
  }

  /**
   * Builds a client-information action from deep copies of the selected elements plus the
   * generation options, and writes it into the message set's action collection. Booleans are
   * stored as "true" or "false" strings. Every entry of comp_elements must be an Element or the
   * cast fails. Requesting a freeze on a set that is not editable raises an error before anything
   * is written.
   */
  public void generateClientInfo(Element message_set_ref,
                                 Object comp_elements[],
                                 String gen_interface_type,
                                 String gen_prog_language,
                                 boolean freeze_project,
                                 boolean run_nls,
                                 String meta_set_complete_set,
                                 String fileName,
                                 String documentContents)
  {
    ModelMessages bundle = ModelMessages.getInstance();

    Document doc = createActionDocument("GenerateClientInformationAction");
    Element action = doc.getDocumentElement();
    // Deep clones are appended so the action owns its own copies and the selection keeps its
    // nodes.
    for(int i=0;i<comp_elements.length;i++)
      action.appendChild(((Element)comp_elements[i]).cloneNode(true));

    action.setAttribute("generatorType",gen_interface_type);
    action.setAttribute("path",gen_prog_language);
    if(freeze_project)
      action.setAttribute("freeze_project","true");
    else
      action.setAttribute("freeze_project","false");
    
    if(run_nls)
      action.setAttribute("run_nls","true");
    else
      action.setAttribute("run_nls","false");
    
    action.setAttribute("completeSet",meta_set_complete_set);
    action.setAttribute("fileName",fileName);
    action.setAttribute("document_contents",documentContents);
    Element file = resolveReference(message_set_ref);

    // The editability check happens after the action is built but before the write, so a refused
    // request leaves the repository untouched.
    if(freeze_project && !isEntityEditable(message_set_ref))
    {
      String message = bundle.getString("BIP0613",
                                        getElementDisplayName(file),
                                        "");
      throw new ToolsModelException(message);
    }
    
    m_Repository.writeDocument("MRM/"+file.getAttribute("xmi.uuid")+"/"+
                               "GenerateClientInformationActionCollection",
                               "GenerateClientInformationAction",action);
  }

  /**
   * Returns the editable entities reachable through non-local,
   * non-stale references from the workspace root. 
   */
  public ElementVector getAllEditableReferences()
  {
    // A fresh table per call means each call walks the full reference graph from the workspace
    // root.
    ElementVector list = new ElementVector();
    Hashtable table = new Hashtable();
    assembleEditableReferences(m_RootElement,list,table);
    return list;
  }

  protected String getAugmentorsPackage()
  {
    return("com.ibm.mqao.mqab.augmentors");
  }

  /**
   * Returns a vector which specifies the container class in the 
   * workspace structure in which references to elements of the
   * type referenced by entityTag must be contained.
   */
  public Vector getContainerReferencesForEntity(String entityTag)
  {
    // Lazy build on first use; after that every call reads the same table.
    if(m_ReferenceContainers == null)
      fillReferenceContainmentTable();
    Object result = m_ReferenceContainers.get(entityTag);
    // An unknown tag yields a new empty vector rather than null, so callers can iterate without a
    // check.
    if(result == null)
      return new Vector();
    return (Vector)result;
  }
  
  
  
  protected int getRepositoryMode()
  {
    return 1;
  }
  protected int getRepositoryType()
  {
    return 0;
  }

  public void importDataDefinition(Element message_set_ref,
                                   Hashtable properties)
  {
    // Builds an import action holding thirteen settings copied from properties and writes it into
    // the message set's action collection. Every value must be a String or the cast fails. Unlike
    // generateClientInfo, no editability check is made before writing.
    Document doc = createActionDocument("ImportDataDefinitionAction");
    Element action = doc.getDocumentElement();
    action.setAttribute("filename",(String)properties.get("filename"));
    action.setAttribute("filetype",(String)properties.get("filetype"));
    action.setAttribute("C_integerSize",(String)properties.get("C_integerSize"));
    action.setAttribute("C_floatSize",(String)properties.get("C_floatSize"));
    action.setAttribute("C_characters",(String)properties.get("C_characters"));
    action.setAttribute("C_predefineWChar",(String)properties.get("C_predefineWChar"));
    action.setAttribute("C_compilerPackOption",(String)properties.get("C_compilerPackOption"));
    action.setAttribute("C_predefinedDefinitionHeaderFilename",(String)properties.get("C_predefinedDefinitionHeaderFilename"));
    action.setAttribute("COBOL_integerSize",(String)properties.get("COBOL_integerSize"));
    action.setAttribute("COBOL_floatSize",(String)properties.get("COBOL_floatSize"));
    action.setAttribute("C_parseApplicationHeaderFiles",(String)properties.get("C_parseApplicationHeaderFiles"));
    action.setAttribute("C_parseSystemHeaderFiles",(String)properties.get("C_parseSystemHeaderFiles"));
    action.setAttribute("reportOnly",(String)properties.get("reportOnly"));

    Element file = resolveReference(message_set_ref);
    m_Repository.writeDocument("MRM/"+file.getAttribute("xmi.uuid")+"/"+
                               "ImportDataDefinitionActionCollection"
                               ,"ImportDataDefinitionAction",action);
  }
  
  /**
   * Imports the documents of the given export file into the workspace.
   */
  public ImportResults importDocuments(File target,
                                       ImportSpecifications options)
  {
    // Parses target as XMI, imports its content according to options, marks the model changed and
    // fires a model-replaced event on the root element. A null target, a missing file and a
    // document without a root element each raise a model error before anything is imported.
    ModelMessages                bundle                                    = ModelMessages.getInstance();
    if(target == null)
    {
      String message = bundle.getString("C3ML0006",
                                        getClass().getName()+".importDocuments");
      throw new ToolsModelException(message);
    }
    
    if(!target.exists())
    {
      String message = bundle.getString("C3ML0021",
                                        target.getAbsolutePath());
      throw new ToolsModelException(message);
    }
    
    Document doc = ToolsModelUtil.parseXMLFile(target);
    
    if(doc.getDocumentElement() == null)
    {
      String message = bundle.getString("C3ML0014",
                                        target.getAbsolutePath());
      throw new ToolsModelException(message);
    }

    // Listeners are notified only after the whole import, post-processing included, has finished.
    ImportResults prop = importDocuments(doc,
                                         options);
    // The model is marked changed even when nothing was written.
    m_ModelDataState = MODEL_DATA_CHANGED;
    XMLModelEvent event = new XMLModelEvent(this,XMLModelEvent.MODEL_REPLACED,m_RootElement);
    getModelSupport().fireLinkEvent(event);

    prop.incDupBrokerCount();
    return prop;
  }
  
  private ImportResults importDocuments(Document doc,
                                        ImportSpecifications options)
  {
    ImportResults  

                                 results = new ImportResults();
    // Here "workspace" is the XMI.content element of the imported file, not the model's workspace.
    Element workspace = getElementByTagName(doc.getDocumentElement(),
                                          "XMI.content");
    
    // Shared by importTopics and postProcessImportedTopics: child topic href to the importing
    // parent, key to written copy, and imported href to renamed TopicRef.
    Hashtable t_tabled_topics = new Hashtable();
    Hashtable t_imported_topics = new Hashtable();
    Hashtable t_renamedTopics = new Hashtable();
    
    
    // Target collections are looked up in the current model, so imported references land in the
    // workspace collections built by createDefaultEmptyWorkspace.
    Element mpNodeTypes   = getElementByTagName("MessageProcessingNodeTypeCollection");
    Element mqCicsAdaps   = getElementByTagName("MQCICSAdapterCollection");
    Element mqSourceAdaps = getElementByTagName("MQSourceAdapterCollection");
    Element mqTargetAdaps = getElementByTagName("MQTargetAdapterCollection");
    Element navTypes    = getElementByTagName("NavigatorTypeCollection");
    Element ctlFCTypes  = getElementByTagName("CommandFCTypeCollection");
    Element dataFCTypes = getElementByTagName("DataContextFCTypeCollection");
    Element decFCTypes  = getElementByTagName("DecisionFCTypeCollection");
    Element iterFCTypes = getElementByTagName("IterationFCTypeCollection");
    // Whether topology may be written is decided once, from the topology reference, before any
    // element is imported.
    boolean isEditable = isEntityEditable(getElementByTagName("PubSubTopologyRef"));
    NodeList nl = workspace.getChildNodes();
    // Child order in the file matters: topics, and brokers before the topology, must precede the
    // elements that depend on them.
    for(int i=0;i<nl.getLength();i++)
    {
      Node curr = nl.item(i);
      if(curr.getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element curr_el = (Element)curr;
      try
      {
        XLink l            = new XLink(curr_el,false);
        String path         = l.getRelativePath();
        String tag_name     = curr_el.getTagName();
        
        // One element may pass through several option branches; a MapFCType is sent to
        // importFlowControls once for message flows and once for adapters when both options are
        // on.
        if(options.importTopics() && (tag_name.equals("Topic") ||
                                      tag_name.equals("TopicRoot")))
        {
          importTopics(doc,
                       curr_el,
                       t_tabled_topics,
                       t_imported_topics,
                       t_renamedTopics,
                       results);
        }
        if(options.importTopology())
        {
          if(tag_name.equals("Broker") ||
             tag_name.equals("Collective") ||
             tag_name.equals("ExecutionGroup") ||
             tag_name.equals("BrokerConnection") ||
             tag_name.equals("PubSubTopology"))
            importTopology(workspace,
                           doc,
                           curr_el,
                           isEditable,
                           results);
        }
        if(options.importMessageFlows())
        {
          if(tag_name.equals("MessageProcessingNodeType"))
          {
            // Only node types pass the replace option as the server flag; the workspace reference
            // is added only when something was written.
            if(importFlowControls(doc,
                                  curr_el,
                                  results,options.isReplaceMessageFlows()))
              addImportToWorkspace(mpNodeTypes,curr_el,l);
          }
          else
            if(tag_name.equals("MapFCType") ||
               tag_name.equals("DataConnectionType") ||
               tag_name.equals("ControlConnectionType"))
              importFlowControls(doc,
                                 curr_el,
                                 results,false);
        }
        if(options.importAdapters())
        {
          if(tag_name.equals("CommandFCType"))
          {
            if(importFlowControls(doc,curr_el,results,false))
              addImportToWorkspace(ctlFCTypes,curr_el,l);
          }
          else
            if(tag_name.equals("MQCICSAdapter"))
            {
              if(importFlowControls(doc,curr_el,results,false))
                addImportToWorkspace(mqCicsAdaps,curr_el,l);
            }
            else
              if(tag_name.equals("MQSourceAdapter"))
              {
                if(importFlowControls(doc,curr_el,results,false))
                  addImportToWorkspace(mqSourceAdaps,curr_el,l);
              }
              else
                if(tag_name.equals("MQTargetAdapter"))
                {
                  if(importFlowControls(doc,curr_el,results,false))
                    addImportToWorkspace(mqTargetAdaps,curr_el,l);
                }
                else
                  if(tag_name.equals("NavigatorType"))
                  {
                    if(importFlowControls(doc,curr_el,results,false))
                      addImportToWorkspace(navTypes,curr_el,l);
                  }
                  else
                    if(tag_name.equals("DataContextFCType"))
                    {
                      if(importFlowControls(doc,curr_el,results,false))
                        addImportToWorkspace(dataFCTypes,curr_el,l);
                    }
                    else
                      if(tag_name.equals("DecisionFCType"))
                      {
                        if(importFlowControls(doc,curr_el,results,false))
                          addImportToWorkspace(decFCTypes,curr_el,l);
                      }
                      else
                        if(tag_name.equals("IterationFCType"))
                        {
                          if(importFlowControls(doc,curr_el,results,false))
                            addImportToWorkspace(iterFCTypes,curr_el,l);
                        }
                        else
                          if(tag_name.equals("MapFCType") ||
                             tag_name.equals("DataConnectionType") ||
                             tag_name.equals("ControlConnectionType"))
                            importFlowControls(doc,curr_el,results,false);
        }
      }
      catch(ToolsModelException e)
      {
      }
    }
    // Post-processing runs once after the loop, topics first and then topology, so it sees every
    // element written by the loop.
    postProcessImportedTopics(t_tabled_topics,
                              t_imported_topics,
                              t_renamedTopics);
    postProcessImportedTopology(results);
    postProcessImportedMessageFlows(results);
    postProcessImportedAdapters(results);
    return results;
  }
  
  /**
   * Writes a deep copy of element to the repository when importable and, with the server flag,
   * replaces the server copy when it is not locked; both can happen for one element. Returns true
   * if either write happened. Each write gets its own clone because writeImportedResource adopts
   * the element into a new document. A model error ends processing quietly; if the first write
   * succeeded and the second throws, the result is still true.
   */
  private boolean importFlowControls(Document doc,
                                     Element element,
                                     ImportResults results,
                                     boolean isServerImport)
  {
    boolean retVal = false;
    XLink l = new XLink(element,false);
    String path = l.getRelativePath();
    try
    {
      if(m_Repository.isDocumentImportable(path,l))
      {
        Element curr_el = (Element)element.cloneNode(true);
        results.add(writeImportedResource(doc,curr_el,l),false);
        retVal = true;
      }
      if(isServerImport)
        if(!m_Repository.isDocumentLocked(path,l))
        {
          Element curr_el = (Element)element.cloneNode(true);
          results.add(writeImportedResourceOnServer(doc,curr_el,l),true);
          retVal = true;
        }
    }
    catch(ToolsModelException e)
    {
    }
    return retVal;
  }
  
  /**
   * Imports one Topic or TopicRoot. An existing editable topic is merged and written. A topic that
   * does not exist is written only if the topic that referenced it, recorded earlier in
   * t_tabled_topics, is editable, so a parent must come before its child in the file. Otherwise
   * nothing is written, but the TopicRef title in the imported parent is brought in line. Model
   * errors are swallowed and give false.
   */
  private boolean importTopics(Document doc,
                               Element element,
                               Hashtable t_tabled_topics,
                               Hashtable t_imported_topics,
                               Hashtable t_renamedTopics,
                               ImportResults results)
  {
    boolean retVal = false;
    try
    {
      XLink l = new XLink(element,false);
      String path = l.getRelativePath();
      String tag_name = element.getTagName();
      boolean write_to_disk = false;
      boolean is_new = false;
      Element ref = createReference(element);
      if(isEntityEditable(ref))
        write_to_disk = true;
      else
      {
        // A topic not yet stored anywhere is new, whether or not it gets written.
        if(!referencedDocumentExists(ref))
        {
          Element initial_topic = (Element)
            t_tabled_topics.get(ref.getAttribute("href"));
          if(initial_topic != null)
          {
            Element evaluation_topic = createReference(initial_topic);
            if(isEntityEditable(evaluation_topic))
              write_to_disk = true;
          }
          is_new = true;
        }
      }
      if(write_to_disk)
      {
        Element curr_el = (Element)element.cloneNode(true);
        NodeList nl = curr_el.getElementsByTagName("TopicRef");
        // Merging applies only to existing topics; a new topic is written exactly as imported.
        if(!is_new)
        {
          // Check TopicRefs.
          Element actual_topic = resolveReference(ref);
          NodeList actual_tr_nl = actual_topic.getElementsByTagName("TopicRef");
          Hashtable check_dups = new Hashtable();
          // Existing child refs are indexed by title, so a later title keeps only one entry.
          for(int j=0;j<actual_tr_nl.getLength();j++)
          {
            Node node = actual_tr_nl.item(j);
            if(!(node instanceof Element))
              continue;
            Element temp = (Element)node;
            check_dups.put(temp.getAttribute("title"),temp);
          }
          for(int j=0;j<nl.getLength();j++)
          {
            Node node = nl.item(j);
            if(!(node instanceof Element))
              continue;
            Element temp = (Element)node;
            Object oldTopicRef = 
              check_dups.get(temp.getAttribute("title"));
           
            // A topic reference with the same name but different href
            // exists.
            if(oldTopicRef != null &&
               !((Element)oldTopicRef).getAttribute("href").equals(
                   temp.getAttribute("href")))
            {
              t_renamedTopics.put(temp.getAttribute("href"),
                                  temp);
            }
          }
          // Existing TopicRefs whose href the imported topic lacks are appended to the copy, so
          // importing never drops a child the workspace already has.
          for(int j=0;j<actual_tr_nl.getLength();j++)
          {
            Node actual_node = actual_tr_nl.item(j);
            if(!(actual_node instanceof Element))
              continue;
            Element actual_element = (Element)actual_node;
            boolean exists_newly = false;
            for(int i=0;i<nl.getLength();i++)
            {
              Node node = nl.item(i);
              if(!(node instanceof Element))
                continue;
              Element e = (Element)node;
              // The imported topic already references this topic.
              if(actual_element.getAttribute("href").equals(
                     e.getAttribute("href")))
              {
                exists_newly = true;
              }
            }
            if(!exists_newly)
            {
              // keep existing topic references the imported topic lacks
              curr_el.appendChild(actual_element.cloneNode(true));
            }
          }
        
          // True when no imported topic listed this one as a child, so the label must come from
          // the parent in the workspace.
          boolean mod_label = !t_tabled_topics.containsKey(l.toAttribute());
          Element child = null;
          // A topic not referenced by an imported parent takes its label
          // from the title its parent in the workspace uses for it.
          if(mod_label &&
             (child = findParentTopic(getElementByTagName(
                 "TopicRootRef"),actual_topic))!=null)
          {
            NodeList parent_trs = 
              resolveReference(child).getElementsByTagName("TopicRef");
            for(int i=0;i<parent_trs.getLength();i++)
            {
              Node node = parent_trs.item(i);
              if(!(node instanceof Element))
                continue;
              Element temp = (Element)node;
              if(temp.getAttribute("href").equals(l.toAttribute()))
              {
                // The Topic title is NOT correct.
                // Set it accordingly.
                if(!temp.getAttribute("title").equals(
                     curr_el.getAttribute("xmi.label")))
                {
                  curr_el.setAttribute(
                    "xmi.label",
                    temp.getAttribute("title"));
                }
              }
            }
          }
        }
        // The written copy is recorded by key for the post-processing step.
        results.add(writeImportedResource(doc,curr_el,l),false);
        t_imported_topics.put(l.toAttribute(),curr_el);
        retVal = true;
        // Add the referenced topic names.
        for(int i=0;i<nl.getLength();i++)
        {
          Node child_node = nl.item(i);
          if(!(child_node instanceof Element))
            continue;
          Element child = (Element)child_node;
          // Each child href is mapped to the original element of this topic, not the written copy,
          // which later steps use to find the parent.
          t_tabled_topics.put(child.getAttribute("href"),element);
        }
      }
      else
      {
        // Update the title of this topic in its imported parent topic.
        Element updatedTopic = (Element)t_tabled_topics.get(ref.getAttribute("href"));
        if(updatedTopic != null)
        {
          Element updatedRef = (Element)t_imported_topics.get(new XLink(updatedTopic,false).toAttribute());
          Element tuple = createReference(updatedRef);
          Element curr_tuple = createReference(resolveReference(ref));
          // The parent's imported copy is edited only if that parent is editable.
          if(isEntityEditable(tuple))
          {
            // Check TopicRefs.
            NodeList actual_tr_nl = updatedRef.getElementsByTagName("TopicRef");
            for(int i=0;i<actual_tr_nl.getLength();i++)
            {
              Node n = actual_tr_nl.item(i);
              if(!(n instanceof Element))
                continue;
              Element e = (Element)n;
              if(e.getAttribute("href").equals(
                     curr_tuple.getAttribute("href"))&&
                 !e.getAttribute("title").equals(
                     curr_tuple.getAttribute("title")))
              {
                // The stale title entry is replaced with a reference carrying the current title,
                // and the parent is written again.
                updatedRef.replaceChild(curr_tuple,e);
                // Write to workspace.
                XLink l2 = new XLink(updatedRef,false);
                String abs_path = l2.getRelativePath();
                Element metadata = createMetadata(updatedRef);
                ResourceProperties props = new ResourceProperties(l,
                  updatedRef.getAttribute("xmi.label"),
                  updatedRef.getAttribute("icon"),
                  metadata);
                m_Repository.writeDocument(abs_path,
                                           l2,
                                           updatedRef,
                                           props);
                results.add(props,false);
              }
            }
          }
        }
      }
    }
    catch(ToolsModelException e)
    {
    }
    return retVal;
  }
  
  /**
   * Imports one topology element. A broker is written when the topology is editable and the broker
   * is importable, and is then compared with workspace brokers of the same name. Other topology
   * elements are written under the same conditions and added to results, and the topology itself
   * is remembered for postProcessImportedTopology. The broker path does not add its write to
   * results.
   */
  private void importTopology(Element workspace,
                              Document doc,
                              Element element,
                              boolean isEditable,
                              ImportResults results)
  {
    XLink l = new XLink(element,false);
    String path = l.getRelativePath();
    {
      if(element.getTagName().equals("Broker"))
      {
        if(isEditable)
          if(m_Repository.isDocumentImportable(path, l))
            writeImportedResource(
              doc,(Element)element.cloneNode(true),l);
        // if a broker from an imported message set has the same
        // name as an existing broker, then do not import it into
        // the topology.
        // Look for brokers of same name in workspace.
        {
          // Workspace brokers are found through the BrokerRefs in the model's BrokerCollection,
          // compared by title.
          NodeList brokerList = getElementByTagName("BrokerCollection").
          getElementsByTagName("BrokerRef");
          String name = element.getAttribute("xmi.label");
          String xmi_uuid = new XLink(element,false).toAttribute();
          for(int i=0;i<brokerList.getLength();i++)
          {
            Element broker = (Element)brokerList.item(i);
             
            String label = broker.getAttribute("title");
            String bw_uuid = new XLink(broker.getAttribute("href")).toAttribute();
            // A broker of the same name and a different xmi.uuid exists.
            if(name.equals(label) &&
               !xmi_uuid.equals(bw_uuid))
            {
              results.incDupBrokerCount();
              // All references to the imported broker are removed from the imported content, in
              // reverse because the NodeList is live and shrinks on removal.
              NodeList reference_list = workspace.getElementsByTagName("BrokerRef");
              for(int j=reference_list.getLength()-1;j>=0;j--)
              {
                Element ref = (Element)reference_list.item(j);
                XLink rLink = new XLink(ref.getAttribute("href"));
                String uuid1 = rLink.toAttribute();
                if(xmi_uuid.equals(uuid1))
                {
                  Node parent = ref.getParentNode();
                  // A reference wrapped in BrokerInTopology takes the wrapper with it, so the
                  // topology loses that broker entry entirely.
                  if(parent.getNodeName().equals("BrokerInTopology"))
                    parent.getParentNode().removeChild(parent);
                  else
                    parent.removeChild(ref);
                }
              }
            }
          }
        }
      }
      else
        if(isEditable)
          if(m_Repository.isDocumentImportable(path, l))
          {
            Element curr_el = (Element)element.cloneNode(true);
            results.add(writeImportedResource(
              doc,curr_el,l),false);
            // The relative path decides which written element is kept as the new topology.
            if(path.equals("PubSubTopology"))
              results.setNewPubSub(curr_el);
          }
    }
  }

  /**
   * Replaces the check-in list with a deep list of the new documents it
   * depends on, when any entity is new, references a new document or
   * has check-in corequisites.
   */
  public ElementVector incorporateCheckinCorequisites(ElementVector objects)
  {
    // Decides whether the check-in list needs its new-document dependencies, and if so replaces it
    // with the list built by zBuildDeepCheckinList. The scan stops at the first entity that is
    // new, that references a non-local new document, or whose augmentor reports corequisites. A
    // null list is an error; an empty list is returned unchanged.
    ModelMessages                bundle                                    = ModelMessages.getInstance();
    if(objects == null)
    {
      String message = bundle.getString("C3ML0006",
                                        getClass().getName()+".incorporateCheckinCorequisites");
      throw new ToolsModelException(message);
    }
    boolean found = false;
    Enumeration e = objects.elements();
    while(e.hasMoreElements() && !found)
    {
      Element elem = (Element)e.nextElement();
      Element entity = elem;
      if(ToolsModelUtil.isReference(elem))
        entity = resolveReference(elem);
      XLink l = new XLink(entity,false);
      // Checked against both the in-memory new-document table and the repository, because a
      // document can be new in either.
      found |= m_NewDocuments.containsKey(l.toAttribute());
      if(!found)
        found |= m_Repository.isNewDocument(l.getRelativePath(),l);
      if(!found)
      {
        // Look for references to new documents below the entity.
        Stack ancestry = new Stack();
        ancestry.push(entity);
        while(!ancestry.isEmpty())
        {
          Element element = (Element)ancestry.pop();
          String id = element.getAttribute("href");
          if(id == null || id.equals(""))
          {
            NodeList nl = element.getChildNodes();
            int total = nl.getLength();
            for(int i=0;i<total;i++)
            {
              Node curr = nl.item(i);
              if(curr.getNodeType() == Node.ELEMENT_NODE)
                ancestry.push(curr);
            }
          }
          else
          {
            XLink link = new XLink(id);
            if(!link.isLocal())
            {
              id = link.toAttribute();
              if(m_NewDocuments.containsKey(id)||
                 m_Repository.isNewDocument(link.getRelativePath(),link))
              {
                found = true;
                // The break leaves only the inner loop; found being true also ends the outer loop.
                break;
              }
            }
          }
        }
      }
      if(!found)
      {
        // Ask the augmentor of the entity for check-in corequisites.
        String xtag = null;
        // The augmentor is chosen by the entity tag, derived from the reference when elem is one.
        if(ToolsModelUtil.isReference(elem))
         xtag = ToolsModelUtil.getEntityFromReference(elem);
        else
         xtag = elem.getTagName();
        ElementVector v = getAugmentor(xtag).getCheckinCorrequisites(this,elem); 
        if(v.size()>0)
          found = true;
      }
    }
    
    if(found)
      objects = zBuildDeepCheckinList(objects);
    return objects;
  }

  /**
   * Checks a new project in and out again and refreshes it.
   */
  public void initializeMRProject(Element element)
  {
    // Only a project still in the new-document table is checked in, checked out again and
    // refreshed; otherwise nothing happens.
    XLink l = new XLink(element.getAttribute("href"));
    String key = l.toAttribute();
    if(m_NewDocuments.containsKey(key))
    {
      checkinEntity(element);
      checkoutEntity(element);
      refresh(element);
    }
  }
  
  protected boolean isEntityExportable(Element element)
  {
    // Reject all built-ins from exports.
    if(element.getAttribute("xmi.uuid").startsWith("ComIbm"))
      return false;
    String tag = element.getTagName();
    // Only these tags are exportable; everything else reachable from the workspace is walked over
    // but not written.
    return tag.equals("Broker")||
           tag.equals("Collective")||
           tag.equals("ExecutionGroup")||
           tag.equals("MessageProcessingNodeType")||
           tag.equals("PubSubTopology")||
           tag.equals("TopicRoot")||
           tag.equals("Topic")||
           tag.equals("CommandFCType")||
           tag.equals("MapFCType")||
           tag.equals("MQCICSAdapter")||
           tag.equals("MQSourceAdapter")||
           tag.equals("MQTargetAdapter")||
           tag.equals("NavigatorType")||
           tag.equals("CommandFCType")||
           tag.equals("DataContextFCType")||
           tag.equals("DecisionFCType")||
           tag.equals("IterationFCType")||
           tag.equals("MapFCType");
  }
  
  /**
   * Throws on the first node whose status attribute is not "internal"; otherwise returns true, so
   * it never returns false. Every node of nl must be an Element or the cast fails.
   */
  private boolean isReorderAllowed(Element parent,
                                   NodeList nl)
  {
    ModelMessages                bundle                                    = ModelMessages.getInstance();
    boolean retVal = true;

    // Only internal nodes may be reordered.
    for(int i=0;i<nl.getLength();i++)
    {
      if(!((Element)nl.item(i)).getAttribute("status").equals("internal"))
      {
        String message = bundle.getString("BIP0629",getElementDisplayName(parent));
        throw new ToolsModelException(message);
      }
    }
    return retVal;
  }

  /**
   * Refuses to finalize or freeze a project while MR documents of the project are new or only
   * local, throwing a model error that names the project, the document type and the first
   * offending document. The caller name "finalize" selects one message; any other value selects
   * the other.
   */
  private void lookForMRReferences(Element checkin_elem,
                                   String caller_name)
  {
    ModelMessages                bundle                                    = ModelMessages.getInstance();
    TagNamesBundle               tnb                                      = TagNamesBundle.getInstance();
    // Refuse while MR documents of the project are new or only local.
    String list[] = { "MRLength","MRValidValue","MRElement","MRCompound",
     "MRContextTag","MRMessage","MRMessageCategory","MRTransaction",
     "MRTransactionCategory" };
    ElementVector nl = new ElementVector(3,5);
    // The project path has the form "<collectionPath>/<uuid>"; for collectionPath "MRM" and uuid
    // "P7" it is "MRM/P7", matched against the collectionPath of new documents.
    String path = checkin_elem.getAttribute("collectionPath")+"/"+
      checkin_elem.getAttribute("xmi.uuid");
    
    for(int i=0;i<list.length;i++)
    {
      // new documents within this project
      nl = getNewDocReferences(list[i]);
      if(nl.getLength() > 0)
      {
        // The first new document of each tag is the one compared with the project path.
        Element mr_simple_element = nl.item(0);
        if(ToolsModelUtil.isReference(mr_simple_element))
          mr_simple_element = resolveReference(mr_simple_element);
        String collectionPath = mr_simple_element.getAttribute("collectionPath");
        if(collectionPath.equals(path))
        {
          // The display name of the document type is taken from the tag-name bundle, not from the
          // tag itself.
          String display_names[] = { tnb.getString(list[i]), };
          if(caller_name.equals("finalize"))
          {
            String message = bundle.getString("BIP0611",
                                              getElementDisplayName(checkin_elem),
                                              display_names[0],
                                              getElementDisplayName(mr_simple_element));
            throw new ToolsModelException(message);
          }
          
          String message = bundle.getString("BIP0612",
                                            getElementDisplayName(checkin_elem),
                                            display_names[0],
                                            getElementDisplayName(mr_simple_element));
          throw new ToolsModelException(message);
        }
      }
    }
    
    // local documents of this project
    XLink l = new XLink(checkin_elem,false);
    // Local documents are looked up under "MRM/<id>/<tag>", and any found document blocks the
    // action.
    String p_intra_path = "MRM/"+l.getID();
    nl = new ElementVector(3,5);
    for(int i=0;i<list.length;i++)
    {
      nl = getLocalDocReferences(p_intra_path+"/"+list[i],list[i]);
      if(nl.getLength() > 0)
      {
        Element mr_simple_element = nl.item(0);
        if(ToolsModelUtil.isReference(mr_simple_element))
          mr_simple_element = resolveReference(mr_simple_element);
        String display_names[] = { tnb.getString(list[i]),};
        if(caller_name.equals("finalize"))
        {
          String message = bundle.getString("BIP0611",
                                            getElementDisplayName(checkin_elem),
                                            display_names[0],
                                            getElementDisplayName(mr_simple_element));
          throw new ToolsModelException(message);
        }

        String message = bundle.getString("BIP0612",
                                          getElementDisplayName(checkin_elem),
                                          display_names[0],
                                          getElementDisplayName(mr_simple_element));
        throw new ToolsModelException(message);
      }
    }
  }
   
  /**
   * Pastes candidate into parent across message sets: refuses stale references and duplicate
   * identifiers, clones the entity into the parent's collection, rewrites its MR references for
   * the new set, checks the result and adds both entity and reference. Non-identifiable candidates
   * are silently ignored. A recursion found during deep cloning is reported as a model error with
   * its text appended.
   */
  public void pasteAcrossMsgSet(Element parent,
                                Element candidate)
  {
    ModelMessages                bundle                                    = ModelMessages.getInstance();
    if(parent == null ||
       candidate == null)
    {
      String message = bundle.getString("C3ML0006",getClass().getName() + ".paste");
      throw new ToolsModelException(message);
    }
    
    Element eventCandidate;
    
    if(ToolsModelUtil.isReference(candidate))
    {
      if(isReferenceStale(candidate))
      {
        String message = bundle.getString("C3ML0070");
        throw new ToolsModelException(message);
      }
      eventCandidate = resolveReference(candidate);
    }
    else
      eventCandidate = candidate;
    
    Element reference = null;
    // Do not allow non-identifiable elements to be added to the list
    if(isIdentifiableElement(eventCandidate))
    {
      // Duplicate identifiers are refused before anything is cloned, so a refused paste leaves the
      // target untouched.
      pasteMRReference(parent,eventCandidate);
    
      Element new_elem = cloneEntity(parent,eventCandidate);
      // The clone's collection path scopes the identifier lookups made during deep cloning.
      String new_path = new_elem.getAttribute("collectionPath");
      try
      {
        deepCloneMRReferences(new_elem,new_path);
      }
      catch(RecursionException e)
      {
        String message = bundle.getString("BIP0640");
        message += e.getMessage();
        throw new ToolsModelException(message);
      }
      prepareToAdd(parent,new_elem);
      reference = createReference(new_elem);
      
      // The new reference is checked against the DTD's content rules before the entity is added.
      if(!m_dtd.checkContent((TXElement)reference))   
      {
        String message = bundle.getString("C3ML0003",getElementDisplayName(reference));
        throw new ToolsModelException(message);
      }
        
      if(isDuplicate(parent,reference))
      {
        String message = bundle.getString("C3ML0003",getElementDisplayName(reference));
        throw new ToolsModelException(message);
      }
        
      addEntity(parent,new_elem);
    }
    if(reference == null)
      return;
    // The parent is cloned before addNode, so the copy reflects the parent without the new
    // reference.
    Element clone = cloneRootElement(parent);
    addNode(parent,reference);
    recordAddInHashtables(parent,clone);
    // Listeners are told about the reference, not the cloned entity.
    XMLModelEvent event = new XMLModelEvent(this,XMLModelEvent.NODE_ADDED,reference);
    getModelSupport().fireLinkEvent(event);
  }
  
  /**
   * Pasting an element requires examining the collection into
   * which it will be dropped, finding all elements in that collection
   * and figuring out if the element being pasted is equivalent by
   * this definition. 
   */
  public void pasteMRReference(Element parent,Element dropping)
  {
    // Throws if the collection receiving dropping already holds an entity of the same tag with the
    // same MRBase_identifier value. The search path is the parent's collectionPath, extended by
    // its uuid when the parent is an MRProject. For an MRProject with collectionPath "MRM" and
    // uuid "P7", an MRElement is searched under "MRM/P7/MRElement".
    ModelMessages                bundle                                    = ModelMessages.getInstance();

    String new_identifier_name = "";
    String new_key = dropping.getTagName();
    NodeList nl = dropping.getElementsByTagName("MRBase_identifier");
    if(nl.getLength()>0)
      new_identifier_name = ((Element)nl.item(0)).getAttribute("value");
    if(ToolsModelUtil.isReference(parent))
      parent = resolveReference(parent);
    String search_path = parent.getAttribute("collectionPath");
    if(parent.getNodeName().equals("MRProject"))
      search_path += "/"+parent.getAttribute("xmi.uuid");
    Enumeration e = getDocumentProperties(search_path+"/"+
      new_key,new_key,true).elements();
    while(e.hasMoreElements())
    {
      MRMResourceProperties tmp = (MRMResourceProperties)e.nextElement();
      // Null entries in the property list are skipped.
      if(tmp == null)
        continue;
      String curr_id_name = tmp.getIdentifier();
      if(curr_id_name != null && curr_id_name.equals(new_identifier_name))
      {
        String message = bundle.getString("BIP0630",getElementDisplayName(dropping));
        throw new ToolsModelException(message);
      }
    }
  }
  
  private void postProcessImportedAdapters(ImportResults results)
  {
  }
  
  private void postProcessImportedMessageFlows(ImportResults results)
  {
  }
  
  private void postProcessImportedTopics(Hashtable t_tabled_topics,
                                         Hashtable t_imported_topics,
                                         Hashtable t_renamedTopics)
  {
    // For each imported child topic whose title clashed with a different existing child, gives its
    // written copy a unique label, writes it, and updates the TopicRef in the imported parent.
    // Entries whose parent was not written are skipped. The try is inside the loop, so a model
    // error only abandons the current entry.
    Enumeration renamed_trs = t_renamedTopics.elements();
    while(renamed_trs.hasMoreElements())
    {
      try
      {
      Element edited_tr = (Element)renamed_trs.nextElement();
      // The renamed ref's href leads to the importing parent's original element, whose key then
      // finds the written copy.
      Element link_parent = (Element)t_tabled_topics.get(edited_tr.getAttribute("href"));
      
      Element reference_parent = (Element)t_imported_topics.get(new XLink(link_parent,false).toAttribute());
      if(reference_parent == null)
        continue;
      XLink l = new XLink(reference_parent,false);
      
      // Give the renamed imported topic a unique label.
      Element renamed_topic = (Element)t_imported_topics.get(edited_tr.getAttribute("href"));
      // The unique name is generated with the parent copy as context, so it differs from the
      // parent's other children.
      renamed_topic.setAttribute("xmi.label",
                           generateUniqueName(reference_parent,renamed_topic));
      // Write imported topic to disk.
      XLink l2 = new XLink(renamed_topic,false);
      String abs_path = l2.getRelativePath();
      Element metadata = createMetadata(renamed_topic);
      ResourceProperties props = new ResourceProperties(l2,renamed_topic.getAttribute(
                                                        "xmi.label"),
                                                  renamed_topic.getAttribute(
                                                        "icon"),
                                                        metadata);
      m_Repository.writeDocument(abs_path,l2,renamed_topic,props);
      
      // Rename edited topic in the imported parent topic.
      Element parentRef = createReference(reference_parent);
      Element updatedRef = createReference(renamed_topic);
      if(isEntityEditable(parentRef))
      {
        NodeList actual_tr_nl = reference_parent.getElementsByTagName("TopicRef");
        for(int i=0;i<actual_tr_nl.getLength();i++)
        {
          Node child_node = actual_tr_nl.item(i);
          if(!(child_node instanceof Element))
            continue;
          Element e = (Element)child_node;
          // Only the entry with the same href and an outdated title is replaced, and the parent is
          // rewritten after each replacement.
          if(e.getAttribute("href").equals(updatedRef.getAttribute("href")) &&
             !e.getAttribute("title").equals(updatedRef.getAttribute("title")))
          {
            reference_parent.replaceChild(updatedRef, e);
            // Write to workspace.
            XLink l3 = new XLink(reference_parent,false);
            abs_path = l3.getRelativePath();
            metadata = createMetadata(reference_parent);
            props = new ResourceProperties(l,
                                 reference_parent.getAttribute("xmi.label"),
                                 reference_parent.getAttribute("icon"),
                                 metadata);
            m_Repository.writeDocument(abs_path,l3, reference_parent,props);
          }
        }
      }
    }
    catch(ToolsModelException e)
    {
    }
    }
  }
  
  private void postProcessImportedTopology(ImportResults results)
  {
    // Runs only when a topology was imported and at least one duplicate broker was counted.
    Element newPubSub = results.getNewPubSub();
    if(newPubSub == null || results.getDupBrokerCount()<=0)
      return;
      
    // The BrokerInTopology elements are copied into an array so later changes to the topology do
    // not affect the indexing.
    Element brokerInTopologies[] = new Element[newPubSub.getElementsByTagName("BrokerInTopology").getLength()];
    NodeList bnl = newPubSub.getElementsByTagName("BrokerInTopology");
    for(int i=0;i<bnl.getLength();i++)
      brokerInTopologies[i]=(Element)bnl.item(i);
    
    // index the brokers of the topology by id.
    Hashtable t_topologyBrokers = new Hashtable();
    for(int i=0;i<brokerInTopologies.length;i++)
    {
      Element brokerInTopology = brokerInTopologies[i];
      Element brokerReference = (Element)brokerInTopology.getElementsByTagName("BrokerRef").item(0);
      // Brokers are indexed by the id of the first BrokerRef inside each wrapper.
      t_topologyBrokers.put(new XLink(brokerReference.getAttribute("href")).getID(),
        brokerInTopology);
    }
    
    // remove any broker connections that don't emanate from valid brokers.
    NodeList bcl = newPubSub.getElementsByTagName("BrokerConnection");
    // Connections whose source or target node id has no broker left in the topology are removed,
    // in reverse because the live list shrinks. A broker wrapper removed by importTopology for a
    // duplicate name leaves such connections.
    for(int i=bcl.getLength()-1;i>=0;i--)
    {
      Element brokerConnection = (Element)bcl.item(i);
      String label = brokerConnection.getAttribute("source");
      String target = brokerConnection.getAttribute("target");
      
      label = ToolsModelUtil.getNodeFromConnectionData(label);
      target = ToolsModelUtil.getNodeFromConnectionData(target);
      
      if(t_topologyBrokers.get(label)==null ||
         t_topologyBrokers.get(target)==null)
      {
        newPubSub.removeChild(brokerConnection);
      }
    }
    XLink l = new XLink(newPubSub,false);
    Element metadata = createMetadata(newPubSub);
    ResourceProperties props = new ResourceProperties(l,newPubSub.getAttribute("xmi.label"),newPubSub.getAttribute("icon"),metadata);
    // The cleaned topology is written back under the fixed "PubSubTopology" path.
    m_Repository.writeDocument("PubSubTopology",l,newPubSub,
                               props);
  }

  
 
  /**
   * Tells whether the document the given reference points to exists.
   */
  public boolean referencedDocumentExists(Element check_el)
  {
    // Reports whether the document an href-bearing reference points to exists: asks the repository
    // when a web repository is in use, otherwise searches the workspace's XMI content for the
    // link. A null argument or a missing or empty href is an error.
    ModelMessages                bundle                                    = ModelMessages.getInstance();
    if(check_el == null)
    {
      String message = bundle.getString("C3ML0006",
                                        getClass().getName()+".doesReferencedDocumentExist");
      throw new ToolsModelException(message);
    }
    
    boolean exists = false;
    String href = check_el.getAttribute("href");
    if(href == null || href.equals(""))
    {
      String label = getElementDisplayName(check_el);
      String message = bundle.getString("C3ML0042",check_el.getTagName(),label);
      throw new ToolsModelException(message);
    }
    
    XLink l = new XLink(href);
    if(isUsingWebRepository())
      exists = m_Repository.documentExists(l.getRelativePath(),l);
    else // Using workspace repository
      exists = findElement(m_XmiContent,l) != null;
    return exists;
  }

  /**
   * Deletes the local copy of the finalized project and refreshes it through the reference. Given
   * anything other than a reference, it throws with the element's display name.
   */
  private void refreshFinalizedProject(Element element)
  {
    if(ToolsModelUtil.isReference(element))
    {
      Element project = resolveReference(element);
      XLink l=new XLink(project,false);
      m_Repository.deleteLocalDocument(l.getRelativePath(),l);
      refresh(element);
      return;
    }
    
    String label = getElementDisplayName(element);
    String message = ModelMessages.getInstance().getString("C3ML0035",label);
    throw new ToolsModelException(message);
  }
  
  public void refreshProject(Element reference)
  {
    // Unlocks before locking so the lock is released and re-acquired; a project that is not
    // editable is only refreshed.
    if(isEntityEditable(reference))
    {
      unlockEntity(reference);
      lockEntity(reference);
    }
    refresh(reference);
  }
  
  public boolean removeDTD()
  {
    return m_removeDTD;
  }
  
  /**
   * Replaces every descendant of the resolved parent with tag node_tag_name by newd_nodes, firing
   * a delete event per removed node and an add event per added node. An empty new list, or a
   * parent with no current nodes of that tag, leaves the parent unchanged and fires nothing.
   */
  public void reorderNode(Element parent,
                          Element newd_nodes[],
                          String node_tag_name,
                          ElementAugmentor aug)
  {
    Element tmp_parent = parent;
    if(ToolsModelUtil.isReference(parent))
      tmp_parent = resolveReference(parent);
    if(newd_nodes.length > 0)
    {
      NodeList nl = tmp_parent.getElementsByTagName(node_tag_name);
      if(nl.getLength()>0)
      {
        // remove the current nodes
        for(int i=nl.getLength()-1;i>=0;i--)
        {
          Element temp = (Element)nl.item(i);
          deleteNode(temp,aug);
          XMLModelEvent del_event = new XMLModelEvent(this,
                                                            XMLModelEvent.NODE_DELETED,temp);
          getModelSupport().fireLinkEvent(del_event);
        }
          // now, start adding nodes again.
        for(int i=newd_nodes.length-1;i>=0;i--)
        {
          addNode(tmp_parent,newd_nodes[i]);
          XMLModelEvent add_event = new XMLModelEvent(this,
                                                            XMLModelEvent.NODE_ADDED,newd_nodes[i]);
          getModelSupport().fireLinkEvent(add_event);
        }
      }
    }
  }

  /**
   * Creates and Actions file to unfreeze a project, then
   * refreshes the project to notify that a change has been made 
   */
  public void unFreezeMessageProject(Element elem)
  {
    // Unlike freezing, no MR document checks or project check-in come first; the action is written
    // and the project refreshed.
    Document doc = createActionDocument("UnfreezeAction");
    Element def = doc.getDocumentElement();
    Element file = resolveReference(elem);
    m_Repository.writeDocument("MRM/"+file.getAttribute("xmi.uuid")+"/"+
      "UnfreezeActionCollection","UnfreezeAction",def);
    refreshProject(elem);
  }
  
  private void updateMRProject(Element msg_set_ref)
  {
    // Checks in a changed, unfrozen, editable project and then locks it again; a frozen or
    // unchanged project, or one that is not editable, is left alone.
    Element project = resolveReference(msg_set_ref);
    if(!MRModelUtil.isFrozenProject(this,project))
      if(hasChanged())
      {
        if(isEntityEditable(msg_set_ref))
        {
          // check in the changed project and keep it locked
          checkinEntity(project);
          lockEntity(msg_set_ref);
        }
      }
  }
  
  /**
   * Copies the changed documents into a list, runs every check-in validator except the MR
   * recursion validator on it, then checks the list in. A validator that throws aborts before
   * anything is checked in. Hashtable order is unspecified, so which document checkin fully
   * refreshes first is not fixed.
   */
  protected void validateAndCheckIn(Hashtable changed_table)
  {
    Enumeration elements = changed_table.elements();
    ElementVector list = new ElementVector(changed_table.size());
    while(elements.hasMoreElements())
      list.append((Element)elements.nextElement());
    Enumeration e = m_CheckinValidator.elements();
    while(e.hasMoreElements())
    {
      ICheckinValidator validator = (ICheckinValidator)e.nextElement();
      if(!(validator instanceof MRMRecursionValidator))
        validator.execute(list.elements());
    }
    checkin(list);
  }

  private ResourceProperties writeImportedResource(Document owner_document,
                                                 Element el,
                                                 XLink l)
  {
    // A standalone document with the import file's XML version and encoding is built for each
    // written resource.
    TXDocument doc = new TXDocument();
    doc.setVersion(((TXDocument)owner_document).getVersion());
    doc.setEncoding(((TXDocument)owner_document).getEncoding());
    // An empty DTD for the element's tag, built from the model DTD, precedes the element.
    doc.appendChild(ToolsModelUtil.generateEmptyDTD(doc,
      m_dtd,el.getTagName()));
    ((TXElement)el).setFactory(doc);
    // el must have no parent here; callers pass fresh deep clones, which DOM creates without one.
    doc.appendChild(el);
    String key = l.toAttribute();
    // If the document is open, the open table gets a separate clone so the written element and the
    // opened copy do not share nodes.
    if(m_OpenedDocuments.get(key) != null)
    {
      el = ToolsModelUtil.cloneElement(el);
      putToHashtable(m_OpenedDocuments,
                     m_OpenedDocumentsDelta,
                     m_OpenedDocumentsChanged,
                     key,el);
    }
    // The changed-document table is updated only if it already holds the key.
    if(m_ChangedDocuments.get(key) != null)
      putToHashtable(m_ChangedDocuments,
                     m_ChangedDocumentsDelta,
                     m_ChangedDocumentsChanged,
                     key,el);
    
    Element metadata = createMetadata(el);
    ResourceProperties props = new ResourceProperties(l,
                                                el.getAttribute("xmi.label"),
                                                el.getAttribute("icon"),
                                                metadata);
    // The write goes to the link's relative path, and the returned properties describe what was
    // written.
    m_Repository.writeDocument(l.getRelativePath(),l,el,
                               props);
    return props;
  }
  
  /**
   * Same as writeImportedResource, except that the changed-document table is left untouched and
   * the repository replaces its copy instead of writing a new one.
   */
  private ResourceProperties writeImportedResourceOnServer(Document owner_document,
                                                 Element el,
                                                 XLink l)
  {
    TXDocument doc = new TXDocument();
    doc.setVersion(((TXDocument)owner_document).getVersion());
    doc.setEncoding(((TXDocument)owner_document).getEncoding());
    doc.appendChild(ToolsModelUtil.generateEmptyDTD(doc,
      m_dtd,el.getTagName()));
    ((TXElement)el).setFactory(doc);
    doc.appendChild(el);
    String key = l.toAttribute();
    if(m_OpenedDocuments.get(key) != null)
    {
      el = ToolsModelUtil.cloneElement(el);
      putToHashtable(m_OpenedDocuments,m_OpenedDocumentsDelta,
          m_OpenedDocumentsChanged,key,el);
    }
    Element metadata = createMetadata(el);
    ResourceProperties props = new ResourceProperties(l,
                                                el.getAttribute("xmi.label"),
                                                el.getAttribute("icon"),
                                                metadata);
    m_Repository.replaceDocument(l.getRelativePath(),l,
                                 el,props);
    return props;
  }
  
  /**
   * Builds a check-in list of the resolved entities plus every new document they reach through
   * non-local references, searching new documents in turn. Elements without href or with local
   * href are walked into; non-local links are followed only when the target is new. If A
   * references new B and B references new C, the list is A, B, C. If C references A back, A is
   * already listed and the walk stops.
   */
  protected ElementVector zBuildDeepCheckinList(ElementVector entities)
  {
    ModelMessages bundle = ModelMessages.getInstance();
    ElementVector list = new ElementVector();
    int count = entities.getLength();
    for (int i = 0; i < count; i++)
    {
      Stack ancestry = new Stack();
      
      Element work_elem = resolveReference(entities.item(i));
      // Duplicate entities in the input appear once in the list.
      if(!list.contains(work_elem))
        list.append(work_elem);
      ancestry.push(work_elem);
      
      XLink l = new XLink(work_elem,false);
      String collectionPath = l.toAttribute();

      while(!ancestry.isEmpty())
      {
        Element element = (Element)ancestry.pop();
        // iterate through all children of elements contained within the
        // selected/newly-opened element.
        NodeList nl = element.getChildNodes();
        int total = nl.getLength();
        for(int j=0;j<total;j++)
        {
          Node curr = nl.item(j);
          if(!(curr instanceof Element))
            continue;
          Element curr_el = (Element)curr;
          String id = curr_el.getAttribute("href");
          if(id == null || id.equals(""))
          {
            ancestry.push(curr_el);
            continue;
          }
          XLink link = new XLink(id);
          if(link.isLocal())
            ancestry.push(curr_el);
          else
          {
            id = link.toAttribute();
            if(m_NewDocuments.containsKey(id)||
                m_Repository.isNewDocument(link.getRelativePath(),link))
            {
              Element item = resolveReference(curr_el);
              // The list test prevents a document from being added or searched twice, which ends
              // reference cycles.
              if(!list.contains(item))
              {
                list.append(item);
                // A new document is pushed so its own references are searched too.
                if(!ancestry.contains(item))
                  ancestry.push(item);
              }
            }
          }
        }
      }
    }
    return list;
  }
}
