package com.telbevik.atmlauncher.data.download;

import com.telbevik.atmlauncher.data.db.LocalDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;

import x8.a_2;

import z8.y_2;

/**
 * Builds an AdsDownloadManager from four providers. Each get() call reads all of them again and
 * constructs a new manager.
 */
public final class AdsDownloadManager_Factory implements Factory<AdsDownloadManager> {
  private final a_2<y_2> ioDispatcherProvider;

  private final a_2<Cache> playbackCacheProvider;

  private final a_2<LocalDataSource> localDataSourceProvider;

  private final a_2<y1.a_2> imageCacheProvider;

  public AdsDownloadManager_Factory(a_2<y_2> ioDispatcherProvider,
      a_2<Cache> playbackCacheProvider, a_2<LocalDataSource> localDataSourceProvider,
      a_2<y1.a_2> imageCacheProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.playbackCacheProvider = playbackCacheProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.imageCacheProvider = imageCacheProvider;
  }

  @Override
  public AdsDownloadManager get() {
    return newInstance(ioDispatcherProvider.get(), playbackCacheProvider.get(), localDataSourceProvider.get(), imageCacheProvider.get());
  }

  public static AdsDownloadManager_Factory create(
      a_2<y_2> ioDispatcherProvider,
      a_2<Cache> playbackCacheProvider, a_2<LocalDataSource> localDataSourceProvider,
      a_2<y1.a_2> imageCacheProvider) {
    return new AdsDownloadManager_Factory(ioDispatcherProvider, playbackCacheProvider, localDataSourceProvider, imageCacheProvider);
  }

  /**
   * The playback cache arrives here as cache. The order is dispatcher, cache, local data source,
   * image cache, and it must match the AdsDownloadManager constructor.
   */
  public static AdsDownloadManager newInstance(y_2 ioDispatcher, Cache cache,
      LocalDataSource localDataSource, y1.a_2 imageCache) {
    return new AdsDownloadManager(ioDispatcher, cache, localDataSource, imageCache);
  }
}
