/*
 * Lets the user pick an ATM problem from a dialog list and send it, or tap a help number to place
 * a call. onCreateView wires the problem label to showFeedBackAlert, whose list click writes the
 * chosen text back into that label. The send button reads the label and hands it to the host
 * activity through FeedBackListener, which onActivityCreated obtains by casting the activity. Page
 * views are reported to SiteCatalyst when the view is created and on each resume.
 */
package com.dralevan.MobileBanking.atm;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.ColoredText;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtmFeedbackFragment extends Fragment {

	/**
	 * Interface that should be implemented by any activity where
	 * {@link AtmFeedbackFragment} is to be used.
	 */
	public static interface FeedBackListener {
		/**
		 * Receives the problem text exactly as shown in the label, such as one entry of the
		 * atm_problems array.
		 */
		public void sendFeedBack(String feedBack);
		/**
		 * Receives a digits-only number taken from the displayed phone text.
		 */
		public void makePhoneCall(String number);
	}

	public ArrayAdapter<String> adapter = null;

	private FeedBackListener feedBackListener = null;
	private TextView mSpinnerTextView = null;
	private TextView mTextViewPhoneCall = null;
	/**
	 * Replaced by a new dialog on every showFeedBackAlert call; the list click handler dismisses
	 * whichever dialog is stored here.
	 */
	public AlertDialog alertDialog = null;

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Log.v("Ally:ATM", "AtmFeedbackFragment : mOnClickListener() START");

			// While the label still equals the placeholder string, compared ignoring case, no
			// problem has been chosen, so a toast is shown and nothing is sent.
			if (mSpinnerTextView
					.getText()
					.toString()
					.equalsIgnoreCase(
							getString(R.string.atm_fragment_feedback_spinner_text))) {
				Toast.makeText(getActivity(), "Please select the problem",
						Toast.LENGTH_LONG).show();
			} else {
				// send the selected problem when send button is clicked
				feedBackListener.sendFeedBack((String)mSpinnerTextView.getText());
			}

			Log.v("Ally:ATM", "AtmFeedbackFragment : mOnClickListener() END");
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("Ally:ATM", "AtmFeedbackFragment : onCreateView() START");

		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.atm_fragment_feedback, null);

		mSpinnerTextView = (TextView) view
				.findViewById(R.id.atm_fragment_feedback_spinner);
		mSpinnerTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showFeedBackAlert();
			}
		});

		view.findViewById(R.id.atm_fragment_feedback_button_send)
				.setOnClickListener(mOnClickListener);

		mTextViewPhoneCall = (TextView) view
				.findViewById(R.id.atm_fragment_feedback_phone_call_number);
		String phone = "1-555-010-0100(HELP)";
		// The whole string is colored; the click handler below parses the number back out of this
		// displayed text.
		mTextViewPhoneCall.setText(ColoredText.coloredText(phone, 0,
				phone.length(), getResources()
						.getColor(R.color.allyPurple)));

		mTextViewPhoneCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String text = mTextViewPhoneCall.getText().toString();

				// Matches three, three and four digits, each pair split by any single character.
				// For "1-555-010-0100(HELP)", find() first matches "555-010-0100", which strips to
				// "5550100100", so the leading 1 is dropped.
				Pattern pattern = Pattern
						.compile("(\\d{3}).(\\d{3}).(\\d{4})");

				Matcher matcher = pattern.matcher(text);

				// When no match is found, the listener is not called.
				if (null != matcher && matcher.find()) {

					String phoneNumber = matcher.group().replaceAll("\\D", "");

					Log.v("Ally:ATM", "phoneNumber = " + phoneNumber);

					feedBackListener.makePhoneCall(phoneNumber);
				}
			}
		});

		Log.v("Ally:ATM", "AtmFeedbackFragment : onCreateView() END");

		// Sent once for each view creation, using the enum constants.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.ATM_FEEDBACK, SiteCatalyst.SITESECTION.FIND_ATM,
				SiteCatalyst.SUBCHANNEL.DETAILS);		
		

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.v("Ally:ATM", "AtmFeedbackFragment : onActivityCreated() START");

		// The host activity must implement FeedBackListener, or this cast throws
		// ClassCastException.
		feedBackListener = (FeedBackListener) getActivity();

		Log.v("Ally:ATM", "AtmFeedbackFragment : onActivityCreated() END");
	}

	public void showFeedBackAlert()
	{
		alertDialog = new AlertDialog.Builder(getActivity()).create();
		View convertView = getActivity().getLayoutInflater().inflate(
				R.layout.atm_feedback_fragment_problems_list, null);
		alertDialog.setView(convertView);

		ListView listView = (ListView) convertView
				.findViewById(R.id.atm_feedback_problems_list);

		// This local adapter shadows the public adapter field, which is not assigned here.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getActivity(),
				android.R.layout.simple_list_item_1,
				android.R.id.text1,
				getActivity().getResources().getStringArray(
						R.array.atm_problems));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view, int position,
					long id) {

				if (null != adapter
						&& null != adapter.getItem(position)) {

					String selectedFeedback = adapter
							.getItem(position);

					if (null != alertDialog) {
						alertDialog.dismiss();
					}

					// The chosen text becomes the label's value, which the send button checks
					// against the placeholder.
					mSpinnerTextView.setText(selectedFeedback);
				}
			}
		});

		alertDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page again on every resume, this time with names read from string resources.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_atm_feedback), getString(R.string.sitesection_find_atms),getString(R.string.subchannel_details));
	}
}
