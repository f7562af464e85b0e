package com.dralevan.MobileBanking.alerts;

import android.text.TextUtils;

import app.alert.Alert;
import app.alert.AlertDetails;
import app.alert.AlertPreference;
import app.alert.AlertSection;
import app.alert.ContactInfo;
import app.auth3.AppSession;
import com.dralevan.MobileBanking.common.objects.AllyUserRole;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Holds the loaded alert state for the alert screens: the alert contact, the automatic alert
 * preferences by alert type and the custom alerts by alert type. The presenters store what they
 * load here and the alert API reports created, edited and deleted alerts.
 */
public class AlertTracker {

    // Alert types as the overdraft alerts list reads them (alerts.presenters.OverdraftAlertsPresenter2).
    private static final int TYPE_BALANCE = 0;
    private static final int TYPE_AVAILABLE = 2;
    private static final int TYPE_PAYMENT = 3;
    private static final int TYPE_TRANSACTION = 4;
    private static final int TYPE_OVERDRAFT = 5;

    private static AlertTracker instance;

    private ContactInfo alertContact;
    private TreeMap<Integer, AlertPreference> alertTypeMap;
    private TreeMap<Integer, ArrayList<Alert>> alertsByType;
    private HashMap<String, ArrayList<AlertDetails>> alertsMap;
    private final TreeMap<Integer, AlertSection> alertSections = new TreeMap<>();
    private final Settings settings = new Settings();

    public static synchronized AlertTracker getInstance() {
        if (instance == null) {
            instance = new AlertTracker();
        }
        return instance;
    }

    public void setAlertContact(ContactInfo alertContact) {
        this.alertContact = alertContact;
    }

    public ContactInfo getAlertContact() {
        return alertContact;
    }

    public ContactInfo getContactInfo() {
        return alertContact;
    }

    public void setAutomaticAlerts(TreeMap<Integer, AlertPreference> alertTypes) {
        this.alertTypeMap = alertTypes;
    }

    public void setCustomAlerts(TreeMap<Integer, ArrayList<Alert>> alertTypes) {
        this.alertsByType = alertTypes;
    }

    /** Automatic alert preferences by alert type; null until the automatic alerts are loaded. */
    public TreeMap<Integer, AlertPreference> getAlertTypeMap() {
        return alertTypeMap;
    }

    /** Alerts by account id; null until loaded. */
    public HashMap<String, ArrayList<AlertDetails>> getAlertsMap() {
        return alertsMap;
    }

    public TreeMap<Integer, ArrayList<Alert>> getAlertsByType() {
        return alertsByType;
    }

    public TreeMap<Integer, AlertSection> getAlertSections() {
        return alertSections;
    }

    /** The automatic alerts (the entries that carry an alert text) by the name of their section. */
    public void setAlertGroups(JSONArray alerts) {
        alertsMap = new HashMap<>();
        for (int i = 0; alerts != null && i < alerts.length(); i++) {
            JSONObject alert = alerts.optJSONObject(i);
            if (alert != null && alert.has("alert")) {
                alertsMap.computeIfAbsent(alert.optString("section"), name -> new ArrayList<>()).add(new AlertDetails(alert));
            }
        }
    }

    /** The sections of the custom alerts list, by alert type. */
    public void setAlertSections(JSONArray sections) {
        alertSections.clear();
        for (int i = 0; sections != null && i < sections.length(); i++) {
            AlertSection section = new AlertSection(sections.optJSONObject(i));
            alertSections.put(section.getAlertType(), section);
        }
    }

    public void setPreferences(ArrayList<AlertPreference> preferences) {
        for (AlertPreference preference : preferences) {
            setPreference(preference);
        }
    }

    public void setPreference(AlertPreference preference) {
        if (alertTypeMap == null) {
            alertTypeMap = new TreeMap<>();
        }
        alertTypeMap.put(preference.getAlertType(), preference);
    }

    public AlertPreference getPreferenceForType(int alertType) {
        return alertTypeMap != null ? alertTypeMap.get(alertType) : null;
    }

    private boolean hasAlertType(int alertType) {
        return alertTypeMap != null && alertTypeMap.containsKey(alertType);
    }

    public boolean hasBalanceAlert() {
        return hasAlertType(TYPE_BALANCE);
    }

    public boolean hasTransactionAlert() {
        return hasAlertType(TYPE_TRANSACTION);
    }

    public boolean hasAvailableAlert() {
        return hasAlertType(TYPE_AVAILABLE);
    }

    public boolean hasPaymentAlert() {
        return hasAlertType(TYPE_PAYMENT);
    }

    public boolean hasOverdraftEnabled() {
        return hasAlertType(TYPE_OVERDRAFT);
    }

    public Settings getSettings() {
        return settings;
    }

    public boolean hasBillPayAccounts() {
        return AppSession.getInstance().getAccountManager().isAnyAccountActive();
    }

    public boolean hasInvestAccounts() {
        AllyUserRole role = AppSession.getInstance().getRole();
        return role != null && role.isInvestment();
    }

    public boolean hasCreditCardAccounts() {
        AllyUserRole role = AppSession.getInstance().getRole();
        return role != null && role.isCreditCard();
    }

    public String joinNames(List<String> names) {
        return TextUtils.join(", ", names);
    }

    public void notifyAlertDeleted(int alertType, String alertId) {
        if (alertsByType == null || !alertsByType.containsKey(alertType)) {
            return;
        }
        ArrayList<Alert> alerts = alertsByType.get(alertType);
        for (int i = alerts.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(alerts.get(i).getAlertId(), alertId)) {
                alerts.remove(i);
            }
        }
        // Types with no alerts get no entry, as when the custom alerts are loaded.
        if (alerts.isEmpty()) {
            alertsByType.remove(alertType);
        }
    }

    public void notifyAlertEdited(int alertType, Alert alert) {
        if (alertsByType != null && alertsByType.containsKey(alertType)) {
            ArrayList<Alert> alerts = alertsByType.get(alertType);
            for (int i = 0; i < alerts.size(); i++) {
                if (TextUtils.equals(alerts.get(i).getAlertId(), alert.getAlertId())) {
                    alerts.set(i, alert);
                    return;
                }
            }
        }
        notifyAlertCreated(alertType, alert);
    }

    public void notifyAlertCreated(int alertType, Alert alert) {
        if (alertsByType == null) {
            alertsByType = new TreeMap<>();
        }
        ArrayList<Alert> alerts = alertsByType.get(alertType);
        if (alerts == null) {
            alerts = new ArrayList<>();
            alertsByType.put(alertType, alerts);
        }
        alerts.add(alert);
    }

    /**
     * The alert delivery settings: the text number and whether its verification is pending, as the alert contact
     * holds them (the delivery screens read the contact).
     */
    public class Settings {

        public void setPhoneNumber(String phoneNumber) {
            if (alertContact != null) {
                alertContact.setPhone(phoneNumber);
            }
        }

        public void setPending(boolean pending) {
            if (alertContact != null) {
                alertContact.setPhoneVerified(!pending);
            }
        }
    }
}
