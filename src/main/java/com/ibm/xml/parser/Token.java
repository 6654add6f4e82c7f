/*
 * Scans XML text one character at a time for the parser, keeping a one-character lookahead in
 * m_next that getChar hands out and then refills through next(). Input comes from a stack of
 * Reading objects linked by setNext: addReading and parameter-entity expansion push a reading and
 * raise level, and reaching the end of one pops back to its successor and lowers level. The Parser
 * supplies error reporting, the string pool, the entity pool and the DTD, and callers switch
 * scanning rules with setState. Character data and character references are left in m_tstrbuf up
 * to m_tbufpos, and those methods return null.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Lexical scanner shared with the Parser; the Parser and the current Reading are its only
 * collaborators, and m_next must always hold the next unread character (-1 at end).
 */
final class Token implements FileScanner{
    private Reading m_r;
    private Parser m_p;
    
    /**
     * Lookahead character; the constructors fill it, so the first getChar returns the first input
     * character.
     */
    int m_next = -1;//一つ先を読む（最初は準備）
    
    static final int ST_NORMAL   =0;
    static final int ST_INTERNALDTD=1;
    static final int ST_EXTERNALDTD=2;
    static final int ST_TAG=3;
    static final int ST_VALUE=4;
    static final int ST_CONTENTMODEL=5;
    /**
     * Scanning context; only states other than ST_NORMAL allow parameter-entity references to be
     * expanded in next().
     */
    int state=ST_NORMAL;
    /**
     * Nesting depth of the reading stack: one more for each pushed reading, one less for each
     * exhausted one; getAttValue compares it to stop at entity boundaries.
     */
    int level;
    
    /**
     * When false, an exhausted reading is closed but not replaced by its successor, so scanning
     * stays on it and then sees end of input.
     */
    boolean m_follow=true;
    
    //バッファ
    static final int S_INITIALBUFSIZE = 1024;
    static final int S_INCREMENTBUFSIZE = 1024;

    //バッファ
    private char[] m_strbuf = new char[S_INITIALBUFSIZE];

    private int m_bufpos;
    
    /**
     * Separate name buffer for getNameDirect, which runs inside next() while getName may still be
     * filling m_strbuf.
     */
    private char[] directBuffer = new char[S_INITIALBUFSIZE];
    private int directPosition;

    /**
     * Name of the last general entity reference seen by doReference, or null after a character
     * reference.
     */
    String m_lastreference;
    EntityDecl m_lastentity;
    
    //テキストバッファ
    static final int S_TINITIALBUFSIZE = 1024;
    static final int S_TINCREMENTBUFSIZE = 1024;

    char[] m_tstrbuf = new char[S_TINITIALBUFSIZE];

    int m_tbufpos;
    
    /**
     * Set by getPCData: true when every character collected was whitespace, including when none
     * was.
     */
    boolean allspacepcdata;
    /**
     * Set by getPCData when the collected text contains the sequence "]]>".
     */
    boolean includebrabragt;

    Token(Parser p, String uri, Source source) throws java.io.IOException{
        m_p=p;
        m_r=new XMLReader(m_p,uri,source);
        // Primes the lookahead so getChar and the peeks at m_next work from the start.
        m_next=next();
    }

    Token(Parser p, String s) throws java.io.IOException{
        m_p=p;
        m_r=new StringReading(s);
        m_next=next();
    }
    
    /**
     * Returns the previous state so a caller can put it back after a nested construct.
     */
    int setState(int s){
        int ret=state;
        state=s;
        return ret;
    }

    int getState(){ return state; }

    int getLevel(){ return level; }

    /**
     * Returns the current lookahead and reads the next one; may expand a parameter-entity
     * reference as a side effect.
     */
    final int getChar() throws java.io.IOException{
        int n=m_next;
        m_next=next();
        return n;
    }
    
    /**
     * Called right after a reading is pushed: if it is already empty, it is popped at once so an
     * empty expansion does not stay on top of the stack.
     */
    private final void checkEOF() throws java.io.IOException{
        if(m_r.readNext()<0){
            String f=m_p.popPE();
            String k=m_r.getErrorKey();
            if(k!=null)
                m_p.format1(this,k,f);
            m_r.close();
            level--;
            if(m_follow && m_r.getNext()!=null)
                m_r=m_r.getNext();
        }
    }
    
