/*
 * Supplies an ActivityResultRegistry to the dependency graph by asking ActivityModule to derive it
 * from the FragmentActivity that the injected provider yields. get() resolves the activity fresh
 * on every call, and the static method refuses a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityResultRegistryFactory implements Factory<ActivityResultRegistry> {

  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityResultRegistryFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityResultRegistry get() {
    // The activity is fetched at call time, not at construction, so the registry comes from
    // whatever activity the provider yields at that moment.
    return provideActivityResultRegistry(module, activityProvider.get());
  }

  public static ActivityResultRegistryFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new ActivityResultRegistryFactory(module, activityProvider);
  }

  public static ActivityResultRegistry provideActivityResultRegistry(ActivityModule instance, FragmentActivity activity) {
    return Preconditions.checkNotNull(instance.provideActivityResultRegistry(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
