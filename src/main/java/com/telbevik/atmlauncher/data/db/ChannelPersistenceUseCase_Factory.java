/*
 * Creates ChannelPersistenceUseCase objects for injection from four providers: the channel DAO,
 * the remote APIDataSource, a CoroutineDispatcher and the KeyValueStore. get() resolves all four
 * in that order on every call and passes them to newInstance, which alone calls the constructor,
 * so each get() returns a new use case. create wraps the providers without resolving them. The
 * dispatcher arrives as a plain CoroutineDispatcher, so which one is used is decided wherever that
 * provider is bound.
 */
package com.telbevik.atmlauncher.data.db;

import com.telbevik.atmlauncher.data.api.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChannelPersistenceUseCase_Factory implements Factory<ChannelPersistenceUseCase> {
  private final Provider<ChannelDao> channelDaoProvider;

  /**
   * Supplies the APIDataSource that reaches the constructor as its remote argument.
   */
  private final Provider<APIDataSource> remoteProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  public ChannelPersistenceUseCase_Factory(Provider<ChannelDao> channelDaoProvider,
      Provider<APIDataSource> remoteProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    this.channelDaoProvider = channelDaoProvider;
    this.remoteProvider = remoteProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public ChannelPersistenceUseCase get() {
    return newInstance(channelDaoProvider.get(), remoteProvider.get(), dispatcherProvider.get(), keyValueStoreProvider.get());
  }

  public static ChannelPersistenceUseCase_Factory create(Provider<ChannelDao> channelDaoProvider,
      Provider<APIDataSource> remoteProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new ChannelPersistenceUseCase_Factory(channelDaoProvider, remoteProvider, dispatcherProvider, keyValueStoreProvider);
  }

  public static ChannelPersistenceUseCase newInstance(ChannelDao channelDao, APIDataSource remote,
      CoroutineDispatcher dispatcher, KeyValueStore keyValueStore) {
    return new ChannelPersistenceUseCase(channelDao, remote, dispatcher, keyValueStore);
  }
}
