/*
 * View binding for the status tracker summary layout. bindView looks up fifteen required child
 * views by id in a fixed order under a NestedScrollView root. It either returns a holder exposing
 * them as public final fields, or throws a NullPointerException naming the first id it could not
 * find. inflate and inflate2 inflate the summary layout and send the result through bindView, so
 * every binding made here passes the same checks.
 */
package vx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dralevan.statustracker.R;

public final class StatusTrackerSummaryBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The inflated root returned by getRoot(); bindView passes this same view as both rootView and
   * the nestedScrollView argument.
   */
  private final NestedScrollView rootView;

  /**
   * These public views are each assigned once by the constructor from the lookups in bindView, and
   * are non-null whenever bindView returns.
   */
  public final TextView bankActivityHistory;

  public final TextView bankScheduledActivity;

  public final TextView bankStatements;

  public final ImageView imgError;

  public final LinearLayout llayoutCanceled;

  public final LinearLayout llayoutComplete;

  public final LinearLayout llayoutInProcess;

  public final LinearLayout noStatusUpdates;

  public final TextView textInfo;

  public final TextView tvCanceledHeader;

  public final TextView tvCompletedHeader;

  public final TextView tvInProcessHeader;

  /**
   * Private, and called only from bindView after every lookup has succeeded.
   */
  private StatusTrackerSummaryBinding(NestedScrollView rootView, TextView bankActivityHistory,
      TextView bankScheduledActivity, TextView bankStatements, NestedScrollView nestedScrollView,
      ImageView imgError, LinearLayout llayoutCanceled, LinearLayout llayoutComplete,
      LinearLayout llayoutInProcess, TextView moreActivityHeader, LinearLayout moreActivityLayout,
      LinearLayout noStatusUpdates, TextView summaryInfo, TextView textInfo,
      TextView tvCanceledHeader, TextView tvCompletedHeader, TextView tvInProcessHeader) {
    this.rootView = rootView;
    this.bankActivityHistory = bankActivityHistory;
    this.bankScheduledActivity = bankScheduledActivity;
    this.bankStatements = bankStatements;
    this.imgError = imgError;
    this.llayoutCanceled = llayoutCanceled;
    this.llayoutComplete = llayoutComplete;
    this.llayoutInProcess = llayoutInProcess;
    this.noStatusUpdates = noStatusUpdates;
    this.textInfo = textInfo;
    this.tvCanceledHeader = tvCanceledHeader;
    this.tvCompletedHeader = tvCompletedHeader;
    this.tvInProcessHeader = tvInProcessHeader;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static StatusTrackerSummaryBinding bindView(View view) {
    // id is reassigned before each lookup, so when a lookup returns null it still holds that
    // view's id for the error message below.
    int id = R.id.bank_activity_history;
    TextView bankActivityHistory = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    // Each nested check guards the next lookup, so the first missing view ends the search and
    // later views are never looked up. For example, if img_error is absent, the three bank views
    // are found, id holds R.id.img_error, and the exception names that resource.
    if (bankActivityHistory != null) {
      id = R.id.bank_scheduled_activity;
      TextView bankScheduledActivity = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (bankScheduledActivity != null) {
        id = R.id.bank_statements;
        TextView bankStatements = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (bankStatements != null) {
          // The cast comes after the third lookup, so a root that is not a NestedScrollView throws
          // ClassCastException only once the three bank views have been found.
          NestedScrollView node = (NestedScrollView) view;
          id = R.id.img_error;
          ImageView imgError = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
          if (imgError != null) {
            id = R.id.llayout_canceled;
            LinearLayout llayoutCanceled = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (llayoutCanceled != null) {
              id = R.id.llayout_complete;
              LinearLayout llayoutComplete = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
              if (llayoutComplete != null) {
                id = R.id.llayout_in_process;
                LinearLayout llayoutInProcess = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (llayoutInProcess != null) {
                  id = R.id.more_activity_header;
                  TextView moreActivityHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                  if (moreActivityHeader != null) {
                    id = R.id.more_activity_layout;
                    LinearLayout moreActivityLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (moreActivityLayout != null) {
                      id = R.id.no_status_updates;
                      LinearLayout noStatusUpdates = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                      if (noStatusUpdates != null) {
                        id = R.id.summary_info;
                        TextView summaryInfo = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (summaryInfo != null) {
                          id = R.id.text_info;
                          TextView textInfo = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                          if (textInfo != null) {
                            id = R.id.tv_canceled_header;
                            TextView tvCanceledHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (tvCanceledHeader != null) {
                              id = R.id.tv_completed_header;
                              TextView tvCompletedHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                              if (tvCompletedHeader != null) {
                                id = R.id.tv_in_process_header;
                                TextView tvInProcessHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (tvInProcessHeader != null) {
                                  // The root node is passed twice: as rootView and again as the
                                  // nestedScrollView argument.
                                  return new StatusTrackerSummaryBinding(node, bankActivityHistory, bankScheduledActivity, bankStatements, node, imgError, llayoutCanceled, llayoutComplete, llayoutInProcess, moreActivityHeader, moreActivityLayout, noStatusUpdates, summaryInfo, textInfo, tvCanceledHeader, tvCompletedHeader, tvInProcessHeader);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. getResourceName turns the saved id into its
    // resource name for the message.
    String missingId =
        view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static StatusTrackerSummaryBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent.
    return inflate2(inflater, null, false);
  }

  public static StatusTrackerSummaryBinding inflate2(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached. Attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_status_tracker_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
