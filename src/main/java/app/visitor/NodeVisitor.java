/*
 * Visitor over layout and message elements, with one method per concrete element type. A
 * NodeVisitable calls the method whose parameter matches its own type, so the parameter type, not
 * the method name, tells which element each method handles.
 */
package app.visitor;

import app.layout.elements.PaddingContainer;
import app.layout.elements.ReplyGrid;
import app.layout.elements.VerticalContainer;
import app.message.element.ButtonElement;
import app.message.element.ImageElement;
import app.message.element.LocationElement;
import app.message.element.TextElement;

public interface NodeVisitor {
    void visitField(LocationElement element);
    void visitMethod(ImageElement element);
    void visitBlock(PaddingContainer element);
    void visitExpression(ReplyGrid element);
    void visitStatement(VerticalContainer element);
    void visitType(TextElement element);
    void visitAnnotation(ButtonElement element);
}
