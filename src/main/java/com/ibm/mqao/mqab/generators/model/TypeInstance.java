package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GeneratorHelper;

import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <code>TypeInstance</code> represents an instance of a type in a message.
 *<br>
 */
public final class TypeInstance implements Cloneable
{
   private static final String copyright =
   "Licensed Material - Property of Example Corp \n"                                    +
   "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n"                     +
   "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"                         +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n"          +
   "restricted by GSA ADP Schedule Contract with Example Corp.";
   public static final TypeInstance[] EMPTYARRAY = new TypeInstance[]{};

   // Instance Fields //////////////////////////////////////////////////////////
   protected TypeInstanceContainer xContainer = null;
   protected Element           xRepresents    = null;
   protected Element           xMessagePathMember = null;
   protected String            xPath          = "";
   protected TypeInstance[]    xChildren      = EMPTYARRAY;   // @see getChildren()
   protected Element           xElement       = null;
   protected static IBaseModel xModel;                   // the message model
   protected short             xSrcLanguage;             // source language of the represented type
   protected String            xName;                    // the name of prepresented type
   protected static String     xPrefix        = "";
   protected static boolean    xInAttributes  = false;
   private static final boolean DEBUG         = false;   // debug facility
   protected boolean xExpanded = false;                  // true if children have been filled (so as to avoid too deep nested expansions)

   // Constructors ////////////////////////////////////////////////////////////
   /**
    * Creates a <code>TypeInstance</code> representing a top-level type instance.
    * Prepares it for having children, but doesn't create them.
    *
    * @param pModel           message model
    * @param pMessageType     top-level type to represent
    */
   TypeInstance(IBaseModel pModel, TypeInstanceContainer pContainer, Element pMessageType)
   {
      // The top-level instance always gets the path "Root"; assignMessagePathMembers builds its
      // keys from the same prefix, so the two must stay equal.
      this.xPath = "Root";
      this.xName = pMessageType.getAttribute("xmi.label");
      // Only the first MRCompoundRef of the message type is resolved; a message type without one
      // makes item(0) return null and the cast yields a null reference.
      this.xRepresents = pModel.resolveReference((Element)pMessageType.getElementsByTagName("MRCompoundRef").item(0));
      this.xSrcLanguage = GeneratorHelper.getSourceLanguage(this.xRepresents);
      this.xContainer = pContainer;
      // Registered under "Root" here, before the container's own addTypeInstance call, which maps
      // the same path to the same instance again.
      pContainer.addTypeInstance(this);
   }

   /**
    * Creates a <code>TypeInstance</code> representing the
    * referenced MRTypeMember.
    * Prepares it for having children, but doesn't create them.
    *
    * @param pModel           message model
    * @param pField           MRTypeMember to represent
    */
   TypeInstance(IBaseModel pModel, TypeInstanceContainer pContainer, Element pField, TypeInstance pParent) throws Exception
   {
      this.xElement = pField;
      // Uses the static model set by the container constructor, not pModel, so the container must
      // be built before any child instance.
      this.xRepresents = GeneratorHelper.resolveTypeMember(xModel, pField);
      this.xName = this.xRepresents.getAttribute("xmi.label");
      this.xContainer = pContainer;

      AdapterGenerator pInstance = AdapterGenerator.getInstance();

      pInstance.updateMsgProgress("Adding " + this.xName);
      // Progress is advanced by one per created instance but kept below the range limit, so a
      // large tree stalls the bar just short of the end instead of overflowing it.
      if (pInstance.getCurrent() + 1 < pInstance.getRangeLimit())
      {
         pInstance.setCurrent(pInstance.getCurrent() + 1);
      }
      pInstance.updateProgress();

      this.xSrcLanguage = GeneratorHelper.getSourceLanguage(this.xRepresents);
   }

