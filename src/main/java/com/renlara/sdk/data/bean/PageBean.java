package com.renlara.sdk.data.bean;

/**
 * A page view: the page's name and description.
 */
public class PageBean extends EventBean {
}
