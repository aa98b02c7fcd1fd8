/*
 * Two lookup tables of Android resource ids for clothing choices: one holds a drawable id for each
 * entry and the other holds a color id for each entry.
 */
package com.ralvador.sport.match;

public class ClothesResources {

    /**
     * Both arrays hold ten entries listed in the same name order, so edit them together to keep
     * each index pointing at matching entries.
     */
    public static final int[] clothesDrawables = {
            R.drawable.match_clothes_white, R.drawable.match_clothes_red,
            R.drawable.match_clothes_orange, R.drawable.match_clothes_yellow,
            R.drawable.match_clothes_green, R.drawable.match_clothes_green2,
            R.drawable.match_clothes_blue, R.drawable.match_clothes_blue2,
            R.drawable.match_clothes_purple, R.drawable.match_clothes_purple2
    };
    public static final int[] clothesColors = {
            R.color.white, R.color.red,
            R.color.orange, R.color.yellow,
            R.color.green, R.color.green2,
            R.color.blue, R.color.blue2,
            R.color.purple, R.color.purple2
    };

}
