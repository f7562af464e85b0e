/*
 * Holds one shared copy of the customer's profile data (a customer, phone and settings objects and
 * a loaded flag) and derives display values from it. A BehaviorSubject publishes each change of
 * customer to subscribers: either the current customer, or the lock object when there is none.
 * Helpers pick the residence or mailing address and the day email out of a customer's lists, and
 * format an address as text, adding the country only for non-US addresses.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import app.account.support.StringUtils;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import customer.Customer;
import customer.EmailAddress;
import customer.OccupationsResponse;
import customer.PostalAddress;
import customer.StatesResponse;

public class CustomerInfoManager {

    /**
     * The single shared instance, created on the first call to getInstance.
     */
    private static CustomerInfoManager instance;
    private boolean loaded;
    private final Object lock = new Object();
    /**
     * Starts with the lock object, so a new subscriber receives a value at once even before any
     * customer is set; the lock object stands for no customer.
     */
    public BehaviorSubject<Object> updates = BehaviorSubject.createDefault(lock);

    /**
     * Checks for null both before and inside the class lock, so only calls that find no instance
     * synchronize, and a thread that waited on the lock does not create a second one.
     */
    public static CustomerInfoManager getInstance() {
        if (instance == null) {
            synchronized (CustomerInfoManager.class) {
                if (instance == null) {
                    instance = new CustomerInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the customer and phone data and sends the lock object to subscribers; settings and the
     * loaded flag keep their values.
     */
    public void clear() {
        this.customer = null;
        this.phone = null;
        updates.onNext(lock);
    }

    //-------------------------------------------------
    // Format the postal address
    //-------------------------------------------------
    public String formatAddress(PostalAddress address) {
        // Example: line1 "1 Main St", a blank line2, city "Springfield", state "IL", zip "62701"
        // and country "US" give "1 Main St", a line break, then "Springfield, IL 62701". With
        // country "CA" the result ends in " CA". A null address gives an empty string.
        StringBuilder addressString = new StringBuilder();

        if (address != null) {
            addressString.append(StringUtils.isBlank(address.getLine1()) ? "" : address.getLine1() + "\n");
            addressString.append(StringUtils.isBlank(address.getLine2()) ? "" : address.getLine2() + "\n");
            addressString.append(StringUtils.isBlank(address.getCity()) ? "" : address.getCity() + ", ");
            addressString.append(StringUtils.isBlank(address.getState()) ? "" : address.getState() + " ");
            addressString.append(StringUtils.isBlank(address.getZip()) ? "" : address.getZip());
            if (isForeignAddress(address)) {
                addressString.append(!StringUtils.isBlank(address.getCountry()) ? " " + address.getCountry() : "");
            }
        }

        return addressString.toString();
    }

    //-------------------------------------------------
    // Helpers
    //-------------------------------------------------
    private Customer customer;
    private StatesResponse phone;
    public Customer getCustomerInfo() { return customer; }

    /**
     * Returns the first non-null address whose type equals "Residence" in any case, or null when
     * the customer, its list or a match is missing.
     */
    public PostalAddress getResidenceAddress(Customer customer) {
        if (customer != null && customer.getPostAddresses()!=null && customer.getPostAddresses().size()>0) {
            for(PostalAddress address: customer.getPostAddresses()) {
                if(address != null && !StringUtils.isBlank(address.getAddressType()) && address.getAddressType().equalsIgnoreCase("Residence"))
                    return address;
            }
        }

        return null;
    }

    /**
     * Same search for the type "Mailing"; a customer with no such entry yields null.
     */
    public PostalAddress getMailingAddress(Customer customer) {
        if (customer != null && customer.getPostAddresses()!=null && customer.getPostAddresses().size()>0)
            for (PostalAddress pa : customer.getPostAddresses())
                if(pa.getAddressType() != null && pa.getAddressType().equalsIgnoreCase("Mailing"))
                    return pa;

        return null;
    }

    private OccupationsResponse settings;
    public OccupationsResponse getSettings(){
        return settings;
    }

    /**
     * Returns the address of the first entry whose type is "DayEmail" in any case. It returns an
     * empty string, not null, when there is no match or the customer or its list is null.
     */
    public String getDayEmail(Customer customer) {
        if (customer != null && customer.getEmailAddresses()!=null) {
            for (EmailAddress email : customer.getEmailAddresses())
                if (email.getEmailAddressType() != null && email.getEmailAddressType().equalsIgnoreCase("DayEmail"))
                    return email.getEmailAddress();
        }
        return "";
    }

    public boolean isLoaded(){
        return loaded;
    }

    public StatesResponse getPhone() {
        return phone;
    }

    /**
     * A null address or null country counts as domestic, and "US" matches in any case, so only a
     * set, non-US country returns true.
     */
    public boolean isForeignAddress(PostalAddress address){
        return address !=null && address.getCountry()!=null && !address.getCountry().equalsIgnoreCase("US");
    }

    /**
     * Reads the stored customer rather than a parameter; true only when its statement delivery
     * preference is "Online" in any case.
     */
    public boolean isOnline(){
        return customer!=null && customer.getStatementDeliveryPreference()!=null && customer.getStatementDeliveryPreference().equalsIgnoreCase("Online");
    }

    public void setCustomerInfo(Customer customerInfo) {
        this.customer = customerInfo;
        // Subscribers receive the new customer immediately; a null customer is sent as the lock.
        updates.onNext(customerInfo != null ? customerInfo : lock);
    }

    public void setLoaded(boolean loaded){
        this.loaded = loaded;
    }

    public void setSettings(OccupationsResponse settings){
        this.settings = settings;
    }

    public void setPhone(StatesResponse phoneData) {
        this.phone = phoneData;
    }
}
