/*
 * Injects an EmailForgotPasswordExecutor into the executor field of an existing
 * EmailForgotPasswordRepository. The injector keeps only the Provider. injectMembers asks it for
 * an executor at injection time and passes the result to the static injectExecutor, which writes
 * the field directly and so needs that field to be visible within this package.
 */
package com.sdk.internal.core.data.repositories;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.remote.executors.EmailForgotPasswordExecutor;

public final class QueryExecutorMembersInjector implements MembersInjector<EmailForgotPasswordRepository> {
  private final Provider<EmailForgotPasswordExecutor> executorProvider;

  public QueryExecutorMembersInjector(Provider<EmailForgotPasswordExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<EmailForgotPasswordRepository> create(
      Provider<EmailForgotPasswordExecutor> executorProvider) {
    return new QueryExecutorMembersInjector(executorProvider);
  }

  @Override
  public void injectMembers(EmailForgotPasswordRepository instance) {
    injectExecutor(instance, executorProvider.get());
  }

  public static void injectExecutor(EmailForgotPasswordRepository instance,
      EmailForgotPasswordExecutor executor) {
    instance.executor = executor;
  }
}
