/*
 * Builds ConfigAPIWorker from the per-run Context and WorkerParameters plus an AuthUseCase
 * resolved from its provider on each get() call. The constructor runs in newInstance, while create
 * only stores the provider, so the concrete AuthUseCase is chosen by whatever binding supplies it.
 */
package com.telbevik.atmlauncher.data.db;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.telbevik.atmlauncher.data.auth.AuthUseCase;

import javax.inject.Provider;

public final class ConfigAPIWorker_Factory {
  private final Provider<AuthUseCase> useCaseProvider;

  public ConfigAPIWorker_Factory(Provider<AuthUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public ConfigAPIWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, useCaseProvider.get());
  }

  public static ConfigAPIWorker_Factory create(Provider<AuthUseCase> useCaseProvider) {
    return new ConfigAPIWorker_Factory(useCaseProvider);
  }

  public static ConfigAPIWorker newInstance(Context appContext, WorkerParameters workerParams,
      AuthUseCase auc) {
    return new ConfigAPIWorker(appContext, workerParams, auc);
  }
}
