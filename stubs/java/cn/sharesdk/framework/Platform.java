package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Plain stand-in for ShareSDK's Platform (the share and sign-in service is not rebuilt): one share
 * platform. Nothing leaves the device: share and showUser answer onComplete with their ACTION_*
 * through the listener set, posted on the main looper. showUser binds the account (isValid, with
 * the platform's name as nickname) until removeAccount.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
    public static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_TIMELINE = 7;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** What share sends; the app's share code fills it. */
    public static class ShareParams {
        public String title;
        public String text;
        public String url;
        public String imageUrl;
        public String comment;
    }

    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean valid;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public Context getContext() {
        return context;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return valid;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Asks for the user's details, binding the account first if it isn't yet. */
    public void showUser(String account) {
        // The account argument is ignored here, and no sign-in page or network call happens,
        // whereas ShareSDK authorizes the platform when needed and then fetches the user's
        // profile.
        valid = true;
        db.put("nickname", getName());
        answer(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        answer(ACTION_SHARE);
    }

    public void removeAccount() {
        valid = false;
        db.clear();
    }

    private void answer(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The result map is always empty in this stub, whereas ShareSDK passes the fetched
                // profile fields to onComplete for ACTION_USER_INFOR.
                target.onComplete(Platform.this, action, new HashMap<String, Object>());
            }
        });
    }
}
