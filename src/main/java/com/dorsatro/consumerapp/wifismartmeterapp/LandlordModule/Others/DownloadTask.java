/*
 * Runs one HTTP download on an AsyncTask with a progress dialog open and reports the result by
 * toast. The constructor stores the context, URL, file name and listener, then starts the task, so
 * constructing the object is the whole call. doInBackground returns the saved File, or null on any
 * failure. onPostExecute runs back on the main thread, hides the dialog and notifies the listener
 * only when the result is not null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.dorsatro.consumerapp.wifismartmeterapp.PostpaidModule.Interface.RecyclerViewBillingHistoryBillDownloaded;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads DownloadURL into the "Electricity Bill Analysis" folder under FileName, the place the
 * bill analysis history looks for it (Documents on Android P and above, the external storage root
 * before). The download starts as soon as the task is created; the listener is called once the
 * file is saved.
 */
public class DownloadTask {

    private Context context;
    private String DownloadURL, FileName;
    private RecyclerViewBillingHistoryBillDownloaded mListener;

    public DownloadTask(Context context, String DownloadURL, String FileName, RecyclerViewBillingHistoryBillDownloaded mListener) {
        this.context = context;
        this.DownloadURL = DownloadURL;
        this.FileName = FileName;
        this.mListener = mListener;
        // An AsyncTask instance can run only once, so each download needs a new DownloadTask.
        new DownloadingTask().execute();
    }

    class DownloadingTask extends AsyncTask<Void, Void, File> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opens on the main thread before the background work starts. onPostExecute
            // hides it whether the download succeeded or failed.
            SmartMeter.getInstance().showDialog("Downloading", context);
        }

        @Override
        protected File doInBackground(Void... params) {
            File DirectoryPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DirectoryPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Electricity Bill Analysis");
            } else {
                DirectoryPath = new File(Environment.getExternalStorageDirectory() + "/Electricity Bill Analysis");
            }
            File OutputFile = new File(DirectoryPath, FileName);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(DownloadURL).openConnection();
                connection.connect();
                // Any status other than 200, redirects included, ends as a failed download before
                // the folder or the file is created.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    System.out.println("Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                    connection.disconnect();
                    return null;
                }
                // The folder is created only after a 200 reply, so a failed request never creates
                // it. If mkdirs cannot make the folder, the FileOutputStream below throws and the
                // task returns null.
                if (!DirectoryPath.exists()) {
                    DirectoryPath.mkdirs();
                }
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = connection.getInputStream();
                    os = new FileOutputStream(OutputFile);
                    // The loop copies in 4096-byte chunks until read returns -1 at end of stream.
                    // A read can fill less than the buffer, so only the first len bytes are
                    // written each time.
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    // Setting os to null after a clean close tells the finally block the file is
                    // complete. If os is still set there, the copy stopped partway and the partial
                    // file is deleted.
                    os.close();
                    os = null;
                    return OutputFile;
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception ignored) {
                        }
                        OutputFile.delete();
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ignored) {
                        }
                    }
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Network, URL and I/O errors all end here as null, which onPostExecute reports
                // with the retry toast.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            SmartMeter.getInstance().hideDialog();
            if (result != null) {
                Toast.makeText(context, "Downloaded to " + result.getParent(), Toast.LENGTH_SHORT).show();
                // The listener always receives position 0, whichever row started the download.
                mListener.BillDownloaded(0);
            } else {
                Toast.makeText(context, "Download failed, kindly retry ...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
