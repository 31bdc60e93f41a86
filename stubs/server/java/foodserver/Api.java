// Stand-in for the app's backend: the endpoints of com.selrotix.foodsafety.http.Service and the state behind them
// (users, sessions, SMS codes, favourites, likes, play positions, sign-ins, exam records, orders), kept in memory.
package foodserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Each request path maps to one handler in either open or closed, and call() picks the map and
 * loads r.user. A handler reads the form through Req and either returns the JSON payload or throws
 * Fail. Fixed content (courses, news, levels, companies, prices) is read from data through list()
 * on every call. What users change lives in the maps below, keyed by uid or video id.
 */
final class Api {

    /** 接口错误：state 1，msg 为提示文字。 */
    static final class Fail extends RuntimeException {
        /**
         * The one-argument constructor uses 200, so business errors such as a wrong code keep that
         * value; call() passes 404 only for an unknown path.
         */
        final int status;

        Fail(String msg) {
            this(msg, 200);
        }

        Fail(String msg, int status) {
            super(msg);
            this.status = status;
        }
    }

    /** 一次请求：表单字段（含 query）、上传的文件、登录用户，以及要放进信封的 ssid。 */
    static final class Req {
        /**
         * p holds form and query fields. files and fileNames are keyed by form field name;
         * avatar() reads both under "avatar".
         */
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        /**
         * Filled by call() only for endpoints in closed, so handlers there can use it without a
         * null check; open handlers see null.
         */
        JsonObject user;
        /**
         * Empty unless session() ran during this request, in which case it holds the new
         * 32-character session id.
         */
        String ssidOut = "";

        /**
         * A missing field reads as the empty string, never null, so handlers test isEmpty() and
         * need() treats absent and empty fields alike.
         */
        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    /**
     * Rows per page in page(): page 2 covers rows 10 to 19.
     */
    private static final int PAGE_SIZE = 10;
    private static final int SIGN_WORTH = 10;
    /**
     * Exactly eleven digits starting with 1: "12345678901" matches, while ten digits or a leading
     * + do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Read afresh by list() and fieldOf() on each call, so a change here shows in the next
     * request. The constructor strips the exams and sigin arrays from each seeded user.
     */
    final JsonObject data; // 测试代码可改发布的版本
    private final List<JsonObject> users = new ArrayList<>();
    /**
     * Maps an ssid to the very user object held in users. Changes made through r.user (name,
     * password, avatar, company) are therefore seen by every session of that user and by
     * userByMobile().
     */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /**
     * One pending code per mobile: a new rcode request replaces the older code, and checkCode()
     * removes it once matched.
     */
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Long>> videoFavors = new HashMap<>(); // uid → vid → 收藏时间
    private final Map<String, LinkedHashMap<String, Long>> newsFavors = new HashMap<>();  // uid → news id → 收藏时间
    private final Map<String, Set<String>> clickers = new HashMap<>();                   // vid → 点赞的 uid
    private final Map<String, Map<String, String[]>> positions = new HashMap<>();        // uid → vid → {vtime, update_time, state}
    private final Map<String, List<JsonObject>> signs = new HashMap<>();                 // uid → 积分记录（新的在前）
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();        // uid → 关卡 no → 最好成绩
    /**
     * Filled by exam() and emptied by answer(), so each eid is scored once, and only for the uid
     * stored with it.
     */
    private final Map<String, String[]> papers = new HashMap<>();                        // eid → {uid, no}
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Function<Req, JsonElement>> open = new HashMap<>();        // 不需要登录
    private final Map<String, Function<Req, JsonElement>> closed = new HashMap<>();      // 需要 ssid
    private final Random random = new SecureRandom();
    /**
     * Raised above the highest seeded id by the constructor, so new users never reuse a seeded id.
     */
    private int nextUserId = 1;
    private int nextEid = 1000;

