package deps;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import app.rx.SchedulerTransformers;
import com.dralevan.MobileBanking.AppController;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.google.gson.GsonBuilder;
import dispatchers.DispatcherProvider;

/**
 * Android-side bindings of the root component that the feature components built on it read;
 * each generated component calls them under its own name.
 */
public interface PlatformDependencies {
    Application application();

    Context context();

    Resources resources();

    Resources getResources();

    AssetManager assets();

    SharedPreferences preferences();

    AppController appController();

    AppController getApplicationInteractor();

    SecurePreferences securePreferences();

    SecurePreferences getSecurePreferences();

    GsonBuilder gsonBuilder();

    GsonBuilder getGsonBuilder();

    GsonBuilder jsonParser();

    DispatcherProvider dispatcherProvider();

    DispatcherProvider getDispatcherProvider();

    SchedulerTransformers schedulerTransformers();
}
