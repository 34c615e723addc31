/*
 * Named numerals: the ints -1 through 8, plus 11 and a SIZE of 20, then the strings 0 through 8
 * and the string true.
 */
package com.zalvivan.safetrain.constant;

/**
 * @类说明: {用于定义数字类}
 */
public class NumberConstant {

    /**
     * MIN_ZERO holds -1, not 0, even though it shares a word with ZERO.
     */
    public static final int MIN_ZERO = -1;

    public static final int ZERO = 0;

    public static final int ONE = 1;

    public static final int TWO = 2;

    public static final int THREE = 3;

    public static final int FOUR = 4;

    public static final int FIVE = 5;

    public static final int SIX = 6;

    public static final int SEVEN = 7;

    public static final int EIGTH = 8;

    public static final int ELEVEN = 11;

    public static final int SIZE = 20;

    /**
     * The string forms are separate constants: STRING_ONE is the text 1, so comparing it with ONE
     * needs a conversion first.
     */
    public static final String STRING_ZERO = "0";

    public static final String STRING_ONE = "1";

    public static final String STRING_TWO = "2";

    public static final String STRING_THREE = "3";

    public static final String STRING_FOUR = "4";

    public static final String STRING_FIVE = "5";

    public static final String STRING_SIX = "6";

    public static final String STRING_SEVEN = "7";

    public static final String STRING_EIGHT = "8";

    public static final String TRUE = "true";
}
