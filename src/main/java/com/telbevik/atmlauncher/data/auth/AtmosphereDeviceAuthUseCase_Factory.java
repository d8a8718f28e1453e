/*
 * Builds AtmosphereDeviceAuthUseCase instances for dependency injection by keeping one Provider
 * for each constructor dependency and resolving all four whenever get() runs. The static create
 * method wraps a set of providers in a new factory without resolving them. newInstance takes
 * values that are already resolved and calls the constructor directly, so get() and any caller
 * outside the graph build the use case the same way. Nothing is cached here, so whether repeated
 * get() calls share dependencies depends on how the supplied providers are scoped.
 */
package com.telbevik.atmlauncher.data.auth;

import androidx.work.WorkManager;

import com.telbevik.atmlauncher.data.api.APIDataSource;
import com.telbevik.atmlauncher.data.db.KeyValueStore;
import com.telbevik.atmlauncher.data.db.LocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtmosphereDeviceAuthUseCase_Factory implements Factory<AtmosphereDeviceAuthUseCase> {
  private final Provider<APIDataSource> apiDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<WorkManager> workManagerProvider;

  public AtmosphereDeviceAuthUseCase_Factory(Provider<APIDataSource> apiDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<KeyValueStore> keyValueStoreProvider, Provider<WorkManager> workManagerProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AtmosphereDeviceAuthUseCase get() {
    // Providers are resolved in constructor order on every call, so each get() yields a new use
    // case.
    return newInstance(apiDataSourceProvider.get(), localDataSourceProvider.get(), keyValueStoreProvider.get(), workManagerProvider.get());
  }

  public static AtmosphereDeviceAuthUseCase_Factory create(
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<KeyValueStore> keyValueStoreProvider, Provider<WorkManager> workManagerProvider) {
    return new AtmosphereDeviceAuthUseCase_Factory(apiDataSourceProvider, localDataSourceProvider, keyValueStoreProvider, workManagerProvider);
  }

  public static AtmosphereDeviceAuthUseCase newInstance(APIDataSource apiDataSource,
      LocalDataSource localDataSource, KeyValueStore keyValueStore, WorkManager WorkManager) {
    return new AtmosphereDeviceAuthUseCase(apiDataSource, localDataSource, keyValueStore, WorkManager);
  }
}
