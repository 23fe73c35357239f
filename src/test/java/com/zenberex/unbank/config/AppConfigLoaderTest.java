/*
 * Checks AppConfigLoader against the shipped asset. It reads assets/AppConfig.json directly as
 * JSON and requires the loaded config to carry the same server address and os. It also requires
 * the address to be local and the four address fields to hold one value.
 */
package com.zenberex.unbank.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shipped assets/AppConfig.json gives the server address under every name the code reads it
 * by, and the os.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigLoaderTest {

	@Test
	public void loadsShippedAsset() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		context.getAssets().open("AppConfig.json").transferTo(bytes);
		// Parsing the asset directly gives the expected values independently of the loader under
		// test.
		JSONObject shipped = new JSONObject(bytes.toString("UTF-8"));

		AppConfig config = AppConfigLoader.load(context);
		assertEquals(shipped.getString("server_address"), config.serverAddress);
		assertTrue(config.serverAddress.startsWith("http://127.0.0.1:"));
		assertEquals(shipped.getString("os"), config.os);
		assertEquals(config.serverAddress, config.serverUrl);
		assertEquals(config.serverAddress, config.host);
		assertEquals(config.serverAddress, config.baseUrl);
	}
}
