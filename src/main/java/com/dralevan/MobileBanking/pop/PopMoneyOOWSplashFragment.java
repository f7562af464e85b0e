/*
 * Shows the start screen of the out-of-wallet identity check. Start hands control to the
 * activity's listener through onOOWStart, and Cancel asks the activity to show its cancel alert.
 * onAttach stores the activity and its listener, which the button handlers and onHiddenChanged
 * then use.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.listeners.PopMoneyFragmentItemSelectionListener;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class PopMoneyOOWSplashFragment extends Fragment {

	private PopMoneyActivity popMoneyActivity;
	private PopMoneyFragmentItemSelectionListener popMoneyFragmentItemSelectionListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pop_oow_landing_layout, null);
		Button startBtn = (Button) view.findViewById(R.id.pop_oow_splash_start);

		startBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reads the listener through its getter at click time, so a value set with
				// setPopMoneyFragmentItemSelectionListener after attach is the one used.
				getPopMoneyFragmentItemSelectionListener().onOOWStart();
			}
		});

		Button cancelButton = (Button) view
				.findViewById(R.id.pop_oow_splash_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popMoneyActivity.showOOWCancelAlert();

			}
		});

		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Only when the fragment becomes visible does it report index 15 to the activity and
		// rebuild the options menu. Before attach the activity field is null and the step is
		// skipped.
		if (!hidden) {
			if (popMoneyActivity != null) {
				popMoneyActivity
						.setCurrentFragmentIndex(15);
				popMoneyActivity.supportInvalidateOptionsMenu();
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		popMoneyActivity = (PopMoneyActivity) activity;
		// The listener is copied from the activity's public field at attach time, so the activity
		// must have set it by then.
		setPopMoneyFragmentItemSelectionListener(popMoneyActivity.popMoneyFragmentItemSelectionListener);

	}

	/**
	 * @return the popMoneyActivity
	 */
	public PopMoneyActivity getPopMoneyActivity() {
		return popMoneyActivity;
	}

	/**
	 * @param popMoneyActivity
	 *            the popMoneyActivity to set
	 */
	public void setPopMoneyActivity(PopMoneyActivity popMoneyActivity) {
		this.popMoneyActivity = popMoneyActivity;
	}

	/**
	 * @return the popMoneyFragmentItemSelectionListener
	 */
	public PopMoneyFragmentItemSelectionListener getPopMoneyFragmentItemSelectionListener() {
		return popMoneyFragmentItemSelectionListener;
	}

	/**
	 * @param popMoneyFragmentItemSelectionListener
	 *            the popMoneyFragmentItemSelectionListener to set
	 */
	public void setPopMoneyFragmentItemSelectionListener(
			PopMoneyFragmentItemSelectionListener popMoneyFragmentItemSelectionListener) {
		this.popMoneyFragmentItemSelectionListener = popMoneyFragmentItemSelectionListener;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Sends the identity startup page name to the SiteCatalyst tracker on each resume.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				getString(R.string.pagename_identity_startup),
				getString(R.string.sitesection_popmoney),
				getString(R.string.subchannel_oow));
	}

}
