/*
 * Binds a ConstraintLayout-rooted what-comes-next layout. bind checks nine required children in a
 * fixed order: images, nested layouts, a divider and several text views. It throws an exception
 * naming the first missing id. The finished binding exposes the proposal link and the link info
 * text as fields.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WhatComesNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.proposal_link.
   */
  @NonNull
  public final TextView proposalLink;

  /**
   * Found under R.id.what_comes_next_text_link_info.
   */
  @NonNull
  public final TextView whatComesNextLinkInfo;

  /**
   * Private, so instances come only from bind, with every argument already non-null.
   */
  private WhatComesNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBank, @NonNull AppCompatImageView imgCheck,
      @NonNull ConstraintLayout layoutAccounts, @NonNull TextView proposalLink,
      @NonNull TextView textAcctInfo, @NonNull View viewLine,
      @NonNull ConstraintLayout whatComesNextLayoutCheckmark,
      @NonNull TextView whatComesNextTextLinkInfo, @NonNull TextView whatComesNextTitle) {
    this.rootView = rootView;
    this.proposalLink = proposalLink;
    this.whatComesNextLinkInfo = whatComesNextTextLinkInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatComesNextBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.img_bank;
      // Both image lookups expect an AppCompatImageView. A view that is not one fails the cast on
      // assignment with ClassCastException instead of the missing-id exception.
      AppCompatImageView imgBank = ViewBindings.findChildViewById(rootView, id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.img_check;
      AppCompatImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.layout_accounts;
      // layout_accounts and what_comes_next_layout_checkmark must both be ConstraintLayout
      // instances inside the root.
      ConstraintLayout layoutAccounts = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccounts == null) {
        break missingId;
      }

      id = R.id.proposal_link;
      TextView proposalLink = ViewBindings.findChildViewById(rootView, id);
      if (proposalLink == null) {
        break missingId;
      }

      id = R.id.text_acct_info;
      TextView textAcctInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAcctInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      // view_line is typed as a plain View, so any class there passes; only its absence stops
      // bind.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.what_comes_next_layout_checkmark;
      ConstraintLayout whatComesNextLayoutCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (whatComesNextLayoutCheckmark == null) {
        break missingId;
      }

      id = R.id.what_comes_next_text_link_info;
      TextView whatComesNextTextLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (whatComesNextTextLinkInfo == null) {
        break missingId;
      }

      // Example: if everything else is present and what_comes_next_title is absent, eight lookups
      // succeed, the break leaves id at R.id.what_comes_next_title, and the exception names it.
      id = R.id.what_comes_next_title;
      TextView whatComesNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatComesNextTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout.
      return new WhatComesNextBinding((ConstraintLayout) rootView, imgBank, imgCheck,
          layoutAccounts, proposalLink, textAcctInfo, viewLine, whatComesNextLayoutCheckmark,
          whatComesNextTextLinkInfo, whatComesNextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
