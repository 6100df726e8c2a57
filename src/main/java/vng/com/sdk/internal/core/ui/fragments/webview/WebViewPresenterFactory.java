/*
 * Builds a WebViewViewModel, which has no dependencies. One stateless factory instance is shared
 * by every create call.
 */
package vng.com.sdk.internal.core.ui.fragments.webview;

import dagger.internal.Factory;

public final class WebViewPresenterFactory implements Factory<WebViewViewModel> {
  private static final WebViewPresenterFactory INSTANCE = new WebViewPresenterFactory();

  @Override
  public WebViewViewModel get() {
    return newInstance();
  }

  public static WebViewPresenterFactory create() {
    return INSTANCE;
  }

  public static WebViewViewModel newInstance() {
    // A new view model is built on every call, even though the factory itself is shared.
    return new WebViewViewModel();
  }
}
