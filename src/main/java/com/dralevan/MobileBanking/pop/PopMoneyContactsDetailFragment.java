/*
 * A Fragment that shows the contact chosen in the activity and its detail entries. It also shows a
 * notice when any entry is not editable. onAttach captures the selected contact. onCreateView sets
 * the title and, in the contact link flow, fills the name labels. onActivityCreated fills the list
 * from the activity's detail inputs. The activity supplies the contact, the flow flag and the
 * inputs, so it must prepare them before the fragment is attached and created.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopMoneyDetailsListAdapter;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.PopMoneyDetailsListAdapterInput;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.List;

public class PopMoneyContactsDetailFragment extends Fragment {

	private PopMoneyDetailsListAdapter mPopMoneyDetailsListAdapter;
	private PopMoneyActivity popMoneyActivity;
	private ListView mListView;
	private POPContacts chooseContacts;

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden && popMoneyActivity != null) {
			// When the fragment is shown again, it reports its index to the activity and rebuilds
			// the options menu.
			popMoneyActivity.setCurrentFragmentIndex(8);
			popMoneyActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	public PopMoneyDetailsListAdapter getmPopMoneyDetailsListAdapter() {
		return mPopMoneyDetailsListAdapter;
	}

	public void setmPopMoneyDetailsListAdapter(
			PopMoneyDetailsListAdapter mPopMoneyDetailsListAdapter) {
		this.mPopMoneyDetailsListAdapter = mPopMoneyDetailsListAdapter;
	}

	public POPContacts getChooseContacts() {
		return chooseContacts;
	}

	public void setChooseContacts(POPContacts chooseContacts) {
		this.chooseContacts = chooseContacts;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// getActivity returns the activity once super.onAttach has run. The contact is captured
		// only here, so a later change to the activity's selection reaches this instance only
		// through setChooseContacts.
		popMoneyActivity = (PopMoneyActivity) getActivity();
		setChooseContacts(popMoneyActivity.getSelectedContact());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sends an analytics page view on every resume.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(popMoneyActivity, R.string.pagename_to_account, R.string.sitesection_popmoney, R.string.subchannel_send_money);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// onCreateView runs before onActivityCreated, so mListView is already set when it is
		// passed in here.
		initPopContactDeatilFragment(mListView);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.pop_money_choose_contact_list,
				container, false);

		// Outside the contact link flow, only the title changes. Inside it, chooseContacts must be
		// non-null because its names are read. A null nickname shows as empty text.
		if (popMoneyActivity.fromContactLink == false) {
			
			popMoneyActivity.setTitle("Choose Contact");
			
		} else {
			
			TextView labelContactFirstName = (TextView) view.findViewById(R.id.pop_contact_Last_name_label);
			labelContactFirstName.setVisibility(View.VISIBLE);
			labelContactFirstName.setText(chooseContacts.getLastName());
			
			TextView labelContactLastName = (TextView) view.findViewById(R.id.pop_contact_first_name_label);
			labelContactLastName.setVisibility(View.VISIBLE);
			labelContactLastName.setText(chooseContacts.getFirstName());

			TextView labelNickname = (TextView) view.findViewById(R.id.pop_contact_nickName_label);
			labelNickname.setVisibility(View.VISIBLE);
			if(chooseContacts.getNickName() == null){
				labelNickname.setText("");
			} else {
				labelNickname.setText(chooseContacts.getNickName());
			}
			
			popMoneyActivity.setTitle("View Contact");
			
		}

		mListView = (ListView) view.findViewById(R.id.pop_list_view);

		return view;
	}

	public void initPopContactDeatilFragment(ListView mListView) {
		Log.d("Ally", "initPopContactDeatilFragment start");
		// A non-empty input list gets an adapter. Otherwise the vertical split line is made
		// INVISIBLE, which keeps its layout space.
		if (((popMoneyActivity.getPopMoneyDetailsListAdapterInputs() != null) && (popMoneyActivity
				.getPopMoneyDetailsListAdapterInputs().size() != 0))) {
			mPopMoneyDetailsListAdapter = new PopMoneyDetailsListAdapter(popMoneyActivity, popMoneyActivity.getPopMoneyDetailsListAdapterInputs(), popMoneyActivity.fromContactLink);
			mListView.setAdapter(mPopMoneyDetailsListAdapter);
		} else {
			getView().findViewById(R.id.SplitLine_ver1).setVisibility(
					View.INVISIBLE);

		}
		
		// Reads the same inputs again. A null list skips the notice.
		List<PopMoneyDetailsListAdapterInput> popMoneyDetailsListAdapterInputs =  (List<PopMoneyDetailsListAdapterInput>)popMoneyActivity.getPopMoneyDetailsListAdapterInputs();
		if (popMoneyDetailsListAdapterInputs != null) {
			// Show the suspension notice once if any entry is not editable
			for(PopMoneyDetailsListAdapterInput input : popMoneyDetailsListAdapterInputs){
				if(input.getIsEditabale() == false){
					String phone = "Some of the other accounts, phone numbers or email addresses for this contact have been suspended."
						+ " Please call Acme customer service at 1-800-555-0100(HELP) to resolve this issue.";
					TypefacedTextView suspendedText = (TypefacedTextView) getView().findViewById(R.id.pop_suspend_contact_text);
					suspendedText.setVisibility(View.VISIBLE);
					// The text goes through PopUtilities.coloredPhoneText with fixed offsets.
					// LinkMovementMethod lets any clickable spans in the result respond to taps.
					suspendedText.setText(PopUtilities.coloredPhoneText(phone,136 ,156,getActivity()));
					suspendedText.setMovementMethod(LinkMovementMethod.getInstance());
					break;
				}
			}
		}

	}

	/**
	 * Returns null until onCreateView has run.
	 */
	public ListView getPopListView() {
		return mListView;
	}
}
