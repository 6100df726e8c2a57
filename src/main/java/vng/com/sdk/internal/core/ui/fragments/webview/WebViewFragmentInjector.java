/*
 * Gives a WebViewFragment its ViewModelFactory through Dagger's MembersInjector contract. The
 * provider is kept until injectMembers runs.
 */
package vng.com.sdk.internal.core.ui.fragments.webview;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class WebViewFragmentInjector implements MembersInjector<WebViewFragment> {
  private final Provider<ViewModelFactory> diProvider;

  public WebViewFragmentInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<WebViewFragment> create(Provider<ViewModelFactory> diProvider) {
    return new WebViewFragmentInjector(diProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // Each injection fetches a factory from the provider and hands it with the fragment to the
    // shared injectDi helper.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
