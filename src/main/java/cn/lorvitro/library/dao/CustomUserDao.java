/*
 * Process-wide singleton that stores User rows through greenDAO. It is built like the region
 * store: the first getInstance call opens the writable database named BaseApplication.DB_NAME with
 * the current activity as context, then keeps one UserDao session for all later calls. Every
 * method checks the dao for null first.
 */
package cn.lorvitro.library.dao;

import android.app.Activity;

import cn.lorvitro.base_demo.bean.User;
import cn.lorvitro.base_demo.dao.DaoMaster;
import cn.lorvitro.base_demo.dao.UserDao;
import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.app.AppManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 自定义CustomDao 用户dao
 */
public class CustomUserDao implements BRDaoHelpInterface {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CustomUserDao instance;
    private UserDao userDao;

    /**
     * 基础构造方法
     */
    private CustomUserDao() {
        // An activity must be current when the first instance is made.
        Activity context = AppManager.getAppManager().currentActivity();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, BaseApplication.DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        userDao = daoMaster.newSession().getUserDao();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static CustomUserDao getInstance() {
        if (instance == null) {
            instance = new CustomUserDao();
        }
        return instance;
    }

    @Override
    public <T> void addData(T pojo) {
        // insertOrReplace overwrites a stored user with the same key; a non-User argument throws
        // ClassCastException.
        if (null != userDao && null != pojo)
            userDao.insertOrReplace((User) pojo);
    }

    @Override
    public void deleteData(long user_id) {
        if (null != userDao)
            userDao.deleteByKey(user_id);
    }

    @Override
    public User getDataById(long id) {
        // Returns null when no user has that key.
        return null != userDao ? userDao.load(id) : null;
    }

    @Override
    public List getAllData() {
        return null != userDao ? userDao.loadAll() : null;
    }

    /**
     * update writes an already stored user, found by its key.
     */
    public void updateUser(User user) {
        if (null != userDao)
            userDao.update(user);
    }

    @Override
    public boolean hasKey(long user_id) {
        boolean flag = false;
        if (null != userDao) {
            QueryBuilder<User> builder = userDao.queryBuilder();
            // Matches on the User_id column and counts rows instead of loading them.
            builder.where(UserDao.Properties.User_id.eq(user_id));
            if (builder.buildCount().count() > 0) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public long getTotalCount() {
        return null == userDao ? 0 : userDao.queryBuilder().buildCount().count();
    }

    @Override
    public void deleteAll() {
        if (null != userDao)
            userDao.deleteAll();
    }

}
