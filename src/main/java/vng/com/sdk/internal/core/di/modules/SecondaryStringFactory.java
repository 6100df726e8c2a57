/*
 * Provides a String binding read from SecurityModule.getKeySetName on every get().
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondaryStringFactory implements Factory<String> {
  private final SecurityModule module;

  public SecondaryStringFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSecondaryString(module);
  }

  public static SecondaryStringFactory create(SecurityModule module) {
    return new SecondaryStringFactory(module);
  }

  public static String provideSecondaryString(SecurityModule instance) {
    // Null is rejected with a NullPointerException. Because the type is plain String, consumers
    // receive this value only where the graph wires this factory in.
    return Preconditions.checkNotNull(instance.getKeySetName(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
