package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * A text to translate.
 */
public class TransParams implements Serializable {
}
