/*
 * Finishes setting up an ExplanationPermissionDialog after it exists. Each injectMembers call asks
 * the stored provider for a ViewModelFactory and passes it to the shared base-fragment injection
 * step, which does the field assignment.
 */
package vng.com.sdk.internal.core.ui.dialogs.explanationPermission;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseFragmentMembersInjector;

public final class ExplanationPermissionInjector implements MembersInjector<ExplanationPermissionDialog> {
  private final Provider<ViewModelFactory> diProvider;

  public ExplanationPermissionInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<ExplanationPermissionDialog> create(
      Provider<ViewModelFactory> diProvider) {
    return new ExplanationPermissionInjector(diProvider);
  }

  @Override
  public void injectMembers(ExplanationPermissionDialog instance) {
    // The provider is read at injection time, not in the constructor, so each dialog gets whatever
    // ViewModelFactory the provider yields at that moment.
    BaseFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
