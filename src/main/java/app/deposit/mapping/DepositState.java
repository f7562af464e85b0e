/*
 * Holds the mutable deposit data shared by the navigator and RdcRepository: memo, image strings,
 * accounts, an amount, a risk result and cached help FAQs. Help FAQs are copied on both read and
 * write, while accounts are stored and returned as the same list.
 */
package app.deposit.mapping;

import com.dralevan.cms.network.model.HelpFAQ;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.deposit5.ImagePaths;

import app.util3.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class DepositState {
    private String memo;
    private String frontImage;
    private String backImage;
    private List<Account2> accounts = new ArrayList<>();
    private double amount;
    private ImagePaths riskResult = new ImagePaths();
    private List<HelpFAQ> helpFaqs = new ArrayList<>();

    public String getMemo() {
        return memo;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public List<HelpFAQ> getHelpFaqs() {
        // Returns a copy, so callers cannot change the cache; RdcRepository refetches whenever
        // this is empty.
        return new ArrayList<>(helpFaqs);
    }

    public String getFormattedAmount() {
        return CurrencyFormatter.formatDollars(amount);
    }

    public ImagePaths getRiskResult() {
        return riskResult;
    }

    public List<Account2> getAccounts() {
        return accounts;
    }

    public double getAmount() {
        return amount;
    }

    public void resetRiskResult() {
        // Assigns a fresh ImagePaths instead of mutating the old one, so earlier holders keep the
        // previous object.
        riskResult = new ImagePaths();
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setHelpFaqs(List<HelpFAQ> helpFaqs) {
        // Cleared first, so a null argument leaves the cache empty.
        this.helpFaqs.clear();
        if (helpFaqs != null) {
            this.helpFaqs.addAll(helpFaqs);
        }
    }

    public void setAccounts(List<Account2> accounts) {
        this.accounts = accounts;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
