package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.mqao.mqab.generators.model.AdapterComponentInterface;

public interface JavaAdapterComponentInterface extends AdapterComponentInterface
{
   /**
    * Key names used for a component's short and long description.
    */
   public static final String SHORTDESC = "shortDescription";
   public static final String LONGDESC = "longDescription";

   // This method will return the Java Class name
   public abstract String getJavaClassName();

   // This will return the Java Class declaration.
   public abstract String getJavaClassDeclaration() throws Exception;
}
