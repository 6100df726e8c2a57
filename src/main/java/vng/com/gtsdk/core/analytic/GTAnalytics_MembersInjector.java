/*
 * Sets three fields of an existing GTAnalytics: game info, the current-user info source and a
 * Firebase ID. The providers are stored at construction and read only inside injectMembers, once
 * per call, while the static inject methods set one field directly without a provider.
 */
package vng.com.gtsdk.core.analytic;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.internal.GameInfo;
import vng.com.sdk.internal.UserInfoSource;

public final class GTAnalytics_MembersInjector implements MembersInjector<GTAnalytics> {
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<UserInfoSource<UserInfo>> currentUserInfoProvider;

  private final Provider<String> firebaseIDProvider;

  public GTAnalytics_MembersInjector(
      Provider<GameInfo> gameInfoProvider,
      Provider<UserInfoSource<UserInfo>> currentUserInfoProvider,
      Provider<String> firebaseIDProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.currentUserInfoProvider = currentUserInfoProvider;
    this.firebaseIDProvider = firebaseIDProvider;
  }

  /**
   * Only forwards to the constructor; no provider is read here.
   */
  public static MembersInjector<GTAnalytics> create(
      Provider<GameInfo> gameInfoProvider,
      Provider<UserInfoSource<UserInfo>> currentUserInfoProvider,
      Provider<String> firebaseIDProvider) {
    return new GTAnalytics_MembersInjector(gameInfoProvider, currentUserInfoProvider, firebaseIDProvider);
  }

  /**
   * Plain field assignment, so a null argument is stored as given.
   */
  public static void injectCurrentUserInfo(GTAnalytics instance, UserInfoSource<UserInfo> currentUserInfo) {
    instance.currentUserInfo = currentUserInfo;
  }

  public static void injectFirebaseID(GTAnalytics instance, String firebaseID) {
    instance.firebaseID = firebaseID;
  }

  public static void injectGameInfo(GTAnalytics instance, GameInfo gameInfo) {
    instance.gameInfo = gameInfo;
  }

  @Override
  public void injectMembers(GTAnalytics instance) {
    // Fields are set in this order; if a provider throws, earlier fields stay set and later ones
    // keep their old values.
    injectGameInfo(instance, gameInfoProvider.get());
    injectCurrentUserInfo(instance, currentUserInfoProvider.get());
    injectFirebaseID(instance, firebaseIDProvider.get());
  }
}
