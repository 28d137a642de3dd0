/*
 * Builds the SQL text that CameraDao runs to search and to count cameras. Both methods add the
 * same optional user, project and keyword filters on top of state=1. A count therefore matches the
 * set that a search pages through; only searchCameras adds limit and offset.
 */
package com.galdalix.tbd.cvideo.dao;

import com.galdalix.tbd.cvideo.web.reqvo.SearchCameraParam;

import org.springframework.util.StringUtils;

public class CameraSqlProvider {

    public String searchCameras(SearchCameraParam param) {
        StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("select * from cvideo_camera where state=1");
        if (!StringUtils.isEmpty(param.getUserId())) {
            // #{userId} stays a placeholder, which MyBatis binds from the param's userId property.
            sqlBuilder.append(" and camera_no in (select distinct camera_no from camera_belongs where user_id=#{userId} and state=1)");
        }
        if (param.getProjectNo() != null) {
            // The project number is an Integer, so it is appended as a numeric literal.
            sqlBuilder.append(" and project_no=").append(param.getProjectNo());
        }
        if (!StringUtils.isEmpty(param.getKeyword())) {
            // ~ is the PostgreSQL regular-expression match, so the keyword acts as a
            // case-sensitive pattern against camera_no, name or location.
            sqlBuilder.append(" and (camera_no ~#{keyword}")
                    .append(" or name ~#{keyword}")
                    .append(" or location ~#{keyword})");
        }
        sqlBuilder.append(" limit ").append(param.getLimit())
        .append(" offset ").append(param.getOffset());
        return sqlBuilder.toString();
    }

    /**
     * These filters must stay the same as in searchCameras, or totals and pages will disagree.
     */
    public String countCameras(SearchCameraParam param) {
        StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("select count(1) from cvideo_camera where state=1");
        if (!StringUtils.isEmpty(param.getUserId())) {
            sqlBuilder.append(" and camera_no in (select distinct camera_no from camera_belongs where user_id=#{userId} and state=1)");
        }
        if (param.getProjectNo() != null) {
            sqlBuilder.append(" and project_no=").append(param.getProjectNo());
        }
        if (!StringUtils.isEmpty(param.getKeyword())) {
            sqlBuilder.append(" and (camera_no ~#{keyword}")
                    .append(" or name ~#{keyword}")
                    .append(" or location ~#{keyword})");
        }
        return sqlBuilder.toString();
    }
}
