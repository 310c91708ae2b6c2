/*
 * Stores error text as files in a log folder and uploads them later. recordErrorLog writes one
 * file per call, named appId_channelId_versionCode_timestamp.log. sendErrorLog lists the folder,
 * splits each file name on "_" to get its first three fields back as request parameters, uploads
 * the file's content on its own thread, and deletes the file once the server answers status 1.
 * Both methods find the folder through getLogPath. That method picks external storage when
 * Tools.hasSdCard reports a card and the app's files directory otherwise, so the folder differs if
 * that answer changes between recording and sending.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.Global;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.net.ErrorLogNet;
import com.telrelix.gamecenter.sdk.offline.utils.FileUtil;
import com.telrelix.gamecenter.sdk.offline.utils.Tools;
import com.telrelix.gamecenter.sdk.offline.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLogBiz {

    public static final String TAG = "ErrorLogBiz";

    private static ErrorLogBiz instance = null;

    /**
     * The timestamp uses hyphens, not underscores, so it adds no split fields. Its resolution is
     * one second, so two records written in the same second get the same file name, and the later
     * write replaces the earlier file.
     */
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private ErrorLogBiz() {

    }

    public static ErrorLogBiz getInstance() {
        if (instance == null) {
            instance = new ErrorLogBiz();
        }
        return instance;
    }

    /**
     * The error-log folder. The sender and the recorder must use the same one, or the sender will
     * not find the files the recorder wrote.
     */
    private static String getLogPath(Context mContext) {
        // Relative folder added to the chosen root. The trailing slash lets callers append a file
        // name directly.
        String logPath = ".telrelix/error/log/";
        if (Tools.hasSdCard(mContext)) {// 判断是否有SD卡
            // 拿到路径文件夹
            logPath = Environment.getExternalStorageDirectory()
                    .getPath() + "/" + logPath;
        } else {
            logPath = mContext.getFilesDir().getPath() + "/" + logPath;
        }
        return logPath;
    }

    public void sendErrorLog(final Context mContext) {
        try {
            String logPath = getLogPath(mContext);
            File path = new File(logPath);
            if (path.exists()) {
                File[] files = path.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isDirectory()) {
                        final File f = files[i];
                        String filePath = f.getPath();

                        // Takes the bare file name from the path; readFile then rebuilds the full
                        // path as logPath plus that name.
                        String name = FileUtil.getFileNameFromDownloadUrl(filePath);
                        final String[] param = name.split("_");
                        // For example, "abc.log" splits into one part and is deleted without being
                        // uploaded. A recorded name such as "100_2_5_<time>.log" gives at least
                        // three parts.
                        if (param.length < 3) {
                            // 不符合格式的都删了
                            f.delete();
                        } else {
                            // A file that cannot be read is skipped and kept for a later call.
                            final String errorData = readFile(logPath + name);
                            if (errorData == null) {
                                continue;
                            }
                            // One thread per file, so this method returns before any upload
                            // finishes. The thread uses the final file, parameters and text
                            // captured here.
                            new Thread() {
                                public void run() {
                                    ErrorLogNet net = new ErrorLogNet(mContext);
                                    JSONObject json = net.addGameErrorLog(param[0], param[1], param[2], errorData);
                                    if (json != null && json.has("status")) {
                                        try {
                                            int status = json.getInt("status");
                                            // Only status 1 deletes the file. Any other reply, or
                                            // a null one, keeps it to be sent again on the next
                                            // sendErrorLog call.
                                            if (status == 1)
                                                f.delete();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lines are joined without their line breaks. On an IO error null is returned, and the file is
     * kept for a later call.
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        try {
            // 一次读一行
            reader = new BufferedReader(new FileReader(file));
            String tempString = "";
            while ((tempString = reader.readLine()) != null) {
                sb.append(tempString);
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }

        }
        return null;
    }

    public void recordErrorLog(Context mContext, String errorLog) {
        try {
            String time = formatter.format(new Date());
            // For example, appId 100, channel 2 and version code 5 give a name starting
            // "100_2_5_". sendErrorLog splits that back into 100, 2 and 5. An underscore inside
            // any of these values would shift the fields.
            String fileName = Global.appId + "_" + SdkAPI.getChannelId() + "_" + Utils.getVersionCode(mContext) + "_" + time + ".log";

            String logPath = getLogPath(mContext);

            File path = new File(logPath);
            if (!path.exists()) {
                // The result of mkdirs is not checked; if the folder is missing, opening the
                // stream below throws and the catch logs it.
                path.mkdirs();
            }

            // A new file is created for each record. A write failure is only logged and the error
            // text is lost; the file is closed either way.
            FileOutputStream fos = new FileOutputStream(logPath + fileName);
            try {
                // getBytes uses the platform default charset.
                fos.write(errorLog.getBytes());
            } finally {
                fos.close();
            }

        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
        }
    }
}
