/*
 * Shows a list of beneficiary names. newInstance stores the array in the fragment arguments under
 * NAMES_ARRAY and onCreate reads it back. onViewCreated then hands it to a BeneficiaryAdapter in a
 * vertical list with dividers and records an analytics state. The options menu is emptied while
 * this fragment shows, and onDestroy drops the adapter and the array.
 */
package com.dralevan.MobileBanking.accounts.manage.beneficiary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.design.ui.base.BaseFragment;

import app.assets.NavigationHelper;

import app.tracking2.AnalyticsTracker;

public class BeneficiaryFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private String[] names;

    public static BeneficiaryFragment newInstance(String[] names) {
        BeneficiaryFragment fragment = new BeneficiaryFragment();
        // Arguments are restored when the system re-creates the fragment, unlike constructor
        // parameters, so the names travel this way.
        Bundle arguments = new Bundle();
        arguments.putStringArray("NAMES_ARRAY", names);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationHelper.setupNavigation(getActivity());
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // The key must match the one newInstance writes.
            names = getArguments().getStringArray("NAMES_ARRAY");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // setHasOptionsMenu(true) in onCreate makes the system call this. Clearing the menu
        // removes any items the host or other fragments added.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_details, container, false);
    }

    @Override
    public void onDestroy() {
        if (recyclerView != null) {
            // Detaching the adapter releases its hold on the names array along with the list.
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        names = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.list_account_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        // names was already set in onCreate, which runs before this callback.
        recyclerView.setAdapter(new BeneficiaryAdapter(names));
        AnalyticsTracker.getInstance().trackState("Beneficiaries",
                "Accounts", null);
    }


    @Override
    public String getTitle() {
        return getString(R.string.account_beneficaries);
    }
}
