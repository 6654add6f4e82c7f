package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.common.ElementComparer;
import com.ibm.ivm.tools.common.IObjectComparer;

import org.w3c.dom.Element;

/**
 * This IObjectComparer allows to sort objects based on a string, but the sorting
 * takes in account the group of objects they belongs to.
 * For example, the String "z" belongs to group "bbb" which has a lower order than group
 * "aaa" that includes the String "onetwo".
 */
public class MRMultiListElementComparer implements IObjectComparer 
{
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use"
                                        + ", duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";


  protected String [] m_typesOfElements = null;
  protected ElementComparer m_comparer = null;

  /**
   * Constructor of MRMultiListElementComparer.
   *
   * @param strings The list of strings that describe the different elements
   * composing one of the elements to be compared. The order of the strings defines
   * how the elements of the list parameter of compare() will be ordered.
   */
  public MRMultiListElementComparer(String [] strings)
  {
    m_typesOfElements = strings;
    // Elements of the same type are ordered by their "title" attribute.
    m_comparer = new ElementComparer("title");
  }


           
  /**
   * Compare 2 elements.
   * 
   * @param obj1 The first element
   * @param obj2 The second element
   * @return int negative, zero or positive
   */
  public int compare(Object obj1, Object obj2) 
  {
	Element ele1 = (Element)obj1;
    Element ele2 = (Element)obj2;
    int result = 0;
    String s1 = ele1.getTagName();
    String s2 = ele2.getTagName();
    // Elements are ordered first by where their tag name appears in the type list, and then by
    // title within the same type.
    int indexOfS1 = getIndexOfType(s1);
    int indexOfS2 = getIndexOfType(s2);

    if (indexOfS1 < indexOfS2)
      result = -1;
    else if (indexOfS1 > indexOfS2)
      result = 1;
    else
      result = m_comparer.compare(ele1, ele2);

    return result;
  }

  protected int getIndexOfType(String string)
  {
    // Unknown or null tag names get the list length, so they sort after every listed type; for
    // example, with {"a","b"} an unlisted tag gets 2.
    int stringIndex = m_typesOfElements != null ? m_typesOfElements.length : 0;
    if ( m_typesOfElements != null && string != null)
    {
      for (int i = 0; i < m_typesOfElements.length; i++)
      {
        // No break here, so a tag listed twice takes its last position.
        if (string.equals(m_typesOfElements[i]))
          stringIndex = i;
      }
    }
    return stringIndex;
  }
}
