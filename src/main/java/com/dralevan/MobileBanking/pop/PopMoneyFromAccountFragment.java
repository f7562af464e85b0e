/*
 * Shows the user's non-suspended pop accounts in a list and passes the tapped account to a
 * selection listener. The accounts are loaded from the pop manager in onCreate. They are bound to
 * an adapter in onActivityCreated, once the fragment's view exists, and a click looks up the
 * account in that same list by row position. The host activity is captured on attach so that, when
 * the fragment is shown again, it can mark this screen as current and refresh the options menu.
 * The listener has to be set through setListener before the user taps a row.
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
import com.dralevan.MobileBanking.pop.adapters.PopFromAccountAdapter;
import com.dralevan.MobileBanking.pop.listeners.PopMoneyFragmentItemSelectionListener;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.pop.PopAccount;

import java.util.ArrayList;

/**
 * Fragment to show the Pop Money From Account screen
 * that displays the list of pop accounts.
 */
public class PopMoneyFromAccountFragment extends Fragment {
	/**
	 * Tag for the verbose lifecycle logs below.
	 */
	private static String LOG = "PopFrom";
	/**
	 * Rows map one-to-one by position onto this list, so the adapter and the click handler must
	 * read the same list. Replacing it after setupPopAccountsListView has run does not change the
	 * adapter already built.
	 */
	private ArrayList<PopAccount> mPopAccounts;
	private PopMoneyFragmentItemSelectionListener mListener;
	private PopMoneyActivity popMoneyActivity;

	public PopMoneyFromAccountFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast assumes the host is a PopMoneyActivity; any other host throws
		// ClassCastException during attach.
		popMoneyActivity = (PopMoneyActivity) activity;
		super.onAttach(activity);

	}

	/*
	 * Updating the index for current fragment.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Only the change to visible matters, and popMoneyActivity is null until onAttach has run.
		// The value 1 is the index the activity records for this screen before it rebuilds the
		// options menu.
		if (!hidden&&popMoneyActivity!=null) {
			popMoneyActivity.setCurrentFragmentIndex(1);
			popMoneyActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	/*
	 * Creating the pop account list to be shown in the fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(LOG, getClass().getName() + " : onCreate START");
		try {
			// If the lookup throws, the exception is only printed, the size log is skipped and
			// mPopAccounts keeps its previous value.
			mPopAccounts = AppManager.getInstance().getPopManager().getNonSuspendedAccount();
			Log.d("Ally","\tthis.mPopAccounts  size"+mPopAccounts.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v(LOG, getClass().getName() + " : onCreate END");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v(LOG, getClass().getName() + " : onCreateView START");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.popmoney_fragment_from_account, container, false);
		Log.v(LOG, getClass().getName() + " : onCreateView END");
		return view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * androidx.fragment.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v(LOG, getClass().getName() + " : onActivityCreated START");

		// Called here rather than in onCreateView because it finds the list through getView(),
		// which is set only after onCreateView returns.
		setupPopAccountsListView();

		Log.v(LOG, getClass().getName() + " : onActivityCreated END");
	}

	/**
	 * Fills the account list and reports the selected account to the listener.
	 */
	public void setupPopAccountsListView() {
		PopFromAccountAdapter popAccountsAdapter= new PopFromAccountAdapter(getActivity(),
				this.mPopAccounts);
		ListView popAccountsListView = (ListView) this.getView().findViewById(R.id.listview_pop_from_accounts);
		popAccountsListView.setAdapter(popAccountsAdapter);
		popAccountsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the row index in the adapter built from mPopAccounts. For example,
				// tapping the third row passes mPopAccounts.get(2) to the listener.
				PopAccount selectedAccount = mPopAccounts.get(position);
				mListener.onFromAccountSelected(selectedAccount);
			}
		});
	}

	public interface PopFromAccountListener {
		public void fromAccountSelected(PopAccount popAccount);
	}

	public ArrayList<PopAccount> getPopAccounts() {
		return mPopAccounts;
	}

	public void setPopAccounts(ArrayList<PopAccount> popAccounts) {
		this.mPopAccounts = popAccounts;
	}

	public PopMoneyFragmentItemSelectionListener getListener() {
		return mListener;
	}

	/**
	 * This listener receives onFromAccountSelected for every tapped row.
	 */
	public void setListener(PopMoneyFragmentItemSelectionListener listener) {
		mListener = listener;
	}

}
