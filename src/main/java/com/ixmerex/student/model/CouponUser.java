package com.ixmerex.student.model;

import java.io.Serializable;

/**
 * An element of IndividualCenter.couponUserList; nothing reads its fields.
 */
public class CouponUser implements Serializable {
}
