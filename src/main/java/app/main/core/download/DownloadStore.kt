/*
 * Hands a download that a web page starts to the platform download manager, then records it off
 * the calling thread and shows a toast. The enqueue does not wait for the record, so a failed
 * record never stops the download.
 */
package app.main.core.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import app.attorney.attorney.log.Logger
import bf.browserfast.browserantiblokir.R
import io.reactivex.Scheduler

/**
 * The download handler: a download a page starts is enqueued with the platform's download manager
 * (into the public Downloads folder) and recorded in [repository]; a record that fails is logged
 * by [DownloadSavedConsumer].
 */
class DownloadStore(
    private val context: Context,
    private val repository: DownloadsRepository,
    @JvmField val logger: Logger,
    private val databaseScheduler: Scheduler
) : DownloadListener {

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // The guessed name is both the notification title and the name of the file in Downloads.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setMimeType(mimetype)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        if (userAgent != null) {
            request.addRequestHeader("User-Agent", userAgent)
        }
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        // onErrorReturnItem turns a failed insert into false, so DownloadSavedConsumer always gets
        // a value and no error reaches the subscriber.
        repository.add(DownloadEntry(url, fileName, contentLength))
            .onErrorReturnItem(false)
            .subscribeOn(databaseScheduler)
            .subscribe(DownloadSavedConsumer(this))
        Toast.makeText(context, context.getString(R.string.download_started, fileName), Toast.LENGTH_SHORT).show()
    }
}