    /**
     * Pulls one character from the current reading, falling back to the next reading when it ends,
     * and in DTD states replaces a "%name;" reference with its expansion before returning a
     * character.
     */
    private final int next() throws java.io.IOException{
        if(m_r==null) return -1;
        
        int ch=m_r.getChar();
        
        // End of the current reading: report any reader error, close it, drop one level and
        // continue with the enclosing reading.
        if(ch<0){//参照終了
            String f=m_p.popPE();
            String k=m_r.getErrorKey();
            if(k!=null) m_p.format1(this,k,f);
            m_r.close();
            level--;
            if(m_follow && m_r.getNext()!=null) m_r=m_r.getNext();
            ch=m_r.getChar();
        }
        
        if(state!=ST_NORMAL && ch=='%' && m_p.dtd.isParsingExternal()){
            // A '%' followed by whitespace inside a tag is kept as a literal, as in a
            // parameter-entity declaration; in ST_EXTERNALDTD the '%' is always returned for the
            // caller to handle.
            if((state==ST_TAG && XMLChar.isSpace(m_r.readNext())) ||
               state==ST_EXTERNALDTD){
                return ch;
            }
            //PEリファレンスをまず解決
            String ename=getNameDirect();
            if(ename==null){
                m_p.format0(this,"E_PEREF0");
            }else{
                if(m_r.readNext()!=';')
                    m_p.format1(this,"E_PEREF1",ename);
                else
                    m_r.getChar();
                
                // pushPE fails for a reference already being expanded; that recursion is reported
                // below with its reference path.
                if(m_p.pushPE(ename)){
                    EntityDecl e=m_p.entityPool.referPara(ename);
                    if(e==null)
                        m_p.format1(this,"V_PEREF2",ename);
                    else{
                        //展開
                        Reading r;
                        if(!e.isExternal()){
                            // Inside tags and content models the replacement text is padded with a
                            // space on each side, so "%e;" with value "a" reads as " a ".
                            if(state==ST_TAG || state==ST_CONTENTMODEL)
                                r=new StringReading(" "+e.getValue()+" ");
                            else
                                r=new StringReading(e.getValue());
                            level++;
                            r.setNext(m_r);
                            m_r=r;
                            checkEOF();
                        }else{
                            // External entities are loaded and read from their input stream, named
                            // by the system literal or, when that is null, the public literal.
                            e.load(m_p);
                            String u=e.getExternalID().getSystemLiteral();
                            if(u==null) u=e.getExternalID().getPubidLiteral();
                            XMLReader xr = null;
                            if(state==ST_TAG || state==ST_CONTENTMODEL){
                                xr = new XMLReader(m_p,u,e.getInputStream(),
                                                    " ");
                                xr.addTail(" ");
                            }
                            else
                                xr = new XMLReader(m_p,u,e.getInputStream());
                            r=xr;
                            level++;
                            r.setNext(m_r);
                            m_r=r;
                            checkEOF();
                        }
                        // Tells the new reading which scanning state it was opened in.
                        r.setChecking(state);
                    }
                    // After the push, the first character now comes from the expansion, or from
                    // the enclosing reading if the expansion was empty and popped.
                    ch=m_r.getChar();
                }else{
                    m_p.format2(this,"E_PEREF5",ename,Parser.makeReferencePath(m_p.parameterEntityReferences,ename));
                    ch=m_r.readNext();
                }
            }//ename
        }//%
        return ch;
    }

    /**
     * Pushes a reading in front of the current one; the lookahead already in m_next is still
     * delivered first.
     */
    void addReading(Reading r) throws java.io.IOException{
        level++;
        r.setNext(m_r);
        m_r=r;
        checkEOF();
    }
    
    void setFollow(boolean f){
        m_follow=f;
    }

    Reading getReading(){
        return m_r;
    }

    /**
     * Closes the current reading and drops both references, after which next() yields -1.
     */
    void close(){
        if(m_r!=null){
            try{
            m_r.close();
            }catch(IOException e){}
            m_r=null;
            m_p=null;
        }
    }

