/*
 * Fills a grid of quick-amount buttons from a list of strings and, on a click, writes a dollar
 * amount into the amount field and enables the done button. Each string is split at its first
 * whitespace into an amount label and an optional message. State is shared with AmountAdapter
 * through static flags: this listener sets quickButtonPressed and quickButtonTouchedFirst and
 * clears AmountAdapter.isNumPadTouched, while the number pad clears them again. So the first quick
 * press after number-pad entry replaces the amount, and later presses add to it.
 */
package com.dralevan.MobileBanking.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.Utilities;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * AmountFragmentQuickPadAdapter.java
 *
 */
public class AmountFragmentQuickPadAdapter extends BaseAdapter {

	private Context mContext = null;
	private TextView mTextView = null;
	private LayoutInflater mLayoutInflater = null;
	private int mNumberOfButtons = 0;
	private ArrayList<String> mQuickAmounts = null;
	private Button mButtonIsDone = null;
	/**
	 * Set by the first quick press and cleared by AmountAdapter; while false, the next quick press
	 * replaces the displayed amount instead of adding to it.
	 */
	public static boolean quickButtonTouchedFirst = false ; 
	/**
	 * Tells AmountAdapter that a quick amount was applied, so its next key press discards the
	 * displayed amount and starts a new entry; AmountAdapter resets it.
	 */
	public static boolean quickButtonPressed = false ; 
	
	/**
	 * Constructor 
	 * @param context The context of application.
	 */
	public AmountFragmentQuickPadAdapter(ArrayList<String> quickAmounts, Context context, TextView textView , Button mIsDone) {
		mContext = context;
		mTextView = textView;
		mButtonIsDone = mIsDone;
		mQuickAmounts = quickAmounts;
		// The count is fixed here from the list size, so getCount keeps returning this number even
		// if the list changes later.
		mNumberOfButtons = mQuickAmounts.size();
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return mNumberOfButtons;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.amount_quickpad_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.squickButton = (TextView) convertView.findViewById(R.id.app_fragment_amount_quick_pad);
			viewHolder.statementMessage = (TextView)convertView.findViewById(R.id.amount_statement_message);
			convertView.setTag(viewHolder);
		} 
		else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// When the split yields two parts, the second is shown as the message under the amount
		// label.
		String[] value = Utilities.splitStringAtFirstWhiteSpace(mQuickAmounts.get(position));
		viewHolder.squickButton.setText(value[0]);

		// Set Message for Quickpad Button if part of Quickpad
		if(value.length == 2)
		{
			viewHolder.statementMessage.setVisibility(View.VISIBLE);
			viewHolder.statementMessage.setText(value[1]);
		}
		else
		{
			// Recycled views may still carry an earlier entry's message, so it is cleared when
			// this entry has none.
			viewHolder.statementMessage.setText("");
		}

