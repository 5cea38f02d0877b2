/*
 * Pads text with spaces so it fills one receipt line, with the line's column count set by the
 * paper width: 58 gives 32 columns, 76 gives 44 and 80 gives 46. Each layout method measures its
 * text by calling isHanzi on each character, counting a CJK ideograph as two columns and anything
 * else as one. It then builds the padding one space at a time. When the text is wider than the
 * line, the pad count is zero or negative, so the loops never run and the pieces are joined
 * without spaces.
 */
package com.galrolin.merchantForAndroid.commons;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Wraper {
    /***
     * 打印分割线
     * @param paperType 纸宽度类型-58mm，76mm,80mm
     */
    public static String wrapLine(int paperType) {
        // Widths 58, 76 and 80 yield 32, 44 and 46 dashes; any other value returns the empty
        // string.
        String line = "";
        if (paperType == 58) {
            for (int i = 0; i < 32; i++) {
                line += "-";
            }
        } else if (paperType == 76) {
            for (int i = 0; i < 42+2; i++) {
                line += "-";
            }
        } else if (paperType == 80) {
            for (int i = 0; i < 46; i++) {
                line += "-";
            }
        }
        return line;
    }
    public static String wrapTitle(String title, int paperType) {
        int titleWidth = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(title);
        // For example, "订单A" measures 2+2+1 = 5 columns.
        for (int i = 0; i < sb.length(); i++) {
            if (isHanzi(sb.charAt(i) + "")) {
                titleWidth += 2;
            } else {
                titleWidth += 1;
            }
        }
        int length = 0;
        String space = "";
        if (paperType == 58) {
            // Half the leftover goes on each side, rounded down. "订单" (width 4) on 58 gets 14
            // spaces each side and fills all 32 columns; an odd leftover leaves the line one
            // column short.
            length = (32 - titleWidth)/2;
            for (int i = 0; i < length; i++) {
                space += " ";
            }
            title = space + title +space;
        } else if (paperType == 76) {
            length = (42+2 - titleWidth)/2;
            for (int i = 0; i < length; i++) {
                space += " ";
            }
            title = space + title + space;
        } else if (paperType == 80) {
            length = (46 - titleWidth)/2;
            for (int i = 0; i < length; i++) {
                space += " ";
            }
            title = space + title + space;
        }
        return title;
    }
    /***
     * 判断是否是汉字
     */
    public static boolean isHanzi(String result) {
        boolean res = false;
        // The class covers U+4E00 to U+9FA5, and matches() must consume the whole input, so only a
        // one-character string can return true.
        String str = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(str);
        Matcher matcher = p.matcher(result);
        if (matcher.matches()) {
            res = true;
        }
        return res;
    }
    /**
     * 通过paperType把str包装成固定的宽度
     */
    public static String wrapMsg(String keyTitle, String result, int paperType) {
        int resLength = 0;
        // Returned unpadded when paperType is not 58, 76 or 80.
        String msg = keyTitle + result;
        StringBuilder sb = new StringBuilder();
        sb.append(result);
        for (int i = 0; i < sb.length(); i++) {
            if (isHanzi(sb.charAt(i) + "")) {
                resLength += 2;
            } else {
                resLength += 1;
            }
        }
        int length = 0;
        /**
         *  keyTitle 按汉字计算 所以每个字符占2个宽度
         */
        length = keyTitle.length() * 2 + resLength;
        if (paperType == 58) {
            String space = "";
            for (int i = 0; i < 32 - length; i++) {
                space += " ";
            }
            msg = keyTitle + space +result;
        } else if (paperType == 76) {
            String space = "";
            for (int i = 0; i < 42+2 - length; i++) {
                space += " ";
            }
            msg = keyTitle +space + result;
        } else if (paperType == 80) {
            String space = "";
            for (int i = 0; i < 46 - length; i++) {
                space += " ";
            }
            msg = keyTitle + space + result;
        }
        return msg;
    }
    /**
     * 单行三列的长度居中显示
     */
    public static String wrapOrderMsg(String orderName,String orderNumber,String orderPrice, int paperType) {
        int resLength = 0;
        String msg = orderName + orderNumber + orderPrice;
        StringBuilder sb = new StringBuilder();
        sb.append(orderNumber + orderPrice);
        for (int i = 0; i < sb.length(); i++) {
            if (isHanzi(sb.charAt(i) + "")) {
                resLength += 2;
            } else {
                resLength += 1;
            }
        }
        int length = 0;
        /**
         *  orderName 按汉字计算 所以每个字符占2个宽度
         */
        length = orderName.length() * 2 + resLength;
        if (paperType == 58) {
            String space = "";
            for (int i = 0; i < (32 - length)/2; i++) {
                space += " ";
            }
            msg = orderName + space +orderNumber + space + orderPrice;
        } else if (paperType == 76) {
            String space = "";
            for (int i = 0; i < (42+2 - length)/2; i++) {
                space += " ";
            }
            msg = orderName +space + orderNumber + space + orderPrice;
        } else if (paperType == 80) {
            String space = "";
            for (int i = 0; i < (46 - length)/2; i++) {
                space += " ";
            }
            msg = orderName + space + orderNumber + space + orderPrice;
        }
        return msg;
    }
}
