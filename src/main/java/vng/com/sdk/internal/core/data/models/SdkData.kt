package vng.com.sdk.internal.core.data.models

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The graph's SDK data holder that SdkCore receives as dataLazy (CoreMembersInjector's
 * injectSdkData). No member of it is read yet; the session state lives on SdkCore itself.
 */
@Singleton
internal class SdkData @Inject constructor()
