/*
 * Compares a newly imported OAG DTD with the legacy message model already present, and edits the
 * legacy structure of each message found on both sides to match. process() loads legacy compounds,
 * elements and messages into label-keyed hashtables, runs the inherited import, then walks each
 * overlapping message's compound tree depth first. For each new compound it lists the child
 * compounds on both sides and computes a memoized longest common subsequence of their labels.
 * solve() then keeps matched legacy members, deletes unmatched ones and attaches new ones through
 * the reimporter. The fields _v1, _v2, _v1Mult, _lengthArray and the current compound pair are
 * shared state rewritten for every compound, so the methods depend on the order in which the
 * driver calls them, and a change report is written to a text file throughout.
 */
package com.ibm.mqao.mqab.reimporters.oag;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.appextensions.ProgressInd;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.gui.xml.XMLImportDialog;
import com.ibm.mqao.mqab.importers.gui.xml.XMLReimportDialog;
import com.ibm.mqao.mqab.importers.model.IMMessageRoot;
import com.ibm.mqao.mqab.importers.model.IMModelRoot;
import com.ibm.mqao.mqab.importers.oag.MROAGDTDImportAction;
import com.ibm.mqao.mqab.importers.xml.MRDTDimport;
import com.ibm.mqao.mqab.importers.xml.XMLGenericNode;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLAttDefType;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLCardinality;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.mqao.mqab.reimporters.xml.XMLReimportActionCommon;

import java.awt.Frame;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * MROAGDTDReimportAction reimports OAG DTDs over legacy messages.
 * 
 */
public class MROAGDTDReimportAction extends MROAGDTDImportAction implements XMLReimportActionCommon
{
  /**
   * Legacy compounds keyed by xmi.label, in forms such as name_cmType or name_type; process()
   * fills this table before the inherited import runs.
   */
  protected Hashtable _oldCompounds = new Hashtable();
  /**
   * Legacy elements by label; the attach methods look them up by a compound's name with its type
   * suffix removed.
   */
  protected Hashtable _oldElements  = new Hashtable();
  /**
   * Legacy messages by label in the form name_type; only new messages whose label is a key here
   * are reconciled.
   */
  protected Hashtable _legacyMessageHashtable = new Hashtable();
  /**
   * Selects the attribute path instead of the compound path in processNewCompounds, calculateLCS,
   * the subsequence walk and the solve step.
   */
  protected boolean   _doingAttributes        = false;

  /**
   * Names already reconciled in the current pass: message names at the top level and compound
   * labels further down; it also stops recursion from revisiting a compound.
   */
  protected HashMap _processedCompounds = new HashMap();
  /**
   * Reimported messages that also exist on the legacy side, keyed by label; process() builds the
   * New side of the comparison from it.
   */
  protected HashMap _newMessages        = new HashMap();

  /**
   * The compound pair being reconciled, set by processANewCompound or processANewAttribute and
   * read by the attach, remove, refresh and update methods.
   */
  protected Element _currentNewCompound;
  protected Element _currentOldCompound;

  /**
   * New-side children of the current compound; solve() indexes them with j.
   */
  protected Vector         _v1 = new Vector();
  /**
   * Runs parallel to _v1: it first holds the MRTypeMember each child came from, then, after
   * getACompound_sChildMultiplicity, one XMLCardinality per child.
   */
  protected Vector     _v1Mult = new Vector();
  /**
   * Legacy-side children of the current compound; solve() indexes them with i.
   */
  protected Vector         _v2 = new Vector();
  /**
   * Used only in the size report: element labels reached on the new side and resolved elements on
   * the legacy side.
   */
  protected Vector     _v1Elem = new Vector();
  protected Vector     _v2Elem = new Vector();

  /**
   * LCS memo table of |_v1| by |_v2| cells, where -1 means not yet computed; cell [i][j] holds the
   * LCS length of the suffixes that start at i and j.
   */
  protected int   _lengthArray[][];

  /**
   * Matched elements keyed by label, new side and legacy side.
   */
  protected Hashtable _theNewSubseq = new Hashtable ();
  protected Hashtable _theOldSubseq = new Hashtable ();
  /**
   * Matched labels in subsequence order; both vectors hold the same labels, and solve() walks them
   * as anchors.
   */
  protected Vector _theCompoundSubseq = new Vector();
  protected Vector _theGNSubseq       = new Vector();


  /**
   * The constructor for MROAGDTDReimportAction.
   */
  public MROAGDTDReimportAction()
  {
    super();

    try
    {
      // The report goes to a fixed file name relative to the working directory, the same name
      // getReimportReportName returns. If opening fails, the exception goes to handleException and
      // _changeReport is not assigned; process() checks it for null before flushing and closing
      // it.
      _changeReport = new PrintWriter(new FileWriter("OAGReimportReport.txt"));
    }
    catch (Exception e)
    {
    	handleException(e);
    }
  }

  /**
   * DTDImportFactory
   *
   * <p>Returns a dtd re-importer.
   *
   */
  public MRDTDimport DTDImportFactory(
    DevelopmentModel model,
    Element          launchElement )
  {
    // The attach methods cast executeImporter to MROAGDTDreimport, which holds when the importer
    // was produced by this factory.
    return new MROAGDTDreimport(model, launchElement);
  }

  /**
   * XMLImportDialogFactory - Returns a new XMLReimportDialog object.
   *
   */
  public XMLImportDialog XMLImportDialogFactory()
  {
    return new XMLReimportDialog(this);
  }

   /**
    * Adds a legacy compound as the child of an MRTypeMember.
    */
	public void attachLegacyCompound( Element newCompound )
	{
		// Null input is reported and ignored. Otherwise the method acts only when the current new
		// compound's label is also a legacy compound label, because a legacy parent must exist to
		// attach under.
		if (newCompound == null)
		{
	        handleException(new Exception("Null arguments in " +
	        		"MROAGDTDReimportAction::attachLegacyCompound()"));
			return;
		}

	    String currentCompoundName =
	        _currentNewCompound.getAttribute("xmi.label");

	    if (_oldCompounds.get(currentCompoundName) == null)
	    {
	      return;
	    }

		// The legacy element name comes from the compound label: dots become underscores and one
		// trailing _type or _cmType is removed. For example, Order.Line_cmType becomes Order_Line,
		// which is then looked up in _oldElements.
		String legacyCompName =
			newCompound.getAttribute("xmi.label").replace('.', '_');

		if (legacyCompName.endsWith("_type"))
		    legacyCompName = legacyCompName.substring(0,
		           legacyCompName.length() - "_type".length());
		else if (legacyCompName.endsWith("_cmType"))
		    legacyCompName = legacyCompName.substring(0,
		           legacyCompName.length() - "_cmType".length());

		Element legacyElement = (Element)_oldElements.get(legacyCompName);

		// A missing legacy element is reported and nothing is attached.
		if (legacyElement == null)
		{
	        handleException(new Exception("Element not found in " +
	        		"MRDTDReimportAction::attachLegacyCompound()"));
		    return;
		}

		((MROAGDTDreimport)executeImporter).addTypeMemberGroup(legacyElement,
				        _currentOldCompound, _currentNewCompound);
	}

	/**
	 * Does the same lookup as the one-argument form but forwards nextCompound to the four-argument
	 * addTypeMemberGroup. solve() calls this form and passes the legacy entry matched next in the
	 * subsequence; both arguments must be non-null.
	 */
	public void attachLegacyCompound( Element compound, Element nextCompound )
	{
		if (compound == null || nextCompound == null)
		{
	        handleException(new Exception("Null arguments in " +
	        			"MROAGDTDReimportAction::attachLegacyCompound()"));

			return;
		}

	    String currentCompoundName =
	        _currentNewCompound.getAttribute("xmi.label");

	    if (_oldCompounds.get(currentCompoundName) == null)
	    {
	      return;
	    }

				// Uses the same suffix stripping as the one-argument form, so Order.Line_type and
				// Order.Line_cmType both resolve to the element Order_Line.
				String legacyCompName =
						compound.getAttribute("xmi.label").replace('.', '_');

				if (legacyCompName.endsWith("_type"))
				    legacyCompName = legacyCompName.substring(0,
				           legacyCompName.length() - "_type".length());
				else if (legacyCompName.endsWith("_cmType"))
				    legacyCompName = legacyCompName.substring(0,
				           legacyCompName.length() - "_cmType".length());

				Element legacyElement = (Element)_oldElements.get(legacyCompName);

				if (legacyElement == null)
				{
			        handleException(new Exception("Element not found in " +
			        		"MRDTDReimportAction::attachLegacyCompound()"));
					return;
				}

				((MROAGDTDreimport)executeImporter).addTypeMemberGroup(legacyElement,
						_currentOldCompound, _currentNewCompound, nextCompound);
	}

