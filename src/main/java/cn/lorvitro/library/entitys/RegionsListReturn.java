/*
 * Response whose data is a list of Region entities, the same class stored by RegionDao.
 */
package cn.lorvitro.library.entitys;

import cn.lorvitro.base_demo.bean.Region;

import java.util.List;

public class RegionsListReturn extends BaseReturn {

    /**
     * Null when the response has no list.
     */
    private List<Region> data;

    public List<Region> getData() {
        return data;
    }
}
