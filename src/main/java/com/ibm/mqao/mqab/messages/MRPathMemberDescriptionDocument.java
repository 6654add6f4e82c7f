package com.ibm.mqao.mqab.messages;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class MRPathMemberDescriptionDocument extends PlainDocument
{
	private static final String copyright = 
		"Licensed Material - Property of Example Corp. \n" +
		"Example Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The default of 0 still blocks any removal that starts at offset 0.
   */
  private int m_uneditablePos=0;
  
  public MRPathMemberDescriptionDocument()
  {
    super();
  }

  protected MRPathMemberDescriptionDocument(AbstractDocument.Content content)
  {
    super(content);
  }
  
  public void remove(int offset, int length) throws BadLocationException
  {
    // The test is strictly greater: with position 5, remove(5, 2) does nothing while remove(6, 2)
    // deletes. Inserts are not restricted.
    if ( offset > m_uneditablePos )
      super.remove( offset, length );
  }
  
  public void setUneditablePos( int pos )
  {
    m_uneditablePos = pos;    
  }
}
