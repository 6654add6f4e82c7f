/*
 * Wraps an MRCompound element of a message model DOM and aligns a newly imported compound with a
 * legacy one. compare, compareAttributes and compareJava pair this new compound with an old one
 * and collect the two child lists. They then fill a memo table with a longest-common-subsequence
 * recursion and read the matched pairs back out. solve or solveAttributes then edits the old
 * compound, deleting unmatched old type members, duplicating unmatched new ones into it and
 * recursing into matched child compounds. One comparison keeps its state in instance fields shared
 * by these steps, so they must run in that order, while the root records which compounds were
 * already processed, built or printed.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.webdav.UUID;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IMCompound extends IMModelBase
{
    private final static String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String CLASS_NAME =
        "com.ibm.mqao.mqab.importers.model.IMCompound";

    /**
     * Wrappers for the MRTypeMember descendants of _document, kept in the same order as those
     * elements appear in the DOM; attachNewTypeMember(tm, preTM) depends on that order to insert
     * at the matching index.
     */
    private Vector _typeMembers = new Vector();

    /**
     * Snapshot of the old compound's children taken at the start of a comparison; it is a separate
     * Vector from the old compound's _typeMembers, so removals made while solving do not shift its
     * indices.
     */
    protected Vector _oldChildCompounds = null;
    /**
     * Children of this (new) compound being aligned. Several getters overwrite it as a side
     * effect, so its contents depend on which getter ran last.
     */
    protected Vector _newChildCompounds = null;
    /**
     * Memo table for calculateLCS, sized [new children][old children]. Each cell holds the LCS
     * length of the suffixes starting at those indices, and -1 marks a cell not yet computed.
     */
    protected int[][] _lengthArray;
    /**
     * Matched names from the new side. Position k here pairs with position k in _theOldSubseq.
     */
    protected Vector _theNewSubseq = new Vector();
    protected Vector _theOldSubseq = new Vector();
    /**
     * Maps each matched name to its child object; a later pair with the same name replaces the
     * earlier entry, while the vectors keep both.
     */
    protected Hashtable _theNewSubseqHT = new Hashtable();
    protected Hashtable _theOldSubseqHT = new Hashtable();
    /**
     * Set on the new compound by the compare methods; every edit made by solve and solveAttributes
     * goes through it.
     */
    protected IMCompound _oldCompound = null;
    /**
     * Back-link set on an old compound to the new compound it is being compared with.
     * findTypeMemberForComposite falls through to it.
     */
    protected IMCompound _newCompound = null;
    /**
     * Name returned by getName(); it stays empty when the two-argument constructor is used, or
     * when the four-argument one is called with false.
     */
    protected String _segName = "";

    /**
     * Static, so one flag is shared by every compound; getJavaName only prefixes names while it is
     * true.
     */
    protected static boolean _doingCompare = false;

    /**
     * Builds a lightweight instance with no parent, no segment name and no child type members.
     * imCompoundFactory uses it only as a lookup key for the root's used-stuff registry.
     */
    public IMCompound(Element element, IMModelRoot root)
    {
        super(element, root, null);
    }
    /**
     * The parent compound is known so getName can be called.
     */
    public IMCompound(Element element, IMModelRoot root, IMModelBase parent)
    {
        // The segment name is computed before registration so the root sees the final name, and
        // registration happens before build() so the compound is already known while its type
        // members are created.
        super(element, root, parent);
        _segName = createSegName(parent);
        root.setUsedStuff(this);
        build();
    }

    /**
     * Neither registers with the root nor builds type members; the base gets a null parent, but
     * when boolForSegName is set the given parent is still used to derive the segment name.
     */
    public IMCompound(
        Element element,
        IMModelRoot root,
        IMModelBase parent,
        boolean boolForSegName)
    {
        super(element, root, null);
        if (boolForSegName)
            _segName = createSegName(parent);
    }

    /**
     * Duplicates the type member holding compound, then inserts it before the type member holding
     * composite, so the new entry keeps its position relative to the old sibling it precedes.
     */
    public IMTypeMember addNewTypeMember(
        IMCompound compound,
        IMCompound composite)
    {
        IMTypeMember tm = addNewTypeMemberCommon(compound);
        if (tm == null)
            return null;

        IMTypeMember preTM = findTypeMemberForComposite(composite);
        attachNewTypeMember(tm, preTM);
        return tm;
    }

    /**
     * Same duplication as the overload above, but the result is appended after the last existing
     * type member.
     */
    public IMTypeMember addNewTypeMember(IMModelBase composite)
    {
        IMTypeMember tm = addNewTypeMemberCommon(composite);
        if (tm == null)
            return null;

        attachNewTypeMember(tm);
        return tm;

    }

    /**
     * Finds the type member that holds composite (searching this compound and then, via
     * _newCompound, the new side), copies its element into this compound's model and wraps the
     * copy. It returns null and reports through handleException when the input, the source type
     * member or the copy is missing; it does not attach the result.
     */
    public IMTypeMember addNewTypeMemberCommon(IMModelBase composite)
    {
        if (composite == null)
        {
            handleException("Null parameter in IMCompound::addNewTypeMember(IMModelBase)");
            return null;
        }

        IMModelBase compound = findTypeMemberForComposite(composite);
        if (compound == null)
        {
            handleException("Null parentTM in IMCompound::addNewTypeMember(IMCompound)");
            return null;
        }

        Element doc =
            IMTypeMember.duplicate(
                compound.get_document(),
                _model,
                _document,
                _root,
                null);

        if (doc == null)
        {
            handleException("Null tm._document in IMCompound::addNewTypeMember(IMCompound)");
            return null;
        }
        // This is like importing a new document into this document.
        _root.set_duplicateMode(true);
        IMTypeMember tm =
            IMTypeMember.imTypeMemberFactory(doc, _root, this);
        _root.set_duplicateMode(false);

        return tm;

    }

    /**
     * Appends a type member duplicated from the one holding oldParentCompound, with oldCompound
     * passed to the copy step.
     */
    public IMTypeMember addOldTypeMember(
        IMCompound oldParentCompound,
        IMCompound oldCompound)
    {
        IMTypeMember tm = addOldTypeMemberCommon(oldParentCompound, oldCompound);
        if (tm == null)
            return null;
        attachNewTypeMember(tm);
        return tm;
    }

    /**
     * As the overload above, but inserts the copy before the type member that holds parentCompound
     * instead of appending it.
     */
    public IMTypeMember addOldTypeMember(
        IMCompound oldParentCompound,
        IMCompound oldCompound,
        IMCompound parentCompound)
    {
        IMTypeMember tm = addOldTypeMemberCommon(oldParentCompound, oldCompound);
        if (tm == null)
            return null;
        IMTypeMember preTM = findTypeMemberForComposite(parentCompound);
        attachNewTypeMember(tm, preTM);
        return tm;
    }

    /**
     * Differs from addNewTypeMemberCommon only in passing oldCompound, not null, as the last
     * argument to IMTypeMember.duplicate. Either null argument stops it with a reported exception
     * and a null result.
     */
    public IMTypeMember addOldTypeMemberCommon(
        IMCompound oldParentCompound,
        IMCompound oldCompound)
    {
        if (oldParentCompound == null)
        {
            handleException("Null parameter in IMCompound::addOldTypeMember(IMCompound)");
            return null;
        }
        if (oldCompound == null)
        {
            handleException("Null parameter in IMCompound::addOldTypeMember(IMCompound)");
            return null;
        }

        IMModelBase newOldParentCompound =
            findTypeMemberForComposite(oldParentCompound);
        if (newOldParentCompound == null)
        {
            handleException(
                "Null newParentTM in IMCompound::addOldTypeMember(IMCompound)");
            return null;
        }

        Element doc =
            IMTypeMember.duplicate(
                newOldParentCompound.get_document(),
                _model,
                _document,
                _root,
                oldCompound);

        if (doc == null)
        {
            handleException("Null tm._document in IMCompound::addOldTypeMember(IMCompound)");
            return null;
        }
        _root.set_duplicateMode(true);
        IMTypeMember tm =
            IMTypeMember.imTypeMemberFactory(doc, _root, this);
        _root.set_duplicateMode(false);

        return tm;

    }

    /**
     * Walks up from compound through its parents to the nearest IMTypeMember and reports that type
     * member's index in _oldCompound's list (-1 if absent). It returns the type member built on
     * the first line, or null when no ancestor is a type member. _oldCompound must already be set
     * by a compare call.
     */
    public IMTypeMember addTypeMember(
        IMCompound parentCompound,
        IMCompound compound)
    {
        IMTypeMember tm = new IMTypeMember(_root, this);

        IMTypeMember previousTM = null;
        for (IMModelBase mb = compound; mb != null; mb = mb.get_parent())
        {
            if (mb instanceof IMTypeMember)
            {
                previousTM = (IMTypeMember) mb;
                if (previousTM == null)
                    return null;
                Vector tmv = _oldCompound.getTypeMembers();
                int index = -1;
                for (int i = 0; i < tmv.size(); i++)
                {
                    if ((IMTypeMember) tmv.get(i) == previousTM)
                    {
                        index = i;
                        break;
                    }
                }
                report(
                    "Index of previous type member: <" + index + ">");
                return tm;
            }
        }
        return null;
    }

    /**
     * Appends to the end, so callers must add in DOM order to keep _typeMembers aligned with the
     * MRTypeMember elements.
     */
    public void addTypeMember(IMTypeMember _typeMember)
    {
        _typeMembers.addElement(_typeMember);
    }

    /**
     * Runs on the old compound during solveAttributes: it copies a new-side type member with no
     * match and appends it to this compound.
     */
    public void attachAttribute(IMTypeMember noMatchNew)
    {
        if (noMatchNew == null)
        {
            handleException(
                "Null parameter in IMCompound::attachAttribute()");
            return;
        }
        IMTypeMember newNN = addNewTypeMember(noMatchNew);
        if (newNN == null)
        {
            handleException(
                "Invalid previous type member in IMCompound::attachAttribute()");
            return;
        }
        report(
            "<"
                + noMatchNew.getName()
                + "> "
                + "added as new attribute in attachAttribute(IMTypeMember)");
    }

    /**
     * @param noMatchNew
     */
    public void attachCompound(IMCompound noMatchNew)
    {
        // Looks the child up by its modified name among the used compounds of this old compound.
        // If one exists, the copy is tied to that existing compound; otherwise a fresh duplicate
        // is made. Either way the result is appended at the end.
        if (noMatchNew == null)
        {
            handleException(
                "Null parameter in IMCompound::attachCompound()");
            return;
        }

        String modifiedNewName = getModifiedName(noMatchNew);
        IMCompound noMatchOld =
            (IMCompound) getUsedCompounds().get(modifiedNewName);
        if (noMatchOld != null)
        {
            IMTypeMember newNN = addOldTypeMember(noMatchNew, noMatchOld);
            if (newNN == null)
            {
                handleException(
                    "Invalid previous type member in IMCompound::attachCompound()");
                return;
            }
            report(
                "<"
                    + modifiedNewName
                    + "> "
                    + "added as legacy in attachCompound(IMCompound)");
        }
        else
        {
            IMTypeMember newNN = addNewTypeMember(noMatchNew);
            if (newNN == null)
            {
                handleException(
                    "Invalid previous type member in IMCompound::attachCompound()");
                return;
            }
            report(
                "<"
                    + modifiedNewName
                    + "> "
                    + "added as new compound in attachCompound(IMCompound)");
        }
    }

    /**
     * @param noMatchNew
     * @param parentCompound
     */
    public void attachCompound(
        IMCompound noMatchNew,
        IMCompound parentCompound)
    {
        if (noMatchNew == null)
        {
            handleException(
                "Null parameter in IMCompound::attachCompound()");
            return;
        }

        // Same choice between reusing a known compound and duplicating a new one, but the result
        // is inserted before the type member holding parentCompound. solve uses this in ordered
        // mode to keep sequence order.
        String modifiedNewName = getModifiedName(noMatchNew);
        IMCompound noMatchOld =
            (IMCompound) getUsedCompounds().get(modifiedNewName);
        if (noMatchOld != null)
        {
            IMTypeMember newNN =
                addOldTypeMember(noMatchNew, noMatchOld, parentCompound);
            if (newNN == null)
            {
                handleException(
                    "Invalid previous type member in IMCompound::attachCompound()");
                return;
            }
            report(
                "<"
                    + modifiedNewName
                    + "> "
                    + "added as legacy in attachCompound(IMCompound)");
        }
        else
        {
            IMTypeMember newNN = addNewTypeMember(noMatchNew, parentCompound);
            if (newNN == null)
            {
                handleException(
                    "Invalid previous type member in IMCompound::attachCompound()");
                return;
            }
            report(
                "<"
                    + modifiedNewName
                    + "> "
                    + "added as new compound in attachCompound(IMCompound)");
        }
    }

    /**
     * Appends the node first and then hands both the attached node and a deep copy of it to the
     * model's replace, so that tm and the model hold the same element afterwards.
     */
    public void attachNewTypeMember(IMTypeMember tm)
    {
        _document.appendChild(tm.get_document());
        // replace the model entity with a copy of the attached node
        Element e = (Element) tm.get_document().cloneNode(true);
        ((BaseModel) _model).replace(tm.get_document(), e);
        tm.set_document(e);

        addTypeMember(tm);

    }

    /**
     * Finds the insertion point as the first MRTypeMember descendant whose xmi.label equals
     * preTM's name. Because build() filled _typeMembers from the same NodeList, index i in the DOM
     * is also the index for insertElementAt. When no label matches, an exception is reported and
     * tm is left unattached.
     */
    public void attachNewTypeMember(IMTypeMember tm, IMTypeMember preTM)
    {
        NodeList nl = _document.getElementsByTagName("MRTypeMember");

        int i;
        Element preDoc = null;

        for (i = 0; i < nl.getLength(); i++)
        {
            String str = ((Element) nl.item(i)).getAttribute("xmi.label");
            if (str.equals(preTM.getName()))
            {
                preDoc = (Element) nl.item(i);
                break;
            }
        }

        if (preDoc != null)
        {
            _document.insertBefore(tm.get_document(), preDoc);

            // replace the model entity with a copy of the inserted node
            Element e = (Element) tm.get_document().cloneNode(true);
            ((BaseModel) _model).replace(tm.get_document(), e);
            tm.set_document(e);

            _typeMembers.insertElementAt(tm, i);
        }
        else
        {
            handleException(
                "Problem in: IMCompound::attachNewTypeMember()");
        }
    }

    /**
     * Wraps every MRTypeMember descendant, nested ones included, in document order. This order is
     * what keeps list indices and DOM positions in step.
     */
    public void build()
    {
        super.build();

        NodeList nl = _document.getElementsByTagName("MRTypeMember");
        for (int i = 0; i < nl.getLength(); i++)
        {
            addTypeMember(
                IMTypeMember.imTypeMemberFactory((Element) nl.item(i), _root, this));
        }
    }

    /**
     * Walks the filled _lengthArray from (0,0) and records the matched pairs in order. On a match
     * both indices advance; otherwise the larger neighbour decides, and ties skip a new child.
     * Example: new [A,B,C] and old [A,C] give A at (0,0), skip B at (1,1) because the old side is
     * at its last index, then C at (2,1), so both lists become [A, C].
     */
    protected void calculateActualSubseq()
    {
        int i = 0;
        int j = 0;

        _theNewSubseq = new Vector();
        _theNewSubseqHT = new Hashtable();
        _theOldSubseq = new Vector();
        _theOldSubseqHT = new Hashtable();

        while (i < _newChildCompounds.size() && j < _oldChildCompounds.size())
        {
            IMCompound newCompound = (IMCompound) _newChildCompounds.elementAt(i);
            IMCompound oldCompound = (IMCompound) _oldChildCompounds.elementAt(j);

            if (sameNames(
                getModifiedName(newCompound),
                _oldCompound.getModifiedName(oldCompound)))
            {
                _theNewSubseq.add(getModifiedName(newCompound));
                _theOldSubseq.add(_oldCompound.getModifiedName(oldCompound));
                _theNewSubseqHT.put(getModifiedName(newCompound), newCompound);
                _theOldSubseqHT.put(
                    _oldCompound.getModifiedName(oldCompound),
                    oldCompound);
                i++;
                j++;
                continue;
            }

            // When both sides are on their last element and they differ, nothing further can
            // match.
            if (i + 1 >= _newChildCompounds.size()
                && j + 1 >= _oldChildCompounds.size())
            {
                break;
            }
            // At the last new child, only the old index can move, and moving it also keeps the
            // lookups below inside the table's bounds.
            if (i + 1 >= _newChildCompounds.size())
            {
                j++;
                continue;
            }
            if (j + 1 >= _oldChildCompounds.size())
            {
                i++;
                continue;
            }
            if (_lengthArray[i + 1][j] >= _lengthArray[i][j + 1])
            {
                i++;
            }
            else
            {
                j++;
            }
        }
    }

    /**
     * Same walk as calculateActualSubseq. Compound pairs are compared by modified name with exact
     * equality, so two anonymous names do not match here as they do in sameNames; any other pair
     * is compared by getName(). A compound next to a non-compound also falls back to getName().
     */
    protected void calculateAttributeSubseq()
    {
        int i = 0;
        int j = 0;

        _theNewSubseq = new Vector();
        _theNewSubseqHT = new Hashtable();
        _theOldSubseq = new Vector();
        _theOldSubseqHT = new Hashtable();

        while (i < _newChildCompounds.size() && j < _oldChildCompounds.size())
        {
            boolean isEqual = false;
            IMModelBase newType = (IMModelBase) _newChildCompounds.elementAt(i);
            IMModelBase oldType = (IMModelBase) _oldChildCompounds.elementAt(j);

            if ((newType instanceof IMCompound)
                && (oldType instanceof IMCompound))
            {
                if (getModifiedName((IMCompound)newType).equals(_oldCompound.getModifiedName((IMCompound)oldType)))
                    isEqual = true;
                else
                    isEqual = false;
            }
            else if (newType.getName().equals(oldType.getName()))
            {
                isEqual = true;
            }

            if (isEqual)
            {
                if ((newType instanceof IMCompound)
                    && (oldType instanceof IMCompound))
                {
                    _theNewSubseq.add(getModifiedName((IMCompound)newType));
                    _theOldSubseq.add(_oldCompound.getModifiedName((IMCompound)oldType));
                    _theNewSubseqHT.put(getModifiedName((IMCompound)newType), newType);
                    _theOldSubseqHT.put(_oldCompound.getModifiedName((IMCompound)oldType), oldType);
                }
                else
                {
                    _theNewSubseq.add(newType.getName());
                    _theOldSubseq.add(oldType.getName());
                    _theNewSubseqHT.put(newType.getName(), newType);
                    _theOldSubseqHT.put(oldType.getName(), oldType);
                }
                i++;
                j++;
                continue;
            }

            if (i + 1 >= _newChildCompounds.size()
                && j + 1 >= _oldChildCompounds.size())
                break;
            if (i + 1 >= _newChildCompounds.size())
            {
                j++;
                continue;
            }
            if (j + 1 >= _oldChildCompounds.size())
            {
                i++;
                continue;
            }
            if (_lengthArray[i + 1][j] >= _lengthArray[i][j + 1])
            {
                i++;
            }
            else
            {
                j++;
            }
        }
    }

    /**
     * Same walk, but every pair is compared only by getName(), and compounds and type members are
     * treated alike. This suits compareJava, whose child list mixes both kinds.
     */
    protected void calculateJavaSubseq()
    {
        int i = 0;
        int j = 0;

        _theNewSubseq = new Vector();
        _theNewSubseqHT = new Hashtable();
        _theOldSubseq = new Vector();
        _theOldSubseqHT = new Hashtable();

        while (i < _newChildCompounds.size() && j < _oldChildCompounds.size())
        {
            boolean isEqual = false;
            IMModelBase newType = (IMModelBase) _newChildCompounds.elementAt(i);
            IMModelBase oldType = (IMModelBase) _oldChildCompounds.elementAt(j);

            if (newType.getName().equals(oldType.getName()))
            {
                isEqual = true;
            }

            if (isEqual)
            {
                _theNewSubseq.add(newType.getName());
                _theOldSubseq.add(oldType.getName());
                _theNewSubseqHT.put(newType.getName(), newType);
                _theOldSubseqHT.put(oldType.getName(), oldType);

                i++;
                j++;
                continue;
            }

            if (i + 1 >= _newChildCompounds.size()
                && j + 1 >= _oldChildCompounds.size())
                break;
            if (i + 1 >= _newChildCompounds.size())
            {
                j++;
                continue;
            }
            if (j + 1 >= _oldChildCompounds.size())
            {
                i++;
                continue;
            }
            if (_lengthArray[i + 1][j] >= _lengthArray[i][j + 1])
            {
                i++;
            }
            else
            {
                j++;
            }
        }
    }

    /**
     * Top-down memoized LCS over the suffixes new[i..] and old[j..], with indices past either end
     * yielding 0. Example: new [A,B,C] and old [A,C] give cell(0,0) = 1 + cell(1,1). Cell(1,1) =
     * max(cell(2,1), 0), and cell(2,1) = 1 because C equals C, so the total is 2. Recursion depth
     * can reach the sum of both list sizes.
     */
    protected int calculateLCS(int i, int j)
    {
        if (i < _newChildCompounds.size() && j < _oldChildCompounds.size())
        {
            if (_lengthArray[i][j] < 0)
            {
                IMModelBase oldType = (IMModelBase) _oldChildCompounds.elementAt(j);
                IMModelBase newType = (IMModelBase) _newChildCompounds.elementAt(i);

                if ((oldType instanceof IMCompound)
                    && (newType instanceof IMCompound))
                {
                    // Both sides are compounds, so modified names are compared, and each side uses
                    // its own compound to find the Java prefix.
                    if (sameNames(
                        getModifiedName((IMCompound)newType),
                        _oldCompound.getModifiedName((IMCompound)oldType)))
                    {
                        _lengthArray[i][j] =
                            1 + calculateLCS(i + 1, j + 1);
                    }
                    else
                    {
                        int tmp1 = calculateLCS(i + 1, j);
                        int tmp2 = calculateLCS(i, j + 1);
                        _lengthArray[i][j] = tmp1 > tmp2 ? tmp1 : tmp2;
                    }
                }
                else
                {

                    // newType and oldType are declared as IMModelBase, so the IMModelBase overload
                    // is chosen at compile time and plain getName() values are compared.
                    if (sameNames(getModifiedName(newType), _oldCompound.getModifiedName(oldType)))
                    {
                        _lengthArray[i][j] =
                            1 + calculateLCS(i + 1, j + 1);
                    }
                    else
                    {
                        int tmp1 = calculateLCS(i + 1, j);
                        int tmp2 = calculateLCS(i, j + 1);
                        _lengthArray[i][j] = tmp1 > tmp2 ? tmp1 : tmp2;
                    }
                }
            }
            return _lengthArray[i][j];
        }
        else
        {
            return 0;
        }
    }

    /**
     * The processed-stuff mark stops a compound shared by several parents from being cleaned
     * twice. It is set before shouldCleanup, so a compound that is kept still counts as visited.
     * Type members are cleaned before this compound's own entity is deleted.
     */
    public void cleanUp()
    {
        if (_root.getProcessedStuff(this) != null)
            return;
        _root.setProcessedStuff(this);

        if (shouldCleanup() == false)
            return;

        if (_typeMembers != null)
        {
            for (int i = 0; i < _typeMembers.size(); i++)
                ((IMTypeMember) _typeMembers.get(i)).cleanUp();
        }
        if (_document != null)
            ((BaseModel) _model).deleteEntity(_document);
    }

    /**
     * Ordered comparison of child compounds. The processed mark is checked and set before any
     * work, so each new compound is compared at most once per run even when it is reachable
     * through several parents.
     */
    public void compare(IMCompound oldCompound)
    {
        if (oldCompound == null)
        {
            handleException("Null parameter in IMCompound::compare()");
            return;
        }

        if (_root.getProcessedStuff(this) != null)
            return;
        _root.setProcessedStuff(this);

        // set the _newCompound for oldCompound to this compound
        _oldCompound = oldCompound;
        _oldCompound.set_newCompound(this);

        String str = "Comparing new compound: <";
        str += getName();
        str += "> with old compound: <";
        str += oldCompound.getName();
        str += ">";
        report(str);
        report("");

        // The old side is read first. getChildCompounds also stores its result in that compound's
        // _newChildCompounds, so on this compound the call sets the same field again.
        _oldChildCompounds = oldCompound.getChildCompounds();
        _newChildCompounds = getChildCompounds();

        if (_oldChildCompounds != null && _newChildCompounds != null)
        {
            //1. Initialize the array
            _lengthArray =
                new int[_newChildCompounds.size()][_oldChildCompounds.size()];
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    _lengthArray[i][j] = -1;
                }
            }

            report("Initialize length array:");
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                String str2 = "";
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    str2 += _lengthArray[i][j] + " ";
                }
                report(str2);
            }
            report("");

            //2. call calculateLCS to fill the 2d array up
            int lcs = calculateLCS(0, 0);

            //3. Dump dynamic programming matrix information
            report("Processed length array:");
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                String str2 = "";
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    str2 += _lengthArray[i][j] + " ";
                }
                report(str2);
            }
            report(
                "Longest common sequence: <" + lcs + ">\n");
            report("");

            Vector vecNew = getChildCompoundNames();
            report("Actual new children:");
            for (int i = 0; i < vecNew.size(); i++)
            {
                report((String) vecNew.get(i));
            }
            report("");

            Vector vecOld = oldCompound.getChildCompoundNames();
            report("Actual old children:");
            for (int i = 0; i < vecOld.size(); i++)
            {
                report((String) vecOld.get(i));
            }
            report("");

            //4. calculate LCS

            if (shouldDoOrderedCompare())
                calculateActualSubseq();
            else
                calculateAttributeSubseq();

            report(
                "Longest Common Subsequence (New): <"
                    + _theNewSubseq
                    + ">");
            report(
                "Longest Common Subsequence (Old): <"
                    + _theOldSubseq
                    + ">");
            report("");

            //5. call solve.
            report("Begin solve():");
            solve();
            report("End solve.");
            report("");

            vecNew = getChildCompoundNames();
            vecOld = oldCompound.getChildCompoundNames();

            report(
                "Children for new compound: <"
                    + getName()
                    + ">"
                    + ".  Qty = <"
                    + vecNew.size()
                    + ">");
            for (int i = 0; i < vecNew.size(); i++)
            {
                report((String) vecNew.get(i));
            }
            report("");
            report(
                "Children for old compound: <"
                    + oldCompound.getName()
                    + ">"
                    + ".  Qty = <"
                    + vecOld.size()
                    + ">");
            for (int i = 0; i < vecOld.size(); i++)
            {
                report((String) vecOld.get(i));
            }
            report("");

            /*
             * After I call solve(), the child compounds and type members are
             * different from the ones right after getChildCOMPoundNames().
             * I need to update these two arrays.
             */

            if (shouldDoOrderedCompare())
            {
                update_oldCompoundSequenceOrChoice();
                update_oldCompoundTypeMultiplicity();
            }

            Vector vecNewChildCompounds = getChildCompounds();
            Vector vecOldChildCompounds = oldCompound.getChildCompounds();

            // After solving, the children are paired by position and compared recursively. An
            // exception from one child is reported and the loop goes on with the next.
            for (int i = 0; i < vecNewChildCompounds.size(); i++)
            {
                IMCompound newChildCom =
                    (IMCompound) vecNewChildCompounds.get(i);
                IMCompound oldChildCom =
                    (IMCompound) vecOldChildCompounds.get(i);
                try
                {
                    newChildCom.compare(oldChildCom);
                }
                catch (Exception e)
                {
                    handleException(e.toString());
                }
            }

            str = "End comparing new compound: <";
            str += getName();
            str += "> with old compound: <";
            str += oldCompound.getName();
            str += ">.";
            report(str);
            report("");
        }
        else
        {
            handleException("Null child parameters in IMCompound::compare()");
        }
    }

    /**
     * Same pipeline as compare, but it aligns the type members that hold simple children and edits
     * them through solveAttributes; afterwards child compounds are paired by position and handled
     * recursively, without a try block.
     */
    public void compareAttributes(IMCompound oldCompound)
    {
        if (oldCompound == null)
        {
            handleException("Null parameter in IMCompound::compare()");
            return;
        }

        if (_root.getProcessedStuff(this) != null)
            return;
        _root.setProcessedStuff(this);

        // set the _newCompound for oldCompound to this compound
        _oldCompound = oldCompound;
        _oldCompound.set_newCompound(this);

        String str = "Comparing new compound: <";
        str += getName();
        str += "> with old compound: <";
        str += oldCompound.getName();
        str += ">";
        report(str);
        report("");

        // getChildSimples returns type members, not compounds, so both vectors hold IMTypeMember
        // objects despite their field names.
        _oldChildCompounds = oldCompound.getChildSimples();
        _newChildCompounds = getChildSimples();

        if (_oldChildCompounds != null && _newChildCompounds != null)
        {
            //1. Initialize the array
            _lengthArray =
                new int[_newChildCompounds.size()][_oldChildCompounds.size()];
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    _lengthArray[i][j] = -1;
                }
            }

            report("Initialize length array:");
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                String str2 = "";
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    str2 += _lengthArray[i][j] + " ";
                }
                report(str2);
            }
            report("");

            //2. call calculateLCS to fill the 2d array up
            int lcs = calculateLCS(0, 0);

            //3. Dump dynamic programming matrix information
            report("Processed length array:");
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                String str2 = "";
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    str2 += _lengthArray[i][j] + " ";
                }
                report(str2);
            }
            report(
                "Longest common sequence: <" + lcs + ">\n");
            report("");

            Vector vecNew = getChildSimpleNames();
            report("Actual new children:");
            for (int i = 0; i < vecNew.size(); i++)
            {
                report((String) vecNew.get(i));
            }
            report("");

            Vector vecOld = oldCompound.getChildSimpleNames();
            report("Actual old children:");
            for (int i = 0; i < vecOld.size(); i++)
            {
                report((String) vecOld.get(i));
            }
            report("");

            //4. calculate LCS
            calculateAttributeSubseq();
            report(
                "Longest Common Subsequence (New): <"
                    + _theNewSubseq
                    + ">");
            report(
                "Longest Common Subsequence (Old): <"
                    + _theOldSubseq
                    + ">");
            report("");

            //5. call solve.
            report("Begin solve():");
            solveAttributes();
            report("End solve.");
            report("");

            vecNew = getChildSimpleNames();
            vecOld = oldCompound.getChildSimpleNames();

            report(
                "Children for new compound: <"
                    + getName()
                    + ">"
                    + ".  Qty = <"
                    + vecNew.size()
                    + ">");
            for (int i = 0; i < vecNew.size(); i++)
            {
                report((String) vecNew.get(i));
            }
            report(
                "Children for old compound: <"
                    + oldCompound.getName()
                    + ">"
                    + ".  Qty = <"
                    + vecOld.size()
                    + ">");
            for (int i = 0; i < vecOld.size(); i++)
            {
                report((String) vecOld.get(i));
            }
            report("");

            /*
             * After I call solve(), the child compounds and type members are
             * different from the ones right after getChildCOMPoundNames().
             * I need to update these two arrays.
             */

            Vector vecNewChildCompounds = getChildCompounds();
            Vector vecOldChildCompounds = oldCompound.getChildCompounds();

            for (int i = 0; i < vecNewChildCompounds.size(); i++)
            {
                IMCompound newChildCom =
                    (IMCompound) vecNewChildCompounds.get(i);
                IMCompound oldChildCom =
                    (IMCompound) vecOldChildCompounds.get(i);
                newChildCom.compareAttributes(oldChildCom);
            }

            str = "End comparing new compound: <";
            str += getName();
            str += "> with old compound: <";
            str += oldCompound.getName();
            str += ">.";
            report(str);
            report("");
        }
        else
        {
            handleException("Null child parameters in IMCompound::compare()");
        }
    }

    /**
     * Java-mode variant: it aligns all children, compounds first and then type members that hold
     * simples, compares them by plain name, and lets solveAttributes update the matched element
     * types.
     */
    public void compareJava(IMCompound oldCompound)
    {
        if (oldCompound == null)
        {
            handleException("Null parameter in IMCompound::compare()");
            return;
        }

        if (_root.getProcessedStuff(this) != null)
            return;
        _root.setProcessedStuff(this);

        // set the _newCompound for oldCompound to this compound
        _oldCompound = oldCompound;
        _oldCompound.set_newCompound(this);

        String str = "Comparing new compound: <";
        str += getName();
        str += "> with old compound: <";
        str += oldCompound.getName();
        str += ">";
        report(str);
        report("");

        // getChildren puts compounds before simple-holding type members, so the order can differ
        // from the declared type member order.
        _oldChildCompounds = oldCompound.getChildren();
        _newChildCompounds = getChildren();

        if (_oldChildCompounds != null && _newChildCompounds != null)
        {
            //1. Initialize the array
            _lengthArray =
                new int[_newChildCompounds.size()][_oldChildCompounds.size()];
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    _lengthArray[i][j] = -1;
                }
            }

            report("Initialize length array:");
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                String str2 = "";
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    str2 += _lengthArray[i][j] + " ";
                }
                report(str2);
            }
            report("");

            //2. call calculateLCS to fill the 2d array up
            int lcs = calculateLCS(0, 0);

            //3. Dump dynamic programming matrix information
            report("Processed length array:");
            for (int i = 0; i < _newChildCompounds.size(); i++)
            {
                String str2 = "";
                for (int j = 0; j < _oldChildCompounds.size(); j++)
                {
                    str2 += _lengthArray[i][j] + " ";
                }
                report(str2);
            }
            report(
                "Longest common sequence: <" + lcs + ">\n");
            report("");

            // getChildNames ends by calling getChildSimples, which overwrites _newChildCompounds
            // with simples only; the full mixed list is saved here and restored right after.
            Vector newChildren = _newChildCompounds;
            Vector vecNew = getChildNames();
            set_newChildCompounds(newChildren);
            report("Actual new children:");
            for (int i = 0; i < vecNew.size(); i++)
            {
                report((String) vecNew.get(i));
            }
            report("");

            Vector vecOld = oldCompound.getChildNames();
            report("Actual old children:");
            for (int i = 0; i < vecOld.size(); i++)
            {
                report((String) vecOld.get(i));
            }
            report("");

            //4. calculate LCS
            calculateJavaSubseq();
            report(
                "Longest Common Subsequence (New): <"
                    + _theNewSubseq
                    + ">");
            report(
                "Longest Common Subsequence (Old): <"
                    + _theOldSubseq
                    + ">");
            report("");

            //5. call solve.
            report("Begin solve():");
            // solveAttributes casts every child to IMTypeMember.
            solveAttributes();
            report("End solve.");
            report("");

            vecNew = getChildNames();
            vecOld = oldCompound.getChildNames();

            report(
                "Children for new compound: <"
                    + getName()
                    + ">"
                    + ".  Qty = <"
                    + vecNew.size()
                    + ">");
            for (int i = 0; i < vecNew.size(); i++)
            {
                report((String) vecNew.get(i));
            }
            report("");
            report(
                "Children for old compound: <"
                    + oldCompound.getName()
                    + ">"
                    + ".  Qty = <"
                    + vecOld.size()
                    + ">");
            for (int i = 0; i < vecOld.size(); i++)
            {
                report((String) vecOld.get(i));
            }
            report("");

            /*
             * After I call solve(), the child compounds and type members are
             * different from the ones right after getChildCOMPoundNames().
             * I need to update these two arrays.
             */

            Vector vecNewChildCompounds = getChildCompounds();
            Vector vecOldChildCompounds = oldCompound.getChildCompounds();

            for (int i = 0; i < vecNewChildCompounds.size(); i++)
            {
                IMCompound newChildCom =
                    (IMCompound) vecNewChildCompounds.get(i);
                IMCompound oldChildCom =
                    (IMCompound) vecOldChildCompounds.get(i);
                try
                {
                    newChildCom.compareJava(oldChildCom);
                }
                catch (Exception e)
                {
                    handleException(e.toString());
                }
            }

            str = "End comparing new compound: <";
            str += getName();
            str += "> with old compound: <";
            str += oldCompound.getName();
            str += ">.";
            report(str);
            report("");
        }
        else
        {
            handleException("Null child parameters in IMCompound::compare()");
        }
    }

    /**
     * Only when the source language of the document is 3 and this compound's name both ends with
     * "_type" and starts with one of the prefixes in iAm_SEGMENT is the name taken from the
     * grandparent. Example: a grandparent named ORDER gives ORDER_type. A missing parent or
     * grandparent gives null, and every other case keeps _name.
     */
    public String createSegName(IMModelBase parent)
    {
        if(GeneratorHelper.getSourceLanguage(this._document) == 3 )
        {
            if( iAm_type() && iAm_SEGMENT() )
            {
                if(parent == null)   return null;
                if(parent.get_parent() == null)  return null;
                return new StringBuffer(String.valueOf(parent.get_parent().getName())).append("_type").toString();
            }
            else
            {
                return _name;
            }
        }
        else
            return _name;
    }

    /**
     * A copy of the element is created and registered as an available
     * compound; an available compound with the same label is reused.
     *  
     */
    public static Element duplicate(Element e, DevelopmentModel dsm)
    {
        // A compound already registered under the same xmi.label is returned as is, so repeated
        // calls for one label yield one shared element.
        Element newE =
            (Element) IMModelRoot.get_availableCompounds().get(e.getAttribute("xmi.label"));

        if (newE != null)
            //compound already exists
            return newE;

        // The new entity gets the source's label, identifier value and icon, plus a newly
        // generated uuid, before it is added under the root type node and registered for reuse.
        newE =
            ((BaseModel)dsm).createEntity(IMModelBase.getRootTypeNode(),"MRCompound");
        newE.setAttribute("xmi.label", e.getAttribute("xmi.label"));
        ((Element) (newE
            .getElementsByTagName("MRBase_identifier")
            .item(0))).setAttribute(
            "value",
            ((Element) (e
                .getElementsByTagName("MRBase_identifier")
                .item(0))).getAttribute(
                "value"));
        newE.setAttribute("icon", e.getAttribute("icon"));

        UUID uuid = new UUID();
        newE.setAttribute("xmi.uuid", uuid.toString());
        
        IMModelBase.historyDriver(newE);

        ((BaseModel)dsm).addEntity(IMModelBase.getRootTypeNode(), newE);

        IMModelRoot.addAvailableCompound(newE);
        return newE;
    }

    /**
     * If a compound with the label of e already exists in the available
     * compounds, reuse it. Otherwise, a copy of e is created and registered
     * as an available compound.
     */
    public static Element duplicate(
        Element e,
        DevelopmentModel dsm,
        IMModelRoot root,
        IMCompound parentCompound)
    {
        // Same reuse-by-label and copy steps as the two-argument overload; root and parentCompound
        // are not read in this body.
        Element newE =
            (Element) IMModelRoot.get_availableCompounds().get(e.getAttribute("xmi.label"));

        if (newE != null)
            //compound already exists
            return newE;

        newE =
            ((BaseModel)dsm).createEntity(
                IMModelBase.getRootTypeNode(),
                "MRCompound");
        newE.setAttribute("xmi.label", e.getAttribute("xmi.label"));
        ((Element) (newE
            .getElementsByTagName("MRBase_identifier")
            .item(0))).setAttribute(
            "value",
            ((Element) (e
                .getElementsByTagName("MRBase_identifier")
                .item(0))).getAttribute(
                "value"));
        newE.setAttribute("icon", e.getAttribute("icon"));

        UUID uuid = new UUID();
        newE.setAttribute("xmi.uuid", uuid.toString());

        IMModelBase.historyDriver(newE);

        ((BaseModel)dsm).addEntity(IMModelBase.getRootTypeNode(), newE);

        IMModelRoot.addAvailableCompound(newE);
        return newE;
    }

    /**
     * For a compound whose name ends in "_type", the element comes from a registered stand-alone
     * entry. Under a Java message root this is the MRCompound with the same real name; elsewhere
     * it is the MRElement named by the segment name without "_type". Any other compound is its own
     * container.
     */
    public Element findElementOrCompoundContainer(IMCompound compound)
    {
        Element element = null;
        if (compound.iAm_type() == false)
        {
            element = compound.get_document();
        }
        else
        {
            if (_root instanceof IMJavaMessageRoot)
            {
                IMCompound sameCompound =
                    (IMCompound) _root.getUsedStuff(
                        compound.getRealName(),
                        "MRCompound");
                if (sameCompound == null)
                {
                    handleException(
                        "Null element in IMCompound::findElementOrCompoundContainer()");
                    return null;
                }
                element = sameCompound.get_document();
            }
            else
            {
                IMElement sameElement =
                    (IMElement) _root.getUsedStuff(
                        compound.getSegName(),
                        "MRElement");
                if (sameElement == null)
                {
                    handleException(
                        "Null element in IMCompound::findElementOrCompoundContainer()");
                    return null;
                }
                element = sameElement.get_document();
            }
        }
        return element;
    }

    /**
     * Returns composite itself when it already is a type member. Otherwise it returns the type
     * member whose composite is the same object, searching this compound's own list first and then
     * the linked new compound. An old compound can thereby locate a type member that exists only
     * on the new side; the chain ends where _newCompound is null.
     */
    public IMTypeMember findTypeMemberForComposite(IMModelBase composite)
    {
        if (composite == null)
            return null;

        if (composite instanceof IMTypeMember)
            return (IMTypeMember) composite;
        else
        {
            IMTypeMember tm = null;
            for (int i = 0; i < _typeMembers.size(); i++)
            {
                tm = (IMTypeMember) _typeMembers.get(i);
                if (tm.getComposite() == composite)
                    return tm;
            }
            if (_newCompound != null)
            {
                return _newCompound.findTypeMemberForComposite(composite);
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Return '(modified) name with MRCompound typed composition that is direct
     * children of this compound. If none, return qty = 0.
     *  
     */
    public Vector getChildCompoundNames()
    {
        // Names come from this compound's getModifiedName, so while comparing in Java mode each
        // name carries the prefix of the type member that holds it.
        Vector children = getChildCompounds();
        Vector res = new Vector();
        if (children == null)
            return res;

        for (int i = 0; i < children.size(); i++)
        {
            res.add(getModifiedName(((IMCompound) children.get(i))));
        }
        return res;
    }

    /**
     * Return IMCompounds with MRCompound typed composition that is direct
     * children of this compound. If none, return qty = 0.
     *  
     */
    public Vector getChildCompounds()
    {
        // Keeps type member order and skips members without a child compound. As a side effect it
        // stores the result in _newChildCompounds.
        Vector res = new Vector();
        if (_typeMembers == null)
            return res;

        for (int i = 0; i < _typeMembers.size(); i++)
        {
            IMTypeMember newTypeMember = (IMTypeMember) _typeMembers.get(i);
            IMCompound compound = newTypeMember.getChildCompound();

            if (compound != null)
                res.add(compound);
        }
        set_newChildCompounds(res);
        return res;
    }

    /**
     * Do getChildCompoundNames() and getChildSimpleNames.
     *  
     */
    public Vector getChildNames()
    {
        // The list begins with the compound children's plain names, followed by the names of the
        // type members holding simples.
        Vector children = getChildCompounds();
        Vector res = new Vector();
        if (children == null)
            return res;

        for (int i = 0; i < children.size(); i++)
        {
            res.add(((IMCompound) children.get(i)).getName());
        }

        // This call leaves _newChildCompounds holding the simples list.
        Vector children2 = getChildSimples();

        if (children2 == null)
            return res;

        for (int i = 0; i < children2.size(); i++)
        {
            res.add(((IMTypeMember) children2.get(i)).getName());
        }

        return res;
    }

    /**
     * Return the names of the type members of this compound that have a
     * simple child. If none, return qty = 0.
     *  
     */
    public Vector getChildSimpleNames()
    {
        // An empty Vector is returned when there are none.
        Vector children = getChildSimples();
        Vector res = new Vector();
        if (children == null)
            return res;

        for (int i = 0; i < children.size(); i++)
        {
            res.add(((IMTypeMember) children.get(i)).getName());
        }
        return res;
    }

    /**
     * Return the type members of this compound that have a simple child.
     * If none, return qty = 0.
     *  
     */
    public Vector getChildSimples()
    {
        // Collects the type members themselves, not their simple children, in declaration order,
        // and stores the list in _newChildCompounds.
        Vector res = new Vector();
        if (_typeMembers == null)
            return res;

        for (int i = 0; i < _typeMembers.size(); i++)
        {
            IMTypeMember newTypeMember = (IMTypeMember) _typeMembers.get(i);
            if (newTypeMember.getChildSimple() != null)
                res.add(newTypeMember);
        }
        set_newChildCompounds(res);
        return res;
    }

    /**
     * Do getChildCompounds() and getChildSimples
     *  
     */
    public Vector getChildren()
    {
        // Two passes: every compound child first, then every type member holding a simple. A
        // member that has both a compound and a simple child appears twice.
        Vector res = new Vector();
        if (_typeMembers == null)
            return res;

        for (int i = 0; i < _typeMembers.size(); i++)
        {
            IMTypeMember newTypeMember = (IMTypeMember) _typeMembers.get(i);
            IMCompound compound = newTypeMember.getChildCompound();

            if (compound != null)
                res.add(compound);
        }

        for (int i = 0; i < _typeMembers.size(); i++)
        {
            IMTypeMember newTypeMember = (IMTypeMember) _typeMembers.get(i);
            if (newTypeMember.getChildSimple() != null)
                res.add(newTypeMember);
        }
        set_newChildCompounds(res);
        return res;
    }

    /**
     * Gives a prefix only when Java mode and the static compare flag are both on. The prefix is
     * the name of the type member that holds composite, or "" when none is found.
     */
    public String getJavaName(IMModelBase composite)
    {
        if (doingJava() && is_doingCompare())
        {
            IMModelBase tm = findTypeMemberForComposite(composite);
            return tm == null ? "" : tm.getName();
        }
        else
        {
            return "";
        }
    }

    /**
     * Concatenates without a separator. Example: a holder named items and a compound named Item
     * give itemsItem, or just Item when no prefix applies.
     */
    public String getModifiedName(IMCompound newCompound)
    {
        String str = getJavaName(newCompound);
        if (str == null)
            str = "";

        if (newCompound != null)
            str += newCompound.getName();
        return str;
    }

    /**
     * Callers whose argument is declared as IMModelBase get this overload even for compounds, so
     * no Java prefix is added.
     */
    public String getModifiedName(IMModelBase composite)
    {
        if (composite == null)
            return "";

        return composite.getName();
    }

    /**
     * Overrides the base name with the segment name, so LCS matching, reports and getSegName all
     * use it.
     */
    public String getName()
    {
        return _segName;
    }

    // Returns the name held by the model base, as opposed to the segment
    // name returned by getName().
    public String getRealName()
    {
        return super.getName();
    }

    /**
     * Example: ORDER_type becomes ORDER; names without the suffix come back unchanged.
     */
    public String getSegName()
    {
        String tmpName = getName();
        if (tmpName.endsWith("_type"))
            tmpName = tmpName.substring(0, tmpName.length() - "_type".length());
        return tmpName;
    }

    /**
     * Out-of-range indices give null instead of throwing.
     */
    public IMTypeMember getTypeMember(int i)
    {
        if (i < 0 || i >= _typeMembers.size())
            return null;

        return (IMTypeMember) _typeMembers.elementAt(i);
    }

    public Vector getTypeMembers()
    {
        return _typeMembers;
    }

    public Vector get_newChildCompounds()
    {
        return _newChildCompounds;
    }

    public IMCompound get_newCompound()
    {
        return _newCompound;
    }

    public Vector get_oldChildCompounds()
    {
        return _oldChildCompounds;
    }

    /**
     * Matches names starting with one of the listed prefixes, with or without a leading
     * underscore.
     */
    public boolean iAm_SEGMENT()
    {
        if(_name == null) return false;

        if((_name.startsWith("AMOUNT")) || (_name.startsWith("DATETIME")) ||
                (_name.startsWith("OPERAMT")) || (_name.startsWith("QUANTITY")) ||
                (_name.startsWith("TEMPRATURE")) || (_name.startsWith("_AMOUNT")) ||
                (_name.startsWith("_DATETIME")) || (_name.startsWith("_OPERAMT")) ||
                (_name.startsWith("_QUANTITY")) || (_name.startsWith("_TEMPRATURE")) )
        {
            return true;
        }
        return false;
    }

    public boolean iAm_anonymous()
    {
        return iAm_anonymous(_name);
    }

    /**
     * A name is anonymous if it contains _XMLChoice or _XMLSeq anywhere; null is not anonymous.
     */
    public boolean iAm_anonymous(String name)
    {
        if (name == null )  return false;
        

        return name.indexOf("_XMLChoice") >= 0 ||  name.indexOf("_XMLSeq") >= 0;

    }

    public boolean iAm_attType()
    {
        if (_name == null)
            return false;
        else
            return _name.endsWith("_attType");
    }

    public boolean iAm_cmType()
    {
        if (_name == null)
            return false;
        else
            return _name.endsWith("_cmType");
    }
    /**
     * Used by createSegName and findElementOrCompoundContainer to detect compounds named after a
     * containing element.
     */
    public boolean iAm_type()
    {
        if (_name == null)
            return false;
        else
            return _name.endsWith("_type");
    }

    /**
     * The probe built from the element is used only to ask the root for an already registered
     * compound. If one is found it gains another parent; otherwise a full compound is constructed,
     * which registers and builds itself. In both cases the result becomes the root's temporary
     * duplicate compound.
     */
    public static IMCompound imCompoundFactory(
        Element element,
        IMModelRoot root,
        IMModelBase parent)
    {
        IMCompound el;

        el = root.getUsedStuff(new IMCompound(element, root));

        if (el == null)
            el = new IMCompound(element, root, parent);
        else
            el.add_parent(parent);
        el.set_tempDuplicateCompound();

        return el;
    }

    /**
     * The flag is static, so a true value set for one comparison affects getJavaName on every
     * compound.
     */
    public static boolean is_doingCompare()
    {
        return _doingCompare;
    }

    /**
     * The printed mark stops shared compounds from being printed twice. Each nesting level indents
     * by two more spaces.
     */
    void print(String str)
    {
        if (_root.getPrintedStuff(this) != null)
            return;

        printCommon(str);
        _root.setPrintedStuff(this);

        if (_typeMembers != null)
        {
            for (int i = 0; i < _typeMembers.size(); i++)
            {
                (getTypeMember(i))
                    .print(str + "  ");
            }
        }
    }

    /**
     * Deletes the model entity of the type member holding composite and drops it from
     * _typeMembers. If no such member exists, nothing happens. A ToolsModelException is printed,
     * and the report and list removal still follow.
     */
    public void removeTypeMember(IMModelBase composite)
    {
        if (composite == null)
        {
            handleException("Null parameter in IMCompound::removeCompound()");
            return;
        }

        IMModelBase compound = findTypeMemberForComposite(composite);
        if (compound == null)
            return;
        try
        {
            ((BaseModel) _model).delete(compound.get_document());
        }
        catch (ToolsModelException e)
        {
            e.printStackTrace();
        }
        report("MRTypeMember <" + compound.getName() + ">" + " deleted");
        _typeMembers.remove(compound);
    }

    /**
     * Any two anonymous names match each other, an anonymous name never matches a named one, and
     * other names must be equal. Example: Order_XMLSeq and Item_XMLChoice match; null never
     * matches.
     */
    protected boolean sameNames(String str1, String str2)
    {
        if (str1 == null || str2 == null)
            return false;

        boolean anonymousName1 = iAm_anonymous(str1);
        boolean anonymousName2 = iAm_anonymous(str2);

        if (anonymousName1 && anonymousName2)
            return true;
        else if (anonymousName1 && (anonymousName2 == false))
            return false;
        else if ((anonymousName1 == false) && anonymousName2)
            return false;
        else
            return str1.equals(str2);
    }

    /**
     * Writes the value on the first MRCompound_typeComposition descendant and then passes the
     * element and a deep copy to the model's replace. Without such an element nothing changes.
     */
    public void setTypeComposition(String typeValue)
    {
        //set it on the dom
        NodeList nlTC =
            _document.getElementsByTagName(
                "MRCompound_typeComposition");
        if (nlTC.getLength() == 0)
            return;

        Element element = (Element) nlTC.item(0);
        element.setAttribute("value", typeValue);
        ((BaseModel) _model).replace(
            element,
            (Element) element.cloneNode(true));
    }

    public static void set_doingCompare(boolean doingCompare)
    {
        _doingCompare = doingCompare;
    }

    public void set_newChildCompounds(Vector vector)
    {
        _newChildCompounds = vector;
    }

    public void set_newCompound(IMCompound compound)
    {
        _newCompound = compound;
    }

    public void set_oldChildCompounds(Vector vector)
    {
        _oldChildCompounds = vector;
    }

    public void set_tempDuplicateCompound()
    {
        _root.set_tempDuplicateCompound(this);
    }

    /**
     * Returns false only when the old root has a registered entry for this compound that shares
     * this compound's document element. That element must survive, since the legacy model still
     * uses it.
     */
    public boolean shouldCleanup()
    {
        if (_oldCompound == null)
            return true;
        if (_oldCompound.get_root() == null)
            return true;
        IMModelBase oldCompound =
            _oldCompound.get_root().getUsedStuff(this);
        if (oldCompound == null)
            return true;

        return oldCompound.get_document() != _document;

    }

    /**
     * Uses the matched pairs to edit the old compound in a single forward pass. Example: old
     * [A,X,C], new [A,B,C], pairs [A,C]. A is kept; for C, X is removed (3), B is attached (1) and
     * C is kept (2), leaving A, B, C. Old children after the last pair are removed (4) and new
     * ones are appended (5).
     */
    public void solve()
    {
        if (_theNewSubseq == null || _theOldSubseq == null)
        {
            report(
                "_theNewSubseq or _theOldSubseq is null.  No solution possible.");
            return;
        }

        report("\nRESOLVING:");
        IMCompound newCompound = null;
        IMCompound realOldCompound = null;
        String newName;
        String oldName;

        int iNew = 0;
        int iOld = 0;
        for (int i = 0; i < _theNewSubseq.size(); i++)
        {
            newName = (String) _theNewSubseq.get(i);
            oldName = (String) _theOldSubseq.get(i);

            // iOld keeps its value across pairs, so every old child before the current pair's old
            // name is removed.
            for (; iOld < _oldChildCompounds.size(); iOld++)
            {
                realOldCompound = (IMCompound) _oldChildCompounds.get(iOld);
                if (_oldCompound.getModifiedName(realOldCompound).equals(oldName))
                {
                    // New children before the matching one have no partner. In ordered mode they
                    // are inserted before the kept old child to keep sequence order; otherwise
                    // they are appended.
                    for (; iNew < _newChildCompounds.size(); iNew++)
                    {
                        newCompound =
                            (IMCompound) _newChildCompounds.get(iNew);
                        if (getModifiedName(newCompound).equals(newName))
                        {
                            break;
                        }
                        else
                        {
                            if (shouldDoOrderedCompare())
                            {
                                _oldCompound.attachCompound(newCompound, realOldCompound);
                                String name = getModifiedName(newCompound);
                                report("<" + name + "> added to legacy compound - 1");
                            }
                            else
                            {
                                _oldCompound.attachCompound(newCompound);
                                String name = getModifiedName(newCompound);
                                report("<" + name + "> added to legacy compound - 1");
                            }

                        }
                    }
                    // Moves past the matched new child so the next pair starts after it.
                    iNew++;

                    String name = _oldCompound.getModifiedName(realOldCompound);
                    report(
                        "<"
                            + name
                            + "> "
                            + "kept from legacy compounds - 2");
                    break;
                }
                else
                {
                    String name = _oldCompound.getModifiedName(realOldCompound);
                    report(
                        "<"
                            + name
                            + "> "
                            + "removed from legacy compound - 3");
                    _oldCompound.removeTypeMember(realOldCompound);
                }
            }
            // Steps past the matched old child; if the inner loop ran off the end, it just leaves
            // iOld beyond the list.
            iOld++;
        }
        //remove old compounds
        for (; iOld < _oldChildCompounds.size(); iOld++)
        {
            realOldCompound = (IMCompound) _oldChildCompounds.get(iOld);
            String name = _oldCompound.getModifiedName(realOldCompound);
            report(
                "<"
                    + name
                    + "> "
                    + "removed from legacy compound - 4");
            _oldCompound.removeTypeMember(realOldCompound);
        }
        // add new compounds
        for (; iNew < _newChildCompounds.size(); iNew++)
        {
            newCompound = (IMCompound) _newChildCompounds.get(iNew);

            _oldCompound.attachCompound(newCompound);

            String name = getModifiedName(newCompound);
            report("<" + name + "> " + "added to legacy compound - 5");
        }
    }

    /**
     * Same single forward pass as solve but over type members with plain names. When a pair
     * matches in Java mode, the old member's element takes the new member's type, and unmatched
     * new members are always appended, never inserted.
     */
    public void solveAttributes()
    {
        if (_theNewSubseq == null || _theOldSubseq == null)
        {
            report(
                "_theNewSubseq or _theOldSubseq is null.  No solution possible.");
            return;
        }

        report("\nRESOLVING:");
        IMTypeMember newType = null;
        IMTypeMember realOldType = null;
        String newName;
        String oldName;

        int iNew = 0;
        int iOld = 0;
        for (int i = 0; i < _theNewSubseq.size(); i++)
        {
            newName = (String) _theNewSubseq.get(i);
            oldName = (String) _theOldSubseq.get(i);

            for (; iOld < _oldChildCompounds.size(); iOld++)
            {
                realOldType = (IMTypeMember) _oldChildCompounds.get(iOld);
                if ((realOldType.getName()).equals(oldName))
                {
                    for (; iNew < _newChildCompounds.size(); iNew++)
                    {
                        newType = (IMTypeMember) _newChildCompounds.get(iNew);
                        if ((newType.getName()).equals(newName))
                        {
                            iNew++;
                            if (doingJava())
                                updateType(realOldType, newType);
                            break;
                        }
                        else
                        {
                            _oldCompound.attachAttribute(newType);
                        }
                    }

                    String name = realOldType.getName();
                    report(
                        "<"
                            + name
                            + "> "
                            + "kept from legacy compound - 2");
                    break;
                }
                else
                {
                    _oldCompound.removeTypeMember(realOldType);
                }
            }
            iOld++;
        }
        //remove old compounds
        for (; iOld < _oldChildCompounds.size(); iOld++)
        {
            realOldType = (IMTypeMember) _oldChildCompounds.get(iOld);
            _oldCompound.removeTypeMember(realOldType);
        }
        // add new compounds
        for (; iNew < _newChildCompounds.size(); iNew++)
        {
            newType = (IMTypeMember) _newChildCompounds.get(iNew);

            _oldCompound.attachAttribute(newType);
        }
    }

    /**
     * Proceeds only when both members reference elements through IMElementRef and both references
     * resolve. The old element's type is then replaced from the new one; in any other case nothing
     * changes.
     */
    public void updateType(IMTypeMember realOldType, IMTypeMember newType)
    {
        if (doingJava() == false)
            return;

        IMReference oldRef = realOldType.get_reference();
        if (oldRef == null)
            return;
        if ((oldRef instanceof IMElementRef) == false)
            return;
        IMReference newRef = newType.get_reference();
        if (newRef == null)
            return;
        if ((newRef instanceof IMElementRef) == false)
            return;

        if (newRef == null)
            return;

        IMElement oldElem = ((IMElementRef) oldRef).get_resolvedElement();
        if (oldElem == null)
            return;
        IMElement newElem = ((IMElementRef) newRef).get_resolvedElement();
        if (newElem == null)
            return;

        oldElem.replaceTypeForJava(newElem);
    }

    /**
     * Called from compare().
     *  
     */
    public void update_oldCompoundSequenceOrChoice()
    {
        // The composition value is copied only when both compounds have the same segment name.
        if (_oldCompound == null)
            return;
        if (getName().equals(_oldCompound.getName()) == false)
            return;

        NodeList nlTC =
            _document.getElementsByTagName(
                "MRCompound_typeComposition");
        if (nlTC.getLength() == 0)
            return;

        Element newElem = (Element) nlTC.item(0);
        String newTypeValue = newElem.getAttribute("value");

        _oldCompound.setTypeComposition(newTypeValue);

    }

    /**
     * Called from compare().
     *  
     */
    public void update_oldCompoundTypeMultiplicity()
    {
        // Copying is index by index, so it runs only when the names match and both compounds have
        // the same number of type members.
        if (_oldCompound == null)
            return;
        if (getName().equals(_oldCompound.getName()) == false)
            return;

        if (_typeMembers.size() != _oldCompound.getTypeMembers().size())
            return;

        for (int i = 0; i < _typeMembers.size(); i++)
        {
            //compare Type Members:
            //(1) Set repeatIndicator
            _oldCompound.getTypeMember(i).setRepeatIndicator(getTypeMember(i));
            //(2) Set minOccurs
            _oldCompound.getTypeMember(i).setMinOccurs(getTypeMember(i));
        }
    }

}
