/*
 * Builds AnalyticsRequestBuilder objects for Dagger from a hardware manager, a local data source
 * and a key-value store. The three providers are stored untouched until get resolves them and
 * hands the values to newInstance, which calls the builder's constructor.
 */
package com.telbevik.atmlauncher.data.repository.impl;

import com.telbevik.atmlauncher.data.db.KeyValueStore;
import com.telbevik.atmlauncher.data.db.LocalDataSource;

import dagger.internal.Factory;

import app.hardware.HardwareManager;

import javax.inject.Provider;

public final class AnalyticsRequestBuilder_Factory implements Factory<AnalyticsRequestBuilder> {
  private final Provider<HardwareManager> hardwareManagerProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * The same KeyValueStore type also feeds EnvironmentManager_Factory; whether both receive one
   * shared store depends on how it is bound.
   */
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public AnalyticsRequestBuilder_Factory(Provider<HardwareManager> hardwareManagerProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    this.hardwareManagerProvider = hardwareManagerProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public AnalyticsRequestBuilder get() {
    return newInstance(hardwareManagerProvider.get(), localDataSourceProvider.get(), keyValueStoreProvider.get());
  }

  public static AnalyticsRequestBuilder_Factory create(
      Provider<HardwareManager> hardwareManagerProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new AnalyticsRequestBuilder_Factory(hardwareManagerProvider, localDataSourceProvider, keyValueStoreProvider);
  }

  /**
   * Parameter order is hardware manager, local data source, key-value store, matching both get and
   * the constructor.
   */
  public static AnalyticsRequestBuilder newInstance(HardwareManager hardwareManager,
      LocalDataSource localDataSource, KeyValueStore keyValueStore) {
    return new AnalyticsRequestBuilder(hardwareManager, localDataSource, keyValueStore);
  }
}
