/*
 * Produces ProtectGuestPresenter objects from a MappingGuestUseCase, a user config serializer and
 * game info. get() reads the three providers in that order and passes the values to newInstance,
 * which calls the presenter's constructor in the same order. Nothing is cached, so each get()
 * returns a new presenter.
 */
package vng.com.sdk.internal.core.ui.fragments.protectGuest;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class ProtectGuestPresenterFactory implements Factory<ProtectGuestPresenter> {
    private final Provider<MappingGuestUseCase> useCaseProvider;
    private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;
    private final Provider<GameInfo> gameInfoProvider;

    public ProtectGuestPresenterFactory(Provider<MappingGuestUseCase> zingIDLinkGuestUseCaseProvider,
                                        Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
                                        Provider<GameInfo> gameInfoProvider) {
        this.useCaseProvider = zingIDLinkGuestUseCaseProvider;
        this.userConfigProvider = userConfigProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public ProtectGuestPresenter get() {
        return newInstance(useCaseProvider.get(), userConfigProvider.get(), gameInfoProvider.get());
    }

    /**
     * The first parameter carries the MappingGuestUseCase provider. The providers go in the order
     * use case, serializer, game info, and because their types differ a swap fails to compile.
     */
    public static ProtectGuestPresenterFactory create(Provider<MappingGuestUseCase> userConfigSerializerProvider,
                                                      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
                                                      Provider<GameInfo> gameInfoProvider) {
        return new ProtectGuestPresenterFactory(userConfigSerializerProvider, userConfigProvider, gameInfoProvider);
    }

    /**
     * Argument order here is use case, serializer, game info. RecoveryGuestPresenterFactory
     * instead puts game info before the serializer.
     */
    public static ProtectGuestPresenter newInstance(MappingGuestUseCase useCase, EncryptedDataStoreSerializer<UserConfig> userConfigSerializer, GameInfo gameInfo) {
        return new ProtectGuestPresenter(useCase, userConfigSerializer, gameInfo);
    }
}
