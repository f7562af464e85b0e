/*
 * Assigns the fragment's three image views and its fax-number text from the layout by id, throwing
 * when a view is missing or has another type. unbind nulls all four fields and clears the stored
 * target first, so each instance can be unbound only once and a second unbind throws
 * IllegalStateException.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class IRAHowToReturnFragment_ViewBinding implements Unbinder {
  private IRAHowToReturnFragment target;

  public IRAHowToReturnFragment_ViewBinding(IRAHowToReturnFragment target, View source) {
    this.target = target;

    target.mImageUpload = Utils.findRequiredViewAsType(source, R.id.image_upload, "field 'mImageUpload'", ImageView.class);
    target.mImageFax = Utils.findRequiredViewAsType(source, R.id.image_fax, "field 'mImageFax'", ImageView.class);
    target.mImageMail = Utils.findRequiredViewAsType(source, R.id.image_mail, "field 'mImageMail'", ImageView.class);
    target.textFaxNumber = Utils.findRequiredViewAsType(source, R.id.ira_fax_number, "field 'textFaxNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    IRAHowToReturnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated call fail at the check above.
    this.target = null;

    target.mImageUpload = null;
    target.mImageFax = null;
    target.mImageMail = null;
    target.textFaxNumber = null;
  }
}
