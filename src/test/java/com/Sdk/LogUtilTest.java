/*
 * Checks that LogUtil writes an error line to its file and drops a debug line once currentStage is
 * ERROR.
 */
package com.Sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Sdk.Tool.LogUtil;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LogUtilTest extends SdkTestBase {

    @Test
    public void onlyMessagesThatPassTheLevelFilterReachTheLogFile() throws Exception {
        LogUtil.currentStage = LogUtil.ERROR;
        // A fresh mark keeps lines written earlier into the same file from matching.
        String mark = "mark" + System.nanoTime();
        LogUtil.e("LogUtilTest", mark + " passes");
        LogUtil.d("LogUtilTest", mark + " filtered");
        // The file is a private static field, read by reflection to find where the lines went.
        Field file = LogUtil.class.getDeclaredField("file");
        file.setAccessible(true);
        String text = new String(Files.readAllBytes(((File) file.get(null)).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("LogUtilTest " + mark + " passes\n"));
        assertFalse(text.contains(mark + " filtered"));
    }
}
