/*
 * ObjectBox cursor that writes BgmInfo objects. put reads each getter and hands the values, keyed
 * by property ids taken from BgmInfo_, to the store through three chained collect calls, then
 * writes the assigned id back into the object. getId reads the id through BgmInfo_'s id getter,
 * and Factory lets BgmInfo_ create these cursors for a transaction.
 */
package com.gallania.amazing.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/** Companion for {@link BgmInfo}. Not public API, do not refer to anything here. */
public final class BgmInfoCursor extends Cursor<BgmInfo> {
  private static final BgmInfo_.BgmInfoIdGetter ID_GETTER = BgmInfo_.__ID_GETTER;

  /**
   * Property ids read from BgmInfo_ at class load; they have to agree with the ids in
   * MyObjectBox's model.
   */
  private static final int __ID_bgm_url = BgmInfo_.bgm_url.id;
  private static final int __ID_start_url = BgmInfo_.start_url.id;
  private static final int __ID_move_url = BgmInfo_.move_url.id;
  private static final int __ID_catch_url = BgmInfo_.catch_url.id;
  private static final int __ID_fail_url = BgmInfo_.fail_url.id;
  private static final int __ID_success_url = BgmInfo_.success_url.id;
  private static final int __ID_bgm_version = BgmInfo_.bgm_version.id;
  private static final int __ID_move_version = BgmInfo_.move_version.id;
  private static final int __ID_catch_version = BgmInfo_.catch_version.id;
  private static final int __ID_fail_version = BgmInfo_.fail_version.id;
  private static final int __ID_success_version = BgmInfo_.success_version.id;
  private static final int __ID_start_version = BgmInfo_.start_version.id;

  public BgmInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BgmInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(BgmInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return the ID assigned to the entity.
   */
  @Override
  public final long put(BgmInfo entity) {
    String bgm_url = entity.getBgm_url();
    // A null string is sent with id 0, which makes the store skip that slot, so the property is
    // left without a value.
    int __id1 = bgm_url != null ? __ID_bgm_url : 0;
    String start_url = entity.getStart_url();
    int __id2 = start_url != null ? __ID_start_url : 0;
    String move_url = entity.getMove_url();
    int __id3 = move_url != null ? __ID_move_url : 0;
    String catch_url = entity.getCatch_url();
    int __id4 = catch_url != null ? __ID_catch_url : 0;
    // Each collect call has a fixed number of typed slots, so the six strings and six ints go out
    // over three calls. PUT_FLAG_FIRST opens the put, the middle call passes 0 flags, and unused
    // slots carry id 0.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id1, bgm_url, __id2, start_url,
        __id3, move_url, __id4, catch_url);
    String fail_url = entity.getFail_url();
    int __id5 = fail_url != null ? __ID_fail_url : 0;
    String success_url = entity.getSuccess_url();
    int __id6 = success_url != null ? __ID_success_url : 0;
    collect313311(cursor, 0, 0,
        __id5, fail_url, __id6, success_url, 0, null, 0, null,
        0, 0, 0, 0, 0, 0,
        __ID_bgm_version, entity.getBgm_version(),
        __ID_move_version, entity.getMove_version(),
        __ID_catch_version, entity.getCatch_version(),
        0, 0, 0, 0);
    // Only the call with PUT_FLAG_COMPLETE carries the entity's id and returns the stored id. For
    // a new BgmInfo with id 0, the store assigns a fresh id here.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null, 0, null,
        0, 0, 0, 0, 0, 0,
        __ID_fail_version, entity.getFail_version(),
        __ID_success_version, entity.getSuccess_version(),
        __ID_start_version, entity.getStart_version(),
        0, 0, 0, 0);
    // Writing the id back makes a later put of the same object update that record instead of
    // adding another.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<BgmInfo> {
    @Override
    public Cursor<BgmInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BgmInfoCursor(tx, cursor, boxStore);
    }
  }
}