    /**
     * Location queries refer to the innermost active reading, so positions inside an entity point
     * into that entity.
     */
    public String getFileName(){
        return m_r.getFileName();
    }
    public int getLineNumber(){
        return m_r.getLineNumber();
    }
    public int getCharLocation(){
        return m_r.getCharLocation();
    }    
    
    void skipSpaces() throws java.io.IOException{
        while(m_next>=0 && XMLChar.isSpace(m_next))
            getChar();
    }

    void nextTagStart() throws java.io.IOException{
        while(m_next>=0 && m_next!='<')
            getChar();
    }

    /**
     * Consumes up to and including the next '>', or to end of input.
     */
    void skipTagEnd() throws java.io.IOException{
        while(m_next>=0){
            if(getChar()=='>') return;
        }
    }

    /**
     * Grows the name buffer by S_INCREMENTBUFSIZE characters once it is full.
     */
    private final void ensureCapacity(){
        if(m_bufpos>=m_strbuf.length){
            char[] tmp = new char[m_strbuf.length + S_INCREMENTBUFSIZE];
            System.arraycopy(m_strbuf, 0, tmp, 0, m_bufpos);
            m_strbuf = tmp;
        }
    }
    
    /**
     * Returns null without consuming anything when the lookahead cannot start a name (letter, '_'
     * or ':'); otherwise reads the whole name and returns it through the parser's string pool.
     */
    String getName() throws java.io.IOException{
        int first=m_next;
        if(!XMLChar.isLetter(first) && first!='_' && first!=':')
            return null;
        m_strbuf[0]=(char)getChar();
        //ポジションセット
        m_bufpos=1;
        while(XMLChar.isNameChar(m_next)){
        	if(m_bufpos>=m_strbuf.length){
	            char[] tmp = new char[m_strbuf.length + S_INCREMENTBUFSIZE];
	            System.arraycopy(m_strbuf, 0, tmp, 0, m_bufpos);
	            m_strbuf = tmp;
	        }
            m_strbuf[m_bufpos++]=(char)getChar();
        }
        return m_p.stringPool.createString(m_strbuf, m_bufpos);
    }
    
    //Note private
    private String getNameDirect() throws java.io.IOException{
        // Peeks with readNext and consumes with getChar on the reading itself, bypassing m_next.
        int first=m_r.readNext();
        if(!XMLChar.isLetter(first) && first!='_' && first!=':')
            return null;
        directBuffer[0]=(char)m_r.getChar();
        directPosition=1;
        int n;
        while(XMLChar.isNameChar(n=m_r.readNext())){
            if(directPosition>=directBuffer.length){
                char[] s=new char[directBuffer.length+S_INCREMENTBUFSIZE];
                System.arraycopy(directBuffer,0,s,0,directPosition);
                directBuffer=s;
            }
            directBuffer[directPosition++]=(char)m_r.getChar();
        }
        return m_p.stringPool.createString(directBuffer, directPosition);
    }
    
    /**
     * Like getName but any name character may come first; returns null without consuming when none
     * is present.
     */
    String getNmtoken() throws java.io.IOException{
        if(XMLChar.isNameChar(m_next)){
            StringBuffer buf = new StringBuffer(32);
            do{
                buf.append((char)getChar());
            }while(XMLChar.isNameChar(m_next));
            return buf.toString().intern();
        }else
            return null;
    }

    /**
     * Reads a quoted value as a string, built from the text of each node parseAttributeContent
     * returns, and stops at the matching quote or when the reading level changes.
     */
    String getAttValue() throws java.io.IOException{
        // Content that crosses an entity boundary (level no longer equal to mark) ends the value.
        int mark=level;
        char c=(char)getChar();
        // Without an opening quote the error is reported and characters are skipped up to '>' or
        // whitespace, leaving that character as lookahead.
        if(c!='"' && c!='\''){
            m_p.format0(this,"E_ATTVAL0");
            //次のタグまで飛ばしてあげる
            while(m_next>=0 && m_next!='>' && !XMLChar.isSpace(m_next)){
                getChar();
            }
            return "";
        }
        StringBuffer valBuf = new StringBuffer(256);
        while(mark==level && m_next!=c){             //字句解析モードなので
            Node newChild = m_p.parseAttributeContent(this, c);
            if(newChild==null) break;
            valBuf.append(((Child)newChild).getText());
        }
        if(m_next==c) getChar();//"か'０個以上で終了
        return valBuf.toString();
    }

