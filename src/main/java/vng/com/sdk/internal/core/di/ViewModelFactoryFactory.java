/*
 * Creates ViewModelFactory objects for Dagger from four providers: a map from UseCaseViewModel3
 * subclasses to providers, an Android Lifecycle, a SavedStateRegistryOwner and a Bundle. create
 * and the constructor only store the providers. get() resolves each provider afresh and calls
 * newInstance, which constructs a new ViewModelFactory every time.
 */
package vng.com.sdk.internal.core.di;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.base.UseCaseViewModel3;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
  /**
   * The map values are Providers, so fetching the map here does not call get() on any view model
   * provider.
   */
  private final Provider<Map<Class<? extends UseCaseViewModel3>, Provider<UseCaseViewModel3>>> mapProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<SavedStateRegistryOwner> ownerProvider;

  private final Provider<Bundle> bundleProvider;

  public ViewModelFactoryFactory(
      Provider<Map<Class<? extends UseCaseViewModel3>, Provider<UseCaseViewModel3>>> mapProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<SavedStateRegistryOwner> ownerProvider,
      Provider<Bundle> bundleProvider) {
    this.mapProvider = mapProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.ownerProvider = ownerProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Java evaluates the arguments left to right, so the providers are resolved in this order:
    // map, lifecycle, owner, then bundle, matching the ViewModelFactory constructor's parameter
    // order.
    return newInstance(
        mapProvider.get(), lifecycleProvider.get(), ownerProvider.get(), bundleProvider.get());
  }

  public static ViewModelFactoryFactory create(
      Provider<Map<Class<? extends UseCaseViewModel3>, Provider<UseCaseViewModel3>>> mapProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<SavedStateRegistryOwner> ownerProvider,
      Provider<Bundle> bundleProvider) {
    return new ViewModelFactoryFactory(mapProvider, lifecycleProvider, ownerProvider, bundleProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends UseCaseViewModel3>, Provider<UseCaseViewModel3>> map, Lifecycle lifecycle,
      SavedStateRegistryOwner owner, Bundle bundle) {
    return new ViewModelFactory(map, lifecycle, owner, bundle);
  }
}
