package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.model.MapComponent;
import com.ibm.mqao.mqab.generators.model.MappingGroup;
import com.ibm.mqao.mqab.generators.model.MappingOperation;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.TypeInstance;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents a mapping group as referenced from a mapping graph.
 */
public class CMappingGroup extends MappingGroup implements GenerateCLanguageAdapterGenConstants
{
   private static final String copyright =
   "Licensed Material - Property of Example Corp \n" +
   "Example MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
   "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Example Corp.";

   // For the C Language Adapter generation, we need to
   // track the set of type instances that must be allocated
   // via the SAR. These are records that must be written
   // through the XMLI.
   protected Hashtable xAllocate;

   // Counts the run-time key levels moved down while generating allocation code.
   private int xKeyDownCount = 0;

   static final boolean DEBUGCURSOR = false;
   /**
    * Constructor
    * @param owner the MessageFlow or Adapter that references
    * this mapping group.
    */
   public CMappingGroup(Element element, MapComponent owner) throws Exception
   {
      // Build the MappingGroup
      super(element, owner);

      // Make sure the allocation table exists
      if( xAllocate == null)
      {
         xAllocate = new Hashtable();
      }
   }

   /**
    * Adds a type to the set of types that has information mapped
    * into it and so, must be allocated via the SAR
    * @param path the FQP path in the type tree
    */
   public void addAllocate(String path)throws Exception
   {
      // Make sure we have somewhere to put
      // the type instance
      if( xAllocate == null)
      {
         xAllocate = new Hashtable();
      }

      // A path already present is neither looked up again nor re-marked as used, so repeated calls
      // are harmless.
      if( xAllocate.get(path) == null)
      {
         TypeInstance t = xTypes.getTypeInstance(path);
         if(t == null)
         {
            throw new com.ibm.ivm.tools.model.ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7318", new Object[] { path }));
         }
         xAllocate.put(path, t);
         // Marking the type as used is done here so that only allocated types are flagged.
         t.setUsed(true);
      }
   }

   /** 
    * Creates the C mapping operation for the given element.
    * @param root the element describing the mapping operation
    * @param group the owning mapping group
    * @return the mapping operation
    */
   public MappingOperation createMappingOperation(Element root, MappingGroup group) throws Exception
   {
   	return new CMappingOperation(root, group);
   }

   /**
    * Gets the allocation code for the type based on its source language
    * @return the code that closes the allocation block, or null
    */
   public String getAllocationCodeForType(StringBuffer decls, TypeInstance t) throws Exception
   {
      String cType = null;

      // Languages 0 and 1 share the native path, and language 3 reuses the XML allocation. Any
      // other value falls through and returns null, so no block is opened.
      switch(t.getSrcLanguage())
      {
         case SRC_LANG_UNKNOWN :
         case SRC_LANG_C :
         {
            cType = getNativeAllocationCodeForType(decls, t);
            break;
         }

         case SRC_LANG_XML :
         {
            cType = getXMLAllocationCodeForType(decls, t);
            break;
         }

         case SRC_LANG_OAG :
         {
            cType = getOAGXMLAllocationCodeForType(decls, t);
            break;
         }
      }

      return cType;
   }

   /**
    * Gets the code generation this mapping
    * @return the generated mapping functions
    */
   public String getBodyGeneration() throws Exception
   {
      // Expand the message
      CLanguageAdapterGenerator.getInstance().getExpandedMessage(xMessageInstance);

      StringBuffer code = new StringBuffer();

      // Go through and generate all the structure to structure mapping functions
      Enumeration e = xMaps.elements();
      while(e.hasMoreElements())
      {
         Object obj = e.nextElement();

      	// Check for a list of Mapping Operations
         if(obj instanceof Vector)
         {
         	Vector mappingOps = (Vector)obj;
         	for (int i=0; i < mappingOps.size(); i++)
            {
        		CMappingOperation mo = (CMappingOperation)mappingOps.elementAt(i);
        		code.append(mo.getBodyGeneration());
         	}
         }
         else
         {
         	CMappingOperation mo = (CMappingOperation)obj;
         	code.append(mo.getBodyGeneration());
         }
      }

      // Return the full body of the mapping group
      return code.toString();
   }

