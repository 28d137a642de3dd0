/*
 * Builds the where conditions for updates on camera_belongs. Each and-method adds one column
 * condition to its Criteria and returns that Criteria so calls can be chained.
 */
package com.galdalix.tbd.cvideo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Criteria for camera_belongs in the way of MyBatis Generator's Example classes: the criteria of one
 * Criteria are joined by "and", several Criteria by "or".
 */
public class CameraBelongsExample {

    /**
     * Groups are kept in creation order, and createCriteria is the only method here that adds to
     * this list.
     */
    protected List<Criteria> oredCriteria = new ArrayList<>();

    public List<Criteria> getOredCriteria() {
        return oredCriteria;
    }

    public Criteria createCriteria() {
        Criteria criteria = new Criteria();
        // The Criteria is added before it is returned, so conditions chained onto it afterwards
        // still become part of the Example.
        oredCriteria.add(criteria);
        return criteria;
    }

    public static class Criteria {

        protected List<Criterion> criteria = new ArrayList<>();

        public List<Criterion> getCriteria() {
            return criteria;
        }

        public Criteria andCameraNoEqualTo(String value) {
            criteria.add(new Criterion("camera_no =", value));
            return this;
        }

        /**
         * The list becomes the Criterion's value, so isListValue answers true for this condition.
         */
        public Criteria andCameraNoIn(List<String> values) {
            criteria.add(new Criterion("camera_no in", values));
            return this;
        }

        public Criteria andStateEqualTo(Short value) {
            criteria.add(new Criterion("state =", value));
            return this;
        }

        public Criteria andUserIdEqualTo(String value) {
            criteria.add(new Criterion("user_id =", value));
            return this;
        }
    }
}
