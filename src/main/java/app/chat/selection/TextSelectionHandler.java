/*
 * Multi-selects chat rows inside a contextual action mode and offers copy, share and save for the
 * selection. A long press outside selection mode sets selectionActive, starts the action mode and
 * selects the row, and later taps toggle rows. selectedItems maps each selected position to a File
 * for shareable-file rows or to the row's text otherwise. selectedPositions holds the same
 * positions so they can be handed out and restored. updateActionModeItems shows copy or the more
 * submenu by count and file content, and destroying the mode clears everything.
 */
package app.chat.selection;

import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatMessage;
import app.log2.Logger;

import com.evdedex.infra.messaging_ui.R;

import java.io.File;
import java.util.ArrayList;

import base.BaseViewHolder;

public class TextSelectionHandler extends BaseSelectionHandler implements ActionMode.Callback {

	private static final String TAG = TextSelectionHandler.class.getSimpleName();

	private ActionMode actionMode;

	private MenuItem copyItem;
	private MenuItem moreItem;

	private boolean selectionActive = false;
	/**
	 * Keyed by adapter position; SparseArray keeps keys ascending, which sets the order of copied
	 * text.
	 */
	private SparseArray<Object> selectedItems = new SparseArray<>();

	public TextSelectionHandler(MessageActionCallback callback, ArrayList<Integer> selectedPositions, boolean selectable) {
		super(callback, selectedPositions, selectable);
	}

