/*
 * Supplies NonAtmosphereAuthUseCase objects through a Dagger Factory that keeps providers for the
 * API data source, the key-value store and WorkManager. get() pulls a value from each provider and
 * passes them to newInstance, the single place the constructor is called. create only packages the
 * providers into a new factory. Unlike AtmosphereDeviceAuthUseCase_Factory, it takes no
 * LocalDataSource.
 */
package com.telbevik.atmlauncher.data.auth;

import androidx.work.WorkManager;

import com.telbevik.atmlauncher.data.api.APIDataSource;
import com.telbevik.atmlauncher.data.db.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NonAtmosphereAuthUseCase_Factory implements Factory<NonAtmosphereAuthUseCase> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<WorkManager> workManagerProvider;

  public NonAtmosphereAuthUseCase_Factory(Provider<APIDataSource> apiDataSourceProvider,
      Provider<KeyValueStore> keyValueStoreProvider, Provider<WorkManager> workManagerProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public NonAtmosphereAuthUseCase get() {
    // A fresh use case is built on each call, because nothing is memoized in this class.
    return newInstance(apiDataSourceProvider.get(), keyValueStoreProvider.get(), workManagerProvider.get());
  }

  public static NonAtmosphereAuthUseCase_Factory create(
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<KeyValueStore> keyValueStoreProvider, Provider<WorkManager> workManagerProvider) {
    return new NonAtmosphereAuthUseCase_Factory(apiDataSourceProvider, keyValueStoreProvider, workManagerProvider);
  }

  public static NonAtmosphereAuthUseCase newInstance(APIDataSource apiDataSource,
      KeyValueStore keyValueStore, WorkManager WorkManager) {
    return new NonAtmosphereAuthUseCase(apiDataSource, keyValueStore, WorkManager);
  }
}