   // Public Methods //////////////////////////////////////////////////////////
   /**
    * Creates the type tree for the descendants of this type.
    * Children are only built if this instance has none yet.
    */
   void buildTypeTree(IBaseModel pModel, TypeInstanceContainer pContainer, Stack pStack) throws Exception
   {
    // An MRElement with a simple reference, an MRElement with no compound reference, and an
    // MRSimple have no members and end the walk here.
    String lName = this.xRepresents.getTagName();
    Element lRepresent    = this.xRepresents;

    if ("MRElement".equals(lName))
    {
     NodeList lRefs = this.xRepresents.getElementsByTagName("MRSimpleRef");
     if (lRefs.getLength() > 0)
     {
      return;
     }

     lRefs = this.xRepresents.getElementsByTagName("MRCompoundRef");
     if (lRefs.getLength() > 0)
     {
      lRepresent = xModel.resolveReference((Element)lRefs.item(0));
     }
     else
     {
      return;
     }
    }
    else
     if ("MRSimple".equals(lName))
     {
      return;
     }

    // Avoid definite recursion in message path
    if (pStack.contains(lRepresent))
    {
     return;
    }

    NodeList xList = lRepresent.getElementsByTagName("MRTypeMember");

    Vector lChildren = new Vector();

    // Children are built only while the array is still empty, so a second call on an expanded
    // instance leaves the existing children untouched.
    if (this.xChildren.length == 0)   // do this once
    {
     int    lSize   = 0;
     Element lField;
     for (int i = 0; i < xList.getLength(); i++)
     {
      lField = (Element)xList.item(i);
      TypeInstance lChildInstance = pContainer.createTypeInstance(pModel, (Element)xList.item(i), this);
      // Pushed around each child's recursion and popped right after, so the stack only ever holds
      // ancestors of the node being built.
      pStack.push(lRepresent);
      lChildInstance.buildTypeTree(pModel, pContainer, pStack);
      pStack.pop();   // remove current type from the stack
      lChildren.addElement(lChildInstance);
     }

     // With no members xChildren stays the shared EMPTYARRAY rather than a new zero-length array.
     if (lChildren.size() > 0)
     {
      this.xChildren = new com.ibm.mqao.mqab.generators.model.TypeInstance[lChildren.size()];
      lChildren.copyInto(this.xChildren);
     }
    }
   }

   /**
    * Returns a copy of the type instance (a new reference)
    *
    * @return  TypeInstance
    */
   public Object clone()
   {
    try
    {
     // Shallow copy: the clone shares the children array, elements and container with this
     // instance.
     return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
     return null;
    }
   }

   /**
    * Returns an array of children.
    * The first time, the children are expanded. This process is lazy so as to be able to manage
    * an unlimited depth.
    * @return the array of children (TypeInstance[0], if no children)
    */
   public TypeInstance[] getChildren() throws Exception
   {
      String              lPath;
      // Expansion happens once; later calls only recompute paths, because a cached instance may be
      // reached under a different parent.
      if ( xExpanded == false)
      {
         populateChildren(xModel, xContainer);
      }
      for (int i = 0; i < xChildren.length; i++)
      {
         // Paths are built from the type member's uuid, e.g. "Root.A.B", matching the keys made
         // from MRTypeMemberLink references.
         lPath = xPath + "." + xChildren[i].getTypeMember().getAttribute("xmi.uuid");     // use type instead of instance
         xChildren[i].setPath(lPath);
         // Re-read on every call since the path, and with it the message path member, may have
         // changed.
         xChildren[i].xMessagePathMember = xContainer.getMessagePathMember(lPath);
      }
      return xChildren;
   }

   /**
    * Returns the type container, if any
    * @return the container
    */
   public TypeInstanceContainer getContainer()
   {
      return xContainer;
   }

   /**
    * Returns the maximum number of times a type instance can occur in its parent.
    * If there is no limit, returns -1
    */
   public int getMaxOccurs()
   {
    if (xElement != null)
    {     // Look for max occurence
     NodeList xList = xElement.getElementsByTagName("MRTypeMember_maxOccurs");
     if (xList.getLength() > 0) // MRTypeMember_maxOccurs item value="..."
     {
        String lSz = ((Element)xList.item(0)).getAttribute("value");
        if (! "".equals(lSz))
        {
         // A non-numeric value makes parseInt throw NumberFormatException.
         return Integer.parseInt(lSz);
        }
     }
    }

    // Also returned for the top-level instance, which has no type member.
    return -1; // no limit
   }

   /**
    * Returns the minimum number of times a type instance can occur in its parent.
    * If there is no limit, returns 0
    */
   public int getMinOccurs()
   {
    if (xElement != null)
    {     // Look for min occurence
     NodeList xList = xElement.getElementsByTagName("MRTypeMember_minOccurs");
     if (xList.getLength() > 0) // MRTypeMember_minOccurs item value="..."
     {
      String lSz = ((Element)xList.item(0)).getAttribute("value");
      if (! "".equals(lSz))
      {
         return Integer.parseInt(lSz);
      }
     }
    }

    return 0; // no limit
   }

   /**
    * Returns the name of the intance
    * @return the name
    */
   public String getName()
   {
      return xName;
   }

   /**
    * Returns the parent type.
    * @return the parent (null if no parent)
    */
   public TypeInstance getParent() throws Exception
   {
      // A path without a dot, such as "Root", has no parent; e.g. "Root.A.B" gives parent
      // "Root.A".
      int lIndex = xPath.lastIndexOf('.');
      if (lIndex > 0)
      {
         return xContainer.getTypeInstance(xPath.substring(0, lIndex));
      }
      else
      {
         return null;
      }
   }

   /**
    * Returns the path for the type instance.
    * @return the path (unique reference from the top tree type)
    */
   public String getPath()
   {
      return xPath;
   }

   /**
    * Returns the direct message model object that this type instance represents
    */
   public Element getRepresents()
   {
    return xRepresents;
   }

