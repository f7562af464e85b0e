/*
 * Root of the element model: holds the element type string and four display flags, which both
 * constructors leave at true until setFlags changes them.
 */
package app.model.action;

import element.Element;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseElement implements Element {
   protected String type;
   public boolean visible = true;
   public boolean enabled = true;
   public boolean tracked = true;
   public boolean accessible = true;

   public BaseElement(String type) {
      this.type = type;
   }

   public String getType() {
      return type;
   }

   public void setFlags(boolean visible, boolean enabled, boolean tracked, boolean accessible) {
      this.visible = visible;
      this.enabled = enabled;
      this.tracked = tracked;
      this.accessible = accessible;
   }

   /**
    * Constructs the base element from its JSON definition
    */
   public BaseElement(JSONObject json) throws JSONException {
      // getString throws JSONException when type is missing, so every JSON-built element has a
      // type.
      type = json.getString("type");
   }

   @Override
   public abstract String toString();
}
