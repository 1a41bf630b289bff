/*
 * Carries the full detail of one auction: product data, prices, the bidding window, the last
 * bidder's details and the server's clock. Most members are plain accessors over package-private
 * fields. The two list getters instead parse JSON strings held in carousel_img and introdthumb
 * through JsonParser, and cache the result in a separate field on the first call. Because the
 * caches are independent of the raw strings, changing a raw string after its list was read leaves
 * the list getter's result unchanged until the cache is reset through its setter.
 */
package com.gallania.zenbetia.bean;

import com.google.gson.reflect.TypeToken;

import lib.frame.logic.JsonParser;

import java.io.Serializable;
import java.util.List;

public class AuctionDetailInfo implements Serializable {

    long id;
    long bidding_id;//竞拍活动id
    long detail_id;//竞拍主id

    /**
     * Raw JSON text, not a list; getCarouselImgBeans turns it into CarouselImgBean objects, the
     * same type AuctionItemInfo holds directly as a typed list.
     */
    String carousel_img;//轮播图
    /**
     * Prices here are whole ints while sales_price is a float, so arithmetic that mixes them is
     * promoted to float.
     */
    int cost_price;//成本价
    String created_at;
    int discount_price;
    /**
     * Flags such as is_exchange, status and pstatus are plain ints; this class attaches no meaning
     * to their values and checks no range.
     */
    int is_exchange;//是否可兑换
    int mdiscount;//优惠
    long add_time;
    float sales_price;//售价(吊牌价)
    /**
     * Raw JSON array of strings; read the parsed form through getIntrodthumbs.
     */
    String introdthumb;//商品图片
    /**
     * HTML markup held as a plain string; nothing in this class parses or escapes it.
     */
    String content;//图文详情html代码
    int status;//	记录状态
    int low_add_price;
    long pid;
    String pname;
    int pstatus;
    int stock;
    String pthumb;
    String title;
    long bidding_start_time;//竞拍活动开始时间
    long bidding_end_time;//竞拍活动结束时间
    long product_id;//商品ID
    long machine_id;//机器id
    String updated_at;
    String remark;//备注
    int bidding_grab_status;
    int bidding_price;//价格
    String bidding_rule;

    /**
     * The four game_over fields share names and types with those in AuctionGameResultInfo.
     */
    long game_over_prize_user_id;//最后出价ID
    String game_over_prize_user_nickname;
    String game_over_prize_user_headimgurl;
    String game_over_get_think;//中奖感言
    long server_timeStamp;//服务器的时间戳
    String server_date;

    /**
     * Lazy caches behind getCarouselImgBeans and getIntrodthumbs. They are not transient, so a
     * serialized instance carries both the raw strings and whatever has already been parsed.
     */
    private List<AuctionItemInfo.CarouselImgBean> carouselImgBeans;
    private List<String> introdthumbs;


