package com.ibm.mqao.mqab.importers.c;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.c.metamodel.CUsage;
import com.ibm.mqao.mqab.importers.c.metamodel.StructType;
import com.ibm.mqao.mqab.importers.c.metamodel.UnionType;

import java.util.Vector;

/**
* Wrapper class for the extremely complex CUSage(MetaModel)
* object
**/
public class CElement {
   private static final String
      copyright = "Licensed Material - Property of Example Corp \n" +
                  "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                  "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
                  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                  "restricted by GSA ADP Schedule Contract with Example Corp.";
   public String
      name = "",  // Name of the parameter variable
      type = ""; // Type of the parameter variable
   public boolean
      isCompound = false;
   private Vector
      // Vector of array lengths.
      arrayDims = new Vector();
   public int
      arraySize = 0;

   // Do a reverse lookup on the name to derive its type
   // This list is a set of indirect types supported coming from the CUSage compiler.
   // The ultimate types to which they are mapped are those supported by MQ
   // There could be a one to many relationship here. (short to short, short int)
   private static String[][]
      types = 
      {
         {"int", "INTEGER"},
         {"char", "INTEGER"},
         {"unsigned char", "INTEGER"},
         {"long int", "INTEGER"},
         {"short int", "INTEGER"},
         {"unsigned int", "INTEGER"},
         {"unsigned long int", "INTEGER"},
         {"unsigned short int", "INTEGER"},
         {"unsigned long", "INTEGER"},
         {"unsigned short", "INTEGER"},
         {"long", "INTEGER"},
         {"short", "INTEGER"},
         {"unsigned", "INTEGER"},
         {"void", "INTEGER"},
         {"float", "FLOAT"},
         {"double", "FLOAT"},
         {"long double", "FLOAT"},
         {"string", "STRING"}	 
      };
   private static int
      numTypes = types.length;

   //////////////////////////////////////////////////////////////
   // private data
   private int
      indirectionLevel = -1;
   private String
      origType = "";
      
   // public constants returned by getOccursType
   //            refer to this info when adding an occurs element in a compound.
   public static final int NON_CHAR_ARRAY = 1;
   public static final int CHAR_PTR = 2;
   public static final int CHAR_PTR_PTR = 3;
   public static final int NON_CHAR_P_OR_PP = 4;
   public static final int SINGLE_CHAR = 5;
   public static final int CHAR_ARRAY = 6;
   public static final int CHAR_2D_ARRAY = 7;
   public static final int CHAR_PTR_ARRAY = 8;
   public static final int NON_CHAR_PTR_ARRAY = 9;
   public static final int NON_CHAR_2D_ARRAY = 10;
   public static final int SINGLE_NON_CHAR = 11;


   //////////////////////////////////////////////////////////////
   // constructor
   public CElement(CUsage parm) {
      setValues( parm );
   }


   //////////////////////////////////////////////////////////////
   // accessors
   public Vector getArrayDims() {
      return arrayDims;
   }
   
   public int getDimSize() {
	   return arrayDims.size();   
   }

   public int getIndirectionLevel() {
      return indirectionLevel;
   }

   /**
    * Returns the first array dimension as text, or "0" when the element is not an array.
    */
   public String getLength() {
       if (arrayDims.isEmpty()) return "0";
       
       return ((Integer) arrayDims.elementAt(0)).toString();
   }
   
   
   /**
    * idx counts from 1. Any index outside 1..size gives "0", for example idx 3 on a two-dimension
    * element.
    */
   public String getLength(int idx) {
       if (arrayDims.isEmpty()) return "0";
       
       if (idx > arrayDims.size()) return "0";
       
       if (idx <= 0) return "0";
       
       return ((Integer) arrayDims.elementAt(idx-1)).toString();       
   }

   public String getName() {
      return name;
   }

   public String getNativeType() {
      return origType;
   }

