/*
 * Binds the WebView and progress fields and the Continue click of OBSAAgreementFragment from a
 * root view, and clears them in unbind. The constructor fails if any required view is missing from
 * the source. unbind works once; a second call throws IllegalStateException because the target is
 * already null.
 */
package com.dralevan.MobileBanking.authentication;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.DebouncingOnClickListener;

public class OBSAAgreementFragment_ViewBinding implements Unbinder {
  private OBSAAgreementFragment target;

  private View continueView;

  public OBSAAgreementFragment_ViewBinding(final OBSAAgreementFragment fragment, View source) {
    this.target = fragment;

    fragment.webView = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'webView'", WebView.class);
    fragment.progressBarView = Utils.findRequiredView(source, R.id.progress_bar_view, "field 'progressBarView'");
    View view;
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onContinueClicked'");
    continueView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before they
    // reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OBSAAgreementFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webView = null;
    target.progressBarView = null;

    // The listener is removed so the view no longer holds the fragment.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
