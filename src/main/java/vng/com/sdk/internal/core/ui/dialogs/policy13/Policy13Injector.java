/*
 * Injects a Policy13Dialog by fetching a ViewModelFactory from the stored provider and handing it
 * to the base-fragment injector, which assigns it.
 */
package vng.com.sdk.internal.core.ui.dialogs.policy13;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseFragmentMembersInjector;

public final class Policy13Injector implements MembersInjector<Policy13Dialog> {
  private final Provider<ViewModelFactory> diProvider;

  public Policy13Injector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<Policy13Dialog> create(Provider<ViewModelFactory> diProvider) {
    return new Policy13Injector(diProvider);
  }

  @Override
  public void injectMembers(Policy13Dialog instance) {
    // One provider lookup per injection call; no value is cached in this class.
    BaseFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
