package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Settings of an ad to load.
 */
public class AdConfig implements Serializable {
}
