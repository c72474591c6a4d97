/*
 * Prepares an update dialog but does not show it. If no update is flagged, it returns a
 * non-cancelable notice that names the current version. Otherwise it returns a prompt whose
 * confirm button starts the given service class with the download path attached. The caller must
 * call show() or create() on the returned builder.
 */
package egc.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class UpdateVersionUtil {
    
    /**
     * Each field keeps the last builder made for its branch, and every call replaces the matching
     * one.
     */
    public AlertDialog.Builder builder;
    public AlertDialog.Builder builder2;

    /**
     * 传入上下文  是否有新版本  版本名字    下载路径  Class.class
     */
    public  AlertDialog.Builder upDateVersion(final Context context , boolean flag, final String versionName, final String downloadpath, final Class T){
        
        AlertDialog.Builder backBuilder = null;
        
        // flag is a primitive boolean, so exactly one of these two branches runs and the returned
        // builder is never null.
        if(!flag){
            //说明是最新版本  直接提示
            builder2=new AlertDialog.Builder(context);
            builder2.setCancelable(false);
            builder2.setTitle("检测更新");
            builder2.setMessage("当前是最新版本"+versionName);
            builder2.setPositiveButton("好的", null);
            backBuilder = builder2;
        } else if (flag) {
            
            builder=new AlertDialog.Builder(context);
            builder.setTitle("检测更新");
            builder.setMessage("有新的版本，是否立即下载更新？");
            // On confirm, the Intent targets the component class passed in as T, carries the
            // download path under the "path" key, and is started as a service.
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener(){
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //启动服务   开始下载    更新版本
                    Intent intent=new Intent(context,T);
                    intent.putExtra("path", downloadpath);
                    context.startService(intent);
                }
            });
            // A null listener means this button only dismisses the dialog.
            builder.setNegativeButton("稍后再说", null);
            backBuilder = builder;
        }
        
        return backBuilder;
    }
}
