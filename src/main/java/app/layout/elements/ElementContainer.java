/*
 * Base for layout elements that hold a list of child elements parsed from a JSON array. The array
 * key is elements unless a subclass passes a non-empty key of its own. Each entry goes through
 * ElementParser, and entries for which it returns null are dropped.
 */
package app.layout.elements;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.action.BaseElement;
import app.model.action.TooltipElement;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import parser.ElementParser;

public abstract class ElementContainer extends TooltipElement {
  private String elementsKey = "elements";
  protected List<BaseElement> elements;

  public ElementContainer(JSONObject json) throws JSONException {
    this(json, null);
  }

  public ElementContainer(JSONObject json, String key) throws JSONException {
    super(json);
    if (!TextUtils.isEmpty(key)) {
      this.elementsKey = key;
    }
    this.elements = new ArrayList<BaseElement>();
    // The array is required: getJSONArray throws a JSONException if the chosen key is missing.
    final JSONArray jsonArray = json.getJSONArray(elementsKey);
    for (int c = 0; c < jsonArray.length(); c++) {
      final TooltipElement element = ElementParser.parseElement(jsonArray.getJSONObject(c));
      if (element != null) {
        this.elements.add (element);
      }
    }
  }
  
  public List<BaseElement> getElements() {
    return elements;
  }
}
