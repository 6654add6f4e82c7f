// Replacement for the original XML parser library's com.ibm.xml.parser.ContentModel: the children
// an element declaration allows, as a tree and as an automaton.
package com.ibm.xml.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A content model such as (a,(b|c)*,d?) or (#PCDATA|a)*. It is read into a tree of CM nodes and
 * turned into a position automaton: each leaf naming an element is a position, and a state is
 * the set of positions the children so far may have ended on (position 0 is the start). A
 * #PCDATA leaf takes no position: text is allowed anywhere in a model that has one.
 */
public class ContentModel implements Serializable {

    static final long serialVersionUID = 1L;

    private final String text;
    private final CMNode root;
    private boolean mixed;
    private final List<String> positions = new ArrayList<String>();
    private final List<BitSet> follow = new ArrayList<BitSet>();
    private final BitSet last;
    private final boolean nullable;

    /**
     * Reads a model as the parser reports it, for example "(a,(b|c)*)+".
     */
    ContentModel(String text) {
        this.text = text;
        int[] at = {0};
        root = particle(text, at);
        positions.add(null);
        follow.add(new BitSet());
        Span span = build(root);
        follow.get(0).or(span.first);
        last = span.last;
        nullable = span.nullable;
    }

    public CMNode getContentModelNode() {
        return root;
    }

    public String toString() {
        return text;
    }

    /** True if the model has #PCDATA, so text may stand between its elements. */
    boolean isMixed() {
        return mixed;
    }

    /** The element names the model mentions, in the order they first appear. */
    Set<String> names() {
        return new LinkedHashSet<String>(positions.subList(1, positions.size()));
    }

    BitSet start() {
        BitSet state = new BitSet();
        state.set(0);
        return state;
    }

    /** The state after one more child named name; empty if the child does not fit. */
    BitSet step(BitSet state, String name) {
        BitSet next = new BitSet();
        for (int p = state.nextSetBit(0); p >= 0; p = state.nextSetBit(p + 1)) {
            BitSet candidates = follow.get(p);
            for (int q = candidates.nextSetBit(0); q >= 0; q = candidates.nextSetBit(q + 1))
                if (positions.get(q).equals(name))
                    next.set(q);
        }
        return next;
    }

    BitSet run(List<String> names) {
        BitSet state = start();
        for (int i = 0; i < names.size() && !state.isEmpty(); i++)
            state = step(state, names.get(i));
        return state;
    }

    /** True if the children that led to state make complete content. */
    boolean accepts(BitSet state) {
        return (state.get(0) && nullable) || state.intersects(last);
    }

    private static final class Span {
        boolean nullable;
        BitSet first = new BitSet();
        BitSet last = new BitSet();
    }

    private Span build(CMNode node) {
        Span span = new Span();
        if (node instanceof CMLeaf) {
            String name = ((CMLeaf) node).getName();
            if (name == DTD.PCDATA) {
                mixed = true;
                span.nullable = true;
            } else {
                int position = positions.size();
                positions.add(name);
                follow.add(new BitSet());
                span.first.set(position);
                span.last.set(position);
            }
        } else if (node instanceof CM1op) {
            CM1op op = (CM1op) node;
            Span inner = build(op.getNode());
            if (op.getType() != '?')
                for (int p = inner.last.nextSetBit(0); p >= 0; p = inner.last.nextSetBit(p + 1))
                    follow.get(p).or(inner.first);
            span.nullable = inner.nullable || op.getType() != '+';
            span.first = inner.first;
            span.last = inner.last;
        } else {
            CM2op op = (CM2op) node;
            Span left = build(op.getLeft());
            Span right = build(op.getRight());
            span.first.or(left.first);
            span.last.or(right.last);
            if (op.getType() == ',') {
                for (int p = left.last.nextSetBit(0); p >= 0; p = left.last.nextSetBit(p + 1))
                    follow.get(p).or(right.first);
                if (left.nullable)
                    span.first.or(right.first);
                if (right.nullable)
                    span.last.or(left.last);
                span.nullable = left.nullable && right.nullable;
            } else {
                span.first.or(right.first);
                span.last.or(left.last);
                span.nullable = left.nullable || right.nullable;
            }
        }
        return span;
    }

    /** Reads a name or a parenthesised group, then a '?', '*' or '+' after it. */
    private static CMNode particle(String text, int[] at) {
        CMNode node;
        skipSpace(text, at);
        if (at[0] < text.length() && text.charAt(at[0]) == '(') {
            at[0]++;
            node = particle(text, at);
            skipSpace(text, at);
            while (at[0] < text.length() && (text.charAt(at[0]) == ',' || text.charAt(at[0]) == '|')) {
                char separator = text.charAt(at[0]++);
                node = new CM2op(separator, node, particle(text, at));
                skipSpace(text, at);
            }
            at[0]++;
        } else {
            int start = at[0];
            while (at[0] < text.length() && "()|,?*+ \t\r\n".indexOf(text.charAt(at[0])) < 0)
                at[0]++;
            String name = text.substring(start, at[0]);
            node = new CMLeaf(name.equals(DTD.PCDATA) ? DTD.PCDATA : name);
        }
        if (at[0] < text.length() && "?*+".indexOf(text.charAt(at[0])) >= 0)
            node = new CM1op(text.charAt(at[0]++), node);
        return node;
    }

    private static void skipSpace(String text, int[] at) {
        while (at[0] < text.length() && Character.isWhitespace(text.charAt(at[0])))
            at[0]++;
    }
}
