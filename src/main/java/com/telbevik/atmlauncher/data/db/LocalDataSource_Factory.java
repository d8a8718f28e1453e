/*
 * Builds a LocalDataSource from three DAO providers. Each call to get() pulls one ChannelDao, one
 * MediaCacheInfoDao and one VenueDao from its provider and passes them on.
 */
package com.telbevik.atmlauncher.data.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<ChannelDao> daoProvider;

  private final Provider<MediaCacheInfoDao> mediaCacheDaoProvider;

  private final Provider<VenueDao> venueDaoProvider;

  public LocalDataSource_Factory(Provider<ChannelDao> daoProvider,
      Provider<MediaCacheInfoDao> mediaCacheDaoProvider, Provider<VenueDao> venueDaoProvider) {
    this.daoProvider = daoProvider;
    this.mediaCacheDaoProvider = mediaCacheDaoProvider;
    this.venueDaoProvider = venueDaoProvider;
  }

  /**
   * Asks every provider again on each call. Whether the DAOs are shared between instances
   * therefore depends on how those providers are bound.
   */
  @Override
  public LocalDataSource get() {
    return newInstance(daoProvider.get(), mediaCacheDaoProvider.get(), venueDaoProvider.get());
  }

  public static LocalDataSource_Factory create(Provider<ChannelDao> daoProvider,
      Provider<MediaCacheInfoDao> mediaCacheDaoProvider, Provider<VenueDao> venueDaoProvider) {
    return new LocalDataSource_Factory(daoProvider, mediaCacheDaoProvider, venueDaoProvider);
  }

  /**
   * Constructs the data source directly from ready DAOs, so callers that already hold them can
   * skip the providers.
   */
  public static LocalDataSource newInstance(ChannelDao dao, MediaCacheInfoDao mediaCacheDao,
      VenueDao venueDao) {
    return new LocalDataSource(dao, mediaCacheDao, venueDao);
  }
}
