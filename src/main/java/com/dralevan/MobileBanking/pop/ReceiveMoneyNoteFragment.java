package com.dralevan.MobileBanking.pop;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;

/**
 * Fragment that displays the message details of a particular payment.
 */
public class ReceiveMoneyNoteFragment extends Fragment {

	private static String LOG_TAG = "PopMoney-ReceiveMoneyNoteFragment";

	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	private BaseActivity mBaseActivity;

	private PopMoneyActivity popActivity;
	private String mSubject;
	private String mBody;
	private TextView mSubjectTextView;
	private TextView mBodyTextView;
	private Context mContext = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseActivity = (BaseActivity) getActivity();
		mBaseActivity.getSupportActionBar().setTitle(getResources().getString(R.string.pop_notes_title));
		// The drawer indicator is also turned off in onResume, because it can be turned back on
		// while this fragment is hidden.
		mBaseActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pop_receive_money_note, null);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mSubjectTextView = (TextView) view.findViewById(R.id.message_subject);
		mBodyTextView = (TextView) view.findViewById(R.id.message_body);


	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden && null != popActivity) {

			// Index 37 identifies this screen to the activity for building the options menu.
			popActivity.currentFragmentIndex = 37;

			popActivity.supportInvalidateOptionsMenu();

			setMessageDetails();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		popActivity = (PopMoneyActivity) this.getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();

		mBaseActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		// Text is applied on each resume and each time the fragment is shown again, so details set
		// while the fragment is hidden appear when it is shown again.
		setMessageDetails();
	}

	/**
	 * Only stores the values; they are shown on the next onResume or when the fragment is shown again.
	 */
	public void setMessageDetails(String aMessageSubject,String aMessageBody)
	{
		this.mSubject=aMessageSubject;
		this.mBody=aMessageBody;
	}

	private void setMessageDetails()
	{
		// Before any details are set, null values appear as "Subject: null" and "null".
		mSubjectTextView.setText("Subject: " +mSubject);
		mBodyTextView.setText(mBody);
	}

}
