/*
 * Lets the user name a new watchlist by typing or by speech, add symbols through quote search,
 * reorder or delete them, and save. Working state lives in the shared WatchlistManager account:
 * its items, and its name, which is written back before leaving for search or speech so
 * refreshView can restore it. Saving validates the name and hands it to the presenter, which calls
 * onWatchlistSaved. That either completes at once or fetches quotes, and the quote listener
 * updates the watchlist before notifying the host through WatchListCallback. The host must
 * implement that interface and extend EvlaRoBaseActivity.
 */
package com.dralevan.MobileBanking.evlaRo.watchlist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.research.search.QuoteSearchActivity;
import com.dralevan.MobileBanking.evlaRo.research.quotes.BaseWatchlistListener;
import com.dralevan.MobileBanking.evlaRo.research.search.SearchSource;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import evlaro.positions.Position;
import evlaro.positions.PositionEntry;
import evlaro.positions.PositionGroup;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.banking.ui.ReorderCallback;
import app.dashboard.tasks.CustomizeTasksAdapter;
import app.invest.InvestState;
import app.quotedetail.Quote2;
import app.support.DateUtils2;
import app.tracking2.AnalyticsTracker;
import app.watchlist.presenter.CreateWatchlistPresenterImpl;
import data.market.QuotesDataController;

import adapter.WatchListAdapter;
import adapter.WatchListAdapterListener;

import app.watchlist.WatchlistManager;

import analytics.Analytics;

public class CreateWatchListFragment extends EvlaRoBaseFragment implements CreateWatchListView, WatchListAdapterListener, CustomizeTasksAdapter.TaskDragListener, WatchlistManager.DuplicateListener {

    /**
     * Implemented by the host activity and fetched in onAttach. onWatchlistComplete fires after
     * the new watchlist's quotes are stored, or at once when it has no equity, option or fund
     * entries.
     */
    public interface WatchListCallback {
        void onWatchlistComplete();
    }

    /**
     * All bound views are set by ButterKnife.bind in onCreateView, so they are null before it
     * runs.
     */
    @BindView(R.id.addButton)
    FloatingActionButton addButton;

    @BindView(R.id.watchListHeaderView)
    View watchListHeaderView;

    @BindView(R.id.headerDivider)
    View headerDivider;

    @BindView(R.id.text_watchlistname)
    EditText text_watchlistname;

    @BindView(R.id.charactersRemainingText)
    TextView charactersRemainingText;

    @BindView(R.id.speakButton)
    ImageButton speakButton;

    @BindView(R.id.layout_watchlist_informationpanel)
    LinearLayout layout_watchlist_informationpanel;

    @BindView(R.id.mRecyclerviewPositions)
    RecyclerView mRecyclerviewPositions;

    @BindView(R.id.attributionView)
    QuoteAttributionView attributionView;

    /**
     * Built in initView and set to null in onDestroy, which is why removeSymbol and refreshView
     * check it.
     */
    private WatchListAdapter adapter;
    private View rootView;

    /**
     * The host activity, cast in onAttach; it stays null when the host does not implement
     * WatchListCallback, and is cleared in onDestroy.
     */
    private WatchListCallback callback;
    /**
     * A different type from the nested WatchListCallback, hence the full name. It is created in
     * onCreate, receives the chosen name and is cancelled in onDestroy.
     */
    private com.dralevan.MobileBanking.evlaRo.watchlist.WatchListCallback presenter;
    /**
     * Name recognised from speech, kept only until the next onActivityResult clears it. When
     * non-empty, refreshView shows it instead of the account's name.
     */
    private String pendingName = "";
    private ItemTouchHelper itemTouchHelper;

    /**
     * Positive-button action of the prompt from onDeleteRequested; the dialog and button id are
     * not needed to remove the entry.
     */
    private void confirmDeleteSymbol(PositionEntry position, DialogInterface dialog, int id) {
        removeSymbol(position);
    }