	/**
	 * Copies a new attribute into the legacy compound's attribute group. It proceeds only when the
	 * current legacy compound's label ends in _type. It then takes the first MRTypeMember whose
	 * label ends in _attType, resolves that member's first MRCompoundRef, and adds a deep clone of
	 * newElement under the resolved compound. The new element itself stays where it was.
	 */
	protected Element attachNewAttribute( Element newElement )
	{
		if (newElement == null)
		{
	        handleException(new Exception("Null element in " +
	        		"MROAGDTDReimportAction::attachNewAttribute()"));
			return null;
		}

		String currentCompoundName =
		        _currentOldCompound.getAttribute("xmi.label");

		if (currentCompoundName.endsWith("_type") == false)
			return null;   //bail if it's not an attribute!

	    String newAttribute = newElement.getAttribute( "xmi.label" );
	    String elementName  = newElement.getNodeName();

	    new StringBuffer("NodeName: <").append(elementName).append(">,  Name:<")
	      .append(newAttribute).append(">").toString();

	    String currentTag    = "MRTypeMember";
	    String nextTag       = "";
	    boolean foundIt      = false;
	    // getElementsByTagName returns every descendant in document order, so nested MRTypeMember
	    // elements are searched as well as direct children.
	    NodeList  childNodes = _currentOldCompound.getElementsByTagName(currentTag);
	    Element currentNode       = null;

	    for (int k = 0; k < childNodes.getLength(); k++)
	    {
	      currentNode = (Element)childNodes.item(k);
	      nextTag     = currentNode.getAttribute("xmi.label");

	      if (nextTag.endsWith("_attType"))
	      {
	          foundIt = true;
	          break;
	      }
	    }

	    // foundIt covers the case where the loop ended without a match; in that case currentNode
	    // still holds the last member inspected.
	    if (foundIt == false || currentNode == null)
		  return null;

	    NodeList currentCompoundList = currentNode.getElementsByTagName("MRCompoundRef");

	    Element oldCompoundRefNode = (Element)currentCompoundList.item(0);
	    Element r_compound = ((BaseModel)_model).resolveReference(oldCompoundRefNode);

	    if (r_compound == null)
	      return null;

	    // cloneNode(true) copies the whole subtree, so the legacy model receives its own nodes
	    // instead of the new model's.
	    Element newNode = (Element)newElement.cloneNode(true);
	    ((BaseModel)_model).add(r_compound, newNode);

	    return null;
	}

	/**
	 * attachNewCompound
	 *
	 * <p>Adds a new compound as the child of an MRTypeMember.
	 *
	 */
	public void attachNewCompound(Element newCompound)
	{
		// Requires a legacy compound with the same label as the current new compound. The name of
		// newCompound, with dots replaced and one _type or _cmType suffix removed, is searched
		// among the MRTypeMember labels inside the _cmType counterpart of the current new
		// compound. The first matching member's target is resolved and handed to
		// addTypeMemberGroup.
		if (newCompound == null)
		{
	        handleException(new Exception("Null arguments in " +
	        		"MROAGDTDReimportAction::attachNewCompound()"));
			return;
		}

	    String currentCompoundName =
	        _currentNewCompound.getAttribute("xmi.label");

	    if (_oldCompounds.get(currentCompoundName) == null)
	    {
	      return;
	    }

	    String newCompName =
	        newCompound.getAttribute("xmi.label").replace('.', '_');

	    if (newCompName.endsWith("_type"))
	      newCompName = newCompName.substring(0,
	    					  newCompName.length() - "_type".length());
	    else if (newCompName.endsWith("_cmType"))
	      newCompName = newCompName.substring(0,
	    					  newCompName.length() - "_cmType".length());

		String previousCompoundName =
		    _currentNewCompound.getAttribute("xmi.label");

		// get_cmTypeFrom_type gives the _cmType counterpart of the current new compound; without
		// it there is no member list to search, so the call is reported and abandoned.
		Element oldNode = get_cmTypeFrom_type(_currentNewCompound);

		if (oldNode == null)
		{
		        handleException(new Exception("Null _cmType in " +
		        		"MROAGDTDReimportAction::attachNewCompound()"));
			return;
		}

		NodeList childNodes = oldNode.getElementsByTagName("MRTypeMember");

		String currentCompName    = null;
		Element oldCompound  = null;

		for (int k = 0; k < childNodes.getLength(); k++)
		{
		  oldCompound = (Element)childNodes.item(k);
		  currentCompName = oldCompound.getAttribute("xmi.label");

		  // A null label ends the search at once with no result.
		  if (currentCompName == null)
		  {
		    oldCompound = null;
		    break;
		  }

		  // On a name match an element reference is preferred over a compound reference; a member
		  // that has neither counts as not found.
		  if (newCompName.equals(currentCompName))
		  {
		    NodeList children = oldCompound.getElementsByTagName("MRElementRef");

		    if (children.getLength() == 0)
			      children = oldCompound.getElementsByTagName("MRCompoundRef");

		    if (children.getLength() != 0)
			      oldCompound = ((BaseModel)_model).resolveReference(
			        				(Element)children.item(0));
		    else
			      oldCompound = null;

		    break;
		  }

		  // Clearing oldCompound on every miss means a loop that finishes without a match leaves
		  // it null for the check below.
		  oldCompound = null;
		}

		if (oldCompound == null)
		{
	        handleException(new Exception("Element not found in " +
	        			"MRDTDReimportAction::attachNewCompound()"));
			return;
		}

		((MROAGDTDreimport) executeImporter).addTypeMemberGroup(oldCompound,
				_currentOldCompound, _currentNewCompound);
	}

	/**
	 * Counterpart of attachNewCompound(Element) with the same search, but it forwards nextCompound
	 * to addTypeMemberGroup. solve() calls it for new entries that fall before a matched legacy
	 * entry.
	 */
	public void attachNewCompound( Element compound, Element nextCompound )
	{
					if (compound == null || nextCompound == null)
					{
				        handleException(new Exception("Null arguments in " +
				        		"MROAGDTDReimportAction::attachNewCompound()"));
						return;
					}

				    String currentCompoundName =
				        _currentNewCompound.getAttribute("xmi.label");

				    if (_oldCompounds.get(currentCompoundName) == null)
				    {
				      return;
				    }

	        // For example, a compound labelled Order.Line_cmType is searched for as a type member
	        // labelled Order_Line.
	        String newCompName =
	            compound.getAttribute("xmi.label").replace('.', '_');

	        if (newCompName.endsWith("_type"))
	          newCompName = newCompName.substring(0,
	    					         newCompName.length() - "_type".length());
	        else if (newCompName.endsWith("_cmType"))
	          newCompName = newCompName.substring(0,
	    					        newCompName.length() - "_cmType".length());

			String previousCompoundName =
						    _currentNewCompound.getAttribute("xmi.label");

			Element oldNode = get_cmTypeFrom_type(_currentNewCompound);

			if (oldNode == null)
			{
			        handleException(new Exception("Null _cmType in " +
			        			"MROAGDTDReimportAction::attachNewCompound()"));
				return;
			}

			NodeList childNodes = oldNode.getElementsByTagName("MRTypeMember");

			String currentCompName    = null;
			Element oldCompound  = null;

			for (int k = 0; k < childNodes.getLength(); k++)
			{
			  oldCompound = (Element)childNodes.item(k);
			  currentCompName = oldCompound.getAttribute("xmi.label");

			  if (currentCompName == null)
			  {
			   oldCompound = null;
			   break;
			  }

			  if (newCompName.equals(currentCompName))
			  {
			    NodeList children = oldCompound.getElementsByTagName(
			    						"MRElementRef");

			    if (children.getLength() == 0)
			      children = oldCompound.getElementsByTagName(
														"MRCompoundRef");

			    if (children.getLength() != 0)
			      oldCompound = ((BaseModel)_model).resolveReference((Element)children
					.item(0));
			    else
			      oldCompound = null;

			    break;
			  }

			  oldCompound = null;
			}

			if (oldCompound == null)
			{
		        handleException(new Exception("Element not found in " +
		        		"MRDTDReimportAction::attachNewCompound()"));
				return;
			}

			((MROAGDTDreimport) executeImporter).addTypeMemberGroup(oldCompound,
				_currentOldCompound, _currentNewCompound, nextCompound);
	}

	/**
	 * Writes the legacy and reimported message names to the report and fills _newMessages. An
	 * added message is kept only if its label is also a legacy key; for example, an added
	 * Order_Create_type is kept only when the legacy side had Order_Create_type. The method
	 * returns false only when the importer has no added-message vector, and process() then skips
	 * the comparison; an empty vector still returns true.
	 */
	public boolean buildNewMsgsHashMapAndReport()
	{
		Vector addedMsgs = executeImporter.getAddedMsgs();

		if (addedMsgs == null)
		    return false;

		report( "" );
		report( "Old reimported messages. . .:" );

		// Hashtable key enumeration has no defined order, so the order of this listing can vary
		// between runs.
		Enumeration k = _legacyMessageHashtable.keys();

		while (k.hasMoreElements())
		    report((String)k.nextElement());

		report( "" );
		report( "New reimported messages. . .:" );

		if (addedMsgs.size() != 0)
		{
		    Element     currentMessage = null;
		    String currentLabel  = null;

		    for (int i = 0; i < addedMsgs.size(); i++)
		    {
		        currentMessage = (Element)addedMsgs.get(i);
		        currentLabel   = currentMessage.getAttribute("xmi.label");

		        if (_legacyMessageHashtable.get( currentLabel ) != null)
		        {
		            report("Reimported message:    <" + currentLabel + ">");
		            _newMessages.put(currentLabel, currentMessage);
		        }
		    }
		}
		else
		{
		    report("No new messages!");
		}

		report("***  End new reimported messages  ***");

		return true;
	}