    /**
     * A String, like the chat room group id in AppConfig; only stored and returned here.
     */
    String im_group_number;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(long detail_id) {
        this.detail_id = detail_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public int getBidding_price() {
        return bidding_price;
    }

    public void setBidding_price(int bidding_price) {
        this.bidding_price = bidding_price;
    }

    public int getLow_add_price() {
        return low_add_price;
    }

    public void setLow_add_price(int low_add_price) {
        this.low_add_price = low_add_price;
    }

    public String getCarousel_img() {
        return carousel_img;
    }

    public void setCarousel_img(String carousel_img) {
        this.carousel_img = carousel_img;
    }

    public long getBidding_start_time() {
        return bidding_start_time;
    }

    public void setBidding_start_time(long bidding_start_time) {
        this.bidding_start_time = bidding_start_time;
    }

    public long getBidding_end_time() {
        return bidding_end_time;
    }

    /**
     * int overload of the end-time setter; the value widens to long. A long overload further down
     * writes the same field.
     */
    public void setBidding_end_time(int bidding_end_time) {
        this.bidding_end_time = bidding_end_time;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getPstatus() {
        return pstatus;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getCost_price() {
        return cost_price;
    }

    public void setCost_price(int cost_price) {
        this.cost_price = cost_price;
    }

    public String getPthumb() {
        return pthumb;
    }

    public void setPthumb(String pthumb) {
        this.pthumb = pthumb;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getIntrodthumb() {
        return introdthumb;
    }

    public void setIntrodthumb(String introdthumb) {
        this.introdthumb = introdthumb;
    }

    public int getIs_exchange() {
        return is_exchange;
    }

    public void setIs_exchange(int is_exchange) {
        this.is_exchange = is_exchange;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMdiscount() {
        return mdiscount;
    }

    public void setMdiscount(int mdiscount) {
        this.mdiscount = mdiscount;
    }

    public float getSales_price() {
        return sales_price;
    }

    public void setSales_price(float sales_price) {
        this.sales_price = sales_price;
    }

    public long getBidding_id() {
        return bidding_id;
    }

    public void setBidding_id(long bidding_id) {
        this.bidding_id = bidding_id;
    }

    public long getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(long machine_id) {
        this.machine_id = machine_id;
    }

    /**
     * long overload of the end-time setter; a call with a long argument resolves here and keeps
     * the full value.
     */
    public void setBidding_end_time(long bidding_end_time) {
        this.bidding_end_time = bidding_end_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBidding_grab_status() {
        return bidding_grab_status;
    }

    public void setBidding_grab_status(int bidding_grab_status) {
        this.bidding_grab_status = bidding_grab_status;
    }

    public String getBidding_rule() {
        return bidding_rule;
    }

    public void setBidding_rule(String bidding_rule) {
        this.bidding_rule = bidding_rule;
    }

    public long getGame_over_prize_user_id() {
        return game_over_prize_user_id;
    }

    public void setGame_over_prize_user_id(long game_over_prize_user_id) {
        this.game_over_prize_user_id = game_over_prize_user_id;
    }

    public String getGame_over_prize_user_nickname() {
        return game_over_prize_user_nickname;
    }

    public void setGame_over_prize_user_nickname(String game_over_prize_user_nickname) {
        this.game_over_prize_user_nickname = game_over_prize_user_nickname;
    }

    public String getGame_over_prize_user_headimgurl() {
        return game_over_prize_user_headimgurl;
    }

    public void setGame_over_prize_user_headimgurl(String game_over_prize_user_headimgurl) {
        this.game_over_prize_user_headimgurl = game_over_prize_user_headimgurl;
    }

    public String getGame_over_get_think() {
        return game_over_get_think;
    }

    public void setGame_over_get_think(String game_over_get_think) {
        this.game_over_get_think = game_over_get_think;
    }

    public long getServer_timeStamp() {
        return server_timeStamp;
    }

    public void setServer_timeStamp(long server_timeStamp) {
        this.server_timeStamp = server_timeStamp;
    }

    public String getServer_date() {
        return server_date;
    }

    public void setServer_date(String server_date) {
        this.server_date = server_date;
    }

    public List<AuctionItemInfo.CarouselImgBean> getCarouselImgBeans() {
        // Parses only while the cache is null. Example: the first call parses carousel_img and
        // stores the list, and a second call returns that same list without parsing. If the parser
        // yields null, the next call parses again.
        if (carouselImgBeans == null) {
            carouselImgBeans = JsonParser.getInstance().fromJson(carousel_img, new TypeToken<List<AuctionItemInfo.CarouselImgBean>>() {
            });
        }
        return carouselImgBeans;
    }

    /**
     * Replaces the cache outright; passing null makes the next getCarouselImgBeans call parse
     * carousel_img again.
     */
    public void setCarouselImgBeans(List<AuctionItemInfo.CarouselImgBean> carouselImgBeans) {
        this.carouselImgBeans = carouselImgBeans;
    }

    public List<String> getIntrodthumbs() {
        // Same lazy scheme as getCarouselImgBeans, here for the introdthumb string parsed as a
        // list of strings.
        if (introdthumbs == null) {
            introdthumbs = JsonParser.getInstance().fromJson(introdthumb, new TypeToken<List<String>>() {
            });
        }
        return introdthumbs;
    }

    /**
     * Passing null here forces the next getIntrodthumbs call to parse introdthumb again.
     */
    public void setIntrodthumbs(List<String> introdthumbs) {
        this.introdthumbs = introdthumbs;
    }

    public String getIm_group_number() {
        return im_group_number;
    }

    public void setIm_group_number(String im_group_number) {
        this.im_group_number = im_group_number;
    }
}
