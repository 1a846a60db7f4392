/*
 * Writes small files under the cache path's txt folder and checks charset detection, file reading
 * and listing, directory size and size text. It then checks gzip, MD5 and the Globals helpers on
 * fixed inputs.
 */
package com.quaralio.test.book.bookreadtest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrerio.book.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The text utilities as their code says. */
public class TextUtilitiesTest extends AppTestBase {

    /**
     * file writes the given byte arrays one after another into a single file in the cache txt
     * folder and returns its path; with no parts it writes an empty file.
     */
    private static String file(String name, byte[]... parts) throws Exception {
        File file = FileUtils.getFile(FileUtils.getCachePath() + "/txt/" + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] part : parts) out.write(part);
        }
        return file.getPath();
    }

    @Test
    public void gzipRoundTrip() {
        String text = "第一章 少年\n少年林舟站在山门前。";
        assertEquals(text, GzipUtil.unCompress(GzipUtil.compress(text)));
        // Empty text compresses to null rather than to an empty result, and null uncompresses to
        // null.
        assertNull(GzipUtil.compress(""));
        assertNull(GzipUtil.unCompress(null));
    }

    @Test
    public void charsetOfUtf8WithAndWithoutBomAndOfGbk() throws Exception {
        byte[] chinese = "星河剑主".getBytes(StandardCharsets.UTF_8);
        // The three bytes EF BB BF are the UTF-8 byte order mark.
        assertEquals(Charset.UTF8, FileUtils.getCharset(file("bom.txt", new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}, chinese)));
        // Without a mark, ASCII followed by Chinese UTF-8 bytes is still detected as UTF-8.
        assertEquals(Charset.UTF8, FileUtils.getCharset(file("utf8.txt", "ab".getBytes(StandardCharsets.UTF_8), chinese)));
        assertEquals(Charset.GBK, FileUtils.getCharset(file("gbk.txt", "星河剑主".getBytes("GBK"))));
        // An empty file is reported as GBK.
        assertEquals(Charset.GBK, FileUtils.getCharset(file("empty.txt")));
    }

    @Test
    public void fileContentTxtFilesAndSizes() throws Exception {
        String path = file("book.txt", "一\n\n二\n".getBytes(StandardCharsets.UTF_8));
        file("note.md", "x".getBytes(StandardCharsets.UTF_8));
        // Reading drops the blank line and indents each remaining line by four spaces, ending each
        // with a newline.
        assertEquals("    一\n    二\n", FileUtils.getFileContent(new File(path)));
        // Only .txt files are listed, so note.md in the same folder is left out.
        List<File> txt = FileUtils.getTxtFiles(FileUtils.getCachePath(), 0);
        assertEquals(1, txt.size());
        assertEquals("book.txt", txt.get(0).getName());
        // The folder holds 9 bytes of book.txt (two 3-byte characters and three newlines) plus the
        // 1 byte of note.md, 10 in all.
        assertEquals(10, FileUtils.getDirSize(new File(FileUtils.getCachePath() + "/txt")));
        // 1536 bytes is 1.5 times 1024, shown with one decimal place and a lower-case kb.
        assertEquals("1.5 kb", FileUtils.getFileSize(1536));
        // Zero bytes gives "0" with no unit.
        assertEquals("0", FileUtils.getFileSize(0));
    }

    @Test
    public void md5AndGlobals() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.strToMd5By32("abc"));
        // The 16-character form is the middle of the 32-character digest, zero-based characters 8
        // to 23.
        assertEquals("3cd24fb0d6963f7d", MD5Utils.strToMd5By16("abc"));
        assertEquals(9, Globals.getMaxNumber(new int[]{3, 9, 1}));
        assertEquals(1, Globals.getMinNumber(new int[]{3, 9, 1}));
        // parseFileName keeps the text after the last slash, and returns a name with no slash
        // unchanged.
        assertEquals("a.apk", Globals.parseFileName("http://h/d/a.apk"));
        assertEquals("a.apk", Globals.parseFileName("a.apk"));
        // One trailing slash is removed.
        assertEquals("http://h/d", Globals.removeUrlEndSlash("http://h/d/"));
    }
}
