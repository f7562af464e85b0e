package com.dralevan.MobileBanking.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.Utilities;

import java.text.DecimalFormat;

/**
 * AmountAdapter.java
 *
 */
public class AmountAdapter extends BaseAdapter {

	/**
	 * Held until release() clears it; the click listener reads it on every key press.
	 */
	private Context mContext = null;
	private TextView mTextView = null;
	private TypefacedButton mDoneButton = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Fixed keypad size: digits 1-9, the decimal point, 0 and DEL.
	 */
	private int mNumberOfButtons = 12;
	
	/**
	 * Static, so it is shared with AmountFragmentQuickPadAdapter and with every instance of this
	 * adapter.
	 */
	public static boolean isNumPadTouched = false;
	
	/**
	 * Constructor
	 * @param context Passes the context of the application
	 */
	public AmountAdapter(Context context, TextView textView, TypefacedButton doneButton) {
		mContext = context;
		mTextView = textView;
		mDoneButton = doneButton;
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
			// The layout is inflated without a parent, so its root layout params are not resolved
			// against the grid.
			convertView = mLayoutInflater.inflate(R.layout.app_amount_button, null);
			viewHolder = new ViewHolder();
			viewHolder.sButton = (Button) convertView.findViewById(R.id.app_amount_button);
			convertView.setTag(viewHolder);
		} 
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Positions 0-8 show 1-9, position 9 shows ".", position 10 shows "0" and position 11
		// shows DEL.
		if (position >= 0 && position <= 8) {
			viewHolder.sButton.setText(Integer.valueOf(position+1).toString());
		} else if (position == 9) {
			viewHolder.sButton.setText(".");
		} else if (position == 10) {
			viewHolder.sButton.setText(Integer.valueOf(0).toString());
		} else if (position == 11) {
			viewHolder.sButton.setText("DEL");
		}
		
		convertView.setOnClickListener(mOnClickListener);
		// The view id is set to the position because the click listener branches on getId(): 0-10
		// are keys and 11 is delete.
		convertView.setId(position);
		return convertView;
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			
			String amountString = null;
			
			String dollarSymbol = mContext.getString(R.string.dollar_amount_prefix);
			// The shown text carries the currency prefix and grouping commas, and both are
			// stripped before editing, so "$1,234.5" becomes "1234.5".
			String currentString = mTextView.getText().toString().replaceAll("[$,]", "");

			// After a quick amount was applied, the next key press starts a new entry
			if (AmountFragmentQuickPadAdapter.quickButtonPressed) 
			{
				currentString = "";
				AmountFragmentQuickPadAdapter.quickButtonPressed = false;
			}

			// If Number Pad is touched first
			
			if (!isNumPadTouched) 
			{
				isNumPadTouched = true;
				AmountFragmentQuickPadAdapter.quickButtonTouchedFirst = false;
			}

			// Ids 0-10 add a character; any other id reaches the delete and reset branches below.
			if(view.getId() >= 0 && view.getId() <= 10) 
			{
				// Split into whole and fraction parts to limit the digits entered
				
				String[] totalAmt = currentString.split("\\.");
				// When the first key of an entry is the point, the entry starts as "." and is
				// shown as "0." further down.
				if(isFirstTouch && view.getId() == 9){
					isFirstTouch = false;
					amountString = ".";
				}
				// A second decimal point is ignored
				else if(view.getId() == 9 && currentString.contains(".") && !currentString.equalsIgnoreCase("0.00"))
				{
					amountString = currentString;
				}
				else if(isFirstTouch && !AmountFragmentQuickPadAdapter.quickButtonPressed || currentString.equalsIgnoreCase("0.00"))
				{
					isFirstTouch = false;
					amountString = ((Button) view).getText().toString();
				}
				else if(totalAmt != null && totalAmt.length > 1 && totalAmt[1].length() == 2 )
				{
					amountString = currentString;	
				}
				else if(totalAmt != null && totalAmt.length > 0 && totalAmt[0] != null && totalAmt[0] != "" && totalAmt[0].length() >= 10)
				{
					if( (view.getId() == 9 && !currentString.contains(".")) ||
							(currentString.contains(".") && (totalAmt.length > 1) && (totalAmt[1] == null || (totalAmt[1] != null && totalAmt[1].length() < 2)))||
							(currentString.contains(".")  && (totalAmt.length == 1)))
					{
						amountString = currentString + ((Button) view).getText().toString();	
					}
					else{
						amountString = currentString;
					}
				}
				else {
					amountString = currentString + ((Button) view).getText().toString();
				}
			}

