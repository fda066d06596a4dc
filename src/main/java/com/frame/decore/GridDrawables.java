package com.frame.decore;

import com.lormetor.birthday.video.maker.wishes.photo.slideshow.R;

/**
 * The drawable tables of the grid screens: one array per screen.
 */
public final class GridDrawables {
    /** Wishes templates (Act_Message1_Gv). */
    public static int[] wishIds = {R.drawable.app_wish1, R.drawable.app_wish2, R.drawable.app_wish3, R.drawable.app_wish4};
    /** Photo frames (Act_Frame1_GV). */
    public static int[] frameIds = {R.drawable.app_frame1, R.drawable.app_frame2, R.drawable.app_frame3, R.drawable.app_frame4};
    /** Photo-on-cake templates (Act_Cake1_GV). */
    public static int[] cakeIds = {R.drawable.app_cake1, R.drawable.app_cake2, R.drawable.app_cake3, R.drawable.app_cake4};
    /** Stickers (Act_Decoration and the editors' sticker picker). */
    public static int[] stickerIds = {R.drawable.app_sticker1, R.drawable.app_sticker2, R.drawable.app_sticker3, R.drawable.app_sticker4};
    /** Emojis (Act_Smileys). */
    public static int[] emojiIds = {R.drawable.app_emoji1, R.drawable.app_emoji2, R.drawable.app_emoji3, R.drawable.app_emoji4};
    /** Greeting cards (Act_Cards). */
    public static int[] cardIds = {R.drawable.app_card1, R.drawable.app_card2, R.drawable.app_card3, R.drawable.app_card4};
    /** Cake-maker bases (Act_Cake_Maker_GV). */
    public static int[] cakeMakerIds = {R.drawable.app_cake_maker1, R.drawable.app_cake_maker2, R.drawable.app_cake_maker3};
}
