/*
 * MyBatis mapper for cvideo_camera that adds paging, a duplicate check, dynamic search and
 * ownership queries to the inherited mapper. Search and count get their SQL from
 * CameraSqlProvider, built from the same parameter object.
 */
package com.galdalix.tbd.cvideo.dao;

import com.galdalix.tbd.cvideo.dao.mapper.CVideoCameraMapper;
import com.galdalix.tbd.cvideo.model.CVideoCamera;
import com.galdalix.tbd.cvideo.web.reqvo.SearchCameraParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

@Mapper
public interface CameraDao extends CVideoCameraMapper {

    public static final String TABLE_NAME = "cvideo_camera";

    /**
     * Offset 20 with limit 10 returns the third page of ten active cameras.
     */
    @Select("select * from cvideo_camera where state=1 limit #{limit} offset #{offset}")
    public List<CVideoCamera> findCameras(@Param("offset") int offset, @Param("limit") int limit);
    
    /**
     * Counts active cameras that share either the name or the IPv4 address; a nonzero result means
     * one of them is already in use.
     */
    @Select("select count(1) from cvideo_camera where state=1 and "
            + "((name is not null and name=#{name}) or (ip4_address is not null and ip4_address=#{ip4Address}))")
    public int countByNameOrIP4(@Param("name") String name, @Param("ip4Address") String ip4Address);

    @SelectProvider(type = CameraSqlProvider.class, method = "searchCameras")
    public List<CVideoCamera> searchCameras(SearchCameraParam param);

    @SelectProvider(type = CameraSqlProvider.class, method = "countCameras")
    public int countCameras(SearchCameraParam param);

    /**
     * Returns cameras in the project that the user reaches through an active camera_belongs row.
     */
    @Select("select * from cvideo_camera where camera_no in (select distinct camera_no from camera_belongs where user_id=#{userId} and state=1) and project_no=#{projectNo}")
    public List<CVideoCamera> getCamerasBelongTo(@Param("userId") String userId, @Param("projectNo") int projectNo);

    /**
     * Returns all active cameras of a project, with no user filter and no paging.
     */
    @Select("select * from cvideo_camera where project_no=#{projectNo} and state=1")
    public List<CVideoCamera> getProjectCameras(@Param("projectNo") int projectNo);

}