   /**
    * Generates the code for a mapping that only casts or copies the source into the target
    * @return the code that closes the generated block, or null
    */
   public String getCastOnlyCall(StringBuffer decls, TypeInstance t, CMappingOperation mo) throws Exception
   {
      CLanguageAdapterGenerator gen = (CLanguageAdapterGenerator)xOwner.getGenerator();
      String ls = GenerateAdapterGenConstants.LS;
      String indent = gen.indent();

      // Figure out the number of pointers
      int nopInt = CGeneratorHelper.getNumOfPointers(t.getTypeMember());

      // Get the target type
      String target = CGeneratorHelper.getCAccess(super.getModel(),
         xTypes.getTypeInstancePath(t),
         nopInt,
         xMessageInstance.getRuntimeInstanceVariable().getName());

      // Choose the first UUID as the source
      String suuid = null;
      Vector uuids = mo.getSourceUuids();
      if(uuids.size() > 0)
      {
         suuid = (String)uuids.firstElement();
      }
      MessageInstance mi = null;
      if( suuid != null)
      {
         // Find the mapping from the list of importers/connections to this message instance
         mi = super.getMessageInstanceForSource(suuid);
      }

      // A source UUID that maps to no message instance is a model error, not an empty mapping.
      if((mi == null) && (suuid != null))
      {
         throw new com.ibm.ivm.tools.model.ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7315", new Object[] { this.xOwner.getName() }));
      }

      // Get the C type of the target;
      String cType = CGeneratorHelper.getNativeType(t.getRepresents());

      // Detect the presence of a getter function
      String functionName = "";

      // Get the correct getter to use
      Vector paths = mo.getSourcePaths();
      if(paths.size() > 0)
      {
         String p = (String)paths.firstElement();
         functionName = gen.getCGetterFunction(p).getFunctionName();
      }

      String source = null;
      Element[] path = { CGeneratorHelper.getSinglePtrTypeMember(), null };
      // mi is null only when there is no source UUID, in which case source stays null.
      if(mi != null)
      {
         path[1] = mi.getCompoundType();
      }

      // Build the source access that will be used
      if(suuid != null)
      {
         source = CGeneratorHelper.getCAccess(gen.getModel(),
            path, 1,
            mi.getRuntimeInstanceVariable().getName());
      }

      switch(t.getSrcLanguage())
      {
         case SRC_LANG_UNKNOWN :
         case SRC_LANG_C :
         {
            if("".equals(cType))
            {
            	// Look up the named structure type for the represented type
           		CStructure cs = (CStructure)gen.getCStructures().get(t.getRepresents());
            	if(cs != null)
            	{
            		cType = cs.getFullName();
            	}
            }

            // Check for a failure to get the type
            if(!"".equals(cType))
            {
               // When nopInt is 0, the target is a value, so its bytes are copied. When nopInt is
               // 1 or more, a pointer cast is assigned instead.
               if(nopInt == 0)
               {
               	String sourceVar;
               	if(functionName != null)
               	{
         		  		sourceVar = functionName + "(" + "AQMAdapterLocals" + ", " + source + ")";
               	}
               	else
               	{
               		sourceVar = source;
               	}

                  // simply memcpy from the source into the target for the size of the target
                  decls.append(indent + "memcpy(&(" + target + "), " + sourceVar + ", sizeof(" + target + "));" + ls);
               }
               else if(nopInt == 1) // One pointer
               {
             		decls.append(indent + target + " = " + "(" + cType + " *)" + ls + indent + "   " + "   ");
              		if(functionName != null)
               	{
         		  		decls.append(functionName + "(" + "AQMAdapterLocals" + ", " + source + ")");
               	}
               	else
               	{
               		decls.append(source);
               	}

            		decls.append(";" + ls + ls);
               }
               else // more pointers
               {
                  decls.append(indent + target + " = " + "(" + cType + " ");

                  for(int ii = 0; ii < nopInt; ii++)
                  {
                  	decls.append("*");
                  }

                  decls.append(")" + ls + indent + "   " + "   ");

                  if(mo.getSourceTypes().length > 0)
                  {
                     // Access the first source type with the same number of pointers
                     TypeInstance typeToCast = mo.getSourceTypes()[0];
                     String parentSource = CGeneratorHelper.getCAccess(
                        super.getModel(),
                        gen.getExpandedMessage(mi).getTypeInstancePath(typeToCast),
                        nopInt,
                        mi.getRuntimeInstanceVariable().getName());

                     decls.append(parentSource + ";" + ls);
                  }
               }
            }
            else
            {
               throw new com.ibm.ivm.tools.model.ToolsModelException("Unable to determine cast type for <" + t.getName() + ">");
            }
            break;
         }

         case SRC_LANG_XML :
         case SRC_LANG_OAG :
         {
            // When the target is NA/OAGXML and the source is NA/OAGXML,
            // then a move operation must be done
            short sourceLang = SRC_LANG_UNKNOWN;
            TypeInstance[] ts = mo.getSourceTypes();

            if((ts.length > 0) && (ts[0] != null))
            {
               sourceLang = ts[0].getSrcLanguage();
            }
            if(mi != null)
            {
               // Moving between XML documents at root deletes any existing target document, copies
               // the source, then moves the copy to the key if the compound types differ. No block
               // is left open, so the method returns null.
               if(t.getPath().equals("Root") &&
                  ((sourceLang == SRC_LANG_XML) || (sourceLang == SRC_LANG_OAG)))
               {
                  decls.append(indent + "if (" + target +  " != NULL) {" + ls
                           + indent + indent
                           + target + "->" + "AQMCSRC_delete" + "(" + target + ");" + ls
                           + indent + "}" + ls);
                  decls.append(indent + "if (" + source + " != NULL) {" + ls
                           + indent + indent
                           + target + " = " + source + "->" + "copy" + "(" + source +");" + ls);

                  // The compound types are compared by reference. The move only happens when the
                  // source message has a different compound from the target type.
                  if(mi.getCompoundType() != t.getRepresents())
                  {
               	   paths = mo.getSourcePaths();
               	   String keyVar = "";
               	   String key = gen.getCGetterFunction((String)paths.firstElement()).getXMLICKey();
	              	decls.append(indent + indent + "{" + ls);

               	   decls.append(GeneratorHelper.indentString(getRuntimeKeyEvaluation(key, target), "      "));

               	   decls.append(indent + indent + "   " + target + "->" + "move" + "(" + target + ", key);" + ls);
	              	decls.append(indent + indent + "}" + ls + ls);
                  }
                  decls.append(indent + "}" + ls);
                  return null;
               }
               else
               {
                  return getAllocationCodeForType(decls, t);
               }
            }
            else
            {
               return getAllocationCodeForType(decls, t);
            }
         }
      }

      return null;
   }

