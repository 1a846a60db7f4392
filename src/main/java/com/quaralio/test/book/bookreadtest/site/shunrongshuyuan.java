/*
 * Fetches one chapter page with jsoup and joins the text of every element matched by the rule, one
 * line each. It returns a ChapterInfoBean named after the chapter.
 */
package com.quaralio.test.book.bookreadtest.site;

import com.quaralio.test.book.bookreadtest.bean.ChapterInfoBean;
import com.quaralio.test.book.bookreadtest.bean.ChepterBean;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.net.URL;

/**
 * 书源页面解析：取章节页中 rule（CSS选择器）选中的文字。在调用者的（后台）线程上运行
 */
public class shunrongshuyuan {

    /**
     * @param info 章节，url 可为相对书源地址的路径
     * @param rule 正文的选择器，每个选中的元素一段
     * @param url  书源地址
     */
    public static ChapterInfoBean getContentOne(ChepterBean.DataBean.InfoBean info, String rule, String url) throws IOException {
        // With a source address, new URL(base, path) resolves the chapter path against it; e.g. a
        // base ending in /book/ and path 12.html give .../book/12.html. With a null address, the
        // chapter url is used as it is.
        String link = url == null ? info.getUrl() : new URL(new URL(url), info.getUrl()).toString();
        // Blocks for up to 30000 ms and throws IOException if the fetch fails or times out.
        Document document = Jsoup.connect(link).timeout(30000).get();
        StringBuilder body = new StringBuilder();
        for (Element element : document.select(rule)) {
            body.append(element.text()).append("\n");
        }
        return new ChapterInfoBean(info.getName(), body.toString());
    }
}
