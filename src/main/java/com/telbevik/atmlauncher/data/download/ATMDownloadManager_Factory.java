/*
 * Builds an ATMDownloadManager from four providers: an outside coroutine scope, an IO dispatcher,
 * a download repository and a storage repository. get() pulls one value from each provider in that
 * order and hands them to newInstance, which calls the constructor with the same argument order.
 */
package com.telbevik.atmlauncher.data.download;

import com.telbevik.atmlauncher.data.repository.IDownloadRepository;
import com.telbevik.atmlauncher.data.repository.impl.StorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ATMDownloadManager_Factory implements Factory<ATMDownloadManager> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  public ATMDownloadManager_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  /**
   * Asks all four providers again on each call. A fresh manager is built every time, and whether
   * its dependencies are shared depends on how the providers are bound.
   */
  @Override
  public ATMDownloadManager get() {
    return newInstance(externalScopeProvider.get(), ioDispatcherProvider.get(), downloadRepositoryProvider.get(), storageRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static ATMDownloadManager_Factory create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IDownloadRepository> downloadRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider) {
    return new ATMDownloadManager_Factory(externalScopeProvider, ioDispatcherProvider, downloadRepositoryProvider, storageRepositoryProvider);
  }

  /**
   * Builds the manager directly from resolved values, for callers that already hold them.
   */
  public static ATMDownloadManager newInstance(CoroutineScope externalScope,
      CoroutineDispatcher ioDispatcher, IDownloadRepository downloadRepository,
      StorageRepository storageRepository) {
    return new ATMDownloadManager(externalScope, ioDispatcher, downloadRepository, storageRepository);
  }
}
