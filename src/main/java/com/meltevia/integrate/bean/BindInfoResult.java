/*
 * Carries one account type's bind state, where bind holds 1 when that type is bound and 0 when it
 * is not. A list of these answers a bind-state check, and a single one answers a successful bind.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Whether one account type is bound (1) or not (0).
 */
public class BindInfoResult implements Serializable {
    private int bind;
    private int accountType;
    private String thirdPartyId;

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }
}
