/*
 * Response holding a list of yoga type entries under the JSON key "yogaTypes". Each entry maps id,
 * name and content by fastjson to the JSON keys of the same names.
 */
package com.ixmerex.student.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 瑜伽类型目录（流派与功能）
 */
public class YogaTypeResponse extends BaseResponse {

    /**
     * Null if the JSON lacks the key; an empty array gives an empty list.
     */
    @JSONField(name = "yogaTypes")
    private List<YogaTypesEntity> yogaTypes;

    public List<YogaTypesEntity> getYogaTypes() {
        return yogaTypes;
    }

    public void setYogaTypes(List<YogaTypesEntity> yogaTypes) {
        this.yogaTypes = yogaTypes;
    }

    /**
     * Implements Serializable, so an entry can be put into an Intent or Bundle as a serializable
     * extra.
     */
    public static class YogaTypesEntity implements Serializable {
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "content")
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
