/*
 * Binds MessageReplyFragment's title, body, reply input layout and reply text fields to views in
 * its layout. Unbind sets them to null so the fragment holds no view references after teardown.
 */
package com.dralevan.MobileBanking.alrolia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class MessageReplyFragment_ViewBinding implements Unbinder {
    private MessageReplyFragment fragment;

    public MessageReplyFragment_ViewBinding(MessageReplyFragment fragment, View view) {
        this.fragment = fragment;
        // Each lookup throws if its id is missing or the view has a different type, naming the
        // field in the message.
        fragment.mMessageTitle = Utils.findRequiredViewAsType(view, R.id.message_detail_title, "field 'mMessageTitle'", TextView.class);
        fragment.mBodyText = Utils.findRequiredViewAsType(view, R.id.message_detail_body, "field 'mBodyText'", TextView.class);
        fragment.mMessageInputLayout = Utils.findRequiredViewAsType(view, R.id.message_input_layout, "field 'mMessageInputLayout'", TextInputLayout.class);
        fragment.mReplyText = Utils.findRequiredViewAsType(view, R.id.reply_message_body, "field 'mReplyText'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        MessageReplyFragment fragment = this.fragment;
        if (fragment == null) {
            // Only one unbind is allowed; a repeated call throws instead of quietly succeeding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mMessageTitle = null;
        fragment.mBodyText = null;
        fragment.mMessageInputLayout = null;
        fragment.mReplyText = null;
    }
}