   /**
    * Returns the source language for the generated source
    *
    * @return      the source language of the represented type
    */
   public short getSrcLanguage()
   {
      return xSrcLanguage;
   }

   /**
    * Returns the MRTypeMember element represented by this instance.
    * @return the type member (null for the top-level instance)
    */
   public Element getTypeMember()
   {
    return xElement;
   }

   /**
    * Returns the list of valid values members.
    * @return the list (null if none). Elements are MRValidValueMember
    */
   public Vector getValidValueMembers()
   {
    NodeList lValueList = null;
    Element  xContextTag;

    if (this.xMessagePathMember != null)
    {
     // From the message path member, find a context tag:
     NodeList xContextTagRefList = this.xMessagePathMember.getElementsByTagName("MRContextTagRef");
     // Only the first context tag reference of the message path member is used.
     xContextTag = (Element)xContextTagRefList.item(0);
     // Access to MRContextTag
     xContextTag = xModel.resolveReference(xContextTag);
     // Access MRValidValueMembers through context tag
     lValueList = xContextTag.getElementsByTagName("MRValidValueMember");
    }
    else
    {
     // Without a message path member the valid values come straight from the represented type.
     lValueList = this.xRepresents.getElementsByTagName("MRValidValueMember");
    }
    // Callers get null, never an empty vector, when there are no valid values.
    if ((lValueList == null) || (lValueList.getLength() == 0))
    {
     return null;
    }
    else
    {
     Vector lResult = new Vector(lValueList.getLength());
     for (int i=0;i<lValueList.getLength();i++)
     {
      lResult.addElement(lValueList.item(i));
     }
     return lResult;
    }
   }

   /**
    * Returns true is the type instance is expanded (which means that
    * it has children at the time of call).
    * @return the flag
    */
   public boolean isExpanded()
   {
      return xExpanded;
   }
   /**
    * Returns "true" if the type instance is repeatable, "false" if not
    */
   public boolean isRepeatable()
   {
    if (xElement != null)
    {     // Look for repeat indicator
     NodeList xList = xElement.getElementsByTagName("MRTypeMember_repeatInd");
     if (xList.getLength() > 0) // MRTypeMember_repeatInd item value="..."
     {
        if ("TRUE".equalsIgnoreCase(((Element)xList.item(0)).getAttribute("value")))
        {
         return true; // repeatable
        }
     }
    }

    return false; // not repeatable
   }

   /**
    * Tells whether the type of the instance is used.
    * A type is said to be used if it appears in a message path.
    * @return true if used
    */
   public boolean isUsed()
   {
      return xContainer.isTypeUsed(this);
   }

   /**
    * Creates children nodes, if not already expanded
    */
   void populateChildren(IBaseModel pModel, TypeInstanceContainer pContainer) throws Exception
   {
      if (xExpanded)
      {
         return;
      }
      // Set before any early return, so a leaf is also marked expanded and never re-examined.
      xExpanded = true;
      String   lName = xRepresents.getTagName();
      Element  lRepresent = xRepresents;

      if ("MRElement".equals(lName))
      {
         NodeList lRefs = xRepresents.getElementsByTagName("MRSimpleRef");
         if (lRefs.getLength() > 0)
         {
            return;
         }

         lRefs = xRepresents.getElementsByTagName("MRCompoundRef");
         if (lRefs.getLength() > 0)
         {
            lRepresent = xModel.resolveReference((Element)lRefs.item(0));
         }
         else
         {
            return;
         }
      }
      else
         if ("MRSimple".equals(lName))
         {
            return;
         }

      NodeList xList = lRepresent.getElementsByTagName("MRTypeMember");

      Vector lChildren = new Vector();

      // Add all children to the source tree:
      int    lSize   = xList.getLength();
      // Replaces any children set earlier; unlike buildTypeTree, children here are not expanded
      // further, which keeps expansion lazy.
      xChildren = new TypeInstance[lSize];
      for (int i = 0; i < lSize; i++)
      {
         // The container may hand back a cached instance shared by several parents, with its path
         // overwritten to this parent.
         xChildren[i] = pContainer.createTypeInstance(pModel, (Element)xList.item(i), this);
      }
   }

   /**
    * Sets the flag indicating that the children are already populated
    * @param pEnabled boolean value
    */
   public void setExpanded(boolean pEnabled)
   {
      xExpanded = pEnabled;
   }

   /**
    * Sets the path of the instance
    * @param pPath the path
    */
   public void setPath(String pPath)
   {
      xPath = pPath;
   }

   /**
    * Marks the type as being used.
    * A type is said to be used if it appears in a message path.
    * @param pUsed (true: mark as used; false: unmark as used)
    */
   public void setUsed(boolean pUsed)
   {
      xContainer.markTypeAsUsed(this, pUsed);
   }

}
