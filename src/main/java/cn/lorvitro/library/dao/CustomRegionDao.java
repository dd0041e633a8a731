/*
 * Process-wide singleton that stores Region rows through greenDAO. The first getInstance call
 * opens the writable database named BaseApplication.DB_NAME and keeps one RegionDao session, which
 * every later call reuses. Each method checks the dao for null and then falls back to doing
 * nothing, null, 0 or false.
 */
package cn.lorvitro.library.dao;

import android.app.Activity;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.base_demo.dao.DaoMaster;
import cn.lorvitro.base_demo.dao.RegionDao;
import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.app.AppManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 自定义CustomDao 地区dao
 *
 */
public class CustomRegionDao implements BRDaoHelpInterface {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CustomRegionDao instance;
    private RegionDao regionDao;

    /**
     * 基础构造方法
     */
    private CustomRegionDao() {
        // An activity must be current when the first instance is made, since it serves as the
        // database context.
        Activity context = AppManager.getAppManager().currentActivity();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, BaseApplication.DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        regionDao = daoMaster.newSession().getRegionDao();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static CustomRegionDao getInstance() {
        if (instance == null) {
            instance = new CustomRegionDao();
        }
        return instance;
    }

    @Override
    public <T> void addData(T pojo) {
        // insertOrReplace overwrites any row with the same key; the object must be a Region or the
        // cast throws ClassCastException.
        if (null != regionDao && null != pojo)
            regionDao.insertOrReplace((Region) pojo);
    }

    @Override
    public void deleteData(long address_id) {
        // Deletes by primary key.
        if (null != regionDao)
            regionDao.deleteByKey(address_id);
    }

    @Override
    public Region getDataById(long id) {
        // Returns null when no row has that key.
        return null != regionDao ? regionDao.load(id) : null;
    }


    /**
     * Children of the given parent, sorted by name ascending; empty list when there are none.
     */
    public List<Region> getAllDataById(long parent_id) {
        return null != regionDao ? regionDao.queryBuilder().where(RegionDao.Properties.Parent_id.eq(parent_id)).orderAsc(RegionDao.Properties.Name).list() : null;
    }


    @Override
    public List<Region> getAllData() {
        return null != regionDao ? regionDao.loadAll() : null;
    }

    @Override
    public boolean hasKey(long address_id) {
        boolean flag = false;
        if (null != regionDao) {
            QueryBuilder<Region> builder = regionDao.queryBuilder();
            // Matches on the Address_id column and counts rows, rather than loading them.
            builder.where(RegionDao.Properties.Address_id.eq(address_id));
            if (builder.buildCount().count() > 0) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public long getTotalCount() {
        // Uses a count query, so no rows are loaded into memory.
        return null == regionDao ? 0 : regionDao.queryBuilder().buildCount().count();
    }

    @Override
    public void deleteAll() {
        if (null != regionDao)
            regionDao.deleteAll();
    }

}
