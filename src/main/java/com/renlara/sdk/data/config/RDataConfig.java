/*
 * Carries the SDK's data settings as an immutable object built through the nested RDataBuilder.
 * Callers chain setters on the builder, then build() passes the builder to the constructor, which
 * copies each field once.
 */
package com.renlara.sdk.data.config;

import com.renlara.sdk.data.bean.ChannelInfo;

/**
 * @Description: 数据相关配置类
 */
public final class RDataConfig {

    private final boolean isDebug;
    private final boolean isPrivacy;
    private final String project;
    private final String logUrl;
    private final ChannelInfo channelInfo;

    /**
     * Default for the builder's logUrl, used only when setLogUrl is never called.
     */
    private static final String DEFAULT_URL = "https://logcenter-dev.example";

    /**
     * Copies field by field, so changing the builder after build() leaves this config untouched,
     * though the ChannelInfo object itself is shared by reference.
     */
    public RDataConfig(RDataBuilder rDataBuilder) {
        this.isDebug = rDataBuilder.isDebug;
        this.isPrivacy = rDataBuilder.isPrivacy;
        this.project = rDataBuilder.project;
        this.logUrl = rDataBuilder.logUrl;
        this.channelInfo = rDataBuilder.channelInfo;
    }

    public String getProject() {
        return project;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public boolean isPrivacy() {
        return isPrivacy;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public static class RDataBuilder {

        private boolean isDebug;
        private boolean isPrivacy;
        private String project;
        /**
         * Fields that are never set keep their defaults: both flags false, project and channelInfo
         * null. Passing null to setLogUrl replaces this default with null.
         */
        private String logUrl = DEFAULT_URL;
        private ChannelInfo channelInfo;

        public RDataBuilder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public RDataBuilder setPrivacy(boolean isPrivacy) {
            this.isPrivacy = isPrivacy;
            return this;
        }

        public RDataBuilder setProject(String project) {
            this.project = project;
            return this;
        }

        public RDataBuilder setLogUrl(String logUrl) {
            this.logUrl = logUrl;
            return this;
        }

        public RDataBuilder setChanelInfo(ChannelInfo channelInfo) {
            this.channelInfo = channelInfo;
            return this;
        }

        public RDataConfig build() {
            return new RDataConfig(this);
        }

    }
}
