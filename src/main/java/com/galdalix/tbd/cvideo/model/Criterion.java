package com.galdalix.tbd.cvideo.model;

import java.util.List;

/**
 * One condition of an Example's Criteria: a column with its operator, and its value or list of
 * values, which the mapper XML binds as parameters.
 */
public class Criterion {

    private String condition;
    private Object value;

    public Criterion(String condition, Object value) {
        this.condition = condition;
        this.value = value;
    }

    public String getCondition() {
        return condition;
    }

    public Object getValue() {
        return value;
    }

    public boolean isListValue() {
        return value instanceof List;
    }
}
