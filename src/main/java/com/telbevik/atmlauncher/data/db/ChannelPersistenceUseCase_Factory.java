package com.telbevik.atmlauncher.data.db;

import com.telbevik.atmlauncher.data.api.APIDataSource;

import l8.b_2;

import x8.a_2;

import z8.y_2;

/**
 * Builds a ChannelPersistenceUseCase from the channel DAO, the remote API source, the dispatcher
 * and the key-value store. Every get() creates a new use case.
 */
public final class ChannelPersistenceUseCase_Factory implements b_2<ChannelPersistenceUseCase> {
  private final a_2<ChannelDao> channelDaoProvider;

  private final a_2<APIDataSource> remoteProvider;

  private final a_2<y_2> dispatcherProvider;

  private final a_2<KeyValueStore> keyValueStoreProvider;

  public ChannelPersistenceUseCase_Factory(a_2<ChannelDao> channelDaoProvider,
      a_2<APIDataSource> remoteProvider,
      a_2<y_2> dispatcherProvider,
      a_2<KeyValueStore> keyValueStoreProvider) {
    this.channelDaoProvider = channelDaoProvider;
    this.remoteProvider = remoteProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public ChannelPersistenceUseCase get() {
    // Provider order must match the constructor: DAO, remote, dispatcher, key-value store.
    return newInstance(channelDaoProvider.get(), remoteProvider.get(), dispatcherProvider.get(), keyValueStoreProvider.get());
  }

  public static ChannelPersistenceUseCase_Factory create(a_2<ChannelDao> channelDaoProvider,
      a_2<APIDataSource> remoteProvider,
      a_2<y_2> dispatcherProvider,
      a_2<KeyValueStore> keyValueStoreProvider) {
    return new ChannelPersistenceUseCase_Factory(channelDaoProvider, remoteProvider, dispatcherProvider, keyValueStoreProvider);
  }

  /**
   * Builds the use case directly from the four supplied dependencies, without a factory instance.
   */
  public static ChannelPersistenceUseCase newInstance(ChannelDao channelDao, APIDataSource remote,
      y_2 dispatcher, KeyValueStore keyValueStore) {
    return new ChannelPersistenceUseCase(channelDao, remote, dispatcher, keyValueStore);
  }
}
