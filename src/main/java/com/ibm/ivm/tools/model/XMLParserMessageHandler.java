package com.ibm.ivm.tools.model;

import com.ibm.xml.parser.ErrorListener;

/**
 *<code>XMLParserMessageHandler</code> implements the ErrorListener
 * it is called to handle all parser and application errors
 */

public class XMLParserMessageHandler implements ErrorListener, IMessageKey
{
  private String m_fileToParse;

  /**
   *Constructor for XMLParserMessageHandler.
   */
   
  public XMLParserMessageHandler(String fileParsed)
  {
    super();
    m_fileToParse = fileParsed;
  }

/**
 * Method error.
 * This method is part of the ErrorListener interface which tells the system
 * that it wishes to be informed when anything goes wrong while parsing
 * an input file.
 * 
 * @param sourceURI The file name, encoded in URL style, describing the source
 *                  file where the error occurred
 * @param lineNumber The line number in the source file; or -1 if not known
 * @param columnNumber The column number in the source file; or -1 if not known
 * @param error The embedded error information, if available
 * @param msg The error message describing the cause; or null if the parser knows nothing
 * @return an error status code defined in ErrorListener
 * 
 * @see com.ibm.xml.parser.ErrorListener#error(String, int, int, Object, String)
 */
  public int error(String sourceURI, int lineNumber, int columnNumber,
                   Object error, String msg)
  {
    // A model exception passed as the error is rethrown as a new exception built from its
    // toString() text, not treated as a parse message.
    if (error instanceof ToolsModelException)
    {
      throw new ToolsModelException(error.toString());
    }
    // If the parser doesn't supply the source, use the file being parsed
    if (sourceURI == null) sourceURI = m_fileToParse;
    String errorMessage;
    // A String error is prefixed to msg. If msg is null, the word "null" is appended.
    if (error instanceof String)
        msg = error.toString()+msg;

    // The location detail drops progressively: no source, no line, or no column each pick a
    // shorter message key.
    if (sourceURI == null)
      errorMessage = ModelMessages.getInstance().getString("C3ML0056");
     else if(lineNumber == -1)
      errorMessage = ModelMessages.getInstance().getString("C3ML0057",
                                                       sourceURI);
    else if (columnNumber == -1)
        errorMessage = ModelMessages.getInstance().getString("C3ML0058",
                                                             sourceURI,
                                                    Integer.toString(lineNumber));
    else
        errorMessage = ModelMessages.getInstance().getString("C3ML0059",
                                           sourceURI,
                                           Integer.toString(lineNumber),
                                           Integer.toString(columnNumber));

       // Throw an exception whose message is the located error message
       // followed by the parser's description.
    throw new ToolsModelException(errorMessage + msg);
  }
 
}
