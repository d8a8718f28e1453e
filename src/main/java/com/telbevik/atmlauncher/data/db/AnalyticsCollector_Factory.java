package com.telbevik.atmlauncher.data.db;

import androidx.work.WorkManager;

import l8.b_2;

import x8.a_2;

import z8.b0_2;

/**
 * Builds an AnalyticsCollector from the app scope, the analytics DAO and the work manager. Every
 * get() makes a new collector.
 */
public final class AnalyticsCollector_Factory implements b_2<AnalyticsCollector> {
  private final a_2<b0_2> appScopeProvider;

  private final a_2<AnalyticsDao> analyticsDaoProvider;

  private final a_2<WorkManager> workManagerProvider;

  public AnalyticsCollector_Factory(a_2<b0_2> appScopeProvider,
      a_2<AnalyticsDao> analyticsDaoProvider, a_2<WorkManager> workManagerProvider) {
    this.appScopeProvider = appScopeProvider;
    this.analyticsDaoProvider = analyticsDaoProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AnalyticsCollector get() {
    // Provider order must match the collector constructor: scope, DAO, work manager.
    return newInstance(appScopeProvider.get(), analyticsDaoProvider.get(), workManagerProvider.get());
  }

  public static AnalyticsCollector_Factory create(a_2<b0_2> appScopeProvider,
      a_2<AnalyticsDao> analyticsDaoProvider, a_2<WorkManager> workManagerProvider) {
    return new AnalyticsCollector_Factory(appScopeProvider, analyticsDaoProvider, workManagerProvider);
  }

  /**
   * Builds the collector directly from supplied dependencies, without a factory instance.
   */
  public static AnalyticsCollector newInstance(b0_2 appScope, AnalyticsDao analyticsDao,
      WorkManager workManager) {
    return new AnalyticsCollector(appScope, analyticsDao, workManager);
  }
}
