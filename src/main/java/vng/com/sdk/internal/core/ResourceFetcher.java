package vng.com.sdk.internal.core;

import vng.com.sdk.internal.core.domain.resources.Resource;

/**
 * Abstract with only a static member, so it is used without ever creating an instance.
 */
public abstract class ResourceFetcher {
    /**
     * Extract data from successful result
     *
     * @param result A successful result
     * @return Data held by the result
     */
    public static <T> T fetch(Resource.SuccessResult<? extends T> result) {
        result.getStatusCode();
        result.getMessageText();
        // Only the data leaves this method; the status code and message are not part of what the
        // caller receives.
        return result.getPayload();
    }
}
