/*
 * A singleton around pinyin4j with a tone-less output format. getPinyin maps each character to its
 * first pinyin reading and keeps any character pinyin4j has no reading for as it is.
 */
package com.telrera.anywhere.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Romanises Chinese text so that labels sort and index by letter. */
public final class PinyinHelper {

    /**
     * Created eagerly. The format is set once in the constructor and never changed, and every call
     * shares it.
     */
    private static final PinyinHelper INSTANCE = new PinyinHelper();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public String getPinyin(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // If the format combination is rejected, readings stays null and the character is
                // kept unchanged.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // For characters with several readings the first one wins. For example, "北京A" gives
            // "beijingA", with the Latin letter passed through.
            out.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return out.toString();
    }
}
