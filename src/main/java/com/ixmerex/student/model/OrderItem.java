/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.ixmerex.student.model;

import java.io.Serializable;

public class OrderItem implements Serializable {

}
