/*
 * Dagger factory for LoginSessionManager, which needs no dependencies.
 */
package vng.com.sdk.internal.core.data.models;

import dagger.internal.Factory;

public final class LoginSessionManagerFactory implements Factory<LoginSessionManager> {
    /**
     * The factory holds no state, so a single shared instance can serve every caller.
     */
    private static final LoginSessionManagerFactory INSTANCE = new LoginSessionManagerFactory();

    public static LoginSessionManagerFactory getInstance() {
        return INSTANCE;
    }

    public static LoginSessionManager newInstance() {
        return new LoginSessionManager();
    }

    @Override
    public LoginSessionManager get() {
        // Returns a new LoginSessionManager on each call.
        return newInstance();
    }
}
