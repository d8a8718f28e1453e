package com.telbevik.atmlauncher.data.auth;

import androidx.work.WorkManager;

import com.telbevik.atmlauncher.data.api.APIDataSource;
import com.telbevik.atmlauncher.data.db.KeyValueStore;

import l8.b_2;

import x8.a_2;

/**
 * Like the device variant but without a LocalDataSource. Every get() constructs a new
 * NonAtmosphereAuthUseCase.
 */
public final class NonAtmosphereAuthUseCase_Factory implements b_2<NonAtmosphereAuthUseCase> {
  private final a_2<APIDataSource> apiDataSourceProvider;

  private final a_2<KeyValueStore> keyValueStoreProvider;

  private final a_2<WorkManager> workManagerProvider;

  public NonAtmosphereAuthUseCase_Factory(a_2<APIDataSource> apiDataSourceProvider,
      a_2<KeyValueStore> keyValueStoreProvider, a_2<WorkManager> workManagerProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public NonAtmosphereAuthUseCase get() {
    // Providers are read in constructor order: API source, key-value store, work manager.
    return newInstance(apiDataSourceProvider.get(), keyValueStoreProvider.get(), workManagerProvider.get());
  }

  public static NonAtmosphereAuthUseCase_Factory create(
      a_2<APIDataSource> apiDataSourceProvider,
      a_2<KeyValueStore> keyValueStoreProvider, a_2<WorkManager> workManagerProvider) {
    return new NonAtmosphereAuthUseCase_Factory(apiDataSourceProvider, keyValueStoreProvider, workManagerProvider);
  }

  /**
   * Needs no factory instance, because the caller passes the dependencies directly.
   */
  public static NonAtmosphereAuthUseCase newInstance(APIDataSource apiDataSource,
      KeyValueStore keyValueStore, WorkManager WorkManager) {
    return new NonAtmosphereAuthUseCase(apiDataSource, keyValueStore, WorkManager);
  }
}
