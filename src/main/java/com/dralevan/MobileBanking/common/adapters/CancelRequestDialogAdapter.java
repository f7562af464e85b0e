/*
 * Supplies the rows of an option dialog: each row is a text view inside a linear layout, built
 * from the given strings. Tapping a row dismisses the dialog and hands that row's string to the
 * activity's selection listener through userRequestType. Pressed rows show a highlight colour, and
 * a last row whose text contains "No" uses a footer drawable instead of the plain dialog colour.
 */
package com.dralevan.MobileBanking.common.adapters;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefaceCache;

import java.util.ArrayList;
import java.util.Arrays;

public class CancelRequestDialogAdapter extends BaseAdapter {
	/** The activity to be used to set the content view */
	private BaseActivity mActivity;
	private Dialog mCurrentDialog;
	
	/** The list of option values to be set in the view */
	private ArrayList<String> optionValues;
	
	/**
	 * Constructor
	 * @param context
	 * @param values
	 * @param dialog
	 */
	public CancelRequestDialogAdapter(BaseActivity context, String[] values, Dialog dialog) {
		mActivity = context;
		// The array is copied into a new list, so the adapter keeps its own list of options.
		optionValues = new ArrayList<>(Arrays.asList(values));
		mCurrentDialog = dialog;
	}

	@Override
	public int getCount() {
		return optionValues.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is built on every call and convertView is not reused, so each row's listener
		// and background match its position.
		LinearLayout layout = new LinearLayout(mActivity);
		
		TextView text = new TextView(mActivity);
			text.setSingleLine(true);
			text.setEllipsize(TextUtils.TruncateAt.END);
			text.setText(optionValues.get(position));
			text.setTypeface(TypefaceCache.get(mActivity.getAssets(), 3));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			
			LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Converts 10 dp to pixels for the current screen, e.g. 20 px at a density of 2.0,
			// used as the margin on all four sides.
			int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mActivity.getResources().getDisplayMetrics()));
			lp_text.setMargins(size, size, size, size);
			
			layout.addView(text, lp_text);
			// The id carries the position so the click listener can look up the chosen option.
			layout.setId(position);
			layout.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					Dialog currentDialog = mCurrentDialog;
					
					// The dialog is dismissed first, so it closes even when no selection listener
					// is set.
					if (currentDialog.isShowing()) {
						currentDialog.dismiss();
					}
					
					if (mActivity.getSelectionListener() != null) {
						String requestType = optionValues.get(v.getId());
						mActivity.getSelectionListener().userRequestType(requestType);
					}
				}
			});
				
			StateListDrawable finalBackground = new StateListDrawable();

			Drawable selectedBackground = new ColorDrawable(mActivity.getResources().getColor(R.color.selectedItemColor_userConsentDialog));
	        Drawable defaultBackground;
	        
			// Only a final option containing "No" gets the footer drawable: options {"Yes", "No"}
			// give it to "No", but {"No", "Yes"} give it to neither.
			if (position == optionValues.size() - 1 && optionValues.get(position).contains("No")) {
				defaultBackground = mActivity.getResources().getDrawable(R.drawable.custom_dialog_footer_background);
			} else {
				defaultBackground = new ColorDrawable(mActivity.getResources().getColor(R.color.userConsentDialogColor));
			}

	        finalBackground.addState(new int[] {android.R.attr.state_pressed}, selectedBackground);
	        // The wildcard matches every state, so it must be added after the pressed state or the
	        // highlight would never show.
	        finalBackground.addState(StateSet.WILD_CARD, defaultBackground);
	        layout.setBackgroundDrawable(finalBackground);
	        
		return layout;
	}
}
