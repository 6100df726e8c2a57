/*
 * Supplies the executor field of an EventButtonRepository from a Provider of EventButtonExecutor.
 * The provider is stored at construction and read once for each injectMembers call. The value is
 * assigned by the static injectExecutor, which callers can also use to set the field without a
 * provider.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.EventButtonExecutor;

public final class SyncExecutorMembersInjector implements MembersInjector<EventButtonRepository> {
  private final Provider<EventButtonExecutor> executorProvider;

  public SyncExecutorMembersInjector(Provider<EventButtonExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<EventButtonRepository> create(
      Provider<EventButtonExecutor> executorProvider) {
    return new SyncExecutorMembersInjector(executorProvider);
  }

  @Override
  public void injectMembers(EventButtonRepository instance) {
    injectExecutor(instance, executorProvider.get());
  }

  public static void injectExecutor(EventButtonRepository instance,
      EventButtonExecutor executor) {
    instance.executor = executor;
  }
}