	/**
	 * calculateActualSubseq()
	 */
	protected void calculateActualSubseq()
	{
		// Recovers one longest common subsequence from the filled _lengthArray by walking from
		// (0,0). Equal labels are recorded and both indices advance; otherwise the side whose skip
		// keeps the larger table value advances, with i preferred on ties. When one side is at its
		// last entry, the other index moves instead. For new [A,B,C] and legacy [A,C]: A matches,
		// at B against C the index i advances because j is last, then C matches, giving [A,C].
		int i = 0;
		int j = 0;

		while ( i < _v1.size() && j < _v2.size() )
		{
		    Element currentElement1 = (Element)_v1.elementAt(i);
		    Element currentElement2 = (Element)_v2.elementAt(j);

		    String currentLabel2 = currentElement2.getAttribute("xmi.label");
		    String currentValue1 = currentElement1.getAttribute("xmi.label");

		    // A null label stops the walk and keeps whatever was recorded up to that point.
		    if (currentValue1 == null || currentLabel2 == null)
		    {
            handleException(new Exception("Null name in " +
            		"MRDTDReimportAction::calculateActualSubseq()"));
		        return;
		    }

		    // The label-keyed hashtables map each matched name to its element on each side; a
		    // duplicate label overwrites the earlier entry, while the vectors keep every match.
		    if ( currentValue1.equals( currentLabel2 ) )
		    {
		        _theGNSubseq.add(currentValue1);
		        _theCompoundSubseq.add(currentLabel2);

		        _theNewSubseq.put(currentValue1, currentElement1);
		        _theOldSubseq.put(currentLabel2, currentElement2);

		        ++i;
		        ++j;
		        continue;
		    }

		    else
		    {
		        // terminating case - no more elements to inspect
		        if ((i+1) >= _v1.size() && (j+1) >= _v2.size() )
		        {
			          break;
		        }
		        // lengthArray[i+1][j] Case
		        else if ((i+1) >= _v1.size() )
		        {
			          ++j;
			          continue;
		        }
		        // lengthArray[i][j+1] Case
		        else if ((j+1) >= _v2.size() )
		        {
			          ++i;
			          continue;
		        }
		        else
		        {
			      // Each neighbouring cell holds the LCS length left after skipping one side, so
			      // moving toward the larger value keeps the walk on an optimal path.
			      if (_lengthArray[i+1][j] >= _lengthArray[i][j+1])
			      {
			          ++i;
			      }
			      else
			      {
			          ++j;
			      }
		        }
		    }
		}
	}

	protected void calculateAttributeSubseq()
	{
	    // Walks the table the same way as calculateActualSubseq and is used when _doingAttributes
	    // is set; here a null label counts as a non-match instead of stopping the walk.
	    int i = 0;
	    int j = 0;

	    while ( i < _v1.size() && j < _v2.size() )
	    {
	        boolean matchFound = false;

	        Element currentElement1 = (Element)_v1.elementAt(i);
	        Element currentElement2 = (Element)_v2.elementAt(j);

	        String currentValue1 = currentElement1.getAttribute("xmi.label");
	        String currentLabel2 = currentElement2.getAttribute("xmi.label");

	        if (currentValue1 != null && currentLabel2 != null)
	        {
	            if ( currentValue1.equals( currentLabel2 ) )
	                matchFound = true;
	        }

	        if ( matchFound )
	        {
	            _theGNSubseq.add(currentValue1);
	            _theCompoundSubseq.add(currentLabel2);

	            _theNewSubseq.put(currentValue1, currentElement1);
	            _theOldSubseq.put(currentLabel2, currentElement2);

	            ++i;
	            ++j;

	            continue;
	        }
	        else
	        {
	            // terminating case - no more elements to inspect
	            if ((i+1) >= _v1.size() && (j+1) >= _v2.size() )
	            {
		              break;
	            }
	            // lengthArray[i+1][j] Case
	            else if ((i+1) >= _v1.size() )
	            {
		              ++j;
		              continue;
	            }
	            // lengthArray[i][j+1] Case
	            else if ((j+1) >= _v2.size() )
	            {
		              ++i;
		              continue;
	            }
	            else
	            {
	                if (_lengthArray[i+1][j] >= _lengthArray[i][j+1])
	                {
	                    ++i;
	                }
	                else
	                {
	                    ++j;
	                }
	            }
	        }
	    }
	}

	/**
	 * calculateLCS
	 */
	protected int calculateLCS(int i, int j)
	{
	    // Memoized recursion for the LCS length of _v1 from i and _v2 from j. Indices past either
	    // end yield 0, and a cell still at -1 is computed once and stored. A match adds 1 to the
	    // diagonal result; otherwise the cell takes the larger of skipping either side. For labels
	    // [A,B] and [B]: (0,0) does not match, (1,0) matches and gives 1+0, (0,1) is past the end
	    // and gives 0, so (0,0) becomes 1.
	    if ( ((i < _v1.size()) == false) || ((j < _v2.size()) == false) )
	    {
	      return 0;
	    }

	    if (_lengthArray[i][j] < 0)
	    {
	        // check to see if the names are the same

	        boolean matchFound = false;

	        String currentValue1 = null;
	        String currentLabel2 = null;

			Element currentElement2 = (Element)_v2.elementAt(j);

	        // In attribute mode, entries match on equal labels. In compound mode the decision goes
	        // to namesAreSame(i, j), which is consulted only when both labels are non-null.
	        if (_doingAttributes)
	        {
	            currentLabel2   = currentElement2.getAttribute("xmi.label");
	            Element currentElement1 = (Element)_v1.elementAt(i);
	            currentValue1   = currentElement1.getAttribute("xmi.label");

	            if (currentValue1 != null && currentLabel2 != null)
	            {
	                if ( currentValue1.equals( currentLabel2 ) )
	                    matchFound = true;
	            }
	        }
	        else
	        {
				Element currentElement1 = (Element)_v1.elementAt(i);

	            currentValue1   = currentElement1.getAttribute("xmi.label");
	            currentLabel2   = currentElement2.getAttribute("xmi.label");

	            if (currentValue1 != null && currentLabel2 != null)
	            {
	                matchFound = namesAreSame(i, j);
	            }
	        }

	        if ( matchFound )
	        {
	            _lengthArray[i][j] = 1 + calculateLCS( i+1, j+1 );
	        }
	        else
	        {
	            int skipi = calculateLCS( i+1, j );
	            int skipj = calculateLCS( i, j+1 );

	            _lengthArray[i][j] = skipi > skipj ? skipi : skipj;
	        }
		}

		return _lengthArray[i][j];
	}

	/**
	 * calculateLCSDriver()
	 */
	public int calculateLCSDriver()
	{
	    // Runs one reconciliation for the current compound pair. It resets the subsequence
	    // outputs, sizes _lengthArray to |_v1| by |_v2| filled with -1, computes the LCS length
	    // and extracts the subsequence. For compounds it also copies multiplicity and composition
	    // from the new _cmType to the legacy one, then checks out the legacy compound and applies
	    // the solve step. Empty vectors give a zero-size table and an LCS of 0, so every legacy
	    // entry is removed and every new entry attached. The return value is always 0.
	    int i = 0;
	    int j = 0;

	    // Null vectors are replaced by empty ones so the size() calls below have something to
	    // count.
	    if (_v1 == null)
	        _v1 = new Vector();

	    if (_v1Mult == null)
	        _v1Mult = new Vector();

	    if (_v2 == null)
	        _v2 = new Vector();

    	if (_v1Elem == null)
	        _v1Elem = new Vector();

    	if (_v2Elem == null)
	        _v2Elem = new Vector();

	    _theGNSubseq         = new Vector();
	    _theCompoundSubseq   = new Vector();

	    _theNewSubseq        = new Hashtable();
	    _theOldSubseq        = new Hashtable();

	    _lengthArray         = new int[ _v1.size() ][ _v2.size() ];

	    for (i = 0; i < _v1.size(); i++)
	    {
	        for (j = 0; j < _v2.size(); j++)
	        {
	            _lengthArray[i][j] = -1;
	        }
	    }

	    int lengthLCS = calculateLCS( 0, 0 );

	    report("Longest Common Subsequence length = <" + lengthLCS + ">");

	    if (_doingAttributes)
	        calculateAttributeSubseq();
	    else
	        calculateActualSubseq();

	    report("Longest Common Subsequence (GN): <" + _theGNSubseq + ">\n");
	    report("Longest Common Subsequence (MRCompound): <" + _theCompoundSubseq + ">\n");

	    // The multiplicity and sequence-or-choice updates apply only to compounds; attribute runs
	    // skip them.
	    if (_doingAttributes == false)
	    {
	        update_cmTypeMult();
	        updateSeqOrChoiceType();
	    }

	    // Any failure while checking out the legacy compound is discarded, so the solve step runs
	    // whether or not the checkout succeeded.
	    try {
	    if (_currentOldCompound != null)
	        ((BaseModel)_model).checkout(
	       			((BaseModel)_model).createReference(_currentOldCompound));
	    } catch (Throwable t) {
	    }

	    if (_doingAttributes)
	        solveForAttributes();
	    else
	        solve();

	    return 0;
	}

