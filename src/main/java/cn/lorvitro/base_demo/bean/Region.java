/*
 * Plain data holder for one region: its id, the id of its parent region and a name, read and
 * written by RegionDao and used as the element type of a parsed region list.
 */
package cn.lorvitro.base_demo.bean;

import java.io.Serializable;

/**
 * 地区 (greenDAO 实体, 字段名即接口 JSON 的键)
 */
public class Region implements Serializable {

    /**
     * Primary key of the REGION table; RegionDao writes the new SQLite row id into it after each
     * insert.
     */
    private Long address_id;
    private Long parent_id;
    private String name;

    public Region() {
    }

    public Long getAddress_id() {
        return address_id;
    }

    public void setAddress_id(Long address_id) {
        this.address_id = address_id;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
