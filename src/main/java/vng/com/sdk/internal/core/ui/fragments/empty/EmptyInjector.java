/*
 * Completes an EmptyFragment after construction by fetching a ViewModelFactory from the provider
 * and handing it to the dialog-fragment base injector.
 */
package vng.com.sdk.internal.core.ui.fragments.empty;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class EmptyInjector implements MembersInjector<EmptyFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public EmptyInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<EmptyFragment> create(Provider<ViewModelFactory> diProvider) {
    return new EmptyInjector(diProvider);
  }

  @Override
  public void injectMembers(EmptyFragment instance) {
    // The provider is resolved per call, not stored as a value.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
