/*
 * Converts text to pinyin one character at a time with pinyin4j, using a lowercase, toneless
 * output format built fresh on each call. getPingYin appends the first full reading of each
 * character, and getFirstSpell appends only its first letter. Both trim the input, return "" for
 * null, and keep any character that has no reading as it is.
 */
package com.zalvivan.safetrain.ui.mail.common;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调）；非汉字原样保留
 */
public class PinyinUtils {

    private PinyinUtils() {
    }

    private static HanyuPinyinOutputFormat format() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        return format;
    }

    /**
     * 全拼，如 "张三" → "zhangsan"（多音字取第一个读音）
     */
    public static String getPingYin(String inputString) {
        StringBuilder output = new StringBuilder();
        if (inputString == null) {
            return output.toString();
        }
        HanyuPinyinOutputFormat format = format();
        // trim removes only outer whitespace; inner spaces pass through unchanged, so "李 A" gives
        // "li A".
        for (char c : inputString.trim().toCharArray()) {
            String[] pinyin = toPinyin(c, format);
            output.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return output.toString();
    }

    /**
     * 首字母，如 "张三" → "zs"
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder output = new StringBuilder();
        if (chinese == null) {
            return output.toString();
        }
        HanyuPinyinOutputFormat format = format();
        for (char c : chinese.trim().toCharArray()) {
            String[] pinyin = toPinyin(c, format);
            // The empty check guards charAt(0); for example "李A" gives "lA".
            if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
                output.append(pinyin[0].charAt(0));
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }

    private static String[] toPinyin(char c, HanyuPinyinOutputFormat format) {
        // Characters below 0x80 skip the library call entirely, so letters, digits and punctuation
        // come back unchanged without a lookup.
        if (c < 0x80) {
            return null;
        }
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
