/*
 * Binds the account overview header: inflate builds the view tree from
 * include_account_overview_header and hands it to bind, which looks up nine required children by
 * id and wraps them in a holder with final fields. bind stops at the first id it cannot find and
 * throws, so a caller gets either a complete binding or an exception, never a partly filled one.
 * Six of the nine found views become public fields, and the ConstraintLayout root is returned by
 * getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.common.view.EasyTaskView;
import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountOverviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EasyTaskView overviewTask;

  @NonNull
  public final EasyTaskView serviceTask;

  @NonNull
  public final EasyTaskView transfersTask;

  @NonNull
  public final TextView accountValue;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView gotoAccountDetails;

  /**
   * The divider, the task row and the title arrive here too but only the fields above are stored;
   * bind still requires all three, so taking one out of the layout makes bind throw.
   */
  private AccountOverviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountDetailsDivider, @NonNull LinearLayout layoutTasks,
      @NonNull EasyTaskView overviewTask, @NonNull EasyTaskView serviceTask,
      @NonNull EasyTaskView transfersTask, @NonNull TextView accountValue,
      @NonNull TextView dateText, @NonNull TextView gotoAccountDetails,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.overviewTask = overviewTask;
    this.serviceTask = serviceTask;
    this.transfersTask = transfersTask;
    this.accountValue = accountValue;
    this.dateText = dateText;
    this.gotoAccountDetails = gotoAccountDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountOverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it without
    // attaching, so bind gets the header itself; addView runs only when asked, and a null parent
    // with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.include_account_overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id just before searching, so a break leaves the block with id naming the
    // first missing view; if the first six are found and tv_date is not, id holds R.id.tv_date and
    // the message reports that resource name.
    missingId: {
      id = R.id.account_details_divider;
      View accountDetailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsDivider == null) {
        break missingId;
      }

      id = R.id.layout_tasks;
      LinearLayout layoutTasks = ViewBindings.findChildViewById(rootView, id);
      if (layoutTasks == null) {
        break missingId;
      }

      id = R.id.overview;
      EasyTaskView overviewTask = ViewBindings.findChildViewById(rootView, id);
      if (overviewTask == null) {
        break missingId;
      }

      id = R.id.service;
      EasyTaskView serviceTask = ViewBindings.findChildViewById(rootView, id);
      if (serviceTask == null) {
        break missingId;
      }

      id = R.id.transfers;
      EasyTaskView transfersTask = ViewBindings.findChildViewById(rootView, id);
      if (transfersTask == null) {
        break missingId;
      }

      id = R.id.tv_account_value;
      TextView accountValue = ViewBindings.findChildViewById(rootView, id);
      if (accountValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_goto_account_details;
      TextView gotoAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (gotoAccountDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast runs only after all nine lookups succeed and throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new AccountOverviewHeaderBinding((ConstraintLayout) rootView,
          accountDetailsDivider, layoutTasks, overviewTask, serviceTask, transfersTask,
          accountValue, dateText, gotoAccountDetails, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
