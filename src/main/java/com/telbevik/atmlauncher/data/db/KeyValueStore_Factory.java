/*
 * Provides KeyValueStore objects backed by the SharedPreferences from the injected provider. get()
 * resolves the preferences and hands them to newInstance, which calls the constructor, so each
 * call yields a new wrapper, while create only stores the provider.
 */
package com.telbevik.atmlauncher.data.db;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyValueStore_Factory implements Factory<KeyValueStore> {
  private final Provider<SharedPreferences> prefsProvider;

  public KeyValueStore_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public KeyValueStore get() {
    return newInstance(prefsProvider.get());
  }

  public static KeyValueStore_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new KeyValueStore_Factory(prefsProvider);
  }

  public static KeyValueStore newInstance(SharedPreferences prefs) {
    return new KeyValueStore(prefs);
  }
}