	/**
	 * getACompound_sChildCompounds
	 *
	 * <p>Returns a vector of XML compounds beneath the current compound.
	 *
	 */
	protected Vector getACompound_sChildCompounds(Element compound)
	{
		// Lists the compounds beneath a compound and, in step with them, records in _v1Mult the
		// MRTypeMember each came from, so index k of the result and of _v1Mult describe the same
		// child. _v1Mult is reset on entry, including in each recursive call, which is why
		// getACompound_sChildMultiplicity has to be called right after this method.
		_v1Mult = new Vector();

	    if (compound == null)
	    {
	        String msg = new String("Null parameter passed to ");
	        handleException(new Exception(msg + 
	        		"MRDTDImportAction::getACompound_sChildCompounds()"));
	        return null;
	    }
	    
	    Vector childCompounds = new Vector();

	    Element currentNode = compound;
	    String currentTag = currentNode.getNodeName();

	    // A compound reference is resolved first; any other tag, or an empty tag or label, yields
	    // an empty vector.
	    if (currentTag == null || "".equals(currentTag))
	    	return childCompounds;   //returns empty Vector

	    if (currentTag.equals("MRCompound"))
	    {
	    }
	    else if (currentTag.equals("MRCompoundRef"))
	    {
	      currentNode = ((BaseModel)_model).resolveReference(currentNode);
	    }
	    else
	    {
	    	  return childCompounds;
	    }

	    boolean isTypeCompound = false;

	    String currentValue = currentNode.getAttribute("xmi.label");

	    if (currentValue == null || "".equals(currentValue))
	    	return childCompounds;   //returns empty Vector

	    // A compound labelled with the _type suffix acts as a wrapper. At its first non-attribute
	    // member that reaches a compound, the method returns that compound's children instead, so
	    // X_type yields the children of whatever its member points to.
	    if (currentValue.endsWith("_type"))
	        isTypeCompound = true;

	    NodeList childNodes = currentNode.getElementsByTagName("MRTypeMember");

	    if (childNodes == null)
	    	return childCompounds;   //returns empty Vector

	    for (int k = 0; k < childNodes.getLength(); k++)
	    {
	        Element     childCompound = null;
	        currentNode                   = (Element)childNodes.item(k);

	        currentValue = currentNode.getAttribute( "xmi.label" );

	        if (currentValue == null || "".equals(currentValue))
	        	continue;
	           
	        // Attribute group members are left to the attribute pass.
	        if (currentValue.endsWith("_attType"))
	        	continue;

	        NodeList currentCompoundList =
	          currentNode.getElementsByTagName("MRCompoundRef");

	        // A member either references a compound directly, or references an element whose first
	        // MRCompoundRef gives the compound. A member whose element has no compound is skipped
	        // after the element's label has been recorded.
	        if (currentCompoundList != null
	           && currentCompoundList.getLength() != 0)
	        {
	            Element currentCompoundRef = (Element)currentCompoundList.item(0);

	            Element currentCompound =
	              ((BaseModel)_model).resolveReference(currentCompoundRef);

	            if (isTypeCompound)
	            {
	                  return getACompound_sChildCompounds( currentCompound );
	            }
	            else
	            {
								childCompound = currentCompound;

	                childCompounds.add(childCompound);
	                _v1Mult.add(currentNode);
	            }
	        }
	        else
	        {
	            NodeList currentElementList =
	                              currentNode.getElementsByTagName("MRElementRef");

	            if (currentElementList != null &&
	                         currentElementList.getLength() != 0)
	            {
	                Element currentElementRef =
	                    (Element)currentElementList.item(0);

	                Element currentElement =
                                 ((BaseModel)_model).resolveReference(currentElementRef);

	                String nameRoot = currentElement.getAttribute( "xmi.label" );

	                // _v1Elem is only counted in the size report.
	                _v1Elem.add(nameRoot);

	                NodeList compoundList =
	                    currentElement.getElementsByTagName("MRCompoundRef");

	                if (compoundList == null ||
                                 compoundList.getLength() == 0)
	                    continue;

	                Element newElement = (Element) compoundList.item(0);

	                Element newPassedInCompound = ((BaseModel)_model).resolveReference(
                                                           newElement);

	                if (isTypeCompound)
	                {
						return getACompound_sChildCompounds( newPassedInCompound );
	                }

					childCompounds.add( newPassedInCompound );
					_v1Mult.add(currentNode);
	            }
	        }
	    }

	    return childCompounds;
	}

	/**
	 * getACompound_sChildMultiplicity
	 *
	 * <p>Called by processANewCompound to get a vector of XMLCardinalities
	 * that corresponds to the compounds in the vector returned by
	 * getACompound_sChildCompounds.
	 *
	 */
	protected Vector getACompound_sChildMultiplicity()
	{
	    // Converts each type member in _v1Mult into an XMLCardinality from its minOccurs and
	    // repeatInd values, keeping the same index order. A member without those sub-elements
	    // contributes empty strings. Three combinations (minOccurs 0 with repeatInd false, 0 with
	    // true, 1 with true) set specific bounds values. Any other combination, such as minOccurs
	    // 1 with repeatInd false, adds a cardinality left at its defaults.
	    Vector returnVector = new Vector();

	    for (int i=0; i < _v1Mult.size(); i++)
	    {
	        Element currentTypeMember = (Element)_v1Mult.get(i);

	        XMLCardinality whatWeKnow = new XMLCardinality();

	        NodeList lowerBound = currentTypeMember.getElementsByTagName(
	            "MRTypeMember_minOccurs");

	        String lowerBoundStr = "";
	        String upperBoundStr = "";

	        // Only the first matching descendant of each kind is read.
	        if (lowerBound.getLength() > 0)
	        {
	            Element lowerBoundElement = (Element)lowerBound.item(0);
	            lowerBoundStr = lowerBoundElement.getAttribute("value");
	        }

	        NodeList upperBound = currentTypeMember.getElementsByTagName(
	            "MRTypeMember_repeatInd");

	        if (upperBound.getLength() > 0)
	        {
	            Element upperBoundElement = (Element)upperBound.item(0);
	            upperBoundStr = upperBoundElement.getAttribute("value");
	        }

	        if (lowerBoundStr != null && upperBoundStr != null)
	        {
	            // toLowerCase makes the repeatInd comparison case-insensitive, so TRUE and true
	            // are treated alike.
	            if (lowerBoundStr.equals("0") && upperBoundStr.toLowerCase().equals("false"))
	                whatWeKnow.setBounds(63);
	            // 0,1
	            else if (lowerBoundStr.equals("0") && upperBoundStr.toLowerCase().equals("true"))
	                whatWeKnow.setBounds(42);
	            // 0,N
	            else if (lowerBoundStr.equals("1") && upperBoundStr.toLowerCase().equals("true"))
	                whatWeKnow.setBounds(43); // 1,N

	            returnVector.add(whatWeKnow);
	        }
	        else
	        {
	            returnVector.add(whatWeKnow);    //add an empty one if we don't know who they are!
	        }
	    }

	    return returnVector;
	}

	protected Vector getACompound_sChildMultiplicity(Element compound, Vector cmRepeats)
	{
		Vector returnVector = new Vector();

	    for(int i = 0; i < _v1Mult.size(); i++)
	    {
	        Element currentTypeMember = (Element)_v1Mult.get(i);
	    }

	    return returnVector;
	}

	/**
	 * getChildrenOfLegacyCompound
	 */
	protected Vector getChildrenOfLegacyCompound(Element compound)
	{

		// Builds the legacy child list. For each MRTypeMember it finds the compound reached either
		// by a direct MRCompoundRef or through a referenced element's first MRCompoundRef. That
		// compound is kept only if its label is a key in _oldCompounds. Resolved elements are also
		// appended to _v2Elem, and each label reached is written to the report. A null compound
		// gives an empty vector.
		if (compound == null)
			return new Vector();

	    Vector    childCompounds  = new Vector();
	    NodeList childNodes       = compound.getElementsByTagName("MRTypeMember");
	    String   compoundName     = compound.getAttribute("xmi.label");
	    String   currentValue     = "";

	    report( "Children of mrcompound: <" + compoundName + ">:");

	    for (int k = 0; k < childNodes.getLength(); k++)
	    {
	        Element currentNode         = (Element)childNodes.item(k);

	        NodeList currentCompoundList =
	          currentNode.getElementsByTagName("MRCompoundRef");

	        // A direct compound reference takes precedence; the element route is tried only when
	        // the member has none.
	        if (currentCompoundList == null ||
			        currentCompoundList.getLength() == 0)
	        {
	            currentCompoundList =
	                currentNode.getElementsByTagName("MRElementRef");

	            if (currentCompoundList == null || currentCompoundList.getLength() == 0)
	                continue;

	            Element currentCompoundRef = (Element)currentCompoundList.item(0);

	            Element currentElement = ((BaseModel)_model).resolveReference(
			                                                    currentCompoundRef);

	            if (currentElement == null)
	                continue;

	            _v2Elem.add(currentElement);

	            currentCompoundList =
	                currentElement.getElementsByTagName("MRCompoundRef");

	            if (currentCompoundList == null ||
			            currentCompoundList.getLength() == 0)
	                continue;
	        }

				Element currentCompoundRef = (Element)currentCompoundList.item(0);
				Element currentCompound    = ((BaseModel)_model).resolveReference(
                                                currentCompoundRef);

				currentValue = currentCompound.getAttribute("xmi.label");
				report( "<" + currentValue + ">");

				// The stored element is the one that _oldCompounds holds for that label, so
				// solve() compares and deletes by the legacy table's entry.
				Element legacyNode = (Element)_oldCompounds.get(currentValue);

				if (legacyNode != null)
				{
				    childCompounds.add(legacyNode);
				}
	    }

	    return childCompounds;
	}