    /**
     * Same scan as the string form, but each content node is appended to attr instead of being
     * flattened to text.
     */
    void getAttValue(Node attr) throws java.io.IOException{
        int mark=level;
        char c=(char)getChar();
        if(c!='"' && c!='\''){
            m_p.format0(this,"E_ATTVAL0");
            //次のタグまで飛ばしてあげる
            while(m_next>=0 && m_next!='>' && !XMLChar.isSpace(m_next)){
                getChar();
            }
            return;
        }
        while(mark==level && m_next!=c){             //字句解析モードなので
            Node newChild = m_p.parseAttributeContent(this, c);
            if(newChild==null) break;
            attr.appendChild(newChild);
        }
        if(m_next==c) getChar();//"か'０個以上で終了
    }

    /**
     * Reads pseudo-attributes of a processing instruction and then its closing "?>"; with
     * encodingOnly, an encoding value switches the reading's encoding.
     */
    TXAttribute[] getPIAttributes(boolean encodingOnly) throws java.io.IOException{
        TXAttribute[] ret = getAttributes();
        if(encodingOnly){
            for(int i=0; i<ret.length; i++){
                if("encoding".equals(ret[i].getName())){
                    String enc = ret[i].getValue();
                    if(!Util.checkEncoding(enc)){
                        m_p.format1(this,"E_PI4",enc);
                        // An invalid encoding is reported, and its trimmed form is still applied
                        // if that one is accepted.
                        String enc2 = enc.trim();
                        if(Util.checkEncoding(enc2))
                            m_r.setEncoding(enc2,m_p.isAllowJavaEncodingName);
                    }else{
                        m_r.setEncoding(enc,m_p.isAllowJavaEncodingName);
                    }
                }
            }
        }
        // After the attributes '?' must follow; on a mismatch the input is skipped to the next
        // '<'.
        int n=getChar();
        if(n<0)
            throw new java.io.EOFException("com.ibm.xml.parser.Token#getPIAttributes(): "+
                                           m_p.getString("E_EOF"));
        if(n!='?'){
            m_p.format0(this,"E_XML0");
            while(m_next>=0 && m_next!='<')
                getChar();
        }else{
            // The '>' is only checked as lookahead and left unconsumed for the caller.
            n=m_next;
            if(n<0)
                throw new java.io.EOFException("com.ibm.xml.parser.Token#getPIAttributes(): "+
                                               m_p.getString("E_EOF"));
            if(n!='>'){
                m_p.format0(this,"E_XML0");//XMLデクラレーション中に期待しない文字
                while(m_next>=0 && m_next!='<')
                    getChar();
            }
        }
        return ret;
    }
    
    /**
     * Collects attributes of the form S name S? = S? value; each attribute must be preceded by
     * whitespace, and a missing name ends the list.
     */
    TXAttribute[] getAttributes() throws java.io.IOException{
        Vector vec = new Vector();
        // S<name>=<value>か空白文字だけ。空
        while(XMLChar.isSpace(m_next)){
            while(m_next>=0 && XMLChar.isSpace(m_next))
                getChar();
            String key = getName();
            if(key==null) break;

            while(m_next>=0 && XMLChar.isSpace(m_next))
                getChar();
            // Missing '=' is reported and the loop tries again, which only continues if whitespace
            // follows.
            if(m_next!='='){
                m_p.format1(this,"E_ATTEQ0",key);
                continue;
            }
            getChar();
            
            while(m_next>=0 && XMLChar.isSpace(m_next))
                getChar();
            TXAttribute newone = (TXAttribute)m_p.document.createAttribute(key);
            getAttValue(newone);
            
            //リスト中にattrが既にあれば
            if(vec.indexOf(newone)>=0)
                m_p.format1(this,"E_ATTEQ1",key);
            else
                vec.addElement(newone);
            // The value of xml:lang is checked as a language identifier, and a failed check is
            // only a warning.
            if(key.equals("xml:lang") && !Util.checkLanguageID(newone.getValue()))
                m_p.format1(this,"W_ATTEQ2",newone.getValue());
        }
        TXAttribute[] array = new TXAttribute[vec.size()];
        vec.copyInto(array);
        return array;
    }

