/*
 * Element side of a visitor: accept hands this element to a NodeVisitor.
 */
package app.visitor;

public interface NodeVisitable {
    void accept(NodeVisitor visitor);
}
