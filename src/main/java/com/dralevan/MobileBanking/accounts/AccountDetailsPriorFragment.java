/*
 * Fragment with no view or logic, only an empty public constructor.
 */
package com.dralevan.MobileBanking.accounts;

import androidx.fragment.app.Fragment;

public class AccountDetailsPriorFragment extends Fragment {
	

	public AccountDetailsPriorFragment(){
		
	}
}
