/*
 * Has no fields, so parsing a reply into this class keeps no data.
 */
package com.ixmerex.student.model;

/**
 * 城市列表
 */
public class CityResponse {

    public static class City {
    }
}
