/*
 * Base RecyclerView holder for account rows; each subclass draws one row model of type T in bind.
 */
package accountlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AccountRow;

public abstract class BaseViewHolder<T extends AccountRow> extends RecyclerView.ViewHolder {
    protected BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T model);
}
