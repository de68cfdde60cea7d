package com.ixmerex.student.model;

/**
 * 版本检查请求：the version and os type are sent as BaseRequest's versionNo and platform.
 */
public class UpdateRequest extends BaseRequest {

    public UpdateRequest(String version, String osType) {
        setVersionNo(version);
        setPlatform(osType);
    }
}
