/*
 * Provides ProfileViewModel objects with no dependencies. One factory made at class load is
 * returned by getInstance, and every get() constructs a new view model.
 */
package vng.com.sdk.internal.core.ui.fragments.profile;

import dagger.internal.Factory;

public final class ProfilePresenterFactory implements Factory<ProfileViewModel> {
    static private final ProfilePresenterFactory instance = new ProfilePresenterFactory();

    public static ProfilePresenterFactory getInstance() {
        return instance;
    }

    @Override
    public ProfileViewModel get() {
        return newInstance();
    }

    public static ProfileViewModel newInstance() {
        return new ProfileViewModel();
    }
}
