/*
 * Completes a BootInfoRepository by writing two package-visible fields, a local BootLocalSource
 * and a remote BootExecutor, each taken from its own Dagger Provider. injectMembers fetches both
 * values and hands them to the static setters. Those setters can also be called directly to set
 * either field alone.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.local.BootLocalSource;
import vng.com.sdk.internal.core.domain.remote.executors.BootExecutor;

public final class PrimaryLocalRemoteMembersInjector implements MembersInjector<BootInfoRepository> {
  private final Provider<BootLocalSource> localProvider;

  private final Provider<BootExecutor> remoteProvider;

  public PrimaryLocalRemoteMembersInjector(Provider<BootLocalSource> localProvider,
      Provider<BootExecutor> remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  public static MembersInjector<BootInfoRepository> create(
      Provider<BootLocalSource> localProvider, Provider<BootExecutor> remoteProvider) {
    return new PrimaryLocalRemoteMembersInjector(localProvider, remoteProvider);
  }

  @Override
  public void injectMembers(BootInfoRepository instance) {
    // The local source is fetched and stored before the remote executor is requested. The two
    // writes do not depend on each other.
    injectLocal(instance, localProvider.get());
    injectRemote(instance, remoteProvider.get());
  }

  public static void injectLocal(BootInfoRepository instance, BootLocalSource local) {
    instance.bootInfoLocalExecutor = local;
  }

  public static void injectRemote(BootInfoRepository instance, BootExecutor remote) {
    instance.bootInfoExecutor = remote;
  }
}
