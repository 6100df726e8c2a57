package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * A translated text.
 */
public class TransResult implements Serializable {
}
