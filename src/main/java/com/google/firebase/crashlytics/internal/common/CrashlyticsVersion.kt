/*
 * Declares two enum constants, V18_3 and V18_4, with no further behavior.
 */
package com.google.firebase.crashlytics.internal.common

enum class CrashlyticsVersion {
    V18_3,
    V18_4
}
