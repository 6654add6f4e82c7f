// Replacement for the original XML parser library's com.ibm.xml.parser.Visitor: the callbacks a
// node's acceptPre and acceptPost make.
package com.ibm.xml.parser;

public interface Visitor {

    void visitAttlistPre(Attlist attlist) throws Exception;

    void visitAttlistPost(Attlist attlist) throws Exception;

    void visitCommentPre(TXComment comment) throws Exception;

    void visitCommentPost(TXComment comment) throws Exception;

    void visitDocumentFragmentPre(TXDocumentFragment fragment) throws Exception;

    void visitDocumentFragmentPost(TXDocumentFragment fragment) throws Exception;
}
