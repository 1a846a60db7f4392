/*
 * Gives the app one access point to its greenDAO store and chapter cache. A lazily created
 * singleton takes the shared DaoSession from DaoManager, and each method then reads or writes one
 * entity type: search records, download jobs, read books or chapter lists. Chapter bodies skip the
 * database and go to files whose path both saveChapterInfo and getChapterFile build from the book
 * key and chapter title, so writes and reads agree.
 */
package com.quaralio.test.book.bookreadtest.manager;

import com.example.newbiechen.ireader.model.gen.BookChapterBeanDao;
import com.example.newbiechen.ireader.model.gen.DaoSession;
import com.example.newbiechen.ireader.model.gen.DownLoadListBeanDao;
import com.example.newbiechen.ireader.model.gen.SearchRecordBeanDao;
import com.quaralio.test.book.bookreadtest.bean.App;
import com.quaralio.test.book.bookreadtest.bean.BookChapterBean;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.bean.DownLoadListBean;
import com.quaralio.test.book.bookreadtest.bean.SearchRecordBean;
import com.quaralio.test.book.bookreadtest.util.DaoManager;
import com.quaralio.test.book.bookreadtest.util.FileUtils;
import com.quaralio.test.book.bookreadtest.util.IOUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * 书籍数据：搜索记录、阅读的书、下载任务、章节列表和下载的章节正文
 */
public class BookRepository {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built repository, so a
     * thread that sees a non-null instance also sees mSession set.
     */
    private static volatile BookRepository sInstance;
    private final DaoSession mSession;

    /**
     * Needs App to have a context already, because init stores it before getDaoSession opens the
     * database.
     */
    private BookRepository() {
        DaoManager manager = DaoManager.getInstance();
        manager.init(App.getContext());
        mSession = manager.getDaoSession();
    }

    public static BookRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    public CollBookBean getCollBook(String bookId) {
        return mSession.getCollBookBeanDao().load(bookId);
    }

    //  ============================== 搜索记录 ==============================

    /**
     * 某类的搜索记录，最近的在前
     */
    public List<SearchRecordBean> getSearchRecordList(int type) {
        return mSession.getSearchRecordBeanDao().queryBuilder()
                .where(SearchRecordBeanDao.Properties.Type.eq(type))
                .orderDesc(SearchRecordBeanDao.Properties.Date)
                .list();
    }

    /**
     * Matches name and type exactly. With several matches it returns the first in query order;
     * with none it returns null.
     */
    public SearchRecordBean getSearchRecord(String name, int type) {
        List<SearchRecordBean> list = mSession.getSearchRecordBeanDao().queryBuilder()
                .where(SearchRecordBeanDao.Properties.Name.eq(name), SearchRecordBeanDao.Properties.Type.eq(type))
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void saveOrUpdateSearchRecord(SearchRecordBean bean) {
        mSession.getSearchRecordBeanDao().insertOrReplace(bean);
    }

    public void delSearchRecord(SearchRecordBean bean) {
        mSession.getSearchRecordBeanDao().delete(bean);
    }

    public void delSearchRecordAll(List<SearchRecordBean> list) {
        mSession.getSearchRecordBeanDao().deleteInTx(list);
    }

    //  ============================== 下载任务 ==============================

    public DownLoadListBean getDownLoadListBean(String bookId) {
        return mSession.getDownLoadListBeanDao().load(bookId);
    }

    /**
     * 第一条处于该状态的任务，没有时为 null
     */
    public DownLoadListBean getDownLoadListBeanIsOnDown(int statu) {
        List<DownLoadListBean> list = getDownLoadWaitList(statu);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DownLoadListBean> getDownLoadWaitList(int statu) {
        return mSession.getDownLoadListBeanDao().queryBuilder()
                .where(DownLoadListBeanDao.Properties.Statu.eq(statu))
                .list();
    }

    /**
     * Writes the whole bean under its bookId, replacing any earlier job for the same book.
     */
    public void setDownLoadTask(DownLoadListBean bean) {
        mSession.getDownLoadListBeanDao().insertOrReplace(bean);
    }

    //  ============================== 章节 ==============================

    /**
     * 在后台线程保存章节列表
     */
    public void saveBookChaptersWithAsync(final List<BookChapterBean> list) {
        // The work is queued on greenDAO's async session, so this returns before the rows exist. A
        // getBookChapters call made straight after may not see them yet.
        mSession.startAsyncSession().insertOrReplaceInTx(BookChapterBean.class, list);
    }

    /**
     * 保存的章节列表，按保存的顺序
     */
    public List<BookChapterBean> getBookChapters(String bookId) {
        // orderRaw puts rowid, SQLite's implicit row number, directly into ORDER BY, so no entity
        // column is needed for ordering.
        return mSession.getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .orderRaw("rowid")
                .list();
    }

    /**
     * 章节正文存为缓存目录下 book/书的键/章节名.nb，断网时也能读
     */
    public void saveChapterInfo(String bookId, String title, String body) {
        // FileWriter opened on this file overwrites any earlier body saved for the same chapter.
        File file = FileUtils.getFile(getChapterFile(bookId, title).getAbsolutePath());
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(body);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(writer);
        }
    }

    /**
     * The title goes into the path unchanged, so two chapters of one book with the same title
     * share one file. For example, key k and title T give <cache>/book/k/T followed by SUFFIX_NB.
     */
    public File getChapterFile(String bookId, String title) {
        return new File(FileUtils.getCachePath() + File.separator + "book" + File.separator + bookId
                + File.separator + title + FileUtils.SUFFIX_NB);
    }
}
