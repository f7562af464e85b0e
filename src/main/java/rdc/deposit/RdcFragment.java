/*
 * Fragment that hosts the deposit options list and two buttons, forwarding every user action to
 * the injected RdcController. onComponentReady injects the controller through a subcomponent built
 * with this fragment as its view. onViewCreated then wires the RecyclerView and buttons before
 * calling loadOptions, which calls back into showOptions. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package rdc.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import rdc.di.RdcComponent;
import rdc.di.RdcScreen;

import ui.binding.FragmentRdcNoEligibleAccountsBinding;

import javax.inject.Inject;

public class RdcFragment extends RdcScreen implements RdcOptionsView {

    private FragmentRdcNoEligibleAccountsBinding binding;

    private DepositOptionsAdapter adapter;

    @Inject
    RdcController controller;

    private void setupRecyclerView() {
        // Each tapped position goes straight to the controller without any mapping.
        this.adapter = new DepositOptionsAdapter(position -> onOptionClick(position));
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        this.binding.recyclerView.setAdapter(adapter);
    }

    private void bindEvents() {
        this.binding.exploreMoreButton.setOnClickListener(v -> onPrimaryClick(v));
        this.binding.callUsButton.setOnClickListener(v -> onSecondaryClick(v));
    }

    private void onPrimaryClick(View view) {
        controller.onPrimaryAction();
    }

    private void onSecondaryClick(View view) {
        controller.onSecondaryAction();
    }

    private void onOptionClick(int position) {
        controller.onOptionClick(position);
    }

    public static RdcFragment newInstance() {
        return new RdcFragment();
    }

    @Override
    protected void onComponentReady(RdcComponent component) {
        // RdcModuleProviders hands this fragment out as the RdcOptionsView, so the controller and
        // the screen reference each other.
        component.createRdcSubcomponent(new RdcModule.RdcModuleProviders(this)).inject(this);
    }

    @Override
    public void showOptions(String[] options) {
        this.adapter.setItems(options);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRdcNoEligibleAccountsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy, so any later binding access
        // would fail.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupRecyclerView();
        this.bindEvents();
        // This must come after setupRecyclerView, because showOptions writes into the adapter
        // created there.
        controller.loadOptions();
    }

}
