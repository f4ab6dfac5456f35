/*
 * Puts a countdown button over the current ad screen. After the countdown, a tap opens a
 * non-cancelable dialog whose positive choice finishes both the current activity and the ad
 * activity. secondsLeft is per-instance state shared by the click listener and the ticking
 * Runnable. ActivityCallBack creates a new instance for each ad show. Errors are printed and
 * passed to csj_init.logs rather than thrown.
 */
package com.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selrevan.csj_init;
import com.pennia.rhabdx.hangie.R;

public class ActivityUtils {
    private int secondsLeft;

    public ActivityUtils() {
    }

    /**
     * Resets the countdown before building the view; any exception from add ends here, and no
     * button is shown.
     */
    public void addExitButton(Activity activity) {
        try {
            secondsLeft = 15;
            add(activity);


        } catch (Exception e) {
            e.printStackTrace();
            csj_init.logs(e.toString());
        }
    }

      /**
       * Corner radii come in x,y pairs in the order top-left, top-right, bottom-right,
       * bottom-left. Setting only indexes 0-1 and 6-7 gives a rounded left side and a square right
       * side.
       */
      private void setLeftCorners(View view, float cornerRadius, int color) {
        try {

            // 创建背景的GradientDrawable对象
            GradientDrawable background = new GradientDrawable();

            background.setShape(GradientDrawable.RECTANGLE); // 矩形
            background.setColor(color); // 填充颜色

            float[] radii = new float[8];

            radii[0] = cornerRadius;
            radii[1] = cornerRadius;
            radii[2] = 0;
            radii[3] = 0;
            radii[4] = 0;
            radii[5] = 0;
            radii[6] = cornerRadius;
            radii[7] = cornerRadius;
            background.setCornerRadii(radii);
            view.setBackground(background);
        } catch (Exception e) {
            e.printStackTrace();
            csj_init.logs(e.toString());
        }

    }

    private void add(Activity adActivity) throws Exception {

        // Only proceeds when the current activity's class name contains "bytedance"; otherwise
        // nothing is added. The button goes onto currentActivity, not onto the activity passed in.
        if (ActivityCallBack.getInstance().currentActivity == null || ActivityCallBack.getInstance().currentActivity.getClass().getName().indexOf("bytedance") == -1) {
            return;
        }

        // Example: 50 dp at a density of 3.0 gives (int)(150 + 0.5) = 150 px, which is larger than
        // the button's half-height, so the left side is fully rounded.
        int cornerRadius = di2px(ActivityCallBack.getInstance().application, 50);

        // ARGB value with alpha FF, so the fill is opaque.
        int backgroundColor = 0xFF2196F3;

        LayoutInflater inflater =LayoutInflater.from(ActivityCallBack.getInstance().currentActivity);
        // Inflated with no parent because layout params are set below. The root's first child must
        // be a Button, or the cast throws into addExitButton's catch.
        View view = inflater.inflate(R.layout.adexit, null);
        ViewGroup viewGroup = (ViewGroup) view;
        Button button = (Button) viewGroup.getChildAt(0);
        button.setText("无法关闭点我 " + secondsLeft);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With secondsLeft starting at 15 and one decrement per second, taps are
                    // refused for about 14 seconds.
                    if (secondsLeft > 1) {
                        Toast.makeText(ActivityCallBack.getInstance().currentActivity, "请等待倒计时结束", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityCallBack.getInstance().currentActivity);
                    alertDialog.setTitle("温馨提醒");
                    alertDialog.setMessage("1、普通广告关闭方法：点击广告右上角关闭图标。\n\n2、视频广告关闭方法：视频广告播放5秒后右上角会出现跳过图标，点击就可以关闭。\n\n如果当前广告出现卡住、黑屏、无法关闭等情况，请点关闭广告，否则请点取消。");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("关闭广告", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // Finishes both the activity shown on screen and the one
                                        // given to addExitButton; they may be the same activity.
                                        ActivityCallBack.getInstance().currentActivity.finish();
                                        adActivity.finish();


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        csj_init.logs(e.toString());
                                    }

                                }
                            }
                    );
                    // The cancel button only dismisses the dialog; the countdown stays finished,
                    // so the next tap opens the dialog again.
                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }
                    );
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    csj_init.logs(e.toString());
                }


            }
        });

        // The decor view is a FrameLayout, so these FrameLayout params and their gravity apply.
        // The button sits at the bottom-right corner, 110 dp above the bottom edge.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = di2px(ActivityCallBack.getInstance().application, 110);


        setLeftCorners(button, cornerRadius, backgroundColor);

        view.setLayoutParams(params);


        ((ViewGroup) (ActivityCallBack.getInstance().currentActivity.getWindow().getDecorView())).addView(view);

        // Handler() binds to the looper of the calling thread, so add must run on a thread that
        // has one, such as the UI thread.
        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                try {

                    // Example from 15: the label reads 14 after one second and 1 after fourteen
                    // seconds. The fifteenth tick reaches 0.
                    --secondsLeft;
                    //定时器执行的代码
                    if (secondsLeft < 1) {
                        button.setText("无法关闭点我");
                        // Ticking stops once secondsLeft drops below 1, and the label is shown
                        // without a number.
                        handler.removeCallbacks(this);
                    } else {
                        button.setText("无法关闭点我 " + secondsLeft);
                        handler.postDelayed(this, 1000);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    csj_init.logs(e.toString());
                }
            }
        };
        handler.postDelayed(r, 1000);


    }


    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, for example
     * 2.7 becomes 3.
     */
    public static int di2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
