/*
 * Answers the account actions from a user table in state "users", filled once from data "mine";
 * avatars stay only in this process's memory, and mails are only logged in state "mails" and never
 * delivered.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app server's account endpoints (the Mine tab): login, registration, the
 * verification and password mails, the one-time reset code, the account page (balance, profile,
 * avatar, signature, password, e-mail) and the about page. Users come from data "mine" and live in
 * state "users" (by id), sent mails in state "mails", reset codes in state "codes".
 */
final class MineArea {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Uploaded avatars by user id (the state holds their URLs). */
    private static final Map<String, byte[]> AVATARS = new HashMap<>();

    static void register(Main s) {
        s.action("login", MineArea::login);
        s.action("register", MineArea::register);
        s.action("reset_password", MineArea::resetPassword);
        s.action("get_yzemail", MineArea::verifyMail);
        s.action("verify_code", MineArea::verifyCode);
        s.action("find_pswd", MineArea::findPassword);
        s.action("get_money", r -> user(r.param("uid"), u -> {
            JSONObject reply = Reply.status(1, "ok");
            reply.put("money", u.getString("money"));
            return reply;
        }));
        s.action("user_sel", r -> user(r.param("id"), MineArea::profile));
        s.action("update_img", MineArea::updateImage);
        s.path("/avatar.php", r -> AVATARS.containsKey(r.param("id", ""))
                ? new Reply(200, "image/jpeg", AVATARS.get(r.param("id"))) : Reply.notFound());
        s.action("pswd_update", r -> user(r.param("id"), u -> {
            if (!u.getString("password").equals(r.param("ps1"))) {
                return Reply.status(0, "原密码错误");
            }
            return setPassword(u, r.param("ps2", ""), r.param("ps3", ""));
        }));
        s.action("sign_update", r -> user(r.param("id"), u -> {
            u.put("sign", r.param("sign", ""));
            return Reply.status(1, "修改成功");
        }));
        s.action("update_email", r -> user(r.param("uid"), u -> {
            String email = r.param("email", "");
            if (byField("email", email) != null) {
                return Reply.status(0, "该邮箱已被使用");
            }
            u.put("email", email);
            return Reply.status(1, "修改成功");
        }));
        s.action("about", r -> {
            JSONObject reply = Reply.status(1, "ok");
            reply.put("data", ((JSONObject) Store.data("mine")).getString("phone"));
            return reply;
        });
    }

    interface UserAction {
        Object on(JSONObject user) throws Exception;
    }

    /** The users (state "users", filled from data "mine" on first use), by id. */
    static JSONObject users() throws Exception {
        JSONObject users = Store.state("users");
        if (users.isEmpty()) {
            for (Object o : ((JSONObject) Store.data("mine")).getJSONArray("users")) {
                JSONObject u = (JSONObject) ((JSONObject) o).clone();
                users.put(u.getString("id"), u);
            }
        }
        return users;
    }

