/*
 * A received voice message; only its local save path is set here.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * A received voice message.
 */
public class VoiceMessage implements Serializable {
    private String savePath;

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
