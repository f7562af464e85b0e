/*
 * Binds the fragment_account_hysa_conversion layout: a header and info texts, two action buttons,
 * a recycler list, a scroll container, two constraint groups and the texts shown with them.
 * Callers either inflate the layout, which delegates to bind, or call bind on a root they already
 * hold. bind resolves twenty-seven child views in a fixed order and builds the binding only when
 * every one exists. Once built, the object is read-only, and getRoot returns the ConstraintLayout
 * that holds every field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountHysaConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomFooterShadow;

  @NonNull
  public final Button btnKeepBucketsBoosters;

  @NonNull
  public final Button btnMakeChanges;

  @NonNull
  public final ConstraintLayout layoutConversion;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * footer views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group layoutFooterGroup;

  /**
   * Same mechanism as the footer group, for the waiting-state views, so the wait content can be
   * toggled as a unit.
   */
  @NonNull
  public final Group layoutWaitGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollableContent;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtInfo2;

  @NonNull
  public final TextView txtMultipleAccount;

  @NonNull
  public final TextView txtNoEligibleAccounts;

  @NonNull
  public final TextView txtWaitTitle;

  /**
   * Receives every view bind found but stores only those that have public fields; the root is kept
   * private and exposed through getRoot.
   */
  private FragmentAccountHysaConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomFooterShadow, @NonNull Button btnKeepBucketsBoosters,
      @NonNull Button btnMakeChanges, @NonNull Guideline guidelineButtonVertical,
      @NonNull ImageView imgBullet1, @NonNull ImageView imgBullet2, @NonNull ImageView imgBullet3,
      @NonNull ImageView imgBullet4, @NonNull ImageView imgBullet5,
      @NonNull ConstraintLayout layoutConversion, @NonNull Group layoutFooterGroup,
      @NonNull Group layoutWaitGroup, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollableContent,
      @NonNull TextView txtHeader, @NonNull TextView txtInfo1, @NonNull TextView txtInfo2,
      @NonNull TextView txtInfo3, @NonNull TextView txtInfo4, @NonNull TextView txtInfo5,
      @NonNull TextView txtMakeChanges, @NonNull TextView txtMakeChangesInfo,
      @NonNull TextView txtMultipleAccount, @NonNull TextView txtNoEligibleAccounts,
      @NonNull TextView txtWaitMessage, @NonNull TextView txtWaitTitle) {
    this.rootView = rootView;
    this.bottomFooterShadow = bottomFooterShadow;
    this.btnKeepBucketsBoosters = btnKeepBucketsBoosters;
    this.btnMakeChanges = btnMakeChanges;
    this.layoutConversion = layoutConversion;
    this.layoutFooterGroup = layoutFooterGroup;
    this.layoutWaitGroup = layoutWaitGroup;
    this.recyclerView = recyclerView;
    this.scrollableContent = scrollableContent;
    this.txtHeader = txtHeader;
    this.txtInfo2 = txtInfo2;
    this.txtMultipleAccount = txtMultipleAccount;
    this.txtNoEligibleAccounts = txtNoEligibleAccounts;
    this.txtWaitTitle = txtWaitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountHysaConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the view gets no layout parameters from a container and stays detached,
    // for callers that attach the returned root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountHysaConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and returning the parent. The new root
    // therefore reaches bind, while parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_account_hysa_conversion, parent, false);
    // addView runs before bind, but bind only reads the child tree, so attaching first does not
    // change which views are found.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountHysaConversionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Every id below is required, including views that no public field exposes; removing any of
    // them from the layout makes bind throw. The id variable always holds the id of the current
    // lookup, so the message after the block names the first one that failed.
    missingId: {
      id = R.id.bottom_footer_shadow;
      View bottomFooterShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomFooterShadow == null) {
        break missingId;
      }

      id = R.id.btn_keep_buckets_boosters;
      Button btnKeepBucketsBoosters = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepBucketsBoosters == null) {
        break missingId;
      }

      id = R.id.btn_make_changes;
      Button btnMakeChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeChanges == null) {
        break missingId;
      }

      // A guideline only positions other views, yet it is still a required lookup here; a layout
      // that drops it fails bind.
      id = R.id.guideline_button_vertical;
      Guideline guidelineButtonVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonVertical == null) {
        break missingId;
      }

      id = R.id.img_bullet_1;
      ImageView imgBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBullet1 == null) {
        break missingId;
      }

      id = R.id.img_bullet_2;
      ImageView imgBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBullet2 == null) {
        break missingId;
      }

      id = R.id.img_bullet_3;
      ImageView imgBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (imgBullet3 == null) {
        break missingId;
      }

      id = R.id.img_bullet_4;
      ImageView imgBullet4 = ViewBindings.findChildViewById(rootView, id);
      if (imgBullet4 == null) {
        break missingId;
      }

      id = R.id.img_bullet_5;
      ImageView imgBullet5 = ViewBindings.findChildViewById(rootView, id);
      if (imgBullet5 == null) {
        break missingId;
      }

      id = R.id.layout_conversion;
      ConstraintLayout layoutConversion = ViewBindings.findChildViewById(rootView, id);
      if (layoutConversion == null) {
        break missingId;
      }

      id = R.id.layout_footer_group;
      Group layoutFooterGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterGroup == null) {
        break missingId;
      }

      id = R.id.layout_wait_group;
      Group layoutWaitGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitGroup == null) {
        break missingId;
      }

      // Resource ids are plain ints, so the lookup matches whatever view in the tree carries this
      // value, even though the name is taken from a different R class than the rest.
      id = com.dralevan.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Like progress_bar, this id is named through another R class; only its integer value
      // matters to the search.
      id = com.dralevan.plaid.R.id.scrollable_content;
      NestedScrollView scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_info_1;
      TextView txtInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo1 == null) {
        break missingId;
      }

      id = R.id.txt_info_2;
      TextView txtInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo2 == null) {
        break missingId;
      }

      id = R.id.txt_info_3;
      TextView txtInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo3 == null) {
        break missingId;
      }

      id = R.id.txt_info_4;
      TextView txtInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo4 == null) {
        break missingId;
      }

      id = R.id.txt_info_5;
      TextView txtInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo5 == null) {
        break missingId;
      }

      id = R.id.txt_make_changes;
      TextView txtMakeChanges = ViewBindings.findChildViewById(rootView, id);
      if (txtMakeChanges == null) {
        break missingId;
      }

      id = R.id.txt_make_changes_info;
      TextView txtMakeChangesInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMakeChangesInfo == null) {
        break missingId;
      }

      id = R.id.txt_multiple_account;
      TextView txtMultipleAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtMultipleAccount == null) {
        break missingId;
      }

      id = R.id.txt_no_eligible_accounts;
      TextView txtNoEligibleAccounts = ViewBindings.findChildViewById(rootView, id);
      if (txtNoEligibleAccounts == null) {
        break missingId;
      }

      id = R.id.txt_wait_message;
      TextView txtWaitMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitMessage == null) {
        break missingId;
      }

      id = R.id.txt_wait_title;
      TextView txtWaitTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentAccountHysaConversionBinding((ConstraintLayout) rootView,
          bottomFooterShadow, btnKeepBucketsBoosters, btnMakeChanges, guidelineButtonVertical,
          imgBullet1, imgBullet2, imgBullet3, imgBullet4, imgBullet5, layoutConversion,
          layoutFooterGroup, layoutWaitGroup, progressBar, recyclerView, scrollableContent,
          txtHeader, txtInfo1, txtInfo2, txtInfo3, txtInfo4, txtInfo5, txtMakeChanges,
          txtMakeChangesInfo, txtMultipleAccount, txtNoEligibleAccounts, txtWaitMessage,
          txtWaitTitle);
    }
    // Reached only through a break; getResourceName turns the failing int id into a
    // package:type/entry name so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
