/*
 * ObjectBox metadata for BgmInfo: the entity names and id, one Property descriptor per stored
 * field, the id getter and the cursor factory, kept in static fields and handed out by the
 * EntityInfo methods. MyObjectBox registers __INSTANCE with the store builder, and BgmInfoCursor
 * reads these property ids and the id getter when it writes.
 */
package com.gallania.amazing.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata ObjectBox uses to map BgmInfo to the store; it agrees with MyObjectBox and
 * BgmInfoCursor.
 */
public final class BgmInfo_ implements EntityInfo<BgmInfo> {

    public static final String __ENTITY_NAME = "BgmInfo";
    /**
     * Has to equal the entity id 2 that MyObjectBox gives BgmInfo.
     */
    public static final int __ENTITY_ID = 2;
    public static final Class<BgmInfo> __ENTITY_CLASS = BgmInfo.class;
    public static final String __DB_NAME = "BgmInfo";
    /**
     * The store gets its BgmInfoCursor instances through this factory.
     */
    public static final CursorFactory<BgmInfo> __CURSOR_FACTORY = new BgmInfoCursor.Factory();
    @Internal
    static final BgmInfoIdGetter __ID_GETTER = new BgmInfoIdGetter();

    /**
     * Declared before the properties because each Property takes __INSTANCE as its entity.
     */
    public final static BgmInfo_ __INSTANCE = new BgmInfo_();

    /**
     * The arguments are ordinal, property id, type and name. Ordinals run 0 to 12 in this order,
     * and ids 1 to 13 match MyObjectBox's model; for example, bgm_url is ordinal 1 with id 2. The
     * trailing true marks id as the id property.
     */
    public static final Property<BgmInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BgmInfo> bgm_url = new Property<>(__INSTANCE, 1, 2, String.class, "bgm_url");
    public static final Property<BgmInfo> start_url = new Property<>(__INSTANCE, 2, 3, String.class, "start_url");
    public static final Property<BgmInfo> move_url = new Property<>(__INSTANCE, 3, 4, String.class, "move_url");
    public static final Property<BgmInfo> catch_url = new Property<>(__INSTANCE, 4, 5, String.class, "catch_url");
    public static final Property<BgmInfo> fail_url = new Property<>(__INSTANCE, 5, 6, String.class, "fail_url");
    public static final Property<BgmInfo> success_url = new Property<>(__INSTANCE, 6, 7, String.class, "success_url");
    public static final Property<BgmInfo> bgm_version = new Property<>(__INSTANCE, 7, 8, int.class, "bgm_version");
    public static final Property<BgmInfo> move_version = new Property<>(__INSTANCE, 8, 9, int.class, "move_version");
    public static final Property<BgmInfo> catch_version = new Property<>(__INSTANCE, 9, 10, int.class, "catch_version");
    public static final Property<BgmInfo> fail_version = new Property<>(__INSTANCE, 10, 11, int.class, "fail_version");
    public static final Property<BgmInfo> success_version = new Property<>(__INSTANCE, 11, 12, int.class, "success_version");
    public static final Property<BgmInfo> start_version = new Property<>(__INSTANCE, 12, 13, int.class, "start_version");

    @SuppressWarnings("unchecked")
    public static final Property<BgmInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            bgm_url,
            start_url,
            move_url,
            catch_url,
            fail_url,
            success_url,
            bgm_version,
            move_version,
            catch_version,
            fail_version,
            success_version,
            start_version
    };
    public static final Property<BgmInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<BgmInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<BgmInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BgmInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BgmInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BgmInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class BgmInfoIdGetter implements IdGetter<BgmInfo> {
        @Override
        public long getId(BgmInfo object) {
            return object.getId();
        }
    }
}
