/*
 * Assigns a CreateUserExecutor to the executor field of a CreateUserRepository. injectMembers
 * resolves the stored Provider at call time and forwards the result to the static injectExecutor.
 * Because the write is a plain field assignment, it overwrites any executor the repository already
 * held.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.CreateUserExecutor;

public final class TaskExecutorMembersInjector implements MembersInjector<CreateUserRepository> {
  private final Provider<CreateUserExecutor> executorProvider;

  public TaskExecutorMembersInjector(Provider<CreateUserExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<CreateUserRepository> create(
      Provider<CreateUserExecutor> executorProvider) {
    return new TaskExecutorMembersInjector(executorProvider);
  }

  @Override
  public void injectMembers(CreateUserRepository instance) {
    injectExecutor(instance, executorProvider.get());
  }

  public static void injectExecutor(CreateUserRepository instance, CreateUserExecutor executor) {
    instance.executor = executor;
  }
}
