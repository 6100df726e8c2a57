// Stand-in for Firebase Remote Config's value (com.google.firebase:firebase-config, not served here): the member the
// SDK reads.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /**
     * Only asString here; the library's value also offers asLong, asDouble, asBoolean, asByteArray
     * and getSource.
     */
    String asString();
}
