/*
 * Adds a tooltip string read from JSON; optString stores an empty string, not null, when tooltip
 * is absent, while the type-only constructor leaves it null.
 */
package app.model.action;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TooltipElement extends BaseElement {
   protected String tooltip;

   public TooltipElement(String type) {
      super(type);
   }

   public String getTooltip() {
      return tooltip;
   }

   public TooltipElement(JSONObject json) throws JSONException {
      super(json);
      tooltip = json.optString("tooltip");
      json.optBoolean("rtl");
   }
}
