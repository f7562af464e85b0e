/*
 * Injects TasksHolderFooter's title view from the layout and releases it on unbind. Construction
 * fails if task_title is absent or not a TextView, and a second unbind throws
 * IllegalStateException because the target reference is already null.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class TasksHolderFooter_ViewBinding implements Unbinder {
    private TasksHolderFooter target;

    public TasksHolderFooter_ViewBinding(TasksHolderFooter target, View source) {
        this.target = target;

        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TasksHolderFooter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taskTitle = null;
    }
}
