/*
 * Container of child elements with a padding value; visitors reach it through their padding
 * container method.
 */
package app.layout.elements;

import app.model.action.BaseElement;
import org.json.JSONException;
import org.json.JSONObject;
import app.model.visitor.ElementVisitor;

public class PaddingContainer extends ElementContainer {
  private int padding = 0;
  
  public PaddingContainer(JSONObject json) throws JSONException {
    super(json);
    // Missing or non-integer padding falls back to 0.
    this.padding = json.optInt("padding", 0);
  }
  
  public int getPadding() {
    return padding;
  }
  
  @Override
  public void accept(ElementVisitor visitor) {
    // Double dispatch: the visitor receives this concrete type instead of the base element.
    visitor.visitPaddingContainer(this);
  }
  
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(PaddingContainer.class.getSimpleName() + "{\n");
    sb.append("Elements[\n");
    // Appends each child's own string, in list order, between the bracket lines.
    if (elements != null) {
      for (BaseElement element : elements) {
        sb.append(element.toString());
      }
    }
    sb.append("]\n");
    sb.append("}\n");
    return sb.toString();
  }
}
