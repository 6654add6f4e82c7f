package com.ibm.ivm.mqitool.cov.common;

import java.util.Vector;

/**
 * Tree of named message fields; every value parsed for a field name is appended to that field, so
 * repeats add to its history.
 */
public class MessageField {
	private String name;
	private boolean isCompound=false;
	private Vector assignedValues = new Vector();
	private Vector childFields = new Vector();
	
	private MessageField(){}
	
	public MessageField(String name){
		this.name=name;
	}
	public MessageField(String name, boolean compound){
		this.name=name;
		this.isCompound=compound;
	}

	public void addChildField(MessageField child){
		childFields.addElement(child);
	}
	public void addValue(Object val){
		assignedValues.addElement(val);
	}
	
	/**
	 * If several children share a name, the last one wins; null when none matches.
	 */
	private MessageField extractChild(String name){
		MessageField child = null;
		for (int i=0; i<this.childFields.size(); i++){
			if (((MessageField)childFields.elementAt(i)).getFieldName().equals(name))
				child=(MessageField)childFields.elementAt(i);
		}
		return child;
	}
	
	public String getFieldName(){
		return this.name;
	}

	/**
	 * Walks the tags and sends each to the child of the same name, so every tag must already have
	 * a child here, or extractChild returns null and the call throws.
	 */
	public void updateChildFieldsValue(String XMLMessage){
		//search all XML tags, and if this does not correspond to a leaf add this 
		// corresponding XML message to the object itself
		String token = new String();
		// With no '<' this is -1 and charAt fails; the input must begin with, or contain, a tag.
		int tokenEnd=XMLMessage.indexOf("<");
		
		while (tokenEnd<XMLMessage.length()){
			// Extract the label that identifies the starting tag
			if (XMLMessage.charAt(tokenEnd) == '<'){
				int tokenStart = tokenEnd+1;
				tokenEnd=XMLMessage.indexOf(">", tokenStart);
				token = XMLMessage.substring(tokenStart,tokenEnd);

				int nextStartToken = XMLMessage.indexOf("<", tokenEnd);
				// Finding the close tag straight after the open tag means an empty element.
				int nextEndToken = XMLMessage.indexOf("</"+token, tokenEnd);
				// A tag directly followed by another tag (not its own closing tag) is a compound field
				if ((nextStartToken == (tokenEnd+1)) && (nextEndToken != (tokenEnd+1))){
					//1. Extract the object associated to this compound field
					MessageField currentField = extractChild(token);
					
					//2. iterate in this compound field until reach the end
					nextStartToken = XMLMessage.indexOf("<"+token, nextStartToken);
					// Skips nested tags of the same name so the matching close is found; for
					// <a><a></a></a> it passes the inner close.
					nextEndToken = XMLMessage.indexOf("</"+token, tokenEnd+1);
					while (nextStartToken<nextEndToken && nextStartToken != -1){
						nextStartToken = XMLMessage.indexOf("<"+token, nextEndToken+1);
						nextEndToken = XMLMessage.indexOf("</"+token, nextEndToken+1);
					}
					
					//3. extract the xml message associated to this compound field 
					String subMessage = XMLMessage.substring(tokenEnd+1,nextEndToken);
					//4. update the archive of the current field
					currentField.updateChildFieldsValue(subMessage);
					// Moves past "</", the name and ">", which is 3 plus the name length.
					tokenEnd=nextEndToken+token.length()+3;
				}
				else{
					MessageField currentField = extractChild(token);
					
					//Check if the case is <value></value> that corresponds to an EMPTY string
					if (nextEndToken == (tokenEnd+1)){
						// For <v></v> an empty string is recorded.
						currentField.addValue(new String());
						tokenEnd=XMLMessage.indexOf(">", tokenEnd+1)+1;
						//treat this token as an ending tag (don't need it)
					}
					else{
						//let's consider in leaf object the value included between two tags.
						tokenStart = tokenEnd+1;
						tokenEnd=XMLMessage.indexOf("<", tokenStart);
						token = XMLMessage.substring(tokenStart,tokenEnd);
						currentField.addValue(token);
						// Moves past the closing tag of the leaf.
						tokenEnd=XMLMessage.indexOf(">", tokenEnd)+1;
					}

				}
			}
			// If this is the text between two tags add it to the associated vector
			else{
				// Any text outside a tag becomes this field's own value, and parsing stops there.
				token=XMLMessage.substring(tokenEnd, XMLMessage.length());
				addValue(token);
				tokenEnd = XMLMessage.length(); // at this point we skip any text following the closing tag
				// this is considered as redundant or additional text, does not require parsing or 
				// storing in tables
			}
		}// completed to process the input message.				
	}
}
