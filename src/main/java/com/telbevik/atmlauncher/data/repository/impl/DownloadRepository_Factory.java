/*
 * Builds DownloadRepository objects for Dagger from an Android Context, a coroutine dispatcher, an
 * application coroutine scope, a media-file API client, an ExoPlayer DownloadManager and a local
 * data source. The constructor and create just keep the six providers. Get resolves them in
 * constructor order and passes them to newInstance, so every get yields a new repository.
 */
package com.telbevik.atmlauncher.data.repository.impl;

import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;

import com.telbevik.atmlauncher.data.api.clients.MediaFileAPIClient;
import com.telbevik.atmlauncher.data.db.LocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DownloadRepository_Factory implements Factory<DownloadRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Passed as the second constructor argument, separate from the scope that follows it: a
   * dispatcher chooses the threads coroutines run on, while a scope owns their lifetimes.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<MediaFileAPIClient> mediaFileAPIClientProvider;

  /**
   * This is ExoPlayer's offline DownloadManager, not Android's system download service of the same
   * name, as the import shows.
   */
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public DownloadRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<MediaFileAPIClient> mediaFileAPIClientProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appScopeProvider = appScopeProvider;
    this.mediaFileAPIClientProvider = mediaFileAPIClientProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DownloadRepository get() {
    // Evaluation runs left to right, so the Context is fetched first and the local data source
    // last; a throwing provider stops the chain.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), appScopeProvider.get(), mediaFileAPIClientProvider.get(), downloadManagerProvider.get(), localDataSourceProvider.get());
  }

  public static DownloadRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> appScopeProvider,
      Provider<MediaFileAPIClient> mediaFileAPIClientProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new DownloadRepository_Factory(contextProvider, ioDispatcherProvider, appScopeProvider, mediaFileAPIClientProvider, downloadManagerProvider, localDataSourceProvider);
  }

  public static DownloadRepository newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CoroutineScope appScope, MediaFileAPIClient mediaFileAPIClient,
      DownloadManager downloadManager, LocalDataSource localDataSource) {
    return new DownloadRepository(context, ioDispatcher, appScope, mediaFileAPIClient, downloadManager, localDataSource);
  }
}
