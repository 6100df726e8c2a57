package io.github.bratara.centrifuge;

import io.github.centrifugal.centrifuge.ConnectionTokenEvent;
import io.github.centrifugal.centrifuge.TokenCallback;

public abstract  class ConnectionTokenGetter {
    /**
     * By default this completes at once with no error and an empty token.
     */
    public void getConnectionToken(ConnectionTokenEvent e, TokenCallback cb) {
        cb.Done(null, "");
    }
}
