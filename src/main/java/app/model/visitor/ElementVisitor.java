/*
 * Declares the double-dispatch callbacks for structured-content elements: seven methods, four for
 * message elements and three for layout elements. An implementation handles every kind by
 * overriding the matching method instead of testing types.
 */
package app.model.visitor;

import app.layout.elements.PaddingContainer;
import app.layout.elements.ReplyGrid;
import app.layout.elements.VerticalContainer;
import app.message.element.ButtonElement;
import app.message.element.ImageElement;
import app.message.element.LocationElement;
import app.message.element.TextElement;

/**
 * One callback per kind of structured-content element; each element's accept calls its own.
 */
public interface ElementVisitor {
    void visitButton(ButtonElement element);

    void visitImage(ImageElement element);

    void visitLocation(LocationElement element);

    void visitText(TextElement element);

    void visitPaddingContainer(PaddingContainer element);

    void visitReplyGrid(ReplyGrid element);

    void visitVerticalContainer(VerticalContainer element);
}
