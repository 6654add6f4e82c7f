package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Augmentor for an MR workspace project collection.
 */
public class MRProjectCollectionAugmentor extends ElementAugmentor {


  //------------------------------------------------------------------------------
  // Method:   addNode
  /**
   * Implements addNode for an ElementAugmentor.
   * When an MRProjectRef child element is added, a workspace MRProject is created
   * from it, added to the collection and initialized.
   * Any other child is handled by the superclass.
   *
   * @param  augmentor The IModelAugmentor that is changing the element. 
   *         The ElementAugmentor class or a subclass uses the interface to perform method 
   *         invocations on the model.
   * @param  parent The container element that is to be augmented.
   * @param  child The element that is being added.
   * @throws com.ibm.ivm.tools.model.ToolsModelException If the new MRProject cannot be 
   *         initialized (the child is deleted and the exception re-thrown). 
   */
  //------------------------------------------------------------------------------
  public void addNode(IModelAugmentor augmentor, Element parent, Element child) {


    // Only an MRProjectRef triggers creation of a workspace project; every other child, including
    // an MRProject, goes to the superclass unchanged.
    if (child.getNodeName().equals("MRProjectRef")) {

      // The cast assumes the augmentor driving this collection is always the development model;
      // any other IModelAugmentor fails here with a ClassCastException.
      IDevelopmentModel mbModel = (IDevelopmentModel) augmentor;

      // Add the workspace MRProject created from the reference.

      Element element = mbModel.createWksMRProject(child);      
      // The workspace project is added before initialization, so a failure below leaves it in the
      // parent; only the reference child is removed on the error path.
      augmentor.add(parent, element);

      // Initialization runs once, at the moment the reference is added, and is given the reference
      // rather than the created project element.
      try {

        // Perform once-off initialization of the new MRProject.

        mbModel.initializeMRProject(child);

      } catch (ToolsModelException ex) {

        // The reference is deleted so the collection does not keep a reference whose project never
        // initialized, and the exception is re-thrown unchanged to the caller.
        augmentor.delete(child);
        throw ex;
      }

    } else {

      // Non-reference children get the default add behaviour with no project creation or
      // initialization.
      super.addNode(augmentor, parent, child);
    }
  }


  //------------------------------------------------------------------------------
  // Method:   generateUniqueName
  /**
   * Invoked by IModelAugmentor.
   * Overrides the ElementAugmentor method that is invoked to get a unique name for a 
   * new child element. For an MRProject the name is generated from its xmi.label and the 
   * MRProject references on the server; any other element is handled by the augmentor.
   * @param  augmentor IModelAugmentor
   * @param  parent    element to be added to
   * @param  child     element being added
   * @return String containing generated name
   */
  //------------------------------------------------------------------------------
  public String generateUniqueName(IModelAugmentor augmentor, Element parent, Element child) 
  {

    // Only MRProject elements get server-aware naming; other tags fall back to the model layer's
    // generic uniqueness rule with this augmentor passed as context.
    if (!child.getTagName().equals("MRProject")) {
      return augmentor.generateUniqueName(parent, child, this);
    }  
    // The xmi.label is the base of the name; it is made unique against the MRProject references
    // already on the server, not against siblings under the parent.
    String baseName = child.getAttribute("xmi.label");
    // This counter is never read; the numbering is done entirely by the utility call below.
    int    counter  = 1;

    return MRAugmentorUtil.generateUniqueName(augmentor.getOnServerDocReferences("MRM/MRProject",
                                                                                 "MRProject"),
                                              baseName);  

  }

  //------------------------------------------------------------------------------
  // Method:   hasDuplicateName
  /**
   * Determines whether a child of the given category being added to the parent 
   * already has the given name.
   * @param  augmentor       IModelAugmentor
   * @param  parent          Element - element to be added to
   * @param  category        String
   * @param  name            String
   * @return boolean - true if the parent already has a child named name.
   *
   */
  //------------------------------------------------------------------------------
  public boolean hasDuplicateName(IModelAugmentor augmentor, Element parent, 
                                  String category, String name) 
  {
    // MRWksProject is checked as an MRProject.

    if (category.equals("MRWksProject")) {
      // A workspace project shares one namespace with MRProject, so both are checked through the
      // MRProject rule below.
      category = "MRProject";
    }

    // Categories other than MRProject, after the mapping above, use the superclass duplicate
    // check.
    if (!category.equals("MRProject")) {
      return super.hasDuplicateName(augmentor, parent, category, name); 
    }

    return MRAugmentorUtil.hasDuplicateName(augmentor, parent, category, name);

  }

