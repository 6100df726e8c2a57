/*
 * Serializable holder for a single home-page URL, printed by toString as mainFaceUrl: followed by
 * the value, or null when unset.
 */
package com.meltevia.integrate.bean;

import java.io.Serializable;

public class PraiseParams implements Serializable {

    //主页URL
    private String mainFaceUrl;

    public String getMainFaceUrl() {
        return this.mainFaceUrl;
    }

    public void setMainFaceUrl(String mainFaceUrl) {
        this.mainFaceUrl = mainFaceUrl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mainFaceUrl:").append(mainFaceUrl);
        return sb.toString();
    }
}
