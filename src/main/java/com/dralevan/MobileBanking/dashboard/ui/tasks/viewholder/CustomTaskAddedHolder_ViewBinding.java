/*
 * Assigns CustomTaskAddedHolder's drag handle, title and remove button from the row layout, and
 * clears them on unbind. Each lookup fails with an exception if its view is missing or has another
 * type, so the layout must contain all three ids with matching classes.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.tasks.dragndrop.TouchableImageView;


public class CustomTaskAddedHolder_ViewBinding implements Unbinder {
    private CustomTaskAddedHolder target;

    public CustomTaskAddedHolder_ViewBinding(CustomTaskAddedHolder target, View source) {
        this.target = target;

        target.dragHandle = Utils.findRequiredViewAsType(source, R.id.drag_handle, "field 'dragHandle'", TouchableImageView.class);
        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_textView, "field 'taskTitle'", TextView.class);
        target.removeBtn = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'removeBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomTaskAddedHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target before clearing the fields means a second unbind throws instead of
        // repeating the work.
        this.target = null;

        target.dragHandle = null;
        target.taskTitle = null;
        target.removeBtn = null;
    }
}
