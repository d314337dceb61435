package com.zentenex.voicechanger;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Chinese characters into upper-case pinyin, so names can be searched by their spelling.
 */
public final class TextConverter {

    /**
     * Each Chinese character becomes one part, its pinyin; each run of other characters is kept
     * as one part. The parts are joined with the separator.
     */
    public static String convert(String text, ConvertMode mode, String separator) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(mode.toneType);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        List<String> parts = new ArrayList<>();
        StringBuilder other = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (pinyin == null || pinyin.length == 0) {
                other.append(c);
                continue;
            }
            if (other.length() > 0) {
                parts.add(other.toString());
                other.setLength(0);
            }
            parts.add(pinyin[0]);
        }
        if (other.length() > 0) {
            parts.add(other.toString());
        }
        return String.join(separator, parts);
    }
}
