/*
 * Sets the view-model factory on a BaseDialogFragment whose view model extends UseCaseViewModel2.
 * AlertDialogMembersInjector and DismissConfirmMembersInjector call the static injectDi directly,
 * so any change to its signature reaches them as well.
 */
package vng.com.sdk.internal.core.ui.base;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;

public final class BaseFragmentMembersInjector<VB extends ViewBinding, VM extends UseCaseViewModel2> implements MembersInjector<BaseDialogFragment<VB, VM>> {
  private final Provider<ViewModelFactory> diProvider;

  public BaseFragmentMembersInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static <VB extends ViewBinding, VM extends UseCaseViewModel2> MembersInjector<BaseDialogFragment<VB, VM>> create(
      Provider<ViewModelFactory> diProvider) {
    return new BaseFragmentMembersInjector<VB, VM>(diProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<VB, VM> instance) {
    // The provider is queried on every call, so each dialog receives whatever the factory binding
    // supplies at that moment.
    injectDi(instance, diProvider.get());
  }

  public static <VB extends ViewBinding, VM extends UseCaseViewModel2> void injectDi(
      BaseDialogFragment<VB, VM> instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
