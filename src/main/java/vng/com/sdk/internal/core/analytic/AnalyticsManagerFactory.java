/*
 * Builds a TrackingManager from nine tracker objects plus the GameInfo. get() draws one value from
 * each of the ten providers and passes them positionally to newInstance, which calls the
 * TrackingManager constructor with the same order. create() builds the factory from those
 * providers. Apart from the providers the factory holds no state, so each get() returns a new
 * TrackingManager. The other factories in this package construct the kinds of trackers this
 * factory's providers supply.
 */
package vng.com.sdk.internal.core.analytic;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AnalyticsManagerFactory implements Factory<TrackingManager> {
  /**
   * Providers are named by position, first to ninth, not by role. Each position matches the same
   * TrackingManager constructor argument, so the declared type of each field is the only guide to
   * what it supplies.
   */
  private final Provider<AppsFlyerTracker> firstProvider;

  private final Provider<FacebookTracker> secondProvider;

  private final Provider<FirebaseTracker> thirdProvider;

  private final Provider<GgAnalyticsTracker> fourthProvider;

  private final Provider<PassTracker> fifthProvider;

  private final Provider<AppsFlyerAdRevenueTracker> sixthProvider;

  private final Provider<CleverTapTracker> seventhProvider;

  private final Provider<ThinkingDataTracker> eighthProvider;

  private final Provider<ApolloTracker> ninthProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AnalyticsManagerFactory(Provider<AppsFlyerTracker> firstProvider,
      Provider<FacebookTracker> secondProvider, Provider<FirebaseTracker> thirdProvider,
      Provider<GgAnalyticsTracker> fourthProvider, Provider<PassTracker> fifthProvider,
      Provider<AppsFlyerAdRevenueTracker> sixthProvider,
      Provider<CleverTapTracker> seventhProvider, Provider<ThinkingDataTracker> eighthProvider,
      Provider<ApolloTracker> ninthProvider, Provider<GameInfo> gameInfoProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public TrackingManager get() {
    // Ten provider calls are made per TrackingManager, left to right from first through gameInfo.
    // If one throws, the ones before it have already run and no TrackingManager is returned.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), gameInfoProvider.get());
  }

  public static AnalyticsManagerFactory create(Provider<AppsFlyerTracker> firstProvider,
      Provider<FacebookTracker> secondProvider, Provider<FirebaseTracker> thirdProvider,
      Provider<GgAnalyticsTracker> fourthProvider, Provider<PassTracker> fifthProvider,
      Provider<AppsFlyerAdRevenueTracker> sixthProvider,
      Provider<CleverTapTracker> seventhProvider, Provider<ThinkingDataTracker> eighthProvider,
      Provider<ApolloTracker> ninthProvider, Provider<GameInfo> gameInfoProvider) {
    return new AnalyticsManagerFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, gameInfoProvider);
  }

  /**
   * Lets a caller that already holds all ten values build a TrackingManager without providers. The
   * arguments go to the constructor in the order they are received.
   */
  public static TrackingManager newInstance(AppsFlyerTracker first, FacebookTracker second,
      FirebaseTracker third, GgAnalyticsTracker fourth, PassTracker fifth,
      AppsFlyerAdRevenueTracker sixth, CleverTapTracker seventh, ThinkingDataTracker eighth,
      ApolloTracker ninth, GameInfo gameInfo) {
    return new TrackingManager(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, gameInfo);
  }
}
