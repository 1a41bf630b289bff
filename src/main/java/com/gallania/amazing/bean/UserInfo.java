/*
 * Describes a user record stored through ObjectBox and exposed through the UserBaseInfo accessors.
 * Each delivery-address field has a setter that also copies the value into an AddressInfo object,
 * which getAddressInfo builds lazily from the current fields, so the flat fields and that object
 * stay in step. setAddressInfo works the other way, adopting the given object and pushing each of
 * its values back through those setters. Fields marked @Transient are kept in memory only and are
 * not written by the store.
 */
package com.gallania.amazing.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;

import lib.frame.bean.UserBaseInfo;

@Entity
public class UserInfo extends UserBaseInfo implements Serializable {

  /**
   * ObjectBox fills this key when the object is put, and getUserId reports this value, not uid.
   */
  @Id
  private long id;

  public String getInvite_code() {
    return invite_code;
  }

  public void setInvite_code(String invite_code) {
    this.invite_code = invite_code;
  }

  private String invite_code;

  private long uid;

  /**
   * Transient, so it is not read back after a reload and starts at 0 on every object loaded from
   * the store.
   */
  @Transient private int is_first;

  private String token;

  private String nick_name;

  private String thumb;

  private String mobile;

  private int sex;

  private long gold;

  private int wawanum;

  private String im_token;

  private long aid;

  private String aname;

  private String amobile;

  private String province;

  private String city;

  private String area;

  private String address;

  public String getAbout() {
    return about;
  }

  public void setAbout(String about) {
    this.about = about;
  }

  @Transient private String about;

  @Transient private int loginType;

  public int getLoginType() {
    return loginType;
  }

  public void setLoginType(int loginType) {
    this.loginType = loginType;
  }

  private int userType;

  private String imBChatRoom_group_id;

  @Transient private AddressInfo addressInfo;

  @Override public long getUid() {
    return uid;
  }

  @Override public void setUid(long uid) {
    this.uid = uid;
  }

  /**
   * Built from the store key id. setUserId below discards its argument and returns null, so this
   * value can't be changed through the base-class pair.
   */
  @Override public String getUserId() {
    return String.valueOf(id);
  }

  @Override public String setUserId(String userId) {
    return null;
  }

  @Override public String getToken() {
    return token;
  }

  @Override public void setToken(String token) {
    this.token = token;
  }

  public String getNick_name() {
    return nick_name;
  }

  public void setNick_name(String nick_name) {
    this.nick_name = nick_name;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public int getSex() {
    return sex;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public long getGold() {
    return gold;
  }

  public void setGold(long gold) {
    this.gold = gold;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getIm_token() {
    return im_token;
  }

  public void setIm_token(String im_token) {
    this.im_token = im_token;
  }

  public String getThumb() {
    return thumb;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  /**
   * The base-class name and header accessors delegate to nick_name and thumb, so both views read
   * and write the same two fields.
   */
  @Override public String getNickName() {
    return getNick_name();
  }

  @Override public void setNickName(String nickName) {
    setNick_name(nickName);
  }

  @Override public String getHeader() {
    return getThumb();
  }

  @Override public void setHeader(String header) {
    setThumb(header);
  }

  public int getWawanum() {
    return wawanum;
  }

  public void setWawanum(int wawanum) {
    this.wawanum = wawanum;
  }

  public long getAid() {
    return aid;
  }

  /**
   * Writes the field first, then mirrors it into the address object. On the first such call,
   * getAddressInfo creates that object from the fields, which already include the new aid.
   */
  public void setAid(long aid) {
    this.aid = aid;
    getAddressInfo().setAid(aid);
  }

  public String getAname() {
    return aname;
  }

  public void setAname(String aname) {
    this.aname = aname;
    getAddressInfo().setAname(aname);
  }

  public String getAmobile() {
    return amobile;
  }

  public void setAmobile(String amobile) {
    this.amobile = amobile;
    getAddressInfo().setAmobile(amobile);
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
    getAddressInfo().setProvince(province);
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
    getAddressInfo().setCity(city);
  }

  public String getArea() {
    return area;
  }

  public void setArea(String area) {
    this.area = area;
    getAddressInfo().setArea(area);
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
    getAddressInfo().setAddress(address);
  }

  /**
   * Created on first use and filled from the seven address fields, so the first call sees whatever
   * they held at that moment; later calls return the same instance.
   */
  public AddressInfo getAddressInfo() {
    if (addressInfo == null) {
      addressInfo = new AddressInfo();
      addressInfo.setAid(getAid());
      addressInfo.setAname(getAname());
      addressInfo.setProvince(getProvince());
      addressInfo.setCity(getCity());
      addressInfo.setArea(getArea());
      addressInfo.setAddress(getAddress());
      addressInfo.setAmobile(getAmobile());
    }
    return addressInfo;
  }

  /**
   * A null argument is replaced by a fresh AddressInfo and handled by the same branch, so the flat
   * fields take whatever that empty object reports.
   */
  public void setAddressInfo(AddressInfo addressInfo) {
    if (addressInfo == null) {
      setAddressInfo(new AddressInfo());
    } else {
      // The assignment must come before the setters. Each setter calls getAddressInfo, and with
      // this field already set they write into the given object instead of building a new one from
      // the old fields.
      this.addressInfo = addressInfo;
      setAid(addressInfo.getAid());
      setAname(addressInfo.getAname());
      setAmobile(addressInfo.getAmobile());
      setProvince(addressInfo.getProvince());
      setCity(addressInfo.getCity());
      setArea(addressInfo.getArea());
      setAddress(addressInfo.getAddress());
    }
  }

  public int getIs_first() {
    return is_first;
  }

  public void setIs_first(int is_first) {
    this.is_first = is_first;
  }

  public int getUserType() {
    return userType;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  public String getImBChatRoom_group_id() {
    return imBChatRoom_group_id;
  }

  public void setImBChatRoom_group_id(String imBChatRoom_group_id) {
    this.imBChatRoom_group_id = imBChatRoom_group_id;
  }
}
