/*
 * Supplies EnvironmentManager objects to Dagger: the KeyValueStore provider is kept at
 * construction, and each get call asks it for a store and hands that to newInstance, which builds
 * a fresh manager.
 */
package com.telbevik.atmlauncher.data.model;

import com.telbevik.atmlauncher.data.db.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentManager_Factory implements Factory<EnvironmentManager> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public EnvironmentManager_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public EnvironmentManager get() {
    // The store is fetched here on each call rather than held in a field, so the factory itself
    // never caches one.
    return newInstance(keyValueStoreProvider.get());
  }

  public static EnvironmentManager_Factory create(
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new EnvironmentManager_Factory(keyValueStoreProvider);
  }

  public static EnvironmentManager newInstance(KeyValueStore keyValueStore) {
    return new EnvironmentManager(keyValueStore);
  }
}
