/*
 * Wires a CountryRepository with a CountryLocalSource and a CountryExecutor taken from two Dagger
 * Providers. create and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers resolves the local source first, then the remote executor, and
 * routes each value through its static setter.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.local.CountryLocalSource;
import vng.com.sdk.internal.core.domain.remote.executors.CountryExecutor;

public final class SecondaryLocalRemoteMembersInjector implements MembersInjector<CountryRepository> {
  private final Provider<CountryLocalSource> localProvider;

  private final Provider<CountryExecutor> remoteProvider;

  public SecondaryLocalRemoteMembersInjector(Provider<CountryLocalSource> localProvider,
      Provider<CountryExecutor> remoteProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  public static MembersInjector<CountryRepository> create(
      Provider<CountryLocalSource> localProvider, Provider<CountryExecutor> remoteProvider) {
    return new SecondaryLocalRemoteMembersInjector(localProvider, remoteProvider);
  }

  @Override
  public void injectMembers(CountryRepository instance) {
    injectLocal(instance, localProvider.get());
    injectRemote(instance, remoteProvider.get());
  }

  public static void injectLocal(CountryRepository instance, CountryLocalSource local) {
    // The local source goes into getCountryLocalExecutor. The setter assigns the argument as
    // given, so passing null leaves the field null.
    instance.getCountryLocalExecutor = local;
  }

  public static void injectRemote(CountryRepository instance, CountryExecutor remote) {
    instance.getCountryExecutor = remote;
  }
}
