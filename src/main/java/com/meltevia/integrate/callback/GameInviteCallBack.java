package com.meltevia.integrate.callback;

/**
 * Invite events (kept by the listener manager).
 */
public interface GameInviteCallBack {
}
