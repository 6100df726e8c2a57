package com.google.firebase.crashlytics.internal.persistence

import android.content.Context

/**
 * The files of the SDK's own crash reporter (PassFirebaseCrashlytics): Crashlytics' sessions and
 * reports in the app's files folder.
 */
class PassFileStore(context: Context) : FileStore(context)
