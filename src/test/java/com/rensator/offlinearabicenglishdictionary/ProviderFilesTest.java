/*
 * Checks the two URL templates that FileIOUtils decrypts from the app's assets. Both must carry
 * the "##" and "**" placeholders that TranslatorTest fills in.
 */
package com.rensator.offlinearabicenglishdictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderFilesTest {

    @Test
    public void theProviderTemplatesOpenOnlyWithTheirOwnSixteenCharacterKeys() {
        Context app = RuntimeEnvironment.getApplication();
        String provider = FileIOUtils.getData(app);
        assertTrue(provider.contains("##") && provider.contains("**"));
        String audio = FileIOUtils.getOData(app);
        assertTrue(audio.contains("##") && audio.contains("**"));

        // Decryption must refuse keys it was not made for. A key one character too long, and a key
        // built from a different pair of parts, each give the empty string instead of text.
        String wrongLength = Constants.subjectD + app.getString(R.string.image) + "x";
        assertEquals("", FileIOUtils.readEncryptedAsset(app, "provider", wrongLength));
        String otherKey = Constants.subjectO + app.getString(R.string.about_key);
        assertEquals("", FileIOUtils.readEncryptedAsset(app, "provider", otherKey));
    }
}
