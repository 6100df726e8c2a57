package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * A product of the channel's store.
 */
public class ProductBean implements Serializable {
}
