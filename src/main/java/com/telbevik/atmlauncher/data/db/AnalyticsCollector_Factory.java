/*
 * Produces AnalyticsCollector objects for injection from three providers: the coroutine scope, the
 * analytics DAO and WorkManager. get() resolves each provider once per call, in that order, and
 * passes the results to newInstance, the only place the collector's constructor is invoked. create
 * builds a factory from providers without resolving them, so dependency lookup is deferred until
 * get() runs.
 */
package com.telbevik.atmlauncher.data.db;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AnalyticsCollector_Factory implements Factory<AnalyticsCollector> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<AnalyticsDao> analyticsDaoProvider;

  private final Provider<WorkManager> workManagerProvider;

  public AnalyticsCollector_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<AnalyticsDao> analyticsDaoProvider, Provider<WorkManager> workManagerProvider) {
    this.appScopeProvider = appScopeProvider;
    this.analyticsDaoProvider = analyticsDaoProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AnalyticsCollector get() {
    // Each call creates a new collector.
    return newInstance(appScopeProvider.get(), analyticsDaoProvider.get(), workManagerProvider.get());
  }

  public static AnalyticsCollector_Factory create(Provider<CoroutineScope> appScopeProvider,
      Provider<AnalyticsDao> analyticsDaoProvider, Provider<WorkManager> workManagerProvider) {
    return new AnalyticsCollector_Factory(appScopeProvider, analyticsDaoProvider, workManagerProvider);
  }

  public static AnalyticsCollector newInstance(CoroutineScope appScope, AnalyticsDao analyticsDao,
      WorkManager workManager) {
    return new AnalyticsCollector(appScope, analyticsDao, workManager);
  }
}
