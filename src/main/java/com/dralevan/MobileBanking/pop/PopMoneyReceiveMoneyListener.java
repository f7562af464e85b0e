/*
 * Declares the callbacks the receive-money screens use to ask their host to switch fragments, pick
 * a deposit account, add a mobile number, receive pending payments and run the code-based
 * two-factor steps.
 */
package com.dralevan.MobileBanking.pop;

import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopPendingPayment;

import java.util.ArrayList;

public interface PopMoneyReceiveMoneyListener {
	
	public void loadReceiveMoneyFragment();
	public void loadReceiveMoneySinglePaymentFragment(int position);
	public void loadAmountFragment();
	public void loadReceiveMoneyConfirmationScreenFragment();
	public void loadReceiveMoneySendCodeFragment();
	public void loadReceiveMoneyNoteFragment(String isActive, String requestToken);
	public void showmPopMoneySupportedCarriersFragment();
	/**
	 * Takes the chosen pending payments together with the deposit account, plus an isOOW flag
	 * passed through to the implementer.
	 */
	public void receivePayment(ArrayList<PopPendingPayment> mSelectedPayments, PopAccount popAccount, boolean isOOW);
	public void addMobile(String mobileNumber);
	public void depositAnotherPayment();
	public void selectDepositAccount(PopAccount fromPopAccount);
	public void loadReSendCode();
	public void gotoSubmitPage(boolean refresh);
	public void submitOTPCode2FA(String code);
	public void sendOTPCCode2FAText();
	public void sendOTPCCode2FAVoice();
	public void sendOTPCCode2FA();
	public void load2FAFragment(PopPendingPayment currentPopPendingPayment);
	
}
