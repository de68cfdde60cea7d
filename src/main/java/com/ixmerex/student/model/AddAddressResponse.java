package com.ixmerex.student.model;

/**
 * 添加地址响应
 */
public class AddAddressResponse extends BaseResponse {
}
