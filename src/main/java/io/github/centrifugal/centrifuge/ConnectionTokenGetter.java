/*
 * Base token getter whose default answers the callback at once with null and an empty string.
 */
package io.github.centrifugal.centrifuge;

public abstract  class ConnectionTokenGetter {
    public void getConnectionToken(ConnectionTokenEvent e, TokenCallback cb) {
        cb.Done(null, "");
    }
}
