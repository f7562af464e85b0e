/*
 * Shows each setting as one list row, with its icon at the start and its title as text. A tap
 * reports that title to the Listener.
 */
package profilelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.settings.SettingsItem;

/**
 * The rows of the profile tab (written from ProfileFragment, its caller): each setting's icon and
 * title; a tap reports the title, which names the setting.
 */
public class ProfileItemsAdapter extends RecyclerView.Adapter<ProfileItemsAdapter.ViewHolder> {

    /** Told which setting was tapped, by its title. */
    public interface Listener {
        /**
         * Receives the tapped item's title.
         */
        void onItemClicked(String tag);
    }

    private final List<SettingsItem> items;
    private final Listener listener;

    public ProfileItemsAdapter(List<SettingsItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 is a single TextView with id text1, which the
        // ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SettingsItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // The relative variant puts the icon at the start edge, so it moves to the right in
        // right-to-left layouts. A 0 leaves the other sides empty.
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        // The listener is set again on every bind, so a recycled row reports the title of the item
        // it now shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(item.getTitle()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            // The holder finds the text view once, so binds don't have to search for it again.
            title = view.findViewById(android.R.id.text1);
        }
    }
}
