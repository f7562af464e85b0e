/*
 * Lists the app-level objects a component must expose, from the Application and AppController to
 * session, user and customer data.
 */
package app.di2;

import android.app.Application;

import app.user.CoreBankSettings;
import app.user.SessionHandler;
import app.user.UserRoleProvider;
import app.user.UserStatus;
import app.user.VisibilityListener;

import dispatchers.DispatcherProvider;

import com.dralevan.MobileBanking.AppController;

import session2.HeaderMaps;
import session2.SessionStore;

import app.customerinfo.CustomerInfoProvider;
import provider.UserInfoProvider;

public interface AppDependencies {
    Application getApplication();
    AppController getAppSettings();
    /**
     * Each getter's return type, not its name, says what it supplies: getApiService yields a
     * UserRoleProvider, and getDatabase yields a HeaderMaps.
     */
    UserRoleProvider getApiService();
    SessionStore getRepository();
    DispatcherProvider getAnalytics();
    SessionHandler getNetworkConfig();
    CoreBankSettings getNetworkClient();
    VisibilityListener getNetworkInterceptor();
    CustomerInfoProvider getStorage();
    UserStatus getNetworkCache();
    UserInfoProvider getPreferences();
    HeaderMaps getDatabase();
}
