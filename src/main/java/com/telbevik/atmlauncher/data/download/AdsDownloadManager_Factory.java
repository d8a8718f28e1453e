/*
 * Builds an AdsDownloadManager from an IO dispatcher, an ExoPlayer playback Cache, the
 * LocalDataSource and a Coil DiskCache for images. get() resolves each provider once per call and
 * passes the results in that order to the constructor through newInstance.
 */
package com.telbevik.atmlauncher.data.download;

import com.telbevik.atmlauncher.data.db.LocalDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import coil.disk.DiskCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdsDownloadManager_Factory implements Factory<AdsDownloadManager> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Cache> playbackCacheProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<DiskCache> imageCacheProvider;

  public AdsDownloadManager_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Cache> playbackCacheProvider, Provider<LocalDataSource> localDataSourceProvider,
      Provider<DiskCache> imageCacheProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.playbackCacheProvider = playbackCacheProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.imageCacheProvider = imageCacheProvider;
  }

  /**
   * Builds a new manager on every call. Whether the caches and data source are shared between
   * managers depends on how their providers are bound.
   */
  @Override
  public AdsDownloadManager get() {
    return newInstance(ioDispatcherProvider.get(), playbackCacheProvider.get(), localDataSourceProvider.get(), imageCacheProvider.get());
  }

  public static AdsDownloadManager_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Cache> playbackCacheProvider, Provider<LocalDataSource> localDataSourceProvider,
      Provider<DiskCache> imageCacheProvider) {
    return new AdsDownloadManager_Factory(ioDispatcherProvider, playbackCacheProvider, localDataSourceProvider, imageCacheProvider);
  }

  /**
   * The playback cache provider's value arrives here as the parameter named cache and is passed to
   * the constructor in second position.
   */
  public static AdsDownloadManager newInstance(CoroutineDispatcher ioDispatcher, Cache cache,
      LocalDataSource localDataSource, DiskCache imageCache) {
    return new AdsDownloadManager(ioDispatcher, cache, localDataSource, imageCache);
  }
}
