/*
 * Downloads a book's chapters on an AsyncTask background thread, one at a time from a start index,
 * saving each through BookRepository. The constructor takes the parsed chapter list and the index
 * to start from; execute receives the book id the chapters are saved under. Progress is published
 * as a whole percentage, and the final DownloadResult goes to the listener on the main thread.
 * pause and cancel only set flags, which the loop reads after each chapter.
 */
package com.quaralio.test.book.bookreadtest.download;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaralio.test.book.bookreadtest.bean.ChapterInfoBean;
import com.quaralio.test.book.bookreadtest.bean.ChepterBean;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.site.shunrongshuyuan;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask extends AsyncTask<String,Integer,DownloadTask.DownloadResult> {
    public enum  DownloadResult{
        SUCCESS,FAILED,PAUSED,CANCELED
    }

    private static final String TAG = "DownloadTask";
    private DownloadListener listener;
    ChepterBean bean;
    /**
     * Holds the start index from the constructor, then counts chapters done; it is the position
     * reported through onProgress.
     */
    int total =0;
    /**
     * Written on the main thread and read on the worker thread, hence volatile.
     */
    private volatile boolean isCanceled=false;
    private volatile boolean isPaused=false;
    private int lastProgress;

    public  DownloadTask(DownloadListener listener,ChepterBean bean,int total){
        this.listener =listener;
        this.bean=bean;
        this.total=total;
    }

    @Override
    protected DownloadResult doInBackground(String... strings) {
        try{
            long downloadedLength=0;
            String bookId=strings[0];
            long contentLength=bean.getData().getInfo().size();
            Log.d(TAG, "doInBackground: 待下载文件的总长度:"+contentLength);
            Log.d(TAG, "doInBackground: 已下载文件的总长度:"+downloadedLength);
            // An empty chapter list ends as FAILED; any exception in the loop also ends as FAILED.
            if(contentLength==0){
                return DownloadResult.FAILED;
            }
            if(contentLength==downloadedLength){
                return DownloadResult.SUCCESS;
            }
            // A start index at or past the list size skips the loop and reports SUCCESS without
            // fetching anything.
            for (int i = total; i <contentLength ; i++) {
                ChepterBean.DataBean.InfoBean infoBean = bean.getData().getInfo().get(i);
                String url=bean.getData().getDetails().getUrl();
                String rule = bean.getData().getRule();
                ChapterInfoBean contentOne = shunrongshuyuan.getContentOne(infoBean, rule,url);
                BookRepository.getInstance().saveChapterInfo(bookId,contentOne.getTitle(),contentOne.getBody());
                // The flags are checked after the chapter is saved but before it is counted. The
                // chapter just fetched therefore isn't included in the reported position, and a
                // resume fetches it again.
                if(isCanceled){
                    return DownloadResult.CANCELED;
                }else if(isPaused){
                    return DownloadResult.PAUSED;
                }
                total++;
                // The percentage uses integer division: with 200 chapters, 51 done gives 5100/200
                // = 25, and 52 done gives 26.
                long progress=(total+downloadedLength)*100/contentLength;
                publishProgress((int)progress);//计算已下载的百分比

            }
            return DownloadResult.SUCCESS;
        }catch (Exception e){
            e.printStackTrace();
        }
        return DownloadResult.FAILED;
    }

    /**
     * 创建OkHttpClient实例
     * @return  OkHttpClient实例
     */
    @NonNull
    private OkHttpClient buildHttpClient(){
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true) // 设置自动重连功能
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress=values[0];
        // Only rising percentages are forwarded. lastProgress starts at 0, so a first value of 0
        // (for example 1 of 200 chapters) is not reported.
        if(progress>lastProgress){
            listener.onProgress(progress,total,bean.getData().getInfo().size());
            lastProgress=progress;
        }
    }

    @Override
    protected void onPostExecute(DownloadResult downloadResult) {
        // Runs on the main thread, so each listener callback may touch the UI and the service's
        // state.
        switch (downloadResult){
            case SUCCESS:
                listener.onSuccess();
                break;
            case FAILED:
                listener.onFailed();
                break;
            case PAUSED:
                listener.onPaused();
                break;
            case CANCELED:
                listener.onCanceled();
                break;
            default:
                break;
        }


    }
    /**
     * If both flags are set, the loop checks cancel first, so CANCELED wins over PAUSED.
     */
    public void  pause(){
        isPaused=true;
    }
    public void cancel(){
        isCanceled=true;
    }
    private long getContentLength(String downloadUrl) throws IOException {
        Log.d(TAG, "getContentLength:url:"+downloadUrl);
        OkHttpClient client=buildHttpClient();
        Request request=new Request.Builder().url(downloadUrl).build();
        Response response=client.newCall(request).execute();
        if(response!=null&&response.isSuccessful()){
            long contentLength=response.body().contentLength();
            response.close();
            return contentLength;
        }
        return 0;
    }
}
