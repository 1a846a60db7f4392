/*
 * Builds one DAO for each of the five entity types on a shared database, each with its own copy of
 * the master's config. The constructor clones each config and sets up its identity scope with the
 * requested type. It then creates each DAO on its config and registers the DAO under its entity
 * class, so the base session can route entity calls by class. clear empties all five identity
 * scopes at once.
 */
package com.example.newbiechen.ireader.model.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.quaralio.test.book.bookreadtest.bean.SavingInfo;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.bean.BookChapterBean;
import com.quaralio.test.book.bookreadtest.bean.SearchRecordBean;
import com.quaralio.test.book.bookreadtest.bean.DownLoadListBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned per session, so each holds this session's own identity scope and clearing it leaves
     * other sessions untouched.
     */
    private final DaoConfig savingInfoDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig searchRecordBeanDaoConfig;
    private final DaoConfig downLoadListBeanDaoConfig;

    private final SavingInfoDao savingInfoDao;
    private final CollBookBeanDao collBookBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final SearchRecordBeanDao searchRecordBeanDao;
    private final DownLoadListBeanDao downLoadListBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Throws NullPointerException if SavingInfoDao was never registered in the master, so the
        // map must hold all five DAO classes.
        savingInfoDaoConfig = daoConfigMap.get(SavingInfoDao.class).clone();
        // The type chosen here decides whether this DAO caches entities by key;
        // IdentityScopeType.None turns caching off.
        savingInfoDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        searchRecordBeanDaoConfig = daoConfigMap.get(SearchRecordBeanDao.class).clone();
        searchRecordBeanDaoConfig.initIdentityScope(type);

        downLoadListBeanDaoConfig = daoConfigMap.get(DownLoadListBeanDao.class).clone();
        downLoadListBeanDaoConfig.initIdentityScope(type);

        // Configs must be ready before this step, since each DAO is bound to its config and to
        // this session when it is built.
        savingInfoDao = new SavingInfoDao(savingInfoDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        searchRecordBeanDao = new SearchRecordBeanDao(searchRecordBeanDaoConfig, this);
        downLoadListBeanDao = new DownLoadListBeanDao(downLoadListBeanDaoConfig, this);

        // Maps the entity class to its DAO, so a generic session call given a SavingInfo object
        // reaches savingInfoDao.
        registerDao(SavingInfo.class, savingInfoDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(SearchRecordBean.class, searchRecordBeanDao);
        registerDao(DownLoadListBean.class, downLoadListBeanDao);
    }

    public void clear() {
        // Only drops cached objects; rows in the database are unchanged.
        savingInfoDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        bookChapterBeanDaoConfig.clearIdentityScope();
        searchRecordBeanDaoConfig.clearIdentityScope();
        downLoadListBeanDaoConfig.clearIdentityScope();
    }

    public SavingInfoDao getSavingInfoDao() {
        return savingInfoDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public SearchRecordBeanDao getSearchRecordBeanDao() {
        return searchRecordBeanDao;
    }

    public DownLoadListBeanDao getDownLoadListBeanDao() {
        return downLoadListBeanDao;
    }

}
