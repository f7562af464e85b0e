/*
 * Holds provider methods for two named Gson instances, a GsonBuilder, a DispatcherProvider and
 * SchedulerTransformers, each marked @Singleton. Four are static and need no module instance;
 * provideSettingsStore is an instance method, so calling it needs a GsonModule object.
 */
package app.di8;

import app.dispatch.DispatcherProviderImpl;

import app.format.GsonFactory;

import app.rx.SchedulerTransformers;
import app.rx.SchedulerTransformersImpl;

import dispatchers.DispatcherProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Named;
import javax.inject.Singleton;

public class GsonModule {

  @Singleton
  @Named("gson")
  static Gson provideGson() {
    return GsonFactory.create();
  }

  @Singleton
  @Named("gsonDateFormat")
  static Gson provideGsonDateFormat() {
    // This binding passes GsonFactory a date pattern with a literal T between the date and time
    // parts and a trailing Z zone field.
    return GsonFactory.createWithDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
  }

  @Singleton
  static GsonBuilder provideGsonBuilder() {
    return GsonFactory.createBuilder();
  }

  @Singleton
  static DispatcherProvider provideCatalogRepository() {
    return new DispatcherProviderImpl();
  }

  @Singleton
  public SchedulerTransformers provideSettingsStore() {
    return new SchedulerTransformersImpl();
  }
}
