/*
 * Finds the topic text view in a HelpTopicsAdapter.TopicHolder's item view on construction and
 * nulls it on unbind, which can run only once.
 */
package com.dralevan.MobileBanking.help.adapters;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class HelpTopicsAdapter$TopicHolder_ViewBinding implements Unbinder {
  private HelpTopicsAdapter.TopicHolder target;

  public HelpTopicsAdapter$TopicHolder_ViewBinding(HelpTopicsAdapter.TopicHolder target,
      View source) {
    this.target = target;

    target.topicText = Utils.findRequiredViewAsType(source, R.id.help_topic_text, "field 'topicText'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpTopicsAdapter.TopicHolder target = this.target;
    // A repeated unbind fails here because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicText = null;
  }
}
