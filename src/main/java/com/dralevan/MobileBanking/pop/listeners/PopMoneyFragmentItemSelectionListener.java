package com.dralevan.MobileBanking.pop.listeners;

import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopContinueTransferReqObj;

/**
 * <p>This interface defines the methods that need to be implemented 
 *  by the containing activity of the fragment.</p>
 *
 */
public interface PopMoneyFragmentItemSelectionListener {
	
	/**
	 * Start OOW flow
	 */
	void onOOWStart();
	
	/**
	 * Submit Payment
	 */
	void onSubmitPayment();
	
	/**
	 * On Mobile Phone Selected
	 * @param phone
	 */
	void on2faPhoneSelectedSelected(String phone);
	
	/**
	 * On Mobile Chevron Selection
	 */
	void on2faChevronSelected();
	
	/**
	 * On Email Selection from the notes
	 * @param email
	 */
	void onNotesEmailSelected(String email);
	
	/**
	 * On Email Chevron Selection
	 */
	void onNotesEmailChevronSelected();
	
	/**
	 * OnsubmitPaymentCompleteFrom2FA
	 * @param passcode
	 */
	void onSubmitPaymentFrom2FA(String passcode);
	
	/**
	 * On Submit Payment Selected from OOW
	 */
	void onOOWSubmit(PopContinueTransferReqObj popContinueTransferReqObj,boolean mIsRememberDeviceChecked);
	
	/**
	 * On From Account Selected
	 * @param account
	 */
	void onFromAccountSelected(PopAccount account);
	
	/**
	 * On Amount Selected
	 * @param amount
	 */
	void onAmountSelected(String amount);
	
	/**
	 * On notes Selected
	 * @param notes
	 * @param email
	 * @param phone
	 */
	void onNoteSelected(String notes, String email,String phone);
}
