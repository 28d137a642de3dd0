/*
 * Looks up a project's name in inspect_project by its id.
 */
package com.galdalix.tbd.cvideo.dao;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface ExternalDao {

    @Select("select name from inspect_project where id=#{projectNo}")
    public String getProjectName(int projectNo);
}
