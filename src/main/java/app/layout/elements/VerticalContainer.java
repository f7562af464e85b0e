/*
 * Container of child elements whose orientation flag comes from the element's type string.
 */
package app.layout.elements;

import app.model.action.BaseElement;
import org.json.JSONException;
import org.json.JSONObject;
import app.model.visitor.ElementVisitor;

public class VerticalContainer extends ElementContainer {
  private boolean vertical = false;
  
  public VerticalContainer(JSONObject json) throws JSONException {
    super(json);
    // type is the inherited field set by the superclass constructor; only the exact string
    // vertical sets the flag, and any other type leaves it false.
    this.vertical = type.equals("vertical");
  }
  
  public boolean getVertical() {
    return vertical;
  }
  
  @Override
  public void accept(ElementVisitor visitor) {
    // Sends the visitor to its vertical container method.
    visitor.visitVerticalContainer(this);
  }
  
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(VerticalContainer.class.getSimpleName() + "{\n");
    sb.append("Elements[\n");
    // Children print in list order between the bracket lines.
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
