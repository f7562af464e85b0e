/*
 * Binds the account summary screen, whose root is a CoordinatorLayout, to fields for its header,
 * summary card, app bar, balance area, message card and teaser, progress bar, a container frame
 * and pull-to-refresh layout. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the root to bind. bind checks thirteen child ids in
 * order and either builds the binding or throws, naming the first missing one. The root is cast
 * rather than looked up, so it must really be a CoordinatorLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.summary.ui.IconCardView;
import com.dralevan.insights.personetics.teaser.view.SimpleTextTeaserView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountSummaryBinding implements ViewBinding {
  public final IconCardView accountSummaryCard;
  
  public final AppBarLayout appBar;
  
  public final LinearLayout balanceContainer;
  
  public final TextView balanceLabel;
  
  public final TextView closedAccountLabel;
  
  public final CardView mboxCard;
  
  public final SimpleTextTeaserView mboxTeaser;
  
  public final ProgressBar progressAccountBalance;
  
  public final FrameLayout velreRioContainer;
  
  public final SwipeRefreshLayout swipeRefresh;
  
  private final CoordinatorLayout root;
  
  public final AppCompatTextView headerText;
  
  /**
   * Twelve of the fifteen arguments are stored. The two FrameLayouts for the tasks and transaction
   * containers, and the second CoordinatorLayout, which bind fills with the same root, are
   * accepted but not kept, so those views count only as required children.
   */
  private AccountSummaryBinding(CoordinatorLayout paramCoordinatorLayout1, AppCompatTextView paramAppCompatTextView, IconCardView paramIconCardView, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2, AppBarLayout paramAppBarLayout, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, CoordinatorLayout paramCoordinatorLayout2, CardView paramCardView, SimpleTextTeaserView paramSimpleTextTeaserView, ProgressBar paramProgressBar, FrameLayout paramFrameLayout3, SwipeRefreshLayout paramSwipeRefreshLayout) {
    this.root = paramCoordinatorLayout1;
    this.headerText = paramAppCompatTextView;
    this.accountSummaryCard = paramIconCardView;
    this.appBar = paramAppBarLayout;
    this.balanceContainer = paramLinearLayout;
    this.balanceLabel = (TextView)paramTextView1;
    this.closedAccountLabel = (TextView)paramTextView2;
    this.mboxCard = paramCardView;
    this.mboxTeaser = paramSimpleTextTeaserView;
    this.progressAccountBalance = paramProgressBar;
    // The third FrameLayout is the view that bind found under the savings_toolkit_container id.
    this.velreRioContainer = paramFrameLayout3;
    this.swipeRefresh = paramSwipeRefreshLayout;
  }
  
  public static AccountSummaryBinding bind(View paramView) {
    // The first id is written as an integer literal rather than an R constant. It is still
    // assigned to i first, so a missing header view is reported by its resource name like the
    // others.
    int i = 2131361941;
    AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(paramView, 2131361941);
    if (appCompatTextView != null) {
      i = R.id.account_summary_card;
      IconCardView iconCardView = (IconCardView)ViewBindings.findChildViewById(paramView, i);
      if (iconCardView != null) {
        i = R.id.account_tasks_container;
        FrameLayout frameLayout1 = (FrameLayout)ViewBindings.findChildViewById(paramView, i);
        if (frameLayout1 != null) {
          i = R.id.account_transaction_container;
          FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(paramView, i);
          if (frameLayout2 != null) {
            i = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(paramView, i);
            if (appBarLayout != null) {
              i = R.id.balance_container;
              LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(paramView, i);
              if (linearLayout != null) {
                i = R.id.balance_label;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(paramView, i);
                if (textView1 != null) {
                  i = R.id.closed_acct_label;
                  TextView textView2 = (TextView)ViewBindings.findChildViewById(paramView, i);
                  if (textView2 != null) {
                    // The root is cast here, between the lookups, and is later passed twice to the
                    // constructor. A root of another type throws ClassCastException at this point,
                    // before the remaining lookups run.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout)paramView;
                    i = R.id.mbox_card;
                    CardView cardView = (CardView)ViewBindings.findChildViewById(paramView, i);
                    if (cardView != null) {
                      i = R.id.mbox_teaser;
                      SimpleTextTeaserView simpleTextTeaserView = (SimpleTextTeaserView)ViewBindings.findChildViewById(paramView, i);
                      if (simpleTextTeaserView != null) {
                        i = R.id.progress_account_balance;
                        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(paramView, i);
                        if (progressBar != null) {
                          i = R.id.savings_toolkit_container;
                          FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(paramView, i);
                          if (frameLayout != null) {
                            i = R.id.swipe_refresh;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(paramView, i);
                            if (swipeRefreshLayout != null)
                              return new AccountSummaryBinding(coordinatorLayout, appCompatTextView, iconCardView, frameLayout1, frameLayout2, appBarLayout, linearLayout, textView1, textView2, coordinatorLayout, cardView, simpleTextTeaserView, progressBar, frameLayout, swipeRefreshLayout); 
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
    // i holds the id of the lookup that returned null. For example, if the progress bar is absent,
    // the chain stops after the mbox_teaser check and the message names progress_account_balance.
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  /**
   * Inflates with no parent and no attachment, so the root view gets no layout params from a
   * parent.
   */
  public static AccountSummaryBinding inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }
  
  /**
   * Always inflates with attachToRoot false, then adds the view itself when paramBoolean is true.
   * That path requires a non-null paramViewGroup, and bind runs on the view either way.
   */
  public static AccountSummaryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    View view = paramLayoutInflater.inflate(R.layout.fragment_account_summary, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }
  
  @Override
  public CoordinatorLayout getRoot() {
    return this.root;
  }
}
