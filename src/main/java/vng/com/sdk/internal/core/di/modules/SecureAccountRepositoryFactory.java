/*
 * Supplies a SecureAccountRepository from RepositoryModule. get() forwards the stored module to
 * the static provideRepository, which calls the module's argument-free provider method on each
 * request and refuses null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.SecureAccountRepository;

public final class SecureAccountRepositoryFactory implements Factory<SecureAccountRepository> {

    private final RepositoryModule module;

    public SecureAccountRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    @Override
    public SecureAccountRepository get() {
        return provideRepository(module);
    }

    public static SecureAccountRepositoryFactory create(RepositoryModule module) {
        return new SecureAccountRepositoryFactory(module);
    }

    public static SecureAccountRepository provideRepository(RepositoryModule instance) {
        // Throws a NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(
                instance.provideSecureAccountRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
