/*
 * Sets up the ObjectBox store for UserInfo, BgmInfo and ConfigInfo. builder() encodes the model
 * from getModel() into bytes, gives them to a BoxStoreBuilder and registers the three EntityInfo
 * instances; the caller then builds the store from that builder. The model pairs each entity and
 * property id with a long uid, and these ids have to agree with UserInfo_, BgmInfo_ and
 * ConfigInfo_ and their cursors.
 */
package com.gallania.amazing.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Starting point for working with the ObjectBox store of UserInfo, BgmInfo and ConfigInfo: the
 * model the generator makes from the three entities.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(UserInfo_.__INSTANCE);
        builder.entity(BgmInfo_.__INSTANCE);
        builder.entity(ConfigInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id 3 and its uid are the pair given to ConfigInfo below. The model has
        // no indexes or relations, hence the zero index and relation ids.
        modelBuilder.lastEntityId(3, 3896380431229755753L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        EntityBuilder entityBuilder;

        entityBuilder = modelBuilder.entity("UserInfo");
        // lastPropertyId 22 and its uid are the pair of imBChatRoom_group_id, the highest property
        // id in UserInfo.
        entityBuilder.id(1, 4376190143498392470L).lastPropertyId(22, 2587331353776280539L);
        // With this flag, ObjectBox creates objects through the no-arg constructor and then fills
        // in their fields.
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // Property ids need not follow the listing order or be contiguous: id is 8 while uid is 1.
        // What counts is that each property keeps its own id and uid pair.
        entityBuilder.property("id", PropertyType.Long).id(8, 2913467771124377448L)
                .flags(PropertyFlags.ID);
        // NOT_NULL is set on the primitive-typed properties, while String properties have no flags
        // and may be stored as null.
        entityBuilder.property("uid", PropertyType.Long).id(1, 2843499878876223089L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("token", PropertyType.String).id(2, 4053441272074490894L);
        entityBuilder.property("nick_name", PropertyType.String).id(3, 3574583913268137869L);
        entityBuilder.property("thumb", PropertyType.String).id(10, 2377525760775046738L);
        entityBuilder.property("mobile", PropertyType.String).id(5, 2416247314636071809L);
        entityBuilder.property("sex", PropertyType.Int).id(6, 4469513189856175371L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("gold", PropertyType.Long).id(7, 3024483805509070159L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("wawanum", PropertyType.Int).id(11, 3519386424889835886L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("im_token", PropertyType.String).id(9, 4502987580236825374L);
        entityBuilder.property("aid", PropertyType.Long).id(12, 2430246028787697262L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("aname", PropertyType.String).id(13, 2332510298490303415L);
        entityBuilder.property("amobile", PropertyType.String).id(14, 3135201529688940220L);
        entityBuilder.property("province", PropertyType.String).id(15, 2864826510244494392L);
        entityBuilder.property("city", PropertyType.String).id(16, 3310161536628264652L);
        entityBuilder.property("area", PropertyType.String).id(17, 3982832893836370564L);
        entityBuilder.property("address", PropertyType.String).id(18, 2627136231250908455L);
        entityBuilder.property("invite_code", PropertyType.String).id(20, 2901792191378185031L);
        entityBuilder.property("userType", PropertyType.Int).id(21, 4189420949605727892L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("imBChatRoom_group_id", PropertyType.String).id(22, 2587331353776280539L);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("BgmInfo");
        // lastPropertyId 13 is start_version's id. Here ids 1 to 13 run in listing order and match
        // the Property ids in BgmInfo_.
        entityBuilder.id(2, 3570729766776758990L).lastPropertyId(13, 4058078872187187205L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 2324493730047993706L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("bgm_url", PropertyType.String).id(2, 4110183691033502574L);
        entityBuilder.property("start_url", PropertyType.String).id(3, 2383049844560314838L);
        entityBuilder.property("move_url", PropertyType.String).id(4, 3099476778533727739L);
        entityBuilder.property("catch_url", PropertyType.String).id(5, 2800176678310347119L);
        entityBuilder.property("fail_url", PropertyType.String).id(6, 4167263776657098244L);
        entityBuilder.property("success_url", PropertyType.String).id(7, 3404564476054299315L);
        // The six version ints are NOT_NULL, while the six url strings may be null, which
        // BgmInfoCursor handles by sending id 0.
        entityBuilder.property("bgm_version", PropertyType.Int).id(8, 3627132610441528076L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("move_version", PropertyType.Int).id(9, 3893937344070418492L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("catch_version", PropertyType.Int).id(10, 2581437731602196057L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("fail_version", PropertyType.Int).id(11, 3541577485439286290L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("success_version", PropertyType.Int).id(12, 2669007213519862163L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("start_version", PropertyType.Int).id(13, 4058078872187187205L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();

        entityBuilder = modelBuilder.entity("ConfigInfo");
        // lastPropertyId 3 is lastSignTime's id, and ids 1 to 3 match ConfigInfo_.
        entityBuilder.id(3, 3896380431229755753L).lastPropertyId(3, 3071735079144016026L);
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 3489197095060865011L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("uid", PropertyType.Long).id(2, 4499242645759167199L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastSignTime", PropertyType.Long).id(3, 3071735079144016026L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
        // Returns the finished model as the byte array that builder() passes to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
