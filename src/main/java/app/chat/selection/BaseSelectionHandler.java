/*
 * Shared state and helpers for handlers that bind chat message rows to selection or context-menu
 * behaviour. It holds the list of selected adapter positions, the callback that performs copy,
 * share and save, and the SelectionListener and ActivityProvider, which are set after
 * construction. Subclasses decide how rows are prepared, bound and clicked. The two predicates
 * classify a message as a shareable file or as plain text.
 */
package app.chat.selection;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatMessage;

import java.util.ArrayList;

import base.BaseViewHolder;

public abstract class BaseSelectionHandler implements MenuItem.OnMenuItemClickListener {



    /**
     * Adapter positions of selected rows; passing an existing list to the constructor lets a
     * subclass restore a selection.
     */
    protected ArrayList<Integer> selectedPositions;

    protected SelectionListener selectionListener;

    protected MessageActionCallback actionCallback;

    protected ActivityProvider activityProvider;

    protected boolean selectable;

    BaseSelectionHandler(MessageActionCallback actionCallback, ArrayList<Integer> selectedPositions, boolean selectable) {
        this.actionCallback = actionCallback;
        this.selectable = selectable;

        // A null list becomes a new empty one, so subclasses can use it without null checks.
        if (selectedPositions != null)
            this.selectedPositions = selectedPositions;
        else
            this.selectedPositions = new ArrayList();
    }

    public MessageActionCallback getActionCallback() {
        return actionCallback;
    }

    public abstract boolean isSelectionMode();

    public abstract void restoreSelection();

    public abstract void prepareViewHolder(RecyclerView.ViewHolder holder);

    public abstract void bindItem(int adapterPosition, final BaseViewHolder holder, final ChatMessage chatMessage);

    public abstract View.OnClickListener createClickListener(int adapterPosition, BaseViewHolder holder, ChatMessage chatMessage);

    public abstract View.OnLongClickListener createLongClickListener(int adapterPosition, BaseViewHolder holder, ChatMessage chatMessage);

    public abstract ArrayList getSelectedPositions();

    /**
     * True only when text and file path are both non-empty and the path does not contain "VOICE";
     * TextUtils.isEmpty treats null as empty.
     */
    protected boolean canShareFile(ChatMessage chatMessage) {
        return chatMessage != null && ! TextUtils.isEmpty(chatMessage.getText()) && ! TextUtils.isEmpty(chatMessage.getFilePath())&&! chatMessage.getFilePath().contains("VOICE");
    }

    protected boolean hasText(ChatMessage chatMessage) {
        return chatMessage != null && ! TextUtils.isEmpty(chatMessage.getText());
    }

    public abstract boolean hasSelectedFiles();

    /**
     * TextSelectionHandler calls getActivity() on this without a null check when selection starts,
     * so it must be set before then.
     */
    public void setActivityProvider(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // By default the click is reported as not handled.
        return false;
    }
}
