package com.ixmerex.student.model;

/**
 * 课程功能/流派：an id of the yoga type catalogue and its name.
 */
public class CourseFunction {
    private int id;
    private String name;

    public CourseFunction(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
