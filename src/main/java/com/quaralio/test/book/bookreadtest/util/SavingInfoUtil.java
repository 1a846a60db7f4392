/*
 * Wraps greenDAO session calls for SavingInfo records: single and batch insert-or-replace, delete,
 * update, load by primary key, and filtered queries on type id, original type, file flag, file
 * name and ids. Every method fetches the session again from the shared DaoManager, which the
 * constructor initialises with the application context and debug flag, so the manager is ready
 * before any call. Batch methods run their loops inside runInTx so a whole list goes through one
 * transaction. Queries chain where clauses on one QueryBuilder, and greenDAO joins them with AND.
 */
package com.quaralio.test.book.bookreadtest.util;

import com.example.newbiechen.ireader.model.gen.DaoSession;
import com.example.newbiechen.ireader.model.gen.SavingInfoDao;
import com.quaralio.test.book.bookreadtest.bean.App;
import com.quaralio.test.book.bookreadtest.bean.SavingInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SavingInfoUtil {
    private DaoManager manager;
    /**
     * Volatile so another thread never sees a reference to a partly built instance during the
     * double-checked locking in getInstance.
     */
    private static volatile SavingInfoUtil sInstance = null;
    private DaoSession daoSession;
    private final static boolean DEBUG = true;


    /**
     * init must run before getDaoSession, because the session is taken from the manager after it
     * has been initialised.
     */
    public SavingInfoUtil() {
        manager = DaoManager.getInstance();
        manager.init(App.getContext());
        daoSession = manager.getDaoSession();
        manager.setDebug(DEBUG);
    }

    public static SavingInfoUtil getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two racing threads from both constructing one.
        if (sInstance == null) {
            synchronized (SavingInfoUtil.class) {
                if (sInstance == null) {
                    sInstance = new SavingInfoUtil();
                }
            }

        }
        return sInstance;
    }
    /**
     * 完成书架记录的插入
     */
    public void insertSavingInfo(SavingInfo savingInfo) {
        // insertOrReplace overwrites a row with the same primary key instead of failing, so saving
        // an existing record again updates it.
        manager.getDaoSession().insertOrReplace(savingInfo);

    }

    /**
     * 完成书架记录插入
     */
    public void insertSavingInfos(final List<SavingInfo> savingInfos) {
        // Running the loop in one transaction lets a list of, say, 50 records commit together
        // rather than as 50 separate writes, and an exception rolls back the writes already made.
        manager.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (SavingInfo savingInfo : savingInfos) {
                    manager.getDaoSession().insertOrReplace(savingInfo);
                }
            }
        });
    }

    /**
     * 完成书架记录的删除
     */
    public void deleteSavingInfo(SavingInfo savingInfo) {

        manager.getDaoSession().delete(savingInfo);

    }
    /***
        * 清空该表
     */
    public void deleteAll(Class c){
        // Clears the whole table of whatever entity class is passed, not only SavingInfo.
        manager. getDaoSession().deleteAll(c);
    }
    /**
     * 完成书架记录删除
     */
    public void deleteSavingInfos(final List<SavingInfo> savingInfos) {
        manager.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (SavingInfo savingInfo : savingInfos) {
                    manager.getDaoSession().delete(savingInfo);
                }
            }
        });
    }

    /**
     * 更新表中的记录
     *
     * @param savingInfo 更新信息
     */
    public void updateSavingInfo(SavingInfo savingInfo) {

        manager.getDaoSession().update(savingInfo);

    }

    /**
     * 根据id查询记录
     *
     * @param key 主键
     */
    public SavingInfo loadSavingInfo(long key) {
        // greenDAO returns null when no row has this key.
        return manager.getDaoSession().load(SavingInfo.class, key);
    }

    /**
     * 根据类型id和原类型查询记录，非默认类型时只查询非文件记录
     */
    public List<SavingInfo> querySavingInfo(String typeId,String oldType){
        QueryBuilder<SavingInfo> qb = manager.getDaoSession().queryBuilder(SavingInfo.class);
       List<SavingInfo> list;
       // A null oldType throws here. With the default type, records of both kinds match. Any other
       // type adds the IsFile filter, so only records whose IsFile matches "false" are returned.
       if ((oldType.equals(Constants.TYPE_DEFAULT))) {
           // like without % or _ wildcards acts as an equality test, which SQLite makes
           // case-insensitive for ASCII.
           list = qb.where(SavingInfoDao.Properties.TypeId.like(typeId)).
                   where(SavingInfoDao.Properties.OldType.like(oldType)).list();

       }else{
           list = qb.where(SavingInfoDao.Properties.TypeId.like(typeId)).
                   where(SavingInfoDao.Properties. OldType.like(oldType)).
                   where(SavingInfoDao.Properties.IsFile.like("false")).list();
       }


        return  list;
    }
    public  List<SavingInfo> queryRecord(String ids){
        QueryBuilder<SavingInfo> qb = manager.getDaoSession().queryBuilder(SavingInfo.class);
        // eq needs an exact match on Ids.
        return qb.where(SavingInfoDao.Properties.Ids.eq(ids)).list();
    }

    /***
     * 查询记录是否存在
     * @param ids
     * @return
     */
    public  boolean queryIsRecord(String ids){
        QueryBuilder<SavingInfo> qb = manager.getDaoSession().queryBuilder(SavingInfo.class);
        List<SavingInfo> list = qb.where(SavingInfoDao.Properties.Ids.eq(ids)).list();
        // Reports whether at least one record has this Ids value.
        if(list!=null&&list.size()>0){
            return  true;
        }
        return  false;
    }

    public List<SavingInfo> queryFile(String typeId){
        QueryBuilder<SavingInfo> qb = manager.getDaoSession().queryBuilder(SavingInfo.class);
        // Returns every record under the type id whose IsFile matches "true".
        return qb.where(SavingInfoDao.Properties.TypeId.like(typeId)).
                where(SavingInfoDao.Properties.IsFile.like("true")).
                list();

    }

    /***
     * 条件查询
     * @param typeId
     * @return
     */
    public List<SavingInfo> queryFileOne(String typeId,String fileName){
        QueryBuilder<SavingInfo> qb = manager.getDaoSession().queryBuilder(SavingInfo.class);
        // Narrows the file records of a type to those whose FileName equals the given name
        // exactly.
        return qb.where(SavingInfoDao.Properties.TypeId.like(typeId)).
                where(SavingInfoDao.Properties.FileName.eq(fileName)).
                where(SavingInfoDao.Properties.IsFile.like("true")).
                list();

    }

    /***
     * 文件记录是否不存在
     * @param typeId
     * @return
     */
    public boolean queryFile(String typeId,String filename){


        QueryBuilder<SavingInfo> qb = manager.getDaoSession().queryBuilder(SavingInfo.class);
        List<SavingInfo> list = qb.where(SavingInfoDao.Properties.TypeId.like(typeId)).
                where(SavingInfoDao.Properties.IsFile.like("true")).
                where(SavingInfoDao.Properties.FileName.eq(filename)).
                list();

        // The result is inverted: true means no matching file record exists. An empty list gives
        // true, and one or more matches give false.
        if(list==null || !(list.size()>0) ){
            return  true;
        }
        return false;
    }
    public  List<SavingInfo> queryAll(){
        // Loads every SavingInfo row with no filter.
        return manager.getDaoSession().loadAll(SavingInfo.class);
    }


}
