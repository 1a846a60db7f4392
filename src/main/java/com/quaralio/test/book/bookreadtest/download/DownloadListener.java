/*
 * Callbacks through which a download task reports progress and its final outcome.
 */
package com.quaralio.test.book.bookreadtest.download;

public interface DownloadListener {
    void onProgress(int progress,int total,int newTotal);

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();




}
