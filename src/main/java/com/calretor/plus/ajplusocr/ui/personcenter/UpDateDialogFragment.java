/*
 * Shows an update prompt built from a serialized VersionInfoBean passed under the "update"
 * argument, then downloads and installs the new APK with visible progress, or dismisses. initView
 * reads the arguments and fills the release log and buttons. On its first run with release info,
 * onStart sizes the window and picks the target file: public Downloads, the app's external
 * Downloads folder, or internal files. The confirm click passes the URL stored in the button tag
 * to loadApk, whose background task writes the file and, on success, launches the installer
 * through installApk. The field file is shared state: onStart and the permission callback set it,
 * and loadApk reads it.
 */
package com.calretor.plus.ajplusocr.ui.personcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.baseapp.BaseApplication;
import com.calretor.plus.ajplusocr.modle.VersionInfoBean;
import com.calretor.plus.ajplusocr.utils.CheckUtil;
import com.calretor.plus.ajplusocr.utils.DeviceUtils;
import com.calretor.plus.ajplusocr.utils.StringUtil;
import com.calretor.plus.ajplusocr.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class UpDateDialogFragment extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView content;
    @BindView(R.id.tv_ok)
    TextView btnConfirm;
    @BindView(R.id.tv_cancle)
    TextView btnCancel;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Target APK path, set in onStart or onRequestPermissionsResult; it stays null until onStart
     * finds release info, and loadApk does nothing while it is null.
     */
    private File file;
    /**
     * When true, loadApk writes through openFileOutput with fileName, which lands in the same
     * files directory that file points to, so the final exists check still finds it.
     */
    private boolean isInteriorSdCardPrivate;//内置sd卡的私有路径标识
    private final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * A fraction of 0.4567 becomes 45.67, shown as "45.7"; values under one percent lose the
     * leading digit, so 0.003 shows as ".3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.0");//显示进度的数据格式化
    private String fileName;


    private VersionInfoBean versionInfoBean;
    /**
     * Guards onStart so window sizing and file selection run only once, even though onStart
     * repeats each time the fragment becomes visible again.
     */
    private boolean isShowPer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_dialog_update, container, false);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);

        initView();


        //返回键抬起时，可取消才关闭
        if (getDialog() != null) {
            // The listener sees both key down and key up; it dismisses only on back key up and
            // only while cancelable, so a forced update ignores back. Returning false passes the
            // event on to the dialog's own handling.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                                             @Override
                                             public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                 if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                     if (event.getAction() == KeyEvent.ACTION_UP) {
                                                         if (isCancelable()) {
                                                             dismiss();
                                                         }
                                                     }
                                                 }
                                                 return false;
                                             }
                                         }
            );

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isShowPer) {
            // onStart runs after onViewCreated, so initView has already read versionInfoBean by
            // this point.
            if (versionInfoBean != null && versionInfoBean.getAppRelease() != null) {
                isShowPer = true;
                //设置宽度
                Window dialogWindow = getDialog().getWindow();
                // Width is 90% of the screen, e.g. 1080 px gives 972; the height keeps its current
                // layout value.
                dialogWindow.setLayout((int) (DeviceUtils.getScreenWidth() * 0.9), dialogWindow.getAttributes().height);
                // For example, version name 2.1 and version code 21 give a name ending in
                // "_2.1_21.apk".
                fileName = "com.calretor.plus.ajplusocr_" + versionInfoBean.getAppRelease().getVersionName() + "_" + versionInfoBean.getAppRelease().getVersionCode() + ".apk";
                // 判断有没有SD卡
                if (CheckUtil.isExistSDcard() && CheckUtil.checkSDCardPower(getActivity())) {
                    //获取外存储的下载路径
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                } else if (CheckUtil.isExistSDcard()) {//外部存储空间  私有路径
                    file = new File(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                } else {//内置sd卡  写的权限已被禁止使用新建文件流的方式创建路径
                    isInteriorSdCardPrivate = true;
                    file = new File(getActivity().getFilesDir(), fileName);
                }
                // A directory with the APK's name would make isFile() false in loadApk and block
                // writing there, so it is removed; delete succeeds only on an empty directory.
                if (file != null && file.exists() && file.isDirectory()) {
                    file.delete();
                }
            }
        }
    }

    private void initView() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        // Corner radius of 4 dp rounded to whole pixels, e.g. density 3.0 gives 12.
        gradientDrawable.setCornerRadius((int) (4 * density + 0.5f));

        // Expects a Serializable under the key "update"; the fragment must be created with an
        // arguments bundle, or getArguments() is null.
        versionInfoBean = (VersionInfoBean) getArguments().getSerializable("update");
        if (versionInfoBean != null && versionInfoBean.getAppRelease() != null) {

            // The tag carries the URL to onClick, which hands it to loadApk.
            btnConfirm.setTag(versionInfoBean.getAppRelease().getDownloadUrl());

            String releaseLog = versionInfoBean.getAppRelease().getReleaseLog();
            if (!StringUtil.isEmpty(releaseLog)) {
                //多行展示   自动换行
                releaseLog = releaseLog.replace("==", "\n");
                SpannableString spannable = new SpannableString(releaseLog);
                // Every "==" becomes a line break, then the first five characters are drawn 1.2
                // times larger; Math.min keeps the span inside a shorter log, so a three-character
                // log enlarges all three.
                spannable.setSpan(new RelativeSizeSpan(1.2f), 0, Math.min(5, releaseLog.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                content.setText(spannable);
            }

            // The value 2 marks a forced update: cancel becomes an exit button, and the dialog
            // cannot be dismissed by back or an outside touch.
            if (versionInfoBean.getAppRelease().getIsMustUpdate() == 2) {
                btnCancel.setText("退出");
                setCancelable(false);
            } else {
                btnCancel.setText("取消");
            }


        } else {
            ToastUtil.getToast(BaseApplication.getInstance(), "没有更新信息");
        }
    }


    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Hides the button row, shows the progress bar and locks the dialog so it stays up
                // while downloading.
                progress.setVisibility(View.VISIBLE);
                llContainer.setVisibility(View.GONE);
                btnCancel.setEnabled(false);
                setCancelable(false);
                if (versionInfoBean != null && versionInfoBean.getAppRelease() != null) {
                    // Opens the download URL in whichever app handles ACTION_VIEW; an optional
                    // update dismisses at once, while a forced update keeps the dialog up to show
                    // progress.
                    Uri uri = Uri.parse(versionInfoBean.getAppRelease().getDownloadUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    if (versionInfoBean.getAppRelease().getIsMustUpdate() != 2) {
                        dismiss();
                    }

                }
                // The app also downloads the file itself, using the URL that initView put in the
                // tag.
                loadApk(v.getTag().toString());
                break;
            case R.id.tv_cancle:
                if (versionInfoBean != null && versionInfoBean.getAppRelease() != null) {
                    if (versionInfoBean.getAppRelease().getIsMustUpdate() == 2) {
                        ToastUtil.getToast(getContext(), "此版本需更新能后才能继续使用！");
                        // A forced update cannot be declined: after the toast, the process ends
                        // 800 ms later, posted on the view so the toast has time to appear.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, 800);

                    } else {
                        dismiss();
                    }
                }


                break;
            default:
                break;
        }

    }

    //安装包
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(BaseApplication.getInstance(), "com.calretor.plus.ajplusocr.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Started from the application instance rather than an activity, which is why NEW_TASK is
        // set in both branches.
        BaseApplication.getInstance().startActivity(intent);
    }


    /**
     * 启动一个异步任务  加载APK
     */
    public void loadApk(String url) {

        if (file != null) {
            // Downloads only when no regular file exists yet; a file left by an earlier complete
            // download is installed at once.
            if (!file.exists() || !file.isFile()) {
                AsyncTask<String, Float, Boolean> updateAsyncTask = new AsyncTask<String, Float, Boolean>() {
                    @Override
                    protected Boolean doInBackground(String... params) {
                        String loadUrl = params[0];
                        try {
                            URL url = new URL(loadUrl);
                            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                            InputStream inputStream = urlConnection.getInputStream();
                            int length = -1;
                            int total = 0;
                            byte bytes[] = new byte[1024];
                            FileOutputStream fos = null;
                            if (isInteriorSdCardPrivate) {
                                fos = BaseApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
                            } else {
                                fos = new FileOutputStream(file);
                            }

                            // Each chunk of up to 1024 bytes is written, then the fraction done is
                            // published; e.g. 512000 of 1024000 bytes publishes 0.5.
                            while ((length = inputStream.read(bytes)) != -1) {
                                fos.write(bytes, 0, length);
                                total += length;
                                long contentLength = urlConnection.getContentLength();
                                publishProgress((float) total / contentLength);
                            }
                            fos.close();
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            file.delete();//下载中断的残缺文件，下次重新下载
                            return false;
                        }
                        // Success means a regular file now exists at file; with openFileOutput
                        // this is the internal path that onStart chose, since both use fileName in
                        // the files directory.
                        return file.exists() && file.isFile();

                    }


                    @Override
                    protected void onPostExecute(Boolean downloaded) {
                        // Runs on the main thread; the dialog closes before either the install
                        // starts or the failure toast shows.
                        dismiss();
                        if (downloaded) {
                            installApk(file);
                        } else {
                            Toast.makeText(BaseApplication.getInstance(), "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onProgressUpdate(Float... values) {
                        // The fraction becomes a whole percent for the bar and one decimal for the
                        // text, e.g. 0.456 gives 45 and "45.6%".
                        progress.setProgress((int) (values[0] * 100));
                        tvProgress.setText(decimalFormat.format(values[0] * 100) + "%");
                    }


                };
                updateAsyncTask.execute(url);
            } else {
                dismiss();
                installApk(file);
            }

        }

    }

    /**
     * 弹出对话框
     * <p>参数：String 字符串  提示信息 <p/>
     * <p>参数：DialogInterface.OnClickListener  确定监听事件<p/>
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {

        // Confirm dialog with the given OK listener; cancelling points file at the app's external
        // Downloads folder, which is removed when the app is uninstalled.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //用户取消下载 指向SD卡的应用外部空间，卸载后自动删除
                        file = new File(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                    }
                })
                .create()
                .show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // With a result, a grant selects public Downloads and a denial falls back to the app's
            // external Downloads folder; an empty result, as when the request is interrupted,
            // selects public Downloads.
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许 执行
                        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                    } else {
                        file = new File(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                    }
                    break;
                }
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                if (file == null) {
                    file = new File(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                }

                break;
            default:
                break;
        }

    }


}
