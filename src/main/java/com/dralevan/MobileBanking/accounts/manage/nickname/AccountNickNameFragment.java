/*
 * Lets the user rename an account. The account is looked up by the id in the fragment's arguments,
 * the field is filled with its nickname, and Save sends the typed text through the injected
 * PatchInteractor with this fragment as the callback. On success the local account takes the new
 * nickname, the account lists are loaded again and the screen closes. On failure the error is
 * shown and the screen stays open for another try.
 */
package com.dralevan.MobileBanking.accounts.manage.nickname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import javax.inject.Inject;

import accounts.model.AccountDetail;
import app.bank.data.ServiceError;
import app.di8.AppComponent;
import app.request.PatchInteractor;
import app.request.UpdateCallback;

/**
 * Account nickname screen, injected through the app component: shows the account's nickname and
 * sends a new one to the bank through PatchInteractor; the bank's refusal is shown as its error.
 */
public class AccountNickNameFragment extends BaseFragment2 implements UpdateCallback {

    @Inject
    public PatchInteractor patchInteractor;

    private Account2 account;
    private EditText nickname;

    @Override
    public void onAttach(Context context) {
        AppComponent component = AllyBankApplication.getComponent();
        // Injection runs before super.onAttach, so patchInteractor is set for every later
        // lifecycle step; without an application component the screen cannot work, so it fails at
        // once.
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = AccountsManager.getInstance().findAccountByGuid(requireArguments().getString(AccountNickNameActivity.EXTRA_ACCOUNT_ID));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_nickname, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nickname = view.findViewById(R.id.account_nickname_input);
        ((TextView) view.findViewById(R.id.account_nickname_account)).setText(account.getDisplayName());
        // Only on first creation: after recreation the EditText restores what the user had typed,
        // and the stored nickname must not overwrite it.
        if (savedInstanceState == null) {
            nickname.setText(account.getAccountNickname());
        }
        view.findViewById(R.id.account_nickname_save).setOnClickListener(v -> save());
    }

    private void save() {
        hideKeyboard(nickname);
        showProgressDialog();
        patchInteractor.patch(this, account.getAccountId(), nickname.getText().toString());
    }

    /** The bank took the nickname: the account shows it, and the account lists are loaded again. */
    @Override
    public void onSuccess(AccountDetail result) {
        dismissProgressDialog();
        // The text is read again when the answer arrives and stored on the account object found
        // through AccountsManager before the lists are asked to reload.
        account.setAccountNickname(nickname.getText().toString());
        AccountsManager.getInstance().refresh(false);
        requireActivity().finish();
    }

    @Override
    public void onError(ServiceError error) {
        dismissProgressDialog();
        showError(error);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.account_nickname);
    }
}
