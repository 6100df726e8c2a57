/*
 * Sets the three injected fields of an ApolloDiscoveryUseCase that already exists, using Dagger
 * providers. injectMembers takes one value from each provider in a fixed order. The session
 * manager goes through the shared UseCaseModelInjector.setModel. The message queue and platform
 * bridge go through the static inject methods below, which write the use case's fields directly.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.InAppMessageQueue;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.platform.DefaultPlatformBridge;

public final class ApolloDiscoveryUseCase_MembersInjector implements MembersInjector<ApolloDiscoveryUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  private final Provider<InAppMessageQueue> entityProvider;

  private final Provider<DefaultPlatformBridge> platformProvider;

  public ApolloDiscoveryUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider,
      Provider<InAppMessageQueue> entityProvider, Provider<DefaultPlatformBridge> platformProvider) {
    this.modelProvider = modelProvider;
    this.entityProvider = entityProvider;
    this.platformProvider = platformProvider;
  }

  public static MembersInjector<ApolloDiscoveryUseCase> create(Provider<LoginSessionManager> modelProvider, Provider<InAppMessageQueue> entityProvider, Provider<DefaultPlatformBridge> platformProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.ApolloDiscoveryUseCase_MembersInjector(modelProvider, entityProvider, platformProvider);
  }

  @Override
  public void injectMembers(ApolloDiscoveryUseCase instance) {
    // The session manager is set first, through the helper that writes the base class field
    // logFlowRUID. get() is called on every injection, so each call stores whatever the provider
    // yields at that moment.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
    injectEntity(instance, entityProvider.get());
    injectPlatform(instance, platformProvider.get());
  }

  /**
   * Static so a component can set this one field with a value it already holds; the assignment
   * needs inAppMessageStore to be visible from this package.
   */
  public static void injectEntity(ApolloDiscoveryUseCase instance, InAppMessageQueue entity) {
    instance.inAppMessageStore = entity;
  }

  public static void injectPlatform(ApolloDiscoveryUseCase instance, DefaultPlatformBridge platform) {
    instance.platform = platform;
  }
}