    String doReference() throws java.io.IOException{
        return doReference(true);
    }
    
    //２文字目（&, % の次の文字か#）から始まること
    String doReference(boolean allowExt) throws java.io.IOException{
        m_lastreference=null;
        m_tbufpos=0;//文字参照のみ。バッファリング。

        if(m_next=='#'){
            getChar();
            if(m_next=='x'){//hex
                getChar();
                int value=0;
                int i=0;
                while(true){
                    // Accumulates hex digits into value, four bits per digit.
                    int n=this.m_next;
                    if(n>='0' && n<='9'){
                        getChar();
                        value=(value<<4)+(n-'0');
                        // i counts significant hex digits only, so leading zeros do not push it
                        // past 8. For example "&#x0000041;" counts i=2.
                        if(i!=0 || n!='0') i++;
                    }else if(n>='a' && n<='f'){
                        getChar();
                        value=(value<<4)+(10+n-'a');
                        i++;
                    }else if(n>='A' && n<='F'){
                        getChar();
                        value=(value<<4)+(10+n-'A');
                        i++;
                    }else
                        break;
                }
                if(m_next!=';') m_p.format0(this,"E_REFER1");
                else getChar();

                // "&#x;" with no digits leaves i=0 and value=0 and is rejected. "&#x0;" also lands
                // here, since zeros are not counted.
                if(i==0 && value==0){
                    m_p.format0(this,"E_REFER2");
                    return "?";
                }
                // More than 8 significant hex digits cannot fit in an int and is reported.
                if(i>8) m_p.format0(this,"E_REFER3");

                // Accepted values are legal XML characters up to 0x10FFFF outside the surrogate
                // range 0xD800-0xDFFF.
                if(value<=0x10ffff && value>=0 &&
                   (value>=0x10000 || XMLChar.isChar(value))
                   && (value<0xd800 || value>0xdfff)){
                    m_tbufpos=0;
                    // Supplementary characters become a surrogate pair: 0x1F600 minus 0x10000 is
                    // 0xF600, whose high 10 bits 0x3D give 0xD83D and low 10 bits 0x200 give
                    // 0xDE00.
                    if(value>=0x10000){
                        m_tstrbuf[0]=(char)(((value-0x10000)>>10)+0xd800);
                        m_tstrbuf[1]=(char)(((value-0x10000)&0x3ff)+0xdc00);
                        m_tbufpos=2;
                    }
                    else{
                        m_tstrbuf[0]=(char)value;
                        m_tbufpos=1;
                    }
                    return null;//文字参照はpcdataの場合m_tstrbufを参照
                }
                else{
                    m_p.format1(this,"E_REFER3",Integer.toString(value,16));
                    return "?";
                }
            }
            else if(m_next>='0' && m_next<='9'){
                // Decimal reference, for example "&#65;" gives value 65 and m_tstrbuf holding 'A'
                // with m_tbufpos 1.
                int value=0;
                while(m_next>='0' && m_next<='9'){
                    int n=m_next;
                    value=value*10+(n-'0');
                    getChar();
                }
                if(this.m_next!=';') m_p.format0(this,"E_REFER1");
                else getChar();
                if(value<=0x10ffff && value>=0 &&
                   (value>=0x10000 || XMLChar.isChar(value))
                   && (value<0xd800 || value>0xdfff)){
                    if(value>=0x10000){
                        m_tstrbuf[0]=(char)(((value-0x10000)>>10)+0xd800);
                        m_tstrbuf[1]=(char)(((value-0x10000)&0x3ff)+0xdc00);
                        m_tbufpos=2;
                    }
                    else{
                        m_tstrbuf[0]=(char)value;
                        m_tbufpos=1;
                    }
                    return null;
                }else{
                    m_p.format1(this,"E_REFER4",Integer.toString(value,10));
                    return "?";
                }
            } else{
                m_p.format1(this,"E_REFER0",new Character((char)m_next).toString());
                return "?";
            }
        }//#
        
        // Named reference: the name and the following ';' are consumed even when the ';' is
        // missing, in which case the consumed character is whatever came next.
        String name=getName();
        m_lastreference=name;
        int n=getChar();
        if(n!=';') m_p.format0(this,"E_REFER1");
        if(name==null){
            m_p.format1(this,"E_REFER0",new Character((char)n).toString());
            return "?";
        }
        EntityDecl e=m_p.entityPool.refer(name);
	    m_lastentity = e;
        if(e==null){
            m_p.format1(this,"E_ENTITY0",name);
            return "?";
        }
	    // External entities are refused when external DTD processing is off or the document is
	    // standalone.
	    if(e.isExternal() && (!m_p.doExternalDTD || m_p.document.isStandalone())){
    		m_p.format1(this,"V_ENTITY9",name);
    		return "?";
    	}
        // Entities with a notation name (unparsed entities) cannot be referenced here.
        if(e.getNotationName()!=null){
            m_p.format1(this,"E_ENTITY2",name);
            return "?";
        }
        // Values of "amp" and "lt" are returned without loading the entity.
        if("amp".equals(name) || "lt".equals(name)){
            return e.getValue();
        }
        // A failed load leaves the value "[error]" and reports the exception, so a value is still
        // returned.
        try{
            e.load(m_p);
        }catch(Exception ex){
            e.setValue("[error]");
            m_p.error(this,ex);
        }
        // With allowExt false an external entity is reported, but its value is still returned.
        if(!allowExt && e.isExternal())
            m_p.format1(this,"E_ENTITY7",name);
        return e.getValue();
    }
    
