/*
 * Connects the views of the fragment_account_transaction layout to typed fields: inflate builds
 * the view tree from the layout and hands its root to bind, which looks up each required child by
 * id and stops at the first one it can't find. A successful bind returns an object whose fields
 * point at the live views, including a nested ManageDebitCardBinding for the included debit card
 * section. A failed bind throws NullPointerException naming the missing id. Views are found once,
 * so callers read the fields instead of searching the tree again.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class AccountTransactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountTransactionNoResults;

  @NonNull
  public final RecyclerView accountTransactionRecyclerview;

  @NonNull
  public final TextView accountTransactionScheduledActivity;

  /**
   * Built by ManageDebitCardBinding.bind on the included view, so its own fields are checked
   * against that view's children, not against this root.
   */
  @NonNull
  public final ManageDebitCardBinding linkManageDebitCardInclude;

  @NonNull
  public final LinearLayout manageDebitCardContainer;

  @NonNull
  public final FrameLayout progressBarView;

  @NonNull
  public final ProgressBar progressManageDebitCardLink;

  @NonNull
  public final CardView cardView;

  private AccountTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accountTransactionNoResults,
      @NonNull RecyclerView accountTransactionRecyclerview,
      @NonNull TextView accountTransactionScheduledActivity,
      @NonNull ManageDebitCardBinding linkManageDebitCardInclude,
      @NonNull LinearLayout manageDebitCardContainer, @NonNull FrameLayout progressBarView,
      @NonNull ProgressBar progressManageDebitCardLink, @NonNull CardView cardView,
      @NonNull TextView transactionsTitle) {
    this.rootView = rootView;
    this.accountTransactionNoResults = accountTransactionNoResults;
    this.accountTransactionRecyclerview = accountTransactionRecyclerview;
    this.accountTransactionScheduledActivity = accountTransactionScheduledActivity;
    this.linkManageDebitCardInclude = linkManageDebitCardInclude;
    this.manageDebitCardContainer = manageDebitCardContainer;
    this.progressBarView = progressBarView;
    this.progressManageDebitCardLink = progressManageDebitCardLink;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout parameters; attaching is
    // done by addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id on the view that was
    // missing and the code after the block can report it.
    missingId: {
      id = R.id.account_transaction_no_results;
      TextView accountTransactionNoResults = ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionNoResults == null) {
        break missingId;
      }

      id = R.id.account_transaction_recyclerview;
      RecyclerView accountTransactionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionRecyclerview == null) {
        break missingId;
      }

      id = R.id.account_transaction_scheduled_activity;
      TextView accountTransactionScheduledActivity = ViewBindings.findChildViewById(rootView, id);
      if (accountTransactionScheduledActivity == null) {
        break missingId;
      }

      id = R.id.link_manage_debit_card_include;
      // The include is found as a plain View and its children are checked only afterwards, in
      // ManageDebitCardBinding.bind, which throws its own missing-id error.
      View linkManageDebitCardIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (linkManageDebitCardIncludeView == null) {
        break missingId;
      }
      ManageDebitCardBinding linkManageDebitCardInclude =
          ManageDebitCardBinding.bind(linkManageDebitCardIncludeView);

      id = R.id.manage_debit_card_container;
      LinearLayout manageDebitCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageDebitCardContainer == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      FrameLayout progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.progress_manage_debit_card_link;
      ProgressBar progressManageDebitCardLink = ViewBindings.findChildViewById(rootView, id);
      if (progressManageDebitCardLink == null) {
        break missingId;
      }

      // This id is given as a literal integer rather than an R.id constant; it is checked and
      // reported the same way as the others.
      id = 2131365414;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.transactions_title;
      TextView transactionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionsTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException rather than with the missing-id error.
      return new AccountTransactionBinding((FrameLayout) rootView, accountTransactionNoResults,
          accountTransactionRecyclerview, accountTransactionScheduledActivity,
          linkManageDebitCardInclude, manageDebitCardContainer, progressBarView,
          progressManageDebitCardLink, cardView, transactionsTitle);
    }
    // getResourceName turns the numeric id into package:id/name form, so if the recyclerview
    // lookup failed the message ends with id/account_transaction_recyclerview; an id unknown to
    // the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
