/*
 * Fills TasksHolder's title and icon views from the layout and clears them on unbind. A missing or
 * mistyped view makes construction fail with an exception, and unbind clears its target first, so
 * it can succeed only once.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.R;


public class TasksHolder_ViewBinding implements Unbinder {
    private TasksHolder target;

    public TasksHolder_ViewBinding(TasksHolder target, View source) {
        this.target = target;

        // The title id comes from com.dralevan.R and the image id from com.dralevan.MobileBanking.R; the
        // layout must hold both.
        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'taskTitle'", TextView.class);
        target.taskImage = Utils.findRequiredViewAsType(source, com.dralevan.MobileBanking.R.id.image, "field 'taskImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        TasksHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder's view fields are nulled next, so using them after unbind hits null
        // references.
        this.target = null;

        target.taskTitle = null;
        target.taskImage = null;
    }
}
