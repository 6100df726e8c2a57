/*
 * Builds the EncryptedDataStoreSerializer for PaymentConfig by passing a Context and a
 * StreamCipher from injected providers to SdkConfigModule.providePaymentConfigStore. get resolves
 * both dependencies on each call and delegates to the static providePaymentConfig, which turns a
 * null store into a NullPointerException. The static method can also be called directly when the
 * context and cipher are already at hand.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.security.StreamCipher;

public final class PaymentConfigFactory
    implements Factory<EncryptedDataStoreSerializer<PaymentConfig>> {
  private final SdkConfigModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<StreamCipher> securityProvider;

  public PaymentConfigFactory(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
  }

  @Override
  public EncryptedDataStoreSerializer<PaymentConfig> get() {
    // Because Java evaluates arguments left to right, the context provider is queried before the
    // security provider.
    return providePaymentConfig(module, contextProvider.get(), securityProvider.get());
  }

  public static PaymentConfigFactory create(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    return new PaymentConfigFactory(module, contextProvider, securityProvider);
  }

  public static EncryptedDataStoreSerializer<PaymentConfig> providePaymentConfig(
      SdkConfigModule instance, Context context, StreamCipher gameSecure) {
    // The parameter named gameSecure is just the resolved StreamCipher. It is passed unchanged to
    // the module, and a null result fails here with this message.
    return Preconditions.checkNotNull(
        instance.providePaymentConfigStore(context, gameSecure),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
