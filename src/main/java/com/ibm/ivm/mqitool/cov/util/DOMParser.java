package com.ibm.ivm.mqitool.cov.util;

import com.ibm.xml.framework.XMLParser;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;
import com.ibm.xml.parsers.NonValidatingDOMParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Doubles as the SAX handler for its own parser, collecting wanted UserTrace and Information
 * events with their Insert children under the "UserTraceLog" element in trace.
 */
public class DOMParser implements DOMParserWrapper,DocumentHandler,ErrorHandler {
	/**
	 * The handlers are registered once here, so every parse on this instance feeds the same trace
	 * element.
	 */
	public DOMParser()
	{
		// receive the parser's document and error events
		trace = new TXElement("UserTraceLog");
		((XMLParser) parser).setErrorHandler(this);
		((XMLParser) parser).setDocumentHandler(this);
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DocumentHandler#characters(char[], int, int)
	 */
	public void characters(char[] chars, int start, int length)
	{
		// Text is kept only while a wanted element is open; in the "Idle" state it is dropped.
		if ( currentState.equals("TraceElement") ) {
			// add the character event to the value
			char[] value = new char[length];
			for ( int i=start ; i < start + length ; i++ )
				value[i-start] = chars[i];
			
			// A SAX parser may split one run of text over several calls, so the pieces are
			// concatenated until the next start tag closes the Insert.
			newValue = new String( newValue + new String (value));
			return;
		}
		return;
	}

	/**
	 * Copies every attribute of the start tag onto a new element that is always named "UserTrace",
	 * whatever the source tag was.
	 */
	private Element createElement(AttributeList attrs )
	{
		Element event = new TXElement("UserTrace");
		for ( int i = 0 ; i < attrs.getLength() ; i++)
			event.setAttribute(attrs.getName(i),attrs.getValue(i));
		return event;
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DocumentHandler#endDocument()
	 */
	public void endDocument()
	{
		if ( insert != null ) {
			TXText value = new TXText(newValue);
			((TXElement) insert).addTextElement(value);
			newTrace.appendChild(insert);
			trace.appendChild(newTrace);
		}
		currentState = "Idle";
		newTrace = null;
		insert = null;
		newValue = new String();
		System.out.println("End Document");
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DocumentHandler#endElement(java.lang.String)
	 */
	public void endElement(String name)
	{
		
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
	 */
	public void error(SAXParseException ex) throws SAXException
	{
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
	 */
	public void fatalError(SAXParseException ex) throws SAXException
	{
		System.err.println("[Fatal Error] "
				   +getLocationString(ex)+": "
				   +ex.getMessage());
		// Rethrowing ends the parse; error and warning return without doing anything, so only
		// fatal errors stop it.
		throw ex;
	}

	/**
	 * Builds "file:line:column", keeping only the part of the system id after its last '/'; with
	 * no system id it starts with ':'.
	 */
	private String getLocationString(SAXParseException ex)
	{
		StringBuffer str = new StringBuffer();

		String systemId = ex.getSystemId();
		if (systemId != null) {
			int index = systemId.lastIndexOf('/');
			if (index != -1) 
				systemId = systemId.substring(index + 1);
			str.append(systemId);
		}
		str.append(':');
		str.append(ex.getLineNumber());
		str.append(':');
		str.append(ex.getColumnNumber());

		return str.toString();
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DocumentHandler#ignorableWhitespace(char[], int, int)
	 */
	public void ignorableWhitespace(char[] ch, int start, int length)
	{
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DTDHandler#notationDecl(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void notationDecl(String name, String publicId, String systemId)
	{
		System.out.println(name+" "+publicId+" "+systemId);
	}

	/*** (non-Javadoc)
	 * @see com.ibm.ivm.mqitool.cov.util.DOMParserWrapper#parse(java.lang.String)
	 */
	public Document parse(String uri) throws Exception
	{
		((XMLParser) parser).parse(uri);
		// Returns the parser's own DOM document, not the filtered trace element built by the
		// handlers.
		return ((NonValidatingDOMParser) parser).getDocument();
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DocumentHandler#processingInstruction(java.lang.String, java.lang.String)
	 */
	public void processingInstruction(String target, String data)
	{
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DocumentHandler#setDocumentLocator(org.xml.sax.Locator)
	 */
	public void setDocumentLocator(Locator locator)
	{
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DocumentHandler#startDocument()
	 */
	public void startDocument()
	{
		System.out.println("Start Document");
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DocumentHandler#startElement(java.lang.String, org.xml.sax.AttributeList)
	 */
	public void startElement(String name, AttributeList attrs)
	{
		// A new event start or the end of the document finishes the previous event: its pending
		// Insert gets its text and the event is added to trace.
		if ( name.equals("UserTrace") || name.equals("Information") ) {
			// append all the children being accumulated
			if ( insert != null ) {
				TXText value = new TXText(newValue);
				((TXElement) insert).addTextElement(value);
				newTrace.appendChild(insert);
				trace.appendChild(newTrace);
				insert = null;
				newValue = new String();
				// newValue has just been reset, so this always prints an empty insert.
				System.out.println("Element "+newTrace.getTagName()+" insert "+newValue);
			}
			
			// decide if this is an event we want to keep, otherwise we are wasting space
			if ( wantedElement(attrs) ) {
				newTrace = createElement(attrs);
				currentState = "TraceElement";
			}
			else {
				currentState = "Idle";
				newTrace = null;
				insert = null;
				newValue = new String();
			}
			return;
		}
		// Insert tags count only inside a wanted event; each one closes the Insert before it, so
		// an event can hold several.
		if ( name.equals("Insert") && currentState.equals("TraceElement") ) {
			// close off the old Insert, there can be many
			if ( insert != null ) {
				TXText value = new TXText(newValue);
				((TXElement) insert).addTextElement(value);
				newTrace.appendChild(insert);
				System.out.println("Element "+newTrace.getTagName()+" insert "+newValue);
			}
			// prepare for the new child
			insert = new TXElement("Insert");
			newValue = new String();
			return;
		}

		// coming here means this is some other tag, we'll take the failure mode
		if ( insert != null ) {
			TXText value = new TXText(newValue);
			((TXElement) insert).addTextElement(value);
			newTrace.appendChild(insert);
			trace.appendChild(newTrace);
			System.out.println("Element "+newTrace.getTagName()+" insert "+newValue);
		}
		currentState = "Idle";
		newTrace = null;
		insert = null;
		newValue = new String();
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.DTDHandler#unparsedEntityDecl(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public void unparsedEntityDecl(String name,
								   String publicId, 
								   String systemId, 
								   String notationName)
	{
		System.out.println(name+" "+publicId+" "+systemId+" "+notationName);
	}

	/**
	 * True only if a "number" attribute holds one of the eight codes in events.
	 */
	private boolean wantedElement(AttributeList attrs)
	{
		for (int i = 0 ; i < attrs.getLength() ; i ++ ) {
			if ( attrs.getName(i).equals("number") ) {
				String value = attrs.getValue(i);
				// The count of 8 must match the length of events.
				if ( StringUtil.inSet(value, events,8)  )
					return true;
			}
		}
		return false;
	}

	/*** (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
	 */
	public void warning(SAXParseException ex) throws SAXException
	{
	}

	com.ibm.xml.parsers.DOMParser parser = new com.ibm.xml.parsers.DOMParser();
	private Element trace = null;
	private Element newTrace = null;
	private Element insert = null;
	private String newValue = new String();
	private String currentState = "Idle";
	static private String[] events = {"6060","6061","2632","2537","2538","2539","2008","2055"};

}