	public Element getMsg(String msgName)
	{
		// Delegates to the inherited lookup; getNewMessage below does its own search by label
		// form.
		return getMsgFromAddedMsgs(msgName);
	}

	/**
	 * Returns a new message matching the passed identifier.
	 *
	 * <p>If the message was not reimported, returns null.
	 */
	public Element getNewMessage(String msgName)
	{
	    // Converts the message name to the label form used for added messages, so Order.Create
	    // becomes Order_Create_type. It then returns the first added message with exactly that
	    // label, found by a linear scan. A null name is reported and gives null.
	    if (msgName == null)
	    {
            handleException(new Exception("Null parameter in " +
      		"MRDTDReimportAction::getNewMessage()"));
	    	return null;
	    }

			msgName = msgName.replace('.', '_');

	    msgName = msgName + "_type";

	    Vector addedMsgs = executeImporter.getAddedMsgs();

	    Element currentNode       = null;
	    String currentNodeLabel = "";

	    for (int i = 0; i < addedMsgs.size(); i++)
	    {
	        currentNode       = (Element)addedMsgs.get(i);
	        currentNodeLabel = currentNode.getAttribute("xmi.label");

	        if (currentNodeLabel != null)
	        {
	            if (currentNodeLabel.equals(msgName))
	            {
	                return currentNode;
	            }
	        }
	    }

	    return null;
	}

	public String getReimportReportName()
	{
		// Matches the file name the constructor opens for the report.
		return "OAGReimportReport.txt";
	}

	/**
	 * initialize the import action
	 *
	 * @param parent
	 */
	public void initialize(Frame parent)
	{
	    // Sets _maxLength, loads the XML importer message bundle and prepares the progress display
	    // on the parent frame. ResourceBundle.getBundle throws MissingResourceException if the
	    // bundle cannot be found.
	    _maxLength = 25;
	    setMessages(
	      ResourceBundle.getBundle(
	      "com.ibm.mqao.mqab.importers.xml.XMLImporterMessages") );
	    prepare(ProgressInd.PROGRESS__DESC, ProgressInd.PROGRESS_DISPLAY, parent);
	}

  /**
   * namesAreSame
   *
   * <p>Always returns false here, so compound names are never matched.
   */
  public boolean namesAreSame( int i, int j )
  {
    return false;
  }

  /**
   * Debug dump of _lengthArray: a header row of _v2 labels, then the names of the _v1 entries,
   * then one row of cell values per _v1 entry, where -1 marks a cell the recursion never reached.
   */
  public void print_lengthArray()
  {
  	report("");
  	report("Dumping length array:");

  	String lengthRow = "_v2 ";

  	for (int i = 0; i < _v2.size(); i++)
  		lengthRow += (((Element)_v2.get(i))).getAttribute("xmi.label") + "  ";

  	report(lengthRow);
  	report("_v1:");

  	if (_doingAttributes)
  	{
        for (int i = 0; i < _v1.size(); i++)
            report(((XMLAttDefType)_v1.get(i)).getName());
	}
	else
  	{
        for (int i = 0; i < _v1.size(); i++)
            report(((XMLGenericNode)_v1.get(i)).getName());
	}

	for(int i = 0; i < _v1.size(); i++)
	{
		String currentRow = "";

		for(int j = 0; j < _v2.size(); j++)
		{
			currentRow += _lengthArray[i][j] + "  ";
		}

		report(currentRow);
	}

	report("End length array dump.");
	report("");
  }

	/**
	 * process() override of super().
	 *
	 * <p>See documentation in super().
	 */
	public void process()
	{
	    try
	    {
		    // Legacy messages are checked out unless the importer reports a reimport within VA; a
		    // checkout failure is handled and processing continues.
		    if (executeImporter.is_reimportWithinVA() == false)
		    {
			      updateStatus("CHECKOUT_MESSAGES");
			      checkoutMessages();
	    	}
	    }
	    catch(Exception e)
	    {
	        handleException(e);
	    }

	        // The legacy tables are filled before the inherited import runs, and every later
	        // lookup by label reads from them.
	        _oldCompounds      = populateCollectionHashtable("MRCompound");
	        _oldElements       = populateCollectionHashtable("MRElement");
	        _legacyMessageHashtable = populateCollectionHashtable("MRMessage");

	        initializeReport();

			report( "Old Compounds:" );

	        Enumeration k = _oldCompounds.elements();

	        while (k.hasMoreElements())
	        {
	            Element currentNode = (Element)k.nextElement();
	            report(currentNode.getAttribute("xmi.label"));
	        }

	        report( "***********************" );
	        report( "Old Elements:" );

	        Enumeration e = _oldElements.elements();

	        while (e.hasMoreElements())
	        {
	            Element currentNode = (Element)e.nextElement();
	            report(currentNode.getAttribute("xmi.label"));
	        }

	        report( "***********************" );

	        IMMessageRoot oldOlmActionMessages = null;

	        try
	        {
				       // The Old message root is built from the legacy table before
				       // super.process() runs; it is later compared with the New root built from
				       // _newMessages.
				       oldOlmActionMessages = new IMMessageRoot(
						                               _model, _theProj, executeLaunchElement);

				       oldOlmActionMessages.set_chgReportSuffix( "Old" );
				       oldOlmActionMessages.build( _legacyMessageHashtable );

             // The importer is registered with IMModelRoot before the inherited process() runs.
             IMModelRoot.set_mrImport(executeImporter);
             super.process();

             // A cancel during the import ends processing here, before the reimport action is
             // registered and before the comparison.
             if (isCancelled())
                  throw new ProgressCancel();

             Trace.getTraceObject().logNamedDebugEntry(this, "process()");
             updateStatus("STARTING");
             executeImporter.set_OAGreimportAction(this);// set for adding msgs

             // The comparison and the completion step happen only when the importer returned an
             // added-message vector.
             if (buildNewMsgsHashMapAndReport())
             {
                 IMMessageRoot newOlmActionMessages =
		                       new IMMessageRoot(_model, _theProj, executeLaunchElement);

	               newOlmActionMessages.set_chgReportSuffix("New");
                 newOlmActionMessages.build(_newMessages);
                 newOlmActionMessages.fullCompare(oldOlmActionMessages);

                 setCompletelyComplete();
             }
         }
         catch (Exception e2)
         {
             handleException(e2);
         }
         finally
         {
             // The report file is flushed and closed on every exit path, including cancellation
             // and errors.
             report( "*******  END REPORT  ********************" );
             if (_changeReport != null)
             {
                 _changeReport.flush();
                 _changeReport.close();
             }
         }
     }

     protected void processANewAttribute(Element compoundElement)
     {
        // Sets up an attribute reconciliation. Only compounds whose label ends in _type qualify.
        // _v1 and _v2 are filled by getAttributesOfLegacyCompound for the new compound and for the
        // legacy compound with the same label, then calculateLCSDriver runs. With no legacy
        // compound of that label the method returns early, leaving _currentOldCompound null.
        if (compoundElement == null)
            return;

        _currentNewCompound = compoundElement;
        String labelName     = compoundElement.getAttribute("xmi.label");

        if (labelName.endsWith("_type") == false)
        	return;    //this is not an attribute!

        _v1 = getAttributesOfLegacyCompound( compoundElement );

        _currentOldCompound               = (Element)_oldCompounds.get(labelName);

        if (_currentOldCompound == null)  //no legacy match exists
        	return;

        _v2 = getAttributesOfLegacyCompound(_currentOldCompound);

        try
        {
           updateLabel("Processing: " + labelName);
        }
        catch (Exception e)
        {
           handleException( e );
        }

        calculateLCSDriver();
    }

