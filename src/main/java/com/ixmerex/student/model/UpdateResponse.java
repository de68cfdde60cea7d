/*
 * Holds version information in two SystemVersion slots, newestVersion and sysVersion. Each slot
 * carries an id, a version string, a platform string, the integer flags newVersion and mustUpdate,
 * a description, a publish timestamp and an update URL. The class treats both slots the same way.
 * Nothing here compares them or decides whether an update is needed; the class only stores and
 * prints them.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UpdateResponse extends BaseResponse {

    @JSONField(name = "newestVersion")
    private SystemVersion newestVersion;

    @JSONField(name = "sysVersion")
    private SystemVersion sysVersion;

    /**
     * Leaves both slots null.
     */
    public UpdateResponse() {
    }

    /**
     * Fills only newestVersion. sysVersion stays null until setSysVersion is called, so readers
     * must check it before use.
     */
    public UpdateResponse(SystemVersion newestVersion) {
        this.newestVersion = newestVersion;
    }

    public SystemVersion getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(SystemVersion newestVersion) {
        this.newestVersion = newestVersion;
    }

    public SystemVersion getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(SystemVersion sysVersion) {
        this.sysVersion = sysVersion;
    }

    @Override
    public String toString() {
        return "UpdateResponse{" +
                "newestVersion=" + newestVersion +
                ", sysVersion=" + sysVersion +
                "} " + super.toString();
    }

    /**
     * A plain holder whose fields each bind to a JSON key of the same name. The flags are ints,
     * not booleans, so callers compare them with numbers.
     */
    public static class SystemVersion implements Serializable {

        @JSONField(name = "id")
        private int id;
        @JSONField(name = "versionNo")
        private String versionNo;
        @JSONField(name = "platform")
        private String platform;
        @JSONField(name = "newVersion")
        private int newVersion;
        /**
         * An int with no named constants in this class, so any check of which value means a
         * required update lives outside it.
         */
        @JSONField(name = "mustUpdate")
        private int mustUpdate;
        @JSONField(name = "verDesc")
        private String verDesc;
        /**
         * A long timestamp, unlike versionNo, which is a String. Ordering versions by the
         * versionNo text does not match numeric order: "1.10" compares below "1.9".
         */
        @JSONField(name = "pubTime")
        private long pubTime;

        @JSONField(name = "updateUrl")
        private String updateUrl;

        /**
         * Takes the eight fields in declaration order. id, newVersion and mustUpdate are all ints,
         * so swapped arguments compile without any error.
         */
        public SystemVersion(int id, String versionNo, String platform, int newVersion, int mustUpdate, String verDesc, long pubTime, String updateUrl) {
            this.id = id;
            this.versionNo = versionNo;
            this.platform = platform;
            this.newVersion = newVersion;
            this.mustUpdate = mustUpdate;
            this.verDesc = verDesc;
            this.pubTime = pubTime;
            this.updateUrl = updateUrl;
        }

        /**
         * Leaves the ints and pubTime at 0 and the strings null.
         */
        public SystemVersion() {

        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public int getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(int newVersion) {
            this.newVersion = newVersion;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }

        public void setMustUpdate(int mustUpdate) {
            this.mustUpdate = mustUpdate;
        }

        public String getVerDesc() {
            return verDesc;
        }

        public void setVerDesc(String verDesc) {
            this.verDesc = verDesc;
        }

        public long getPubTime() {
            return pubTime;
        }

        public void setPubTime(long pubTime) {
            this.pubTime = pubTime;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        @Override
        public String toString() {
            return "SystemVersion{" +
                    "id=" + id +
                    ", versionNo='" + versionNo + '\'' +
                    ", platform='" + platform + '\'' +
                    ", newVersion=" + newVersion +
                    ", mustUpdate=" + mustUpdate +
                    ", verDesc='" + verDesc + '\'' +
                    ", pubTime=" + pubTime +
                    ", updateUrl='" + updateUrl + '\'' +
                    '}';
        }
    }


}
