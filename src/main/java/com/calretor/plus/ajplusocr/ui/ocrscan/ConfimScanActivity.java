/*
 * Confirmation form for a scan. It takes the recognized text, photo path and dealer from the
 * intent, shows the text with spaces removed as the VIN, and displays the photo. Watchers track
 * the VIN and storage location as the user edits. A dealer chosen on the selection screen arrives
 * as a SelectDealerEvent over EventBus, which is registered in initView and unregistered in
 * onDestroy. Confirm checks for a 17-character VIN and a non-empty location before posting. The
 * title-bar back image, the cancel button and the back key all open the same confirmation dialog
 * before finishing.
 */
package com.calretor.plus.ajplusocr.ui.ocrscan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calretor.plus.ajplusocr.R;
import com.calretor.plus.ajplusocr.api.AppContent;
import com.calretor.plus.ajplusocr.baseapp.BaseActivity;
import com.calretor.plus.ajplusocr.customview.CustomerDialog;
import com.calretor.plus.ajplusocr.customview.MyTitleBar;
import com.calretor.plus.ajplusocr.modle.event.SelectDealerEvent;
import com.calretor.plus.ajplusocr.utils.ActivityManage;
import com.calretor.plus.ajplusocr.utils.LogUtil;
import com.calretor.plus.ajplusocr.utils.StringUtil;
import com.calretor.plus.ajplusocr.utils.glideutil.ImageLoadUtils;
import com.calretor.plus.ajplusocr.utils.httputil.MyHttpUtil;
import com.calretor.plus.ajplusocr.utils.httputil.MyNetCallBack;
import com.calretor.plus.ajplusocr.utils.httputil.PostData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 扫描结果确认页面
 */

public class ConfimScanActivity extends BaseActivity {

    @BindView(R.id.et_vinNum)
    EditText etVinNum;
    @BindView(R.id.et_kuweiNum)
    EditText etKuweiNum;
    @BindView(R.id.et_dealer)
    TextView etDealer;
    @BindView(R.id.img_scanResult)
    ImageView imgScanResult;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confim)
    TextView tvConfim;
    @BindView(R.id.myTitleBar)
    MyTitleBar myTitleBar;
    /**
     * Dealer name and id come from the intent first and are replaced whenever a SelectDealerEvent
     * arrives.
     */
    private String customerName;
    private String customerId;
    /**
     * vin holds the raw field text including spaces; vinNum is the space-stripped form that is
     * displayed initially and sent to the server.
     */
    private String vinNum;
    private String vin;
    /**
     * location stays null until the storage field is edited, since it is never pre-filled.
     */
    private String photoSavePath,location;
    private CustomerDialog customerDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confimscan;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        vin = getIntent().getStringExtra("result");
        photoSavePath = getIntent().getStringExtra("photoSavePath");
        customerId=getIntent().getStringExtra("customerId");
        customerName=getIntent().getStringExtra("customerName");
        // With an empty result extra, vinNum stays null and the VIN field starts empty.
        if (!StringUtil.isEmpty(vin)) {
            vinNum = vin.replaceAll(" ", "");
        }
        etVinNum.setText(vinNum);
        etDealer.setText(customerName);
        ImageLoadUtils.loadImageView(this, photoSavePath, imgScanResult);
        customerDialog=new CustomerDialog();

        etVinNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are kept here and stripped only at validation; for example, a
                // 17-character VIN typed with one space is 18 characters raw and still passes.
                vin=s.toString();
            }
        });

        etKuweiNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                location = s.toString();
            }
        });
        myTitleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image only opens the dialog; the activity finishes only from the
                // dialog callback.
                customerDialog.showSelectDialog(ConfimScanActivity.this,"确定退出此界面吗？","取消","确定");
                customerDialog.setMyOnClick(new CustomerDialog.MyOnClick() {
                    @Override
                    public void myonclick() {
                        ConfimScanActivity.this.finish();
                    }
                });

            }
        });


    }

    @OnClick({R.id.et_dealer, R.id.tv_cancle, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_dealer://选择经销商
                ActivityManage.goToSelectDealerActivity(this);
                break;
            case R.id.tv_cancle://点击取消按钮
                customerDialog.showSelectDialog(this,"确定退出此界面吗？","取消","确定");
                customerDialog.setMyOnClick(new CustomerDialog.MyOnClick() {
                    @Override
                    public void myonclick() {
                        ConfimScanActivity.this.finish();
                    }
                });
                break;
            case R.id.tv_confim://点击确定按钮
                confim();
                break;
        }
    }

    public void confim() {
        // The empty check runs first so replaceAll is never called on an empty value; only plain
        // spaces are removed before counting to 17.
        if (StringUtil.isEmpty(vin) || vin.replaceAll(" ", "").length() != 17) {
            showToast("请输入17位VIN码");
        } else if (StringUtil.isEmpty(location)) {
            showToast("请输入库位号");
        } else {
            // Recomputed from the current field text, so edits made after the prefill are what
            // gets submitted.
            vinNum = vin.replaceAll(" ", "");
            PostData postData = new PostData();
            postData.push("customerId", customerId);
            postData.push("customerName", customerName);
            postData.push("vin", vinNum);
            postData.push("location", location);
            postData.post();
            MyHttpUtil.myHttpPost(AppContent.addStoragePlanByPhone, postData, new MyNetCallBack(ConfimScanActivity.this) {
                @Override
                public void MyOnSuccess(String result, String msg) {
                    showToast("提交成功");
                    // The form closes only on success; on failure the server message is shown and
                    // the entered data stays.
                    finish();
                }

                @Override
                public void MyOnFailure(String result) {
                    showToast(result);
                }
            });
        }
    }

    //接收选择的经销商信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectDealerEvent event) {
        customerName=event.getCustomerName();
        customerId=event.getCustomerId();
        LogUtil.i(Tag,"customerName"+customerName);
            etDealer.setText(customerName);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen on its own; only the dialog
        // callback finishes it.
        customerDialog.showSelectDialog(this,"确定退出此界面吗？","取消","确定");
        customerDialog.setMyOnClick(new CustomerDialog.MyOnClick() {
            @Override
            public void myonclick() {
                ConfimScanActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep this destroyed
        // activity and keep delivering dealer events to it.
        EventBus.getDefault().unregister(this);
    }
}
