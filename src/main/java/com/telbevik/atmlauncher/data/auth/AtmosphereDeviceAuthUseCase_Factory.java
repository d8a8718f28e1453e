package com.telbevik.atmlauncher.data.auth;

import androidx.work.WorkManager;

import com.telbevik.atmlauncher.data.api.APIDataSource;
import com.telbevik.atmlauncher.data.db.KeyValueStore;
import com.telbevik.atmlauncher.data.db.LocalDataSource;

import l8.b_2;

import x8.a_2;

/**
 * Builds an AtmosphereDeviceAuthUseCase from four providers. Every get() asks each provider again
 * and constructs a new use case, so nothing is cached here.
 */
public final class AtmosphereDeviceAuthUseCase_Factory implements b_2<AtmosphereDeviceAuthUseCase> {
  private final a_2<APIDataSource> apiDataSourceProvider;

  private final a_2<LocalDataSource> localDataSourceProvider;

  private final a_2<KeyValueStore> keyValueStoreProvider;

  private final a_2<WorkManager> workManagerProvider;

  public AtmosphereDeviceAuthUseCase_Factory(a_2<APIDataSource> apiDataSourceProvider,
      a_2<LocalDataSource> localDataSourceProvider,
      a_2<KeyValueStore> keyValueStoreProvider, a_2<WorkManager> workManagerProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AtmosphereDeviceAuthUseCase get() {
    // Argument order must match newInstance and the use case constructor: API source, local
    // source, key-value store, work manager.
    return newInstance(apiDataSourceProvider.get(), localDataSourceProvider.get(), keyValueStoreProvider.get(), workManagerProvider.get());
  }

  public static AtmosphereDeviceAuthUseCase_Factory create(
      a_2<APIDataSource> apiDataSourceProvider,
      a_2<LocalDataSource> localDataSourceProvider,
      a_2<KeyValueStore> keyValueStoreProvider, a_2<WorkManager> workManagerProvider) {
    return new AtmosphereDeviceAuthUseCase_Factory(apiDataSourceProvider, localDataSourceProvider, keyValueStoreProvider, workManagerProvider);
  }

  /**
   * Needs no factory instance, because the caller passes the four dependencies directly.
   */
  public static AtmosphereDeviceAuthUseCase newInstance(APIDataSource apiDataSource,
      LocalDataSource localDataSource, KeyValueStore keyValueStore, WorkManager WorkManager) {
    return new AtmosphereDeviceAuthUseCase(apiDataSource, localDataSource, keyValueStore, WorkManager);
  }
}