    /**
     * Reads processing-instruction data up to "?>". mode is 1 after a '?', 2 after "?>", else 0;
     * for "a?b?>", '?' gives 1, 'b' 0, '?' 1, '>' 2, and the result is "a?b".
     */
    String getPIData() throws java.io.IOException{
        StringBuffer buf = new StringBuffer(100);
        int mode=0;//?か>かその他
        while(m_next>=0 && XMLChar.isChar(m_next) && mode!=2){
            int c=getChar();
            buf.append((char)c);
            if(c=='?') mode=1;
            else if(mode==1 && c=='>') mode=2;
            else mode=0;
        }
        // If the loop stopped before reaching mode 2, no "?>" was found. Otherwise the
        // trailing "?>" is cut from the result.
        if(buf.length()<2 || mode!=2){//?>で終わらなかった場合
            m_p.format0(this,"E_PI3");
            return null;
        }
        buf.setLength(buf.length()-2);
        return buf.toString();
    }

    /**
     * Reads comment text up to "-->"; mode counts consecutive '-' characters, and any character
     * other than '>' after "--" reports E_COM2 and restarts the count.
     */
    String getComment() throws java.io.IOException{
        StringBuffer buf = new StringBuffer(100);
        int mode=0;//-か--か>か--以降
        while(m_next>=0 && XMLChar.isChar(m_next)){
            int c=getChar();
            buf.append((char)c);
            if(mode==0){
                if(c=='-') mode=1;
            }else if(mode==1){
                if(c=='-') mode=2;
                else mode=0;
            }else if(mode==2){
                if(c=='>')
                    break;
                m_p.format0(this,"E_COM2");
                mode=0;
            }
        }
        // Without a closing "-->" the error is reported and an empty string is returned.
        if(buf.length()<3 || !buf.toString().endsWith("-->")){
            m_p.format0(this,"E_COM1");
            return "";
        }
        buf.setLength(buf.length()-3);
        return buf.toString();
    }
    
    /**
     * Reads CDATA content up to "]]>"; in mode 2 another ']' keeps the mode, so "x]]]>" ends
     * correctly and yields "x]".
     */
    String getCDATA() throws java.io.IOException{
        StringBuffer buf = new StringBuffer(100);
        int mode=0;//]か]]か>か]]以降
        while(m_next>=0 && XMLChar.isChar(m_next)){
            int c=getChar();
            buf.append((char)c);
            if(mode==0){
                if(c==']') mode=1;
            }else if(mode==1){
                if(c==']') mode=2;
                else mode=0;
            }else if(mode==2){
                if(c==']') mode=2;
                else if(c=='>')
                    break;
                else mode=0;
            }
        }
        // Unterminated content is reported and returned whole, with nothing cut.
        if(buf.length()<3 || !buf.toString().endsWith("]]>")){
            m_p.format0(this,"E_CDATA1");
            return buf.toString();
        }
        buf.setLength(buf.length()-3);
        return buf.toString();
    }
    
