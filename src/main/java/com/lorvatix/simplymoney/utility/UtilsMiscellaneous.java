package com.lorvatix.simplymoney.utility;

import android.content.Context;
import android.content.res.TypedArray;

public class UtilsMiscellaneous {

    // The size in pixels of a dimension attribute of the theme, such as android.R.attr.actionBarSize
    public static int getThemeAttributeDimensionSize(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }
}
