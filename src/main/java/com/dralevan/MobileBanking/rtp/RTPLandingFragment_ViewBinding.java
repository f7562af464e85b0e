/*
 * Looks up the landing fragment's badge and settings button by id, and wires debounced click
 * listeners on five buttons to the fragment's handlers. Unbind clears the fields, removes every
 * listener and drops the references.
 */
package com.dralevan.MobileBanking.rtp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class RTPLandingFragment_ViewBinding implements Unbinder {
  private RTPLandingFragment target;

  /**
   * The bound views are kept here so unbind can remove their listeners later.
   */
  private View buttonSettingsView;

  private View requestButton;

  private View sendButton;

  private View splitButton;

  private View zelleActivityButton;

  public RTPLandingFragment_ViewBinding(RTPLandingFragment target, View source) {
    this.target = target;

    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badge_text_view, "field 'badgeView'", TextView.class);
    View view;
    // The settings button is both a field and a click target; castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.button_settings, "field 'buttonSettingsView' and method 'onSettingsClicked'");
    target.buttonSettingsView = Utils.castView(view, R.id.button_settings, "field 'buttonSettingsView'", Button.class);
    buttonSettingsView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSettingsClicked();
      }
    });
    // The request, send, split and activity buttons are click targets only, with no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.button_request, "method 'onRequestClicked'");
    requestButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRequestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send, "method 'onSendClicked'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_split, "method 'onSplitClicked'");
    splitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSplitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_zelle_activity, "method 'onZelleActivityClicked'");
    zelleActivityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onZelleActivityClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RTPLandingFragment target = this.target;
    // Unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeView = null;
    target.buttonSettingsView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    buttonSettingsView.setOnClickListener(null);
    buttonSettingsView = null;
    requestButton.setOnClickListener(null);
    requestButton = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
    splitButton.setOnClickListener(null);
    splitButton = null;
    zelleActivityButton.setOnClickListener(null);
    zelleActivityButton = null;
  }
}
