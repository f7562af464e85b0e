/*
 * Looks up the message TextView and the ListView in the fragment's layout by id and assigns them
 * to the fragment's fields, throwing when either view is missing or has the wrong type. unbind
 * nulls both fields and can run only once; a second call throws IllegalStateException.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class IRAHomeFragment_ViewBinding implements Unbinder {
  private IRAHomeFragment target;

  public IRAHomeFragment_ViewBinding(IRAHomeFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.ira_distribution_text, "field 'textView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.ira_distribution_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    IRAHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.listView = null;
  }
}
