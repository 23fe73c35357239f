package cn.sharesdk.framework.utils;

import android.content.Context;

/**
 * Plain stand-in for ShareSDK's resource helper utils.R (the share and sign-in service is not rebuilt):
 * looks resources up by name. Names are tried as given, then in lower case, the only case that
 * Android allows for file resources such as drawables. 0 means not found.
 */
public class R {

    /** The value of the static int field of that name in an R class such as R.drawable. */
    public static int getResId(Class<?> rClass, String name) {
        for (String candidate : new String[] {name, name.toLowerCase()}) {
            try {
                return rClass.getField(candidate).getInt(null);
            } catch (Exception e) {
                // try the next spelling
            }
        }
        return 0;
    }

    public static int getStringRes(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name.toLowerCase(), "string", context.getPackageName());
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
