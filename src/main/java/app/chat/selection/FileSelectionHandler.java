/*
 * Gives chat rows a long-press context menu instead of multi-selection: the selection methods
 * report no selection, and bindItem only installs a context-menu builder on the row. When the menu
 * opens, messages that are files with a description get share and save entries bound to their file
 * path. Messages without text get a copy entry, and other text messages keep the menu's default
 * visibility. Chosen entries go through ContextMenuItemListener to the MessageActionCallback.
 */
package app.chat.selection;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatMessage;

import com.evdedex.infra.messaging_ui.R;

import java.util.ArrayList;

import base.BaseViewHolder;

public class FileSelectionHandler extends BaseSelectionHandler {


	public FileSelectionHandler(MessageActionCallback callback, ArrayList selectedPositions, boolean selectable) {
		super(callback, selectedPositions, selectable);
	}

	@Override
	public void bindItem(int adapterPosition, BaseViewHolder holder, ChatMessage chatMessage) {
		bindContextMenu(holder, chatMessage);
	}


	@Override
	public View.OnClickListener createClickListener(int adapterPosition, final BaseViewHolder holder, final ChatMessage chatMessage) {
		return null;
	}

	@Override
	public View.OnLongClickListener createLongClickListener(int adapterPosition, final BaseViewHolder holder, final ChatMessage chatMessage) {

		// Returning false leaves the long press unconsumed, so the view goes on to show its
		// context menu.
		return new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		};
	}

	@Override
	public boolean isSelectionMode() {
		return false;
	}

	@Override
	public void restoreSelection() {

	}

	@Override
	public boolean hasSelectedFiles() {
		return false;
	}

	@Override
	public ArrayList getSelectedPositions() {
		return null;
	}

	@Override
	public void prepareViewHolder(RecyclerView.ViewHolder viewHolder) {

	}


	void bindContextMenu(final BaseViewHolder holder , final ChatMessage chatMessage){
		holder.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
			                                ContextMenu.ContextMenuInfo menuInfo) {
				// Without an ActivityProvider nothing is inflated or added to the menu.
				if (activityProvider != null) {

					// The menu is inflated afresh on each opening, so the visibility set below
					// applies to this opening only.
					activityProvider.getActivity().getMenuInflater().inflate(R.menu.lpmessaging_ui_item_copy_menu, menu);

					if (hasText(chatMessage)) {
						if (canShareFile(chatMessage)) // this is a file with a description
						{
							menu.findItem(R.id.context_menu_share).setVisible(true);
							menu.findItem(R.id.context_menu_share).setOnMenuItemClickListener(new ContextMenuItemListener(holder, chatMessage.getFilePath()));
							menu.findItem(R.id.context_menu_save).setVisible(true);
							menu.findItem(R.id.context_menu_save).setOnMenuItemClickListener(new ContextMenuItemListener(holder, chatMessage.getFilePath()));
							menu.findItem(R.id.context_menu_copy).setVisible(false);
						}
					} else {
						// The copy listener is given the message text as its path argument, but
						// copying reads holder.getMessageText() again at click time.
						menu.findItem(R.id.context_menu_copy).setOnMenuItemClickListener(new ContextMenuItemListener(holder, holder.getMessageText()));
						menu.findItem(R.id.context_menu_copy).setVisible(true);
						menu.findItem(R.id.context_menu_share).setVisible(false);
						menu.findItem(R.id.context_menu_save).setVisible(false);
					}
				}
			}
		});
	}

	/**
	 * Maps a chosen entry to the callback by item id, using the file path captured when the menu
	 * was built; unknown ids return false so the click stays unhandled here.
	 */
	private class ContextMenuItemListener implements MenuItem.OnMenuItemClickListener {

		private BaseViewHolder holder;
		private String filePath;

		ContextMenuItemListener(BaseViewHolder holder, String filePath) {
			this.holder = holder;
			this.filePath = filePath;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			if (item.getItemId() == R.id.context_menu_copy) {

				actionCallback.onCopyText(holder.getMessageText());
				return true;
			} else if (item.getItemId() == R.id.context_menu_share) {
				actionCallback.onShareFile(filePath, MessageActionCallback.FileAction.SHARE);
				return true;
			} else if (item.getItemId() == R.id.context_menu_save) {
				actionCallback.onSaveFile(filePath);
				return true;
			}
			return false;
		}
	}
}
