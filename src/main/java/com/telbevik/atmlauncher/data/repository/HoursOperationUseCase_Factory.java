/*
 * Supplies HoursOperationUseCase objects to Dagger by holding a LocalDataSource provider. On each
 * get call it fetches a source from that provider and passes it to newInstance, which constructs a
 * new use case.
 */
package com.telbevik.atmlauncher.data.repository;

import com.telbevik.atmlauncher.data.db.LocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoursOperationUseCase_Factory implements Factory<HoursOperationUseCase> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  public HoursOperationUseCase_Factory(Provider<LocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public HoursOperationUseCase get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static HoursOperationUseCase_Factory create(
      Provider<LocalDataSource> localDataSourceProvider) {
    return new HoursOperationUseCase_Factory(localDataSourceProvider);
  }

  /**
   * Skips the provider entirely, so callers that already hold a LocalDataSource can build the use
   * case directly.
   */
  public static HoursOperationUseCase newInstance(LocalDataSource localDataSource) {
    return new HoursOperationUseCase(localDataSource);
  }
}
