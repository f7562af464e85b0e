/*
 * Binds MessageComposeFragment's six annotated views and releases them. The constructor looks up
 * each id in the source view and casts it to the field's type, and unbind sets the same six fields
 * back to null.
 */
package com.dralevan.MobileBanking.alrolia;

import android.view.View;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class MessageComposeFragment_ViewBinding implements Unbinder {
  private MessageComposeFragment target;

  /**
   * findRequiredViewAsType fails when an id is absent or has the wrong type, naming the field in
   * its message.
   */
  public MessageComposeFragment_ViewBinding(MessageComposeFragment target, View source) {
    this.target = target;

    target.mSubjectInputLayout = Utils.findRequiredViewAsType(source, R.id.message_subject_input_layout, "field 'mSubjectInputLayout'", TextInputLayout.class);
    target.mSubjectText = Utils.findRequiredViewAsType(source, R.id.compose_message_subject, "field 'mSubjectText'", TextInputEditText.class);
    target.mMessageInputLayout = Utils.findRequiredViewAsType(source, R.id.message_input_layout, "field 'mMessageInputLayout'", TextInputLayout.class);
    target.mMessageBodyText = Utils.findRequiredViewAsType(source, R.id.compose_message_body, "field 'mMessageBodyText'", TextInputEditText.class);
    target.mReceiverInputLayout = Utils.findRequiredViewAsType(source, R.id.message_receiver_input_layout, "field 'mReceiverInputLayout'", TextInputLayout.class);
    target.mMessageReceiverText = Utils.findRequiredViewAsType(source, R.id.compose_message_receiver, "field 'mMessageReceiverText'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    MessageComposeFragment target = this.target;
    // unbind may run only once; a second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubjectInputLayout = null;
    target.mSubjectText = null;
    target.mMessageInputLayout = null;
    target.mMessageBodyText = null;
    target.mReceiverInputLayout = null;
    target.mMessageReceiverText = null;
  }
}
