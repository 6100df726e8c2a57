/*
 * Builds SocialFactoryImpl objects for Dagger as a Factory. The constructor stores three
 * providers: a map from SocialHost subclasses to providers of hosts, the SocialType, and the
 * SocialCallback. Each get() resolves all three at that moment and passes them to newInstance.
 * Nothing is cached here, so every call constructs a new SocialFactoryImpl.
 */
package vng.com.sdk.internal.core.di;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.internal.core.social.interfaces.SocialCallback;
import vng.com.sdk.internal.core.social.interfaces.SocialHost;

public final class SocialManagerFactory
    implements Factory<SocialFactoryImpl> {
  /**
   * The map values are Providers rather than hosts. This factory resolves only the map itself and
   * never calls get() on any SocialHost provider.
   */
  private final Provider<Map<Class<? extends SocialHost>, Provider<SocialHost>>> mapProvider;

  private final Provider<SocialType> socialTypeProvider;

  private final Provider<SocialCallback> socialHandlerProvider;

  public SocialManagerFactory(
      Provider<Map<Class<? extends SocialHost>, Provider<SocialHost>>> mapProvider,
      Provider<SocialType> socialTypeProvider, Provider<SocialCallback> socialHandlerProvider) {
    this.mapProvider = mapProvider;
    this.socialTypeProvider = socialTypeProvider;
    this.socialHandlerProvider = socialHandlerProvider;
  }

  @Override
  public SocialFactoryImpl get() {
    return newInstance(
        mapProvider.get(), socialTypeProvider.get(), socialHandlerProvider.get());
  }

  public static SocialManagerFactory create(
      Provider<Map<Class<? extends SocialHost>, Provider<SocialHost>>> mapProvider,
      Provider<SocialType> socialTypeProvider, Provider<SocialCallback> socialHandlerProvider) {
    return new SocialManagerFactory(mapProvider, socialTypeProvider, socialHandlerProvider);
  }

  public static SocialFactoryImpl newInstance(
      Map<Class<? extends SocialHost>, Provider<SocialHost>> map, SocialType socialType,
      SocialCallback socialHandler) {
    return new SocialFactoryImpl(map, socialType, socialHandler);
  }
}
