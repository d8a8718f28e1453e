package com.telbevik.atmlauncher.data.db;

import dagger.internal.Factory;

import x8.a_2;

/**
 * Builds a LocalDataSource from three providers. Each get() call reads every provider again and
 * constructs a new LocalDataSource.
 */
public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final a_2<ChannelDao> daoProvider;

  private final a_2<MediaCacheInfoDao> mediaCacheDaoProvider;

  private final a_2<VenueDao> venueDaoProvider;

  public LocalDataSource_Factory(a_2<ChannelDao> daoProvider,
      a_2<MediaCacheInfoDao> mediaCacheDaoProvider, a_2<VenueDao> venueDaoProvider) {
    this.daoProvider = daoProvider;
    this.mediaCacheDaoProvider = mediaCacheDaoProvider;
    this.venueDaoProvider = venueDaoProvider;
  }

  @Override
  public LocalDataSource get() {
    return newInstance(daoProvider.get(), mediaCacheDaoProvider.get(), venueDaoProvider.get());
  }

  public static LocalDataSource_Factory create(a_2<ChannelDao> daoProvider,
      a_2<MediaCacheInfoDao> mediaCacheDaoProvider, a_2<VenueDao> venueDaoProvider) {
    return new LocalDataSource_Factory(daoProvider, mediaCacheDaoProvider, venueDaoProvider);
  }

  /**
   * The argument order must match the LocalDataSource constructor: channel DAO, media cache DAO,
   * venue DAO.
   */
  public static LocalDataSource newInstance(ChannelDao dao, MediaCacheInfoDao mediaCacheDao,
      VenueDao venueDao) {
    return new LocalDataSource(dao, mediaCacheDao, venueDao);
  }
}
