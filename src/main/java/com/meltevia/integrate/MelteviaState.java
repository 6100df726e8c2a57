/*
 * Process-wide holder of whether init finished and of the current LoginResult, where null means
 * logged out. Both live in volatile fields, so a write on one thread is seen by reads on others.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.bean.LoginResult;

/**
 * Whether the SDK layer is initialised, and who is logged in.
 */
public class MelteviaState {
    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static final MelteviaState INSTANCE = new MelteviaState();
    private volatile boolean init;
    private volatile LoginResult result;

    public static MelteviaState getInstance() {
        return INSTANCE;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public boolean isLogin() {
        return result != null;
    }

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }

    /**
     * Reads result once into a local, so a setResult(null) on another thread between the check and
     * the call cannot cause a NullPointerException. It gives an empty string when nobody is logged
     * in.
     */
    public String getThirdUserId() {
        LoginResult current = result;
        return current == null ? "" : current.getUserId();
    }
}
