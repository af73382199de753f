/*
 * Checks session parameters as a whole. Building AuthParams loads the engine, gives two model
 * assets and sets up log and enrolment directories. Every field must survive a JSON round trip and
 * a Parcel round trip, and EnrollParams must report the engine's version.
 */
package com.veldenia.smma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S1: session parameters load the engine and keep every field through JSON and a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class SmmaParamsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paramsLoadTheEngineKeepTheirFieldsAndReportTheEngine() throws Exception {
        AuthParams auth = new AuthParams(app);
        // Checked right after the first params object is built.
        assertTrue(smma.isInitialized);
        assertEquals(2, auth.getModelAssets().length);
        assertEquals(new File(app.getCacheDir(), "smmaLogs"), auth.getLogDir());
        assertTrue(auth.getEnrollDir().isDirectory());
        auth.setSecurityLevel(4);
        auth.setCombinationMethod(2);
        auth.setLiveness(true);
        auth.setTimeoutMS(1234);

        AuthParams fromJson = new AuthParams(app);
        fromJson.fromJSON(auth.toJSON());
        assertEquals(auth.toString(), fromJson.toString());
        // The changed values must differ from a fresh AuthParams, so a round trip that dropped
        // fields would fail the check above. toString serves as the field-by-field comparison.
        assertNotEquals(new AuthParams(app).toString(), fromJson.toString());

        Parcel parcel = Parcel.obtain();
        auth.writeToParcel(parcel, 0);
        // The Parcel has to be rewound to position 0 after writing, or createFromParcel would
        // start reading at the end of the data.
        parcel.setDataPosition(0);
        assertEquals(auth.toString(), AuthParams.CREATOR.createFromParcel(parcel).toString());

        EnrollParams enroll = new EnrollParams(app);
        enroll.setUserId("default");
        enroll.setModes(2);
        EnrollParams enrollCopy = new EnrollParams(app);
        enrollCopy.fromJSON(enroll.toJSON());
        assertEquals(enroll.toString(), enrollCopy.toString());
        // The modes value must survive the JSON round trip on its own too, not only through
        // toString.
        assertEquals(2, enrollCopy.getModes());

        assertFalse(smma.getSmmaVersion().isEmpty());
        assertEquals(smma.getSmmaVersion(), enroll.getSmmaVersion());
        // The params must report expiration 0 and must not report the engine as expired.
        assertEquals(0, enroll.getSmmaExpiration());
        assertFalse(enroll.isSmmaExpired());
    }
}
