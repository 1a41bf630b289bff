/*
 * Describes the UserInfo entity to the ObjectBox database: its stored name, its numeric entity ID,
 * its class, its twenty persisted properties, how to read an object's ID, and how to open a
 * cursor. Box and query code reach this metadata through the EntityInfo interface, whose getters
 * each return one of the static constants declared here, so every caller sees the same shared
 * instances. Each Property refers back to __INSTANCE, so that singleton must exist before the
 * properties are built, and field order in the class ensures this.
 */
package com.gallania.amazing.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfo_ implements EntityInfo<UserInfo> {

    public static final String __DB_NAME = "UserInfo";
    /**
     * Entity ID 1 is the number the model uses for UserInfo, and it is separate from the property
     * IDs below.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "UserInfo";
    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;
    /**
     * A single shared factory, returned by getCursorFactory, from which UserInfoCursor objects are
     * made for reading and writing UserInfo.
     */
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();
    /**
     * Package-private and marked internal, so outside code reaches it only through getIdGetter as
     * an IdGetter.
     */
    @Internal
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();

    /**
     * Declared above the Property fields because each passes __INSTANCE to its constructor, and
     * static fields initialize in textual order, so placing this below them would hand every
     * property a null entity.
     */
    public final static UserInfo_ __INSTANCE = new UserInfo_();

    /**
     * After the entity, the first number is the position in __ALL_PROPERTIES (0 to 19), and the
     * second is the property ID in the model. For example, thumb sits at position 4 with ID 10. IDs need not be
     * contiguous, but changing one remaps stored values. The true flag marks id as the ID
     * property.
     */
    public static final Property id = new Property(__INSTANCE, 0, 8, long.class, "id", true, "id");
    public static final Property uid = new Property(__INSTANCE, 1, 1, long.class, "uid");
    public static final Property token = new Property(__INSTANCE, 2, 2, String.class, "token");
    public static final Property nick_name = new Property(__INSTANCE, 3, 3, String.class, "nick_name");
    public static final Property thumb = new Property(__INSTANCE, 4, 10, String.class, "thumb");
    public static final Property mobile = new Property(__INSTANCE, 5, 5, String.class, "mobile");
    public static final Property sex = new Property(__INSTANCE, 6, 6, int.class, "sex");
    public static final Property gold = new Property(__INSTANCE, 7, 7, long.class, "gold");
    public static final Property wawanum = new Property(__INSTANCE, 8, 11, int.class, "wawanum");
    public static final Property im_token = new Property(__INSTANCE, 9, 9, String.class, "im_token");
    public static final Property aid = new Property(__INSTANCE, 10, 12, long.class, "aid");
    public static final Property aname = new Property(__INSTANCE, 11, 13, String.class, "aname");
    public static final Property amobile = new Property(__INSTANCE, 12, 14, String.class, "amobile");
    public static final Property province = new Property(__INSTANCE, 13, 15, String.class, "province");
    public static final Property city = new Property(__INSTANCE, 14, 16, String.class, "city");
    public static final Property area = new Property(__INSTANCE, 15, 17, String.class, "area");
    public static final Property address = new Property(__INSTANCE, 16, 18, String.class, "address");
    public static final Property invite_code = new Property(__INSTANCE, 17, 20, String.class, "invite_code");
    public static final Property userType = new Property(__INSTANCE, 18, 21, int.class, "userType");
    public static final Property imBChatRoom_group_id = new Property(__INSTANCE, 19, 22, String.class, "imBChatRoom_group_id");
    /**
     * Array order must follow each property's position number, so index n holds the property
     * created with position n; for example, index 8 holds wawanum, whose model ID is 11.
     */
    public static final Property[] __ALL_PROPERTIES = {
            id,
            uid,
            token,
            nick_name,
            thumb,
            mobile,
            sex,
            gold,
            wawanum,
            im_token,
            aid,
            aname,
            amobile,
            province,
            city,
            area,
            address,
            invite_code,
            userType,
            imBChatRoom_group_id
    };
    /**
     * The ID property is the same object as entry 0 of __ALL_PROPERTIES, and it is the only one
     * created with the true flag.
     */
    public static final Property __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the ID by calling getId on the object, so passing a null object throws a
     * NullPointerException.
     */
    @Internal
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            return object.getId();
        }
    }
}
