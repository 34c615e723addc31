/*
 * Orders UserMail entries by their getLetters() string, putting "@" before everything and "#"
 * after everything, and comparing all other strings lexicographically.
 */
package com.zalvivan.safetrain.ui.mail.common;

import com.zalvivan.safetrain.ui.mail.bean.UserMail;

import java.util.Comparator;

/**
 * 用于对拼音的排序
 */
public class PinyinComparator implements Comparator<UserMail> {
    @Override
    public int compare(UserMail o1, UserMail o2) {

        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            // Reached when o1 is "@" or o2 is "#"; e.g. "@" against "B" gives -1, so "@" sorts
            // first and "#" sorts last.
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