			// On Touching delete i.e view id=11
			else if(!currentString.equalsIgnoreCase("0.00") && currentString.length() != 0 && !isFirstTouch)
			{
				if(currentString.length() > 0)
				{
					amountString = (String) currentString.subSequence(0, currentString.length()-1);
				}
			}
			else{
				// When there is no data in the amount i.e "0.00" and if someone presses Delete =>  Output will contain the amount as "0.00"
				amountString = "0.00";
				if(AmountFragmentQuickPadAdapter.quickButtonTouchedFirst){
					AmountFragmentQuickPadAdapter.quickButtonTouchedFirst = false;
				}
				if(isNumPadTouched){
					isNumPadTouched = false;
				}
			}

			/*To disable done button*/
			if(amountString != null && amountString != "" && amountString.length() > 0)
			{	
				if(amountString.equalsIgnoreCase("0.00"))
				{
					
					amountString = "0.00";
					mDoneButton.setEnabled(false);
				}
				else
				{
					if(amountString.equals("."))
					{
						amountString =  "0.";
					}

					// A string that is not a number, for example one that is only "." or empty,
					// would throw NumberFormatException here; "." is turned into "0." beforehand
					// to avoid this.
					float checkEmpty = Float.parseFloat(amountString);
					// Done is enabled only for a strictly positive amount, so "0." and "0.0" keep
					// it disabled.
					if(amountString.length() > 0 && checkEmpty > 0)
					{
						
						mDoneButton.setEnabled(true);
					}
					else
					{
						
						mDoneButton.setEnabled(false);
					}
				}
			}
			else
			{
				amountString = "0.00";
				
				mDoneButton.setEnabled(false);
			}
			
			// The grouping commas are added again after any left over from the input are removed.
			mTextView.setText(dollarSymbol + Utilities.generateCommaSeparatedString(amountString.replaceAll("[,]", "")));

		}
	};
	
	/**
	 * Get the output of AmountAdapter 
	 * @return Returns the amount entered as string
	 */
	public String getOutput() {
		String amountText = null;
		if (mTextView != null) {
			amountText = mTextView.getText().toString();
			if(amountText.contains(mContext.getString(R.string.dollar_amount_prefix)))
			{
				amountText = amountText.replaceAll("[$,]", "");
			}
			// Parse the decimal number with 2 digits in fraction
			Double parsedOutput = Double.parseDouble(amountText);
			DecimalFormat numberFormatter = new DecimalFormat("0.00");
			numberFormatter.setMaximumFractionDigits(2);
			amountText = numberFormatter.format(parsedOutput);
		}
		// The next key press starts a new entry
		isFirstTouch = true;
		return amountText;
	}
	
	/**
	 * Used for releasing held resources by this adapter to garbage collector so
	 *  that it can be reclaimed in low memory condition.
	 */
	public void release() {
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
		Button sButton;
		
	}
	
	/*To check if the last digit is zero*/
	public boolean checkIfLastDigitIsZero(String checkDigits)
	{
		// Assumes the string is non-empty; for example "1.50" gives true.
		return (checkDigits != null && checkDigits.contains(".")) &&
				(checkDigits != null && checkDigits.charAt(checkDigits.length()-1) == '0');
	}
	public boolean checkIfLast2DigitsAreZero(String checkDigits)
	{
		// The string needs at least two characters; for example "1.00" gives true.
		return (checkDigits != null && checkDigits.contains(".")) &&
				(checkDigits != null && checkDigits.charAt(checkDigits.length()-1) == '0') &&
				(checkDigits.charAt(checkDigits.length()-2) == '0');
	}
	// True until the number pad is touched for a new entry
	private boolean isFirstTouch = true;
	
}
