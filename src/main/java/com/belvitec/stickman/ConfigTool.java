/*
 * Loads text and bytes from the app's assets and offers hex, MD5 and DES helpers around them.
 * getInstance lazily creates a shared instance and then reuses it. InitConfigData reads one asset
 * into the public DataConfig string, and GetConfigData parses that string as JSON on every call,
 * so InitConfigData has to run first. The other readers return an asset as one string, as a JSON
 * array of its lines, as an input stream, or as bytes read from a copy placed under the cache
 * directory. Most failures are logged or printed and come back as an empty string or null instead
 * of an exception.
 */
package com.belvitec.stickman;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigTool {
    private static final String TAG = "DataConfig";
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    static ConfigTool instance;
    /**
     * Raw JSON text of the data asset; null until InitConfigData has read it.
     */
    public String DataConfig;
    /**
     * Asset read and hash-checked by init; DataFileName below is the asset read by InitConfigData.
     */
    final String FILE_NAME="dataconfig2.txt";
    private String DataFileName = "dataconfig.txt";

    public static ConfigTool getInstance() {
        if(instance==null)
            instance = new ConfigTool();
        return instance;
    }

    /**
     * Hashes the default-charset bytes of info with MD5 and returns byte2hex of the 16-byte
     * digest, which is 32 uppercase hex characters.
     */
    public String encryptToMD5(String info) {
        byte[] digesta = null;
        try {
            MessageDigest alga = MessageDigest.getInstance("MD5");
            alga.update(info.getBytes());
            digesta = alga.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byte2hex(digesta);
    }

    /**
     * Turns the hex text into bytes with hex2byte, decrypts them with deskey using the provider's
     * default mode and padding for "DES", and decodes the result with the default charset. Any
     * exception, such as a non-hex digit or a failed padding check, is printed and gives "".
     */
    public String decryptByDES(SecretKey deskey, String cryptData)   {
        byte[] cryptText = null;
        SecureRandom sr = new SecureRandom();
        try {
            Cipher cipher=Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, deskey, sr);
            //用密钥初始化Cipher对象
            cryptText = cipher.doFinal(hex2byte(cryptData));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return new String(cryptText);
    }

    /**
     * Emits two uppercase hex digits per byte, masking with 0xFF so negative bytes map to 80..FF
     * and padding single digits with a leading zero; e.g. {0x0A, (byte)0xF3} gives "0a" + "f3",
     * which becomes "0AF3".
     */
    public String byte2hex(byte[] b) {
        String hs="";
        String stmp="";
        for (int n=0;n<b.length;n++) {
            stmp=Integer.toHexString(b[n] & 0XFF);
            if (stmp.length()==1)
                hs=hs+"0"+stmp;
            else
                hs=hs+stmp;
        }
        return hs.toUpperCase();
    }

    /**
     * Takes src two characters at a time, so "0AF3" gives {0x0A, 0xF3}; an odd trailing character
     * is dropped because the length is halved with integer division.
     */
    public byte[] hex2byte(String src) {
        byte[] ret = new byte[src.length() / 2];
        byte[] tmp = src.getBytes();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = uniteBytes(tmp[i*2], tmp[i*2+1]);
        }
        return ret;
    }
    /**
     * Parses each ASCII digit on its own with Byte.decode and joins them as high and low nibble;
     * e.g. 'F','3' gives 15<<4 = 0xF0, then XOR 3 = 0xF3. XOR acts as OR here because b0's low
     * nibble is zero, and a non-hex digit throws NumberFormatException.
     */
    public static byte uniteBytes(byte src0, byte src1) {
        byte b0 = Byte.decode("0x" + new String(new byte[]{src0})).byteValue();
        b0 = (byte) (b0 << 4);
        byte b1 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
        return (byte) (b0 ^ b1);
    }

    /**
     * Reads FILE_NAME from the assets and passes its text, together with s, to initConfig; returns
     * quietly if the asset can't be opened.
     */
    public void init(Context base, String s) {
        InputStream inputStream = null;

        try {
            inputStream = base.getAssets().open(FILE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        String configString = readTextFile(inputStream);
        initConfig(configString, s);
    }

    /**
     * Expects a JSON object with string fields "hash" and "data", and compares hash with the MD5
     * of data followed by s. The comparison is case-sensitive, so the stored hash must be
     * uppercase hex to match. A mismatch logs both values, and malformed JSON is only printed.
     */
    private void initConfig(String configjson, String s) {
        try {
            JSONObject jsonObject = new JSONObject(configjson);
            String hash = jsonObject.getString("hash");
            String dataString = jsonObject.getString("data");
            if (!hash.equals(encryptToMD5(dataString + s))) {
                Log.e(TAG,"dataString md5:"+encryptToMD5(dataString + s)+" != hash: "+hash);
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces DataConfig with the whole asset text; if the asset can't be opened, DataConfig
     * keeps its previous value.
     */
    public void InitConfigData(Context context)
    {
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open(DataFileName);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        DataConfig = readTextFile(inputStream);
    }
    /**
     * getString also turns numbers and booleans into text. A missing key or invalid JSON logs the
     * raw config and returns "".
     */
    public String GetConfigData(String key)
    {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(DataConfig);
            return jsonObject.getString(key);
        } catch (JSONException e) {
            Log.e(TAG,"dataconfig:"+DataConfig);
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Returns "" only when the asset can't be opened. Read errors are swallowed in readTextFile,
     * so a failed read returns whatever text was gathered before the error.
     */
    public String ReadText(Context context,String Fname)
    {
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open(Fname);
        } catch (IOException e) {
            Log.e(TAG,"ReadText");
            e.printStackTrace();
            return "";
        }
        String text=readTextFile(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;
    }
    /**
     * Copies the stream into memory in 1 KB chunks and closes both streams after a complete read.
     * An IOException during the read keeps the bytes gathered so far. toString decodes with the
     * default charset.
     */
    private String readTextFile(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {

        }
        return outputStream.toString();
    }

    /**
     * Turns the asset into a JSON array string with one element per line, with line endings
     * removed; e.g. "a\nb" gives ["a","b"]. Any exception, including a null stream from
     * GetInputStream, is logged and the lines read so far are returned, so a missing asset yields
     * "[]".
     */
    public String GetText(Context context, String path) {
        BufferedReader reader = null;
        JSONArray listitems = new JSONArray();
        InputStream inputStream = null;
        try {

            inputStream = GetInputStream(context,path);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";

            while ((line = reader.readLine()) != null) {
                listitems.put(line);
            }
            reader.close();

        } catch (Exception e) {
            Log.d(TAG, "Exception : " + e.toString());
        }

        return listitems.toString();
    }

    /**
     * Returns null when the asset can't be opened, so callers must check for null.
     */
    public InputStream GetInputStream(Context context, String path)
    {
        String assetPath = CheckAbsolutePath(path);
        AssetManager manager = context.getAssets();
        InputStream inputStream = null;
        try{
            inputStream = manager.open(assetPath);
        }
        catch (IOException e) {
            Log.d(TAG, "Exception : " + e.toString());
        }
        return inputStream;
    }
    /**
     * Keeps only the text after the first "!/assets/", e.g. "base.apk!/assets/cfg/a.txt" becomes
     * "cfg/a.txt"; a path without that marker is returned unchanged.
     */
    private static String CheckAbsolutePath(String strPath)
    {
        String path = strPath;
        int index = strPath.indexOf("!/assets/");
        if (index != -1)
        {
            path = strPath.substring(index + "!/assets/".length(), strPath.length());
        }
        return path;
    }


    /**
     * Reads from the cached copy through GetFileDescriptor. Because that descriptor is built with
     * an unknown length, getLength falls back to the size of the cached file, which sets the array
     * size. Any exception, including a null descriptor, is logged and gives null.
     */
    public byte[] GetBytes(Context context, String path){

        byte[] bytes = null;
        try {
            AssetFileDescriptor descriptor = GetFileDescriptor(context, path);
            FileInputStream inputStream = descriptor.createInputStream();
            bytes = new byte[(int) descriptor.getLength()];
            inputStream.read(bytes);
            inputStream.close();
            descriptor.close();
        }catch (Exception e){
            Log.d(TAG, "Exception : " + e.toString());
        }
        return bytes;
    }

    /**
     * The first request for a path copies the asset to the same relative path under the cache
     * directory; later requests reuse that file without comparing it with the asset. The file is
     * opened read-only and wrapped with start 0 and unknown length. An IOException is logged and
     * gives null.
     */
    public AssetFileDescriptor GetFileDescriptor(Context context, String path) {
        String assetPath = CheckAbsolutePath(path);

        AssetFileDescriptor fileD = null;
        try {
            File cacheFile = new File(context.getCacheDir(), assetPath);
            if (!cacheFile.exists()) {
                // Creates missing folders for nested asset names such as cfg/a.txt.
                cacheFile.getParentFile().mkdirs();
                CopyToCacheFile(context, assetPath, cacheFile);
            }
            ParcelFileDescriptor fd =
                    ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY);
            fileD = new AssetFileDescriptor(fd, 0, -1);
        } catch (IOException e) {
            Log.d(TAG, "Exception : " + e.toString());
        }
        return fileD;
    }

    /**
     * Streams the asset into cacheFile in 1 KB chunks and overwrites any earlier content. The
     * nested finally blocks close both streams even when a read or write throws, and the exception
     * still reaches the caller.
     */
    private void CopyToCacheFile(Context context, String path, File cacheFile) throws IOException {
        InputStream is = context.getAssets().open(path);
        try {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(cacheFile, false);
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

}
