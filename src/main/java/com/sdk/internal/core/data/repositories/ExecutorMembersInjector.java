/*
 * Sets the tracking executor on an ApolloTrackingRepository that already exists, through Dagger's
 * MembersInjector contract. create wraps a Provider, injectMembers pulls one executor from it per
 * call, and the static injectExecutor writes the field.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloTrackingExecutor;

public final class ExecutorMembersInjector implements MembersInjector<ApolloTrackingRepository> {
  private final Provider<ApolloTrackingExecutor> executorProvider;

  public ExecutorMembersInjector(Provider<ApolloTrackingExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<ApolloTrackingRepository> create(Provider<ApolloTrackingExecutor> executorProvider) {
    return new ExecutorMembersInjector(executorProvider);
  }

  @Override
  public void injectMembers(ApolloTrackingRepository instance) {
    // get() runs once for each injected instance. Whether repeated calls share one executor
    // depends on the binding behind the provider, not on this class.
    injectExecutor(instance, executorProvider.get());
  }

  public static void injectExecutor(ApolloTrackingRepository instance,
      ApolloTrackingExecutor executor) {
    instance.apolloTrackingExecutor = executor;
  }
}