   //////////////////////////////////////////////////////////////
   // special methods
   // Classifies the element by char-ness, array dimensions and indirection level.
   public int getOccursType() {
      // Determine whether it shoud be handled as an Occurs or width.
      // Code them from the point of view of the available types coming from CParser.
      if ( !isChar() && ( getDimSize() == 1 ) && ( indirectionLevel == 0 ) ) {
         // A non char array
         return NON_CHAR_ARRAY;
      } 

      if ( isChar() && ( getDimSize() == 0 ) && ( indirectionLevel == 1 ) ) {
         // char*
         return CHAR_PTR;
      }

      if ( isChar() && ( getDimSize() == 0 ) && ( indirectionLevel == 2 ) ) {
         // char**
         return CHAR_PTR_PTR;
      }

      if ( !isChar() && ( getDimSize() == 0 ) && ( indirectionLevel > 0 ) ) {
         // Anything *
         return NON_CHAR_P_OR_PP;
      }

      if ( isChar() && ( getDimSize() == 0 ) && ( indirectionLevel == 0 ) ) {
         // Single char
         return SINGLE_CHAR;
      }

      if ( isChar() && ( getDimSize() == 1 ) && ( indirectionLevel == 0 ) ) {
         // Single dim
         return CHAR_ARRAY;
      }

      if ( isChar() && ( getDimSize() == 2 ) && ( indirectionLevel == 0 ) ) {
         // 2 dim char array
         return CHAR_2D_ARRAY;
      }

      if ( isChar() && ( getDimSize() == 1 ) && ( indirectionLevel == 1 ) ) {
         // array of char*
         return CHAR_PTR_ARRAY;
      }
      
      if ( !isChar() && ( getDimSize() == 1 ) && ( indirectionLevel == 1 ) ) {
         // array of non char pointers
         return NON_CHAR_PTR_ARRAY;
      }

      if ( !isChar() && ( getDimSize() == 2 ) && ( indirectionLevel == 0 ) ) {
         // 2 dim non char array
         return NON_CHAR_2D_ARRAY;
      }

      if ( !isChar() && ( getDimSize() == 0 ) && ( indirectionLevel == 0 ) ) {
         // Simple type
         return SINGLE_NON_CHAR;
      }
      
      // Unsupported combination
      return 0;
   }

   //////////////////////////////////////////////////////////////
   // private methods
   private String internalType( CUsage tc ) {
   	String
         test = tc.getOprandType().getName();
      if ( test.equals("char") || test.equals("unsigned char")) {
         test = "string";
      }
      // The first match wins, so if a name is added twice only its first row is used.
      for ( int i = 0; i < numTypes; i++ ) {
         if ( types[i][0].equals(test) ) {
            return types[i][1];
         }
      }
      // default to this generic type if not found
      return test + "_type";

   }
   
   public boolean is2dCharArray() {
   	//   char[][]
   	   if ( isChar() && (arrayDims.size() == 2) && ( indirectionLevel == 0 ) ) {
   	      return true;
   	   } else
   	   	return false;
   }
   
	public boolean isChar() {
		if ( (origType.equals("char") || origType.equals("unsigned char")) )
			return true;
		else
			return false;
	}
   
   public boolean isNonPointerCharOrCharArray() {
      // This method means it is a char or char array.
   	
   	   if ( isChar() && ( (arrayDims.size() == 1) || (arrayDims.size() == 0) ) && ( indirectionLevel == 0 ) ) {
   	      return true;
   	   } else
   	   	return false;
   }
   
   /**
    * Any failure while reading the usage is printed and turned into a ToolsModelException, so no
    * half-built element reaches the caller.
    */
   private void setValues( CUsage us ) {
      try {
         name = us.getName();
         type = internalType( us );
         if ( us.getOprandType() instanceof StructType ) {
            origType = ( (StructType) us.getOprandType() ).getDisplayName();
         } else if ( us.getOprandType() instanceof UnionType ) {
            origType = ( (UnionType) us.getOprandType() ).getDisplayName();
         } else
            origType = us.getOprandType().getName();
            
         // arrayDims is replaced by the usage's own vector, so later changes to that vector are
         // seen through getArrayDims.
         arrayDims = us.getArrayDims();
         isCompound = us.isIterable();
         // Indirection counts pointers on both the type and the usage; for "char **p" this is 2 in
         // total, however it is split.
         indirectionLevel = us.getNumOfTypePointers() + us.getNumOfUsagePointers();
         
         	
      } catch( Exception e ) {
         e.printStackTrace();
         String msg = MQAOAugmentorUtil.buildDefaultImporterToolsModelException("CElement::setValues()");
         throw new ToolsModelException(msg);
      }
   }
   
   
   public String toString() {
      if ( name.equals("") ) {
         return "UNDEFINED";
      } else {
         return "Name: " + name + "  Type: " + type + "  Compound: "+isCompound;
      }
   }

}
