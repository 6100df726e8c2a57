/*
 * Sets the view-model factory on a BaseFragment whose view model extends LoadingViewModel,
 * fetching the factory from the provider each time injectMembers runs. The static injectDi writes
 * the field directly, so it can be called without an injector instance.
 */
package vng.com.sdk.internal.core.ui.base;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;

public final class BaseDialogFragmentMembersInjector<VB extends ViewBinding, VM extends LoadingViewModel> implements MembersInjector<BaseFragment<VB, VM>> {
  private final Provider<ViewModelFactory> diProvider;

  public BaseDialogFragmentMembersInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static <VB extends ViewBinding, VM extends LoadingViewModel> MembersInjector<BaseFragment<VB, VM>> create(
      Provider<ViewModelFactory> diProvider) {
    return new BaseDialogFragmentMembersInjector<VB, VM>(diProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB, VM> instance) {
    injectDi(instance, diProvider.get());
  }

  /**
   * Being generic over VB and VM lets one setter cover every BaseFragment specialization within
   * those bounds.
   */
  public static <VB extends ViewBinding, VM extends LoadingViewModel> void injectDi(
      BaseFragment<VB, VM> instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