    //S Systemか、S Publicか、空
    ExternalID parseExternalID() throws java.io.IOException{
    	return parseExternalID(false);
    }
    
    /**
     * Parses SYSTEM "literal" or PUBLIC "pubid" "literal"; with optionally true the system literal
     * after PUBLIC may be left out. Returns null after an error, once input has been skipped past
     * the next '>'.
     */
    ExternalID parseExternalID(boolean optionally) throws java.io.IOException{
    	String before=getName();
        // No keyword at all is not an error: null is returned with nothing consumed.
        if(before==null) return null;
        String pl = null;
        String sl = null;
        if("SYSTEM".equals(before)){
        }else if("PUBLIC".equals(before)){
            if(!XMLChar.isSpace(m_next))
                m_p.format0(this,"E_EXT0");
            while(m_next>=0 && XMLChar.isSpace(m_next))
                getChar();
            if(m_next!='"' && m_next!='\''){
                m_p.format0(this,"E_EXT1");
                while(m_next>=0 && getChar()!='>');
                return null;
            }
            int w=getChar();
            StringBuffer buf = new StringBuffer(128);
            // Public identifiers are limited to letters, digits and the punctuation listed; any
            // other character aborts the parse.
            while(true && m_next!=w){
                if(m_next<0)
                    throw new java.io.EOFException("com.ibm.xml.parser.Token#parseExternalID(): "+
                                                   m_p.getString("E_EOF"));
                if( !((m_next>='a' && m_next<='z') || (m_next>='A' && m_next<='Z') ||
                      (m_next>='0' && m_next<='9') || " \r\n-'()+,./:=?;!*#@$_%".indexOf(m_next)>=0) ){
                    m_p.format1(this,"E_EXT2",new Character((char)m_next).toString());
                    while(m_next>=0 && getChar()!='>');
                    return null;
                }
                buf.append((char)m_next);
                getChar();
            }
            getChar();
            pl = buf.toString();
        }else{
            m_p.format1(this,"E_DOCTYPE2",before);
            while(m_next>=0 && getChar()!='>');
            return null;
        }

        // Optional form: if a '>' follows the public literal it is consumed and a public-only ID
        // is returned.
        if(pl!=null && optionally){
        	if(!XMLChar.isSpace(m_next)){
        		if(m_next=='>')
        			getChar();
        		else
        			m_p.format0(this,"E_EXT5");
        		return new ExternalID(pl, null);
        	}
        	while(m_next>=0 && XMLChar.isSpace(m_next))
                getChar();
            if(m_next=='>'){
            	getChar();
        		return new ExternalID(pl, null);
        	}
        }else{
        	if(!XMLChar.isSpace(m_next))
        		m_p.format0(this,"E_EXT0");
            while(m_next>=0 && XMLChar.isSpace(m_next))
                getChar();
        }
        if(m_next!='"' && m_next!='\''){
            m_p.format0(this,"E_EXT3");
            while(m_next>=0 && getChar()!='>');
            return null;
        }
        // The system literal runs to the matching quote; end of input before it throws
        // EOFException.
        int t=getChar();
        StringBuffer buf = new StringBuffer(128);
        while(true){
            if(m_next==t) break;
            if(m_next<0)//EOFが来た
                throw new java.io.EOFException("com.ibm.xml.parser.Token#parseExternalID(): "+
                                               m_p.getString("E_EOF"));
            buf.append((char)m_next);
            getChar();
        }
        getChar();
        sl = buf.toString();
        // Characters not allowed in a URI are reported, but the ID is still returned.
        int j = Util.getInvalidURIChar(sl);
        if(j>=0)
            m_p.format2(this,"E_EXT4",
                    new Character(sl.charAt(j)).toString(),
                    sl);
        return new ExternalID(pl,sl);
    }
    
