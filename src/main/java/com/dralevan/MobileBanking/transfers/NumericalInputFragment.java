/*
 * Collects a numeric value from an on-screen keypad and hands it to the host activity.
 * onCreateView builds a grid keypad whose adapter is given the amount text view. The Done button
 * reads the adapter's output, strips leading zeros and checks the number. A valid value goes to
 * the listener captured in onAttach; any other value brings up an error dialog.
 */
package com.dralevan.MobileBanking.transfers;

import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.transfers.adapters.NumericalInputAdapter;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;

public class NumericalInputFragment extends Fragment {
	private static String	LOG_TAG					= NumericalInputFragment.class
															.getSimpleName();
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	private GridView			mGridView				= null;
	private TextView			mTextView				= null;
	private NumericalInputAdapter				mInputAdapter			= null;
	private com.dralevan.MobileBanking.transfers.listeners.TransferItemListener	mInputListener;
	private ParentActivityListener	mParentActivityListener	= null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View inflatedNumericalView = inflater.inflate(
				R.layout.numerical_input, container, false);
		mGridView = (GridView) inflatedNumericalView
				.findViewById(R.id.app_amount_grid_number_pad);
		mTextView = (TextView) inflatedNumericalView
				.findViewById(R.id.app_amount_text_view_amount);

		// If the view is recreated on this instance, the previous adapter is released before a new
		// one replaces it.
		if (mInputAdapter != null) {
			mInputAdapter.release();
			mInputAdapter = null;
		}

		inflatedNumericalView.findViewById(
				R.id.app_deposit_prepare_button_done).setOnClickListener(
				mOnClickListener);

		// The host activity is cast to TransferActivity here, so this fragment can only live in
		// that activity.
		mInputAdapter = new NumericalInputAdapter(
				(TransferActivity) getActivity(), mTextView);

		mGridView.setAdapter(mInputAdapter);

		return inflatedNumericalView;

	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement both interfaces. On a mismatch the exception is only logged,
			// and the listener fields stay unset.
			mInputListener = (com.dralevan.MobileBanking.transfers.listeners.TransferItemListener) activity;
			mParentActivityListener = (ParentActivityListener) activity;
			mParentActivityListener.setScreenTitle(getString(R.string.transfer_Number_title));
		} catch (ClassCastException e) {
			LOGGER.e(getString(R.string.interfaceError));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String output = null;
			if (mInputAdapter != null) {			
				// Leading zeros are removed before the value is checked, so "0007" becomes "7" and
				// "000" becomes an empty string.
				output = mInputAdapter.getOutput().replaceAll("^0*","");
			}
			
			// Only values of 2 or more pass. For example, "0005" becomes "5" and is sent on.
			// "0001" becomes "1" and is rejected, and "000" becomes empty and is rejected.
			if (output != null && !output.isEmpty() && Integer.parseInt(output) > 1) {
				mInputListener.onInputEntered(output);
			} else {
				AppManager.displayInformationDialog(
						getString(R.string.transfer_end_number_error),
						getString(R.string.transfer_end_number_errorMessage),
						null, false, getActivity());
			}
		}

	};

}
