/*
 * Builds the editing screen on the create-watchlist layout with the add and speak controls hidden.
 * It reads the group to edit from WatchlistManager when created, and again when Done or Delete is
 * chosen. Row drags go from the adapter through onStartDrag to the ItemTouchHelper, whose
 * ReorderCallback moves rows in the same adapter. The presenter calls back through the view
 * methods here to show progress, errors and the saved result.
 */
package com.dralevan.MobileBanking.evlaRo.watchlist;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;

import adapter.WatchListAdapter;
import adapter.WatchListAdapterListener;
import app.bank.data.ServiceError;
import app.banking.ui.ReorderCallback;
import app.dashboard.tasks.CustomizeTasksAdapter;
import app.watchlist.WatchlistManager;
import app.watchlist.presenter.EditWatchlistPresenterImpl;
import evlaro.positions.PositionEntry;
import evlaro.positions.PositionGroup;

/**
 * Edits the watchlist that WatchlistFragment put into WatchlistManager's current group: its name
 * and its entries (removed or reordered in the list). Done renames the list when the name changed,
 * otherwise sends its entries; Delete watchlist deletes it; the screen closes with RESULT_OK once the
 * presenter reports it saved.
 */
public class EditWatchListActivity extends EvlaRoBaseActivity implements EditWatchListView, WatchListAdapterListener, CustomizeTasksAdapter.TaskDragListener {

    private EditWatchlistPresenterImpl presenter;
    private EditText nameField;
    private WatchListAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_create_watchlist);
        presenter = new EditWatchlistPresenterImpl(this, this);
        // The group must already be set in WatchlistManager. Its name becomes both the title and
        // the starting text of the name field.
        PositionGroup group = WatchlistManager.getInstance().getAccount();
        setTitle(group.getName());

        // Symbols are added from the create screen only; here the list is edited.
        findViewById(R.id.addButton).setVisibility(View.GONE);
        findViewById(R.id.addButtonWord).setVisibility(View.GONE);
        findViewById(R.id.speakButton).setVisibility(View.GONE);
        findViewById(R.id.speakButtonWord).setVisibility(View.GONE);
        nameField = findViewById(R.id.text_watchlistname);
        nameField.setText(group.getName());

        RecyclerView list = findViewById(R.id.mRecyclerviewPositions);
        adapter = new WatchListAdapter(this, this, this);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        // Attaching the helper enables drag reordering, and a drag starts only when the adapter
        // reports one through onStartDrag.
        itemTouchHelper = new ItemTouchHelper(new ReorderCallback(adapter));
        itemTouchHelper.attachToRecyclerView(list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invest_new_watchlist, menu);
        // The delete item is added in code to the inflated menu, and choosing it goes straight to
        // the presenter with no further prompt.
        menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.watchlist_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            PositionGroup group = WatchlistManager.getInstance().getAccount();
            // The name is trimmed and compared case-sensitively. With the list called Tech, "
            // Tech  " sends an update and "tech" sends a rename, while an empty name only shows
            // the error dialog.
            String name = nameField.getText().toString().trim();
            if (name.isEmpty()) {
                showErrorDialog(getString(R.string.watchlist_errortitle), getString(R.string.watchlist_errormsg));
            } else if (!name.equals(group.getName())) {
                presenter.renameWatchList(group.getSymbol(), name);
            } else {
                presenter.updateWatchList(group.getSymbol());
            }
            return true;
        }
        if (item.getItemId() == R.id.action_delete) {
            // The presenter deletes the list by its id (WatchListAction.DeleteWatchList) and reports it saved.
            presenter.removeWatchList(WatchlistManager.getInstance().getAccount().getSymbol());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDeleteRequested(PositionEntry entry) {
        // Removing the entry from the adapter and then redrawing every row with
        // notifyDataSetChanged keeps the list in step with the adapter's data.
        adapter.removeEntry(entry);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void showLoading(boolean cancelable, int messageId) {
        setProgressLabel(messageId);
        // The label is set before the base loading view is shown, so the view appears with the
        // requested message.
        showLoading();
    }

    @Override
    public void showEmptyResponse() {
        // An empty reply is shown as the base class's apology error.
        showData(ServiceError.apologyError());
    }

    @Override
    public void onWatchlistSaved() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(ServiceError error) {
        showData(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy also runs on a configuration change, so the presenter is cancelled then as
        // well, not only when the user leaves.
        presenter.onCancelled();
    }
}
