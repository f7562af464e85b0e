/*
 * Shows recurring payment items in an expandable list whose groups always stay open, with up to
 * two groups. onAttach pulls both item lists from the host BillPayActivity. onCreate then pairs
 * each list with a header passed to newInstance. onCreateView builds the adapter from those groups
 * and expands every group. onDestroy puts back the earlier action bar title, or resets it when
 * none was given.
 */
package app.billpay.notes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import app.bank.data.RecurringPaymentInfo;
import billpay.GroupedAccountsAdapter2;
import app.di10.ActionBarHost;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.BillPayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Displays the accounts in expandable groups.
 */
public class DisplayAccountsFragment extends Fragment {

    /**
     * Set in onAttach and used to set the title in onCreate and to restore it in onDestroy.
     */
    private ActionBarHost listener = null;
    /**
     * Maps each header in groupHeaders to its list; groupHeaders keeps the display order.
     */
    private HashMap<String, ArrayList<RecurringPaymentInfo>> groupedAccounts;
    private List<String> groupHeaders;
    private ArrayList<RecurringPaymentInfo> accounts;
    private ArrayList<RecurringPaymentInfo> otherAccounts;
    /**
     * Taken from the optional "previoustitle" argument; null makes onDestroy reset the title
     * instead.
     */
    private String previousTitle = null;

    /**
     * Creates a new instance of the DisplayAccountsFragment.
     *
     * @param title         The title to display in the ActionBar.
     * @param groupHeaders  A list of headers used to group the accounts.
     * @param previousTitle The title to restore when this fragment is destroyed, or null.
     * @return The new instance of the DisplayAccountsFragment
     */
    public static DisplayAccountsFragment newInstance(String title, String[] groupHeaders, String previousTitle) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("groupHeader", groupHeaders);
        // The key is added only when a title is given, so onCreate's containsKey check tells the
        // two cases apart.
        if (previousTitle != null) {
            args.putString("previoustitle", previousTitle);
        }
        DisplayAccountsFragment fragment = new DisplayAccountsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, an ActionBarHost and a BillPayActivity, or one of these
        // casts throws ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        listener = (ActionBarHost) context;

        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Read here because onAttach runs before onCreate, which groups these lists.
        accounts = ((BillPayActivity) context).getAmountLimitItems();
        otherAccounts = ((BillPayActivity) context).getPaymentLimitItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseActivity activity = (BaseActivity) getActivity();

        String title = "";
        // Both the next header to use and the position in groupHeaders. Example: if accounts is
        // empty and otherAccounts is set, otherAccounts takes headers[0]; if both are set, they
        // take headers[0] and headers[1].
        int currentAccountIndex = 0;

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            if (bundle.containsKey("previoustitle")) {
                previousTitle = bundle.getString("previoustitle");
            }

            String[] headers = bundle.getStringArray("groupHeader");

            listener.setActionBarTitle(title);

            groupedAccounts = new HashMap<>();
            groupHeaders = new ArrayList<>();

            if (accounts != null && accounts.size() > 0) {
                groupHeaders.add(headers[currentAccountIndex]);
                // groupHeaders.get(currentAccountIndex) equals the header just added, since the
                // two indexes move together.
                groupedAccounts.put(groupHeaders.get(currentAccountIndex), accounts);
                currentAccountIndex++;
            }

            // Only null is checked here, so an empty otherAccounts still gets a group with its
            // header.
            if (otherAccounts != null) {
                groupHeaders.add(headers[currentAccountIndex]);
                groupedAccounts.put(groupHeaders.get(currentAccountIndex), otherAccounts);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_display_accounts, container, false);

        ExpandableListView exp = (ExpandableListView) v.findViewById(R.id.transfer_list_view_all_accounts);

        // Consume group clicks so the groups stay expanded.
        exp.setOnGroupClickListener((parent, v1, groupPosition, id) -> true);

        exp.setCacheColorHint(0);
        exp.setGroupIndicator(null);
        exp.setScrollingCacheEnabled(false);
        exp.setSmoothScrollbarEnabled(true);
        GroupedAccountsAdapter2 adapter = new GroupedAccountsAdapter2(getActivity(), groupHeaders, groupedAccounts);
        exp.setAdapter(adapter);

        // Groups are expanded after the adapter is set, since expandGroup works on the adapter's
        // groups.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            exp.expandGroup(i);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (previousTitle != null) {
            listener.setActionBarTitle(previousTitle);
        } else {
            listener.resetActionBarTitle();
        }
    }
}
