package com.telbevik.atmlauncher.data.db;

import android.content.Context;

import androidx.work.WorkerParameters;

import l8.c_2;

import x8.a_2;

/**
 * Forwards each create call to the delegate, which supplies the AuthUseCase.
 */
public final class ConfigAPIWorker_AssistedFactory_Impl implements ConfigAPIWorker_AssistedFactory {
  private final ConfigAPIWorker_Factory delegateFactory;

  public ConfigAPIWorker_AssistedFactory_Impl(ConfigAPIWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConfigAPIWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * One implementation instance is built around the delegate, so every worker made through it
   * shares that delegate.
   */
  public static a_2<ConfigAPIWorker_AssistedFactory> create(
      ConfigAPIWorker_Factory delegateFactory) {
    return c_2.a(new ConfigAPIWorker_AssistedFactory_Impl(delegateFactory));
  }
}
