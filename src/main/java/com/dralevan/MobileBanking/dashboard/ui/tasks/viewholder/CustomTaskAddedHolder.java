/*
 * Binds a task row that is already in the list. It shows the title, gives the remove button a
 * caller-supplied listener, and gives both the remove button and the drag handle spoken
 * descriptions built from the title. Views are injected in the constructor, and bindTask sets
 * every per-task value, so a recycled row shows only the latest task.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import tasks.Task2;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.tasks.dragndrop.TouchableImageView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.extensions.StringExtensionsKt;

public class CustomTaskAddedHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.drag_handle)
    public TouchableImageView dragHandle;
    @BindView(R.id.task_textView)
    TextView taskTitle;
    @BindView(R.id.btn_remove)
    ImageView removeBtn;

    public CustomTaskAddedHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void bindTask(Task2 task, View.OnClickListener onClickListener) {
        // The raw title goes into the descriptions below, while the visible text goes through
        // fromHtml2 first.
        String string = task.getTitle();
       taskTitle.setText(StringExtensionsKt.fromHtml2(string));
        removeBtn.setOnClickListener(onClickListener);
        removeBtn.setContentDescription(itemView.getContext().getString(R.string.cd_remove_task, string));
        dragHandle.setContentDescription(itemView.getContext().getString(R.string.cd_reorder, string));

        // A new delegate is set on each bind so the long-click label follows the task now shown;
        // it captures that bind's title.
        ViewCompat.setAccessibilityDelegate(dragHandle, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                // Announce the long-press action as reordering the task
                String description = v.getResources().getString(R.string.cd_reorder, string);
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_LONG_CLICK, description));
            }
        });


    }
}
