/*
 * Holds one instance of each DAO, built from the configs that DaoMaster registered. Each DAO gets
 * its own copy of its config, with the identity scope chosen for this session. Each entity class
 * is also registered with the base session so that generic calls can find its DAO.
 */
package cn.lorvitro.base_demo.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import cn.lorvitro.base_demo.bean.Region;
import cn.lorvitro.base_demo.bean.User;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session of DAOs: each DAO of the schema, with the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final RegionDao regionDao;
    private final UserDao userDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned so that this session's identity scope, its cache of loaded
        // entities, is not shared with other sessions.
        DaoConfig regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        regionDao = new RegionDao(regionDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps each entity class to its DAO for the base session's generic insert, update and
        // delete methods.
        registerDao(Region.class, regionDao);
        registerDao(User.class, userDao);
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
