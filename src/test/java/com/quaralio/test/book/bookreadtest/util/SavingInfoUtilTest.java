/*
 * Inserts four records of one type, covering two oldType values each with and without a file, and
 * checks the result count of each query and the ids of the one local record.
 */
package com.quaralio.test.book.bookreadtest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrerio.book.AppTestBase;
import com.quaralio.test.book.bookreadtest.bean.SavingInfo;

import org.junit.Test;

/** The default type lists all its records; another type only those that are not files. */
public class SavingInfoUtilTest extends AppTestBase {

    /**
     * Every record gets the type id xiaoshuo, so the queries below differ only by oldType, file
     * flag, file name and ids.
     */
    private static SavingInfo record(String oldType, boolean isFile, String fileName, int ids) {
        SavingInfo info = new SavingInfo();
        info.setTypeId("xiaoshuo");
        info.setOldType(oldType);
        info.setIsFile(isFile);
        info.setFileName(fileName);
        info.setIds(ids);
        return info;
    }

    @Test
    public void defaultAndOtherTypeQueriesAndFileRecords() {
        SavingInfoUtil util = SavingInfoUtil.getInstance();
        util.insertSavingInfo(record("default", false, null, 1));
        util.insertSavingInfo(record("default", true, "a.txt", 2));
        util.insertSavingInfo(record("local", false, null, 3));
        util.insertSavingInfo(record("local", true, "b.txt", 4));

        assertEquals(2, util.querySavingInfo("xiaoshuo", "default").size());
        assertEquals(1, util.querySavingInfo("xiaoshuo", "local").size());
        assertEquals(3, util.querySavingInfo("xiaoshuo", "local").get(0).getIds());
        // queryFile with a type alone returns both file records, a.txt and b.txt, across both old
        // types.
        assertEquals(2, util.queryFile("xiaoshuo").size());
        assertEquals(1, util.queryFileOne("xiaoshuo", "b.txt").size());
        // The two-argument queryFile is true when no record has that name: a.txt exists, so the
        // result is false; c.txt doesn't, so it is true.
        assertFalse(util.queryFile("xiaoshuo", "a.txt"));
        assertTrue(util.queryFile("xiaoshuo", "c.txt"));
        // queryIsRecord takes the ids as a string; "4" is the ids of the local file record.
        assertTrue(util.queryIsRecord("4"));
        assertEquals(4, util.queryAll().size());
    }
}
