package vng.com.sdk.internal.core.data.models

/**
 * Holds the identifiers of an authentication session.
 *
 * @property name Session name, empty by default.
 * @property id Session ID, a random UUID by default.
 * @property state State value, empty by default.
 * @property nonce Nonce value, a random UUID by default.
 */
internal class AuthSession {
    var name: String = ""
    /**
     * Every instance gets a fresh random id and nonce. Name and state stay empty until assigned.
     */
    var id: String = java.util.UUID.randomUUID().toString()
    var state: String = ""
    var nonce: String = java.util.UUID.randomUUID().toString()
}
