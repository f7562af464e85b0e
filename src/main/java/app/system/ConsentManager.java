/*
 * Holds the user's consent records and one help FAQ entry behind a lazily created singleton.
 * parseConsents turns a "consents" JSON array into ConsentRecord objects and replaces the stored
 * list. findEsignConsent and findObsaConsent then search that list by type, while setHelpFaq
 * stores the FAQ whose answer getFaqAnswer returns.
 */
package app.system;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.cms.network.model.HelpFAQ;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.support.Logger;
import app.bank.data.ConsentRecord;

public class ConsentManager {

    private HelpFAQ helpFaq;
    private ArrayList<ConsentRecord> consents;
    private static ConsentManager instance;
    /**
     * The outer null check skips the lock once the instance exists. The inner check, made under
     * the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static ConsentManager getInstance() {
        if(instance == null) {
            synchronized (ConsentManager.class) {
                if(instance == null) {
                    instance = new ConsentManager();
                }
            }
        }
        return instance;
    }

    private void setConsents(@NonNull final ArrayList<ConsentRecord> consents) {
        this.consents = consents;
    }

    @Nullable
    public ArrayList<ConsentRecord> getConsents() {
        return this.consents;
    }

    /**
     * Returns the first record whose type equals "ESIGN" ignoring case. Returns null when
     * parseConsents has never run or when no record matches.
     */
    @Nullable
    public ConsentRecord findEsignConsent() {
        if(getConsents() != null) {
            for (final ConsentRecord c : getConsents()) {
                if (c.getConsentType().equalsIgnoreCase("ESIGN")) {
                    return c;
                }
            }
        }
        return null;
    }

    @NonNull
    public String getFaqAnswer() {
        if(helpFaq != null) {
            return helpFaq.getAnswer();
        }
        return "";
    }

    @Nullable
    public ConsentRecord findObsaConsent() {
        if(getConsents() != null) {
            for (final ConsentRecord c : getConsents()) {
                if (c.getConsentType().equalsIgnoreCase("OBSA")) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Builds a fresh list on every call, so earlier records are always discarded. A missing
     * "consents" key leaves the list empty.
     */
    public void parseConsents(@NonNull final JSONObject consents) {
        final ArrayList<ConsentRecord> consentRecords = new ArrayList<>();
        try {
            if (consents.has("consents")) {
                final JSONArray records = consents.getJSONArray("consents");
                for(int i = 0; i < records.length(); i++) {
                    consentRecords.add(new ConsentRecord(records.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            Logger.logError(ConsentManager.class.getSimpleName(), e);
        } finally {
            // Stored in finally so a JSON failure still replaces the list with the records parsed
            // before it; for example, if the fourth entry is malformed, only the first three are
            // kept.
            setConsents(consentRecords);
        }

    }

    public void setHelpFaq(@NonNull final HelpFAQ faq) {
        this.helpFaq = faq;
    }
}
