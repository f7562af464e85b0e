/*
 * Lists the selected contact's non-suspended email addresses for choosing a notes email, and
 * passes the tapped address to the activity's item selection listener. onAttach copies the host's
 * current notes email and the selected contact's email token list. onCreateView then builds the
 * list from them, which relies on attach having run first. When shown again, the fragment records
 * index 31 as current and refreshes the menu. Each time it resumes, it sends a page-name event
 * through SiteCatalyst.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopNotesEmailSelectionAdapter;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.POPEmailContacts;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.Iterator;

public class PopMoneyNotesEmailSelectFragment extends Fragment {

	private ListView emailListView;
	/**
	 * Copied from the activity on attach; nothing in this class changes it after a tap.
	 */
	private String selectedEmail;
	/**
	 * Stays null when no contact is selected or the contact has no token list, and then the list
	 * gets no adapter.
	 */
	private ArrayList<POPEmailContacts> mEmailAddress;
	private PopMoneyActivity popMoneyActivity;

	public ListView getEmailListView() {
		return emailListView;
	}

	public void setEmailListView(ListView emailListView) {
		this.emailListView = emailListView;
	}

	public String getSelectedEmail() {
		return selectedEmail;
	}

	public void setSelectedEmail(String selectedEmail) {
		this.selectedEmail = selectedEmail;
	}

	public ArrayList<POPEmailContacts> getmEmailAddress() {
		return mEmailAddress;
	}

	public void setmEmailAddress(ArrayList<POPEmailContacts> mEmailAddress) {
		this.mEmailAddress = mEmailAddress;
	}

	public PopMoneyNotesEmailSelectFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout root's parameters are resolved without the
		// container.
		View view = inflater.inflate(R.layout.pop_2fa_select_phone_layout,
				null);
		emailListView = (ListView) view.findViewById(R.id.phone_listView);
		// Runs inside onCreateView and depends on onAttach having already stored the activity and
		// the email list.
		setupEmailListView();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setPopMoneyActivity((PopMoneyActivity)activity);
		// The activity's selected notes email is read here and read again from the activity when
		// the adapter is built.
		setSelectedEmail(((PopMoneyActivity)activity).getSelectedNotesEmail());
		POPContacts popContact = ((PopMoneyActivity)activity).getSelectedContact();
		if (popContact != null && popContact.getEmailTokenList() != null) {
			setmEmailAddress(popContact.getEmailTokenList());
		}

	}

	/*
	 * Updating the index for current fragment.
	 */@Override
	 public void onHiddenChanged(boolean hidden) {				 
		 // Only the change to visible matters, and popMoneyActivity is null until onAttach. The
		 // value 31 is the index the activity records for this screen before it rebuilds the menu.
		 if (!hidden&&popMoneyActivity!=null) {
			 popMoneyActivity.setCurrentFragmentIndex(31);
			 popMoneyActivity.supportInvalidateOptionsMenu();
			 }		
		 super.onHiddenChanged(hidden); }

	/**
	 * Keeps the original order and drops suspended entries. For example, [a active, b suspended, c
	 * active] gives [a, c]. Returns an empty list, never null, when no email list was set.
	 */
	private ArrayList<String> extractNonSuspendedEmail() {
		ArrayList<String> emails = new ArrayList<String>();
		if (getmEmailAddress() != null) {
			Iterator<POPEmailContacts> em = getmEmailAddress().iterator();
			while (em.hasNext()) {
				POPEmailContacts email = em.next();
				if (!email.isSuspended()) {
					emails.add(email.getEmailAddress());
				}
			}
		}
		return emails;
	}

	private void setupEmailListView() {
		// An empty filtered list leaves the ListView with no adapter and no click listener, so
		// nothing can be selected. The filter runs twice, once for this check and once for the
		// adapter.
		if (extractNonSuspendedEmail().size() > 0) {
			PopNotesEmailSelectionAdapter itemsAdapter = new PopNotesEmailSelectionAdapter(
					popMoneyActivity, extractNonSuspendedEmail(),popMoneyActivity.getSelectedNotesEmail());
			getEmailListView().setAdapter(itemsAdapter);
			getEmailListView().setOnItemClickListener(
					new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The value passed on is the adapter's item at the tapped position,
							// cast to String.
							Log.d("Ally", "selected email"
									+ (String) parent.getItemAtPosition(position));
							popMoneyActivity.popMoneyFragmentItemSelectionListener
							.onNotesEmailSelected((String) parent
									.getItemAtPosition(position));
						}
					});

		}
	}

	public PopMoneyActivity getPopMoneyActivity() {
		return popMoneyActivity;
	}

	public void setPopMoneyActivity(PopMoneyActivity popMoneyActivity) {
		this.popMoneyActivity = popMoneyActivity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sends the page-name event on every resume, including when the user returns to this
		// screen.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_recipient_message), 
				getString(R.string.sitesection_popmoney), 
				getString(R.string.subchannel_send_money));
	}

}
