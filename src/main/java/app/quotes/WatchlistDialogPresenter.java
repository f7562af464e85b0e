/*
 * Adds one quote position to a watchlist through dialogs and remote calls. showWatchlistDialog
 * creates a list directly when none exist. Otherwise it shows a chooser: its Done button adds the
 * position to the checked list, and its Create New button opens a naming dialog. Creating a list
 * calls the service and registers the returned id and name with WatchlistManager, then adds the
 * position. Each step reports errors to the view. selectedId and watchlistName carry the chosen
 * list between these callbacks and saveSelection, and are reset to empty strings on failure or
 * after saving. Other methods derive display type and quote eligibility from the position.
 */
package app.quotes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import api.AuthService;
import app.account.support.Logger;
import app.home.BasePortfolioPresenter;
import app.invest.InvestPreferences;
import app.invest.InvestState;
import app.galretro.ApiResponse;
import app.quotedetail.Quote2;
import app.support.DateUtils2;
import app.support.ErrorMapper;
import app.support.ViewStyler;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.adapter.quotes.WatchlistRadioAdapter;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteKeyboardListener;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.PositionType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.SecurityType;

import model.ListItem2;
import network.PositionRequest;
import network.TapiRequestUtil;
import app.watchlist.WatchlistManager;
import androidx.core.content.ContextCompat;
import app.model.Watchlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchlistDialogPresenter extends BasePortfolioPresenter {

    /**
     * Field-injected in the constructor or assigned through WatchlistInjector. It is needed before
     * any dialog text is built.
     */
    @Inject
    Resources resources;
    @Inject
    AuthService watchlistService;

    private final Context context;
    private final QuoteKeyboardListener view;
    private final ConstraintLayout snackbarParent;
    private final Quote2 position;
    private final LayoutInflater inflater;
    /**
     * Starts as the equity type and changes only when updateDisplayType runs.
     */
    private DisplayType displayType = DisplayType.DISPLAY_TYPE_EQ;
    /**
     * Holds the id of the list the position is being added to; an empty string means no list is
     * chosen.
     */
    private String selectedId = "";
    /**
     * Paired with selectedId. Success snackbars and WatchlistManager updates read this field, not
     * the method parameters.
     */
    private String watchlistName = "";
    /**
     * Both remainingText and nameField stay null until createNewListener builds the create dialog.
     */
    private TextView remainingText;
    /**
     * Holds the create-watchlist dialog. The save handler dismisses it only after the name passes
     * validation.
     */
    private AlertDialog dialog;
    /**
     * Holds the chooser dialog. It is checked to avoid showing a second chooser, and dismissed
     * once an add request is sent.
     */
    private AlertDialog currentDialog = null;
    private EditText nameField;

    public WatchlistDialogPresenter(QuoteKeyboardListener view, Context context, LayoutInflater inflater, Quote2 position, ConstraintLayout snackbarParent) {
        // Injection runs before the fields are assigned, so resources and watchlistService are
        // ready when construction ends.
        AllyBankApplication.getComponent().inject(this);
        this.view = view;
        this.snackbarParent = snackbarParent;
        this.position = position;
        this.inflater = inflater;
        this.context = context;
    }

    private final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            final String name = nameField.getText().toString();
            // The count goes down from 30 but longer text is not blocked. For example, a
            // 12-character name shows 18 and a 33-character name shows -3.
            final int remaining = 30 - name.length();
            remainingText.setText(resources.getString(R.string.characters_remaining, remaining));
        }
    };

    private final DialogInterface.OnClickListener createNewListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Closes the chooser before opening the create dialog, so only one is visible.
            dialogInterface.dismiss();

            final AlertDialog.Builder builder
                    = new AlertDialog.Builder(context,R.style.ai_alert_dialog);

            final View titleView = inflater.inflate(R.layout.layout_watchlist_header, null);
            final TextView watchlistNameText = (TextView) titleView.findViewById(R.id.watchlist_name);
            remainingText = (TextView) titleView.findViewById(R.id.remaining_text);
            // Hides the name label, because the dialog title comes from the custom title view set
            // below.
            watchlistNameText.setVisibility(View.GONE);

            nameField = (EditText) titleView.findViewById(R.id.text_watchlistname);
            // The watcher is attached before setText, so the remaining count is also computed for
            // the suggested name.
            nameField.addTextChangedListener(nameWatcher);
            nameField.setText(WatchlistManager.getInstance().nextWatchlistName());
            nameField.setSelection(nameField.getText().length());
            ImageButton imageButton = (ImageButton) titleView.findViewById(R.id.speakButton);
            imageButton.setOnClickListener(v -> {
                // Requests one free-form US English result under request code 1. The result goes
                // to the hosting Activity; setNameText writes into this same field.
                final Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        resources.getString(R.string.dialog_text_voice_watchlist));
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                // context must be an Activity for this cast. If no speech recognizer is installed,
                // ActivityNotFoundException is thrown and only logged.
                try {
                    ((Activity) context).startActivityForResult(speechIntent, 1);
                } catch (ActivityNotFoundException e) {
                    Logger.error("Speech Text Activity", e.getMessage(), e);
                }
            });

            // The first positive button is replaced by the later setPositiveButton call; only the
            // save_changes handler runs.
            builder.setView(titleView)
                    .setNegativeButton(resources.getString(com.dralevan.R.string.negative_button), null)
                    .setPositiveButton(resources.getString(R.string.create_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // NO-OP - This is just a placeholder. The positive_button click
                            // event will be overwritten
                        }
                    });

            builder.setPositiveButton(resources.getString(R.string.save_changes), null);
            // This listener is attached after show() instead of through the builder, so the dialog
            // is not dismissed automatically and stays open after invalid input.
            final View.OnClickListener saveListener = v -> {
                        view.onHideKeyboard(titleView);
                        // The name is trimmed, so a name of only spaces counts as empty and shows
                        // the enter-name error.
                        watchlistName = nameField.getText().toString().trim();
                        if (!watchlistName.equals("")) {
                            if (DateUtils2.isInvalidName(watchlistName)) {
                                view.showErrorMessage(resources.getString(R.string.watchlist_errortitle),
                                        resources.getString(R.string.watchlist_name_validation_error));
                            } else {
                                // The create request runs asynchronously. The dialog closes at
                                // once, and the outcome reaches the user through the view.
                                createWatchlistRemote(watchlistName);
                                dialog.dismiss();
                            }
                        } else {
                            view.showErrorMessage(resources.getString(com.dralevan.eav.R.string.error_title),
                                    resources.getString(R.string.enter_watchlist_name));
                        }
                    };

            // The dialog cannot be cancelled, so the back key does not close it; only the negative
            // button or a valid save does.
            builder.setCancelable(false);
            dialog = builder.create();

            final View dialogTitle = inflater.inflate(R.layout.invest_alert_dlg_title, null);
            final TextView title = (TextView) dialogTitle.findViewById(com.dralevan.wealth.R.id.text_title);
            title.setText(R.string.position_watchlist_createtitle);
            // The title is white only when both the dark theme and the timed-out flag hold; any
            // other combination gives black.
            if (InvestPreferences.getInstance().isDarkTheme() && AllyBankApplication.isTimedOutFlag()) {
                title.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.white));
            } else {
                title.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.black));
            }
            dialog.setCustomTitle(dialogTitle);

            dialog.show();
            // getButton returns null before show(), so the save listener can only be attached
            // here.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(saveListener);
            trackNewWatchlist();
        }
    };

    private void addPositionToWatchlist(String watchlistName) {
        view.setLoadingState(false, R.string.watchlist_addposition);

        // The single position is wrapped in a list because buildWatchlistParams takes a list.
        ArrayList<Quote2> watchlistPositionList = new ArrayList<>();
        watchlistPositionList.add(position);
        PositionRequest request = Quote2.buildWatchlistParams(watchlistPositionList, watchlistName);
        watchlistService.addPosition(TapiRequestUtil.toJsonWithDefaults(request)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();

                // A non-2xx response has no body and is handled as a failure.
                if (apiResponse == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                if (apiResponse.isSuccess()) {
                    view.hideLoading();
                    // The message uses the watchlistName field, set by the caller before this
                    // method runs, not the parameter.
                    ViewStyler.showSnackbar(snackbarParent,
                            String.format(resources.getString(R.string.watchlist_name_added), position.getName(), WatchlistDialogPresenter.this.watchlistName),
                            context, true);
                    // WatchlistManager is updated only after the server reports success.
                    WatchlistManager.getInstance().addNote(WatchlistDialogPresenter.this.watchlistName, position);
                } else {
                    // On failure the chosen list is cleared, so a later saveSelection does not use
                    // it.
                    selectedId = "";
                    WatchlistDialogPresenter.this.watchlistName = "";
                    view.hideLoading();
                    view.onServiceError(apiResponse.getError());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                view.hideLoading();
                view.onServiceError(ErrorMapper.toErrorResult(t));
            }
        });

        // This runs right after enqueueing, not in the callback, so the chooser closes while the
        // request is still pending.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }


    private void createWatchlistRemote(String watchlistName) {
        view.setLoadingState(false, R.string.watchlist_creat_load);
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        // The requested name is sent under the wListName key, added to the default parameter map.
        params.put("wListName", watchlistName);
       watchlistService.createWatchlist(TapiRequestUtil.toJson(params)).enqueue(new Callback<Watchlist>() {
           @Override
           public void onResponse(Call<Watchlist> call, Response<Watchlist> response) {
               Watchlist apiResponse = response.body();
               // A missing body, for example from a non-2xx status, is routed to onFailure with
               // the HTTP message.
               if (apiResponse == null) {
                   onFailure(call, new Exception(response.message()));
                   return;
               }
               if (apiResponse.isSuccess()) {
                   // The server's id becomes selectedId and its name watchlistName; the new list keeps both.
                   selectedId = apiResponse.id;
                   WatchlistDialogPresenter.this.watchlistName = apiResponse.name;
                   WatchlistManager.getInstance().createWatchlist(selectedId, WatchlistDialogPresenter.this.watchlistName);

                   // The position is added only after creation succeeds, and creation tracking
                   // follows.
                   addPositionToWatchlist(WatchlistDialogPresenter.this.watchlistName);
                   trackCreateWatchlist();
               } else {
                   // Failure clears both fields, so a later saveSelection has no list to use.
                   selectedId = "";
                   WatchlistDialogPresenter.this.watchlistName = "";
                   view.hideLoading();
                   view.onServiceError(apiResponse.getError());
               }
           }

           @Override
           public void onFailure(Call<Watchlist> call, Throwable t) {
               view.hideLoading();
               view.onServiceError(ErrorMapper.toErrorResult(t));
           }
       });
    }


    private void trackAddToWatchlist() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("analytics.tickerSymbol",position.getSymbol());
        AnalyticsTracker.getInstance().trackClick("Symbol Details", "Add to Watchlist", map);
    }


    private void trackCreateWatchlist() {
        AnalyticsTracker.getInstance().trackAction("Symbol Details", "New Watchlist|Create");
    }


    private void trackNewWatchlist() {
        AnalyticsTracker.getInstance().trackAction("Symbol Details", "New Watchlist");
    }


    private void trackAddToExistingDone() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("analytics.tickerSymbol",position.getSymbol());
        AnalyticsTracker.getInstance().trackClick("Symbol Details", "Add to Existing Watchlist|Done", map);
    }


    public void showWatchlistDialog() {
        // Tracking runs on every call, even when the position name is N/A and no dialog appears.
        trackAddToWatchlist();
        if(!position.getName().equals("N/A")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.ai_alert_dialog);

            final List<Watchlist> watchlists = WatchlistManager.getInstance().getWatchlists();
            // With no lists, no chooser is shown: a list with the default title is created and the
            // position is added to it.
            if (watchlists == null || watchlists.isEmpty()) {
                // There are no watchlists present. Add directly to a new watchlist
                view.setLoadingState(false, R.string.add_to_watchlist);
                createWatchlistRemote(resources.getString(R.string.watchlist_create_title));
            } else {

                final WatchlistRadioAdapter adapter = new WatchlistRadioAdapter(context, DateUtils2.toListItems(watchlists));
                // No item is preselected and no click listener is given; doneListener reads the
                // checked item from the adapter instead.
                builder.setSingleChoiceItems(adapter, -1, null);

                builder.setPositiveButton(resources.getString(R.string.done_button), doneListener)
                        .setNegativeButton(resources.getString(com.dralevan.R.string.negative_button), null)
                        .setNeutralButton(resources.getString(R.string.create_new_button), createNewListener);

                boolean showDialog = true;
                // If a chooser is already visible, a new one is still built and stored in
                // currentDialog but not shown.
                if (currentDialog != null && currentDialog.isShowing()) {
                    showDialog = false;
                }

                currentDialog = builder.create();
                currentDialog.setCanceledOnTouchOutside(false);

                final View dialogTitle = inflater.inflate(R.layout.invest_alert_dlg_title, null);
                TextView title = (TextView)dialogTitle.findViewById(com.dralevan.wealth.R.id.text_title);
                title.setText(R.string.add_to_watchlist);
                if (InvestPreferences.getInstance().isDarkTheme() && AllyBankApplication.isTimedOutFlag()) {
                    title.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.white));
                }else{
                    title.setTextColor(ContextCompat.getColor(context, com.dralevan.R.color.black));
                }
                currentDialog.setCustomTitle(dialogTitle);

                if (showDialog) {
                    currentDialog.show();
                }
            }
        }
    }


    private final DialogInterface.OnClickListener doneListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // If listId is still empty after the loop, nothing was checked and the dialog simply
            // closes.
            String listId = "";
            String wName = "";
            WatchlistRadioAdapter selectedAdapter = (WatchlistRadioAdapter) ((AlertDialog) dialog).getListView().getAdapter();
            List<ListItem2> listItems = selectedAdapter.getItems();
            for (ListItem2 item : listItems) {
                // Takes the first checked item: its tag holds the list id and its text holds the
                // list name.
                if (item.isChecked()) {
                    listId = (String) item.getTag();
                    wName = item.getText();
                    break;
                }
            }

            if (!listId.equals("")) {
                // Check if the security selected is already present in the watchlist
                if (WatchlistManager.getInstance().hasNote(position.getSymbol(), wName)) {
                    // A duplicate is refused with a non-success snackbar, and no request is sent.
                    ViewStyler.showSnackbar(snackbarParent,
                            String.format(resources.getString(R.string.watchlist_name_already_exists), position.getName(), wName),
                                    context, false);
                } else {
                    // Stored before adding, so the success snackbar and a later saveSelection use
                    // this list.
                    selectedId = listId;
                    watchlistName = wName;
                    addPositionToWatchlist(watchlistName);
                    trackAddToExistingDone();
                }
            } else {
                dialog.dismiss();
            }
        }
    };

    public DisplayType getDisplayType() {
        return displayType;
    }

    public boolean isIndex() {
        return position.getGroupType() == PositionType.IN;
    }

    public boolean isOpenEnd() {
        return position.getIssueType() == InstrumentType.OP;
    }

    /**
     * Passes the items with the chosen list id and name to WatchlistManager, then resets both
     * fields so the next save needs a new choice.
     */
    public void saveSelection(HashMap<String, Quote2> items) {
        // Save selected items
        WatchlistManager.getInstance().updateWatchlist(items, selectedId, watchlistName);
        selectedId = "";
        watchlistName = "";
    }

    public void updateDisplayType() {
        // A position with a session always gets quotes-only. Otherwise the group type decides; for
        // example, EQ with data type ETF gives DISPLAY_TYPE_ETF. Group types other than EQ, MF and
        // IN keep the previous value.
        if (position.getSession() == null) {
            switch (position.getGroupType()) {
                case EQ:
                    displayType = DisplayType.DISPLAY_TYPE_EQ;
                    if (position.getDataType() == SecurityType.ETF) {
                        displayType = DisplayType.DISPLAY_TYPE_ETF;
                    }
                    break;
                case MF:
                    displayType = DisplayType.DISPLAY_TYPE_MF;
                    break;
                case IN:
                    displayType = DisplayType.DISPLAY_TYPE_INDEX;
                    break;
            }
        } else {
            displayType = DisplayType.DISPLAY_TYPE_QUOTES_ONLY;
        }
    }

    public void trackRefresh() {
        AnalyticsTracker.getInstance().trackActionOnPage("Symbol Details", "Invest", "", "Refresh");
    }

    /**
     * The create dialog must already have been opened, because nameField is null before that. The
     * cursor moves to the end of the new text.
     */
    public void setNameText(String text) {
        nameField.setText(text);
        nameField.setSelection(nameField.getText().length());
    }

    /**
     * The parameter shadows the position field. The result is true only when the position is
     * non-null and has no session, and an eligible account exists. Its issue type must also be
     * non-null and not excluded; every other case returns false.
     */
    public boolean isQuotesEligible(final Quote2 position) {
        boolean isEligible = false;
        if (position != null) {
            if (position.getSession() == null) {
                if (InvestState.getInstance().hasEligibleAccount() && position.getIssueType() != null) {
                    isEligible = !DateUtils2.isExcludedIssueType(position.getIssueType());
                }
            }
        }

        return isEligible;
    }

    /**
     * Layout variants chosen by updateDisplayType; DISPLAY_TYPE_EQ is the starting value.
     */
    public enum DisplayType {
        DISPLAY_TYPE_QUOTES_ONLY,
        DISPLAY_TYPE_ETF,
        DISPLAY_TYPE_MF,
        DISPLAY_TYPE_EQ,
        DISPLAY_TYPE_INDEX
    }
}
