/*
 * Looks up the three views of an attachment row inside the given root view and assigns them to the
 * holder's fields, then sets them back to null on unbind, which can run only once for each
 * binding.
 */
package com.dralevan.MobileBanking.alrolia.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class AttachedFilesRecyclerAdapter$FileHolder_ViewBinding implements Unbinder {
  private AttachedFilesRecyclerAdapter.FileHolder target;

  public AttachedFilesRecyclerAdapter$FileHolder_ViewBinding(AttachedFilesRecyclerAdapter.FileHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing one of these ids fails here instead of
    // leaving a null field for bindFile to hit.
    target.fileImage = Utils.findRequiredViewAsType(source, R.id.attachment_image, "field 'fileImage'", ImageView.class);
    target.fileNameText = Utils.findRequiredViewAsType(source, R.id.attachment_file_name, "field 'fileNameText'", TextView.class);
    target.fileSizeText = Utils.findRequiredViewAsType(source, R.id.attachment_file_size, "field 'fileSizeText'", TextView.class);
  }

  @Override
  public void unbind() {
    AttachedFilesRecyclerAdapter.FileHolder target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileImage = null;
    target.fileNameText = null;
    target.fileSizeText = null;
  }
}
