/*
 * Implements the assisted factory by forwarding the runtime Context and WorkerParameters to
 * AnalyticSenderWorker_Factory, which adds the injected API client and DAO. The static create
 * wraps a single implementation in an InstanceFactory, so the returned Provider always hands back
 * that same object.
 */
package com.telbevik.atmlauncher.data.db;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AnalyticSenderWorker_AssistedFactory_Impl implements AnalyticSenderWorker_AssistedFactory {
  private final AnalyticSenderWorker_Factory delegateFactory;

  public AnalyticSenderWorker_AssistedFactory_Impl(AnalyticSenderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AnalyticSenderWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<AnalyticSenderWorker_AssistedFactory> create(
      AnalyticSenderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AnalyticSenderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
