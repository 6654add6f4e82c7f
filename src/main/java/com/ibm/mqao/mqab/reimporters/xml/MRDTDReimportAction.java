package com.ibm.mqao.mqab.reimporters.xml;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.appextensions.ProgressInd;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.gui.xml.XMLImportDialog;
import com.ibm.mqao.mqab.importers.gui.xml.XMLReimportDialog;
import com.ibm.mqao.mqab.importers.xml.MRDTDImportAction;
import com.ibm.mqao.mqab.importers.xml.XMLGenericNode;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLAttDefType;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLCardinality;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLSeq;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.awt.Frame;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRDTDReimportAction extends MRDTDImportAction implements XMLReimportActionCommon
{
    //______________________________________________________________
    //                                                     Variables

  protected Vector _processedCompounds = new Vector() ;

  protected Hashtable _genericNodes ;
  protected Hashtable _legacyCompoundHashtable ;

  protected Vector _v1 = new Vector();
  protected Vector _v1Mult = new Vector();
  protected Vector _v2 = new Vector();

  protected int [][] _lengthArray ;

  protected Hashtable _theNewSubseq = new Hashtable() ;
  protected Hashtable _theOldSubseq = new Hashtable() ;

  protected Vector _theCompoundSubseq = new Vector();
  protected Vector _theGNSubseq = new Vector();

  protected boolean _doingAttributes = false;
  protected boolean _reDo = true ;

  protected int _reportSpaces = 0 ;

  protected HashMap _new_types = new HashMap() ;
  protected HashMap _new_cmTypes = new HashMap() ;
  protected HashMap _new_attTypes = new HashMap() ;
  protected HashMap _new_cmTypeParents = new HashMap() ;

  protected Stack _parentStack = new Stack() ; // of XMLGenericNodes; for adding cmTypes

  // Next two attributes are convenience values to reduce argument size.
  protected XMLGenericNode _currentNewGenericNode ;
  protected Element _currentLegacyCompound ;

  protected Hashtable _legacyElementHashtable = new Hashtable() ;

  protected Element _testElem ;
  
  protected HashMap _processedDummyNodes = new HashMap() ;

  protected Hashtable _legacyMessageHashtable = new Hashtable() ;


    //______________________________________________________________
    //                                           Public constructors

  public MRDTDReimportAction()
  {
    super() ;

    try
    {
      // The report file is opened in the working directory at construction time; process closes
      // it, so one instance supports only one run.
      _changeReport = new PrintWriter(new FileWriter("ReimportReport.txt")) ;
    }
    catch (Exception e)
    {
      handleException(e) ;
    }

  } // end MRDTDReimportAction constructor


      public XMLImportDialog XMLImportDialogFactory()
      {
        return new XMLReimportDialog(this) ;
      }


  public void attachLegacyCompound(XMLGenericNode genericNode)
  {
    if (genericNode == null)
    {
      handleException(new Exception("Null arguments in MRDTDReimportAction::attachLegacyCompound()")) ;
      return ;
    }

    Element comp = (Element)_legacyElementHashtable.get(genericNode.getName().replace('.','_')) ;
    if (comp == null)
    {
      handleException(new Exception("Element not found in MRDTDReimportAction::attachLegacyCompound()")) ;
      return ;
    }

    executeImporter.addTypeMemberGroup(genericNode,comp,_currentNewGenericNode) ;

  } // end attachLegacyCompound(XMLGenericNode)


  public void attachLegacyCompound(XMLGenericNode genericNode,Element mtm)
  {
    if ((genericNode == null) || (mtm == null))
    {
      handleException(new Exception("Null arguments in MRDTDReimportAction::attachLegacyCompound()")) ;
      return ;
    }

    Element comp = (Element)_legacyElementHashtable.get(genericNode.getName().replace('.','_')) ;
    if (comp == null)
    {
      handleException(new Exception("Element not found in MRDTDReimportAction::attachLegacyCompound()")) ;
      return ;
    }

    executeImporter.addTypeMemberGroup(genericNode,comp,_currentNewGenericNode,mtm) ;

  } // end attachLegacyCompound(XMLGenericNode,Element)


  /**
   * Always returns null; its effect is adding the MRElement to the root and naming it under
   * _currentLegacyCompound.
   */
  protected Element attachNewAttribute(XMLAttDefType attDefType)
  {
    Element newMRElement = null ;

    newMRElement = executeImporter.addAttributeMRElement(attDefType) ;

    executeImporter.addMRElementToRoot(newMRElement) ;

    executeImporter.addNamedMRCompound(attDefType,newMRElement,_currentLegacyCompound) ;

    return null ;

  } // end attachNewAttribute


      public void buildNewHierarchy()
      {
        _processedCompounds = new Vector() ;
        _parentStack = new Stack() ; // of XMLGenericNodes; for adding cmTypes
        try
        {
          if (_initialMsgsToBeProcessed != null)
          {
            for (int i = 0; i < _initialMsgsToBeProcessed.size(); i ++)
            {
              String typeName ;
              XMLType xt   = (XMLType)_initialMsgsToBeProcessed.elementAt(i) ;

              if (validMessage(xt))
              {
                typeName = xt.getName() ;

                if (!onProcessedCompoundsList(typeName))
                {
                  // some types get re-used so keep track of types we've processed
                  _processedCompounds.add(typeName) ;


                  XMLGenericNode xgn = getGenericNode(typeName) ;

                  determineNewHierarchy(typeName,xgn) ;

                  if (xgn != null)
                  {
                    _parentStack.push(xgn) ;
                    buildNewHierarchy(xgn.getChildren()) ;
                    _parentStack.pop() ;
                  }
                }
              }
            }
          }
        }
        catch (ToolsModelException tme)
        {
          throw new ToolsModelException(MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610")) ;
        }
        catch(Exception e)
        {
          System.out.println(e) ;
          e.printStackTrace();
        }

      } // end buildNewHierarchy()


  /**
   * Depth-first over children with _processedCompounds guarding against reused types. Names are
   * marked after determineNewHierarchy but before recursion, so cycles terminate.
   */
  public void buildNewHierarchy(Vector children)
  {
    if (children == null)
    {
      return ;
    }

    try
    {
      _reportSpaces += 2 ;

      for (int i = 0; i < children.size(); i ++)
      {
        XMLGenericNode xgn ;

        xgn = (XMLGenericNode)children.elementAt(i) ;

        String name = xgn.getName() ;

        if (!onProcessedCompoundsList(name))
        {
          determineNewHierarchy(name,xgn) ;

          // some types get re-used so keep track of types we've processed
          _processedCompounds.add(name) ;

          _parentStack.push(xgn) ;
          buildNewHierarchy(xgn.getChildren()) ;

          // Calling out to getGenericNode(name) can actually replace the GenericNode being processed.
          // getGenericNode(name) can return a more complete node as the children are being processed
          // before the parents.  So the node we have to process can actually be filled out later...
          xgn = getGenericNode(name) ;

          if (xgn != null)
          {
            buildNewHierarchy(xgn.getChildren()) ;
          }

          _parentStack.pop() ;
        }

      } // end for all children in this group

      // Not reached if an exception is caught below, so indentation can stay deeper for the rest
      // of the report.
      _reportSpaces -= 2 ;
    }
    catch (ToolsModelException tme)
    {
      throw new ToolsModelException(MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610")) ;
    }
    catch(Exception e)
    {
      System.out.println(e) ;
      e.printStackTrace();
    }

  } // end buildNewHierarchy(Vector)


  /**
   * Walks _lengthArray from [0][0] to recover one actual LCS, recording matched names in
   * _theGNSubseq/_theCompoundSubseq in order; requires calculateLCSDriver to have filled the table
   * first.
   */
  protected void calculateActualSubseq()
  {
    int i, j ;
    i = 0 ;
    j = 0 ;

    XMLGenericNode xgn ;
    Element elem ;

    while (i < _v1.size() && j < _v2.size())
    {
      xgn = (XMLGenericNode)_v1.elementAt(i) ;
      elem = (Element)_v2.elementAt(j) ;

      if (namesAreSame(xgn,elem))
      {
        // Found a match between this instance of the legacy model compound hierarchy and the
        // newly generated hierarchy from the import.
        _theGNSubseq.add(xgn.getName()) ;
        _theCompoundSubseq.add(elem.getAttribute("xmi.label")) ;

        _theNewSubseq.put(xgn.getName(),xgn) ;
        _theOldSubseq.put(elem.getAttribute("xmi.label"),elem) ;

        i ++ ;
        j ++ ;
      }
      else if (i + 1 >= _v1.size() && j + 1 >= _v2.size())
        {
          break ;
        }
        else if (i + 1 >= _v1.size())
          {
            j = j + 1 ;
          }
          else if (j + 1 >= _v2.size())
            {
              i = i + 1 ;
            }
            else if (_lengthArray[i + 1][j] >= _lengthArray[i][j + 1])
            {
              i = i + 1 ;
            }
            else
            {
              j = j + 1 ;
            }

    } // end ongoing while

  } // end calculateActualSubseq


  /**
   * Same traceback as calculateActualSubseq but for attribute lists, matching attribute names
   * against legacy labels with dots turned into underscores.
   */
  protected void calculateAttributeSubseq()
  {
    int i, j ;
    i = 0 ;
    j = 0 ;

    XMLAttDefType attDefType ;
    Element elem ;

    while (i < _v1.size() && j < _v2.size())
    {
      attDefType = (XMLAttDefType)_v1.elementAt(i) ;
      elem = (Element)_v2.elementAt(j) ;

      if (namesAreSame(attDefType,elem))
      {
        // Found a match between this instance of the legacy model compound hierarchy and the
        // newly generated hierarchy from the import.
        _theGNSubseq.add(attDefType.getName()) ;
        _theCompoundSubseq.add(elem.getAttribute("xmi.label")) ;

        _theNewSubseq.put(attDefType.getName(),attDefType) ;
        _theOldSubseq.put(elem.getAttribute("xmi.label"),elem) ;

        i ++ ;
        j ++ ;
      }
      else if (i + 1 >= _v1.size() && j + 1 >= _v2.size())
        {
          break ;
        }
        else if (i + 1 >= _v1.size())
          {
            j = j + 1 ;
          }
          else if (j + 1 >= _v2.size())
            {
              i = i + 1 ;
            }
            else if (_lengthArray[i + 1][j] >= _lengthArray[i][j + 1])
            {
              i = i + 1 ;
            }
            else
            {
              j = j + 1 ;
            }

    } // end ongoing while

  } // end calculateAttributeSubseq


  protected int calculateLCS(int i, int j)
  {
    Element mtm ;
    // Memoized LCS over _v1 (new items) and _v2 (legacy compounds): _lengthArray[i][j] is the
    // longest common subsequence length of _v1[i..] and _v2[j..]; -1 marks "not yet computed" and
    // out-of-range indices count as 0.
    boolean namesAreSame ;

    if (i >= _v1.size() || j >= _v2.size())
    {
      return 0 ;
    }

    // Each cell is computed once, so the work is O(|_v1| x |_v2|), but recursion depth can reach
    // |_v1| + |_v2|; very long child lists deepen the Java stack accordingly.
    if (_lengthArray[i][j] < 0)
    {
      Object objArray = null ;
      Object objArray1 = null ;
      int r = 0 ;

      // Is this pair of new generic node and legacy compound the same?
      mtm = (Element)_v2.elementAt(j) ;

      if (_doingAttributes)
      {
        namesAreSame = namesAreSame((XMLAttDefType)_v1.elementAt(i),mtm) ;
      }
      else
      {
        namesAreSame = namesAreSame((XMLGenericNode)_v1.elementAt(i),mtm) ;
      }

      if (namesAreSame)
      {
        // Yes ...

        // ... so recurse down the adjacent pairs until a mismatch is found
        _lengthArray[i][j] = 1 + calculateLCS(i + 1,j + 1) ;
      }
      else
      {
        // ith generic node name does not match jth legacy compound
        int n1 ;
        int n2 ;

        n1 = calculateLCS(i + 1,j) ;
        n2 = calculateLCS(i,j + 1) ;

        // Example: with _v1 = [a,b] and _v2 = [b,c], cell [0][0] takes max(LCS([b],[b,c]) = 1,
        // LCS([a,b],[c]) = 0) = 1.
        _lengthArray[i][j] = n1 > n2 ? n1 : n2  ;
      }
    }

    return _lengthArray[i][j] ;

  } // end calculateLCS


  /**
   * Runs the full diff for the current node: sets up the table, computes the LCS, extracts it,
   * then applies it through solve or solveForAttributes. _v1, _v1Mult, _v2, _currentNewGenericNode
   * and _currentLegacyCompound must already be set by processANewCompound or processANewAttribute.
   */
  public int calculateLCSDriver()
  {
    if (_v1==null)
    {
      _v1 = new Vector() ;
    }

    if (_v1Mult==null)
    {
      _v1Mult = new Vector() ;
    }

    if (_v2==null)
    {
      _v2 = new Vector() ;
    }

    // The subsequence collections are replaced per call because solve reads them by index
    // alongside _v1/_v2 of this node only.
    _theGNSubseq = new Vector() ;
    _theCompoundSubseq = new Vector() ;
    _theNewSubseq = new Hashtable() ;
    _theOldSubseq = new Hashtable() ;

    // Must be sized and reset to -1 before calculateLCS(0,0) runs; stale values from the previous
    // node would be taken as memoized results because _v1 and _v2 change per node.
    _lengthArray = new int [_v1.size()][_v2.size()] ;
    for (int i = 0; i < _v1.size(); i ++)
    {
      for (int j = 0; j < _v2.size(); j ++)
      {
        _lengthArray[i][j] = -1 ;
      }
    }

    int length = 0 ;

    length = calculateLCS(0,0) ;

    report("Longest Common Subsequence length = <" + length + ">") ;

    if (_doingAttributes)
    {
      calculateAttributeSubseq() ;
    }
    else
    {
      // This is for compounds
      calculateActualSubseq() ;
    }

    report("Longest Common Subsequence (GN): <"
         + _theGNSubseq
         + ">\n") ;

    report("Longest Common Subsequence (MRCompound): <"
         + _theCompoundSubseq
         + ">\n") ;

    // The sequence/choice value is rewritten before solve edits the member list; it applies only
    // to compounds, not attribute lists.
    if (!_doingAttributes)
    {
      updateSeqOrChoiceType() ;
    }

    // Any failure to check out the legacy compound is ignored, and the edits below still run.
    try
    {
      if (_currentLegacyCompound != null)
      {
        ((BaseModel)_model).checkout(((BaseModel)_model).createReference(_currentLegacyCompound)) ;
      }
    }
    catch (Throwable t)
    {
    }

    if (_doingAttributes)
    {
      solveForAttributes() ;
    }
    else
    {
      solve();
    }

    if (_doingAttributes)
    {
      print_lengthArray() ;
    }

    return 0 ;

  } // end calculateLCSDriver


  /**
   * Maps a node name to its legacy compound label. For example, a.b becomes a_b_type, and a dummy
   * node gets _cmType, with dots turned into underscores after the suffix is added.
   */
  public String changeNewNodeNameToCompoundName(XMLGenericNode xgn)
  {
    if (xgn == null)
    {
      return null  ;
    }

    String str = null ;
    if (genericNodeIsDummy(xgn))
    {
      str = new StringBuffer().append(xgn.getName()).append("_cmType").toString().replace('.','_') ;
    }
    else
    {
      str = new StringBuffer().append(xgn.getName()).append("_type").toString().replace('.','_') ;
    }

    return str ;

  } // end changeNewNodeNameToCompoundName


  public void completeNewHierarchy()
  {
    // Logic to change the messages, complete the new hierarchy
    if (_new_attTypes == null || _new_cmTypes == null || _new_types == null)
    {
      handleException(new Exception("Problem found with _new_ Maps")) ;
      return ;
    }

    XMLType xt ;
    Vector v ;
    Vector v2 = new Vector() ;
    for (Iterator iter = _new_attTypes.values().iterator();iter.hasNext();)
    {
      xt = (XMLType)iter.next() ;

      if ((v = xt.getAtts()) != null)
      {
        for (int i = 0; i < v.size(); i ++)
        {
          v2.add((XMLAttDefType)v.get(i)) ;
        }
      }
    }

    specifyProject() ;

    executeImporter.reimportDTD(v2,_new_types.values().iterator(),_new_cmTypes.values().iterator()) ;

  } // end completeNewHierarchy


  public String createReportSpaces()
  {
    String s = "" ;

    for (int i = 0; i < _reportSpaces; i ++)
    {
      s = new StringBuffer().append(s).append("  ").toString() ;
    }

    return s ;

  } // end createReportSpaces


  /**
   * Classifies one new node against the legacy compounds: names without an existing _cmType, _type
   * or _attType compound go into _new_cmTypes, _new_types or _new_attTypes for
   * completeNewHierarchy to create. Dummy sequence/choice nodes only record their parent.
   */
  public void determineNewHierarchy(String compoundName, XMLGenericNode xgn)
  {
    if (xgn == null || xgn.getType() == null)
    {
      return ;
    }

    boolean dummyChild     = false ;
    boolean hasMRTypes     = true ;
    boolean hasMRAtts      = true ;
    Element legacyElement  = null ;
    String  elementName ;

    // Get the generic node name into the same form as the legacy compound name
    elementName = xgn.getName() ; // E.g.:  address.type

    // Dummy nodes are named with _XMLSEQ or _XMLCHOICE and map to _cmType compounds; others map to
    // _type.
    dummyChild = genericNodeIsDummy(xgn) ;

    if (xgn.getType().getAtts() == null || xgn.getType().getAtts().size() <= 0)
    {
      hasMRAtts = false ;
    }

    Vector children = xgn.getChildren() ;
    if (children == null || children.size() <= 0)
    {
      // No children.
      // The absence of children simply means that the Child Has Not Yet Been Visited.
      // However, children may be waiting in the GenericNode HashTable.
      XMLGenericNode genericNode = getGenericNode(compoundName) ;
      if (genericNode == null)
      {
        // If there can not be any children we flag that we do not have any children.
        hasMRTypes = false ;
      }
      else
      {
        // Check to see if we have children.
        children = genericNode.getChildren();
        if (children != null && children.size() > 0)
        {
          // If we're here, we do have children.
          hasMRTypes = true ;
        }
        else
        {
          // If there can not be any children we flag that we do not have any children.
          hasMRTypes = false ;
        }
      }
    }

    legacyElement = null ;

    // Test for existence of legacy compounds.
    if (dummyChild)
    {
      legacyElement = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(elementName).append("_cmType").toString()) ;
      // If the legacy compound was not found, remember the parent of the new dummy type.
      if (legacyElement == null && !_parentStack.empty())
      {
        _new_cmTypeParents.put(elementName,(XMLGenericNode)_parentStack.peek()) ;
      }
    }
    else if (hasMRTypes)
    {
    	legacyElement = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(elementName).append("_cmType").toString()) ;
      	if (legacyElement == null)
      	{
      		_new_cmTypes.put(elementName,xgn) ;
      	}

      	legacyElement = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(elementName).append("_type").toString()) ;
        if (legacyElement == null)
      	{
      		_new_types.put(elementName,xgn.getType()) ;

      		if (hasMRAtts)
      		{
      			legacyElement = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(elementName).append("_attType").toString());
      			if (legacyElement == null)
      			{
      				_new_attTypes.put(elementName,xgn.getType());
      			}
      		}
      	}
    }
    else
    {
    	legacyElement = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(elementName).append("_type").toString()) ;
      	if (legacyElement == null)
      	{
      		_new_types.put(elementName,xgn.getType()) ;

      		if (hasMRAtts)
      		{
      			legacyElement = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(elementName).append("_attType").toString()) ;
      			if (legacyElement == null)
      			{
      				_new_attTypes.put(elementName,xgn.getType()) ;
      			}
      		}
      	}
    }
    
    // Runs again regardless of the branch above, so an _attType is queued even when the _type
    // already exists; the null check avoids a duplicate put.
    if (hasMRAtts)
    {
    	legacyElement = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(elementName).append("_attType").toString());
    	if (legacyElement == null && _new_attTypes.get(elementName) == null)
    	{
    		_new_attTypes.put(elementName,xgn.getType());
    	}

    }

    return  ;

  } // end determineNewHierarchy


  public void dumpGenericNodes()
  {
    report("") ;
    report("Commence generic node dump:") ;

    if (_genericNodes == null)
    {
      report("_genericNodes IS NULL") ;

      return ;
    }

    String k ;
    for (Enumeration e = _genericNodes.keys();e.hasMoreElements();)
    {
      k = (String)e.nextElement() ;

      report("<" + k + ">") ;

    } // end for all keys

  } // end dumpGenericNodes


  public boolean genericNodeIsDummy(XMLGenericNode xgn)
  {
    String compoundName ;

    compoundName = xgn.getName() ;

    // The match ignores case, so _xmlseq and _XMLChoice anywhere in the name also count as dummy
    // nodes.
    return (compoundName.toUpperCase().indexOf("_XMLSEQ") != -1 || compoundName.toUpperCase().indexOf("_XMLCHOICE") != -1) ;

  } // end genericNodeIsDummy


  /**
   * Returns the legacy compounds referenced by the members of mrCompound, in document order. A
   * member is reached through MRCompoundRef directly or through the MRCompoundRef of the element
   * named by MRElementRef. Members without one, or whose target is not in the legacy table, are
   * skipped.
   */
  protected Vector getChildrenOfLegacyCompound(Element mrCompound)
  {
    if (mrCompound == null)
    {
      return new Vector() ;
    }

    Vector v = new Vector() ;

    Element   o ;
    Element   mtm ;

    NodeList typeMemberGroup ;
    NodeList compoundRef ;

    String typeName ;
    String mrCompoundName ;

    typeMemberGroup = mrCompound.getElementsByTagName("MRTypeMember") ;

    // Sibling instances of MRTypeMembers should be in the same sequence as underlying sibling generic nodes.
    // So an for iteration provides us with the correct starting sequence.

    mrCompoundName = mrCompound.getAttribute("xmi.label") ;

    typeName = "" ;

    report("Children of mrcompound: <" + mrCompoundName + ">:") ;

    // First we check if this MRTypeMember has a compound reference (i.e., a child).
    for (int idx = 0; idx < typeMemberGroup.getLength(); idx ++)
    {
      mtm = (Element)typeMemberGroup.item(idx) ;

      compoundRef = mtm.getElementsByTagName("MRCompoundRef") ;

      // Without a direct compound reference, look for one through the referenced element.
      if (compoundRef == null || compoundRef.getLength() == 0)
      {
        compoundRef = mtm.getElementsByTagName("MRElementRef") ;
        if (compoundRef == null || compoundRef.getLength() == 0)
        {
          continue ;
        }
        o=  ((BaseModel)_model).resolveReference((Element) compoundRef.item(0));
        if (o == null)
        {
          continue ;
        }

        compoundRef = o.getElementsByTagName("MRCompoundRef") ;
        if (compoundRef == null || compoundRef.getLength() == 0)
        {
          continue ;
        }
      }

      // Resolve the MRCompound representing the generic node child and obtain its label.
			o = ((BaseModel)_model).resolveReference((Element) compoundRef.item(0));

      typeName = o.getAttribute("xmi.label") ;

      report("<" + typeName + ">") ;

      o = (Element)_legacyCompoundHashtable.get(typeName) ;
      if (o != null)
      {
        v.add(o) ;
      }
    } // end for all comp ref'ed to mrcomp

    return v ;

  } // end getChildrenOfLegacyCompound


  protected XMLGenericNode getGenericNode(XMLType type)
  {
    if (type == null)
    {
      return null ;
    }

    return (XMLGenericNode)_genericNodes.get(type.getName()) ;

  } // end getGenericNode;(XMLType)


  protected XMLGenericNode getGenericNode(String name)
  {
    if (name == null)
    {
      return null ;
    }

    return (XMLGenericNode)_genericNodes.get(name) ;

  } // end getGenericNode (String)


      public void initialize(Frame importDialog)
      {
        _maxLength = 25 ;

        setMessages(ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.xml.XMLImporterMessages")) ;

        prepare(ProgressInd.PROGRESS__DESC,ProgressInd.PROGRESS_DISPLAY,importDialog) ;

      } // end initialize


  protected boolean namesAreSame(XMLGenericNode xgn, Element mrCompoundElement)
  {
    if ((xgn == null) || (mrCompoundElement == null))
    {
      return false ;
    }

    String xgName, mrName ;

    mrName = mrCompoundElement.getAttribute("xmi.label") ;
    if (mrName == null)
    {
      mrName = "" ;
    }

    xgName = changeNewNodeNameToCompoundName(xgn) ;

    return mrName.equals(xgName) ;

  } // end namesAreSame(XMLGenericNode,Element)


  protected boolean namesAreSame(XMLAttDefType attDefType, Element mrCompoundElement)
  {
    if ((attDefType == null) || (mrCompoundElement == null))
    {
      return false ;
    }

    String additionalAttributeName, compoundName ;

    compoundName = mrCompoundElement.getAttribute("xmi.label") ;
    if (compoundName == null)
    {
      compoundName = "" ;
    }

    additionalAttributeName = replaceDotWithUnderScore(attDefType.getName()) ;

    return compoundName.equals(additionalAttributeName) ;

  } // end namesAreSame


  protected boolean onProcessedCompoundsList(String compoundName)
  {
    if (_processedCompounds == null || compoundName == null)
    {
      return false ;
    }

    String s ;

    for (int i = 0; i < _processedCompounds.size(); i ++)
    {
      s = (String)_processedCompounds.elementAt(i) ;

      if (compoundName.equals(s))
      {
        return true ;
      }

    } // end for all processed compounds

    return false ;

  } // end onProcessedCompoundsList


  public void populateTypeForGenericNode(XMLGenericNode xgn)
  {
    if (xgn == null)
    {
      handleException(new Exception("Exception in populateTypeForGenericNode()::MRDTDReimportAction")) ;

      return ;
    }

    if (xgn.getType() == null)
    {
      handleException(new Exception("Exception in populateTypeForGenericNode()::MRDTDReimportAction")) ;

      return ;
    }

    if (xgn.getType().getMRComp() == null)
    {
      String compoundName = "" ;

      if (genericNodeIsDummy(xgn))
      {
        compoundName = new StringBuffer().append(xgn.getName()).append("_cmType").toString() ;
      }
      else
      {
        compoundName = new StringBuffer().append(xgn.getName()).append("_type").toString() ;
      }

      // Unlike changeNewNodeNameToCompoundName, the dots are kept here, so the lookup assumes the
      // table key has the same form.
      xgn.getType().setMRComp((Element)_legacyCompoundHashtable.get(compoundName)) ;
    }

  } // end populateTypeForGenericNode


  public void print_lengthArray()
  {
    int i, j ;

    String s ;

    report("") ;
    report("Dumping length array:") ;

    s = "_v2 " ;
    for (i = 0; i < _v2.size(); i ++)
    {
      s = new StringBuffer().append(s).append(((Element)_v2.get(i)).getAttribute("xmi.label")).append("  ").toString() ;
    }

    report(s) ;
    report("_v1:") ;

    if (_doingAttributes)
    {
      for (i = 0; i < _v1.size(); i ++)
      {
        report(((XMLAttDefType)_v1.get(i)).getName()) ;
      }
    }
    else
    {
      for (i = 0; i < _v1.size(); i ++)
      {
        report(((XMLGenericNode)_v1.get(i)).getName()) ;
      }
    }

    for (i = 0; i < _v1.size(); i ++)
    {
      s = "" ;

      for (j = 0; j < _v2.size(); j ++)
      {
        s = new StringBuffer().append(s).append(_lengthArray[i][j]).append("  ").toString() ;
      }

      report(s) ;
    }

    report("End length array dump.") ;
    report("") ;

  } // end print_lengthArray


  public void process()
  {
    try
    {
      if (isCancelled())
      {
        throw new ProgressCancel() ;
      }

      Trace.getTraceObject().logNamedDebugEntry(this,"process()");

      updateStatus("STARTING") ;

      executeImporter.set_reimportAction(this) ;

      initializeReport() ;

      _legacyMessageHashtable = populateCollectionHashtable("MRMessage") ;

      _genericNodes = executeImporter.getScnr().getHomogeneousAsHashtable() ;

      if (!executeImporter.is_reimportWithinVA())
      {
        updateStatus("CHECKOUT_MESSAGES") ;
        checkoutMessages() ;
      }

      int pass = 1 ;

      // Each pass resets _reDo to false, so the loop repeats only if something sets it true again
      // during the pass.
      while(_reDo)
      {
        _reDo = false ;

        populateCollectionHashtable("MRCompound") ;

        _legacyCompoundHashtable = (Hashtable)_collectionHT.get("MRCompound") ;

        viewOldMRCompounds() ;
        viewNewCompounds() ;

        buildNewHierarchy() ;

        completeNewHierarchy() ;

        reportNewHierarchy() ;

        // Reloads the compound and element tables after completeNewHierarchy, so the diffing sees
        // the types it just created.
        populateCollectionHashtable("MRCompound") ;

        populateCollectionHashtable("MRElement") ;

        _legacyCompoundHashtable = (Hashtable)_collectionHT.get("MRCompound") ;
        _legacyElementHashtable = (Hashtable)_collectionHT.get("MRElement") ;

        // Compounds are reconciled before attributes, and both walks use the same hierarchy;
        // attribute processing relies on the _type compounds already present.
        _doingAttributes = false ;
        updateStatus("REIMPORTING_COMPOUNDS") ;
        processNewCompounds() ;

        _doingAttributes = true ;
        updateStatus("REIMPORTING_ATTRIBUTES") ;
        processNewCompounds() ;

        report("*******  END PASS #" + pass + "  ********************") ;

        pass ++ ;
						
      } // end while we are still going to make changes in _reDo == true

      report("*******  END REPORT  ********************") ;

      _changeReport.close() ;

      setComplete() ;
    }
    catch (Exception e)
    {
      handleException(e) ;
    }

  } // end process


  protected void processANewAttribute(XMLGenericNode xgn)
  {
    if (xgn == null)
    {
      return ;
    }

    _currentNewGenericNode = xgn ;

    XMLType type ;

    type = xgn.getType() ;

    if (type == null)
    {
      return ;
    }

    _v1 = type.getAtts() ;

    XMLAttDefType xadt ;
    if (_v1 != null)
    {
      report("Attributes of generic node: <" + xgn.getName() + ">") ;

      for (int i = 0; i < _v1.size(); i ++)
      {
        xadt = (XMLAttDefType)_v1.get(i) ;
        report("<" + xadt.getName() + ">") ;
      }
    }

    Element mrCompound ;
    mrCompound = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(xgn.getName().replace('.','_')).append("_type").toString()) ;
    _currentLegacyCompound = mrCompound ;

    _v2 = getAttributesOfLegacyCompound(mrCompound) ;

    try
    {
      updateLabel("Processing: " + xgn.getName()) ;
    }
    catch (Exception e)
    {
      handleException(e) ;
    }

    calculateLCSDriver() ;

    return  ;

  } // end processANewAttribute


  protected void processANewCompound(XMLGenericNode xgn)
  {
    if (xgn == null)
    {
      return ;
    }

    // Dummy nodes created by solve already carry their whole subtree.
    if (_processedDummyNodes.get(xgn.getName()) != null)
    {
      // We have already processed the complete subtree at this dummy node.
      return ;
    }

    _currentNewGenericNode = xgn ;

    _v1 = xgn.getChildren() ;
    _v1Mult = xgn.getChildMult() ;

    XMLGenericNode xgn2 ;
    if (_v1 != null)
    {
      report("Children of generic node: <" + xgn.getName() + ">") ;

      for (int i = 0; i < _v1.size(); i ++)
      {
        xgn2 = (XMLGenericNode)_v1.get(i) ;
        report("<" + xgn2.getName() + ">") ;
      }
    }

    Element mrCompound ;
    mrCompound = (Element)_legacyCompoundHashtable.get(new StringBuffer().append(xgn.getName().replace('.','_')).append("_cmType").toString()) ;
    _currentLegacyCompound = mrCompound ;

    _v2 = getChildrenOfLegacyCompound(mrCompound) ;

    try
    {
      updateLabel("Processing: " + xgn.getName()) ;
    }
    catch (Exception e)
    {
      handleException(e) ;
    }

    calculateLCSDriver() ;

  } // end processANewCompound


      public void processNewCompounds()
      {
        if (_doingAttributes)
        {
          report("*****  Processing new attributes  *****:\n") ;
        }
        else
        {
          report("*****  Processing new compounds  *****:\n") ;
        }

        _processedCompounds = new Vector() ;

        String name;

        try
        {
          if (_initialMsgsToBeProcessed != null)
          {
            for (int i = 0; i < _initialMsgsToBeProcessed.size(); i ++)
            {
              name = ((XMLType)_initialMsgsToBeProcessed.elementAt(i)).getName() ;

              if (validMessage(name))
              {
                if (!onProcessedCompoundsList(name))
                {
                    report("Processing: <" + name + ">") ;

                    // some types get re-used so keep track of types we've processed
                    _processedCompounds.add(name) ;

                    XMLGenericNode xgn = getGenericNode(name) ;

                    if (xgn != null)
                    {
                      if (_doingAttributes)
                      {
                        processANewAttribute(xgn) ;
                      }
                      else
                      {
                        processANewCompound(xgn) ;
                      }

                      report("") ;
                      processNewCompounds(xgn.getChildren()) ;
                    }

                } // end if request to process the message

              } // end if the message is valid for this catalog
            } // end for each message in the interface
          }
        }
        catch (ToolsModelException tme)
        {
          throw new ToolsModelException(MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610")) ;
        }
        catch(Exception e)
        {
          System.out.println(e) ;
          e.printStackTrace();
        }

        if (_doingAttributes)
        {
          report("*****  End processing new attributes.") ;
        }
        else
        {
          report("*****  End processing new compounds.") ;
        }

        report("") ;

      } // end processNewCompounds()


      public void processNewCompounds(Vector children)
      {
        if (children == null)
        {
          return ;
        }

        try
        {
          for (int i = 0; i < children.size(); i ++)
          {
            XMLGenericNode xgn ;

            xgn = (XMLGenericNode)children.elementAt(i) ;

            String name = xgn.getName() ;

            if (!onProcessedCompoundsList(name))
            {
              report("Processing: <" + name + ">") ;

              // some types get re-used so keep track of types we've processed
              _processedCompounds.add(name) ;

              // If we are on generic node type, but no children,
              // chances are that children for this type come off a later branch
              // (earlier in the hash table).
              // So we use the generic node from the table, which may carry the children.
              if (xgn.getChildren() == null || xgn.getChildren().size() == 0)
              {
                XMLGenericNode xgn2 = getGenericNode(name) ;
                if (xgn2 != null)
                {
                  xgn = xgn2 ;
                }
              }

              if (_doingAttributes)
              {
                processANewAttribute(xgn) ;
              }
              else
              {
                processANewCompound(xgn) ;
              }

              report("") ;
              processNewCompounds(xgn.getChildren()) ;
            }
          }
        }
        catch (ToolsModelException tme)
        {
          throw new ToolsModelException(MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610")) ;
        }
        catch(Exception e)
        {
          System.out.println(e) ;
          e.printStackTrace();
        }

      } // end processNewCompounds(Vector)


  /**
   * Copies the new minOccurs onto the matching MRTypeMember; the member label may equal the name
   * bare or with a _type or _cmType suffix. A bounded upper limit does not reset repeatInd.
   */
  public void refreshMultiplicity(String mrTypeMemberName, XMLCardinality activeDef)
  {
    if (_currentLegacyCompound == null || mrTypeMemberName == null || activeDef == null)
    {
      return ;
    }

    String mrtmName ;
    Element mrtmElem ;
    NodeList mrtmElemNS ;

    // Get all children of type MRTypeMember
    mrtmName = null ;
    mrtmElem = null ;
    mrtmElemNS = _currentLegacyCompound.getElementsByTagName("MRTypeMember") ;

    if (mrtmElemNS == null)
    {
      return ;
    }

    // for all children of MRCompound, type = MRCompound_typeMember (MRTypeMember)
    boolean found = false ;
    for (int i = 0; i < mrtmElemNS.getLength(); i ++)
    {
      mrtmElem = (Element)mrtmElemNS.item(i) ;

      mrtmName = mrtmElem.getAttribute("xmi.label") ;

      if (mrtmName != null && !mrtmName.equals(""))
      {
        if (mrTypeMemberName.equals(mrtmName) ||
          mrTypeMemberName.equals(new StringBuffer().append(mrtmName).append("_type").toString()) ||
          mrTypeMemberName.equals(new StringBuffer().append(mrtmName).append("_cmType").toString()))
        {
          // We have found the ith MRTypeMember to change its multiplicity
          found = true ;
          break ;
        }
      }

    } // end for all children of type MRTypeMember

    if (found)
    {
      // change the multiplicity
      executeImporter.replaceAttr(mrtmElem,"MRTypeMember_minOccurs",new Integer(activeDef.getLowerBounds()).toString()) ;

      // An upper bound of -1 means unbounded, so only then is the repeat indicator set.
      if (activeDef.getUpperBounds() == -1) // maxOccurs = 'unbounded':
      {
        executeImporter.replaceAttr(mrtmElem,"MRTypeMember_repeatInd","true") ;
      }
    }

  } // end refreshMultiplicity


  /**
   * Removes the attribute's MRTypeMember from the first _attType wrapper member of
   * _currentLegacyCompound, and the wrapper too when it held only this member; requires
   * _currentLegacyCompound to be set.
   */
  protected void removeAttribute(Element mrElement)
  {
    if (mrElement == null)
    {
      handleException(new Exception("Null element in removeTypeMember()")) ;
      return  ;
    }

    String mrElementName = mrElement.getAttribute("xmi.label") ;
    if (mrElementName == null || "".equals(mrElementName))
    {
      return  ;
    }

    // We want to get all the compounds which represent attributes for this compound
    // Currently, these are XML attributes but may be used for other hierarchy members at some point.
    // We will get each MRCompound in turn by resolving reference.
    // We determine the MRTypeMember which represents this attribute, grandchild,
    // and remove it from the Attribute MRCompound.

    NodeList attributes = _currentLegacyCompound.getElementsByTagName("MRTypeMember") ;
    if (attributes == null)
    {
      return ;
    }

    NodeList compoundRef ;

    Element mrCompound ;
    NodeList MRTypeMember ;

    String mrTypeMemberName ;
    String param ;

    for (int i = 0; i < attributes.getLength(); i ++)
    {
      param = ((Element)attributes.item(i)).getAttribute("xmi.label") ;
      if (param == null)
      {
        param = "" ;
      }

      if (param.endsWith("_attType"))
      {
        // This child is an Attribute wrapper.

        // Get the referenced element
        compoundRef = ((Element)attributes.item(i)).getElementsByTagName("MRCompoundRef") ;

        if (compoundRef == null || compoundRef.getLength() < 1)
        {
          // break, not continue: only the first _attType wrapper is ever examined.
          break ;
        }

        mrCompound = ((BaseModel)_model).resolveReference((Element)compoundRef.item(0)) ;
        MRTypeMember = mrCompound.getElementsByTagName("MRTypeMember") ;

        if (MRTypeMember == null)
        {
          return ;
        }

        Element child ;
        for (int j = 0; j < MRTypeMember.getLength(); j ++)
        {
          child = (Element)MRTypeMember.item(j) ;

          mrTypeMemberName = child.getAttribute("xmi.label") ;

          if (mrElementName.equals(mrTypeMemberName))
          {
            // Remove this child
            ((BaseModel)_model).delete(child) ;
            report("MRTypeMember for attribute " + mrTypeMemberName + " found in " + _currentLegacyCompound.getAttribute("xmi.label")) ;

            // If this child was the only child, remove the _attType MRTypeMember as well.
            if (MRTypeMember.getLength() == 1)
            {
              ((BaseModel)_model).delete((Element)attributes.item(i)) ;
            }

            return ;
          }

        } // end for all MRTypeMembers in the Attribute Compound

        break  ;
      }

    } // end for all children in original compound

  } // end removeAttribute


  /**
   * Deletes at most one MRTypeMember, the first whose label equals mrElement's label with type
   * suffixes stripped.
   */
  protected void removeTypeMember(Element mrElement)
  {
    if (mrElement == null)
    {
      handleException(new Exception("Null element in removeTypeMember()")) ;
      return  ;
    }

    String mrElementName = mrElement.getAttribute("xmi.label") ;
    if (mrElementName == null || "".equals(mrElementName))
    {
      return  ;
    }

    // Get all children of type MRTypeMember
    NodeList mrtmElemNS ;
    mrtmElemNS = _currentLegacyCompound.getElementsByTagName("MRTypeMember") ;

    if (mrtmElemNS == null)
    {
      return ;
    }

    String mrtmName = "" ;

    Element child ;
    for (int i = 0; i < mrtmElemNS.getLength(); i ++)
    {
      child = (Element)mrtmElemNS.item(i) ;

      mrtmName = child.getAttribute("xmi.label") ;
      if (mrtmName == null)
      {
        mrtmName = "" ;
      }

      // We have two names to compare for this MRTypeMember representing our legacy instance of mrElement
      // Here they are:

      // 1) The name of the legacy instance of mrElement, with added suffix:
      // mrElementName

      // 2) The name of one of the children of the legacy compound
      // mrtmName

      // However, we want first to remove the new suffixes we have been using so compare is valid.

      if (mrtmName.equals(stripAllTypeSuffixes(mrElementName)))
      {
        // Remove this child
        ((BaseModel)_model).delete((Element)mrtmElemNS.item(i)) ;
        report("MRTypeMember " + mrtmName + " found in " + _currentLegacyCompound.getAttribute("xmi.label")) ;

        break ;
      }

    } // end for all children in original compound

  } // end removeTypeMember


  protected String replaceDotWithUnderScore(String s)
  {
    return s.replace('.','_') ;

  } // end replaceDotWithUnderScore


      public Hashtable repopulateCollectionHashtable(String collectionName)
      {
        Hashtable ht = populateCollectionHashtable(collectionName) ;

        executeImporter.setCollectionHT(_collectionHT) ;

        return ht ;

      } // end repopulateCollectionHashtable


  public void reportNewHierarchy()
  {
    report("######  New stuff added to model hierarchy:") ;
    report("");

    String name ;

    Vector v ;
    XMLType xt ;
    XMLAttDefType xt2 ;

    report("New _cmTypes to be added:") ;

    Iterator iter1 = _new_cmTypes.keySet().iterator() ;
    while (iter1.hasNext())
    {
      name = iter1.next().toString() ;

      report(name + "_cmType") ;
    }

    report("") ;

    report("New _types to be added:") ;

    iter1 = _new_types.keySet().iterator() ;
    while (iter1.hasNext())
    {
      name = iter1.next().toString() ;

      report(name + "_type") ;
    }

    report("") ;

    report("New _attTypes to be added:") ;

    for (Iterator iter2 = _new_attTypes.keySet().iterator();iter2.hasNext();)
    {
      name = iter2.next().toString() ;

      report(name + "_attType") ;

      xt = (XMLType)_new_attTypes.get(name) ;
      v = xt.getAtts() ;

      for (int i = 0; i < v.size(); i ++)
      {
        xt2 = (XMLAttDefType)v.get(i) ;
        report("  " + xt2.getName()) ;
      }
    }

    report("") ;

    report("Parents of new dummy types (parents exist; dummy does not):") ;

    Iterator iter3 = _new_cmTypeParents.keySet().iterator();
    Iterator iter4 = _new_cmTypeParents.values().iterator();
    while (iter3.hasNext())
    {
        report(iter3.next().toString() + "_cmType,\tParent: " + ((XMLGenericNode)iter4.next()).getName()) ;
    }

    report("") ;

    report("######  End new stuff added to model hierarchy.") ;

  } // end reportNewHierarchy


  /**
   * Applies the LCS: legacy members before each matched pair are removed, new nodes before it are
   * attached, and matched ones keep their element with refreshed multiplicity. Leftovers after the
   * last match are then removed or added. Indices i and j only move forward, so each _v1 and _v2
   * entry is visited once.
   */
  public void solve()
  {
    if (_theGNSubseq == null || _theCompoundSubseq == null)
    {
      report("_theNewSubseq or _theOldSubseq is null.  No solution possible.");
      return ;
    }

    int i ;
    int j ;
    int k ;

    j = i = 0 ;

    String name, OlTypeID;
    XMLGenericNode xgn ;
    Element mrCompound ;
    String typepref;

    report("\nRESOLVING:") ;

    for (k = 0; k < _theGNSubseq.size(); k ++)
    {
      name = (String)_theGNSubseq.get(k) ;
      OlTypeID = (String)_theCompoundSubseq.get(k) ;

      for (; j < _v2.size(); j ++)
      {
        mrCompound = (Element)_v2.get(j) ;
        
	      if (mrCompound.getAttribute("xmi.label").equals(OlTypeID))
        {
          // Walk the new generic nodes up to the one matching this legacy compound.
          for (; i < _v1.size(); i ++)
          {
            xgn = (XMLGenericNode)_v1.get(i) ;

            if (xgn.getName().equals(name))
            {
              // _v1Mult is indexed in step with _v1, so getChildMult must return one cardinality
              // per child in the same order.
              refreshMultiplicity(mrCompound.getAttribute("xmi.label"),(XMLCardinality)_v1Mult.get(i)) ;
              i ++ ;
              break ;
            }

            // Use the legacy compound name and search for it in the hashtables
            if (_legacyCompoundHashtable.get(changeNewNodeNameToCompoundName(xgn)) != null)
            {
              // ... so add it as a legacy compound
              attachLegacyCompound(xgn,mrCompound) ;

              report("<" + xgn.getName() + "> added as legacy compound") ;
            }
            else
            {
              executeImporter.addRootContentModel(_currentLegacyCompound,xgn) ;
              // The new member is appended; it belongs in front of the member of mrCompound.
              NodeList members = _currentLegacyCompound.getElementsByTagName("MRTypeMember") ;
              for (int m = 0; m < members.getLength(); m ++)
              {
                if (((Element)members.item(m)).getAttribute("xmi.label").equals(stripAllTypeSuffixes(mrCompound.getAttribute("xmi.label"))))
                {
                  _currentLegacyCompound.insertBefore(_currentLegacyCompound.getLastChild(),members.item(m)) ;
                  break ;
                }
              }
              _processedDummyNodes.put(xgn.getName(),xgn) ;
              report("<" + xgn.getName() + "> added from new generic nodes") ;
            }
          }

          report("<" + mrCompound.getAttribute("xmi.label") + "> kept from legacy compounds") ;

          j ++ ;
          break ;
        }

        report("<" + mrCompound.getAttribute("xmi.label") + "> removed from legacy compound") ;

        removeTypeMember(mrCompound) ;
      }
    }

    while (j < _v2.size())
    {
      mrCompound = (Element)_v2.get(j) ;

      OlTypeID = mrCompound.getAttribute("xmi.label") ;

      report("<" + OlTypeID + "> removed from legacy compound") ;
      removeTypeMember(mrCompound) ;
      j ++ ;
    }

    while (i < _v1.size())
    {
      xgn = (XMLGenericNode)_v1.get(i) ;

      // Use the legacy compound name and search for it in the hashtables
			typepref = changeNewNodeNameToCompoundName(xgn) ;

			// A _type or _cmType compound has been located ...
			if (_legacyCompoundHashtable.get(typepref) != null)
			{
				// ... so add it as a legacy compound
				attachLegacyCompound(xgn) ;
				report("<" + xgn.getName() + "> added as legacy compound") ;
			}
			else
			{
     	// this is basically a new compound access for a global nested type.
     	_legacyCompoundHashtable = populateCollectionHashtable("MRCompound");
     	if (_legacyCompoundHashtable.get(typepref) != null)
     	{
     		// ...now we found one so add it as a legacy compound
       	attachLegacyCompound(xgn) ;
       	report("<" + xgn.getName() + "> added as legacy compound") ;
     	}
     	else
     	{
     	// ... so don't add it as a legacy compound, add it as a new compound
    		executeImporter.addRootContentModel(_currentLegacyCompound,xgn) ;

    		// A new generic node dummy has now been added.
    		// We have to ensure that we do not process the child contents of this node.
    		// We keep track of dummy nodes added so far.
    		_processedDummyNodes.put(xgn.getName(),xgn) ;
    		report("<" + xgn.getName() + "> added from new generic nodes") ;
     	}
			}
      i ++ ;
    }

  } // end solve


  /**
   * Attribute counterpart of solve: unmatched legacy attributes are removed and unmatched new ones
   * are attached as new MRElements, keeping matched ones in place.
   */
  public void solveForAttributes()
  {
    if (_theGNSubseq == null || _theCompoundSubseq == null)
    {
      report("_theNewSubseq or _theOldSubseq is null.  No solution possible.");
      return ;
    }

    int i ;
    int j ;
    int k ;

    j = i = 0 ;

    String name, legacyAttTypeID, errorString;

    XMLAttDefType attDefType ;
    Element mrCompound ;

    report("\nRESOLVING:") ;

    for (k = 0; k < _theGNSubseq.size(); k ++)
    {
      name = (String)_theGNSubseq.get(k) ;
      legacyAttTypeID = (String)_theCompoundSubseq.get(k) ;

      for (; j < _v2.size(); j ++)
      {
        mrCompound = (Element)_v2.get(j) ;

        if (mrCompound.getAttribute("xmi.label").equals(legacyAttTypeID))
        {
          // Walk the new attributes up to the one matching this legacy attribute.
          for (; i < _v1.size(); i ++)
          {
            attDefType = (XMLAttDefType)_v1.get(i) ;

            if (attDefType.getName().equals(name))
            {
              i ++ ;
              break ;
            }

            // This attDefType was not to be found in the original compound.
            // Add as children the new MRCompounds representing this attribute.
            attachNewAttribute(attDefType) ;

            report("<" + attDefType.getName() + "> added from new generic nodes.") ;
          }

          errorString = "<" + mrCompound.getAttribute("xmi.label") + "> kept from legacy compound." ;
          report(errorString) ;

          j ++ ;
          break ;
        }

        report("<" + mrCompound.getAttribute("xmi.label") + "> removed from legacy compound.") ;
        removeAttribute(mrCompound) ;
      }
    }

    while (j < _v2.size())
    {
      mrCompound = (Element)_v2.get(j) ;

      errorString = "<" + mrCompound.getAttribute("xmi.label") + "> removed from legacy compound." ;
      report(errorString) ;

      removeAttribute(mrCompound) ;
      j ++ ;
    }

    while (i < _v1.size())
    {
      attDefType = (XMLAttDefType)_v1.get(i) ;

      attachNewAttribute(attDefType) ;

      report("<" + attDefType.getName() + "> added from new generic nodes.") ;

      i ++ ;
    }

  } // end solveForAttributes


  public void specifyProject()
  {
    _theProj = ((DevelopmentModel)executeModel).resolveReference(executeLaunchElement) ;

    executeImporter.specifyProject(_theProj) ;
    populateInitialCollections() ;
    executeImporter.setCollectionHT(_collectionHT) ;

  } // end specifyProject


  /**
   * Rewrites the composition value to "sequence" for XMLSeq types and to "choice" for all others.
   * It uses a cloned node passed to replace rather than editing in place.
   */
  public void updateSeqOrChoiceType()
  {
    if (_currentLegacyCompound == null || _currentNewGenericNode == null)
    {
      return;
    }
    // Only _cmType compounds carry a sequence or choice composition.
    String ss = _currentLegacyCompound.getAttribute("xmi.label") ;
    if (!ss.endsWith("_cmType"))
    {
      return;
    }
    String choiceType = "choice" ;

    XMLType xgt = _currentNewGenericNode.getType() ;

    if (xgt instanceof XMLSeq)
    {
      choiceType = "sequence";
    }


    Element cmto, chc;
    NodeList ns ;
    ns = _currentLegacyCompound.getElementsByTagName("MRCompound_typeComposition") ;

    if (ns.getLength() > 0)
    {
      cmto = (Element)ns.item(0) ;

      chc = (Element)cmto.cloneNode(true) ;

      if (chc != null)
      {
        chc.setAttribute("value",choiceType);
        ((BaseModel)_model).replace(cmto,chc) ;
      }
    }

  } // end updateSeqOrChoiceType


  /**
   * A message counts as valid only if its _type element is in the legacy MRMessage table, so
   * messages that do not already exist are never reimported.
   */
  public boolean validMessage(XMLType xt)
  {
    if (xt == null)
    {
      handleException(new Exception("Null parameter in MRDTDReimportAction::validMessage()")) ;
      return false ;
    }

    Element mrElement = (Element)_legacyMessageHashtable.get(new StringBuffer().append(xt.getName().replace('.','_')).append("_type").toString()) ;

    if (mrElement != null)
    {
      return true ; // true if the message appears in the selected interface
    }
    else
    {
      return false ;
    }

  } // end validMessage(XMLType)


  public boolean validMessage(String xtName)
  {
    if (xtName == null)
    {
      handleException(new Exception("Null parameter in MRDTDReimportAction::validMessage()")) ;
      return false ;
    }

    Element mrElement = (Element)_legacyMessageHashtable.get(new StringBuffer().append(xtName.replace('.','_')).append("_type").toString()) ;

    if (mrElement != null)
    {
      return true ; // true if the message appears in the selected interface
    }
    else
    {
      return false ;
    }

  } // end validMessage (String)


  public void viewNewCompounds()
  {
    report("New compounds:") ;
    _reportSpaces = 0 ;

    _processedCompounds = new Vector() ;

    String name;

    try
    {
      if (_initialMsgsToBeProcessed != null)
      {

        for (int i = 0; i < _initialMsgsToBeProcessed.size(); i ++)
        {

          name = ((XMLType)_initialMsgsToBeProcessed.elementAt(i)).getName() ;

          if (!onProcessedCompoundsList(name))
          {

            report(name) ;

            // some types get re-used so keep track of types we've processed
            _processedCompounds.add(name) ;

            XMLGenericNode xgn = getGenericNode(name) ;

            if (xgn != null)
            {
              viewNewCompounds(xgn.getChildren()) ;
            }
          }
        }
      }

    }
    catch (ToolsModelException tme)
    {
      throw new ToolsModelException(MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610")) ;
    }
    catch(Exception e)
    {
      System.out.println(e) ;
      e.printStackTrace();
    }

    report("End new compounds.") ;
    report("") ;

  }  // end viewNewCompounds


  public void viewNewCompounds(Vector children)
  {
    if (children == null)
    {
      return ;
    }

    try
    {

      _reportSpaces += 2 ;

      XMLGenericNode xgn ;
      String name ;

      for (int i = 0; i < children.size(); i ++)
      {
        xgn = (XMLGenericNode)children.elementAt(i) ;

        name = xgn.getName() ;

        if (!onProcessedCompoundsList(name))
        {
          report(createReportSpaces() + name) ;

          // some types get re-used so keep track of types we've processed
          _processedCompounds.add(name) ;

          viewNewCompounds(xgn.getChildren()) ;

          xgn = getGenericNode(name) ;

          if (xgn != null)
          {
            viewNewCompounds(xgn.getChildren()) ;
          }

        } // end if not yet processed
      } // end loop thru children

      _reportSpaces -= 2 ;

    }
    catch (ToolsModelException tme)
    {
      throw new ToolsModelException(MQAOAugmentorUtil.buildSimpleImporterToolsModelException("AQM_IMP_XML_7610")) ;
    }
    catch(Exception e)
    {
      System.out.println(e) ;
      e.printStackTrace();
    }

  } // end viewNewCompounds(Vector children)


  public void viewOldMRCompounds()
  {
    report("Old compounds:") ;

    for (Enumeration e2 = _legacyCompoundHashtable.elements(); e2.hasMoreElements();)
    {
      Element comp = (Element)e2.nextElement() ;

      report(comp.getAttribute("xmi.label")) ;

    } // end for all elements in legacy compound hashtable

    report("End old compounds.") ;
    report("") ;

  } // end viewOldMRCompounds


} // end  MRDTDReimportAction
