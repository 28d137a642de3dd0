/*
 * Declares statements on camera rows: insert one row, count or list the rows an Example matches,
 * and update the matched rows from a record. The @Param names are the names the XML binds.
 */
package com.galdalix.tbd.cvideo.dao.mapper;

import com.galdalix.tbd.cvideo.model.CVideoCamera;
import com.galdalix.tbd.cvideo.model.CVideoCameraExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Generated-style statements on cvideo_camera; their SQL lies in CVideoCameraMapper.xml.
 */
public interface CVideoCameraMapper {

    int insert(CVideoCamera record);

    /**
     * The count comes back as a long, so a large table does not overflow an int here.
     */
    long countByExample(@Param("example") CVideoCameraExample example);

    List<CVideoCamera> selectByExample(@Param("example") CVideoCameraExample example);

    int updateByExampleSelective(@Param("record") CVideoCamera record, @Param("example") CVideoCameraExample example);
}
