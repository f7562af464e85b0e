/*
 * Grid of reply elements read from a replies array instead of the default elements key, plus a
 * count of items per row.
 */
package app.layout.elements;

import org.json.JSONException;
import org.json.JSONObject;
import app.model.visitor.ElementVisitor;

public class ReplyGrid extends ElementContainer {
  private int itemsPerRow;
  
  public ReplyGrid(JSONObject json) throws JSONException {
    super(json, "replies");
    // Defaults to five items per row when the key is missing.
    this.itemsPerRow = json.optInt("itemsPerRow", 5);
  }
  
  public int getItemsPerRow() {
    return itemsPerRow;
  }
  
  @Override
  public void accept(ElementVisitor visitor) {
    visitor.visitReplyGrid(this);
  }

  @Override
  public String toString() {
    return null;
  }
}