    /**
     * processANewCompound
     *
     * <p>Collects the vector of children that we are responsible for
     * resolving from the newly reimported compound, matches them against
     * the children of the legacy compound and resolves the differences.
     */
	protected void processANewCompound(Element compoundElement)
	{
		// Null input does nothing. The element tallies are reset for each compound so the size
		// report reflects only this pair.
		if (compoundElement == null)
			return;

		_v1Elem = new Vector();
		_v2Elem = new Vector();

		_currentNewCompound = compoundElement;
		// The order matters here: getACompound_sChildMultiplicity reads the _v1Mult that
		// getACompound_sChildCompounds has just filled, and replaces it with cardinalities aligned
		// to _v1.
		_v1                 = getACompound_sChildCompounds(compoundElement);
		_v1Mult             = getACompound_sChildMultiplicity();

		if (_v1 != null)
		{
		    report("Children of node: <" +
		                compoundElement.getAttribute("xmi.label") +
		                ">");

            for (int i = 0; i < _v1.size(); i++)
		        report("<" +
		                    ((Element)_v1.get(i)).getAttribute(
		                    "xmi.label") + ">");
		}

		// The legacy partner is found by name. Dots become underscores, a trailing _type is
		// dropped, and _cmType is appended unless already present, so Order.Line_type and
		// Order.Line_cmType both look up Order_Line_cmType.
		String legacyCompoundName = compoundElement.getAttribute( "xmi.label");

		legacyCompoundName = legacyCompoundName.replace('.', '_');

		if (legacyCompoundName.endsWith("_type"))
		    legacyCompoundName = legacyCompoundName.substring(0,
		           legacyCompoundName.length() - "_type".length());

		if (legacyCompoundName.endsWith("_cmType") == false)
		    legacyCompoundName = legacyCompoundName + "_cmType";

		// With no legacy compound of that name, _currentOldCompound becomes null and _v2 is empty,
		// but the driver still runs for this pair.
		Element currentLegacyCompound      = (Element)_oldCompounds.get(legacyCompoundName);

		_currentOldCompound                = currentLegacyCompound;

		_v2 = getChildrenOfLegacyCompound(currentLegacyCompound);

		try {
		    updateLabel("Processing: " + legacyCompoundName);
		} catch (Exception e) {
		    handleException(e);
		}

		report( "" );
		report( "***  Sizes: " );
		report( "_v1.size() = <" + _v1.size() + ">" );
		report( "_v1Elem.size() = <" + _v1Elem.size() + ">" );
		report( "_v2.size() = <" + _v2.size() + ">" );
		report( "_v2Elem.size() = <" + _v2Elem.size() + ">" );
		report( "" );

		calculateLCSDriver();
	}

  	/**
  	 *  processMessages
  	 */
  	public void processMessages(Vector msgNodes) throws Exception
  	{
        // Narrows the incoming XMLType messages to those whose name in label form, with dots
        // changed to underscores and _type appended, is a legacy message key. It records that list
        // as _initialMsgsToBeProcessed for processNewCompounds and passes only that list to the
        // inherited processing. A null input gives an empty list.
        Vector msgsToBeProcessed = new Vector();

        if (msgNodes != null && _legacyMessageHashtable != null)
        {
      		for (int i = 0; i < msgNodes.size(); i++)
      		{
	          XMLType currentTypeNode = (XMLType)msgNodes.get(i);
	          String elementName      = currentTypeNode.getName().replace('.', '_');

	          elementName            += "_type";

	          Object overlappingMessage = _legacyMessageHashtable.get(elementName);

	          if (overlappingMessage != null)  //message exists on both sides - compare/update
	          {
		            msgsToBeProcessed.add(currentTypeNode);
	          }
      		}
        }

        _initialMsgsToBeProcessed = msgsToBeProcessed;
        setMsgsToBeProcessed( msgsToBeProcessed );

        super.processMessages(msgsToBeProcessed);
  	}

  	/**
  	 * processNewCompounds
  	 */
  	public void processNewCompounds()
  	{
		// Entry point for one reconciliation pass, compounds or attributes according to
		// _doingAttributes. _processedCompounds is cleared, so each pass starts fresh. For each
		// initially selected message that still has a legacy counterpart and has not been seen
		// yet, it follows the added message down to the compound it wraps, reconciles that
		// compound, then recurses into its children.
		if (_doingAttributes)
		{
		    report(
		      "*****  Processing new attributes  *****:\n");
		}
		else
		{
		    report(
		      "*****  Processing new compounds  *****:\n");
		}

		_processedCompounds = new HashMap();

		try
		{
		    if (_initialMsgsToBeProcessed != null)
		    {
		        for (int i = 0; i < _initialMsgsToBeProcessed.size(); i++)
		        {
			          XMLType currentMsg = (XMLType)_initialMsgsToBeProcessed.elementAt(i);
			          String msgName     = currentMsg.getName();

			          if (validMessage(msgName) == false)
			             continue;

			          if (_processedCompounds.get(msgName) == null)
			          {
				            report("Processing: <" + msgName + ">");

				            // Marking the message name before descending stops a message that is
				            // listed twice from being processed twice.
				            _processedCompounds.put(msgName, currentMsg);

				            // The path goes message, then its compound, then its first type
				            // member's element, then that element's compound. A message with a
				            // missing link is skipped.
				            Element newMsg = getNewMessage(msgName);

				            if (newMsg == null)
				                continue;

				            NodeList whoseIsItNow = newMsg.getElementsByTagName("MRCompoundRef");

				            if (whoseIsItNow == null || whoseIsItNow.getLength() == 0)
				            {
				                continue;
				            }

				            Element chldCompRef  = ((BaseModel)_model).resolveReference((Element)whoseIsItNow.item(0));

				            if (chldCompRef == null)
				                continue;

				            NodeList childMsgList = chldCompRef.getElementsByTagName("MRTypeMember");

				            if (childMsgList.getLength() == 0)
				                continue;

				            Element childMsgRef     = (Element)childMsgList.item(0);

				            NodeList childElemRefs = childMsgRef.getElementsByTagName("MRElementRef");

				            if (childElemRefs.getLength() == 0)
				                continue;

				            Element childMessage = ((BaseModel)_model).resolveReference(
				                            (Element)childElemRefs.item(0));

				            if (childMessage == null)
				                continue;

				            NodeList childCompRefs = childMessage.getElementsByTagName("MRCompoundRef");

				            if (childCompRefs.getLength() == 0)
				                continue;

				            Element realChildMsg = ((BaseModel)_model).resolveReference(
				                            (Element)childCompRefs.item(0));

				            if (_doingAttributes)
				                processANewAttribute(realChildMsg);
				            else
				                processANewCompound(realChildMsg);

				            report( "" );

				            // Child compounds are taken from the new side, so the recursion
				            // follows the structure of the new DTD.
				            processNewCompounds(getACompound_sChildCompounds(realChildMsg));
			            }
		        }
		    }
		}
        catch(ToolsModelException tme)
        {
            // Model errors and any other exceptions are both replaced by a ToolsModelException
            // built from the AQM_IMP_XML_7610 identifier; other exceptions are printed first.
            throw new ToolsModelException(
			    MQAOAugmentorUtil
				    .buildSimpleImporterToolsModelException(
					    "AQM_IMP_XML_7610"));
        }
		catch(Exception e)
		{
		    System.out.println(e);
		    e.printStackTrace();
		    throw new ToolsModelException(
			    MQAOAugmentorUtil
				    .buildSimpleImporterToolsModelException(
					    "AQM_IMP_XML_7610"));
		}

		if (_doingAttributes)
		    report("*****  End processing new attributes.");
		else
		    report("*****  End processing new compounds.");

		report( "" );
   }

   /**
    * processNewCompounds
    *
    * <p>Calls processANewCompound() on every child passed to it, then
    * recurses depth first into the children of each child.
    * 
    * <p>Compounds that were already processed are skipped.
    */
  public void processNewCompounds(Vector childComoundVector)
  {
		// Shares _processedCompounds with the message-level pass, keyed by compound label, so a
		// compound that refers back to an ancestor is skipped instead of being recursed into
		// again. A null vector ends the branch.
		if (childComoundVector == null)
		    return;    //no children left to process

	    try
	    {
	        Element currentChild = null;
	        String    currentName   = null;

	        for (int i = 0; i < childComoundVector.size(); i++)
	        {
	            currentChild = (Element)childComoundVector.elementAt(i);
	            currentName  = currentChild.getAttribute("xmi.label");

	            if (_processedCompounds.get(currentName) == null)
	            {
	                report("Processing: <" + currentName + ">");

	                _processedCompounds.put(currentName, currentChild);

	                if (_doingAttributes)
	                    processANewAttribute(currentChild);
	                else
	                    processANewCompound(currentChild);

	                report("");

	                processNewCompounds(getACompound_sChildCompounds(currentChild));
	            }
	        }
	    }
        catch(ToolsModelException tme)
        {
            throw new ToolsModelException(
			    MQAOAugmentorUtil
				    .buildSimpleImporterToolsModelException(
					    "AQM_IMP_XML_7610"));
        }
	    catch(Exception e)
	    {
	       System.out.println(e);
	       e.printStackTrace();
	       throw new ToolsModelException(
			    MQAOAugmentorUtil
				    .buildSimpleImporterToolsModelException(
					    "AQM_IMP_XML_7610"));
	    }
  }

