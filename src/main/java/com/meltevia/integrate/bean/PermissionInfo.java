package com.meltevia.integrate.bean;

import java.io.Serializable;

/**
 * Permissions to request, with the text that explains them.
 */
public class PermissionInfo implements Serializable {
}