    /**
     * Every seeded user needs a numeric id and both an exams and a sigin array. Their entries move
     * into records and signs, and the arrays are removed, so users holds only profile fields. The
     * lambdas registered afterwards read data when called, not now.
     */
    Api(JsonObject data) {
        this.data = data;
        for (JsonObject u : list("users")) {
            String uid = s(u, "id");
            nextUserId = Math.max(nextUserId, Integer.parseInt(uid) + 1);
            Map<String, JsonObject> rec = records(uid);
            // A later exam entry with the same no replaces an earlier one, leaving one record per
            // level.
            for (JsonElement e : u.getAsJsonArray("exams")) {
                rec.put(s(e.getAsJsonObject(), "no"), e.getAsJsonObject());
            }
            for (JsonElement e : u.getAsJsonArray("sigin")) {
                // Inserting each entry at index 0 reverses the seeded order. A seed listed oldest
                // first therefore ends up newest first, the same order sigin() keeps.
                signs(uid).add(0, e.getAsJsonObject());
            }
            u.remove("exams");
            u.remove("sigin");
            users.add(u);
        }

        open.put("ident/rcode", this::rcode);
        open.put("ident/reg", this::reg);
        open.put("ident/comreg", this::comreg);
        open.put("ident/login", this::login);
        open.put("ident/forget", this::forget);
        open.put("pub/position", r -> obj("position", array(list("positions"))));
        open.put("pub/companytype", r -> obj("companytype", array(list("companytypes"))));
        open.put("pub/company", this::company);
        open.put("pub/version", r -> obj("version", data.getAsJsonObject("version")));
        open.put("pub/share", r -> obj("url", s(data.getAsJsonObject("share"), "url")));
        open.put("help/one", this::help);

        // Drops only the ssid sent with this request; other sessions of the same user stay valid.
        closed.put("ident/logout", r -> {
            sessions.remove(r.get("ssid"));
            return null;
        });
        closed.put("user/info", r -> userModel(r.user));
        closed.put("user/chname", this::chname);
        closed.put("user/chpasswd", this::chpasswd);
        closed.put("user/avatar", this::avatar);
        closed.put("user/upgrade", r -> {
            setCompany(r.user, r);
            return null;
        });
        closed.put("user/isvip", r -> obj("is_vip", vip(r.user)));
        closed.put("user/getVipPrice", r -> obj("price", price(r.get("type"))));
        closed.put("user/feedback", this::feedback);
        closed.put("user/mycollection", this::mycollection);
        closed.put("user/mysigin", this::mysigin);
        closed.put("user/sigin", this::sigin);
        closed.put("recharge/vip", this::rechargeVip);
        // The key list limits each category row to these three fields.
        closed.put("video/cate", r -> obj("cate", array(list("videocates"), "id", "title", "url")));
        closed.put("video/unit", this::unit);
        closed.put("video/position", this::position);
        closed.put("video/favor", r -> favor(r, true));
        closed.put("video/unfavor", r -> favor(r, false));
        closed.put("video/click", r -> click(r, true));
        closed.put("video/unclick", r -> click(r, false));
        closed.put("video/authors", r -> obj("author", array(list("authors"), "id", "name", "tit", "description", "avatar")));
        closed.put("video/author", this::author);
        closed.put("news/cate", this::newsCate);
        // news/index filters on the item's own child category, while news/home filters on that
        // category's parent, so home lists items from every child of the given parent.
        closed.put("news/index", r -> obj("catelist", page(news(n -> s(n, "cate").equals(r.get("cate"))), r)));
        closed.put("news/home", r -> obj("catelist", page(news(n -> parentCate(n).equals(r.get("cate"))), r)));
        closed.put("news/detail", this::newsDetail);
        closed.put("news/favor", r -> newsFavor(r, true));
        closed.put("news/unfavor", r -> newsFavor(r, false));
        closed.put("pub/search", this::search);
        closed.put("exam/setting", this::examSetting);
        closed.put("exam/exam", this::exam);
        closed.put("exam/answer", this::answer);
        closed.put("exam/mylist", this::mylist);
        closed.put("exam/myresult", this::myresult);
    }

    /**
     * Open paths are tried first, and only a closed path needs the ssid, which must name a session
     * made by session(). An unknown path fails with 404 before any session check. A closed path
     * with a missing or unknown ssid fails with the login message, so no closed handler runs
     * without r.user.
     */
    JsonElement call(String path, Req r) {
        Function<Req, JsonElement> endpoint = open.get(path);
        if (endpoint == null) {
            endpoint = closed.get(path);
            if (endpoint == null) {
                throw new Fail("接口不存在", 404);
            }
            r.user = sessions.get(r.get("ssid"));
            if (r.user == null) {
                throw new Fail("请先登录");
            }
        }
        return endpoint.apply(r);
    }

    // ---------------------------------------------------------------- 身份

    private JsonElement rcode(Req r) {
        // A reg request fails for a known number and a forget request for an unknown one; any
        // other type gets a code with neither check. The code is zero-padded to six digits, so a
        // draw of 4217 becomes "004217".
        String mobile = mobile(r);
        String type = r.get("type");
        boolean known = userByMobile(mobile) != null;
        if ("reg".equals(type) && known) {
            throw new Fail("该手机号已注册");
        }
        if ("forget".equals(type) && !known) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // 短信网关的替身：验证码打印到标准输出
        System.out.println("[SMS] " + mobile + " (" + type + "): 您的验证码是" + code);
        return null;
    }