     /**
      * Copies a new cardinality onto the matching type member of the legacy compound. A member
      * matches when potentialName equals its label, or its label plus _type or _cmType, so
      * Line_cmType matches a member labelled Line. minOccurs is always set from the lower bound;
      * repeatInd is set to true only for an unbounded upper bound of -1 and otherwise left as it
      * was. Only the first match is updated, and with no match nothing changes.
      */
     public void refreshMultiplicity(String potentialName, XMLCardinality USAValue)
     {
         if (_currentOldCompound == null || potentialName == null || USAValue == null)
             return;

         String    currentTypeMemberId = null;
         Element currentNode               = null;

         NodeList cmElements              = null;

         cmElements = _currentOldCompound.getElementsByTagName("MRTypeMember");

         if (cmElements == null)
           return;

         boolean found = false;

         for (int j = 0; j < cmElements.getLength(); j++)
         {
           currentNode       = (Element)cmElements.item(j);
           currentTypeMemberId = currentNode.getAttribute("xmi.label");

           if (currentTypeMemberId == null)
               currentTypeMemberId = "";

           if (currentTypeMemberId.equals("") == false)
           {
                if  (potentialName.equals(
                    currentTypeMemberId) ||
                    potentialName.equals( currentTypeMemberId + "_type") ||
                    potentialName.equals( currentTypeMemberId + "_cmType") )
							{
									found = true;
	                break;
							}
           }
         }

         if (found)
         {
             executeImporter.replaceAttr(currentNode,
		                        "MRTypeMember_minOccurs",
		                        (new Integer(USAValue.getLowerBounds())).toString());

             if (USAValue.getUpperBounds() == -1)
               executeImporter.replaceAttr(currentNode,
							 "MRTypeMember_repeatInd", "true");
         }
     }

     /**
      * Deletes an attribute from the legacy compound. It takes the first MRTypeMember labelled
      * with _attType, resolves that member's compound, and deletes the member there whose label
      * equals the attribute's label. If that member list counted one entry, the _attType member is
      * deleted as well. Only the first _attType member is searched; without a compound reference
      * or a matching label, nothing is removed.
      */
     protected void removeAttribute(Element currentElement)
     {
    	  if (currentElement == null)
    	  {
    	      handleException(new Exception("Null element in removeAttribute()"));
    		    return;
    	  }

        String elementLabel = currentElement.getAttribute("xmi.label");

        if (elementLabel == null || "".equals(elementLabel))
        	    return;
        
        String    currentTypeMemberId = null;
        Element currentNode               = null;

        NodeList cmElements              = null;

        cmElements = _currentOldCompound.getElementsByTagName("MRTypeMember");

        if (cmElements == null)
            return;

        for (int j = 0; j < cmElements.getLength(); j++)
        {
	          currentNode         = (Element)cmElements.item(j);
	          currentTypeMemberId = currentNode.getAttribute(
										"xmi.label");

	          if (currentTypeMemberId == null)
	              currentTypeMemberId = "";

	          if (currentTypeMemberId != null &&
	             currentTypeMemberId.endsWith("_attType"))
	          {
	              Element currentCompoundRef = null;
	              NodeList childList         = null;
	              Element currentCompound    = null;
	              childList = currentNode.getElementsByTagName("MRCompoundRef");

	              if (childList == null || childList.getLength() < 1)
	                  break;

	              currentCompoundRef = (Element)childList.item(0);
	              currentCompound = ((BaseModel)_model).resolveReference(
	                                                          currentCompoundRef);

                NodeList children = currentCompound.getElementsByTagName("MRTypeMember");
                String currentId;

                if (children == null)
                    return;

                for (int i = 0; i < children.getLength(); i++)
		            {
		                Element currentChildNode = (Element)children.item(i);
		                currentId = currentChildNode.getAttribute("xmi.label");

                    if (elementLabel.equals(currentId))
                    {
												((BaseModel)_model).delete(currentChildNode);

                        report("MRTypeMember for attribute " +
	               				currentId + " found in " +
                                  _currentOldCompound.getAttribute("xmi.label"));

                        if (children.getLength() == 1)
                            ((BaseModel)_model).delete(currentNode);

                        return;
                    }
            }

            break;
	      }
        }
    }

    /**
     * Deletes from the current legacy compound the first MRTypeMember whose label equals the given
     * element's label after stripAllTypeSuffixes, and reports it. An empty label, or a label with
     * no matching member, leaves the compound unchanged.
     */
    protected void removeTypeMember(Element name)
	{
        if (name == null)
        {
            handleException(new Exception("Null element in removeTypeMember()"));
        	  return;
        }

        String nameStr = name.getAttribute("xmi.label");

        if (nameStr == null || "".equals(nameStr))
        	  return;
        
        NodeList     childNodes  = _currentOldCompound.getElementsByTagName("MRTypeMember");
        String      currentId   = null;

        if (childNodes == null)
            return;

        for (int i = 0; i < childNodes.getLength(); i++)
	      {
            currentId = ((Element)childNodes.item(i)).getAttribute("xmi.label");
            currentId = (currentId == null)?"":currentId;

	          if (
	            currentId.equals(stripAllTypeSuffixes(nameStr)) )
          	{
								((BaseModel)_model).delete((Element)childNodes.item(i));

	              report( "MRTypeMember " + currentId + " found in " +
	               _currentOldCompound.getAttribute("xmi.label"));

	              break;
	          }
	      }
	}

  protected void setComplete() throws Exception
  {
		// stubbed out
	}

  protected void setCompletelyComplete() throws Exception
  {
		// Moves the progress to its maximum and posts the completion message to both the progress
		// text and the message list; process() calls this only after the old and new messages were
		// compared.
		setCurrent(getMaxLength());
		setMessage(ProgressInd.PROGRESS_COMPLETE);
		GeneralMessage generalMessage = new GeneralMessage(getMessage());
		updateMsgProgress(generalMessage.getMessage());
		updateMsgList(generalMessage, true);
  }

  /**
   * solve
   *
   * <p>Walks the longest common subsequence, keeping matched legacy
   * compounds, removing unmatched legacy ones and attaching new ones.
   */
  public void solve()
  {
      // Merges the two child lists in one pass, using the subsequence as anchors, with i over
      // legacy entries and j over new ones. For each anchor, legacy entries before it are removed.
      // At the anchor, new entries before the matching new one are attached: as a legacy compound
      // if their label is in _oldCompounds, otherwise as new. The anchor's multiplicity is then
      // refreshed and both indices move past it. Leftover legacy entries are removed and leftover
      // new entries attached.
      if (_theGNSubseq != null && _theCompoundSubseq != null)
      {
          report( "\nRESOLVING:");

          String newMsgNodeName = null;
          String oldMsgNodeName = null;

          int i = 0;

          int j = 0;

          for (int k = 0; k < _theGNSubseq.size(); k++)
          {
	          newMsgNodeName = (String)_theGNSubseq.get(k);
	          oldMsgNodeName = (String)_theCompoundSubseq.get(k);

	          // Example: legacy [A,X,C], new [A,B,C], subsequence [A,C]. Anchor A keeps A and
	          // refreshes its multiplicity. Anchor C first removes X, then attaches B with C
	          // passed as the legacy entry, then keeps C, leaving both tails empty.
	          for (; i < _v2.size(); i++)
	          {
                  Element currentOldCompound = (Element)_v2.get(i);

              		String labelValue = currentOldCompound.getAttribute("xmi.label");

		              if ( labelValue.equals( oldMsgNodeName ) == false )
                        {
                            report( "<" + currentOldCompound.getAttribute("xmi.label") +
                                    "> removed from legacy compound - 4");

                            removeTypeMember(currentOldCompound);
                            continue;
                        }

                        for (; j < _v1.size(); j++)
                        {
                            Element newElement =
                                (Element)_v1.get(j);

                            String newElementValue =
                                newElement.getAttribute("xmi.label");

                            if (newElementValue.equals( newMsgNodeName ) == false)
                            {
                                if (_oldCompounds.get(newElementValue) != null)
                                {
                                    // Entries attached inside this loop use the two-argument forms
                                    // and pass the legacy anchor; the tail loop below uses the
                                    // one-argument forms because no anchor follows.
                                    attachLegacyCompound(newElement, currentOldCompound);
                                    report( "<" + newElementValue + "> added as legacy compound - 1");
                                }
                                else
                                {
                                    attachNewCompound(newElement, currentOldCompound);
                                    report( "<" + newElementValue + "> added from new generic nodes - 2");
                                }
                            }
                            else
                            {
                            		// At this point _v1Mult holds one XMLCardinality per _v1
                            		// entry, as set by processANewCompound.
                            		refreshMultiplicity(
		                    		    currentOldCompound.getAttribute("xmi.label"),
		                    		    (XMLCardinality)_v1Mult.get(j));

                                j++;
                                break;
                            }
                        }

                        report( "<" + currentOldCompound.getAttribute("xmi.label") +
                                "> kept from legacy compounds - 3");
                  i++;
                  break;
	          }
	      }

        // Legacy entries after the last anchor have no counterpart in the new list and are
        // removed.
        for (; i < _v2.size(); i++)
        {
            Element currentOldCompound = (Element)_v2.get(i);
            String labelValue =
		      currentOldCompound.getAttribute("xmi.label");

            report( "<" + labelValue + "> removed from legacy compound - 5");
			       removeTypeMember(currentOldCompound);
        }

        // New entries after the last anchor have no legacy counterpart and are attached without a
        // following legacy entry.
        for (; j < _v1.size(); j++)
        {
            Element currentNewCompound =
                (Element)_v1.get(j);

            String newValue = currentNewCompound.getAttribute("xmi.label");

            if (_oldCompounds.get(newValue) != null)   //new name is also an old name
            {
                attachLegacyCompound(currentNewCompound);
                report( "<" + newValue + "> added as legacy compound - 6");
            }
            else
            {
                attachNewCompound(currentNewCompound);
                report( "<" + newValue + "> added from new compound - 7");
            }
        }
      }
      else
      {
          report(
	          "_theNewSubseq or _theOldSubseq is null.  No solution possible.");
      }
    }