  //------------------------------------------------------------------------------
  // Method:   isDuplicate
  /**
   * Invoked by IModelAugmentor.
   * Overrides the ElementAugmentor method that determines whether the MRProject being 
   * inserted is already referenced by the collection.
   *
   * Duplicate checking compares the XLink attribute values of the references.
   * 
   * @param  augmentor IModelAugmentor
   * @param  parent    element to be added to
   * @param  child     element being added
   * @return boolean true if the MRProject is already referenced by an MRProjectRef 
   *         element under the parent element. 
   */
  //------------------------------------------------------------------------------
  public boolean isDuplicate(IModelAugmentor augmentor, Element parent, Element child) {

    // getElementsByTagName searches all descendants, so references nested at any depth under the
    // parent are compared, not only direct children.
    NodeList projectRefs = parent.getElementsByTagName("MRProjectRef");

    String childUuid;


    // Get the XLink value for the child element.
    // The child is an MRProject, an MRProjectRef or an element containing an MRProjectRef.
    if (child.getNodeName().equals("MRProject")) {

      // An MRProject is turned into a link from the element itself; the flag makes the link match
      // workspace or server repository form.
      XLink childUuidXLink =
      new XLink(child, augmentor.isUsingWorkspaceRepository());

      childUuid = childUuidXLink.toAttribute();

    }
    else {

      // Any other child holds at least one MRProjectRef; with none, item(0) is null and the next
      // line throws.
      Element projectRef = child.getNodeName().equals("MRProjectRef") ? child : (Element)child.getElementsByTagName("MRProjectRef").item(0);
      String href = projectRef.getAttribute("href");

      // Both sides are normalised through XLink.toAttribute so the same project compares equal
      // regardless of how its href was written.
      XLink childUuidXLink = new XLink(href);
      childUuid = childUuidXLink.toAttribute();

    }

    // Loop through all project reference elements comparing the XLink value
    // of their href. If found, this is a duplicate.


    for (int refIndex=0;refIndex<projectRefs.getLength();refIndex++) {

      // The cast is valid because getElementsByTagName returns only element nodes.
      Element ref = (Element)projectRefs.item(refIndex);
      XLink      nextUuidXLink  = new XLink(ref.getAttribute("href"));
      String     nextUuid  = nextUuidXLink.toAttribute();

      // The first matching reference ends the search; an empty collection never matches and
      // returns false.
      if (childUuid.equals(nextUuid)) {

        return true;

      }

    } // next ref in this collection

    //---------------------------------------------------------------------------
    // Reached this point - the MRProject does not already exist in the collection 
    //---------------------------------------------------------------------------
    return false;
  }


  //------------------------------------------------------------------------------
  // Method:   isInsertable
  /**
   * Invoked by IModelAugmentor.
   * Overrides the ElementAugmentor method that determines if a child element of the given 
   * type can be added below the given parent. An MRProjectRef is always insertable.
   * @param  augmentor IModelAugmentor
   * @param  parent    element to be added to
   * @param  child     element type being added
   * @return boolean true if the child can be inserted
   */
  //------------------------------------------------------------------------------

  public boolean isInsertable(IModelAugmentor augmentor, Element parent, String child) {


    // Project references are accepted without asking the model layer, so no limit on count or
    // placement applies to them here.
    if (child.equals("MRProjectRef")) {

      return true;

    }

    //-----------------------------------------------------------------------
    // Let the Model Layer decide
    //-----------------------------------------------------------------------

    return augmentor.isInsertable(parent, child, this);
  } 

}  

// end of MRProjectCollectionAugmentor
