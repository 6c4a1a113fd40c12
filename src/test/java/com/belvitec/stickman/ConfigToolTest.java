/*
 * Robolectric tests for the object ConfigTool.getInstance returns, checked against the real files
 * under src/main/assets. They cover the hash check in init, text and byte reads, and the MD5 and
 * DES helpers. Log checks read what Robolectric captured from the calls.
 */
package com.belvitec.stickman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigToolTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConfigTool tool = ConfigTool.getInstance();

    private static byte[] asset(String name) throws Exception {
        return Files.readAllBytes(Paths.get("src/main/assets", name));
    }

    /**
     * True once any DataConfig log line contains "!= hash", which the tests take as a failed match
     * in init.
     */
    private static boolean mismatchLogged() {
        return ShadowLog.getLogsForTag("DataConfig").stream().anyMatch(item -> item.msg.contains("!= hash"));
    }

    @Test
    public void signedConfigMatchesOnlyTheApplicationId() {
        tool.init(context, BuildConfig.APPLICATION_ID);
        assertFalse(mismatchLogged());
        // The first init logged no mismatch, so a mismatch now can only come from this other
        // package name.
        tool.init(context, "com.example.other");
        assertTrue(mismatchLogged());
    }

    @Test
    public void readTextGivesAssetOrEmpty() throws Exception {
        assertEquals(new String(asset("agreement.txt"), StandardCharsets.UTF_8), tool.ReadText(context, "agreement.txt"));
        assertEquals("", tool.ReadText(context, "missing.txt"));
    }

    @Test
    public void getTextGivesLinesAlsoForUnityStreamingPath() throws Exception {
        // The Unity streaming URL is passed whole and the result is a JSON array of lines, so
        // policy.txt must hold one line for the single element to match its trimmed text.
        JSONArray lines = new JSONArray(tool.GetText(context, "jar:file:///data/app/base.apk!/assets/policy.txt"));
        assertEquals(1, lines.length());
        assertEquals(new String(asset("policy.txt"), StandardCharsets.UTF_8).trim(), lines.getString(0));
        assertEquals("[]", tool.GetText(context, "missing.txt"));
    }

    @Test
    public void getBytesCopiesThroughCache() throws Exception {
        assertArrayEquals(asset("dataconfig2.txt"), tool.GetBytes(context, "dataconfig2.txt"));
        // A copy under the same name in the cache directory shows the bytes went through a cache
        // file; a missing asset gives null.
        assertTrue(new File(context.getCacheDir(), "dataconfig2.txt").exists());
        assertNull(tool.GetBytes(context, "missing.txt"));
    }

    @Test
    public void md5IsUpperCaseHex() {
        // MD5 of "abc" is a standard test vector, and the tool must give it as upper-case hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", tool.encryptToMD5("abc"));
    }

    @Test
    public void desDecryptsTwoBlocksOrGivesEmpty() throws Exception {
        // Plain "DES" means ECB with PKCS5 padding by default, so the 8-byte word pads to two
        // blocks, 32 hex characters.
        SecretKey key = KeyGenerator.getInstance("DES").generateKey();
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        assertEquals("stickman", tool.decryptByDES(key, tool.byte2hex(cipher.doFinal("stickman".getBytes()))));
        // The test expects one all-zero block under this fixed key to fail to decrypt, and the
        // tool to give an empty string rather than throw.
        assertEquals("", tool.decryptByDES(new SecretKeySpec("stickman".getBytes(), "DES"), "0000000000000000"));
    }
}