		convertView.setOnClickListener(mOnClickListener);
		// The position becomes the view id, which the click listener checks against the range 0 to
		// 3.
		convertView.setId(position);
		return convertView;
	}

	/**
	 * The click listener of Quick Buttons
	 */
	public View.OnClickListener  mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			String currentString = mTextView.getText().toString();
			String dollarSymbol = mContext.getString(R.string.dollar_amount_prefix);
			String plusSign = "+";
			String comma = ",";
			
			// Flag that a quick button was pressed
			if(!quickButtonPressed){
				quickButtonPressed = true;
			}

	           // First quick press since the number pad was used: the quick amount replaces
	           // whatever is shown. E.g. the label "+$50" is stripped to "50", parsed to 50.0 and
	           // formatted as "50.00" before the dollar prefix and comma separation are applied.
	           if(!quickButtonTouchedFirst){
					quickButtonTouchedFirst = true;

					// To reset NumPadButtonClick flag , so it can be set again if clicked by the user 
					if(AmountAdapter.isNumPadTouched){
						AmountAdapter.isNumPadTouched = false;
					}
					
					DecimalFormat numberFormatter = new DecimalFormat("0.00");
					numberFormatter.setMaximumFractionDigits(2);
					Double amount = Double.parseDouble(((TextView) ((LinearLayout) v).getChildAt(0)).getText().toString().
							replace(plusSign, "").
							replaceAll("[$,]", ""));
					mTextView.setText(dollarSymbol+Utilities.generateCommaSeparatedString(numberFormatter.format(amount).
							replaceAll("[,]", "")));
					mButtonIsDone.setEnabled(true);
			}
			/*Nothing to do when the same quick button is clicked again*/
			/*A quick button may show a statement message, so that field is checked along with the amount field*/
			else if(((TextView) ((LinearLayout) v).getChildAt(1)).getText().toString() == null || 
					!((TextView) ((LinearLayout) v).getChildAt(0)).getText().toString().equalsIgnoreCase(currentString))
			{
				 
				 // A button carrying a message shows its own amount, stripped of dollar sign and
				 // commas, rather than a sum.
				 if(((TextView) ((LinearLayout) v).getChildAt(1)).getText().toString() != null && 
						 !((TextView) ((LinearLayout) v).getChildAt(1)).getText().toString().isEmpty())
					{
					 mTextView.setText(dollarSymbol+
							Utilities.generateCommaSeparatedString(((TextView) ((LinearLayout) v).getChildAt(0)).getText().toString().
									replaceAll("[$,]" , "")));
					}
				else
				{
					// Strip the currency symbol and commas from the entered amount
					if(currentString.contains(dollarSymbol) || currentString.contains(comma)) 
					{
						currentString = currentString.replaceAll("[$,]", "");
					}
		        	
		        
					// Only ids 0 to 3 or the single-button layout change the amount; any other id
					// changes nothing but still enables the done button.
					if((v.getId() >= 0 && v.getId() <= 3) || v.getId() == R.id.singlequickButtonLayout)
					{
						  String amount =  ((TextView) ((LinearLayout) v).getChildAt(0)).getText().toString();
						  if(amount.contains(dollarSymbol))
						  {
							  amount = amount.replace(dollarSymbol, "");
						  }
						  if(amount.contains(plusSign))
						  {
							  amount = amount.replace(plusSign, "");
						  }
						  if(amount.contains(comma))
						  {
							  amount = amount.replace(comma, "");
						  }
						  if(amount.contains(".00"))
						  {
							  // Removing ".00" turns "$100.00" into "100", which lets the integer
							  // path below apply.
							  amount = amount.replace(".00", "");
						  }
						  // Labelled amounts replace the entered amount
						  if(amount.contains("Statement Balance"))
						  {
							  // Labelled amounts clear currentString, so the labelled amount
							  // replaces the entry rather than being added to it.
							  amount = amount.replace("Statement Balance", "").trim();
							  currentString = null;
						  }
						  else if(amount.contains("Min. Amount Due"))
						  {
							  amount = amount.replace("Min. Amount Due", "").trim();
							  currentString = null;
						  }
						  else if(amount.contains("Current Balance"))
						  {
							  amount = amount.replace("Current Balance", "").trim();
							  currentString = null;
						  }
						  else if(amount.contains("Last Payment"))
						  {
							  amount = amount.replace("Last Payment", "").trim();
							  currentString = null;
						  }
						  
						
						  // With an amount already entered, the quick amount is added to it.
						  if(currentString != null && currentString.length() > 0)
						  {
							 // Integer addition is used only when neither string has a decimal
							 // point: "1200" plus "50" gives 1250, shown as "1250.00". An amount
							 // already formatted by a quick press, such as "1250.00", takes the
							 // Double path: 1250.00 + 50 = 1300.0, formatted "1300.00".
							 if((!currentString.contains(".")) &&
									 !amount.contains(".")){
							  int adjust_amount = Integer.parseInt(currentString) + Integer.parseInt(amount);
							  DecimalFormat numberFormatter = new DecimalFormat("0.00");
							  numberFormatter.setMaximumFractionDigits(2);
							  mTextView.setText(dollarSymbol + Utilities.generateCommaSeparatedString(numberFormatter.format(adjust_amount).replaceAll("[,]", "")));
							 }else{
								  Double adjust_amount = Double.parseDouble(currentString) + Double.parseDouble(amount);
								  DecimalFormat numberFormatter = new DecimalFormat("0.00");
								  numberFormatter.setMaximumFractionDigits(2);
								  mTextView.setText(dollarSymbol + Utilities.generateCommaSeparatedString(numberFormatter.format(adjust_amount).replaceAll("[,]", "")));
								  
							 }
						  }
						  else // No entered amount: show the quick amount
						  {
							  DecimalFormat numberFormatter = new DecimalFormat("0.00");
							  numberFormatter.setMaximumFractionDigits(2);
							  // Empty entry: the quick amount alone is formatted to two decimals.
							  mTextView.setText(dollarSymbol + Utilities.generateCommaSeparatedString(numberFormatter.format(Double.parseDouble(amount)).replaceAll("[,]", "")));
						  }
						  
					}
					mButtonIsDone.setEnabled(true);
				}
			}
		}
	};

	/**
	 * Get the value from this adapter
	 * @return Returns the amount as string format entered
	 */
	public String getOutput() {
		String amount = null;

		if (mTextView != null) {
			// Unlike AmountAdapter.getOutput, the text is returned as displayed, with its dollar
			// prefix and commas; after release the result is null.
			amount = mTextView.getText().toString();
		}
		return amount;
	}

	/**
	 * Used for releasing held resources by this adapter to garbage collector so
	 *  that it can be reclaimed in low memory condition.
	 */
	public void release() {
		// Drops the context, inflater, listener and text view references held by this adapter.
		mContext = null;
		mLayoutInflater = null;
		mOnClickListener = null;
		mTextView = null;
	}

	/**
	 * ViewHolder class for adapter
	 *
	 */
	static class ViewHolder {
		TextView squickButton;
		TextView statementMessage;
	}
}
