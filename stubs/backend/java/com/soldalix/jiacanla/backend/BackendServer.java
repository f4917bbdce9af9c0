package com.soldalix.jiacanla.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the company app's backend API server and for the SMS gateway behind sendCode.
 * It listens on 127.0.0.1, answers every call of the app's ApiServer at the same path (a
 * form-encoded POST) with {"code","msg","interfaceName","data"}, keeps all state in memory and
 * computes each reply from that state. SMS codes are printed on the console instead of being sent.
 * GET /img/NAME.png serves the pictures it hands out (banners, heads, logos) as solid-colour PNGs.
 * Starting data: see {@link #seed()}.
 */
public class BackendServer {

    private static final int OK = 2000;
    private static final int FAIL = 4000;
    private static final int TOKEN_INVALID = 4003;
    private static final String MOBILE_REGEX = "1[3-9]\\d{9}";
    private static final String PWD_REGEX = "[a-zA-Z0-9]{6,16}";

    /** A platform user: a staff member once a company adds it. */
    static class User {
        int uid;
        String nickName;
        String mobile;
        BigDecimal wallet;
    }

    /** A merchant; open = accepts companies binding it. */
    static class Merchant {
        int uid;
        String name;
        String mobile;
        String contactPerson;
        String contactArea;
        boolean open;
    }

    /** A company account with its members, bound merchants, recharge log and settlements. */
    static class Company {
        int uid;
        String mobile;
        String password;
        String name;
        String contactOne = "";
        String contactTwo = "";
        String contactPerson = "";
        String contactArea = "";
        int memnum;
        Set<Integer> members = new LinkedHashSet<>();
        /** merchant uid -> isopen (1 shown, 2 hidden), in binding order. */
        Map<Integer, Integer> merchants = new LinkedHashMap<>();
        List<Map<String, Object>> chargeLog = new ArrayList<>();
        List<Settlement> settlements = new ArrayList<>();
    }

    /** A settlement period and its orders. */
    static class Settlement {
        int id;
        String starttime;
        String endtime;
        int status;
        List<Map<String, Object>> orders = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Merchant> merchants = new LinkedHashMap<>();
    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final Map<String, Company> tokens = new HashMap<>();
    /** phone|type -> code still usable; lastCodes keeps every last code for lastCode(). */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<String> notices = new ArrayList<>();
    private final Map<String, Map<String, Object>> versions = new HashMap<>();
    private int nextCompanyId = 1001;
    private int nextSettlementId = 1;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        seed();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The last SMS code sent to the phone for the type (LOGIN, REGISTER, FINDPWD), or null.
     */
    public synchronized String lastCode(String phone, String type) {
        return lastCodes.get(phone + "|" + type);
    }

    /**
     * Publishes a new newest version for the app type, as an operator would.
     */
    public synchronized void publishVersion(String type, String versionName, int mustUpdate) {
        Map<String, Object> version = new LinkedHashMap<>(versions.get("COM"));
        version.put("versionName", versionName);
        version.put("downloadUrl", "/download/company-" + versionName + ".apk");
        version.put("mustUpdate", mustUpdate);
        versions.put(type, version);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        backend.start();
        System.out.println("BackendServer listening on http://127.0.0.1:" + backend.getPort() + "/");
    }

    /**
     * Starting data: users 1-8 (mobiles 13900000001-13900000008, wallet 0.00); merchants 1-12 open
     * for binding and 13 not (mobiles 13700000001-13700000013); the demo company 13800000000 with
     * password 123456, members 1 and 2, merchants 1 (shown) and 2 (hidden) bound, and three
     * monthly settlements with orders; one notice; the COM version 1.1.0.
     */
    private void seed() {
        String[] nickNames = {"张伟", "王芳", "李娜", "刘洋", "陈静", "杨磊", "赵敏", "孙强"};
        for (int i = 1; i <= nickNames.length; i++) {
            User user = new User();
            user.uid = i;
            user.nickName = nickNames[i - 1];
            user.mobile = "139000000" + String.format("%02d", i);
            user.wallet = new BigDecimal("0.00");
            users.put(i, user);
        }
        String[] shops = {"老王面馆", "川味小厨", "粤式茶餐厅", "兰州拉面", "沙县小吃", "黄焖鸡米饭", "东北饺子馆",
                "湘菜馆", "麻辣烫", "寿司小屋", "披萨工坊", "轻食沙拉", "烧烤大排档"};
        for (int i = 1; i <= shops.length; i++) {
            Merchant merchant = new Merchant();
            merchant.uid = i;
            merchant.name = shops[i - 1];
            merchant.mobile = "137000000" + String.format("%02d", i);
            merchant.contactPerson = "店长" + i;
            merchant.contactArea = "科技园路" + i + "号";
            merchant.open = i <= 12;
            merchants.put(i, merchant);
        }
        Company demo = newCompany("13800000000", "123456");
        demo.name = "示例科技有限公司";
        demo.contactOne = "13800000000";
        demo.contactPerson = "周经理";
        demo.contactArea = "科技园路100号";
        demo.memnum = 20;
        demo.members.add(1);
        demo.members.add(2);
        demo.merchants.put(1, 1);
        demo.merchants.put(2, 2);
        for (int month = 1; month <= 3; month++) {
            Settlement settlement = new Settlement();
            settlement.id = nextSettlementId++;
            settlement.starttime = String.format("2024-%02d-01", month);
            settlement.endtime = YearMonth.of(2024, month).atEndOfMonth().toString();
            settlement.status = month < 3 ? 2 : 1;
            for (int day = 1; day <= 4 + month * 4; day++) {
                User user = users.get(1 + day % 2);
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderNum", String.format("2024%02d%02d%04d", month, day, day * 7 + month));
                order.put("ctime", String.format("2024-%02d-%02d 12:%02d:00", month, day, day));
                order.put("nickName", user.nickName);
                order.put("price", new BigDecimal(15 + day % 5 * 2).setScale(2).toPlainString());
                settlement.orders.add(order);
            }
            demo.settlements.add(0, settlement);
        }
        notices.add("欢迎使用企业订餐平台，员工可凭企业充值的余额在合作商户用餐。");
        Map<String, Object> com = new LinkedHashMap<>();
        com.put("versionName", "1.1.0");
        com.put("versionDesc", "1. 新增批量充值\n2. 优化资金结算列表");
        com.put("downloadUrl", "/download/company-1.1.0.apk");
        com.put("mustUpdate", 0);
        versions.put("COM", com);
    }

    private Company newCompany(String mobile, String password) {
        Company company = new Company();
        company.uid = nextCompanyId++;
        company.mobile = mobile;
        company.password = password;
        company.name = "企业" + mobile.substring(7);
        companies.put(mobile, company);
        return company;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path));
                return;
            }
            Map<String, String> form = parseForm(exchange.getRequestBody());
            Map<String, Object> reply;
            synchronized (this) {
                reply = call(path, form, base);
            }
            int status = reply == null ? 404 : 200;
            if (reply == null) {
                reply = reply(FAIL, "接口不存在", null);
            }
            reply.put("interfaceName", path);
            send(exchange, status, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Runs one API call and returns its reply (without interfaceName); null for an unknown path.
     */
    private Map<String, Object> call(String path, Map<String, String> f, String base) {
        switch (path) {
            case "sendCode": return sendCode(f.get("phone"), f.get("type"));
            case "companyRegister": return register(f.get("phone"), f.get("code"), f.get("password"));
            case "companyVerifyLogin": return codeLogin(f.get("account"), f.get("code"));
            case "companyPwdLogin": return pwdLogin(f.get("account"), f.get("password"));
            case "companyFindPwd": return findPwd(f.get("account"), f.get("code"), f.get("password"));
            case "announcement":
                return reply(OK, "成功", one("content", notices.get(notices.size() - 1)));
            case "appVersionUpdate":
                Map<String, Object> version = versions.get(f.get("type"));
                if (version == null) {
                    return reply(FAIL, "暂无版本信息", null);
                }
                Map<String, Object> data = new LinkedHashMap<>(version);
                data.put("downloadUrl", base + ((String) version.get("downloadUrl")).substring(1));
                return reply(OK, "成功", data);
            default:
                break;
        }
        Company company = tokens.get(f.get("token"));
        if (company == null) {
            return isTokenCall(path) ? reply(TOKEN_INVALID, "登录已失效，请重新登录", null) : null;
        }
        switch (path) {
            case "companyTokenLogin": return reply(OK, "登录成功", loginData(company, f.get("token")));
            case "companyLayout":
                tokens.remove(f.get("token"));
                return reply(OK, "已退出登录", null);
            case "companyBannerList":
                List<Object> banners = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    banners.add(one("pic", base + "img/banner" + i + ".png"));
                }
                return reply(OK, "成功", banners);
            case "editSystem": return editSystem(company, f);
            case "memList":
                List<Object> members = new ArrayList<>();
                for (int uid : company.members) {
                    Map<String, Object> row = userRow(users.get(uid), base);
                    row.put("memid", uid);
                    members.add(row);
                }
                return reply(OK, "成功", members);
            case "searchMem":
                User found = findUser(f.get("name"));
                if (found == null) {
                    return reply(OK, "未查询到此员工", null);
                }
                Map<String, Object> row = userRow(found, base);
                row.put("uid", found.uid);
                row.put("isJoin", company.members.contains(found.uid) ? 1 : 0);
                return reply(OK, "成功", row);
            case "addMem": return addMem(company, toInt(f.get("staffId")));
            case "delMem":
                if (!company.members.remove(toInt(f.get("staffId")))) {
                    return reply(FAIL, "该成员不是本公司成员", null);
                }
                return reply(OK, "删除成功", null);
            case "memAddWallet": return addWallet(company, f.get("user_id"), f.get("amount"), base);
            case "chargeLog": return reply(OK, "成功", page(company.chargeLog, f));
            case "openMercList":
            case "searchMerc":
                return merchantPage(company, path.equals("searchMerc") ? f.get("keyword") : null, f, base);
            case "addMerc":
                Merchant merchant = merchants.get(toInt(f.get("merc_id")));
                if (merchant == null) {
                    return reply(FAIL, "商户不存在", null);
                } else if (!merchant.open) {
                    return reply(FAIL, "该商户暂未开放合作", null);
                } else if (company.merchants.containsKey(merchant.uid)) {
                    return reply(FAIL, "该商户已添加", null);
                }
                company.merchants.put(merchant.uid, 1);
                return reply(OK, "添加成功", null);
            case "mercList":
                List<Object> bound = new ArrayList<>();
                for (Map.Entry<Integer, Integer> entry : company.merchants.entrySet()) {
                    Merchant m = merchants.get(entry.getKey());
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("uid", m.uid);
                    item.put("name", m.name);
                    item.put("contactOne", m.mobile);
                    item.put("contactPerson", m.contactPerson);
                    item.put("contactArea", m.contactArea);
                    item.put("isopen", entry.getValue());
                    bound.add(item);
                }
                return reply(OK, "成功", bound);
            case "editMerc": return editMerc(company, toInt(f.get("user_id")), f.get("limit"), f.get("days"));
            case "comSettlement":
                List<Map<String, Object>> settlements = new ArrayList<>();
                for (Settlement s : company.settlements) {
                    BigDecimal money = BigDecimal.ZERO;
                    for (Map<String, Object> order : s.orders) {
                        money = money.add(new BigDecimal((String) order.get("price")));
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", s.id);
                    item.put("starttime", s.starttime);
                    item.put("endtime", s.endtime);
                    item.put("comName", company.name);
                    item.put("money", money.setScale(2).toPlainString());
                    item.put("status", s.status);
                    settlements.add(item);
                }
                return reply(OK, "成功", page(settlements, f));
            case "singleSettlementList":
                for (Settlement s : company.settlements) {
                    if (s.id == toInt(f.get("item_id"))) {
                        return reply(OK, "成功", page(s.orders, f));
                    }
                }
                return reply(FAIL, "结算单不存在", null);
            default:
                return null;
        }
    }

    private static boolean isTokenCall(String path) {
        return path.matches("companyTokenLogin|companyLayout|companyBannerList|editSystem|memList|searchMem|addMem"
                + "|delMem|memAddWallet|chargeLog|openMercList|searchMerc|addMerc|mercList|editMerc"
                + "|comSettlement|singleSettlementList");
    }

    private Map<String, Object> sendCode(String phone, String type) {
        if (phone == null || !phone.matches(MOBILE_REGEX)) {
            return reply(FAIL, "手机号格式错误", null);
        } else if (!"LOGIN".equals(type) && !"REGISTER".equals(type) && !"FINDPWD".equals(type)) {
            return reply(FAIL, "验证码类型错误", null);
        } else if ("REGISTER".equals(type) && companies.containsKey(phone)) {
            return reply(FAIL, "该手机号已注册", null);
        } else if (!"REGISTER".equals(type) && !companies.containsKey(phone)) {
            return reply(FAIL, "用户不存在", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        lastCodes.put(phone + "|" + type, code);
        System.out.println("[SMS] " + phone + " " + type + " code: " + code);
        return reply(OK, "验证码已发送", null);
    }

    /**
     * True when the code is the one sent to the phone for the type; a matching code is used up.
     */
    private boolean useCode(String phone, String type, String code) {
        String key = phone + "|" + type;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private Map<String, Object> register(String phone, String code, String password) {
        if (phone == null || !phone.matches(MOBILE_REGEX)) {
            return reply(FAIL, "手机号格式错误", null);
        } else if (companies.containsKey(phone)) {
            return reply(FAIL, "该手机号已注册", null);
        } else if (password == null || !password.matches(PWD_REGEX)) {
            return reply(FAIL, "密码须为6-16位字母或数字", null);
        } else if (!useCode(phone, "REGISTER", code)) {
            return reply(FAIL, "验证码错误", null);
        }
        newCompany(phone, password);
        return reply(OK, "注册成功", null);
    }

    private Map<String, Object> codeLogin(String account, String code) {
        Company company = companies.get(account);
        if (company == null) {
            return reply(FAIL, "用户不存在", null);
        } else if (!useCode(account, "LOGIN", code)) {
            return reply(FAIL, "验证码错误", null);
        }
        return login(company);
    }

    private Map<String, Object> pwdLogin(String account, String password) {
        Company company = companies.get(account);
        if (company == null) {
            return reply(FAIL, "用户不存在", null);
        } else if (!company.password.equals(password)) {
            return reply(FAIL, "密码错误", null);
        }
        return login(company);
    }

    private Map<String, Object> login(Company company) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, company);
        return reply(OK, "登录成功", loginData(company, token));
    }

    private Map<String, Object> findPwd(String account, String code, String password) {
        Company company = companies.get(account);
        if (company == null) {
            return reply(FAIL, "用户不存在", null);
        } else if (password == null || !password.matches(PWD_REGEX)) {
            return reply(FAIL, "密码须为6-16位字母或数字", null);
        } else if (!useCode(account, "FINDPWD", code)) {
            return reply(FAIL, "验证码错误", null);
        }
        company.password = password;
        return reply(OK, "密码已重置", null);
    }

    private static Map<String, Object> loginData(Company company, String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("uid", company.uid);
        data.put("mobile", company.mobile);
        data.put("name", company.name);
        data.put("contactOne", company.contactOne);
        data.put("contactTwo", company.contactTwo);
        data.put("contactPerson", company.contactPerson);
        data.put("contactArea", company.contactArea);
        data.put("memnum", company.memnum);
        return data;
    }

    /**
     * The six values arrive as company name, first mobile, second mobile, contact person,
     * address, staff number.
     */
    private Map<String, Object> editSystem(Company company, Map<String, String> f) {
        String memnum = f.get("address");
        if (memnum == null || !memnum.matches("\\d{1,9}")) {
            return reply(FAIL, "员工人数有误", null);
        } else if (isEmpty(f.get("company_name"))) {
            return reply(FAIL, "公司名称不能为空", null);
        }
        company.name = f.get("company_name");
        company.contactOne = valueOf(f.get("linkman"));
        company.contactTwo = valueOf(f.get("linkman_mobile"));
        company.contactPerson = valueOf(f.get("email"));
        company.contactArea = valueOf(f.get("organization_code"));
        company.memnum = Integer.parseInt(memnum);
        return reply(OK, "保存成功", null);
    }

    private Map<String, Object> addMem(Company company, int uid) {
        if (!users.containsKey(uid)) {
            return reply(FAIL, "用户不存在", null);
        } else if (!company.members.add(uid)) {
            return reply(FAIL, "该员工已是本公司成员", null);
        }
        return reply(OK, "添加成功", null);
    }

    /**
     * Adds the amount to the wallet of each mobile in "m1|m2|..." once all of them are checked.
     */
    private Map<String, Object> addWallet(Company company, String mobiles, String amount, String base) {
        if (amount == null || !amount.matches("\\d{1,7}(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0) {
            return reply(FAIL, "充值金额有误", null);
        } else if (isEmpty(mobiles)) {
            return reply(FAIL, "请选择充值成员", null);
        }
        List<User> targets = new ArrayList<>();
        for (String mobile : mobiles.split("\\|")) {
            User user = findUser(mobile.trim());
            if (user == null) {
                return reply(FAIL, "用户不存在：" + mobile, null);
            } else if (!company.members.contains(user.uid)) {
                return reply(FAIL, "该成员不是本公司成员：" + mobile, null);
            }
            targets.add(user);
        }
        BigDecimal money = new BigDecimal(amount).setScale(2);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<Object> list = new ArrayList<>();
        for (User user : targets) {
            user.wallet = user.wallet.add(money);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("headImgUrl", base + "img/user" + user.uid + ".png");
            log.put("nickName", user.nickName);
            log.put("money", money.toPlainString());
            log.put("wallet", user.wallet.toPlainString());
            log.put("cTime", now);
            company.chargeLog.add(0, log);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("nickName", user.nickName);
            item.put("mobile", user.mobile);
            item.put("wallet", user.wallet.toPlainString());
            list.add(item);
        }
        return reply(OK, "充值成功", one("list", list));
    }

    /**
     * A page of the merchants open for binding, or of all merchants whose name or mobile holds
     * the keyword, with isBind for the company.
     */
    private Map<String, Object> merchantPage(Company company, String keyword, Map<String, String> f, String base) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Merchant m : merchants.values()) {
            boolean match = keyword == null ? m.open : m.name.contains(keyword) || m.mobile.contains(keyword);
            if (match) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", m.uid);
                item.put("logo", base + "img/logo" + m.uid + ".png");
                item.put("name", m.name);
                item.put("mobile", m.mobile);
                item.put("contactArea", m.contactArea);
                item.put("isBind", company.merchants.containsKey(m.uid) ? 1 : 0);
                rows.add(item);
            }
        }
        return reply(OK, "成功", page(rows, f));
    }

    /**
     * field "isopen" with value "1" (shown) or "2" (hidden), or field "isdel" to drop the binding.
     */
    private Map<String, Object> editMerc(Company company, int uid, String field, String value) {
        if (!company.merchants.containsKey(uid)) {
            return reply(FAIL, "该商户不是本公司合作商户", null);
        } else if ("isdel".equals(field)) {
            company.merchants.remove(uid);
            return reply(OK, "删除成功", null);
        } else if ("isopen".equals(field) && ("1".equals(value) || "2".equals(value))) {
            company.merchants.put(uid, Integer.parseInt(value));
            return reply(OK, "修改成功", null);
        }
        return reply(FAIL, "参数错误", null);
    }

    private User findUser(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> userRow(User user, String base) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("headImgUrl", base + "img/user" + user.uid + ".png");
        row.put("nickName", user.nickName);
        row.put("mobile", user.mobile);
        row.put("wallet", user.wallet.toPlainString());
        return row;
    }

    /**
     * {"count": total, "list": the rows of page (from 1) of per_page rows}.
     */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> f) {
        int page = Math.max(1, toInt(f.get("page")));
        int perPage = toInt(f.get("per_page")) > 0 ? toInt(f.get("per_page")) : 10;
        int from = (int) Math.min(rows.size(), (long) (page - 1) * perPage);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", rows.size());
        data.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + perPage))));
        return data;
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /**
     * A 64x64 PNG of one colour picked from the name, so each picture looks different.
     */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
