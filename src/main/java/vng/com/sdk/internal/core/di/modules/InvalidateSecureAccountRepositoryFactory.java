/*
 * Supplies an InvalidateSecureAccountRepository from RepositoryModule. get() forwards the stored
 * module to the static provideRepository, which calls the module's provider method each time and
 * refuses a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.InvalidateSecureAccountRepository;

public final class InvalidateSecureAccountRepositoryFactory implements Factory<InvalidateSecureAccountRepository> {

    private final RepositoryModule module;

    public InvalidateSecureAccountRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    @Override
    public InvalidateSecureAccountRepository get() {
        return provideRepository(module);
    }

    public static InvalidateSecureAccountRepositoryFactory create(RepositoryModule module) {
        return new InvalidateSecureAccountRepositoryFactory(module);
    }

    /**
     * Takes only the module, because the module's provider method needs no arguments.
     */
    public static InvalidateSecureAccountRepository provideRepository(RepositoryModule instance) {
        // Throws a NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(
                instance.provideInvalidateSecureAccountRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
