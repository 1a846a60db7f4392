/*
 * Runs book downloads as a bound Android service, one DownloadTask at a time, with a queue kept as
 * DownLoadListBean records in BookRepository. A client calls DownloadBinder.start, which goes
 * through getChepter: it fetches the book's chapter list over HTTP, saves the chapters, writes a
 * record, and then either starts a task or marks the record waiting because one is already
 * running. The task reports back through the listener, which updates the notification and the
 * record. On success, failure or pause it promotes the first waiting record by calling getChepter
 * again. The task field is the shared state that decides between starting and queueing, so each
 * finishing callback clears it before touching the queue.
 */
package com.quaralio.test.book.bookreadtest.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.lanrerio.book.ui.activity.main.MainActivity;
import com.quaralio.test.book.bookreadtest.R;
import com.quaralio.test.book.bookreadtest.bean.BookChapterBean;
import com.quaralio.test.book.bookreadtest.bean.ChepterBean;
import com.quaralio.test.book.bookreadtest.bean.DownLoadListBean;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.util.Constants;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;
import com.lanrerio.message.dietamessage.util.Content;
import com.lanrerio.message.dietamessage.util.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DownloadService extends Service {

    /**
     * Set only in getChepter, and only while it is null; the finishing callbacks set it back to
     * null. This keeps downloads one at a time.
     */
    private DownloadTask task ;
    private String url;

    /**
     * Callbacks come from DownloadTask on the main thread. Records are found by status: 0 marks
     * the one being downloaded and 1 marks a waiting one. The callbacks set 2 for paused or
     * cancelled, 3 for failed and 4 for finished.
     */
    private DownloadListener listener =new DownloadListener() {
        // As DownloadTask calls it, position is the number of chapters finished and total is the
        // size of the chapter list. The saved position is the index that getChepter later resumes
        // from. The record is rewritten on each forwarded percentage: a 50-chapter book advances
        // 2% per chapter, giving 50 writes.
        @Override
        public void onProgress(int progress,int position,int total) {
            getNotificationManager().notify(NOTIFICATION_ID,buildNotification("下载中……",progress));
            DownLoadListBean downLoadListBean = BookRepository.getInstance().getDownLoadListBeanIsOnDown(Constants.STATU_DOWN);
            if(downLoadListBean!=null){
                downLoadListBean.setPosition(position);
                downLoadListBean.setTotal(total);
                BookRepository.getInstance().setDownLoadTask(downLoadListBean);
            }
        }

        // The finished record is moved off STATU_DOWN before the next one is set to it, so later
        // lookups by STATU_DOWN find the next record rather than this one.
        @Override
        public void onSuccess() {
            task=null;
            DownLoadListBean downLoadListBean = BookRepository.getInstance().getDownLoadListBeanIsOnDown(Constants.STATU_DOWN);
            if(downLoadListBean!=null){
                downLoadListBean.setStatu(Constants.STATU_SUCCESS);
                BookRepository.getInstance().setDownLoadTask(downLoadListBean);
            }
            // Only the first waiting record is promoted; the rest stay STATU_WAIT until a later
            // callback.
            List<DownLoadListBean> downLoadWaitList = BookRepository.getInstance().getDownLoadWaitList(Constants.STATU_WAIT);
            if(downLoadWaitList.size()>0){
                DownLoadListBean downLoadListBean1 = downLoadWaitList.get(0);
                downLoadListBean1.setStatu(Constants.STATU_DOWN);
                BookRepository.getInstance().setDownLoadTask(downLoadListBean1);
                // The chapter list is fetched again. Because task is already null, getChepter
                // takes its start branch, finds this existing record and resumes it from its
                // stored position.
                getChepter(downLoadListBean1.getSourceId(),downLoadListBean1.getBookId());
            }else{
                // With nothing waiting, the service leaves the foreground and its ongoing
                // notification is removed.
                stopForeground(true);
            }
            // This is posted after stopForeground, so the result stays visible as an ordinary
            // notification under the same id.
            getNotificationManager().notify(NOTIFICATION_ID,buildNotification("下载成功",-1));
            Toast.makeText(DownloadService.this,"下载成功",Toast.LENGTH_SHORT).show();



        }

        @Override
        public void onFailed() {
            task=null;
            DownLoadListBean downLoadListBean = BookRepository.getInstance().getDownLoadListBeanIsOnDown(Constants.STATU_DOWN);
            if(downLoadListBean!=null){
                downLoadListBean.setStatu(Constants.STATU_FAIL);
                BookRepository.getInstance().setDownLoadTask(downLoadListBean);
            }
            List<DownLoadListBean> downLoadWaitList = BookRepository.getInstance().getDownLoadWaitList(Constants.STATU_WAIT);
            if(downLoadWaitList.size()>0){
                DownLoadListBean downLoadListBean1 = downLoadWaitList.get(0);
                downLoadListBean1.setStatu(Constants.STATU_DOWN);
                BookRepository.getInstance().setDownLoadTask(downLoadListBean1);
                getChepter(downLoadListBean1.getSourceId(),downLoadListBean1.getBookId());
            }else{
                stopForeground(true);
            }
            getNotificationManager().notify(NOTIFICATION_ID,buildNotification("下载失败",-1));
            Toast.makeText(DownloadService.this,"下载失败",Toast.LENGTH_SHORT).show();



        }

        @Override
        public void onPaused() {
            task=null;
            DownLoadListBean downLoadListBean = BookRepository.getInstance().getDownLoadListBeanIsOnDown(Constants.STATU_DOWN);
            if(downLoadListBean!=null){
                downLoadListBean.setStatu(Constants.STATU_STOP);
                BookRepository.getInstance().setDownLoadTask(downLoadListBean);
            }
            Toast.makeText(DownloadService.this,"暂停下载",Toast.LENGTH_SHORT).show();
            List<DownLoadListBean> downLoadWaitList = BookRepository.getInstance().getDownLoadWaitList(Constants.STATU_WAIT);
            if(downLoadWaitList.size()>0){
                DownLoadListBean downLoadListBean1 = downLoadWaitList.get(0);
                downLoadListBean1.setStatu(Constants.STATU_DOWN);
                BookRepository.getInstance().setDownLoadTask(downLoadListBean1);
                getChepter(downLoadListBean1.getSourceId(),downLoadListBean1.getBookId());
            }else{
                stopForeground(true);
            }
        }

        @Override
        public void onCanceled() {
            // The cancelled record leaves downloading (0) as a paused one does, so the next book
            // started isn't taken for waiting. No waiting record is started.
            task=null;
            DownLoadListBean downLoadListBean = BookRepository.getInstance().getDownLoadListBeanIsOnDown(Constants.STATU_DOWN);
            if(downLoadListBean!=null){
                downLoadListBean.setStatu(Constants.STATU_STOP);
                BookRepository.getInstance().setDownLoadTask(downLoadListBean);
            }
            stopForeground(true);
            Toast.makeText(DownloadService.this,"取消下载",Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Shared by startForeground and every notify call, so each update replaces the single download
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID=1;

    private NotificationManager getNotificationManager(){
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * A tap on the notification opens MainActivity. Request code 0 with FLAG_UPDATE_CURRENT reuses
     * one PendingIntent across rebuilds.
     */
    private Notification buildNotification(String title,int progress){
        Intent intent=new Intent(this, MainActivity.class);
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        PendingIntent pendingIntent= PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        // Only a positive percentage draws the text and bar: 37 shows "37%" and a bar at 37 of
        // 100. Both the 0 passed at start and the -1 passed for results show the title alone.
        if(progress>0){
            builder.setContentText(progress+"%");
            builder.setProgress(100,progress,false);
        }
        return  builder.build();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but as an inner class it works on this service's single
        // task and queue.
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder{
        /**
         * The arguments are passed to getChepter in swapped order, source id first.
         */
        public void start(String bookId,int sourceId){
               getChepter(sourceId,bookId);
        }

        /**
         * This only raises the task's flag. The task stops after its current chapter, and onPaused
         * runs later on the main thread.
         */
        public void pause(){
            if(task!=null){
                task.pause();
            }

        }

        /**
         * With a running task, cancelling is deferred like pause and ends in onCanceled. Otherwise
         * a file named after url is deleted from the public Downloads directory.
         */
        public void cancel(){
            if (task!=null){
                task.cancel();
            }else {
                if (url==null){

                }else{
                    //删除文件
                    String fileName=url.substring(url.lastIndexOf("/"));
                    String directory= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                    File file=new File(directory+fileName);
                    if (file.exists()){
                        file.delete();
                    }
                    getNotificationManager().cancel(NOTIFICATION_ID);
                    stopForeground(true);
                    Toast.makeText(DownloadService.this,"被取消",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * id is the source id sent as the request parameter; bookIds is the key the download record is
     * stored and looked up under.
     */
    private void getChepter(int id, final String bookIds){
        Map<String, String> map = new HashMap<>();
        map.put("id", id+"");
        HttpUtils.httpString(Content.BOOKCHEPT, map, new HttpUtils.HttpCallback() {
            @Override
            public void httpResponse(String json) {
                ChepterBean bean = new Gson().fromJson(json, ChepterBean.class);
                // Only a response with code 1 creates a record or starts anything; any other code
                // just reaches the log call below.
                if (bean.getCode() == 1) {
                    List<BookChapterBean> list = new ArrayList<BookChapterBean>();
                    List<ChepterBean.DataBean.InfoBean> info = bean.getData().getInfo();
                      // Chapter rows are keyed by an MD5Utils hash of the response's b_id, while
                      // the download record uses bookIds as given.
                      String bookid= MD5Utils.strToMd5By16(bean.getData().getDetails().getB_id()+"");
                    for (ChepterBean.DataBean.InfoBean infoBean : info) {
                        BookChapterBean bookChapterBean = new BookChapterBean();
                        bookChapterBean.setBookId(bookid);
                        bookChapterBean.setLink(infoBean.getUrl());
                        bookChapterBean.setId(infoBean.getId() + "");
                        bookChapterBean.setTitle(infoBean.getName());
                        list.add(bookChapterBean);
                    }
                    // The chapter list is saved in every case, including when the book is only
                    // being queued.
                    BookRepository.getInstance().saveBookChaptersWithAsync(list);
                    DownLoadListBean downLoadTask    = BookRepository.getInstance().getDownLoadListBean(bookIds);
                    // When no task is running, the book either starts now or, if it is new while
                    // another record already holds STATU_DOWN, is recorded as waiting.
                    if (task == null) {
                        if (downLoadTask==null){
                            downLoadTask=new DownLoadListBean();
                            downLoadTask.setBookId(bookIds);
                            downLoadTask.setBookName(bean.getData().getDetails().getName());
                            downLoadTask.setSourceId(id);
                            downLoadTask.setImageUrl(bean.getData().getDetails().getImg());
                            downLoadTask.setType(1);
                            downLoadTask.setPosition(0);
                            downLoadTask.setTotal(bean.getData().getInfo().size());
                            downLoadTask.setNewTotal(bean.getData().getInfo().size());
                            // A new record becomes STATU_DOWN only if no record currently holds
                            // that status.
                            DownLoadListBean downLoadListBean = BookRepository.getInstance().getDownLoadListBeanIsOnDown(Constants.STATU_DOWN);
                            if(downLoadListBean==null)
                            downLoadTask.setStatu(Constants.STATU_DOWN);
                            else
                                downLoadTask.setStatu(Constants.STATU_WAIT);
                        }else{
                            // An existing record, such as one promoted from the wait list or one
                            // paused earlier, is forced to STATU_DOWN.
                            downLoadTask.setStatu(Constants.STATU_DOWN);
                        }
                        BookRepository.getInstance().setDownLoadTask(downLoadTask);

                        // The record's position is the start index. A new record starts at 0; a
                        // resumed one skips the chapters already counted. For example, position 50
                        // of 200 begins at chapter index 50.
                        task=new DownloadTask(listener,bean,downLoadTask.getPosition());
                        task.execute(bookIds);
                        // Foreground mode keeps the service running during the download. Progress
                        // updates then replace this notification through the shared id.
                        startForeground(NOTIFICATION_ID,buildNotification("开始下载……",0));
                        Toast.makeText(DownloadService.this,"开始下载……",Toast.LENGTH_SHORT).show();
                    }else{
                        // While a task is running, the book is only queued. A new record starts at
                        // position 0 with the full chapter count, and an existing one keeps its
                        // position but is set to STATU_WAIT.
                        if (downLoadTask==null){
                            downLoadTask=new DownLoadListBean();
                            downLoadTask.setBookId(bookIds);
                            downLoadTask.setBookName(bean.getData().getDetails().getName());
                            downLoadTask.setSourceId(id);
                            downLoadTask.setImageUrl(bean.getData().getDetails().getImg());
                            downLoadTask.setType(1);
                            downLoadTask.setPosition(0);
                            downLoadTask.setTotal(bean.getData().getInfo().size());
                            downLoadTask.setNewTotal(bean.getData().getInfo().size());
                            downLoadTask.setStatu(Constants.STATU_WAIT);
                        }else{
                            downLoadTask.setStatu(Constants.STATU_WAIT);
                        }
                        BookRepository.getInstance().setDownLoadTask(downLoadTask);
                        Toast.makeText(DownloadService.this,"已加入下载队列",Toast.LENGTH_SHORT).show();
                    }
                }
                // This log runs for every parsed response, whatever its code.
                Globals.log(bean.getMsg());
            }

            // A network error creates no record and starts no task. A record that the listener
            // had already marked downloading (0) fails, so the queue goes on.
            @Override
            public void httpError(final Call call, final Exception e) {
                DownLoadListBean downLoadTask = BookRepository.getInstance().getDownLoadListBean(bookIds);
                if (task == null && downLoadTask != null && downLoadTask.getStatu() == Constants.STATU_DOWN) {
                    listener.onFailed();
                }
            }
        });
    }
}
