package com.dralevan.MobileBanking.settings.invest;

import androidx.fragment.app.Fragment;

/**
 * Invest settings screen of the profile (opened by ProfileActivity and the settings home for the
 * investSettings link; the dashboard checks for it when going back).
 */
public class InvestSettingsFragment extends Fragment {
}
