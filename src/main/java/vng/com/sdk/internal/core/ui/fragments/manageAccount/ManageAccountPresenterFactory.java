/*
 * Supplies ManageAccountViewModel objects that need no dependencies. A single factory is created
 * at class load and shared through getInstance, and each get() builds a new view model.
 */
package vng.com.sdk.internal.core.ui.fragments.manageAccount;

import dagger.internal.Factory;

public final class ManageAccountPresenterFactory implements Factory<ManageAccountViewModel> {
    static private final ManageAccountPresenterFactory instance = new ManageAccountPresenterFactory();

    public static ManageAccountPresenterFactory getInstance() {
        return instance;
    }

    @Override
    public ManageAccountViewModel get() {
        return newInstance();
    }

    public static ManageAccountViewModel newInstance() {
        return new ManageAccountViewModel();
    }
}
