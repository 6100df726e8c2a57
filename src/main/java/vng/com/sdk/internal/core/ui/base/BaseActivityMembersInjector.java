/*
 * Sets the two dependency fields shared by every BaseActivity, the view-model factory and the
 * locale manager, for any pairing of view-binding and view-model types. Subclass injectors such as
 * MainActivityMembersInjector use the generic static setters to fill these base fields without
 * creating this class. injectMembers fetches both providers eagerly and calls those setters in
 * turn.
 */
package vng.com.sdk.internal.core.ui.base;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.helper.locale.LocaleManager;

public final class BaseActivityMembersInjector<VB extends ViewBinding, VM extends UseCaseViewModel> implements MembersInjector<BaseActivity<VB, VM>> {
  private final Provider<ViewModelFactory> diProvider;

  private final Provider<LocaleManager> localeProvider;

  public BaseActivityMembersInjector(Provider<ViewModelFactory> diProvider,
      Provider<LocaleManager> localeProvider) {
    this.diProvider = diProvider;
    this.localeProvider = localeProvider;
  }

  public static <VB extends ViewBinding, VM extends UseCaseViewModel> MembersInjector<BaseActivity<VB, VM>> create(
      Provider<ViewModelFactory> diProvider, Provider<LocaleManager> localeProvider) {
    // The type parameters are inferred from the caller's target type. The providers do not depend
    // on VB or VM, so one pair of providers serves any BaseActivity specialization.
    return new BaseActivityMembersInjector<VB, VM>(diProvider, localeProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VB, VM> instance) {
    injectDi(instance, diProvider.get());
    injectLocaleManager(instance, localeProvider.get());
  }

  public static <VB extends ViewBinding, VM extends UseCaseViewModel> void injectDi(
      BaseActivity<VB, VM> instance, ViewModelFactory viewModelFactory) {
    instance.factory = viewModelFactory;
  }

  public static <VB extends ViewBinding, VM extends UseCaseViewModel> void injectLocaleManager(
      BaseActivity<VB, VM> instance, LocaleManager localeHelper) {
    instance.localeHelper = localeHelper;
  }
}
