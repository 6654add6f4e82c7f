// Replacement for the original XML parser library's com.ibm.xml.xpointer.XPointerParser: reads
// XPointers such as id(a1).child(2,Field).
package com.ibm.xml.xpointer;

import com.ibm.xml.parser.Messages;

/**
 * Reads an absolute term (root(), origin(), id(Name), html(NameLoc)) or a bare name, which
 * stands for id(Name), followed by any number of relative terms ".keyword(arguments)".
 */
public class XPointerParser {

    private static final String NAME = "[A-Za-z_:][A-Za-z0-9._:-]*";

    public XPointerParser() {
    }

    /**
     * Parses text from offset to its end.
     */
    public XPointer parse(String text, int offset) throws XPointerParseException {
        String pointer = text.substring(offset);
        if (pointer.matches(NAME))
            return new XPointer(new AbsTerm(3, pointer), "");
        int open = pointer.indexOf('(');
        int close = pointer.indexOf(')');
        if (open < 0 || close < open)
            throw new XPointerParseException(Messages.get("badXPointer", text, offset));
        String keyword = pointer.substring(0, open);
        String parameter = pointer.substring(open + 1, close).trim();
        String relative = pointer.substring(close + 1);
        int type = 0;
        for (int i = 1; i < AbsTerm.KEYWORDS.length; i++)
            if (AbsTerm.KEYWORDS[i].equals(keyword))
                type = i;
        boolean named = type == 3 ? parameter.matches(NAME) : type == 4 ? parameter.length() > 0 : parameter.isEmpty();
        if (type == 0 || !named || !relative.matches("(\\." + NAME + "\\([^()]*\\))*"))
            throw new XPointerParseException(Messages.get("badXPointer", text, offset + close + 1));
        return new XPointer(new AbsTerm(type, type >= 3 ? parameter : null), relative);
    }
}
