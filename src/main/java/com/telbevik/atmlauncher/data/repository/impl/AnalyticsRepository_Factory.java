/*
 * Builds AnalyticsRepository objects for Dagger from a coroutine scope, an analytics request
 * builder, an analytics DAO and a media-file API client. Providers are stored at construction and
 * asked for values only inside get, which passes them to newInstance in constructor order.
 */
package com.telbevik.atmlauncher.data.repository.impl;

import com.telbevik.atmlauncher.data.api.clients.MediaFileAPIClient;
import com.telbevik.atmlauncher.data.db.AnalyticsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AnalyticsRepository_Factory implements Factory<AnalyticsRepository> {
  /**
   * Supplies the CoroutineScope passed as the repository's first constructor argument; the factory
   * never creates or cancels a scope itself.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * The request builder's own dependencies appear in AnalyticsRequestBuilder_Factory in this
   * package.
   */
  private final Provider<AnalyticsRequestBuilder> analyticsRequestBuilderProvider;

  private final Provider<AnalyticsDao> analyticsDaoProvider;

  private final Provider<MediaFileAPIClient> mediaFileAPIClientProvider;

  public AnalyticsRepository_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<AnalyticsRequestBuilder> analyticsRequestBuilderProvider,
      Provider<AnalyticsDao> analyticsDaoProvider,
      Provider<MediaFileAPIClient> mediaFileAPIClientProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.analyticsRequestBuilderProvider = analyticsRequestBuilderProvider;
    this.analyticsDaoProvider = analyticsDaoProvider;
    this.mediaFileAPIClientProvider = mediaFileAPIClientProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // All four providers are called on every get, so each call yields a new repository wired to
    // whatever those providers return at that moment.
    return newInstance(externalScopeProvider.get(), analyticsRequestBuilderProvider.get(), analyticsDaoProvider.get(), mediaFileAPIClientProvider.get());
  }

  public static AnalyticsRepository_Factory create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AnalyticsRequestBuilder> analyticsRequestBuilderProvider,
      Provider<AnalyticsDao> analyticsDaoProvider,
      Provider<MediaFileAPIClient> mediaFileAPIClientProvider) {
    return new AnalyticsRepository_Factory(externalScopeProvider, analyticsRequestBuilderProvider, analyticsDaoProvider, mediaFileAPIClientProvider);
  }

  public static AnalyticsRepository newInstance(CoroutineScope externalScope,
      AnalyticsRequestBuilder analyticsRequestBuilder, AnalyticsDao analyticsDao,
      MediaFileAPIClient mediaFileAPIClient) {
    return new AnalyticsRepository(externalScope, analyticsRequestBuilder, analyticsDao, mediaFileAPIClient);
  }
}
