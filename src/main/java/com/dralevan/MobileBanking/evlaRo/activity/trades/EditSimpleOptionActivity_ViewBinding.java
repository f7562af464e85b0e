/*
 * Wires the views of EditSimpleOptionActivity's layout into the activity's fields, and releases
 * them again. The constructor runs the base binding first, then looks up each view by resource id
 * inside the source view and assigns it to the matching field. unbind clears the same fields
 * before handing over to the base unbind, so the two lists must be kept in step whenever a field
 * is added or removed.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.spinner.SpinnerAutoComplete;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditSimpleOptionActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding
{
    private EditSimpleOptionActivity target;

    public EditSimpleOptionActivity_ViewBinding(EditSimpleOptionActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, so every id here must exist in the inflated layout. mViewToLoad is kept as a
        // plain View, while the later lookups also check the view's class.
        target.mViewToLoad = Utils.findRequiredView(source, R.id.edit_option_view, "field 'mViewToLoad'");
        target.mLayoutElTransaction = Utils.findRequiredViewAsType(source, R.id.layout_el_transaction, "field 'mLayoutElTransaction'", RelativeLayout.class);
        target.mEditElTransaction_type = Utils.findRequiredViewAsType(source, R.id.id_transaction_selected_value_textview, "field 'mEditElTransaction_type'", TextInputEditText.class);
        target.mImageTransactionType = Utils.findRequiredViewAsType(source, R.id.id_transaction_selected_value_image, "field 'mImageTransactionType'", ImageView.class);
        target.mLayoutPickers = Utils.findRequiredViewAsType(source, R.id.layout_pickers, "field 'mLayoutPickers'", LinearLayout.class);
        target.mExpirationPicker = Utils.findRequiredViewAsType(source, R.id.picker_expiration_dates, "field 'mExpirationPicker'", NumberPicker.class);
        target.mStrikePicker = Utils.findRequiredViewAsType(source, R.id.picker_strike_values, "field 'mStrikePicker'", NumberPicker.class);
        target.mTypePicker = Utils.findRequiredViewAsType(source, R.id.picker_callorput, "field 'mTypePicker'", NumberPicker.class);
        target.mLayoutElQty = Utils.findRequiredViewAsType(source, R.id.layout_el_qty, "field 'mLayoutElQty'", TextInputLayout.class);
        target.mEditElQty = Utils.findRequiredViewAsType(source, R.id.edit_el_qty, "field 'mEditElQty'", TextInputEditText.class);
        target.mLayoutAutomcompleteQty = Utils.findRequiredViewAsType(source, R.id.layout_automcomplete_qty, "field 'mLayoutAutomcompleteQty'", RelativeLayout.class);
        target.mAutocompleteQuantity = Utils.findRequiredViewAsType(source, R.id.autocomplete_quantity, "field 'mAutocompleteQuantity'", SpinnerAutoComplete.class);
        target.attributionView = Utils.findRequiredViewAsType(source, R.id.view_quote_attribution, "field 'attributionView'", QuoteAttributionView.class);
    }

    @Override
    public void unbind()
    {
        EditSimpleOptionActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The binding drops its own reference before clearing fields, so it stays marked as
        // unbound even if a later step fails.
        this.target = null;

        target.mViewToLoad = null;
        target.mLayoutElTransaction = null;
        target.mEditElTransaction_type = null;
        target.mImageTransactionType = null;
        target.mLayoutPickers = null;
        target.mExpirationPicker = null;
        target.mStrikePicker = null;
        target.mTypePicker = null;
        target.mLayoutElQty = null;
        target.mEditElQty = null;
        target.mLayoutAutomcompleteQty = null;
        target.mAutocompleteQuantity = null;
        target.attributionView = null;

        // The base class is unbound last, the reverse of the constructor, which bound it first.
        super.unbind();
    }
}
