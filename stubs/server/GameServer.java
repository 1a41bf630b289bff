// Stands in for the game server behind the app's HTTP API (http/HttpHelper's base URL), the server
// that also commands the claw machines. It runs in the app's JVM on a free loopback port, answers
// the app's POST form requests in the AmazingHttpResult / WWGHttpResult JSON shape from state kept
// in memory (seeded from seed.json), plays the machines' side of a round and of an auction, and
// sends their results through the IM stand-in (TIMManager.serverSend). IM users are identified by
// their uid as text.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The API handlers, the once-a-second clock and the static test hooks all work on the state below
 * only while holding this object's monitor. Handlers are lambdas registered by routes() under a
 * lower-cased path. Any Fail thrown inside them, however deep, is caught in answer() and becomes
 * an error envelope rather than an HTTP error.
 */
public class GameServer {

    private static final Gson GSON = new Gson();
    /**
     * IM group id handed out as imBChatRoom_group_id by both login/appapiconfig and userJson.
     */
    private static final String HALL = "hall";
    /**
     * Keys that getMachineAllAction sets to 1 for every machine before a room's own machine map
     * overrides them. Any key left at 0 puts the machine in the problem list.
     */
    private static final String[] MACHINE_STATUS = {"machine_status", "machine_im_status", "machine_stream0_status",
            "machine_stream1_status", "machine_stream0_and_isadd_wawa_status"};
    private static final TIMConversationType C2C = TIMConversationType.C2C;
    private static final TIMConversationType GROUP = TIMConversationType.Group;
    /**
     * Set by start() and cleared by stop() only while it still refers to the stopping server.
     * lastCode and advance read it, so they need a server started first.
     */
    private static GameServer current;

    private final HttpServer http;
    private final ExecutorService workers;
    private final ScheduledExecutorService clock;
    private final String root;
    /**
     * Keys are lower-cased both here (in on) and in handle, so route matching ignores case.
     */
    private final Map<String, Handler> routes = new HashMap<>();
    /**
     * Phone number to its last unused code. A new send overwrites the old code, and a successful
     * check removes it.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Kept newest first: seed rounds are sorted by start descending, and new rounds are inserted
     * at index 0. Catch records and round lists come out in this order.
     */
    private final List<Round> rounds = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Random random = new Random();
    private final Seed seed;
    /**
     * Seconds added to the wall clock by advance(); now() and everything timed from it include
     * this shift.
     */
    private long offset;
    /**
     * One counter shared by new uids, csids, doll cids, address ids, order numbers and payment
     * numbers, so the first value handed out is 100001.
     */
    private long nextId = 100000;

    /**
     * Gets the decoded request parameters and returns what is serialised as the envelope's data.
     * It may throw Fail to answer with an error.
     */
    interface Handler {
        Object answer(Map<String, String> p);
    }

    /** An answer without data, with a message for the user. */
    record Said(String msg) {
    }

    /**
     * status goes into the envelope's status. The envelope code is 1111 only when status is 1111
     * (not logged in), and 1 for every other failure.
     */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /**
     * Filled by Gson from seed.json, so field names must match its keys. users, rooms and auctions
     * are not just read: they also carry the live state that handlers change.
     */
    static class Seed {
        List<User> users;
        List<Room> rooms;
        List<Auction> auctions;
        List<Round> rounds;
        JsonArray classes, banners, notices, questions, gold_list, recharge_packages;
        JsonObject share, version, music;
        Map<String, String> files;
        /**
         * Gold amounts, except auction_play_wait, which is the number of seconds after an auction
         * ends that its winner has to start the prize round.
         */
        long new_user_gold, invite_gold, share_gold, postage, auction_play_wait;
        /**
         * Reward for day 1 to day 7 of a sign-in cycle, read at index day - 1. signList reads
         * indexes 0 to 6, so seed.json must give at least seven values.
         */
        long[] sign_gold;
    }

    static class User {
        /**
         * sign_day and share_day hold day numbers from today(). invited_by is 0 until an invite
         * code is activated.
         */
        long uid, gold, invited_by, sign_day, share_day;
        /**
         * userType 1 marks an operator. is_first is 1 for users created at login and is cleared by
         * the first sign-in.
         */
        int sex, userType, sign_days, is_first;
        String token, openid, nick_name, thumb = "", mobile = "", invite_code;
        List<Address> addresses = new ArrayList<>();
        List<Doll> dolls = new ArrayList<>();
        List<HelpPay> help_pay = new ArrayList<>();
        /**
         * Newest entry first, written only by addGold.
         */
        List<Map<String, Object>> ledger = new ArrayList<>();
    }

    static class Address {
        long aid;
        String aname, amobile, province, city, area, address;
    }

    /** A doll in a backpack (cid), as won in round csid, or a product of the shop. */
    static class Doll {
        /**
         * discount_price is the doll's worth in gold for exchanges (see value). pgold is the
         * winning bid for an auction prize, and expire_time is set 30 days after the catch.
         */
        long cid, csid, pid, bidding_id, pgold, expire_time, discount_price;
        String pname, pthumb, note = "";
    }

    /** Gold a friend paid for the user (help-pay). */
    static class HelpPay {
        long createtime, rgold;
    }

    static class Room {
        /**
         * price() charges mdiscount when it is non-zero, else mprice. recharge_id names a
         * gold-list or package option, or is 0 for none.
         */
        long mid, class_id, pid, mprice, mdiscount, discount_price, recharge_id;
        /**
         * game_time is the seconds of play. Without a reported result, every prize_odds-th round
         * catches. pay_countdown is how long, in seconds, a missed player keeps the machine.
         */
        int game_time = 30, prize_odds = 1, pay_countdown = 10;
        String pname, pthumb = "", size, style;
        /**
         * Per-machine status overrides merged into getMachineAllAction's answer.
         */
        Map<String, Integer> machine = new HashMap<>();
        /**
         * The round being played on this machine, or null when it is free.
         */
        Round round;
        /**
         * After a missed ordinary round, the machine stays reserved for holdUid until holdUntil
         * (epoch seconds). Other users starting a round get 1104.
         */
        long holdUid, holdUntil;
        /**
         * Counts only rounds finished without a reported result, since finish() increments it only
         * in that case.
         */
        int played;
    }

    static class Round {
        /**
         * start and end are epoch seconds. bid is the auction id for prize rounds, else 0.
         * question and appeal_time are set by an appeal.
         */
        long csid, uid, mid, bid, start, end, question, appeal_time;
        /**
         * catched is -1 while playing, 0 for a miss and 1 for a catch. is_appeal is 1 once
         * appealed.
         */
        int catched = -1, is_appeal;
        String remark = "";
    }

    static class Auction {
        /**
         * start_in and duration are seconds. start and end are absolute times computed once in the
         * constructor.
         */
        long bidding_id, class_id, mid, pid, start_in, duration, start, end;
        /**
         * status goes 0 (waiting), 1 (bidding), 2 (ended). grab_status is 1 only between the end
         * of an auction with a top bid and auctionPlayed, while the winner may play.
         */
        int bidding_price, low_add_price, status, grab_status;
        float sales_price;
        String pname, title, pthumb = "", bidding_rule = "";
        /**
         * In the order placed; the last bid is the top bid.
         */
        List<Bid> bids = new ArrayList<>();
        /**
         * Bidder uid to the ceiling for automatic bidding. Insertion order fixes the order in
         * which autoBids lets bidders raise.
         */
        Map<Long, Integer> auto = new LinkedHashMap<>();
        Round round;
    }

