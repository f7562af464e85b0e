/*
 * Contract between the maturity options screen and its presenter. load fills the view; the date
 * helpers compute and format the maturity date and the days around it; onMakeChanges, requestAlert
 * and openDetails handle the user's actions. The nested view interface lists the visibility
 * setters, item lists, messages and navigation calls that the presenter drives.
 */
package app.cd.management;

import mvp.MvpView;
import app.base.BasePresenter;
import model.CDItem;

import java.util.Date;
import java.util.List;

public interface MaturityOptionsPresenter2 extends BasePresenter {
  void load();

  Date getMaturityDate();

  int getDaysUntilMaturity();

  boolean isInGracePeriod();

  Date addToDate(Date source, int days);

  String formatLongDate(Date date);

  String formatShortDate(Date date);

  void onMakeChanges(boolean yes);

  void requestAlert();

  void openDetails();

  /**
   * Every visibility setter takes a primitive flag except setGraceWarningVisible, which takes a
   * boxed Boolean.
   */
  public interface MaturityOptionsView extends MvpView {
    void setGraceWarningVisible(Boolean isVisible);

    void setActionsVisible(boolean isVisible);

    void setMakeChangesVisible(boolean isVisible);

    void setCancelVisible(boolean isVisible);

    void setPrimaryVisible(boolean isVisible);

    void setDetailsTitle(String detailsTitle);

    void setDetailsVisible(boolean isVisible);

    void setRenewalVisible(boolean isVisible);

    void setEmailVisible(boolean isVisible);

    void setEmailAddress(String emailAddress);

    void setMessageVisible(boolean isVisible);

    void setStatusText(String statusText);

    void setDateFieldVisible(boolean isVisible);

    void showDetailItems(List<CDItem> items);

    void showProjectedItems(List<CDItem> items);

    void showAlertOptions();

    void showSuccessMessage(String message);

    void showMaturityDetails();

    void openDetailsScreen();

    void showChangeScreen();

    void showCannotChangeMessage();
  }
}
