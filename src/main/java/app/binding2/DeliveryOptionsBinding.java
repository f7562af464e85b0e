/*
 * Looks up the four children of a goal roadmap layout once and keeps typed references to them, so
 * callers reach the title, divider, count and goal container without further lookups. bind() is
 * the only way to build one, and it fails at once with the resource name of the first child it
 * does not find.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

/**
 * Binding of the overview's goal roadmap (include_goal_roadmap): its title and divider, the goal
 * count and the container the goal rows are added to.
 */
public final class DeliveryOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goalRoadmapTitle;

  @NonNull
  public final View goalRoadmapDivider;

  @NonNull
  public final TextView goalCount;

  @NonNull
  public final LinearLayout goalsContainer;

  /**
   * Private, so every instance comes from bind() and no field is ever null.
   */
  private DeliveryOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView goalRoadmapTitle,
      @NonNull View goalRoadmapDivider, @NonNull TextView goalCount,
      @NonNull LinearLayout goalsContainer) {
    this.rootView = rootView;
    this.goalRoadmapTitle = goalRoadmapTitle;
    this.goalRoadmapDivider = goalRoadmapDivider;
    this.goalCount = goalCount;
    this.goalsContainer = goalsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryOptionsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.goal_roadmap_title;
      TextView goalRoadmapTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalRoadmapTitle == null) {
        break missingId;
      }

      id = R.id.goal_roadmap_divider;
      View goalRoadmapDivider = ViewBindings.findChildViewById(rootView, id);
      if (goalRoadmapDivider == null) {
        break missingId;
      }

      id = R.id.goal_count;
      TextView goalCount = ViewBindings.findChildViewById(rootView, id);
      if (goalCount == null) {
        break missingId;
      }

      id = R.id.goals_container;
      LinearLayout goalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalsContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DeliveryOptionsBinding((LinearLayout) rootView, goalRoadmapTitle, goalRoadmapDivider,
          goalCount, goalsContainer);
    }
    // Reached only through a break. For example, a layout without goal_count passes the first two
    // checks and reports goal_count here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
