/*
 * Shows and edits the entries of WatchlistManager's current group. Count, bind, move and remove
 * all fetch the list again through getEntries, so the adapter keeps no list of its own. The remove
 * button sends its entry to the listener. Touching the drag handle starts a drag through
 * dragListener, and the reorder callback then reports each step to onItemMove.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;

import java.util.Collections;
import java.util.List;

import app.banking.ui.ReorderCallback;
import app.dashboard.tasks.CustomizeTasksAdapter;
import app.watchlist.WatchlistManager;
import evlaro.positions.Position;
import evlaro.positions.PositionEntry;
import evlaro.positions.PositionGroup;

/**
 * Rows of the watchlist being edited (WatchlistManager's current group): the symbol (an option's
 * description), a remove button and a drag handle; moves reorder the group's entries.
 */
public class WatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReorderCallback.ItemMoveListener {

    private final Context context;
    private final WatchListAdapterListener listener;
    private final CustomizeTasksAdapter.TaskDragListener dragListener;

    public WatchListAdapter(Context context, WatchListAdapterListener listener, CustomizeTasksAdapter.TaskDragListener dragListener) {
        this.context = context;
        this.listener = listener;
        this.dragListener = dragListener;
    }

    /**
     * When there is no current group, the list is empty, so the adapter shows no rows.
     */
    private List<PositionEntry> getEntries() {
        PositionGroup group = WatchlistManager.getInstance().getAccount();
        return group != null ? group.getItems() : Collections.<PositionEntry>emptyList();
    }

    /**
     * This changes the list but doesn't notify RecyclerView, so the caller must refresh the rows
     * afterwards.
     */
    public void removeEntry(PositionEntry entry) {
        getEntries().remove(entry);
    }

    @Override
    public void onItemMove(int from, int to) {
        // Called for each row the dragged item passes. For example, dragging row 0 over row 1
        // swaps the two entries, and notifyItemMoved(0, 1) animates the move.
        Collections.swap(getEntries(), from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listitem_task_customize_added, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; views are found
        // with findViewById on each bind.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PositionEntry entry = getEntries().get(position);
        // Options are labelled by their description and other asset classes by their symbol.
        Position item = entry.getPosition();
        ((TextView) holder.itemView.findViewById(R.id.task_textView))
                .setText(item.getType() == AssetClass.Option ? item.getDescription() : item.getSymbol());
        // The lambda captures the entry rather than the position, so a remove request names the
        // right entry even after rows have moved.
        holder.itemView.findViewById(R.id.btn_remove).setOnClickListener(v -> listener.onDeleteRequested(entry));
        holder.itemView.findViewById(R.id.drag_handle).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(holder);
            }
            // Returning false leaves the touch unconsumed; the drag starts only on ACTION_DOWN.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return getEntries().size();
    }
}
