package com.telbevik.atmlauncher.data.download;

import com.telbevik.atmlauncher.data.repository.IDownloadRepository;
import com.telbevik.atmlauncher.data.repository.impl.StorageRepository;

import dagger.internal.Factory;

import x8.a_2;

import z8.b0_2;
import z8.y_2;

/**
 * Builds an ATMDownloadManager from four providers. get() reads every provider on each call, so
 * each call yields a new manager with freshly provided dependencies.
 */
public final class ATMDownloadManager_Factory implements Factory<ATMDownloadManager> {
  private final a_2<b0_2> externalScopeProvider;

  private final a_2<y_2> ioDispatcherProvider;

  private final a_2<IDownloadRepository> downloadRepositoryProvider;

  private final a_2<StorageRepository> storageRepositoryProvider;

  public ATMDownloadManager_Factory(a_2<b0_2> externalScopeProvider,
      a_2<y_2> ioDispatcherProvider,
      a_2<IDownloadRepository> downloadRepositoryProvider,
      a_2<StorageRepository> storageRepositoryProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  @Override
  public ATMDownloadManager get() {
    return newInstance(externalScopeProvider.get(), ioDispatcherProvider.get(), downloadRepositoryProvider.get(), storageRepositoryProvider.get());
  }

  public static ATMDownloadManager_Factory create(
      a_2<b0_2> externalScopeProvider,
      a_2<y_2> ioDispatcherProvider,
      a_2<IDownloadRepository> downloadRepositoryProvider,
      a_2<StorageRepository> storageRepositoryProvider) {
    return new ATMDownloadManager_Factory(externalScopeProvider, ioDispatcherProvider, downloadRepositoryProvider, storageRepositoryProvider);
  }

  /**
   * The parameter order must match the ATMDownloadManager constructor: external scope, IO
   * dispatcher, download repository, storage repository. Both get() and direct callers go through
   * this method.
   */
  public static ATMDownloadManager newInstance(b0_2 externalScope,
      y_2 ioDispatcher, IDownloadRepository downloadRepository,
      StorageRepository storageRepository) {
    return new ATMDownloadManager(externalScope, ioDispatcher, downloadRepository, storageRepository);
  }
}
