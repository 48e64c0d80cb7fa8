/*
 * Static helpers with no shared state: input checks, number, money, distance and duration
 * formatting, SimpleDateFormat-based date parsing and printing, HTML stripping, DES encryption to
 * upper-case hex, code-to-label lookups, coloured text spans, a daily time-window check and
 * app-link parsing into JSON. The date helpers chain: parseDate feeds parseTimeMillis, which
 * daysBetween and isInTimeRange build on. Many helpers catch their own exceptions and return a
 * fallback ("", 0, null or the input itself) rather than throwing, so a caller cannot always tell
 * failure from real output.
 */
package com.melveren.yongche.tools;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static final String DES_TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * 判断电话号码是否合法
     * 这里只验证长度,不验证正则
     */
    public static boolean isPhoneValid(String phone) {
        // Any string of 11 or more characters passes, letters included.
        return !TextUtils.isEmpty(phone) && phone.length() >= 11;
    }

    /**
     * 货币格式化保留小数点后两位
     */
    public static String formatMoney(double money) {
        // The pattern has no grouping, keeps at least one integer digit and exactly two decimals,
        // so 1234.5 becomes "1234.50"; DecimalFormat rounds half-even by default.
        return money != 0 ? new DecimalFormat("########0.00").format(money) : "0.00";
    }

    /**
     * 正则过滤特殊字符
     *
     * @throws PatternSyntaxException
     */
    public static String removeSpecialChars(String str)
            throws PatternSyntaxException {
        // Keeps only ASCII letters, digits and CJK ideographs in the U+4E00 to U+9FA5 range;
        // everything else, spaces included, is removed.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        String found = Pattern.compile(regEx).matcher(str).replaceAll("")
                .trim();
        return found;
    }

    public static String formatNumber(double number) {
        if (number == 0) {
            return "0";
        }
        DecimalFormat format;
        // The quotient is exactly 1 only when the value has no fraction part: 5.0 / 5 prints "5",
        // while 5.5 / 5 = 1.1 prints "5.50". For values between -1 and 1 the int cast gives 0, so
        // 0.5 prints "0.50".
        if (number / (int) number == 1) {
            format = new DecimalFormat("########");
        } else {
            format = new DecimalFormat("########0.00");
        }
        return format.format(number);
    }

    /**
     * 身份证简单验证
     */
    public static boolean isIdCardLength(String idCard) {
        // Accepts lengths 16 to 19 that do not start with '0'; the characters themselves are not
        // checked.
        return idCard != null && !idCard.startsWith("0") && idCard.length() > 15 && idCard.length() < 20;
    }

    /**
     * 是否满足长度要求
     */
    public static boolean hasMinLength(String str, int minStrlen) {
        return str != null && str.length() >= minStrlen;
    }

    /**
     * 检查密码框是6位数字
     */
    public static boolean isSixDigitCode(EditText et_password) {
        String pwd = et_password.getText().toString();
        return pwd.length() == 6 && isDigitsOnly(pwd);
    }

    /**
     * 验证qq号码
     */
    public static boolean isQqNumber(String qq) {
        // Five to fifteen digits with no leading zero; a null argument throws
        // NullPointerException.
        return qq.matches("[1-9][0-9]{4,14}");
    }

    /**
     * 检查字符串是数字
     */
    public static boolean isDigitsOnly(String password) {
        // The star also matches the empty string, so "" counts as digits only and passes.
        Pattern pattern = Pattern.compile("[0-9]*");
        boolean isNum = pattern.matcher(password).matches();
        return isNum;
    }

    /**
     * 格式化字符串保留两位小数
     */
    public static String formatTwoDecimals(float number) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * 格式化字符串
     *
     * @param threshold 分割点,单位米
     */
    public static String formatDistance(float distance, float threshold) {
        DecimalFormat df;
        // Below the threshold the value stays in metres with no decimals; at or above it, the
        // value is divided by 1000 and shown with two decimals. With a threshold of 1000, 850
        // gives "850" and 1530 gives "1.53".
        if (distance < threshold) {
            df = new DecimalFormat("0");
        } else {
            df = new DecimalFormat("0.00");
            distance = distance / 1000;
        }
        return df.format(distance);
    }

    /**
     * 格式化价格字符串
     */
    public static String formatPrice(float price) {
        DecimalFormat df;
        // Prices above 100 drop their decimals, so 123.4 gives "123", while exactly 100 gives
        // "100.00".
        if (price > 100) {
            df = new DecimalFormat("0");
        } else {
            df = new DecimalFormat("0.00");
        }
        return df.format(price);
    }

    /**
     * 格式化浮点型字符串去掉小数点后面部分
     */
    public static String formatWhole(Double price) {
        DecimalFormat df = new DecimalFormat("0");
        return df.format(price);
    }

    /**
     * 格式化Double类型数据
     *
     * @param format(0 去除全部小数点
     *               0.00 保留两位一小数点
     */
    public static String formatWithPattern(Double price, String format) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(price);
    }

    /**
     * 格式化价格字符串
     */
    public static String formatPriceString(String string) {
        // parseDouble is not guarded: non-numeric text throws NumberFormatException and null
        // throws NullPointerException.
        Double data = Double.parseDouble(string);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(data);
    }

    /**
     * 格式化价格字符串保留两位小数
     */
    public static String formatAmountString(String string) {
        Double data = Double.parseDouble(string);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(data);
    }

    /**
     * 格式化时间戳
     */
    public static String formatTimestamp(boolean second, long dateTime, String dbDateTimeFormat) {
        String dbDate;
        // When second is true, dateTime is read as Unix seconds and scaled to milliseconds before
        // formatting.
        long milliseconds = second ? 1000L * dateTime : dateTime;
        if (TextUtils.isEmpty(dbDateTimeFormat)) {
            dbDateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dbDateTimeFormat);
        dbDate = sdf.format(new Date(milliseconds));
        return dbDate;
    }

    /**
     * 提取时间字符串中的日期部分
     */
    public static String toDateOnly(String dateStr) {
        String result;
        try {
            // Input without a time part, or any other parse failure, returns "" instead of
            // throwing.
            Date e = parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");
            result = (new SimpleDateFormat("yyyy-MM-dd")).format(e);
        } catch (Exception ignored) {
            result = "";
        }
        return result;
    }


    /**
     * 将日期字符串转换为Date对象
     *
     * @param date       需要转换的日期字符串,不能为空
     * @param dateFormat 日期字符串解析的Format规则,不能为空
     * @return Date
     * @throws ParseException
     */
    public static Date parseDate(final String date, final String dateFormat) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.parse(date);
    }

    /**
     * @throws ParseException
     */
    public static long parseTimeMillis(final String dateTime, final String dateFormat) throws ParseException {
        Date d = parseDate(dateTime, dateFormat);
        return d == null ? 0 : toMillis(d);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 相差天数
     */

    public static int daysBetween(String fDate, String fSourceFormat, String oDate, String oSourceFormat) {
        int days = 0;
        try {
            long st = parseTimeMillis(fDate, fSourceFormat);
            long en = parseTimeMillis(oDate, oSourceFormat);
            // Integer division truncates toward zero, so 36 hours apart gives 1 and -36 hours
            // gives -1; a parse failure leaves 0, which looks the same as "same day".
            days = (int) ((en - st) / 1000 / 60 / 60 / 24);
        } catch (Exception ignore) {
        }
        return days;
    }

    public static String formatMillis(long millis, String format) {
        // Zero prints a single space rather than the epoch date.
        return millis == 0 ? " " : new SimpleDateFormat(format).format(new Date(millis));
    }

    public static String formatDurationZh(long minutes) {
        // Input is in minutes: minutes/24/60 gives days, minutes/60%24 the leftover hours and
        // minutes%60 the leftover minutes. Zero days or hours are left out but minutes always
        // print, so 1505 gives "1天1小时5分钟".
        return ((((minutes / 24) / 60) == 0) ? "" : (minutes / 24) / 60 + "天") +
                ((((minutes / 60) % 24) == 0) ? "" : minutes / 60 % 24 + "小时") +
                (minutes % 60) + "分钟";
    }

    public static String formatDurationEn(long minutes) {
        // Same split as formatDurationZh with single-letter English units; 125 gives "2h5m".
        return ((((minutes / 24) / 60) == 0) ? "" : (minutes / 24) / 60 + "d") +
                ((((minutes / 60) % 24) == 0) ? "" : minutes / 60 % 24 + "h") +
                (minutes % 60) + "m";
    }

    /**
     * 去除HTML标记，多余的字符串截掉
     *
     * @param html 待处理的字符串
     * @return String 处理后的字符串
     */
    public static String stripHtmlTruncate(String html) {
        if (html == null || html.trim().equals("")) {
            return "";
        }
        int length = html.length();
        String regEx = "<[^>]*>"; // 定义HTML标签的正则表达式
        // The patterns run in order, each on the previous output. The tag pattern deletes
        // everything from '<' to the next '>', then the character class deletes leftover
        // parentheses, slashes and angle brackets. The empty patterns match only empty strings, so
        // they change nothing.
        Object[] str = {"//&[a-zA-Z]{1,10};", regEx, "[(/>)<]", "", ""};

        for (int i = 0; i < str.length; i++) {
            String reg = (String) str[i];
            Pattern p = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(html);
            html = m.replaceAll(""); // 过滤html标签
            // 过滤一个标签，再次赋值进行下一个替换
        }
        char[] cnstr = String.valueOf("").toCharArray();

        for (int i = 0; i < cnstr.length; i++) {
            if (isChineseChar(cnstr[i])) {
                String.valueOf("").substring(i);
                break;
            }
        }

        if (html.length() > length) {
            html = html.substring(0, length);
            return html;
        } else {
            return html;
        }
    }

    /**
     * 根据Unicode编码判断中文汉字和符号
     */
    public static boolean isChineseChar(char c) {
        return String.valueOf(c).matches("[\u4E00-\u9FA5]");
    }

    /**
     * 基本功能：替换标记以正常显示
     * <p/>
     * 输入参数：String input ,需要正常显示的字符串
     * <p/>
     * 返回值：String,转换后的字符串
     */
    public static String stripScriptAndStyle(String source) {
        String result;
        try {
            // Script blocks, then style blocks, are removed together with their contents before
            // generic tags are stripped, so inline code does not end up in the text; the lazy
            // quantifiers stop at the first closing tag.
            Pattern p_script = Pattern.compile(
                    "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>", Pattern.CASE_INSENSITIVE
            );
            Matcher m_script = p_script.matcher(source);
            result = m_script.replaceAll("");
            Pattern p_style = Pattern.compile(
                    "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>", Pattern.CASE_INSENSITIVE
            );
            Matcher m_style = p_style.matcher(result);
            result = m_style.replaceAll("");
            Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(result);
            result = m_html.replaceAll("");
            m_html = p_html.matcher(result);
            // Removes &nbsp; entities and then every ordinary space, so words run together; any
            // exception above makes the result "".
            result = result.replaceAll("&nbsp;", "");
            result = result.replaceAll(" ", "");
        } catch (Exception ex) {
            result = "";
        }
        return result;
    }

    public static String encryptDes(String key, String source) {
        String ret;
        if (source == null) {
            ret = null;
        } else {
            try {
                // DESKeySpec uses only the first eight bytes of the key's default-charset encoding
                // and throws for a shorter key; any exception here returns source unchanged.
                DESKeySpec e = new DESKeySpec(key.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey securekey = keyFactory.generateSecret(e);
                Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
                // The IV comes from a fixed literal, so the same key and source always produce the
                // same hex output.
                cipher.init(Cipher.ENCRYPT_MODE, securekey, new IvParameterSpec("12345678".getBytes()));
                byte[] source_bytes = cipher.doFinal(source.getBytes());
                ret = bytesToHex(source_bytes);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                ret = source;
            }
        }
        return ret;
    }


    public static String formatMinutes(int minutes) {
        // int variant of formatDurationZh; 60 gives "1小时0分钟".
        return ((((minutes / 24) / 60) == 0) ? "" : (minutes / 24) / 60 + "天") +
                ((((minutes / 60) % 24) == 0) ? "" : minutes / 60 % 24 + "小时") +
                (minutes % 60) + "分钟";
    }


    private static String bytesToHex(byte[] bs) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (true) {
            if (bs != null && i < bs.length) {
                // Masking with 255 turns the signed byte into 0 to 255, so -1 becomes "ff". A
                // single hex digit gets a leading zero, so every byte takes two characters before
                // the final upper-casing.
                String hex = Integer.toHexString(bs[i] & 255);
                if (hex.length() == 1) {
                    sb.append('0');
                }

                sb.append(hex);

                ++i;
            } else {
                return sb.toString().toUpperCase();
            }
        }
    }

    public static String payTypeName(int payType) {
        // Codes outside 1 to 9 return null, whereas satisfactionName returns "" for unknown codes.
        String name = null;
        switch (payType) {
            case 1:
                name = "微信公众号支付";
                break;
            case 2:
                name = "支付宝";
                break;
            case 3:
                name = "银联";
                break;
            case 4:
                name = "现金";
                break;
            case 5:
                name = "钱包";
                break;
            case 6:
                name = "微信支付";
                break;
            case 7:
                name = "活动";
                break;
            case 8:
                name = "充值卡";
                break;
            case 9:
                name = "银行转帐";
                break;
        }
        return name;
    }

    public static String satisfactionName(int type) {
        String name = "";
        switch (type) {
            case 1:
                name = "非常差";
                break;
            case 2:
                name = "比较差";
                break;
            case 3:
                name = "一般";
                break;
            case 4:
                name = "比较满意";
                break;
            case 5:
                name = "非常满意";
                break;
        }
        return name;
    }

    /**
     * @param startPosition 起点
     * @param subText       截取的字符串
     * @param mainText      主字符串
     */
    public static SpannableStringBuilder highlightText(int startPosition, String subText, String mainText) {
        return highlightTextSized(startPosition, subText, mainText, 0);
    }

    public static SpannableStringBuilder highlightTextSized(int startPosition, String subText, String mainText, int fontSize) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mainText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // The span covers startPosition up to startPosition + subText.length(), exclusive. subText
        // is used only for its length, and a range outside mainText throws.
        spannableString.setSpan(span, startPosition, startPosition + subText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A fontSize of 0 keeps the default size; AbsoluteSizeSpan with an int argument takes
        // pixels.
        if (fontSize != 0) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fontSize);
            spannableString.setSpan(absoluteSizeSpan, startPosition, startPosition + subText.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableStringBuilder highlightTextColorSized(int startPosition, String subText, String mainText, int fontSize, int foregroundColor) {
        SpannableStringBuilder spannableString = null;
        // Exceptions are caught here: a bad range returns the plain text without spans, and a
        // failure while building the text returns null.
        try {
            spannableString = new SpannableStringBuilder(mainText);
            ForegroundColorSpan span = new ForegroundColorSpan(foregroundColor);
            spannableString.setSpan(span, startPosition, startPosition + subText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (fontSize != 0) {
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fontSize);
                spannableString.setSpan(absoluteSizeSpan, startPosition, startPosition + subText.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return spannableString;
    }

    /**
     * 检测当前时间是否在一个时间区间内
     *
     * @param time 时间值 09:00-21:00
     * @return boolean
     */
    public static boolean isInTimeRange(String time) {
        boolean isIn = true;

        if (TextUtils.isEmpty(time)) {
            isIn = false;
        } else {
            // Expects "HH:mm-HH:mm". Both bounds are placed on today's date, so the window must
            // start and end on the same day. Both ends are inclusive.
            String[] hmhm = time.split("-");

            Date now = new Date();
            long nowMills = now.getTime();
            String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(now);

            hmhm[0] = nowDate + " " + hmhm[0];
            hmhm[1] = nowDate + " " + hmhm[1];

            try {
                long begin = parseTimeMillis(hmhm[0], "yyyy-MM-dd HH:mm");
                long end = parseTimeMillis(hmhm[1], "yyyy-MM-dd HH:mm");
                if (nowMills < begin || nowMills > end) {
                    isIn = false;
                }
            } catch (ParseException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                isIn = false;
            }

        }
        return isIn;
    }

    public static double roundOneDecimal(double temp) {
        // new BigDecimal(double) keeps the exact binary value, and HALF_UP rounds that value. So
        // 2.25, which is exact, gives 2.3, while 0.15, stored slightly below, gives 0.1.
        BigDecimal b = new BigDecimal(temp);
        temp = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return temp;
    }

    /**
     * 获取uri中某个字段的值
     *
     * @param uri       传入的完整的uri，先截取“?”之后的部分，再遍历用&分割的字符串数组。
     * @param queryName 需要获取的key值
     * @return 该key对应的value
     */
    private static String getQueryParam(String uri, String queryName) {
        // Without a '?', indexOf gives -1 and the whole string is scanned. The first matching
        // key=value pair wins, an absent key gives "", and values are not URL-decoded.
        int startIndex = uri.indexOf("?");
        String substring = uri.substring(startIndex + 1);
        String[] s = substring.split("&");
        String res = "";
        for (String razz : s) {
            if (razz.startsWith(queryName + "=")) {
                res = razz.substring(queryName.length() + 1);
                break;
            }
        }
        return res;
    }

    public static JSONObject parseAppLink(String appLink) {
        JSONObject result = new JSONObject();
        try {
            String prefix = "http://www.carshare.example/download/app.html?";
            // Links with the known download prefix carry y and t as query parameters. Any other
            // link drops a fixed scheme prefix, puts a fixed tag before the part ahead of the
            // first dot to form y, and sets t to the number 2. In the first branch t is a string,
            // in this one an int.
            if (appLink.startsWith(prefix)) {
                result.put("y", getQueryParam(appLink, "y"));
                result.put("t", getQueryParam(appLink, "t"));
            } else {
                String y = "000#" + appLink.substring("hlht://".length()).split("\\.")[0];
                result.put("y", y);
                result.put("t", 2);
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

}