   /**
    * Gets the allocation or mapping call code for the type
    * @return the code that closes the generated block, or null
    */
   public String getCodeForType(StringBuffer decls, TypeInstance t) throws Exception
   {
   String path = t.getPath();

      // Look up the mapping for this path
      Object obj = xMaps.get(path);

      // Types not registered through addAllocate generate nothing, even if a mapping exists for
      // their path.
      if(xAllocate.get(path) != null)
      {
     	   if(obj == null)
         {
            return getAllocationCodeForType(decls, t);
         }
         if(obj instanceof CMappingOperation)
         {
         	return getMapCallForType(decls, t, (CMappingOperation)obj);
         }
         if(obj instanceof Vector)
         {
         	String mapCallCode = null;
         	Vector mappingOps = (Vector)obj;
         	// Every operation for the path is emitted in order, and the closing texts are joined
         	// innermost first so every opened block is closed.
         	for (int i=0; i < mappingOps.size(); i++)
            {
        		String close = getMapCallForType(decls, t, (CMappingOperation)mappingOps.elementAt(i));
        		if (close != null)
        		   mapCallCode = (mapCallCode == null) ? close : close + mapCallCode;
         	}

         	return mapCallCode;
         }
      }
      return null;
   }

   /**
    * Gets the declaration generation for this group
    * @return the generated function prototypes
    */
   public String getFunctionDecl() throws Exception
   {
      // Expand the message
      CLanguageAdapterGenerator.getInstance().getExpandedMessage(xMessageInstance);

      StringBuffer code = new StringBuffer();

      // Go through and generate all the structure prototypes
      Enumeration e = xMaps.elements();
      while(e.hasMoreElements())
      {
         Object obj = e.nextElement();

      	// Check for a list of Mapping Operations
         if(obj instanceof Vector)
         {
         	Vector mappingOps = (Vector)obj;
         	for (int i=0; i < mappingOps.size(); i++)
            {
        		CMappingOperation mo = (CMappingOperation)mappingOps.elementAt(i);
        		code.append(mo.getFunctionDecl());
         	}
         }
         else
         {
         	CMappingOperation mo = (CMappingOperation)obj;
         	code.append(mo.getFunctionDecl());
         }
      }

      // Return the full set of prototypes for this mapping group
      return code.toString();
   }

   /**
    * Gets the mapping call for the type based on its source language
    * @return the code that closes the generated block, or null
    */
   public String getMapCallForType(StringBuffer decls, TypeInstance t, CMappingOperation mo) throws Exception
   {
      String cType = null;
      // Cast-only mappings bypass the language-specific map functions entirely.
      if (mo.isCastOnly())
      {
         cType = getCastOnlyCall(decls, t, mo);
      }
      else
      {
         switch(t.getSrcLanguage())
         {
            case SRC_LANG_UNKNOWN :
            case SRC_LANG_C :
            {
               cType = getNativeMapCallForType(decls, t, mo);
               break;
            }

            case SRC_LANG_XML :
            {
               cType = getXMLMapCallForType(decls, t, mo);
               break;
            }

            case SRC_LANG_OAG :
            {
               cType = getOAGXMLMapCallForType(decls, t, mo);
               break;
            }
         }
      }
      return cType;
   }

