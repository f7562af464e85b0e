/*
 * Looks up CustomTaskHolder's title text and add button in the row layout and nulls them again on
 * unbind. A missing or mistyped view makes construction fail. Calling unbind a second time throws
 * IllegalStateException because the target has already been cleared.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class CustomTaskHolder_ViewBinding implements Unbinder {
    private CustomTaskHolder target;

    public CustomTaskHolder_ViewBinding(CustomTaskHolder target, View source) {
        this.target = target;

        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_textView, "field 'taskTitle'", TextView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomTaskHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taskTitle = null;
        target.addBtn = null;
    }
}
