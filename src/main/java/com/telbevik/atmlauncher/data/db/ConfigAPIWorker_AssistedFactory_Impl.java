/*
 * Implements the config worker's assisted factory by passing Context and WorkerParameters to
 * ConfigAPIWorker_Factory, which adds the injected AuthUseCase. The static create wraps a single
 * implementation in an InstanceFactory, so the Provider always returns that same object.
 */
package com.telbevik.atmlauncher.data.db;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ConfigAPIWorker_AssistedFactory_Impl implements ConfigAPIWorker_AssistedFactory {
  private final ConfigAPIWorker_Factory delegateFactory;

  public ConfigAPIWorker_AssistedFactory_Impl(ConfigAPIWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConfigAPIWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<ConfigAPIWorker_AssistedFactory> create(
      ConfigAPIWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ConfigAPIWorker_AssistedFactory_Impl(delegateFactory));
  }
}
