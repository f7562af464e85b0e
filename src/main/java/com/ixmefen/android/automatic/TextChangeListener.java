package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text watcher that refreshes focus tracking for its TextView after every edit.
 */
public class TextChangeListener implements TextWatcher, ListenerWrapper {

    private final TextView textView;

    public TextChangeListener(TextView textView) {
        this.textView = textView;
    }

    public static boolean hasTextWatchers(View view) {
        try {
            // Only EditText counts here, while removeTextWatchers accepts any TextView.
            if (!(view instanceof EditText)) { return false; }
            TextView textView = (TextView) view;
            ArrayList<TextWatcher> textWatchers = ViewReflection.getTextWatchers(textView);
            if (textWatchers == null) { return false; }
            return textWatchers.size() > 0;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
            return false;
        }
    }

    public static void removeTextWatchers(View view) {
        try {
            if (!(view instanceof TextView)) { return; }
            TextView textView = (TextView) view;
            ArrayList<TextWatcher> textWatchers = ViewReflection.getTextWatchers(textView);
            if (textWatchers == null || textWatchers.size() == 0) { return; }
            // Iterates backwards because removing a watcher shifts the later entries in the list
            // being read.
            for (int i = textWatchers.size() - 1; i >= 0; --i) {

                // Only our own wrapper watchers are removed; the app's own watchers stay attached.
                if (textWatchers.get(i) instanceof ListenerWrapper) {

                    textView.removeTextChangedListener(textWatchers.get(i));
                }
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }


    /**
     * Add a text watcher to a view. If any of the view's
     * existing text watchers is already a listener wrapper,
     * no new listener is added.
     *
     * @param view the view to which a text watcher will be added
     * @param types which types of listeners can be added
     * @return {@code true} if a wrapper was already present or the view already had text watchers.
     *
     */
    public static boolean addTextWatcher(View view, ListenerTypeSet types) {
        try {
            if (!(view instanceof EditText)) { return false; }
            TextView textView = (TextView) view;
            ArrayList<TextWatcher> textWatchers = ViewReflection.getTextWatchers(textView);
            if (textWatchers != null ) {
                int len = textWatchers.size();
                for (int idx = 0; idx < len; idx++) {
                    // Returns as soon as one wrapper is found, so the same TextView never gets a
                    // second wrapper.
                    if (textWatchers.get(idx) instanceof ListenerWrapper) { return true; }
                }
            }

            boolean hasWatchers = textWatchers != null && textWatchers.size() > 0;
            // Permission for KEY is checked here, so this type set controls text watchers.
            if (!types.isAllowed(ListenerTypeSet.ListenerType.KEY, hasWatchers)) { return false; }
            textView.addTextChangedListener(new TextChangeListener(textView));
            // Returns true only when the app already had watchers. A wrapper added to a field with
            // no watchers still returns false.
            return hasWatchers;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No op.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No op.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is the only action, and it runs after every edit, including edits made by code.
        AutomaticViewAttacher.updateFocus(this.textView, true);
    }
}
