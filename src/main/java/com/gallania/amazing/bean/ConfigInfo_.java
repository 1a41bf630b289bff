/*
 * ObjectBox metadata for ConfigInfo: the names, the entity id, three Property descriptors, the id
 * getter and the cursor factory, all held in static fields and returned by the EntityInfo methods.
 * MyObjectBox registers __INSTANCE, and ConfigInfoCursor reads its property ids and id getter.
 */
package com.gallania.amazing.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata ObjectBox uses to map ConfigInfo to the store; it agrees with MyObjectBox and
 * ConfigInfoCursor.
 */
public final class ConfigInfo_ implements EntityInfo<ConfigInfo> {

    public static final String __ENTITY_NAME = "ConfigInfo";
    /**
     * Has to equal the entity id 3 given to ConfigInfo in MyObjectBox's model.
     */
    public static final int __ENTITY_ID = 3;
    public static final Class<ConfigInfo> __ENTITY_CLASS = ConfigInfo.class;
    public static final String __DB_NAME = "ConfigInfo";
    public static final CursorFactory<ConfigInfo> __CURSOR_FACTORY = new ConfigInfoCursor.Factory();
    @Internal
    static final ConfigInfoIdGetter __ID_GETTER = new ConfigInfoIdGetter();

    /**
     * The Property fields below take __INSTANCE as their entity, so it has to be declared before
     * them.
     */
    public final static ConfigInfo_ __INSTANCE = new ConfigInfo_();

    /**
     * The arguments are ordinal, property id, type and name. Ids 1 to 3 match MyObjectBox, and the
     * trailing true marks id as the id property.
     */
    public static final Property<ConfigInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ConfigInfo> uid = new Property<>(__INSTANCE, 1, 2, long.class, "uid");
    public static final Property<ConfigInfo> lastSignTime = new Property<>(__INSTANCE, 2, 3, long.class, "lastSignTime");

    @SuppressWarnings("unchecked")
    public static final Property<ConfigInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            lastSignTime
    };
    public static final Property<ConfigInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ConfigInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ConfigInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ConfigInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ConfigInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ConfigInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ConfigInfoIdGetter implements IdGetter<ConfigInfo> {
        @Override
        public long getId(ConfigInfo object) {
            return object.getId();
        }
    }
}
