/*
 * Injects a PermissionFragment2 in two steps. First the ViewModelFactory goes through
 * BaseDialogFragmentMembersInjector.injectDi. Then a PreferenceStore from the second provider is
 * written straight into the fragment's pref field. Both providers are queried on every
 * injectMembers call.
 */
package vng.com.sdk.internal.core.ui.fragments.permission;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.helper.PreferenceStore;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class PermissionFragmentMembersInjector implements MembersInjector<PermissionFragment2> {
  private final Provider<ViewModelFactory> componentProvider;
  private final Provider<PreferenceStore> permissionHelperProvider;

  public PermissionFragmentMembersInjector(Provider<ViewModelFactory> componentProvider,
                                           Provider<PreferenceStore> permissionHelperProvider) {
    this.componentProvider = componentProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<PermissionFragment2> create(
      Provider<ViewModelFactory> componentProvider,
      Provider<PreferenceStore> permissionHelperProvider) {
    return new PermissionFragmentMembersInjector(
        componentProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(PermissionFragment2 instance) {
    BaseDialogFragmentMembersInjector.injectDi(instance, componentProvider.get());
    // Runs after the base injection, so pref is still unset while injectDi works on the fragment.
    injectHelper(instance, permissionHelperProvider.get());
  }

  /**
   * Assigns the field directly, so pref must stay visible to this package. It can also be called
   * on its own to set pref without a provider.
   */
  public static void injectHelper(PermissionFragment2 instance, PreferenceStore permissionHelper) {
    instance.pref = permissionHelper;
  }
}
