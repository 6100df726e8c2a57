/*
 * Builds SupportViewModel from the encrypted GameConfig serializer. The provider is stored at
 * creation and read only when get() runs, once per call. newInstance() lets a caller that already
 * has a concrete serializer skip the provider entirely.
 */
package vng.com.sdk.internal.core.ui.fragments.login.support;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class SupportFactory implements Factory<SupportViewModel> {
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> configProvider;

  public SupportFactory(Provider<EncryptedDataStoreSerializer<GameConfig>> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public SupportViewModel get() {
    return newInstance(configProvider.get());
  }

  public static SupportFactory create(
      Provider<EncryptedDataStoreSerializer<GameConfig>> configProvider) {
    return new SupportFactory(configProvider);
  }

  /**
   * Takes the GameConfig serializer, not the UserConfig one that the email login factory uses.
   */
  public static SupportViewModel newInstance(
      EncryptedDataStoreSerializer<GameConfig> config) {
    return new SupportViewModel(config);
  }
}
