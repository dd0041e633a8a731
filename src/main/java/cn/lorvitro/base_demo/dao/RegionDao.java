/*
 * Maps Region objects to rows of the REGION table for greenDAO. The static methods create and drop
 * the table and are called by DaoMaster. The overrides convert in both directions: bindValues
 * writes an entity into a prepared statement, and readKey and readEntity read one from a cursor.
 * Column order is fixed at address_id, parent_id, name, and every method relies on it.
 */
package cn.lorvitro.base_demo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.lorvitro.base_demo.bean.Region;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table REGION.
 */
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, matching offset + 0 in readEntity
         * and, with 1 added, the bind index in bindValues; true marks the primary key.
         */
        public final static Property Address_id = new Property(0, Long.class, "address_id", true, "ADDRESS_ID");
        public final static Property Parent_id = new Property(1, Long.class, "parent_id", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes ADDRESS_ID an alias for SQLite's rowid, so an insert that
        // leaves it unbound gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'REGION' (" +
                "'ADDRESS_ID' INTEGER PRIMARY KEY ," + // 0: address_id
                "'PARENT_ID' INTEGER," + // 1: parent_id
                "'NAME' TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REGION'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Region entity) {
        // The statement is reused for many entities; clearing it first makes a null field of this
        // entity store NULL instead of the value bound for the previous one.
        stmt.clearBindings();
        Long address_id = entity.getAddress_id();
        if (address_id != null) {
            // Statement bind indexes start at 1, so columns 0, 1 and 2 bind at 1, 2 and 3.
            stmt.bindLong(1, address_id);
        }
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(2, parent_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key sits in its
        // first column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Region readEntity(Cursor cursor, int offset) {
        Region entity = new Region();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Region entity, int offset) {
        // With offset 0 the method reads columns 0, 1 and 2; each NULL column becomes a null field
        // rather than 0 or an empty string.
        entity.setAddress_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(Region entity, long rowId) {
        // Stores the row id that SQLite assigned on the entity, so after an insert the object
        // carries its new key.
        entity.setAddress_id(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Region entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getAddress_id() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true tells the base class that the entity has setters, so the key can be written back
        // after an insert.
        return true;
    }
}