	@Override
	public View.OnClickListener createClickListener(int position, BaseViewHolder holder, ChatMessage chatMessage) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(position, holder, chatMessage);
			}
		};
	}

	@Override
	public View.OnLongClickListener createLongClickListener(final int position, final BaseViewHolder holder, final ChatMessage chatMessage) {
		return new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return onItemLongClick(position, holder, chatMessage);
			}
		};
	}

	private void onItemClick(int position, BaseViewHolder holder, ChatMessage chatMessage) {

		if (isSelectionMode()) {
			// Messages with text that are not shareable files cannot be selected, so only
			// text-less rows and described files toggle.
			if ( hasText(chatMessage)  && !canShareFile(chatMessage)) {
				return;
			}

			// The view's selected flag is flipped first because toggleSelection reads it to decide
			// between adding and removing.
			holder.itemView.setSelected(!holder.itemView.isSelected());

			toggleSelection(position, holder, chatMessage);
		}
	}

	private boolean onItemLongClick(int position, BaseViewHolder holder, ChatMessage chatMessage) {
		// Start the CAB using the ActionMode.Callback defined below
		if (!isSelectionMode()) {

			// Returning false leaves the long press unconsumed for rows that cannot be selected.
			if (hasText(chatMessage)&& !canShareFile(chatMessage))
				return false;

			setSelectionActive(true);
			holder.itemView.setSelected(true);
			toggleSelection(position, holder, chatMessage);

			return true;
		}
		return false;
	}

	private void setSelectionActive(boolean isSelectable) {

		// Ignoring a repeat of the current state stops re-entry when finishing the mode calls back
		// into clearSelection.
		if (selectionActive == isSelectable)
			return;

		// Set before startActionMode because onCreateActionMode refuses to create the mode unless
		// isSelectionMode() is already true.
		selectionActive = isSelectable;

		if (isSelectable) {
			activityProvider.getActivity().startActionMode(this);
		} else {
			if (actionMode != null) {
				actionMode.finish();
			}
		}
		Logger.debug(TAG,"set Selectable : " + isSelectable);
	}

	private void toggleSelection(int position, BaseViewHolder holder, ChatMessage chatMessage) {

		boolean selected = holder.itemView.isSelected();
		// Shareable files are stored as File objects, so hasFileSelection and the share and save
		// actions can tell them from text.
		Object value = canShareFile(chatMessage) ? new File(chatMessage.getFilePath()) : holder.getMessageText();

		if (selected) {
			selectedItems.put(position, value);
			if (!selectedPositions.contains(position)) {
				selectedPositions.add(position);
			}
		} else {
			selectedItems.delete(position);
			// The Integer cast selects remove(Object), removing the value rather than the element
			// at that index.
			selectedPositions.remove((Integer) position);
		}

		updateActionModeItems();
	}

	private void clearSelection() {
		selectedItems.clear();
		selectedPositions.clear();
		setSelectionActive(false);
	}

	private void updateActionModeItems() {

		if (actionMode != null) {
			// Example: one selected file hides copy and shows more; two rows including a file hide
			// both; only text rows show copy alone; none ends the mode.
			if (selectedPositions.size() == 0) { // remove menu
				setSelectionActive(false);
			} else if ((selectedPositions.size() == 1) && hasFileSelection()) // show menu with copy disabled
			{
				copyItem.setVisible(false);
				moreItem.setVisible(true);
			} else if ((selectedPositions.size() > 1) && hasFileSelection())// show menu with copy & more disabled
			{
				// show menu with copy & more disabled
				copyItem.setVisible(false);
				moreItem.setVisible(false);
			} else {
				copyItem.setVisible(true);
				moreItem.setVisible(false);
			}
		}
	}

	private boolean hasFileSelection() {
		// When selectedItems differs in size from selectedPositions, as after restoreSelection
		// before rows are rebound, the constructor's selectable flag answers instead.
		if (selectedItems.size() != selectedPositions.size()) {
			return selectable;
		}
		if (selectedItems != null) {
			for (int i = 0; i < selectedItems.size(); i++) {
				Object item = selectedItems.get(selectedItems.keyAt(i));
				if (item instanceof File)
					return true;
			}
		}
		return false;
	}

	@Override
	public void bindItem(final int position, final BaseViewHolder holder, final ChatMessage chatMessage) {
		setLongClickListener(position, holder, chatMessage);
		setClickListener(position, holder, chatMessage);

		bindSelectionState(position, holder, chatMessage);
	}

	public void bindSelectionState(int position, BaseViewHolder holder, ChatMessage chatMessage) {

		// With no recorded positions, the row simply mirrors selectedItems.
		if (selectedPositions == null || selectedPositions.size() == 0) { // not in selection
			holder.itemView.setSelected(isPositionSelected(position));
		} else if (selectedPositions.contains(position)) { // selected
			holder.itemView.setSelected(true);
			// Re-adding a recorded position rebuilds its selectedItems entry after a restore
			// without duplicating it in selectedPositions.
			toggleSelection(position, holder, chatMessage);
		} else { // in selection ,make sure menu is updated
			updateActionModeItems();
			holder.itemView.setSelected(isPositionSelected(position));
		}
	}

	private boolean isPositionSelected(int position) {
		return selectedItems.get(position) != null;
	}

	@Override
	public boolean hasSelectedFiles() {
		return hasFileSelection();
	}

	@Override
	public ArrayList getSelectedPositions() {
		return selectedPositions;
	}

	@Override
	public boolean isSelectionMode() {
		return this.selectionActive;
	}

	@Override
	public void prepareViewHolder(RecyclerView.ViewHolder viewHolder) {
		viewHolder.itemView.setLongClickable(false);
	}

	@Override
	public void restoreSelection() {
		// Re-enters selection mode only when positions were passed in; the items themselves are
		// refilled as rows bind.
		if (selectedPositions.size() > 0) {
			setSelectionActive(true);
		}
	}

	//ActionMode.Callback

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Returning false when selection is not active cancels the mode.
		if (isSelectionMode()) {
			actionMode = mode;
			selectionListener.onSelectionStarted();
			MenuInflater inflater = activityProvider.getActivity().getMenuInflater();
			inflater.inflate(R.menu.lpmessaging_ui_action_mode_item_menu, menu);

			copyItem = menu.findItem(R.id.action_mode_menu_copy);

			moreItem = menu.findItem(R.id.action_mode_menu_more);
			// Share and save sit in the more submenu and are routed to this object's
			// onMenuItemClick rather than onActionItemClicked.
			moreItem.getSubMenu().findItem(R.id.action_mode_more_menu_share).setOnMenuItemClickListener(this);
			moreItem.getSubMenu().findItem(R.id.action_mode_more_menu_save).setOnMenuItemClickListener(this);

			return true;
		}
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		if (item.getItemId() == R.id.action_mode_menu_copy) {
			String selectedMessage = getSelectedText();
			actionCallback.onCopyText(selectedMessage);
			// Finishing the mode triggers onDestroyActionMode, which clears the selection.
			mode.finish();
			return true;
		} else if (item.getItemId() == R.id.action_mode_menu_more) {
			return true; //sub-menu is handled separately
		}
		return false;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// The menu is not changed here; visibility is adjusted through updateActionModeItems
		// instead.
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		clearSelection();
		selectionListener.onSelectionEnded();
		actionMode = null;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Uses the first selected entry; no file is used if there is none or it is text.
		Object first = selectedItems.size() > 0 ? selectedItems.valueAt(0) : null;
		File file = first instanceof File ? (File) first : null;
		if (file != null) {
			if (item.getItemId() == R.id.action_mode_more_menu_share) {
				actionCallback.onShareFile(file.getPath(), MessageActionCallback.FileAction.SHARE);
				return true;
			} else if (item.getItemId() == R.id.action_mode_more_menu_save) {
				actionCallback.onSaveFile(file.getPath());
				return true;
			}
		}
		return super.onMenuItemClick(item);
	}

	public String getSelectedText() {
		StringBuilder message = new StringBuilder();
		for (int i = 0; i < selectedItems.size(); i++) {
			Logger.debug(TAG, "mSelectedPositions.keyAt(i) = " + selectedItems.keyAt(i));
			// Keys are visited in ascending order, so text follows row order: position 4 "b" and
			// position 1 "a" give "a\nb" with no trailing newline. File values are appended in
			// their string form.
			message.append(selectedItems.get(selectedItems.keyAt(i)));
			if (i < (selectedItems.size() - 1)) {
				message.append('\n');
			}
		}
		return message.toString();
	}

	/**
	 * The listener captures the position given at bind time.
	 */
	public void setClickListener(final int position, final BaseViewHolder holder, final ChatMessage chatMessage) {
		holder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(position, holder, chatMessage);

			}
		});
	}

	public void setLongClickListener(final int position, final BaseViewHolder holder, final ChatMessage chatMessage) {
		holder.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return onItemLongClick(position, holder, chatMessage);

			}
		});
	}

}
