/*
 * The page fields have no setter or constructor, so only a reflective reader such as Gson can fill
 * them.
 */
package com.renlara.sdk.data.bean;

/**
 * A click: the control's name and description, and the page it is on.
 */
public class ClickBean extends EventBean {
    private String pageName;
    private String pageDescribe;

    public String getPageName() {
        return pageName;
    }

    public String getPageDescribe() {
        return pageDescribe;
    }
}