    /**
     * A null entry does nothing. The header and divider are hidden when the shared account reports
     * no items, and the adapter removes the entry and redraws the whole list.
     */
    private void removeSymbol(PositionEntry position) {
        if (position != null) {

            AnalyticsTracker.getInstance().trackAction("New Watchlist", "Delete Symbol");

            if (WatchlistManager.getInstance().getAccount().getItems().size() == 0) {
                // hide the header
                watchListHeaderView.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);
            }

            // now do the actual remove
            if (adapter != null) {
                adapter.removeEntry(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Scans the shared account's items in order and returns true at the first exact,
     * case-sensitive match; an empty watchlist gives false.
     */
    private boolean containsSymbol(String symbol) {
        List<PositionEntry> positions = WatchlistManager.getInstance().getAccount().getItems();
        for (PositionEntry item : positions) {
            // Every item is cast to Position, so an entry holding another type would throw
            // ClassCastException here.
            Position pos = (Position) item.getItem();
            if (pos.getSymbol().equals(symbol)) {
                return true;
            }
        }
        return false;
    }

    private void startSpeechRecognition(View v) {
        // The typed name is stored on the account before leaving, because refreshView reads it
        // back when no spoken name arrives.
        WatchlistManager.getInstance().getAccount().setName(text_watchlistname.getText().toString());

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.dialog_text_voice_watchlist));
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");

        try {
            // Request code 1 is matched by the speech case in onActivityResult. Without a speech
            // recogniser the error is only logged and nothing else changes.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException a) {
            Logger.error("CreateWatchListFragment", "Speech Text Activity", a);
        }
    }

    /**
     * Shows a loading message while the watch list is created.
     */
    private void showCreatingLoading() {
        showError3(getString(R.string.watchlist_creat_load));
    }

    public static CreateWatchListFragment newInstance() {
        Bundle args = new Bundle();
        CreateWatchListFragment fragment = new CreateWatchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onResume and after a symbol is added. With items it shows the panel, header and
     * divider; otherwise it hides the panel and installs a fresh PositionGroup, which also covers
     * a null account before the name is read below.
     */
    private void refreshView() {
        // if it contains symbols, do some status flow
        if (WatchlistManager.getInstance().getAccount() != null
                && WatchlistManager.getInstance().getAccount().getItems().size() > 0) {
            layout_watchlist_informationpanel.setVisibility(View.VISIBLE);
            watchListHeaderView.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);

            if (attributionView != null) {
                attributionView.updateAttribution(false, null);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            layout_watchlist_informationpanel.setVisibility(View.GONE);
            WatchlistManager.getInstance().setAccount(new PositionGroup());
        }

        // set the watchlist name
        if (TextUtils.isEmpty(pendingName)) {
            // Name precedence is pendingName, then the account's stored name, then
            // nextWatchlistName; e.g. after speech returns "Tech picks", that text wins over any
            // typed name.
            String name = null;
            if (WatchlistManager.getInstance().getAccount().getName() != null) {
                name = WatchlistManager.getInstance().getAccount().getName();
            } else {
                name = WatchlistManager.getInstance().nextWatchlistName();
            }

            text_watchlistname.setText(name);
        } else {
            text_watchlistname.setText(pendingName);
        }
        // set the cursor to end for the edit text field
        text_watchlistname.setSelection(text_watchlistname.getText().length());

    }

    /**
     * One-time setup after binding. The local variable callback below is a ReorderCallback and
     * hides the callback field only inside this method.
     */
    private void initView() {

        sessionManager = InvestState.getInstance();

        text_watchlistname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = text_watchlistname.getText().toString();
                // Shows 30 minus the current length, e.g. "Tech" shows 26. The value is not
                // clamped here, so text longer than 30 characters gives a negative number.
                charactersRemainingText.setText(getString(R.string.characters_remaining, (30 - name.length())));
            }
        });

        speakButton.setOnClickListener((v) -> {
                    startSpeechRecognition(v);
                }
        );

