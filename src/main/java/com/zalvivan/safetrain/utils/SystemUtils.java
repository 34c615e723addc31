/*
 * Answers questions about what is running by asking ActivityManager for its running processes or
 * tasks and scanning the result. It checks whether a process with a given name exists, whether any
 * task belongs to this app, whether the newest task starts at MainActivity, and whether a given
 * activity is on top. Each method returns true on the first match and false when nothing matches.
 */
package com.zalvivan.safetrain.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalvivan.safetrain.MainActivity;

import java.util.List;

public class SystemUtils {

     /**
     * 判断某个 APP 是否存活
     * @param context
     * @return
     */
     public static boolean isAppAlive(Context context, String processName){
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for(int i = 0; i < processInfos.size(); i++){
            // Exact, case-sensitive match on processName; a null processName never matches, since
            // equals(null) is false.
            if(processInfos.get(i).processName.equals(processName)){
                return true;
            }
        }
        return false;
    }

    public static boolean getCurrentTask(Context context){
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the system will return. A task counts if either
        // its base or its top activity has this app's package.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos=activityManager.getRunningTasks(Integer.MAX_VALUE);
        for(ActivityManager.RunningTaskInfo runningTaskInfo:runningTaskInfos){
            if(runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName())
                    ||runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())){
                return true;
            }
        }
        return false;
    }

    public static boolean isAppAlive(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is checked, and only its base activity, so MainActivity
        // deeper in a task or in another task is not found.
        for (ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(1)) {
            if (MainActivity.class.getName().equals(taskInfo.baseActivity.getClassName())) {
                return true; // 前台存活
            }
        }
        return false;
    }

    /**
     * 方法描述：判断某一Activity是否存在
     *
     * @param context  (上下文)
     * @param clsAcivityName (界面类的完整包名)
     * @return true：存在, false：不存在
     */
    public static boolean isActivityForeground(Context context, String clsAcivityName)
    {

        // A null context or an empty class name returns false before any system call.
        if (context == null || TextUtils.isEmpty(clsAcivityName))
        {
            return false;
        }
        // 从栈定获取Activity的名称
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0)
        {
            // The top activity of the most recent task is read on every version.
            ComponentName cn = taskList.get(0).topActivity;

            // clsAcivityName must be the fully qualified class name, such as
            // com.example.FooActivity, because getClassName returns that form.
            if (cn != null && clsAcivityName.equals(cn.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取顶部Activit是否存在
     * @param context
     * @param baseActivity
     * @param topActivity
     * @return
     */
    public static boolean isActivityRunning(Context context,String baseActivity,String topActivity) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos=activityManager.getRunningTasks(Integer.MAX_VALUE);
        for(ActivityManager.RunningTaskInfo runningTaskInfo:runningTaskInfos){
            ComponentName componentName = runningTaskInfo.topActivity;
            // The baseActivity argument is compared with the top activity's package name, and
            // topActivity with its class name. Both must match in the same task.
            if (componentName.getPackageName().equals(baseActivity)&& componentName.getClassName().equals(topActivity)) {
                return true;
            }
        }
        return false;
    }

}