    static class Bid {
        long uid, time;
        int price;
    }

    /**
     * type 1 orders ship goods (delivery or exchange) and are created with order_status 0. type 2
     * orders record dolls turned into gold and get status 3.
     */
    static class Order {
        long osn, uid;
        int type, order_status;
        String content;
        Address address;
        List<Doll> goods;
    }

    private GameServer() throws IOException {
        // Daemon threads, so the server never keeps the JVM alive on its own.
        ThreadFactory daemon = r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        };
        // Port 0 makes the system pick a free port; the chosen port is read back into root.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        // "{base}" is replaced before parsing, so the URLs written in seed.json point at this
        // server's port.
        seed = GSON.fromJson(readSeed().replace("{base}", root), Seed.class);
        for (User u : seed.users) {
            // Gives seeded users without one a token "tk-<uid>" and an invite code "IV<uid>".
            named(u);
        }
        rounds.addAll(seed.rounds);
        rounds.sort((a, b) -> Long.compare(b.start, a.start));
        for (Auction a : seed.auctions) {
            // Auction times are relative to server start; for example, start_in 60 and duration
            // 300 make it open in a minute and close six minutes after start.
            a.start = now() + a.start_in;
            a.end = a.start + a.duration;
        }
        // Routes are filled before the HTTP server starts, so no request can see an empty table.
        routes();
        workers = Executors.newCachedThreadPool(daemon);
        http.createContext("/", this::handle);
        http.setExecutor(workers);
        http.start();
        clock = Executors.newSingleThreadScheduledExecutor(daemon);
        // First run at once, then every second, under the same monitor as requests so ticks and
        // handlers never interleave.
        clock.scheduleAtFixedRate(() -> {
            synchronized (this) {
                tick();
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * A second call starts another server and points current at it; the earlier one keeps running
     * until stopped.
     */
    public static GameServer start() {
        try {
            current = new GameServer();
            return current;
        } catch (IOException e) {
            throw new IllegalStateException("the game server stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return root + "api/";
    }

    /**
     * The clock is stopped first so no tick runs against a server that is shutting down.
     */
    public void stop() {
        clock.shutdownNow();
        http.stop(0);
        workers.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    /** The last SMS code sent to the phone and not yet used. */
    public static String lastCode(String phone) {
        GameServer s = current;
        synchronized (s) {
            return s.codes.get(phone);
        }
    }

    /** Moves the server's clock on, so auctions start and end without waiting. */
    public static void advance(long seconds) {
        GameServer s = current;
        synchronized (s) {
            s.offset += seconds;
            s.tick();
        }
    }

    /**
     * The seed is first looked for as a resource beside this class. Otherwise it is read from the
     * server.seed property's path, whose default is relative to the working directory.
     */
    private static String readSeed() throws IOException {
        InputStream in = GameServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(System.getProperty("server.seed", "stubs/server/seed.json"));
        }
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs of slashes are collapsed so "//api//x" and "/api/x" match. Paths under /files/ serve
     * seed.files text by name, with 404 and an empty body for unknown names.
     */
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        int status = 200;
        byte[] body;
        if (path.startsWith("/files/")) {
            String text = seed.files.get(path.substring(7));
            status = text == null ? 404 : 200;
            body = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            Map<String, String> p = params(ex);
            // Everything else is treated as an API call, keyed by the path after "/api/",
            // lower-cased.
            String key = path.replaceFirst("^/api/", "").toLowerCase(Locale.ROOT);
            // Serialising under the lock keeps the state from changing while Gson walks it.
            synchronized (this) {
                body = GSON.toJson(answer(key, p)).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        // API answers are always HTTP 200 and carry failures in the envelope. A length of -1 tells
        // HttpExchange there is no body.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Query string and form body are merged, and the body is read second, so a form value replaces
     * a query value of the same name. Parts without '=' or with an empty name are dropped, and
     * URLDecoder turns '+' into a space.
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private Object answer(String key, Map<String, String> p) {
        // Overdue rounds and due auction changes are settled before the handler looks at the
        // state.
        tick();
        int code = 0;
        int status = 0;
        String msg = "";
        Object data = null;
        try {
            Handler h = routes.get(key);
            if (h == null) {
                throw new Fail(404, "no such api: " + key);
            }
            data = h.answer(p);
            // Said answers carry their text in msg and an empty string as data.
            if (data instanceof Said) {
                msg = ((Said) data).msg();
                data = "";
            }
        } catch (Fail f) {
            code = f.status == 1111 ? 1111 : 1;
            status = f.status;
            msg = f.getMessage();
        } catch (RuntimeException e) {
            code = 1;
            status = 500;
            msg = String.valueOf(e);
        }
        // time and server_timeStamp are epoch seconds, including offset.
        return m("code", code, "status", status, "msg", msg, "data", data, "time", now(),
                "server_timeStamp", now(), "server_date", date(now()));
    }

    private void on(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    private void routes() {
        // Login and the user
        on("login/loginByWechatOrQQ", p -> {
            String openid = p.get("openid");
            if (openid == null || openid.isEmpty()) {
                throw new Fail(1001, "授权信息无效");
            }
            User u = null;
            for (User x : seed.users) {
                if (openid.equals(x.openid)) {
                    u = x;
                }
            }
            if (u == null) {
                u = new User();
                u.uid = ++nextId;
                u.openid = openid;
                u.nick_name = "玩家" + u.uid;
                u.gold = seed.new_user_gold;
                u.is_first = 1;
                seed.users.add(named(u));
            }
            return userJson(u);
        });
        on("user/index", p -> userJson(me(p)));
        on("User/sendVerificationCode", p -> {
            me(p);
            String phone = p.get("phone");
            // Accepts "1" followed by exactly ten digits, for example 13800000000.
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail(1002, "手机号码格式不正确");
            }
            // Zero-padded to six digits, so a draw of 42 becomes "000042". The code is printed to
            // standard output for tests to read.
            codes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
            System.out.println("SMS to " + phone + ": " + codes.get(phone));
            return "";
        });
        on("User/checkVerificationCode", p -> {
            User u = me(p);
            String phone = p.get("phone");
            String code = p.get("code");
            // A code is good for one check; it is removed below, so repeating the same check fails
            // with 1003.
            if (code == null || !code.equals(codes.get(phone))) {
                throw new Fail(1003, "验证码错误");
            }
            codes.remove(phone);
            u.mobile = phone;
            return "";
        });
        on("login/appapiconfig", p -> {
            List<Long> operators = new ArrayList<>();
            for (User u : seed.users) {
                if (u.userType == 1) {
                    operators.add(u.uid);
                }
            }
            return m("imBChatRoom_group_id", HALL, "is_app_action_people", operators);
        });

        // Home
        on("Machineplaygame/getClassList", p -> seed.classes);
        // The token is optional on room lists; without a user, hold and share flags are computed
        // as for a stranger.
        on("Machineplaygame/getRoomList", p -> rooms(num(p, "class_id"), userByToken(p)));
        on("home/gettablist", p -> rooms(num(p, "id"), userByToken(p)));
        on("home/home", p -> {
            User u = userByToken(p);
            return m("detail", seed.banners, "list", new ArrayList<>(), "user_mobile", u == null ? "" : u.mobile);
        });
        on("Machineplaygame/getBroadcast", p -> seed.banners);
        on("Machineplaygame/notice", p -> seed.notices);
        on("bidding/syncServerTime", p -> m("server_timeStamp", now(), "server_date", date(now())));
        on("home/getEdition", p -> seed.version);
        on("wawaplay/getMusicList", p -> seed.music);
        // Lists every user, including those with no catches, ranked 1-based by catch count.
        on("ranking/index", p -> {
            List<Object> out = new ArrayList<>();
            for (User u : byCatches()) {
                out.add(m("index", out.size() + 1, "nickname", u.nick_name, "headimgurl", u.thumb, "yes_catchin_num", catches(u.uid)));
            }
            return out;
        });
        // Unlike ranking/index, this list leaves out users with no catches and is paged.
        on("Machineplaygame/isCatchinRankingList", p -> {
            List<Object> out = new ArrayList<>();
            for (User u : byCatches()) {
                if (catches(u.uid) > 0) {
                    out.add(m("nickname", u.nick_name, "headimgurl", u.thumb, "yes_catchin_num", catches(u.uid)));
                }
            }
            return page(out, p);
        });

        // Rooms and rounds
        on("Machineplaygame/getInfoRoom", p -> roomDetail(room(num(p, "mid")), userByToken(p)));
        on("Wawaplay/playwawa", p -> {
            Room r = room(num(p, "mid"));
            return m("detail", roomInfo(r, userByToken(p)), "list", catchRecords(r));
        });
        on("Machineplaygame/isCatchinRecord", p -> catchRecords(room(num(p, "mid"))));
        on("Machineplaygame/getGoodsDetail", p -> {
            Room r = room(num(p, "mid"));
            return m("mid", r.mid, "pid", r.pid, "pname", r.pname, "size", r.size, "style", r.style,
                    "discount_price", r.discount_price, "need_game_gold", price(r), "game_time", r.game_time,
                    "introdthumb", "[]", "im_group_id", group(r), "mparam", "wwj_" + r.mid);
        });
        // game_gold is 0 for an auction prize round, which startRound does not charge.
        on("Machineplaygame/gameStart", p -> {
            User u = me(p);
            Round rd = startRound(u, num(p, "mid"), num(p, "bid"));
            Room r = room(rd.mid);
            return m("csid", rd.csid, "machine_id", r.mid, "product_id", r.pid, "user_id", u.uid,
                    "nickname", u.nick_name, "headimgurl", u.thumb, "user_gold", u.gold,
                    "game_gold", rd.bid > 0 ? 0 : price(r), "game_timeout", r.game_time, "is_catchin", 0,
                    "game_countdown", r.pay_countdown, "pay_countdown", r.pay_countdown, "notify_pay_countdown", r.pay_countdown);
        });
        // Same start path as gameStart, answered in the shape these two routes use; token is the
        // round's csid as text.
        Handler coin = p -> {
            User u = me(p);
            Round rd = startRound(u, num(p, "mid"), num(p, "bid"));
            return m("token", String.valueOf(rd.csid), "gold", u.gold, "time", room(rd.mid).game_time);
        };
        on("user/CoinOperated", coin);
        on("user/userCoinOperated", coin);
        on("Machineplaygame/gamePlay", p -> {
            User u = me(p);
            Round rd = round(num(p, "csid"));
            long control = num(p, "control");
            // Only the round's own player may send controls, and only while it is still being
            // played.
            if (rd.uid != u.uid || rd.catched >= 0) {
                throw new Fail(1301, "本局游戏已结束");
            }
            if (control < 1 || control > 6) {
                throw new Fail(1302, "无效操作");
            }
            // Controls 1 to 5 are accepted and have no effect. 6 ends the round, with the outcome
            // decided by prize_odds.
            if (control == 6) {
                finish(rd, null);
            }
            return "";
        });
        // Needs no login. A report with is_catchin=1 catches, and anything else misses.
        on("Machine/gameResult", p -> {
            Round rd = round(num(p, "csid"));
            if (rd.catched >= 0) {
                throw new Fail(1301, "本局游戏已结束");
            }
            finish(rd, num(p, "is_catchin") == 1);
            return "";
        });
        on("Machineplaygame/deleteGameResultCountdown", p -> {
            release(me(p), room(num(p, "mid")));
            return "";
        });
        // Seconds left on this user's hold of the machine, never negative, and 0 when another user
        // or nobody holds it.
        on("user/keeytime", p -> {
            User u = me(p);
            Room r = room(num(p, "mid"));
            return m("rechargeTime", r.holdUid == u.uid ? Math.max(0, r.holdUntil - now()) : 0);
        });
        on("user/clearkeey", p -> {
            release(me(p), room(num(p, "mid")));
            return m("rechargeTime", 0);
        });
        on("wawaplay/shareReport", p -> {
            User u = me(p);
            // Gold for sharing is paid at most once per local day.
            if (u.share_day != today()) {
                u.share_day = today();
                addGold(u, seed.share_gold, "分享奖励");
            }
            return u.gold;
        });

        // Complaints about rounds
        on("Much/question", p -> seed.questions);
        // The user's finished rounds, newest first and paged. Every round points at the same
        // recording file.
        on("Much/collar", p -> {
            User u = me(p);
            List<Object> out = new ArrayList<>();
            for (Round rd : rounds) {
                if (rd.uid == u.uid && rd.catched >= 0) {
                    out.add(m("id", rd.csid, "time", date(rd.start), "thumb", room(rd.mid).pthumb, "status", rd.catched,
                            "is_appeal", rd.is_appeal, "url", root + "files/record.mp4"));
                }
            }
            return page(out, p);
        });
        on("Much/appeal", p -> {
            Round rd = myRound(me(p), num(p, "id"));
            // A round can be appealed once; later tries fail with 1801.
            if (rd.is_appeal != 0) {
                throw new Fail(1801, "已经申诉过");
            }
            rd.is_appeal = 1;
            rd.question = num(p, "question");
            rd.remark = p.get("remark") == null ? "" : p.get("remark");
            rd.appeal_time = now();
            return new Said("申诉已提交");
        });
        on("Much/dispose", p -> {
            Round rd = myRound(me(p), num(p, "id"));
            return m("question", rd.question, "status", rd.is_appeal, "appeal_time", rd.appeal_time > 0 ? date(rd.appeal_time) : "",
                    "back_time", "", "msg", rd.remark, "back", "");
        });

        // Backpack, exchanges, orders and addresses
        on("Machineplaygame/myBackpack", p -> me(p).dolls);
        on("user/getPostage", p -> {
            me(p);
            return seed.postage;
        });
        on("Machineplaygame/applyDeliverGoods", p -> {
            User u = me(p);
            // Dolls are picked by csid. The address and then the gold for postage are checked
            // before anything changes, so a failure leaves backpack and gold as they were.
            List<Doll> dolls = dolls(u, p.get("csids"), true);
            Address address = address(u, num(p, "aid"));
            if (u.gold < seed.postage) {
                throw new Fail(1108, "金币不足，无法支付邮费");
            }
            addGold(u, -seed.postage, "邮费");
            order(u, 1, 0, dolls, address, p.get("remark"));
            u.dolls.removeAll(dolls);
            return u.gold;
        });
        on("Machineplaygame/goodExchangeGold", p -> {
            User u = me(p);
            List<Doll> dolls = dolls(u, p.get("csids"), true);
            // Pays the sum of the dolls' discount_price. For example, dolls worth 30 and 20 give
            // 50 gold.
            addGold(u, value(dolls), "娃娃兑换金币");
            order(u, 2, 3, dolls, null, "兑换金币");
            u.dolls.removeAll(dolls);
            return u.gold;
        });
        on("user/exchangeCashToWawa", p -> {
            // Here the ids are doll cids (byCsid false). Their summed worth is shown as the price,
            // next to the shop's products.
            long sum = value(dolls(me(p), p.get("pids"), false));
            return m("detail", m("name", "娃娃商城", "url", root + "share/shop", "thumb", "", "priceStr", String.valueOf(sum)),
                    "list", new ArrayList<>(products().values()));
        });
        on("user/exchangeCashToWawaFun", p -> {
            User u = me(p);
            List<Doll> cash = dolls(u, p.get("pids"), false);
            List<Doll> goods = new ArrayList<>();
            // A product id may repeat, ordering it once per mention. Each lookup builds a fresh
            // product Doll without a cid.
            for (String pid : split(p.get("npid"))) {
                Doll d = products().get(Long.parseLong(pid));
                if (d == null) {
                    throw new Fail(1703, "商品不存在");
                }
                goods.add(d);
            }
            // Goods may not be worth more than the dolls given. For example, cash worth 50 covers
            // goods worth 45, the remaining 5 is not returned, and gold is left unchanged.
            if (goods.isEmpty() || value(goods) > value(cash)) {
                throw new Fail(1701, "兑换券不足");
            }
            order(u, 1, 0, goods, address(u, num(p, "aid")), "兑换娃娃");
            u.dolls.removeAll(cash);
            return u.gold;
        });
        on("Machineplaygame/myOrder", p -> {
            User u = me(p);
            List<Object> out = new ArrayList<>();
            for (Order o : orders) {
                if (o.uid == u.uid) {
                    Address a = o.address == null ? new Address() : o.address;
                    out.add(m("osn", String.valueOf(o.osn), "order_status", o.order_status, "type", o.type, "content", o.content,
                            "aname", a.aname, "amobile", a.amobile, "province", a.province, "city", a.city, "area", a.area,
                            "address", a.address, "transportid", "", "goods", o.goods));
                }
            }
            return page(out, p);
        });
        on("user/getaddress", p -> me(p).addresses);
        on("user/addaddress", p -> {
            User u = me(p);
            // fill validates before aid is assigned, so a rejected address is not added and does
            // not use up an id.
            Address a = fill(new Address(), p);
            a.aid = ++nextId;
            u.addresses.add(a);
            return "";
        });
        on("user/editaddress", p -> {
            User u = me(p);
            // fill throws before assigning anything, so a rejected edit leaves the address as it
            // was.
            fill(address(u, num(p, "aid")), p);
            return "";
        });
        on("user/deladdress", p -> {
            User u = me(p);
            u.addresses.remove(address(u, num(p, "aid")));
            return "";
        });

        // Gold: recharge (orders only, never paid here), ledger, sign-in, invitations
        on("user/getgoldlist", p -> seed.gold_list);
        on("User/rechargePackages", p -> seed.recharge_packages);
        on("pay/zfbpay", p -> {
            me(p);
            // An unknown rid fails with 1601 before any number is used. The answer is a
            // query-string-like text built from the option.
            JsonObject g = goldItem(num(p, "rid"));
            return "app_id=stand-in&out_trade_no=" + (++nextId) + "&total_amount=" + g.get("pay").getAsString()
                    + "&subject=" + g.get("gold").getAsString();
        });
        on("pay/wechatPay", p -> {
            me(p);
            goldItem(num(p, "rid"));
            long no = ++nextId;
            return m("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "wx" + no, "noncestr", Long.toHexString(no),
                    "timestamp", String.valueOf(now()), "packages", "Sign=WXPay", "sign", "");
        });
        on("user/rechargeList", p -> page(me(p).ledger, p));
        on("user/signList", p -> {
            User u = me(p);
            // Status 2 marks days already signed in this cycle, and 1 marks the next day if today
            // is not yet signed. For example, with two days signed and none today, the statuses
            // are 2,2,1,0,0,0,0.
            int days = streak(u);
            boolean signed = u.sign_day == today();
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                out.add(m("name", "第" + (i + 1) + "天", "thumb", "", "gift", seed.sign_gold[i] + "金币",
                        "status", i < days ? 2 : i == days && !signed ? 1 : 0));
            }
            return out;
        });
        on("user/saveSign", p -> {
            User u = me(p);
            if (u.sign_day == today()) {
                throw new Fail(1901, "今天已经签到");
            }
            // Extends the streak or restarts it. For example, signing today after day 3 yesterday
            // makes day 4 and pays sign_gold[3].
            u.sign_days = streak(u) + 1;
            u.sign_day = today();
            u.is_first = 0;
            long gold = seed.sign_gold[u.sign_days - 1];
            addGold(u, gold, "签到奖励");
            return m("gold", u.gold, "thumb", "", "msg", "签到成功，获得" + gold + "金币");
        });
        on("user/invitation", p -> {
            User u = me(p);
            List<Object> list = new ArrayList<>();
            for (User x : seed.users) {
                if (x.invited_by == u.uid) {
                    list.add(m("nick_name", x.nick_name, "thumb", x.thumb, "in_gold", seed.invite_gold));
                }
            }
            Map<String, Object> share = share("invite/" + u.invite_code);
            share.put("qrcode", u.invite_code);
            return m("detail", share, "list", list);
        });
        on("user/activation", p -> {
            User u = me(p);
            User inviter = null;
            for (User x : seed.users) {
                // The code is trimmed and compared ignoring case. The caller is skipped, so a user
                // cannot activate its own code; a missing code becomes the text "null".
                if (x != u && x.invite_code.equalsIgnoreCase(String.valueOf(p.get("code")).trim())) {
                    inviter = x;
                }
            }
            if (inviter == null) {
                throw new Fail(1401, "邀请码无效");
            }
            // A valid code is checked before the one-activation rule, so an unknown code answers
            // 1401 even for users already invited.
            if (u.invited_by != 0) {
                throw new Fail(1402, "已经激活过邀请码");
            }
            u.invited_by = inviter.uid;
            addGold(u, seed.invite_gold, "邀请码奖励");
            // Both sides get invite_gold.
            addGold(inviter, seed.invite_gold, "邀请好友奖励");
            return u.gold;
        });
        on("User/getGenerationList", p -> m("detail", share("invite/" + me(p).invite_code), "list", me(p).help_pay));

        // Machine management, for operators
        on("Wawaplay/getMachineAllAction", p -> {
            // Operators only (userType 1).
            if (me(p).userType != 1) {
                throw new Fail(1501, "无权限");
            }
            List<Object> bad = new ArrayList<>();
            List<Object> good = new ArrayList<>();
            for (Room r : seed.rooms) {
                Map<String, Object> j = m("machine_id", r.mid, "machine_version", 1, "machine_similaritydegree", 100);
                for (String s : MACHINE_STATUS) {
                    j.put(s, 1);
                }
                j.putAll(r.machine);
                boolean fine = true;
                for (String s : MACHINE_STATUS) {
                    // Only an Integer 0 counts as bad; a status given as another type, or any
                    // non-zero value, keeps the machine normal.
                    fine &= !Integer.valueOf(0).equals(j.get(s));
                }
                j.put("machine_data", m("mparam", "wwj_" + r.mid, "pthumb", r.pthumb, "pname", r.pname, "upper_status", 1));
                (fine ? good : bad).add(j);
            }
            return m("die_or_has_question_machine", bad, "normal_machine", good);
        });

        // Auctions
        on("bidding/biddinglist", p -> {
            List<Object> out = new ArrayList<>();
            for (Auction a : seed.auctions) {
                // A missing id parameter reads as 0, so it only matches auctions whose class_id is
                // 0.
                if (a.class_id == num(p, "id")) {
                    out.add(m("bidding_id", a.bidding_id, "pid", a.pid, "pname", a.pname, "status", a.status,
                            "bidding_grab_status", a.grab_status, "bidding_price", a.bidding_price,
                            "bidding_high_price", top(a) == null ? 0 : top(a).price, "bidding_start_time", a.start,
                            "bidding_end_time", a.end, "carousel_img", carousel(a)));
                }
            }
            return page(out, p);
        });
        on("bidding/biddingDetail", p -> {
            Auction a = auction(num(p, "bid"));
            // carousel_img is a JSON string here but an array in biddinglist.
            Map<String, Object> j = m("id", a.bidding_id, "bidding_id", a.bidding_id, "detail_id", a.bidding_id,
                    "status", a.status, "bidding_grab_status", a.grab_status, "title", a.title, "pid", a.pid,
                    "product_id", a.pid, "pname", a.pname, "pthumb", a.pthumb, "machine_id", a.mid,
                    "bidding_price", a.bidding_price, "low_add_price", a.low_add_price, "sales_price", a.sales_price,
                    "bidding_start_time", a.start, "bidding_end_time", a.end, "carousel_img", GSON.toJson(carousel(a)),
                    "introdthumb", "[]", "bidding_rule", a.bidding_rule, "im_group_number", group(a),
                    "server_timeStamp", now(), "server_date", date(now()));
            j.putAll(prizeUser(a));
            return j;
        });
        on("bidding/bidddingRand", p -> {
            Auction a = auction(num(p, "bid"));
            // record_num below 1, or missing, still returns the top bidder.
            return topBidders(a, (int) Math.max(1, num(p, "record_num")));
        });
        on("bidding/startBidding", p -> {
            User u = me(p);
            Auction a = auction(num(p, "bid"));
            // The answer is the caller's own bid, even when the automatic bids that follow have
            // already outbid it.
            Bid b = placeBid(u, a, (int) num(p, "bidding_price"), false);
            autoBids(a);
            return bidResult(a, b);
        });
        on("bidding/biddingRecord", p -> {
            Auction a = auction(num(p, "bid"));
            List<Object> out = new ArrayList<>();
            for (int i = a.bids.size() - 1; i >= 0; i--) {
                Bid b = a.bids.get(i);
                User u = user(b.uid);
                out.add(m("user_id", u.uid, "nickname", u.nick_name, "headimgurl", u.thumb, "bidding_price", b.price,
                        "create_time", b.time));
            }
            // start_record_num and end_record_num are 1-based and inclusive over the newest-first
            // list. For example, 1 and 10 give the ten newest bids, and bounds past the end are
            // clamped.
            int from = (int) Math.max(0, num(p, "start_record_num") - 1);
            return out.subList(Math.min(from, out.size()), (int) Math.min(Math.max(from, num(p, "end_record_num")), out.size()));
        });
        on("bidding/getBiddingHighPrice", p -> {
            Auction a = auction(num(p, "bid"));
            return top(a) == null ? m("goods_id", a.pid, "bidding_price", a.bidding_price) : bidResult(a, top(a));
        });
        on("bidding/automaticBid", p -> {
            User u = me(p);
            Auction a = auction(num(p, "bid"));
            int high = (int) num(p, "user_high_bid");
            if (a.status != 1) {
                throw new Fail(1202, "竞拍未在进行中");
            }
            // The ceiling must at least reach the next allowed bid. Setting it again replaces the
            // old ceiling, and autoBids may bid for this user at once.
            if (high < current(a) + a.low_add_price) {
                throw new Fail(1204, "自动出价上限太低");
            }
            a.auto.put(u.uid, high);
            autoBids(a);
            return m("user_high_bid", high);
        });
        on("bidding/biddingPriceUserLast", p -> {
            User u = me(p);
            Auction a = auction(num(p, "bid"));
            for (int i = a.bids.size() - 1; i >= 0; i--) {
                Bid b = a.bids.get(i);
                if (b.uid == u.uid) {
                    return m("user_id", u.uid, "bidding_id", a.bidding_id, "machine_id", a.mid, "product_id", a.pid,
                            "bidding_price", b.price, "bidding_start_time", a.start, "bidding_end_time", a.end, "create_time", b.time);
                }
            }
            return m("bidding_id", a.bidding_id, "bidding_price", 0);
        });
        on("bidding/gameResult", p -> gameRecords(auction(num(p, "bid"))));
        on("bidding/getAutomaticBidRecord", p -> {
            Integer high = auction(num(p, "bid")).auto.get(me(p).uid);
            return m("user_high_bid", high == null ? 0 : high);
        });
        on("bidding/getGameUserWho", p -> {
            Auction a = auction(num(p, "bid"));
            Bid top = top(a);
            List<Object> out = new ArrayList<>();
            // Answers only after the auction has ended with a winner.
            if (a.status == 2 && top != null) {
                User u = user(top.uid);
                out.add(m("machine_id", a.mid, "bidding_id", a.bidding_id, "product_id", a.pid, "bidding_price", top.price,
                        "bidding_start_time", a.start, "bidding_end_time", a.end, "create_time", top.time,
                        "user_id", u.uid, "nickname", u.nick_name, "headimgurl", u.thumb,
                        "is_play", a.round == null ? 0 : 1, "is_catchin", a.round != null && a.round.catched == 1 ? 1 : 0,
                        "client_timeout", a.grab_status == 1 ? Math.max(1, a.end + seed.auction_play_wait - now()) : 0,
                        "client_end_timeout", 3));
            }
            return out;
        });
    }

    // The machines' side: rounds

    private Round startRound(User u, long mid, long bid) {
        Room r = room(mid);
        // The checks run in this order: machine in use (1105 if by the caller, else 1104), held
        // for another user (1104), auction not playable here (1106), caller not the winner (1107),
        // then gold (1108).
        if (r.round != null) {
            throw r.round.uid == u.uid ? new Fail(1105, "游戏进行中") : new Fail(1104, "机器正在使用中");
        }
        if (r.holdUntil > now() && r.holdUid != u.uid) {
            throw new Fail(1104, "机器正在使用中");
        }
        Auction a = bid > 0 ? auction(bid) : null;
        if (a != null && (a.grab_status != 1 || a.mid != mid || a.round != null)) {
            throw new Fail(1106, "竞拍游戏不能开始");
        }
        // grab_status 1 is only set when a top bid exists, so top(a) is not null once the previous
        // check passes.
        if (a != null && top(a).uid != u.uid) {
            throw new Fail(1107, "只有竞拍获胜者可以游戏");
        }
        // Auction prize rounds cost nothing, and addGold writes no ledger line for them.
        long cost = a == null ? price(r) : 0;
        if (u.gold < cost) {
            throw new Fail(1108, "金币不足");
        }
        addGold(u, -cost, "游戏消费 " + r.pname);
        Round rd = new Round();
        rd.csid = ++nextId;
        rd.uid = u.uid;
        rd.mid = mid;
        rd.bid = bid;
        rd.start = now();
        rounds.add(0, rd);
        r.round = rd;
        // Starting a round ends any hold on the machine, including the caller's own.
        r.holdUntil = 0;
        if (a != null) {
            a.round = rd;
        }
        return rd;
    }

    /** Ends a round; the machine catches on every prize_odds-th round, unless it reports a result. */
    private void finish(Round rd, Boolean reported) {
        Room r = room(rd.mid);
        User u = user(rd.uid);
        Auction a = rd.bid > 0 ? auction(rd.bid) : null;
        // A reported result wins. Otherwise played is incremented and the round catches when it
        // divides by prize_odds. For example, prize_odds 3 catches on the 3rd, 6th and 9th
        // unreported rounds, and values below 1 count as 1, catching every time.
        boolean caught = reported != null ? reported : ++r.played % Math.max(1, r.prize_odds) == 0;
        rd.catched = caught ? 1 : 0;
        rd.end = now();
        r.round = null;
        if (caught) {
            Doll d = product(r);
            d.cid = ++nextId;
            d.csid = rd.csid;
            d.bidding_id = rd.bid;
            d.pgold = a == null ? 0 : top(a).price;
            d.expire_time = now() + 30 * 86400;
            u.dolls.add(0, d);
        } else if (a == null) {
            r.holdUid = u.uid;
            r.holdUntil = now() + r.pay_countdown;
        }
        Map<String, Object> result = m("machine_id", r.mid, "csid", rd.csid, "bidding_id", rd.bid, "product_id", r.pid,
                "product_title", r.pname, "thumb_url", r.pthumb, "user_id", u.uid, "nickname", u.nick_name,
                "headimgurl", u.thumb, "is_catchin", caught ? "1" : "0",
                "text", u.nick_name + (caught ? " 抓中了 " : " 没有抓中 ") + r.pname,
                "game_countdown", r.pay_countdown, "pay_countdown", r.pay_countdown);
        // The result goes privately to the player and to the room's group. A catch also goes to
        // every user as a 111 message.
        send(C2C, String.valueOf(u.uid), 888, 888001, rd.bid, r.mid, result);
        send(GROUP, group(r), 888, 888002, rd.bid, r.mid, result);
        if (caught) {
            toEveryone(111, 111000, rd.bid, r.mid, result);
        }
        if (a != null) {
            // Ending a prize round also settles its auction.
            auctionPlayed(a);
        }
    }

    private void release(User u, Room r) {
        // Only the holder can release a hold; for anyone else this does nothing.
        if (r.holdUid == u.uid) {
            r.holdUntil = 0;
        }
    }

    /** Runs each second and before each request: ends overdue rounds, starts and ends auctions. */
    private void tick() {
        long now = now();
        for (Room r : seed.rooms) {
            // A round is ended by prize_odds once it has run 5 seconds past game_time without a
            // result.
            if (r.round != null && now > r.round.start + r.game_time + 5) {
                finish(r.round, null);
            }
        }
        for (Auction a : seed.auctions) {
            // The checks below are not exclusive, so one tick after a large advance can open an
            // auction, close it and send both sets of messages.
            if (a.status == 0 && now >= a.start) {
                a.status = 1;
                Map<String, Object> notice = base(a);
                notice.put("text", a.title + " 开始竞拍");
                toEveryone(999, 999000, a.bidding_id, a.mid, notice);
                toEveryone(999, 999001, a.bidding_id, a.mid, base(a));
            }
            if (a.status == 1 && now >= a.end) {
                a.status = 2;
                a.grab_status = top(a) == null ? 0 : 1;
                toEveryone(999, 999004, a.bidding_id, a.mid, ranking(a));
                // With no bids there is nobody to play, so the auction is settled at once.
                if (a.grab_status == 0) {
                    auctionPlayed(a);
                }
            }
            // If the winner has not started its round within auction_play_wait seconds, the
            // auction is settled without one. auctionPlayed clears grab_status, so this runs once.
            if (a.grab_status == 1 && a.round == null && now >= a.end + seed.auction_play_wait) {
                auctionPlayed(a);
            }
        }
    }

    // The machines' side: auctions

    private Bid placeBid(User u, Auction a, int price, boolean auto) {
        if (a.status != 1) {
            throw new Fail(1202, "竞拍未在进行中");
        }
        if (price < current(a) + a.low_add_price) {
            throw new Fail(1203, "出价低于当前价加最低加价");
        }
        Bid top = top(a);
        // A top bidder raising its own bid may count its standing bid. For example, with 50 gold
        // and a standing bid of 100, a bid of 120 passes (150 ≥ 120), refunds 100 and charges 120,
        // leaving 30.
        if (u.gold + (top != null && top.uid == u.uid ? top.price : 0) < price) {
            throw new Fail(1108, "金币不足");
        }
        if (top != null) {
            // The previous top bid is refunded in full before the new one is charged.
            addGold(user(top.uid), top.price, "竞拍出价被超过，退还");
        }
        addGold(u, -price, "竞拍出价 " + a.title);
        Bid b = new Bid();
        b.uid = u.uid;
        b.price = price;
        b.time = now();
        a.bids.add(b);
        // Tells the auction's group the new top three; 999003 marks an automatic bid and 999002 a
        // manual one.
        send(GROUP, group(a), 999, auto ? 999003 : 999002, a.bidding_id, a.mid, ranking(a));
        return b;
    }

    /** Each automatic bidder that is outbid raises by the least step, up to its ceiling. */
    private void autoBids(Auction a) {
        boolean raised = true;
        // Passes repeat until none raises. For example, current 100, step 10 and ceilings A 130
        // and B 150, with A on top, give B 110, A 120, B 130; A cannot reach 140, so B wins at
        // 130.
        while (raised) {
            raised = false;
            for (Map.Entry<Long, Integer> e : a.auto.entrySet()) {
                User u = user(e.getKey());
                int next = current(a) + a.low_add_price;
                if ((top(a) == null || top(a).uid != u.uid) && e.getValue() >= next && u.gold >= next) {
                    placeBid(u, a, next, true);
                    raised = true;
                }
            }
        }
    }

    private void auctionPlayed(Auction a) {
        // Cleared first, so tick never settles the same auction twice.
        a.grab_status = 0;
        Map<String, Object> text = m("data", gameRecords(a));
        text.putAll(prizeUser(a));
        Map<String, Object> j = base(a);
        j.put("text", text);
        toEveryone(999, 999005, a.bidding_id, a.mid, j);
    }

    /**
     * At most one entry: the winner, once the auction has ended, with whether it played and
     * caught.
     */
    private List<Object> gameRecords(Auction a) {
        List<Object> out = new ArrayList<>();
        Bid top = top(a);
        if (a.status == 2 && top != null) {
            User u = user(top.uid);
            out.add(m("user_id", u.uid, "nickname", u.nick_name, "headimgurl", u.thumb, "bidding_price", top.price,
                    "create_time", top.time, "is_play", a.round == null ? 0 : 1,
                    "is_catchin", a.round != null && a.round.catched == 1 ? 1 : 0));
        }
        return out;
    }

    /**
     * Empty unless the auction's prize round caught something.
     */
    private Map<String, Object> prizeUser(Auction a) {
        if (a.round == null || a.round.catched != 1) {
            return m();
        }
        User u = user(a.round.uid);
        return m("game_over_prize_user_id", u.uid, "game_over_prize_user_nickname", u.nick_name,
                "game_over_prize_user_headimgurl", u.thumb, "game_over_get_think", "");
    }

    private List<Object> topBidders(Auction a, int n) {
        List<Object> out = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        // Walking from the newest bid gives each bidder once, with its latest bid, newest first.
        for (int i = a.bids.size() - 1; i >= 0 && out.size() < n; i--) {
            Bid b = a.bids.get(i);
            if (!seen.contains(b.uid)) {
                seen.add(b.uid);
                User u = user(b.uid);
                out.add(m("user_id", u.uid, "nickname", u.nick_name, "headimgurl", u.thumb, "bidding_price", b.price));
            }
        }
        return out;
    }

    private Map<String, Object> ranking(Auction a) {
        Map<String, Object> j = base(a);
        j.put("text", topBidders(a, 3));
        return j;
    }

    private Map<String, Object> base(Auction a) {
        return m("thumb_url", a.pthumb, "product_id", a.pid, "bidding_id", a.bidding_id, "product_title", a.title);
    }

    private Map<String, Object> bidResult(Auction a, Bid b) {
        return m("user_id", b.uid, "goods_id", a.pid, "bidding_price", b.price, "bidding_start_time", a.start,
                "bidding_end_time", a.end, "create_time", b.time);
    }

    private static Bid top(Auction a) {
        return a.bids.isEmpty() ? null : a.bids.get(a.bids.size() - 1);
    }

    /**
     * The starting price until the first bid, then the top bid.
     */
    private static int current(Auction a) {
        return a.bids.isEmpty() ? a.bidding_price : top(a).price;
    }

    private static List<Object> carousel(Auction a) {
        List<Object> out = new ArrayList<>();
        out.add(m("img_url", a.pthumb, "jump_url", ""));
        return out;
    }

    // IM

    private void send(TIMConversationType type, String peer, int t0, int t1, long t2, long objId, Object data) {
        // data is itself a JSON string inside the JSON message. time is wall-clock milliseconds
        // without offset, unlike now().
        TIMManager.serverSend(type, peer, GSON.toJson(m("t0", t0, "t1", t1, "t2", t2, "objId", objId,
                "objName", String.valueOf(objId), "data", GSON.toJson(data), "time", System.currentTimeMillis(), "type", 0)));
    }

    private void toEveryone(int t0, int t1, long t2, long objId, Object data) {
        // Sent as one private message per known user, not to a group.
        for (User u : seed.users) {
            send(C2C, String.valueOf(u.uid), t0, t1, t2, objId, data);
        }
    }

    // Answers

    private Map<String, Object> userJson(User u) {
        Map<String, Object> j = m("uid", u.uid, "token", u.token, "im_token", "sig-" + u.uid, "nick_name", u.nick_name,
                "thumb", u.thumb, "mobile", u.mobile, "sex", u.sex, "gold", u.gold, "wawanum", catches(u.uid),
                "invite_code", u.invite_code, "userType", u.userType, "imBChatRoom_group_id", HALL, "is_first", u.is_first);
        if (!u.addresses.isEmpty()) {
            // The first address's fields (aid, aname and so on) are merged flat into the user
            // object.
            for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(u.addresses.get(0)).getAsJsonObject().entrySet()) {
                j.put(e.getKey(), e.getValue());
            }
        }
        return j;
    }

    private List<Object> rooms(long classId, User me) {
        List<Object> out = new ArrayList<>();
        for (Room r : seed.rooms) {
            if (r.class_id == classId) {
                out.add(roomInfo(r, me));
            }
        }
        return out;
    }

    private Map<String, Object> roomInfo(Room r, User me) {
        User player = r.round == null ? null : user(r.round.uid);
        List<String> thumbs = new ArrayList<>();
        thumbs.add(r.pthumb);
        // keeystatus is 1 when the machine is held for someone other than the caller, or held at
        // all when there is no caller.
        return m("mid", r.mid, "pname", r.pname, "pthumb", r.pthumb, "mprice", r.mprice, "mdiscount", r.mdiscount,
                "mstatus", player == null ? 0 : 1, "keeystatus", r.holdUntil > now() && (me == null || r.holdUid != me.uid) ? 1 : 0,
                "cur_player", player == null ? m() : m("uid", player.uid, "mId", r.mid, "csid", r.round.csid, "status", 0,
                        "nick_name", player.nick_name, "thumb", player.thumb),
                "im_group_id", group(r), "mparam", "wwj_" + r.mid, "count", TIMManager.getInstance().getGroupMemberCount(group(r)),
                "share_status", me != null && me.share_day == today() ? 1 : 0, "share_info", share("room/" + r.mid),
                "usergold", me == null ? 0 : me.gold, "thumb", thumbs, "thumb_list", new ArrayList<>());
    }

    private Map<String, Object> roomDetail(Room r, User me) {
        Round rd = r.round;
        User player = rd == null ? null : user(rd.uid);
        boolean mine = player != null && me != null && player.uid == me.uid;
        JsonObject recharge = r.recharge_id == 0 ? null : goldItem(r.recharge_id);
        // cur_game_csid and cur_game_timeout are filled only for the player itself. The timeout
        // counts down to game_time and leaves out tick's 5-second grace.
        return m("mid", r.mid, "mparam", "wwj_" + r.mid, "im_group_id", group(r),
                "play_url_stream0", root + "live/wwj_" + r.mid + "_0", "play_url_stream1", root + "live/wwj_" + r.mid + "_1",
                "pid", r.pid, "pname", r.pname, "size", r.size, "style", r.style, "discount_price", r.discount_price,
                "introdthumb", "[]", "need_game_gold", price(r), "user_gold", me == null ? 0 : me.gold, "game_time", r.game_time,
                "prize_odds", r.prize_odds, "game_countdown", r.pay_countdown, "pay_countdown", r.pay_countdown,
                "notify_pay_countdown", r.pay_countdown, "loading_thumb", r.pthumb,
                "cur_player", player == null ? m("user_id", 0) : m("user_id", player.uid, "nickname", player.nick_name, "headimgurl", player.thumb),
                "cur_game_csid", mine ? rd.csid : 0, "cur_game_timeout", mine ? Math.max(0, rd.start + r.game_time - now()) : 0,
                "share_status", me != null && me.share_day == today() ? 1 : 0, "share_info", share("room/" + r.mid),
                "recharge_id", r.recharge_id, "recharge_gold", recharge == null ? 0 : recharge.get("gold"),
                "recharge_text", recharge == null ? "" : recharge.get("pay").getAsString() + "元" + recharge.get("gold").getAsString() + "金币");
    }

    private List<Object> catchRecords(Room r) {
        List<Object> out = new ArrayList<>();
        for (Round rd : rounds) {
            // Newest first, caught rounds only, all pointing at the same recording file.
            if (rd.mid == r.mid && rd.catched == 1) {
                User u = user(rd.uid);
                out.add(m("url", root + "files/record.mp4", "thumb", u.thumb, "nick_name", u.nick_name, "createtime", rd.end));
            }
        }
        return out;
    }

    private Map<String, Object> share(String path) {
        // seed.share must hold both title and text.
        return m("url", root + "share/" + path, "title", seed.share.get("title").getAsString(), "text", seed.share.get("text").getAsString());
    }

    /** A recharge choice of the gold list (rid) or of the packages (id), as {pay, gold}. */
    private JsonObject goldItem(long rid) {
        // The gold list is searched by rid before the packages by id, so a number present in both
        // resolves to the gold-list option.
        for (JsonElement e : seed.gold_list) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("rid").getAsLong() == rid) {
                return GSON.toJsonTree(m("pay", g.get("rpay"), "gold", g.get("rgold"))).getAsJsonObject();
            }
        }
        for (JsonElement e : seed.recharge_packages) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsLong() == rid) {
                return GSON.toJsonTree(m("pay", g.get("recharge_money"), "gold", g.get("recharge_get"))).getAsJsonObject();
            }
        }
        throw new Fail(1601, "充值选项不存在");
    }

    // State

    private User named(User u) {
        if (u.token == null) {
            u.token = "tk-" + u.uid;
        }
        if (u.invite_code == null) {
            u.invite_code = "IV" + u.uid;
        }
        return u;
    }

    private User userByToken(Map<String, String> p) {
        for (User u : seed.users) {
            // A request without a token matches nobody, since equals(null) is false.
            if (u.token.equals(p.get("token"))) {
                return u;
            }
        }
        return null;
    }

    private User me(Map<String, String> p) {
        User u = userByToken(p);
        if (u == null) {
            // Status 1111 is the one failure that also sets the envelope code to 1111.
            throw new Fail(1111, "请先登录");
        }
        return u;
    }

    private User user(long uid) {
        for (User u : seed.users) {
            if (u.uid == uid) {
                return u;
            }
        }
        throw new Fail(1112, "用户不存在");
    }

    private Room room(long mid) {
        for (Room r : seed.rooms) {
            if (r.mid == mid) {
                return r;
            }
        }
        throw new Fail(1101, "房间不存在");
    }

    private Auction auction(long bid) {
        for (Auction a : seed.auctions) {
            if (a.bidding_id == bid) {
                return a;
            }
        }
        throw new Fail(1201, "竞拍不存在");
    }

    /**
     * Linear search over all rounds, newest first.
     */
    private Round round(long csid) {
        for (Round rd : rounds) {
            if (rd.csid == csid) {
                return rd;
            }
        }
        throw new Fail(1301, "本局游戏不存在");
    }

    private Round myRound(User u, long csid) {
        Round rd = round(csid);
        // Another user's round answers exactly like a missing one.
        if (rd.uid != u.uid) {
            throw new Fail(1301, "本局游戏不存在");
        }
        return rd;
    }

    private Address address(User u, long aid) {
        for (Address a : u.addresses) {
            if (a.aid == aid) {
                return a;
            }
        }
        throw new Fail(1602, "收货地址不存在");
    }

    private static Address fill(Address a, Map<String, String> p) {
        // Name, phone and street address are required. province, city and area may stay null.
        if (empty(p.get("aname")) || empty(p.get("amobile")) || empty(p.get("address"))) {
            throw new Fail(1603, "请填写完整的收货信息");
        }
        a.aname = p.get("aname");
        a.amobile = p.get("amobile");
        a.province = p.get("province");
        a.city = p.get("city");
        a.area = p.get("area");
        a.address = p.get("address");
        return a;
    }

    /** The user's dolls named by a comma-separated list of csids or cids. */
    private static List<Doll> dolls(User u, String ids, boolean byCsid) {
        List<Doll> out = new ArrayList<>();
        for (String id : split(ids)) {
            Doll found = null;
            for (Doll d : u.dolls) {
                // Each id takes a matching doll not chosen yet. For example, "5,5" needs two dolls
                // with csid 5, otherwise it fails with 1702. A non-numeric id throws and becomes
                // status 500.
                if ((byCsid ? d.csid : d.cid) == Long.parseLong(id) && !out.contains(d)) {
                    found = d;
                }
            }
            if (found == null) {
                throw new Fail(1702, "娃娃不存在");
            }
            out.add(found);
        }
        if (out.isEmpty()) {
            throw new Fail(1702, "请选择娃娃");
        }
        return out;
    }

    private Map<Long, Doll> products() {
        Map<Long, Doll> out = new LinkedHashMap<>();
        for (Room r : seed.rooms) {
            // Keyed by pid, so when rooms share a pid the later room's product wins. Each call
            // builds new Doll objects.
            out.put(r.pid, product(r));
        }
        return out;
    }

    private static Doll product(Room r) {
        Doll d = new Doll();
        d.pid = r.pid;
        d.pname = r.pname;
        d.pthumb = r.pthumb;
        d.discount_price = r.discount_price;
        return d;
    }

    private static long value(List<Doll> dolls) {
        long sum = 0;
        for (Doll d : dolls) {
            sum += d.discount_price;
        }
        return sum;
    }

    private void order(User u, int type, int status, List<Doll> goods, Address address, String content) {
        Order o = new Order();
        o.osn = ++nextId;
        o.uid = u.uid;
        o.type = type;
        o.order_status = status;
        // The goods list is copied, so removing the dolls from the backpack afterwards does not
        // empty the order.
        o.goods = new ArrayList<>(goods);
        o.address = address;
        o.content = content == null ? "" : content;
        orders.add(0, o);
    }

    private void addGold(User u, long delta, String remark) {
        // A zero amount leaves the ledger untouched. Callers check the balance themselves; this
        // only adds. type 1 marks a credit and 0 a debit, with the amount always positive.
        if (delta != 0) {
            u.gold += delta;
            u.ledger.add(0, m("remarks", remark, "type", delta > 0 ? 1 : 0, "gold", Math.abs(delta), "createtime", date(now())));
        }
    }

    private int catches(long uid) {
        int n = 0;
        for (Round rd : rounds) {
            if (rd.uid == uid && rd.catched == 1) {
                n++;
            }
        }
        return n;
    }

    private List<User> byCatches() {
        List<User> users = new ArrayList<>(seed.users);
        // List.sort is stable, so users with equal catches keep their seed order. Catches are
        // recounted on every comparison.
        users.sort((a, b) -> catches(b.uid) - catches(a.uid));
        return users;
    }

    /** Days signed in a row, counting from the first day of the current 7-day cycle. */
    private int streak(User u) {
        long today = today();
        // Resets after a missed day, or on the day after a full seven-day cycle. For example,
        // sign_days 7 signed yesterday gives 0 today, while 7 signed today still counts as 7.
        if (u.sign_day < today - 1 || (u.sign_day < today && u.sign_days >= 7)) {
            return 0;
        }
        return u.sign_days;
    }

    private static long price(Room r) {
        return r.mdiscount != 0 ? r.mdiscount : r.mprice;
    }

    private static String group(Room r) {
        return "room-" + r.mid;
    }

    private static String group(Auction a) {
        return "auction-" + a.bidding_id;
    }

    private long now() {
        // Epoch seconds, shifted by advance().
        return System.currentTimeMillis() / 1000 + offset;
    }

    private long today() {
        long now = now();
        // The local day number: the zone's offset is added before dividing by 86400. For example,
        // day 10 at 20:00 UTC in a UTC+8 zone gives 864000 + 72000 + 28800 = 964800, which is day
        // 11.
        return (now + TimeZone.getDefault().getOffset(now * 1000) / 1000) / 86400;
    }

    private static String date(long seconds) {
        // Formats in the default time zone, for example "2024-01-31 08:00:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static long num(Map<String, String> p, String key) {
        try {
            // A missing or non-numeric value reads as 0, so lookups by a missing id fail with
            // their not-found Fail instead.
            return Long.parseLong(p.get(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        // A null list becomes the text "null", which is dropped like blank parts. For example, "3,
        // ,null,7" gives ["3","7"].
        for (String id : String.valueOf(ids).split(",")) {
            if (!id.trim().isEmpty() && !"null".equals(id.trim())) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        // The page size is pageSize, else page_num, else 20. Pages are 1-based, and 0 or missing
        // means the first page. For example, 45 items, page 3 and size 20 give items 40 to 44, and
        // pages past the end come back empty.
        long size = num(p, "pageSize") > 0 ? num(p, "pageSize") : num(p, "page_num") > 0 ? num(p, "page_num") : 20;
        long from = Math.max(0, num(p, "page") - 1) * size;
        return new ArrayList<>(all.subList((int) Math.min(from, all.size()), (int) Math.min(from + size, all.size())));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Keys and values alternate and are kept in insertion order for the JSON. An odd count
        // throws; m() gives an empty object.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
