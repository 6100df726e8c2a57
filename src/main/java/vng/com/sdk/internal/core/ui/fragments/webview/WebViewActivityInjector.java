/*
 * Gives a WebViewActivity its ViewModelFactory through Dagger's MembersInjector contract. It uses
 * the same injectDi helper as the dialog fragment injectors.
 */
package vng.com.sdk.internal.core.ui.fragments.webview;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.ui.base.BaseDialogFragmentMembersInjector;

public final class WebViewActivityInjector implements MembersInjector<WebViewActivity> {
  private final Provider<ViewModelFactory> diProvider;

  public WebViewActivityInjector(Provider<ViewModelFactory> diProvider) {
    this.diProvider = diProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<ViewModelFactory> diProvider) {
    return new WebViewActivityInjector(diProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // The factory is taken from the provider at injection time, not at construction, and passed
    // with the activity to injectDi.
    BaseDialogFragmentMembersInjector.injectDi(instance, diProvider.get());
  }
}
