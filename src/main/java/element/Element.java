package element;

import app.model.visitor.ElementVisitor;

/**
 * A structured-content element; accept hands it to the visitor's callback for its kind.
 */
public interface Element {
    void accept(ElementVisitor visitor);
}
