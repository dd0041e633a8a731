/*
 * Maps User objects to rows of the USER table for greenDAO, in the same way RegionDao does for
 * regions. The static createTable and dropTable are called by DaoMaster. bindValues fills an
 * insert statement from a User, and readKey and readEntity rebuild one from a cursor, all using
 * the fixed column order user_id, mobile, password.
 */
package cn.lorvitro.base_demo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.lorvitro.base_demo.bean.User;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column positions 0 to 2 match the cursor offsets in readEntity; only User_id is flagged
         * as primary key.
         */
        public final static Property User_id = new Property(0, Long.class, "user_id", true, "USER_ID");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID as INTEGER PRIMARY KEY aliases the rowid, so a User inserted with a null id gets
        // one assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" +
                "'USER_ID' INTEGER PRIMARY KEY ," + // 0: user_id
                "'MOBILE' TEXT," + // 1: mobile
                "'PASSWORD' TEXT);"); // 2: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing leftover bindings from the previous entity makes a null mobile or password
        // store as NULL.
        stmt.clearBindings();
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            // Bind positions are 1-based: id at 1, mobile at 2, password at 3.
            stmt.bindLong(1, user_id);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's start offset; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, User entity, int offset) {
        // For offset 0, columns 0, 1 and 2 fill id, mobile and password; each NULL column becomes
        // null.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Sets the entity's id to the row id SQLite generated, so the inserted object can be
        // updated or deleted by key afterwards.
        entity.setUser_id(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(User entity) {
        // Returns null for a null entity or one that has not been inserted yet.
        return entity != null ? entity.getUser_id() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Signals that User has setters, so the base class may write the key back after an insert.
        return true;
    }
}
