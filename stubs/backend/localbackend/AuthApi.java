/*
 * Local replacement for the app's backend, which can't be had here: SMS codes, login (code,
 * carrier token, password, Alipay / WeChat with phone binding), logout, account deletion and the
 * profile (User/updateInfo, User/pushSetting).
 */
package localbackend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static localbackend.StartApi.m;

final class AuthApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** The key the app's CommonUtils.desEncrypt signs the SMS request with. */
    private static final String DES_KEY = "YOUR_KEY";

    private AuthApi() {
    }

    static void register(final LocalBackend b) {
        final State s = b.state;

        // answers Object: issues a code for the phone; the code is kept here, never answered
        b.on("Phone/dynamicCode", r -> {
            String phone = r.str("phone");
            if (!MOBILE.matcher(phone).matches()) {
                throw new LocalBackend.ApiError(1, "请输入正确的手机号");
            }
            String verify = r.str("verify");
            if (!verify.isEmpty() && !verifyOk(phone, verify)) {
                throw new LocalBackend.ApiError(1, "请求校验失败，请稍后重试");
            }
            // 4 digits: the older code screens (code login, password reset) take exactly 4 characters
            String code = String.format("%04d", State.RANDOM.nextInt(10000));
            s.smsCodes.put(phone, code);
            return m("phone", phone, "expire", 300);
        });

        // answers UserLoginInfo: phone + code; with otherToken it binds that Alipay / WeChat account
        b.on("Auths/login", r -> {
            String phone = r.str("phone");
            checkCode(s, phone, r.str("code"));
            State.User u = s.userByPhone(phone);
            boolean isNew = u == null;
            if (isNew) {
                u = s.createUser(phone);
            }
            String otherToken = r.str("otherToken");
            if (!otherToken.isEmpty()) {
                State.OtherAccount acc = s.otherAccounts.get(otherToken);
                if (acc == null) {
                    throw new LocalBackend.ApiError(1, "授权已失效，请重新授权");
                }
                acc.userId = u.id;
            }
            return loginInfo(s, u, isNew, otherToken);
        });

        // answers UserLoginInfo: the carrier's one-key token names the phone of the SIM
        b.on("Auths/loginByToken", r -> {
            // The phone number is read from the token's own text here, whereas a carrier's one-key
            // token is opaque and is exchanged with the carrier to get the number.
            String token = r.str("onek_access_token", "token_onek", "accessToken");
            Matcher mm = MOBILE.matcher(token);
            if (token.isEmpty() || !mm.find()) {
                throw new LocalBackend.ApiError(1, "一键登录失败，请使用验证码登录");
            }
            String phone = mm.group();
            State.User u = s.userByPhone(phone);
            boolean isNew = u == null;
            if (isNew) {
                u = s.createUser(phone);
            }
            return loginInfo(s, u, isNew, "");
        });

        // answers UserLoginInfo: phone + encoded password
        b.on("Auths/passwd", r -> {
            State.User u = s.userByPhone(r.str("phone"));
            String pw = r.str("passwd", "password");
            if (u == null || u.password == null || pw.isEmpty() || !u.password.equals(pw)) {
                throw new LocalBackend.ApiError(1, "手机号或密码错误");
            }
            return loginInfo(s, u, false, "");
        });

        // answers UserLoginInfo: phone + code set a new password, then log in
        b.on("Auths/resetPwd", r -> {
            String phone = r.str("phone");
            String pw = r.str("passwd", "password");
            if (pw.isEmpty()) {
                throw new LocalBackend.ApiError(1, "请输入新密码");
            }
            checkCode(s, phone, r.str("code"));
            State.User u = s.userByPhone(phone);
            boolean isNew = u == null;
            if (isNew) {
                u = s.createUser(phone);
            }
            u.password = pw;
            return loginInfo(s, u, isNew, "");
        });

        // answers AliSignBean {authstr}: the string the Alipay SDK's auth call takes
        b.on("Alipay/loginSign", r -> m("authstr", "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + State.hex(8) + "&auth_type=AUTHACCOUNT&sign_type=RSA2"
                + "&sign=" + State.hex(16)));

        // answers UserLoginInfo: an Alipay auth code; an unbound account answers bindPhone 0 and an otherToken
        b.on("Alipay/appLogin", r -> otherLogin(s, "alipay", r.str("app_auth_code", "auth_code")));
        // answers UserLoginInfo: a WeChat auth code, as for Alipay
        b.on("Weixin/appLogin", r -> otherLogin(s, "weixin", r.str("app_auth_code", "code")));

        // answers Object: ends the session the params name (if any)
        b.on("Auths/logout", r -> {
            State.Session sess = s.sessions.get(r.str("session_id"));
            if (sess != null && sess.token.equals(r.str("token"))) {
                s.sessions.remove(sess.sessionId);
            }
            return m("logout", 1);
        });

        // answers Object: deletes the account and all its sessions
        b.on("Auths/destruct", r -> {
            State.User u = r.user();
            s.endSessions(u.id);
            s.users.remove(u.id);
            s.coupons.removeIf(c -> c.userId == u.id);
            s.otherAccounts.values().removeIf(a -> a.userId != null && a.userId == u.id);
            return m("destruct", 1);
        });

        // answers Object: trueName, gender (0/1/2), email
        b.on("User/updateInfo", r -> {
            State.User u = r.user();
            if (r.params.containsKey("email")) {
                String email = r.str("email");
                if (!email.isEmpty() && !EMAIL.matcher(email).matches()) {
                    throw new LocalBackend.ApiError(1, "邮箱格式不正确");
                }
                u.email = email;
            }
            if (r.params.containsKey("trueName")) {
                String name = r.str("trueName");
                if (name.length() > 20) {
                    throw new LocalBackend.ApiError(1, "姓名不能超过20个字");
                }
                u.trueName = name;
            }
            if (r.params.containsKey("gender")) {
                int g = r.integer(0, "gender");
                if (g < 0 || g > 2) {
                    throw new LocalBackend.ApiError(1, "性别不正确");
                }
                u.gender = g;
            }
            return m("id", u.id);
        });

        // answers Object: the push switches, returned later in User/info.pushSetting
        b.on("User/pushSetting", r -> {
            State.User u = r.user();
            u.flagApp = flag(r, "flag_app", u.flagApp);
            u.flagSms = flag(r, "flag_sms", u.flagSms);
            u.flagPromotion = flag(r, "flag_promotion", u.flagPromotion);
            u.flagCapital = flag(r, "flag_capital", u.flagCapital);
            u.flagCar = flag(r, "flag_car", u.flagCar);
            u.flagVoice = flag(r, "flag_voice", u.flagVoice);
            return m("flag_app", u.flagApp, "flag_sms", u.flagSms);
        });
    }

    private static int flag(LocalBackend.Req r, String key, int current) {
        return r.params.containsKey(key) ? (r.integer(current, key) != 0 ? 1 : 0) : current;
    }

    private static void checkCode(State s, String phone, String code) {
        if (!MOBILE.matcher(phone).matches()) {
            throw new LocalBackend.ApiError(1, "请输入正确的手机号");
        }
        String expected = s.smsCodes.get(phone);
        if (expected == null) {
            throw new LocalBackend.ApiError(1, "请先获取验证码");
        }
        if (!expected.equals(code)) {
            throw new LocalBackend.ApiError(1, "验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    private static Map<String, Object> loginInfo(State s, State.User u, boolean isNew, String otherToken) {
        State.Session sess = s.newSession(u);
        return m("id", u.id, "phone", u.phone, "token", sess.token, "session_id", sess.sessionId,
                "otherToken", otherToken, "bindPhone", 1, "couponsReceived", isNew ? 1 : 0, "isNew", isNew ? 1 : 0);
    }

    /** The auth code names the third-party account; a bound one logs in, a new one must bind a phone. */
    private static Map<String, Object> otherLogin(State s, String kind, String authCode) {
        if (authCode.isEmpty()) {
            throw new LocalBackend.ApiError(1, "授权失败");
        }
        // The auth code itself keys the account here, so sending the same code again finds the
        // same account. Alipay and WeChat auth codes are single-use and short-lived, and are
        // exchanged for the account's id.
        String key = kind + ":" + authCode;
        State.OtherAccount acc = null;
        for (State.OtherAccount a : s.otherAccounts.values()) {
            if (a.kind.equals(key)) {
                acc = a;
            }
        }
        if (acc == null) {
            acc = new State.OtherAccount();
            acc.kind = key;
            acc.token = State.hex(12);
            s.otherAccounts.put(acc.token, acc);
        }
        if (acc.userId != null && s.users.containsKey(acc.userId)) {
            return loginInfo(s, s.users.get(acc.userId), false, acc.token);
        }
        return m("id", 0, "phone", "", "token", "", "session_id", "", "otherToken", acc.token, "bindPhone", 0,
                "couponsReceived", 0, "isNew", 1);
    }

    /** verify = Base64(DES-CBC(phone + "_" + server seconds)), within a day of now (the app adds emulated elapsed time to the server time). */
    private static boolean verifyOk(String phone, String verify) {
        try {
            byte[] key = DES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(verify)), StandardCharsets.UTF_8);
            if (!plain.startsWith(phone + "_")) {
                return false;
            }
            long t = Long.parseLong(plain.substring(phone.length() + 1).trim());
            return Math.abs(t - State.now()) <= 86400;
        } catch (Exception e) {
            return false;
        }
    }
}