    /**
     * All other checks run before checkCode(), so a taken number or an empty password leaves the
     * code stored for another try. On success the new user is logged in at once through session().
     */
    private JsonElement reg(Req r) {
        String mobile = mobile(r);
        if (userByMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        String passwd = need(r, "passwd", "请输入密码");
        checkCode(mobile, r.get("rcode"));
        return session(r, newUser(new JsonObject(), mobile, passwd));
    }

    private JsonElement comreg(Req r) {
        String mobile = mobile(r);
        if (userByMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        String passwd = need(r, "passwd", "请输入密码");
        JsonObject u = new JsonObject();
        // setCompany() fills the fresh object and sets type c before the code is checked, so
        // newUser() keeps that type instead of the default p.
        setCompany(u, r);
        checkCode(mobile, r.get("rcode"));
        return session(r, newUser(u, mobile, passwd));
    }

    /**
     * Unlike the other identity calls, this one does not check the number against MOBILE. An
     * unknown number and a wrong password give different messages.
     */
    private JsonElement login(Req r) {
        String mobile = need(r, "mobile", "请输入手机号");
        String passwd = need(r, "passwd", "请输入密码");
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!s(u, "passwd").equals(passwd)) {
            throw new Fail("密码错误");
        }
        return session(r, u);
    }

    /**
     * Sets the new password and opens a fresh session; sessions opened earlier for this user stay
     * in sessions.
     */
    private JsonElement forget(Req r) {
        String mobile = mobile(r);
        JsonObject u = userByMobile(mobile);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        String passwd = need(r, "passwd", "请输入新密码");
        checkCode(mobile, r.get("rcode"));
        u.addProperty("passwd", passwd);
        return session(r, u);
    }

    private String mobile(Req r) {
        String mobile = need(r, "mobile", "请输入手机号");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Fail("手机号格式不正确");
        }
        return mobile;
    }

    /** 验证码按手机号保存，核对成功后作废。 */
    private void checkCode(String mobile, String rcode) {
        // A failed check leaves the stored code in place, so the user can try again with it. An
        // empty rcode never matches, even for a number that has no stored code.
        if (rcode.isEmpty() || !rcode.equals(codes.get(mobile))) {
            throw new Fail("验证码错误");
        }
        codes.remove(mobile);
    }

    private JsonObject newUser(JsonObject u, String mobile, String passwd) {
        // Ids are strings taken from the shared counter: after seeded ids 1 to 5 the next user
        // gets "6".
        u.addProperty("id", String.valueOf(nextUserId++));
        u.addProperty("mobile", mobile);
        u.addProperty("passwd", passwd);
        u.addProperty("avatar", "");
        u.addProperty("is_vip", "0");
        // Only users coming through comreg() already have type c here; reg() users default to p.
        if (!u.has("type")) {
            u.addProperty("type", "p");
        }
        users.add(u);
        return u;
    }

    private JsonElement session(Req r, JsonObject u) {
        // Sixteen random bytes become 32 lowercase hex characters. Each login adds another entry,
        // so one user may hold many sessions at once.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder ssid = new StringBuilder();
        for (byte b : bytes) {
            ssid.append(String.format("%02x", b));
        }
        sessions.put(ssid.toString(), u);
        r.ssidOut = ssid.toString();
        return userModel(u);
    }

    JsonObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    private JsonObject userModel(JsonObject u) {
        // The reply never includes passwd. Company and position ids are turned into names through
        // data, and an unknown id gives an empty name.
        return obj("id", s(u, "id"), "type", s(u, "type"), "name", s(u, "name"), "mobile", s(u, "mobile"),
                "avatar", s(u, "avatar"), "is_vip", vip(u), "company_type", s(u, "company_type"),
                "company_name", fieldOf("companies", s(u, "company"), "company"),
                "position_name", fieldOf("positions", s(u, "position"), "position"));
    }

    private static String vip(JsonObject u) {
        // Any value other than "1", including a missing field, reads as "0".
        return "1".equals(s(u, "is_vip")) ? "1" : "0";
    }

    // ---------------------------------------------------------------- 用户

    /** 注册企业会员与升级企业会员共用：姓名、公司、公司主体业态、职位。 */
    private void setCompany(JsonObject u, Req r) {
        // All four checks finish before any field is written, so a failed upgrade leaves the user
        // unchanged. Each id must equal an id in its data list; an empty id fails as not chosen.
        String name = need(r, "name", "请输入姓名");
        if (find(list("companies"), "id", r.get("company")) == null) {
            throw new Fail("请选择公司");
        }
        if (find(list("companytypes"), "id", r.get("company_type")) == null) {
            throw new Fail("请选择公司主体业态");
        }
        if (find(list("positions"), "id", r.get("position")) == null) {
            throw new Fail("请选择职位");
        }
        u.addProperty("name", name);
        u.addProperty("company", r.get("company"));
        u.addProperty("company_type", r.get("company_type"));
        u.addProperty("position", r.get("position"));
        // Shared by comreg and user/upgrade, so upgrading turns a p user into c, which changes the
        // price rechargeVip() charges.
        u.addProperty("type", "c");
    }

    private JsonElement chname(Req r) {
        r.user.addProperty("name", need(r, "name", "请输入姓名"));
        return null;
    }

    private JsonElement chpasswd(Req r) {
        if (!s(r.user, "passwd").equals(r.get("oripasswd"))) {
            throw new Fail("原密码错误");
        }
        r.user.addProperty("passwd", need(r, "passwd", "请输入新密码"));
        return null;
    }

    private JsonElement avatar(Req r) {
        // The uploaded bytes are only checked for being non-empty. The user then gets a path under
        // avatar/ built from id, time and extension.
        byte[] file = r.files.get("avatar");
        if (file == null || file.length == 0) {
            throw new Fail("请选择头像");
        }
        String name = r.fileNames.get("avatar");
        // The extension comes from the last dot, so "me.face.png" gives ".png", and a name with no
        // dot gets ".jpg". For user 7 the path looks like avatar/7_<milliseconds>.png.
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "avatar/" + s(r.user, "id") + "_" + System.currentTimeMillis() + ext;
        r.user.addProperty("avatar", path);
        return userModel(r.user);
    }

