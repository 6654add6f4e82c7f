/*
 * Base for nodes of the imported model tree. It keeps the XML element a node wraps, the element's
 * label and uuid, the node's root, that root's development model and its parent nodes. Reporting,
 * error handling and the ordered-compare and Java flags are forwarded to the shared root, so all
 * nodes under one root write to one report. Subclasses build their children in build() after the
 * constructor has stored these values. Static helpers index AttributeGroup and Attribute
 * descendants by label and set a tagged child's value attribute.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.mqao.mqab.importers.xml.MRImportConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class IMModelBase implements MRImportConstants{
	
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMModelBase";
	
	public static final String XL = "xmi.label";
	public static final String UUID = "xmi.uuid";
	
	/**
	 * May be null; then _name becomes a placeholder, getNodeName returns null and getTitle returns
	 * an empty string.
	 */
	protected Element _document = null;
	protected IMModelRoot _root = null;
	protected String _name	= "";
	protected String _uuid  = "";
	protected DevelopmentModel _model = null;
	/**
	 * Parents in the order they were added; add_parent is public, so a node can gain several, and
	 * get_parent() returns the first.
	 */
	protected Vector _parents = new Vector();
	
	public IMModelBase(
			Element el,
			IMModelRoot root,
			IMModelBase parent){
		
		_root = root;
		
		storeElementValues(el);
		
		// root is dereferenced here, so a null root fails at construction.
		_model = root.get_model();
		
		add_parent(parent);
	}
	
	public void add_parent(IMModelBase newValue){
		
		if(newValue == null){
			return;
		}
		_parents.add(newValue);
	}
	
	public void build(){}
	
	public void cleanUp() {}
	
	protected boolean doingJava(){
		
		return _root.doingJava();
	}
	
	public void finishReport(){
		
		_root.finishReport();
	}
	
	public static Hashtable getAGsFromElem(Element el) {
		
		NodeList nodeList = el.getElementsByTagName("AttributeGroup");
		int count = nodeList.getLength();
		
		Node currNode;
		
		Hashtable agTable = null;
		
		if(count > 0){
			agTable = new Hashtable();
			// Items are visited from last to first, so the earliest element with a given label is
			// stored last and wins. For example, with "a" at positions 0 and 2, i=3 stores item 2
			// and i=1 then overwrites it with item 0. Returns null, not an empty table, when there
			// are no matches.
			for(int i=count; i>0; i--){
				currNode = nodeList.item(i-1);
				agTable.put(((Element)currNode).getAttribute(XL), currNode);
			}
			return agTable;
		}else{
			return agTable;
		}
	}
	
	public static Hashtable getAttributes(Element el) {
		
		NodeList nodeList = el.getElementsByTagName("Attribute");
		int count = nodeList.getLength();
		
		Node currNode;
		
		Hashtable attTable = null;
		
		if(count > 0){
			attTable = new Hashtable();
			// Same reverse walk as getAGsFromElem: the earliest duplicate label wins, and null
			// means there are no Attribute descendants.
			for(int i=count; i>0; i--){
				currNode = nodeList.item(i-1);
				attTable.put(((Element)currNode).getAttribute("xmi.label"), currNode);
			}
			return attTable;
		}else{
			return attTable;
		}
	}
	
	/**
	 * Returns the "composite" nature of this object.  For a model element,
	 * this object returns "this".  For a reference, the object will return
	 * the resolved value of this reference.
	 */
	public IMModelBase getComposite(){
		
		return this;
	}
	
	public String getName(){
		
		return _name;
	}
	
	/**
	 *  This returns the node name that this object references.  
	 */
	public String getNodeName(){
		
		return _document == null ? null : _document.getNodeName();
	}
	
	public static Element getRootElementNode(){
		
		return IMModelRoot.getRootElementNode();
	}
	
	public static Element getRootTypeNode(){
		
		return IMModelRoot.getRootTypeNode();
	}
	
	public static ElementVector getStypes(){
		
		return IMModelRoot.getStypes();
	}
	
	public String getTitle(){
		
		if(_document == null){
			return "";
		}
		return _document.getAttribute("title");
	}
	
	public HashMap getUsedCompounds(){
		
		return _root.get_usedCompounds();
	}
	
	public Element get_document(){
		
		return _document;
	}
	
	public IMModelBase get_parent(){
		
		return get_parent(0);
		
	}
	
	public IMModelBase get_parent(int num){
		
		// Out-of-range indexes, including any index into an empty list, return null instead of
		// throwing.
		if(num < 0 || num >= _parents.size()){
			return null;
		}else{
			return (IMModelBase)_parents.get(num);
		}
	}
	
	public Vector get_parents(){
		
		return _parents;
	}
	
	public IMModelRoot get_root(){
		
		return _root;
	}
	
	public String get_uuid(){
		
		return _uuid;
	}
	
	public void handleException(String message){
		
		_root.handleException(message);
	}
	
	public static void historyDriver(Element el){
		
		IMModelRoot.historyDriver(el);
	}
	
	public boolean iAmCompound(){
		
		return iAmWhatever("MRCompound");
	}
	
	public boolean iAmElement(){
		
		return iAmWhatever("MRElement");
	}
	
	protected boolean iAmWhatever(String checkStr) {
		
		if(checkStr == null){
			return false;
		}
		
		String myNodeName = getNodeName();
		
		if(myNodeName == null){
			return false;
		}
		
		if(checkStr.equals(myNodeName)){
			return true;
		}else{
			return false;
		}
	}
	
	void print(String spacer) {}
	
	public void printCommon(String spacer) {
		
		// _document is dereferenced here, so this needs a node built from a non-null element.
		String myStr = spacer + "<" + _name + "> = <" + _document.getNodeName() + ">";
		myStr += ";  <" + _uuid + ">";
		
		// When the root is in report mode, set on the old root at the end of a comparison, the
		// line goes to the report; otherwise it goes to standard output.
		if(_root.is_reportThePrint()){
			report(myStr);
		}else{
			System.out.println(myStr);
		}
	}
	
	public static void replaceAttr(Element ae, String tag, String newValue){
		
		// Searches all descendants; only the first match's value attribute changes, and nothing
		// happens when there is no match.
		NodeList nodeList = ae.getElementsByTagName(tag);
		
		// There should be only one.
		if(nodeList.getLength() > 0){
			((Element)nodeList.item(0)).setAttribute("value", newValue);
		}
	}
	
	public void report(String msg){
		
		_root.report(msg);
	}
	
	void set_document(Element document){
		
		_document = document;
	}
	
	public void set_parents(Vector newValue){
		
		_parents = newValue;
	}
	
	void set_root(IMModelRoot root){
		
		_root = root;
	}
	
	void set_uuid(String u){
		
		_uuid = u;
	}
	
	public boolean shouldDoOrderedCompare(){
		
		return _root.is_doOrderedCompare();
	}
	
	public void storeElementValues(Element el){
		
		_document = el;
		
		// A null element gets a placeholder name and keeps the empty-string default uuid.
		if(el != null){
			_name = el.getAttribute(XL);
		}else{
			_name = "<<NULL_ELEMENT>>";
		}
		
		if(el != null){
			_uuid = el.getAttribute("xmi.uuid");
		}
	}
}
