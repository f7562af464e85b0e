/*
 * Declares, on top of MvpView, the display operations a maturity-options screen offers its
 * presenter: showing option lists, setting text fields, and toggling visibility, enabled and
 * editable states, with no logic of its own.
 */
package app.cd.management;

import app.account3.AlertMessage;
import mvp.MvpView;

import java.util.ArrayList;

public interface MaturityOptionsView extends MvpView {

    void showDisbursementOptions(ArrayList<AlertMessage> options);
    void setAmountText(String text);
    void setDateText(String message);
    void setFormEditable(boolean isEditable);
    void setNoteText(String text);
    void setPhoneText(String text);
    void setContinueEnabled(boolean isEnabled);
    void showLoading();
    void setDisbursementLabel(String accountName);
    void setAmountVisible(boolean isVisible);
    void hideKeyboard();
    void setTermVisible(boolean isVisible);
    void clearFields();
    void setCheckVisible(boolean isVisible);
    void showDisbursementChoices(ArrayList<AlertMessage> options);
    void setDetailsVisible(boolean isVisible);
    void setFlagVisible(boolean isVisible);
    void setLabelText(String text);
    void setDateVisible(boolean isChecked);


}
