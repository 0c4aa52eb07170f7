/*
 * Checks that TimeUtil converts a date string to a timestamp and back unchanged under the same
 * pattern, and that midnights a calendar day apart differ by 86,400,000 ms (24 × 60 × 60 × 1000).
 */
package com.calretor.plus.ajplusocr;

import static org.junit.Assert.assertEquals;

import com.calretor.plus.ajplusocr.utils.TimeUtil;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void convertsDateToTimestampAndBack() throws Exception {
        long timestamp = TimeUtil.dateToTimestamp("2026-12-18 08:30:15", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2026-12-18 08:30:15", TimeUtil.timeStampToDate(timestamp, "yyyy-MM-dd HH:mm:ss"));
        assertEquals(86400000L, TimeUtil.dateToTimestamp("2026-12-19", "yyyy-MM-dd")
                - TimeUtil.dateToTimestamp("2026-12-18", "yyyy-MM-dd"));
    }
}
