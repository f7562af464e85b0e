package com.dralevan.MobileBanking.pop;

/**
 * The interface Pop money add contact fragment listener.
 */
public interface POPMoneyAddContactFragmentListener {


    /**
     * On pop add contact click.
     */
    void onPopAddContact();


    /**
     * Load add contact.
     */
    void loadAddContact();

    /**
     * Select phone contact.
     */
    void selectPhoneContact();
}
