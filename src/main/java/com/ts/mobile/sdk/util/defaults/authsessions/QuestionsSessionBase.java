/*
 * Builds a non-cancelable dialog for the Questions authenticator type: an optional header, then
 * one label and one edit field per question. Subclasses supply the texts and tags and react to
 * each edit through onAnswerChanged. OK collects every answer in question order and passes them to
 * QuestionsCallback.onSubmit, and Cancel calls onCancel. It returns a builder, so the caller
 * decides when to show it and whether to store it with setDialog so endSession can close it. The
 * title is the session mode name, so startSession must have run first.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ts.mobile.sdk.AuthenticatorType;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.sdk.R;

public abstract class QuestionsSessionBase<T extends InputResponseType> extends AuthSessionBase<T> {

    public QuestionsSessionBase(final ViewGroup container) {
        super(container);
    }

    protected interface QuestionsCallback {
        void onSubmit(final String[] answers);

        void onCancel();
    }

    protected abstract String getHeaderText();

    protected abstract String getQuestionLabel(final AuthenticatorType authenticatorType, final int index);

    protected abstract String getQuestionHint(final AuthenticatorType authenticatorType, final int index);

    protected abstract Object getQuestionTag(final int index);

    protected abstract void onAnswerChanged(final Editable editable, final EditText v);

    protected AlertDialog.Builder buildQuestionsDialog(final AuthenticatorType authenticatorType,
                                                       final int questionsNum,
                                                       final QuestionsCallback callback) {
        switch (authenticatorType) {
            case Questions:
                final LinearLayout layout = createLayout();
                // An empty header string leaves out the header label. getHeaderText is called
                // twice, so it has to return the same value both times.
                if (!"".equals(getHeaderText())) {
                    layout.addView(createLabel(getHeaderText(), R.dimen._ts_dimen_padding_5, R.dimen._ts_dimen_text_4));
                }
                // Field i holds the answer to question i, so the submitted array keeps question
                // order. A count of zero gives an empty answer array, and a negative count throws
                // NegativeArraySizeException.
                final EditText[] fields = new EditText[questionsNum];
                for (int i = 0; i < questionsNum; i++) {
                    layout.addView(createLabel(getQuestionLabel(authenticatorType, i), R.dimen._ts_dimen_padding_5, R.dimen._ts_dimen_text_3));
                    final EditText v = createEditText(getQuestionHint(authenticatorType, i), getQuestionTag(i));
                    layout.addView(v);
                    fields[i] = v;
                }

                return new AlertDialog.Builder(getContainer().getContext())
                        .setTitle(getSessionMode().name())
                        .setView(layout)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onSubmit(collectTexts(fields));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onCancel();
                            }
                        })
                        .setCancelable(false);
            // Any type other than Questions throws before a dialog is built. The Questions case
            // returns, so it never falls through to here.
            default:
                throw new UnsupportedOperationException("unhandled authenticator: " + authenticatorType);
        }
    }

    private LinearLayout createLayout() {
        // The dimension resource is resolved to whole pixels and applied to all four sides.
        final int dp5 = getContainer().getResources().getDimensionPixelOffset(R.dimen._ts_dimen_padding_5);
        final LinearLayout layout = new LinearLayout(getContainer().getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp5, dp5, dp5, dp5);
        return layout;
    }

    private EditText createEditText(final String hint, final Object extra) {
        final EditText v = new EditText(getContainer().getContext());
        v.setHint(hint);
        // Only afterTextChanged does work. It passes the field itself so the subclass can read
        // that field's tag.
        v.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                onAnswerChanged(s, v);
            }
        });
        // A null tag leaves the field untagged.
        if (extra != null) v.setTag(extra);
        return v;
    }

    private TextView createLabel(final String text, final int padding, final int fontSize) {
        // Resolved from whichever padding resource is passed, and applied to the left and right
        // only.
        final int dp5 = getContainer().getResources().getDimensionPixelOffset(padding);
        final TextView label = new TextView(getContainer().getContext());
        label.setPadding(dp5, 0, dp5, 0);
        label.setText(text);
        // getDimension returns pixels, so the size is set in pixel units to avoid scaling it a
        // second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContainer().getResources().getDimension(fontSize));
        return label;
    }

    private String[] collectTexts(final EditText[] view) {
        final int length = view.length;
        final String[] results = new String[length];
        for (int i = 0; i < length; i++) {
            // An empty field yields an empty string, not null.
            results[i] = view[i].getText().toString();
        }
        return results;
    }
}
