package com.zentenex.voicechanger;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * How TextConverter writes pinyin: DEFAULT leaves the tones out.
 */
public enum ConvertMode {
    DEFAULT(HanyuPinyinToneType.WITHOUT_TONE);

    public final HanyuPinyinToneType toneType;

    ConvertMode(HanyuPinyinToneType toneType) {
        this.toneType = toneType;
    }
}