    /** The user whose field equals value (case-insensitive), or null. */
    static JSONObject byField(String field, String value) throws Exception {
        for (Object o : users().values()) {
            if (value != null && !value.isEmpty() && value.equalsIgnoreCase(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Runs the action on user id, or answers that there is no such user. */
    static Object user(String id, UserAction action) throws Exception {
        JSONObject u = id == null ? null : users().getJSONObject(id);
        return u == null ? Reply.status(0, "用户不存在") : action.on(u);
    }

    static Object setPassword(JSONObject u, String password, String password2) {
        if (!password.equals(password2)) {
            return Reply.status(0, "两次密码不一致");
        }
        if (password.length() < 6) {
            return Reply.status(0, "密码最低应为6位数");
        }
        u.put("password", password);
        return Reply.status(1, "修改成功");
    }

    /** Status 1 with the user's id in "list" when name and password match a user. */
    static Object login(Request r) throws Exception {
        JSONObject u = byField("name", r.param("na"));
        if (u == null || !u.getString("password").equals(r.param("ps"))) {
            return Reply.status(0, "用户名或密码错误");
        }
        if (u.getIntValue("emailyz") == 0) {
            JSONObject reply = Reply.status(0, "您的邮箱还没有验证");
            reply.put("emailyz", 0);
            return reply;
        }
        JSONObject reply = Reply.status(1, "登录成功");
        reply.put("emailyz", 1);
        reply.put("list", u.getString("id"));
        reply.put("name", u.getString("name"));
        reply.put("sign", u.getString("sign"));
        return reply;
    }

    /**
     * Creates a user from the fields sent (the gender as xb or sex, whatever was sent; a multipart
     * body's text parts count as form fields and its part avater is kept as the avatar).
     */
    static Object register(Request r) throws Exception {
        Map<String, byte[]> parts = multipart(r);
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            r.form.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
        }
        String name = r.param("name", "");
        String email = r.param("email", "");
        if (name.length() < 4) {
            return Reply.status(0, "用户名至少4位");
        }
        if (byField("name", name) != null) {
            return Reply.status(0, "用户名已存在");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.status(0, "邮箱格式不正确");
        }
        if (byField("email", email) != null) {
            return Reply.status(0, "该邮箱已被注册");
        }
        JSONObject u = new JSONObject(true);
        Object answer = setPassword(u, r.param("password", ""), r.param("password2", ""));
        if (((JSONObject) answer).getIntValue("status") != 1) {
            return answer;
        }
        int id = 1000;
        for (String key : users().keySet()) {
            id = Math.max(id, Integer.parseInt(key));
        }
        u.put("id", String.valueOf(id + 1));
        u.put("name", name);
        u.put("email", email);
        u.put("sex", r.param("xb") != null ? r.param("xb") : r.param("sex", ""));
        u.put("nick", name);
        u.put("sign", "");
        JSONObject fresh = ((JSONObject) Store.data("mine")).getJSONObject("new_user");
        for (String key : fresh.keySet()) {
            u.put(key, fresh.get(key));
        }
        if (parts.containsKey("avater") && parts.get("avater").length > 0) {
            AVATARS.put(u.getString("id"), parts.get("avater"));
            u.put("img_url", r.base() + "/avatar.php?id=" + u.getString("id") + "&t=" + System.currentTimeMillis());
        }
        users().put(u.getString("id"), u);
        JSONObject reply = Reply.status(1, "注册成功");
        reply.put("uid", u.getString("id"));
        return reply;
    }

    /** Records a mail sent to the user (state "mails"). */
    static void mail(JSONObject u, String kind) {
        // No mail leaves the process: each call only appends the kind and a Unix-seconds time
        // under the user's address, so the entry holds neither message text nor any code.
        JSONObject mails = Store.state("mails");
        if (!mails.containsKey(u.getString("email"))) {
            mails.put(u.getString("email"), new JSONArray());
        }
        JSONObject mail = new JSONObject(true);
        mail.put("kind", kind);
        mail.put("time", System.currentTimeMillis() / 1000);
        mails.getJSONArray(u.getString("email")).add(mail);
    }

    /**
     * The reply says a reset mail went out, but the only change is one entry in the mail log; the
     * password stays as it was, and no code or link is made.
     */
    static Object resetPassword(Request r) throws Exception {
        JSONObject u = byField("name", r.param("username"));
        JSONObject reply = new JSONObject(true);
        reply.put("code", u == null ? 0 : 1);
        reply.put("msg", u == null ? "用户不存在" : "密码重置邮件已发送");
        if (u != null) {
            mail(u, "reset_password");
        }
        return reply;
    }

    static Object verifyMail(Request r) throws Exception {
        JSONObject u = byField("name", r.param("username"));
        if (u == null || !u.getString("email").equalsIgnoreCase(r.param("email"))) {
            return Reply.status(0, "用户名与邮箱不匹配");
        }
        if (u.getIntValue("emailyz") == 1) {
            return Reply.status(0, "该邮箱已验证");
        }
        mail(u, "verify_email");
        return Reply.status(1, "验证邮件已发送");
    }

    /** Mails a fresh 6-digit code to a user's address (the reset sends it back; it is not answered). */
    static Object verifyCode(Request r) throws Exception {
        JSONObject u = byField("email", r.param("email"));
        if (u == null) {
            return Reply.status(0, "该邮箱未注册");
        }
        // The code is kept only in state "codes" and is not in the logged mail. A later request
        // for the same address overwrites it, so only the latest code passes find_pswd.
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Store.state("codes").put(u.getString("email"), code);
        mail(u, "verify_code");
        return Reply.status(1, "验证码已发送");
    }

    /** Sets a new password for an address with the code mailed to it; the right code is used up. */
    static Object findPassword(Request r) throws Exception {
        JSONObject u = byField("email", r.param("email"));
        if (u == null || !Store.state("codes").containsKey(u.getString("email"))) {
            return Reply.status(0, "请先获取验证码");
        }
        if (!Store.state("codes").getString(u.getString("email")).equals(r.param("code"))) {
            return Reply.status(0, "验证码错误");
        }
        Store.state("codes").remove(u.getString("email"));
        return setPassword(u, r.param("password", ""), r.param("password2", ""));
    }

    static Object profile(JSONObject u) {
        JSONObject data = new JSONObject(true);
        for (String key : new String[] {"name", "nick", "sign", "leve", "leve_china", "groupName", "userType", "vipendtime"}) {
            data.put(key, u.get(key));
        }
        JSONObject reply = Reply.status(1, "ok");
        reply.put("data", data);
        return reply;
    }

    /** Multipart id + avater (the image): keeps the image and answers the URL that serves it. */
    static Object updateImage(Request r) throws Exception {
        Map<String, byte[]> parts = multipart(r);
        String id = parts.containsKey("id") ? new String(parts.get("id"), StandardCharsets.UTF_8) : null;
        return user(id, u -> {
            byte[] image = parts.get("avater");
            if (image == null || image.length == 0) {
                return Reply.status(0, "请选择头像");
            }
            AVATARS.put(id, image);
            u.put("img_url", r.base() + "/avatar.php?id=" + id + "&t=" + System.currentTimeMillis());
            JSONObject reply = Reply.status(1, "修改成功");
            reply.put("img_url", u.getString("img_url"));
            return reply;
        });
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, byte[]> multipart(Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(r.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = r.body();
        byte[] delimiter = ("--" + type.substring(at + 9).split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (next < 0) {
                break;
            }
            String part = new String(body, start, next - start, StandardCharsets.ISO_8859_1);
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headEnd > 0 && name > 0 && name < headEnd) {
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                parts.put(key, Arrays.copyOfRange(body, start + headEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
