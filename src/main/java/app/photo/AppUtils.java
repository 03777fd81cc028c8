/*
 * Static helpers for the app: a reflective comparison of two classes' fields, regex checks on
 * text, emails, phone and ID numbers, login and membership gates read from the "uid", "exptime"
 * and "level" preferences, dimmed popup display, and splitting a region string into 省/市/区 parts.
 * The methods keep no state of their own. The login and membership checks read PrefsHelper on
 * every call, and the check* variants also navigate through ActivityUtils when the check fails.
 */
package app.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import app.AppRes;
import lib.frame.app.core.navigation.ActivityUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App工具类
 */
public class AppUtils {
    /**
     * Builds a name-to-string map per class from declared fields only, so inherited ones are left
     * out. It then checks that every name from c1 maps to the same string in c2. Names present
     * only in c2 are never looked at, so the result depends on argument order. A static field that
     * can't be read is printed and left out of the map.
     */
    public static boolean haveSameFields(Class c1, Class c2) {
        Field[] fileFields = c1.getDeclaredFields();
        Field[] userFields = c2.getDeclaredFields();
        Map<String, String> fileMap = new HashMap<>();
        Map<String, String> userMap = new HashMap<>();
        for (Field field : fileFields) {
            String fieldName = field.getName();
            try {
                Object fieldValue = Modifier.isStatic(field.getModifiers()) ? field.get(null) : field.getType();
                // Values are compared as strings, so a null value is stored as "null" and two
                // nulls compare equal. An instance field has no value without an object, so its
                // type stands for it.
                fileMap.put("" + fieldName, "" + fieldValue);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        for (Field field : userFields) {
            String fieldName = field.getName();
            try {
                Object fieldValue = Modifier.isStatic(field.getModifiers()) ? field.get(null) : field.getType();
                userMap.put("" + fieldName, "" + fieldValue);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Example: c1 has static String A = "x" and int b, and c2 has the same plus a static C.
        // Both maps hold "x" for A and "int" for b, so they match, the extra C is ignored, and the
        // result is true.
        for (Object key : fileMap.keySet()) {
            String k = (String) key;
            String fileVal = fileMap.get(k);
            String userVal = userMap.get(k);
            if (!fileVal.equals(userVal)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取首个英文字符
     */
    public static String getFirstLetter(String content) {
        // Null and blank input both map to "#". Example: " apple" is trimmed, its first char 'a'
        // matches the Latin-letter pattern, and "A" is returned; "中国" and "9x" give "#".
        if (content == null) return "#";
        if (content.trim().length() == 0) return "#";
        String strChar = content.trim().substring(0, 1);
        char cChar = strChar.charAt(0);
        if (Pattern.compile("^[A-Za-z]+$").matcher(cChar + "").matches()) {
            // 英文
            return (cChar + "").toUpperCase();
        } else {
            // 中文/数字
            return "#";
        }
    }

    /**
     * 判断是否是汉字
     */
    public static boolean isChinese(String value) {
        // Every char must fall in U+4E00–U+9FA5 and at least one is needed, so "" and "中a" are
        // false. A null value throws from matcher().
        String regex = "^[\\u4e00-\\u9fa5]+$";
        return Pattern.compile(regex).matcher(value).matches();
    }

    /**
     * 判断邮箱是否合法
     */
    public static boolean isEmail(String email) {
        if (isEmpty(email)) return false;
        Pattern p;
        Matcher m;
        String regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        p = Pattern.compile(regex);
        m = p.matcher(email);
        return m.matches();
    }

    /**
     * Only null and objects equal to "" count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(Object obj) {
        return (obj == null || obj.equals(""));
    }

    /**
     * 验证身份证号码
     */
    public static boolean isIdCard(String value) {
        // Only 15 or 18 characters can pass, and a null value throws. The month digits must be
        // 00–12 and the day 00–31; no checksum is computed. In the 18-character form the last
        // character is a digit or an uppercase letter, so a lowercase "x" fails.
        if (value.length() == 15) {
            String regex = "[1-9]\\d{7}((0\\d)|(1[0-2]))([0|1|2]\\d|3[0-1])\\d{3}";
            return value.matches(regex);
        } else if (value.length() == 18) {
            String regex = "[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|(\\d{3}[A-Z]))";
            return value.matches(regex);
        }
        return false;
    }

    public static boolean isLoggedIn() {
        // Logged in means the stored "uid" is non-empty; the value itself is not checked.
        return !TextUtils.isEmpty(PrefsHelper.getInstance().get("uid", ""));
    }

    public static boolean checkLogin(Context context) {
        if (TextUtils.isEmpty(PrefsHelper.getInstance().get("uid", ""))) {
            // Opens the login screen before returning false, so callers only need to stop their
            // own action.
            ActivityUtils.goToLogin(context);
            return false;
        } else {
            return true;
        }
    }

    public static boolean isMember() {
        // "exptime" is read as epoch seconds and compared with the current time in seconds. Any
        // level other than "0" counts as a member whatever the expiry. Example: level "0", exptime
        // "100", now 200 s gives false. With no exptime stored, the default -1 is always past. A
        // non-numeric exptime throws NumberFormatException.
        long mem_time = -1;
        if (!TextUtils.isEmpty(PrefsHelper.getInstance().get("exptime", "-1")))
            mem_time = Long.parseLong(PrefsHelper.getInstance().get("exptime", "-1"));
        String mem_level = "0";
        if (!TextUtils.isEmpty(PrefsHelper.getInstance().get("level", "0")))
            mem_level = PrefsHelper.getInstance().get("level", "0");
        if (mem_level.equals("0")) {
            if (System.currentTimeMillis() / 1000 > mem_time) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same rule as isMember, but login is required first, and an expired membership opens the
     * membership screen before returning false.
     */
    public static boolean checkMembership(Context context) {
        if (checkLogin(context)) {
            long mem_time = -1;
            if (!TextUtils.isEmpty(PrefsHelper.getInstance().get("exptime", "-1")))
                mem_time = Long.parseLong(PrefsHelper.getInstance().get("exptime", "-1"));
            String mem_level = "0";
            if (!TextUtils.isEmpty(PrefsHelper.getInstance().get("level", "0")))
                mem_level = PrefsHelper.getInstance().get("level", "0");
            if (mem_level.equals("0")) {
                if (System.currentTimeMillis() / 1000 > mem_time) {
                    ActivityUtils.startMembership(context);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断手机号码是否合法
     */
    public static boolean isMobile(String phone) {
        if (isEmpty(phone)) return false;
        // Exactly eleven digits starting with 1, with no spaces or + prefix. Example:
        // "12345678901" matches, but "+8612345678901" does not.
        Pattern pattern = Pattern.compile("^(1[0-9][0-9])\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 判断电话号码是否合法
     */
    public static boolean isTelephone(String phone) {
        if (isEmpty(phone)) return false;
        // A 3-digit area code followed by 8 digits, or a 4-digit code followed by 7, with an
        // optional hyphen between them.
        Pattern pattern = Pattern.compile("^([0-9]{3}-?[0-9]{8})|([0-9]{4}-?[0-9]{7})$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 显示popup
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public static void showPopup(Context context, PopupWindow popupWindow) {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // The context must be an Activity, or the cast throws. The window is dimmed to half alpha
        // here, and the listener set below puts it back to 1 on dismiss. This method doesn't show
        // the popup. A dismiss listener the caller sets afterwards replaces the one that restores
        // the alpha.
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, AppRes.ColorRes.popup_background));
        // An outside touch dismisses the popup, which fires the listener that undims the window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1F;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示popup (不可取消)
     */
    public static void showPopupNotCancelable(Context context, PopupWindow popupWindow) {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Dims the window like showPopup, but outside touches don't dismiss the popup and no
        // background is set.
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1F;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 分割地区
     */
    public static String splitRegion(String region) {
        // 省 市 区
        String result = "";
        // Splits once at 省, then at 市, then at 区 or else 县, adding a space after each marker.
        // Example: "广东省深圳市南山区科技园" gives "广东省 深圳市 南山区 科技园". The -1 limit keeps a trailing empty
        // piece, so "广东省深圳市南山区" gives "广东省 深圳市 南山区 ". A marker that is missing or appears twice
        // stops the split there. The result is "" for 省, "X省 " for 市, and "X省 Y市 " with the rest
        // dropped when neither 区 nor 县 splits in two.
        if (region.contains("省")) {
            String[] split = region.split("省", -1);
            if (split.length == 2) {
                result = split[0] + "省 ";
                String[] split1 = split[1].split("市", -1);
                if (split1.length == 2) {
                    result += split1[0] + "市 ";
                    String[] split2 = split1[1].split("区", -1);
                    if (split2.length == 2) {
                        result += split2[0] + "区 ";
                        result += split2[1];
                    } else {
                        String[] split3 = split1[1].split("县", -1);
                        if (split3.length == 2) {
                            result += split3[0] + "县 ";
                            result += split3[1];
                        }
                    }
                }
            }
        }
        return result;
    }
}
