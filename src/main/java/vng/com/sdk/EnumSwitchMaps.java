/*
 * Builds lookup tables indexed by enum ordinal, which map enum constants to small case numbers so
 * a switch can branch on table[value.ordinal()]. Each table is sized to the enum's constant count
 * at run time. Constants that are not listed keep the default 0. Only the SocialType table is
 * published, through the static field, once class initialization finishes.
 */
package vng.com.sdk;

import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.internal.core.data.models.ActionType;
import vng.com.sdk.internal.core.data.models.PopupType;

/**
 * Ordinal lookup tables for switches over SDK enums.
 */
public abstract class EnumSwitchMaps {

    /**
     * Indexed by SocialType ordinal: FACEBOOK maps to 1 and every other constant maps to 0.
     */
    public static final int[] $SwitchMap$vng$com$sdk$core$enums$SocialType;

    static {
        int[] socialTypes = new int[SocialType.values().length];
        // Each assignment sits in its own try block. A constant missing from the enum at run time
        // raises NoSuchFieldError, which is caught, so that slot stays 0 and the later entries
        // still load.
        try {
            socialTypes[SocialType.FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$vng$com$sdk$core$enums$SocialType = socialTypes;

        // These tables are filled in but never stored.
        int[] actionTypes = new int[ActionType.values().length];
        try {
            actionTypes[ActionType.URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypes[ActionType.URL_INTERNAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypes[ActionType.URL_EXTERNAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypes[ActionType.DEEP_LINK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypes[ActionType.DISMISS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        int[] popupTypes = new int[PopupType.values().length];
        try {
            popupTypes[PopupType.H5_FULL_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            popupTypes[PopupType.H5_BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            popupTypes[PopupType.NATIVE_HEADER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            popupTypes[PopupType.NATIVE_HALF_MODAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            popupTypes[PopupType.NATIVE_FULL_MODAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
