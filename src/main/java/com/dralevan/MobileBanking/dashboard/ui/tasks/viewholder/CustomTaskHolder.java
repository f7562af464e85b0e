/*
 * Binds a task row that can be added. bindTask shows the title passed through fromHtml2, hands the
 * add button the caller's click listener, and labels that button for accessibility with the raw
 * title. The two views are injected in the constructor, which must run before bindTask.
 */
package com.dralevan.MobileBanking.dashboard.ui.tasks.viewholder;

import tasks.Task2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import app.extensions.StringExtensionsKt;

public class CustomTaskHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.task_textView)
    TextView taskTitle;
    @BindView(R.id.btn_add)
    ImageView addBtn;

    public CustomTaskHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void bindTask(Task2 task, View.OnClickListener onClickListener) {
        String string = task.getTitle();
        this.taskTitle.setText(StringExtensionsKt.fromHtml2(string));
        addBtn.setOnClickListener(onClickListener);
        addBtn.setContentDescription(itemView.getContext().getString(R.string.cd_add_task, string));
    }
}
