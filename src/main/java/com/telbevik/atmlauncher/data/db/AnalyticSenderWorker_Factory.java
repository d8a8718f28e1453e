/*
 * Combines values known only when a worker starts (Context and WorkerParameters) with injected
 * dependencies to build AnalyticSenderWorker. get() resolves the AnalyticsAPIClient and
 * AnalyticsDao providers at call time and passes everything to newInstance, which invokes the
 * constructor. create just stores the two providers. The class does not implement Factory, because
 * its get method needs arguments.
 */
package com.telbevik.atmlauncher.data.db;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.telbevik.atmlauncher.data.api.clients.AnalyticsAPIClient;

import javax.inject.Provider;

public final class AnalyticSenderWorker_Factory {
  private final Provider<AnalyticsAPIClient> apiClientProvider;

  private final Provider<AnalyticsDao> analyticsDaoProvider;

  public AnalyticSenderWorker_Factory(Provider<AnalyticsAPIClient> apiClientProvider,
      Provider<AnalyticsDao> analyticsDaoProvider) {
    this.apiClientProvider = apiClientProvider;
    this.analyticsDaoProvider = analyticsDaoProvider;
  }

  public AnalyticSenderWorker get(Context appContext, WorkerParameters workerParams) {
    // Both providers are resolved again on each call, so every worker receives whatever those
    // bindings currently supply.
    return newInstance(appContext, workerParams, apiClientProvider.get(), analyticsDaoProvider.get());
  }

  public static AnalyticSenderWorker_Factory create(
      Provider<AnalyticsAPIClient> apiClientProvider,
      Provider<AnalyticsDao> analyticsDaoProvider) {
    return new AnalyticSenderWorker_Factory(apiClientProvider, analyticsDaoProvider);
  }

  public static AnalyticSenderWorker newInstance(Context appContext, WorkerParameters workerParams,
      AnalyticsAPIClient apiClient, AnalyticsDao analyticsDao) {
    return new AnalyticSenderWorker(appContext, workerParams, apiClient, analyticsDao);
  }
}
