/*
 * Holds the app's shared constants: content-type codes, download-status codes, search-engine query
 * prefixes and server endpoint URLs. The endpoint URLs are made by appending paths to PATH, which
 * the static block chooses from LOG_Controll. Static fields and blocks run in the order they are
 * written, so the block runs before the URL fields below it and they see the chosen PATH.
 */
package com.quaralio.test.book.bookreadtest.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    /**
     * SOURCE retention drops the annotation after compiling; only its string constants are left
     * for code to use, and interface fields are implicitly public static final.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {
        String MALE = "male";
        String FEMALE = "female";
    }

    /**
     * Read only once, when the class is initialised, so changing it later does not change PATH or
     * any URL built from it.
     */
    public static boolean LOG_Controll = false;
    public static String TYPE_DEFAULT = "default";
    public static String PATH;

    public static final int TYPE_BOOK = 1; //书籍
    public static final int TYPE_VIDEO = 2; //视频
    public static final int TYPE_IMAGE = 3; //图片
    public static final int TYPE_TXT = 4; //文字
    public static final String ISNIGHT = "isNight";
    static{
        // With LOG_Controll false as written, the else branch runs and PATH gets the test host.
        if (LOG_Controll) {
            PATH = "https://api.service.example/index.php";
        } else {
            PATH = "http://apitest.service.example/index.php";
        }
    }


    //  ============================== 下载状态==============================
    public static final int STATU_DOWN= 0;
    public static final int STATU_WAIT= 1; //等待
    public static final int STATU_STOP= 2; //下载停止
    public static final int STATU_FAIL= 3; //下载失败
    public static final int STATU_SUCCESS = 4; //下载成功


    public static final int WAITINGTIME = 60;


//   ============================ 测试用链接   =============================
    public static String TEST_BOOK = "http://www.xqqxs.com/xs/42/42299/";

//    ============================ 搜索引擎   =============================
    public static  String SEARCHTYPE_SHENMA = "https://m.sm.cn/s?from=cs&q=";
    public static  String SEARCHTYPE_360 = "https://m.so.com/s?src=cs&q=";
    public static  String SEARCHTYPE_BAIDU = "https://m.baidu.com/s?word=";
    public static  String SEARCHTYPE_SOUGOU = "https://wap.sogou.com/web/searchList.jsp?keyword=";
    public static String s = "YOUR_SIGN_SECRET";




    //  ==============================   登录页面  ==============================
    public static String REGISTER = PATH + "/v1/register/doRegister";
    /**
     * Like REGISTER, each URL is joined once, at class initialisation; the fields are not final
     * and do not follow later changes to PATH.
     */
    public static String LOGIN = PATH + "/v1/login/doLogin";
    public static String INITAPP = PATH + "/v1/system/appinit";
    public static String GETVERIFY = PATH + "/v1/sms/send";
    public static String FORGET = PATH + "/v1/login/resetPassword";

    public static String GUESSLIKE = PATH + "/v1/novel/guessYouLike";

//    ==============================   推荐页面  ==============================
    public static String RECOMMEND = PATH + "/v1/novel/topicList";
    public static String RECOMMEND_LIST = PATH + "/v1/novel/topic";
    public static String CHEPTER_LIST = PATH + "/v1/novel/chapter";

    //    ==============================   搜索页面  ==============================
    public static String SEARCHING = PATH + "/v1/searchApp/search";
    public static String BOOK_DETAIL = PATH + "/v1/novel/novel";
    public static String MAIN_TAP = PATH + "/v1/searchApp/tabTypes";
}
