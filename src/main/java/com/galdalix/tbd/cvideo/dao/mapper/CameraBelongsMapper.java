package com.galdalix.tbd.cvideo.dao.mapper;

import com.galdalix.tbd.cvideo.model.CameraBelongs;
import com.galdalix.tbd.cvideo.model.CameraBelongsExample;

import org.apache.ibatis.annotations.Param;

/**
 * Generated-style statements on camera_belongs; their SQL lies in CameraBelongsMapper.xml.
 */
public interface CameraBelongsMapper {

    int updateByExampleSelective(@Param("record") CameraBelongs record, @Param("example") CameraBelongsExample example);
}
