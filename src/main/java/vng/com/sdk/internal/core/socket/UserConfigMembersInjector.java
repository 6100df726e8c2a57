/*
 * Gives an ApolloSocket its encrypted user-config serializer as a Lazy, so the serializer is
 * obtained only when the socket first reads it, not when injection runs.
 */
package vng.com.sdk.internal.core.socket;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class UserConfigMembersInjector implements MembersInjector<ApolloSocket> {
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider;

  public UserConfigMembersInjector(Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<ApolloSocket> create(
      Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider) {
    return new UserConfigMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(ApolloSocket instance) {
    // Each call wraps the provider in a fresh DoubleCheck, so the cached value belongs to one
    // socket instance and not to the injector.
    injectUserConfig(instance, DoubleCheck.lazy(configProvider));
  }

  public static void injectUserConfig(ApolloSocket instance,
      Lazy<EncryptedDataStoreSerializer<UserConfig>> userConfigLazy) {
    instance.userConfigLazy = userConfigLazy;
  }
}
