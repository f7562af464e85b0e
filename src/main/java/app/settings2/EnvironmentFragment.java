/*
 * Lists selectable environment names with radio buttons. On the relaunch button it stores the
 * chosen name under the ENVIRONMENT preference and ends the app process. buildEnvironments marks
 * the entry matching EnvironmentSettings.environment as selected, onItemSelected records the
 * tapped position in selectedIndex and moves the single selection, and onSaveClick reads that
 * index back from the same adapter. Both listeners share one adapter instance created in
 * onViewCreated.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import logging.Logger;
import com.dralevan.MobileBanking.biometrics.BiometricsHelper;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import ui.binding.AppSettingsEnvBinding;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentFragment extends Fragment
{
    @Nullable
    private AppSettingsEnvBinding binding;

    /**
     * Position of the last tapped row. -1 means nothing has been tapped since the view was
     * created, even if an entry starts selected from the current setting.
     */
    private int selectedIndex = -1;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = AppSettingsEnvBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // One adapter is captured by both lambdas, so the save handler reads the same items the
        // list shows.
        EnvironmentAdapter adapter = new EnvironmentAdapter(getContext(), buildEnvironments());

        binding.relaunchButton.setOnClickListener(v -> onSaveClick(adapter, v));

        binding.listView.setAdapter( adapter );
        binding.listView.setOnItemClickListener((parent, itemView, position, id) -> onItemSelected(adapter, parent, itemView, position, id));
    }

    private List<EnvironmentItem> buildEnvironments()
    {
        // This order is the row order, and selectedIndex indexes into it.
        String[] environments = {
                "DEV_CI",
                "DEV",
                "CIT",
                "CIT_1",
                "CIT_1_INT",
                "CIT_2",
                "CIT_2_INT",
                "CIT_3",
                "CIT_3_INT",
                "QA1",
                "QA2",
                "QA1_CI",
                "QA2_CI",
                "QA3",
                "QA3_CI",
                "QA_FIX",
                "QA_FIX_CI",
                "PROD",
                "PROD_INT",
                "PRODA_INT",
                "PRODB_INT",
                "PRODC_INT",
                "PRODD_INT",
                "PRODY_INT",
                "PRODZ_INT",
                "PRODA_Pilot",
                "PRODB_Pilot",
                "PRODC_Pilot",
                "PRODD_Pilot",
                "PRODY_Pilot",
                "PRODZ_Pilot",
                "DEV_INVEST",
                "CAP",
                "CAP_CI",
                "PSP",
                "PSP_INT",
                "PSPA_INT",
                "PSPB_INT",
                "PSPC_INT",
                "PSPD_INT",
                "PSPY_INT",
                "PSPZ_INT",
                "PSPA_Pilot",
                "PSPB_Pilot",
                "PSPC_Pilot",
                "PSPD_Pilot",
                "PSPY_Pilot",
                "PSPZ_Pilot"
        };

        List<EnvironmentItem> environmentItems = new ArrayList<>();

        for (String environment : environments) {
            EnvironmentItem environmentItem = new EnvironmentItem(environment);
            // The match ignores case, and a null current setting never matches, which leaves every
            // radio button unchecked.
            if(environment.equalsIgnoreCase(EnvironmentSettings.environment)) {
                environmentItem.setSelected(true);
            }
            environmentItems.add( environmentItem );
        }
        return environmentItems;
    }

    @SuppressLint("ApplySharedPref")
    private void onSaveClick (@NonNull EnvironmentAdapter adapter, View view)
    {
        // Pressing save with no tap since the view opened only shows a hint and writes nothing.
        if (selectedIndex == -1)
        {
            Toast.makeText(
                    getContext(),
                    "No changes made. To close the dialog, please press the device back button.",
                    Toast.LENGTH_SHORT
            )
                 .show();
            return;
        }

        EnvironmentItem item = adapter.getItem(selectedIndex);
        String newVal = item.getName();
        String oldVal = EnvironmentSettings.environment;
        // Choosing the value already in effect, in any letter case, writes nothing. A null current
        // value skips this check, so any tapped entry is saved.
        if (oldVal != null && oldVal.equalsIgnoreCase(newVal))
        {
            Toast.makeText(
                    getContext(),
                    "No changes made. To close the dialog, please press the device back button.",
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        SharedPreferences preferences = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ENVIRONMENT", newVal);
        // commit writes synchronously, unlike apply, so the value is stored before the process is
        // killed below. The SuppressLint on this method silences the lint warning about using
        // commit.
        editor.commit();

        BiometricsHelper biometricsHelper = new BiometricsHelper();
        // clearFingerprintSettings and clearPasscodeSettings both run after the new value is
        // written and before the process ends.
        biometricsHelper.clearFingerprintSettings();
        biometricsHelper.clearPasscodeSettings();

        // Kill the process.
        Logger.error("EnvironmentFragment", "EnvironmentSelectorDialog: Exit the app");
        // killProcess ends this app's own process at once, so nothing after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void onItemSelected (EnvironmentAdapter adapter, AdapterView<?> parent, View view, int position, long id)
    {
        // Stored before the loop, so a later save uses the row the user tapped.
        selectedIndex = position;
        // select logic
        for (int i = 0; i < adapter.getCount(); i++)
        {
            // Every item is visited, so exactly one ends up selected. This clears any earlier
            // choice, including the one set from the current environment.
            if (i == position)
            {
                adapter.getItem(i).setSelected(true);
            }
            else
            {
                adapter.getItem(i).setSelected(false);
            }
        }
        // Without this call the ListView keeps drawing the old radio states, because visible rows
        // are not rebound until the data changes.
        adapter.notifyDataSetChanged();
    }
}
