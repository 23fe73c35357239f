/*
 * Keeps the app's per-user and per-install flags and strings in one private SharedPreferences
 * file, reached through a lazily created singleton. Every getter reads a fixed key with a built-in
 * default, and every setter opens an editor, writes one key and commits it before returning. The
 * one-line methods near the end forward to the earlier setters and getters, so both names touch
 * the same stored key. getInstance must run once before any other method, because the preferences
 * handle is assigned only in the constructor.
 */
package com.zenberex.unbank.manager.spfs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	/**
	 * Static and assigned only in the private constructor, so until getInstance has run once every
	 * getter and setter dereferences null.
	 */
	private static SharedPreferences settings;
	private static AppPreferences appPreferences = null;

	/**
	 * Opens the file named APPLICATION_SP in private mode; every key in this class lives there,
	 * and a stored value is found only under its exact key string, so renaming a key leaves the
	 * old value behind unread.
	 */
	private AppPreferences( Context context ) {
		settings = context.getSharedPreferences( "APPLICATION_SP", Context.MODE_PRIVATE );
	}

	/**
	 * Synchronized so two threads can't both see null and build two instances. Only the first
	 * caller's Context is used; later calls ignore their argument and return the existing
	 * instance.
	 */
	public synchronized static AppPreferences getInstance( Context context ) {
		if ( appPreferences == null ) {
			appPreferences = new AppPreferences( context );
		}
		return appPreferences;
	}

	// 我的本地化userId信息
	public String getUserId() {
		// Falls back to the string "0" rather than null, so callers get "0" until setUserId has
		// stored a value.
		return settings.getString( "userId", "0" );
	}

	public void setUserId( String userId ) {
		// commit() writes synchronously on the calling thread before returning, and its boolean
		// result is not checked; every setter below follows the same pattern.
		settings.edit().putString( "userId", userId ).commit();
	}

	// 我的本地化头像地址信息
	public String getPortrait() {
		// Unlike most string getters here the default is null, so callers must handle a missing
		// portrait.
		return settings.getString( "portrait", null );
	}

	public void setHasNews( boolean hasNews ) {
		settings.edit().putBoolean( "hasNews", hasNews ).commit();
	}

	public boolean hasNews() {
		return settings.getBoolean( "hasNews", false );
	}

	/**
	 * Reads the isOpen key, the same key that setOpen and setAppExited write, so
	 * setAppExited(true) makes this return true.
	 */
	public boolean isAppExited() {
		return settings.getBoolean( "isOpen", false );
	}

	public void setOpen( boolean isOpen ) {
		settings.edit().putBoolean( "isOpen", isOpen ).commit();
	}

	public void setName( String name ) {
		settings.edit().putString( "name", name ).commit();
	}

	public String getName() {
		// Returns the fixed placeholder 未登录 until setName or setNickname stores a name.
		return settings.getString( "name", "未登录" );
	}

	public void setPortrait( String portrait ) {
		settings.edit().putString( "portrait", portrait ).commit();
	}

	public void setPhoneNumber( String phoneNumber ) {
		settings.edit().putString( "phoneNumber", phoneNumber ).commit();
	}

	public String getPhoneNumber() {
		return settings.getString( "phoneNumber", "" );
	}

	public void setFirstLaunch( boolean isFirstLaunch ) {
		settings.edit().putBoolean( "isFirstLaunch", isFirstLaunch ).commit();
	}

	public boolean isFirstLaunch() {
		// Defaults to true, so the first read on a fresh install reports a first launch until
		// setFirstLaunch(false) is stored.
		return settings.getBoolean( "isFirstLaunch", true );
	}

	public void setFirstStartUp( boolean isFirstStartUp ) {
		settings.edit().putBoolean( "isFirstStartUp", isFirstStartUp ).commit();
	}

	public boolean isFirstStartUp() {
		return settings.getBoolean( "isFirstStartUp", true );
	}

	public void setNightTheme( boolean isNightTheme ) {
		settings.edit().putBoolean( "isNightTheme", isNightTheme ).commit();
	}

	public boolean isNightTheme() {
		return settings.getBoolean( "isNightTheme", false );
	}

	public void setShow( boolean isShow ) {
		settings.edit().putBoolean( "isShow", isShow ).commit();
	}

	public boolean isShow() {
		return settings.getBoolean( "isShow", true );
	}

	public void setLogin( boolean isLogin ) {
		settings.edit().putBoolean( "isLogin", isLogin ).commit();
	}

	public boolean isLogin() {
		return settings.getBoolean( "isLogin", false );
	}

	public void setPassword( String password ) {
		settings.edit().putString( "password", password ).commit();
	}

	public String getPassword() {
		return settings.getString( "password", "" );
	}

	public boolean isBannedToPost() {
		return settings.getBoolean( "bannedToPost", false );
	}

	public void setBannedToPost( boolean bannedToPost ) {
		settings.edit().putBoolean( "bannedToPost", bannedToPost ).commit();
	}

	public String getInfo() {
		return settings.getString( "info", null );
	}

	public void setInfo( String info ) {
		settings.edit().putString( "info", info ).commit();
	}

	public String getComment() {
		return settings.getString( "comment", "" );
	}

	public void setComment( String comment ) {
		settings.edit().putString( "comment", comment ).commit();
	}

	public int getFontSize() {
		// Defaults to 2 when no size has been stored.
		return settings.getInt( "fontsize", 2 );
	}

	public void setFontSize( int fontSize ) {
		settings.edit().putInt( "fontsize", fontSize ).commit();
	}

	public void setLastTime( long lastTime ) {
		settings.edit().putLong( "lastTime", lastTime ).commit();
	}

	public void setNeedUpdate( boolean needUpdate ) {
		settings.edit().putBoolean( "needUpdate", needUpdate ).commit();
	}

	public boolean isNeedUpdate() {
		return settings.getBoolean( "needUpdate", false );
	}

	public void setVersionName( String versionName ) {
		settings.edit().putString( "versionName", versionName ).commit();
	}

	public String getVersionName() {
		return settings.getString( "versionName", "最新" );
	}

	public String getPhotoPath(){
		return settings.getString( "photoPath", "" );
	}
	
	public void setPhotoPath( String photoPath ) {
		settings.edit().putString( "photoPath", photoPath ).commit();
	}
	
	public boolean isUpdateStow() {
		// The key is spelled UpdateStow with a capital U, and the default is true until a value is
		// written.
		return settings.getBoolean( "UpdateStow", true );
	}

	public void setUpdateStow( boolean updateStow ) {
		settings.edit().putBoolean( "UpdateStow", updateStow ).commit();
	}

	public void setShowUpdate( boolean showUpdate ) {
		settings.edit().putBoolean( "showUpdate", showUpdate ).commit();
	}
	
	public boolean isShowUpdate() {
		return settings.getBoolean( "showUpdate", true );
	}
	
	public boolean isNotifyVersion() {
		return settings.getBoolean( "isNotifyVersion", true );
	}

	// names the callers use for the keys above
	public void setNickname( String nickname ) { setName( nickname ); }

	/**
	 * Like the other one-line methods around it, this only forwards: setUserAvatar and setPortrait
	 * write the same portrait key, and getAvatarPath reads photoPath.
	 */
	public void setUserAvatar( String userAvatar ) { setPortrait( userAvatar ); }

	public String getAvatarPath() { return getPhotoPath(); }

	public void savePassword( String password ) { setPassword( password ); }

	public void saveCommentDraft( String comment ) { setComment( comment ); }

	/**
	 * For example, setStowNeedsUpdate(false) stores false under UpdateStow, which isUpdateStow
	 * then returns instead of its true default.
	 */
	public void setStowNeedsUpdate( boolean updateStow ) { setUpdateStow( updateStow ); }

	// read by PushDetailActivity: after an exit, back from a pushed message opens MainActivity
	public void setAppExited( boolean exited ) { setOpen( exited ); }

	// the upgrade dialog shows again once per run
	public void setNeedRefresh( boolean showUpdate ) { setShowUpdate( showUpdate ); }

	public void setUserToken( String userToken ) {
		settings.edit().putString( "userToken", userToken ).commit();
	}

	public void setRememberPassword( boolean rememberPassword ) {
		settings.edit().putBoolean( "rememberPassword", rememberPassword ).commit();
	}
}
