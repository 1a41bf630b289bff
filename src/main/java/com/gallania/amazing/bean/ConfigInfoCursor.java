/*
 * Writes ConfigInfo objects to the ObjectBox store. put sends uid and lastSignTime, keyed by ids
 * from ConfigInfo_, in one collect call and stores the returned id back in the object; Factory
 * builds the cursor for a transaction.
 */
package com.gallania.amazing.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/** Companion for {@link ConfigInfo}. Not public API, do not refer to anything here. */
public final class ConfigInfoCursor extends Cursor<ConfigInfo> {
  private static final ConfigInfo_.ConfigInfoIdGetter ID_GETTER = ConfigInfo_.__ID_GETTER;

  private static final int __ID_uid = ConfigInfo_.uid.id;
  private static final int __ID_lastSignTime = ConfigInfo_.lastSignTime.id;

  public ConfigInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ConfigInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ConfigInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return the ID assigned to the entity.
   */
  @Override
  public final long put(ConfigInfo entity) {
    // Both longs fit in one call, so it carries PUT_FLAG_FIRST and PUT_FLAG_COMPLETE together. The
    // two unused long slots carry id 0, and an entity id of 0 gets a newly assigned id.
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __ID_uid, entity.getUid(),
        __ID_lastSignTime, entity.getLastSignTime(),
        0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<ConfigInfo> {
    @Override
    public Cursor<ConfigInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ConfigInfoCursor(tx, cursor, boxStore);
    }
  }
}
