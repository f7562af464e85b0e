/*
 * Parses a UI element's optional click block from JSON into a list of actions plus a metadata
 * array, and classifies the element by those actions. The JSON constructor first lets the
 * superclasses read the type and tooltip. parseClick then sets metadata before calling
 * parseActions, so ActionParser receives it. getActionType answers "link" when any action is link
 * or navigate, "button" when only publishText qualifies, and an empty string otherwise.
 */
package app.model.action;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parser.ActionParser;
import actions.Action;
import action.PriorityAction;

public abstract class ActionableElement extends TooltipElement {
   /**
    * Moves PriorityAction entries ahead of others; pairs of the same kind compare equal, so the
    * stable sort keeps their relative order.
    */
   private static Comparator<Action> actionOrder = new Comparator<Action>() {
      @Override
      public int compare(Action elem1, Action elem2) {
         if (elem1 instanceof PriorityAction) {
            return elem2 instanceof PriorityAction ? 0 : -1;
         } else {
            return elem2 instanceof PriorityAction ? 1 : 0;
         }
      }
   };

   protected List<Action> actions;
   protected JSONArray metadata;

   public ActionableElement(String type) {
      super(type);
   }

   /**
    * Callers must ensure actions is non-null; getActionType checks this before calling.
    */
   private boolean hasAction(String name) {
      for (int i = 0; i < actions.size(); i++) {
         if (actions.get(i).getType().equals(name)) {
            return true;
         }
      }
      return false;
   }

   public String getActionType() {
      if (actions != null && actions.size() > 0) {
         // Link wins over button: actions [publishText, navigate] yield "link" regardless of their
         // order.
         if (hasAction("link") || hasAction("navigate")) {
            return "link";
         } else if (hasAction("publishText")) {
            return "button";
         }
      }
      return "";
   }

   public List<Action> getActions() {
      return actions;
   }

   public JSONArray getMetadata() {
      return metadata;
   }

   protected void parseActions(JSONObject json) {
      JSONArray jsonActions = json.optJSONArray("actions");
      if (jsonActions != null) {
         // Replaces any earlier list; when the click block has no actions array, actions keeps its
         // previous value, which is null for a freshly parsed element.
         actions = ActionParser.parseActions(jsonActions, metadata);
         if (actions.size() > 1) {
            Collections.sort(actions, actionOrder);
         }
      }
   }

   protected void parseClick(JSONObject json) {
      JSONObject click = json.optJSONObject("click");
      if (click == null) {
         return;
      }

      metadata = click.optJSONArray("metadata");
      parseActions(click);
   }

   public ActionableElement(JSONObject json) throws JSONException {
      super(json);
      parseClick(json);
   }
}
