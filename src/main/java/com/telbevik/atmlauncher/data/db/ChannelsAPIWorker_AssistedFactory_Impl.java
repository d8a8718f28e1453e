/*
 * Implements the channels worker's assisted factory by forwarding Context and WorkerParameters to
 * ChannelsAPIWorker_Factory, which supplies the injected KeyValueStore and
 * ChannelPersistenceUseCase. The static create returns an InstanceFactory around a single
 * implementation, so that Provider hands out the same object every time.
 */
package com.telbevik.atmlauncher.data.db;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChannelsAPIWorker_AssistedFactory_Impl implements ChannelsAPIWorker_AssistedFactory {
  private final ChannelsAPIWorker_Factory delegateFactory;

  public ChannelsAPIWorker_AssistedFactory_Impl(ChannelsAPIWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChannelsAPIWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<ChannelsAPIWorker_AssistedFactory> create(
      ChannelsAPIWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ChannelsAPIWorker_AssistedFactory_Impl(delegateFactory));
  }
}
