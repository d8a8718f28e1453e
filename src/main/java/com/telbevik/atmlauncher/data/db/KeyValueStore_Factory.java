package com.telbevik.atmlauncher.data.db;

import android.content.SharedPreferences;

import l8.b_2;

import x8.a_2;

/**
 * Each get() wraps the provided SharedPreferences in a new KeyValueStore. The stores share state
 * only if the provider returns the same preferences.
 */
public final class KeyValueStore_Factory implements b_2<KeyValueStore> {
  private final a_2<SharedPreferences> prefsProvider;

  public KeyValueStore_Factory(a_2<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public KeyValueStore get() {
    return newInstance(prefsProvider.get());
  }

  public static KeyValueStore_Factory create(a_2<SharedPreferences> prefsProvider) {
    return new KeyValueStore_Factory(prefsProvider);
  }

  public static KeyValueStore newInstance(SharedPreferences prefs) {
    return new KeyValueStore(prefs);
  }
}
