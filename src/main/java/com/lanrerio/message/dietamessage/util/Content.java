/*
 * Holds the server base address and the endpoint URLs built from it.
 */
package com.lanrerio.message.dietamessage.util;

/**
 * 服务器地址：PATH 取系统属性 book.server（运行和测试时指向本机的书籍服务）
 */
public class Content {

    /**
     * Read once from the book.server system property, with a loopback default, when the class
     * loads; the property must be set before the class is first used.
     */
    public static String PATH = System.getProperty("book.server", "http://127.0.0.1:18090");
    public static String s = "YOUR_SIGN_SECRET";

    //  ==============================   启动、版本  ==============================
    public static String SWITCH_URL = PATH + "/v1/app/switch";
    /**
     * Every URL is joined from PATH at class load, so assigning PATH later leaves these unchanged.
     */
    public static String VERSION_URL = PATH + "/v1/app/version";

    //  ==============================   书城  ==============================
    public static String HEADPAGE = PATH + "/v1/novel/headPage";
    public static String UNLOCK_CHEPT = PATH + "/v1/novel/unlock";
    public static String HOT_BOOK = PATH + "/v1/novel/hotBook";

    //  ==============================   搜索、详情  ==============================
    public static String BOOKSEARCH = PATH + "/v1/novel/search";
    public static String BOOKDETAIL = PATH + "/v1/novel/detail";
    public static String BOOKCHEPT = PATH + "/v1/novel/chapter";
    public static String SEARCH_WORD = PATH + "/v1/novel/hotWord";
    public static String URL_PATH = PATH + "/v1/novel/urlPath";
}
