/*
 * Writes UserInfo objects into ObjectBox. put reads each stored property from the entity and hands
 * them to the native cursor in four batches, the first marked as the start of the object and the
 * last as complete. The property ids are read from UserInfo_ once, when the class loads, and
 * Factory lets the store create a cursor for each transaction. The transient fields of UserInfo
 * never appear here.
 */
package com.gallania.amazing.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/** Companion for {@link UserInfo}. Not public API, do not refer to anything here. */
public final class UserInfoCursor extends Cursor<UserInfo> {
  private static final UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;

  private static final int __ID_uid = UserInfo_.uid.id;
  private static final int __ID_token = UserInfo_.token.id;
  private static final int __ID_nick_name = UserInfo_.nick_name.id;
  private static final int __ID_thumb = UserInfo_.thumb.id;
  private static final int __ID_mobile = UserInfo_.mobile.id;
  private static final int __ID_sex = UserInfo_.sex.id;
  private static final int __ID_gold = UserInfo_.gold.id;
  private static final int __ID_wawanum = UserInfo_.wawanum.id;
  private static final int __ID_im_token = UserInfo_.im_token.id;
  private static final int __ID_aid = UserInfo_.aid.id;
  private static final int __ID_aname = UserInfo_.aname.id;
  private static final int __ID_amobile = UserInfo_.amobile.id;
  private static final int __ID_province = UserInfo_.province.id;
  private static final int __ID_city = UserInfo_.city.id;
  private static final int __ID_area = UserInfo_.area.id;
  private static final int __ID_address = UserInfo_.address.id;
  private static final int __ID_invite_code = UserInfo_.invite_code.id;
  private static final int __ID_userType = UserInfo_.userType.id;
  private static final int __ID_imBChatRoom_group_id = UserInfo_.imBChatRoom_group_id.id;

  public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
  }

  /**
   * Reads the key through the getter supplied by UserInfo_; put sets that key after writing.
   */
  @Override
  public final long getId(UserInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return the ID assigned to the entity.
   */
  @Override
  public final long put(UserInfo entity) {
    // A null String gets property id 0 instead of its own id, so that property is left out of the
    // write.
    String token = entity.getToken();
    int __id3 = token != null ? __ID_token : 0;
    String nick_name = entity.getNick_name();
    int __id4 = nick_name != null ? __ID_nick_name : 0;
    String thumb = entity.getThumb();
    int __id5 = thumb != null ? __ID_thumb : 0;
    String mobile = entity.getMobile();
    int __id6 = mobile != null ? __ID_mobile : 0;
    // The first batch carries PUT_FLAG_FIRST and key 0; the object's key is only passed with the
    // final batch.
    collect400000(
            cursor, 0, PUT_FLAG_FIRST,
        __id3, token,
        __id4, nick_name,
        __id5, thumb,
        __id6, mobile);
    String im_token = entity.getIm_token();
    int __id9 = im_token != null ? __ID_im_token : 0;
    String aname = entity.getAname();
    int __id10 = aname != null ? __ID_aname : 0;
    String amobile = entity.getAmobile();
    int __id11 = amobile != null ? __ID_amobile : 0;
    String province = entity.getProvince();
    int __id12 = province != null ? __ID_province : 0;
    collect400000(
            cursor, 0, 0,
        __id9, im_token,
        __id10, aname,
        __id11, amobile,
        __id12, province);
    String city = entity.getCity();
    int __id13 = city != null ? __ID_city : 0;
    String area = entity.getArea();
    int __id14 = area != null ? __ID_area : 0;
    String address = entity.getAddress();
    int __id15 = address != null ? __ID_address : 0;
    String invite_code = entity.getInvite_code();
    int __id18 = invite_code != null ? __ID_invite_code : 0;
    collect400000(
            cursor, 0, 0,
        __id13, city,
        __id14, area,
        __id15, address,
        __id18, invite_code);
    String imBChatRoom_group_id = entity.getImBChatRoom_group_id();
    int __id20 = imBChatRoom_group_id != null ? __ID_imBChatRoom_group_id : 0;
    // The final batch passes the current key, where 0 asks the store to assign a new one, and ends
    // the write with PUT_FLAG_COMPLETE. Numeric properties are always written, even when zero. The
    // remaining String and spare numeric slots get id 0, so nothing is stored there.
    long __assignedId = collect313311(
            cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id20, imBChatRoom_group_id, 0, null, 0, null, 0, null,
        __ID_uid, entity.getUid(),
        __ID_gold, entity.getGold(),
        __ID_aid, entity.getAid(),
        __ID_sex, entity.getSex(),
        __ID_wawanum, entity.getWawanum(),
        __ID_userType, entity.getUserType(),
        0, 0,
        0, 0);
    // Writes the key back so that a later put of the same object updates this record instead of
    // adding another.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  static final class Factory implements CursorFactory<UserInfo> {
    /**
     * Creates a cursor bound to the given transaction and native handle.
     */
    @Override
    public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserInfoCursor(tx, cursor, boxStore);
    }
  }
}
