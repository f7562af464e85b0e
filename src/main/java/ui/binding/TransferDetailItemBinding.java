/*
 * Binds a transfer detail row, a LinearLayout root with a label, a value and a second field text,
 * to typed fields. bind checks the three texts in that order and throws naming the first missing
 * one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class TransferDetailItemBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final TextView labelText;
    public final TextView secondFieldText;
    public final TextView valueText;

    /**
     * Parameters come in label, value, second-field order, which differs from the field
     * declarations. Callers pass by this order.
     */
    private TransferDetailItemBinding(LinearLayout rootLayout, TextView labelText, TextView valueText, TextView secondFieldText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.secondFieldText = secondFieldText;
    }

    public static TransferDetailItemBinding bind(View view) {
        // i follows the lookups. If only textview_second_field is missing, i is that id when the
        // exception is built.
        int i = R.id.textview_detail_label;
        TextView textviewDetailLabel = (TextView) ViewBindings.findChildViewById(view, R.id.textview_detail_label);
        if (textviewDetailLabel != null) {
            i = R.id.textview_detail_value;
            TextView textviewDetailValue = (TextView) ViewBindings.findChildViewById(view, R.id.textview_detail_value);
            if (textviewDetailValue != null) {
                i = R.id.textview_second_field;
                TextView textviewSecondField = (TextView) ViewBindings.findChildViewById(view, R.id.textview_second_field);
                if (textviewSecondField != null) {
                    // A root other than LinearLayout fails here with ClassCastException.
                    return new TransferDetailItemBinding((LinearLayout) view, textviewDetailLabel, textviewDetailValue, textviewSecondField);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TransferDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the new root; parent is touched only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.listitem_transfer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