        // The fragment is passed as both WatchListAdapterListener and TaskDragListener, so delete
        // requests reach onDeleteRequested and drag starts reach onStartDrag.
        adapter = new WatchListAdapter(getContext(), this, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerviewPositions.setLayoutManager(layoutManager);
        mRecyclerviewPositions.setAdapter(adapter);
        mRecyclerviewPositions.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));

        // set up touch drag
        ReorderCallback callback = new ReorderCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerviewPositions);
    }

    @Override
    public void onWatchlistSaved() {
        // Without an account nothing happens.
        if (WatchlistManager.getInstance().getAccount() != null) {
            // start the cycle to load the positions and options
            List<PositionEntry> positions = WatchlistManager.getInstance().getAccount().getEquityEntries();
            List active = WatchlistManager.getInstance().getAccount().getOptionEntries();
            List negative = WatchlistManager.getInstance().getAccount().getFundEntries();

            // Only equity, option and fund entries are counted. When all three lists are empty the
            // host is told at once; otherwise completion waits for onListsLoaded after the quote
            // fetch.
            if (positions.size() == 0 && active.size() == 0 && negative.size() == 0) {
                callback.onWatchlistComplete();
            } else {
                // kick off the streaming
                subscriptions.fetchQuotesBySymbols(WatchlistManager.getInstance().getWatchlistSymbols(), false);
            }
        }
    }

    /**
     * Entry point for the menu's done action and for the host's save prompt. Example: "  Tech  "
     * trims to "Tech" and proceeds, while a blank or whitespace-only name shows the empty-name
     * error and stops.
     */
    public void saveWatchList() {

        // clean up input
        String name = text_watchlistname.getText().toString();
        name = name.trim();

        if (name.equals("")) {
            showDialog(getString(R.string.watchlist_errortitle), getString(R.string.watchlist_errormsg), "", null, null, null);
        } else {
            // A name that DateUtils2.isInvalidName rejects shows the validation error and returns
            // before any shared state changes.
            if (DateUtils2.isInvalidName(name) == true) {
                showDialog(getString(R.string.watchlist_errortitle), getString(R.string.watchlist_name_validation_error), "", null, null, null);
                return;
            }

            // Clearing the selected watchlist comes before the save, so no previously chosen list
            // stays selected while the new one is created.
            WatchlistManager.getInstance().setSelectedWatchList(null);
            // let the user know that the action has been undertaken properly
            getActivity().runOnUiThread(() -> {
                showCreatingLoading();
            });

            // The presenter reports back through onWatchlistSaved.
            presenter.onNameChosen(name);
        }
    }

    /**
     * Handles results from quote search (220) and from speech (1). Anything other than RESULT_OK,
     * such as a cancelled search, changes nothing beyond clearing pendingName.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared first, so a spoken name survives only until the refreshView in the following
        // onResume.
        pendingName = "";
        Quote selectedQuote = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // request code for getting the result from quote search
                case 220:
                    // A successful search must carry SELECTED_QUOTE in data; the Position is
                    // filled from that quote before the duplicate check.
                    selectedQuote = data.getParcelableExtra("SELECTED_QUOTE");
                    Position position = new Position();
                    position.updateFromQuote(selectedQuote);

                    // the same symbol may not be added twice; options are matched by description
                    String symbol = position.getType() == AssetClass.Option ? position.getDescription() : position.getSymbol();
                    // Options are compared by description and other types by symbol, each against
                    // stored items' symbols. A match shows the duplicate dialog and adds nothing.
                    if (containsSymbol(symbol)) {
                        showDuplicateSymbolError();
                    } else {
                        // Passing this as DuplicateListener lets the manager report its own
                        // duplicate detection through onDuplicate.
                        WatchlistManager.getInstance().addSymbol(position, this);
                        refreshView();
                    }
                    break;

                // request code for the voice text recognition to set the name for the watchlist, can only be one
                // item in the results
                case 1:
                    // EXTRA_MAX_RESULTS was 1, so only index 0 is read; the name is applied when
                    // onResume calls refreshView.
                    pendingName = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface only produces a logged
            // ClassCastException here.
            callback = (WatchListCallback) context;
        } catch (ClassCastException cce) {
            Logger.error("CreateWatchListFragment", cce.getMessage(), cce);
        }
    }

    @OnClick(R.id.addButton)
    public void onClickAddSymbol() {
        String name = text_watchlistname.getText().toString();
        name = name.trim();
        // only allow the user to add symbol to maximum of 100
        if (WatchlistManager.getInstance().getAccount().getItems().size() >= 100) {
            // At 100 items or more the limit dialog shows and search is not opened; with 99 items
            // the user may add one more, reaching 100.
            showDialog(getString(R.string.exceeds_limit_title), getString(R.string.exceeds_limit_message), "", null, null, null);
        } else {
            // The trimmed name is saved to the account before leaving, so refreshView can restore
            // it on return.
            WatchlistManager.getInstance().getAccount().setName(name);
            // Request code 220 routes the chosen quote to the search case of onActivityResult.
            startActivityForResult(QuoteSearchActivity.newIntent(getContext(), SearchSource.CREATE_WATCHLIST), 220);

            AnalyticsTracker.getInstance().trackState("Add To Watchlist", "Invest", "Add Symbol");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        presenter = new CreateWatchlistPresenterImpl(this, getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only the watchlist menu with
        // action_done is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_invest_new_watchlist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_watchlist, container, false);
        // Binding has to happen before initView, which touches the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        // Quote loading is set up here; its listener completes the flow started by
        // onWatchlistSaved.
        subscriptions = new QuotesDataController(getContext());
        subscriptions.setListener(new BaseWatchlistListener() {
            @Override
            public void onListsLoaded(ArrayList<Quote2> quotes) {
                // Quotes are keyed by symbol; when two share a symbol, the later one replaces the
                // earlier.
                HashMap<String, Quote2> updated = new HashMap<>();
                for (Quote2 quote : quotes) {
                    updated.put(quote.getSymbol(), quote);
                }
                // The account's symbol and name identify the watchlist being updated, and the host
                // is told only after this update.
                WatchlistManager.getInstance().updateWatchlist(updated, WatchlistManager.getInstance().getAccount().getSymbol(), WatchlistManager.getInstance().getAccount().getName());
                callback.onWatchlistComplete();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onCancelled();
            presenter = null;
        }

        rootView = null;
        callback = null;
        adapter = null;
        // Null is tolerated later because refreshView tests pendingName with TextUtils.isEmpty.
        pendingName = null;
        itemTouchHelper = null;
    }

    /**
     * Loading of a watchlist save: the host's progress label shows the given message.
     */
    @Override
    public void showLoading(boolean cancelable, int messageId) {
        ((EvlaRoBaseActivity) requireActivity()).setProgressLabel(messageId);
        // The host must be an EvlaRoBaseActivity or the cast above throws; the label is set before
        // the base loading indicator is shown.
        showLoading();
    }

    /**
     * The server answered without a body: the apology error.
     */
    @Override
    public void showEmptyResponse() {
        showGenericError();
    }

    @Override
    public void showError(ServiceError error) {
        showData(error);
    }

    @Override
    public void showDuplicateSymbolError() {
        // Shared by the search-result check in onActivityResult and by the manager's onDuplicate
        // report.
        showDialog(getString(R.string.watchlist_symbol_duplicate_title), getString(R.string.watchlist_symbol_duplicate_msg), "", null, null, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            saveWatchList();
            // Tracked even when the name check fails and nothing is saved.
            AnalyticsTracker.getInstance().trackAction("New Watchlist", "Save Watchlist Changes");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("CreateWatchListFragment");
        // Skipped while the host is finishing. Android delivers onActivityResult before onResume,
        // so a returned symbol or spoken name is already in place when refreshView runs.
        if (getActivity() != null && !getActivity().isFinishing()) {
            refreshView();

            if (getContext() != null) {
                AnalyticsTracker.getInstance().trackState("New Watchlist", "Invest", "Portfolio");
            }
        }
    }

    @Override
    public void onDeleteRequested(PositionEntry entry) {
        // The entry's symbol fills the message format. Only the positive button has an action,
        // leading to removeSymbol; the negative button just closes the prompt.
        showDialog("", String.format(getString(R.string.watchlist_deleteitem_msg), entry.getPosition().getSymbol()),
                getString(R.string.ok_button), getString(R.string.negative_button),
                (dialog, id) -> confirmDeleteSymbol(entry, dialog, id),
                null);
    }

    @Override
    public void onDuplicate() {
        showDuplicateSymbolError();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // itemTouchHelper is set in initView, so a drag can start only after the view is created.
        itemTouchHelper.startDrag(holder);
    }
}
