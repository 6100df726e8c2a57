/*
 * Completes a MainActivity after it has been created. The view-model factory and locale manager
 * are set through BaseActivityMembersInjector's static setters, because those fields live on the
 * shared base activity. The login session manager is set by this class's own injectSession.
 * injectMembers calls all three providers eagerly, so each value is in place before the activity
 * can use it.
 */
package vng.com.sdk.internal.core.ui.activities.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.di.ViewModelFactory;
import vng.com.sdk.internal.core.helper.locale.LocaleManager;
import vng.com.sdk.internal.core.ui.base.BaseActivityMembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelFactory> diProvider;

  private final Provider<LocaleManager> localeProvider;

  private final Provider<LoginSessionManager> sessionProvider;

  public MainActivityMembersInjector(Provider<ViewModelFactory> diProvider,
      Provider<LocaleManager> localeProvider, Provider<LoginSessionManager> sessionProvider) {
    this.diProvider = diProvider;
    this.localeProvider = localeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<ViewModelFactory> diProvider,
      Provider<LocaleManager> localeProvider, Provider<LoginSessionManager> sessionProvider) {
    return new MainActivityMembersInjector(diProvider, localeProvider, sessionProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivityMembersInjector.injectDi(instance, diProvider.get());
    BaseActivityMembersInjector.injectLocaleManager(instance, localeProvider.get());
    // The session is set last, after the base-class fields. None of the three setters reads
    // another field, so this order carries no dependency.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(MainActivity instance, LoginSessionManager session) {
    // The session manager is stored in the field named logFlowRUID.
    instance.logFlowRUID = session;
  }
}
