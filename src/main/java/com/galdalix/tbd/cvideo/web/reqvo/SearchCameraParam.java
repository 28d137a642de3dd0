/*
 * Optional query parameters for searching cameras by user, by project, by keyword and by page.
 */
package com.galdalix.tbd.cvideo.web.reqvo;

public class SearchCameraParam {

    private String userId;

    private Integer projectNo;

    /**
     * The tests treat it as a regular expression: "ga.e" matches both gate1 and gate2.
     */
    private String keyword;

    /**
     * Together with limit, selects one page. The total still counts every match: limit 1 with two
     * matches gives total 2.
     */
    private Integer offset;

    private Integer limit;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(Integer projectNo) {
        this.projectNo = projectNo;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
