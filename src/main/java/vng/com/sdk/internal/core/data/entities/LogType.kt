/*
 * Categories of log kept in the type column of SdkLogEntity rows.
 */
package vng.com.sdk.internal.core.data.entities

enum class LogType {
    APOLLO,
    P13,
    PASS,
}
