/*
 * Sets the activityProvider field of a NotificationDisplayHelper to an ActivityTracker from a
 * provider; injectMembers fetches one tracker per call and hands it to the static injectHelper,
 * which can also be called directly.
 */
package vng.com.sdk.internal.core.notification.push;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityTracker;

public final class PushReceiverInjector implements MembersInjector<NotificationDisplayHelper> {
  private final Provider<ActivityTracker> sdkHelperProvider;

  public PushReceiverInjector(Provider<ActivityTracker> sdkHelperProvider) {
    this.sdkHelperProvider = sdkHelperProvider;
  }

  public static MembersInjector<NotificationDisplayHelper> create(
      Provider<ActivityTracker> sdkHelperProvider) {
    return new PushReceiverInjector(sdkHelperProvider);
  }

  @Override
  public void injectMembers(NotificationDisplayHelper instance) {
    injectHelper(instance, sdkHelperProvider.get());
  }

  /**
   * Plain assignment with no check, so a null helper is stored as is.
   */
  public static void injectHelper(NotificationDisplayHelper instance, ActivityTracker helper) {
    instance.activityProvider = helper;
  }
}
