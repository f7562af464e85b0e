/*
 * Looks up the edit-contact fragment's three text fields and three token lists by id, assigns them
 * to its package-visible fields, and sets them back to null on unbind.
 */
package com.dralevan.MobileBanking.rtp;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class RTPEditContactFragment_ViewBinding implements Unbinder {
  private RTPEditContactFragment target;

  public RTPEditContactFragment_ViewBinding(RTPEditContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and names the field in its message.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.rtp_first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.rtp_last_name, "field 'lastName'", EditText.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.rtp_nick_name, "field 'nickName'", EditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.rtp_email, "field 'emailLayout'", RecyclerView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.rtp_phone_recyclerview, "field 'phoneLayout'", RecyclerView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.rtp_account, "field 'accountLayout'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RTPEditContactFragment target = this.target;
    // Unbind may run only once, because target is cleared on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.nickName = null;
    target.emailLayout = null;
    target.phoneLayout = null;
    target.accountLayout = null;
  }
}