    /** 会员价格，type 为 p / c（应用发送 p_vip_price / c_vip_price）。 */
    private String price(String type) {
        JsonObject prices = data.getAsJsonObject("vipPrice");
        // Stripping the suffix lets "p_vip_price" and plain "p" both select key p; an empty or
        // unknown type fails.
        String key = type.replace("_vip_price", "");
        if (!prices.has(key)) {
            throw new Fail("会员类型错误");
        }
        return s(prices, key);
    }

    private JsonElement feedback(Req r) {
        // Whitespace-only content is rejected, while the stored content keeps its original spaces.
        if (r.get("content").trim().isEmpty()) {
            throw new Fail("请输入反馈内容");
        }
        feedback.add(obj("uid", s(r.user, "id"), "content", r.get("content"), "add_time", now()));
        return null;
    }

    private JsonElement mycollection(Req r) {
        String uid = s(r.user, "id");
        // Any cate other than "video", including none, lists news favourites.
        boolean video = "video".equals(r.get("cate"));
        List<JsonObject> rows = new ArrayList<>();
        // The LinkedHashMap keeps favouriting order, and favor()/newsFavor() remove before
        // re-adding, so reversing below puts the latest favourite first. A favourite whose id is
        // no longer in data gives a row of empty strings, because find() returns null and s() maps
        // that to "".
        for (Map.Entry<String, Long> fav : (video ? videoFavors : newsFavors).getOrDefault(uid, new LinkedHashMap<>()).entrySet()) {
            if (video) {
                JsonObject u = find(list("units"), "id", fav.getKey());
                rows.add(obj("id", s(u, "id"), "cate", s(u, "cate"), "catetitle", fieldOf("videocates", s(u, "cate"), "title"),
                        "title", s(u, "title"), "type", "", "description", "", "add_time", fav.getValue(), "thumb", s(u, "thumb")));
            } else {
                JsonObject n = find(list("news"), "id", fav.getKey());
                rows.add(obj("id", s(n, "id"), "cate", s(n, "cate"), "catetitle", fieldOf("newscates", s(n, "cate"), "title"),
                        "title", s(n, "title"), "type", s(n, "type"), "description", s(n, "description"),
                        "add_time", fav.getValue(), "thumb", s(n, "thumb")));
            }
        }
        Collections.reverse(rows); // 最近收藏的在前
        return obj("list", page(rows, r));
    }

    private JsonElement mysigin(Req r) {
        // worth adds up every record before paging, so page 2 still reports the full total. Three
        // sign-ins of 10 give "30", and each row shows "+10".
        List<JsonObject> rows = new ArrayList<>();
        int worth = 0;
        for (JsonObject sign : signs(s(r.user, "id"))) {
            worth += Integer.parseInt(s(sign, "worth"));
            rows.add(obj("type", s(sign, "type"), "day", s(sign, "day"), "worth", "+" + s(sign, "worth")));
        }
        return obj("myworth", obj("worth", worth), "sigin", page(rows, r));
    }

    /** 每天每人只能签到一次，每次 10 积分。 */
    private JsonElement sigin(Req r) {
        // LocalDate.now() uses the system zone and gives yyyy-MM-dd text. Seeded days must use
        // that form for the once-a-day check to see them.
        String today = LocalDate.now().toString();
        List<JsonObject> list = signs(s(r.user, "id"));
        for (JsonObject sign : list) {
            if (today.equals(s(sign, "day"))) {
                throw new Fail("今天已经签到过了");
            }
        }
        // Added at index 0 so the list stays newest first for mysigin().
        list.add(0, obj("type", "每日签到", "day", today, "worth", SIGN_WORTH));
        return null;
    }

    /** 生成会员订单。支付结果由未重建的支付服务确认，所以下单不会让用户成为会员。 */
    private JsonElement rechargeVip(Req r) {
        String payType = r.get("pay_type");
        // Only 1 and 2 are accepted: 1 returns separate fields for an app payment request, and 2
        // returns a single order string.
        if (!"1".equals(payType) && !"2".equals(payType)) {
            throw new Fail("请选择支付方式");
        }
        // Company users (type c) pay the c price and all others the p price; no type is read from
        // the request.
        String amount = price("c".equals(s(r.user, "type")) ? "c" : "p");
        // The order number is the 14-digit local time, then the uid, then four random digits, so
        // uid 7 and a draw of 42 end in "70042". Its length grows with the uid.
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s(r.user, "id") + String.format("%04d", random.nextInt(10000));
        orders.add(obj("order_no", orderNo, "uid", s(r.user, "id"), "pay_type", payType, "amount", amount, "state", "unpaid"));
        // 支付服务没有重建, 这里不签名: 各字段直接取自订单 (单号、金额) 和数据文件里的应用 id
        JsonObject pay = data.getAsJsonObject("pay");
        if ("1".equals(payType)) {
            return obj("appid", s(pay, "appid"), "partnerid", s(pay, "partnerid"), "prepayid", orderNo,
                    "noncestr", orderNo, "timestamp", String.valueOf(now()), "package", "", "sign", "");
        }
        return obj("orderString", "app_id=" + s(pay, "alipayAppId") + "&out_trade_no=" + orderNo + "&total_amount=" + amount);
    }