   /**
    * Gets the code generation this mapping
    * @param decls the local stack declarations to be populated
    * @param t the type being mapped
    * @return the code that closes the allocation block, or null
    */
   public String getNativeAllocationCodeForType(StringBuffer decls, TypeInstance t) throws Exception
   {
      // Get number of pointers
      int nop = 1;

      // The Represents represents the compound or composite type
      Element e = t.getRepresents();

      // Make sure that if we have an MRElement, that it has an MRCompoundRef child
      if(e.getTagName().equals("MRElement"))
      {
         NodeList nl = e.getElementsByTagName("MRCompoundRef");
         if (nl.getLength() == 0)
         {
         	// There is no compound to allocate, so the caller opens no block.
         	return null;
         }
         e = getModel().resolveReference((Element)nl.item(0));
      }

      // Get the number of pointers
      if(t.getTypeMember() != null)
      {
         nop = CGeneratorHelper.getNumOfPointers(t.getTypeMember());
      }

      String indent = null;

      // Get the generator
      CLanguageAdapterGenerator gen = (CLanguageAdapterGenerator)xOwner.getGenerator();

      if(nop > 0)
      {
         String allocName = "STRUCTALLOC";
         // Only the root of a message marked free-in-navigator uses MESSAGEALLOC, and only for the
         // first allocation emitted.
         if(t.getPath().equals("Root") && xMessageInstance.isFreeInNavigator())
         {
            allocName = "MESSAGEALLOC";
         }
         indent = gen.indent();

         // Generate the code to get the node
         String target = CGeneratorHelper.getCAccess(getModel(),
            xTypes.getTypeInstancePath(t),
            1,
            xMessageInstance.getRuntimeInstanceVariable().getName());

         // Lookup the Alloc for the field
         String cStructCode = ((CStructure)gen.getCStructures().get(e)).getFullName();

         // Gen the code that will allocate the node
         Object[] nodeAllocArgs = { indent, "   ", target, cStructCode };
         // This emits one allocation per extra level of indirection, outermost first, each cast
         // with one fewer '*'. For example, with nop 3 it emits levels 3 and 2 with types "T**"
         // and "T*", then the final node allocation below.
         for(int ii = 0; ii < (nop - 1); ii++)
         {
            String levelTarget = CGeneratorHelper.getCAccess(getModel(),
                xTypes.getTypeInstancePath(t),
                (nop  - ii),
                xMessageInstance.getRuntimeInstanceVariable().getName());

            StringBuffer cType1 = new StringBuffer(((CStructure)gen.getCStructures().get(e)).getFullName());

            for( int jj=(nop - 1); jj > ii; jj--)
            {
               cType1.append("*");
            }

          // Lookup the Alloc for the field
          cStructCode = cType1.toString();

          // Gen the code that will allocate the node
          Object[] args1 = { indent, "   ", levelTarget, cStructCode };
          String gen2 = CGeneratorHelper.getCLanguageCodeString(allocName, args1);
          decls.append(gen2 + GenerateAdapterGenConstants.LS);
          // Only the outermost allocation can use the message allocator
          allocName = "STRUCTALLOC";
        }

         // Gen the code that will allocate the node
         String gen3 = CGeneratorHelper.getCLanguageCodeString(allocName, nodeAllocArgs);
         decls.append(gen3 + GenerateAdapterGenConstants.LS + indent + "if (" + target + " != NULL) {" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
         // The returned brace closes the if (target != NULL) block opened just above. When nop is
         // 0, no block is opened and null is returned.
         return "}";
      }

      return null;
   }

   /**
    * Gets the code generation this mapping
    * @param decls the local stack declarations to be populated
    * @param t the type being allocated through the SAR
    * @param mo the mapping operation
    * @return null
    * @exception ToolsModelException
    */
   public String getNativeMapCallForType(StringBuffer decls, TypeInstance t, CMappingOperation mo) throws Exception
   {
      CLanguageAdapterGenerator gen = (CLanguageAdapterGenerator)xOwner.getGenerator();
      String ls = GenerateAdapterGenConstants.LS;
      String indent = gen.indent();

   	// This is the case where we have multiple levels of subfield indirection
   	//
   	// Example:
		//
		// If x->field is a pointer
		// than a entry to fill this field would look like:
		// map(root, x->field)
      decls.append(indent + mo.getFunctionName() + "(" + "AQMAdapterLocals" + ", " + ls + indent + "   " +  "   " +
         CGeneratorHelper.getCAccess(super.getModel(),
            xTypes.getTypeInstancePath(t),
            2,
            xMessageInstance.getRuntimeInstanceVariable().getName()) );

       Vector uuids = mo.getSourceUuids();

       if(uuids.size() > 0)
       {
          Element[] path = { CGeneratorHelper.getSinglePtrTypeMember(), null };
          Vector vs = mo.getSourcePaths();
          // uuids and the source paths from getSourcePaths are read by the same index, so the two
          // vectors are assumed to have equal length and the same order.
          for(int cnt = 0; cnt < uuids.size(); cnt++)
          {
             // Find the mapping from the list of importers/connections to this message instance
             MessageInstance mi = super.getMessageInstanceForSource((String)uuids.elementAt(cnt));

             if( mi == null)
             {
                throw new com.ibm.ivm.tools.model.ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7315", new Object[] { this.xOwner.getName() }));
             }

           	// The path array is reused across iterations, so only element 1 changes per source and
           	// element 0 stays the single-pointer member.
           	path[1] = mi.getCompoundType();
             String xmlGetter = gen.getCGetterFunction((String)vs.elementAt(cnt)).getFunctionName();
             if(xmlGetter != null)
             {
                decls.append("," + ls + indent + "   " +  "   " +  xmlGetter + "(" + "AQMAdapterLocals" + ", " +
                  CGeneratorHelper.getCAccess(gen.getModel(),
                     path, 1,
                     mi.getRuntimeInstanceVariable().getName()) + ")");
             }
             else
             {
                decls.append("," + ls + indent + "   " +  "   " +
                  CGeneratorHelper.getCAccess(gen.getModel(),
                     path, 1,
                     mi.getRuntimeInstanceVariable().getName()));
             }
          }
       }
       decls.append(");" + ls + ls);

       return null;
   }

   /**
    * Gets the code generation this mapping
    * @param decls the local stack declarations to be populated
    * @param t the type being mapped
    * @return the code that closes the allocation block, or null
    */
   public String getOAGXMLAllocationCodeForType(StringBuffer decls, TypeInstance t) throws Exception
   {
      return getXMLAllocationCodeForType(decls, t);
   }

   /**
    * Gets the code generation this mapping
    * @param decls the local stack declarations to be populated
    * @param t the type being mapped
    * @param mo the mapping operation
    * @return the code that closes the generated block, or null
    * @exception ToolsModelException
    */
   public String getOAGXMLMapCallForType(StringBuffer decls, TypeInstance t, CMappingOperation mo) throws Exception
   {
      // Lookup the special type
      String specType = CGeneratorHelper.getSimplifiedType(xOwner.getModel(), t);

      // Check to see if this is an XML doc or an attribute
      if( specType.equals("PCDATA") ||
          specType.equals("XMLAttribute") ||
          specType.equals("XMLCURSOR"))
      {
	  	   return getXMLMapCallForType(decls, t, mo);
      }

      CLanguageAdapterGenerator gen = (CLanguageAdapterGenerator)xOwner.getGenerator();
      String ls = GenerateAdapterGenConstants.LS;
      String indent = gen.indent();

      String operand = null;
      StringBuffer upString = null;
      String insertB4 = "";
      String insertAfter = ";";
      // The root is passed by address so the called function can create or replace the document
      // pointer. Other nodes pass the cursor variable, and the call result opens a block.
      if(t.getPath().equals("Root"))
      {
         operand = "&(" + xMessageInstance.getRuntimeInstanceVariable().getName() + ")";
      }
      else
      {
      	 String super_target = xMessageInstance.getRuntimeInstanceVariable().getName();
         operand = super_target;
         insertB4 = "if (";
         insertAfter = ") {";
         upString = new StringBuffer();
		  upString.append("   ");
		  upString.append(super_target);
		  upString.append("->");
		  upString.append("up");
		  upString.append("(");
		  upString.append(super_target);
		  upString.append(");" + ls);
		  upString.append(indent);
		  upString.append("} /* end of ");
		  upString.append(GeneratorHelper.getXMLName(t.getTypeMember()));
		  upString.append(" */");
		  upString.append(ls);
      }

      // Make the xml field assignment call with additional
      // setup of the pointer names
      decls.append(indent + insertB4 + mo.getFunctionName() + "(" +
                   "AQMAdapterLocals" + ", " +
                   ls + indent + "   " +  "   " +  operand);
      Vector uuids = mo.getSourceUuids();

      if(uuids.size() > 0)
      {
         Element[] path = { CGeneratorHelper.getSinglePtrTypeMember(), null };
         Vector vs = mo.getSourcePaths();
         for(int cnt = 0; cnt < uuids.size(); cnt++)
         {
            // Find the mapping from the list of importers/connections to this message instance
            MessageInstance mi = super.getMessageInstanceForSource((String)uuids.elementAt(cnt));

            if( mi == null)
            {
               throw new com.ibm.ivm.tools.model.ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7315", new Object[] { this.xOwner.getName() }));
            }

           	path[1] = mi.getCompoundType();
            String xmlGetter = gen.getCGetterFunction((String)vs.elementAt(cnt)).getFunctionName();
            if(xmlGetter != null)
            {
               decls.append("," + ls + indent + "   " +  "   " +   xmlGetter + "(" +
                            "AQMAdapterLocals" + ", " +
                            CGeneratorHelper.getCAccess(gen.getModel(),
                                                        path, 1,
                                                        mi.getRuntimeInstanceVariable().getName()) + ")");
            }
            else
            {
               decls.append("," + ls + indent + "   " +  "   " +
                            CGeneratorHelper.getCAccess(gen.getModel(), path, 1,
                                                        mi.getRuntimeInstanceVariable().getName()));
            }
         }
      }
      decls.append(")" + insertAfter + ls + ls);

      // Root returns null, so no block is left open. Other nodes return the cursor up call plus
      // the brace that closes the if opened by insertB4.
      if (upString != null )
      {
   	  return upString.toString();
      }
      else
      {
   	  return null;
      }

   }

   /**
    * Gets the code that selects the run-time key tracked by the xmliC. The
    * partial key is used when the cursor is already at the named element.
    *
    * @param xmlicKey the run-time key
    * @param target the variable holding the cursor
    * @return the code that declares and selects the key
    */
   public String getRuntimeKeyEvaluation(String xmlicKey, String target)
   {
      StringBuffer keyCode = new StringBuffer();
      if("".equals(xmlicKey))
      {
      	keyCode.append(indent() + "char * key = \"\";");
      	keyCode.append(GenerateAdapterGenConstants.LS);
   	    keyCode.append(GenerateAdapterGenConstants.LS);
      }
      else
      {
   	     String key = "";
   	     // The partial key is everything after the first '/'. With no '/' it stays empty.
   	     if((xmlicKey.indexOf('/')) != -1)
   	     {
   	  	   key = xmlicKey.substring(xmlicKey.indexOf('/') + 1);
   	     }
   	     String nameToCompare = "";
   	     // nameToCompare is the text before the first '-'; with no '-' it stays empty and is
   	     // compared to the name at the cursor as an empty string. For example, the key "a-1/b-2"
   	     // gives nameToCompare "a" and a partial key of "b-2".
   	     if(xmlicKey.indexOf('-') != -1)
   	     {
   		    nameToCompare = xmlicKey.substring(0, xmlicKey.indexOf('-'));
   	     }

         keyCode.append(indent() + "char * fullKey = \"" + xmlicKey + "\";");
         keyCode.append(GenerateAdapterGenConstants.LS);
         keyCode.append(indent() + "char * partialKey = \"" + key + "\";");
         keyCode.append(GenerateAdapterGenConstants.LS);
         keyCode.append(indent() + "char * key = fullKey;");
         keyCode.append(GenerateAdapterGenConstants.LS);
         keyCode.append(indent() + "char * currentName = NULL;");
         keyCode.append(GenerateAdapterGenConstants.LS);
         keyCode.append(GenerateAdapterGenConstants.LS);
         keyCode.append(indent() + "currentName = "+ "AQMAdapterLocals->xmliC" + "->getNameAtCursor(" +
   	            "AQMAdapterLocals->xmliC" + "," +
   	            GenerateAdapterGenConstants.LS + indent() +
   	            "   " +
   	            target + ");");
   	  	 keyCode.append(GenerateAdapterGenConstants.LS);
   	     keyCode.append(indent() + "if ((currentName != NULL) && (strcmp(currentName, \"" + nameToCompare + "\") == 0)) {");
   	  	 keyCode.append(GenerateAdapterGenConstants.LS);
   	     keyCode.append(indent() + "   " + "key = partialKey;");
   	  	 keyCode.append(GenerateAdapterGenConstants.LS);
   	     keyCode.append(indent() + "}");
   	  	 keyCode.append(GenerateAdapterGenConstants.LS);
   	     keyCode.append(indent() + "if (currentName != NULL) {");
   	  	 keyCode.append(GenerateAdapterGenConstants.LS);
   		  // The generated code frees the cursor name after comparing it, so currentName must not
   		  // be used after this point.
   		  keyCode.append(indent() + "   " + "free(currentName);");
         keyCode.append(GenerateAdapterGenConstants.LS);
   	     keyCode.append(indent() + "}");
   	     keyCode.append(GenerateAdapterGenConstants.LS);
   	     keyCode.append(GenerateAdapterGenConstants.LS);
      }

  	  // When xmlicKey is empty, only a key declaration of "" is emitted. Callers append the move
  	  // call after this text, so it must always declare a variable named key.
  	  return keyCode.toString();
   }

   /**
    * Gets the code generation this mapping
    * @param decls the local stack declarations to be populated
    * @param t the type being mapped
    * @return the code that closes the allocation block, or null
    */
   public String getXMLAllocationCodeForType(StringBuffer decls, TypeInstance t) throws Exception
   {
      String cType = null;

      // The Represents represents the compound or composite type
      Element e = t.getRepresents();

      // Make sure that if we have an MRElement, that it has an MRCompoundRef child
      if(e.getTagName().equals("MRElement"))
      {
         NodeList nl = e.getElementsByTagName("MRCompoundRef");
         // An MRElement with no MRCompoundRef child is not a compound, so nothing is allocated for
         // it and null means no block is opened.
         if (nl.getLength() == 0)
         {
         	return null;
         }
         e = getModel().resolveReference((Element)nl.item(0));
      }

      // Get the full label
      String type = e.getAttribute("xmi.label");

      // Types whose labels end in these suffixes produce no allocation block, so null is returned
      // and walkTypes does not add indentation for them.
      if(type.endsWith("_cmType") || type.endsWith("_attType"))
      {
      	// We are not going to process the dummy _cmType or _attTypes
      	return null;
      }

      // Check to see if this is the root of the tree.
      String path = t.getPath();

      String indent = xOwner.getGenerator().indent();
      String ls = GenerateAdapterGenConstants.LS;

      String target = xMessageInstance.getRuntimeInstanceVariable().getName();
      // Root either creates the document when it is NULL or moves the cursor to the last element
      // of the existing one. Its closing text then ends the if (target != NULL) block opened
      // below.
      if(path.equals("Root"))
      {
      	 int aslash = type.lastIndexOf("_type");
      	 String typeHead = type;
      	 // Only a "_type" suffix found at a position above zero is stripped. A label starting with
      	 // "_type", or lacking it, is kept whole.
      	 if(aslash > 0)
      	 {
      	   typeHead = type.substring(0, aslash);
      	 }
         decls.append(indent + "if (" + target + " == NULL) {" + ls);
         String docCreateLine = ((CLanguageAdapterGenerator)xOwner.getGenerator()).getXMLDocCreationStatement(xMessageInstance.getMessageType(), target, xMessageInstance.isShared());
         decls.append(GeneratorHelper.indentString(docCreateLine, indent + "   ") + indent + "} else {" + ls);

			// Since root exists, move the cursor to its last element
			decls.append(indent + "   " + "char * parentName;" + ls + ls);
			decls.append(indent + "   " + "parentName = " + "AQMAdapterLocals->xmliC" + "->getNameAtCursor(" + "AQMAdapterLocals->xmliC" + ", " + target + ");" + ls);
			decls.append(indent + "   " + "if ((parentName != NULL) && (strcmp(parentName, \"\") != 0)) {" + ls);
			decls.append(indent + "   " + "   " +  "getAQMADAPTERXML()->" + "AQMAdapterGetLastElement" + "(" + "AQMAdapterLocals->xmliC" + "," + ls + indent + "   " +  "   " +  "   " +  target + ", parentName);" + ls);
			decls.append(indent + "   " + "}" + ls + ls);
			decls.append(indent + "   " + "if (parentName != NULL) { " + ls);
			decls.append(indent + "   " + "   " + "free(parentName);" + ls);
			decls.append(indent + "   " + "}" + ls + ls);
         decls.append(indent + "}" + ls + ls);
         decls.append(indent + "if (" + target +  " != NULL) {" + ls + ls);
         return "} /* end of map to " + target + " */" + ls;
      }
      else
      {
         String tagName = GeneratorHelper.getXMLName(t.getTypeMember());
         int occurrence = -1;
         if (!t.isRepeatable())
         {
            // A repeatable element keeps occurrence -1. Only a non-repeatable element is given its
            // fixed position within its parent.
            occurrence = ((CLanguageAdapterGenerator)xOwner.getGenerator()).getOccurrenceInParent(t);
         }

         // addUniqueName is keyed on the represented element, falling back to the type instance
         // when there is none, so each distinct element gets one stable AQMInit function name.
         decls.append(indent + "if (" +
                      xOwner.getGenerator().addUniqueName("AQMInit" + tagName,
                                                          t.getRepresents() == null ? t : t.getRepresents()) +
                      "(" + "AQMAdapterLocals" + ", " + xMessageInstance.getRuntimeInstanceVariable().getName() +
                      ", " + occurrence + "))" + " {" + ls + ls);
         // This must be matched by moveXMLKeyUp in walkTypes once the subtree is finished;
         // otherwise the run-time key keeps stale levels.
         xMessageInstance.moveXMLKeyDown(tagName);
         xKeyDownCount++;
         String traceString = "";
			if(((CLanguageAdapterGenerator)xOwner.getGenerator()).isTraceIncluded())
			{
				// This can be used to trace the actual
         	// execution of the related code.
         	Object[] args = { "creating " + tagName, "AQMAdapterLocals->xmliC->fmrt" };
        	   traceString =
        	   	indent +
        	   	"} else {" + ls +
        	   	GeneratorHelper.indentString(CGeneratorHelper.getAQMRTTrace(args),
        	                indent + "   ");

			}
         // This closing text pops the cursor up one level, optionally adds the trace else branch,
         // and closes the AQMInit block. It pairs with the moveXMLKeyDown call above.
         cType = "   " + xMessageInstance.getRuntimeInstanceVariable().getName() +
                 "->" + "up" + "(" + xMessageInstance.getRuntimeInstanceVariable().getName() + ");" +
                 ls + traceString + indent + "} /* end of " +  tagName + " */" + ls;
      }
      return cType;
   }

   /**
    * Gets the code generation this mapping
    * @param decls the local stack declarations to be populated
    * @param t the type being mapped
    * @param mo the mapping operation
    * @return the code that closes the generated block, or null
    * @exception ToolsModelException
    */
   public String getXMLMapCallForType(StringBuffer decls, TypeInstance t, CMappingOperation mo) throws Exception
   {
      CLanguageAdapterGenerator gen = (CLanguageAdapterGenerator)xOwner.getGenerator();
      String ls = GenerateAdapterGenConstants.LS;
      String indent = gen.indent();

      String target = null;
      StringBuffer sb = new StringBuffer();

      // Things we might change
      String insertB4 = "";
      String insertAfter = ";";
      String retval = null;
      StringBuffer setupCall = new StringBuffer();
      if(t.getPath().equals("Root"))
      {
         target = "&(" + xMessageInstance.getRuntimeInstanceVariable().getName() + ")";
         if (!mo.isCastOnly() && (((CLanguageAdapterGenerator)CLanguageAdapterGenerator.getInstance()).isTargetAdapter()))
         {
            // This is read as a JVM system property at generation time. Only its presence matters,
            // not its value; when set, the generated code returns early on a parse error flagged
            // at run time.
            if(System.getProperty("failOnParse") != null)
            {
               setupCall.append(GenerateAdapterGenConstants.LS + indent + "if (" + "AQMAdapterLocals->failOnParse"
                      + " &&" + GenerateAdapterGenConstants.LS + indent + "   " + "   " + "(getAQMrtHelper()->getFMErrorNumber(" + "AQMAdapterLocals"
                      + "->rt) != 0)) {"
                      + GenerateAdapterGenConstants.LS + indent + "   " +  "return;" + GenerateAdapterGenConstants.LS
                      + indent + "}" + GenerateAdapterGenConstants.LS);
            }
         }
      }
      else
      {
         target = xMessageInstance.getRuntimeInstanceVariable().getName();
         // The call is wrapped in an if only when children will be generated under this node,
         // because the children's code runs with the cursor positioned at this element.
         if(isChildMapped(t))
         {
            insertB4 = "if (";
            insertAfter = ") {";
            // The returned text pops the cursor back up and closes the if opened by insertB4.
            // walkTypes appends it after all child code has been generated.
            retval = "   " + xMessageInstance.getRuntimeInstanceVariable().getName() +
                        "->" + "up" + "(" + xMessageInstance.getRuntimeInstanceVariable().getName() + ");" +
                        ls + indent + "} /* end of " + GeneratorHelper.getXMLName(t.getTypeMember()) + " */" + ls;
         }
      }

      // Make the xml field assignment call with additional
      // setup of the pointer names
      sb.append(indent + insertB4 + mo.getFunctionName() + "(" + "AQMAdapterLocals" + ", " +
                   ls + indent + "   " +  "   " +  target);
      Vector uuids = mo.getSourceUuids();

      if(uuids.size() > 0)
      {
         Element[] path = { CGeneratorHelper.getSinglePtrTypeMember(), null };
         Vector vs = mo.getSourcePaths();
         for(int cnt = 0; cnt < uuids.size(); cnt++)
         {
            // Find the mapping from the list of importers/connections to this message instance
            MessageInstance mi = super.getMessageInstanceForSource((String)uuids.elementAt(cnt));

            if( mi == null)
            {
               throw new com.ibm.ivm.tools.model.ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7315", new Object[] { this.xOwner.getName() }));
            }

           	path[1] = mi.getCompoundType();
            String xmlGetter = gen.getCGetterFunction((String)vs.elementAt(cnt)).getFunctionName();
            if(xmlGetter != null)
            {
               sb.append("," + ls + indent + "   " +  "   " + xmlGetter + "(" + "AQMAdapterLocals" + ", " +
                            CGeneratorHelper.getCAccess(gen.getModel(),
                                                             path,
                                                             1,
                                                             mi.getRuntimeInstanceVariable().getName()) + ")");
            }
            else
            {
               sb.append("," + ls + indent + "   " +  "   " +
                            CGeneratorHelper.getCAccess(gen.getModel(),
                                                             path,
                                                             1,
                                                             mi.getRuntimeInstanceVariable().getName()));
            }
         }
      }
      // The failOnParse check is appended after the map call, so the generated code tests the
      // error number only after the root has been mapped.
      sb.append(")" + insertAfter + ls + setupCall + ls);
      decls.append(sb.toString());
      return retval;
   }

   /**
    * Returns true if a child type is mapped to
    *
    * @return true if a child type is mapped to
    */
   public boolean isChildMapped(TypeInstance t) throws Exception
   {
      TypeInstance tis[] = t.getChildren();
      for(int i = 0; i < tis.length; i++)
      {
         String path2 = tis[i].getPath();
         // A child counts as mapped only if its path was registered through addAllocate. Mappings
         // that exist in xMaps without an allocation entry do not count.
         if(xAllocate.get(path2) != null)
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Walks through the tree and generates the code for each allocated node
    * @param decls the container for the generated code
    * @param t the root type instance
    * @param deColl the stack of types used for detecting recursion
    */
   public void walkTypes(StringBuffer decls, TypeInstance t, Stack deColl) throws Exception
   {
      // The check is by object identity via Stack.contains/equals on the TypeInstance. Returning
      // here stops infinite recursion on self-referencing type trees.
      if(deColl.contains(t))
      {
         return;
      }

      deColl.push(t);

      // Walk the tree calling the map statement.
      int keyDownsBefore = xKeyDownCount;
      String res = getCodeForType(decls, t);
      int keyDowns = xKeyDownCount - keyDownsBefore;

      if(res != null)
      {
         // A non-null result means an open block was emitted. Children are generated one indent
         // deeper, and the matching decrement happens only when res is non-null.
         xOwner.getGenerator().incrementIndent();
      }

      TypeInstance tis[] = t.getChildren();

      for(int i = 0; i < tis.length; i++)
      {
         String pathStr = tis[i].getPath();
         // Only children recorded through addAllocate are walked. Subtrees with nothing mapped
         // into them produce no code at all.
         if( xAllocate.get(pathStr) != null)
         {
            walkTypes(decls, tis[i], deColl);
         }
      }

      if(res != null)
      {
         // The indent is decremented before the closing text is written so the closing brace lines
         // up with the statement that opened the block.
         xOwner.getGenerator().decrementIndent();
         decls.append(xOwner.getGenerator().indent() + res + GenerateAdapterGenConstants.LS);
         short l1 = t.getSrcLanguage();
         if((l1 == SRC_LANG_XML) ||
            (l1 == SRC_LANG_OAG) )
         {
         	// Have to move the key back up one level
            // without this the run time key for xmliC will
            // contain extra levels and cause repeated stomping
            // of same named tags.
            if(!t.getPath().equals("Root"))
            {
               // Only the levels moved down by getXMLAllocationCodeForType for this node are
               // moved back up, to keep the key depth balanced. Mapping calls and Root never
               // move the key down, so they must not move it up.
               for(int k = 0; k < keyDowns; k++)
               {
                  xMessageInstance.moveXMLKeyUp();
               }
            }
         }
      }
      // Popping only after the children are walked makes deColl hold exactly the current ancestor
      // chain, so a type is skipped only when it recurs inside its own subtree, not when it
      // appears again in a sibling branch.
      deColl.pop();
   }
}
