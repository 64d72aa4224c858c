/*
 * Reads encrypted text files from the app's assets and returns their decrypted contents as a
 * string. Every reader opens "<name>.txt" through the AssetManager, reads it in one go and hands
 * the bytes to decrypt. The key is built from a Constants string joined to a string resource, or
 * is passed in by the caller. All failures are logged under the tag "File" and become an empty
 * string, so callers get "" rather than an exception.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileIOUtils {

    // AES/CBC decryption with a 16-byte ASCII key and an all-zero IV; returns "" for a key of the wrong length
    public static String decrypt(String key, byte[] cipherData) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        byte[]              keyBytes;
        Cipher              cipher;
        SecretKeySpec       keySpec;
        IvParameterSpec     ivSpec;
        byte[]              ivParams;

        // The key's characters are used directly as bytes, not decoded, so the key must be exactly
        // 16 ASCII characters to make an AES-128 key.
        keyBytes    = key.getBytes(Charset.forName("US-ASCII"));

        if (keyBytes.length != 16) {
            return "";
        }

        keySpec     = new SecretKeySpec(keyBytes, "AES");
        cipher      = Cipher.getInstance("AES/CBC/PKCS5Padding");
        ivParams    = new byte[16];
        ivSpec      = new IvParameterSpec(ivParams);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // With PKCS5 padding, the input length must be a multiple of 16 or doFinal throws. A wrong
        // key usually fails here with BadPaddingException.
        byte[] bytes= cipher.doFinal(cipherData);

        // Bytes outside the ASCII range are replaced in the returned text, not kept as they were.
        return new String(bytes, Charset.forName("US-ASCII"));
    }

    public static String getData(Context context, String key, String file) {

        try {

            AssetManager    assetManager    = context.getAssets();
            InputStream     inputStream     = assetManager.open(file + ".txt");
            // The buffer is sized from available() and filled by a single read call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            inputStream.close();

            return decrypt(key, b);

        } catch (IOException e) {

            Log.e("File", "File read failed: " + e.toString());

        } catch (Exception e) {

            Log.e("File", e.toString());
        }
        return "";
    }

    public static String getData(Context context) {

        // The key is Constants.subjectD followed by the image string resource. Together they must
        // total 16 characters, for example 10 plus 6, or decrypt returns "".
        String mSubjectD    = Constants.subjectD, mProvider = "provider";
        mSubjectD   = mSubjectD + context.getResources().getString(R.string.image);
        return readEncryptedAsset(context, mProvider, mSubjectD);
    }

    public static String getOData(Context context) {

        // Same pattern for the "oprovider" asset, keyed by Constants.subjectO plus the about_key
        // resource.
        String mSubjectO    = Constants.subjectO, mProvider = "oprovider";
        mSubjectO   = mSubjectO + context.getResources().getString(R.string.about_key);
        return readEncryptedAsset(context, mProvider, mSubjectO);
    }

    /**
     * Same read-and-decrypt steps as the three-argument getData, with the key passed last instead
     * of second.
     */
    public static String readEncryptedAsset(Context context, String fileName, String key) {

        try {

            AssetManager    assetManager    = context.getAssets();
            InputStream     inputStream     = assetManager.open(fileName + ".txt");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            inputStream.close();

            return decrypt(key, b);

        } catch (IOException e) {

            Log.e("File", "File read failed: " + e.toString());

        } catch (Exception e) {

            Log.e("File", e.toString());
        }
        return "";
    }

    public static String readEncryptedAsset(Context context, String file) {

        String key;

        // Here the key is Constants.subjectD plus the app_name resource, so changing the app name
        // changes the key used to decrypt this file.
        key   = Constants.subjectD + context.getResources().getString(R.string.app_name);
        try {

            AssetManager    assetManager    = context.getAssets();
            InputStream     inputStream     = assetManager.open(file + ".txt");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            inputStream.close();

            return decrypt(key, b);

        } catch (IOException e) {

            Log.e("File", "File read failed: " + e.toString());

        } catch (Exception e) {

            Log.e("File", e.toString());
        }
        return "";
    }

}
