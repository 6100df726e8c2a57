/*
 * Declares an empty class with no fields or methods.
 */
package com.renlara.internal.sdk;

public class SocialBean {
}
