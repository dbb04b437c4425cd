/*
 * Converts Chinese text to toneless lowercase pinyin through pinyin4j, one char at a time, using
 * one shared instance and one output format. getSelling appends the first reading of each
 * character and copies any char that gets no reading, so mixed input such as "北京2" becomes
 * "beijing2".
 */
package com.dorroro.ui.activity.Login;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转换成拼音的类 (交给pinyin4j转换)
 */
public class CharacterParser {
    /**
     * Created eagerly when the class loads, so the format below is built only once and every
     * caller shares it.
     */
    private static CharacterParser characterParser = new CharacterParser();
    private HanyuPinyinOutputFormat format;

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private CharacterParser() {
        //小写, 不带声调, ü写成v
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 把一段文字转成拼音, 例如 "北京" -> "beijing", 不是汉字的字符原样保留
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Reset for each char so that a failed or empty conversion falls back to appending the
            // char itself.
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On a bad format combination the trace is printed and the loop goes on, and the
                // char is copied unchanged.
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);//多音字取第一个读音
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
