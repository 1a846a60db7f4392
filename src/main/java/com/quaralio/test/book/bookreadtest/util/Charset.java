/*
 * Enumerates two text encodings, UTF-8 and GBK, for callers to choose between.
 */
package com.quaralio.test.book.bookreadtest.util;

/**
 * 文本文件的编码
 */
public enum Charset {
    UTF8,
    GBK
}