    // ---------------------------------------------------------------- 视频课程

    private JsonElement unit(Req r) {
        // A cate id not in videocates fails. Otherwise every unit of that cate is merged with this
        // user's own state.
        JsonObject cate = find(list("videocates"), "id", r.get("cate"));
        if (cate == null) {
            throw new Fail("课程不存在");
        }
        String uid = s(r.user, "id");
        JsonArray units = new JsonArray();
        for (JsonObject u : list("units")) {
            if (!s(u, "cate").equals(s(cate, "id"))) {
                continue;
            }
            String vid = s(u, "id");
            // A unit never played reads as position "0", an empty update time and state "0".
            String[] pos = positions(uid).getOrDefault(vid, new String[]{"0", "", "0"});
            JsonObject row = pick(u, "id", "title", "unit", "unit_title", "duration", "thumb", "video_url");
            row.addProperty("vtime", pos[0]);
            row.addProperty("update_time", pos[1]);
            row.addProperty("state", pos[2]);
            // click is the seeded count plus current likers; is_click and is_favor say whether
            // this user is among them.
            row.addProperty("click", String.valueOf(clicks(u)));
            row.addProperty("is_click", clickers(vid).contains(uid) ? "1" : "0");
            row.addProperty("is_favor", favors(videoFavors, uid).containsKey(vid) ? "1" : "0");
            units.add(row);
        }
        JsonArray authors = new JsonArray();
        // Authors follow the order of the cate's id list; an id missing from authors yields a row
        // of empty strings.
        for (JsonElement aid : cate.getAsJsonArray("author")) {
            authors.add(pick(find(list("authors"), "id", aid.getAsString()), "id", "name", "tit", "description", "avatar"));
        }
        return obj("unit", units, "intr", s(cate, "intr"), "author", authors, "share_url", s(cate, "share_url"));
    }

    /** 保存播放位置；state 1 表示看完，之后一直保持。 */
    private JsonElement position(Req r) {
        // video() rejects an unknown vid before the time is checked. vtime must be plain digits,
        // and Long.parseLong drops leading zeros, so "0075" is stored as "75".
        String vid = s(video(r), "id");
        String vtime = r.get("vtime");
        if (!vtime.matches("\\d+")) {
            throw new Fail("播放位置错误");
        }
        Map<String, String[]> mine = positions(s(r.user, "id"));
        String[] old = mine.get(vid);
        // Once a video is stored with state 1, a later save with state 0 or none keeps it at 1,
        // while the time still moves to the new vtime.
        boolean done = "1".equals(r.get("state")) || (old != null && "1".equals(old[2]));
        mine.put(vid, new String[]{String.valueOf(Long.parseLong(vtime)), String.valueOf(now()), done ? "1" : "0"});
        return null;
    }

    private JsonElement favor(Req r, boolean on) {
        // Removing and then putting again moves a re-favourited video to the end of the insertion
        // order, which mycollection() shows as newest. Unfavouring a video that was never
        // favourited is not an error.
        String vid = s(video(r), "id");
        LinkedHashMap<String, Long> mine = favors(videoFavors, s(r.user, "id"));
        mine.remove(vid);
        if (on) {
            mine.put(vid, now());
        }
        return null;
    }

    private JsonElement click(Req r, boolean on) {
        // The set ignores repeats, so liking twice counts once and unliking without a like changes
        // nothing.
        String vid = s(video(r), "id");
        if (on) {
            clickers(vid).add(s(r.user, "id"));
        } else {
            clickers(vid).remove(s(r.user, "id"));
        }
        return null;
    }

    private JsonObject video(Req r) {
        JsonObject u = find(list("units"), "id", r.get("vid"));
        if (u == null) {
            throw new Fail("视频不存在");
        }
        return u;
    }

    private int clicks(JsonObject unit) {
        // The seeded click must be numeric: a seed of "12" with 3 current likers gives 15.
        return Integer.parseInt(s(unit, "click")) + clickers(s(unit, "id")).size();
    }

    private JsonElement author(Req r) {
        JsonObject a = find(list("authors"), "id", r.get("aid"));
        if (a == null) {
            throw new Fail("讲师不存在");
        }
        return pick(a, "id", "name", "tit", "avatar", "description", "content");
    }

    // ---------------------------------------------------------------- 资讯、文章

    private JsonElement newsCate(Req r) {
        // Lists the children of the given parent cate, each with isClick "0". A cate with no
        // children, including an unknown one, fails.
        JsonArray cates = new JsonArray();
        for (JsonObject c : list("newscates")) {
            if (s(c, "pid").equals(r.get("cate"))) {
                cates.add(obj("id", s(c, "id"), "title", s(c, "title"), "isClick", "0"));
            }
        }
        if (cates.size() == 0) {
            throw new Fail("分类不存在");
        }
        return obj("cate", cates);
    }

