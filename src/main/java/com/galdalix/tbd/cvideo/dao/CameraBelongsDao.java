/*
 * MyBatis mapper for camera_belongs, the table that links users to cameras by camera number; it
 * adds user-name lookup, batch insert and version reads to the inherited mapper.
 */
package com.galdalix.tbd.cvideo.dao;

import com.galdalix.tbd.cvideo.dao.mapper.CameraBelongsMapper;
import com.galdalix.tbd.cvideo.model.CameraBelongs;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface CameraBelongsDao extends CameraBelongsMapper {

    public static final String TABLE_NAME = "camera_belongs";

    /**
     * Returns the names of users that have an active (state 1) link to the camera.
     */
    @Select("select name from sys_user where id in (select user_id from camera_belongs where camera_no=#{cameraNo} and state=1)")
    public List<String> getCameraUserNames(@Param("cameraNo") String cameraNo);

    public void batchInsert(List<CameraBelongs> belongs);

    /**
     * Returns the highest version among the user's rows, or null when the user has none.
     */
    @Select("select version from camera_belongs where user_id=#{userId} order by version desc limit 1")
    public Integer getLatestVersion(@Param("userId") String userId);
}
