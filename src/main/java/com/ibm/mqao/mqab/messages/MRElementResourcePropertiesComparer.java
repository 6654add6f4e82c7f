/*
 * Orders resource properties by label using the inherited collator, breaking label ties with the
 * MRM identifier. A null argument is rejected with a ToolsModelException built from message
 * C3ML0006.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.ResourcePropertiesComparer;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ResourceProperties;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

/**
 * Derived version of the Generic ResourceProperties
 * comparer object. It extends this functionality by including testing
 * of the MRM Message Identifier property if the labels are the same.
 */	
public class MRElementResourcePropertiesComparer extends ResourcePropertiesComparer {
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

   protected IBaseModel                m_model             = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");

	public int compare(ResourceProperties o1, ResourceProperties o2) {
		   // Identifiers start empty so that a failed cast leaves "" in place rather than null.
		   String id1 = "", id2 = "";
         ModelMessages instance = ModelMessages.getInstance();

         if (o1 == null || o2 == null) {
            throw new ToolsModelException(instance.getString("C3ML0006",
                     getClass().getName() + ".compare"));
         }

         // The casts run in turn: if o1 is not MRMResourceProperties, both identifiers stay "". If
         // only o2 fails, id1 is set while id2 stays "".
         try { 
            id1 = ((MRMResourceProperties)o1).getIdentifier();	
            id2 = ((MRMResourceProperties)o2).getIdentifier();	
         } catch (Exception e) {
            // compare without identifiers
         }

         int res = m_collator.compare(o1.getLabel(), o2.getLabel());
         // Labels "Order" and "Order" with identifiers "A1" and "B2" compare below zero. A null
         // identifier skips the tie-break, so equal labels return 0.
         if (res == 0 && id1 != null && id2 != null) {
             res = m_collator.compare(id1,id2);
         }
         return res;
	}
}