    /**
     * solveForAttributes
     *
     * <p>See comments in solve() for algorithm details:  the algorithm
     * for attributes is very similar.
     *
     */
    public void solveForAttributes()
    {
        // Follows the same anchor walk as solve(). Unmatched legacy attributes go through
        // removeAttribute and new ones through attachNewAttribute; matched attributes are kept
        // without a multiplicity update.
        if (_theGNSubseq != null && _theCompoundSubseq != null)
        {
            report( "\nRESOLVING:");

            String newMsgNodeName = null;
            String oldMsgNodeName = null;

            int i = 0;

            int j = 0;

            for (int k = 0; k < _theGNSubseq.size(); k++)
            {
                newMsgNodeName = (String)_theGNSubseq.get(k);
                oldMsgNodeName = (String)_theCompoundSubseq.get(k);

                for (; i < _v2.size(); i++)
                {
                    Element currentOldCompound = (Element)_v2.get(i);
                    String labelValue =
                            currentOldCompound.getAttribute("xmi.label");

		            if (labelValue.equals( oldMsgNodeName ) == false)
                    {
			            report( "<" + currentOldCompound.getAttribute("xmi.label") +
		                            "> removed from legacy compound - 3");

	                    removeAttribute(currentOldCompound);

                        continue;
                    }

                    for (; j < _v1.size(); j++)
                    {
                        Element newElement =
                          (Element)_v1.get(j);

                        String newElementValue =
                          newElement.getAttribute("xmi.label");

                        if (newElementValue.equals( newMsgNodeName ) == false)
                        {
                            attachNewAttribute(newElement);
                            report( "<" + newElementValue + "> added from new generic nodes - 1");
                        }
                        else
                        {
                            j++;
                            break;
                        }
                    }

                    report( "<" + currentOldCompound.getAttribute("xmi.label") +
			                            "> kept from legacy compound - 2");
                    i++;
                    break;
                }
            }

            for (; i < _v2.size(); i++)
            {
                Element currentOldCompound = (Element)_v2.get(i);
                String labelValue =
                  currentOldCompound.getAttribute( "xmi.label" );

	            report( "<" + labelValue + "> removed from legacy compound - 4");
	            removeAttribute(currentOldCompound);
            }

            for (; j < _v1.size(); j++)
            {
                Element currentNewCompound =
                    (Element)_v1.get(j);

                attachNewAttribute(currentNewCompound);

                report( "<" + currentNewCompound.getAttribute("xmi.label") +
                            "> added from new generic nodes - 5");
            }
        }
        else
        {
            report(
              "_theNewSubseq or _theOldSubseq is null.  No solution possible.");
        }
    }

    public void updateSeqOrChoiceType()
    {
    	  // Copies the value of MRCompound_typeComposition from the new compound's _cmType
    	  // counterpart to the legacy one's. The legacy node is not edited directly: a deep clone
    	  // receives the new value and replaces it through the model. A missing compound or
    	  // composition element on either side leaves the model unchanged.
    	  if (_currentOldCompound == null || _currentNewCompound == null)
    	  	  return;

	      Element oldcmTypeCompound = get_cmTypeFrom_type(_currentOldCompound);
	      Element newcmTypeCompound = get_cmTypeFrom_type(_currentNewCompound);

	      if (oldcmTypeCompound == null || newcmTypeCompound == null)
	        return;

	      NodeList choiceSequence =
			        newcmTypeCompound.getElementsByTagName("MRCompound_typeComposition");

	      if (choiceSequence.getLength() == 0)
	        return;

	      Element newChoiceSequence = (Element)choiceSequence.item(0);

	      if (newChoiceSequence == null)
	        return;

	      choiceSequence =
			        oldcmTypeCompound.getElementsByTagName("MRCompound_typeComposition");

	      if (choiceSequence.getLength() == 0)
	        return;

	      Element oldChoiceSequence = (Element)choiceSequence.item(0);

	      if (oldChoiceSequence == null)
	        return;

	      Element copy      = (Element)oldChoiceSequence.cloneNode(true);

	      if (copy != null)
	      {
            	copy.setAttribute("value",
	      	  newChoiceSequence.getAttribute("value"));
	        	((BaseModel)_model).replace(oldChoiceSequence, copy);
	      }
    }

	public void update_cmTypeMult()
	{
		// Carries the repeat and minimum-occurrence settings of the new compound's _cmType member
		// over to the legacy one. It runs only for compounds whose label ends in _type and finds
		// the legacy compound with that same label in _oldCompounds. It takes the first
		// MRTypeMember ending in _cmType on each side and copies whichever of repeatInd and
		// minOccurs the new member carries. Finally it replaces the legacy member through the
		// model with a deep clone of itself.
		if (_currentOldCompound == null || _currentNewCompound == null)
			return;

		String cmName  = _currentOldCompound.getAttribute("xmi.label");
        String lookFor = _currentNewCompound.getAttribute("xmi.label");

		if (lookFor == null || lookFor.endsWith("_type") == false)
		    return;

	    Element cmTypeCompound =
	        (Element)_oldCompounds.get(lookFor);

	    if (cmTypeCompound == null)
	        return;

	    NodeList     sourceNodes;
	    String      labelName         = null;

	    sourceNodes = _currentNewCompound.getElementsByTagName("MRTypeMember");

	    if (sourceNodes == null)
	        return;

	    boolean found = false;
	    Element newCm_TypeMember    = null;

	    for (int k = 0; k < sourceNodes.getLength(); k++)
	    {
	        newCm_TypeMember = (Element)sourceNodes.item(k);

	        labelName = newCm_TypeMember.getAttribute( "xmi.label" );

	        if (labelName.endsWith("_cmType"))
	        {
	            found = true;
	            break;
	        }
	    }

	    if (found == false)
	        return;

	    sourceNodes = cmTypeCompound.getElementsByTagName("MRTypeMember");

	    if (sourceNodes == null)
	        return;

	    found = false;
	    Element oldCm_TypeMember = null;

	    for (int k = 0; k < sourceNodes.getLength(); k++)
	    {
	        oldCm_TypeMember = (Element)sourceNodes.item(k);

	        labelName = oldCm_TypeMember.getAttribute("xmi.label");

	        if (labelName.endsWith("_cmType"))
	        {
	            found = true;
	            break;
	        }
	    }

	    if (found == false)
	        return;

	    NodeList relevantNodes =
	        newCm_TypeMember.getElementsByTagName("MRTypeMember_repeatInd");

	    // repeatInd is copied only when the new member carries one.
	    if (relevantNodes.getLength() > 0)
	    {
	        Element relevantElement = (Element)relevantNodes.item(0);

	        String newRepeatInd =
	            relevantElement.getAttribute("value");

	        executeImporter.replaceAttr(oldCm_TypeMember, "MRTypeMember_repeatInd", newRepeatInd);
	    }

	    // minOccurs follows the same rule as repeatInd: it is copied only when the new member has
	    // one.
	    relevantNodes =
	        newCm_TypeMember.getElementsByTagName("MRTypeMember_minOccurs");

	    if (relevantNodes.getLength() > 0)
	    {
	        String newMinOccurs =
	           ((Element)relevantNodes.item(0)).getAttribute("value");

	        executeImporter.replaceAttr(oldCm_TypeMember,
                             "MRTypeMember_minOccurs",
                       newMinOccurs);
	    }

	    Element newNode = (Element)oldCm_TypeMember.cloneNode(true);
	    ((BaseModel)_model).replace(oldCm_TypeMember, newNode);
	}

  /**
   * validMessage
   *
   * <p>Returns true if the legacy messages contain a message whose name
   * matches the candidate's name, else returns false.
   */
  public boolean validMessage(XMLType candidate)
  {
       // Uses the same key form as processMessages, so the name Order.Create is looked up as
       // Order_Create_type. A null candidate is reported and treated as invalid.
       if (candidate == null)
       {
           handleException(new Exception("Null parameter in " +
                  "MRDTDReimportAction::validMessage()"));
	   	     return false;
       }

       if ( (Element)_legacyMessageHashtable.get(
    		   candidate.getName().replace('.', '_') + "_type") != null)
            return true;

       return false;
  }

  /**
   * validMessage
   *
   * <p>Returns true if the legacy messages contain a message with a name
   * that matches "identifier", else returns false.
   */
  public boolean validMessage(String identifier)
  {
    // processNewCompounds passes the XMLType's raw name here; it is converted to the same label
    // form before the lookup.
    if (identifier == null)
    {
        handleException(new Exception("Null parameter in " +
			        	  "MRDTDReimportAction::validMessage()"));
	   	  return false;
    }

    if ( (Element)_legacyMessageHashtable.get(identifier.replace('.', '_') + "_type") != null)
        return true;

    return false;
  }
}
