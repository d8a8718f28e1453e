/*
 * Builds AdsRepository objects for Dagger from seven dependencies, among them an API client, an
 * ExoPlayer bandwidth meter, the analytics repository and WorkManager. The constructor and create
 * only store the seven providers. Nothing is resolved until get, which asks every provider for a
 * value and forwards them to newInstance in the order the repository constructor expects.
 */
package com.telbevik.atmlauncher.data.repository.impl;

import androidx.work.WorkManager;

import app.adplayer.AdRequestBuilder;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import com.telbevik.atmlauncher.data.api.clients.AdsAPIClient;
import com.telbevik.atmlauncher.data.db.LocalDataSource;

import dagger.internal.Factory;

import app.hardware.HardwareManager;

import javax.inject.Provider;

public final class AdsRepository_Factory implements Factory<AdsRepository> {
  private final Provider<AdsAPIClient> apiClientProvider;

  private final Provider<AdRequestBuilder> adRequestBuilderProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<BandwidthMeter> bandwidthMeterProvider;

  /**
   * This dependency is another repository rather than a data source, and get resolves it before
   * constructing, so an analytics repository must be obtainable before any AdsRepository can be
   * made.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<HardwareManager> hardwareManagerProvider;

  private final Provider<WorkManager> workManagerProvider;

  public AdsRepository_Factory(Provider<AdsAPIClient> apiClientProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<BandwidthMeter> bandwidthMeterProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<HardwareManager> hardwareManagerProvider,
      Provider<WorkManager> workManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.adRequestBuilderProvider = adRequestBuilderProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.hardwareManagerProvider = hardwareManagerProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AdsRepository get() {
    // Providers are called left to right in parameter order. If any one throws, no AdsRepository
    // is made and the later providers are not called.
    return newInstance(apiClientProvider.get(), adRequestBuilderProvider.get(), localDataSourceProvider.get(), bandwidthMeterProvider.get(), analyticsRepositoryProvider.get(), hardwareManagerProvider.get(), workManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It adds no checks, so a null provider is
   * only noticed when get calls it.
   */
  public static AdsRepository_Factory create(Provider<AdsAPIClient> apiClientProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<BandwidthMeter> bandwidthMeterProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<HardwareManager> hardwareManagerProvider,
      Provider<WorkManager> workManagerProvider) {
    return new AdsRepository_Factory(apiClientProvider, adRequestBuilderProvider, localDataSourceProvider, bandwidthMeterProvider, analyticsRepositoryProvider, hardwareManagerProvider, workManagerProvider);
  }

  /**
   * Constructs the repository from ready values without touching any provider, for callers that
   * resolve dependencies themselves.
   */
  public static AdsRepository newInstance(AdsAPIClient apiClient,
      AdRequestBuilder adRequestBuilder, LocalDataSource localDataSource,
      BandwidthMeter bandwidthMeter, AnalyticsRepository analyticsRepository,
      HardwareManager hardwareManager, WorkManager workManager) {
    return new AdsRepository(apiClient, adRequestBuilder, localDataSource, bandwidthMeter, analyticsRepository, hardwareManager, workManager);
  }
}
