/*
 * Builds ChannelRepository objects for Dagger from a local data source and an API data source,
 * resolving both providers only when get is called.
 */
package com.telbevik.atmlauncher.data.repository.impl;

import com.telbevik.atmlauncher.data.api.APIDataSource;
import com.telbevik.atmlauncher.data.db.LocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<LocalDataSource> localProvider;

  private final Provider<APIDataSource> remoteProvider;

  public ChannelRepository_Factory(Provider<LocalDataSource> localProvider,
      Provider<APIDataSource> remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public ChannelRepository get() {
    // Local is resolved before remote; if the local provider throws, the remote one is never
    // called.
    return newInstance(localProvider.get(), remoteProvider.get());
  }

  public static ChannelRepository_Factory create(Provider<LocalDataSource> localProvider,
      Provider<APIDataSource> remoteProvider) {
    return new ChannelRepository_Factory(localProvider, remoteProvider);
  }

  /**
   * Direct construction from ready sources, with no provider involved.
   */
  public static ChannelRepository newInstance(LocalDataSource local,
      APIDataSource remote) {
    return new ChannelRepository(local, remote);
  }
}