    /**
     * Splits on whitespace; tokens that fail the name check are reported and dropped, so the
     * result may be shorter than the token count or empty.
     */
    String[] getNames(String vals){
        StringTokenizer tokens = new StringTokenizer(vals, " \t\r\n");
        Vector names = new Vector();
        while(tokens.hasMoreTokens()){
            String name = tokens.nextToken();
            if(!Util.checkName(name))
                m_p.format1(this,"E_NAMES0",name);
            else
                names.addElement(name);
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    String[] getNmtokens(String vals){
        StringTokenizer tokens = new StringTokenizer(vals, " \t\r\n");
        Vector names = new Vector();
        while(tokens.hasMoreTokens()){
            String name = tokens.nextToken();
            if(!Util.checkNmtoken(name))
                m_p.format1(this,"E_NMTOK0",name);
            else
                names.addElement(name);
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    /**
     * Grows the text buffer by S_TINCREMENTBUFSIZE characters once it is full; m_tbufpos must
     * already hold the used length.
     */
    private final void ensureTextCapacity(){
        if(m_tbufpos>=m_tstrbuf.length){
            char[] tmp = new char[m_tstrbuf.length + S_TINCREMENTBUFSIZE];
            System.arraycopy(m_tstrbuf, 0, tmp, 0, m_tbufpos);
            m_tstrbuf = tmp;
        }
    }
    
    /**
     * Collects character data up to '<', '&' or a character that fails XMLChar.isChar into
     * m_tstrbuf, setting m_tbufpos, allspacepcdata and includebrabragt.
     */
    synchronized String getPCData() throws java.io.IOException{
        int pos=0;
        allspacepcdata=true;//空白文字だけか
        includebrabragt=false;//]]>が含まれるか
        int sp=0;
        while(XMLChar.isChar(m_next) && m_next!='<' && m_next!='&'){
            int c=getChar();
            // sp counts consecutive ']' characters so that "]]>" is detected even across runs like
            // "]]]>".
            if(sp>=0 || c==']'){
                switch(sp){
                case 0:
                    if(c==']') sp=1;
                    break;
                case 1:
                    if(c==']') sp=2;
                    else sp=0;
                    break;
                case 2:
                    if(c==']') sp=2;
                    else if(c=='>'){
                        includebrabragt=true;
                        sp=0;
                    }
                    else sp=0;
                    break;
                }
            }
            if(pos>=m_tstrbuf.length){
        		char[] tmp = new char[m_tstrbuf.length + S_TINCREMENTBUFSIZE];
        		System.arraycopy(m_tstrbuf, 0, tmp, 0, pos);
        		m_tstrbuf = tmp;
            }
            m_tstrbuf[pos++]=(char)c;
            if(!XMLChar.isSpace(c)) allspacepcdata=false;
        }
        m_tbufpos=pos;
        return null;//テキストはm_tstrbufで取りまわす
    }

    /**
     * Collects only whitespace into m_tstrbuf, stopping at the first other character.
     */
    String getWhitespaces() throws java.io.IOException{
        int pos=0;
        while(m_next>=0 && XMLChar.isSpace(m_next) && m_next!='<' && m_next!='&'){
            int c=getChar();
            if(pos>=m_tstrbuf.length){
        		char[] tmp = new char[m_tstrbuf.length + S_TINCREMENTBUFSIZE];
        		System.arraycopy(m_tstrbuf, 0, tmp, 0, pos);
        		m_tstrbuf = tmp;
            }
            m_tstrbuf[pos++]=(char)c;
        }
        m_tbufpos=pos;
        return null;//テキストはm_tstrbufで取りまわす
    }
    
    /**
     * Collects attribute text up to the delimiter deli or '&', turning every whitespace character
     * into a space; '<' is reported only when deli is not negative.
     */
    String getPCDataForAttribute(int deli) throws java.io.IOException{
        m_tbufpos=0;
        while(m_next>=0 && XMLChar.isChar(m_next) && deli!=m_next && m_next!='&'){
            if(deli>=0 && m_next=='<')
                m_p.format0(this,"E_ATTVAL1");
            int c=getChar();
            if(XMLChar.isSpace(c)) c=' ';
            ensureTextCapacity();
            m_tstrbuf[m_tbufpos++]=(char)c;
        }
        return new String(m_tstrbuf, 0, m_tbufpos);
    }
}
