package cn.sharesdk.framework.authorize;

/**
 * Plain stand-in for ShareSDK's AuthorizeAdapter (the share and sign-in service is not rebuilt): the
 * hooks an app overrides to dress the authorization page. The stand-in shows no such page.
 */
public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void onDestroy() {
    }

    /**
     * Empty here, whereas ShareSDK uses this call to hide its logo on the authorization page.
     */
    protected void hideShareSDKLogo() {
    }
}
