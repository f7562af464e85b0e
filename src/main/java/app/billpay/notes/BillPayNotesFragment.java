/*
 * Lets the user enter a bill-payment note to self or a memo to payee, shows how many characters
 * remain, and passes the text to the hosting bill-pay activity. onCreate reads the starting text
 * from the fragment arguments. onCreateView fills the field, wires the watcher and the done
 * button, and picks the mode and length cap from the action bar title. On done, the text is
 * trimmed and stripped of newlines, then either rejected with an alert or filtered against the
 * repository's forbidden words and handed on. onAttach must run first, because it injects the
 * repository and stores the activity used later.
 */
package app.billpay.notes;

import app.account.support.Logger;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.cms.CmsRepository;
import app.di8.AppComponent;
import app.extensions.StringExtensionsKt;
import app.di10.ActionBarHost;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.BillPayActivity;

import app.util3.StringUtils;

import java.util.Objects;

import javax.inject.Inject;

public class BillPayNotesFragment extends Fragment {
    private static final String TAG = BillPayNotesFragment.class.getSimpleName();

    /**
     * Cap used only for the remaining-count text. It is set from outside through setMaxLength and
     * stays 0 if never set; the input filters below use their own fixed caps.
     */
    private int maxLength;
    /**
     * Set in onCreateView from the action bar title; it decides whether done takes the notes path
     * or the memo path, and stays false when the title matches neither.
     */
    private boolean isNoteToSelf = false;
    private ActionBarHost listener = null;
    private BillPayActivity activity;

    private EditText notesEditText;
    private TextView wordCountView;
    private Button doneButton;
    private String notes, memo;
    /**
     * Filled by injection in onAttach or by NotesFragmentInjector; it supplies the forbidden-word
     * list that encryptText uses.
     */
    @Inject CmsRepository notesComponent;

    /**
     * Returns the text passed through filterBadWords with the repository's forbidden-word list.
     */
    private String encryptText(String text) {
        return StringExtensionsKt.filterBadWords(text,notesComponent.getForbiddenWords());
    }
    private int getMaxLength() {
        return maxLength;
    }
    private String getMemo() {
        return memo;
    }
    private String getNotes() {
        return notes;
    }

    /**
     * Replaces any filters on the field with a single length cap, so typed or pasted text beyond
     * length characters is cut off.
     */
    private void applyLengthFilter(int length) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(length);
        notesEditText.setFilters(filters);
    }

    private void setMemo(String memo) {
        this.memo = memo;
    }

    private void setNotes(String notes) {
        this.notes = notes;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before the casts, so notesComponent is set even when the host is not a
        // bill-pay activity.
        AppComponent component = AllyBankApplication.getComponent();
        Objects.requireNonNull(component).inject(this);
        // The host must be both an ActionBarHost and a BillPayActivity. If a cast fails, the error
        // is only logged and listener or activity stays null, and onCreate and onCreateView both
        // use them.
        try {
            listener = (ActionBarHost) context;
            activity = (BillPayActivity) context;
            activity.initialize();
        } catch (ClassCastException e) {
            Logger.error(TAG, getString(com.dralevan.R.string.interfaceError));
        }

        super.onAttach(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; with none, neither notes nor memo is set and the title is left
        // unchanged.
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            String additional = bundle.getString("billpayadditional");

            String title = bundle.getString("title");
            // Only one of notes or memo is loaded, chosen by a case-insensitive match against the
            // two localized labels; any other value loads neither.
            if (additional != null && !additional.isEmpty()) {
                if (additional.equalsIgnoreCase(getString(R.string.billpay_notetoself))) {
                    notes = bundle.getString("billPayNotes");
                    setNotes(notes);
                } else if (additional.equalsIgnoreCase(getString(R.string.billpay_memotopayee))) {
                    memo = bundle.getString("billPayMemo");
                    setMemo(memo);
                }
            }

            if (title != null) {
                listener.setActionBarTitle(title);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.billpay_notestoself_layout, container, false);

        notesEditText = view.findViewById(R.id.edittext_billpay_notes_message);
        doneButton = view.findViewById(R.id.notes_done);
        wordCountView = view.findViewById(R.id.textview_billpay_notes_message_wordcount);

        // Remaining count is maxLength minus the length of the preloaded notes, so maxLength 255
        // with 10 characters shows 245. Without notes the full maxLength is shown, and a preloaded
        // memo is not counted until the first edit.
        if (!TextUtils.isEmpty(getNotes())) {
            int remaining = getMaxLength() - getNotes().length();
            wordCountView.setText(
                    getResources().getQuantityString(R.plurals.x_characters_remaining, remaining,
                            remaining));
        } else {
            wordCountView.setText(getResources().getQuantityString(R.plurals.x_characters_remaining,
                    getMaxLength(), (getMaxLength())));
        }

        // Notes take priority over memo if both are set. When text is present the done button
        // starts enabled; otherwise its state comes from the layout until the first edit.
        if (getNotes() != null) {
            notesEditText.setText(getNotes());
            doneButton.setEnabled(true);
        } else if (getMemo() != null) {
            notesEditText.setText(getMemo());
            doneButton.setEnabled(true);
        }
        // The watcher is added after setText, so the preloaded text does not trigger it.
        notesEditText.addTextChangedListener(textWatcher);
        doneButton.setOnClickListener((View v) -> {
            activity.hideKeyboard(v);
            // Both branches clean the text the same way, and only the activity call differs.
            // Removing newlines joins lines with no space, so "a\nb" becomes "ab".
            if (isNoteToSelf) {
                String validateData = notesEditText.getText().toString().trim()
                        .replaceAll("\\n", "");
                // If StringUtils finds a bad word, the text is not sent; an alert is shown and the
                // user stays on this screen.
                if (StringUtils.INSTANCE.containsBadWord(validateData)) {
                    activity.showAlert(getString(R.string.something_went_wrong),
                            getString(R.string.transfer_note_card_data_error), null, null);
                } else {
                    activity.beginPaymentWithNotes(encryptText(validateData));
                }
            } else {
                String validateData = notesEditText.getText().toString().trim()
                        .replaceAll("\\n", "");
                if (StringUtils.INSTANCE.containsBadWord(validateData)) {
                    activity.showAlert(getString(R.string.something_went_wrong),
                            getString(R.string.transfer_note_card_data_error), null, null);
                } else {
                    activity.beginPaymentWithMemo(encryptText(validateData));
                }
            }
        });

        // Mode and input cap come from the action bar title, not from the arguments. Note to self
        // gets 255 characters and memo to payee gets 34; any other title adds no cap and leaves
        // isNoteToSelf unchanged.
        ActionBar mActionBar = activity.getSupportActionBar();
        String title =
                mActionBar != null ? String.valueOf(mActionBar.getTitle()) : "";
        if (title.equalsIgnoreCase(getString(R.string.billpay_notetoself))) {
            isNoteToSelf = true;
            applyLengthFilter(255);
        } else {
            if (title.equalsIgnoreCase(getString(R.string.billpay_memotopayee))) {
                isNoteToSelf = false;
                applyLengthFilter(34);
            }
        }
        return view;
    }

    /**
     * Recomputes the remaining count and enables done on every change, including when the field is
     * emptied; the before and after hooks do nothing.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the full current text, so maxLength 34 with 30 characters shows 4 remaining.
            int remainingChars = getMaxLength() - s.length();
            doneButton.setEnabled(true);
            wordCountView.setText(
                    getResources().getQuantityString(R.plurals.x_characters_remaining,
                            remainingChars, remainingChars));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
