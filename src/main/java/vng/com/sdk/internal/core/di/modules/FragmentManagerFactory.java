/*
 * Provides the FragmentManager binding by resolving a FragmentActivity and letting
 * ActivityModule.provideFragmentManager take the manager from it. The result is checked for null
 * before it is returned.
 */
package vng.com.sdk.internal.core.di.modules;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentManagerFactory implements Factory<FragmentManager> {

  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public FragmentManagerFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // The activity comes from the provider at call time, so each get() returns the manager for the
    // activity bound at that moment, not one captured at construction.
    return provideFragmentManager(module, activityProvider.get());
  }

  public static FragmentManagerFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new FragmentManagerFactory(module, activityProvider);
  }

  public static FragmentManager provideFragmentManager(ActivityModule instance, FragmentActivity activity) {
    return Preconditions.checkNotNull(instance.provideFragmentManager(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
