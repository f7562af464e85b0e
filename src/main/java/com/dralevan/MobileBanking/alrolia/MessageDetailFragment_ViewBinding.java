/*
 * Binds MessageDetailFragment's title, date and body text views in the constructor, and sets them
 * back to null in unbind, which may run only once.
 */
package com.dralevan.MobileBanking.alrolia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  private MessageDetailFragment target;

  /**
   * Each id must exist in the source view as a TextView, or the lookup fails with the field name
   * in its message.
   */
  public MessageDetailFragment_ViewBinding(MessageDetailFragment target, View source) {
    this.target = target;

    target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_detail_title, "field 'mMessageTitle'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.message_detail_date, "field 'mDateText'", TextView.class);
    target.mBodyText = Utils.findRequiredViewAsType(source, R.id.message_detail_body, "field 'mBodyText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTitle = null;
    target.mDateText = null;
    target.mBodyText = null;
  }
}
