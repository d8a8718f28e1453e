/*
 * Builds ChannelsAPIWorker by combining the per-run Context and WorkerParameters with the injected
 * KeyValueStore and ChannelPersistenceUseCase. get() resolves both providers at call time and
 * hands everything to newInstance, where the constructor is called, while create only stores the
 * providers. Because get needs runtime arguments, this class is reached through
 * ChannelsAPIWorker_AssistedFactory_Impl rather than as a plain Factory.
 */
package com.telbevik.atmlauncher.data.db;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class ChannelsAPIWorker_Factory {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<ChannelPersistenceUseCase> channelsUseCaseProvider;

  public ChannelsAPIWorker_Factory(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<ChannelPersistenceUseCase> channelsUseCaseProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.channelsUseCaseProvider = channelsUseCaseProvider;
  }

  public ChannelsAPIWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, keyValueStoreProvider.get(), channelsUseCaseProvider.get());
  }

  public static ChannelsAPIWorker_Factory create(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<ChannelPersistenceUseCase> channelsUseCaseProvider) {
    return new ChannelsAPIWorker_Factory(keyValueStoreProvider, channelsUseCaseProvider);
  }

  public static ChannelsAPIWorker newInstance(Context appContext, WorkerParameters workerParams,
      KeyValueStore keyValueStore, ChannelPersistenceUseCase cpuc) {
    return new ChannelsAPIWorker(appContext, workerParams, keyValueStore, cpuc);
  }
}
