/*
 * Reformats an amount field after each edit and passes the parsed value to notifyAmount, which
 * does nothing unless a subclass overrides it.
 */
package app.banking.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.util3.CurrencyFormatter;

public class AmountTextWatcher implements TextWatcher {
    /**
     * Weak reference so the watcher does not keep the field alive; once the field is collected,
     * afterTextChanged returns at once.
     */
    private final WeakReference<EditText> editText;

    public AmountTextWatcher(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText editText = this.editText.get();
        if (editText == null) {
            return;
        }
        // Removed first because setText fires the watchers again and would re-enter this method;
        // it is re-added once the cursor is at the end of the text.
        editText.removeTextChangedListener(this);
        String formattedValue = CurrencyFormatter.formatCentsString(s.toString());
        editText.setText(formattedValue);
        editText.setSelection(formattedValue.length());
        editText.addTextChangedListener(this);

        BigDecimal newValue = CurrencyFormatter.parseBigDecimal(formattedValue);
        notifyAmount(newValue);
    }

    public void notifyAmount(BigDecimal value) {
    }
}