    /** 满足条件的资讯，按发布时间从新到旧，每条只含列表需要的字段。 */
    private List<JsonObject> news(Predicate<JsonObject> filter) {
        // Rows keep only list fields, and add_time must be numeric seconds. List.sort is stable,
        // so items with the same add_time stay in data order.
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : list("news")) {
            if (filter.test(n)) {
                rows.add(pick(n, "id", "type", "title", "description", "add_time", "thumb"));
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(s(b, "add_time")), Long.parseLong(s(a, "add_time"))));
        return rows;
    }

    /** 资讯所在二级分类的上级分类（100 资讯、101 知识、102 法规）。 */
    private String parentCate(JsonObject news) {
        // A cate missing from newscates, or one with no pid, gives "".
        return fieldOf("newscates", s(news, "cate"), "pid");
    }

    private JsonElement newsDetail(Req r) {
        // is_favor reflects this user's news favourites, and share_url is built from the item id.
        JsonObject n = find(list("news"), "id", r.get("id"));
        if (n == null) {
            throw new Fail("内容不存在");
        }
        JsonObject detail = pick(n, "id", "type", "cate", "title", "description", "content", "add_time", "thumb", "video_url");
        detail.addProperty("is_favor", favors(newsFavors, s(r.user, "id")).containsKey(s(n, "id")) ? "1" : "0");
        detail.addProperty("share_url", "http://app.example/share/news/" + s(n, "id") + ".html");
        return detail;
    }

    private JsonElement newsFavor(Req r, boolean on) {
        // Unlike video favourites, which video() checks against units, this checks the id against
        // news before changing the map.
        if (find(list("news"), "id", r.get("id")) == null) {
            throw new Fail("内容不存在");
        }
        LinkedHashMap<String, Long> mine = favors(newsFavors, s(r.user, "id"));
        mine.remove(r.get("id"));
        if (on) {
            mine.put(r.get("id"), now());
        }
        return null;
    }

    /** 按标题搜索视频、资讯（分类 100）和文章（其余分类）；type 为空时三组都给第一页，否则只分页给这一组。 */
    private JsonElement search(Req r) {
        // Matching is a plain case-sensitive substring of the title. News means items whose parent
        // cate is 100, and articles are all others, including items whose cate has no parent.
        String keyword = r.get("keyword").trim();
        if (keyword.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        String type = r.get("type");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject u : list("units")) {
            if (s(u, "title").contains(keyword)) {
                videos.add(obj("id", s(u, "id"), "cid", s(u, "cate"), "cate", fieldOf("videocates", s(u, "cate"), "title"),
                        "unit", s(u, "unit_title"), "title", s(u, "title")));
            }
        }
        List<JsonObject> news = news(n -> s(n, "title").contains(keyword) && "100".equals(parentCate(n)));
        List<JsonObject> articles = news(n -> s(n, "title").contains(keyword) && !"100".equals(parentCate(n)));
        JsonArray empty = new JsonArray();
        // All three lists are cut with the same page parameter. A type naming one group returns
        // the other two as empty arrays, and an unknown type returns all three empty.
        return obj("video", type.isEmpty() || "video".equals(type) ? page(videos, r) : empty,
                "news", type.isEmpty() || "news".equals(type) ? page(news, r) : empty,
                "article", type.isEmpty() || "article".equals(type) ? page(articles, r) : empty);
    }

