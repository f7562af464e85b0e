/*
 * A Fragment that lists the activity's contacts next to a '#' and A–Z side bar for jumping to a
 * section. onActivityCreated caches the host activity. Each onResume then looks up the views,
 * builds the filtered list through initListViewData (which also wires up the side bar), and shows
 * either an empty message or the list. A one-time "deleted" notice is driven by flags on the
 * activity, which onResume clears after showing it. The listener set through
 * setPopMoneyContactListFragment is passed to the list adapter, so set it before the fragment
 * resumes.
 */
package com.dralevan.MobileBanking.pop;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopContactsSideBarAdapter;
import com.dralevan.MobileBanking.pop.adapters.PopMoneyContactListAdapter;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.List;

public class PopMoneyContactListFragment extends Fragment {

	public static final String LOG_TAG = "Ally:POP_MONEY_CONTACT_LIST_FRAGMENT";

	private PopContactsSideBarAdapter popContactsSideBarAdapter;
	private PopMoneyActivity popActivity;
	private ArrayList<POPContacts> stringList;
	private ListView contactsListView;
	private ListView sideBarListView;
	/**
	 * Package-private, and also exposed through a getter and setter. It is replaced on every
	 * resume that has contacts.
	 */
	PopMoneyContactListAdapter mPopMoneyContactListAdapter;
	private POPManager mPOPManager;
	private PopMoneyFragmentListener mPopMoneyFragmentListener = null;

	public PopMoneyContactListAdapter getmPopMoneyContactListAdapter() {
		return mPopMoneyContactListAdapter;
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		if (!hidden && popActivity != null)
		{
			// When the fragment is shown again, it reports its index to the activity and rebuilds
			// the options menu.
			popActivity.setCurrentFragmentIndex(0);
			popActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	public void setmPopMoneyContactListAdapter(
			PopMoneyContactListAdapter mPopMoneyContactListAdapter) {
		this.mPopMoneyContactListAdapter = mPopMoneyContactListAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.v(LOG_TAG, this.getClass().getName() + " : onCreateView START" );
		View view = inflater.inflate(R.layout.pop_money_show_contact_list,
				container, false);
		Log.v(LOG_TAG, this.getClass().getName() + " : onCreateView END" );
		// Sends an analytics page view each time the view is created.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.CONTACTS, SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.NONE);
		return view;
	}

	@Override
	public void onResume() {
		View view = getView();
		
		// The list views must be found before initListViewData runs, because that method binds the
		// side bar and captures contactsListView.
		contactsListView = (ListView) view.findViewById(R.id.contact_listView);
		sideBarListView = (ListView) view.findViewById(R.id.contact_sideBar);
		stringList = initListViewData();
		// An empty list shows the "no contacts" text and hides the list layout. initListViewData
		// never returns null, so every other case takes the else branch.
		if (stringList != null && stringList.size() == 0) {
			Log.e(LOG_TAG, this.getClass().getName() + " : stringList is 0");
			TypefacedTextView noContactsTextView = (TypefacedTextView) view
					.findViewById(R.id.pop_no_contact_avaliable_texview);
			noContactsTextView.setVisibility(View.VISIBLE);
			view.findViewById(R.id.pop_contact_list_layout).setVisibility(View.GONE);
		} else {
			TypefacedTextView noContactsTextView = (TypefacedTextView) view
					.findViewById(R.id.pop_no_contact_avaliable_texview);
			noContactsTextView.setVisibility(View.GONE);
			view.findViewById(R.id.pop_contact_list_layout).setVisibility(View.VISIBLE);
			mPopMoneyContactListAdapter = new PopMoneyContactListAdapter(
					popActivity, stringList, mPopMoneyFragmentListener);
			contactsListView.setAdapter(mPopMoneyContactListAdapter);
			setmPopMoneyContactListAdapter(mPopMoneyContactListAdapter);
		}
		// The deletion notice shows once. The flag and name are cleared so the next resume does
		// not repeat it.
		if(popActivity.isContactDeleted() && popActivity.getDelectedContactName() != null){
			TypefacedTextView contactDeleteView = (TypefacedTextView) view.findViewById(R.id.pop_contact_deleted_texview);
			contactDeleteView.setText(popActivity.getDelectedContactName() + " is deleted successfully.");
			contactDeleteView.setVisibility(View.VISIBLE);
			popActivity.setContactDeleted(false);
			popActivity.setDelectedContactName(null);
		}
		super.onResume();
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.v(LOG_TAG, this.getClass().getName() + " : onActivityCreated START" );
		// Cached here, so onResume and initListViewData can rely on it.
		popActivity = (PopMoneyActivity) getActivity();
		super.onActivityCreated(savedInstanceState);
		Log.v(LOG_TAG, this.getClass().getName() + " : onActivityCreated END" );
	}

	public void setPopMoneyContactListFragment(
			PopMoneyFragmentListener mPopMoneyFragmentListener) {
		this.mPopMoneyFragmentListener = mPopMoneyFragmentListener;
	}

	private ArrayList<POPContacts> initListViewData() {
		ArrayList<POPContacts> stringList = new ArrayList<POPContacts>();

		// The activity's contact list is iterated directly, so it must not be null.
		List<POPContacts> popContacts = ((PopMoneyActivity)getActivity()).getPopcontact();
		for(POPContacts popcontact :popContacts){
			// Outside the contact link flow, only contacts with at least one token are listed
			if(popActivity.fromContactLink == false){
				// A contact is kept unless all three token lists are null or empty. For example, a
				// contact with only one email token is listed, and one with three empty lists is
				// dropped.
				if(!((popcontact.getAcctTokenList() == null || popcontact.getAcctTokenList().size() == 0) 
						&& (popcontact.getPhoneTokenList() == null || popcontact.getPhoneTokenList().size() == 0)
						&& (popcontact.getEmailTokenList() == null || popcontact.getEmailTokenList().size() == 0))){
					stringList.add(popcontact);
				}
			} else{
				stringList.add(popcontact);
			}
		}
		
		// The side bar has 27 entries, '#' followed by A–Z. A tapped row index picks the same
		// index here.
		final char[] charArray = { '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G',
				'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
				'U', 'V', 'W', 'X', 'Y', 'Z' };

		// The side bar adapter and its click handler are rebuilt on every resume.
		popContactsSideBarAdapter = new PopContactsSideBarAdapter(popActivity,
				charArray, contactsListView);
		sideBarListView.setAdapter(popContactsSideBarAdapter);
		sideBarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int index,
					long id) {
				Log.d("Ally", "onItemClickonItemClick");

				// The contacts list adapter must implement SectionIndexer, or this cast throws.
				// The char is widened to its int code, so tapping row 1 passes 'A' as 65.
				SectionIndexer sectionIndexter = (SectionIndexer) contactsListView
						.getAdapter();
				int position = sectionIndexter
						.getPositionForSection(charArray[index]);
				Log.d("Ally", "position " + position);
				// A position of -1 is treated as "no contact in this section", and the list does
				// not scroll.
				if (position == -1) {

					Log.d("Ally", "no Item");
				} else {
					contactsListView.setSelection(position);
				}

			}
		});
		return stringList;
	}

	/**
	 * Returns a new array with A's elements followed by B's. For example, ['#'] and ['A','B'] give
	 * ['#','A','B']. Neither array may be null.
	 */
	public static Character[] concatArray(Character[] A, Character[] B) {
		int aLen = A.length;
		int bLen = B.length;
		Character[] C = new Character[aLen + bLen];
		System.arraycopy(A, 0, C, 0, aLen);
		System.arraycopy(B, 0, C, aLen, bLen);
		return C;
	}
}
