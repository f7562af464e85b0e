/*
 * Runs the messenger screen. On create it sets a container layout and checks that Google Play
 * services are present. It then fetches a Firebase instance token, and with that token and two
 * AppConfig ids it starts LiveChat. MessengerFragment is shown only after LiveChat reports
 * success. The fragment reports whether a conversation is active, and that flag decides what the
 * "mark resolved" menu item does. S7 switches a survey mode that changes the title, hides that
 * menu item and sends back presses to a stored listener.
 */
package com.dralevan.MobileBanking.messenger;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.di.screen.ComponentProvider;
import app.di.screen.LazyComponentHolder;
import app.di8.AppComponent;
import app.lifecycle2.LifecycleListener;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.evdedex.infra.i_2;
import com.evdedex.infra.messaging_ui.fragment.e_2;

import io.reactivex.disposables.CompositeDisposable;
import app.base.BaseComponentHost;
import config.AppConfig;
import livechat.LiveChat;
import callbacks.Callback;

import javax.inject.Inject;

public class MessengerActivity extends BaseComponentHost<ComponentProvider>
    implements e_2, MessengerFragment.MessengerFragmentListener {

  /**
   * Assigned by component.inject in onInject, so it is null until then.
   */
  @Inject LazyComponentHolder presenter;

  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Stays false until the fragment reports a started conversation.
   */
  private boolean activeConversation;
  private boolean surveyMode;
  private LifecycleListener survey;

  /**
   * Only logs the flag and the text.
   */
  @Override
  public void r2(boolean enabled, String text) {
    Logger.debug("MessengerActivity", "setSecureFormMode() " + enabled + " " + text);
  }

  @Override public void i2(boolean enabled) {
    Logger.debug("MessengerActivity", "setFullImageMode() - on: " + enabled);
  }

  @Override public void n1(boolean captionMode, String caption) {
    Logger.debug("MessengerActivity", "setCaptionPreviewMode() - on: "+ captionMode +", title: " + caption);
  }

  @Override public void setConversationActive(boolean active) {
    this.activeConversation = active;
  }

  /**
   * Injection must come first, because ensureComponent is called on the field that inject assigns.
   */
  @Override protected void onInject(AppComponent component) {
    component.inject(this);
    presenter.ensureComponent();
  }

  /**
   * Delegates to the holder that onInject set up, so it depends on injection having run.
   */
  @Override public ComponentProvider getComponent() {
    return presenter.getComponent();
  }

  /**
   * Logs the info and records a "Submit Survey" action.
   */
  @Override public void H3(LifecycleListener endInfo) {
    Logger.debug("MessengerActivity", "onSurveySubmitted() " + endInfo);
    AnalyticsTracker.getInstance().trackAction("Submit Survey", "Message Us");
  }

  /**
   * Sets the survey flag and its listener. invalidateOptionsMenu then rebuilds the menu, so
   * onCreateOptionsMenu applies the new surveyMode to the resolve item.
   */
  @Override public void S7(boolean dismissible, LifecycleListener dismissalInfo) {
    this.surveyMode = dismissible;
    this.survey = dismissalInfo;

    if (dismissible) {
      setTitleText(getString(R.string.messenger_survey));
      AnalyticsTracker.getInstance().trackState("Messenger Survey", "Message Us", "");
    } else {
      setTitleText(getString(R.string.messenger));
    }

    invalidateOptionsMenu();
  }

  @Override public void onBackPressed() {
    // Survey mode alone is not enough: with a null listener the normal back behaviour still runs.
    if (surveyMode && survey != null) {
      survey.onPause();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initViews();

    setTitle(getString(R.string.messenger));

    // Asynchronous: LiveChat starts and the fragment appears only when the token callback arrives.
    fetchFcmToken();

    AnalyticsTracker.getInstance().trackState("Message Us", "", "");
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_messenger, menu);

    // Hidden while the survey is up and shown otherwise. This runs again on every
    // invalidateOptionsMenu from S7.
    if(surveyMode) {
      menu.findItem(R.id.mark_conversation_resolved).setVisible(false);
    } else {
      menu.findItem(R.id.mark_conversation_resolved).setVisible(true);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override protected void onDestroy() {
    disposables.dispose();
    presenter.clearCache();
    // Detaches any LiveChat listener so LiveChat keeps no callback into this activity once it is
    // destroyed.
    LiveChat.setListener(null);

    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == R.id.mark_conversation_resolved) {

      // If no conversation is active, a plain alert replaces the confirmation dialog, and LiveChat
      // is not called.
      if (activeConversation) {
        showConfirmOnUi(getString(R.string.mark_resolved),
            getString(R.string.conversation_resolved),
            getString(R.string.conversation_resolved_yes),
            getString(R.string.conversation_resolved_no),
            (dialog, which) -> onMarkResolvedConfirmed(dialog, which),
            null);
      } else {
        showSimpleAlert(getString(R.string.mark_resolved), getString(R.string.no_active_conversation),
            null,null);
      }

      // Consumes the event in both branches.
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * The progress bar stays visible until one of the callbacks below runs.
   */
  private void initLiveChat(Context context, String brandId, String appId, String fcmToken) {

    showProgressBar();
    LiveChat.start(context,new i_2(brandId,appId,new Callback() {
      @Override
      public void onSuccess() {
        // The callback can arrive after the screen is closing, so both branches return early
        // without touching the UI.
        if (isFinishing()) {
          return;
        }

        hideProgressBar();
        // User info is set only after a successful start, and before the fragment is shown.
        LiveChat.setUserInfo(brandId,appId,fcmToken);
        showFragment(new MessengerFragment(), false);
      }

      @Override
      public void onError(Exception exception) {
        if (isFinishing()) {
          return;
        }

        hideProgressBar();
        Logger.error(MessengerActivity.class.getSimpleName(), exception);
        // Dismissing the apology error finishes the activity, because without LiveChat the screen
        // has nothing to show.
        showError(ServiceError.apologyError(), (dialog, which) -> onErrorDismissed(dialog, which));
      }
    }));
  }

  private void onErrorDismissed(DialogInterface dialog, int which) {
    finish();
  }

  /**
   * Positive button of the resolve confirmation. It tells LiveChat to mark the conversation
   * resolved and records the action.
   */
  private static void onMarkResolvedConfirmed(DialogInterface ignored, int which) {
    LiveChat.markResolved();
    AnalyticsTracker.getInstance().trackAction("Mark as Resolve", "Message Us");
  }

  private void fetchFcmToken() {
    // Without Play services no token is fetched, so LiveChat never starts and the container stays
    // empty.
    if(isAvailable()){
      final MessengerActivity self = this;
      String brandId = AppConfig.getInstance().getAppId();
      String appId = AppConfig.getInstance().getAccountId();

      FirebaseInstanceId.getInstance().getInstanceId()
          .addOnSuccessListener(this, (instanceIdResult) -> {
            self.onFcmTokenReceived(brandId, appId, instanceIdResult);
          });
    }
  }

  /** The screen's container, where MessengerFragment is shown once LiveChat has started. */
  private void initViews() {
    setContentView(R.layout.activity_fragments_container);
  }

  /** Whether Google Play services are present: the FCM token that LiveChat needs comes from them. */
  private boolean isAvailable() {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
  }

  private void onFcmTokenReceived(String brandId, String appId, InstanceIdResult instanceIdResult) {
    String newToken = instanceIdResult.getToken();

    Logger.debug("MessengerActivity", "FCM Registration Token received");

    // LiveChat gets the application context, not the activity.
    initLiveChat(getApplicationContext(), brandId, appId, newToken);
  }
}