    private JsonElement company(Req r) {
        // An empty keyword matches every company, since every string contains "", and matching
        // rows are returned whole.
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : list("companies")) {
            if (s(c, "company").contains(r.get("keyword"))) {
                rows.add(c);
            }
        }
        return obj("company", array(rows));
    }

    private JsonElement help(Req r) {
        // name must be a key of data's help object; an unknown or empty name fails.
        JsonObject help = data.getAsJsonObject("help");
        if (!help.has(r.get("name"))) {
            throw new Fail("内容不存在");
        }
        return obj("detail", obj("content", s(help, r.get("name"))));
    }

    // ---------------------------------------------------------------- 闯关考试

    private List<JsonObject> levels() {
        // Levels keep the order of the exam levels array in data, which is also the unlock order
        // used by exam() and examSetting().
        List<JsonObject> levels = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("exam").getAsJsonArray("levels")) {
            levels.add(e.getAsJsonObject());
        }
        return levels;
    }

    private JsonElement examSetting(Req r) {
        // exams lists every level with its question count. my holds records only for the unbroken
        // run of levels from the first: with records for the first, second and fourth levels, my
        // has the first two, and the fourth is left out because the third has none.
        JsonArray exams = new JsonArray();
        JsonArray my = new JsonArray();
        Map<String, JsonObject> rec = records(s(r.user, "id"));
        boolean contiguous = true;
        for (JsonObject level : levels()) {
            exams.add(obj("no", s(level, "no"), "num", level.getAsJsonArray("questions").size()));
            JsonObject m = rec.get(s(level, "no"));
            contiguous &= m != null;
            if (contiguous) {
                my.add(pick(m, "no", "is_pass", "rate", "score"));
            }
        }
        return obj("exams", exams, "my", my);
    }

    /** 一关的题目（不含答案）；上一关没有通过时不能进入。 */
    private JsonElement exam(Req r) {
        List<JsonObject> levels = levels();
        // The first level is always open; any later one needs a passing record for the level just
        // before it in data order.
        JsonObject level = find(levels, "no", r.get("no"));
        if (level == null) {
            throw new Fail("关卡不存在");
        }
        String uid = s(r.user, "id");
        int index = levels.indexOf(level);
        if (index > 0) {
            JsonObject prev = records(uid).get(s(levels.get(index - 1), "no"));
            if (prev == null || !"1".equals(s(prev, "is_pass"))) {
                throw new Fail("您不能进行本次关卡考试");
            }
        }
        // Each call issues a new eid, even for the same level, and earlier unanswered papers stay
        // valid until answered.
        String eid = String.valueOf(nextEid++);
        papers.put(eid, new String[]{uid, s(level, "no")});
        JsonArray exam = new JsonArray();
        for (JsonElement e : level.getAsJsonArray("questions")) {
            // Only id, title and type are copied, plus the options array, so the answer field
            // never reaches the client.
            JsonObject q = pick(e.getAsJsonObject(), "id", "title", "type");
            q.add("options", e.getAsJsonObject().getAsJsonArray("options"));
            exam.add(q);
        }
        return obj("eid", eid, "exam", exam);
    }

    /**
     * 按答案评分。answer 是 JSON 对象文本：题目 id → 选项下标（逗号分隔）；单选、排序按原样比较，多选不计顺序。
     * 记录这次成绩，每关保留最好的一次。
     */
    private JsonElement answer(Req r) {
        String uid = s(r.user, "id");
        // The eid must have been issued to this same user; another user's eid fails as missing.
        String[] paper = papers.get(r.get("eid"));
        if (paper == null || !paper[0].equals(uid)) {
            throw new Fail("试卷不存在");
        }
        JsonObject answers;
        try {
            // An empty answer text parses to null, and then every question is compared with "".
            answers = FoodServer.GSON.fromJson(r.get("answer"), JsonObject.class);
        } catch (JsonParseException e) {
            throw new Fail("答案格式错误");
        }
        // Removed only after the answer text parses, so a malformed submission can be sent again
        // with the same eid.
        papers.remove(r.get("eid"));
        JsonObject exam = data.getAsJsonObject("exam");
        JsonArray questions = find(levels(), "no", paper[1]).getAsJsonArray("questions");
        int correct = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            // A question missing from the answers counts as the empty answer, which only matches
            // an empty stored answer.
            String given = answers != null && answers.has(s(q, "id")) ? answers.get(s(q, "id")).getAsString() : "";
            if (normalize(s(q, "type"), given).equals(normalize(s(q, "type"), s(q, "answer")))) {
                correct++;
            }
        }
        // Rate is a whole percent rounded down, and score is the number correct times the exam's
        // point value. With 7 of 9 correct and point 10 this gives rate 77 and score 70, and with
        // pass 80 that attempt fails.
        int rate = correct * 100 / questions.size();
        int score = correct * Integer.parseInt(s(exam, "point"));
        String pass = rate >= Integer.parseInt(s(exam, "pass")) ? "1" : "0";
        JsonObject attempt = obj("no", paper[1], "is_pass", pass, "rate", rate, "score", score);
        Map<String, JsonObject> rec = records(uid);
        JsonObject best = rec.get(paper[1]);
        // The attempt replaces the stored best if it passes where the best did not ("1" sorts
        // after "0"), or if it has the same pass result and an equal or higher score. A pass with
        // 40 thus replaces a fail with 90, and an equal score replaces the older record.
        if (best == null || pass.compareTo(s(best, "is_pass")) > 0
                || (pass.equals(s(best, "is_pass")) && score >= Integer.parseInt(s(best, "score")))) {
            rec.put(paper[1], attempt);
        }
        return obj("rate", rate, "is_pass", pass, "score", score);
    }

    private static String normalize(String type, String answer) {
        // Spaces are removed and the text is split on commas. For type b the parts are sorted as
        // strings, so "2,0" and "0,2" compare equal, while other types must match in order.
        String[] parts = answer.replace(" ", "").split(",");
        if ("b".equals(type)) {
            Arrays.sort(parts);
        }
        return String.join(",", parts);
    }

    private int totalScore(String uid) {
        // Sum of the best score kept per level; a user with no records totals 0.
        int total = 0;
        for (JsonObject m : records(uid).values()) {
            total += Integer.parseInt(s(m, "score"));
        }
        return total;
    }

    /** 排行榜：参加过闯关的用户按总分（各关最好成绩之和）从高到低，同分按注册先后。 */
    private JsonElement mylist(Req r) {
        List<JsonObject> ranked = new ArrayList<>();
        // Only users with at least one record are ranked. The sort is stable, so equal totals keep
        // the order of users: seeded users first, then others by registration.
        for (JsonObject u : users) {
            if (!records(s(u, "id")).isEmpty()) {
                ranked.add(u);
            }
        }
        ranked.sort((a, b) -> Integer.compare(totalScore(s(b, "id")), totalScore(s(a, "id"))));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject u = ranked.get(i);
            rows.add(obj("rowno", i + 1, "name", s(u, "name"), "avatar", s(u, "avatar"), "score", totalScore(s(u, "id"))));
        }
        // r.user is the same object stored in users, so indexOf finds it when the user is ranked;
        // otherwise rowno is empty. myposition is not paged, while mylist is.
        int mine = ranked.indexOf(r.user);
        JsonArray myposition = new JsonArray();
        myposition.add(obj("rowno", mine < 0 ? "" : String.valueOf(mine + 1), "name", s(r.user, "name"),
                "avatar", s(r.user, "avatar"), "score", totalScore(s(r.user, "id"))));
        return obj("mylist", page(rows, r), "myposition", myposition);
    }

    /** 成绩单：全部关卡通过才算通过；学时由保存的播放位置算出（看完的按时长计），不足一小时按一小时。 */
    private JsonElement myresult(Req r) {
        String uid = s(r.user, "id");
        // Passing needs a passing record for every level; with no levels at all the result is a
        // pass.
        boolean passed = true;
        for (JsonObject level : levels()) {
            JsonObject m = records(uid).get(s(level, "no"));
            passed &= m != null && "1".equals(s(m, "is_pass"));
        }
        long seconds = 0;
        for (Map.Entry<String, String[]> pos : positions(uid).entrySet()) {
            long duration = Long.parseLong(s(find(list("units"), "id", pos.getKey()), "duration"));
            // Finished videos count their full duration, others their saved position capped at the
            // duration: duration 600 with vtime 900 counts 600.
            seconds += "1".equals(pos.getValue()[2]) ? duration : Math.min(duration, Long.parseLong(pos.getValue()[0]));
        }
        JsonObject u = r.user;
        // Hours round up: 3601 seconds give 2, 3600 give 1, and 0 gives 0.
        return obj("is_pass", passed ? "1" : "0", "name", s(u, "name"),
                "company", fieldOf("companies", s(u, "company"), "company"),
                "position", fieldOf("positions", s(u, "position"), "position"),
                "type", fieldOf("companytypes", s(u, "company_type"), "type"),
                "video", (seconds + 3599) / 3600, "score", totalScore(uid));
    }

    // ---------------------------------------------------------------- 工具

    private Map<String, JsonObject> records(String uid) {
        // These helpers create and store an empty entry on first access, so even read-only calls
        // such as mylist() leave an entry per uid or video.
        return records.computeIfAbsent(uid, k -> new HashMap<>());
    }

    private List<JsonObject> signs(String uid) {
        return signs.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Map<String, String[]> positions(String uid) {
        return positions.computeIfAbsent(uid, k -> new HashMap<>());
    }

    private Set<String> clickers(String vid) {
        return clickers.computeIfAbsent(vid, k -> new HashSet<>());
    }

    /**
     * Shared by video and news favourites; the map passed in decides which.
     */
    private static LinkedHashMap<String, Long> favors(Map<String, LinkedHashMap<String, Long>> all, String uid) {
        return all.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private List<JsonObject> list(String name) {
        // A new list is built on each call over the JsonObjects in data. Edits to an element
        // therefore reach data, while adding to or removing from the list does not.
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        // Returns the first element whose key, read through s(), equals value. With no match, or
        // with a null value, the result is null.
        for (JsonObject o : list) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** data 里某个列表中 id 为 id 的那一项的 field 字段，找不到为空串。 */
    private String fieldOf(String listName, String id, String field) {
        JsonObject o = find(list(listName), "id", id);
        return o == null ? "" : s(o, field);
    }

    private static String s(JsonObject o, String key) {
        // A null object, a missing key and a JSON null all give "", and a number gives its text,
        // so 5 gives "5".
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String need(Req r, String key, String msg) {
        // Only a zero-length value fails; a value made only of spaces is accepted.
        if (r.get(key).isEmpty()) {
            throw new Fail(msg);
        }
        return r.get(key);
    }

    /** 键值对组成对象；非 JsonElement 的值一律写成字符串。 */
    private static JsonObject obj(Object... kv) {
        // Keys and values alternate, so obj("rate", 77) yields a rate field holding the string
        // "77".
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        // Every listed key is present in the result, as a string, or as "" when src lacks it or is
        // null.
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, s(src, key));
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> rows, String... keys) {
        // With no keys each row is added whole; with keys, only those fields are copied through
        // pick().
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(keys.length == 0 ? row : pick(row, keys));
        }
        return a;
    }

    /** 第 page 页（从 1 开始，每页 PAGE_SIZE 条）；超过末页为空数组。 */
    private static JsonArray page(List<JsonObject> rows, Req r) {
        // A missing or non-digit page, or 0, means page 1. With 25 rows, page 3 gives rows 20 to
        // 24, and page 4 gives an empty array because from is capped at the row count.
        int page = r.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.get("page"))) : 1;
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return array(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static long now() {
        // Seconds since the epoch, used for favourite times, play-position updates, feedback and
        // the payment timestamp.
        return System.currentTimeMillis() / 1000;
    }
}
